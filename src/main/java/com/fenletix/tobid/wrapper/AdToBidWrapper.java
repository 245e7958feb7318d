package com.fenletix.tobid.wrapper;

import android.text.TextUtils;

import com.fenletix.advertising.control.base.AdBaseConfig;
import com.fenletix.core.util.log.GSLogger;
import com.fenletix.tobid.AdToBidImpl;

import java.util.Map;

/**
 * "ad" wrapper of the ToBid plugin. It acts only on calls that AdControlWrapper has tagged with
 * the ToBid platform (ad_platform 11003) and unit (ad_media_code_id); results go back through
 * AdCallbackUtils.
 */
public class AdToBidWrapper {

    private static final String TAG = "FENLETIX-Ad-ToBidWrapper";
    private static final String AD_PLATFORM_TOBID = "11003";

    public AdToBidWrapper() {
    }

    public void preLoad(Map<String, String> tmpData) {
        if (!isToBid(tmpData)) {
            return;
        }
        GSLogger.d(TAG, "preLoad: " + tmpData.get("ad_media_code_id"));
        AdToBidImpl.getInstance().preLoad(getAdConfig(tmpData));
    }

    public void show(Map<String, String> tmpData) {
        if (!isToBid(tmpData)) {
            return;
        }
        GSLogger.d(TAG, "show: " + tmpData.get("ad_media_code_id"));
        AdToBidImpl.getInstance().showVideoAd(getAdConfig(tmpData), tmpData);
    }

    private boolean isToBid(Map<String, String> tmpData) {
        return tmpData != null && AD_PLATFORM_TOBID.equals(tmpData.get("ad_platform"));
    }

    private AdBaseConfig getAdConfig(Map<String, String> tmpData) {
        AdBaseConfig config = new AdBaseConfig().setAdCodeId(tmpData.get("ad_media_code_id"));
        String timeOut = tmpData.get("preLoadTimeOut");
        if (!TextUtils.isEmpty(timeOut) && TextUtils.isDigitsOnly(timeOut)) {
            config.setLoadTimeOut(Integer.parseInt(timeOut));
        }
        return config;
    }
}
