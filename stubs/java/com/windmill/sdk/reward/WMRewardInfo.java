// Stand-in for the WindMill (ToBid) ad SDK: the reward of a watched rewarded video.
package com.windmill.sdk.reward;

import java.util.Map;

public class WMRewardInfo {
    private final String placementId;
    private final String userId;
    private final Map<String, String> options;

    public WMRewardInfo(String placementId, String userId, Map<String, String> options) {
        this.placementId = placementId;
        this.userId = userId;
        this.options = options;
    }

    @Override
    public String toString() {
        return "WMRewardInfo{placementId=" + placementId + ", userId=" + userId
                + ", isReward=true, options=" + options + "}";
    }
}
