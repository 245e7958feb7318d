/*
 * Runs the extra account-verification step. It lists the masked email and phone the user may
 * verify with, requests a code to the chosen one, and checks the code typed in. getCodeV2 stores
 * the send type in VerifyAuthManager and posts it. If the server answers with a code
 * VerifyAuthManager flags, the slider dialog opens. Its token goes to verifyBlockToken, which
 * resends the code with the stored type on success and reopens the slider otherwise. verifyCodeV2
 * closes the verify dialog and calls verifyOver on success.
 */
package com.fenletix.supremesdk.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.fenletix.supremesdk.common.HttpHelperV2;
import com.fenletix.supremesdk.common.Logger;
import com.fenletix.supremesdk.listener.PackNetCallBack;
import com.fenletix.supremesdk.listener.VerifyView;
import com.fenletix.supremesdk.manager.ActionEventManager;
import com.fenletix.supremesdk.manager.DialogManager;
import com.fenletix.supremesdk.manager.SdkActionDelegate;
import com.fenletix.supremesdk.manager.SdkManager;
import com.fenletix.supremesdk.manager.VerifyAuthManager;
import com.fenletix.supremesdk.model.PrivacyContentModel;
import com.fenletix.supremesdk.model.VerifyModel;
import com.calnelor.vfcode.VFBase;
import com.calnelor.vfcode.dialog.VFIResultsListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证码登录时所用
 */
public class VerifyPresenter extends BaseLoginPresenter<VerifyView> {

    public static final String SEND_EMAIL_OR_PHONE_ROUTE = "/authen/v2/captchaSend";
    private static final String VERIFY_EMAIL_OR_PHONE_ROUTE = "/authen/v2/captchaCheck";
    /**
     * Entries are appended by refreshVerifyList and never cleared here, so each call adds to what
     * is already listed.
     */
    private List<VerifyModel> mVerifyList = new ArrayList<>();
    /**
     * Held only for the view through the getter and setter.
     */
    private VerifyModel mVerifyModel;

    public VerifyPresenter(VerifyView verifyView) {
        super(verifyView);
    }

    @Override
    public void init(Activity activity) {
        super.init(activity);
    }

    /**
     * Email is added before phone, so the list order is email, then phone. A key that is absent,
     * null or empty adds no entry; for example, a map with only maskPhone yields one phone entry
     * with intType 1.
     */
    public void refreshVerifyList(Map<String, String> verifyMap) {
        if (verifyMap.containsKey("maskEmail")&&!TextUtils.isEmpty(verifyMap.get("maskEmail"))){
            VerifyModel verifyModel = new VerifyModel();
            verifyModel.setContent("安全邮箱："+verifyMap.get("maskEmail"));
            verifyModel.setType("maskEmail");
            verifyModel.setIconRes("supreme_skin_ic_account_info_email_img");
            verifyModel.setIntType("2");
            mVerifyList.add(verifyModel);
        }
        if (verifyMap.containsKey("maskPhone")&&!TextUtils.isEmpty(verifyMap.get("maskPhone"))){
            VerifyModel verifyModel = new VerifyModel();
            verifyModel.setContent("安全手机："+verifyMap.get("maskPhone"));
            verifyModel.setType("maskPhone");
            verifyModel.setIconRes("supreme_skin_ic_account_info_phone_img");
            verifyModel.setIntType("1");
            mVerifyList.add(verifyModel);
        }

    }

    /**
     * Returns the live list, so later refreshVerifyList calls show up in any reference the view
     * already holds.
     */
    public List<VerifyModel> getVerifyList() {
        return mVerifyList;
    }


    /**
     * 获取验证码 sendType
     */
    public void getCodeV2(String sendType) {
        if (isLogging) {
            showFastClick();
            return;
        }
        isLogging = true;
        Map<String, String> map = new HashMap<>();
        map.put("sendType", sendType);
        // The type is stored before posting so verifyBlockToken can resend the code to the same
        // target after the slider passes.
        VerifyAuthManager.getInstance().setVerifyType(sendType);
        ActionEventManager.sendAccountEvent("event_login_verify_get_code_request_start", "0", ActionEventManager.getEventRespData());
        HttpHelperV2.getInstance().postLoginRequest(SEND_EMAIL_OR_PHONE_ROUTE, map, new PackNetCallBack() {
            @Override
            public void success(JSONObject result) throws JSONException {
                // The guard is cleared first so that the retry getCodeV2 triggered after a passed
                // slider is not rejected as a fast click.
                isLogging = false;
                // The value is discarded, but the call throws JSONException when data is missing,
                // even before code is checked.
                result.getJSONObject("data");
                int code = result.getInt("code");
                if (code == 0) {
                    ActionEventManager.sendAccountEvent("event_login_verify_get_code_request_end", "0", ActionEventManager.getEventRespData());
                    mView.beginTimer();
                } else {
                    String msg = result.getString("msg");
                    int code_message = result.getInt("code");
                    ActionEventManager.sendAccountEvent("event_login_verify_get_code_request_end", "1", ActionEventManager.getEventRespData(code_message, msg));
                    // A flagged code starts the slider flow instead of reporting an error. The
                    // slider's success path then calls getCodeV2 again.
                    if (VerifyAuthManager.getInstance().isOpenVerify(code_message)) {
                        VerifyPresenter.this.showVerifyCodeDialog();
                    } else {
                        loginCallBack(1001, SdkActionDelegate.showCodeOrMessage(msg, code_message));
                    }
                }
            }

            @Override
            public void failed(int code, String msg) {
                isLogging = false;
                loginCallBack(1001, SdkActionDelegate.showCodeOrMessage(msg, code));
                ActionEventManager.sendAccountEvent("event_login_verify_get_code_request_end", "1", ActionEventManager.getEventRespData(code, msg));
            }
        });
    }

    /**
     * 显示滑块验证框
     */
    public void showVerifyCodeDialog() {
        ActionEventManager.sendAccountEvent("event_login_verify_get_slider_request_start", "0", ActionEventManager.getEventRespData());
        // The dialog is posted to the UI thread through SdkManager because this method is called
        // from network callbacks.
        SdkManager.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                VFBase.getInstance().showVFBlockDialog(getActivity(), new VFIResultsListener() {
                    @Override
                    public void onResultsClick(String token, String captchaVerification) {
                        Logger.showLogD("slider verification result received");
                        // The slider's token and verification string are checked on the server
                        // before the code is re-requested.
                        verifyBlockToken(token,captchaVerification);
                        ActionEventManager.sendAccountEvent("event_login_verify_get_slider_request_end","0",ActionEventManager.getEventRespData());
                    }
                    @Override
                    public void onUserCancel() {
                        // Cancelling only logs the event. No retry follows, and because isLogging
                        // was already cleared, getCodeV2 can be tapped again.
                        ActionEventManager.sendAccountEvent("event_login_verify_get_slider_request_end","1",ActionEventManager.getEventRespData("滑块取消"));

                    }
                });
            }
        });

    }

    /**
     * 验证官方滑块
     */
    public void verifyBlockToken(String token, String captcha) {
        // The slider is closed before the check; on failure a fresh one is opened by
        // showVerifyCodeDialog.
        VFBase.getInstance().dismissVFBlockDialog();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("captcha", captcha);
        map.put("appKey", "YOUR_APP_KEY");
        ActionEventManager.sendAccountEvent("event_login_verify_login_slider_request_start", "0", ActionEventManager.getEventRespData());
        HttpHelperV2.getInstance().postLoginRequest("/authen/v2/captcha", map, new PackNetCallBack() {
            @Override
            public void success(JSONObject result) throws JSONException {
                int code = result.getInt("code");
                // A passed slider repeats the code request with the type saved by getCodeV2.
                if (code == 0) {
                    //验证通过成功，重新获取验证码
                    VerifyPresenter.this.getCodeV2(VerifyAuthManager.getInstance().getVerifyType());
                    ActionEventManager.sendAccountEvent("event_login_verify_login_slider_request_end","0",ActionEventManager.getEventRespData());
                } else {
                    // A rejected token reopens the slider. The loop continues until the server
                    // accepts or the user cancels.
                    ActionEventManager.sendAccountEvent("event_login_verify_login_slider_request_end","1",ActionEventManager.getEventRespData());
                    //再次拉起滑块
                    VerifyPresenter.this.showVerifyCodeDialog();
                }
            }

            @Override
            public void failed(int code, String msg) {
                ActionEventManager.sendAccountEvent("event_login_verify_login_slider_request_end","1",ActionEventManager.getEventRespData(code,msg));
                //再次拉起滑块
                VerifyPresenter.this.showVerifyCodeDialog();
            }
        });

    }

    /**
     * Submits the code the user received. The send type is not included; only checkCode is posted.
     */
    public void verifyCodeV2(String phone_code) {
        if (isLogging) {
            showFastClick();
            return;
        }
        isLogging = true;
        Map<String, String> map = new HashMap<>();
        map.put("checkCode", phone_code);
        ActionEventManager.sendAccountEvent("event_login_verify_login_code_request_start", "0", ActionEventManager.getEventRespData());
        HttpHelperV2.getInstance().postLoginRequest(VERIFY_EMAIL_OR_PHONE_ROUTE, map, new PackNetCallBack() {
            @Override
            public void success(JSONObject result) throws JSONException {
                isLogging = false;
                int code = result.getInt("code");
                if (code == 0) {
                    result.getJSONObject("data");
                    ActionEventManager.sendAccountEvent("event_login_verify_login_code_request_end", "0", ActionEventManager.getEventRespData());
                    // On success the verify dialog held by DialogManager is dismissed, then
                    // VerifyAuthManager is told verification finished.
                    DialogManager.getInstance().getSupremeVerifyDialog().dismiss();
                    Logger.showLogD("邮箱手机验证结束");
                    VerifyAuthManager.getInstance().verifyOver();
                } else {
                    String return_message = result.getString("msg");
                    int code_message = result.getInt("code");
                    // A wrong code leaves the dialog open and reports 1001 with the server's
                    // message.
                    loginCallBack(1001, SdkActionDelegate.showCodeOrMessage(return_message, code_message));
                    ActionEventManager.sendAccountEvent("event_login_verify_login_code_request_end", "1", ActionEventManager.getEventRespData(code_message, return_message));
                }
            }

            @Override
            public void failed(int code, String msg) {
                isLogging = false;
                loginCallBack(1001, SdkActionDelegate.showCodeOrMessage(msg, code));
                ActionEventManager.sendAccountEvent("event_login_verify_login_code_request_end", "1", ActionEventManager.getEventRespData(code, msg));
            }
        });
    }

    /**
     * Supplies the privacy-dialog content for this page. The fromPage value is the event id used
     * for the privacy click.
     */
    @Override
    public PrivacyContentModel createPrivacyDialogAccountContentModel() {
        PrivacyContentModel privacyContentModel = new PrivacyContentModel();
        privacyContentModel.setFromPage("event_login_pass_privacy_click");
        privacyContentModel.setPreContent("为了更好地保障您的合法权益，进行下一步前，请您阅读并同意 ");
        return privacyContentModel;
    }

    public VerifyModel getVerifyModel() {
        return mVerifyModel;
    }

    public void setVerifyModel(VerifyModel verifyModel) {
        mVerifyModel = verifyModel;
    }
}
