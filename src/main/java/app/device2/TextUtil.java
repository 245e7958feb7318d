/*
 * Turns a null or empty string into "" and returns any non-empty input unchanged.
 */
package app.device2;

import android.text.TextUtils;

/** Util class working with strings. */
public abstract class TextUtil {

  public static String safe(String candidate) {
    try {
      if (!TextUtils.isEmpty(candidate)) {
        return candidate;
      }
    } catch (Exception ignored) {
    }
    return "";
  }

}
