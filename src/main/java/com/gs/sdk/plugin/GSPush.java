package com.gs.sdk.plugin;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;

import com.fenletix.core.util.sp.SpUtils;
import com.gs.sdk.FENLETIX;
import com.gs.sdk.plugin.push.GSPushReceiver;
import com.gs.sdk.utils.LogUtils;

import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

/**
 * 推送：本地通知由系统的闹钟和通知服务完成；需要远程推送服务的命令回复不支持（9999）
 */
public class GSPush {

    private static final String PUSH_SP = "gs_push";
    private static final String KEY_IDS = "local_ids";

    private static GSPush instance;

    public static synchronized GSPush getInstance() {
        if (instance == null) {
            instance = new GSPush();
        }
        return instance;
    }

    private Context getContext() {
        return FENLETIX.getInstance().getApp();
    }

    /**
     * 通知是否开启
     */
    public boolean hasNotification() {
        return NotificationManagerCompat.from(getContext()).areNotificationsEnabled();
    }

    /**
     * 推送命令：{"function": 名称, "params": {...}}
     * sendLocalNotification {id, title, content, time（毫秒时间戳，缺省为立即）}；cancelLocalNotification {id}（无参数时取消全部）
     */
    public void scheduleNotification(String json) {
        try {
            JSONObject command = new JSONObject(json);
            String function = command.optString("function");
            JSONObject params = command.optJSONObject("params");
            if (params == null) {
                params = new JSONObject();
            }
            LogUtils.d("推送命令：" + json);
            if ("sendLocalNotification".equals(function)) {
                sendLocal(params);
            } else if ("cancelLocalNotification".equals(function)) {
                if (params.has("id")) {
                    cancelLocal(params.optString("id"));
                } else {
                    cancelAll();
                }
            } else {
                // 远程推送（APNs、主题）和角标没有可用的服务
                FENLETIX.getInstance().onFailListenerResult(9999, function, "功能不被支持");
            }
        } catch (Exception e) {
            LogUtils.e("推送命令错误：" + e.getMessage());
        }
    }

    private void sendLocal(JSONObject params) {
        String id = params.optString("id", String.valueOf(System.currentTimeMillis()));
        long time = params.optLong("time", 0);
        Intent intent = new Intent(getContext(), GSPushReceiver.class);
        intent.putExtra(GSPushReceiver.EXTRA_ID, notificationId(id));
        intent.putExtra(GSPushReceiver.EXTRA_TITLE, params.optString("title"));
        intent.putExtra(GSPushReceiver.EXTRA_CONTENT, params.optString("content"));
        AlarmManager alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, Math.max(time, System.currentTimeMillis()), pendingIntent(intent, id));
        Set<String> ids = getIds();
        ids.add(id);
        saveIds(ids);
    }

    private void cancelLocal(String id) {
        AlarmManager alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent(new Intent(getContext(), GSPushReceiver.class), id));
        NotificationManager manager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(notificationId(id));
        Set<String> ids = getIds();
        ids.remove(id);
        saveIds(ids);
    }

    private void cancelAll() {
        for (String id : getIds()) {
            cancelLocal(id);
        }
    }

    private PendingIntent pendingIntent(Intent intent, String id) {
        return PendingIntent.getBroadcast(getContext(), notificationId(id), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private static int notificationId(String id) {
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return id.hashCode();
        }
    }

    private Set<String> getIds() {
        Set<String> ids = new HashSet<String>();
        String text = SpUtils.getInstance().getString(getContext(), PUSH_SP, KEY_IDS, "");
        for (String id : text.split(",")) {
            if (!id.isEmpty()) {
                ids.add(id);
            }
        }
        return ids;
    }

    private void saveIds(Set<String> ids) {
        StringBuilder sb = new StringBuilder();
        for (String id : ids) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(id);
        }
        SpUtils.getInstance().saveStringWithCommit(getContext(), PUSH_SP, KEY_IDS, sb.toString());
    }
}
