package com.fenletix.supremesdk.model;

/**
 * Login modes switched on by the server's login config (and whether one-click login is set up).
 */
public class LoginSwitchModel {
    public boolean isShanYanConfigSuccess;
    private boolean mFreeLoginOpen;
    private boolean mSmsLoginOpen;
    private boolean mPwdLoginOpen;
    private boolean mWechatLoginOpen;
    private boolean mQQLoginOpen;
    private boolean mRealNameOpen;
    private boolean mRegisterOpen;
    private int mSmsLoginSort;
    private int mPwdLoginSort;

    public boolean isFreeLoginOpen() {
        return mFreeLoginOpen;
    }

    public void setFreeLoginOpen(boolean open) {
        mFreeLoginOpen = open;
    }

    public boolean isSmsLoginOpen() {
        return mSmsLoginOpen;
    }

    public void setSmsLoginOpen(boolean open) {
        mSmsLoginOpen = open;
    }

    public boolean isPwdLoginOpen() {
        return mPwdLoginOpen;
    }

    public void setPwdLoginOpen(boolean open) {
        mPwdLoginOpen = open;
    }

    public boolean isWechatLoginOpen() {
        return mWechatLoginOpen;
    }

    public void setWechatLoginOpen(boolean open) {
        mWechatLoginOpen = open;
    }

    public boolean isQQLoginOpen() {
        return mQQLoginOpen;
    }

    public void setQQLoginOpen(boolean open) {
        mQQLoginOpen = open;
    }

    public void setRealNameOpen(boolean open) {
        mRealNameOpen = open;
    }

    public boolean isRegisterOpen() {
        return mRegisterOpen;
    }

    public void setRegisterOpen(boolean open) {
        mRegisterOpen = open;
    }

    public int getSmsLoginSort() {
        return mSmsLoginSort;
    }

    public void setSmsLoginSort(int sort) {
        mSmsLoginSort = sort;
    }

    public int getPwdLoginSort() {
        return mPwdLoginSort;
    }

    public void setPwdLoginSort(int sort) {
        mPwdLoginSort = sort;
    }
}
