// Stand-in helper shared by the sign-in stand-ins (QQ, Douyin, ShanYan) and the stand-in server: ids and signed codes.
package com.gs.stub.third;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class StandInIds {
    private StandInIds() {
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A stable id of this device and app, as a user id at a third party would be. */
    public static String deviceUser(Context context, String kind, String appId) {
        String androidId = null;
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ignored) {
        }
        return md5(kind + ":" + appId + ":" + (androidId == null ? context.getPackageName() : androidId)).toUpperCase();
    }

    /** A code the stand-in issues for a user id: "id.signature". */
    public static String issue(String kind, String id) {
        return id + "." + md5(kind + "|" + id);
    }

    /** The user id inside a code issued by {@link #issue}, or null when it was not issued so. */
    public static String check(String kind, String code) {
        if (code == null) {
            return null;
        }
        int dot = code.lastIndexOf('.');
        if (dot <= 0) {
            return null;
        }
        String id = code.substring(0, dot);
        return md5(kind + "|" + id).equals(code.substring(dot + 1)) ? id : null;
    }
}
