/*
 * Reads two device identifiers. One is the Android ID from secure settings, read through the
 * stored context. The other is a SHA-256 hash of the Widevine DRM unique ID, which needs no
 * context, so that method is static.
 */
package app.device2;

import android.content.Context;
import android.media.MediaDrm;
import android.os.Build;
import android.provider.Settings;

import java.security.MessageDigest;
import java.util.UUID;

/** Device identifiers. */
public final class DeviceIds {

  /**
   * Uppercase hex alphabet, indexed by a 4-bit value to render digest bytes.
   */
  public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

  public final Context context;

  public DeviceIds(Context context) {
    this.context = context;
  }
  /**
   * 读取 Settings.Secure 中的 android_id。
   */
  public String androidId() {
    return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
  }

  /**
   * Widevine DRM 的设备唯一ID，经 SHA-256 后转为十六进制；失败时返回空串。
   */
  public static String drmId() {
    MediaDrm mediaDrm = null;
    try {
      UUID WIDEVINE_UUID = new UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L);
      mediaDrm = new MediaDrm(WIDEVINE_UUID);
      byte[] widevineId = mediaDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID);
      MessageDigest digest = MessageDigest.getInstance("SHA-256");
      digest.update(widevineId);
      byte[] bytes = digest.digest();
      // Each byte becomes two characters, so the 32-byte SHA-256 digest yields a 64-character
      // string.
      char[] chars = new char[2 * bytes.length];
      for (int i = 0; i < bytes.length; ++i) {
        // Masking with 0xff maps negative bytes into 0..255. For example, byte -1 becomes 255,
        // whose high and low nibbles are both 15, giving "FF".
        int byteAsInt = bytes[i] & 0xff;
        chars[i * 2] = HEX_DIGITS[byteAsInt >>> 4];
        chars[i * 2 + 1] = HEX_DIGITS[byteAsInt & 0x0F];
      }
      return new String(chars);
    } catch (Throwable error) {
    } finally {
      // Whenever a MediaDrm was created, it is freed here on both success and failure: close on
      // API 28 and later, release before that. The empty string below is reached only when some
      // step threw.
      if (Build.VERSION.SDK_INT >= 28) {
        if (mediaDrm != null) {
          mediaDrm.close();
        }
      } else {
        if (mediaDrm != null) {
          mediaDrm.release();
        }
      }
    }
    return "";
  }
}
