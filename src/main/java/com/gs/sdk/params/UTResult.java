package com.gs.sdk.params;

import com.alibaba.fastjson.JSON;

/**
 * 登录用户：授权后由 FENLETIX 填写
 */
public class UTResult {
    private String userId;
    private String sdkUserID;
    private String token;
    private int userAge;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getSdkUserID() { return sdkUserID; }
    public void setSdkUserID(String sdkUserID) { this.sdkUserID = sdkUserID; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public int getUserAge() { return userAge; }
    public void setUserAge(int userAge) { this.userAge = userAge; }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
