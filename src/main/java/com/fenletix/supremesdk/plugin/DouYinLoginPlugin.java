/*
 * Douyin login runs in two stages. douYinLoginAuthor checks the configured client key, creates the
 * Douyin open API once, and starts a "user_info" authorization that returns through the named
 * entry activity. The authorization result arrives in getDouYinAuthorResult, which on code 0 sends
 * the auth code to loginToSupreme. loginToSupreme posts the code with the company id to the
 * app-auth route, logs events, and finishes through answer. answer hands the result to the stored
 * callback and clears it. addLoginModel registers the entry with SupremeSdk only when a client key
 * is set.
 */
package com.fenletix.supremesdk.plugin;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.DouYinOpenConfig;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.gs.sdk.utils.ResourceUtils;
import com.fenletix.supremesdk.SupremeSdk;
import com.fenletix.supremesdk.common.HttpHelperV2;
import com.fenletix.supremesdk.listener.PackNetCallBack;
import com.fenletix.supremesdk.manager.ActionEventManager;
import com.fenletix.supremesdk.manager.SdkActionDelegate;
import com.fenletix.supremesdk.manager.SdkManager;
import com.fenletix.supremesdk.model.ThirdModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DouYinLoginPlugin extends BasePlugin {
    /**
     * The API is created on the first authorization and reused for later ones.
     */
    private DouYinOpenApi mDouYinOpenApi;
    private static final String ACTION_LOGIN_DOUYIN_TYPE = "douyin";
    private static final String THIRD_LOGIN_ROUTE_V2 = "/authen/v2/appAuth";

    private DouYinLoginPlugin() {
    }

    public static DouYinLoginPlugin getInstance() {
        return QQLoginPluginHolder.INSTANCE;
    }

    private static class QQLoginPluginHolder {
        private static final DouYinLoginPlugin INSTANCE = new DouYinLoginPlugin();
    }

    @Override
    public void addLoginModel() {
        // Without a client key no ThirdModel is built and nothing is added to SupremeSdk.
        if(TextUtils.isEmpty(getDouYinClientKey())){
            return;
        }
        setThirdModel(new ThirdModel());
        getThirdModel().setLoginType(ACTION_LOGIN_DOUYIN_TYPE);
        getThirdModel().setLoginTypeInt(7);
        getThirdModel().setThirdViewName(getLoginName(7));
        getThirdModel().setCompanyId("50018");
        int resourceID = ResourceUtils.getResourceID(getActivity(), "-1");
        getThirdModel().setThirdViewResId(resourceID);
        getThirdModel().setLoginClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click passes whichever callback is stored at click time and marks the call
                // as coming from the UI.
                douYinLoginAuthor(getLoginCallBack(), true);
            }
        });
        SupremeSdk.getInstance().addThirdLoginView(getThirdModel());
    }

    @Override
    public void loginToSupreme(Map<String, String> data) {
        // The loading indicator is shown only for UI-started logins that have an action callback
        // set.
        if (isCallFromUI() && getLoginActionCallBack() != null) {
            getLoginActionCallBack().showLoginLoading();
        }
        // A fresh map lets the company id be added without touching the shared request map. putAll
        // runs afterwards, so a "companyId" key in data would replace it.
        Map<String, String> requestData = new HashMap<>();
        requestData.put("companyId", "50018");
        requestData.putAll(data);
        ActionEventManager.sendAccountEvent(ActionEventManager.getLoginTypeRequestStartAction(ACTION_LOGIN_DOUYIN_TYPE), "0", ActionEventManager.getEventRespData());

        HttpHelperV2.getInstance().postThirdLoginRequest(THIRD_LOGIN_ROUTE_V2, requestData, new PackNetCallBack() {
            @Override
            public void success(JSONObject json) throws JSONException {
                String message = json.getString("msg");
                int code = json.getInt("code");
                if (json.getInt("code") == 0) {
                    JSONObject data = json.getJSONObject("data");
                    ActionEventManager.sendAccountEvent(ActionEventManager.getLoginTypeRequestEndAction(ACTION_LOGIN_DOUYIN_TYPE), "0", ActionEventManager.getEventRespData());

                    answer(code, message, data.toString());
                } else {
                    ActionEventManager.sendAccountEvent(ActionEventManager.getLoginTypeRequestEndAction(ACTION_LOGIN_DOUYIN_TYPE), "1", ActionEventManager.getEventRespData(code, message));

                    // Server error codes become 1001 with the formatted message, matching password
                    // login.
                    answer(1001, SdkActionDelegate.showCodeOrMessage(message, code), "");
                }

            }

            @Override
            public void failed(int code, String errorMessage) {
                ActionEventManager.sendAccountEvent(ActionEventManager.getLoginTypeRequestEndAction(ACTION_LOGIN_DOUYIN_TYPE), "1", ActionEventManager.getEventRespData(code, errorMessage));
                answer(1001, SdkActionDelegate.showCodeOrMessage(errorMessage, code), "");
            }
        });
    }

    /**
     * A missing client key reports 70001 and sends no request. Otherwise the callback is kept for
     * the one answer of this authorization.
     */
    public void douYinLoginAuthor(LoginCallBack loginCallBack, boolean isLoginFromUI) {
        setCallFromUI(isLoginFromUI);
        // setCallFromUI has already run, so the flag changes even when the key is missing.
        if (TextUtils.isEmpty(getDouYinClientKey())) {
            loginCallBack.onResult(70001, "抖音clientKey未配置", "");
            return;
        }
        setLoginCallBack(loginCallBack);

        // init and create run only for the first authorization that finds a client key.
        if (mDouYinOpenApi == null) {
            DouYinOpenConfig config = new DouYinOpenConfig(getDouYinClientKey());
            DouYinOpenApiFactory.init(config);
            mDouYinOpenApi = DouYinOpenApiFactory.create(getActivity());
        }
        Authorization.Request request = new Authorization.Request();
        request.scope = "user_info";
        request.callerLocalEntry = "com.fenletix.supremesdk.third.DouYinEntryActivity";

        // A false return from authorize means the request did not start. answer then reports 70002
        // and clears the callback.
        if (!mDouYinOpenApi.authorize(request)) {
            answer(70002, "抖音授权失败", "");
        }

    }

    private String mDouYinClientKey;

    public String getDouYinClientKey() {
        // The key is read from the SdkManager config whenever the cached value is null or empty,
        // so an empty setting is looked up again on every call.
        if (TextUtils.isEmpty(mDouYinClientKey)) {
            mDouYinClientKey = SdkManager.getInstance().getConfig().getDouYinClientKey();
        }
        return mDouYinClientKey;
    }

    public void getDouYinAuthorResult(int code, String message, String authCode) {
        if (code == 0) {
            // The shared map is cleared so that only the auth code is sent, under the key "code".
            getRequestDataMap().clear();
            getRequestDataMap().put("code", authCode);
            ActionEventManager.sendAccountEvent(ActionEventManager.getLoginTypeThirdCallBackAction(ACTION_LOGIN_DOUYIN_TYPE), "0", ActionEventManager.getEventRespData());
            loginToSupreme(getRequestDataMap());
        } else {
            ActionEventManager.sendAccountEvent(ActionEventManager.getLoginTypeThirdCallBackAction(ACTION_LOGIN_DOUYIN_TYPE), "1", ActionEventManager.getEventRespData());
            // A failed authorization passes its own code, its message and the authCode argument
            // straight through to the callback.
            answer(code, message, authCode);
        }
    }

    /**
     * The callback is for one answer: it is forgotten first, so a later Douyin result with none
     * waiting goes to the login page's entry.
     */
    private void answer(int code, String message, String data) {
        LoginCallBack callBack = getLoginCallBack();
        setLoginCallBack(null);
        callBack.onResult(code, message, data);
    }
}
