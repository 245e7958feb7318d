/*
 * Holds one process-wide AdLoadCallback in a lazily created singleton, where the last call to
 * setAdControlCallback replaces the callback and getAdControlCallback returns null until one is
 * set.
 */
package com.fenletix.advertising.control.utils;

import com.fenletix.advertising.control.base.AdLoadCallback;

public class AdCallbackUtils {

    private AdLoadCallback adControlCallback;

    private AdCallbackUtils(){

    }

    private static class SingletonHolder {
        private static final AdCallbackUtils INSTANCE = new AdCallbackUtils();
    }

    public static AdCallbackUtils getInstance(){
        return AdCallbackUtils.SingletonHolder.INSTANCE;
    }

    public AdLoadCallback getAdControlCallback() {
        return adControlCallback;
    }

    /**
     * Returns this so the setter can be chained after getInstance().
     */
    public AdCallbackUtils setAdControlCallback(AdLoadCallback adControlCallback) {
        this.adControlCallback = adControlCallback;
        return this;
    }
}
