package com.fenletix.supremesdk.model;

/**
 * One saved login (SP supreme_login_history, a fastjson array; the last entry is the newest).
 */
public class HistoryAccountModel {
    public String mAccountName;
    public String mAutoSessionKey;
    private String mPassword;
    private int mType;
    private String mSndaId;

    public HistoryAccountModel() {
    }

    public String getAccountName() {
        return mAccountName;
    }

    public void setAccountName(String accountName) {
        mAccountName = accountName;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public String getSndaId() {
        return mSndaId;
    }

    public void setSndaId(String sndaId) {
        mSndaId = sndaId;
    }

    public String getAutoSessionKey() {
        return mAutoSessionKey;
    }

    public void setAutoSessionKey(String autoSessionKey) {
        mAutoSessionKey = autoSessionKey;
    }
}
