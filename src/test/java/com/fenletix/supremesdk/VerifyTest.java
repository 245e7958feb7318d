package com.fenletix.supremesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnelor.vfcode.VFBase;
import com.fenletix.supreme.account.AccountCenterSDK;
import com.fenletix.supremesdk.common.ResUtils;
import com.fenletix.supremesdk.manager.DialogManager;
import com.fenletix.supremesdk.manager.SdkManager;
import com.fenletix.supremesdk.manager.ViewManager;
import com.gs.sdk.FENLETIX;
import com.gs.sdk.base.OnGSListener;
import com.gs.stub.server.LoginRoutes;
import com.gs.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Real name, bind phone, risk verification (code page and slider) and the account centre as the
 * game reaches them (issue 11), against the stand-in server's seeded accounts.
 */
@RunWith(RobolectricTestRunner.class)
public class VerifyTest {

    /** The game's listener. */
    static class Game implements OnGSListener {
        final List<String[]> calls = new ArrayList<String[]>();

        @Override
        public void callback(String module, String method, String result) {
            calls.add(new String[]{module, method, result});
        }

        JSONObject last(String module, String method) {
            for (int i = calls.size() - 1; i >= 0; i--) {
                if (calls.get(i)[0].equals(module) && calls.get(i)[1].equals(method)) {
                    return JSON.parseObject(calls.get(i)[2]);
                }
            }
            return null;
        }
    }

    private interface Condition {
        boolean met();
    }

    private Activity activity;
    private Game game;

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.getInstance().start();
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        game = new Game();
        FENLETIX.getInstance().init(activity, new HashMap<String, Object>(), game);
        ViewManager.getInstance().getViewMap().clear();
        ViewManager.getInstance().getViewNames().clear();
        ViewManager.getInstance().setLogoutCall(false);
    }

    @After
    public void tearDown() {
        VFBase.getInstance().dismissVFBlockDialog();
        DialogManager.getInstance().dismissAllDialog();
        idle(600);
    }

    // ---- helpers ----

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds (network answers come from other threads). */
    private static void waitFor(Condition condition) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.met()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met in time");
    }

    private View find(Dialog dialog, String idName) {
        return dialog == null ? null : dialog.getWindow().getDecorView().findViewById(ResUtils.getId(activity, idName));
    }

    private View view(String idName) {
        return find(DialogManager.getInstance().getSupremeLoginDialog(), idName);
    }

    private View verifyView(String idName) {
        return find(DialogManager.getInstance().getSupremeVerifyDialog(), idName);
    }

    private String toastText() {
        TextView toast = (TextView) activity.getWindow().getDecorView().getRootView()
                .findViewById(ResUtils.getId(activity, "supreme_toast_content_tv"));
        for (Dialog dialog : new Dialog[]{DialogManager.getInstance().getSupremeVerifyDialog(),
                DialogManager.getInstance().getSupremeLoginDialog()}) {
            if (toast == null) {
                toast = (TextView) find(dialog, "supreme_toast_content_tv");
            }
        }
        return toast == null ? null : toast.getText().toString();
    }

    private void accountLogin(String account) {
        FENLETIX.getInstance().call("platform", "login", new HashMap<String, Object>());
        idle(100);
        ((EditText) view("supreme_account_login_account_edittext")).setText(account);
        ((EditText) view("supreme_account_login_password_edittext")).setText("password1");
        CheckBox privacy = (CheckBox) view("supreme_all_privacy_checkbox");
        if (!privacy.isChecked()) {
            privacy.performClick();
        }
        view("supreme_account_login_button").performClick();
    }

    private void waitForAuth() throws InterruptedException {
        waitFor(new Condition() {
            public boolean met() {
                return game.last("platform", "auth_user") != null;
            }
        });
    }

    private void waitForLoginResult() throws InterruptedException {
        waitFor(new Condition() {
            public boolean met() {
                return game.last("platform", "login") != null;
            }
        });
    }

    /** Taps "get code" and waits for the countdown that follows the server's answer; the code is the one it printed. */
    private String getCode(final View label, String to) throws InterruptedException {
        label.performClick();
        waitFor(new Condition() {
            public boolean met() {
                idle(1000);
                return ((TextView) label).getText().toString().endsWith("s");
            }
        });
        return LoginRoutes.lastCode(to);
    }

    /** A risky account logs in and is sent to the verify page, which shows where the code goes. */
    private String riskyLoginUntilCodeSent(String account, final String masked, String to) throws InterruptedException {
        accountLogin(account);
        waitFor(new Condition() {
            public boolean met() {
                return verifyView("supreme_login_verify_get_sms_code") != null;
            }
        });
        assertEquals(masked, ((TextView) verifyView("supreme_login_verify_phone_or_email_text")).getText().toString());
        return getCode(verifyView("supreme_login_verify_get_sms_code"), to);
    }

    private void typeVerifyCode(String code) {
        ((EditText) verifyView("supreme_login_verify_code_edittext")).setText(code);
        verifyView("supreme_login_verify_button").performClick();
    }

    private void loggedIn() throws InterruptedException {
        accountLogin("player001");
        waitForLoginResult();
        idle(600);
    }

    // ---- jobs ----

    @Test
    public void loginWithoutRealNameAsksForItThenReportsTheAge() throws InterruptedException {
        accountLogin("noreal001");
        waitFor(new Condition() {
            public boolean met() {
                return view("supreme_real_name_idcard_edittext") != null;
            }
        });
        assertNull(game.last("platform", "auth_user"));
        ((EditText) view("supreme_real_name_name_edittext")).setText("王五");
        // wrong check character: the server refuses it with its message
        ((EditText) view("supreme_real_name_idcard_edittext")).setText("110101199003071234");
        view("supreme_real_name_button").performClick();
        waitForLoginResult();
        assertEquals("身份证号码不正确，请重新输入", game.last("platform", "login").getString("message"));
        assertEquals("身份证号码不正确，请重新输入", toastText());
        assertNull(game.last("platform", "auth_user"));

        ((EditText) view("supreme_real_name_idcard_edittext")).setText("110101199003071233");
        view("supreme_real_name_button").performClick();
        waitForAuth();
        JSONObject data = JSON.parseObject(game.last("platform", "auth_user").getString("data"));
        assertTrue(data.getIntValue("userAge") >= 36);
        assertEquals("1", data.getString("isAdult"));
        assertEquals("1", data.getString("realNameStatus"));
        assertNull(DialogManager.getInstance().getSupremeLoginDialog());
    }

    @Test
    public void bindPhoneSendsACodeAndBindsThePhone() throws InterruptedException {
        loggedIn();
        FENLETIX.getInstance().call("platform", "bindAccount", new HashMap<String, Object>());
        idle(100);
        ((EditText) view("supreme_bind_phone_number_edittext")).setText("13900000009");
        String code = getCode(view("supreme_bind_phone_get_sms_code"), "13900000009");
        ((EditText) view("supreme_bind_phone_sms_code_edittext")).setText(code);
        view("supreme_bind_phone_button").performClick();
        waitFor(new Condition() {
            public boolean met() {
                return DialogManager.getInstance().getSupremeLoginDialog() == null;
            }
        });
        assertEquals("手机绑定成功", toastText());
    }

    @Test
    public void closingTheBindPageReports3002() throws InterruptedException {
        loggedIn();
        FENLETIX.getInstance().call("platform", "bindAccount", new HashMap<String, Object>());
        idle(100);
        view("supreme_bind_phone_close_image").performClick();
        idle(100);
        assertNull(DialogManager.getInstance().getSupremeLoginDialog());
        boolean cancelled = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("supreme callback")) {
            cancelled |= item.msg.contains("code=3002");
        }
        assertTrue(cancelled);
    }

    @Test
    public void riskyLoginPassesTheVerifyPageWithTheSentCode() throws InterruptedException {
        String code = riskyLoginUntilCodeSent("risky001", "安全邮箱：r***@example.com", "risky001@example.com");
        assertEquals(10047, game.last("platform", "login_def").getIntValue("code"));
        typeVerifyCode(code);
        waitForAuth();
        assertEquals(0, game.last("platform", "auth_user").getIntValue("code"));
        assertNull(DialogManager.getInstance().getSupremeVerifyDialog());
        assertNull(DialogManager.getInstance().getSupremeLoginDialog());
    }

    @Test
    public void wrongVerifyCodeIsRefused() throws InterruptedException {
        String code = riskyLoginUntilCodeSent("risky002", "安全手机：138****0006", "13800000006");
        typeVerifyCode("000000".equals(code) ? "111111" : "000000");
        waitForLoginResult();
        assertEquals("验证码错误，请重新输入", game.last("platform", "login").getString("message"));
        assertEquals("验证码错误，请重新输入", toastText());
        assertTrue(DialogManager.getInstance().getSupremeVerifyDialog().isShowing());
        assertNull(game.last("platform", "auth_user"));
    }

    @Test
    public void sliderCaptchaPassesTheLogin() throws InterruptedException {
        accountLogin("slider001");
        waitFor(new Condition() {
            public boolean met() {
                return ShadowDialog.getLatestDialog() instanceof AlertDialog;
            }
        });
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForAuth();
        assertEquals(0, game.last("platform", "auth_user").getIntValue("code"));
        assertNull(DialogManager.getInstance().getSupremeLoginDialog());
    }

    @Test
    public void cancelledSliderLeavesTheUserOnTheLoginPage() throws InterruptedException {
        accountLogin("slider001");
        waitFor(new Condition() {
            public boolean met() {
                return ShadowDialog.getLatestDialog() instanceof AlertDialog;
            }
        });
        final Dialog cancelled = ShadowDialog.getLatestDialog();
        ((AlertDialog) cancelled).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Thread.sleep(200);
        // the login's loading shows for at least 500 ms; the page takes a new try once it is gone
        idle(600);
        assertNull(game.last("platform", "auth_user"));
        assertNull(game.last("platform", "login"));
        assertTrue(DialogManager.getInstance().getSupremeLoginDialog().isShowing());
        // the page takes a new try, which asks for the slider again
        view("supreme_account_login_button").performClick();
        waitFor(new Condition() {
            public boolean met() {
                return ShadowDialog.getLatestDialog() != cancelled && ShadowDialog.getLatestDialog() instanceof AlertDialog;
            }
        });
    }

    @Test
    public void accountCenterKeepsTheTokenAndUserCenterAnswersAsThePluginSupports() throws InterruptedException {
        loggedIn();
        String token = SdkManager.getInstance().getLoginModel().getToken();
        assertTrue(token.startsWith("tk_"));
        assertEquals(token, AccountCenterSDK.getInstance().getAccountToken());
        FENLETIX.getInstance().call("platform", "openUserCenter", new HashMap<String, Object>());
        FENLETIX.getInstance().call("platform", "openDeleteAccount", new HashMap<String, Object>());
        idle(100);
        assertEquals(9999, game.last("platform", "openUserCenter").getIntValue("code"));
        assertEquals(9999, game.last("platform", "openDeleteAccount").getIntValue("code"));
    }
}
