/*
 * Drives rewarded video ads through the WindMill SDK with a lazily created singleton. It starts
 * the SDK with an app id from the pack params, then preloads and shows ads for one ad unit at a
 * time. A preload or show that arrives before the SDK is ready is kept in a single pending slot.
 * After the init callback, that request is replayed or failed on the main thread. The flags
 * isShowRightNow, isShowLifecycleActive and isPreLoadSuccess tie the flows together: a show that
 * misses the preload loads first and then shows, and a preload that arrives during a show waits
 * until the ad closes or fails. Results go to the AdLoadCallback taken from AdCallbackUtils at the
 * moment of each call.
 */
package com.fenletix.tobid;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.gs.sdk.FENLETIX;
import com.gs.sdk.params.UTResult;
import com.gs.sdk.utils.GSActivityUtils;
import com.fenletix.advertising.control.base.AdBaseConfig;
import com.fenletix.advertising.control.base.AdLoadCallback;
import com.fenletix.advertising.control.utils.AdCallbackUtils;
import com.fenletix.core.util.log.GSLogger;
import com.fenletix.core.util.pack.PackUtils;
import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillConsentStatus;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.reward.WMRewardAd;
import com.windmill.sdk.reward.WMRewardAdListener;
import com.windmill.sdk.reward.WMRewardAdRequest;
import com.windmill.sdk.reward.WMRewardInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 激励视频实现类
 *
 */
public class AdToBidImpl {

    /**
     * The field is volatile so that double-checked locking never hands another thread a partly
     * built instance.
     */
    private volatile static AdToBidImpl instance;

    public static AdToBidImpl getInstance() {
        if (instance == null) {
            synchronized (AdToBidImpl.class) {
                if (instance == null) {
                    instance = new AdToBidImpl();
                }
            }
        }
        return instance;
    }

    private AdToBidImpl() {
    }

    /**
     * isInit caches SDK readiness. isInitStarted marks a startWithAppId call still in flight, so
     * no second start is issued. The init callbacks reset both flags under initLock.
     */
    private volatile boolean isInit;
    private volatile boolean isInitStarted;
    private final Object initLock = new Object();
    /**
     * Init results are posted through this main-looper handler, and the preload timeout runs on it
     * as well.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Passing false means a missing context or app id is only logged and fails no pending request.
     */
    public void init() {
        startSdkInitIfNeeded(false);
    }

    /**
     * 视频预加载
     *
     * @param adConfig 激励视频预加载配置
     */
    public void preLoad(AdBaseConfig adConfig) {
        // The callback is captured now, so load results later reach whichever callback was current
        // when preLoad was called.
        preloadCallback = AdCallbackUtils.getInstance().getAdControlCallback();
        isPreLoadSuccess = false;
        // While a show is loading or an ad is on screen, a preload would call loadAd on, or
        // replace, the rewardAd that the show depends on. So a copy of the config is kept, and
        // runDeferredPreloadIfNeeded replays it after a close or error.
        if (isShowRightNow || isShowLifecycleActive) {
            deferredPreloadConfig = copyConfig(adConfig);
            GSLogger.d(TAG, "preLoad: defer preload until current show flow finishes");
            return;
        }
        // Show options left over from an earlier show are dropped.
        pendingShowOptions.clear();
        // When the SDK is not ready, the request has been cached for replay after init, so nothing
        // more happens here.
        if (!prepareSdkForAction(PendingAction.PRELOAD, adConfig, null)) {
            return;
        }
        doPreLoad(adConfig);
    }

    public void showVideoAd(AdBaseConfig config, Map<String, String> adMap) {
        showCallback = AdCallbackUtils.getInstance().getAdControlCallback();
        // This resets any waiting state from an earlier show. doShowVideoAd sets the flag again
        // only when it has to load first.
        isShowRightNow = false;
        pendingShowOptions = buildShowOptions(adMap);
        if (!prepareSdkForAction(PendingAction.SHOW, config, adMap)) {
            return;
        }
        doShowVideoAd(config, adMap);
    }

    /**
     * The pending request and timeout are cleared before the ad is destroyed, so a queued timeout
     * cannot report after release.
     */
    public void recycle() {
        clearPendingRequest();
        cancelPreloadTimeout();
        deferredPreloadConfig = null;
        isShowLifecycleActive = false;
        releaseRewardAd();
        isShowRightNow = false;
        isPreLoadSuccess = false;
    }

    /**
     * Returns true only when the SDK is ready. Otherwise the request replaces any cached one and
     * init is attempted. Example: with an empty app id, startSdkInitIfNeeded(true) already fails
     * the cache with "app_id_empty". The failPendingRequest call here then finds NONE and notifies
     * nothing more.
     */
    private boolean prepareSdkForAction(PendingAction action, AdBaseConfig config, Map<String, String> adMap) {
        if (isSdkReady()) {
            return true;
        }
        cachePendingRequest(action, config, adMap);
        if (!startSdkInitIfNeeded(true) && !isSdkReady() && !isInitStarted) {
            failPendingRequest("sdk_not_ready");
        }
        return isSdkReady();
    }

    private void doPreLoad(AdBaseConfig adConfig) {
        // The top activity is needed because WMRewardAd is built with it.
        final Activity activity = getCurrentActivity();
        if (activity == null) {
            notifyPreloadFailed("activity_null");
            return;
        }
        // A config without an ad code falls back to the pack param. The result can still be empty.
        final String adUnitId = getAdCodeId(adConfig);
        // 广告id为空的情况
        if (TextUtils.isEmpty(adUnitId)) {
            notifyPreloadFailed("视频预加载出错");
            return;
        }
        rewardAd = getRewardAd(activity, adUnitId);
        rewardAd.loadAd();
        // The timeout is armed after loadAd, and the load success or error callbacks cancel it.
        preloadTimeOut(adConfig);
    }

    private void doShowVideoAd(AdBaseConfig config, Map<String, String> adMap) {
        final Activity activity = getCurrentActivity();
        if (activity == null) {
            notifyShowFailed("activity_null");
            return;
        }

        final String adUnitId = getAdCodeId(config);
        // 广告id为空的情况
        if (TextUtils.isEmpty(adUnitId)) {
            notifyShowFailed("视频播放出错");
            return;
        }
        // The options are rebuilt here because a replay from executePendingRequest reaches this
        // point without showVideoAd, and a preLoad in between may have cleared them.
        pendingShowOptions = buildShowOptions(adMap);
        rewardAd = getRewardAd(activity, adUnitId);
        // On a preload hit the ad is shown at once. Otherwise isShowRightNow makes
        // onVideoAdLoadSuccess show the ad when loading finishes.
        if (rewardAd != null && rewardAd.isReady()) {
            GSLogger.d(TAG, "showVideoAd: preload hit, show directly");
            showRewardVideo(activity);
            return;
        }

        isShowRightNow = true;
        if (rewardAd != null) {
            rewardAd.loadAd();
        } else {
            notifyShowFailed("视频播放出错");
        }
    }

    private boolean isSdkReady() {
        // The SDK's own flag is checked too, so an init finished elsewhere still counts, and the
        // result is cached in isInit.
        if (isInit || WindMillAd.sharedAds().isInit()) {
            isInit = true;
            return true;
        }
        return false;
    }

    /**
     * Double-checked under initLock. It returns true only if the SDK is already ready. It returns
     * false when init has just been started, is already running, or cannot start. With
     * enqueueIfStarting true, a missing context or app id also fails the cached request.
     */
    private boolean startSdkInitIfNeeded(boolean enqueueIfStarting) {
        if (isSdkReady()) {
            return true;
        }
        synchronized (initLock) {
            if (isSdkReady()) {
                return true;
            }
            if (isInitStarted) {
                return false;
            }
            final Context context = getAppContext();
            final String appid = getAppId();
            if (context == null) {
                GSLogger.d(TAG, "startSdkInitIfNeeded: application is null");
                if (enqueueIfStarting) {
                    failPendingRequest("application_null");
                }
                return false;
            }
            if (TextUtils.isEmpty(appid)) {
                GSLogger.d(TAG, "startSdkInitIfNeeded: appId is empty");
                if (enqueueIfStarting) {
                    failPendingRequest("app_id_empty");
                }
                return false;
            }

            final WindMillAd windMillAd = WindMillAd.sharedAds();
            // These consent settings are applied before startWithAppId, so they are in place for
            // the start.
            windMillAd.setAdult(true);
            windMillAd.setPersonalizedAdvertisingOn(true);
            windMillAd.setUserGDPRConsentStatus(WindMillConsentStatus.ACCEPT);
            // The flag is set before the async start, so concurrent callers see init in progress
            // and return false.
            isInitStarted = true;
            windMillAd.startWithAppId(context, appid, new WindMillAd.WindMillAdInitListener() {
                @Override
                public void onInitSuccess() {
                    // Flags are updated under the lock, while the replay of the cached request is
                    // posted to the main thread.
                    synchronized (initLock) {
                        isInit = true;
                        isInitStarted = false;
                    }
                    GSLogger.d(TAG, "onInitSuccess");
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            executePendingRequest();
                        }
                    });
                }

                @Override
                public void onInitFailed(final int code, final String msg) {
                    synchronized (initLock) {
                        isInit = false;
                        isInitStarted = false;
                    }
                    GSLogger.d(TAG, "onInitFailed: code=" + code + ", msg=" + msg);
                    // For example, code 100 with message "x" gives "sdk_init_failed:100:x".
                    final String errorDesc = "sdk_init_failed:" + code + ":" + msg;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            failPendingRequest(errorDesc);
                        }
                    });
                }
            });
            // Returns false even after a successful start call, because readiness arrives later
            // through onInitSuccess.
            return false;
        }
    }

    /**
     * 激励视频广告预加载超时逻辑
     */
    private void preloadTimeOut(AdBaseConfig config) {
        cancelPreloadTimeout();
        preloadTimeoutRunnable = new Runnable() {
            @Override
            public void run() {
                // Reports only when no load success has arrived and no show is waiting. In show
                // mode, load failures are reported by the listener instead.
                if (!isPreLoadSuccess && !isShowRightNow) {
                    if (preloadCallback != null) {
                        preloadCallback.preLoadFailed(-2, "timeout");
                    }
                }
            }
        };
        // The load timeout is in seconds, so a value of 5 posts the check after 5000 ms.
        mainHandler.postDelayed(preloadTimeoutRunnable, config.getLoadTimeOut() * 1000L);
    }

    private void cancelPreloadTimeout() {
        if (preloadTimeoutRunnable != null) {
            mainHandler.removeCallbacks(preloadTimeoutRunnable);
            preloadTimeoutRunnable = null;
        }
    }

    /**
     * 激励视频广告获取
     */
    private WMRewardAd getRewardAd(Activity activity, String postId) {
        // The ad is reused when the unit id matches and an instance exists. Otherwise the old one
        // is destroyed and a new one is built with the shared listener. Because release sets
        // currentPosId to "", a rebuild is forced after any release.
        if (!postId.equals(currentPosId) || rewardAd == null) {
            releaseRewardAd();
            rewardAd = new WMRewardAd(activity, buildRewardAdRequest(postId));
            rewardAd.setRewardedAdListener(rewardAdListener);
            currentPosId = postId;
        }
        return rewardAd;
    }

    /**
     * The user id is set both in the request options and globally. It is "" when no one is logged
     * in.
     */
    private WMRewardAdRequest buildRewardAdRequest(String posId) {
        String userId = getUserId();
        Map<String, Object> options = new HashMap<>();
        options.put("user_id", userId);
        WindMillAd.setUserId(userId);
        return new WMRewardAdRequest(posId, userId, options);
    }

    /**
     * Maps adSid to scene_id and adScene to scene_desc, and leaves out empty values. For example,
     * {"adSid":"7"} gives {"scene_id":"7"}.
     */
    private HashMap<String, String> buildShowOptions(Map<String, String> adMap) {
        HashMap<String, String> options = new HashMap<>();
        if (adMap == null || adMap.isEmpty()) {
            return options;
        }
        String adSid = adMap.get("adSid");
        String adScene = adMap.get("adScene");
        if (!TextUtils.isEmpty(adSid)) {
            options.put("scene_id", adSid);
        }
        if (!TextUtils.isEmpty(adScene)) {
            options.put("scene_desc", adScene);
        }
        return options;
    }

    private void showRewardVideo(Activity activity) {
        if (rewardAd == null) {
            notifyShowFailed("视频播放出错");
            return;
        }
        // Set before show and cleared on close or play error. While it is set, preLoad defers.
        isShowLifecycleActive = true;
        rewardAd.show(activity, pendingShowOptions);
    }

    private void releaseRewardAd() {
        if (rewardAd != null) {
            try {
                // Exceptions from destroy are swallowed, so the fields below are always reset.
                rewardAd.destroy();
            } catch (Exception ignored) {
            }
        }
        rewardAd = null;
        currentPosId = "";
    }

    private void notifyPreloadFailed(String errorDesc) {
        // Cancelling the timeout first keeps a later -2 "timeout" report from following this -6
        // failure.
        cancelPreloadTimeout();
        if (preloadCallback != null) {
            preloadCallback.preLoadFailed(-6, errorDesc);
        }
    }

    private void notifyShowFailed(String errorDesc) {
        if (showCallback != null) {
            // Every show failure is reported with code -3, with the cause in the description.
            showCallback.showFailed(-3, errorDesc);
        }
    }

    private Context getAppContext() {
        Context context = FENLETIX.getInstance().getContext();
        return context == null ? null : context.getApplicationContext();
    }

    private Activity getCurrentActivity() {
        return GSActivityUtils.getTopActivity();
    }

    private static String getAdCodeId(AdBaseConfig adConfig) {
        String adUnitId = adConfig.getAdCodeId();
        if (TextUtils.isEmpty(adUnitId)) {
            adUnitId = getConfigValue(KEY_TOBID_REWARD_ADUNIT_ID);
        }
        return adUnitId;
    }

    private static String getAppId() {
        return getConfigValue(KEY_TOBID_APP_ID);
    }

    private static String getConfigValue(String key) {
        // Returns "" when the key is missing or empty.
        String value = PackUtils.getInstance().getSDKParams().getString(key, "");
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        return "";
    }

    private static String getUserId() {
        UTResult utResult = FENLETIX.getInstance().getUtResult();
        if (utResult == null) {
            return "";
        }
        String userId = FENLETIX.getInstance().getUtResult().getUserId();
        return TextUtils.isEmpty(userId) ? "" : userId;
    }

    /**
     * There is one slot, so a second request made before init replaces the first. The config is
     * copied, so later changes by the caller do not reach the replay.
     */
    private void cachePendingRequest(PendingAction action, AdBaseConfig config, Map<String, String> adMap) {
        pendingAction = action;
        pendingConfig = copyConfig(config);
        pendingAdMap.clear();
        if (adMap != null && !adMap.isEmpty()) {
            pendingAdMap.putAll(adMap);
        }
    }

    /**
     * Only the app id, ad code, show flag and load timeout are carried over.
     */
    private AdBaseConfig copyConfig(AdBaseConfig config) {
        if (config == null) {
            return null;
        }
        return new AdBaseConfig()
                .setAppId(config.getAppId())
                .setAdCodeId(config.getAdCodeId())
                .setShow(config.isShow())
                .setLoadTimeOut(config.getLoadTimeOut());
    }

    /**
     * The request is read into locals and the slot is cleared before dispatch, so the action runs
     * with an empty slot.
     */
    private void executePendingRequest() {
        PendingAction action = pendingAction;
        AdBaseConfig config = pendingConfig;
        Map<String, String> adMap = new HashMap<>(pendingAdMap);
        clearPendingRequest();
        if (action == PendingAction.PRELOAD && config != null) {
            doPreLoad(config);
        } else if (action == PendingAction.SHOW && config != null) {
            doShowVideoAd(config, adMap);
        }
    }

    /**
     * The failure goes to the callback that matches the cached action. With NONE, nothing is
     * reported.
     */
    private void failPendingRequest(String errorDesc) {
        PendingAction action = pendingAction;
        clearPendingRequest();
        if (action == PendingAction.SHOW) {
            notifyShowFailed(errorDesc);
        } else if (action == PendingAction.PRELOAD) {
            notifyPreloadFailed(errorDesc);
        }
    }

    private void clearPendingRequest() {
        pendingAction = PendingAction.NONE;
        pendingConfig = null;
        pendingAdMap.clear();
    }

    /**
     * The field is cleared before calling preLoad, which can store a new deferred config if a show
     * has started again.
     */
    private void runDeferredPreloadIfNeeded() {
        if (deferredPreloadConfig == null) {
            return;
        }
        AdBaseConfig config = deferredPreloadConfig;
        deferredPreloadConfig = null;
        GSLogger.d(TAG, "runDeferredPreloadIfNeeded: resume deferred preload");
        preLoad(config);
    }

    private static final String KEY_TOBID_APP_ID = "gs_ad_tobid_app_id";
    private static final String KEY_TOBID_REWARD_ADUNIT_ID = "gs_ad_tobid_reward_adunit_id";

    private enum PendingAction {
        NONE,
        PRELOAD,
        SHOW
    }

    private static final String TAG = "-Ad-ToBidImpl";
    private String currentPosId = "";
    //预加载是否成功
    private volatile boolean isPreLoadSuccess = false;
    //是否需要展示
    private volatile boolean isShowRightNow;
    /**
     * True from the call to show until the ad is closed or fails to play.
     */
    private volatile boolean isShowLifecycleActive;
    private WMRewardAd rewardAd;
    private AdLoadCallback showCallback;
    private AdLoadCallback preloadCallback;
    private Runnable preloadTimeoutRunnable;
    private AdBaseConfig pendingConfig;
    private AdBaseConfig deferredPreloadConfig;
    private PendingAction pendingAction = PendingAction.NONE;
    /**
     * The ad map for the cached request. It is copied in, so later changes to the caller's map do
     * not affect it.
     */
    private HashMap<String, String> pendingAdMap = new HashMap<>();
    private HashMap<String, String> pendingShowOptions = new HashMap<>();

    //激励视频
    private final WMRewardAdListener rewardAdListener = new WMRewardAdListener() {

        @Override
        public void onVideoAdLoadSuccess(String placementId) {
            GSLogger.d(TAG, "onVideoAdLoadSuccess: " + placementId);
            cancelPreloadTimeout();
            // In show mode the load result drives the show. Otherwise it completes a preload.
            if (isShowRightNow) {
                Activity activity = getCurrentActivity();
                if (activity == null || rewardAd == null
                        || !rewardAd.isReady()) {
                    // The ad cannot be shown now, so the show fails and any deferred preload is
                    // resumed.
                    isShowRightNow = false;
                    notifyShowFailed("视频播放出错");
                    runDeferredPreloadIfNeeded();
                    return;
                }

                //需要展示，且已经加载成功
                if (showCallback != null) {
                    showCallback.preLoadSuccess();
                }

                //成功之后直接调用展示
                isShowRightNow = false;
                showRewardVideo(activity);
            } else {
                isPreLoadSuccess = true;
                if (preloadCallback != null) {
                    preloadCallback.preLoadSuccess();
                }
            }
        }

        @Override
        public void onVideoAdLoadError(WindMillError windMillError, String placementId) {
            GSLogger.d(TAG, "onVideoAdLoadError: " + windMillError
                    + ", placementId=" + placementId);
            cancelPreloadTimeout();
            if (isShowRightNow) {
                isShowRightNow = false;
                notifyShowFailed("视频播放出错-Code:" + windMillError.getErrorCode());
                runDeferredPreloadIfNeeded();
            } else {
                // A no-fill error is reported as "no_fill", and every other error as its string
                // form.
                String errorDesc = windMillError == WindMillError.ERROR_AD_NO_FILL
                        ? "no_fill" : windMillError.toString();
                notifyPreloadFailed(errorDesc);
            }
        }

        @Override
        public void onVideoAdPlayStart(AdInfo info) {
            GSLogger.d(TAG, "onVideoAdPlayStart: " + info.getPlacementId());
            if (showCallback != null) {
                showCallback.showSuccess();
            }
        }


        @Override
        public void onVideoAdPlayError(WindMillError windMillError, String placementId) {
            GSLogger.d(TAG, "onVideoAdPlayError: " + windMillError
                    + ", placementId=" + placementId);
            isShowLifecycleActive = false;
            notifyShowFailed("视频播放出错-Code:" + windMillError.getErrorCode());
            // The failed ad is released, so the next request builds a new instance.
            releaseRewardAd();
            runDeferredPreloadIfNeeded();
        }

        @Override
        public void onVideoAdPlayEnd(AdInfo info) {
            GSLogger.d(TAG, "onVideoAdPlayEnd: " + info.getPlacementId());
            if (showCallback != null) {
                // Completion is reported with 0 and true.
                showCallback.showVideoCompled(0L, true);
            }
        }

        @Override
        public void onVideoAdClicked(AdInfo info) {
            GSLogger.d(TAG, "onVideoAdClicked: " + info.getPlacementId());
            if (showCallback != null) {
                showCallback.adClicked();
            }
        }

        @Override
        public void onVideoAdClosed(AdInfo info) {
            GSLogger.d(TAG, "onVideoAdClosed: " + info.getPlacementId());
            isShowLifecycleActive = false;
            if (showCallback != null) {
                // A close is reported as -5 "视频被用户关闭". The ad is then released and any deferred
                // preload is resumed.
                showCallback.showAdClosed(-5L, "视频被用户关闭");
            }
            releaseRewardAd();
            runDeferredPreloadIfNeeded();
        }

        @Override
        public void onVideoRewarded(AdInfo info, WMRewardInfo rewardInfo) {
            GSLogger.d(TAG, "onVideoRewarded: " + rewardInfo);
            if (showCallback != null) {
                showCallback.rewardArrived();
            }
        }

    };
}
