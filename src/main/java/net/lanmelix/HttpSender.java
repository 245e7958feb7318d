/*
 * Sends the fingerprint JSON asynchronously with OkHttp. post signs the body and enqueues it, and
 * ValidateCallback passes the reply to the ResponseHandler. HeaderInterceptor adds the remaining
 * headers.
 */
package net.lanmelix;

import app.fingerprint.collect.DebugLog;
import app.fingerprint.collect.ResponseHandler;
import com.calnelor.fingerprint.utils.FingerInnerUtils;
import com.calnelor.fingerprint.utils.Host;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.util.concurrent.TimeUnit;

public final class HttpSender {
    public final OkHttpClient client;

    public HttpSender() {
        // Redirects are not followed, so a 3xx reply reaches the callback as it is. Reading,
        // writing and connecting each time out after 10 seconds.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .followRedirects(false)
                .followSslRedirects(false);
        builder.addInterceptor(new HeaderInterceptor());
        client = builder.build();
    }

    public void post(String input, ResponseHandler handler) {
        String url = Host.HOST + "msg/v2/validate";
        try {
            MediaType mediaType = MediaType.parse("application/json");
            DebugLog.log("FG sendData url = " + url);
            RequestBody requestBody = RequestBody.create(mediaType, input);
            // The signature header is built by p10 from appKey, appSecret and the exact body
            // string.
            String p10 = new FingerInnerUtils().p10(FingerConfig.appKey, FingerConfig.appSecret, input);
            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("YK-Sign", p10)
                    .post(requestBody)
                    .build();
            // enqueue returns at once, and the reply arrives later on an OkHttp thread.
            client.newCall(request)
                    .enqueue(new ValidateCallback(handler));
        } catch (Exception ignore) {
            //ignore
        }
    }
}
