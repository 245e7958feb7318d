/*
 * Sends a JSON body by HTTP POST on whichever thread runs it and reports the outcome to a
 * ReportCallback. The request carries a signature computed by NativeUtils from the body, plus the
 * static AppKey and Token values as headers. A 200 reply is read line by line into one string for
 * onSuccess. Any other status, and any exception thrown on the way, goes to onFailure.
 */
package app.network;

import com.calnelor.logsys.LogSysUtils;
import com.calnelor.logsys.utils.NativeUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class HttpPostTask implements Runnable {
    public final String url;
    public final String body;
    public final ReportCallback callback;

    public HttpPostTask(String url, String body, ReportCallback callback) {
        this.url = url;
        this.body = body;
        this.callback = callback;
    }

    @Override
    public final void run() {
        String url = this.url;
        String body = this.body;
        ReportCallback callback = this.callback;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            conn.setRequestProperty("Connection", "Keep-Alive"); // 保持长连接
            // The signature is taken over the same body string that is written below, so the two
            // must stay identical.
            conn.setRequestProperty("YK-Sign", NativeUtils.getServerSignInner(body));
            conn.setRequestProperty("platform","android");
            conn.setRequestProperty("YK-App-Key", LogSysUtils.AppKey);
            conn.setRequestProperty("token", LogSysUtils.Token);

            // 允许写出数据
            conn.setDoOutput(true);

            // 写入 JSON 数据
            DataOutputStream os = new DataOutputStream(conn.getOutputStream());
            // The body is encoded as UTF-8 to match the charset declared in Content-Type.
            os.write(body.getBytes(StandardCharsets.UTF_8));
            os.flush();
            os.close();

            // 获取响应
            int responseCode = conn.getResponseCode();

            // Only exactly 200 counts as success; a 201, for example, goes to onFailure as "HTTP
            // 201".
            if (responseCode == HttpURLConnection.HTTP_OK) {
                // 读取响应内容
                InputStream in = conn.getInputStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(in));
                StringBuilder response = new StringBuilder();
                String inputLine;
                // readLine drops line breaks, so a reply spread over several lines arrives joined
                // without them.
                while ((inputLine = br.readLine()) != null) {
                    response.append(inputLine);
                }
                br.close();
                in.close();
                // 返回响应内容
                callback.onSuccess(response.toString());
            } else {
                callback.onFailure(new Exception("HTTP " + responseCode));
            }
        } catch (Exception e) {
            callback.onFailure(e);
        }
    }
}
