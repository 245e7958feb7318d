/*
 * Runs SMS-code phone login as a singleton plugin. `addLoginModel` builds a login entry whose
 * click only asks the login action callback to go to the next page. `requestSMSCodeForLogin` posts
 * the encrypted account to ask for a code, and `loginByPhone` posts the account, the code and its
 * session key through `loginToSupreme`. Both requests clear and refill the request map shared from
 * `BasePlugin` before posting. Each request sends a start event and then an end event with "0" or
 * "1" when the reply arrives. It then hands the code, message and data to the callback stored just
 * before the call.
 */
package com.fenletix.supremesdk.plugin;

import android.view.View;

import com.gs.sdk.utils.ResourceUtils;
import com.fenletix.core.util.pack.PackUtils;
import com.fenletix.supremesdk.common.EncryptUtilsV2;
import com.fenletix.supremesdk.common.HttpHelperV2;
import com.fenletix.supremesdk.listener.PackNetCallBack;
import com.fenletix.supremesdk.manager.ActionEventManager;
import com.fenletix.supremesdk.manager.SdkActionDelegate;
import com.fenletix.supremesdk.model.ThirdModel;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneLoginPlugin extends BasePlugin {

    private static final String ACTION_LOGIN_PHONE_TYPE = "phone";

    private static final String SMS_CODE_ROUTER_V2 = "/authen/v2/sendCode4login";

    private static final String PHONE_CODE_ROUTE_v2 = "/authen/v2/loginByPhoneCode";

    /**
     * Callback for the latest SMS-code request. Each `requestSMSCodeForLogin` call overwrites it,
     * so a reply goes to whichever callback was set last.
     */
    private GetSMSCodeCallback mSMSCodeCallback;

    private PhoneLoginPlugin() {

    }

    /**
     * Initialization-on-demand holder: the instance is created on the first `getInstance` call,
     * and class loading makes that creation happen once.
     */
    public static PhoneLoginPlugin getInstance() {
        return PhoneLoginPluginHolder.INSTANCE;
    }

    @Override
    public void addLoginModel() {
        // A fresh model is built on each call, replacing any model the base class held before.
        setThirdModel(new ThirdModel());
        //这里添加根据短信验证码登录
        getThirdModel().setLoginType(ACTION_LOGIN_PHONE_TYPE);
        getThirdModel().setLoginTypeInt(1);
        getThirdModel().setThirdViewName(getLoginName(1));
        getThirdModel().setCompanyId("102");
        // The icon id is looked up by resource name through `ResourceUtils` and stored on the
        // model as returned.
        int iconResId = ResourceUtils.getResourceID(getActivity(), "-1");
        getThirdModel().setThirdViewResId(iconResId);
        getThirdModel().setLoginClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without a login action callback the click does nothing. This entry starts no
                // request itself and only asks for the next page.
                if (getLoginActionCallBack() == null) {
                    return;
                }
                getLoginActionCallBack().goToNextPage();
            }
        });

    }

    @Override
    public void loginToSupreme(Map<String, String> params) {
        ActionEventManager.sendAccountEvent("event_login_phone_request_start", "0",
                ActionEventManager.getEventRespData());
        // Code 0 replies carry a data object whose JSON text goes to the login callback. Any other
        // code, or a transport failure, gives an empty data string.
        HttpHelperV2.getInstance().postLoginRequest(PHONE_CODE_ROUTE_v2, params, new PackNetCallBack() {
            @Override
            public void success(JSONObject data) throws JSONException {
                String msg = data.getString("msg");
                int code = data.getInt("code");
                if (data.getInt("code") == 0) {
                    JSONObject dataObject = data.getJSONObject("data");
                    ActionEventManager.sendAccountEvent("event_login_phone_request_end", "0",
                            ActionEventManager.getEventRespData());
                    // On success the text passed on is also built by `showCodeOrMessage` from
                    // `msg` and `code`. This differs from the SMS-code success path, which passes
                    // `msg` unchanged.
                    getLoginCallBack().onResult(code, SdkActionDelegate.showCodeOrMessage(msg, code), dataObject.toString());
                } else {
                    // A non-zero code is a server-side failure. The end event gets "1" with the
                    // code and message, and the callback receives that same code.
                    ActionEventManager.sendAccountEvent("event_login_phone_request_end", "1",
                            ActionEventManager.getEventRespData(code, msg));
                    getLoginCallBack().onResult(code, SdkActionDelegate.showCodeOrMessage(msg, code), "");
                }
            }

            @Override
            public void failed(int code, String msg) {
                ActionEventManager.sendAccountEvent("event_login_phone_request_end", "1",
                        ActionEventManager.getEventRespData(code, msg));
                getLoginCallBack().onResult(code, SdkActionDelegate.showCodeOrMessage(msg, code), "");
            }
        });
    }

    /**
     * 请求登录短信验证码
     *
     * @param accountOrPhone 账号或者手机号
     * @param isCallFromUI
     */
    public void requestSMSCodeForLogin(String accountOrPhone, boolean isCallFromUI, final GetSMSCodeCallback callBack) {
        setSMSCodeCallback(callBack);
        setCallFromUI(isCallFromUI);
        getRequestDataMap().clear();
        // The account is trimmed and then encrypted with the app key before sending. A null
        // `accountOrPhone` throws here, before any event is sent.
        getRequestDataMap().put("inputUserId", EncryptUtilsV2.encrypt(accountOrPhone.trim(), PackUtils.getInstance().getAppKey()));
        ActionEventManager.sendAccountEvent("event_login_phone_code_request_start", "0",
                ActionEventManager.getEventRespData());
        HttpHelperV2.getInstance().postLoginRequest(SMS_CODE_ROUTER_V2, getRequestDataMap(), new PackNetCallBack() {
            @Override
            public void success(JSONObject data) throws JSONException {
                String msg = data.getString("msg");
                int resultCode = data.getInt("code");
                if (resultCode == 0) {
                    JSONObject dataObject = data.getJSONObject("data");
                    ActionEventManager.sendAccountEvent("event_login_phone_code_request_end", "0",
                            ActionEventManager.getEventRespData());
                    // On success the raw server `msg` and the data object's JSON text go to the
                    // SMS callback.
                    getSMSCodeCallback().onResult(resultCode, msg, dataObject.toString());
                } else {
                    ActionEventManager.sendAccountEvent("event_login_phone_code_request_end", "1",
                            ActionEventManager.getEventRespData(resultCode, msg));
                    getSMSCodeCallback().onResult(resultCode, SdkActionDelegate.showCodeOrMessage(msg, resultCode), "");
                }
            }

            @Override
            public void failed(int code, String msg) {
                ActionEventManager.sendAccountEvent("event_login_phone_code_request_end", "1",
                        ActionEventManager.getEventRespData(code, msg));
                // Transport failures reach the SMS callback with their own code and an empty data
                // string, after the end event with "1".
                getSMSCodeCallback().onResult(code, SdkActionDelegate.showCodeOrMessage(msg, code), "");
            }
        });
    }

    /**
     * 手机号登录
     *
     * @param accountOrPhone
     * @param messageCode
     * @param messageCodeSessionKey
     * @param isCallFromUI
     */
    public void loginByPhone(String accountOrPhone, String messageCode, String messageCodeSessionKey, boolean isCallFromUI, LoginCallBack callBack) {
        setLoginCallBack(callBack);
        setCallFromUI(isCallFromUI);
        getRequestDataMap().clear();
        getRequestDataMap().put("inputUserId", EncryptUtilsV2.encrypt(accountOrPhone.trim(), PackUtils.getInstance().getAppKey()));
        // The SMS code and its session key are sent as given; only the account is encrypted.
        getRequestDataMap().put("checkCode", messageCode);
        getRequestDataMap().put("checkCodeSessionKey", messageCodeSessionKey);
        // Going through `loginToSupreme` gives this path the same events and reply handling as any
        // other caller of that method.
        loginToSupreme(getRequestDataMap());
    }

    public GetSMSCodeCallback getSMSCodeCallback() {
        return mSMSCodeCallback;
    }

    public void setSMSCodeCallback(GetSMSCodeCallback SMSCodeCallback) {
        mSMSCodeCallback = SMSCodeCallback;
    }

    private static class PhoneLoginPluginHolder {
        private final static PhoneLoginPlugin INSTANCE = new PhoneLoginPlugin();
    }

}
