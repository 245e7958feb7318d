package com.gs.example;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnelor.jiagu.service.DataCollectService;
import com.fenletix.client.android.analytics.task.services.GSAnalyticsPushService;
import com.fenletix.core.util.pack.PackUtils;
import com.fenletix.core.util.sp.SpUtils;
import com.fenletix.supremesdk.manager.ViewManager;
import com.fenletix.supremesdk.model.ThirdModel;
import com.fenletix.supremesdk.plugin.GetSMSCodeCallback;
import com.fenletix.supremesdk.plugin.LoginCallBack;
import com.fenletix.supremesdk.plugin.SupremeLiteConstants;
import com.fenletix.supremesdk.plugin.SupremeSdkLite;
import com.fenletix.supremesdk.third.DouYinEntryActivity;
import com.fenletix.supremesdk.third.WXEntryActivity;
import com.gs.sdk.FENLETIX;
import com.gs.sdk.plugin.GSUser;
import com.gs.sdk.R;
import com.gs.sdk.oneid.OneId;
import com.gs.sdk.utils.ResourceUtils;
import com.gs.stub.server.AnalyticsRoutes;
import com.gs.stub.server.LoginRoutes;
import com.gs.stub.server.PayRoutes;
import com.gs.stub.third.StandInIds;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the example game under Robolectric (the host): mvn -B test -Dtest=ExampleRunner
 * (-Dexample.scene=start|register|third|realname|pay|lite runs that scene alone after init; default all).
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
        // reopened: the accepted version 2 is the agreement shown; its privacy policy link
        FENLETIX.getInstance().call("agreement", "openAgreement", null);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog reopened = ShadowDialog.getLatestDialog();
        Spanned links = (Spanned) ((TextView) reopened.findViewById(R.id.tv_url)).getText();
        links.getSpans(0, links.length(), ClickableSpan.class)[1].onClick(reopened.findViewById(R.id.tv_url));
        System.out.println("[game] agreement reopened: " + ((TextView) reopened.findViewById(R.id.tv_title)).getText()
                + " / privacy policy opens " + shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        reopened.findViewById(R.id.btn_accept).performClick();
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

        // the scenes, each as a player would go through it; each ends logged out, as a game's logout leaves it
        if (scene("start")) {
            start();
        }
        if (scene("register")) {
            register();
        }
        if (scene("third")) {
            third();
        }
        if (scene("realname")) {
            realName();
        }
        if (scene("pay")) {
            pay();
        }
        if (scene("lite")) {
            lite();
        }
    }

    /** Account login, role reports, analytics, push and ads. */
    private void start() {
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
        View button = login.findViewById(R.id.supreme_account_login_button);
        Bitmap shot = Bitmap.createBitmap(button.getWidth(), button.getHeight(), Bitmap.Config.ARGB_8888);
        button.draw(new Canvas(shot));
        System.out.println("[game] login button drawn #" + Integer.toHexString(shot.getPixel(4, shot.getHeight() / 2))
                + " behind \"" + ((TextView) button).getText() + "\" in #" + Integer.toHexString(((TextView) button).getCurrentTextColor()));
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
        System.out.println("[game] getDeviceInfo: " + FENLETIX.getInstance().callString("platform", "getDeviceInfo", null));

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
        logout();
    }

    /** A new player registers (a rule's error first), logs out, comes back with the saved account, then by phone. */
    private void register() {
        System.out.println("[game] --- scene register: register, log out, saved account, phone + SMS code");
        openLogin();
        toAccountPage();
        player("taps register and types the account \"new1\"");
        tap("supreme_account_login_register_text");
        type("supreme_register_account_edittext", "new1");
        tap("supreme_register_login_button");
        System.out.println("[game] register page says: " + text("supreme_toast_content_tv"));
        player("types \"newplayer1\", the password twice, ticks the terms and registers");
        type("supreme_register_account_edittext", "newplayer1");
        type("supreme_register_password_first_edittext", "secret123");
        type("supreme_register_password_second_edittext", "secret123");
        agree();
        tap("supreme_register_login_button");
        awaitLogin();
        logout();

        openLogin();
        System.out.println("[game] login page shows the saved account: " + text("supreme_history_account_text"));
        player("taps login");
        tap("supreme_history_login_button");
        awaitLogin();
        logout();

        openLogin();
        toAccountPage();
        player("picks the phone login, types 13912345678, ticks the terms and asks for a code");
        tapEntry("supreme_account_login_third_recyclerview", "phone");
        type("supreme_phone_code_number_edittext", "13912345678");
        agree();
        tap("supreme_phone_code_get_button");
        await("supreme_sms_code_edittext");
        String code = LoginRoutes.lastCode("13912345678");
        System.out.println("[game] SMS code page: code sent to " + text("supreme_sms_code_phone_text"));
        player("types the code the server printed, " + code + ", and logs in");
        type("supreme_sms_code_edittext", code);
        tap("supreme_sms_code_login_button");
        awaitLogin();
        logout();
    }

    /** WeChat (absent on this device), QQ and Douyin through their stand-ins, then one-click login. */
    private void third() {
        System.out.println("[game] --- scene third: WeChat, QQ, Douyin, one-click login");
        openLogin();
        toAccountPage();
        agree();
        player("taps WeChat");
        tapEntry("supreme_account_login_third_recyclerview", "wechat");
        System.out.println("[game] login page says: " + text("supreme_toast_content_tv"));
        player("taps QQ");
        tapEntry("supreme_account_login_third_recyclerview", "qq");
        authorise();
        awaitLogin();
        logout();

        openLogin();
        toAccountPage();
        agree();
        player("taps Douyin");
        tapEntry("supreme_account_login_third_recyclerview", "douyin");
        authorise();
        douYinAnswers();
        awaitLogin();
        logout();

        // the SDK prefetches the number for one-click login at init, when it may read the phone state
        player("starts the game again and allows it to read the phone state");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildActivity(GameActivity.class).setup();
        await("one-click login", new Check() {
            public boolean met() {
                return ViewManager.getInstance().isShanYanOpen();
            }
        });
        openLogin();
        if (find("supreme_history_login_others_text") != null) {
            tap("supreme_history_login_others_text");
        }
        System.out.println("[game] one-click page: " + text("supreme_shan_yan_number_text"));
        player("ticks the terms and taps one-click login");
        agree();
        tap("supreme_shan_yan_login_button");
        awaitLogin();
        logout();
    }

    /** An account without a real name enters one; a risky account passes the verify page. */
    private void realName() {
        System.out.println("[game] --- scene realname: real name after login, risk verification");
        accountLogin("noreal001");
        await("supreme_real_name_name_edittext");
        System.out.println("[game] real-name page: " + text("supreme_real_name_tips_text"));
        player("types a name and an ID number");
        type("supreme_real_name_name_edittext", "王五");
        type("supreme_real_name_idcard_edittext", "110101199003071233");
        tap("supreme_real_name_button");
        awaitLogin();
        logout();

        accountLogin("risky001");
        await("supreme_login_verify_get_sms_code");
        System.out.println("[game] verify page: " + text("supreme_login_verify_tips_textview")
                + " / " + text("supreme_login_verify_phone_or_email_text"));
        player("asks for a code");
        tap("supreme_login_verify_get_sms_code");
        await("the code's countdown", new Check() {
            public boolean met() {
                return text("supreme_login_verify_get_sms_code").endsWith("s");
            }
        });
        String code = LoginRoutes.lastCode("risky001@example.com");
        player("types the code the server printed, " + code + ", and confirms");
        type("supreme_login_verify_code_edittext", code);
        tap("supreme_login_verify_button");
        awaitLogin();
        logout();
    }

    /** After login and a role report the game pays; the cashier lists the pay types, Alipay leaves the order unpaid. */
    private void pay() {
        System.out.println("[game] --- scene pay: login, role report, pay");
        accountLogin("player001");
        awaitLogin();
        Map<String, Object> role = new HashMap<String, Object>();
        role.put("serverId", "1");
        role.put("serverName", "S1");
        role.put("roleId", "r100");
        role.put("roleName", "Hero");
        role.put("roleLevel", "1");
        FENLETIX.getInstance().call("platform", "enterGame", role);
        Map<String, Object> order = new HashMap<String, Object>();
        order.put("price", "12.3.4");
        order.put("currencyUnit", "0");
        FENLETIX.getInstance().call("platform", "pay", order);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("[game] a malformed price opens a cashier: " + (find("supreme_pay_type_listview") != null));
        order.put("price", "600");
        order.put("currencyUnit", "1");
        order.put("productId", "gem60");
        order.put("productName", "60 gems");
        order.put("productDesc", "a bag of gems");
        order.put("extension", "bag-1");
        order.put("notifyUrl", "http://127.0.0.1/notify");
        FENLETIX.getInstance().call("platform", "pay", order);
        await("the cashier's pay types", new Check() {
            public boolean met() {
                return find("supreme_pay_type_listview") != null && ((ListView) find("supreme_pay_type_listview")).getAdapter() != null;
            }
        });
        ListView types = (ListView) find("supreme_pay_type_listview");
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < types.getAdapter().getCount(); i++) {
            View row = types.getAdapter().getView(i, null, types);
            names.append(i == 0 ? "" : ", ").append(((TextView) row.findViewById(id("supreme_pay_type_item_text"))).getText());
        }
        System.out.println("[game] cashier: " + text("supreme_pay_product_text") + " / pay types: " + names);
        player("keeps the first pay type and taps pay");
        tap("supreme_pay_button");
        await("the pay result", received("platform/pay"));
        for (JSONObject kept : PayRoutes.getOrders().values()) {
            System.out.println("[game] stand-in server holds order: " + kept.toJSONString());
        }
        logout();
    }

    /** A game that draws its own login screens calls the UI-less API: phone registration, password, Douyin, WeChat. */
    private void lite() {
        System.out.println("[game] --- scene lite: the UI-less API: register by phone, password login, Douyin, WeChat");
        LiteCallBack lite = new LiteCallBack();
        player("types 13800002222 on the game's own register screen and asks for a code");
        SupremeSdkLite.getInstance().requestSMSCodeWithType(SupremeLiteConstants.SMS_CODE_REGISTER_TYPE, "13800002222", lite);
        String key = JSON.parseObject(liteAnswer()).getString("checkCodeSessionKey");
        String code = LoginRoutes.lastCode("13800002222");
        player("types the code the server printed, " + code + ", and the password secret123, and registers");
        SupremeSdkLite.getInstance().registerWithPhone("13800002222", code, "secret123", key, lite);
        liteAnswer();
        player("logs in on the game's own screen with 13800002222 and secret123");
        SupremeSdkLite.getInstance().loginByPassPort("13800002222", "secret123", lite);
        liteAnswer();
        player("taps the game's own Douyin button");
        SupremeSdkLite.getInstance().loginByThirdPart(SupremeLiteConstants.DOUYIN, lite);
        authorise();
        douYinAnswers();
        liteAnswer();

        // each WeChat login in the process answers, and the login page's after them too
        player("installs WeChat and taps the game's own WeChat button, in two sessions");
        installWeChat();
        for (String user : new String[]{"wx_lite_1", "wx_lite_2"}) {
            SupremeSdkLite.getInstance().loginByThirdPart(SupremeLiteConstants.WECHAT, lite);
            weChatAnswers(user);
            liteAnswer();
        }
        player("opens the SDK's login page and taps WeChat");
        openLogin();
        toAccountPage();
        agree();
        tapEntry("supreme_account_login_third_recyclerview", "wechat");
        weChatAnswers("wx_lite_3");
        awaitLogin();
        logout();
    }

    /** A WeChat app, signed with the certificate that the WeChat library checks. */
    private static void installWeChat() {
        try {
            Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
            signature.setAccessible(true);
            PackageInfo info = new PackageInfo();
            info.packageName = "com.tencent.mm";
            info.signatures = new Signature[]{new Signature((String) signature.get(null))};
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The player authorises in WeChat, which answers the game's WXEntryActivity with a code for that user. */
    private static void weChatAnswers(String user) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = StandInIds.issue("wechat", user);
        resp.state = "supreme_sdk_wechat_login";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=wx10001example";
        int sdkVersion = 0x27000D00;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", 1);
        Robolectric.buildActivity(WXEntryActivity.class, intent).create();
        idle();
    }

    /** The game's callback for the UI-less API: it prints each answer. */
    private static class LiteCallBack implements LoginCallBack, GetSMSCodeCallback {
        @Override
        public void onResult(int code, String message, String data) {
            System.out.println("[game] lite answer " + code + " " + message + ": " + data);
            GameActivity.RECEIVED.put("lite", data);
        }
    }

    private static String liteAnswer() {
        await("the lite answer", received("lite"));
        return GameActivity.RECEIVED.remove("lite");
    }

    /** The system opens the entry activity that Douyin answers to. */
    private static void douYinAnswers() {
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (answer != null && !DouYinEntryActivity.class.getName().equals(answer.getComponent().getClassName())) {
            answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        Robolectric.buildActivity(DouYinEntryActivity.class, answer).create();
    }

    // ---- the player's hands: find a view on the top page, type, tap, idle, wait ----

    private interface Check {
        boolean met();
    }

    private static boolean scene(String name) {
        String scene = System.getProperty("example.scene", "all");
        return "all".equals(scene) || name.equals(scene);
    }

    private static int id(String name) {
        return ResourceUtils.getResourceID(FENLETIX.getInstance().getContext(), "R.id." + name);
    }

    /** The view of that id on the top page: the newest showing dialog that holds one, else the game's screen. */
    private static View find(String idName) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View view = dialogs.get(i).isShowing() ? dialogs.get(i).findViewById(id(idName)) : null;
            if (view != null) {
                return view;
            }
        }
        return FENLETIX.getInstance().getContext().findViewById(id(idName));
    }

    private static String text(String idName) {
        View view = find(idName);
        return view == null ? null : ((TextView) view).getText().toString().replace("\n", " ");
    }

    private static void type(String idName, String text) {
        ((EditText) find(idName)).setText(text);
    }

    private static void tap(String idName) {
        find(idName).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Idles the looper while the server answers on its threads, until the check holds. */
    private static void await(String what, Check check) {
        for (int i = 0; i < 150 && !check.met(); i++) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        if (!check.met()) {
            throw new AssertionError("the example waited in vain for " + what);
        }
    }

    private static View await(final String idName) {
        await(idName, new Check() {
            public boolean met() {
                return find(idName) != null;
            }
        });
        return find(idName);
    }

    private static Check received(final String call) {
        return new Check() {
            public boolean met() {
                return GameActivity.RECEIVED.containsKey(call);
            }
        };
    }

    /** The player ticks the page's box that agrees to the terms. */
    private static void agree() {
        CheckBox box = (CheckBox) find("supreme_all_privacy_checkbox");
        if (!box.isChecked()) {
            box.performClick();
        }
    }

    /** The game asks for login: the login page opens. */
    private static void openLogin() {
        GameActivity.RECEIVED.clear();
        FENLETIX.getInstance().call("platform", "login", new HashMap<String, Object>());
        idle();
    }

    private static void awaitLogin() {
        await("the game's login", received("platform/login"));
    }

    private static void logout() {
        FENLETIX.getInstance().call("platform", "logout", new HashMap<String, Object>());
        idle();
    }

    /** From the saved account or the one-click page to the account + password page. */
    private static void toAccountPage() {
        if (find("supreme_history_login_others_text") != null) {
            tap("supreme_history_login_others_text");
        }
        if (find("supreme_shan_yan_third_recyclerview") != null) {
            tapEntry("supreme_shan_yan_third_recyclerview", "account");
        }
    }

    private static void accountLogin(String account) {
        openLogin();
        toAccountPage();
        player("logs in as " + account);
        type("supreme_account_login_account_edittext", account);
        type("supreme_account_login_password_edittext", "password1");
        agree();
        tap("supreme_account_login_button");
    }

    /** Taps a login kind's icon in a page's list: the page's own other kind first, then the server's order. */
    private static void tapEntry(String listId, String kind) {
        GameActivity.RECEIVED.clear();
        List<ThirdModel> third = ViewManager.getInstance().getThirdSortModel();
        int index = 0;
        for (int i = 0; i < third.size() && index == 0; i++) {
            index = kind.equals(third.get(i).getLoginType()) ? i + 1 : 0;
        }
        ViewGroup list = (ViewGroup) find(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 200);
        list.getChildAt(index).findViewById(id("supreme_login_third_item_icon_iv")).performClick();
        idle();
    }

    /** The stand-in's authorise dialog: the player reads it and authorises. */
    private static void authorise() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        System.out.println("[game] " + shadowOf(dialog).getTitle() + " asks: " + shadowOf(dialog).getMessage());
        player("taps " + dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void player(String what) {
        System.out.println("[player] " + what);
    }
}
