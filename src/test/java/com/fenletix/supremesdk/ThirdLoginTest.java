package com.fenletix.supremesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenletix.supremesdk.common.ResUtils;
import com.fenletix.supremesdk.manager.SdkManager;
import com.fenletix.supremesdk.manager.ViewManager;
import com.fenletix.supremesdk.model.ThirdModel;
import com.fenletix.supremesdk.plugin.SupremeLiteConstants;
import com.fenletix.supremesdk.plugin.SupremeSdkLite;
import com.fenletix.supremesdk.presenter.BaseLoginPresenter;
import com.fenletix.supremesdk.third.DouYinEntryActivity;
import com.fenletix.supremesdk.third.WXEntryActivity;
import com.fenletix.supremesdk.view.activity.BaseLoginDialogView;
import com.gs.sdk.FENLETIX;
import com.gs.stub.third.StandInIds;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Third-party and one-click login as the game reaches it: call("platform", "login"),
 * then the QQ, WeChat, Douyin or one-click entry of the login page, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdLoginTest extends LoginTestSupport {

    // ---- helpers ----

    private void initGame() throws InterruptedException {
        // as in a fresh process: each init registers the Douyin entry again and loads the login config
        SdkManager.getInstance().getLoginThirdModels().clear();
        ViewManager.getInstance().setLoginSwitchModel(null);
        initSdk();
        waitFor(new Condition() {
            public boolean met() {
                return ViewManager.getInstance().getLoginSwitchModel().isQQLoginOpen();
            }
        });
    }

    /** The game asks for login; the page opens and the user ticks the agreement. */
    private void openLoginPage() {
        callLogin();
        privacy(true);
    }

    /** Taps the entry of a login type in the account page's list of other logins. */
    private void tapEntry(int loginType) throws Exception {
        Object page = ViewManager.getInstance().getViewMap().get(ViewManager.ACCOUNT_CLASS_NAME);
        Field presenter = BaseLoginDialogView.class.getDeclaredField("mNPresenter");
        presenter.setAccessible(true);
        List<ThirdModel> entries = ((BaseLoginPresenter) presenter.get(page)).getThirdModelList();
        RecyclerView list = (RecyclerView) view("supreme_account_login_third_recyclerview");
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 200);
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).getLoginTypeInt() == loginType) {
                list.getChildAt(i).findViewById(ResUtils.getId(activity, "supreme_login_third_item_icon_iv")).performClick();
                idle(100);
                return;
            }
        }
        throw new AssertionError("no login entry of type " + loginType);
    }

    private void answerLatestDialog(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        idle(100);
    }

    private JSONObject awaitLogin() throws InterruptedException {
        waitFor(called("login"));
        return game.last("platform", "login");
    }

    /** What the WeChat app sends back to the game's WXEntryActivity after the user authorised. */
    private Intent weChatAuthAnswer(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = code;
        resp.state = "supreme_sdk_wechat_login";
        return weChatAnswer(resp, WXEntryActivity.class, 1);
    }

    // ---- jobs ----

    @Test
    public void qqLoginLogsTheGameIn() throws Exception {
        initGame();
        openLoginPage();
        tapEntry(3);
        answerLatestDialog(AlertDialog.BUTTON_POSITIVE);
        JSONObject login = awaitLogin();
        assertEquals(0, login.getIntValue("code"));
        assertTrue(JSON.parseObject(game.last("platform", "auth_user").getString("data")).getString("ticket").startsWith("st_"));
    }

    @Test
    public void cancelledQQAuthorisationTellsTheGame() throws Exception {
        initGame();
        openLoginPage();
        tapEntry(3);
        answerLatestDialog(AlertDialog.BUTTON_NEGATIVE);
        JSONObject login = awaitLogin();
        assertEquals(1, login.getIntValue("code"));
        assertEquals(ResUtils.getString(activity, "supreme_login_third_cancel"), login.getString("message"));
        assertNull(game.last("platform", "auth_user"));
    }

    @Test
    public void weChatLoginNeedsTheAppThenLogsInWithItsCode() throws Exception {
        initGame();
        openLoginPage();
        tapEntry(4);
        TextView toast = (TextView) view("supreme_toast_content_tv");
        assertNotNull(toast);
        assertEquals(ResUtils.getString(activity, "pay_wechat_uninstall_state_login"), toast.getText().toString());

        installWeChat();
        tapEntry(4);
        Robolectric.buildActivity(WXEntryActivity.class, weChatAuthAnswer(StandInIds.issue("wechat", "wx_user_1"))).create();
        JSONObject login = awaitLogin();
        assertEquals(0, login.getIntValue("code"));
    }

    @Test
    public void twoWeChatLoginsThroughTheLiteApiThenOneThroughTheLoginPage() throws Exception {
        initGame();
        installWeChat();
        Answers lite = new Answers();
        for (String user : new String[]{"wx_user_2", "wx_user_3"}) {
            SupremeSdkLite.getInstance().loginByThirdPart(SupremeLiteConstants.WECHAT, lite);
            Robolectric.buildActivity(WXEntryActivity.class, weChatAuthAnswer(StandInIds.issue("wechat", user))).create();
            assertEquals(4, JSON.parseObject(lite.next()[1]).getIntValue("loginType"));
        }
        openLoginPage();
        tapEntry(4);
        Robolectric.buildActivity(WXEntryActivity.class, weChatAuthAnswer(StandInIds.issue("wechat", "wx_user_1"))).create();
        assertEquals(0, awaitLogin().getIntValue("code"));
    }

    @Test
    public void douYinLoginComesBackThroughItsEntryActivity() throws Exception {
        initGame();
        openLoginPage();
        tapEntry(7);
        answerLatestDialog(AlertDialog.BUTTON_POSITIVE);
        Intent answer = shadowOf(activity).getNextStartedActivity();
        assertEquals(DouYinEntryActivity.class.getName(), answer.getComponent().getClassName());
        Robolectric.buildActivity(DouYinEntryActivity.class, answer).create();
        JSONObject login = awaitLogin();
        assertEquals(0, login.getIntValue("code"));
    }

    @Test
    public void douYinThroughTheLiteApiThenThroughTheLoginPage() throws Exception {
        initGame();
        initSdk();
        int entries = 0;
        for (ThirdModel model : SdkManager.getInstance().getLoginThirdModels()) {
            entries += model.getLoginTypeInt() == 7 ? 1 : 0;
        }
        assertEquals(1, entries);
        Answers lite = new Answers();
        for (int button : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
            SupremeSdkLite.getInstance().loginByThirdPart(SupremeLiteConstants.DOUYIN, lite);
            answerLatestDialog(button);
            Robolectric.buildActivity(DouYinEntryActivity.class, shadowOf(activity).getNextStartedActivity()).create();
            lite.next();
        }
        assertEquals(7, JSON.parseObject(lite.got.get(0)[1]).getIntValue("loginType"));
        assertEquals("-2", lite.got.get(1)[0]);
        openLoginPage();
        tapEntry(7);
        answerLatestDialog(AlertDialog.BUTTON_POSITIVE);
        Robolectric.buildActivity(DouYinEntryActivity.class, shadowOf(activity).getNextStartedActivity()).create();
        assertEquals(0, awaitLogin().getIntValue("code"));
    }

    @Test
    public void oneClickLoginUsesThePrefetchedNumber() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        initGame();
        waitFor(new Condition() {
            public boolean met() {
                return ViewManager.getInstance().isShanYanOpen();
            }
        });
        openLoginPage();
        String number = ((TextView) view("supreme_shan_yan_number_text")).getText().toString();
        assertTrue(number, number.matches("^1\\d{2}\\*{4}\\d{4}$"));
        view("supreme_shan_yan_login_button").performClick();
        JSONObject login = awaitLogin();
        assertEquals(0, login.getIntValue("code"));
    }

    @Test
    public void withoutAPrefetchedNumberTheOtherLoginPageOpens() throws Exception {
        initGame();
        FENLETIX.getInstance().call("platform", "login", new HashMap<String, Object>());
        idle(100);
        assertNull(view("supreme_shan_yan_login_button"));
        assertNotNull(view("supreme_account_login_third_recyclerview"));
    }

    @Test
    public void miniProgramOpensThroughWeChat() throws Exception {
        initGame();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userName", "gh_example");
        params.put("path", "pages/index");
        FENLETIX.getInstance().call("platform", "openMiniProgram", params);
        idle(100);
        assertEquals(10037, game.last("platform", "openMiniProgram").getIntValue("code"));

        installWeChat();
        FENLETIX.getInstance().call("platform", "openMiniProgram", params);
        idle(100);
        assertEquals(0, game.last("platform", "openMiniProgram").getIntValue("code"));
    }
}
