package com.fenletix.supremesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.fenletix.supremesdk.common.ResUtils;
import com.fenletix.supremesdk.manager.SdkActionDelegate;
import com.fenletix.supremesdk.manager.SdkManager;
import com.fenletix.supremesdk.manager.ViewManager;
import com.fenletix.supremesdk.model.ThirdModel;
import com.fenletix.supremesdk.plugin.SupremeLiteConstants;
import com.fenletix.supremesdk.plugin.SupremeSdkLite;
import com.gs.sdk.FENLETIX;
import com.gs.stub.server.LoginRoutes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/**
 * The account pages reached from the login page: register, saved accounts, phone + SMS
 * code login.
 */
@RunWith(RobolectricTestRunner.class)
public class SupremeAccountTest extends LoginTestSupport {

    @Before
    public void setUp() {
        // as in a fresh process: each init registers the third-party entries again
        SdkManager.getInstance().getLoginThirdModels().clear();
        initSdk();
        // a device without a ready SIM: no one-click login, the account page comes first
        ViewManager.getInstance().getLoginSwitchModel().isShanYanConfigSuccess = false;
    }

    // ---- helpers ----

    private void type(String idName, String text) {
        ((EditText) view(idName)).setText(text);
    }

    private void click(String idName) {
        view(idName).performClick();
        idle(100);
    }

    private String toastText() {
        TextView toast = loginDialog().getWindow().getDecorView().findViewById(ResUtils.getId(activity, "supreme_toast_content_tv"));
        return toast == null ? null : toast.getText().toString();
    }

    private void accountLogin(String account) throws InterruptedException {
        login();
        loginAs(account);
    }

    /** Taps the login entry at that place of a page's list of other login kinds. */
    private void entry(String listId, int index) {
        ViewGroup list = (ViewGroup) view(listId);
        list.getChildAt(index).findViewById(ResUtils.getId(activity, "supreme_login_third_item_icon_iv")).performClick();
        idle(100);
    }

    private String toast(String name) {
        return ResUtils.getString(activity, name);
    }

    // ---- register ----

    @Test
    public void registerShowsARuleErrorThenLogsTheNewAccountIn() throws InterruptedException {
        login();
        click("supreme_account_login_register_text");
        type("supreme_register_account_edittext", "new1");
        click("supreme_register_login_button");
        assertEquals(toast("supreme_register_account_length_less_eight"), toastText());
        String account = "newuser" + (System.nanoTime() % 100000);
        type("supreme_register_account_edittext", account);
        type("supreme_register_password_first_edittext", "secret123");
        type("supreme_register_password_second_edittext", "secret123");
        privacy(true);
        click("supreme_register_login_button");
        waitFor(called("auth_user"));
        assertEquals(0, game.last("platform", "auth_user").getIntValue("code"));
        assertEquals(account, SdkActionDelegate.getAutoHistoryModel(activity).getAccountName());
    }

    @Test
    public void registerRulesStopAtTheFirstBrokenOne() throws InterruptedException {
        login();
        click("supreme_account_login_register_text");
        type("supreme_register_account_edittext", "1abcdefgh");
        click("supreme_register_login_button");
        assertEquals(toast("supreme_register_account_first_need_letter"), toastText());
        type("supreme_register_account_edittext", "abc_defgh");
        click("supreme_register_login_button");
        assertEquals(toast("supreme_resister_account_has_special_character"), toastText());
        type("supreme_register_account_edittext", "abcdefgh1");
        type("supreme_register_password_first_edittext", "secret12");
        type("supreme_register_password_second_edittext", "secret13");
        click("supreme_register_login_button");
        assertEquals(toast("supreme_register_password_first_and_second_different"), toastText());
        assertNull(game.last("platform", "login"));
        // back leads to the page the register page was opened from
        click("supreme_all_login_back_image_rl");
        assertNull(view("supreme_register_account_edittext"));
        assertNotNull(view("supreme_account_login_account_edittext"));
    }

    @Test
    public void aTakenAccountShowsTheServersMessage() throws InterruptedException {
        login();
        click("supreme_account_login_register_text");
        type("supreme_register_account_edittext", "player001");
        type("supreme_register_password_first_edittext", "secret123");
        type("supreme_register_password_second_edittext", "secret123");
        privacy(true);
        click("supreme_register_login_button");
        waitFor(called("login"));
        assertEquals(1, game.last("platform", "login").getIntValue("code"));
        assertEquals("该账号已被注册", toastText());
    }

    // ---- saved accounts ----

    @Test
    public void afterALogoutTheSavedAccountLogsInBySessionKey() throws InterruptedException {
        accountLogin("player001");
        FENLETIX.getInstance().call("platform", "logout", new HashMap<String, Object>());
        idle(100);
        game.calls.clear();
        login();
        assertEquals("player001", ((TextView) view("supreme_history_account_text")).getText().toString());
        click("supreme_history_login_button");
        waitFor(called("auth_user"));
        assertEquals(0, game.last("platform", "auth_user").getIntValue("code"));
    }

    @Test
    public void backFromTheOtherLoginsLeadsToTheSavedAccounts() throws InterruptedException {
        // a first session that registered its account on the register page
        login();
        click("supreme_account_login_register_text");
        String account = "backuser" + (System.nanoTime() % 100000);
        type("supreme_register_account_edittext", account);
        type("supreme_register_password_first_edittext", "secret123");
        type("supreme_register_password_second_edittext", "secret123");
        privacy(true);
        click("supreme_register_login_button");
        waitFor(called("login"));
        idle(600);
        FENLETIX.getInstance().call("platform", "logout", new HashMap<String, Object>());
        login();
        click("supreme_history_login_others_text");
        click("supreme_all_login_back_image_rl");
        assertEquals(account, ((TextView) view("supreme_history_account_text")).getText().toString());
    }

    @Test
    public void anotherSavedAccountCanBePicked() throws InterruptedException {
        accountLogin("player001");
        FENLETIX.getInstance().call("platform", "logout", new HashMap<String, Object>());
        login();
        click("supreme_history_login_others_text");
        type("supreme_account_login_account_edittext", "child001");
        type("supreme_account_login_password_edittext", "password1");
        privacy(true);
        click("supreme_account_login_button");
        waitFor(called("login"));
        idle(600);
        FENLETIX.getInstance().call("platform", "logout", new HashMap<String, Object>());
        game.calls.clear();
        login();
        assertEquals("child001", ((TextView) view("supreme_history_account_text")).getText().toString());
        click("supreme_history_login_account_parent_rl");
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(ResUtils.getId(activity, "supreme_history_login_expend_list"));
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);
        idle(100);
        assertEquals("player001", ((TextView) view("supreme_history_account_text")).getText().toString());
        click("supreme_history_login_button");
        waitFor(called("auth_user"));
        assertEquals("1", JSON.parseObject(game.last("platform", "auth_user").getString("data")).getString("isAdult"));
    }

    @Test
    public void deletingTheLastSavedAccountOpensTheAccountPage() throws InterruptedException {
        accountLogin("player001");
        FENLETIX.getInstance().call("platform", "logout", new HashMap<String, Object>());
        login();
        click("supreme_history_login_account_parent_rl");
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(ResUtils.getId(activity, "supreme_history_login_expend_list"));
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(ResUtils.getId(activity, "supreme_login_history_spinner_item_delete_icon_rl")).performClick();
        idle(100);
        Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.findViewById(ResUtils.getId(activity, "supreme_history_delete_dialog_right_tv")).performClick();
        idle(100);
        assertTrue(SdkActionDelegate.getNewVersionHistory(activity).isEmpty());
        assertNotNull(view("supreme_account_login_account_edittext"));
    }

    // ---- more-login list ----

    @Test
    public void moreLoginListsEveryKindAndOpensItsPage() throws InterruptedException {
        // an integration's own login kind, registered as DouYinSDK registers its one: five kinds
        // are more than the login page shows
        final ThirdModel tap = new ThirdModel();
        tap.setLoginType("tap");
        tap.setCompanyId("50017");
        tap.setConfigSetting(true);
        tap.setLoginTypeInt(6);
        tap.setThirdViewName("tap");
        tap.setThirdViewResId(ResUtils.getDrawableId(activity, "supreme_skin_ic_login_tap_img"));
        SdkManager.getInstance().getLoginThirdModels().clear();
        SupremeSdk.getInstance().addThirdLoginView(tap);
        FENLETIX.getInstance().init(activity, new HashMap<String, Object>(), game);
        ViewManager.getInstance().getLoginSwitchModel().isShanYanConfigSuccess = false;
        waitFor(new Condition() {
            public boolean met() {
                return ViewManager.getInstance().getThirdSortModel().contains(tap);
            }
        });
        login();
        RecyclerView entries = (RecyclerView) view("supreme_account_login_third_recyclerview");
        assertEquals(5, entries.getAdapter().getItemCount());
        entry("supreme_account_login_third_recyclerview", 4);
        RecyclerView all = (RecyclerView) view("supreme_more_login_recyclerview");
        // account, phone, WeChat, QQ, Douyin, tap
        assertEquals(6, all.getAdapter().getItemCount());
        entry("supreme_more_login_recyclerview", 1);
        assertNotNull(view("supreme_phone_code_number_edittext"));
    }

    // ---- phone + SMS code ----

    @Test
    public void phoneAndSmsCodeLogIn() throws InterruptedException {
        login();
        entry("supreme_account_login_third_recyclerview", 0);
        type("supreme_phone_code_number_edittext", "13912345678");
        privacy(true);
        click("supreme_phone_code_get_button");
        waitFor(new Condition() {
            public boolean met() {
                return view("supreme_sms_code_edittext") != null;
            }
        });
        assertEquals("139****5678", ((TextView) view("supreme_sms_code_phone_text")).getText().toString());
        type("supreme_sms_code_edittext", LoginRoutes.lastCode("13912345678"));
        click("supreme_sms_code_login_button");
        waitFor(called("auth_user"));
        assertEquals(0, game.last("platform", "auth_user").getIntValue("code"));
        assertEquals("13912345678", SdkActionDelegate.getAutoHistoryModel(activity).getAccountName());
    }

    @Test
    public void aWrongSmsCodeIsRefused() throws InterruptedException {
        login();
        entry("supreme_account_login_third_recyclerview", 0);
        type("supreme_phone_code_number_edittext", "1391234");
        privacy(true);
        click("supreme_phone_code_get_button");
        assertEquals(toast("supreme_phone_login_number_error_tips_text"), toastText());
        type("supreme_phone_code_number_edittext", "13912340000");
        click("supreme_phone_code_get_button");
        waitFor(new Condition() {
            public boolean met() {
                return view("supreme_sms_code_edittext") != null;
            }
        });
        String code = LoginRoutes.lastCode("13912340000");
        type("supreme_sms_code_edittext", code.equals("000000") ? "111111" : "000000");
        click("supreme_sms_code_login_button");
        waitFor(called("login"));
        assertEquals(1, game.last("platform", "login").getIntValue("code"));
        assertEquals("验证码错误或已失效", toastText());
    }

    @Test
    public void theLiteApiRegistersByPhoneThenLogsInByPassword() throws InterruptedException {
        Answers lite = new Answers();
        SupremeSdkLite.getInstance().requestSMSCodeWithType(SupremeLiteConstants.SMS_CODE_REGISTER_TYPE, "13700001111", lite);
        String key = JSON.parseObject(lite.next()[1]).getString("checkCodeSessionKey");
        SupremeSdkLite.getInstance().registerWithPhone("13700001111", LoginRoutes.lastCode("13700001111"), "secret123", key, lite);
        assertEquals("0", lite.next()[0]);
        SupremeSdkLite.getInstance().loginByPassPort("13700001111", "secret123", lite);
        String[] login = lite.next();
        assertEquals("0", login[0]);
        assertEquals("13700001111", JSON.parseObject(login[1]).getString("account"));
    }
}
