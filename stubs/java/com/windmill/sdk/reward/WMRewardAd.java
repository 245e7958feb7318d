// Stand-in for the WindMill (ToBid) ad SDK: a rewarded video (fills for known placements; show plays every event).
package com.windmill.sdk.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;

public class WMRewardAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final WMRewardAdRequest request;
    private WMRewardAdListener listener;
    private boolean ready;

    public WMRewardAd(Activity activity, WMRewardAdRequest request) {
        this.request = request;
    }

    public void setRewardedAdListener(WMRewardAdListener listener) {
        this.listener = listener;
    }

    /** Fills when the started app id has the placement, else no fill. */
    public void loadAd() {
        final String placementId = request.getPlacementId();
        final boolean fill = WindMillAd.sharedAds().hasPlacement(placementId);
        post(new Runnable() {
            @Override
            public void run() {
                ready = fill;
                if (fill) {
                    listener.onVideoAdLoadSuccess(placementId);
                } else {
                    listener.onVideoAdLoadError(WindMillError.ERROR_AD_NO_FILL, placementId);
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** A loaded ad plays start, reward, end, click and close, in turn; otherwise a play error. */
    public void show(Activity activity, HashMap<String, String> options) {
        final String placementId = request.getPlacementId();
        if (!ready) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onVideoAdPlayError(WindMillError.ERROR_AD_NOT_READY, placementId);
                }
            });
            return;
        }
        // an ad plays once
        ready = false;
        final AdInfo info = new AdInfo(placementId);
        final WMRewardInfo rewardInfo = new WMRewardInfo(placementId, request.getUserId(),
                new HashMap<String, String>(options));
        post(new Runnable() {
            @Override
            public void run() {
                listener.onVideoAdPlayStart(info);
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                listener.onVideoRewarded(info, rewardInfo);
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                listener.onVideoAdPlayEnd(info);
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                listener.onVideoAdClicked(info);
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                listener.onVideoAdClosed(info);
            }
        });
    }

    public void destroy() {
        ready = false;
        listener = null;
    }

    /** Events arrive on the main thread; none after destroy. */
    private void post(final Runnable event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    event.run();
                }
            }
        });
    }
}
