package com.fenletix.supremesdk.common;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class EncryptUtils {

    /**
     * Lower-case hex MD5 of the UTF-8 text.
     */
    public static String MD5(String text) {
        return encrypt(text, "md5");
    }

    /**
     * Hex digest of the UTF-8 text with the given algorithm ("md5", "sha-1", ...), "" on failure.
     */
    public static String encrypt(String text, String algorithm) {
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm.toUpperCase());
            byte[] bytes = digest.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            Logger.showLogD("digest failed: " + e.getMessage());
            return "";
        }
    }

    /**
     * The key that ends a signed string: the app key as given, trimmed.
     */
    public static String secToNor(String appKey) {
        return appKey == null ? "" : appKey.trim();
    }
}
