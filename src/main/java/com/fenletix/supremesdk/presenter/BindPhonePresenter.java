package com.fenletix.supremesdk.presenter;

import com.fenletix.core.util.pack.PackUtils;
import com.fenletix.supremesdk.common.EncryptUtilsV2;
import com.fenletix.supremesdk.common.HttpHelperV2;
import com.fenletix.supremesdk.listener.BindPhoneView;
import com.fenletix.supremesdk.listener.PackNetCallBack;
import com.fenletix.supremesdk.manager.ActionEventManager;
import com.fenletix.supremesdk.manager.DialogManager;
import com.fenletix.supremesdk.manager.SdkActionDelegate;
import com.fenletix.supremesdk.manager.SdkManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds a phone to the logged-in account: a code is sent to the phone, then the code binds it
 * (the routes of PhoneBindPlugin).
 */
public class BindPhonePresenter extends BasePresenter<BindPhoneView> {
    private static final String SMS_CODE_ROUTER_V2 = "/authen/v2/sendCode";
    private static final String BIND_PHONE_ROUTER_V2 = "/authen/v2/bindPhoneValidCode";

    private String mCodeSessionKey = "";

    public BindPhonePresenter(BindPhoneView view) {
        super(view);
    }

    public void getPhoneCodeV2(String phone) {
        mView.startLoadingWitchContent("短信发送中...", 1);
        Map<String, String> map = new HashMap<>();
        map.put("inputUserId", EncryptUtilsV2.encrypt(phone.trim(), PackUtils.getInstance().getAppKey()));
        map.put("autoLoginSessionKey", SdkManager.getInstance().getLoginModel().getAutoLoginSessionKey());
        ActionEventManager.sendAccountEvent("event_bind_phone_code_request_start", "0", ActionEventManager.getEventRespData());
        HttpHelperV2.getInstance().postLoginRequest(SMS_CODE_ROUTER_V2, map, new PackNetCallBack() {
            @Override
            public void success(JSONObject json) throws JSONException {
                mView.endLoading();
                int code = json.getInt("code");
                String message = json.optString("msg");
                if (code == 0) {
                    mCodeSessionKey = json.getJSONObject("data").optString("checkCodeSessionKey");
                    ActionEventManager.sendAccountEvent("event_bind_phone_code_request_end", "0", ActionEventManager.getEventRespData());
                    mView.beginTimer();
                } else {
                    ActionEventManager.sendAccountEvent("event_bind_phone_code_request_end", "1", ActionEventManager.getEventRespData(code, message));
                    mView.showToast(SdkActionDelegate.showCodeOrMessage(message, code));
                }
            }

            @Override
            public void failed(int code, String msg) {
                mView.endLoading();
                ActionEventManager.sendAccountEvent("event_bind_phone_code_request_end", "1", ActionEventManager.getEventRespData(code, msg));
                mView.showToast(SdkActionDelegate.showCodeOrMessage(msg, code));
            }
        });
    }

    /**
     * A bound phone closes the page with the server's message.
     */
    public void bindPhoneV2(String phone, String smsCode) {
        mView.startLoadingWitchContent("绑定中...", 1);
        Map<String, String> map = new HashMap<>();
        map.put("inputUserId", EncryptUtilsV2.encrypt(phone.trim(), PackUtils.getInstance().getAppKey()));
        map.put("checkCode", smsCode);
        map.put("autoLoginSessionKey", SdkManager.getInstance().getLoginModel().getAutoLoginSessionKey());
        map.put("checkCodeSessionKey", mCodeSessionKey);
        ActionEventManager.sendAccountEvent("event_bind_phone_request_start", "0", ActionEventManager.getEventRespData());
        HttpHelperV2.getInstance().postLoginRequest(BIND_PHONE_ROUTER_V2, map, new PackNetCallBack() {
            @Override
            public void success(JSONObject json) throws JSONException {
                mView.endLoading();
                int code = json.getInt("code");
                String message = json.optString("msg");
                if (code == 0) {
                    ActionEventManager.sendAccountEvent("event_bind_phone_request_end", "0", ActionEventManager.getEventRespData());
                    DialogManager.getInstance().disMissSupremeLoginDialog();
                    SdkManager.getInstance().showToast(mActivity, message);
                } else {
                    ActionEventManager.sendAccountEvent("event_bind_phone_request_end", "1", ActionEventManager.getEventRespData(code, message));
                    mView.showToast(SdkActionDelegate.showCodeOrMessage(message, code));
                }
            }

            @Override
            public void failed(int code, String msg) {
                mView.endLoading();
                ActionEventManager.sendAccountEvent("event_bind_phone_request_end", "1", ActionEventManager.getEventRespData(code, msg));
                mView.showToast(SdkActionDelegate.showCodeOrMessage(msg, code));
            }
        });
    }
}
