/*
 * Shared constants for the ad layer: int result codes, user-facing messages, string media ids and
 * event names. Preload codes use 0 for success and negatives for failures. Show-stage codes run
 * from 1 to 6, including AD_SHOW_TIMEOUT at 4, plus the negatives -3 to -5.
 */
package com.fenletix.advertising.control.base;

public class AdBaseConstants {
    public static final int AD_PRE_LOAD_SUCCESS = 0;
    public static final int AD_PRE_LOAD_NO_AD = -1;
    public static final int AD_PRE_LOAD_TIMEOUT = -2;
    public static final int AD_SHOW_REWARD_ARRIVED = 1;
    public static final int AD_SHOW_VIDEO_ERROR = -3;
    public static final int AD_SHOW_FAILED = -4;
    /**
     * Its value differs from AD_SHOW_CLOSED (3) below, although the two names differ by one
     * letter, so check which value the receiving side compares against.
     */
    public static final int AD_SHOW_CLOSEED = -5;
    public static final int AD_SHOW_TIMEOUT = 4;
    public static final int AD_SHOW_CLOSED = 3;
    public static final int AD_SHOW_START = 2;
    /**
     * The values -57 to -59 sit well apart from the small negative codes above, so the two groups
     * do not collide.
     */
    public static final int SHOW_ADS_NO_NET = -59;
    public static final int SHOW_ADS_FAILED = -58;
    public static final int LOAD_ADS_FAILED = -57;
    public static final String AD_SHOW_REWARD_ARRIVED_MSG ="广告播放完成.请下发奖励";
    public static final String AD_PRE_LOAD_ERROR_MSG = "视频预加载出错";
    public static final String AD_SHOW_FAILED_MSG = "广告加载失败，请稍后重试";
    public static final String AD_SHOW_VIDEO_ERROR_MSG = "视频播放出错";
    public static final String AD_SHOW_CLOSEED_MSG = "视频被用户关闭";
    public static final String AD_PLATFORM = "ad_platform";
    public static final String AD_UNIT_CODE_ID = "ad_media_code_id";
    public static final int AD_CLICKED = 5;
    /**
     * A message string, not an int code, even though it sits among the code constants.
     */
    public static final String AD_SHOW_SKIP = "用户跳过视频";
    public static final int AD_PRE_LOAD_ERROR = -6;
    public static final String AD_PANGOLIN_MEDIA = "11001";
    public static final String AD_GDT_MEDIA = "11002";
    public static final String AD_SIGMOB_MEDIA = "11003";
    public static final String AD_TOPON_MEDIA = "12001";
    public static final int AD_SHOW_FINISH = 6;
    /**
     * Its value is 1, unlike AD_PRE_LOAD_SUCCESS, which is 0, so a test against one will not match
     * the other.
     */
    public static final int AD_PRELOAD_SUCCESS = 1;
    public static final String EVENT_AD_CONFIG_INIT = "event_ad_config_init";
    public static final String EVENT_AD_CLICK = "event_ad_click";
    public static final String EVENT_AD_CONFIG_RESULT = "event_ad_config_result";
    public static final String EVENT_AD_UNIT_ATTEMPT = "event_ad_unit_attempt";
    public static final String EVENT_AD_UNIT_RESULT = "event_ad_unit_result";
    public static final String EVENT_AD_PRELOAD_END = "event_ad_preload_end";
    public static final String EVENT_AD_PRELOAD_START = "event_ad_preload_start";
    public static final String EVENT_AD_REWARD = "event_ad_reward";
    public static final String EVENT_AD_PLAY_START = "event_ad_play_start";
    public static final String EVENT_AD_LOAD_TIMEOUT = "event_ad_load_timeout";
    public static final String EVENT_AD_PLAY_ABORT = "event_ad_play_abort";
    public static final String EVENT_AD_PLAY_COMPLETE = "event_ad_play_complete";
    /**
     * These match the status convention in AdActionReportParams.setStatus: "0" means success and
     * "1" means failure.
     */
    public static final String AD_ACTION_DEFAULT_SUCCESS = "0";
    public static final String AD_ACTION_DEFAULT_FAIL = "1";
}
