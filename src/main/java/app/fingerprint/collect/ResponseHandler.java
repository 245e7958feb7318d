/*
 * Parses a validation reply on whatever thread calls handle. A returned token is stored in
 * FingerConfig and in preferences. The reporter's handler then gets what 2, so the listener is
 * told on that handler's looper.
 */
package app.fingerprint.collect;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import net.lanmelix.FingerConfig;

import org.json.JSONObject;

public final class ResponseHandler {
    public final DeviceInfoReporter reporter;

    public ResponseHandler(DeviceInfoReporter reporter) {
        this.reporter = reporter;
    }

    public void handle(String res) {
        DebugLog.log("res22 = " + res);
        try {
            JSONObject jsonObject = new JSONObject(res);
            // optInt gives 0 when code is absent, so a reply without code is treated as success.
            int code = jsonObject.optInt("code");
            if (code == 0) {
                FingerConfig.token = jsonObject.optString("token");
                FingerConfig.logId = jsonObject.optString("logId");
                // optString gives an empty string for a missing token, so nothing is saved or
                // signalled in that case.
                if (!TextUtils.isEmpty(FingerConfig.token)) {
                    IdStore.save(reporter.context, FingerConfig.token);
                    if (reporter.handler != null) {
                        Message message = reporter.handler.obtainMessage();
                        message.what = 2;
                        reporter.handler.sendMessage(message);
                    }
                }
            }
        } catch (Exception e) {
            // Malformed JSON and any other failure are reported with fixed tags instead of being
            // thrown.
            reporter.errorReporter.reportLog("yk_fp_error_log", "fingerprint", "0.9.9", "getDeviceToken", e.getMessage());
        }
    }
}
