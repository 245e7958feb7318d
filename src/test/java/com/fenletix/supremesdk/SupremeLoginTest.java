package com.fenletix.supremesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenletix.supreme.SupremePlugin;
import com.fenletix.supremesdk.common.HttpHelperV2;
import com.fenletix.supremesdk.common.ResUtils;
import com.fenletix.supremesdk.common.SpUtils;
import com.fenletix.supremesdk.listener.PackNetCallBack;
import com.fenletix.supremesdk.manager.SdkActionDelegate;
import com.fenletix.supremesdk.manager.SdkManager;
import com.fenletix.supremesdk.manager.ViewManager;
import com.fenletix.supremesdk.view.widget.ShadowRelativeLayout;
import com.gs.sdk.FENLETIX;
import com.gs.sdk.plugin.PluginFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * The login SDK core as the game reaches it: channel init, the login page, account +
 * password login against the stand-in server, and what follows a login.
 */
@RunWith(RobolectricTestRunner.class)
public class SupremeLoginTest extends LoginTestSupport {

    @Before
    public void setUp() {
        // as in a fresh process: each init registers the third-party entries again
        SdkManager.getInstance().getLoginThirdModels().clear();
        initSdk();
        // a device without a ready SIM: no one-click login, the account page comes first
        ViewManager.getInstance().getLoginSwitchModel().isShanYanConfigSuccess = false;
    }

    // ---- helpers ----

    private String toastText() {
        TextView toast = (TextView) activity.getWindow().getDecorView().getRootView()
                .findViewById(ResUtils.getId(activity, "supreme_toast_content_tv"));
        if (toast == null) {
            toast = loginDialog().getWindow().getDecorView().findViewById(ResUtils.getId(activity, "supreme_toast_content_tv"));
        }
        return toast == null ? null : toast.getText().toString();
    }

    /** Logs player001 in through the account page and waits for the game's login. */
    private void loggedIn() throws InterruptedException {
        login();
        loginAs("player001");
    }

    // ---- jobs ----

    @Test
    public void channelInitReportsInitAndRegistersTheLoginWrapper() {
        assertTrue(PluginFactory.getInstance().initPlugin(PluginFactory.TYPE_USER) instanceof SupremePlugin);
        assertEquals(18, game.last("platform", "init").getIntValue("code"));
        Map<String, Object> support = new HashMap<String, Object>();
        support.put("method", "generateOneTimeLoginTicket");
        assertTrue(FENLETIX.getInstance().callBool("platform", "hasSupport", support));
    }

    @Test
    public void loginOpensTheAccountPage() throws InterruptedException {
        login();
        assertNotNull(loginDialog());
        assertTrue(loginDialog().isShowing());
        assertNotNull(view("supreme_account_login_account_edittext"));
        assertNotNull(view("supreme_account_login_password_edittext"));
        assertNotNull(view("supreme_all_login_close_image_rl"));
    }

    @Test
    public void loginButtonIsDrawnOrangeWithItsWhiteWord() throws InterruptedException {
        login();
        View page = loginDialog().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(bitmap));
        View button = view("supreme_account_login_button");
        int[] at = new int[2];
        button.getLocationInWindow(at);
        int y = at[1] + button.getHeight() / 2;
        assertEquals(0xFFFF7A00, bitmap.getPixel(at[0] + 4, y));
        boolean white = false;
        for (int x = at[0]; x < at[0] + button.getWidth(); x++) {
            white |= Color.red(bitmap.getPixel(x, y)) > 0xF0 && Color.blue(bitmap.getPixel(x, y)) > 0xC0;
        }
        assertTrue(white);
    }

    @Test
    public void accountAndPasswordLogInWithTheServersTicket() throws InterruptedException {
        login();
        typeAndLogin("player001", "password1", true);
        waitFor(new Condition() {
            public boolean met() {
                return game.last("platform", "auth_user") != null;
            }
        });
        JSONObject auth = game.last("platform", "auth_user");
        assertEquals(0, auth.getIntValue("code"));
        JSONObject data = JSON.parseObject(auth.getString("data"));
        assertTrue(data.getString("ticket").startsWith("st_"));
        assertEquals("1", data.getString("isAdult"));
        waitFor(new Condition() {
            public boolean met() {
                return game.last("platform", "login") != null;
            }
        });
        assertNull(loginDialog());
        assertEquals("player001", SdkActionDelegate.getAutoHistoryModel(activity).getAccountName());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws InterruptedException {
        login();
        typeAndLogin("player001", "wrongpass", true);
        waitFor(new Condition() {
            public boolean met() {
                return game.last("platform", "login") != null;
            }
        });
        JSONObject failed = game.last("platform", "login");
        assertEquals(1, failed.getIntValue("code"));
        assertEquals("账号或密码错误，请重新输入", failed.getString("message"));
        assertEquals("账号或密码错误，请重新输入", toastText());
        assertTrue(loginDialog().isShowing());
        assertNull(game.last("platform", "auth_user"));
    }

    @Test
    public void emptyAccountIsRefusedByThePage() throws InterruptedException {
        login();
        typeAndLogin("", "password1", true);
        Thread.sleep(200);
        idle(100);
        assertEquals(ResUtils.getString(activity, "supreme_account_login_account_null"), toastText());
        assertNull(game.last("platform", "login"));
        assertNull(game.last("platform", "auth_user"));
    }

    @Test
    public void loginButtonClicksOnlyWhenLiftedOnItWhileEnabled() throws InterruptedException {
        login();
        View button = view("supreme_account_login_button");
        // dragged off and lifted outside: no click, so no empty-account notice
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 4, 4, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, -50, -50, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, -50, -50, 0));
        idle(100);
        assertNull(toastText());
        button.setEnabled(false);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_DOWN, 4, 4, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, 4, 4, 0));
        idle(100);
        assertNull(toastText());
        button.setEnabled(true);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_DOWN, 4, 4, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 60, MotionEvent.ACTION_UP, 4, 4, 0));
        idle(100);
        assertEquals(ResUtils.getString(activity, "supreme_account_login_account_null"), toastText());
    }

    @Test
    public void shadowLayoutMadeInCodeDraws() {
        ShadowRelativeLayout layout = new ShadowRelativeLayout(activity);
        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 100, 100);
        layout.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void aLoginQueuedBeforeAPayCallIsRetriedOnTheLoginsParkedDomain() throws Exception {
        login();
        HttpHelperV2 http = HttpHelperV2.getInstance();
        String domain = (String) field(http, "mLoginDomain", null);
        String parked = (String) field(http, "mLoginDomainParked", null);
        OkHttpClient client = (OkHttpClient) field(http, "client", null);
        // one worker, held until both calls are queued: the login runs first
        ExecutorService worker = Executors.newSingleThreadExecutor();
        final CountDownLatch gate = new CountDownLatch(1);
        worker.execute(new Runnable() {
            public void run() {
                try {
                    gate.await();
                } catch (InterruptedException ignored) {
                }
            }
        });
        // the login domain refuses connections; its parked domain is the server
        field(http, "mLoginDomain", "http://127.0.0.1:1");
        field(http, "mLoginDomainParked", domain);
        field(http, "client", client.newBuilder().dispatcher(new Dispatcher(worker)).build());
        try {
            typeAndLogin("player001", "password1", true);
            http.getPayRequest("/app/payConfig", new HashMap<String, String>(), new PackNetCallBack() {
                public void success(org.json.JSONObject jsonObject) {
                }

                public void failed(int code, String msg) {
                }
            });
            gate.countDown();
            waitFor(called("login"));
            assertEquals(0, game.last("platform", "login").getIntValue("code"));
        } finally {
            field(http, "mLoginDomain", domain);
            field(http, "mLoginDomainParked", parked);
            field(http, "client", client);
            worker.shutdown();
        }
    }

    /** Reads a private field, or sets it when a value is given. */
    private static Object field(Object owner, String name, Object value) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        if (value != null) {
            field.set(owner, value);
        }
        return field.get(owner);
    }

    @Test
    public void loginWaitsForThePrivacyConsent() throws InterruptedException {
        login();
        typeAndLogin("player001", "password1", false);
        idle(100);
        Dialog reconfirm = ShadowDialog.getLatestDialog();
        View agree = reconfirm.findViewById(ResUtils.getId(activity, "supreme_privacy_reconfirm_agree_tv"));
        assertNotNull(agree);
        assertNull(game.last("platform", "auth_user"));
        agree.performClick();
        assertTrue(((CheckBox) view("supreme_all_privacy_checkbox")).isChecked());
        waitFor(new Condition() {
            public boolean met() {
                return game.last("platform", "auth_user") != null;
            }
        });
    }

    @Test
    public void closingTheLoginPageCancels() throws InterruptedException {
        login();
        view("supreme_all_login_close_image_rl").performClick();
        idle(100);
        assertEquals(111, game.last("platform", "login").getIntValue("code"));
        assertNull(loginDialog());
    }

    @Test
    public void welcomeBannerNamesTheUserAndSwitchesAccount() throws InterruptedException {
        loggedIn();
        TextView name = activity.findViewById(ResUtils.getId(activity, "login_success_content_text"));
        assertNotNull(name);
        assertEquals("player001", name.getText().toString());
        activity.findViewById(ResUtils.getId(activity, "login_success_change_account_text")).performClick();
        idle(100);
        assertTrue(loginDialog().isShowing());
        // closing the page opened by the switch cancels the switch
        view("supreme_all_login_close_image_rl").performClick();
        idle(100);
        assertEquals(511, game.last("platform", "switch").getIntValue("code"));
    }

    @Test
    public void switchAccountLogsInTheOtherAccount() throws InterruptedException {
        loggedIn();
        FENLETIX.getInstance().call("platform", "switchAccount", new HashMap<String, Object>());
        idle(100);
        assertTrue(loginDialog().isShowing());
        // the saved account shows first; the other account is typed on the account page
        assertEquals("player001", ((TextView) view("supreme_history_account_text")).getText().toString());
        view("supreme_history_login_others_text").performClick();
        idle(100);
        game.calls.clear();
        typeAndLogin("child001", "password1", true);
        waitFor(new Condition() {
            public boolean met() {
                return game.last("platform", "auth_user") != null;
            }
        });
        assertEquals(6, game.last("platform", "switch").getIntValue("code"));
        assertEquals("0", JSON.parseObject(game.last("platform", "auth_user").getString("data")).getString("isAdult"));
    }

    @Test
    public void logoutReportsFourOnce() throws InterruptedException {
        loggedIn();
        game.calls.clear();
        FENLETIX.getInstance().call("platform", "logout", new HashMap<String, Object>());
        idle(100);
        assertEquals(4, game.last("platform", "logout").getIntValue("code"));
        assertEquals(1, game.calls.size());
    }

    @Test
    public void exitAppAsksThenReportsEight() throws InterruptedException {
        loggedIn();
        FENLETIX.getInstance().call("platform", "exitApp", new HashMap<String, Object>());
        idle(100);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(100);
        assertEquals(911, game.last("platform", "exit").getIntValue("code"));
        FENLETIX.getInstance().call("platform", "exitApp", new HashMap<String, Object>());
        idle(100);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertEquals(8, game.last("platform", "exit").getIntValue("code"));
    }

    @Test
    public void oneTimeLoginTicketComesFromTheServer() throws InterruptedException {
        loggedIn();
        FENLETIX.getInstance().call("platform", "generateOneTimeLoginTicket", new HashMap<String, Object>());
        waitFor(new Condition() {
            public boolean met() {
                return game.last("platform", "generateOneTimeLoginTicket") != null;
            }
        });
        JSONObject ticket = game.last("platform", "generateOneTimeLoginTicket");
        assertEquals(0, ticket.getIntValue("code"));
        assertTrue(JSON.parseObject(ticket.getString("data")).getString("ticket").startsWith("wt_"));
    }

    @Test
    public void aStaleSessionKeyGetsNoTicket() throws InterruptedException {
        loggedIn();
        // the saved session key is one the server no longer knows
        SpUtils.setSpString(activity, "supreme_login_history",
                "[{\"accountName\":\"player001\",\"autoSessionKey\":\"stale\",\"sndaId\":\"1000000001\",\"type\":2}]");
        FENLETIX.getInstance().call("platform", "generateOneTimeLoginTicket", new HashMap<String, Object>());
        waitFor(new Condition() {
            public boolean met() {
                return game.last("platform", "generateOneTimeLoginTicket") != null;
            }
        });
        assertEquals(10036, game.last("platform", "generateOneTimeLoginTicket").getIntValue("code"));
    }
}
