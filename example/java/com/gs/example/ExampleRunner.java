package com.gs.example;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.gs.sdk.FENLETIX;
import com.gs.sdk.plugin.GSUser;
import com.gs.sdk.R;
import com.gs.sdk.oneid.OneId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the example game under Robolectric (the host): mvn -B test -Dtest=ExampleRunner
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRunner {

    @Test
    public void run() {
        Robolectric.buildActivity(GameActivity.class).setup();

        // privacy agreement: the game opens it, the host reads it and presses accept (the game hears code 29)
        FENLETIX.getInstance().call("agreement", "openAgreement", null);
        Dialog agreement = ShadowDialog.getLatestDialog();
        System.out.println("[game] agreement dialog: " + ((TextView) agreement.findViewById(R.id.tv_title)).getText()
                + " / " + ((TextView) agreement.findViewById(R.id.tv_content)).getText()
                + " / " + ((TextView) agreement.findViewById(R.id.tv_url)).getText());
        agreement.findViewById(R.id.btn_accept).performClick();
        // the OneID pair: cOneID made at init, sOneID from the server
        for (int i = 0; i < 100 && OneId.getInstance(agreement.getContext()).getOneId().get("soneid") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                break;
            }
        }
        System.out.println("[game] OneID: " + FENLETIX.getInstance().getOneID());

        // the game's calls after init
        Map<String, Object> role = new HashMap<String, Object>();
        role.put("serverId", "1");
        role.put("serverName", "S1");
        role.put("roleId", "r100");
        role.put("roleName", "Hero");
        role.put("roleLevel", "1");
        role.put("createTime", String.valueOf(System.currentTimeMillis() / 1000));
        FENLETIX.getInstance().call("platform", "createRole", role);
        FENLETIX.getInstance().call("platform", "enterGame", role);
        System.out.println("[game] role uploaded: " + GSUser.getInstance().getRoleParams());
        System.out.println("[game] hasEvaluateEnable: " + FENLETIX.getInstance().callBool("platform", "hasEvaluateEnable", null));
        FENLETIX.getInstance().call("push", "isNotificationEnabled", null);

        Map<String, Object> notice = new HashMap<String, Object>();
        notice.put("id", "7");
        notice.put("title", "Energy full");
        notice.put("content", "Come back and play");
        notice.put("time", String.valueOf(System.currentTimeMillis() + 1000));
        FENLETIX.getInstance().call("push", "sendLocalNotification", notice);

        // the host plays the system: the alarm comes due and fires
        Activity activity = FENLETIX.getInstance().getContext();
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
            System.out.println("[game] alarm due at " + alarm.triggerAtTime);
            shadowOf(alarmManager).fireAlarm(alarm);
        }
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification notification : shadowOf(notificationManager).getAllNotifications()) {
            System.out.println("[game] notification shown: " + notification.extras.getString(Notification.EXTRA_TITLE)
                    + " / " + notification.extras.getString(Notification.EXTRA_TEXT));
        }
    }
}
