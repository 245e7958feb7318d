/*
 * Runs WeChat login. wechatLoginAuthor checks the app id and that WeChat is installed, registers a
 * result handler with SdkWechatManager, and sends a SendAuth request through a lazily created
 * IWXAPI. A successful answer carries an auth code, which becomes the only entry of the shared
 * request map. loginToSupreme posts that code, with company id "313", to the app-auth route and
 * reports through the stored LoginCallBack. addLoginModel builds the WeChat entry for the SDK
 * login screen, whose click runs the same flow with the UI flag set.
 */
package com.fenletix.supremesdk.plugin;

import android.text.TextUtils;
import android.view.View;

import com.gs.sdk.utils.ResourceUtils;
import com.fenletix.supremesdk.SupremeSdk;
import com.fenletix.supremesdk.common.HttpHelperV2;
import com.fenletix.supremesdk.listener.PackNetCallBack;
import com.fenletix.supremesdk.listener.SupremeCallBack;
import com.fenletix.supremesdk.manager.ActionEventManager;
import com.fenletix.supremesdk.manager.SdkActionDelegate;
import com.fenletix.supremesdk.manager.SdkManager;
import com.fenletix.supremesdk.model.ThirdModel;
import com.fenletix.supremesdk.third.SdkWechatManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WechatLoginPlugin extends BasePlugin {

    /**
     * Type string for the ThirdModel and the base from which every account event name in this
     * class is derived.
     */
    public static final String ACTION_LOGIN_WECHAT_TYPE = "weixin";
    /**
     * Server route that loginToSupreme posts the WeChat code to.
     */
    private static final String THIRD_LOGIN_ROUTE_V2 = "/authen/v2/appAuth";
    /**
     * Cached app id; getWechatAppId refills it from config while it is empty.
     */
    private String mWechatAppId;

    /**
     * Created on the first login attempt and reused; a later change to the app id does not rebuild
     * it.
     */
    private IWXAPI mWechatApi;//微信登录接口

    private static final class WechatLoginPluginHolder{
        private static final WechatLoginPlugin INSTANCE = new WechatLoginPlugin();

    }

    public static WechatLoginPlugin getInstance(){
        return WechatLoginPluginHolder.INSTANCE;
    }

    private WechatLoginPlugin(){
        super();
    }

    /**
     * With an app id configured, builds a new ThirdModel with type "weixin", number 4 and company
     * id "313", matching SupremeLiteConstants.WECHAT, and hands it to
     * SupremeSdk.addThirdLoginView.
     */
    @Override
    public void addLoginModel() {
        String appId = getWechatAppId();
        if(TextUtils.isEmpty(appId)){
            //未配置该参数、不作处理
            return;
        }

        setThirdModel(new ThirdModel());
        getThirdModel().setLoginType(ACTION_LOGIN_WECHAT_TYPE);
        getThirdModel().setLoginTypeInt(4);
        getThirdModel().setThirdViewName(getLoginName(4));
        getThirdModel().setCompanyId("313");

        int id = ResourceUtils.getResourceID(getActivity(), "-1");
        getThirdModel().setThirdViewResId(id);

        getThirdModel().setLoginClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wechatLoginAuthor(getLoginCallBack(), true);
            }
        });

        //将信息写入SDK
        SupremeSdk.getInstance().addThirdLoginView(getThirdModel());
    }

    /**
     * 微信登录授权、获取code
     * @param loginCallBack 登录回调结果
     * @param isCallFromUI 是否通过SDK登录点击微信按钮进入
     */
    public void wechatLoginAuthor(LoginCallBack loginCallBack, boolean isCallFromUI){
        // These early failures go straight to the passed callback: 40001 without an app id, 40002
        // when WeChat is not installed. The stored callback and UI flag are left untouched.
        if(TextUtils.isEmpty(getWechatAppId())){
            loginCallBack.onResult(40001, "微信appId未配置", "");
            return;
        }
        //初始化微信配置
        if (mWechatApi == null) {
            // registerApp runs only together with creation, so the app is registered once per
            // plugin instance.
            mWechatApi = WXAPIFactory.createWXAPI(getActivity(), getWechatAppId(), true);
            mWechatApi.registerApp(getWechatAppId());
        }
        //判断app是否安装
        if (!mWechatApi.isWXAppInstalled()) {
            loginCallBack.onResult(40002, "微信未安装", "");
            return;
        }
        // Stored only after the checks pass, because the WeChat answer and loginToSupreme read
        // them back through getLoginCallBack and isCallFromUI.
        setLoginCallBack(loginCallBack);
        setCallFromUI(isCallFromUI);
        //调用微信获取code请求

        SdkWechatManager.getInstance().setWechatApi(mWechatApi);
        // Each attempt starts the shared counter at 0, so only a second answer to it is dropped.
        SdkWechatManager.getInstance().mWeChatCallBackCount = 0;
        SdkWechatManager.getInstance().setWechatLoginCallBack(new SupremeCallBack() {
            @Override
            public void onResult(int resultCode, String msg) {
                // Only the callback that brings the shared counter to exactly 1 is handled; any
                // later answer to the same attempt is dropped.
                SdkWechatManager.getInstance().mWeChatCallBackCount += 1;
                if(SdkWechatManager.getInstance().mWeChatCallBackCount==1){
                    // 1000 means msg carries the WeChat auth code. 1002 is reported as cancelled,
                    // with event status "2". Any other code is reported as a failure, with status
                    // "1". Every branch ends at the stored LoginCallBack, directly or through
                    // loginToSupreme.
                    if(resultCode==1000){
                        ActionEventManager.sendAccountEvent(ActionEventManager.getLoginTypeThirdCallBackAction(ACTION_LOGIN_WECHAT_TYPE),
                                "0",
                                ActionEventManager.getEventRespData());
                        //获取code
                        getRequestDataMap().clear();
                        // The map is shared state: clearing it drops keys from an earlier request,
                        // and loginToSupreme then adds companyId to this same map.
                        getRequestDataMap().put("code", msg);
                        loginToSupreme(getRequestDataMap());
                    }else if(resultCode==1002){
                        ActionEventManager.sendAccountEvent(ActionEventManager.getLoginTypeThirdCallBackAction(ACTION_LOGIN_WECHAT_TYPE),
                                "2",
                                ActionEventManager.getEventRespData());
                        getLoginCallBack().onResult(1001, "授权取消", "");
                    }else {
                        ActionEventManager.sendAccountEvent(ActionEventManager.getLoginTypeThirdCallBackAction(ACTION_LOGIN_WECHAT_TYPE),
                                "1",
                                ActionEventManager.getEventRespData());
                        getLoginCallBack().onResult(1001, "授权失败", "");
                    }
                }
            }
        });
        // The scope snsapi_userinfo requests user-info authorisation from WeChat; state is a fixed
        // string that WeChat returns with its answer.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "supreme_sdk_wechat_login";
        mWechatApi.sendReq(req);

        // The call event is sent right after sendReq returns, not after WeChat answers.
        ActionEventManager.sendAccountEvent(ActionEventManager.getLoginTypeCallThirdAction(ACTION_LOGIN_WECHAT_TYPE),
                "0", ActionEventManager.getEventRespData());
    }

    /**
     * Shows the login loading view only for UI-started logins that have an action callback. Server
     * code 0 forwards msg and the data object as a string. Any other code, or a transport failure,
     * becomes 1001 with text from SdkActionDelegate.showCodeOrMessage, and the callback runs
     * before the end event is sent.
     */
    @Override
    public void loginToSupreme(Map<String, String> map) {
        if(isCallFromUI() && getLoginActionCallBack() != null){
            getLoginActionCallBack().showLoginLoading();
        }
        // Written into the caller's map, so the shared request map keeps companyId after this
        // call.
        map.put("companyId", "313");

        ActionEventManager.sendAccountEvent(ActionEventManager.getLoginTypeRequestStartAction(ACTION_LOGIN_WECHAT_TYPE),
                "0",
                ActionEventManager.getEventRespData());

        HttpHelperV2.getInstance().postThirdLoginRequest(THIRD_LOGIN_ROUTE_V2, map, new PackNetCallBack() {
            @Override
            public void success(JSONObject jsonObject) throws JSONException {
                // msg and code are read before branching, so a response lacking either makes
                // success throw.
                String msg = jsonObject.getString("msg");
                int resultCode = jsonObject.getInt("code");
                if (resultCode == 0) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    ActionEventManager.sendAccountEvent(ActionEventManager.getLoginTypeRequestEndAction(ACTION_LOGIN_WECHAT_TYPE), "0",
                            ActionEventManager.getEventRespData());
                    getLoginCallBack().onResult(resultCode, msg, data.toString());

                } else {
                    getLoginCallBack().onResult(1001, SdkActionDelegate.showCodeOrMessage(msg, resultCode), "");

                    ActionEventManager.sendAccountEvent(ActionEventManager.getLoginTypeRequestEndAction(ACTION_LOGIN_WECHAT_TYPE), "1",
                            ActionEventManager.getEventRespData(resultCode, msg));
                }
            }

            @Override
            public void failed(int code, String message) {
                getLoginCallBack().onResult(1001, SdkActionDelegate.showCodeOrMessage(message, code), "");

                ActionEventManager.sendAccountEvent(ActionEventManager.getLoginTypeRequestEndAction(ACTION_LOGIN_WECHAT_TYPE), "1",
                        ActionEventManager.getEventRespData(code, message));

            }
        });
    }

    /**
     * A non-empty cached id is kept; an empty one makes every call read the config again.
     */
    public String getWechatAppId() {
        if(TextUtils.isEmpty(mWechatAppId)){
            mWechatAppId = SdkManager.getInstance().getConfig().getWechatAppId();
        }
        return mWechatAppId;
    }
}
