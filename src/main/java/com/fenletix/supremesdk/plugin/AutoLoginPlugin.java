/*
 * Token login runs as a single plugin. loginByToken stores the callback and UI flag, puts the
 * session key into the shared request map and calls loginToSupreme. loginToSupreme sends a GET to
 * the auto-login route and logs "history" start and end events. Unlike password login, every
 * outcome passes the server or transport code through unchanged, and the message always goes
 * through showCodeOrMessage. The data JSON is returned only on code 0.
 */
package com.fenletix.supremesdk.plugin;

import com.fenletix.supremesdk.common.HttpHelperV2;
import com.fenletix.supremesdk.listener.PackNetCallBack;
import com.fenletix.supremesdk.manager.ActionEventManager;
import com.fenletix.supremesdk.manager.SdkActionDelegate;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AutoLoginPlugin extends BasePlugin{

    private AutoLoginPlugin(){

    }
     public static  AutoLoginPlugin getInstance(){
         return AutoLoginPluginHolder.INSTANCE;
     }


    private static class AutoLoginPluginHolder{
        private static final AutoLoginPlugin INSTANCE = new AutoLoginPlugin();
    }

    public static final String AUTO_ROUTE_V2 = "/authen/v2/autoLogin";

    /**
     * This plugin builds no login entry; it is driven only through loginByToken.
     */
    @Override
    public void addLoginModel() {

    }

    @Override
    public void loginToSupreme(Map<String, String> data) {
        ActionEventManager.sendAccountEvent("event_login_history_request_start","0", ActionEventManager.getEventRespData());
        HttpHelperV2.getInstance().getLoginRequest(AUTO_ROUTE_V2, data, new PackNetCallBack() {
            @Override
            public void success(JSONObject json) throws JSONException {
                String message = json.getString("msg");
                int code = json.getInt("code");
                // For example, a reply with code 0 gives (0, formatted msg, data JSON), and a
                // reply with code 5 gives (5, formatted msg, "").
                if (code == 0) {
                    JSONObject dataObject = json.getJSONObject("data");
                    ActionEventManager.sendAccountEvent("event_login_history_request_end","0", ActionEventManager.getEventRespData());
                    getLoginCallBack().onResult(code, SdkActionDelegate.showCodeOrMessage(message,code), dataObject.toString());
                } else {
                    ActionEventManager.sendAccountEvent("event_login_history_request_end","1", ActionEventManager.getEventRespData(code,message));
                    getLoginCallBack().onResult(code, SdkActionDelegate.showCodeOrMessage(message,code), "");
                }

            }

            @Override
            public void failed(int code, String errorMessage) {

                ActionEventManager.sendAccountEvent("event_login_history_request_end","1",ActionEventManager.getEventRespData(code,errorMessage));

                // A transport failure keeps its own code rather than being mapped to 1001.
                getLoginCallBack().onResult(code, SdkActionDelegate.showCodeOrMessage(errorMessage,code), "");
            }
        });
    }

    public void loginByToken(String autoLoginSessionKey,boolean callFromUI,LoginCallBack loginCallBack) {
        setLoginCallBack(loginCallBack);
        setCallFromUI(callFromUI);
        getRequestDataMap().clear();
        // The session key is put as given, with no trim and no encryption.
        getRequestDataMap().put("autoLoginSessionKey", autoLoginSessionKey);
        loginToSupreme(getRequestDataMap());
    }
}
