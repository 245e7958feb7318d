/*
 * Adds platform, app key and token headers to every request made by the OkHttp client.
 * FingerConfig is read per request, so a newly stored token applies from the next call.
 */
package net.lanmelix;

import app.fingerprint.collect.DebugLog;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * <pre>
 *     desc   : 初始化设置请求头
 * </pre>
 */
public final class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        DebugLog.log("token  = " + FingerConfig.token);
        Request request = chain.request();
        // addHeader appends, so any header already on the request is kept alongside the new one.
        Request headerRequest = request.newBuilder()
                .addHeader("platform", "android")
                .addHeader("YK-App-Key", FingerConfig.appKey)
                .addHeader("token", FingerConfig.token)
                .build();
        return chain.proceed(headerRequest);
    }
}
