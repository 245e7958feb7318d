/*
 * Requests an SMS login code for a phone number and moves the view to the code-entry page once the
 * server issues a session key. getPhoneCode posts the fixed fields gathered in init, plus the raw
 * number, through HttpHelper. getPhoneCodeV2 posts only the number, encrypted with the app key,
 * through HttpHelperV2, and it can hand an error code to VerifyAuthManager. Both use the inherited
 * isLogging flag to drop repeat taps while a request is pending, and both store what the server
 * returns in the SDK's login cache. The class also supplies the privacy dialog texts and a mobile
 * number format check.
 */
package com.fenletix.supremesdk.presenter;

import android.app.Activity;
import android.content.Intent;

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
import com.fenletix.supremesdk.model.PrivacyContentModel;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneCodePresenter extends BaseLoginPresenter<PhoneOrCodeView> {

    private static final String SMS_CODE_ROUTER = "/authen/sendCode4login.json";
    public static final String SMS_CODE_ROUTER_V2 = "/authen/v2/sendCode4login";

    public PhoneCodePresenter(PhoneOrCodeView baseView) {
        super(baseView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void init(Activity activity) {
        super.init(activity);
        // These fields are sent only by getPhoneCode; the V2 request builds its map without them.
        // The "_" value is taken once here, so every request from this presenter sends the same
        // init-time timestamp.
        mBaseMap.put("productId", "");
        mBaseMap.put("productVersion", Utils.getVerName(mActivity));
        mBaseMap.put("version", "21");
        mBaseMap.put("locale", "zh_CN");
        mBaseMap.put("tag", "20");
        mBaseMap.put("frameType", "3");
        mBaseMap.put("authenSource", "1");
        mBaseMap.put("_", System.currentTimeMillis() + "");
        mBaseMap.put("Gversion", "23");
        refreshLoginThirdModel(1);
    }

    /**
     * 获取短信验证码
     */
    public void getPhoneCode(String phoneNumber) {
        // The number is cached before the busy check, so even a tap rejected as a fast click
        // overwrites the cached number.
        SdkManager.getInstance().getLoginCachesModel().setPhoneNumber(phoneNumber);
        if (isLogging) {
            showFastClick();
            return;
        }
        isLogging = true;
        mView.startLoadingWitchContent("短信发送中...", 1);

        Map<String, String> map = new HashMap<>();
        map.putAll(mBaseMap);
        map.put("inputUserId", phoneNumber);
        map.put("type", "2");

        ActionEventManager.sendAccountEvent("event_login_phone_code_request_start", "0", ActionEventManager.getEventRespData());
        HttpHelper.getInstance().postLoginRequest(SMS_CODE_ROUTER, map, new PackNetCallBack() {
            @Override
            public void success(JSONObject object) throws JSONException {

                // Success needs return_code to be present and equal to 0, and a missing
                // return_code falls into the error branch. On success the session key from data is
                // stored, and mobile, when the server sends one, is cached as the changed number.
                if (object.has("return_code") && object.getInt("return_code") == 0) {
                    JSONObject json = object.getJSONObject("data");
                    SdkManager.getInstance().getLoginCachesModel().setSmsCodeSession(json.getString("checkCodeSessionKey"));

                    if (json.has("mobile")) {
                        String changeNumber = json.optString("mobile");
                        SdkManager.getInstance().getLoginCachesModel().setChangeNumber(changeNumber);
                    }

                    ActionEventManager.sendAccountEvent("event_login_phone_code_request_end", "0", ActionEventManager.getEventRespData());
                    mView.endLoading();
                    // isLogging is cleared here only on success. The error and failure paths leave
                    // it, and the loading state, to loginCallBack.
                    isLogging = false;
                    mView.goToSmsCodePage();
                } else {
                    String message = object.getString("return_message");
                    int returnCode = object.getInt("return_code");
                    ActionEventManager.sendAccountEvent("event_login_phone_code_request_end", "1", ActionEventManager.getEventRespData(returnCode, message));
                    loginCallBack(1001, SdkActionDelegate.showCodeOrMessage(message, returnCode));
                }
            }

            @Override
            public void failed(int code, String msg) {
                ActionEventManager.sendAccountEvent("event_login_phone_code_request_end", "1", ActionEventManager.getEventRespData(code, msg));
                loginCallBack(1001, SdkActionDelegate.showCodeOrMessage(msg, code));
            }

        });

    }


    public void getPhoneCodeV2(String phoneNumber) {
        SdkManager.getInstance().getLoginCachesModel().setPhoneNumber(phoneNumber);
        if (isLogging) {
            showFastClick();
            return;
        }
        isLogging = true;
        mView.startLoadingWitchContent("短信发送中...", 1);

        Map<String, String> map = new HashMap<>();
        // Only the trimmed, encrypted number is sent, while the cache above keeps the untrimmed
        // input.
        map.put("inputUserId", EncryptUtilsV2.encrypt(phoneNumber.trim(), PackUtils.getInstance().getAppKey()));

        ActionEventManager.sendAccountEvent("event_login_phone_code_request_start", "0", ActionEventManager.getEventRespData());
        HttpHelperV2.getInstance().postLoginRequest(SMS_CODE_ROUTER_V2, map, new PackNetCallBack() {
            @Override
            public void success(JSONObject object) throws JSONException {

                // data is read before code is checked, so both branches need it in the response;
                // getJSONObject throws JSONException when it is absent.
                JSONObject json = object.getJSONObject("data");
                if (object.getInt("code") == 0) {
                    SdkManager.getInstance().getLoginCachesModel().setSmsCodeSession(json.getString("checkCodeSessionKey"));

                    ActionEventManager.sendAccountEvent("event_login_phone_code_request_end", "0", ActionEventManager.getEventRespData());

                    if (json.has("account")) {
                        String changeNumber = json.optString("account");
                        SdkManager.getInstance().getLoginCachesModel().setChangeNumber(changeNumber);
                    }
                    mView.endLoading();
                    isLogging = false;
                    mView.goToSmsCodePage();
                } else {
                    String message = object.getString("msg");
                    int returnCode = object.getInt("code");

                    // Codes that VerifyAuthManager marks for verification open its verify view
                    // with data. That path sends neither a callback nor an end event and leaves
                    // isLogging set.
                    if (VerifyAuthManager.getInstance().isOpenVerify(returnCode)) {
                        VerifyAuthManager.getInstance().showVerifyView(returnCode, json);
                    } else {
                        loginCallBack(1001, SdkActionDelegate.showCodeOrMessage(message, returnCode));
                        ActionEventManager.sendAccountEvent("event_login_phone_code_request_end", "1", ActionEventManager.getEventRespData(returnCode, message));
                    }

                }
            }

            @Override
            public void failed(int code, String msg) {
                loginCallBack(1001, SdkActionDelegate.showCodeOrMessage(msg, code));
                ActionEventManager.sendAccountEvent("event_login_phone_code_request_end", "1", ActionEventManager.getEventRespData(code, msg));
            }

        });

    }

    /**
     * The trailing text tells the user that an unregistered number gets a new account created;
     * fromPage is left empty.
     */
    @Override
    public PrivacyContentModel createPrivacyDialogPhoneContentModel() {
        PrivacyContentModel model = new PrivacyContentModel();
        model.setFromPage("");
        model.setPreContent("请您阅读并同意");
        model.setBehindContent("，若输入手机号未注册，将为您直接创建账号。");

        return model;
    }

    @Override
    public PrivacyContentModel createPrivacyDialogAccountContentModel() {
        PrivacyContentModel model = new PrivacyContentModel();
        model.setFromPage("");
        model.setPreContent("为了更好地保障您的合法权益，进行下一步前，请您阅读并同意 ");
        return model;
    }

    /**
     * Accepts exactly 11 digits starting with 1. "10000000000" matches, while a 10-digit number,
     * one with spaces, or one with a "+86" prefix fails. The pattern is compiled on every call,
     * and a null argument makes matcher throw NullPointerException.
     */
    public boolean checkPhoneNumberIsRight(String phone) {
        Pattern p = Pattern.compile("^1\\d{10}$");
        Matcher m = p.matcher(phone);
        return m.matches();
    }
}
