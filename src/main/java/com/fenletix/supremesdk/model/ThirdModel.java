package com.fenletix.supremesdk.model;

import android.view.View;

import com.fenletix.supremesdk.listener.ThirdAuthCallback;

/**
 * One login entry of the login pages. Types: 1 SMS, 2 password, 3 QQ, 4 WeChat, 5 one-click,
 * 6 tap, 7 Douyin, 1000 more.
 */
public class ThirdModel {
    private String mLoginType;
    private String mCompanyId;
    private boolean mConfigSetting;
    private boolean mOpen;
    private View.OnClickListener mLoginClick;
    private ThirdAuthCallback mThirdAuthCallback;
    private String mThirdViewName;
    private int mLoginTypeInt;
    private int mThirdViewResId;

    public String getLoginType() {
        return mLoginType;
    }

    public void setLoginType(String loginType) {
        mLoginType = loginType;
    }

    public String getCompanyId() {
        return mCompanyId;
    }

    public void setCompanyId(String companyId) {
        mCompanyId = companyId;
    }

    public boolean isConfigSetting() {
        return mConfigSetting;
    }

    public void setConfigSetting(boolean configSetting) {
        mConfigSetting = configSetting;
    }

    public boolean isOpen() {
        return mOpen;
    }

    public void setOpen(boolean open) {
        mOpen = open;
    }

    public View.OnClickListener getLoginClick() {
        return mLoginClick;
    }

    public void setLoginClick(View.OnClickListener loginClick) {
        mLoginClick = loginClick;
    }

    public ThirdAuthCallback getThirdAuthCallback() {
        return mThirdAuthCallback;
    }

    public void setThirdAuthCallback(ThirdAuthCallback thirdAuthCallback) {
        mThirdAuthCallback = thirdAuthCallback;
    }

    public String getThirdViewName() {
        return mThirdViewName;
    }

    public void setThirdViewName(String thirdViewName) {
        mThirdViewName = thirdViewName;
    }

    public int getLoginTypeInt() {
        return mLoginTypeInt;
    }

    public void setLoginTypeInt(int loginTypeInt) {
        mLoginTypeInt = loginTypeInt;
    }

    public int getThirdViewResId() {
        return mThirdViewResId;
    }

    public void setThirdViewResId(int thirdViewResId) {
        mThirdViewResId = thirdViewResId;
    }
}
