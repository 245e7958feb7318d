/*
 * Fetches the ad configuration once environment setup finishes, caches the raw JSON in local
 * preferences and reports each stage through AdLoadUtils. The constructor registers the wrapper
 * and processor under "ad", then starts GSUtils setup; its success callback fetches at most once
 * per instance. A failed request goes to getDataAgain for timed retries, and a success resets the
 * retry count and passes the body to parseAdData, which saves it and then calls delayInitSDK.
 */
package com.fenletix.advertising.control;

import android.os.Handler;
import android.text.TextUtils;

import com.gs.sdk.FENLETIX;
import com.gs.sdk.adapter.AdvertiseAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.fenletix.advertising.control.base.AdActionReportParams;
import com.fenletix.advertising.control.base.AdLoadUtils;
import com.fenletix.advertising.control.base.AdMagicReportParams;
import com.fenletix.advertising.control.net.AdHttpHelper;
import com.fenletix.advertising.control.net.NetCallBack;
import com.fenletix.advertising.control.wrapper.AdControlProcessor;
import com.fenletix.advertising.control.wrapper.AdControlWrapper;
import com.fenletix.core.util.GSUtils;
import com.fenletix.core.util.env.utils.callback.EnvCallback;
import com.fenletix.core.util.log.GSLogger;
import com.fenletix.core.util.sp.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class AdvertisingControl extends AdvertiseAdapter {

    private String TAG = "FENLETIX-Ad-Control";
    /**
     * Counts fetch attempts: starts at 1, goes up with each scheduled retry and goes back to 1 on
     * success.
     */
    private int times = 1;
    /**
     * Stops a second environment onSuccess from starting another fetch.
     */
    private boolean isGetData = false;

    public AdvertisingControl() {
        GSLogger.d( TAG, "AdvertisingControl: 构造");

        // Registered before environment setup starts, so the wrapper and processor exist before
        // any config fetch.
        initWrapper();
        initWrapProcessor();

        // 初始化环境参数工具类
        GSUtils.getInstance().initWithActivity(FENLETIX.getInstance().getContext(),
                new EnvCallback() {
                    @Override
                    public void onSuccess() {
                        if (!isGetData) {
                            getAdData();
                            isGetData = true;
                        }
                    }
                });
    }


    @Override
    public void delayInitSDK() {
        // Called by parseAdData after the config is saved; beyond the superclass behaviour it only
        // logs.
        super.delayInitSDK();
        GSLogger.d(TAG, "delayInitSDK: ");
    }

    /**
     * 拉取配置数据
     */
    private void getAdData() {
        GSLogger.d(TAG,  "开始获取广告配置数据");
        // Sent before each request, including retries, so every attempt is reported.
        AdLoadUtils.sendAdMagicData(101,
                new AdMagicReportParams(),
                AdConstants.DEFAULT_SUCCESS,
                "成功");
        AdLoadUtils.sendAction(new AdActionReportParams().setStatus("start"),
                "0", "广告配置初始化", "event_ad_config_init");

        AdHttpHelper.getInstance().post(new NetCallBack() {
            @Override
            public void onFail(int code, String info) {
                GSLogger.d(TAG,"获取Ad 数据失败：" + code + " , msg: " + info);
                AdLoadUtils.sendAdMagicData(102,
                        new AdMagicReportParams(), AdConstants.DEFAULT_FAILED, "fail");
                AdLoadUtils.sendAction(new AdActionReportParams().setStatus("failed")
                        .setErrorCode(info),
                        "0",
                        "广告配置拉取失败", "event_ad_config_result");
                // Whether a retry happens depends on the cached config and the counter, not on
                // this failure alone.
                getDataAgain();
            }

            @Override
            public void onSuccess(String response) {
                // Resets the counter so a later failure gets a fresh set of three retries.
                times = 1;
                // The success action below is sent even when parsing returns early.
                parseAdData(response);
                AdLoadUtils.sendAction(new AdActionReportParams().setStatus("success"),
                        "0",
                        "广告配置拉取成功", "event_ad_config_result");
            }
        });
    }

    /**
     * 当自动拉去广告数据时，需要循环拉取
     */
    private void getDataAgain() {
        /**
         * 在拉取请求时，通过判断本地的 sp 是否有缓存，来判断拉取是否成功，本地无数据时就继续拉取
         * 重试3次后依然失败，就不再拉取
         */
        String cache = SpUtils.getInstance().getString(FENLETIX.getInstance().getContext(),
                AdConstants.AD_SP_NAME, AdConstants.AD_SP_CONFIG, "");
        // If an earlier run left cached config, a failure schedules no retry. Otherwise times goes
        // 1→2→3→4 over three retries, and the fourth failure stops the cycle.
        if (TextUtils.isEmpty(cache)) {
            if (times < 4) {
                times++;
                // 5 秒后继续拉取数据
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getAdData();
                    }
                }, 5000);
            }
        }
    }

    /**
     * 解析服务器数据对象，并获取 bizId 字段的值数组
     * @param json 服务器返回的广告配置数据
     */
    private void parseAdData(String json) {
        // An empty body returns here with nothing reported or saved, and delayInitSDK is not
        // called.
        if (TextUtils.isEmpty(json)) {
            GSLogger.d(TAG, "parseAdData: adNewData数据为空");
            return;
        }
        AdControlModel adCModel;
        try {
            // Any JsonParseException, including malformed syntax, is handled like a null result.
            adCModel = new Gson().fromJson(json, AdControlModel.class);
        } catch (JsonParseException e) {
            adCModel = null;
        }
        if (adCModel == null) {
            GSLogger.d(TAG, "parseAdData: 数据解析失败");
            AdLoadUtils.sendAdMagicData(102,
                    new AdMagicReportParams(), AdConstants.DEFAULT_FAILED, "fail");
            return;
        }
        List<AdControlModel.AdInfo> bizIdList = adCModel.getList();
        List<String> bidId = new ArrayList<>();
        // A missing list stops here, without saving the JSON or calling delayInitSDK.
        if (bizIdList == null) {
            GSLogger.d(TAG, "bizIdList数据为空");
            return;
        }
        for (int i = 0; i < bizIdList.size(); i++) {
            // For example, ids 7 and null give ["7","null"], and that JSON text is reported as the
            // platform ad ids.
            bidId.add(String.valueOf(bizIdList.get(i).getBiz_id()));
        }
        String bidIdstr = new Gson().toJson(bidId);
        AdLoadUtils.sendAdMagicData(102,
                new AdMagicReportParams().setPlatformAdIds(bidIdstr),
                AdConstants.DEFAULT_SUCCESS, "success");
        // 将广告数据存入SP
        String cacheAdData = SpUtils.getInstance().getString(FENLETIX.getInstance().getContext(),
                AdConstants.AD_SP_NAME, AdConstants.AD_SP_CONFIG, "");
        // 判断缓存数据是否为空，如果为空就保存,不为空时且新返回数据和缓存不一致也保存新数据
        if ((TextUtils.isEmpty(cacheAdData) || !TextUtils.equals(cacheAdData, json))) {
            // Written whenever the cache is empty or differs from the new body, so an identical
            // response skips the write.
            SpUtils.getInstance().saveStringWithApply(FENLETIX.getInstance().getContext(), AdConstants.AD_SP_NAME, AdConstants.AD_SP_CONFIG, json);
        }
        //获取数据保存完毕后
        delayInitSDK();
    }

    private void initWrapper() {
        FENLETIX.getInstance().addWrapper("ad",
                AdControlWrapper.class.getName());
    }

    private void initWrapProcessor() {
        FENLETIX.getInstance().addProcessorForMethod("ad"
                , new AdControlProcessor());
    }

}
