package norvera;

import common.HttpCallback;

import logging.DebugLog;

/**
 * Answer to the installed-app report (msg/v2/info2): only logged.
 */
public final class ExtEnvCallback implements HttpCallback {
    public final EnvReportTask task;

    public ExtEnvCallback(EnvReportTask task) {
        this.task = task;
    }

    @Override
    public void onFailed(Exception e) {
        DebugLog.log("envcheck", "getEnvExtData onFailed e = " + e);
    }

    @Override
    public void onSuccess(String res) {
        DebugLog.log("envcheck", "getEnvExtData res = " + res);
    }
}
