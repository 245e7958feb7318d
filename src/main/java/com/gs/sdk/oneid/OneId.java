package com.gs.sdk.oneid;

import android.content.Context;

import com.fenletix.core.util.env.oneid.OneIdHelper;

import java.util.Map;

/**
 * OneID 对外入口：coneid（本地）和 soneid（服务端），数据由 OneIdHelper 维护
 */
public class OneId {
    private static volatile OneId instance;

    private OneId() {
    }

    public static OneId getInstance(Context context) {
        if (instance == null) {
            synchronized (OneId.class) {
                if (instance == null) {
                    instance = new OneId();
                }
            }
        }
        return instance;
    }

    /** coneid, and soneid once the server gave one */
    public Map<String, String> getOneId() {
        return OneIdHelper.getInstance().getOneId();
    }
}
