/*
 * Handles password login for an AccountView. init refreshes the third-party login options, then
 * each login method blocks repeat taps with the inherited isLogging flag, shows a loading state,
 * builds a request map and sends it. The JSON reply goes either to the inherited user-cache
 * refresh or to loginCallBack with code 1001. The legacy method merges mBaseMap, sends the trimmed
 * password as entered to the .json route and reads return_code/return_message. The V2 method sends
 * only the account and an app-key-encrypted password, reads code/msg, and may pass a failure to
 * VerifyAuthManager; both send start and end analytics events around the request.
 */
package com.fenletix.supremesdk.presenter;

import android.app.Activity;

import com.fenletix.core.util.pack.PackUtils;
import com.fenletix.supremesdk.common.EncryptUtilsV2;
import com.fenletix.supremesdk.common.HttpHelper;
import com.fenletix.supremesdk.common.HttpHelperV2;
import com.fenletix.supremesdk.common.Utils;
import com.fenletix.supremesdk.listener.AccountView;
import com.fenletix.supremesdk.listener.PackNetCallBack;
import com.fenletix.supremesdk.manager.ActionEventManager;
import com.fenletix.supremesdk.manager.SdkActionDelegate;
import com.fenletix.supremesdk.manager.VerifyAuthManager;
import com.fenletix.supremesdk.model.PrivacyContentModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountPresenter extends BaseLoginPresenter<AccountView> {

    public AccountPresenter(AccountView view) {
        super(view);
    }

    @Override
    public void init(Activity activity) {
        super.init(activity);
        refreshLoginThirdModel(2);
    }

    /**
     * A second call while a login is in flight only shows the fast-click notice. If either field
     * is empty, nothing happens, not even the loading state. Both arguments must be non-null,
     * since isEmpty is called on them directly.
     */
    public void accountLogin(String account, String password) {
        if (isLogging) {
            showFastClick();
            return;
        }
        if (!account.isEmpty() && !password.isEmpty()) {
            isLogging = true;
            mView.startLoadingWitchContent("账号登录中...", 1);
            Map<String, String> map = new HashMap<>();
            // Base parameters are copied first, so the put calls below override any keys with the
            // same name from mBaseMap.
            map.putAll(mBaseMap);
            map.put("productId", "");
            map.put("productVersion", Utils.getVerName(mActivity));
            // The values are trimmed here, but the emptiness check above ran on the untrimmed
            // input, so a field of only spaces passes the check and is sent as an empty string.
            map.put("inputUserId", account.trim());
            map.put("password", password.trim());
            map.put("version", "21");
            map.put("locale", "zh_CN");
            map.put("tag", "20");

            map.put("frameType", "3");
            map.put("autoLoginFlag", "1");
            map.put("authenSource", "1");
            map.put("supremesdk", "1");
            map.put("Gversion", "23");
            ActionEventManager.sendAccountEvent("event_login_pass_request_start", "0", ActionEventManager.getEventRespData());
            HttpHelper.getInstance().postLoginRequest(ACCOUNT_LOGIN_ROUTE, map, new PackNetCallBack() {
                @Override
                public void success(JSONObject jsonObject) throws JSONException {
                    // A reply without return_code is treated as a failure. The else branch then
                    // reads return_message and return_code, and getString or getInt throws
                    // JSONException if either key is missing.
                    if (jsonObject.has("return_code") && jsonObject.getInt("return_code") == 0) {
                        JSONObject jsonReal = jsonObject.getJSONObject("data");
                        // Login type 2 is the same value init passes to refreshLoginThirdModel and
                        // the type HistoryPresenter maps to the password icon.
                        refreshCacheUserModelAndIsGoToRealNamePage(jsonReal, 2);
                        ActionEventManager.sendAccountEvent("event_login_pass_request_end", "0", ActionEventManager.getEventRespData());
                    } else {
                        String show_msg = jsonObject.getString("return_message");
                        int code = jsonObject.getInt("return_code");
                        // The message shown is chosen by SdkActionDelegate from the server text
                        // and code. The end event then carries status 1 together with that same
                        // code and message.
                        loginCallBack(1001, SdkActionDelegate.showCodeOrMessage(show_msg, code));
                        ActionEventManager.sendAccountEvent("event_login_pass_request_end", "1", ActionEventManager.getEventRespData(code, show_msg));
                    }
                }

                @Override
                public void failed(int code, String failedMsg) {
                    loginCallBack(1001, SdkActionDelegate.showCodeOrMessage(failedMsg, code));
                    ActionEventManager.sendAccountEvent("event_login_pass_request_end", "1", ActionEventManager.getEventRespData(code, failedMsg));
                }
            });
        }

    }

    public void accountLoginV2(String account, String password) {
        if (isLogging) {
            showFastClick();
            return;
        }
        if (!account.isEmpty() && !password.isEmpty()) {
            isLogging = true;
            mView.startLoadingWitchContent("账号登录中...", 1);
            Map<String, String> map = new HashMap<>();
            map.put("inputUserId", account.trim());
            // The password is encrypted with the app key from PackUtils before sending. Unlike the
            // legacy method, mBaseMap is not merged here.
            map.put("password", EncryptUtilsV2.encrypt(password.trim(), PackUtils.getInstance().getAppKey()));

            ActionEventManager.sendAccountEvent("event_login_pass_request_start", "0", ActionEventManager.getEventRespData());
            HttpHelperV2.getInstance().postLoginRequest(ACCOUNT_LOGIN_ROUTE_V2, map, new PackNetCallBack() {
                @Override
                public void success(JSONObject jsonObject) throws JSONException {
                    // data is read before the code check because the error branch may hand it to
                    // VerifyAuthManager. getJSONObject throws if the key is absent, whatever the
                    // code is.
                    JSONObject jsonReal = jsonObject.getJSONObject("data");
                    if (jsonObject.getInt("code") == 0) {
                        // Here the success event is sent before the cache refresh, the reverse of
                        // the legacy order.
                        ActionEventManager.sendAccountEvent("event_login_pass_request_end", "0", ActionEventManager.getEventRespData());
                        refreshCacheUserModelAndIsGoToRealNamePageV2(jsonReal, 2);
                    } else {
                        String show_msg = jsonObject.getString("msg");
                        int code = jsonObject.getInt("code");
                        // For codes that VerifyAuthManager reports as verification-enabled, its
                        // view opens with the data payload, and neither loginCallBack nor the end
                        // event fires on this branch.
                        if (VerifyAuthManager.getInstance().isOpenVerify(code)) {
                            VerifyAuthManager.getInstance().showVerifyView(code, jsonReal);
                        } else {
                            loginCallBack(1001, SdkActionDelegate.showCodeOrMessage(show_msg, code));
                            ActionEventManager.sendAccountEvent("event_login_pass_request_end", "1", ActionEventManager.getEventRespData(code, show_msg));
                        }
                    }
                }

                @Override
                public void failed(int code, String failedMsg) {
                    loginCallBack(1001, SdkActionDelegate.showCodeOrMessage(failedMsg, code));
                    ActionEventManager.sendAccountEvent("event_login_pass_request_end", "1", ActionEventManager.getEventRespData(code, failedMsg));
                }
            });
        }
    }

    @Override
    public PrivacyContentModel createPrivacyDialogAccountContentModel() {
        PrivacyContentModel model = new PrivacyContentModel();
        model.setFromPage("event_login_pass_privacy_click");
        model.setPreContent("为了更好地保障您的合法权益，进行下一步前，请您阅读并同意 ");
        return model;
    }

    /**
     * The legacy route is used with HttpHelper. The V2 route is public, so other classes can
     * reference it.
     */
    private static final String ACCOUNT_LOGIN_ROUTE = "/authen/staticLogin.json";
    public static final String ACCOUNT_LOGIN_ROUTE_V2 = "/authen/v2/staticLogin";

}
