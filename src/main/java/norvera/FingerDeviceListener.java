package norvera;

import android.os.Message;

import com.calnelor.fingerprint.IFingerListener;
import com.calnelor.jiagu.IDeviceListener;
import com.calnelor.jiagu.YkSafeUtils;

import common.YkConfig;

import logging.DebugLog;

/**
 * Stores the fingerprint token in Session, forwards it to the listener, and then posts message 2
 * to the collector's handler.
 */
public final class FingerDeviceListener implements IFingerListener {
    public final DeviceInfoCollector collector;
    public final IDeviceListener listener;

    public FingerDeviceListener(DeviceInfoCollector collector, IDeviceListener listener) {
        this.collector = collector;
        this.listener = listener;
    }

    @Override
    public void onFingerDevice(String token) {
        YkConfig.token = token;
        // A null listener is skipped, and the token is still stored.
        if (this.listener != null) {
            listener.onDeviceData(token);
        }
        // With no handler, the token is still stored and forwarded, and only the message is
        // skipped.
        if (collector.handler == null) {
            return;
        }
        DebugLog.log(YkSafeUtils.TAG, "getFingerPrint success");
        Message msg = collector.handler.obtainMessage();
        msg.what = 2;
        collector.handler.sendMessage(msg);
    }
}
