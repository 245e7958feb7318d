package com.fenletix.supremesdk.model;

/**
 * Parts of a privacy text: pre text, the agreements (plus an appended one), behind text.
 */
public class PrivacyContentModel {
    private String mPreContent;
    private String mBehindContent;
    private String mAppendContent;
    private String mAppendUrl;
    private String mFromPage;
    private boolean mPreContentClickable;

    public String getPreContent() {
        return mPreContent;
    }

    public void setPreContent(String preContent) {
        mPreContent = preContent;
    }

    public String getBehindContent() {
        return mBehindContent;
    }

    public void setBehindContent(String behindContent) {
        mBehindContent = behindContent;
    }

    public String getAppendContent() {
        return mAppendContent;
    }

    public void setAppendContent(String appendContent) {
        mAppendContent = appendContent;
    }

    public String getAppendUrl() {
        return mAppendUrl;
    }

    public void setAppendUrl(String appendUrl) {
        mAppendUrl = appendUrl;
    }

    public String getFromPage() {
        return mFromPage;
    }

    public void setFromPage(String fromPage) {
        mFromPage = fromPage;
    }

    public boolean isPreContentClickable() {
        return mPreContentClickable;
    }

    public void setPreContentClickable(boolean preContentClickable) {
        mPreContentClickable = preContentClickable;
    }
}
