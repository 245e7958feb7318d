/*
 * Passes the HTTP reply string to an IFingerTagListener as risk-control data. On failure it only
 * logs, and the listener is not told.
 */
package norvera;

import com.calnelor.jiagu.IFingerTagListener;

import logging.DebugLog;
import common.HttpCallback;

public final class RiskControlCallback implements HttpCallback {
    public final IFingerTagListener listener;

    public RiskControlCallback(IFingerTagListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onFailed(Exception e) {
        DebugLog.log("jdoe", " sendEnvData onFailed e = " + e);
    }

    @Override
    public final void onSuccess(String res) {
        try {
            DebugLog.log("YkSafe", "res = " + res);
            // Any exception thrown by the listener is swallowed here, so it never reaches the HTTP
            // caller.
            listener.onRiskControlData(res);
        } catch (Exception ignored) {
        }
    }
}
