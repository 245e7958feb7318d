/*
 * Submits the user's real name and ID number for verification after login. On success it marks the
 * SDK's stored login user as verified and reports the serialized user through loginCallBack.
 * realNameLogin sends the plain values, the init-time device fields and the tgt over HttpHelper's
 * GET route. realNameLoginV2 sends encrypted values and the auto-login session key over
 * HttpHelperV2. Both skip the call while isLogging is set, and both apply the response only when
 * its sndaId equals the stored user's, reporting 1000 on success and 1001 on any error.
 */
package com.fenletix.supremesdk.presenter;

import android.app.Activity;
import android.os.Build;

import com.fenletix.core.util.env.pool.EnvPool;
import com.alibaba.fastjson.JSON;
import com.fenletix.core.util.pack.PackUtils;
import com.fenletix.supremesdk.common.EncryptUtilsV2;
import com.fenletix.supremesdk.common.HttpHelper;
import com.fenletix.supremesdk.common.HttpHelperV2;
import com.fenletix.supremesdk.common.Utils;
import com.fenletix.supremesdk.listener.PackNetCallBack;
import com.fenletix.supremesdk.listener.RealNameView;
import com.fenletix.supremesdk.manager.ActionEventManager;
import com.fenletix.supremesdk.manager.SdkActionDelegate;
import com.fenletix.supremesdk.manager.SdkManager;
import com.fenletix.supremesdk.model.LoginUserModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RealNamePresenter extends BasePresenter<RealNameView> {

    private static final String VERIFY_ROUTE = "/authen/lsc/SetRealNameFCM";
    private static final String VERIFY_ROUTE_V2 = "/authen/v2/setRealName";

    public RealNamePresenter(RealNameView baseView) {
        super(baseView);
    }

    @Override
    public void init(Activity activity) {
        super.init(activity);
        // A missing device_id falls back to the given default. All of these base fields are sent
        // only by realNameLogin.
        String deviceID = EnvPool.getInstance().getStringEnv("device_id", "");
        mBaseMap.put("deviceID", deviceID);
        mBaseMap.put("areaId", "");
        mBaseMap.put("OSType", "android");
        mBaseMap.put("OSVersion", Build.VERSION.RELEASE);
        mBaseMap.put("MobileType", Utils.getDeviceType());
        mBaseMap.put("sdkType", "supremesdk");
        mBaseMap.put("SdkVersion", "2.30.0");
    }

    public void realNameLogin(String name, String idCard) {
        // A call made while a request is pending is dropped with the fast-click notice; isLogging
        // is set below but not cleared anywhere in this class.
        if (isLogging) {
            showFastClick();
            return;
        }
        isLogging = true;

        Map<String, String> param = new HashMap<>();
        param.putAll(mBaseMap);
        param.put("realName", name.trim());
        param.put("idCard", idCard.trim());
        // The request carries the trimmed name and ID along with the stored user's tgt and the
        // device IP.
        param.put("tgt", SdkManager.getInstance().getLoginModel().getTgt());
        param.put("clientIp", Utils.getIpAddress());
        param.put("validate", "1");
        param.put("authenSource", "1");
        param.put("Gversion", "23");

        mView.startLoadingWitchContent("实名认证中...", 1);
        ActionEventManager.sendBaseEvent("event_law_verified_request_start", "0", ActionEventManager.getEventRespData());
        // This route is sent as a GET request, while V2 uses POST.
        HttpHelper.getInstance().getLoginRequest(VERIFY_ROUTE, param, new PackNetCallBack() {
            @Override
            public void success(JSONObject object) throws JSONException {
                // A return_code of 0 means success; refreshLoginModelFromRealName then updates the
                // user and issues the callback.
                if (object.has("return_code") && object.getInt("return_code") == 0) {
                    JSONObject json = object.getJSONObject("data");
                    refreshLoginModelFromRealName(json);
                    ActionEventManager.sendBaseEvent("event_law_verified_request_end", "0", ActionEventManager.getEventRespData());
                } else {
                    String message = object.getString("return_message");
                    int errCode = object.getInt("return_code");
                    loginCallBack(1001, SdkActionDelegate.showCodeOrMessage(message, errCode));
                    ActionEventManager.sendBaseEvent("event_law_verified_request_end", "1", ActionEventManager.getEventRespData(errCode, message));
                }

            }

            @Override
            public void failed(int code, String msg) {
                loginCallBack(1001, SdkActionDelegate.showCodeOrMessage(msg, code));
                ActionEventManager.sendBaseEvent("event_law_verified_request_end", "1", ActionEventManager.getEventRespData(code, msg));
            }
        });
    }

    public void realNameLoginV2(String name, String idCard) {
        if (isLogging) {
            showFastClick();
            return;
        }
        isLogging = true;

        Map<String, String> param = new HashMap<>();
        param.put("realName", EncryptUtilsV2.encrypt(name.trim(), PackUtils.getInstance().getAppKey()));
        // The ID number is upper-cased before encryption, so a trailing lowercase x is sent as X;
        // the name is only trimmed.
        param.put("idCard", EncryptUtilsV2.encrypt(idCard.trim().toUpperCase(), PackUtils.getInstance().getAppKey()));
        // V2 authenticates with the stored auto-login session key instead of the tgt and sends
        // none of the base fields.
        param.put("autoLoginSessionKey", SdkManager.getInstance().getLoginModel().getAutoLoginSessionKey());

        mView.startLoadingWitchContent("实名认证中...", 1);
        ActionEventManager.sendBaseEvent("event_law_verified_request_start", "0", ActionEventManager.getEventRespData());
        HttpHelperV2.getInstance().postLoginRequest(VERIFY_ROUTE_V2, param, new PackNetCallBack() {
            @Override
            public void success(JSONObject object) throws JSONException {
                if (object.getInt("code") == 0) {
                    JSONObject json = object.getJSONObject("data");
                    refreshLoginModelFromRealNameV2(json);
                    ActionEventManager.sendBaseEvent("event_law_verified_request_end", "0", ActionEventManager.getEventRespData());
                } else {
                    String message = object.getString("msg");
                    int errCode = object.getInt("code");
                    loginCallBack(1001, SdkActionDelegate.showCodeOrMessage(message, errCode));
                    ActionEventManager.sendBaseEvent("event_law_verified_request_end", "1", ActionEventManager.getEventRespData(errCode, message));
                }

            }

            @Override
            public void failed(int code, String msg) {
                loginCallBack(1001, SdkActionDelegate.showCodeOrMessage(msg, code));
                ActionEventManager.sendBaseEvent("event_law_verified_request_end", "1", ActionEventManager.getEventRespData(code, msg));
            }
        });
    }

    /**
     * Updates the stored user only when the response's sndaId matches it. Otherwise it reports
     * 1001 with a Chinese prompt to log in again and leaves the model unchanged.
     */
    private void refreshLoginModelFromRealName(JSONObject json) {
        LoginUserModel loginUserModel = SdkManager.getInstance().getLoginModel();
        String sndaId = json.optString("sndaId");
        if (sndaId.equals(loginUserModel.getSndaId())) {
            // V1 takes isAdult straight from the response, while V2 derives it from userAge.
            loginUserModel.setIsAdult(json.optInt("isAdult"));
            loginUserModel.setUserAge(json.optInt("userAge"));
            loginUserModel.setRealNameStatus("1");
            loginCallBack(1000, JSON.toJSONString(loginUserModel));
        } else {
            loginCallBack(1001, "实名异常，请重新登录");
        }
    }


    /**
     * V2 replaces the session key, ticket, token and age with the values from the response. Because
     * these use optString, an absent field still overwrites the stored value.
     */
    private void refreshLoginModelFromRealNameV2(JSONObject json) {
        LoginUserModel loginUserModel = SdkManager.getInstance().getLoginModel();
        String sndaId = json.optString("sndaId");
        if (sndaId.equals(loginUserModel.getSndaId())) {
            loginUserModel.setAutoLoginSessionKey(json.optString("autoLoginSessionKey"));
            loginUserModel.setTicket(json.optString("ticket"));
            loginUserModel.setRealNameStatus("1");
            loginUserModel.setToken(json.optString("token"));
            loginUserModel.setUserAge(json.optInt("userAge"));
            // Adult status is derived from age: userAge 17 gives 0 and 18 gives 1. A missing
            // userAge reads as 0, so that user is marked not adult.
            loginUserModel.setIsAdult(json.optInt("userAge") >= 18 ? 1 : 0);
            loginCallBack(1000, JSON.toJSONString(loginUserModel));
        } else {
            loginCallBack(1001, "实名异常，请重新登录");
        }
    }
}
