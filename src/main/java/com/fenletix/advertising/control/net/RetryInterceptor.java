/*
 * An OkHttp interceptor that makes up to two attempts per call. If the first fails with an
 * IOException or a non-2xx reply and a backup host is set, it swaps the main host for the backup
 * in the URL and tries once more. Successful replies are logged and returned with a rebuilt body.
 * A failure it cannot retry reaches the caller as an IOException.
 */
package com.fenletix.advertising.control.net;

import android.text.TextUtils;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import com.alibaba.fastjson.JSONObject;
import com.fenletix.core.util.log.GSLogger;

import java.io.IOException;

public class RetryInterceptor implements Interceptor {
    private String hostUrl = "";
    private String backHostUrl = "";
    public RetryInterceptor(String url, String backUrl) {
        hostUrl = url;
        backHostUrl = backUrl;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // count is 0 for the main-host attempt and 1 for the backup attempt; on the second pass
        // each branch either returns or throws, so the loop never runs a third time.
        int count = 0;
        Response response = null;
        Request request = chain.request();
        while (count < 2) {
            try {
                response = chain.proceed(request);
                requestLog(request);

                if (response.isSuccessful()) {
                    // 重新编辑返回体
                    ResponseBody body = response.body();
                    // string() consumes and closes the original body, so a new body with the same
                    // content type and text is attached; without it the caller would find nothing
                    // left to read.
                    String oldResponseBody = body.string();
                    GSLogger.d(TAG, "HttpResponseBody   :  " + oldResponseBody);
                    return response.newBuilder()
                            .body(
                                    ResponseBody.create(
                                            body.contentType(),
                                            oldResponseBody
                                    )
                            )
                            .build();
                } else {
                    response.close();
                    if (count >= 1 || TextUtils.isEmpty(backHostUrl)) {
                        GSLogger.d(TAG, "Http request failed, code : " + response.code());
                        // Thrown inside the try, so the catch below receives it, finds the same
                        // condition true and rethrows it to the caller.
                        throw new IOException("Http request failed, code : " + response.code());
                    }
                    // String.replace swaps every occurrence of hostUrl in the URL while path and
                    // query stay; a URL that does not contain hostUrl is retried unchanged.
                    request = request.newBuilder().url(String.valueOf(request.url()).replace(hostUrl, backHostUrl)).build();
                    count++;
                    // 当前请求失败，用备用域名再请求一次。
                    GSLogger.d(TAG, "Http request failed, code : " + response.code());
                }
            } catch (IOException e) {
                // 1、当前重试次数 >= 1 或 2、重试域名为空，直接抛出异常
                if (count >= 1 || TextUtils.isEmpty(backHostUrl)) {
                    GSLogger.d(TAG, "Http second request is fail , " + e.getMessage());
                    throw e;
                }
                requestLog(request);
                String newUrl = String.valueOf(request.url()).replace(hostUrl, backHostUrl);
                // 重试次数 < 1，重试域名不为空
                GSLogger.d(TAG, "Http first request is fail, " + e.getMessage());
                GSLogger.d(TAG, "Http retry again.");
                request = request.newBuilder().url(newUrl).build();
                count++;
            }
        }
        return null;
    }

    /**
     * Logs the URL and, when there is one, the body decoded as UTF-8 after writing it into an
     * in-memory buffer.
     */
    private void requestLog(Request request) throws IOException {
        GSLogger.d(TAG, "HttpRequestUrl     :  " + request.url());

        if (request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            GSLogger.d(TAG, "HttpRequestParmas  :  " + buffer.readUtf8());
        }
    }

    /**
     * A repeated header name keeps only its last value in the JSON; if building the JSON throws,
     * Headers.toString is returned instead.
     */
    private String headerToJSON(Headers headers) {
        try {
            JSONObject headersJson = new JSONObject();
            for (int i = 0; i < headers.size(); i++) {
                headersJson.put(headers.name(i), headers.value(i));
            }
            return headersJson.toJSONString();
        } catch (Exception ignore) {

        }

        return headers.toString();
    }

    private static final String TAG = "FENLETIX-AdvertisingControl";
}
