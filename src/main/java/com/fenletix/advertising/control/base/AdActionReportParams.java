/*
 * Holds the fields of one ad action report. Each String field starts as an empty string, isCached
 * starts false and isRewardGranted starts true, and every setter returns this so calls can be
 * chained. AdLoadUtils.sendAction reads the getters and copies the values into a map of
 * "$"-prefixed keys before posting it.
 */
package com.fenletix.advertising.control.base;

public class AdActionReportParams {
    /**
     * Kept as a string. The setter's doc gives "0" for success and "1" for failure, which
     * AdBaseConstants holds as AD_ACTION_DEFAULT_SUCCESS and AD_ACTION_DEFAULT_FAIL.
     */
    private String status = "";
    private String errorCode = "";
    /**
     * sendAction sends this under the key "$SlotID".
     */
    private String soltId = "";
    /**
     * unitIDs is a comma-separated list per its setter doc, while unitID below names the single
     * unit that succeeded. They are sent as "$UnitIDs" and "$UnitID".
     */
    private String unitIDs = "";
    private String unitID = "";
    //展示广告所花的总时间
    private String showAdTotalTime = "";
    /**
     * Per its setter, this may hold a comma-separated list of error codes. sendAction passes it on
     * unchanged as "$FailReason".
     */
    private String failReason = "";
    /**
     * Sent under "$SuccessUnit". preTotalTime below goes out as "$TotalTime".
     */
    private String preSuccessUnit = "";
    private String preTotalTime = "";
    /**
     * Goes into the report map as a Boolean rather than a string, as does isRewardGranted.
     */
    private boolean isCached = false;
    private String timeLoading = "";
    private String timeoutSetting = "";
    private String abortReason = "";
    private String watchDuration = "";
    /**
     * Defaults to true, so any report that never calls setRewardGranted(false) states that the
     * reward was granted.
     */
    private boolean isRewardGranted = true;

    public String getStatus() {
        return status;
    }

    /**
     * 广告场景动作：成功/失败（0-成功，1-失败）
     */
    public AdActionReportParams setStatus(String status) {
        // Setters store their argument without any check, so a null here reaches the report map as
        // a null value.
        this.status = status;
        return this;
    }

    public String getErrorCode() {
        return errorCode;
    }

    /**
     * 失败错误码，成功的话值为0
     */
    public AdActionReportParams setErrorCode(String errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public String getSoltId() {
        return soltId;
    }

    /**
     * 广告位ID，表示广告播放的位置标识（如激励视频ID或插屏广告ID），由聚合平台分配，用于统计分析
     */
    public AdActionReportParams setSoltId(String soltId) {
        this.soltId = soltId;
        return this;
    }

    public String getUnitIDs() {
        return unitIDs;
    }

    /**
     * 广告单元列表，以逗号分隔的字符串，表示当前广告场景下可用的广告平台,当前聚合场景下该参数值为聚合平台广告ID
     */
    public AdActionReportParams setUnitIDs(String unitIDs) {
        this.unitIDs = unitIDs;
        return this;
    }

    public String getUnitID() {
        return unitID;
    }

    /**
     * 成功的广告单元
     */
    public AdActionReportParams setUnitID(String unitID) {
        this.unitID = unitID;
        return this;
    }

    public String getFailReason() {
        return failReason;
    }

    /**
     * 失败原因，如果是聚合平台,当前聚合场景下该参数为聚合广告平台对应的错误码列表（errorcode1,errorcode2,errorcode3）或游戏SDK的错误码
     */
    public AdActionReportParams setFailReason(String failReason) {
        this.failReason = failReason;
        return this;
    }

    public String getPreSuccessUnit() {
        return preSuccessUnit;
    }

    /**
     *  预缓存成功单元，用于标记成功缓存的广告单元ID
     */
    public AdActionReportParams setPreSuccessUnit(String preSuccessUnit) {
        this.preSuccessUnit = preSuccessUnit;
        return this;
    }

    public String getPreTotalTime() {
        return preTotalTime;
    }

    /**
     * 广告拉取总耗时，从当前用户触发广告场景开始至广告返回或者超时的过程总耗时
     */
    public AdActionReportParams setPreTotalTime(String preTotalTime) {
        this.preTotalTime = preTotalTime;
        return this;
    }

    public boolean isCached() {
        return isCached;
    }

    /**
     * 广告是否已缓存，用于标识广告是否已提前下载，是否加载缓存
     */
    public AdActionReportParams setCached(boolean cached) {
        isCached = cached;
        return this;
    }

    public String getTimeLoading() {
        return timeLoading;
    }

    /**
     * 加载时长，从广告开始实际请求至请求成功的耗时
     */
    public AdActionReportParams setTimeLoading(String timeLoading) {
        this.timeLoading = timeLoading;
        return this;
    }

    public String getAbortReason() {
        return abortReason;
    }

    /**
     * 中断原因，仅进行激励视频/插屏广告播放时提供，当可能中断可能为广告不可用时，直接中断的原因
     */
    public AdActionReportParams setAbortReason(String abortReason) {
        this.abortReason = abortReason;
        return this;
    }

    public String getWatchDuration() {
        return watchDuration;
    }

    /**
     * 观看时长，仅在激励视频广告播放时提供，表示达到奖励前用户从观看广告开始至退出的时长
     */
    public AdActionReportParams setWatchDuration(String watchDuration) {
        this.watchDuration = watchDuration;
        return this;
    }

    public boolean isRewardGranted() {
        return isRewardGranted;
    }

    /**
     * 奖励是否生效标记，仅激励视频广告时提供，标记当前广告是否生效（达到播放下发奖励奖励时长为生效）,该标记为true时代表奖励生效，需要下发奖励
     */
    public AdActionReportParams setRewardGranted(boolean rewardGranted) {
        isRewardGranted = rewardGranted;
        return this;
    }

    public String getShowAdTotalTime() {
        return showAdTotalTime;
    }

    /**
     *  展示广告所花的总时间，从开始播放广告（包括可能的预加载）至广告成功播放完毕总耗时
     */
    public AdActionReportParams setShowAdTotalTime(String showAdTotalTime) {
        this.showAdTotalTime = showAdTotalTime;
        return this;
    }

    public String getTimeoutSetting() {
        return timeoutSetting;
    }

    /**
     * 广告拉取超时设置，轮询广告单元的超时时间
     */
    public AdActionReportParams setTimeoutSetting(String timeoutSetting) {
        this.timeoutSetting = timeoutSetting;
        return this;
    }


}
