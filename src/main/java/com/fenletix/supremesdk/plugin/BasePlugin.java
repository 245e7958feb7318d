/*
 * Shared state and contract for the login plugins. Each subclass singleton keeps its own result
 * callback, UI-action callback, ThirdModel entry, called-from-UI flag and reusable request map.
 * Subclasses build their entry in addLoginModel and send a request map through loginToSupreme.
 * Each getter returns whatever was last set, and null before anything is set.
 */
package com.fenletix.supremesdk.plugin;

import android.app.Activity;

import com.fenletix.supremesdk.manager.SdkManager;
import com.fenletix.supremesdk.model.ThirdModel;

import java.util.HashMap;
import java.util.Map;

public abstract class BasePlugin {
    private LoginCallBack mLoginCallBack;
    private LoginActionCallBack mLoginActionCallBack;

    public LoginCallBack getLoginCallBack() {
        return mLoginCallBack;
    }

    public void setLoginCallBack(LoginCallBack mLoginCallBack) {
        this.mLoginCallBack = mLoginCallBack;
    }

    public LoginActionCallBack getLoginActionCallBack() {
        return mLoginActionCallBack;
    }

    public void setLoginActionCallBack(LoginActionCallBack mLoginActionCallBack) {
        this.mLoginActionCallBack = mLoginActionCallBack;
    }

    private ThirdModel mThirdModel;

    public ThirdModel getThirdModel() {
        return mThirdModel;
    }

    public void setThirdModel(ThirdModel thirdModel) {
        this.mThirdModel = thirdModel;
    }

    /**
     * This is true until a caller sets it, so a plugin counts as called from the UI by default.
     */
    private boolean isCallFromUI = true;

    public boolean isCallFromUI() {
        return isCallFromUI;
    }

    public void setCallFromUI(boolean callFromUI) {
        isCallFromUI = callFromUI;
    }

    protected Activity getActivity() {
        return SdkManager.getInstance().getActivity();
    }

     /**
      * getRequestDataMap creates this map on first use. Subclasses clear and refill it for each
      * request, so it holds only the latest request's fields.
      */
     public Map<String, String> mRequestDataMap;
    public Map<String, String> getRequestDataMap(){
        if(mRequestDataMap == null){
            mRequestDataMap = new HashMap<>();
        }
        return mRequestDataMap;
    }

    public abstract void addLoginModel();

    /**
     * Type codes 1 to 7 map to fixed display labels. Any other code, such as 0 or 8, gives an
     * empty string.
     */
    public String getLoginName(int loginType) {
        String name = "";
        switch (loginType) {
            case 2:
                name = "密码登录";
                break;
            case 3:
                name = "QQ登录";
                break;
            case 1:
                name = "验证码登录";
                break;
            case 4:
                name = "微信登录";
                break;
            case 5:
                name = "手机号登录";
                break;
            case 6:
                name = "tap登录";
                break;
            case 7:
                name = "抖音登录";
                break;

        }
        return name;
    }

    public abstract void loginToSupreme(Map<String, String> requestMap);


}
