package com.fenletix.supremesdk.model;

/**
 * State kept between the login pages: the phone and SMS session of a code login, the one-click
 * operator agreement.
 */
public class SupremeLoginCachesModel {
    private String mPhoneNumber;
    private String mSmsCodeSession;
    private String mChangeNumber;
    private String mShanYanName;
    private String mShanYanUrl;

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
    }

    public String getSmsCodeSession() {
        return mSmsCodeSession;
    }

    public void setSmsCodeSession(String smsCodeSession) {
        mSmsCodeSession = smsCodeSession;
    }

    public String getChangeNumber() {
        return mChangeNumber;
    }

    public void setChangeNumber(String changeNumber) {
        mChangeNumber = changeNumber;
    }

    public String getShanYanName() {
        return mShanYanName;
    }

    public void setShanYanName(String shanYanName) {
        mShanYanName = shanYanName;
    }

    public String getShanYanUrl() {
        return mShanYanUrl;
    }

    public void setShanYanUrl(String shanYanUrl) {
        mShanYanUrl = shanYanUrl;
    }
}
