/*
 * Passes push and notification requests to GSPush and reports the notification-permission state to
 * the game. The permission query sends a call event and a callback event through GSAction. It
 * returns its status code through the FENLETIX success listener with code 80. The settings helpers
 * pick a screen by API level and fall back to broader screens when the narrower one cannot open.
 * Every notification command is sent to GSPush.scheduleNotification as JSON text of the form
 * {"function": name, "params": map}, with "params" left out when no map is given; any exception
 * while building or sending it is swallowed.
 */
package com.gs.sdk.plugin.wrapper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.gs.sdk.FENLETIX;
import com.gs.sdk.plugin.GSAction;
import com.gs.sdk.plugin.GSPush;
import com.fenletix.core.util.sp.SpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GSWrapperPush {

    /**
     * Event names sent on GSAction's "base" channel before and after the permission check.
     */
    private final String EVENT_PUSH_PERMISSION_API_CALL = "event_push_permission_api_call";
    private final String EVENT_PUSH_PERMISSION_API_CALLBACK = "event_push_permission_api_callback";


    //是否有推送开关权限
    public boolean hasNotification() {
        return GSPush.getInstance().hasNotification();
    }


    //查询推送权限是否开启
    public void isNotificationEnabled() {

        // The same map is reused: it is empty for the call event, then holds "isEnable" for the
        // callback event.
        Map<String, Object> eventMap = new HashMap<>();
        GSAction.getInstance().channelEvent("base", EVENT_PUSH_PERMISSION_API_CALL, eventMap);
        int code = checkPermissionStatus(FENLETIX.getInstance().getContext());

        JSONObject jsonObject = new JSONObject();
        try {
            eventMap.put("isEnable", code);
            GSAction.getInstance().channelEvent("base", EVENT_PUSH_PERMISSION_API_CALLBACK, eventMap);
            jsonObject.put("isEnable", code);
            // The listener receives JSON text such as {"isEnable":1}. If anything in the try block
            // throws first, the exception is swallowed and no result reaches the listener.
            FENLETIX.getInstance().onSuccessListenerResult(80, "method_push", jsonObject.toString());
        } catch (Exception e) {
        }
    }

    /**
     * 检查通知权限状态
     *
     * @return int 0 : 通知关闭且不再提示请求权限 ; 1: 通知开启 ; 2: 通知关闭
     */
    private static int checkPermissionStatus(Activity activity) {
        // Returning 0 needs all of these: notifications off, API 23 or higher, the stored
        // "notification_request" value in "gsenv_sp" equal to "0", and no rationale to show for
        // POST_NOTIFICATIONS. The stored default "-1" therefore gives 2, as does any API below 23.
        if (!NotificationManagerCompat.from(activity).areNotificationsEnabled()) {//没有在设置开启通知
            // API 23以上检测通知权限请求状态
            if (Build.VERSION.SDK_INT >= 23) {
                String notificationRequest = SpUtils.getInstance().getString(activity, "gsenv_sp", "notification_request", "-1");
                if (notificationRequest.equals("0") && !activity.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
                    return 0;
                } else {
                    return 2;
                }
            }
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * 打开系统设置-应用通知设置界面
     */
    public void openNotificationSetting() {
        // API 26 and up opens this package's app notification settings directly; older versions go
        // through toPermissionSetting instead.
        if (Build.VERSION.SDK_INT >= 26) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, FENLETIX.getInstance().getContext().getPackageName());
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, FENLETIX.getInstance().getContext().getApplicationInfo().uid);
            FENLETIX.getInstance().getContext().startActivity(intent);
        } else {
            toPermissionSetting(FENLETIX.getInstance().getContext());
        }
    }

    /**
     * 打开系统设置-应用程序信息界面
     */
    public static void toPermissionSetting(Activity activity) {
        // API 22 and below go straight to the general settings screen. Newer versions try the app
        // details screen and fall back to general settings if starting it throws.
        if (Build.VERSION.SDK_INT <= 22) {
            toSystemConfig(activity);
        } else {
            try {
                toApplicationInfo(activity);
            } catch (Exception e) {
                e.printStackTrace();
                toSystemConfig(activity);
            }
        }
    }

    /**
     * 打开系统设置-应用程序信息界面
     */
    public static void toApplicationInfo(Activity activity) {
        Intent localIntent = new Intent();
        // NEW_TASK lets the intent start outside the current task. The data URI has the form
        // package:<package name>, which selects this app's details page.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        localIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(localIntent);
    }

    /**
     * 打开系统设置-系统设置界面
     */
    public static void toSystemConfig(Activity activity) {
        // Failures are only printed, so the caller is not told when no settings screen opened.
        try {
            Intent mIntent = new Intent(Settings.ACTION_SETTINGS);
            activity.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //注册APNS
    public void registerApns() {
        try {
            JSONObject jsonObject = new JSONObject();
            // The resulting payload is {"function":"registerApns"}.
            jsonObject.put("function", "registerApns");
            GSPush.getInstance().scheduleNotification(jsonObject.toString());
        } catch (Throwable e) {
        }
    }

    //发送本地通知 Map
    public void sendLocalNotification(Map<String,String> map) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("function", "sendLocalNotification");
            // The map's entries become the "params" object, for example
            // {"function":"sendLocalNotification","params":{"id":"1"}}.
            JSONObject paramsObj = new JSONObject(map);
            jsonObject.put("params", paramsObj);
            GSPush.getInstance().scheduleNotification(jsonObject.toString());
        } catch (Throwable e) {
        }
    }

    public void cancelLocalNotification(Map<String,String> map) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("function", "cancelLocalNotification");
            JSONObject paramsObj = new JSONObject(map);
            jsonObject.put("params", paramsObj);
            GSPush.getInstance().scheduleNotification(jsonObject.toString());
        } catch (Throwable e) {
        }
    }

    public void cancelLocalNotification() {
        try {
            JSONObject jsonObject = new JSONObject();
            // Without a map, no "params" key is sent.
            jsonObject.put("function", "cancelLocalNotification");
            GSPush.getInstance().scheduleNotification(jsonObject.toString());
        } catch (Throwable e) {
        }
    }

    public void subscribeRemoteTopics(Map<String,String> map) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Same payload shape, with the given map as "params".
            jsonObject.put("function", "subscribeRemoteTopics");
            JSONObject paramsObj = new JSONObject(map);
            jsonObject.put("params", paramsObj);
            GSPush.getInstance().scheduleNotification(jsonObject.toString());
        } catch (Throwable e) {
        }
    }

    public void unsubscribeRemoteTopics(Map<String,String> map) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("function", "unsubscribeRemoteTopics");
            JSONObject paramsObj = new JSONObject(map);
            jsonObject.put("params", paramsObj);
            GSPush.getInstance().scheduleNotification(jsonObject.toString());
        } catch (Throwable e) {
        }
    }

    public void clearAppIconBadgeNumber() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("function", "clearAppIconBadgeNumber");
            GSPush.getInstance().scheduleNotification(jsonObject.toString());
        } catch (Throwable e) {
        }
    }

    public void setAppIconBadgeNumber() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("function", "setAppIconBadgeNumber");
            GSPush.getInstance().scheduleNotification(jsonObject.toString());
        } catch (Throwable e) {
        }
    }


    public int getAppIconBadgeNumber() {
        return 0;
    }
}
