// Stand-in for the log module's native signer com.calnelor.logsys.utils.NativeUtils: SHA-256 over key, secret and body, in hex.
package com.calnelor.logsys.utils;

import com.calnelor.logsys.LogSysUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class NativeUtils {

    public static String getServerSignInner(String body) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(LogSysUtils.AppKey.getBytes(StandardCharsets.UTF_8));
            digest.update(LogSysUtils.AppSecret.getBytes(StandardCharsets.UTF_8));
            byte[] hash = digest.digest(body.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
