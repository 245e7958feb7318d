/*
 * Runs ShanYan one-click phone login as two separate flows on one shared singleton.
 * requestShanYanData starts the ShanYan SDK. Once that reports 1022, it fetches the phone details
 * and caches the number and operator privacy name and link in fields. It then hands the raw JSON
 * to a ShanYanCallback, or a code from 50001 to 50004 on failure. shanYanAuthor stores a
 * LoginCallBack and asks the SDK for an auth token. It puts the token as the only entry of the
 * shared request map for loginToSupreme, which posts it to the password-free login route and
 * reports to the stored LoginCallBack.
 */
package com.fenletix.supremesdk.plugin;

import android.text.TextUtils;
import android.view.View;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.LoginAuthListener;
import com.gs.sdk.utils.ResourceUtils;
import com.fenletix.supremesdk.common.HttpHelperV2;
import com.fenletix.supremesdk.common.Logger;
import com.fenletix.supremesdk.listener.PackNetCallBack;
import com.fenletix.supremesdk.manager.ActionEventManager;
import com.fenletix.supremesdk.manager.SdkActionDelegate;
import com.fenletix.supremesdk.manager.SdkManager;
import com.fenletix.supremesdk.model.ThirdModel;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  闪验一键登录
 */
public class ShanYanLoginPlugin extends BasePlugin {

    /**
     * Login type string put on the ThirdModel that addLoginModel builds.
     */
    private static final String ACTION_LOGIN_SHYAN_TYPE = "oneclick";

    /**
     * Filled only by a successful getShanYanPhoneNumber: these fields stay null until then, and a
     * later failed attempt leaves the last values in place.
     */
    private String mPhoneNumber;//手机号
    //运营商隐私协议名称
    private String mOperatorPrivacyName;
    //运营商隐私协议链接
    private String mOperatorPrivacyLink;


    /**
     * Cached ShanYan app id; while it is empty, getShanYanAppId reads it again from the SDK
     * config.
     */
    private String mShanYanAppId;
    /**
     * Server route that loginToSupreme posts the ShanYan token to.
     */
    private static final String SHANYAN_TOKEN_ROUTER_V2 = "/authen/v2/pwdFreeLogin";

    /**
     * Holder idiom: the JVM initialises this class once, on the first getInstance call, so the
     * single instance is built lazily even with concurrent callers.
     */
    private static final class ShanYanLoginPluginHolder{
        private static final ShanYanLoginPlugin INSTANCE = new ShanYanLoginPlugin();

    }

    public static ShanYanLoginPlugin getInstance(){
        return ShanYanLoginPluginHolder.INSTANCE;
    }

    private ShanYanLoginPlugin(){
        super();
    }

    /**
     * The app id is checked first, so without an id the callback gets 50001 at once, no event is
     * sent and the SDK is never initialised.
     */
    public void requestShanYanData(final ShanYanCallback shanYanCallback){
        if(TextUtils.isEmpty(getShanYanAppId())){
            shanYanCallback.onResult(50001, "闪验appId未配置", "");
            return;
        }
        ActionEventManager.sendAccountEvent("event_login_oneclick_phone_get_api_call", "0",
                ActionEventManager.getEventRespData());

        // Init reports back asynchronously, so the phone lookup is chained inside its listener and
        // runs only after init returns 1022, the code treated as success here.
        OneKeyLoginManager.getInstance().init(getActivity(), getShanYanAppId(), new InitListener() {
            @Override
            public void getInitStatus(int code, String result) {
                if (code == 1022) {// 初始化成功
                    //获取手机号信息
                    getShanYanPhoneNumber(shanYanCallback);
                } else {// 初始化失败
                    Logger.showLogI("闪验初始化失败,code=" + code + " 错误内容是" + result);

                    ActionEventManager.sendAccountEvent("event_login_oneclick_phone_get_callback",
                            "1",
                            ActionEventManager.getEventRespData(code, result));

                    // Any other init code is passed back as 50002, with the SDK's own result text
                    // as the message.
                    shanYanCallback.onResult(50002, result, "");
                }
            }
        });
    }

    /**
     * Second step of requestShanYanData; it is only reached after init returned 1022.
     */
    private void getShanYanPhoneNumber(final ShanYanCallback shanYanCallback){
        OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
            @Override
            public void getPhoneInfoStatus(int code, String result) {
                if (code == 1022) {
                    try {
                        // optString gives an empty string for a missing key, so success JSON
                        // without number or protocol fields still counts as success with empty
                        // values; only text that does not parse reaches the catch.
                        JSONObject jsonObject = new JSONObject(result);
                        setPhoneNumber(jsonObject.optString("number"));
                        setOperatorPrivacyLink(jsonObject.optString("protocolUrl"));
                        setOperatorPrivacyName(jsonObject.optString("protocolName"));

                        ActionEventManager.sendAccountEvent("event_login_oneclick_phone_get_callback",
                                "0",
                                ActionEventManager.getEventRespData());

                        // The callback gets the raw SDK JSON rather than the parsed fields; the
                        // same values stay readable through the getters afterwards.
                        shanYanCallback.onResult(0, "获取闪验手机号成功", result);
                    }catch (JSONException e){
                        Logger.showLogI("shan yan parse json exception");

                        ActionEventManager.sendAccountEvent("event_login_oneclick_phone_get_callback",
                                "1",
                                ActionEventManager.getEventRespData(result));

                        // A success code with JSON that does not parse becomes 50003; a code other
                        // than 1022 becomes 50004 carrying the SDK text.
                        shanYanCallback.onResult(50003, "解析闪验手机号出错", "");
                    }
                } else {
                    Logger.showLogI("shan yan get phone failed" + result);
                    ActionEventManager.sendAccountEvent("event_login_oneclick_phone_get_callback",
                            "1",
                            ActionEventManager.getEventRespData(code, result));

                    shanYanCallback.onResult(50004, result, "");
                }
            }
        });
    }

    /**
     * Does nothing when the config has no ShanYan app id. Otherwise it builds a new ThirdModel,
     * replacing any earlier one, with type "oneclick", number 5 and company id "101", the same
     * value as SupremeLiteConstants.SHANYAN. The id is read from the config directly, not through
     * getShanYanAppId.
     */
    @Override
    public void addLoginModel() {
        String appId = SdkManager.getInstance().getConfig().getShanYanAppId();
        if(TextUtils.isEmpty(appId)){
            //未配置该参数、不作处理
            return;
        }

        setThirdModel(new ThirdModel());
        getThirdModel().setLoginType(ACTION_LOGIN_SHYAN_TYPE);
        getThirdModel().setLoginTypeInt(5);
        getThirdModel().setThirdViewName(getLoginName(5));
        getThirdModel().setCompanyId("101");

        int id = ResourceUtils.getResourceID(getActivity(),"-1");
        getThirdModel().setThirdViewResId(id);

        // The click passes whatever LoginCallBack is stored at click time and marks the call as
        // coming from the UI.
        getThirdModel().setLoginClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shanYanAuthor(getLoginCallBack(), true);
            }
        });
    }

    /**
     * Callback and UI flag are stored first because the async listener and loginToSupreme read
     * them back through the getters instead of capturing the arguments; a second call before the
     * first finishes replaces them.
     */
    public void shanYanAuthor(LoginCallBack loginCallBack, boolean isCallFromUI){
        setLoginCallBack(loginCallBack);
        setCallFromUI(isCallFromUI);
        ActionEventManager.sendAccountEvent("event_login_oneclick_auth_api_call",
                "0",
                ActionEventManager.getEventRespData());

        OneKeyLoginManager.getInstance().loginAuth(new LoginAuthListener() {
            @Override
            public void getLoginTokenStatus(int code, String result) {
                // 1000 is the only code treated as success here; getString throws when token is
                // absent, which lands in the catch and reports 1001.
                if (code == 1000) {
                    try{
                        JSONObject jsonObject = new JSONObject(result);
                        String token = jsonObject.getString("token");

                        ActionEventManager.sendAccountEvent("event_login_oneclick_auth_api_callback",
                                "0",
                                ActionEventManager.getEventRespData());

                        // The request map is shared plugin state, so it is cleared to drop keys
                        // from an earlier request before the token becomes its only entry.
                        getRequestDataMap().clear();
                        getRequestDataMap().put("token", token);
                        loginToSupreme(getRequestDataMap());
                    }catch (JSONException e){
                        Logger.showLogI("shan yan parse json error"+e.getMessage());

                        ActionEventManager.sendAccountEvent("event_login_oneclick_auth_api_callback",
                                "1",
                                ActionEventManager.getEventRespData("parse json error"));
                        getLoginCallBack().onResult(1001, "parse json error", "");
                    }

                } else {
                    Logger.showLogI("shan yan get token error"+result);

                    ActionEventManager.sendAccountEvent("event_login_oneclick_auth_api_callback",
                            "1",
                            ActionEventManager.getEventRespData(code, result));

                    // All failures before the server call report 1001; only this branch puts the
                    // SDK's raw result in the third argument.
                    getLoginCallBack().onResult(1001, "授权失败", result);
                }
            }
        });
    }

    /**
     * Server code 0 passes the data object as a JSON string with code 0. Any other server code,
     * and any transport failure, is mapped to 1001 with text chosen by
     * SdkActionDelegate.showCodeOrMessage.
     */
    @Override
    public void loginToSupreme(Map<String, String> map) {
        ActionEventManager.sendAccountEvent("event_login_oneclick_request_start",
                "0",
                ActionEventManager.getEventRespData());
        HttpHelperV2.getInstance().postThirdLoginRequest(SHANYAN_TOKEN_ROUTER_V2, map, new PackNetCallBack() {
            @Override
            public void success(JSONObject jsonObject) throws JSONException {
                // msg and code are read before branching, so a response missing either makes
                // getString or getInt throw out of success.
                String msg = jsonObject.getString("msg");
                int resultCode = jsonObject.getInt("code");
                if (resultCode == 0) {
                    JSONObject data = jsonObject.getJSONObject("data");

                    ActionEventManager.sendAccountEvent("event_login_oneclick_request_end",
                            "0",
                            ActionEventManager.getEventRespData());

                    getLoginCallBack().onResult(resultCode, "", data.toString());
                } else {
                    ActionEventManager.sendAccountEvent("event_login_oneclick_request_end",
                            "1",
                            ActionEventManager.getEventRespData(resultCode, msg));

                    getLoginCallBack().onResult(1001, SdkActionDelegate.showCodeOrMessage(msg, resultCode), "");
                }
            }

            @Override
            public void failed(int code, String message) {
                ActionEventManager.sendAccountEvent("event_login_oneclick_request_end",
                        "1",
                        ActionEventManager.getEventRespData(code, message));
                getLoginCallBack().onResult(1001, SdkActionDelegate.showCodeOrMessage(message, code), "");
            }
        });
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.mPhoneNumber = phoneNumber;
    }

    public String getOperatorPrivacyName() {
        return mOperatorPrivacyName;
    }

    public void setOperatorPrivacyName(String operatorPrivacyName) {
        this.mOperatorPrivacyName = operatorPrivacyName;
    }

    public String getOperatorPrivacyLink() {
        return mOperatorPrivacyLink;
    }

    public void setOperatorPrivacyLink(String operatorPrivacyLink) {
        this.mOperatorPrivacyLink = operatorPrivacyLink;
    }

    /**
     * Takes the id lazily from the SDK config. A non-empty value set through setShanYanAppId is
     * used instead, and an empty one means the config is read again on every call.
     */
    public String getShanYanAppId() {
        if(TextUtils.isEmpty(mShanYanAppId)){
            mShanYanAppId = SdkManager.getInstance().getConfig().getShanYanAppId();
        }
        return mShanYanAppId;
    }

    public void setShanYanAppId(String shanYanAppId) {
        this.mShanYanAppId = shanYanAppId;
    }
}
