// Stand-in for the WindMill (ToBid) ad SDK: start-up, and the placements stubs/windmill.properties gives each app id.
package com.windmill.sdk;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Properties;

public class WindMillAd {
    private static final String PLACEMENTS_FILE = "stubs/windmill.properties";
    private static final long INIT_MILLIS = 20;
    private static final WindMillAd sInstance = new WindMillAd();
    private static String sUserId = "";

    private volatile boolean init;
    private volatile String appId = "";
    private boolean adult;
    private boolean personalized;
    private WindMillConsentStatus consentStatus = WindMillConsentStatus.UNKNOWN;

    public interface WindMillAdInitListener {
        void onInitSuccess();

        void onInitFailed(int code, String msg);
    }

    public static WindMillAd sharedAds() {
        return sInstance;
    }

    public static void setUserId(String userId) {
        sUserId = userId;
    }

    public boolean isInit() {
        return init;
    }

    public void setAdult(boolean adult) {
        this.adult = adult;
    }

    public void setPersonalizedAdvertisingOn(boolean on) {
        this.personalized = on;
    }

    public void setUserGDPRConsentStatus(WindMillConsentStatus status) {
        this.consentStatus = status;
    }

    /** Init succeeds for any app id; like a real start it finishes a moment later, on a worker thread. */
    public void startWithAppId(Context context, final String appId, final WindMillAdInitListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(INIT_MILLIS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                WindMillAd.this.appId = appId;
                init = true;
                if (listener != null) {
                    listener.onInitSuccess();
                }
            }
        }, "windmill-init").start();
    }

    /** True when the started app id has this placement in stubs/windmill.properties. */
    public boolean hasPlacement(String placementId) {
        if (!init || placementId == null) {
            return false;
        }
        Properties placements = new Properties();
        File file = new File(System.getProperty("user.dir"), PLACEMENTS_FILE);
        try (InputStream in = new FileInputStream(file)) {
            placements.load(in);
        } catch (Exception e) {
            return false;
        }
        String list = placements.getProperty(appId, "");
        return Arrays.asList(list.replace(" ", "").split(",")).contains(placementId);
    }
}
