/*
 * Sends signed HTTP requests to the SDK's login, third-party login, register and pay domains, and
 * downloads images, through one lazily created singleton. The constructor reads primary and parked
 * domains from the "ykSdk" host parameters, builds an OkHttpClient with 5-second timeouts and
 * derives an HMAC-SHA256 key from the app key. Each post or get method hands its domain pair to
 * the shared retry interceptor, then calls request. request attaches freshly signed headers,
 * enqueues the call and reports on the UI thread: success with an org.json object, or failed with
 * 901 or 902. The plain get and the image download skip the headers and the UI-thread hop.
 */
package com.fenletix.supremesdk.common;

import android.text.TextUtils;
import android.util.Base64;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import com.fenletix.advertising.control.net.HostUtil;
import com.fenletix.core.util.dev.SDKParams;
import com.fenletix.core.util.env.pool.EnvPool;
import com.fenletix.core.util.env.utils.EnvUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenletix.core.util.net.interceptor.NetworkInterceptor;
import com.fenletix.core.util.pack.PackUtils;
import com.fenletix.supremesdk.listener.DownloadCallBack;
import com.fenletix.supremesdk.listener.PackNetCallBack;
import com.fenletix.supremesdk.manager.SdkManager;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HttpHelper {

    /**
     * Chooses between a query-string GET and a multipart POST inside request.
     */
    private static final int REQUEST_GET = 1;
    private static final int REQUEST_POST = 2;
    /**
     * Milliseconds, used for the connect, write and read timeouts alike.
     */
    private static final int TIME_OUT = 5000;
    private String mLoginDomain;

    /**
     * One instance is shared by all requests; each signed request method calls setUrl on it with a
     * domain pair just before sending.
     */
    private RetryInterceptor mRetryInterceptor;
    private OkHttpClient client;
    /**
     * Parked domains never build URLs here; they only go to the retry interceptor beside their
     * primary domain.
     */
    private String mLoginDomainParked = "";
    private String mThirdLoginDomain = "";
    private String mThirdLoginDomainParked = "";
    private String mRegisterDomain = "";
    private String mRegisterDomainParked = "";
    private String mPayDomain = "";
    private String mPayDomainParked = "";
    /**
     * Read from the host map and exposed only through the getter; no request method here uses it.
     */
    private String mForgetPwdDomain = "";
    /**
     * Built once from the UTF-8 bytes of the app key and reused by every getHeaderSign call.
     */
    private SecretKeySpec secretKey;

    public String getForgetPwdDomain() {
        return mForgetPwdDomain;
    }


    private static class HttpHelperHolder {
        /**
         * The constructor runs on the first getInstance call, so host parameters and the app key
         * are read once, at that moment.
         */
        private static final HttpHelper instance = new HttpHelper();
    }

    public static HttpHelper getInstance() {
        return HttpHelperHolder.instance;
    }

    private HttpHelper() {
        // Each getString below overwrites the field's empty-string default, and writes null when
        // the key is absent.
        JSONObject hostMap = HostUtil.getInstance().getHostParams("ykSdk");
        Logger.showLogD("supreme host map is :" + hostMap.toJSONString());
        mRetryInterceptor = new RetryInterceptor();
        mLoginDomain = hostMap.getString("loginDomain");
        mLoginDomainParked = hostMap.getString("loginDomainParked");

        mThirdLoginDomain = hostMap.getString("thirdLoginDomain");
        mThirdLoginDomainParked = hostMap.getString("thirdLoginDomainParked");

        mRegisterDomain = hostMap.getString("registerDomain");
        mRegisterDomainParked = hostMap.getString("registerDomainParked");

        mPayDomain = hostMap.getString("payDomain");
        mPayDomainParked = hostMap.getString("payDomainParked");

        mForgetPwdDomain = hostMap.getString("forgetPwdDomain");

        // OkHttp runs application interceptors in the order they were added, so the network
        // interceptor wraps the retry interceptor.
        client = new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT, TimeUnit.MILLISECONDS)
                .writeTimeout(TIME_OUT, TimeUnit.MILLISECONDS)
                .readTimeout(TIME_OUT, TimeUnit.MILLISECONDS)
                .addInterceptor(new NetworkInterceptor(NetworkDataCollectorTools.getInstance()))
                .addInterceptor(mRetryInterceptor)
                .build();


        secretKey = new SecretKeySpec(
                PackUtils.getInstance().getAppKey().getBytes(StandardCharsets.UTF_8), "HmacSHA256");
    }

    /**
     * @param savePath    图片地址
     * @param netCallBack 回调
     * @desc 功能描述：下载图片
     */
    public void downloadImageToDrawableAsync(final String savePath, final DownloadCallBack netCallBack) {
        // savePath is the request URL. No SDK headers are sent, and both callbacks run on OkHttp's
        // worker thread.
        Request request = new Request.Builder().url(savePath).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.showLogD("Image load failed: " + e.getMessage());
                netCallBack.onFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful() && response.body() != null) {
                    // bytes() reads and closes the body, so only the failure branch closes the
                    // response explicitly.
                    byte[] bytes = response.body().bytes();
                    netCallBack.onSuccess(bytes);
                } else {
                    Logger.showLogD("Image load failed with code: " + response.code());
                    response.close();
                    netCallBack.onFailed();
                }
            }
        });
    }

    /**
     * post请求：登录域名
     *
     * @param cgi
     * @param map
     * @param callBack
     */
    public void postLoginRequest(String cgi, Map<String, String> map, PackNetCallBack callBack) {
        // cgi is appended as is, so domain d and cgi "/a/b" give d/a/b. The interceptor receives
        // the matching pair before the call is enqueued.
        mRetryInterceptor.setUrl(mLoginDomain, mLoginDomainParked);
        request(REQUEST_POST, mLoginDomain + cgi, map, callBack);
    }

    /**
     * post请求：第三方域名
     *
     * @param cgi
     * @param map
     * @param callBack
     */
    public void postThirdLoginRequest(String cgi, Map<String, String> map, PackNetCallBack callBack) {
        mRetryInterceptor.setUrl(mThirdLoginDomain, mThirdLoginDomainParked);
        request(REQUEST_POST, mThirdLoginDomain + cgi, map, callBack);
    }

    /**
     * post请求：注册域名
     *
     * @param cgi
     * @param map
     * @param callBack
     */
    public void postRegisterRequest(String cgi, Map<String, String> map, PackNetCallBack callBack) {
        mRetryInterceptor.setUrl(mRegisterDomain, mRegisterDomainParked);
        request(REQUEST_POST, mRegisterDomain + cgi, map, callBack);
    }

    /**
     * post请求：充值域名
     *
     * @param cgi
     * @param map
     * @param callBack
     */
    public void postPayRequest(String cgi, Map<String, String> map, PackNetCallBack callBack) {
        mRetryInterceptor.setUrl(mPayDomain, mPayDomainParked);
        request(REQUEST_POST, mPayDomain + cgi, map, callBack);
    }

    /**
     * get请求：登录域名
     *
     * @param cgi
     * @param map
     * @param callBack
     */
    public void getLoginRequest(String cgi, Map<String, String> map, PackNetCallBack callBack) {
        // Same domain pair as postLoginRequest, but the map goes into the query string instead of
        // a multipart body.
        mRetryInterceptor.setUrl(mLoginDomain, mLoginDomainParked);
        request(REQUEST_GET, mLoginDomain + cgi, map, callBack);
    }

    /**
     * get请求：充值域名
     *
     * @param cgi
     * @param map
     * @param callBack
     */
    public void getPayRequest(String cgi, Map<String, String> map, PackNetCallBack callBack) {
        mRetryInterceptor.setUrl(mPayDomain, mPayDomainParked);
        request(REQUEST_GET, mPayDomain + cgi, map, callBack);
    }

    /**
     * 请求头参数组装
     *
     * @return 请求头
     */
    private Map<String, String> getHeaderMap() {

        // Rebuilt for every request; the random X-Request-Id makes the signature differ even for
        // identical calls.
        Map<String, String> map = new HashMap<>();

        // Each env lookup falls back to "" when the value is absent.
        String deviceId = EnvPool.getInstance().getStringEnv("device_id", "");
        String deviceModel = EnvPool.getInstance().getStringEnv("device_model", "");
        String sOneId = EnvPool.getInstance().getStringEnv("soneid", "");
        String netType = EnvPool.getInstance().getStringEnv("net_type", "");
        String packageName = EnvPool.getInstance().getStringEnv("app_package_name", "");
        String requestId = UUID.randomUUID() + "";
        String brand = EnvPool.getInstance().getStringEnv("build_brand", "");
        String systemVersion = EnvPool.getInstance().getStringEnv("system_version", "");

        map.put("Accept-Language", "zh-Hans");

        map.put("X-App-Id", SdkManager.getInstance().getConfig().getAppId());

        map.put("X-Device-Id", deviceId);

        map.put("X-Client-Device-Id", deviceId);

        map.put("X-Device-Model", deviceModel);

        map.put("X-Net-Type", netType);

        map.put("X-Package-Name", packageName);

        map.put("X-Request-Id", requestId);

        map.put("X-S-OneId", sOneId);

        map.put("X-SDK-Version", "2.30.0");

        map.put("X-System-Type", "Android");

        map.put("X-Device-Brand", brand);

        map.put("X-System-Version", systemVersion);

        map.put("X-Channel-Id", SdkManager.getInstance().getConfig().getChannelId());

        map.put("X-Link-Id", EnvUtils.getInstance().getStringFromEnv("sdk_linkid", ""));

        SDKParams sdkParams = PackUtils.getInstance().getSDKParams();
        String channelPackId = sdkParams.getString("GS_Channel_Pack_ID", "");
        // The second key is used only when the first is missing or empty.
        if (TextUtils.isEmpty(channelPackId)) {
            channelPackId = sdkParams.getString("gs_supreme_channel_packId", "");
        }
        map.put("X-Channel-PackId", channelPackId);

        // The signature covers every header put above. X-Signature itself is not signed, and any
        // header added after this line would go unsigned.
        map.put("X-Signature", getHeaderSign(map));

        return map;
    }

    /**
     * 生成请求头的HmacSHA256签名
     */
    public String getHeaderSign(Map<String, String> params) {
        // Entries are sorted by key with case-sensitive String.compareTo and written as trimmed
        // key=value plus "\n". That text is then hashed with HMAC-SHA256 and Base64-encoded.
        // Example: {"X-B":"2","X-A":"1"} signs "X-A=1\nX-B=2\n", trailing newline included. A null
        // value is signed as "null".
        String sign = "";

        List<Map.Entry<String, String>> infoIds =
                new ArrayList<Map.Entry<String, String>>(params.entrySet());

        Collections.sort(infoIds, (o1, o2) -> (o1.getKey()).compareTo(o2.getKey()));
        //构造签名键值对的格式
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> item : infoIds) {
            String key = item.getKey().trim();
            String val = String.valueOf(item.getValue()).trim();
            sb.append(key).append("=").append(val).append("\n");
        }
        String beforeSignString = sb.toString();

        try {
            Mac mac = Mac.getInstance("HmacSHA256");

            mac.init(secretKey);

            byte[] hash = mac.doFinal(beforeSignString.getBytes(StandardCharsets.UTF_8));
            // Base64.DEFAULT ends its output with a newline, so every "\n" is removed to give a
            // one-line header value.
            String key = Base64.encodeToString(hash, Base64.DEFAULT);
            Logger.showLogD("last key is:" + key);
            sign = key.replace("\n", "");

        } catch (Exception e) {
            // On any failure the method returns "", and the request still goes out with that empty
            // signature.
            Logger.showLogD("header sign exception:" + e.getMessage());
        }
        return sign;
    }

    /**
     * Copies the freshly signed map into OkHttp headers in the map's iteration order.
     */
    private Headers getHeaders() {
        Headers.Builder builder = new Headers.Builder();
        Map<String, String> map = getHeaderMap();

        Iterator<String> keys = map.keySet().iterator();
        while (keys.hasNext()) {
            String key = keys.next();
            builder.add(key, map.get(key));
        }

        return builder.build();

    }

    /**
     * 请求
     *
     * @param type     方式
     * @param url      地址
     * @param map      参数
     * @param callBack 回调
     */
    private void request(int type, String url, Map<String, String> map, PackNetCallBack callBack) {

        // 只记录参数名，参数值可能含有会话凭证
        Logger.showLogD("HttpRequestParmas  :  " + JSON.toJSONString(map.keySet()));
        // Made once per request call, so each call gets its own request id and signature.
        Headers headers = getHeaders();
        Callback internalCallBack = new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                SdkManager.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Timeouts and other IO errors differ only in the log line; both report
                        // 901.
                        if (e instanceof SocketTimeoutException) {
                            Logger.showLogI("request failed,net time out");
                            callBack.failed(901, "网络异常，请稍后重试。");
                        } else {
                            Logger.showLogI("request failed,net error");
                            callBack.failed(901, "网络异常，请稍后重试。");
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final int code = response.code();
                String text = null;
                // Only 200 counts as success; any other code, other 2xx included, closes the
                // response and reports 901. string() reads and closes the body on the OkHttp
                // thread before the switch to the UI thread.
                if (code == 200) {
                    try {
                        text = response.body().string();
                    } catch (Exception e) {
                        Logger.showLogI("request failed,read body error");
                    }
                } else {
                    response.close();
                }
                final String body = text;
                SdkManager.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 200) {
                            try {
                                // The try also covers callBack.success, so an exception thrown by
                                // the caller's handler comes back to the same callback as
                                // failed(902).
                                org.json.JSONObject jsonString = new org.json.JSONObject(body);
                                callBack.success(jsonString);
                            } catch (Exception e) {
                                Logger.showLogI("request failed,parse json error");
                                callBack.failed(902, "服务器数据解析错误，请稍后重试。");
                            }
                        } else {
                            Logger.showLogI("request failed,net code=" + code);
                            callBack.failed(901, "网络异常，请稍后重试。");
                        }
                    }
                });
            }
        };
        if (type == REQUEST_GET) {
            String str = covertMapToString(map);
            // Values are URL-encoded; keys are appended as given. An empty map leaves a trailing
            // "?".
            final Request request = new Request.Builder().url(url + "?" + str).get().headers(headers).build();
            client.newCall(request).enqueue(internalCallBack);
        } else {
            Iterator<String> keys = map.keySet().iterator();
            // Every entry becomes a form field. OkHttp's MultipartBody.Builder.build throws
            // IllegalStateException when no part was added, so a POST needs a non-empty map.
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            while (keys.hasNext()) {
                String key = keys.next();
                String value = map.get(key);
                builder.addFormDataPart(key, value);
            }
            MultipartBody body = builder.build();
            final Request request = new Request.Builder().url(url).post(body).headers(headers).build();
            client.newCall(request).enqueue(internalCallBack);
        }
    }

    /**
     * Unsigned GET: it sends no SDK headers, does not update the retry interceptor's domains, and
     * runs the caller's callback on OkHttp's thread.
     */
    public void get(String url, Map<String, String> map, final Callback callback) {
        String str = covertMapToString(map);
        final Request request = new Request.Builder().url(url + "?" + str).get().build();
        client.newCall(request).enqueue(callback);
    }

    /**
     * map转成字符串
     *
     * @param map 参数
     * @return key=value以&连接的字符串
     */
    public String covertMapToString(Map<String, String> map) {
        // Keys are appended raw and values URL-encoded, joined by "&" in map iteration order.
        // Example: {"a":"1 2"} gives "a=1+2"; an empty map gives "".
        StringBuilder stringBuilder = new StringBuilder();
        Iterator<String> keys = map.keySet().iterator();
        while (keys.hasNext()) {
            String key = keys.next();
            String value = map.get(key);
            stringBuilder.append(key).append("=").append(encodeQueryValue(value)).append("&");
        }
        if (stringBuilder.length() > 0) {
            // Drops the "&" left after the last entry.
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        return stringBuilder.toString();
    }

    static String encodeQueryValue(String value) {
        try {
            // String.valueOf turns a null value into the text "null". Every Java platform must
            // support UTF-8, so the fallback is not expected to run.
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }
}
