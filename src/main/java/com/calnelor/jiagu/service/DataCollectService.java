package com.calnelor.jiagu.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import norvera.DeviceInfoCollector;
import norvera.ServiceBinder;

/**
 * Bound by YkSafeUtils.init; holds the collector of the current init.
 */
public class DataCollectService extends Service {
    public DeviceInfoCollector collector;

    @Override
    public IBinder onBind(Intent intent) {
        return new ServiceBinder(this);
    }

    /**
     * Detaches the old collector before a new one is attached: its handler (the listeners skip a
     * collector without one), its pending messages, its periodic scan and its worker.
     */
    public void release() {
        DeviceInfoCollector old = this.collector;
        this.collector = null;
        if (old != null) {
            if (old.handler != null) {
                old.handler.removeCallbacksAndMessages(null);
                old.handler = null;
            }
            if (old.pendingTask != null) {
                old.pendingTask.cancel(true);
            }
            old.executor.shutdown();
        }
    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }
}
