package com.fenletix.client.android.analytics.common.module;

/**
 * 登录用户信息
 */
public class UserModule {

    private static final UserModule instance = new UserModule();

    private volatile boolean setUserInfo = false;
    private String platform_uid;
    private String user_id;
    private String user_type;

    public static UserModule getInstance() {
        return instance;
    }

    public synchronized void setUserInfo(String platform_uid, String user_id) {
        this.platform_uid = platform_uid;
        this.user_id = user_id;
        this.setUserInfo = true;
    }

    public boolean isSetUserInfo() {
        return setUserInfo;
    }

    public String getPlatform_uid() {
        return platform_uid;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_type() {
        return user_type;
    }
}
