/*
 * Logs in with QQ through the Tencent SDK, then trades the granted token with the server, as a
 * singleton plugin. `addLoginModel` registers a QQ entry with `SupremeSdk` only when a QQ app id
 * is configured, and its click starts `qqLoginAuthor`. That method creates a Tencent instance if
 * needed and starts its login with a listener. The host must forward activity results to
 * `onActivityResult` so the SDK can reach that listener. On a granted login, `parseQQAuthorResult`
 * sends the open id and access token to `loginToSupreme`, which adds a fixed company id and posts
 * them. Cancel, error, a refused grant and each server reply all report to the stored login
 * callback.
 */
package com.fenletix.supremesdk.plugin;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.gs.sdk.utils.ResourceUtils;
import com.fenletix.supremesdk.SupremeSdk;
import com.fenletix.supremesdk.common.HttpHelperV2;
import com.fenletix.supremesdk.listener.PackNetCallBack;
import com.fenletix.supremesdk.manager.ActionEventManager;
import com.fenletix.supremesdk.manager.SdkActionDelegate;
import com.fenletix.supremesdk.manager.SdkManager;
import com.fenletix.supremesdk.model.ThirdModel;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QQLoginPlugin extends BasePlugin {
    /**
     * Cached after the first non-empty lookup by `getQQAppId`. It stays empty, and is looked up
     * again, while the config has none.
     */
    private String mQQAppId;

    /**
     * Created lazily by `qqLoginAuthor` and set back to null after cancel, error or completion, so
     * each attempt gets a fresh instance. `onActivityResult` ignores results while it is null.
     */
    private Tencent mTencent;

    private static final String ACTION_LOGIN_QQ_TYPE = "QQ";

    /**
     * qq登录的route
     */
    private static final String THIRD_LOGIN_ROUTE_V2 = "/authen/v2/appAuth";

    private QQLoginPlugin() {
    }

    public static QQLoginPlugin getInstance() {
        return QQLoginPluginHolder.INSTANCE;
    }


    /**
     * Listener for the current attempt. It is replaced on every `qqLoginAuthor` call and also
     * handed to the SDK in `onActivityResult`.
     */
    private IUiListener mQQIUiListener;

    public void qqLoginAuthor(final LoginCallBack resultCallBack, boolean isCallFromUI) {
        setLoginCallBack(resultCallBack);
        setCallFromUI(isCallFromUI);
        // Without an app id the callback gets 30001 at once and no SDK call is made. The callback
        // was already stored above.
        if (TextUtils.isEmpty(getQQAppId())) {
            resultCallBack.onResult(30001, "QQ appId未配置", "");
            return;
        }
        if (mTencent == null) {
            // `createInstance` takes the app id and the activity held by the base class.
            mTencent = Tencent.createInstance(getQQAppId(), getActivity());
        }

        mQQIUiListener = new IUiListener() {
            @Override
            public void onCancel() {
                ActionEventManager.sendAccountEvent(ActionEventManager.getLoginTypeThirdCallBackAction(ACTION_LOGIN_QQ_TYPE), "2",
                        ActionEventManager.getEventRespData());
                // Cancellation reports code 1001, the same code the error paths use; only the
                // message text differs.
                getLoginCallBack().onResult(1001, "授权取消", "");
                mTencent = null;
            }

            @Override
            public void onError(UiError uiError) {
                // The error code always goes into the event; the message is added only when
                // non-empty.
                String errorMessage = uiError.errorMessage;
                if (TextUtils.isEmpty(errorMessage)) {
                    ActionEventManager.sendAccountEvent(ActionEventManager.getLoginTypeThirdCallBackAction(ACTION_LOGIN_QQ_TYPE), "1",
                            ActionEventManager.getEventRespData(uiError.errorCode));
                } else {
                    ActionEventManager.sendAccountEvent(ActionEventManager.getLoginTypeThirdCallBackAction(ACTION_LOGIN_QQ_TYPE), "1",
                            ActionEventManager.getEventRespData(uiError.errorCode, errorMessage));
                }

                getLoginCallBack().onResult(1001, "授权失败", "");
                mTencent = null;
            }

            @Override
            public void onComplete(Object o) {
                JSONObject response = (JSONObject) o;
                parseQQAuthorResult(response);
                // Cleared only after parsing, because `parseQQAuthorResult` still uses the
                // instance to store the open id and token.
                mTencent = null;
            }

            @Override
            public void onWarning(int i) {

            }
        };

        mTencent.login(getActivity(), "all", mQQIUiListener);
    }

    private void parseQQAuthorResult(JSONObject response) {
        // Stays -1 only if reading "ret" throws, and then the catch reports failure.
        int authorResult = -1;
        String openId;
        String accessToken;
        String expiresIn;

        try {
            authorResult = response.getInt("ret");
            // A "ret" of 0 means granted. The open id, token and expiry are then required, and a
            // missing one throws `JSONException` into the catch below.
            if (authorResult == 0) {
                openId = response.getString("openid");
                accessToken = response.getString("access_token");
                expiresIn = response.getString("expires_in");
                // Stores the credentials on the current Tencent instance before the server call.
                // `onComplete` clears that instance right after this method returns.
                mTencent.setOpenId(openId);
                mTencent.setAccessToken(accessToken, expiresIn);
                ActionEventManager.sendAccountEvent(ActionEventManager.getLoginTypeThirdCallBackAction(ACTION_LOGIN_QQ_TYPE), "0",
                        ActionEventManager.getEventRespData());
                Map<String, String> params = new HashMap<>();
                // The server receives the open id as uid and the access token as token;
                // `expires_in` is not sent.
                params.put("uid", openId);
                params.put("token", accessToken);
                loginToSupreme(params);
            } else {
                ActionEventManager.sendAccountEvent(ActionEventManager.getLoginTypeThirdCallBackAction(ACTION_LOGIN_QQ_TYPE), "1",
                        ActionEventManager.getEventRespData(authorResult));
                getLoginCallBack().onResult(1001, "授权失败", "");
            }
        } catch (JSONException e) {
            ActionEventManager.sendAccountEvent(ActionEventManager.getLoginTypeThirdCallBackAction(ACTION_LOGIN_QQ_TYPE), "1",
                    ActionEventManager.getEventRespData("QQ response json parse error"));
            getLoginCallBack().onResult(1001, "授权失败", "");
        }

    }

    @Override
    public void addLoginModel() {
        // No entry is added without an app id, so the QQ option does not appear when unconfigured.
        if (TextUtils.isEmpty(getQQAppId())) {
            return;
        }
        setThirdModel(new ThirdModel());
        getThirdModel().setLoginType(ACTION_LOGIN_QQ_TYPE);
        getThirdModel().setLoginTypeInt(3);
        getThirdModel().setThirdViewName(getLoginName(3));
        getThirdModel().setCompanyId("312");

        int iconResId = ResourceUtils.getResourceID(getActivity(), "-1");
        getThirdModel().setThirdViewResId(iconResId);
        getThirdModel().setLoginClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Uses whichever login callback is stored at click time and marks the call as
                // UI-started, which lets `loginToSupreme` show loading.
                qqLoginAuthor(getLoginCallBack(), true);
            }
        });

        SupremeSdk.getInstance().addThirdLoginView(getThirdModel());
    }

    @Override
    public void loginToSupreme(Map<String, String> params) {
        // Loading is shown only for UI-started logins that also have a login action callback.
        if (isCallFromUI() && getLoginActionCallBack() != null) {
            getLoginActionCallBack().showLoginLoading();
        }

        Map<String, String> tmpParam = new HashMap<>();
        // `companyId` is put first, so `putAll` lets a caller-supplied `companyId` replace it.
        tmpParam.put("companyId", "312");
        tmpParam.putAll(params);
        ActionEventManager.sendAccountEvent(ActionEventManager.getLoginTypeRequestStartAction(ACTION_LOGIN_QQ_TYPE), "0",
                ActionEventManager.getEventRespData());
        HttpHelperV2.getInstance().postThirdLoginRequest(THIRD_LOGIN_ROUTE_V2, tmpParam, new PackNetCallBack() {
            @Override
            public void success(JSONObject data) throws JSONException {
                String msg = data.getString("msg");
                int code = data.getInt("code");
                if (data.getInt("code") == 0) {
                    JSONObject dataObject = data.getJSONObject("data");
                    ActionEventManager.sendAccountEvent(ActionEventManager.getLoginTypeRequestEndAction(ACTION_LOGIN_QQ_TYPE), "0",
                            ActionEventManager.getEventRespData());
                    // On success the raw `msg` and the data JSON text go to the callback.
                    getLoginCallBack().onResult(code, msg, dataObject.toString());
                } else {
                    ActionEventManager.sendAccountEvent(ActionEventManager.getLoginTypeRequestEndAction(ACTION_LOGIN_QQ_TYPE), "1",
                            ActionEventManager.getEventRespData(code, msg));
                    // Server failures are reported as 1001 whatever code the server sent. The real
                    // code appears only in the event and in the message text.
                    getLoginCallBack().onResult(1001, SdkActionDelegate.showCodeOrMessage(msg, code), "");
                }
            }

            @Override
            public void failed(int code, String msg) {
                ActionEventManager.sendAccountEvent(ActionEventManager.getLoginTypeRequestEndAction(ACTION_LOGIN_QQ_TYPE), "1",
                        ActionEventManager.getEventRespData(code, msg));
                getLoginCallBack().onResult(1001, SdkActionDelegate.showCodeOrMessage(msg, code), "");
            }
        });
    }


    public String getQQAppId() {
        if (TextUtils.isEmpty(mQQAppId)) {
            // Reads from the `SdkManager` config. If the config has no id, the field stays empty
            // and the next call reads again.
            mQQAppId = SdkManager.getInstance().getConfig().getQqAppId();
        }
        return mQQAppId;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mTencent != null) {
            // Forwarded only while an attempt is active, using the listener from the latest
            // `qqLoginAuthor` call.
            Tencent.onActivityResultData(requestCode, resultCode, data, mQQIUiListener);
        }
    }

    /**
     * Lazy holder for the single instance, created on the first `getInstance` call.
     */
    private static class QQLoginPluginHolder {
        private final static QQLoginPlugin INSTANCE = new QQLoginPlugin();
    }
}
