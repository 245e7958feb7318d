/*
 * Builds and sends two kinds of ad analytics records. sendAdMagicData takes a numeric step id and
 * lets packLoadAdAnalyticsData fill the step-specific fields from an AdMagicReportParams. It then
 * adds common app, device, user and role fields and emits the map as "event_from_third".
 * sendAction copies the fields of an AdActionReportParams into a map and posts it as a channel
 * event. Preload steps share one static id: step 201 creates it from an MD5 of a random
 * 32-character string and steps 202 to 204 reuse it, so 201 must come first in a preload sequence.
 */
package com.fenletix.advertising.control.base;

import com.gs.sdk.FENLETIX;
import com.gs.sdk.plugin.GSAction;
import com.gs.sdk.plugin.GSAnalytics;
import com.gs.sdk.plugin.GSUser;
import com.fenletix.core.util.env.utils.EnvUtils;
import com.fenletix.core.util.log.GSLogger;
import com.fenletix.core.util.pack.PackUtils;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class AdLoadUtils {

    /**
     * Set only in step 201 and read by steps 202 to 204. It stays null until a 201 report is sent,
     * and each new 201 replaces it for every later report.
     */
    private static String preLoadUid;
    /**
     * adMagicReportParams may be null only for steps 101, 102, 201, 204 and unlisted ids. The
     * other steps read it without a check and would throw. result is stringified into "$result".
     */
    public static void sendAdMagicData(int adStep, AdMagicReportParams adMagicReportParams, int result, String desc){
        Map<String, String> adMagicData = packLoadAdAnalyticsData(adStep, adMagicReportParams, desc);
        adMagicData.put("eventId", "110");
        adMagicData.put("app_id", PackUtils.getInstance().getCommonAppId());
        adMagicData.put("$start_time", String.valueOf(System.currentTimeMillis()));
        // A fixed value sent on every record regardless of step.
        adMagicData.put("$step_version", "20250522");
        adMagicData.put("device_id", EnvUtils.getInstance().getStringFromEnv("device_id", ""));

        adMagicData.put("$user_id", FENLETIX.getInstance().getUtResult().getUserId());
        adMagicData.put("$role_id", GSUser.getInstance().getRoleParams().getRoleID());

        adMagicData.put("$result", String.valueOf(result));

        GSLogger.d("Ad-魔方", adMagicData.toString());
        GSAnalytics.getInstance().event("event_from_third", adMagicData);
    }
    /**
     * The map is typed Object because "$IsCached" and "$IsRewardGranted" stay Boolean and
     * "$statr_time" is a Long. result and event_message become "$event_status" and
     * "$event_message", and eventName picks the event sent on the "ad" channel.
     */
    public static void sendAction(AdActionReportParams adActionReportParams, String result, String event_message, String eventName){
        Map<String, Object> adActionData = new HashMap<>();
        adActionData.put("$event_message", event_message);
        adActionData.put("$event_status", result);
        adActionData.put("$statr_time",  System.currentTimeMillis());
        adActionData.put("$Status", adActionReportParams.getStatus());
        adActionData.put("$ErrorCode", adActionReportParams.getErrorCode());
        adActionData.put("$SlotID", adActionReportParams.getSoltId());
        adActionData.put("$UnitIDs", adActionReportParams.getUnitIDs());
        adActionData.put("$UnitID", adActionReportParams.getUnitID());
        adActionData.put("$FailReason", adActionReportParams.getFailReason());
        adActionData.put("$SuccessUnit", adActionReportParams.getPreSuccessUnit());
        adActionData.put("$TotalTime", adActionReportParams.getPreTotalTime());
        adActionData.put("$TimeoutSetting", adActionReportParams.getTimeoutSetting());
        adActionData.put("$IsCached", adActionReportParams.isCached());
        adActionData.put("$TimeLoading", adActionReportParams.getTimeLoading());
        adActionData.put("$AbortReason", adActionReportParams.getAbortReason());
        adActionData.put("$WatchDuration", adActionReportParams.getWatchDuration());
        adActionData.put("$IsRewardGranted", adActionReportParams.isRewardGranted());

        GSAction.getInstance().channelEvent("ad",eventName,adActionData);
    }
    /**
     *组装加载广告统计所需的参数
     */
    private static Map<String, String> packLoadAdAnalyticsData(int adStep, AdMagicReportParams adMagicReportParams, String desc) {
        // Returns a fresh map holding "$step_id", a "$step_name" for each known step, the
        // step-specific ids and "$result_msg" taken from desc. For example, step 203 yields step
        // id "203", the current preLoadUid, the ad id, the platform ad id, the media id and
        // "$ad_type" "1".
        Map<String, String> data = new HashMap<>();
        data.put("$step_id", String.valueOf(adStep));
        switch (adStep) {
            case 101:
                data.put("$step_name", "初始化广告配置");
                break;
            case 102:
                data.put("$step_name", "广告列表获取");
                // This is the only case that guards against a null params object.
                if (adMagicReportParams != null) {
                    data.put("$platform_ad_ids", adMagicReportParams.getPlatformAdIds());
                }
                break;
            // Regenerates the shared id, which starts a new preload sequence for the 202 to 204
            // reports that follow.
            case 201:
                //生成唯一ID
                preLoadUid = md5Hash(generateRandomString());
                data.put("$step_name","收到游戏客户端调用广告预加载");
                data.put("$pre_load_uid", preLoadUid);
                break;
            case 202:
                data.put("$step_name","广告单元开始加载");
                data.put("$pre_load_uid", preLoadUid);
                data.put("$ad_id", adMagicReportParams.getAdId());
                data.put("$platform_ad_id", adMagicReportParams.getPlatformAdId());
                data.put("$ad_media_id", adMagicReportParams.getAdMediaId());
                // "$ad_type" is the literal "1" in every case that sets it, not a value taken from
                // the params object.
                data.put("$ad_type","1");
                break;
            case 203:
                data.put("$step_name","广告单元加载结果");
                data.put("$pre_load_uid", preLoadUid);
                data.put("$ad_id", adMagicReportParams.getAdId());
                data.put("$platform_ad_id", adMagicReportParams.getPlatformAdId());
                data.put("$ad_media_id", adMagicReportParams.getAdMediaId());
                data.put("$ad_type","1");
                break;
            case 204:
                data.put("$step_name","广告预加载结果");
                data.put("$pre_load_uid", preLoadUid);
                break;
            case 301:
                data.put("$step_name","收到游戏客户端拉起广告请求");
                data.put("$platform_ad_id", adMagicReportParams.getPlatformAdId());
                data.put("$ad_type","1");
                data.put("$ad_scene", adMagicReportParams.getAdScene());
                data.put("$ad_reward", adMagicReportParams.getAdReward());
                data.put("$ad_sid", adMagicReportParams.getAdSid());
                break;
            case 302:
                data.put("$step_name","拉起广告结果");
                data.put("$ad_media_id", adMagicReportParams.getAdMediaId());
                data.put("$ad_id", adMagicReportParams.getAdId());
                data.put("$platform_ad_id", adMagicReportParams.getPlatformAdId());
                data.put("$ad_scene", adMagicReportParams.getAdScene());
                data.put("$ad_reward", adMagicReportParams.getAdReward());
                data.put("$ad_sid", adMagicReportParams.getAdSid());
                data.put("$ad_type","1");
                break;
            case 303:
                data.put("$step_name","广告播放结果");
                data.put("$ad_media_id", adMagicReportParams.getAdMediaId());
                data.put("$ad_id", adMagicReportParams.getAdId());
                data.put("$platform_ad_id", adMagicReportParams.getPlatformAdId());
                data.put("$ad_scene", adMagicReportParams.getAdScene());
                data.put("$ad_reward", adMagicReportParams.getAdReward());
                data.put("$ad_sid", adMagicReportParams.getAdSid());
                data.put("$ad_type","1");
                break;
            case 304:
                data.put("$step_name","通知研发发货");
                data.put("$ad_media_id", adMagicReportParams.getAdMediaId());
                data.put("$ad_id", adMagicReportParams.getAdId());
                data.put("$platform_ad_id", adMagicReportParams.getPlatformAdId());
                data.put("$ad_scene", adMagicReportParams.getAdScene());
                data.put("$ad_reward", adMagicReportParams.getAdReward());
                data.put("$ad_sid", adMagicReportParams.getAdSid());
                data.put("$ad_type","1");
                break;
            // Unlisted step ids fall through with only "$step_id" and "$result_msg" in the map.
            default:
        }
        data.put("$result_msg", desc);
        return data;
    }
    /**
     * Builds 32 characters drawn uniformly from the 62 letters and digits using java.util.Random.
     * In this class it feeds md5Hash to make the preload id.
     */
    public static String generateRandomString() {
        // 定义字符集（大写字母、小写字母、数字）
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        int length = 32;
        StringBuilder sb = new StringBuilder(length);
        Random random = new Random();

        // nextInt(chars.length()) returns 0 to 61, which is always a valid index into chars.
        for (int i = 0; i < length; i++) {
            // 随机选择字符集中的一个字符
            int randomIndex = random.nextInt(chars.length());
            char randomChar = chars.charAt(randomIndex);
            sb.append(randomChar);
        }

        return sb.toString();
    }
    /**
     * Hashes the input's bytes in the platform default charset and returns 32 lowercase hex
     * characters, two per digest byte.
     */
    public static String md5Hash(String input) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(input.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xFF maps a negative byte into 0 to 255 before formatting; for
                // example, byte -1 becomes 255 and prints as "ff".
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any exception is rethrown unchecked, including the NullPointerException from a null
            // input and a missing MD5 algorithm.
            throw new RuntimeException(e);
        }
    }

}
