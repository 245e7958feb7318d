/*
 * Builds one string listing every media codec the platform reports. It first gathers each codec's
 * name and supported MIME types into entries, then appends them all with no separators.
 */
package app.device2;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 当前系统下支持的媒体编解码器和编码格式。
 */
public final class CodecList implements InfoProvider {

  @Override
  public String getInfo() {
    List<InfoEntries.CodecEntry> codecList = new ArrayList();
    // If listing the codecs throws, the error is only logged, and any entries gathered before the
    // failure are still written. With no entries the result is an empty string.
    try {
      MediaCodecInfo[] codecInfos =
              (new MediaCodecList(MediaCodecList.ALL_CODECS)).getCodecInfos();
      for (MediaCodecInfo info : codecInfos) {
        String name = info.getName();
        List<String> types = Arrays.asList((String[]) info.getSupportedTypes());
        codecList.add(new InfoEntries.CodecEntry(name, types));
      }
    } catch (Throwable th) {
      Log.d("DeviceInfo", "getCodecsList error: " + th);
    }
    StringBuilder data = new StringBuilder();
    if (codecList.size() > 0) {
      for (InfoEntries.CodecEntry codec : codecList) {
        data.append(codec.name);
        for (String type : codec.types) {
          data.append(type);
        }
      }
    }
    return data.toString();
  }
}
