package com.fenletix.supremesdk.common;

import com.fenletix.core.util.net.interceptor.NetworkDataCollector;
import com.fenletix.supremesdk.manager.SdkManager;

/**
 * Hands each login / pay request's network data to the global callback (5000).
 */
public class NetworkDataCollectorTools implements NetworkDataCollector {

    private NetworkDataCollectorTools() {
    }

    private static class Holder {
        private static final NetworkDataCollectorTools INSTANCE = new NetworkDataCollectorTools();
    }

    public static NetworkDataCollectorTools getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public void onDataCollected(String data) {
        SdkManager.getInstance().callBackRunOnUiThread(5000, data);
    }
}
