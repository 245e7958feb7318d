/*
 * Fetches the ad configuration from the analytics control host and reports the result to a
 * NetCallBack. post() builds a signed JSON body and sends it asynchronously through one shared
 * OkHttpClient. That client's RetryInterceptor may repeat a failed attempt once against a backup
 * host. The host comes from HostUtil's "analyticsTalking" entry, read once when the singleton is
 * built. getBaseParams gathers app, channel and device values, and createSign hashes the sorted
 * parameters plus the app key into the "sign" field.
 */
package com.fenletix.advertising.control.net;

import android.text.TextUtils;

import com.gs.sdk.FENLETIX;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import com.gs.sdk.oneid.OneId;
import com.gs.sdk.plugin.GSAnalytics;
import com.gs.sdk.plugin.GSCps;
import com.gs.sdk.plugin.api.IAnalytics;
import com.gs.sdk.utils.Utils;
import com.fenletix.core.util.env.pool.EnvPool;
import com.fenletix.core.util.env.utils.EncryptUtils;
import com.fenletix.core.util.env.utils.EnvUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenletix.core.util.log.GSLogger;
import com.fenletix.core.util.pack.PackUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class AdHttpHelper {

    private static final String TAG = "FENLETIX-Ad-HttpHelper";

    private static final int REQUEST_POST = 2;

    private static volatile AdHttpHelper instance;

    /**
     * The interceptor copies both strings at construction, so later assignments to these fields do
     * not reach it; with backHostUrl empty it makes a single attempt.
     */
    String hostUrl = "";
    String backHostUrl = "";

    private Map<String, String> statisticalAnalyticsObject = new HashMap<>();
    private long OKHTTP_NET_TIME_OUT = 5;

    /**
     * getHostParams always returns an object, so the log line cannot hit null; a missing
     * "analyticsControlDomain" leaves hostUrl null, which TextUtils.isEmpty in post() treats as
     * empty.
     */
    private AdHttpHelper() {
        JSONObject hostMap = HostUtil.getInstance().getHostParams("analyticsTalking");
        GSLogger.d(TAG, "host map is :" + hostMap.toJSONString());
        hostUrl = hostMap.getString("analyticsControlDomain");
        GSLogger.d(TAG, "ad host  :" + hostUrl);
        // Each limit applies per attempt, so a call retried by the interceptor can take longer
        // than 5 seconds in total.
        client = new OkHttpClient.Builder()
                .connectTimeout(OKHTTP_NET_TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(OKHTTP_NET_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(OKHTTP_NET_TIME_OUT, TimeUnit.SECONDS)
                .addInterceptor(new RetryInterceptor(hostUrl, backHostUrl))
                .build();
    }

    /**
     * The volatile field publishes the fully built instance, and the second null check inside the
     * lock stops two racing threads from each building a client.
     */
    public static AdHttpHelper getInstance() {
        if (instance == null) {
            synchronized (AdHttpHelper.class) {
                if (instance == null) {
                    instance = new AdHttpHelper();
                }
            }
        }
        return instance;
    }

    private OkHttpClient client;

    /**
     * The empty-host failure is reported on the calling thread; every other outcome is posted to
     * the UI thread of the context FENLETIX returns. Local failures use code 1, the same value a
     * server error code of 1 would carry.
     */
    public void post(final NetCallBack netCallBack) {
        if (TextUtils.isEmpty(hostUrl)) {
            netCallBack.onFail(1, "host url is empty");
            return;
        }
        final Callback callBack = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Because RetryInterceptor throws IOException for non-2xx replies it cannot retry,
                // HTTP errors land here too and are reported as "net time out".
                FENLETIX.getInstance().getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        netCallBack.onFail(1, "net time out");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int netCode = response.code();
                if (netCode == 200) {
                    String result = response.body().string();
                    JSONObject parsed = null;
                    // Malformed JSON is caught here so it still reaches the callback, as "invalid
                    // response".
                    try {
                        parsed = JSON.parseObject(result);
                    } catch (RuntimeException e) {
                        GSLogger.d(TAG, "ad config parse error: " + e.getMessage());
                    }
                    final JSONObject jsonObject = parsed;
                    FENLETIX.getInstance().getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // fastjson's getIntValue gives 0 when "code" is missing, so a reply
                            // without it counts as success, with data null if that field is absent
                            // too.
                            if (jsonObject == null) {
                                netCallBack.onFail(1, "invalid response");
                            } else if (jsonObject.getIntValue("code") == 0) {
                                netCallBack.onSuccess(jsonObject.getString("data"));
                            } else {
                                netCallBack.onFail(jsonObject.getIntValue("code"), jsonObject.getString("msg"));
                            }
                        }
                    });
                } else {
                    // Only 2xx codes other than 200 get here, since the interceptor turns other
                    // codes into exceptions; closing releases the connection without reading the
                    // body.
                    response.close();
                    FENLETIX.getInstance().getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            netCallBack.onFail(1, "net code = " + netCode);
                        }
                    });
                }
            }
        };
        Headers.Builder builder = new Headers.Builder();
        builder.add("Content-Type", "application/json");
        builder.add("Method", "post");
        builder.add("X-Client-Device-Id", EnvUtils.getInstance().getStringFromEnv("device_id", ""));
        String requestParams = getAdRequestParamString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), requestParams);
        Request request = new Request.Builder()
                .url(hostUrl + "/v1/ad/get_app_cnf")
                .post(requestBody)
                .headers(builder.build())
                .build();
        client.newCall(request).enqueue(callBack);
    }

    /**
     * Signs and sends just three fields: app_id from getBaseParams, channel_pack_id ("-1" when the
     * pack lacks GS_Channel_Pack_ID) and ad_system fixed at "1".
     */
    public String getAdRequestParamString() {
        // 基本参数
        Map<String, Object> baseParams = getBaseParams();
        if (baseParams == null || baseParams.isEmpty()) {
            return "";
        }
        String channelPackId = PackUtils.getInstance().getSDKParams().getString("GS_Channel_Pack_ID", "-1");
        Map<String, Object> params = new HashMap<>();
        //公共参数
        params.put("app_id", baseParams.get("app_id"));
        params.put("channel_pack_id", channelPackId);
        params.put("ad_system", "1");
        //请求参数
        List<Map.Entry<String, Object>> list = new ArrayList<>(params.entrySet());
        Collections.sort(list, (o1, o2) -> o1.getKey().compareTo(o2.getKey()));

        JSONObject jsonObject = new JSONObject();
        for (Map.Entry<String, Object> stringObjectEntry : list) {
            jsonObject.put(stringObjectEntry.getKey(), stringObjectEntry.getValue());
        }
        // With app_id "100", the text signed is "ad_system=1app_id=100channel_pack_id=-1" followed
        // by the app key.
        jsonObject.put("sign", createSign(params));
        return jsonObject.toString();
    }

    /**
     * Uses every base parameter: the JSON gets trimmed keys and stringified, trimmed values (null
     * becomes "null"), while createSign receives the original map.
     */
    public String getRequestParamString() {
        // 基本参数
        Map<String, Object> baseParams = getBaseParams();
        if (baseParams == null || baseParams.isEmpty()) {
            return "";
        }
        List<Map.Entry<String, Object>> list = new ArrayList<>(baseParams.entrySet());
        Collections.sort(list, (o1, o2) -> o1.getKey().compareTo(o2.getKey()));

        JSONObject jsonObject = new JSONObject();
        for (Map.Entry<String, Object> stringObjectEntry : list) {
            jsonObject.put(stringObjectEntry.getKey().trim(), String.valueOf(stringObjectEntry.getValue()).trim());
        }
        jsonObject.put("sign", createSign(baseParams));
        return jsonObject.toString();
    }

    /**
     *   @param params 待签名参数，签名串末尾会追加游戏 appkey，请勿在其他地方使用该方法以防密钥泄露
     **/
    public String createSign(Map<String, Object> params) {
        // Keys go in natural String order, written as key=value with no separator between pairs; a
        // null value is written as "null". The result, lowercased, goes into the "sign" field of
        // both request builders.
        Object[] keys = params.keySet().toArray();
        Arrays.sort(keys);
        StringBuilder sb = new StringBuilder();  //生成加密字符串
        for (Object key : keys) {
            sb.append(key);
            sb.append("=");
            sb.append(String.valueOf(params.get(key)));
        }
        GSLogger.d(TAG, "GSSDK加密之前的参数：\n" + "【" + sb + "】");
        sb.append(FENLETIX.getInstance().getAppKey());  //追加秘钥,这里取的是游戏appkey
        String sign = Utils.encrypt(String.valueOf(sb), "md5").toLowerCase();  //全部转小写
        GSLogger.d(TAG, "GSSDK加密之后的值：\n" + sign);
        return sign;
    }


    /**
     * 通用基本参数
     */
    public Map<String, Object> getBaseParams() {
        // Values are read afresh on every call from PackUtils, OneId, EnvUtils and GSCps.
        Map<String, Object> params = new HashMap<>();
        String appId = PackUtils.getInstance().getCommonAppId();
        params.put("app_id", appId);
        String channelID = PackUtils.getInstance().getChannelId();
        params.put("channel_id", channelID);
        String channelPackId = PackUtils.getInstance().getSDKParams().getString("GS_Channel_Pack_ID", "-1");
        params.put("channel_pack_id", channelPackId);
        Map<String, String> oneIdinformation = OneId.getInstance(FENLETIX.getInstance().getContext()).getOneId();
        params.put("s_oneid", oneIdinformation.get("soneid"));
        params.put("c_oneid", oneIdinformation.get("coneid"));
        String app_version = EnvUtils.getInstance().getStringFromEnv("app_version", "");
        params.put("version_name", app_version);
        String app_version_code = EnvUtils.getInstance().getStringFromEnv("app_version_code", "");
        params.put("version_code", app_version_code);
        String imei = EnvUtils.getInstance().getStringFromEnv("device_id", "");
        params.put("device_id", imei);
        params.put("app_package_type", "ANDROID");
        String cpsid = GSCps.getInstance().getCpsID();
        params.put("cpsid", cpsid);
        String link_id = EnvUtils.getInstance().getStringFromEnv("sdk_linkid", "");
        // An empty or literal "null" link id is replaced by the lowercased string2md5 of a random
        // UUID, an underscore, then the current time in milliseconds, and stored through EnvPool
        // under "sdk_linkid".
        if (TextUtils.isEmpty(link_id) || "null".equals(link_id)) {
            link_id = EncryptUtils.string2md5(UUID.randomUUID().toString()).toLowerCase() + "_" + System.currentTimeMillis();
            EnvPool.getInstance().setEnvInfo("sdk_linkid", link_id);
        }
        params.put("link_id", link_id);
        Map<String, IAnalytics> analyticsObject = GSAnalytics.getInstance().getAnalyticsPlugins();
        GSLogger.d(TAG, "analyticsObject.toString()：" + analyticsObject.toString());
        for (String key : analyticsObject.keySet()) {
            IAnalytics analytics = analyticsObject.get(key);
            if (analytics != null) {
                GSLogger.d(TAG, "analyticsObject：" + analytics.toString());
            }
        }

        StringBuilder media_names = new StringBuilder();
        GSLogger.d(TAG, "media_names：" + media_names);
        if (!TextUtils.isEmpty(media_names.toString())) {
            params.put("media_names", media_names.substring(1));
        }
        return params;
    }
}
