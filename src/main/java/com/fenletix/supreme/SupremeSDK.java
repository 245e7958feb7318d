/*
 * Connects the FENLETIX framework and SupremeSdk in both directions. initSDK must run first: it
 * reads the gs_supreme_* settings, registers the login and mini-program wrappers, installs both
 * listeners and builds the SupremeSdk config, after which login, pay, exitGame and the other
 * public calls forward to SupremeSdk. Results return through the global SupremeCallBack, which
 * maps SupremeSdk codes to FENLETIX success or fail results and passes purchase data to
 * SupremeManager. The ISDKListener drives SupremeSdk views from FENLETIX events. The payMap stored
 * on the show_dialog event supplies payType to pay and extension to the pay-success result, and
 * the age captured at login is later written by authSuccess.
 */
package com.fenletix.supreme;

import android.text.TextUtils;

import com.gs.sdk.FENLETIX;
import com.gs.sdk.base.ISDKListener;
import com.gs.sdk.params.PayParams;
import com.gs.sdk.params.RoleParams;
import com.gs.sdk.params.UTResult;
import com.gs.sdk.plugin.GSAction;
import com.gs.sdk.plugin.GSAnalytics;
import com.gs.sdk.plugin.GSUser;
import com.gs.sdk.utils.LogUtils;
import com.fenletix.core.util.dev.SDKParams;
import com.alibaba.fastjson.JSON;
import com.fenletix.core.util.log.GSLogger;
import com.fenletix.core.util.pack.PackUtils;
import com.fenletix.supreme.account.AccountCenterSDK;
import com.fenletix.supreme.login.DouYinSDK;
import com.fenletix.supreme.wrapper.LoginProcess;
import com.fenletix.supreme.wrapper.MiniProgramProcess;
import com.fenletix.supreme.wrapper.MiniProgramWrapper;
import com.fenletix.supremesdk.SupremeSdk;
import com.fenletix.supremesdk.SupremeSdkConfig;
import com.fenletix.supremesdk.SupremeSdkPayParams;
import com.fenletix.supremesdk.common.SpUtils;
import com.fenletix.supremesdk.listener.SupremeCallBack;
import com.fenletix.supremesdk.manager.SdkManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridges FENLETIX and SupremeSdk. It forwards FENLETIX calls to SupremeSdk and translates SupremeSdk
 * callback codes into FENLETIX listener results.
 */
public class SupremeSDK {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static SupremeSDK instance;

    private static final String TAG = "supreme";
    /**
     * Set from the login callback's userAge, which defaults to 20, and copied into the UTResult by
     * authSuccess.
     */
    private int age = 0;
    private String wechat_appid;
    private String qq_appid;
    private String shanyan_app_id;
    private String user_url;
    private String privacy_url;
    private String child_protect_url;
    private String third_sdk_privacy_url;
    private boolean is_online;
    private String douYinClientKey;
    private String isAdult = "";
    /**
     * Filled from the login callback; defaults to "1" when the field is absent.
     */
    private String realNameStatus = "";

    /**
     * Stored by the show_dialog event from FENLETIX; read by pay for payType and by the
     * pay-success path for extension.
     */
    private Map<String,String> payMap;

    public static SupremeSDK getInstance() {
        if (instance == null) {
            instance = new SupremeSDK();
        }
        return instance;
    }
    public String getWxAppID(){
        return wechat_appid;
    }
    /**
     * Reads the packed SDK params; absent keys give empty strings, except is_online, which
     * defaults to true and is passed to setRelease in initSDK.
     */
    private void parseSDKParams(){
        SDKParams sdkParams = PackUtils.getInstance().getSDKParams();
        is_online = sdkParams.getBoolean("gs_supreme_is_online",true);
        qq_appid = sdkParams.getString("gs_supreme_qq_appid","");
        wechat_appid = sdkParams.getString("gs_supreme_wechat_appid","");
        shanyan_app_id = sdkParams.getString("gs_supreme_shanyan_app_id","");
        user_url = sdkParams.getString("gs_supreme_user_url","");
        privacy_url = sdkParams.getString("gs_supreme_privacy_url","");
        child_protect_url = sdkParams.getString("gs_supreme_child_protect_url","");
        third_sdk_privacy_url = sdkParams.getString("gs_supreme_third_sdk_privacy_url","");
        douYinClientKey = sdkParams.getString("gs_supreme_douyin_clientkey","");
    }

    // sdk 进程状态
    private enum STATE {
        STATE_NONE,
        STATE_INITING, // 正在初始化
        STATE_INITED, // 初始化完成
        STATE_LOGIN, // 已登录处理
    };
    /**
     * Moved to STATE_INITING and then STATE_INITED by initSDK; STATE_INITED is set even when
     * initialization threw.
     */
    private STATE state = STATE.STATE_NONE;

    /**
     * Order matters: settings are parsed before the privacy map and config read them, and both
     * listeners are installed before SupremeSdk.init runs. Success is reported with code 18, and
     * any Exception with code 19.
     */
    public void initSDK() {
        LogUtils.d(TAG, "start init.");
        state = STATE.STATE_INITING;
        parseSDKParams();
        FENLETIX.getInstance().addWrapper("platform", "com.fenletix.supreme.wrapper.LoginWrapper");
        FENLETIX.getInstance().addProcessorForMethod("loginWrapper", new LoginProcess());
        FENLETIX.getInstance().addWrapper("platform", MiniProgramWrapper.class.getName());
        FENLETIX.getInstance().addProcessorForMethod("openMiniProgram", new MiniProgramProcess());
        initCallBack();
        try {
            // LinkedHashMap keeps insertion order, so the agreement titles reach the config in
            // this order. The user and privacy links are always added, even when empty; the other
            // two are skipped when empty or the literal text "null".
            Map<String, String> privacyMap = new LinkedHashMap<>();
            privacyMap.put("《用户协议》", user_url);
            privacyMap.put("《隐私政策》", privacy_url);
            if (!TextUtils.isEmpty(child_protect_url) && !"null".equals(child_protect_url)){
                privacyMap.put("《儿童个人信息保护政策》", child_protect_url);
            }
            if (!TextUtils.isEmpty(third_sdk_privacy_url) && !"null".equals(third_sdk_privacy_url)){
                privacyMap.put("《第三方服务清单》", third_sdk_privacy_url);
            }

            SupremeSdkConfig.Builder builder = new SupremeSdkConfig.Builder();
            // Optional app ids are set on the builder only when non-empty, so empty settings leave
            // the builder untouched for those fields.
            if (!TextUtils.isEmpty(shanyan_app_id)) {
                builder.setShanYanAppId(shanyan_app_id);
            }
            if (!TextUtils.isEmpty(qq_appid)) {
                builder.setQQAppId(qq_appid);
            }
            if (!TextUtils.isEmpty(wechat_appid)) {
                builder.setWechatAppId(wechat_appid);
            }
            ArrayList<String> hosts = new ArrayList<>();
            SupremeSdkConfig config = builder
                    .setAppId(FENLETIX.getInstance().getCommonAppId())
                    .setChannelId(FENLETIX.getInstance().getChannelStoreId())
                    .setPrivacyMap(privacyMap)
                    .setRelease(is_online)//测试环境or正式环境
                    .setHosts(hosts)
                    .setDouYinClientKey(douYinClientKey)
                    .build();

            // Both display flags default to true when the settings are missing.
            boolean allow_show_switchBt = PackUtils.getInstance().getSDKParams().getBoolean("gs_supreme_show_switch_button", true);
            SupremeSdk.getInstance().setShowFloatWindowSwitchBt(allow_show_switchBt);

            boolean isOpenPageCheckPrivacy = PackUtils.getInstance().getSDKParams()
                    .getBoolean("gs_supreme_open_page_check_privacy", true);
            SupremeSdk.getInstance().setOpenPageCheckPrivacy(isOpenPageCheckPrivacy);

            // DouYinSDK is initialized with the same client key that is given to the config.
            DouYinSDK.getInstance().init(douYinClientKey);

            SupremeSdk.getInstance().init(FENLETIX.getInstance().getContext(), config);

            // Channel name and version are set only after SupremeSdk.init returns without
            // throwing.
            GSUser.getInstance().setChannelName("supreme");
            GSUser.getInstance().setChannelVersion(SupremeSdk.getInstance().getSdkVersion());

            FENLETIX.getInstance().onSuccessListenerResult(18, "method_init", "Initial Success");
        } catch (Exception e) {
            LogUtils.d("initSDK Failed:" + e.getMessage());
            FENLETIX.getInstance().onFailListenerResult(19, "method_init", "初始化失败: " + e.getMessage());
        }
        state = STATE.STATE_INITED;
    }

    /**
     * Installs two listeners: SupremeSdk results flow into FENLETIX, and FENLETIX results flow
     * back into SupremeSdk views.
     */
    private void initCallBack() {
        /**
         * 接收回复回调类
         */
        SupremeSdk.getInstance().registerGlobalCallBack(new SupremeCallBack() {
            /**
             * 代码回调
             * @param code
             * @param msg
             */
            @Override
            public void onResult(int code, String msg) {
                LogUtils.d("supreme callback", "code="+ code +"====msg=" + msg);
                // Codes without a case fall through the switch and are ignored, since there is no
                // default branch.
                switch (code) {
                    /********************************登录相关********************************/
                    case 1000:
                        //登陆成功
                        try {
                            // The login message must be JSON; a parse error is reported as a login
                            // failure with code 1 instead of an auth success.
                            JSONObject jsonObj = new JSONObject(msg);
                            JSONObject jsonObject = new JSONObject();
                            // Missing fields get fixed fallbacks: ticket a fixed literal, token
                            // empty text, userAge 20 and realNameStatus "1".
                            jsonObject.put("ticket", jsonObj.optString("ticket", "127.0.0.1"));
                            SpUtils.setSpString(FENLETIX.getInstance().getApp(), "supreme_jwt_token", jsonObj.optString("token", ""));

                            AccountCenterSDK.getInstance().setAccountToken(jsonObj.optString("token", ""));

                            // Example: userAge 17 gives isAdult "0", while 18 or a missing value
                            // (20) gives "1".
                            age = jsonObj.optInt("userAge", 20);
                            realNameStatus = jsonObj.optString("realNameStatus", String.valueOf(1));

                            jsonObject.put("userAge", age);
                            jsonObject.put("isAdult", age >= 18 ? String.valueOf(1) : String.valueOf(0));
                            jsonObject.put("realNameStatus", realNameStatus);
                            // Reported under method_auth_user, not method_login, with the ticket,
                            // age, adult flag and real-name status as JSON text.
                            FENLETIX.getInstance().onSuccessListenerResult(0, "method_auth_user", jsonObject.toString());
                        } catch (JSONException e){
                            FENLETIX.getInstance().onFailListenerResult(1, "method_login", e.getMessage());
                        }
                        break;
                    case 1001:
                        //登录失败
                        FENLETIX.getInstance().onFailListenerResult(1, "method_login", msg);

                        break;
                    case 1002:
                        // 取消登陆
                        FENLETIX.getInstance().onFailListenerResult(111, "method_login", msg);
                        break;
                    case 1003:
                        // 退出账号成功
                        FENLETIX.getInstance().onSuccessListenerResult(4, "method_logout", "登出账号成功");

                        break;
                    case 1004:
                        // 退出游戏成功
                        FENLETIX.getInstance().onSuccessListenerResult(8, "method_exit", "退出游戏成功");

                        break;
                    case 1005:
                        //切换账号
                        FENLETIX.getInstance().onSuccessListenerResult(6, "method_switch", "切换账号成功");

                        break;
                    case 1006:
                        //取消切换账号
                        FENLETIX.getInstance().onSuccessListenerResult(511, "method_switch", "切换账号取消");

                        break;
                    case 1007:
                        //取消退出游戏回调
                        FENLETIX.getInstance().onSuccessListenerResult(911, "method_exit", "退出游戏取消");

                        break;
                    case 5000:{
                        // analyticsNetWorkInfo logs parse errors instead of throwing them.
                        analyticsNetWorkInfo(msg);
                        break;
                    }
                    case 4000:
                        //真实事件上报埋点回调
                        try {
                            // The message text is wrapped with JSON.toJSON and the current time is
                            // added before it is forwarded as a channel event; a JSON error is
                            // only logged.
                            JSONObject jsonObject = new JSONObject(msg);
                            String type = jsonObject.optString("type","");
                            String eventName = jsonObject.optString("eventName","");
                            String message = jsonObject.optString("message","");
                            String status = jsonObject.optString("status","");
                            Map<String,Object> param = new HashMap<>();
                            param.put("$event_resp",JSON.toJSON(message));
                            param.put("$event_status",status);
                            param.put("$start_time",System.currentTimeMillis());

                            //type是分类，eventName是事件名，param 是事件的参数
                            GSAction.getInstance().channelEvent(type,eventName,param);
                        } catch (JSONException e) {
                            LogUtils.d("action,"+TAG+": ", e.getMessage());
                        }
                        break;
                    case 10005:
                        FENLETIX.getInstance().onSuccessListenerResult(10047, "login_def", msg);

                        break;
                    /********************************支付相关********************************/
                    case 2000:
                        //支付成功
                        SupremeManager.getInstance().purchaseAnalyticsEvent(msg);
                        // The purchase analytics event is sent first and is subject to
                        // SupremeManager's five-second order-id dedup. The FENLETIX result carries
                        // the message with payMap's extension merged in by
                        // parsePaySingleCallBackMessage; if anything throws, the raw message is
                        // sent, still as success code 2.
                        try {
                            com.alibaba.fastjson.JSONObject parseObject = JSON.parseObject(msg);
                            if (getPayMap().containsKey("extension")){
                                parseObject.put("extension", getPayMap().get("extension"));
                            }
                            FENLETIX.getInstance().onSuccessListenerResult(2, "method_pay", parsePaySingleCallBackMessage(msg));
                        } catch (Exception e){
                            FENLETIX.getInstance().onSuccessListenerResult(2, "method_pay", msg);
                        }

                        break;
                    case 2002:
                        //支付取消
                        FENLETIX.getInstance().onFailListenerResult(311, "method_pay", msg);

                        break;
                    case 2001:
                        //支付失败
                        FENLETIX.getInstance().onFailListenerResult(3, "method_pay", msg);

                        break;
                }
            }
        });
        // Reacts to FENLETIX results by driving SupremeSdk views.
        FENLETIX.getInstance().setSDKListener(new ISDKListener() {
            @Override
            public void onSuccess(int code, String cmd, Object message) {
                // Only a code-0 method_login success triggers SupremeSdk's login result view.
                if (code == 0 && cmd.equals("method_login")) {
                    //SDK登录成功后回调 （授权登录）
                    GSLogger.d(TAG, "gs-supreme,fenletix login success : " + code + "---" + cmd + "---" + message);
                    SupremeSdk.getInstance().showLoginResult();
                }
                // Code 65 on the anti-addiction event closes every SupremeSdk page.
                if (code == 65 && cmd.equals(ANTIADDICTION_SHOW_NAME)) {
                    //防沉迷系统启动时回调
                    SupremeSdk.getInstance().closeAllPageForAnti();
                }
                // The message is cast to a string map and kept as payMap, so this event must
                // arrive before pay for payType to apply; a message that is not a Map fails the
                // cast.
                if (code == 20000 && "show_dialog".equals(cmd)){
                    SupremeSdk.getInstance().showDialogForOtherModule("正在进入收银台...");
                    Map<String,String> payMap = (Map)message;
                    setPayMap(payMap);
                }
            }

            @Override
            public void onFaile(int code, String cmd, String message) {
                // 登录失败
                if (code != 0 && cmd.equals("method_login")) {
                    SdkManager.getInstance().showLoginFailed(code, message.toString());
                }
                // Any method_pay failure with a code other than 2 closes the checkout dialog
                // opened by show_dialog, for example cancel 311 or failure 3 from the callback
                // above.
                if (code != 2 && cmd.equals("method_pay")){
                    SupremeSdk.getInstance().disMissDialogForOtherModule();
                }
            }
        });
    }

    public  void login() {
        SupremeSdk.getInstance().login();
    }

    /**
     * Posted to the main thread; exitGame and uploadRole do the same.
     */
    public  void logOut() {
        FENLETIX.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                SupremeSdk.getInstance().logoutAccount();
            }
        });
    }

    public  void switchAccount() {
        SupremeSdk.getInstance().switchAccount();
    }

    public  void bindPhone() {
        SupremeSdk.getInstance().bindPhone();
    }

    /**
     * The price is divided by 100 to two decimal places with HALF_UP, so 600 becomes "6.00" and 5
     * becomes "0.05". payType is taken from payMap only when that key exists.
     */
    public  void pay(PayParams params) {
        LogUtils.d("pay: "+params.toString());
        BigDecimal decimal = new BigDecimal(params.getPrice());
        BigDecimal price = decimal.divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
        SupremeSdkPayParams.Builder builder = new SupremeSdkPayParams.Builder();
        if (getPayMap().containsKey("payType")){
            builder.setPayType(getPayMap().get("payType"));
        }
        SupremeSdkPayParams supremeSdkPayParams = builder
                .setOrderId(params.getOrderId())
                .setPrice(price.toString())
                .setRoleName(params.getRoleName())
                .setProductName(params.getProductName())
                .setExtension(params.getExtension())
                .setNotifyUrl(params.getPayNotifyUrl()).build();
        SupremeSdk.getInstance().pay(supremeSdkPayParams);
    }

    public  void exitGame() {
        FENLETIX.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                SupremeSdk.getInstance().logoutGame();
            }
        });
    }

    /**
     * Writes the age from the last login callback (0 if none has arrived yet) into the UTResult
     * and passes it back to FENLETIX.
     */
    public  void authSuccess() {
        UTResult utResult = FENLETIX.getInstance().getUtResult();
        utResult.setUserAge(age);
        FENLETIX.getInstance().updateUtResult(utResult);
    }

    /**
     * Closes SupremeSdk's login success view on the main thread.
     */
    public  void uploadRole(RoleParams roleParams) {
        FENLETIX.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                SupremeSdk.getInstance().closeLoginSuccessView();
            }
        });
    }

    private static final int ANTIADDICTION_SHOW_CODE = 65;
    public static final String ANTIADDICTION_SHOW_NAME = "method_antiaddiction_show";

    /**
     * Always returns a non-null map, creating an empty one when none is stored, including after
     * setPayMap(null).
     */
    public Map<String,String> getPayMap() {
        if (payMap == null){
            payMap = new HashMap<>();
        }
        return payMap;
    }

    public void setPayMap(Map<String,String> payMap) {
        this.payMap = payMap;
    }

    /**
     * Example: with payMap extension "x", {"orderId":"1"} becomes {"orderId":"1","extension":"x"};
     * an existing extension field is overwritten, and text that fails to parse is returned
     * unchanged.
     */
    private String parsePaySingleCallBackMessage(String message) {
        String result = message;
        try {
            com.alibaba.fastjson.JSONObject parseObject = JSON.parseObject(message);
            if (getPayMap().containsKey("extension")){
                parseObject.put("extension", getPayMap().get("extension"));
            }
            result = parseObject.toJSONString();
        } catch (Exception e){

        }
        return result;
    }

    /**
     * The parsed map gets eventId "813" and eventName network_info, overwriting any such keys in
     * the message, before it is sent as event_from_third; parse failures are only logged.
     */
    private void analyticsNetWorkInfo(String message) {
        try {
            LogUtils.d("onDataCollected ,network data is :" + message);
            Map<String,String> map = JSON.parseObject(message, Map.class);
            map.put("eventId","813");
            map.put("eventName","network_info");
            GSAnalytics.getInstance().event("event_from_third", map);
        } catch (Exception e) {
            LogUtils.d("onDataCollected ,exception is :" + e.getMessage());
        }
    }
}
