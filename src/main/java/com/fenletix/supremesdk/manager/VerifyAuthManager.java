/*
 * Singleton that handles verification challenges raised during login. setRequestInfo saves the
 * path, params and callback of the last login-type request. showVerifyView then opens either a
 * slider captcha or a verification page, depending on the response code. A captcha result is
 * posted to VERIFY_AUTH_ROUTE, and verifyOver replays the saved request once the check passes. A
 * rejected or failed captcha reopens the slider, so the loop ends only when the check passes or
 * the user cancels.
 */
package com.fenletix.supremesdk.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.fenletix.supremesdk.common.HttpHelperV2;
import com.fenletix.supremesdk.common.Logger;
import com.fenletix.supremesdk.listener.PackNetCallBack;
import com.calnelor.vfcode.VFBase;
import com.calnelor.vfcode.dialog.VFIResultsListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyAuthManager {

    /*token校验*/
    public static final String VERIFY_AUTH_ROUTE = "/authen/v2/captcha";

    /**
     * 验证类型
     */
    private String verifyType = "";

    private String urlPath;

    private Map<String, String> params;

    private PackNetCallBack packNetCallBack;

    public static VerifyAuthManager getInstance() {
        return VerifyAuthManager.Holder.INSTANCE;
    }

    /**
     * 设置请求发生错误后，实现重新请求请求所使用的参数
     *
     * @param path   请求的路由
     * @param params 请求的参数
     */
    public void setRequestInfo(String path, Map<String, String> params, PackNetCallBack packNetCallBack) {
        // Only the listed login paths are saved. Any other path leaves the previously saved
        // request untouched, so a later replay would still resend the older one.
        if (path.equals("/authen/v2/staticLogin") || path.equals("/authen/v2/appAuth")
                || path.equals("/authen/v2/autoLogin")) {
            this.urlPath = path;
            this.params = params;
            this.packNetCallBack = packNetCallBack;
        } else if (path.equals("/authen/v2/sendCode4login") || path.equals("/authen/v2/register")) {
            this.urlPath = path;
            this.params = params;
            this.packNetCallBack = packNetCallBack;
        } else if (path.equals("/authen/v2/pwdFreeLogin")) {
            this.urlPath = path;
            this.params = params;
            this.packNetCallBack = packNetCallBack;
        } else if (path.equals("/authen/v2/loginByPhoneCode")) {
            this.urlPath = path;
            this.params = params;
            this.packNetCallBack = packNetCallBack;
        }
    }

    public String getVerifyType(){
        return verifyType;
    }

    public void setVerifyType(String verifyType){
        this.verifyType = verifyType;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public PackNetCallBack getPackNetCallBack() {
        return packNetCallBack;
    }


    /**
     * 显示验证视图
     * 10001 block验证（滑动验证），10002/10003/10004 显示验证页面
     */
    public void showVerifyView(int code, JSONObject dataObject) {
        // The app is told about the challenge (code 10005, raw data) before any dialog changes.
        SdkManager.getInstance().callBackRunOnUiThread(10005, dataObject.toString());
        if (dataObject.has("riskToken") && !TextUtils.isEmpty(dataObject.optString("riskToken"))) {
            // Writes into the map saved by setRequestInfo, so the replay in verifyOver carries the
            // riskToken; this needs a request to have been saved first.
            VerifyAuthManager.getInstance().getParams().put("riskToken", dataObject.optString("riskToken"));
        }
        DialogManager.getInstance().dismissSupremeDialog();

        // 10001 opens the slider captcha; 10002, 10003 and 10004 open the verification page; any
        // other code only does the steps above.
        if (code == 10001) {
            showVerifyCodeDialog();
        } else if (code == 10004 || code == 10002 || code == 10003) {
            // Only non-empty masked contacts are passed, so the page receives an empty map when
            // neither is present.
            Map<String, String> params = new HashMap<>();
            if (dataObject.has("maskEmail") && !TextUtils.isEmpty(dataObject.optString("maskEmail"))) {
                params.put("maskEmail", dataObject.optString("maskEmail"));
            }
            if (dataObject.has("maskPhone") && !TextUtils.isEmpty(dataObject.optString("maskPhone"))) {
                params.put("maskPhone", dataObject.optString("maskPhone"));
            }
            ViewManager.getInstance().showVerifyPage(params);
        }
    }

    //获取Activity
    private Activity getActivity() {
        return SdkManager.getInstance().getActivity();
    }

    /**
     * 显示验证码视图
     */
    public void showVerifyCodeDialog() {
        // The captcha dialog needs an Activity and is shown on the UI thread.
        SdkManager.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                VFBase.getInstance().showVFBlockDialog(getActivity(), new VFIResultsListener() {
                    @Override
                    public void onResultsClick(String token, String captchaVerification) {
                        Logger.showLogD("token: " + token + "\ncaptchaVerification: " + captchaVerification);
                        // The result is checked by VerifyBlockTokenNetCallBack, which either
                        // replays the saved request or reopens this dialog.
                        submitVerifyCode(token, captchaVerification, new VerifyBlockTokenNetCallBack(getActivity()));
                    }

                    @Override
                    public void onUserCancel() {
                        // A cancel reports login failure (1001) only when neither the SDK login
                        // dialog nor the verify dialog is still open to carry on the flow.
                        if (DialogManager.getInstance().getSupremeLoginDialog() == null
                                && DialogManager.getInstance()
                                .getSupremeVerifyDialog() == null) {
                            SdkManager.getInstance().callBackRunOnUiThread(1001, "登录失败");
                        }
                    }
                });
            }
        });
    }

    /**
     * 提交验证码
     */
    public void submitVerifyCode(String token, String captchaVerification,PackNetCallBack callBack) {
        // The slider is closed before the network check, so a retry always opens a fresh dialog.
        VFBase.getInstance().dismissVFBlockDialog();
        verifyBlockToken(token, captchaVerification, callBack);
    }


    public void verifyBlockToken(String token, String captchaVerification,PackNetCallBack callBack){
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("captcha", captchaVerification);
        params.put("appKey", "YOUR_APP_KEY");

        // The wrapper forwards success and failure unchanged to the caller's callback.
        HttpHelperV2.getInstance().postLoginRequest(VERIFY_AUTH_ROUTE, params, new PackNetCallBack() {
            @Override
            public void success(JSONObject dataObject) throws JSONException {
                callBack.success(dataObject);
            }

            @Override
            public void failed(int errorCode, String message) {
                callBack.failed(errorCode, message);
            }
        });
    }

    private class VerifyBlockTokenNetCallBack implements PackNetCallBack {

        Activity activity;

        public VerifyBlockTokenNetCallBack(Activity activity){
            this.activity = activity;
        }

        @Override
        public void success(JSONObject dataObject) throws JSONException {
            // getInt throws JSONException if "code" is missing. 0 means the captcha passed; any
            // other value shows the slider again.
            if (dataObject.getInt("code") == 0) {
                verifyOver();
            } else {
                showVerifyCodeDialog();
            }
        }

        @Override
        public void failed(int errorCode, String message) {
            Logger.showLogD("verify email code failed,code: " + errorCode + " , message: " + message);
            showVerifyCodeDialog();
        }
    }

    /**
     * 验证通过后重新发起之前保存的请求
     */
    public void verifyOver() {
        String path = VerifyAuthManager.getInstance().getUrlPath();
        Map<String, String> params = VerifyAuthManager.getInstance().getParams();
        PackNetCallBack packNetCallBack = VerifyAuthManager.getInstance().getPackNetCallBack();

        // Nothing is sent unless a request was saved via setRequestInfo.
        if (!TextUtils.isEmpty(path) && params != null && packNetCallBack != null) {
            // A sign left from the first send is dropped before the same map is posted again.
            if(params.containsKey("sign")){
                params.remove("sign");
            }
            HttpHelperV2.getInstance().postLoginRequest(path, params, packNetCallBack);
        }
    }

    public boolean isOpenVerify(int code) {

        // Same codes that showVerifyView turns into a slider or a verification page.
        return 10001 == code || code == 10004 || code == 10002 || code == 10003;
    }

    /**
     * The holder class creates the instance on first getInstance call.
     */
    private static class Holder {
        private static final VerifyAuthManager INSTANCE = new VerifyAuthManager();
    }

}
