/*
 * Chainable holder for the per-step fields of a magic report. Each setter returns this, and every
 * field starts as an empty string, so unset values are reported as "" rather than null.
 * AdLoadUtils.packLoadAdAnalyticsData reads from it only the fields that the given step needs.
 */
package com.fenletix.advertising.control.base;

public class AdMagicReportParams {
    //广告平台id，多个以逗号分隔，name:广告平台id或原始id,seq：广告单元序号
    private String platformAdIds="";
    //广告唯一ID
    private String preLoadUid="";
    //广告渠道id（平台广告id）
    private String platformAdId="";
    //广告媒体id，全局广告模式下为广告平台id
    private String adMediaId="";
//    广告类型:广告类型
//    TYPE_FULL_VIDEO,TYPE_INTERACTION,TYPE_NATIVE_EXPRESS
    private String adType="";
//    广告位id：广告位代码，由聚合平台分配，用于统计分析
    private String adId="";
//    广告场景 广告播放位置
    private String adScene="";
//    奖励类型
    private String adReward="";
//    场景Id
    private String adSid="";
    private String resultMsg="";
//    部分日志存在额外信息的需求，通过约定字段携带
    private  String extInfo = "";

    public String getPlatformAdIds() {
        return platformAdIds;
    }

    /**
     * Read only for step 102, where it is sent as "$platform_ad_ids".
     */
    public AdMagicReportParams setPlatformAdIds(String platformAdIds) {
        this.platformAdIds = platformAdIds;
        return this;
    }

    public String getPreLoadUid() {
        return preLoadUid;
    }

    public AdMagicReportParams setPreLoadUid(String preLoadUid) {
        this.preLoadUid = preLoadUid;
        return this;
    }

    public String getPlatformAdId() {
        return platformAdId;
    }

    /**
     * Sent as "$platform_ad_id" in steps 202, 203 and 301 to 304.
     */
    public AdMagicReportParams setPlatformAdId(String platformAdId) {
        this.platformAdId = platformAdId;
        return this;
    }

    public String getAdMediaId() {
        return adMediaId;
    }

    /**
     * Sent as "$ad_media_id" in steps 202, 203 and 302 to 304, but not in 301.
     */
    public AdMagicReportParams setAdMediaId(String adMediaId) {
        this.adMediaId = adMediaId;
        return this;
    }

    public String getAdType() {
        return adType;
    }

    public AdMagicReportParams setAdType(String adType) {
        this.adType = adType;
        return this;
    }

    public String getAdId() {
        return adId;
    }

    /**
     * Sent as "$ad_id" in the same steps as the media id.
     */
    public AdMagicReportParams setAdId(String adId) {
        this.adId = adId;
        return this;
    }

    public String getAdScene() {
        return adScene;
    }

    /**
     * The scene, reward and sid fields are read only for steps 301 to 304.
     */
    public AdMagicReportParams setAdScene(String adScene) {
        this.adScene = adScene;
        return this;
    }

    public String getAdReward() {
        return adReward;
    }

    public AdMagicReportParams setAdReward(String adReward) {
        this.adReward = adReward;
        return this;
    }

    public String getAdSid() {
        return adSid;
    }

    public AdMagicReportParams setAdSid(String adSid) {
        this.adSid = adSid;
        return this;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public AdMagicReportParams setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
        return this;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public AdMagicReportParams setExtInfo(String extInfo) {
        this.extInfo = extInfo;
        return this;
    }
}
