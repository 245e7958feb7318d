package com.fenletix.supremesdk.common;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Field encoding of the V2 login requests (password, phone, real name, ID card): the UTF-8 bytes
 * XOR-ed with the app key's bytes, then Base64 (no wrap). The server decodes it with the same key.
 */
public class EncryptUtilsV2 {

    public static String encrypt(String plain, String appKey) {
        if (plain == null) {
            return "";
        }
        byte[] data = plain.getBytes(StandardCharsets.UTF_8);
        byte[] key = appKey == null ? new byte[0] : appKey.getBytes(StandardCharsets.UTF_8);
        if (key.length > 0) {
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) (data[i] ^ key[i % key.length]);
            }
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
