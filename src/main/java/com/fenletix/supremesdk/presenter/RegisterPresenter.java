/*
 * Registers a username/password account and then signs the user in. There are two paths. register
 * posts plain fields plus the shared base parameters to the first-generation endpoint, then trades
 * the returned vKey for a session through vkeyLoginToSupreme. registerV2 posts an encrypted
 * password to the v2 endpoint and takes the session from that single response. Both paths use the
 * base presenter's isLogging guard, report failures through loginCallBack with code 1001 and send
 * registration start/end analytics events, while two regex helpers and a privacy-dialog builder
 * support the screen.
 */
package com.fenletix.supremesdk.presenter;

import android.app.Activity;

import com.fenletix.core.util.pack.PackUtils;
import com.fenletix.supremesdk.common.EncryptUtilsV2;
import com.fenletix.supremesdk.common.HttpHelper;
import com.fenletix.supremesdk.common.HttpHelperV2;
import com.fenletix.supremesdk.listener.PackNetCallBack;
import com.fenletix.supremesdk.listener.RegisterView;
import com.fenletix.supremesdk.manager.ActionEventManager;
import com.fenletix.supremesdk.manager.SdkActionDelegate;
import com.fenletix.supremesdk.manager.VerifyAuthManager;
import com.fenletix.supremesdk.model.PrivacyContentModel;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterPresenter extends BaseLoginPresenter<RegisterView> {
    /**
     * Holds the vKey from the latest successful first-generation registration; each success
     * overwrites it, and it is passed straight to vkeyLoginToSupreme.
     */
    private String mVkey;
    // 账号注册接口
    private static final String REGISTER_ROUTE = "/user/register/username.json";
    public static final String REGISTER_ROUTE_V2 = "/authen/v2/register";
    private static final String VKEY_ROUTE = "/authen/rltLogin.json";



    public RegisterPresenter(RegisterView registerView) {
        super(registerView);
    }

    @Override
    public void init(Activity activity) {
        super.init(activity);
    }

    /**
     * A second tap while isLogging is set only shows the fast-click notice; otherwise the flag is
     * set before the request. The base parameters are copied first, so the explicit keys below
     * replace any base entry with the same name. Trimming sends " bob " as "bob".
     */
    public void register(String account, String passWord){
        if (isLogging) {
            showFastClick();
            return;
        }
        isLogging = true;

        Map<String, String> map = new HashMap<>();

        map.putAll(mBaseMap);
        map.put("username", account.trim());
        map.put("password", passWord.trim());
        map.put("mobile", "");
        map.put("advfrom", "");
        map.put("isInner", "1");
        map.put("authenSource", "1");
        map.put("supremesdk", "1");
        map.put("Gversion", "23");

        mView.startLoadingWitchContent("账号登录中...", 1);
        ActionEventManager.sendAccountEvent("event_regist_request_start", "0",
                ActionEventManager.getEventRespData());
        HttpHelper.getInstance().postRegisterRequest(REGISTER_ROUTE, map, new PackNetCallBack() {
            @Override
            public void success(JSONObject data) throws JSONException {
                // Only status 0 counts as success here; the success end event is not sent yet but
                // only after the vKey login step finishes.
                if (data.has("status") && data.getInt("status") == 0) {
                    mVkey = data.getString("vKey");
                    vkeyLoginToSupreme(mVkey);
                } else {
                    String errorMessage = data.getString("message");
                    // This status also calls showUserHasExitStatus on the view, on top of the
                    // generic failure callback and event below.
                    if (data.getInt("status") == -10517005){
                        mView.showUserHasExitStatus();
                    }
                    int status = data.getInt("status");
                    loginCallBack(1001, SdkActionDelegate.showCodeOrMessage(errorMessage, status));
                    ActionEventManager.sendAccountEvent("event_regist_request_end", "1",
                            ActionEventManager.getEventRespData(status, errorMessage));
                }
            }

            @Override
            public void failed(int code, String errorMsg) {
                // Network-level failures get the same 1001 callback and failure end event as
                // server-side rejections.
                loginCallBack(1001, SdkActionDelegate.showCodeOrMessage(errorMsg, code));
                ActionEventManager.sendAccountEvent("event_regist_request_end", "1",
                        ActionEventManager.getEventRespData(code, errorMsg));
            }
        });
    }


    /**
     * Unlike register, no base parameters are merged and the password is encrypted with the app
     * key before sending; the flow ends in one request with no vKey exchange.
     */
    public void registerV2(String account, String passWord){
        if (isLogging) {
            showFastClick();
            return;
        }
        isLogging = true;
        Map<String, String> map = new HashMap<>();
        map.put("inputUserId", account.trim());
        map.put("password", EncryptUtilsV2.encrypt(passWord.trim(), PackUtils.getInstance().getAppKey()));
        ActionEventManager.sendAccountEvent("event_regist_request_start", "0",
                ActionEventManager.getEventRespData());
        mView.startLoadingWitchContent("账号登录中...", 1);
        HttpHelperV2.getInstance().postRegisterRequest(REGISTER_ROUTE_V2, map, new PackNetCallBack() {
            @Override
            public void success(JSONObject data) throws JSONException {
                // Loading ends before the response is checked. The "data" object is read before
                // the code, so error responses must carry it too, or getJSONObject throws
                // JSONException.
                mView.endLoading();
                JSONObject jsonObject = data.getJSONObject("data");
                if (data.getInt("code") == 0) {
                    refreshCacheUserModelAndIsGoToRealNamePageV2(jsonObject, 2);
                    ActionEventManager.sendAccountEvent("event_regist_request_end", "0",
                            ActionEventManager.getEventRespData());
                } else {
                    String errorMessage = data.getString("msg");
                    int code = data.getInt("code");
                    // Codes that the verify manager accepts go to its verification view with the
                    // data payload; that branch sends no end event and makes no failure callback.
                    if (VerifyAuthManager.getInstance().isOpenVerify(code)) {
                        VerifyAuthManager.getInstance().showVerifyView(code, jsonObject);
                    } else {
                        if (code == -10517005){
                            mView.showUserHasExitStatus();
                        }
                        loginCallBack(1001, SdkActionDelegate.showCodeOrMessage(errorMessage, code));
                        ActionEventManager.sendAccountEvent("event_regist_request_end", "1",
                                ActionEventManager.getEventRespData(code, errorMessage));
                    }
                }
            }

            @Override
            public void failed(int code, String errorMsg) {
                loginCallBack(1001, SdkActionDelegate.showCodeOrMessage(errorMsg, code));
                ActionEventManager.sendAccountEvent("event_regist_request_end", "1",
                        ActionEventManager.getEventRespData(code, errorMsg));
            }
        });
    }

    /**
     * 使用Vkey登录主平台
     */
    private void vkeyLoginToSupreme(String vKey) {
        // Second step of register. Base parameters are merged first, then the vKey and fixed login
        // fields override any clashing keys; timestamp is the current epoch milliseconds as a
        // decimal string.
        Map<String, String> map = new HashMap<>();

        map.putAll(mBaseMap);
        map.put("productId", "3");
        map.put("vkey", vKey);
        map.put("osap_user", "");
        map.put("autoLoginFlag", "1");
        map.put("authenSource", "1");
        map.put("timestamp", System.currentTimeMillis() + "");
        map.put("signature_method", "MD5");
        map.put("signature", "");
        map.put("supremesdk", "1");
        map.put("Gversion", "23");


        HttpHelper.getInstance().postLoginRequest(VKEY_ROUTE, map, new PackNetCallBack() {
            @Override
            public void success(JSONObject data) throws JSONException {
                // Success is keyed on return_code, not the status field of the registration
                // response; the cached user model is refreshed with type 2, the same type
                // registerV2 uses, and only then is the success end event sent.
                if (data.has("return_code") && data.getInt("return_code") == 0) {
                    JSONObject obj = data.getJSONObject("data");
                    refreshCacheUserModelAndIsGoToRealNamePage(obj, 2);
                    ActionEventManager.sendAccountEvent("event_regist_request_end", "0",
                            ActionEventManager.getEventRespData());
                } else {
                    String errorMsg = data.getString("message");
                    int code = data.getInt("return_code");
                    loginCallBack(1001, SdkActionDelegate.showCodeOrMessage(errorMsg, code));
                    ActionEventManager.sendAccountEvent("event_regist_request_end", "1",
                            ActionEventManager.getEventRespData(code, errorMsg));
                }
            }

            @Override
            public void failed(int code, String errorMsg) {
                loginCallBack(1001, SdkActionDelegate.showCodeOrMessage(errorMsg, code));
                ActionEventManager.sendAccountEvent("event_regist_request_end", "1",
                        ActionEventManager.getEventRespData(code, errorMsg));
            }
        });
    };

    /**
     * The anchored find looks only at the first character: "a_1" gives true, "1abc" and "" give
     * false.
     */
    public boolean checkAccountFirstIsLetter(String account) {
        Pattern p = Pattern.compile("^[A-Za-z]");
        Matcher m = p.matcher(account);
        return m.find();
    }

    /**
     * Returns true only when the whole string is one or more ASCII letters or digits: "abc123"
     * gives true, "abc_1" and "" give false.
     */
    public boolean checkHasContainsSpecialCharacter(String account) {
        Pattern p = Pattern.compile("^[A-Za-z\\d]+$");
        Matcher m = p.matcher(account);
        return m.matches();
    }

    /**
     * The account privacy dialog for registration is tagged with the registration privacy-click
     * event as its source page; only the leading text is set.
     */
    @Override
    public PrivacyContentModel createPrivacyDialogAccountContentModel() {
        PrivacyContentModel dialogContentModel = new PrivacyContentModel();
        dialogContentModel.setFromPage("event_regist_privacy_click");
        dialogContentModel.setPreContent("为了更好地保障您的合法权益，进行下一步前，请您阅读并同意 ");
        return dialogContentModel;
    }
}
