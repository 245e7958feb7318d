package com.gs.sdk.utils;

import android.content.Context;

import com.fenletix.core.util.env.utils.EncryptUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * 通用工具
 */
public class Utils {

    private static final String SDK_CONFIG_DIR = "sdk/";

    /**
     * 读取 assets 下的配置：先根目录，再 sdk/ 目录；都没有时返回 null
     */
    public static String getAssetConfigs(Context context, String name) {
        String text = read(context, name);
        return text != null ? text : read(context, SDK_CONFIG_DIR + name);
    }

    private static String read(Context context, String path) {
        InputStream in = null;
        try {
            in = context.getAssets().open(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * 摘要，type 如 "md5"、"sha-256"
     */
    public static String encrypt(String text, String type) {
        return EncryptUtils.digest(text, type.toUpperCase());
    }
}
