package com.fenletix.supremesdk.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The logged-in user. Serialised (fastjson), without loginType and welcomeBannerStatus, it is the
 * 1000 message after a real-name check; the game's channel reads ticket, token, userAge and
 * realNameStatus from it.
 */
public class LoginUserModel {
    private String sndaId;
    private String tgt;
    private String autoLoginSessionKey;
    private String ticket;
    private String token;
    private int isAdult;
    private int userAge;
    private String realNameStatus;
    private String accountName;
    private int loginType;
    private int welcomeBannerStatus;

    public String getSndaId() {
        return sndaId;
    }

    public void setSndaId(String sndaId) {
        this.sndaId = sndaId;
    }

    public String getTgt() {
        return tgt;
    }

    public void setTgt(String tgt) {
        this.tgt = tgt;
    }

    public String getAutoLoginSessionKey() {
        return autoLoginSessionKey;
    }

    public void setAutoLoginSessionKey(String autoLoginSessionKey) {
        this.autoLoginSessionKey = autoLoginSessionKey;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getIsAdult() {
        return isAdult;
    }

    public void setIsAdult(int isAdult) {
        this.isAdult = isAdult;
    }

    public int getUserAge() {
        return userAge;
    }

    public void setUserAge(int userAge) {
        this.userAge = userAge;
    }

    public String getRealNameStatus() {
        return realNameStatus;
    }

    public void setRealNameStatus(String realNameStatus) {
        this.realNameStatus = realNameStatus;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    @JSONField(serialize = false)
    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    @JSONField(serialize = false)
    public int getWelcomeBannerStatus() {
        return welcomeBannerStatus;
    }

    public void setWelcomeBannerStatus(int welcomeBannerStatus) {
        this.welcomeBannerStatus = welcomeBannerStatus;
    }
}
