/*
 * Registers an account with a user id and password as a singleton plugin. `register` fills the
 * shared request map with the trimmed id and the trimmed, encrypted password. `loginToSupreme`
 * then posts it through the register request of `HttpHelperV2`. Account events mark the start and
 * end of the request. The stored login callback receives the data object's JSON text when the
 * server returns code 0, and code 1001 with an empty data string otherwise.
 */
package com.fenletix.supremesdk.plugin;

import com.fenletix.core.util.pack.PackUtils;
import com.fenletix.supremesdk.common.EncryptUtilsV2;
import com.fenletix.supremesdk.common.HttpHelperV2;
import com.fenletix.supremesdk.listener.PackNetCallBack;
import com.fenletix.supremesdk.manager.ActionEventManager;
import com.fenletix.supremesdk.manager.SdkActionDelegate;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterLoginPlugin extends BasePlugin {

    private static final String REGISTER_ROUTE_V2 = "/authen/v2/register";

    private RegisterLoginPlugin() {

    }

    public static RegisterLoginPlugin getInstance() {
        return RegisterLoginPluginHolder.INSTANCE;
    }

    @Override
    public void addLoginModel() {

    }

    /**
     * 注册
     *
     * @param accountInfo
     * @param pwd
     * @param isCallFromUI
     * @param resultCallBack
     */
    public void register(String accountInfo, String pwd, LoginCallBack resultCallBack, boolean isCallFromUI) {
        setLoginCallBack(resultCallBack);
        setCallFromUI(isCallFromUI);
        getRequestDataMap().clear();
        // The user id is only trimmed and is sent unencrypted, unlike the password.
        getRequestDataMap().put("inputUserId", accountInfo.trim());
        getRequestDataMap().put("password", EncryptUtilsV2.encrypt(pwd.trim(), PackUtils.getInstance().getAppKey()));
        loginToSupreme(getRequestDataMap());
        // Loading is asked for after the request has been started, whenever a login action
        // callback exists, whatever `isCallFromUI` says.
        if (getLoginActionCallBack() != null) {
            getLoginActionCallBack().showLoginLoading();
        }
    }

    /**
     * 发送注册请求
     *
     * @param params
     */
    @Override
    public void loginToSupreme(Map<String, String> params) {
        ActionEventManager.sendAccountEvent("event_regist_request_start", "0",
                ActionEventManager.getEventRespData());
        // Posted through `postRegisterRequest` rather than the login request used by the other
        // account plugins.
        HttpHelperV2.getInstance().postRegisterRequest(REGISTER_ROUTE_V2, params, new PackNetCallBack() {
            @Override
            public void success(JSONObject data) throws JSONException {
                String msg = data.getString("msg");
                int code = data.getInt("code");
                if (data.getInt("code") == 0) {
                    JSONObject dataObject = data.getJSONObject("data");
                    ActionEventManager.sendAccountEvent("event_regist_request_end", "0",
                            ActionEventManager.getEventRespData());
                    // On success the raw `msg` and the data JSON text go to the callback with code
                    // 0.
                    getLoginCallBack().onResult(code, msg, dataObject.toString());
                } else {
                    ActionEventManager.sendAccountEvent("event_regist_request_end", "1",
                            ActionEventManager.getEventRespData(code, msg));
                    // Non-zero server codes are reported as 1001. The server code survives only in
                    // the event and in the `showCodeOrMessage` text.
                    getLoginCallBack().onResult(1001, SdkActionDelegate.showCodeOrMessage(msg, code), "");
                }
            }

            @Override
            public void failed(int code, String msg) {
                // Here the callback runs before the end event is sent, the reverse of the order on
                // the reply paths above.
                getLoginCallBack().onResult(1001, SdkActionDelegate.showCodeOrMessage(msg, code), "");
                ActionEventManager.sendAccountEvent("event_regist_request_end", "1",
                        ActionEventManager.getEventRespData(code, msg));
            }
        });

    }

    /**
     * Lazy holder for the single instance, created on the first `getInstance` call.
     */
    private static class RegisterLoginPluginHolder {
        private final static RegisterLoginPlugin INSTANCE = new RegisterLoginPlugin();
    }

}
