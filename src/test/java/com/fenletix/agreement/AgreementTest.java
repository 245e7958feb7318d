package com.fenletix.agreement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenletix.advertising.control.net.RetryInterceptor;
import com.fenletix.agreement.ui.AgreementDialog;
import com.fenletix.agreement.ui.TipsDialog;
import com.fenletix.client.android.analytics.GSEventManager;
import com.fenletix.core.util.net.HttpConnection;
import com.gs.sdk.FENLETIX;
import com.gs.sdk.base.OnGSListener;
import com.gs.sdk.oneid.OneId;
import com.gs.sdk.R;
import com.gs.stub.server.AnalyticsRoutes;
import com.gs.stub.server.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class AgreementTest {

    /** The game's listener: keeps every callback. */
    static class GameListener implements OnGSListener {
        final List<String[]> results = new ArrayList<>();

        @Override
        public void callback(String module, String method, String result) {
            results.add(new String[]{module, method, result});
        }

        JSONObject last(String module) {
            for (int i = results.size() - 1; i >= 0; i--) {
                if (results.get(i)[0].equals(module)) {
                    return JSON.parseObject(results.get(i)[2]);
                }
            }
            return null;
        }
    }

    private Activity activity;
    private GameListener listener;
    private SharedPreferences agreementSp;

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.getInstance().start();
    }

    @Before
    public void initSdk() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // an earlier test's OneID answer, and the env refresh in its callback, are done before the Application changes
        Field client = HttpConnection.class.getDeclaredField("client");
        client.setAccessible(true);
        final Dispatcher http = ((OkHttpClient) client.get(HttpConnection.getInstance())).dispatcher();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return http.runningCallsCount() + http.queuedCallsCount() == 0;
            }
        });
        // a process has one Application; each test has its own, and the analytics part keeps the first test's
        Field app = GSEventManager.class.getDeclaredField("app");
        app.setAccessible(true);
        app.set(null, activity.getApplication());
        listener = new GameListener();
        FENLETIX.getInstance().init(activity, new HashMap<String, Object>(), listener);
        agreementSp = activity.getSharedPreferences("airisdk_shared", Context.MODE_PRIVATE);
        // init fetches the server agreement (version 2; the bundled one is version 1)
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return agreementSp.contains("server_agreement_data");
            }
        });
    }

    @Test
    public void serverAgreementIsFetchedAndStored() {
        JSONObject server = JSON.parseObject(agreementSp.getString("server_agreement_data", ""));
        assertEquals("2", server.getString("server_version"));
        assertEquals("privacy_url", server.getJSONArray("privacy_agreement").getJSONObject(1).getString("id"));
        assertTrue(server.getJSONArray("privacy_agreement").getJSONObject(1).getString("url")
                .startsWith(StubServer.getInstance().getBaseUrl()));
    }

    @Test
    public void acceptStoresStateAndSendsCode29() {
        AgreementDialog dialog = openAgreement("openAgreement");
        assertFalse(FENLETIX.getInstance().callBool("agreement", "getAgreementState", null));

        dialog.findViewById(R.id.btn_accept).performClick();

        assertFalse(dialog.isShowing());
        assertTrue(agreementSp.getBoolean("agreement_state", false));
        assertEquals(29, listener.last("agreement").getIntValue("code"));
        assertTrue(FENLETIX.getInstance().callBool("agreement", "getAgreementState", null));
    }

    @Test
    public void rejectShowsTipsAndKeepsTheDialog() {
        AgreementDialog dialog = openAgreement("openAgreement");

        dialog.findViewById(R.id.btn_reject).performClick();

        assertTrue(ShadowDialog.getLatestDialog() instanceof TipsDialog);
        assertTrue(dialog.isShowing());
        assertFalse(agreementSp.getBoolean("agreement_state", false));
        assertEquals(null, listener.last("agreement"));
    }

    @Test
    public void newerServerVersionAsksAgainUntilAccepted() {
        AgreementDialog dialog = openAgreement("openAgreement");
        assertEquals(activity.getString(R.string.gs_agreement_title_update), title(dialog));
        dialog.findViewById(R.id.btn_accept).performClick();
        assertEquals("2", agreementSp.getString("local_agreement_version", ""));

        // the accepted version is now the local one: the plain agreement is shown, with its links
        dialog = openAgreement("openAgreement");
        assertEquals(activity.getString(R.string.gs_agreement_title), title(dialog));
        // laid out once, the open dialog lets the main looper go idle
        shadowOf(Looper.getMainLooper()).idle();
        Spanned text = (Spanned) ((TextView) dialog.findViewById(R.id.tv_url)).getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[1].onClick(dialog.findViewById(R.id.tv_url));
        assertEquals(StubServer.getInstance().getBaseUrl() + "/privacy/page/privacy_url?v=2",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /** A main host that answers with an error status is asked again on the backup host. */
    @Test
    public void errorStatusFromTheMainHostIsRetriedOnTheBackupHost() throws Exception {
        String backup = StubServer.getInstance().getBaseUrl();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new RetryInterceptor(backup + "/gone", backup)).build();
        Request request = new Request.Builder().url(backup + "/gone/v2/privacy/agreement")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"app_id\":\"10001\"}")).build();
        try (Response response = client.newCall(request).execute()) {
            assertEquals(200, response.code());
            assertEquals(0, JSON.parseObject(response.body().string()).getIntValue("code"));
        }
    }

    @Test
    public void consentToAnOlderVersionIsAskedAgain() {
        // accepted the bundled version 1 before the server had version 2
        agreementSp.edit().putBoolean("agreement_state", true).commit();

        AgreementDialog dialog = openAgreement("checkOpenAgreement");

        assertEquals(activity.getString(R.string.gs_agreement_title_update), title(dialog));
        assertEquals(null, listener.last("agreement"));
    }

    @Test
    public void linksInTheDialogOpenTheAgreementPages() {
        AgreementDialog dialog = openAgreement("openAgreement");
        Spanned text = (Spanned) ((TextView) dialog.findViewById(R.id.tv_url)).getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);

        links[1].onClick(dialog.findViewById(R.id.tv_url));

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(StubServer.getInstance().getBaseUrl() + "/privacy/page/privacy_url?v=2", intent.getDataString());
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void chinaLayoutLinksEveryServerAgreement() {
        AgreementDialog dialog = openAgreement("openAgreement");
        assertEquals("用户协议与隐私政策更新提示", title(dialog));
        // child_url has only a link; game_rules is a custom agreement
        assertEquals("点击阅读《用户协议》《隐私政策》《儿童个人信息保护政策》《第三方信息共享清单》《游戏规则》",
                ((TextView) dialog.findViewById(R.id.tv_url)).getText().toString());
    }

    @Test
    public void checkOpenAgreementAnswersAtOnceOnceAccepted() {
        openAgreement("checkOpenAgreement").findViewById(R.id.btn_accept).performClick();
        Dialog shown = ShadowDialog.getLatestDialog();
        listener.results.clear();

        FENLETIX.getInstance().call("agreement", "checkOpenAgreement", null);

        assertEquals(shown, ShadowDialog.getLatestDialog());
        assertEquals(29, listener.last("agreement").getIntValue("code"));
    }

    @Test
    public void openAgreementTypeOpensThePageWithLanguage() {
        String base = StubServer.getInstance().getBaseUrl();
        assertEquals(base + "/privacy/page/privacy_url?v=2&lang=en", openType(2));
        // 5 and up: the custom agreements in their order
        assertEquals(base + "/privacy/page/game_rules?v=2&lang=en", openType(5));
        // no such agreement: the view-only dialog instead
        assertEquals(null, openType(6));
        AgreementDialog dialog = (AgreementDialog) ShadowDialog.getLatestDialog();
        assertFalse(dialog.findViewById(R.id.btn_reject).isShown());
        // in portrait, accept takes the 300dp width
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.agreement_dp300),
                dialog.findViewById(R.id.btn_accept).getLayoutParams().width);
    }

    @Test
    public void oneIdPairComesFromInitAndServer() throws Exception {
        final String coneid = FENLETIX.getInstance().getOneID().get("coneid");
        assertEquals(16, coneid.length());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return OneId.getInstance(activity).getOneId().containsKey("soneid");
            }
        });
        Map<String, String> oneId = OneId.getInstance(activity).getOneId();
        assertEquals(coneid, oneId.get("coneid"));
        assertEquals(FENLETIX.getInstance().getOneID().get("soneid"), oneId.get("soneid"));
        // the cOneID went to the analytics server once, as event 111
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return countReports(coneid) > 0;
            }
        });
        assertEquals(1, countReports(coneid));
    }

    private AgreementDialog openAgreement(String method) {
        FENLETIX.getInstance().call("agreement", method, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AgreementDialog);
        assertTrue(dialog.isShowing());
        return (AgreementDialog) dialog;
    }

    private String openType(int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        FENLETIX.getInstance().call("agreement", "openAgreementType", params);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    private static String title(AgreementDialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString();
    }

    private static int countReports(String coneid) {
        int count = 0;
        for (JSONObject event : AnalyticsRoutes.getEvents(FENLETIX.getInstance().getCommonAppId())) {
            if ("111".equals(event.getString("$event_id")) && coneid.equals(event.getString("c_oneid"))) {
                count++;
            }
        }
        return count;
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
