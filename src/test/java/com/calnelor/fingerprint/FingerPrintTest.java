package com.calnelor.fingerprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import com.calnelor.fingerprint.utils.Host;
import com.gs.stub.server.FingerRoutes;
import com.gs.stub.server.StubServer;

import net.lanmelix.FingerConfig;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import app.fingerprint.collect.DeviceInfoReporter;
import okhttp3.Dispatcher;

@RunWith(RobolectricTestRunner.class)
public class FingerPrintTest {

    /** The game's listener: keeps the last token. */
    static class Listener implements IFingerListener {
        volatile String token;
        int calls;

        @Override
        public void onFingerDevice(String token) {
            assertTrue(Looper.myLooper() == Looper.getMainLooper());
            this.token = token;
            calls++;
        }
    }

    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.getInstance().start();
        Host.setHost("http://127.0.0.1:" + System.getProperty("stub.port") + "/");
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // each test is a fresh process: no singleton kept from the last one
        Field instance = FingerPrint.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // a device has a sticky battery broadcast
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 40).putExtra("scale", 100));
        FingerConfig.token = "";
        FingerConfig.logId = "";
        FingerConfig.account = "";
        app.getSharedPreferences("ykrisk", 0).edit().clear().commit();
    }

    /** Runs the main looper until the listener has been told (or 10 s pass). */
    private static void waitForToken(Listener listener, int calls) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (listener.calls < calls && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(calls, listener.calls);
    }

    @Test
    public void initReportsTheDeviceAndKeepsTheToken() throws Exception {
        Listener listener = new Listener();
        FingerPrint.getInstance(app).init("fp-app-key", "fp-secret", listener);
        waitForToken(listener, 1);

        assertTrue(listener.token.startsWith("fp"));
        assertEquals(listener.token, FingerPrint.getInstance(app).getToken());
        assertEquals(listener.token, app.getSharedPreferences("ykrisk", 0).getString("yid", ""));
        assertTrue(FingerPrint.getInstance(app).getLogId().length() > 0);
    }

    @Test
    public void resendAndAccountKeepTheDeviceTokenWithNewLogs() throws Exception {
        Listener listener = new Listener();
        FingerPrint fingerPrint = FingerPrint.getInstance(app);
        fingerPrint.init("fp-app-key", "fp-secret", listener);
        waitForToken(listener, 1);
        String token = listener.token;
        String firstLog = fingerPrint.getLogId();

        fingerPrint.sendSafeData();
        waitForToken(listener, 2);
        assertEquals(token, listener.token);
        String secondLog = fingerPrint.getLogId();
        assertNotEquals(firstLog, secondLog);

        fingerPrint.setAccout("player-7");
        waitForToken(listener, 3);
        assertEquals(token, listener.token);
        assertNotEquals(secondLog, fingerPrint.getLogId());
        assertEquals("player-7", FingerRoutes.lastAccount);

        // after a restart the token comes from the preferences
        FingerConfig.token = "";
        assertEquals(token, fingerPrint.getToken());
    }

    @Test
    public void unreadableReportIsRefusedAndChangesNothing() throws Exception {
        Listener listener = new Listener();
        DeviceInfoReporter reporter = new DeviceInfoReporter(app);
        reporter.listener = listener;
        FingerConfig.token = "earlier-token";
        FingerConfig.logId = "earlier-log";

        Message message = reporter.handler.obtainMessage(1, "not a device report");
        reporter.handler.handleMessage(message);
        Dispatcher dispatcher = network.ProtoMessage.sender.client.dispatcher();
        long end = System.currentTimeMillis() + 10000;
        while (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, listener.calls);
        assertNull(listener.token);
        assertEquals("earlier-token", FingerConfig.token);
        assertEquals("earlier-log", FingerConfig.logId);
        assertEquals("", app.getSharedPreferences("ykrisk", 0).getString("yid", ""));
    }
}
