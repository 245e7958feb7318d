package com.fenletix.client.android.analytics;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenletix.client.android.analytics.common.GSHostBean;
import com.fenletix.client.android.analytics.common.module.GSAnalyticsModule;
import com.fenletix.client.android.analytics.common.thread.GSCorePoolExecutor;
import com.fenletix.client.android.analytics.task.bean.EventCoreBean;
import com.fenletix.client.android.analytics.task.bean.EventNoCoreBean;
import com.fenletix.client.android.analytics.task.helper.GSAnalyticsCoreDBHelper;
import com.fenletix.client.android.analytics.task.helper.GSAnalyticsNoCoreDBHelper;
import com.fenletix.client.android.analytics.task.helper.net.GSAnalyticsCoreNetHelper;
import com.fenletix.client.android.analytics.task.helper.net.GSAnalyticsNoCoreNetHelper;
import com.fenletix.client.android.analytics.task.helper.net.GSAnalyticsRealTimeNetHelper;
import com.fenletix.client.android.analytics.task.services.GSAnalyticsPushService;
import com.fenletix.core.util.env.oneid.OneIdHelper;
import com.fenletix.core.util.env.utils.EnvUtils;
import com.fenletix.core.util.net.HttpConnection;
import com.gs.sdk.FENLETIX;
import com.gs.sdk.base.OnGSListener;
import com.gs.stub.server.AnalyticsRoutes;
import com.gs.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Analytics: events from the game and the SDK, through the DB, to the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class GSAnalyticsTest {

    private static final String APP_ID = "10001";

    private interface Check {
        boolean ok();
    }

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.getInstance().start();
    }

    @Before
    public void initSdk() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FENLETIX.getInstance().init(activity, new HashMap<String, Object>(), new OnGSListener() {
            @Override
            public void callback(String module, String method, String result) {
            }
        });
    }

    /** Lets uploads in flight finish, so no result is left on the looper when the test ends. */
    @After
    public void drainUploads() {
        waitFor(new Check() {
            @Override
            public boolean ok() {
                return !GSAnalyticsCoreNetHelper.getIsLoading() && !GSAnalyticsNoCoreNetHelper.getIsLoading()
                        && !GSAnalyticsRealTimeNetHelper.getIsLoading();
            }
        });
    }

    /** Init started the part (hosts from the config); events from before init are replayed. */
    @Test
    public void startReplaysEventsTrackedBeforeInit() {
        assertTrue(GSEventManager.hasInit);
        assertTrue(GSAnalyticsEvent.getInstance().isInitSuccess());
        assertEquals(StubServer.getInstance().getBaseUrl() + "/android/" + APP_ID,
                GSAnalyticsEventManager.getInstance().getHostBean().getCoreHost());

        String event = marker();
        GSAnalyticsEvent.getInstance().setInitSuccess(false);
        try {
            track(event, "before init", null);
            flushEvents();
            assertFalse(inCoreDb(event));
        } finally {
            GSAnalyticsEvent.getInstance().setInitSuccess(true);
        }
        uploadCore(event);
    }

    /** call("analytics", "track") → plugin → DB → POST /android/{appId}; the row leaves the DB. */
    @Test
    public void gameEventReachesServer() {
        String event = marker();
        track(event, "level done", "{\"level\":\"3\"}");
        JSONObject sent = uploadCore(event);
        assertEquals("level done", sent.getString("$event_name"));
        assertEquals("3", sent.getJSONObject("$params").getString("level"));
        assertEquals(FENLETIX.getInstance().getDeviceId(), sent.getString("device_id"));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), sent.getString("app_package_name"));
    }

    /** Numbers in the game's extra reach the plugin as text: a third-party event with a numeric start time is sent. */
    @Test
    public void thirdPartyEventWithNumbersInItsExtraIsSent() {
        final String event = marker();
        track("event_from_third", "from a partner", "{\"eventId\":\"" + event + "\",\"$start_time\":1700000000000}");
        waitFor(new Check() {
            @Override
            public boolean ok() {
                flushEvents();
                GSAnalyticsPushService.getSingleInstance().excuteNoCorePushEvent();
                return serverEvent(event) != null;
            }
        });
        assertEquals("1700000000000", serverEvent(event).getString("$start_time"));
    }

    /** A role report sends 103 with the role; each upload adds a 199 event, sent as no-core. */
    @Test
    public void sdkSendsRoleAndRequestEvents() {
        final String roleId = marker();
        Map<String, Object> role = new HashMap<String, Object>();
        role.put("serverId", "7");
        role.put("roleId", roleId);
        role.put("roleName", "Hero");
        role.put("roleLevel", "5");
        FENLETIX.getInstance().call("platform", "createRole", role);

        final JSONObject[] created = new JSONObject[1];
        waitFor(new Check() {
            @Override
            public boolean ok() {
                GSAnalyticsPushService.getSingleInstance().excutePushEvent();
                for (JSONObject e : AnalyticsRoutes.getEvents(APP_ID)) {
                    if ("103".equals(e.getString("$event_id")) && roleId.equals(e.getString("$role_id"))) {
                        created[0] = e;
                    }
                }
                return created[0] != null;
            }
        });
        assertEquals("7", created[0].getString("$server"));
        assertEquals("5", created[0].getString("$user_lev"));

        final int before = count199();
        waitFor(new Check() {
            @Override
            public boolean ok() {
                GSAnalyticsPushService.getSingleInstance().excuteNoCorePushEvent();
                return count199() > before;
            }
        });
        JSONObject tracking = JSON.parseObject(FENLETIX.getInstance().callString("analytics", "getTrackingInfo", null));
        assertEquals(FENLETIX.getInstance().getDeviceId(), tracking.getString("device_id"));
    }

    /** A non-zero result keeps the rows (and is reported as a 199 event with status 1). */
    @Test
    public void refusedUploadKeepsRows() {
        GSHostBean hosts = GSAnalyticsEventManager.getInstance().getHostBean();
        final String refusingUrl = StubServer.getInstance().getBaseUrl() + "/android/";
        GSHostBean refusing = new GSHostBean();
        refusing.setCoreHost(refusingUrl);
        refusing.setNoCoreHost(hosts.getNoCoreHost());
        String event = marker();
        try {
            GSAnalyticsEventManager.getInstance().setHostBean(refusing);
            track(event, "refused", null);
            flushEvents();
            assertTrue(inCoreDb(event));
            waitFor(new Check() {
                @Override
                public boolean ok() {
                    GSAnalyticsPushService.getSingleInstance().excutePushEvent();
                    flushEvents();
                    for (EventNoCoreBean bean : GSAnalyticsNoCoreDBHelper.getEventListByLimit(0, 10000)) {
                        JSONObject e = JSON.parseObject(bean.getEvent());
                        if (refusingUrl.equals(e.getString("$request_location")) && "1".equals(e.getString("$response_status"))) {
                            return true;
                        }
                    }
                    return false;
                }
            });
            assertTrue(inCoreDb(event));
        } finally {
            GSAnalyticsEventManager.getInstance().setHostBean(hosts);
        }
        uploadCore(event);
    }

    /** An answer that is not JSON (a web page, as a captive portal gives) is a failed upload: the rows stay. */
    @Test
    public void uploadAnsweredByAWebPageKeepsRows() {
        GSHostBean hosts = GSAnalyticsEventManager.getInstance().getHostBean();
        GSHostBean page = new GSHostBean();
        page.setCoreHost(StubServer.getInstance().getBaseUrl() + "/privacy/page/");
        page.setNoCoreHost(hosts.getNoCoreHost());
        String event = marker();
        try {
            GSAnalyticsEventManager.getInstance().setHostBean(page);
            track(event, "answered by a page", null);
            flushEvents();
            drainUploads();
            GSAnalyticsPushService.getSingleInstance().excutePushEvent();
            assertTrue(GSAnalyticsCoreNetHelper.getIsLoading());
            drainUploads();
            assertTrue(inCoreDb(event));
        } finally {
            GSAnalyticsEventManager.getInstance().setHostBean(hosts);
        }
        uploadCore(event);
    }

    /** The same event within 500 ms is stored once; after the window it is stored again. */
    @Test
    public void sameEventWithin500msIsStoredOnce() throws Exception {
        String event = marker();
        String start = String.valueOf(System.currentTimeMillis());
        Map<String, String> params = new HashMap<String, String>();
        params.put("k", "v");
        GSAnalyticsEvent.getInstance().coreEvent(event, "dup", start, null, params);
        GSAnalyticsEvent.getInstance().coreEvent(event, "dup", start, null, params);
        flushEvents();
        assertEquals(1, coreRows(event));

        Thread.sleep(600);
        GSAnalyticsEvent.getInstance().coreEvent(event, "dup", start, null, params);
        flushEvents();
        assertEquals(2, coreRows(event));
    }

    /** A new sOneID arrives after the first events (their common fields were taken before it); later events carry it. */
    @Test
    public void eventsAfterANewSOneIdCarryIt() throws Exception {
        // a process has one Application; each test has its own, and the part keeps the first test's
        Field app = GSEventManager.class.getDeclaredField("app");
        app.setAccessible(true);
        app.set(null, RuntimeEnvironment.getApplication());
        final SharedPreferences oneId = RuntimeEnvironment.getApplication().getSharedPreferences("oneId", 0);
        Field client = HttpConnection.class.getDeclaredField("client");
        client.setAccessible(true);
        final Dispatcher http = ((OkHttpClient) client.get(HttpConnection.getInstance())).dispatcher();
        // each wait: the sOneID is saved, and the refresh that follows it in the response's callback is done
        waitFor(new Check() {
            @Override
            public boolean ok() {
                return !oneId.getString("soneid", "").isEmpty() && http.runningCallsCount() + http.queuedCallsCount() == 0;
            }
        });
        final String old = oneId.getString("soneid", "");
        // the device's android id changed (where a re-collect reads it): the OneID part asks the server again
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, marker());
        EnvUtils.getInstance().refreshEnvInfo(RuntimeEnvironment.getApplication(), null);
        OneIdHelper.getInstance().initOneId();
        waitFor(new Check() {
            @Override
            public boolean ok() {
                return !oneId.getString("soneid", old).equals(old) && http.runningCallsCount() + http.queuedCallsCount() == 0;
            }
        });
        String event = marker();
        track(event, "after soneid", null);
        assertEquals(oneId.getString("soneid", ""), uploadCore(event).getString("soneid"));
    }

    /** With the limit at 5 (gs_analytics_max_database_number), 8 events leave the newest 5 rows. */
    @Test
    public void eventTableKeepsTheNewestRowsUpToTheLimit() {
        int limit = GSAnalyticsConstant.MAX_DATABASE_NUMBER;
        new GSEventManager.Builder(RuntimeEnvironment.getApplication()).setMaxDatabaseNumber(5).start();
        try {
            List<String> events = new ArrayList<String>();
            for (int i = 0; i < 8; i++) {
                events.add(marker());
                track(events.get(i), "limit", null);
            }
            flushEvents();
            assertEquals(5, GSAnalyticsCoreDBHelper.getEventRowCount());
            for (int i = 0; i < 8; i++) {
                assertEquals(i >= 3, inCoreDb(events.get(i)));
            }
        } finally {
            new GSEventManager.Builder(RuntimeEnvironment.getApplication()).setMaxDatabaseNumber(limit).start();
        }
    }

    private static String marker() {
        return "t_" + UUID.randomUUID().toString().replace("-", "");
    }

    private static void track(String event, String eventName, String extra) {
        Map<String, Object> args = new HashMap<String, Object>();
        args.put("type", "0");
        args.put("event", event);
        args.put("eventName", eventName);
        if (extra != null) {
            args.put("extra", extra);
        }
        FENLETIX.getInstance().call("analytics", "track", args);
    }

    /** Pushes core events until the server holds the event and the DB no longer does; returns it as sent. */
    private static JSONObject uploadCore(final String event) {
        final JSONObject[] sent = new JSONObject[1];
        waitFor(new Check() {
            @Override
            public boolean ok() {
                flushEvents();
                GSAnalyticsPushService.getSingleInstance().excutePushEvent();
                sent[0] = serverEvent(event);
                return sent[0] != null && !inCoreDb(event);
            }
        });
        assertNotNull(sent[0]);
        return sent[0];
    }

    private static JSONObject serverEvent(String event) {
        for (JSONObject e : AnalyticsRoutes.getEvents(APP_ID)) {
            if (event.equals(e.getString("$event_id"))) {
                return e;
            }
        }
        return null;
    }

    private static boolean inCoreDb(String event) {
        return coreRows(event) > 0;
    }

    private static int coreRows(String event) {
        int n = 0;
        List<EventCoreBean> rows = GSAnalyticsCoreDBHelper.getEventListByLimit(0, 10000);
        for (EventCoreBean bean : rows == null ? new ArrayList<EventCoreBean>() : rows) {
            if (event.equals(JSON.parseObject(bean.getEvent()).getString("$event_id"))) {
                n++;
            }
        }
        return n;
    }

    private static int count199() {
        int n = 0;
        for (JSONObject e : AnalyticsRoutes.getEvents(APP_ID)) {
            if ("199".equals(e.getString("$event_id"))) {
                n++;
            }
        }
        return n;
    }

    /** Waits until the event tasks queued so far have run. */
    private static void flushEvents() {
        final CountDownLatch done = new CountDownLatch(1);
        GSCorePoolExecutor.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                done.countDown();
            }
        });
        try {
            assertTrue(done.await(10, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs the main looper (upload results arrive there) until the check holds; an upload stuck elsewhere clears after 60 s. */
    private static void waitFor(Check check) {
        long end = System.currentTimeMillis() + 75000;
        while (!check.ok()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
