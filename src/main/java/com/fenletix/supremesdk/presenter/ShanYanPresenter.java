/*
 * Runs one-click phone-number login through the imported OneKeyLoginManager, then signs the user
 * in to the platform. shanYanLogin asks the SDK for a token, and shanYanLoginToSupreme trades it
 * at the v2 endpoint for session data that refreshes the cached user model with type 5. A separate
 * first-generation chain also exists: tokenCallSupreMeSession validates a token, and if the server
 * returns a sessionID, sessionCallSupremeTicket finishes the login with it. Only the entry point
 * checks the base presenter's isLogging guard; request failures go through loginCallBack(1001,
 * ...), while empty tokens are only logged.
 */
package com.fenletix.supremesdk.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.LoginAuthListener;
import com.fenletix.supremesdk.common.HttpHelper;
import com.fenletix.supremesdk.common.HttpHelperV2;
import com.fenletix.supremesdk.common.Logger;
import com.fenletix.supremesdk.common.ResUtils;
import com.fenletix.supremesdk.common.Utils;
import com.fenletix.supremesdk.listener.PackNetCallBack;
import com.fenletix.supremesdk.listener.ShanYanView;
import com.fenletix.supremesdk.manager.ActionEventManager;
import com.fenletix.supremesdk.manager.SdkActionDelegate;
import com.fenletix.supremesdk.manager.SdkManager;
import com.fenletix.supremesdk.manager.VerifyAuthManager;
import com.fenletix.supremesdk.model.PrivacyContentModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShanYanPresenter extends BaseLoginPresenter<ShanYanView> {

    private static final String SHANYAN_TOKEN_ROUTER = "/pwdFreeLogin/validateThenLogin";
    private static final String SHANYAN_SESSION_ROUTER = "/pwdFreeLogin/regThenLogin";
    public static final String SHANYAN_TOKEN_ROUTER_V2 = "/authen/v2/pwdFreeLogin";

    public ShanYanPresenter(ShanYanView shangYanView) {
        super(shangYanView);
    }

    /**
     * After base setup, refreshLoginThirdModel is called with 1 on every init, before any login
     * attempt can start.
     */
    @Override
    public void init(Activity activity) {
        super.init(activity);
        refreshLoginThirdModel(1);
    }

    /**
     * Guards against repeat taps with isLogging, shows loading and records the SDK-call event
     * before asking the one-click SDK to authorise; the answer arrives later in
     * getLoginTokenStatus.
     */
    public void shanYanLogin(){
        if (isLogging) {
            showFastClick();
            return;
        }
        isLogging = true;
        mView.startLoadingWitchContent("账号登录中...", 1);
        ActionEventManager.sendAccountEvent("event_login_oneclick_auth_api_call", "0",
                ActionEventManager.getEventRespData());
        OneKeyLoginManager.getInstance().loginAuth(new LoginAuthListener() {
            @Override
            public void getLoginTokenStatus(int code,String result) {
                // Only code 1000 is treated as a token result; result is then a JSON string whose
                // "token" field is passed on. A parse failure ends in loginCallBack 1001 with
                // "parse json error". Any other code also ends in loginCallBack 1001, but with a
                // localized resource message, while the SDK's own text is only logged.
                if (code == 1000) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String token = jsonObject.getString("token");
                        ActionEventManager.sendAccountEvent("event_login_oneclick_auth_api_callback", "0",
                                ActionEventManager.getEventRespData());
                        shanYanLoginToSupreme(token);
                    } catch (JSONException e) {
                        ActionEventManager.sendAccountEvent("event_login_oneclick_auth_api_callback", "1",
                                ActionEventManager.getEventRespData("parse json error"));
                        loginCallBack(1001, "parse json error");
                    }
                } else {
                    ActionEventManager.sendAccountEvent("event_login_oneclick_auth_api_callback", "1",
                            ActionEventManager.getEventRespData(code, result));
                    Logger.showLogI("shan yan get token error" + result);
                    loginCallBack(1001, ResUtils.getString(mActivity, "supreme_shan_yan_login_failed_error"));
                }
            }
        });
    }

    /**
     * 处理闪验的 token
     *
     * @param token token
     */
    private void tokenCallSupreMeSession(String token) {
        // An empty or null token returns after logging, with no callback and no event.
        if (TextUtils.isEmpty(token)) {
            Logger.showLogI("shan yan token is null");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("client_ip", Utils.getIpAddress());
        params.put("app_id", SdkManager.getInstance().getConfig().getAppId());
        params.put("token", token);
        params.put("type", "4");
        // Base parameters are merged last here, so any base entry named client_ip, app_id, token
        // or type replaces the value set above.
        params.putAll(mBaseMap);
        ActionEventManager.sendAccountEvent("event_login_oneclick_request_start", "0",
                ActionEventManager.getEventRespData());
        HttpHelper.getInstance().postThirdLoginRequest(SHANYAN_TOKEN_ROUTER, params, new PackNetCallBack() {
            @Override
            public void success(JSONObject data) throws JSONException {
                // With code 0 the payload carries either a sessionID, which needs a second request
                // through sessionCallSupremeTicket, or the user data itself, which refreshes the
                // cache with type 5 at once.
                if (data.has("code") && data.getInt("code") == 0) {
                    JSONObject obj = data.getJSONObject("data");
                    if (obj.has("sessionID")) {
                        String sessionId = obj.getString("sessionID");
                        sessionCallSupremeTicket(sessionId);
                    } else {
                        ActionEventManager.sendAccountEvent("event_login_oneclick_request_end", "1",
                                ActionEventManager.getEventRespData());
                        refreshCacheUserModelAndIsGoToRealNamePage(obj, 5);
                    }
                } else {
                    String errorMsg = data.getString("message");
                    int code = data.getInt("code");

                    ActionEventManager.sendAccountEvent("event_login_oneclick_request_end", "1",
                            ActionEventManager.getEventRespData(code, errorMsg));
                    loginCallBack(1001, SdkActionDelegate.showCodeOrMessage(errorMsg, code));
                }
            }

            @Override
            public void failed(int code, String errorMsg) {
                loginCallBack(1001, SdkActionDelegate.showCodeOrMessage(errorMsg, code));
                ActionEventManager.sendAccountEvent("event_login_oneclick_request_end", "1",
                        ActionEventManager.getEventRespData(code, errorMsg));
            }
        });
    }


    /**
     * The v2 exchange sends only the token, with no base parameters; an empty token logs and
     * returns with no callback.
     */
    private void shanYanLoginToSupreme(String shanyanToken) {
        if (TextUtils.isEmpty(shanyanToken)) {
            Logger.showLogI("shan yan token is null");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("token", shanyanToken);
        ActionEventManager.sendAccountEvent("event_login_oneclick_request_start", "0",
                ActionEventManager.getEventRespData());
        HttpHelperV2.getInstance().postThirdLoginRequest(SHANYAN_TOKEN_ROUTER_V2, params, new PackNetCallBack() {
            @Override
            public void success(JSONObject data) throws JSONException {
                // "data" is read before the code check, so a response without it throws
                // JSONException even for error codes. Code 0 refreshes the cached user model with
                // type 5 and then sends the success end event.
                JSONObject jsonObject = data.getJSONObject("data");
                if (data.getInt("code") == 0) {
                    refreshCacheUserModelAndIsGoToRealNamePageV2(jsonObject, 5);
                    ActionEventManager.sendAccountEvent("event_login_oneclick_request_end", "0",
                            ActionEventManager.getEventRespData());
                } else {
                    String errorMessage = data.getString("msg");
                    int code = data.getInt("code");
                    // Codes that the verify manager takes over open its verification view with the
                    // data payload, in place of the failure callback and end event.
                    if (VerifyAuthManager.getInstance().isOpenVerify(code)) {
                        VerifyAuthManager.getInstance().showVerifyView(code, jsonObject);
                    } else {
                        loginCallBack(1001, SdkActionDelegate.showCodeOrMessage(errorMessage, code));
                        ActionEventManager.sendAccountEvent("event_login_oneclick_request_end", "1",
                                ActionEventManager.getEventRespData(code, errorMessage));
                    }
                }
            }

            @Override
            public void failed(int code, String errorMsg) {
                loginCallBack(1001, SdkActionDelegate.showCodeOrMessage(errorMsg, code));
                ActionEventManager.sendAccountEvent("event_login_oneclick_request_end", "1",
                        ActionEventManager.getEventRespData(code, errorMsg));
            }
        });
    }




    /**
     * Second step of the first-generation chain: pwd is filled with the current epoch milliseconds
     * as a string, and base parameters are merged last, so they override matching keys.
     */
    private void sessionCallSupremeTicket(String sessionId) {
        Map<String, String> params = new HashMap<>();
        params.put("client_ip", Utils.getIpAddress());
        params.put("app_id", SdkManager.getInstance().getConfig().getAppId());
        params.put("sessionId", sessionId);
        params.put("pwd", System.currentTimeMillis() + "");
        params.putAll(mBaseMap);
        HttpHelper.getInstance().postThirdLoginRequest(SHANYAN_SESSION_ROUTER, params, new PackNetCallBack() {
            @Override
            public void success(JSONObject data) throws JSONException {
                // Code 0 refreshes the cached user with type 5; the error text comes from "msg"
                // here, while tokenCallSupreMeSession reads "message".
                if (data.has("code") && data.getInt("code") == 0) {
                    JSONObject obj = data.getJSONObject("data");
                    refreshCacheUserModelAndIsGoToRealNamePage(obj, 5);
                    ActionEventManager.sendAccountEvent("event_login_oneclick_request_end", "1",
                            ActionEventManager.getEventRespData());
                } else {
                    String errorMsg = data.getString("msg");
                    int code = data.getInt("code");

                    loginCallBack(1001, SdkActionDelegate.showCodeOrMessage(errorMsg, code));
                    ActionEventManager.sendAccountEvent("event_login_oneclick_request_end", "1",
                            ActionEventManager.getEventRespData(code, errorMsg));
                }
            }

            @Override
            public void failed(int code, String errorMsg) {
                loginCallBack(1001, SdkActionDelegate.showCodeOrMessage(errorMsg, code));
                ActionEventManager.sendAccountEvent("event_login_oneclick_request_end", "1",
                        ActionEventManager.getEventRespData(code, errorMsg));
            }
        });
    }

    /**
     * The phone privacy text is the prefix, then the cached one-click agreement name wrapped in 《》
     * and linked to its cached URL, then a note that an unregistered number gets a new account. A
     * cached name "Terms" gives "请您阅读并同意《Terms》，若输入…", and a null name is concatenated as
     * "《null》".
     */
    @Override
    public PrivacyContentModel createPrivacyDialogPhoneContentModel() {
        PrivacyContentModel dialogContentModel = new PrivacyContentModel();
        dialogContentModel.setFromPage("");
        dialogContentModel.setPreContent("请您阅读并同意");
        String shanYanName = SdkManager.getInstance().getLoginCachesModel().getShanYanName();
        String shanYanUrl = SdkManager.getInstance().getLoginCachesModel().getShanYanUrl();
        dialogContentModel.setAppendContent("《" + shanYanName + "》");
        dialogContentModel.setAppendUrl(shanYanUrl);
        dialogContentModel.setBehindContent("，若输入手机号未注册，将为您直接创建账号。");
        return dialogContentModel;
    }

    /**
     * The account dialog has an empty source page and sets only the leading text, the same text
     * RegisterPresenter uses.
     */
    @Override
    public PrivacyContentModel createPrivacyDialogAccountContentModel() {
        PrivacyContentModel dialogContentModel = new PrivacyContentModel();
        dialogContentModel.setFromPage("");
        dialogContentModel.setPreContent("为了更好地保障您的合法权益，进行下一步前，请您阅读并同意 ");
        return dialogContentModel;
    }

}
