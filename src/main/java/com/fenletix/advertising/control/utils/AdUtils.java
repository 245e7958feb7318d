/*
 * Static helpers for two jobs: a connectivity check that picks its API by OS level, and a lookup
 * of an app id in the SDK parameters, where a missing id falls back to "-1" and counts as not
 * configured.
 */
package com.fenletix.advertising.control.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import com.fenletix.core.util.pack.PackUtils;

public class AdUtils {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // 使用新版API判断网络连接状态
        boolean isConnected = false;
        // From API 23 the active network counts only when it is validated, meaning the system
        // confirmed it reaches the internet. Older releases only check that the active NetworkInfo
        // is connected.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NetworkCapabilities capabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
            isConnected = capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        } else {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info == null) return false;
            isConnected = info.isConnected() && info.getState() == NetworkInfo.State.CONNECTED;
        }

        return isConnected;
    }

    /**
     * 获取广告SDK AppId
     */
    public static String getTopOnAppid(){
        String topOnAppId = PackUtils.getInstance().getSDKParams().getString("gs_topon_app_id","-1");
        return topOnAppId;
    }

    public static boolean isTopOn(){
        String topOnAppId = getTopOnAppid();
        // An empty value and the "-1" default both mean the id was not configured.
        if(topOnAppId.isEmpty() || topOnAppId.equals("-1")){
            return false;
        }
        return true;
    }
}
