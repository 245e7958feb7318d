package com.calnelor.jiagu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.calnelor.fingerprint.FingerPrint;
import com.calnelor.fingerprint.utils.Host;
import com.calnelor.jiagu.service.DataCollectService;
import com.google.protobuf.ByteString;
import com.google.protobuf.DynamicMessage;
import com.gs.stub.server.RiskRoutes;
import com.gs.stub.server.StubServer;

import net.lanmelix.FingerConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.proto.PayloadMessage;
import app.proto.RiskEnvelopeBuilder;
import app.proto.RiskProto;
import common.YkConfig;

@RunWith(RobolectricTestRunner.class)
public class YkSafeUtilsTest {

    /** The game's listeners: keep what they were told. */
    static class Listener implements IDeviceListener, IFingerTagListener {
        volatile String token;
        volatile String tags;

        @Override
        public void onDeviceData(String token) {
            assertTrue(Looper.myLooper() == Looper.getMainLooper());
            this.token = token;
        }

        @Override
        public void onRiskControlData(String data) {
            this.tags = data;
        }
    }

    private Application app;
    private ServiceController<DataCollectService> service;

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.getInstance().start();
        Host.setHost(StubServer.getInstance().getBaseUrl() + "/");
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // each test is a fresh process: no singleton or token kept from the last one
        for (Class<?> cls : new Class<?>[]{YkSafeUtils.class, FingerPrint.class}) {
            Field instance = cls.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        FingerConfig.token = "";
        FingerConfig.logId = "";
        YkConfig.token = "";
        app.getSharedPreferences("ykrisk", 0).edit().clear().commit();
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 40).putExtra("scale", 100));
        // what the system does for the manifest's service: create it and hand its binder to bindService
        service = Robolectric.buildService(DataCollectService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DataCollectService.class),
                service.get().onBind(new Intent(app, DataCollectService.class)));
    }

    @After
    public void tearDown() {
        service.destroy();
    }

    /** Runs the main looper until the check holds (or 15 s pass). */
    private static void waitFor(String what, Check check) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!check.done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(what, check.done());
    }

    interface Check {
        boolean done();
    }

    /** The game's start: init, then the device token. */
    private Listener init() throws Exception {
        final Listener listener = new Listener();
        YkSafeUtils.getInstance(app).init("risk-app-key", "risk-secret", listener);
        waitFor("device token", new Check() {
            @Override
            public boolean done() {
                return listener.token != null;
            }
        });
        return listener;
    }

    /** The report of one kind (RiskAndroid, JiaguAndroidExt) that the server kept for the token and this run's log id. */
    private DynamicMessage waitForReport(final String token, final String type) throws Exception {
        final String logId = FingerPrint.getInstance(app).getLogId();
        final DynamicMessage[] found = new DynamicMessage[1];
        waitFor(type + " report", new Check() {
            @Override
            public boolean done() {
                List<DynamicMessage> reports = RiskRoutes.getReports(token);
                for (DynamicMessage report : reports) {
                    if (report.getDescriptorForType().getName().equals(type) && logId.equals(field(report, "log_id"))) {
                        found[0] = report;
                    }
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    private static Object field(DynamicMessage message, String name) {
        return message.getField(message.getDescriptorForType().findFieldByName(name));
    }

    @Test
    public void initBindsTheServiceAndGivesTheDeviceToken() throws Exception {
        Listener listener = init();

        assertTrue(listener.token.startsWith("fp"));
        assertEquals(listener.token, YkSafeUtils.getInstance(app).getToken());
        assertEquals(listener.token, FingerPrint.getInstance(app).getToken());
        final DataCollectService bound = YkSafeUtils.getInstance(app).dataCollectService;
        assertTrue(bound == service.get());
        // message 2: the environment flags get filled
        waitFor("environment flags", new Check() {
            @Override
            public boolean done() {
                return bound.collector.state.connection.initialized;
            }
        });
    }

    @Test
    public void destoryUnbindsAndALaterInitBindsAgain() throws Exception {
        Listener first = init();
        YkSafeUtils safeUtils = YkSafeUtils.getInstance(app);
        // the first collector's task is done (it ends by scheduling the periodic scan) before it is released
        waitFor("periodic scan", new Check() {
            @Override
            public boolean done() {
                return service.get().collector.pendingTask != null;
            }
        });

        safeUtils.destory();
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
        assertTrue(safeUtils.dataCollectService == null);
        assertEquals("", safeUtils.getToken());

        Listener second = init();
        assertEquals(first.token, second.token);
        assertTrue(safeUtils.dataCollectService == service.get());
    }

    @Test
    public void environmentReportReachesTheServerUnderTheToken() throws Exception {
        Listener listener = init();

        DynamicMessage report = waitForReport(listener.token, "RiskAndroid");
        assertEquals(0, field(report, "android_is_mtroot_file"));

        // the game may send it again (counted among this run's environment reports: the token is the device's,
        // so the installed-app report and reports of earlier runs may still arrive under it)
        String logId = FingerPrint.getInstance(app).getLogId();
        int before = countReports(listener.token, "RiskAndroid", logId);
        YkSafeUtils.getInstance(app).sendEnvData();
        long end = System.currentTimeMillis() + 15000;
        while (countReports(listener.token, "RiskAndroid", logId) == before && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(before + 1, countReports(listener.token, "RiskAndroid", logId));
    }

    @Test
    public void theReportEnvelopePrintsAndSetsItsFieldsByName() throws Exception {
        PayloadMessage envelope = (PayloadMessage) PayloadMessage.parser.parseFrom(
                InnerUtils.getProtoData(app, ByteString.copyFromUtf8("env")));
        assertTrue(envelope.toString().contains("platform: \"android\""));
        RiskEnvelopeBuilder builder = envelope.toBuilder();
        builder.setField(RiskProto.riskEnvelopeDescriptor.findFieldByName("token"), "t1");
        assertEquals("t1", builder.build().token);
    }

    private static int countReports(String token, String type, String logId) {
        int count = 0;
        for (DynamicMessage report : RiskRoutes.getReports(token)) {
            if (report.getDescriptorForType().getName().equals(type) && logId.equals(field(report, "log_id"))) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void detectedAppRaisesItsFlagInTheEnvironmentReport() throws Exception {
        PackageInfo mt = new PackageInfo();
        mt.packageName = "bin.mt.plus";
        shadowOf(app.getPackageManager()).installPackage(mt);
        Listener listener = init();

        DynamicMessage report = waitForReport(listener.token, "RiskAndroid");
        assertEquals(1, field(report, "android_is_mtroot_file"));
    }

    @Test
    public void installedAppReportListsEachPackageOnceInEveryReport() throws Exception {
        final String token = init().token;
        waitForReport(token, "JiaguAndroidExt");
        // two more runs in the same process, one after the other: each scans and reports again
        for (int run = 0; run < 2; run++) {
            final int before = ext(token).size();
            init();
            waitFor("app report", new Check() {
                @Override
                public boolean done() {
                    return ext(token).size() > before;
                }
            });
        }
        List<DynamicMessage> reports = ext(token);
        List<DynamicMessage> three = reports.subList(reports.size() - 3, reports.size());
        for (DynamicMessage report : three) {
            String[] names = ((String) field(report, "android_package_name")).split(",");
            assertTrue(Arrays.asList(names).contains(app.getPackageName()));
            assertEquals(names.length, new HashSet<String>(Arrays.asList(names)).size());
            assertEquals(field(three.get(0), "android_is_hide_query"), field(report, "android_is_hide_query"));
        }
    }

    /** The installed-app reports (JiaguAndroidExt) the server kept for the token, in arrival order. */
    private static List<DynamicMessage> ext(String token) {
        List<DynamicMessage> ext = new ArrayList<DynamicMessage>();
        for (DynamicMessage report : RiskRoutes.getReports(token)) {
            if (report.getDescriptorForType().getName().equals("JiaguAndroidExt")) {
                ext.add(report);
            }
        }
        return ext;
    }

    @Test
    public void tagDataComesBackFromTheReportsOfTheToken() throws Exception {
        final Listener listener = init();
        waitForReport(listener.token, "RiskAndroid");

        YkSafeUtils.getInstance(app).getFingerTagData(listener.token, listener);
        waitFor("tag answer", new Check() {
            @Override
            public boolean done() {
                return listener.tags != null;
            }
        });
        JSONObject answer = JSONObject.parseObject(listener.tags);
        assertEquals(0, answer.getIntValue("code"));
        assertEquals(listener.token, answer.getJSONObject("data").getString("token"));
    }

    @Test
    public void appSignatureCheckRefusesAndReturnsThePackageAndCertificate() throws Exception {
        byte[] cert = {1, 2, 3, 4};
        PackageInfo self = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        self.signatures = new Signature[]{new Signature(cert)};
        shadowOf(app.getPackageManager()).installPackage(self);
        StringBuilder sha1 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(cert)) {
            sha1.append(sha1.length() == 0 ? "" : ":").append(String.format("%02X", b));
        }

        JSONObject record = JSONObject.parseObject(YkSafeUtils.getInstance(app).getSgsExceptData());
        assertEquals(app.getPackageName(), record.getString("p"));
        assertEquals(sha1.toString(), record.getString("s"));
    }
}
