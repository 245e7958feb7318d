/*
 * Performs the same signed JSON POST with HttpURLConnection on the thread that runs it. It sets
 * every header itself, because no interceptor applies here, and hands a 200 reply to the
 * ResponseHandler on that same thread.
 */
package net.lanmelix;

import app.fingerprint.collect.DebugLog;
import app.fingerprint.collect.ResponseHandler;
import com.calnelor.fingerprint.utils.FingerInnerUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public final class PostRunnable implements Runnable {
    public final String url;
    public final String input;
    public final ResponseHandler handler;

    public PostRunnable(String url, String input, ResponseHandler handler) {
        this.url = url;
        this.input = input;
        this.handler = handler;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        try {
            URL url = new URL(this.url);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            connection.setRequestProperty("Connection", "Keep-Alive");
            String p10 = new FingerInnerUtils().p10(FingerConfig.appKey, FingerConfig.appSecret, input);
            connection.setRequestProperty("YK-Sign", p10);
            connection.setRequestProperty("platform", "android");
            connection.setRequestProperty("YK-App-Key", FingerConfig.appKey);
            connection.setRequestProperty("token", FingerConfig.token);
            connection.setDoOutput(true);

            DataOutputStream dataOut = new DataOutputStream(connection.getOutputStream());

            // writeBytes sends only the low eight bits of each char, one byte per char.
            dataOut.writeBytes(input);
            dataOut.flush();
            dataOut.close();
            // getResponseCode completes the exchange. Any status other than 200 ends the run
            // silently, with no handle call and no error report.
            int code = connection.getResponseCode();
            if (code == 200) {
                inputStream = connection.getInputStream();
                // The reply is decoded with the platform default charset.
                BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder result = new StringBuilder();
                String line;
                while ((line = in.readLine()) != null) {
                    // Lines are joined with no line breaks between them.
                    result.append(line);
                }
                in.close();
                inputStream.close();
                handler.handle(result.toString());
            }
        } catch (Exception e) {
            DebugLog.log("onFailed e = " + e);
            // Connection, I/O and signing errors are reported with the same fixed tags that
            // ResponseHandler uses.
            handler.reporter.errorReporter.reportLog("yk_fp_error_log", "fingerprint", "0.9.9", "getDeviceToken", e.getMessage());
        } finally {
            // Closing again after the success path's close is harmless, and disconnect then
            // releases the connection.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ignored) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
