/*
 * Loads and shows rewarded-video ad units for one ad placement. The placement config is a JSON
 * string kept in shared preferences under "ad_data"/"ad_config" and parsed with Gson, and the
 * entry whose biz id matches is chosen. In mode 1 the code walks the configured platform entries
 * in order, and each entry's unit ids in order. In mode 2 it walks a single unit list. When
 * nothing usable is configured, or every source fails, it uses one platform packaged in the SDK
 * params. Each attempt registers an AdLoadCallback and then calls FENLETIX.call with the unit id,
 * and failure callbacks move on to the next unit and then the next platform. Preload and show
 * share bizId, adMediaId, adPlatformIndex, customizeAdList and the flags, while show also drives a
 * loading overlay, a 2-second repeat guard and a load timeout on the main-thread Handler.
 */
package com.fenletix.advertising.control.wrapper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.gs.sdk.FENLETIX;
import com.google.gson.Gson;
import com.fenletix.advertising.control.AdControlModel;
import com.fenletix.advertising.control.base.AdActionReportParams;
import com.fenletix.advertising.control.base.AdLoadCallback;
import com.fenletix.advertising.control.base.AdLoadUtils;
import com.fenletix.advertising.control.base.AdMagicReportParams;
import com.fenletix.advertising.control.utils.AdCallbackUtils;
import com.fenletix.advertising.control.utils.AdTimeOutLoading;
import com.fenletix.advertising.control.utils.AdUtils;
import com.fenletix.core.util.log.GSLogger;
import com.fenletix.core.util.pack.PackUtils;
import com.fenletix.core.util.sp.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 优先从后台读取广告id，如果读取失败，默认采取本地配置的广告id
 */
public class AdControlWrapper {
    public static final String TAG = "FENLETIX-Ad-ControlWrapper";

    /**
     * Upper limit on how long the loading overlay stays up. It is shorter than the smallest show
     * timeout of 7 seconds, so the overlay is gone about 2 seconds before the load-timeout failure
     * can fire.
     */
    private static final long MAX_LOADING_VISIBLE_MS = 5000L;
    /**
     * Keys read from the packaged SDK params when building local fallback platforms. Each platform
     * needs an app id and a reward unit value. The third platform accepts either of two key pairs,
     * tried in the order listed, and the last also needs an app key.
     */
    private static final String KEY_PANGOLIN_REWARD_ADUNIT_ID = "gs_ad_pangolin_reward_adunit_id";
    private static final String KEY_PANGOLIN_APP_ID = "gs_ad_pangolin_app_id";
    private static final String KEY_GDT_REWARD_ADUNIT_ID = "gs_ad_gdt_reward_adunit_id";
    private static final String KEY_GDT_APP_ID = "gs_ad_gdt_app_id";
    private static final String KEY_TOBID_REWARD_ADUNIT_ID = "gs_ad_tobid_reward_adunit_id";
    private static final String KEY_TOBID_APP_ID = "gs_ad_tobid_app_id";
    private static final String KEY_LEGACY_SIGMOB_REWARD_ADUNIT_ID = "gs_ad_sigmob_reward_adunit_id";
    private static final String KEY_LEGACY_SIGMOB_APP_ID = "gs_ad_sigmob_app_id";
    private static final String KEY_TOPON_REWARD_ADUNIT_ID = "gs_topon_reward_adunit_id";
    private static final String KEY_TOPON_APP_ID = "gs_topon_app_id";
    private static final String KEY_TOPON_APP_KEY = "gs_topon_app_key";

    /**
     * 当前广告平台（如腾讯优量汇media_id）
     */
    private String adMediaId = "";
    /**
     * Plugin id of the customize entry being tried; setMediaAdPlugin turns it into adMediaId.
     */
    private Integer adPluginId;
    /**
     * Position in customizeAdList shared by the preload and show chains. Each mode-1 run resets it
     * to 0, and it is incremented when a platform's units run out or a preload fails with code -1.
     */
    private int adPlatformIndex = 0;
    /**
     * 当前平台下的adUnitId组件数据
     */
    private List<AdControlModel.AdInfo.CustomizeAdContent> customizeAdList = new ArrayList<>();
    /**
     * Set when a show succeeds and used to compute watch duration on completion or close.
     */
    private long startShowTime;
    /**
     * 预加载开始时间
     */
    private long preLoadStartTime;
    /**
     * 广告加载超时判断时间
     */
    private int showTimeOut = 7;
    /**
     * 判断渲染完成，正在播放的广告
     */
    private boolean isShowVideoEnd = false;
    /**
     * 广告位id
     */
    private String bizId = "";
    /**
     * 预加载成功的广告位bizId，播放后置空。
     */
    private String alreadyPreBizId ="";

    /**
     * Parameters for the current show: a copy of the caller's map plus showTimeOut, ad_platform
     * and ad_media_code_id. It is serialized as the reward payload.
     */
    private Map<String, Object> rewardMap = new HashMap<>();
    /**
     * Parameters for preloading. It is never cleared, so keys from earlier preLoad calls stay
     * unless a later call overwrites them.
     */
    private Map<String, Object> preloadMap = new HashMap<>();
    /**
     * 广告模式：1 自定义广告组件，2 TopOn
     */
    private Integer adMode = 0;
    /**
     * Repeat-click gate: show() sets it to false, and a 2-second delayed task sets it back to true
     * on every show, including ones that return early.
     */
    private boolean isCanShowAgain = true;

    /**
     * Set once the show timeout fires, so later -58 failure callbacks for the same show are not
     * sent on top of the timeout failure (code 4).
     */
    private boolean isVideoShowTimeOut = false;
    /**
     * True while the local fallback unit list is being walked for show; exhausting that list ends
     * the chain instead of advancing adPlatformIndex.
     */
    private boolean isLocalFallbackShowActive = false;
    /**
     * Same role as the show flag, but for the preload chain, where exhaustion reports -57.
     */
    private boolean isLocalFallbackPreloadActive = false;

    /**
     * Scene, reward and sid from the last show request, attached to every show report.
     */
    private String gameAdSence = "";
    private String adReward="";
    private String adSid="";
    /**
     * Main-looper handler that owns the loading cap and the show timeout. show() clears all of its
     * pending messages before posting new ones.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Removes the overlay after MAX_LOADING_VISIBLE_MS unless a show has already ended, so a slow
     * load does not block the screen.
     */
    private final Runnable loadingTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (loadingDialog != null && !isShowVideoEnd) {
                GSLogger.d(TAG, "loading timeout: dismiss loading after 5 seconds");
                dissmissLoading();
            }
        }
    };
    /**
     * Overlay view returned by AdTimeOutLoading. It is null when none is showing, and it is
     * cleared before removal so a second dismiss is a no-op.
     */
    private View loadingDialog;
    public AdControlWrapper() {
    }

    /**
     * 判断是否配置广告数据 后台数据中type写 1 则为已配置
     */
    public boolean hasAd(Map<String, String> tmpData) {
        // Returns true only when the map has a "type" entry equal to the string "1"; a null map or
        // any other value gives false.
        boolean result = false;
        if (tmpData != null && tmpData.containsKey("type") && "1".equals(tmpData.get("type"))) {
            result = true;
        }
        return result;
    }


    /**
     * Starts preloading for the placement in tmpData["adPlacementId"], falling back to the SDK
     * param GS_biz_Id (default "-1"). The outcome arrives later through the callbacks registered
     * in setProloadCallback.
     */
    public void preLoad(Map<String, String> tmpData) {
        GSLogger.d(TAG, "preLoad:");
        // Each preload starts outside fallback, so an earlier exhausted fallback does not affect
        // this run.
        isLocalFallbackPreloadActive = false;
        // A map that already carries ad_platform is ignored. preLoadNextAd and showNextAd put that
        // key into the maps they pass to FENLETIX.call.
        if (!TextUtils.isEmpty(tmpData.get("ad_platform"))) {
            return;
        }
        AdLoadUtils.sendAdMagicData(201, new AdMagicReportParams(), 0, "成功");
        if (tmpData != null) {
            preloadMap.putAll(tmpData);
            bizId = tmpData.get("adPlacementId");
        }

        // If the map gives no placement id, the packaged default is used. If that is also missing,
        // bizId becomes "-1", which matches no entry unless the config has biz id -1.
        if (TextUtils.isEmpty(bizId)) {//未传入广告位id时使用本地配置
            bizId = PackUtils.getInstance().getSDKParams().getString("GS_biz_Id", "-1");
        }
        // The preload timeout is at least 5 seconds. For example, "3" gives "5" and "8" gives "8",
        // while a missing or non-numeric value throws and leaves "5".
        String tymTimeOut = "5";
        try {
            int showTimeOut = Integer.parseInt(tmpData.get("preLoadTimeOut"));
            tymTimeOut = String.valueOf(Math.max(showTimeOut, 5));

        } catch (Exception e) {
            //强转异常
        }
        preloadMap.put("preLoadTimeOut", tymTimeOut);

        // An empty stored config skips straight to local fallback with reason ad_config_empty.
        String adConfig = SpUtils.getInstance().getString(FENLETIX.getInstance().getContext(), "ad_data", "ad_config", "");
        if (!TextUtils.isEmpty(adConfig)) {

            AdControlModel adControlModel = new Gson().fromJson(adConfig, AdControlModel.class);
            List<AdControlModel.AdInfo> list = adControlModel.getList();
            AdControlModel.AdInfo currentAdConfig = getCurrentAdConfig(list, bizId);
            if (currentAdConfig != null) {
                adMode = currentAdConfig.getAd_mode();
                // Mode 1 walks a list of platform entries, mode 2 walks one unit list, and any
                // other mode goes to local fallback.
                switch (adMode) {
                    case 1://单广告组件配置
                        customizeAdList = currentAdConfig.getCustomize_ad_content();
                        // The first platform attempt is started before the preload start time and
                        // unit list are reported.
                        if (!customizeAdList.isEmpty()) {
                            adPlatformIndex = 0;
                            preLoadNextPlatformAd(customizeAdList);
                            String adUnitList = new Gson().toJson(customizeAdList);
                            preLoadStartTime = System.currentTimeMillis();
                            AdLoadUtils.sendAction(new AdActionReportParams().setSoltId(bizId).setUnitIDs(adUnitList)
                                    , "0", "广告预加载", "event_ad_preload_start");
                        } else {
                            tryPreloadLocalFallback("customize_ad_content_empty");
                        }
                        break;
                    case 2://TopOn广告
                        // Mode 2 always uses media id "12001" before its units are chosen.
                        adMediaId = "12001";
                        preloadTopOn(currentAdConfig);
                        break;
                    default:
                        tryPreloadLocalFallback("invalid_ad_mode");
                        break;
                }
            } else {
                GSLogger.d(TAG, "preLoad: 传入的广告位id在后台没有配置");
                tryPreloadLocalFallback("biz_id_not_found");
            }

        }  else
            tryPreloadLocalFallback("ad_config_empty");
    }


    /**
     * Entry point for showing an ad. It clears pending handler tasks, shows the overlay, arms the
     * timeout and starts the unit chain. Results reach the caller only through FENLETIX success
     * and failure listeners.
     */
    public void show(Map<String, String> tmpData) {
        GSLogger.d(TAG, "show wrapper:");

        // Calls within 2 seconds of the previous show are dropped without any callback.
        if (!isCanShowAgain) {
            GSLogger.d(TAG, "show wrapper: repeat click ignored");
            return;
        }
        // The reset of the repeat gate is posted before any early return, so the gate always
        // reopens 2 seconds later.
        showVideoCountdown();
        //置空 防止重复点击
        isCanShowAgain = false;
        isLocalFallbackShowActive = false;
        if (!TextUtils.isEmpty(tmpData.get("ad_platform"))) {
            return;
        }
        //判断当前广告是否有网络
        if (!AdUtils.isNetworkConnected(FENLETIX.getInstance().getContext())) {
            FENLETIX.getInstance().onFailListenerResult(-59, "ad", "网络异常，请稍后重试");
            Toast.makeText(FENLETIX.getInstance().getContext(), "网络异常，请稍后重试", Toast.LENGTH_LONG).show();
            return;
        }
        gameAdSence = "";
        adReward = "";
        adSid = "";
        GSLogger.d(TAG, "show wrapper: " + " 1");
        // rewardMap is replaced only when the new map is non-empty; an empty map keeps the
        // previous request's entries.
        if (tmpData != null && !tmpData.isEmpty()) {
            if (!rewardMap.isEmpty()) {
                rewardMap.clear();
            }
            rewardMap.putAll(tmpData);
        }
        if (tmpData != null) {
            bizId = tmpData.get("adPlacementId");
        }
        if (TextUtils.isEmpty(bizId)) {//未传入广告位id时使用本地配置
            bizId = PackUtils.getInstance().getSDKParams().getString("GS_biz_Id", "-1");
        }
        // The show timeout is at least 7 seconds. For example, "3" gives 7 and "12" gives 12. A
        // missing or bad value throws and keeps the previous value of the field, which starts at
        // 7.
        try {
            int showTime = Integer.parseInt(tmpData.get("showTimeOut"));
            showTimeOut = Math.max(showTime, 7);

        } catch (Exception e) {
            //强转异常
        }
        // The effective timeout is written back into both the caller's map and rewardMap, so it
        // reaches the show call and the reward payload.
        tmpData.put("showTimeOut", String.valueOf(showTimeOut));
        rewardMap.put("showTimeOut", String.valueOf(showTimeOut));
        gameAdSence = tmpData.get("adScene");
        adReward = tmpData.get("adReward");
        adSid = tmpData.get("adSid");



        AdLoadUtils.sendAdMagicData(301, new AdMagicReportParams().setAdMediaId(adMediaId).setPlatformAdId(bizId)
                .setAdScene(gameAdSence).setAdReward(adReward).setAdSid(adSid), 0, "成功");

        // Whether this show used a cached preload is read here, before alreadyPreBizId is cleared
        // at the end of show().
        AdLoadUtils.sendAction(new AdActionReportParams().setSoltId(bizId).setStatus("start")
                        .setCached(getAlreadyPreBizId().equals(bizId))
                , "0", "广告播放", "event_ad_click");
        String adConfig = SpUtils.getInstance().getString(FENLETIX.getInstance().getContext(), "ad_data", "ad_config", "");
        // Clearing every pending handler message cancels an old show timeout and loading cap, so
        // they cannot fire against this show.
        isVideoShowTimeOut = false;
        mainHandler.removeCallbacksAndMessages(null);
        showLoadingIfNeeded();
        // The overlay and the timeout are armed before the config is read, so every failure path
        // below must reach interceptShowAds or a success callback to remove them.
        showVideoTimeOut();
        if (!TextUtils.isEmpty(adConfig)) {
            AdControlModel adControlModel = new Gson().fromJson(adConfig, AdControlModel.class);
            List<AdControlModel.AdInfo> list = adControlModel.getList();
            AdControlModel.AdInfo currentAdConfig = getCurrentAdConfig(list, bizId);
            if (currentAdConfig != null) {
                adMode = currentAdConfig.getAd_mode();
                switch (adMode) {
                    case 1://单广告组件配置
                        customizeAdList = currentAdConfig.getCustomize_ad_content();
                        if (!customizeAdList.isEmpty()) {
                            isShowVideoEnd = false;
                            adPlatformIndex = 0;
                            showNextPlatformAd(customizeAdList);
                        } else {
                            tryShowLocalFallback("customize_ad_content_empty");
                        }
                        break;
                    case 2://TopOn广告
                        adMediaId = "12001";
                        showTopOn(currentAdConfig);
                        break;
                    default:
                      tryShowLocalFallback("invalid_ad_mode");
                        break;
                }
            } else
                tryShowLocalFallback("biz_id_not_found");
        } else {
            tryShowLocalFallback("ad_config_empty");
        }
        // The preload marker is consumed by any show attempt, whether or not this placement was
        // preloaded.
        setAlreadyPreBizId("");
    }

    /**
     * Shows a mode-2 placement: it uses the configured unit ids, else the locally packaged ones,
     * else goes to local fallback.
     */
    private void showTopOn(AdControlModel.AdInfo currentAdConfig) {
        List<String> adUnitIds = copyAdUnitIds(currentAdConfig.getAd_unit_ids());
        if (adUnitIds.isEmpty()) {
            adUnitIds = getLocalAdUnitIds(KEY_TOPON_REWARD_ADUNIT_ID);
        }
        if (adUnitIds.isEmpty()) {
            tryShowLocalFallback("topon_adunit_empty");
            return;
        }
        adMode = 2;
        isShowVideoEnd = false;
        showNextAd(adUnitIds, 0);
    }

    /**
     * Walks customizeAdList from adPlatformIndex for preloading. Entries with no unit ids are
     * skipped by recursion, and running past the end goes to local fallback.
     */
    private void preLoadNextPlatformAd(List<AdControlModel.AdInfo.CustomizeAdContent> customizeAdList) {
        if (adPlatformIndex >= customizeAdList.size()) {
            GSLogger.d(TAG, "preLoadNextPlatformAd: 所有广告组件都已加载完毕");
            // 所有广告都没加载成功
            tryPreloadLocalFallback("configured_sources_exhausted");
            return;
        }
        AdControlModel.AdInfo.CustomizeAdContent currentAd = customizeAdList.get(adPlatformIndex);
        adPluginId = currentAd.getAd_plugin_id();
        setMediaAdPlugin();
        GSLogger.d(TAG, "preLoad:preLoadNextPlatformAd ");
        if (!TextUtils.isEmpty(adMediaId)) {
            List<String> adUnitList = getCustomizeAdUnitIds(currentAd);
            // The skip recurses with the next index, so a run of empty entries is passed over in
            // one call.
            if (adUnitList.isEmpty()) {
                GSLogger.d(TAG, "preLoadNextPlatformAd: 当前平台未配置广告单元，跳过");
                adPlatformIndex++;
                preLoadNextPlatformAd(customizeAdList);
            } else {
                GSLogger.d(TAG, "preLoadNextAd:2");
                preLoadNextAd(adUnitList, 0); // 开始加载当前平台广告
            }
        } else {
            //没有找到对应的广告平台，
            GSLogger.d(TAG, "preLoad:没有找到对应的广告平台");
            tryPreloadLocalFallback("platform_not_supported");
        }
    }

    /**
     * Maps a plugin id to a media id: 1 gives "11001", 2 gives "11002", 4 gives "11003", and any
     * other value gives "12001". The id is used in reports and sent as ad_platform.
     */
    private void setMediaAdPlugin() {
        switch (adPluginId) {
            case 1://穿山甲
                adMediaId = "11001";
                break;
            case 2://广点通
                adMediaId = "11002";
                break;
            case 4://Sigmob
                adMediaId = "11003";
                break;
            default://TopOn
                adMediaId = "12001";
                break;
        }
    }

    /**
     * 尝试下一个可用的广告平台
     */
    private void showNextPlatformAd(List<AdControlModel.AdInfo.CustomizeAdContent> customizeAdList) {
        //优先加载头下标的 广告平台
        if (adPlatformIndex >= customizeAdList.size()) {
            GSLogger.d(TAG, "showNextPlatformAd: show广告组件都已加载完毕");
            // 所有广告都没加载成功
            tryShowLocalFallback("configured_sources_exhausted");
            return;
        }
        // The current entry sets adPluginId and adMediaId before its units are tried, so the
        // fallback chooser sees the platform tried last.
        AdControlModel.AdInfo.CustomizeAdContent currentAd = customizeAdList.get(adPlatformIndex);
        adPluginId = currentAd.getAd_plugin_id();
        setMediaAdPlugin();
        if (!TextUtils.isEmpty(adMediaId)) {
            List<String> adUnitList = getCustomizeAdUnitIds(currentAd);
            if (adUnitList.isEmpty()) {
                GSLogger.d(TAG, "showNextPlatformAd: 当前平台未配置广告单元，跳过");
                adPlatformIndex++;
                showNextPlatformAd(customizeAdList);
            } else {
                showNextAd(adUnitList, 0); // 开始加载当前平台广告
            }
        } else {
            //没有找到对应的广告平台，
            GSLogger.d(TAG, "show:没有找到对应的广告平台");
            tryShowLocalFallback("platform_not_supported");
        }
    }

    /**
     * Linear search comparing the text of each biz id with adBizId; the first match wins and null
     * means no entry. For example, a numeric biz id 1001 matches "1001".
     */
    private AdControlModel.AdInfo getCurrentAdConfig(List<AdControlModel.AdInfo> list, String adBizId) {
        for (AdControlModel.AdInfo ad : list) {
            if (String.valueOf(ad.getBiz_id()).equals(adBizId)) {
                return ad;
            }
        }
        return null;
    }

    /**
     * 预加载单元组件内的id
     */
    private void preLoadNextAd(List<String> adUnitList, int index) {
        // When the unit list is used up: a local fallback run fails with -57, mode 1 advances to
        // the next platform entry, and mode 2 simply stops.
        if (index >= adUnitList.size()) {
            GSLogger.d(TAG, "preLoadNextAd:单元组件id加载完毕 ");
            if (isLocalFallbackPreloadActive) {
                isLocalFallbackPreloadActive = false;
                GSLogger.d(TAG, "preLoadNextAd: local fallback ad units exhausted");
                FENLETIX.getInstance().onFailListenerResult(-57, "ad", "广告预加载失败");
                return;
            }
            if (adMode == 1) {
                // 所有广告单元都失败，尝试下一个广告平台
                adPlatformIndex++;
                preLoadNextPlatformAd(customizeAdList);
            }

            return;
        }
        String adCodeId = adUnitList.get(index);
        GSLogger.d(TAG, "预加载总数: " + adUnitList.size() + " 当前第: " + (index + 1));
        AdMagicReportParams adDataReport = new AdMagicReportParams();
        adDataReport.setPlatformAdId(bizId).setAdMediaId(adMediaId).setAdId(adCodeId);
        // Each unit attempt is reported before the callback is registered and the preload call is
        // made.
        AdLoadUtils.sendAdMagicData(202, adDataReport, 0, "成功");
        AdLoadUtils.sendAction(new AdActionReportParams().setSoltId(bizId).setUnitID(adCodeId)
                , "0", "加载广告单元", "event_ad_unit_attempt");

        // The callback is registered before FENLETIX.call, so a result delivered during the call
        // already reaches the handler for this unit and index.
        setProloadCallback(adUnitList, index, adCodeId, adDataReport);
        // These two keys tell the receiving side which platform and unit to load. They overwrite
        // the values of the previous attempt.
        preloadMap.put("ad_platform", adMediaId);
        preloadMap.put("ad_media_code_id", adCodeId);
        FENLETIX.getInstance().call("ad", "preLoad", preloadMap);

    }

    /**
     * Arms the load timeout. If no show has ended after showTimeOut seconds (7 gives 7000 ms), it
     * reports failure code 4 and ends the show.
     */
    private void showVideoTimeOut() {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isShowVideoEnd) {
                    GSLogger.d(TAG, "showVideoTimeOut: " + (showTimeOut));
                    AdLoadUtils.sendAction(new AdActionReportParams().setTimeoutSetting(String.valueOf((showTimeOut * 1000)))
                            , "0", "广告加载超时", "event_ad_load_timeout");
                    FENLETIX.getInstance().onFailListenerResult(4, "ad", "广告加载失败，请稍后重试");
                    // Set before interceptShowAds, so -58 failures from units still finishing are
                    // suppressed for this show.
                    isVideoShowTimeOut = true;
                    interceptShowAds();
                    dissmissLoading();
                }
            }
        }, (showTimeOut * 1000L));
    }

    /**
     * Uses its own Handler, so the removeCallbacksAndMessages(null) call in show() does not cancel
     * the gate reset.
     */
    private void showVideoCountdown() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isCanShowAgain = true;
            }
        }, 2000);//设定倒计时时间

    }

    /**
     * Cancels the loading cap and removes the overlay window if it is attached. An overlay that is
     * not attached is only forgotten.
     */
    private void dissmissLoading() {
        cancelLoadingTimeout();
        View loading = loadingDialog;
        // The field is cleared first, so repeated calls from several callbacks do nothing after
        // the first.
        loadingDialog = null;
        if (loading == null) {
            return;
        }
        if (loading.getParent() == null) {
            return;
        }
        try {
            WindowManager windowManager = (WindowManager) loading.getContext()
                    .getSystemService(Context.WINDOW_SERVICE);
            windowManager.removeViewImmediate(loading);
        } catch (Exception ignored) {
            // The loading window may already be detached by the system.
        }
    }

    /**
     * Shows at most one overlay: any existing one is removed first, then the 5-second cap is
     * restarted.
     */
    private void showLoadingIfNeeded() {
        if (loadingDialog != null) {
            dissmissLoading();
        }
        loadingDialog = AdTimeOutLoading.showVideoLoading();
        mainHandler.removeCallbacks(loadingTimeoutRunnable);
        mainHandler.postDelayed(loadingTimeoutRunnable, MAX_LOADING_VISIBLE_MS);
    }

    private void cancelLoadingTimeout() {
        mainHandler.removeCallbacks(loadingTimeoutRunnable);
    }

    /**
     * Holds the biz id of the last successful preload; show() compares it with bizId to report
     * whether the ad was cached.
     */
    public String getAlreadyPreBizId() {
        return alreadyPreBizId;
    }

    public AdControlWrapper setAlreadyPreBizId(String alreadyPreBizId) {
        this.alreadyPreBizId = alreadyPreBizId;
        return this;
    }

    /**
     * Tries one show unit at a time. A failure callback calls this again with index + 1, and
     * running past the end moves to the next platform entry or ends the fallback chain.
     */
    private void showNextAd(List<String> adUnitList, int index) {
        if (index >= adUnitList.size()) {
            GSLogger.d(TAG, "showNextAd:单元组件id加载完毕 ");
            // In local fallback, running out of units ends the show: -58 is sent unless the
            // timeout already reported, then the show is stopped.
            if (isLocalFallbackShowActive) {
                isLocalFallbackShowActive = false;
                GSLogger.d(TAG, "showNextAd: local fallback ad units exhausted");
                if (!isVideoShowTimeOut) {
                    FENLETIX.getInstance().onFailListenerResult(-58, "ad", "广告显示失败");
                }
                interceptShowAds();
                return;
            }
            // 所有广告单元都失败，尝试下一个广告平台
            adPlatformIndex++;
            // This advances through customizeAdList even when the current units came from a mode-2
            // list.
            showNextPlatformAd(customizeAdList);
            // After the next platform attempt starts, the overlay is removed if the media id is
            // now "12001".
            if (adMediaId.equals("12001")) {
                dissmissLoading();
            }
            return;
        }

        // Once a show has succeeded or been stopped, no further units are tried. This check is
        // placed after the exhaustion branch.
        if (isShowVideoEnd) {
            // 已经显示，停止继续尝试
            return;
        }
        String adCodeId = adUnitList.get(index);
        GSLogger.d(TAG, "广告总数: " + adUnitList.size() + " 当前第: " + (index + 1));
        AdMagicReportParams adDataReport = new AdMagicReportParams();
        adDataReport.setPlatformAdId(bizId).setAdMediaId(adMediaId).setAdId(adCodeId);

        // The start time passed here gives the load time reported in showSuccess.
        setShowVideoCallback(adUnitList, index, adCodeId, adDataReport, System.currentTimeMillis());
        rewardMap.put("ad_platform", adMediaId);
        rewardMap.put("ad_media_code_id", adCodeId);
        FENLETIX.getInstance().call("ad", "show", rewardMap);

    }

    /**
     * 设置广告展示回调
     */
    private void setShowVideoCallback(List<String> adUnitList, int index, String adCodeId,
                                      AdMagicReportParams adDataReport, long startLoadTime) {
        // Show callbacks bound to this unit's list and index. The listener result codes seen here
        // are 1 preload, 2 shown, 0 reward, 6 completed, 3 closed and 5 clicked.
        AdCallbackUtils.getInstance().setAdControlCallback(new AdLoadCallback() {
            @Override
            public void preLoadSuccess() {
                GSLogger.d(TAG, "show-preload success: " + adCodeId);
                FENLETIX.getInstance().onSuccessListenerResult(1, "ad", new JSONObject());
            }

            @Override
            public void showSuccess() {
                GSLogger.d(TAG, "广告显示成功: " + adCodeId);
                dissmissLoading();
                // Marks the show as ended, so the pending timeout does nothing and later failure
                // callbacks from other units stop at the check in showNextAd.
                isShowVideoEnd = true;
                startShowTime = System.currentTimeMillis();
                AdLoadUtils.sendAdMagicData(302, adDataReport.setAdScene(gameAdSence).setAdReward(adReward).setAdSid(adSid), 0, "广告开始展示");
                FENLETIX.getInstance().onSuccessListenerResult(2, "ad", "广告显示成功");
                AdLoadUtils.sendAction(new AdActionReportParams().setCached(bizId.equals(getAlreadyPreBizId()))
                                .setSoltId(bizId).setTimeLoading(String.valueOf(startShowTime - startLoadTime))
                        , "0", "广告显示成功", "event_ad_play_start");

            }

            @Override
            public void rewardArrived() {
                GSLogger.d(TAG, "rewardArrived: 下发奖励");
                setAlreadyPreBizId("");
                JSONObject data;

                // The reward payload is the whole rewardMap as JSON, including showTimeOut,
                // ad_platform and ad_media_code_id.
                data = new JSONObject(rewardMap);

                dissmissLoading();
                FENLETIX.getInstance().onSuccessListenerResult(0, "ad", data.toString());
                AdLoadUtils.sendAdMagicData(304, adDataReport.setAdScene(gameAdSence).setAdReward(adReward).setAdSid(adSid), 0, "完成可发奖");
                AdLoadUtils.sendAction(new AdActionReportParams()
                        , "0", "视频激励奖励发放", "event_ad_reward");
            }

            @Override
            public void showFailed(int errorCode, String errorMsg) {
                // The next unit is started before the failure reports are sent, so a synchronous
                // result from the next unit arrives before these reports.
                GSLogger.d(TAG, "广告显示失败: " + adCodeId);
                // 当前广告失败，尝试下一个
                showNextAd(adUnitList, index + 1);
                AdLoadUtils.sendAdMagicData(302, adDataReport.setAdScene(gameAdSence).setAdReward(adReward).setAdSid(adSid), -1, errorMsg);
                AdLoadUtils.sendAdMagicData(303, adDataReport.setAdScene(gameAdSence).setAdReward(adReward).setAdSid(adSid), -1, errorMsg);
            }

            @Override
            public void showVideoCompled(long videoTime, boolean hasReward) {
                GSLogger.d(TAG, "showVideoCompled: ");
                FENLETIX.getInstance().onSuccessListenerResult(6, "ad", "广告播放完成");
                setAlreadyPreBizId("");
                dissmissLoading();
                AdLoadUtils.sendAdMagicData(303, adDataReport.setAdScene(gameAdSence).setAdReward(adReward).setAdSid(adSid), 0, "广告播放完成");
                AdLoadUtils.sendAction(new AdActionReportParams().setRewardGranted(true).
                        setWatchDuration(String.valueOf(System.currentTimeMillis() - startShowTime))
                        , "0", "广告播放完成", "event_ad_play_complete");

            }

            @Override
            public void showAdClosed(long videoTime, String isSkip) {
                GSLogger.d(TAG, "showAdClosed: ");
                FENLETIX.getInstance().onSuccessListenerResult(3, "ad", "广告关闭");
                dissmissLoading();
                AdLoadUtils.sendAction(new AdActionReportParams().setAbortReason("user_close").
                                setWatchDuration(String.valueOf(System.currentTimeMillis() - startShowTime))
                        , "0", "广告关闭", "event_ad_play_abort");
            }

            @Override
            public void adClicked() {
                dissmissLoading();
                FENLETIX.getInstance().onSuccessListenerResult(5, "ad", "玩家点击了广告");
            }
        });

    }


    /**
     * 设置广告预加载回调
     */
    private void setProloadCallback(List<String> adUnitList, int index, String adCodeId,
                                    AdMagicReportParams adDataReport) {
        // Preload callbacks bound to this unit. Success records the placement as cached, and
        // failure moves down the chain.
        AdCallbackUtils.getInstance().setAdControlCallback(new AdLoadCallback() {
            @Override
            public void preLoadSuccess() {
                // Uses the current bizId field, which a later show or preload may have changed by
                // the time this runs.
                setAlreadyPreBizId(bizId);
                GSLogger.d(TAG, "广告预加载成功: " + adCodeId);
                FENLETIX.getInstance().onSuccessListenerResult(1, "ad", new JSONObject());
                AdLoadUtils.sendAdMagicData(203, adDataReport, 0, "成功");
                AdLoadUtils.sendAdMagicData(204, adDataReport, 0, "成功");
                AdLoadUtils.sendAction(new AdActionReportParams().setStatus("success")
                        , "0", "单广告单元预加载成功", "event_ad_unit_result");
                // Total preload time is measured from preLoadStartTime, which the calling start
                // method sets after the first attempt is made.
                long preload_time = System.currentTimeMillis() - preLoadStartTime;
                AdLoadUtils.sendAction(new AdActionReportParams().setSoltId(bizId).setPreSuccessUnit(adCodeId).setPreTotalTime(String.valueOf(preload_time))
                        , "0", "广告位预加载完成", "event_ad_preload_end");


            }

            @Override
            public void preLoadFailed(int errorCode, String errorMsg) {
                GSLogger.d(TAG, "广告预加载失败: " + adCodeId + errorMsg);
                // Error code -1 in mode 1 skips the remaining units of this platform and moves to
                // the next entry; any other failure tries the next unit.
                if (errorCode == -1 && adMode == 1) {
                    adPlatformIndex++;
                    preLoadNextPlatformAd(customizeAdList);
                } else {
                    GSLogger.d(TAG, "preLoadNextAd:3");
                    preLoadNextAd(adUnitList, index + 1);
                }
                AdLoadUtils.sendAdMagicData(203, adDataReport, -1, errorMsg);
                AdLoadUtils.sendAdMagicData(204, adDataReport, -1, errorMsg);
                AdLoadUtils.sendAction(new AdActionReportParams().setStatus("failed").setFailReason(errorMsg)
                        , "1", "单广告单元加载失败", "event_ad_unit_result");

            }

        });

    }

    /**
     * Preload counterpart of showTopOn, using the same order of unit sources before local
     * fallback.
     */
    private void preloadTopOn(AdControlModel.AdInfo currentAdConfig) {
        List<String> adUnitList = copyAdUnitIds(currentAdConfig.getAd_unit_ids());
        if (adUnitList.isEmpty()) {
            adUnitList = getLocalAdUnitIds(KEY_TOPON_REWARD_ADUNIT_ID);
        }
        if (adUnitList.isEmpty()) {
            tryPreloadLocalFallback("topon_adunit_empty");
            return;
        }
        GSLogger.d(TAG, "preLoadNextAd:1");
        adMediaId = "12001";
        adMode = 2;
        preLoadNextAd(adUnitList, 0);
        String adUnits = new Gson().toJson(adUnitList);
        preLoadStartTime = System.currentTimeMillis();
        AdLoadUtils.sendAction(new AdActionReportParams().setSoltId(bizId).setUnitIDs(adUnits)
                , "0", "广告预加载", "event_ad_preload_start");
    }

    /**
     * Starts preloading from a locally packaged platform if one is configured; otherwise it
     * reports -57.
     */
    private void tryPreloadLocalFallback(String reason) {
        GSLogger.d(TAG, "tryPreloadLocalFallback: " + reason);
        LocalFallbackPlatform localFallbackPlatform = resolveLocalFallbackPlatform();
        if (localFallbackPlatform != null) {
            startLocalFallbackPreload(localFallbackPlatform);
            return;
        }

        FENLETIX.getInstance().onFailListenerResult(-57, "ad", "没有任何广告单元id");
    }

    /**
     * Starts showing from a locally packaged platform if one is configured. Otherwise it ends the
     * show with -58, unless the timeout already reported.
     */
    private void tryShowLocalFallback(String reason) {
        GSLogger.d(TAG, "tryShowLocalFallback: " + reason);
        LocalFallbackPlatform localFallbackPlatform = resolveLocalFallbackPlatform();
        if (localFallbackPlatform != null) {
            startLocalFallbackShow(localFallbackPlatform);
            return;
        }

        if (!isVideoShowTimeOut) {
            FENLETIX.getInstance().onFailListenerResult(-58, "ad", "广告显示失败");
        }
        interceptShowAds();
    }

    /**
     * Runs the fallback units as mode 2, with the flag set so exhaustion reports -57 instead of
     * advancing adPlatformIndex.
     */
    private void startLocalFallbackPreload(LocalFallbackPlatform platform) {
        GSLogger.d(TAG, "startLocalFallbackPreload: use local mediaId=" + platform.mediaId);
        isLocalFallbackPreloadActive = true;
        adMediaId = platform.mediaId;
        adMode = 2;
        preLoadNextAd(platform.adUnitIds, 0);
        String adUnits = new Gson().toJson(platform.adUnitIds);
        preLoadStartTime = System.currentTimeMillis();
        AdLoadUtils.sendAction(new AdActionReportParams().setSoltId(bizId).setUnitIDs(adUnits)
                , "0", "广告预加载", "event_ad_preload_start");
    }

    /**
     * Runs the fallback units as mode 2. isShowVideoEnd is reset so that showNextAd will try them.
     */
    private void startLocalFallbackShow(LocalFallbackPlatform platform) {
        GSLogger.d(TAG, "startLocalFallbackShow: use local mediaId=" + platform.mediaId);
        isLocalFallbackShowActive = true;
        adMediaId = platform.mediaId;
        adMode = 2;
        isShowVideoEnd = false;
        showNextAd(platform.adUnitIds, 0);
    }

    /**
     * Builds the configured platforms in a fixed order and picks one. For example, if "11002" and
     * "12001" are configured and adMediaId is "12001", it returns "12001"; if adMediaId is
     * "11003", it returns "11002".
     */
    private LocalFallbackPlatform resolveLocalFallbackPlatform() {
        List<LocalFallbackPlatform> platforms = new ArrayList<>(); // 兜底仍限定当前有效的 4 个平台
        addLocalPlatformIfConfigured(platforms, "11001", new String[]{KEY_PANGOLIN_APP_ID},
                new String[]{KEY_PANGOLIN_REWARD_ADUNIT_ID}, null);
        addLocalPlatformIfConfigured(platforms, "11002", new String[]{KEY_GDT_APP_ID},
                new String[]{KEY_GDT_REWARD_ADUNIT_ID}, null);
        addLocalPlatformIfConfigured(platforms, "11003",
                new String[]{KEY_TOBID_APP_ID, KEY_LEGACY_SIGMOB_APP_ID},
                new String[]{KEY_TOBID_REWARD_ADUNIT_ID, KEY_LEGACY_SIGMOB_REWARD_ADUNIT_ID}, null);
        addLocalPlatformIfConfigured(platforms, "12001", new String[]{KEY_TOPON_APP_ID},
                new String[]{KEY_TOPON_REWARD_ADUNIT_ID}, new String[]{KEY_TOPON_APP_KEY});

        if (platforms.isEmpty()) {// 四个平台都没有完整配置时不发起加载/展示
            GSLogger.d(TAG, "resolveLocalFallbackPlatform: no local ad platform configured");
            return null;
        }

        if (platforms.size() == 1) {// 只有一个平台配置完整时，直接用它做兜底
            return platforms.get(0);
        }

        if (!TextUtils.isEmpty(adMediaId)) {// 多个平台都配置完整时，优先复用当前平台，保证 local 兜底链路一致
            for (LocalFallbackPlatform platform : platforms) {
                if (adMediaId.equals(platform.mediaId)) {
                    GSLogger.d(TAG, "resolveLocalFallbackPlatform: multiple configured, reuse current mediaId=" + adMediaId);
                    return platform;
                }
            }
        }

        GSLogger.d(TAG, "resolveLocalFallbackPlatform: multiple local platforms configured, use first available");
        return platforms.get(0); // 当前平台不在可用列表时，使用首个完整配置的平台
    }

    /**
     * A platform is added only if its app id (and app key where required) is valid and at least
     * one unit id parses. Its unit list is read again here for the entry.
     */
    private void addLocalPlatformIfConfigured(List<LocalFallbackPlatform> platforms, String mediaId,
                                              String[] appIdKeys, String[] adUnitKeys, String[] appKeyKeys) {
        if (!hasLocalPlatformConfig(appIdKeys, adUnitKeys, appKeyKeys)) {
            return;
        }
        List<String> adUnitIds = getLocalAdUnitIds(adUnitKeys);
        if (adUnitIds.isEmpty()) {
            return;
        }
        platforms.add(new LocalFallbackPlatform(mediaId, adUnitIds));
    }

    /**
     * The app id is required. The app key is checked only when keys are given, and the unit value
     * must give at least one id.
     */
    private boolean hasLocalPlatformConfig(String[] appIdKeys, String[] adUnitKeys, String[] appKeyKeys) {
        if (!isValidLocalParam(getLocalConfigValue(appIdKeys))) {
            return false;
        }
        if (appKeyKeys != null && appKeyKeys.length > 0 && !isValidLocalParam(getLocalConfigValue(appKeyKeys))) {
            return false;
        }
        return !getLocalAdUnitIds(adUnitKeys).isEmpty();
    }

    /**
     * Only the first ad_params entry of a platform is used. Its value list is copied with invalid
     * ids dropped.
     */
    private List<String> getCustomizeAdUnitIds(AdControlModel.AdInfo.CustomizeAdContent adContent) {
        if (adContent == null || adContent.getAd_params() == null || adContent.getAd_params().isEmpty()) {
            return new ArrayList<>();
        }
        AdControlModel.AdInfo.CustomizeAdContent.AdParams adParams =
                (AdControlModel.AdInfo.CustomizeAdContent.AdParams) adContent.getAd_params().get(0);
        return copyAdUnitIds(adParams.getValue());
    }

    /**
     * Reads the first valid value among the keys and splits it on commas. For example, "a, b,-1"
     * gives ["a", "b"], because "-1" is dropped and the others are trimmed.
     */
    private List<String> getLocalAdUnitIds(String... keys) {
        String adCodeId = getLocalConfigValue(keys);
        List<String> adUnitIds = new ArrayList<>();
        if (!isValidLocalParam(adCodeId)) {
            return adUnitIds;
        }
        if (adCodeId.contains(",")) {
            String[] adIds = adCodeId.split(",");
            for (String adId : adIds) {
                if (isValidLocalParam(adId)) {
                    adUnitIds.add(adId.trim());
                }
            }
        } else {
            adUnitIds.add(adCodeId.trim());
        }
        return adUnitIds;
    }

    /**
     * Returns the first value that is neither empty nor "-1" among the keys, checked in order, or
     * "" if none qualifies.
     */
    private String getLocalConfigValue(String... keys) {
        if (keys == null || keys.length == 0) {
            return "";
        }
        for (String key : keys) {
            String value = PackUtils.getInstance().getSDKParams().getString(key, "");
            if (isValidLocalParam(value)) {
                return value;
            }
        }
        return "";
    }

    /**
     * Returns a new list, so later changes do not touch the parsed config. Entries that are null,
     * empty or "-1" are dropped, and the rest are trimmed.
     */
    private List<String> copyAdUnitIds(List<String> adUnitIdList) {
        List<String> adUnitIds = new ArrayList<>();
        if (adUnitIdList == null || adUnitIdList.isEmpty()) {
            return adUnitIds;
        }
        for (String adUnitId : adUnitIdList) {
            if (isValidLocalParam(adUnitId)) {
                adUnitIds.add(adUnitId.trim());
            }
        }
        return adUnitIds;
    }

    /**
     * Null, "" and "-1" (ignoring surrounding whitespace) count as not configured. This matches
     * the "-1" default used for GS_biz_Id.
     */
    private boolean isValidLocalParam(String value) {
        return !TextUtils.isEmpty(value) && !"-1".equals(value.trim());
    }

    /**
     * Ends the current show chain: it clears both fallback flags, asks the receiving side to stop
     * loading, removes the overlay and marks the show ended so pending attempts and the timeout
     * stop.
     */
    private void interceptShowAds() {
        isLocalFallbackShowActive = false;
        isLocalFallbackPreloadActive = false;
        // 关闭遮罩
        Map<String, Object> stopTmpData = new HashMap<>();
        stopTmpData.put("action", "stopLoading");
        FENLETIX.getInstance().call("ad", "stopLoading", stopTmpData);
        dissmissLoading();
        isShowVideoEnd = true;
    }

    /**
     * A media id paired with its parsed unit ids, built only by addLocalPlatformIfConfigured with
     * a non-empty list.
     */
    private static class LocalFallbackPlatform {
        private final String mediaId;
        private final List<String> adUnitIds;

        private LocalFallbackPlatform(String mediaId, List<String> adUnitIds) {
            this.mediaId = mediaId;
            this.adUnitIds = adUnitIds;
        }
    }
}
