package com.gs.sdk;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenletix.core.util.sp.SpUtils;
import com.gs.sdk.base.OnGSListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push: notification permission and notification commands, through FENLETIX.call("push", ...).
 */
@RunWith(RobolectricTestRunner.class)
public class GSPushTest {

    /** The game's listener. */
    public static class Game implements OnGSListener {
        final Map<String, String> last = new HashMap<String, String>();

        @Override
        public void callback(String module, String method, String result) {
            last.put(module + "/" + method, result);
        }

        JSONObject get(String key) {
            return JSON.parseObject(last.get(key));
        }
    }

    private Activity activity;
    private Game game;
    private NotificationManager notificationManager;
    private AlarmManager alarmManager;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        game = new Game();
        FENLETIX.getInstance().init(activity, new HashMap<String, Object>(), game);
        notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
    }

    private int permissionState() {
        FENLETIX.getInstance().call("push", "isNotificationEnabled", null);
        JSONObject result = game.get("push/push");
        assertEquals(80, result.getIntValue("code"));
        return result.getJSONObject("data").getIntValue("isEnable");
    }

    @Test
    public void permissionStateAndSettings() {
        shadowOf(notificationManager).setNotificationsEnabled(true);
        assertTrue(FENLETIX.getInstance().callBool("push", "hasNotification", null));
        assertEquals(1, permissionState());

        FENLETIX.getInstance().call("push", "openNotificationSetting", null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, intent.getAction());
        assertEquals(activity.getPackageName(), intent.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void permissionDeniedVsRefusedForGood() {
        shadowOf(notificationManager).setNotificationsEnabled(false);
        assertFalse(FENLETIX.getInstance().callBool("push", "hasNotification", null));
        assertEquals(2, permissionState());
        // refused before and no rationale to show: it can't be asked again
        SpUtils.getInstance().saveStringWithCommit(activity, "gsenv_sp", "notification_request", "0");
        assertEquals(0, permissionState());
        SpUtils.getInstance().saveStringWithCommit(activity, "gsenv_sp", "notification_request", "-1");
    }

    @Test
    public void localNotificationIsPostedAtItsTimeAndCancelled() {
        long time = System.currentTimeMillis() + 60000;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", "7");
        params.put("title", "Energy full");
        params.put("content", "Come back");
        params.put("time", String.valueOf(time));
        FENLETIX.getInstance().call("push", "sendLocalNotification", params);

        List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf(alarmManager).getScheduledAlarms();
        assertEquals(1, alarms.size());
        assertEquals(time, alarms.get(0).triggerAtTime);
        assertEquals(0, shadowOf(notificationManager).size());
        shadowOf(alarmManager).fireAlarm(alarms.get(0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Notification notification = shadowOf(notificationManager).getNotification(7);
        assertEquals("Energy full", notification.extras.getString(Notification.EXTRA_TITLE));

        Map<String, Object> cancel = new HashMap<String, Object>();
        cancel.put("id", "7");
        FENLETIX.getInstance().call("push", "cancelLocalNotification", cancel);
        assertEquals(0, shadowOf(notificationManager).size());
    }

    @Test
    public void remoteCommandsAnswerUnsupported() {
        FENLETIX.getInstance().call("push", "registerApns", null);
        assertEquals(9999, game.get("push/registerApns").getIntValue("code"));
        Map<String, Object> topics = new HashMap<String, Object>();
        topics.put("topics", "news");
        FENLETIX.getInstance().call("push", "subscribeRemoteTopics", topics);
        assertEquals(9999, game.get("push/subscribeRemoteTopics").getIntValue("code"));
    }
}
