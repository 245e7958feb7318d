/*
 * Phone binding takes two requests on one singleton. requestSMSCodeForBind posts the encrypted
 * phone and the session key to the send-code route and reports to a GetSMSCodeCallback.
 * bindByPhone posts the phone, the check code, the session key and the code session key to the
 * bind route and reports to a PhoneBindCallback. Each method stores its callback and UI flag
 * before sending and refills the shared request map, and both log start and end events. Server and
 * transport codes are passed through unchanged rather than mapped to a fixed code.
 */
package com.fenletix.supremesdk.plugin;

import com.fenletix.core.util.pack.PackUtils;
import com.fenletix.supremesdk.common.EncryptUtilsV2;
import com.fenletix.supremesdk.common.HttpHelperV2;
import com.fenletix.supremesdk.listener.PackNetCallBack;
import com.fenletix.supremesdk.manager.ActionEventManager;
import com.fenletix.supremesdk.manager.SdkActionDelegate;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneBindPlugin extends BasePlugin {
    private static final String BIND_PHONE_ROUTER_V2 = "/authen/v2/bindPhoneValidCode";
    private static final String SMS_CODE_ROUTER_V2 = "/authen/v2/sendCode";
    private PhoneBindPlugin(){

    }
  public static PhoneBindPlugin getInstance(){
      return PhoneBindPluginHolder.INSTANCE;
  }

    private static class PhoneBindPluginHolder{
        private static final PhoneBindPlugin INSTANCE = new PhoneBindPlugin();
    }
    /**
     * Neither login hook is used: this plugin adds no entry and performs no login.
     */
    @Override
    public void addLoginModel() {

    }

    @Override
    public void loginToSupreme(Map<String, String> data) {

    }
    public void requestSMSCodeForBind(String phoneNo,String autoLoginSessionKey ,boolean isFromUI,GetSMSCodeCallback smsCodeCallback) {
        setSMSCodeCallback(smsCodeCallback);
        setCallFromUI(isFromUI);
        getRequestDataMap().clear();
        // The phone is trimmed and encrypted with the app key; the session key is sent as given.
        getRequestDataMap().put("inputUserId", EncryptUtilsV2.encrypt(phoneNo.trim(), PackUtils.getInstance().getAppKey()));
        getRequestDataMap().put("autoLoginSessionKey", autoLoginSessionKey);
        ActionEventManager.sendAccountEvent("event_bind_phone_code_request_start","0",ActionEventManager.getEventRespData());

        HttpHelperV2.getInstance().postLoginRequest(SMS_CODE_ROUTER_V2, getRequestDataMap(), new PackNetCallBack() {
            @Override
            public void success(JSONObject json) throws JSONException {
                String message = json.getString("msg");
                int code = json.getInt("code");
                // On code 0 the third argument is the data object's JSON. Any other code passes an
                // empty string.
                if (json.has("code") && json.getInt("code") == 0) {
                    JSONObject data = json.getJSONObject("data");
                    ActionEventManager.sendAccountEvent("event_bind_phone_code_request_end","0",ActionEventManager.getEventRespData());
                    getSMSCodeCallback().onResult(code,SdkActionDelegate.showCodeOrMessage(message,code), data.toString());
                } else {
                    ActionEventManager.sendAccountEvent("event_bind_phone_code_request_end","1",ActionEventManager.getEventRespData(code,message));
                    getSMSCodeCallback().onResult(code, SdkActionDelegate.showCodeOrMessage(message,code), "");
                }

            }

            @Override
            public void failed(int code, String errorMessage) {
                // Here the callback runs before the end event is logged, the reverse of the order
                // in success.
                getSMSCodeCallback().onResult(code, SdkActionDelegate.showCodeOrMessage(errorMessage,code), "");
                ActionEventManager.sendAccountEvent("event_bind_phone_code_request_end","1",ActionEventManager.getEventRespData(code,errorMessage));
            }
        });

    }
  public void bindByPhone(String phone,String code,String autoLoginSessionKey,String codeSessionKey,boolean isFromUI,PhoneBindCallback phoneCallback){
      setPhoneBindCallback(phoneCallback);
      setCallFromUI(isFromUI);
      getRequestDataMap().clear();
      getRequestDataMap().put("inputUserId", EncryptUtilsV2.encrypt(phone.trim(), PackUtils.getInstance().getAppKey()));
      // The check code is sent as entered, with no trim and no encryption.
      getRequestDataMap().put("checkCode", code);
      getRequestDataMap().put("autoLoginSessionKey", autoLoginSessionKey);
      getRequestDataMap().put("checkCodeSessionKey", codeSessionKey);
      ActionEventManager.sendAccountEvent("event_bind_phone_request_start","0",ActionEventManager.getEventRespData());
      HttpHelperV2.getInstance().postLoginRequest(BIND_PHONE_ROUTER_V2, getRequestDataMap(), new PackNetCallBack() {
          @Override
          public void success(JSONObject json) throws JSONException {
              String message = json.getString("msg");
              // Unlike the SMS request, this reads the data object before checking the code, so
              // every reply handled here must carry it. Error replies also return its JSON as the
              // data argument.
              JSONObject data = json.getJSONObject("data");
              int code = json.getInt("code");
              if(json.getInt("code") == 0){
                  ActionEventManager.sendAccountEvent("event_bind_phone_request_end","0",ActionEventManager.getEventRespData());
                  getPhoneBindCallback().onResult(code,message,data.toString());
              }else{
                  ActionEventManager.sendAccountEvent("event_bind_phone_request_end","1",ActionEventManager.getEventRespData(code,message));
                  getPhoneBindCallback().onResult(code, SdkActionDelegate.showCodeOrMessage(message,code),data.toString());
              }
          }

          @Override
          public void failed(int code, String errorMessage) {
              ActionEventManager.sendAccountEvent("event_bind_phone_request_end","1",ActionEventManager.getEventRespData(code,errorMessage));
              // On a transport failure the raw error message is also passed as the data argument.
              getPhoneBindCallback().onResult(code, SdkActionDelegate.showCodeOrMessage(errorMessage,code),errorMessage);
          }
      });
  }
  /**
   * This is kept apart from the LoginCallBack in BasePlugin, so SMS and bind results each go to
   * their own callback.
   */
  private GetSMSCodeCallback mSMSCodeCallback;

    public GetSMSCodeCallback getSMSCodeCallback() {
        return mSMSCodeCallback;
    }

    public void setSMSCodeCallback(GetSMSCodeCallback SMSCodeCallback) {
        mSMSCodeCallback = SMSCodeCallback;
    }


    private PhoneBindCallback mPhoneBindCallback;

    public PhoneBindCallback getPhoneBindCallback() {
        return mPhoneBindCallback;
    }

    public void setPhoneBindCallback(PhoneBindCallback phoneBindCallback) {
        mPhoneBindCallback = phoneBindCallback;
    }

}
