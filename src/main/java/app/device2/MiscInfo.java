/*
 * Provides three separate values. These are the first non-loopback IPv4 address across all network
 * interfaces, the APK file's modification time in seconds, and the current locale in lower case.
 * Only the last two read through the stored context.
 */
package app.device2;

import android.content.Context;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/** Miscellaneous device-specific information. */
public final class MiscInfo {

  public final Context context;

  public MiscInfo(Context context) {
    this.context = context;
  }

  public static String localIp() {
    InetAddress ipAddress = null;
    try {
      // The search stops at the first interface holding an accepted address. Each rejected address
      // resets ipAddress to null, so the check after the inner loop breaks only on a real match.
      for (Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
          networkInterfaces.hasMoreElements(); ) {
        NetworkInterface networkInterface = networkInterfaces.nextElement();
        for (Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
            inetAddresses.hasMoreElements(); ) {
          ipAddress = inetAddresses.nextElement();
          if (!ipAddress.isLoopbackAddress()
              && ipAddress.getHostAddress().indexOf(":") == -1) { // 排除 loopback 类型地址 && 判断 IPv4
            break;
          } else {
            ipAddress = null;
          }
        }

        if (ipAddress != null) {
          break;
        }
      }
    } catch (SocketException ex) {
      // After a socket error the trace is printed, and the method returns "" unless an address was
      // already accepted.
      ex.printStackTrace();
    }
    return ipAddress != null ? ipAddress.toString().replace("/", "") : "";
  }


  /** apk last-modified seconds */
  public long apkModifiedTime() {
    File apkFile = new File(context.getApplicationInfo().sourceDir);
    if (apkFile.exists()) {
      // lastModified is in milliseconds, and integer division truncates to whole seconds, e.g.
      // 1700000000999 becomes 1700000000. A missing file gives 0.
      return apkFile.lastModified() / 1000;
    }
    return 0L;
  }

  /**
   * 获取当前语言环境，如：zh_cn、en_us返回格式：[language code]_[country code]，如：en_us、zh_cn、fr_fr
   */
  public String locale() {
    // Only the first entry of the configured locale list is read.
    return context.getResources().getConfiguration().getLocales().get(0).toString().toLowerCase();
  }
}
