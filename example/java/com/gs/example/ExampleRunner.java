package com.gs.example;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calnelor.jiagu.service.DataCollectService;
import com.fenletix.client.android.analytics.task.services.GSAnalyticsPushService;
import com.fenletix.core.util.pack.PackUtils;
import com.fenletix.core.util.sp.SpUtils;
import com.gs.sdk.FENLETIX;
import com.gs.sdk.plugin.GSUser;
import com.gs.sdk.R;
import com.gs.sdk.oneid.OneId;
import com.gs.stub.server.AnalyticsRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the example game under Robolectric (the host): mvn -B test -Dtest=ExampleRunner
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRunner {

    @Test
    public void run() {
        // the system's part for the manifest's risk service: YkSafeUtils.init binds it
        DataCollectService riskService = Robolectric.buildService(DataCollectService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), DataCollectService.class), riskService.onBind(null));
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

        // login: the game opens the login page; the host types an account (-Dexample.account / -Dexample.password,
        // a seeded one by default) and presses login (the game hears auth_user with the server's ticket, then login)
        FENLETIX.getInstance().call("platform", "login", new HashMap<String, Object>());
        shadowOf(Looper.getMainLooper()).idle();
        Dialog login = ShadowDialog.getLatestDialog();
        System.out.println("[game] login page: " + ((TextView) login.findViewById(R.id.supreme_all_login_logo)).getText());
        if (login.findViewById(R.id.supreme_account_login_account_edittext) == null) {
            // one-click login came first: its list's first entry is the account page
            ViewGroup others = login.findViewById(R.id.supreme_shan_yan_third_recyclerview);
            others.getChildAt(0).findViewById(R.id.supreme_login_third_item_icon_iv).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("[game] login page: " + ((TextView) login.findViewById(R.id.supreme_all_login_logo)).getText());
        }
        ((EditText) login.findViewById(R.id.supreme_account_login_account_edittext)).setText(System.getProperty("example.account", "player001"));
        ((EditText) login.findViewById(R.id.supreme_account_login_password_edittext)).setText(System.getProperty("example.password", "password1"));
        ((CheckBox) login.findViewById(R.id.supreme_all_privacy_checkbox)).setChecked(true);
        login.findViewById(R.id.supreme_account_login_button).performClick();
        for (int i = 0; i < 100 && login.isShowing() && login.findViewById(R.id.supreme_toast_content_tv) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                break;
            }
        }
        View toast = login.findViewById(R.id.supreme_toast_content_tv);
        if (toast != null) {
            System.out.println("[game] login page says: " + ((TextView) toast).getText());
        }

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

        // analytics: the game tracks two events; the host lets the upload come due (the SDK's "upload now")
        Map<String, Object> track = new HashMap<String, Object>();
        track.put("type", "0");
        track.put("event", "level_complete");
        track.put("eventName", "Level complete");
        track.put("extra", "{\"level\":\"1\",\"stars\":\"3\"}");
        FENLETIX.getInstance().call("analytics", "track", track);
        track.put("event", "shop_open");
        track.put("eventName", "Shop opened");
        track.put("extra", "{\"from\":\"main\"}");
        FENLETIX.getInstance().call("analytics", "track", track);
        List<String> held = new ArrayList<String>();
        for (int i = 0; i < 100 && held.size() < 2; i++) {
            GSAnalyticsPushService.getSingleInstance().excutePushEvent();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            held.clear();
            for (JSONObject event : AnalyticsRoutes.getEvents(PackUtils.getInstance().getCommonAppId())) {
                if ("level_complete".equals(event.getString("$event_id")) || "shop_open".equals(event.getString("$event_id"))) {
                    held.add(event.toJSONString());
                }
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                break;
            }
        }
        for (String event : held) {
            System.out.println("[game] analytics server holds: " + event);
        }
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

        // a rewarded ad: the host reports a working network; once the ad config (fetched at init) is in, the game
        // preloads slot 1001 and shows it (callbacks ad/preLoad 1, then ad/show 2, 0 with the reward, 6, 5, 3)
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        for (int i = 0; i < 100 && SpUtils.getInstance().getString(activity, "ad_data", "ad_config", "").isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                break;
            }
        }
        Map<String, Object> ad = new HashMap<String, Object>();
        ad.put("adPlacementId", "1001");
        ad.put("preLoadTimeOut", "5");
        FENLETIX.getInstance().call("ad", "preLoad", ad);
        shadowOf(Looper.getMainLooper()).idle();
        Map<String, Object> show = new HashMap<String, Object>();
        show.put("adPlacementId", "1001");
        show.put("adScene", "level_end");
        show.put("adSid", "chest_1");
        show.put("adReward", "100 gold");
        FENLETIX.getInstance().call("ad", "show", show);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
