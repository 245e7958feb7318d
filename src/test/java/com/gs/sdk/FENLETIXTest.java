package com.gs.sdk;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenletix.core.util.env.utils.EnvUtils;
import com.fenletix.core.util.pack.HostUtils;
import com.fenletix.core.util.pack.PackUtils;
import com.gs.sdk.base.ISDKListener;
import com.gs.sdk.base.OnGSListener;
import com.gs.sdk.params.RoleParams;
import com.gs.sdk.plugin.GSUser;
import com.gs.sdk.plugin.PluginFactory;
import com.gs.sdk.plugin.api.IAnalytics;
import com.gs.sdk.plugin.check.processor.ValidMethodProcessor;
import com.gs.sdk.plugin.wrapper.processor.WrapperMethodProcessor;
import com.gs.sdk.wrapper.GSWrapperCode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The core as a game uses it: init, dispatch, results, platform calls without login UI.
 */
@RunWith(RobolectricTestRunner.class)
public class FENLETIXTest {

    /** The game's listener: one class, so each init replaces the previous one. */
    public static class Game implements OnGSListener {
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

    /** An analytics plugin named by the test config. */
    public static class TestAnalytics implements IAnalytics {
        // the OneID answer's action event arrives on an HTTP thread
        static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<String>());

        @Override
        public void event(String eventName, Map<String, String> params) {
            EVENTS.add("event:" + eventName);
        }

        @Override
        public void preEvent(String stepId, String stepName) {
            EVENTS.add("pre:" + stepId);
        }

        @Override
        public void levelUp(String level) {
            EVENTS.add("levelUp:" + level);
        }

        @Override
        public void create() {
            EVENTS.add("create");
        }

        @Override
        public void channelEvent(String type, String eventName, Map<String, Object> params) {
            EVENTS.add("action:" + eventName);
        }
    }

    /** A module registered with addWrapper. */
    public static class DemoWrapper {
        static int hits;

        public String echo() {
            return "none";
        }

        public String echo(Map<String, String> params) {
            return "a=" + params.get("a");
        }

        public int count(Map<String, String> params) {
            return params.size();
        }

        public boolean ready() {
            return true;
        }

        public void hit(Map<String, String> params) {
            hits++;
        }
    }

    private Activity activity;
    private Game game;
    private Object savedPlugins;

    @Before
    public void setUp() {
        // the config names only the test's plugins
        JSONObject config = PackUtils.getInstance().getConfig();
        savedPlugins = config.get("plugins");
        JSONArray plugins = new JSONArray();
        JSONObject analytics = new JSONObject();
        analytics.put("type", PluginFactory.TYPE_ANALYTICS);
        analytics.put("name", TestAnalytics.class.getName());
        plugins.add(analytics);
        config.put("plugins", plugins);
        TestAnalytics.EVENTS.clear();

        activity = Robolectric.buildActivity(Activity.class).setup().get();
        game = new Game();
        FENLETIX.getInstance().init(activity, new HashMap<String, Object>(), game);
    }

    @After
    public void tearDown() {
        PackUtils.getInstance().getConfig().put("plugins", savedPlugins);
    }

    private static Map<String, Object> role(String level) {
        Map<String, Object> role = new HashMap<String, Object>();
        role.put("serverId", "12");
        role.put("serverName", "S12");
        role.put("roleId", "r1");
        role.put("roleName", "Hero");
        role.put("roleLevel", level);
        role.put("createTime", "1700000000");
        return role;
    }

    @Test
    public void initWithoutActivityTakesTheShownOne() {
        Activity shown = Robolectric.buildActivity(Activity.class).setup().get();
        FENLETIX.getInstance().init(new HashMap<String, Object>(), game);
        assertSame(shown, FENLETIX.getInstance().getContext());
        assertEquals(18, game.last("platform", "init").getIntValue("code"));
    }

    @Test
    public void initKeepsActivityReadsConfigCreatesPluginsAndReportsInit() {
        assertSame(activity, FENLETIX.getInstance().getContext());
        assertSame(activity.getApplication(), FENLETIX.getInstance().getApp());
        assertEquals("http://127.0.0.1:" + System.getProperty("stub.port"),
                HostUtils.getInstance().getHostParams("fenleTix").getString("domain"));
        assertEquals("10001", FENLETIX.getInstance().getCommonAppId());
        assertFalse(EnvUtils.getInstance().getStringFromEnv("device_id", "").isEmpty());
        assertTrue(PluginFactory.getInstance().initPlugin(PluginFactory.TYPE_ANALYTICS) instanceof TestAnalytics);
        assertEquals(18, game.last("platform", "init").getIntValue("code"));
    }

    @Test
    public void dispatchReachesRegisteredClassesByName() {
        FENLETIX.getInstance().addWrapper("demo", DemoWrapper.class.getName());
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("a", 1);
        DemoWrapper.hits = 0;
        FENLETIX.getInstance().call("demo", "hit", params);
        assertEquals(1, DemoWrapper.hits);
        assertEquals("a=1", FENLETIX.getInstance().callString("demo", "echo", params));
        assertEquals(1, FENLETIX.getInstance().callInt("demo", "count", params));
        assertTrue(FENLETIX.getInstance().callBool("demo", "ready", null));
    }

    @Test
    public void dispatchRules() {
        FENLETIX.getInstance().addWrapper("demo", DemoWrapper.class.getName());
        Map<String, Object> one = new HashMap<String, Object>();
        one.put("a", "x");
        // the check registered for module.method runs; without params the no-argument overload answers
        final List<String> checked = new ArrayList<String>();
        FENLETIX.getInstance().addCheckProcessor("demo", "echo", new ValidMethodProcessor() {
            @Override
            public void checkProcess(String wrapper, String method, String callType, Map<String, Object> params) {
                checked.add(callType);
            }
        });
        assertEquals("none", FENLETIX.getInstance().callString("demo", "echo", new HashMap<String, Object>()));
        assertEquals("[callString]", checked.toString());
        // unknown module
        assertEquals("", FENLETIX.getInstance().callString("nomodule", "echo", one));
        assertEquals(-1001, FENLETIX.getInstance().callInt("nomodule", "count", one));
        assertFalse(FENLETIX.getInstance().callBool("nomodule", "ready", null));
        // empty method
        assertEquals("", FENLETIX.getInstance().callString("demo", "", one));
        FENLETIX.getInstance().call("demo", " ", null);
        // hasSupport names the method to look for
        Map<String, Object> support = new HashMap<String, Object>();
        support.put("method", "logout");
        assertTrue(FENLETIX.getInstance().callBool("platform", "hasSupport", support));
        support.put("method", "noSuchMethod");
        assertFalse(FENLETIX.getInstance().callBool("platform", "hasSupport", support));
    }

    @Test
    public void resultsReachEveryListenerAsEnvelope() {
        final List<String> sdk = new ArrayList<String>();
        FENLETIX.getInstance().setSDKListener(new ISDKListener() {
            @Override
            public void onSuccess(int code, String cmd, Object message) {
                sdk.add(code + ":" + cmd);
            }

            @Override
            public void onFaile(int code, String cmd, String message) {
                sdk.add(code + ":" + cmd);
            }
        });
        FENLETIX.getInstance().addProcessorForMethod("demo_cmd", new WrapperMethodProcessor() {
            @Override
            public void processCode(int pluginId, int code, Map<String, Object> result) {
                result.put("wrapper", "demo");
                result.put("method", "done");
                result.put("code", code == 7 ? GSWrapperCode.SUCCESS : GSWrapperCode.create(code, "bad"));
            }
        });
        FENLETIX.getInstance().onSuccessListenerResult(7, "demo_cmd", "{\"k\":1}");
        JSONObject done = game.last("demo", "done");
        assertEquals(0, done.getIntValue("code"));
        assertEquals(1, done.getJSONObject("data").getIntValue("k"));
        assertTrue(sdk.contains("7:demo_cmd"));
        FENLETIX.getInstance().setSDKListener(null);
    }

    @Test
    public void commandsWithoutProcessorMapToModuleAndMethod() {
        FENLETIX.getInstance().onFailListenerResult(111, "method_login", "用户取消");
        JSONObject login = game.last("platform", "login");
        assertEquals(111, login.getIntValue("code"));
        assertEquals("用户取消", login.getString("message"));

        FENLETIX.getInstance().onSuccessListenerResult(4, "method_logout", "登出账号成功");
        assertEquals(4, game.last("platform", "logout").getIntValue("code"));

        // authorised user → UTResult, then the raw login result
        FENLETIX.getInstance().onSuccessListenerResult(0, "method_auth_user", "{\"ticket\":\"t-9\",\"userAge\":20}");
        assertEquals(0, game.last("platform", "auth_user").getIntValue("code"));
        assertEquals("t-9", game.last("platform", "login").getString("userId"));
        assertEquals("t-9", FENLETIX.getInstance().getUtResult().getUserId());
    }

    @Test
    public void roleReportsReachUploadRoleAndAnalytics() {
        FENLETIX.getInstance().call("platform", "createRole", role("1"));
        RoleParams created = GSUser.getInstance().getRoleParams();
        assertEquals(2, created.getDataType());
        assertEquals("r1", created.getRoleID());
        assertEquals(12L, created.getServerID());
        assertEquals("S12", created.getServerName());
        assertEquals(1700000000L, created.getRoleCreateTime());

        FENLETIX.getInstance().call("platform", "enterGame", role("1"));
        assertEquals(3, GSUser.getInstance().getRoleParams().getDataType());
        FENLETIX.getInstance().call("platform", "levelUp", role("5"));
        RoleParams levelled = GSUser.getInstance().getRoleParams();
        assertEquals(4, levelled.getDataType());
        assertEquals("5", levelled.getRoleLevel());
        FENLETIX.getInstance().call("platform", "updateRole", role("6"));
        assertEquals("6", GSUser.getInstance().getRoleParams().getRoleLevel());

        assertTrue(TestAnalytics.EVENTS.contains("create"));
        assertTrue(TestAnalytics.EVENTS.contains("event:enterGame"));
        assertTrue(TestAnalytics.EVENTS.contains("levelUp:5"));
    }

    @Test
    public void unsupportedPlatformCallsAnswer9999() {
        FENLETIX.getInstance().call("platform", "bindAccount", null);
        assertEquals(9999, game.last("platform", "bind").getIntValue("code"));
        FENLETIX.getInstance().call("platform", "openDeleteAccount", null);
        assertEquals(9999, game.last("platform", "openDeleteAccount").getIntValue("code"));
        Map<String, Object> password = new HashMap<String, Object>();
        password.put("password", "abc");
        FENLETIX.getInstance().call("platform", "genCitationCode", password);
        assertEquals(9999, game.last("platform", "peramble_code").getIntValue("code"));
        Map<String, Object> products = new HashMap<String, Object>();
        products.put("products", "[\"p1\"]");
        FENLETIX.getInstance().call("platform", "queryProductDetails", products);
        assertEquals(9999, game.last("platform", "pay").getIntValue("code"));
        assertFalse(FENLETIX.getInstance().callBool("platform", "hasEvaluateEnable", null));
        FENLETIX.getInstance().call("platform", "showEvaluate", null);
        assertEquals(9999, game.last("platform", "evaluate").getIntValue("code"));
        FENLETIX.getInstance().call("platform", "getAccountInfo", null);
        assertEquals(9999, game.last("platform", "getAccountInfo").getIntValue("code"));
    }

    @Test
    public void deviceInfoAnswersTheDeviceIdWithTheGamesKeys() {
        String deviceId = FENLETIX.getInstance().getDeviceId();
        assertFalse(deviceId.isEmpty());
        assertEquals(deviceId, JSON.parseObject(FENLETIX.getInstance().callString("platform", "getDeviceInfo", null)).getString("device_id"));
        Map<String, Object> own = new HashMap<String, Object>();
        own.put("channel", "c1");
        JSONObject info = JSON.parseObject(FENLETIX.getInstance().callString("platform", "getDeviceInfo", own));
        assertEquals(deviceId, info.getString("device_id"));
        assertEquals("c1", info.getString("channel"));
    }

    @Test
    public void restartAppShowsToast() {
        FENLETIX.getInstance().call("platform", "restartApp", null);
        assertEquals("重启中...", ShadowToast.getTextOfLatestToast());
    }
}
