/*
 * Chainable holder for one ad unit's configuration: an app id, an ad code id, a show flag that
 * starts false, and a load timeout. Each setter returns this.
 */
package com.fenletix.advertising.control.base;

public class AdBaseConfig {
    private String appId;
    private String adCodeId;
    private boolean isShow;
    /**
     * Defaults to 5, and the setter accepts any int without a range check.
     */
    private int loadTimeOut=5;

    public String getAppId() {
        return appId;
    }

    public AdBaseConfig setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public String getAdCodeId() {
        return adCodeId;
    }

    public AdBaseConfig setAdCodeId(String adCodeId) {
        this.adCodeId = adCodeId;
        return this;
    }

    public boolean isShow() {
        return isShow;
    }

    public AdBaseConfig setShow(boolean show) {
        isShow = show;
        return this;
    }

    public int getLoadTimeOut() {
        return loadTimeOut;
    }

    public AdBaseConfig setLoadTimeOut(int loadTimeOut) {
        this.loadTimeOut = loadTimeOut;
        return this;
    }

}
