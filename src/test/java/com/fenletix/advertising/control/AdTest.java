package com.fenletix.advertising.control;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenletix.advertising.control.net.AdHttpHelper;
import com.fenletix.advertising.control.net.NetCallBack;
import com.fenletix.core.util.pack.PackUtils;
import com.fenletix.core.util.sp.SpUtils;
import com.fenletix.tobid.AdToBidImpl;
import com.gs.sdk.FENLETIX;
import com.gs.sdk.base.OnGSListener;
import com.gs.sdk.plugin.PluginFactory;
import com.gs.stub.server.StubServer;
import com.windmill.sdk.WindMillAd;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Ads from the game's calls: config fetched at start, ToBid (WindMill stand-in) preload, show, hasAd.
 */
@RunWith(RobolectricTestRunner.class)
public class AdTest {

    /** "method code" of each "ad" result the game hears, in order */
    private final List<String> results = Collections.synchronizedList(new ArrayList<String>());
    private final List<JSONObject> bodies = Collections.synchronizedList(new ArrayList<JSONObject>());
    private Activity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.getInstance().start();
    }

    @Before
    public void startGame() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        setNetwork(true);
        // a fresh start: the loader creates the configured plugins again
        Field instances = PluginFactory.class.getDeclaredField("instances");
        instances.setAccessible(true);
        ((Map<?, ?>) instances.get(PluginFactory.getInstance())).clear();
        // and ToBid keeps no load, show or queued request of an earlier test (their events were dropped with the looper)
        AdToBidImpl.getInstance().recycle();
        FENLETIX.getInstance().init(activity, new HashMap<String, Object>(), new OnGSListener() {
            @Override
            public void callback(String module, String method, String result) {
                if ("ad".equals(module)) {
                    JSONObject body = JSON.parseObject(result);
                    results.add(method + " " + body.getIntValue("code"));
                    bodies.add(body);
                }
            }
        });
    }

    @Test
    public void startFetchesConfigAndStartsToBidAfterLogin() {
        waitForConfig();
        assertTrue(config(), config().contains("\"biz_id\":1001"));

        // the channel reports a login: ToBid starts (the WindMill stand-in answers a moment later)
        FENLETIX.getInstance().onSuccessListenerResult(0, "method_auth_user", "{\"ticket\":\"t-ad\",\"userId\":\"u-ad\"}");
        for (int i = 0; i < 100 && !WindMillAd.sharedAds().isInit(); i++) {
            idleAndSleep();
        }
        assertTrue(WindMillAd.sharedAds().isInit());
    }

    @Test
    public void preLoadAnswersLoaded() {
        waitForConfig();
        FENLETIX.getInstance().call("ad", "preLoad", params("adPlacementId", "1001", "preLoadTimeOut", "5"));
        waitForResults(1);
        assertEquals(Arrays.asList("preLoad 1"), results);
    }

    @Test
    public void preLoadOfUnitWithoutFillFails() {
        waitForConfig();
        FENLETIX.getInstance().call("ad", "preLoad", params("adPlacementId", "1002", "preLoadTimeOut", "5"));
        waitForResults(1);
        assertEquals(Arrays.asList("preLoad 10035"), results);
    }

    @Test
    public void showPlaysAndRewards() {
        waitForConfig();
        FENLETIX.getInstance().call("ad", "preLoad", params("adPlacementId", "1001", "preLoadTimeOut", "5"));
        waitForResults(1);
        FENLETIX.getInstance().call("ad", "show", params("adPlacementId", "1001", "adScene", "level_end",
                "adSid", "s-7", "adReward", "gold"));
        waitForResults(6);
        assertEquals(Arrays.asList("preLoad 1", "show 2", "show 0", "show 6", "show 5", "show 3"), results);
        JSONObject reward = bodies.get(2).getJSONObject("data");
        assertEquals("level_end", reward.getString("adScene"));
        assertEquals("s-7", reward.getString("adSid"));
        assertEquals("tobid_reward_1001", reward.getString("ad_media_code_id"));
    }

    @Test
    public void showWithoutNetworkFailsWithToast() {
        setNetwork(false);
        FENLETIX.getInstance().call("ad", "show", params("adPlacementId", "1001"));
        assertEquals(Arrays.asList("show 10035"), results);
        assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hasAdAnswersTheCallersType() {
        assertTrue(FENLETIX.getInstance().callBool("ad", "hasAd", params("type", "1")));
        assertFalse(FENLETIX.getInstance().callBool("ad", "hasAd", params("type", "0")));
    }

    @Test
    public void configRequestWithBadSignIsRefused() {
        final List<String> answers = new ArrayList<String>();
        NetCallBack callBack = new NetCallBack() {
            @Override
            public void onSuccess(String data) {
                answers.add("ok");
            }

            @Override
            public void onFail(int code, String msg) {
                answers.add(code + " " + msg);
            }
        };
        JSONObject config = PackUtils.getInstance().getConfig();
        String appKey = config.getString("appKey");
        config.put("appKey", "not-the-app-key");
        try {
            AdHttpHelper.getInstance().post(callBack);
            waitFor(answers, 1);
        } finally {
            config.put("appKey", appKey);
        }
        assertEquals(Arrays.asList("1002 sign error"), answers);
    }

    private void waitForConfig() {
        for (int i = 0; i < 100 && config().isEmpty(); i++) {
            idleAndSleep();
        }
    }

    private String config() {
        return SpUtils.getInstance().getString(activity, AdConstants.AD_SP_NAME, AdConstants.AD_SP_CONFIG, "");
    }

    private void waitForResults(int count) {
        waitFor(results, count);
    }

    private void waitFor(List<?> list, int count) {
        for (int i = 0; i < 100 && list.size() < count; i++) {
            idleAndSleep();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void idleAndSleep() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void setNetwork(boolean validated) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (validated) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
    }

    private static Map<String, Object> params(String... keyValues) {
        Map<String, Object> map = new HashMap<String, Object>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }
}
