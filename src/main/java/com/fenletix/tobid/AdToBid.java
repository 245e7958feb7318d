/*
 * Hooks a rewarded-video ad plugin into the platform. The constructor first registers the ad
 * wrapper class under the "ad" key and then tries to start the ad SDK. The SDK starts right away
 * if a user id is already present. Otherwise a platform listener waits for a successful login
 * callback and starts it then.
 */
package com.fenletix.tobid;

import com.gs.sdk.FENLETIX;
import com.gs.sdk.adapter.AdvertiseAdapter;
import com.gs.sdk.base.OnGSListener;
import com.fenletix.core.util.log.GSLogger;
import com.fenletix.tobid.wrapper.AdToBidWrapper;

/**
 * 看广告获得奖励插件
 *
 */
public class AdToBid extends AdvertiseAdapter {

    /**
     * The wrapper is registered before the SDK start is attempted, so it is in place even when
     * start is deferred until login.
     */
    public AdToBid() {
        super();
        initWrapper();
        delayInitSDK();
        GSLogger.d(TAG, "AdToBid");
    }

    @Override
    public void delayInitSDK() {
        super.delayInitSDK();
        if (isLoggedIn()) {
            GSLogger.d(TAG, "delayInitSDK: already logged in, init ToBid now");
            AdToBidImpl.getInstance().init();
        } else {
            FENLETIX.getInstance().addGSListener(new OnGSListener() {

                @Override
                public void callback(String module, String method, String result) {
                    // The listener is not removed here, so every later login callback calls init
                    // again. Repeated calls do nothing once the SDK is ready or its start is in
                    // flight, because of the guard in startSdkInitIfNeeded.
                    if (MODULE_PLATFORM.equals(module) && METHOD_LOGIN.equals(method) && isLoggedIn()) {
                        GSLogger.d(TAG, "delayInitSDK: login success callback, init ToBid");
                        AdToBidImpl.getInstance().init();
                    }
                }
            });
        }
    }

    private void initWrapper() {
        GSLogger.d(TAG, "initWrapper: ToBid");
        FENLETIX.getInstance().addWrapper("ad", AdToBidWrapper.class.getName());
    }

    private static final String MODULE_PLATFORM = "platform";
    private static final String METHOD_LOGIN = "login";
    private static final String TAG = "FENLETIX-Ad-AdToBid";

    /**
     * A user counts as logged in only with a non-null login result and a non-empty user id. That
     * same id is attached to every ad request.
     */
    private boolean isLoggedIn() {
        return FENLETIX.getInstance().getUtResult() != null
                && FENLETIX.getInstance().getUtResult().getUserId() != null
                && !FENLETIX.getInstance().getUtResult().getUserId().isEmpty();
    }
}
