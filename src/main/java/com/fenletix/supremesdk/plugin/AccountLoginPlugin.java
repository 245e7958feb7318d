/*
 * Password login runs as a single plugin. addLoginModel builds a ThirdModel entry whose click only
 * asks the login-action callback to go to the next page. accountAuthor fills the shared request
 * map with the trimmed user id and the encrypted password, then hands the map to loginToSupreme.
 * That method posts to the static-login route, logs start and end account events, and answers
 * through the stored LoginCallBack. On code 0 it passes the server's code, message and data JSON;
 * on any other server code or a transport failure it passes 1001 with a formatted message.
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

public class AccountLoginPlugin extends BasePlugin {
    private AccountLoginPlugin() {

    }

    public static AccountLoginPlugin getInstance() {
        return AccountLoginPluginHolder.INSTANCE;
    }


    private static class AccountLoginPluginHolder {
        private static final AccountLoginPlugin INSTANCE = new AccountLoginPlugin();
    }

    private static final String ACTION_LOGIN_ACCOUNT_TYPE = "pass";
    private static final String ACCOUNT_LOGIN_ROUTE_V2 = "/authen/v2/staticLogin";

    @Override
    public void addLoginModel() {
        setThirdModel(new ThirdModel());
        getThirdModel().setLoginType(ACTION_LOGIN_ACCOUNT_TYPE);
        // Type number 2 is also the key given to getLoginName, so the entry's label and its int
        // type stay in step.
        getThirdModel().setLoginTypeInt(2);
        getThirdModel().setThirdViewName(getLoginName(2));
        getThirdModel().setCompanyId("103");
        int resourceID = ResourceUtils.getResourceID(getActivity(), "-1");
        getThirdModel().setThirdViewResId(resourceID);
        // The click does nothing while no LoginActionCallBack is set. When one is set, moving to
        // the next page is left to it.
        getThirdModel().setLoginClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getLoginActionCallBack() == null){
                    return;
                }
                getLoginActionCallBack().goToNextPage();
            }
        });
    }

    @Override
    public void loginToSupreme(Map<String, String> data) {
        ActionEventManager.sendAccountEvent("event_login_pass_request_start","0", ActionEventManager.getEventRespData());

        HttpHelperV2.getInstance().postLoginRequest(ACCOUNT_LOGIN_ROUTE_V2, data, new PackNetCallBack() {
            @Override
            public void success(JSONObject json) throws JSONException {
                String message = json.getString("msg");
                int code = json.getInt("code");
                // Code 0 means success. The "data" object must then be present, or getJSONObject
                // throws JSONException out of success.
                if (json.getInt("code") == 0) {
                    JSONObject data = json.getJSONObject("data");
                    ActionEventManager.sendAccountEvent("event_login_pass_request_end","0", ActionEventManager.getEventRespData());

                    getLoginCallBack().onResult(code, message, data.toString());
                } else {
                    ActionEventManager.sendAccountEvent("event_login_pass_request_end","1", ActionEventManager.getEventRespData(code,message));

                    // Every server error code is reported as 1001 with an empty data string. The
                    // shown text comes from showCodeOrMessage, which gets the server message and
                    // code.
                    getLoginCallBack().onResult(1001, SdkActionDelegate.showCodeOrMessage(message,code), "");
                }

            }

            @Override
            public void failed(int code, String errorMessage) {
                ActionEventManager.sendAccountEvent("event_login_pass_request_end","1", ActionEventManager.getEventRespData(code,errorMessage));
                getLoginCallBack().onResult(1001, SdkActionDelegate.showCodeOrMessage(errorMessage,code), "");
            }
        });
    }


    /**
     * The callback and the UI flag are stored on the shared singleton before the request. The
     * answer goes to whichever callback is stored when the reply arrives.
     */
    public void accountAuthor(String userName, String password, LoginCallBack loginCallBack, boolean isLoginFromUI) {
        setLoginCallBack(loginCallBack);
        setCallFromUI(isLoginFromUI);
        // Clearing the map first keeps fields left by an earlier request on this singleton out of
        // this one.
        getRequestDataMap().clear();
        getRequestDataMap().put("inputUserId", userName.trim());
        // userName and password must be non-null because trim is called on both. The password is
        // trimmed before it is encrypted with the app key.
        getRequestDataMap().put("password", EncryptUtilsV2.encrypt(password.trim(), PackUtils.getInstance().getAppKey()));
        loginToSupreme(getRequestDataMap());


    }


}
