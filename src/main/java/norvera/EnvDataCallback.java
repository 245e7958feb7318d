package norvera;

import common.HttpCallback;

import logging.DebugLog;

/**
 * Answer to the environment report (msg/v2/info1): only logged.
 */
public final class EnvDataCallback implements HttpCallback {
    public final DeviceInfoCollector collector;

    public EnvDataCallback(DeviceInfoCollector collector) {
        this.collector = collector;
    }

    @Override
    public void onFailed(Exception e) {
        DebugLog.log("envcheck", "sendEnvData onFailed e = " + e);
    }

    @Override
    public void onSuccess(String res) {
        DebugLog.log("envcheck", "sendEnvData res = " + res);
    }
}
