package com.fenletix.supremesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnelor.vfcode.VFBase;
import com.fenletix.supreme.account.AccountCenterSDK;
import com.fenletix.supremesdk.common.ResUtils;
import com.fenletix.supremesdk.manager.DialogManager;
import com.fenletix.supremesdk.manager.SdkManager;
import com.gs.sdk.FENLETIX;
import com.gs.stub.server.LoginRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;

/**
 * Real name, bind phone, risk verification (code page and slider) and the account centre as the
 * game reaches them, against the stand-in server's seeded accounts.
 */
@RunWith(RobolectricTestRunner.class)
public class VerifyTest extends LoginTestSupport {

    @Before
    public void setUp() {
        initSdk();
    }

    @After
    @Override
    public void tearDown() {
        VFBase.getInstance().dismissVFBlockDialog();
        super.tearDown();
    }

    // ---- helpers ----

    private View verifyView(String idName) {
        return view(DialogManager.getInstance().getSupremeVerifyDialog(), idName);
    }

    private String toastText() {
        TextView toast = (TextView) activity.getWindow().getDecorView().getRootView()
                .findViewById(ResUtils.getId(activity, "supreme_toast_content_tv"));
        for (Dialog dialog : new Dialog[]{DialogManager.getInstance().getSupremeVerifyDialog(),
                DialogManager.getInstance().getSupremeLoginDialog()}) {
            if (toast == null) {
                toast = (TextView) view(dialog, "supreme_toast_content_tv");
            }
        }
        return toast == null ? null : toast.getText().toString();
    }

    private void accountLogin(String account) {
        callLogin();
        typeAndLogin(account, "password1", true);
    }

    private void waitForAuth() throws InterruptedException {
        waitFor(called("auth_user"));
    }

    private void waitForLoginResult() throws InterruptedException {
        waitFor(called("login"));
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
        callLogin();
        loginAs("player001");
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
