/*
 * Submits a real-name check as a singleton plugin. `realName` clears the shared request map and
 * fills it with the encrypted name, the encrypted ID card number and the auto-login session key.
 * It then posts the map through `loginToSupreme`. Base events mark the start and end of the
 * request. The stored login callback gets the result code, with the data object's JSON text on
 * code 0 or an empty string otherwise.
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

public class RealNamePlugin extends BasePlugin {

    private static final String VERIFY_ROUTE_V2 = "/authen/v2/setRealName";

    private RealNamePlugin() {

    }

    public static RealNamePlugin getInstance() {
        return RealNamePluginHolder.INSTANCE;
    }

    /**
     * Empty: real-name checks add no login entry.
     */
    @Override
    public void addLoginModel() {
    }

    /**
     * 实名认证
     *
     * @param params
     */
    @Override
    public void loginToSupreme(Map<String, String> params) {
        ActionEventManager.sendBaseEvent("event_law_verified_request_start", "0",
                ActionEventManager.getEventRespData());
        // Code 0 passes the raw `msg` and the data JSON text. Any other code passes that code with
        // `showCodeOrMessage` text and an empty data string.
        HttpHelperV2.getInstance().postLoginRequest(VERIFY_ROUTE_V2, params, new PackNetCallBack() {
            @Override
            public void success(JSONObject data) throws JSONException {
                String msg = data.getString("msg");
                int code = data.getInt("code");
                if (data.getInt("code") == 0) {
                    JSONObject dataObject = data.getJSONObject("data");
                    ActionEventManager.sendBaseEvent("event_law_verified_request_end", "0",
                            ActionEventManager.getEventRespData());
                    getLoginCallBack().onResult(code, msg, dataObject.toString());
                } else {
                    ActionEventManager.sendBaseEvent("event_law_verified_request_end", "1",
                            ActionEventManager.getEventRespData(code, msg));
                    getLoginCallBack().onResult(code, SdkActionDelegate.showCodeOrMessage(msg, code), "");
                }
            }

            @Override
            public void failed(int code, String msg) {
                ActionEventManager.sendBaseEvent("event_law_verified_request_end", "1",
                        ActionEventManager.getEventRespData(code, msg));
                getLoginCallBack().onResult(code, SdkActionDelegate.showCodeOrMessage(msg, code), "");
            }
        });

    }

    public void realName(String realName, String cardNumber, String autoLoginSessionKey, boolean isCallFromUI, LoginCallBack loginCallBack) {
        setLoginCallBack(loginCallBack);
        setCallFromUI(isCallFromUI);
        getRequestDataMap().clear();
        // The name is trimmed, and the card number is trimmed and upper-cased, before encryption;
        // for example " 12345x " is sent encrypted as "12345X". A null name or card number throws
        // before anything is posted.
        getRequestDataMap().put("realName", EncryptUtilsV2.encrypt(realName.trim(), PackUtils.getInstance().getAppKey()));
        getRequestDataMap().put("idCard", EncryptUtilsV2.encrypt(cardNumber.trim().toUpperCase(), PackUtils.getInstance().getAppKey()));
        // The session key is sent as given, without trimming or encryption.
        getRequestDataMap().put("autoLoginSessionKey", autoLoginSessionKey);
        loginToSupreme(getRequestDataMap());
    }

    private static class RealNamePluginHolder {
        private final static RealNamePlugin INSTANCE = new RealNamePlugin();
    }

}
