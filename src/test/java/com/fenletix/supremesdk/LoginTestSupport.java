package com.fenletix.supremesdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenletix.supremesdk.common.ResUtils;
import com.fenletix.supremesdk.manager.DialogManager;
import com.fenletix.supremesdk.manager.ViewManager;
import com.fenletix.supremesdk.plugin.GetSMSCodeCallback;
import com.fenletix.supremesdk.plugin.LoginCallBack;
import com.gs.sdk.FENLETIX;
import com.gs.sdk.base.OnGSListener;
import com.gs.stub.server.StubServer;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * What the login, account, third-party, verify and pay tests share: the game's listener, a fresh
 * activity, the SDK's init, the main looper and the account login page.
 */
public abstract class LoginTestSupport {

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

    interface Condition {
        boolean met();
    }

    /** The game's callback for the UI-less API: each answer's code and data, in turn. */
    static class Answers implements LoginCallBack, GetSMSCodeCallback {
        final List<String[]> got = new ArrayList<String[]>();
        int read;

        @Override
        public void onResult(int code, String message, String data) {
            got.add(new String[]{String.valueOf(code), data});
        }

        String[] next() throws InterruptedException {
            waitFor(new Condition() {
                public boolean met() {
                    return got.size() > read;
                }
            });
            return got.get(read++);
        }
    }

    protected Activity activity;
    protected Game game;

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.getInstance().start();
    }

    @Before
    public void createActivity() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        game = new Game();
    }

    @After
    public void tearDown() {
        DialogManager.getInstance().dismissAllDialog();
        idle(600);
    }

    /** The game's init; pages are cached per process, so this test's activity gets its own. */
    protected void initSdk() {
        FENLETIX.getInstance().init(activity, new HashMap<String, Object>(), game);
        ViewManager.getInstance().getViewMap().clear();
        ViewManager.getInstance().getViewNames().clear();
        ViewManager.getInstance().setLogoutCall(false);
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds (network answers come from other threads). */
    static void waitFor(Condition condition) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.met()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met in time");
    }

    Condition called(final String method) {
        return new Condition() {
            public boolean met() {
                return game.last("platform", method) != null;
            }
        };
    }

    /** The login config comes from the server after init; the pages are built from it. */
    static void waitForLoginConfig() throws InterruptedException {
        waitFor(new Condition() {
            public boolean met() {
                return ViewManager.getInstance().getLoginSwitchModel().isSmsLoginOpen();
            }
        });
    }

    Dialog loginDialog() {
        return DialogManager.getInstance().getSupremeLoginDialog();
    }

    View view(Dialog dialog, String idName) {
        return dialog == null ? null : dialog.getWindow().getDecorView().findViewById(ResUtils.getId(activity, idName));
    }

    View view(String idName) {
        return view(loginDialog(), idName);
    }

    void privacy(boolean checked) {
        CheckBox box = (CheckBox) view("supreme_all_privacy_checkbox");
        if (box.isChecked() != checked) {
            box.performClick();
        }
    }

    /** The game asks for login; the page opens. */
    void callLogin() {
        FENLETIX.getInstance().call("platform", "login", new HashMap<String, Object>());
        idle(100);
    }

    /** Asks for login once the login config is in. */
    void login() throws InterruptedException {
        waitForLoginConfig();
        callLogin();
    }

    /** Types into the account page and taps its login button. */
    void typeAndLogin(String account, String password, boolean tickPrivacy) {
        ((EditText) view("supreme_account_login_account_edittext")).setText(account);
        ((EditText) view("supreme_account_login_password_edittext")).setText(password);
        privacy(tickPrivacy);
        view("supreme_account_login_button").performClick();
    }

    /** Logs the account in from the open account page and waits for the game's login. */
    void loginAs(String account) throws InterruptedException {
        typeAndLogin(account, "password1", true);
        waitFor(called("login"));
        idle(600);
    }

    void installWeChat() throws Exception {
        Field field = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        field.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.signatures = new Signature[]{new Signature((String) field.get(null))};
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    /** What the WeChat app sends back to the game's entry activity. */
    Intent weChatAnswer(BaseResp resp, Class<? extends Activity> entry, int commandType) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=wx10001example";
        int sdkVersion = 0x27000D00;
        Intent intent = new Intent(activity, entry);
        intent.putExtras(bundle);
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_sdkVersion", sdkVersion);
        intent.putExtra("_mmessage_appPackage", "com.tencent.mm");
        intent.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
        intent.putExtra("_wxapi_command_type", commandType);
        return intent;
    }
}
