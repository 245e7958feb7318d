/*
 * Sends this SDK's signed JSON requests through one shared OkHttp client and hands each result to
 * a PackNetCallBack on the UI thread. Login-side and pay-side methods pick a primary and a parked
 * domain, pass both to the retry interceptor and then call request(). request() builds signed
 * headers through getHeaderMap() and getHeaderSign(), adds an MD5 body sign from createBodySign()
 * into the caller's map, and posts the map as JSON. getRequestParamString() and get() are separate
 * helpers that don't go through request(). The app key from PackUtils is the secret for both the
 * header HMAC and the body signs.
 */
package com.fenletix.supremesdk.common;

import android.text.TextUtils;
import android.util.Base64;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import com.fenletix.advertising.control.net.HostUtil;
import com.fenletix.core.util.env.pool.EnvPool;
import com.fenletix.core.util.env.utils.EnvUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenletix.core.util.net.interceptor.NetworkInterceptor;
import com.fenletix.core.util.pack.PackUtils;
import com.fenletix.supremesdk.listener.PackNetCallBack;
import com.fenletix.supremesdk.manager.SdkManager;
import com.fenletix.supremesdk.manager.VerifyAuthManager;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HttpHelperV2 {
    private static final int TIME_OUT = 5000;
    private static final int REQUEST_GET = 1;
    private static final int REQUEST_POST = 2;
    /**
     * Created once and added to the client, so every request runs through it; each post or get
     * wrapper calls setUrl on it with a domain pair before sending.
     */
    private RetryInterceptor mRetryInterceptor;
    private OkHttpClient client;
    private String mLoginDomain;
    /**
     * Defaults to "" here, but the constructor overwrites it with whatever the "ykSdk" host map
     * holds for that key.
     */
    private String mPayDomain = "";
    private String mPayDomainParked = "";
    private String mForgetPwdDomain = "";
    /**
     * HMAC-SHA256 key made from the UTF-8 bytes of the app key, built once and reused by every
     * getHeaderSign call.
     */
    private SecretKeySpec secretKey;

    private String mLoginDomainParked = "";

    /**
     * Reads all domains from the "ykSdk" host params, then builds the client with 5000 ms connect,
     * write and read timeouts. The network interceptor is added before the retry interceptor, and
     * OkHttp runs application interceptors in the order they are added.
     */
    private HttpHelperV2() {
        JSONObject map = HostUtil.getInstance().getHostParams("ykSdk");
        Logger.showLogD("supreme host map is :" + map.toJSONString());
        mRetryInterceptor = new RetryInterceptor();
        mLoginDomain = map.getString("loginDomain");
        mLoginDomainParked = map.getString("loginDomainParked");
        mPayDomain = map.getString("payDomain");
        mPayDomainParked = map.getString("payDomainParked");
        mForgetPwdDomain = map.getString("forgetPwdDomain");
        client = new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT, TimeUnit.MILLISECONDS)
                .writeTimeout(TIME_OUT, TimeUnit.MILLISECONDS)
                .readTimeout(TIME_OUT, TimeUnit.MILLISECONDS)
                .addInterceptor(new NetworkInterceptor(NetworkDataCollectorTools.getInstance()))
                .addInterceptor(mRetryInterceptor)
                .build();
        String appKey = PackUtils.getInstance().getAppKey();
        secretKey = new SecretKeySpec(appKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256");
    }

    public String getForgetPwdDomain() {
        return mForgetPwdDomain;
    }


    /**
     * Holder idiom: the JVM creates the singleton when getInstance first touches this class, so
     * construction is lazy and happens once without explicit locking.
     */
    private static class HttpHelperHolder {
        private final static HttpHelperV2 instance = new HttpHelperV2();
    }

    static public HttpHelperV2 getInstance() {
        return HttpHelperHolder.instance;
    }

    /**
     * The login, third-party login and register methods share one body: pick the login domain
     * pair, record the request with VerifyAuthManager, then send.
     */
    public void postLoginRequest(String url, Map<String, String> params, final PackNetCallBack packNetCallBack) {
        mRetryInterceptor.setUrl(mLoginDomain, mLoginDomainParked);
        VerifyAuthManager.getInstance().setRequestInfo(url, params, packNetCallBack);
        request(mLoginDomain + url, params, packNetCallBack);
    }

    public void postThirdLoginRequest(String url, Map<String, String> params, final PackNetCallBack packNetCallBack) {
        mRetryInterceptor.setUrl(mLoginDomain, mLoginDomainParked);
        VerifyAuthManager.getInstance().setRequestInfo(url, params, packNetCallBack);
        request(mLoginDomain + url, params, packNetCallBack);
    }

    public void postRegisterRequest(String url, Map<String, String> params, final PackNetCallBack packNetCallBack) {
        mRetryInterceptor.setUrl(mLoginDomain, mLoginDomainParked);
        VerifyAuthManager.getInstance().setRequestInfo(url, params, packNetCallBack);
        request(mLoginDomain + url, params, packNetCallBack);
    }

    /**
     * Pay requests use the pay domain pair and, unlike the login paths, don't record anything with
     * VerifyAuthManager.
     */
    public void postPayRequest(String url, Map<String, String> params, final PackNetCallBack packNetCallBack) {
        mRetryInterceptor.setUrl(mPayDomain, mPayDomainParked);
        request(mPayDomain + url, params, packNetCallBack);
    }

    /**
     * Despite the name, this goes through request() and so is sent as a POST.
     */
    public void getLoginRequest(String url, Map<String, String> params, final PackNetCallBack packNetCallBack) {
        mRetryInterceptor.setUrl(mLoginDomain, mLoginDomainParked);
        VerifyAuthManager.getInstance().setRequestInfo(url, params, packNetCallBack);
        request(mLoginDomain + url, params, packNetCallBack);
    }

    public void getPayRequest(String url, Map<String, String> params, final PackNetCallBack packNetCallBack) {
        mRetryInterceptor.setUrl(mPayDomain, mPayDomainParked);
        request(mPayDomain + url, params, packNetCallBack);
    }

    /**
     * Builds a new header set on every call. Env lookups default to "", so a missing value is
     * still sent as an empty header and is still signed.
     */
    private Map<String, String> getHeaderMap() {
        Map<String, String> headerMap = new HashMap<>();
        String deviceId = EnvPool.getInstance().getStringEnv("device_id", "");
        String deviceModel = EnvPool.getInstance().getStringEnv("device_model", "");
        String soneId = EnvPool.getInstance().getStringEnv("soneid", "");
        String netType = EnvPool.getInstance().getStringEnv("net_type", "");
        String packageName = EnvPool.getInstance().getStringEnv("app_package_name", "");
        // A fresh UUID per call, which also makes each X-Signature differ even when every other
        // header is unchanged.
        String requestId = "" + UUID.randomUUID();
        String deviceBrand = EnvPool.getInstance().getStringEnv("build_brand", "");
        String systemVersion = EnvPool.getInstance().getStringEnv("system_version", "");

        headerMap.put("Accept-Language", "zh-Hans");
        headerMap.put("X-App-Id", SdkManager.getInstance().getConfig().getAppId());
        headerMap.put("X-Device-Id", deviceId);
        headerMap.put("X-Client-Device-Id", deviceId);
        headerMap.put("X-Device-Model", deviceModel);
        headerMap.put("X-Net-Type", netType);
        headerMap.put("X-Package-Name", packageName);
        headerMap.put("X-Request-Id", requestId);
        headerMap.put("X-S-OneId", soneId);
        // Falls back to a fixed version string when the pack params leave the version empty.
        String sdkVersion = PackUtils.getInstance().getSDKParams().getString("gs_supreme_version", "");
        if (TextUtils.isEmpty(sdkVersion)) {
            sdkVersion = "2.30.0";
        }
        headerMap.put("X-SDK-Version", sdkVersion);
        headerMap.put("X-System-Type", "Android");
        headerMap.put("X-Device-Brand", deviceBrand);
        headerMap.put("X-System-Version", systemVersion);
        headerMap.put("X-Channel-Id", SdkManager.getInstance().getConfig().getChannelId());
        headerMap.put("X-Channel-PackId", PackUtils.getInstance().getSDKParams().getString("GS_Channel_Pack_ID", ""));
        headerMap.put("X-Link-Id", EnvUtils.getInstance().getStringFromEnv("sdk_linkid", ""));
        headerMap.put("X-Is-Jailbreak", EnvUtils.getInstance().getStringFromEnv("root", ""));
        headerMap.put("X-Is-Vpn", EnvPool.getInstance().getStringEnv("vpn", ""));
        headerMap.put("X-Is-Emulator", EnvUtils.getInstance().getStringFromEnv("is_emulator", ""));
        // Added last, so the signature covers every other header but not itself.
        headerMap.put("X-Signature", getHeaderSign(headerMap));
        return headerMap;
    }

    /**
     * Sorts the entries by key and writes one "key=value\n" line per entry with both sides
     * trimmed, then HMACs the UTF-8 text. For example, {b:"2", a:"1"} signs "a=1\nb=2\n".
     */
    public String getHeaderSign(Map<String, String> headerMap) {
        List<Map.Entry<String, String>> list = new ArrayList<>(headerMap.entrySet());
        Collections.sort(list, (o1, o2) -> o1.getKey().compareTo(o2.getKey()));

        StringBuilder preSign = new StringBuilder();
        for (Map.Entry<String, String> entry : list) {
            String key = entry.getKey();
            // A null value becomes the text "null" here instead of throwing.
            String value = String.valueOf(entry.getValue());
            preSign.append(key.trim()).append("=").append(value.trim()).append("\n");
        }
        String sign = preSign.toString();
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(secretKey);
            byte[] rawHmac = mac.doFinal(sign.getBytes(StandardCharsets.UTF_8));
            // Base64.DEFAULT breaks lines and ends with a newline, so every "\n" is stripped to
            // make the value fit a single header line.
            String base64String = Base64.encodeToString(rawHmac, Base64.DEFAULT);
            Logger.showLogD("last key is:" + base64String);
            return base64String.replace("\n", "");
        } catch (Exception e) {
            Logger.showLogD("header sign exception:" + e.getMessage());
            // Any Mac failure yields an empty signature, and the request is still sent with it.
            return "";
        }
    }

    /**
     * Copies the map into OkHttp Headers; HashMap order decides header order, which doesn't matter
     * because the signature was computed over sorted keys.
     */
    private Headers getHeaders() {
        Headers.Builder builder = new Headers.Builder();
        Map<String, String> map = getHeaderMap();
        for (String key : map.keySet()) {
            builder.add(key, map.get(key));
        }
        return builder.build();
    }

    /**
     * Concatenates "key=value" pairs in sorted key order with no separator, appends the app key
     * and returns the lowercase MD5. For example, {b:"2", a:"1"} hashes "a=1b=2" followed by the
     * app key.
     */
    public String createBodySign(Map<String, String> params) {
        List<String> keyList = new ArrayList<>(params.keySet());
        Collections.sort(keyList);
        StringBuilder sb = new StringBuilder();
        for (String key : keyList) {
            sb.append(key).append("=").append(params.get(key));
        }
        // logged before the app key is appended so the key never reaches the log
        Logger.showLogD("body sign=" + sb);
        String appKey = PackUtils.getInstance().getAppKey();
        sb.append(appKey);
        return EncryptUtils.encrypt(String.valueOf(sb), "md5").toLowerCase();
    }

    /**
     * Caller's map must be mutable: "sign" is written into it before it is serialized.
     */
    private void request(String url, Map<String, String> params, final PackNetCallBack packNetCallBack) {
        Logger.showLogD("HttpRequestParmas  :  " + JSON.toJSONString(params));
        // Headers are built before the body sign, and each call gets its own request id.
        Headers headers = getHeaders();
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                SdkManager.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Timeouts and other I/O errors are logged differently but both report
                        // code 901 with the same message.
                        if (e instanceof SocketTimeoutException) {
                            Logger.showLogI("request failed,net time out");
                            packNetCallBack.failed(901, "网络异常，请稍后重试。");
                        } else {
                            Logger.showLogI("request failed,net error");
                            packNetCallBack.failed(901, "网络异常，请稍后重试。");
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final int code = response.code();
                String bodyStr = null;
                try {
                    // The body is read only for HTTP 200; other codes leave bodyStr null and are
                    // reported as 901 below.
                    if (code == 200) {
                        bodyStr = response.body().string();
                    }
                } catch (Exception e) {
                    bodyStr = null;
                } finally {
                    // Closes the response on the OkHttp thread whether or not reading succeeded,
                    // before the result is handed to the UI thread.
                    response.close();
                }
                final String responseStr = bodyStr;

                // Callbacks always run on the UI thread through SdkManager, so PackNetCallBack
                // code may touch views.
                SdkManager.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 200) {
                            try {
                                // Any body that isn't a JSON object, including an unread one,
                                // throws here and is reported as 902.
                                org.json.JSONObject jsonObject = new org.json.JSONObject(responseStr);
                                packNetCallBack.success(jsonObject);
                            } catch (Exception e) {
                                Logger.showLogI("request failed,parse json error");
                                packNetCallBack.failed(902, "服务器数据解析错误，请稍后重试。");
                            }

                        } else {
                            Logger.showLogI("request failed,net code=" + code);
                            packNetCallBack.failed(901, "网络异常，请稍后重试。");
                        }
                    }
                });

            }
        };
        // Computed before "sign" is put into the map, so the sign covers only the caller's own
        // parameters, plus any "sign" key the caller already passed in.
        String sign = createBodySign(params);
        Logger.showLogD("body sign=" + sign);
        params.put("sign", sign);
        String requestParamString = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestParamString);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .headers(headers)
                .build();
        // Asynchronous: the method returns at once and the result arrives only through the
        // callback.
        client.newCall(request).enqueue(callback);
    }

    /**
     * Another signing scheme: only the trimmed values are concatenated in key order, then hashed
     * with the secToNor form of the app key. For example, {b:" 2", a:"1"} gives "12" before the
     * key is added. Null or empty input returns "".
     */
    public String getRequestParamString(Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return "";
        }
        List<Map.Entry<String, String>> list = new ArrayList<>(params.entrySet());
        Collections.sort(list, (o1, o2) -> o1.getKey().compareTo(o2.getKey()));
        StringBuilder preSign = new StringBuilder();
        JSONObject jsonObject=new JSONObject();
        for (Map.Entry<String, String> entry : list) {
            String key = entry.getKey();
            String value = String.valueOf(entry.getValue());
            jsonObject.put(key.trim(), value.trim());
            // The JSON object gets trimmed keys and values, so it can differ from the input map.
            preSign.append(value.trim());
        }
        String normalKey = EncryptUtils.secToNor(PackUtils.getInstance().getAppKey());
        String sign = EncryptUtils.MD5(preSign.toString().trim() + normalKey);
        jsonObject.put("sign",sign.toLowerCase());
        Logger.showLogD("body sign=" + sign.toLowerCase());
        return jsonObject.toString();
    }

    /**
     * Sends a plain GET with no signed headers and no setUrl call; "?" is appended even when the
     * query is empty.
     */
    public void get(String url, Map<String, String> params, Callback callback) {
        String query = covertMapToString(params);
        Request request = new Request.Builder()
                .url(url + "?" + query)
                .get()
                .build();
        client.newCall(request).enqueue(callback);
    }

    /**
     * 将map集合中的参数转换成对应的 key=value
     *
     * @param params 参数集合
     * @return 封装好后的字符串
     */
    public String covertMapToString(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // Keys are written raw and only values pass through HttpHelper.encodeQueryValue; pairs
        // follow the map's own iteration order.
        for (String key : params.keySet()) {
            String value = params.get(key);
            sb.append(key).append("=").append(HttpHelper.encodeQueryValue(value)).append("&");
        }
        // Drops the trailing "&"; an empty map gives "".
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }
}
