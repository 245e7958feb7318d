/*
 * Registers an account by phone with an SMS code, as a singleton plugin.
 * `requestSMSCodeForRegister` posts the encrypted account to ask for a code. `registerWithPhone`
 * then posts the account, code, session key and encrypted password through `loginToSupreme`. Both
 * clear and refill the shared request map from `BasePlugin` before posting. Replies with code 0
 * pass the data object's JSON text to the stored callback; other codes and transport failures pass
 * an empty data string. Unlike phone login, no tracking events are sent and no login entry is
 * added.
 */
package com.fenletix.supremesdk.plugin;

import com.fenletix.core.util.pack.PackUtils;
import com.fenletix.supremesdk.common.EncryptUtilsV2;
import com.fenletix.supremesdk.common.HttpHelperV2;
import com.fenletix.supremesdk.listener.PackNetCallBack;
import com.fenletix.supremesdk.manager.SdkActionDelegate;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneRegisterPlugin extends BasePlugin {

    /**
     * Route for the registration request itself, sent by `registerWithPhone`.
     */
    private static final String PHONE_PWE_LOGIN_ROUTE = "/authen/v2/regByPhoneCode";

    //获取手机验证码 注册
    private static final String GET_PHONE_CODE_ROUTE = "/authen/v2/sendCode4reg";

    /**
     * Replaced by each `requestSMSCodeForRegister` call; a reply goes to the callback set last.
     */
    private GetSMSCodeCallback mSMSCodeCallback;

    private PhoneRegisterPlugin() {

    }

    public static PhoneRegisterPlugin getInstance() {
        return PhonePwdPluginHolder.INSTANCE;
    }

    /**
     * Empty: registration adds no entry to the login options.
     */
    @Override
    public void addLoginModel() {
    }

    @Override
    public void loginToSupreme(Map<String, String> params) {
        // `code` and `msg` go through `showCodeOrMessage` on every outcome of this request,
        // success included.
        HttpHelperV2.getInstance().postLoginRequest(PHONE_PWE_LOGIN_ROUTE, params, new PackNetCallBack() {
            @Override
            public void success(JSONObject data) throws JSONException {
                String msg = data.getString("msg");
                int code = data.getInt("code");
                if (data.getInt("code") == 0) {
                    JSONObject dataObject = data.getJSONObject("data");
                    getLoginCallBack().onResult(code, SdkActionDelegate.showCodeOrMessage(msg, code), dataObject.toString());
                } else {
                    getLoginCallBack().onResult(code, SdkActionDelegate.showCodeOrMessage(msg, code), "");
                }
            }

            @Override
            public void failed(int code, String msg) {
                getLoginCallBack().onResult(code, SdkActionDelegate.showCodeOrMessage(msg, code), "");
            }
        });
    }


    /**
     * 根据手机号注册
     *
     * @param accountOrPhone
     * @param pwd
     * @param messageCode
     * @param messageCodeSessionKey
     * @param resultCallBack
     */
    public void registerWithPhone(String accountOrPhone, String pwd, String messageCode, String messageCodeSessionKey, LoginCallBack resultCallBack) {
        setLoginCallBack(resultCallBack);
        getRequestDataMap().clear();
        // Account and password are both trimmed and encrypted with the app key, while the SMS code
        // and session key are sent as given. A null account or password throws before anything is
        // posted.
        getRequestDataMap().put("inputUserId", EncryptUtilsV2.encrypt(accountOrPhone.trim(), PackUtils.getInstance().getAppKey()));
        getRequestDataMap().put("checkCode", messageCode);
        getRequestDataMap().put("checkCodeSessionKey", messageCodeSessionKey);
        getRequestDataMap().put("password", EncryptUtilsV2.encrypt(pwd.trim(), PackUtils.getInstance().getAppKey()));
        loginToSupreme(getRequestDataMap());
    }

    public void requestSMSCodeForRegister(String accountOrPhone, final GetSMSCodeCallback callBack) {
        setSMSCodeCallback(callBack);
        getRequestDataMap().clear();
        getRequestDataMap().put("inputUserId", EncryptUtilsV2.encrypt(accountOrPhone.trim(), PackUtils.getInstance().getAppKey()));
        HttpHelperV2.getInstance().postLoginRequest(GET_PHONE_CODE_ROUTE, getRequestDataMap(), new PackNetCallBack() {
            @Override
            public void success(JSONObject data) throws JSONException {
                String msg = data.getString("msg");
                int resultCode = data.getInt("code");
                if (resultCode == 0) {
                    JSONObject dataObject = data.getJSONObject("data");
                    // The success reply hands back the raw `msg`, not the `showCodeOrMessage` text
                    // used for failures.
                    getSMSCodeCallback().onResult(resultCode, msg, dataObject.toString());
                } else {
                    getSMSCodeCallback().onResult(resultCode, SdkActionDelegate.showCodeOrMessage(msg, resultCode), "");
                }
            }

            @Override
            public void failed(int code, String msg) {
                getSMSCodeCallback().onResult(code, SdkActionDelegate.showCodeOrMessage(msg, code), "");
            }
        });
    }


    public GetSMSCodeCallback getSMSCodeCallback() {
        return mSMSCodeCallback;
    }

    public void setSMSCodeCallback(GetSMSCodeCallback SMSCodeCallback) {
        mSMSCodeCallback = SMSCodeCallback;
    }

    /**
     * Lazy holder for this plugin's single instance, created on the first `getInstance` call.
     */
    private static class PhonePwdPluginHolder {
        private final static PhoneRegisterPlugin INSTANCE = new PhoneRegisterPlugin();
    }

}
