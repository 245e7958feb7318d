/*
 * Bridges OkHttp's reply back to the ResponseHandler. I/O failures are reported with the same
 * fixed tags, and every completed response is handed on.
 */
package net.lanmelix;

import app.fingerprint.collect.DebugLog;
import app.fingerprint.collect.ResponseHandler;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

/**
 * <pre>
 *     desc   : 上报请求回调
 * </pre>
 */
public final class ValidateCallback implements Callback {

    public final ResponseHandler handler;

    public ValidateCallback(ResponseHandler handler) {
        this.handler = handler;
    }

    @Override public void onFailure(Call call, IOException e) {
        DebugLog.log("onFailed e = " + e);
        handler.reporter.errorReporter.reportLog("yk_fp_error_log", "fingerprint", "0.9.9", "getDeviceToken", e.getMessage());
    }

    @Override public void onResponse(Call call, Response response) throws IOException {
        // The body is read whole whatever the HTTP status, so an error page also reaches handle
        // and is reported there if it is not valid JSON.
        String res = response.body().string();
        DebugLog.log("onResponse res = " + res);
        handler.handle(res);
    }
}
