/*
 * Drives phone-number SMS login in two forms: asking the server to send a login code, then
 * submitting the code the user typed. The legacy methods copy the base map built by init, post
 * through HttpHelper and read return_code/return_message. The V2 methods send only a trimmed,
 * app-key-encrypted phone number, post through HttpHelperV2 and read code/msg. The phone number
 * and checkCodeSessionKey travel through SdkManager's login cache: the send-code success paths
 * store the key and the login methods send back whatever key is cached. The inherited isLogging
 * flag turns a second tap into showFastClick while a request is outstanding.
 */
package com.fenletix.supremesdk.presenter;

import android.app.Activity;

import com.fenletix.core.util.pack.PackUtils;
import com.fenletix.supremesdk.common.EncryptUtilsV2;
import com.fenletix.supremesdk.common.HttpHelper;
import com.fenletix.supremesdk.common.HttpHelperV2;
import com.fenletix.supremesdk.common.Utils;
import com.fenletix.supremesdk.listener.PackNetCallBack;
import com.fenletix.supremesdk.listener.PhoneOrCodeView;
import com.fenletix.supremesdk.manager.ActionEventManager;
import com.fenletix.supremesdk.manager.SdkActionDelegate;
import com.fenletix.supremesdk.manager.SdkManager;
import com.fenletix.supremesdk.manager.VerifyAuthManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证码登录时所用
 */
public class SmsCodePresenter extends BaseLoginPresenter<PhoneOrCodeView> {

    /**
     * 手机号登录
     */
    private static final String PHONE_CODE_ROUTE = "/authen/loginByPhoneCode.json";

    /**
     * Posted by codeLoginV2 through HttpHelperV2; unlike the legacy route it is public and has no
     * .json suffix.
     */
    public static final String  PHONE_CODE_ROUTE_v2 = "/authen/v2/loginByPhoneCode";

    /**
     * 登录 手机验证码
     */
    private static final String SMS_CODE_ROUTER = "/authen/sendCode4login.json";
    /**
     * Posted by getPhoneCodeV2; its response must carry data.checkCodeSessionKey for a later
     * codeLoginV2.
     */
    private static final String SMS_CODE_ROUTER_V2 = "/authen/v2/sendCode4login";

    public SmsCodePresenter(PhoneOrCodeView phoneOrCodeView) {
        super(phoneOrCodeView);
    }

    /**
     * Starts true. Only getPhoneCode changes it: true on a successful resend, false on a server
     * error or transport failure. The V2 send path leaves it untouched.
     */
    private boolean isShowTime = true;

    public boolean isShowTime() {
        return isShowTime;
    }

    @Override
    public void init(Activity activity) {
        super.init(activity);
        // Fixed parameters shared by every legacy request. init must run before codeLogin or
        // getPhoneCode, which copy this map.
        mBaseMap.put("productId", "");
        mBaseMap.put("productVersion", Utils.getVerName(mActivity));
        mBaseMap.put("version", "21");
        mBaseMap.put("locale", "zh_CN");
        mBaseMap.put("tag", "20");
        mBaseMap.put("frameType", "3");
        mBaseMap.put("authenSource", "1");
        // The timestamp is taken once here, so every later legacy request reuses the same "_"
        // value until init runs again.
        mBaseMap.put("_", System.currentTimeMillis() + "");
        mBaseMap.put("Gversion", "23");
    }

    /**
     * Legacy login with the typed code. It combines the base map, the cached phone number and the
     * cached session key.
     */
    public void codeLogin(String sms_code) {
        // A request is already in flight, so only the fast-click notice is shown.
        if (isLogging) {
            showFastClick();
            return;
        }
        isLogging = true;
        Map<String, String> map = new HashMap<>();
        // The base map is copied so per-request keys such as checkCode never get written into
        // mBaseMap.
        map.putAll(mBaseMap);
        map.put("autoLoginFlag", "1");
        map.put("supremesdk", "1");
        map.put("inputUserId", SdkManager.getInstance().getLoginCachesModel().getPhoneNumber());
        map.put("checkCode", sms_code);
        // This is the key stored by getPhoneCode's success path. If no code was requested,
        // whatever the cache holds is sent.
        map.put("checkCodeSessionKey", SdkManager.getInstance().getLoginCachesModel().getSmsCodeSession());
        mView.startLoadingWitchContent("账号登录中...", 1);
        ActionEventManager.sendAccountEvent("event_login_phone_request_start", "0", ActionEventManager.getEventRespData());
        HttpHelper.getInstance().postLoginRequest(PHONE_CODE_ROUTE, map, new PackNetCallBack() {
            @Override
            public void success(JSONObject result) throws JSONException {
                // Success needs return_code to be present and equal to 0. A missing return_code
                // falls to the else branch, where org.json's getString/getInt throw JSONException.
                if (result.has("return_code") && (result.getInt("return_code") == 0)) {
                    JSONObject resultObj = result.getJSONObject("data");
                    // The data object goes to the inherited refresh routine with flag 1, and the
                    // end event is sent afterwards.
                    refreshCacheUserModelAndIsGoToRealNamePage(resultObj, 1);
                    ActionEventManager.sendAccountEvent("event_login_phone_request_end", "0", ActionEventManager.getEventRespData());
                } else {
                    String return_message = result.getString("return_message");
                    int code_message = result.getInt("return_code");
                    // Every server-side error reaches the caller as code 1001. showCodeOrMessage
                    // combines the server message and code.
                    loginCallBack(1001, SdkActionDelegate.showCodeOrMessage(return_message, code_message));
                    ActionEventManager.sendAccountEvent("event_login_phone_request_end", "1", ActionEventManager.getEventRespData(code_message, return_message));
                }
            }

            @Override
            public void failed(int code, String msg) {
                loginCallBack(1001, SdkActionDelegate.showCodeOrMessage(msg, code));
                ActionEventManager.sendAccountEvent("event_login_phone_request_end", "1", ActionEventManager.getEventRespData(code, msg));
            }
        });
    }

    /**
     * V2 login. No base map is sent; the phone number is trimmed and encrypted with the pack's app
     * key before posting.
     */
    public void codeLoginV2(String sms_code) {
        if (isLogging) {
            showFastClick();
            return;
        }
        isLogging = true;
        Map<String, String> map = new HashMap<>();
        map.put("inputUserId", EncryptUtilsV2.encrypt(SdkManager.getInstance().getLoginCachesModel().getPhoneNumber().trim(),
                PackUtils.getInstance().getAppKey()));
        map.put("checkCode", sms_code);
        map.put("checkCodeSessionKey", SdkManager.getInstance().getLoginCachesModel().getSmsCodeSession());
        mView.startLoadingWitchContent("账号登录中...", 1);
        ActionEventManager.sendAccountEvent("event_login_phone_request_start", "0", ActionEventManager.getEventRespData());
        HttpHelperV2.getInstance().postLoginRequest(PHONE_CODE_ROUTE_v2, map, new PackNetCallBack() {
            @Override
            public void success(JSONObject result) throws JSONException {
                // data is read before code is checked, so a response without a data object throws
                // JSONException even when code is non-zero.
                JSONObject resultObj = result.getJSONObject("data");
                int code = result.getInt("code");
                if (code == 0) {
                    // Unlike the legacy path, the success event is sent before the user model is
                    // refreshed.
                    ActionEventManager.sendAccountEvent("event_login_phone_request_end", "0", ActionEventManager.getEventRespData());
                    refreshCacheUserModelAndIsGoToRealNamePageV2(resultObj, 1);
                } else {
                    String return_message = result.getString("msg");
                    int code_message = result.getInt("code");
                    // Codes that VerifyAuthManager treats as needing extra verification open its
                    // verification view with the response data. In that case no error callback and
                    // no end event are sent.
                    if (VerifyAuthManager.getInstance().isOpenVerify(code_message)) {
                        VerifyAuthManager.getInstance().showVerifyView(code_message, resultObj);
                    }else {
                        loginCallBack(1001, SdkActionDelegate.showCodeOrMessage(return_message, code_message));
                        ActionEventManager.sendAccountEvent("event_login_phone_request_end", "1", ActionEventManager.getEventRespData(code_message, return_message));
                    }
                }
            }

            @Override
            public void failed(int code, String msg) {
                loginCallBack(1001, SdkActionDelegate.showCodeOrMessage(msg, code));
                ActionEventManager.sendAccountEvent("event_login_phone_request_end", "1", ActionEventManager.getEventRespData(code, msg));
            }
        });
    }

    /**
     * Legacy resend of the login SMS, sent with type 2 together with the base map.
     */
    public void getPhoneCode() {
        if (isLogging) {
            showFastClick();
            return;
        }
        isLogging = true;
        Map<String, String> map = new HashMap<>();
        map.putAll(mBaseMap);
        map.put("inputUserId", SdkManager.getInstance().getLoginCachesModel().getPhoneNumber());
        map.put("type", "2");
        ActionEventManager.sendAccountEvent("event_login_phone_code_reget_click", "0", ActionEventManager.getEventRespData());
        HttpHelper.getInstance().postLoginRequest(SMS_CODE_ROUTER, map, new PackNetCallBack() {

            @Override
            public void success(JSONObject result) throws JSONException {
                if (result.has("return_code") && (result.getInt("return_code") == 0)) {
                    JSONObject resultObj = result.getJSONObject("data");
                    // isLogging is cleared only on this success branch, so codeLogin can run once
                    // the new key is stored.
                    isLogging = false;
                    isShowTime = true;
                    // The new session key replaces the cached one; codeLogin reads it from the
                    // cache.
                    SdkManager.getInstance().getLoginCachesModel().setSmsCodeSession(resultObj.getString("checkCodeSessionKey"));
                    ActionEventManager.sendAccountEvent("event_login_phone_code_request_end_reget", "0", ActionEventManager.getEventRespData());
                } else {
                    // A failed resend sets isShowTime to false, which callers can read through
                    // isShowTime().
                    isShowTime = false;
                    String return_message = result.getString("return_message");
                    int code = result.getInt("return_code");
                    loginCallBack(1001, SdkActionDelegate.showCodeOrMessage(return_message, code));
                    ActionEventManager.sendAccountEvent("event_login_phone_code_request_end_reget", "1", ActionEventManager.getEventRespData(code, return_message));
                }
            }

            @Override
            public void failed(int code, String msg) {
                isShowTime = false;
                loginCallBack(1001, SdkActionDelegate.showCodeOrMessage(msg, code));
                ActionEventManager.sendAccountEvent("event_login_phone_code_request_end_reget", "1", ActionEventManager.getEventRespData(code, msg));
            }
        });
    }

    /**
     * V2 send of the login SMS. A loading view is shown before the request starts.
     */
    public void getPhoneCodeV2() {
        if (isLogging) {
            showFastClick();
            return;
        }
        isLogging = true;
        mView.startLoadingWitchContent("短信发送中...", 1);
        Map<String, String> map = new HashMap<>();
        map.put("inputUserId", EncryptUtilsV2.encrypt(SdkManager.getInstance().getLoginCachesModel().getPhoneNumber().trim(),
                PackUtils.getInstance().getAppKey()));
        HttpHelperV2.getInstance().postLoginRequest(SMS_CODE_ROUTER_V2, map, new PackNetCallBack() {
            @Override
            public void success(JSONObject result) throws JSONException {
                int code=result.getInt("code");
                if (code == 0) {
                    JSONObject resultObj = result.getJSONObject("data");
                    isLogging = false;
                    // The key is cached first, then loading ends and the view's countdown starts.
                    // On error or failure the timer is never started.
                    SdkManager.getInstance().getLoginCachesModel().setSmsCodeSession(resultObj.getString("checkCodeSessionKey"));
                    ActionEventManager.sendAccountEvent("event_login_phone_code_request_end_reget", "0", ActionEventManager.getEventRespData());
                    mView.endLoading();
                    mView.beginTimer();
                } else {
                    String return_message = result.getString("msg");
                    int code_message = result.getInt("code");
                    // The same 1001 error path as login is used, so the caller sees send failures
                    // the same way as login failures.
                    loginCallBack(1001, SdkActionDelegate.showCodeOrMessage(return_message, code_message));
                    ActionEventManager.sendAccountEvent("event_login_phone_code_request_end_reget", "1", ActionEventManager.getEventRespData(code_message, return_message));
                }
            }

            @Override
            public void failed(int code, String msg) {
                loginCallBack(1001, SdkActionDelegate.showCodeOrMessage(msg, code));
                ActionEventManager.sendAccountEvent("event_login_phone_code_request_end_reget", "1", ActionEventManager.getEventRespData(code, msg));
            }
        });
    }
}
