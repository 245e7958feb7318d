package lorrodor.datacollect;

import logging.DebugLog;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import norvera.ServiceBinder;

import com.calnelor.jiagu.YkSafeUtils;

/**
 * Connection callback that hands the bound data-collection service to the shared YkSafeUtils and
 * clears it again on disconnect.
 */
public final class DataCollectConnection implements ServiceConnection {
    public final YkSafeUtils safeUtils;

    public DataCollectConnection(YkSafeUtils safeUtils) {
        this.safeUtils = safeUtils;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        DebugLog.d("yunli", "onServiceConnected service = " + service);
        // The cast assumes the binder is a ServiceBinder. The field is set before initService
        // runs, so that call already sees it.
        this.safeUtils.dataCollectService = ((ServiceBinder) service).service;
        this.safeUtils.initService();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        DebugLog.d("yunli", "onServiceDisconnected = " + name);
        // A later reconnect sets the field again through onServiceConnected.
        this.safeUtils.dataCollectService = null;
    }
}
