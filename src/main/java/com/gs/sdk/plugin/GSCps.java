package com.gs.sdk.plugin;

import com.fenletix.core.util.env.utils.EnvUtils;
import com.gs.sdk.FENLETIX;

/**
 * 推广渠道号
 */
public class GSCps {

    private static GSCps instance;

    public static synchronized GSCps getInstance() {
        if (instance == null) {
            instance = new GSCps();
        }
        return instance;
    }

    public String getCpsID() {
        return EnvUtils.getInstance().getCurrentCpsID(FENLETIX.getInstance().getApp());
    }
}
