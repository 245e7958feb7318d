package com.fenletix.core.util.env.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 摘要工具
 */
public class EncryptUtils {

    public static String sha512(String text) {
        return digest(text, "SHA-512");
    }

    public static String string2md5(String text) {
        return digest(text, "MD5");
    }

    /**
     * 小写十六进制摘要，算法不可用时返回空串
     */
    public static String digest(String text, String algorithm) {
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            byte[] bytes = md.digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
