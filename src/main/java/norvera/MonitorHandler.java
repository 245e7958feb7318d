/*
 * Dispatches numbered messages on the supplied looper to drive the collector. Message 1
 * initialises logging and the fingerprint component with the configured app key and secret.
 * Messages 2 and 4 queue collection and report tasks on the owner's executor, while message 3
 * sends environment data directly on the handler's thread. Other codes are ignored.
 */
package norvera;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calnelor.jiagu.IDeviceListener;
import com.calnelor.logsys.LogSysUtils;

import logging.DebugLog;
import common.YkConfig;

public final class MonitorHandler extends Handler {
    public final DeviceInfoCollector owner;

    public MonitorHandler(DeviceInfoCollector owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        DebugLog.log("jdoe", "MyHandler msg = " + msg.what);
        switch (msg.what) {
            case 1:
                DeviceInfoCollector owner = this.owner;
                String appId = YkConfig.appKey;
                String appSecret = YkConfig.appSecret;
                IDeviceListener listener = owner.listener;

                // Logging is set up first and one error log is posted. Fingerprint init then
                // starts with a FingerDeviceListener that wraps the owner's listener.
                LogSysUtils.init(appId, appSecret, "");
                owner.logSys.postOneLog("yk_jg_error_log");
                owner.fingerPrint.init(appId, appSecret, new FingerDeviceListener(owner, listener));
                return;
            case 2:
                this.owner.executor.execute(new EnvCollectTask(this.owner));
                return;
            case 3:
                this.owner.sendEnvData();
                return;
            case 4:
                this.owner.executor.execute(new EnvReportTask(this.owner));
                return;
            default:
                return;
        }
    }
}
