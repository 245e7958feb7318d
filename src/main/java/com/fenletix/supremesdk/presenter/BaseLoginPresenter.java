/*
 * Drives the login screens' sign-in flows: it builds the list of login options shown as icons,
 * starts QQ and WeChat authorization, and posts the resulting codes or tokens to the SDK server.
 * Each flow follows the same path: guard against a second tap with the inherited isLogging flag,
 * show loading, get the third-party result, send a signed V1 or plain V2 request, then either
 * parse and save the user or report failure through loginCallBack with 1001. Success ends in
 * loginCallBack with 1000 or on the real-name page. Analytics events mark each step, using status
 * "0" for success, "1" for failure and "2" for cancel. The class also builds the clickable
 * privacy-agreement text and its dialog.
 */
package com.fenletix.supremesdk.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.gs.sdk.utils.ResourceUtils;
import com.fenletix.core.util.env.pool.EnvPool;
import com.fenletix.supremesdk.common.EncryptUtils;
import com.fenletix.supremesdk.common.HttpHelper;
import com.fenletix.supremesdk.common.HttpHelperV2;
import com.fenletix.supremesdk.common.Logger;
import com.fenletix.supremesdk.common.ResUtils;
import com.fenletix.supremesdk.common.Utils;
import com.fenletix.supremesdk.listener.BaseLoginView;
import com.fenletix.supremesdk.listener.PackNetCallBack;
import com.fenletix.supremesdk.listener.SupremeCallBack;
import com.fenletix.supremesdk.listener.ThirdAuthCallback;
import com.fenletix.supremesdk.manager.ActionEventManager;
import com.fenletix.supremesdk.manager.DialogManager;
import com.fenletix.supremesdk.manager.SdkActionDelegate;
import com.fenletix.supremesdk.manager.SdkManager;
import com.fenletix.supremesdk.manager.VerifyAuthManager;
import com.fenletix.supremesdk.manager.ViewManager;
import com.fenletix.supremesdk.model.PrivacyContentModel;
import com.fenletix.supremesdk.model.ThirdModel;
import com.fenletix.supremesdk.third.SdkWechatManager;
import com.fenletix.supremesdk.view.activity.BaseLoginDialogView;
import com.fenletix.supremesdk.view.widget.LoadingDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseLoginPresenter<V extends BaseLoginView> extends BasePresenter<V> {


    /**
     * Login options for the current screen; it is created anew on each refreshLoginThirdModel call
     * and stays null until the first one.
     */
    protected List<ThirdModel> mThirdModelList;
    public String mThirdLoginType;
    /**
     * The option the view last selected; this class only stores and returns it.
     */
    private ThirdModel mCurrentModel;

    /**
     * Endpoint for the signed V1 requests made through HttpHelper; the V2 route below is used with
     * HttpHelperV2.
     */
    private static final String THIRD_LOGIN_ROUTE = "/socialite/appAuth";
    public static final String THIRD_LOGIN_ROUTE_V2 = "/authen/v2/appAuth";
    /**
     * Created in init when a QQ app id is configured, otherwise lazily in qqLogin. It is set back
     * to null at the end of each QQ result, which also stops onActivityResult from forwarding
     * results.
     */
    protected com.tencent.tauth.Tencent mTencent;
    /**
     * Kept in a field so onActivityResult can hand the activity result back to the same listener
     * that qqLogin started.
     */
    private IUiListener mQQIUiListener;

    public BaseLoginPresenter(V baseView) {
        super(baseView);
    }


    @Override
    public void init(Activity activity) {
        // The base class must run first, because mBaseMap and mActivity are used right after it.
        super.init(activity);
        // With an empty QQ app id no Tencent instance is made here; qqLogin creates one later if
        // needed.
        if (!SdkManager.getInstance().getConfig().getQqAppId().isEmpty()){
            mTencent = com.tencent.tauth.Tencent.createInstance(SdkManager.getInstance().getConfig().getQqAppId(), activity);
        } else {
            Logger.showLogI("check supreme qq login no appid");
        }
        mThirdLoginType = "300";
        String deviceId = EnvPool.getInstance().getStringEnv("device_id", "");
        // Device fields shared by requests built from mBaseMap; the device id falls back to an
        // empty string when the environment pool has none, and areaId is always sent empty.
        mBaseMap.put("deviceID", deviceId);
        mBaseMap.put("areaId", "");
        mBaseMap.put("OSType", "android");
        mBaseMap.put("OSVersion", android.os.Build.VERSION.RELEASE);
        mBaseMap.put("MobileType", Utils.getDeviceType());
        mBaseMap.put("sdkType", "supremesdk");
        mBaseMap.put("SdkVersion", "2.30.0");
    }

    /**
     * Rebuilds the option list for one passport type. Type 2 adds at most one entry, "shanyan"
     * when that switch is open or else "phone" when SMS login is open. Type 1 adds "account" when
     * password login is open. Any other type adds nothing of its own. The server-ordered options
     * are then appended. When more than four remain, the list is cut to the first four and a
     * "more" entry (type 1000) is added. Example: one phone entry plus five sorted entries makes
     * six, which becomes four plus "more", five icons in all.
     */
    public  void refreshLoginThirdModel(int passportType){
        mThirdModelList = new ArrayList<>();
        if (passportType == 2 ){
            if (SdkManager.getInstance().getViewManager().isShanYanOpen()){
                ThirdModel thirdModel = new ThirdModel();
                thirdModel.setLoginTypeInt(5);
                thirdModel.setThirdViewResId(ResourceUtils.getResourceID(mActivity,"R.drawable.supreme_skin_ic_login_phone_img"));
                thirdModel.setThirdViewName("shanyan");
                thirdModel.setLoginType("shanyan");
                mThirdModelList.add(thirdModel);
            } else if (hasSmsLogin()) {
                ThirdModel model = new ThirdModel();
                model.setLoginTypeInt(1);
                model.setThirdViewResId(ResourceUtils.getResourceID(mActivity,"R.drawable.supreme_skin_ic_login_phone_img"));
                model.setThirdViewName("phone");
                model.setLoginType("phone");
                mThirdModelList.add(model);
            }
        } else if (passportType == 1){
            if (hasAccountLogin()) {
                ThirdModel model = new ThirdModel();
                model.setLoginTypeInt(2);
                model.setThirdViewResId(ResourceUtils.getResourceID(mActivity,"R.drawable.supreme_skin_ic_login_passport_img"));
                model.setThirdViewName("account");
                model.setLoginType("account");
                mThirdModelList.add(model);
            }
        }
        sortThirdLoginModel(mThirdModelList);

        //处理more按钮
        if (mThirdModelList.size() > 4){
            // subList is only a view of the old list, so it is copied into a new ArrayList before
            // the "more" entry is added.
            mThirdModelList = new ArrayList<>(mThirdModelList.subList(0, 4));
            ThirdModel thirdModel = new ThirdModel();
            thirdModel.setLoginTypeInt(1000);
            thirdModel.setThirdViewResId(ResourceUtils.getResourceID(mActivity, "R.drawable.supreme_skin_ic_login_more_img"));
            thirdModel.setThirdViewName("more");
            thirdModel.setLoginType("more");
            mThirdModelList.add(thirdModel);
        }
    }

    /**
     * Appends the view manager's ordered options to modelList in their given order, after any
     * entry already added. Options other than types 3 and 4 get an auth callback that sends the
     * returned code map to thirdToSupremeV2 together with that same model. An empty sort list
     * leaves modelList unchanged.
     */
    private void sortThirdLoginModel(List<ThirdModel> modelList){
        List<ThirdModel> sortList = SdkManager.getInstance().getViewManager().getThirdSortModel();
        if (!sortList.isEmpty()){
            for (ThirdModel model : sortList){
                if (model.getLoginTypeInt() == 4 || model.getLoginTypeInt() == 3){
                    //QQ(3)和微信(4)不设置授权回调
                } else {
                    model.setThirdAuthCallback(new ThirdAuthCallback() {
                        @Override
                        public void onResult(int code, Map<String, String> codeMap) {
                            thirdToSupremeV2(codeMap, model);
                        }
                    });
                }
                modelList.add(model);
            }
        }
    }
    
    
    /**
     * Types 1 to 7 map to fixed Chinese labels. Any other type is looked up by loginTypeInt in the
     * current option list and gets that entry's view name, or "" when nothing matches. For
     * example, type 1000 returns "more" once the list holds a "more" entry.
     */
    public String getLoginName(int passportType){
        String loginName = "";
        switch (passportType) {
            case 2:
                loginName = "密码登录";
                break;
            case 1:
                loginName = "验证码登录";
                break;
            case 3:
                loginName = "QQ登录";
                break;
            case 4:
                loginName = "微信登录";
                break;
            case 5:
                loginName = "手机号登录";
                break;
            case 6:
                loginName = "tap登录";
                break;
            case 7:
                loginName = "抖音登录";
                break;
        }
        if (TextUtils.isEmpty(loginName)){
            loginName = checkThirdLoginName(passportType);
        }
        return loginName;
    }
    
    
    /**
     * Returns the first match only. It iterates mThirdModelList, so refreshLoginThirdModel must
     * have run first.
     */
    public String checkThirdLoginName(int passportType){
        for (ThirdModel model : getThirdModelList()){
            if (model.getLoginTypeInt() == passportType){
                return model.getThirdViewName();
            }
        }
        return "";
    }
    
    

    /**
     * Context.getDrawable exists from API 21; older devices use the Resources method instead.
     */
    public Drawable getDrawable(Context mContext, int icon){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return mContext.getDrawable(icon);
        }else {
            return mContext.getResources().getDrawable(icon);
        }
    }


    public List<ThirdModel> getThirdModelList(){
        return mThirdModelList;
    }

    public ThirdModel getCurrentModel(){
        return mCurrentModel;
    }

    public void setCurrentModel(ThirdModel model){
        mCurrentModel = model;
    }

    /**
     * QQ is offered only when an app id is configured and the server switch is on; an empty id
     * turns it off even when the switch is open.
     */
    protected boolean hasQQLogin(){
        boolean hasQQ = !TextUtils.isEmpty(SdkManager.getInstance().getConfig().getQqAppId());
        boolean qqLoginOpen = SdkManager.getInstance().getViewManager().getLoginSwitchModel().isQQLoginOpen();
        return hasQQ && qqLoginOpen;
    }

    protected boolean hasWechatLogin(){
        boolean hasWechat = !TextUtils.isEmpty(SdkManager.getInstance().getConfig().getWechatAppId());
        boolean wechatLoginOpen = SdkManager.getInstance().getViewManager().getLoginSwitchModel().isWechatLoginOpen();
        return hasWechat && wechatLoginOpen;
    }

    protected boolean hasSmsLogin(){
        return SdkManager.getInstance().getViewManager().getLoginSwitchModel().isSmsLoginOpen();
    }

    protected boolean hasAccountLogin(){
        return SdkManager.getInstance().getViewManager().getLoginSwitchModel().isPwdLoginOpen();
    }

    /**
     * Starts QQ authorization with scope "all". The result comes back through onActivityResult
     * into mQQIUiListener. The isLogging check makes a second tap during a login show the
     * fast-click notice and return without starting another attempt.
     */
    public void qqLogin(){
        if (mTencent == null){
            Logger.showLogI("check supreme qq login no init");
            // Covers the case where init skipped creation or an earlier result set the instance to
            // null.
            mTencent = com.tencent.tauth.Tencent.createInstance(SdkManager.getInstance().getConfig().getQqAppId(), mActivity);
        }

        if (isLogging){
            showFastClick();
            return;
        }
        isLogging = true;

        ((BaseLoginView)mView).startLoading();

        mQQIUiListener = new IUiListener() {

            @Override
            public void onComplete(Object response) {
                Logger.showLogI("qq login onComplete");

                JSONObject jsonObject = (JSONObject) response;
                parseQQLogin(jsonObject);
                // Cleared only after parseQQLogin, because parsing still calls setOpenId and
                // setAccessToken on this instance.
                mTencent = null;
            }

            @Override
            public void onError(UiError uiError) {
                Logger.showLogI("check supreme qq login on error");
                loginCallBack(1001, ResUtils.getString(mActivity,"supreme_login_third_failed"));
                mTencent = null;
                // An empty error message is sent with only the error code; otherwise both are
                // sent.
                String errorMsg = uiError.errorMessage;
                if(TextUtils.isEmpty(errorMsg)) {
                    ActionEventManager.sendAccountEvent(ActionEventManager.getLoginTypeThirdCallBackAction("QQ"), "1",
                            ActionEventManager.getEventRespData(uiError.errorCode));
                }else {
                    ActionEventManager.sendAccountEvent(ActionEventManager.getLoginTypeThirdCallBackAction("QQ"), "1",
                            ActionEventManager.getEventRespData(uiError.errorCode, errorMsg));
                }
            }

            @Override
            public void onCancel() {
                loginCallBack(1001, ResUtils.getString(mActivity,"supreme_login_third_cancel"));
                Logger.showLogI("check supreme qq login on cancel");
                ActionEventManager.sendAccountEvent(ActionEventManager.getLoginTypeThirdCallBackAction("QQ"), "2",
                        ActionEventManager.getEventRespData());
                mTencent = null;
            }

            @Override
            public void onWarning(int i) {
                Logger.showLogI("check supreme qq login on waring");
            }

        };
        mTencent.login(mActivity, "all", mQQIUiListener);
        ActionEventManager.sendAccountEvent(ActionEventManager.getLoginTypeCallThirdAction("QQ"), "0",
                ActionEventManager.getEventRespData());
    }

    /**
     * A "ret" of 0 means authorization succeeded; the openid, access_token and expires_in values
     * are then stored on the Tencent instance and openid and token go to the V2 server login. A
     * nonzero ret is reported with its value. A missing key makes getInt or getString throw
     * JSONException, which takes the same failure path with a parse-error event.
     */
    private void parseQQLogin(JSONObject response){
        try{
            int ret = response.getInt("ret");
            if (ret == 0){
                String openId = response.getString("openid");
                String accessToken = response.getString("access_token");
                String expires = response.getString("expires_in");
                mTencent.setOpenId(openId);
                mTencent.setAccessToken(accessToken, expires);
                ActionEventManager.sendAccountEvent(ActionEventManager.getLoginTypeThirdCallBackAction("QQ"), "0",
                        ActionEventManager.getEventRespData());
                qqLoginToSupremeV2(openId, accessToken);//提交到服务器
            } else {
                loginCallBack(1001, ResUtils.getString(mActivity,"supreme_login_third_failed"));
                Logger.showLogI("QQ response code is " + ret);
                ActionEventManager.sendAccountEvent(ActionEventManager.getLoginTypeThirdCallBackAction("QQ"), "1",
                        ActionEventManager.getEventRespData(ret));
            }
        } catch (JSONException e) {
            loginCallBack(1001, ResUtils.getString(mActivity,"supreme_login_third_failed"));
            e.printStackTrace();
            Logger.showLogI("QQ response json parse error");
            ActionEventManager.sendAccountEvent(ActionEventManager.getLoginTypeThirdCallBackAction("QQ"), "1",
                    ActionEventManager.getEventRespData("QQ response json parse error"));
        }
    }

    /**
     * Returns silently when no WeChat app id is configured, and shows a toast when the WeChat app
     * is not installed. In both cases isLogging stays unchanged and no loading is shown.
     */
    public void wechatLogin(){
        if (TextUtils.isEmpty(SdkManager.getInstance().getConfig().getWechatAppId())){
            return;
        }
        if (!mWechatApi.isWXAppInstalled()){
            ((BaseLoginView)mView).showToast(ResUtils.getString(mActivity,"pay_wechat_uninstall_state_login"));
            return;
        }
        if (isLogging){
            showFastClick();
            return;
        }
        isLogging = true;
        ((BaseLoginView)mView).startLoading();

        // The callback must be registered before sendReq so the auth result reaches it. Only the
        // first result after the counter reaches 1 is acted on; each attempt starts it at 0, as a
        // WeChat login without the SDK's screens leaves it at 1. Code 1000 carries the auth code
        // on to the server, and 1002 is treated as a cancel.
        SdkWechatManager.getInstance().mWeChatCallBackCount = 0;
        SdkWechatManager.getInstance().setWechatLoginCallBack(new SupremeCallBack() {
            @Override
            public void onResult(int code, String result) {
                Logger.showLogI("wechat callback------"+SdkWechatManager.getInstance().mWeChatCallBackCount);
                SdkWechatManager.getInstance().mWeChatCallBackCount++;
                if (SdkWechatManager.getInstance().mWeChatCallBackCount==1) {
                    if (code == 1000){
                        ActionEventManager.sendAccountEvent(ActionEventManager.getLoginTypeThirdCallBackAction("weixin"),
                                "0", ActionEventManager.getEventRespData());
                        wechatLoginToSupremeV2(result);  //提交到服务器
                    } else if(code == 1002){
                        loginCallBack(1001, ResUtils.getString(mActivity,"supreme_login_third_cancel"));
                        ActionEventManager.sendAccountEvent(ActionEventManager.getLoginTypeThirdCallBackAction("weixin"),
                                "2", ActionEventManager.getEventRespData());
                    } else {
                        loginCallBack(1001, ResUtils.getString(mActivity,"supreme_login_third_failed"));
                        ActionEventManager.sendAccountEvent(ActionEventManager.getLoginTypeThirdCallBackAction("weixin"),
                                "1", ActionEventManager.getEventRespData());
                    }
                }
            }
        });

        // The auth request asks for the snsapi_userinfo scope and carries a fixed state string.
        // The result arrives later through the callback registered above, not as a return value.
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "supreme_sdk_wechat_login";
        mWechatApi.sendReq(req);
        ActionEventManager.sendAccountEvent(ActionEventManager.getLoginTypeCallThirdAction("weixin"),
                "0", ActionEventManager.getEventRespData());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only forwards while a QQ attempt is live, since each listener outcome sets mTencent to
        // null.
        if(mTencent!=null){
            com.tencent.tauth.Tencent.onActivityResultData(requestCode, resultCode, data, mQQIUiListener);
        }
    }


    /**
     * 显示加载框，不存在时先创建
     */
    private void isLoadingDismissWhenLoginMiddleState(){
        // The loading dialog is held by DialogManager, so one made here is stored back there and
        // is the one later reused.
        LoadingDialog loadingDialog = DialogManager.getInstance().getLoadingDialog();
        if (loadingDialog == null){
            loadingDialog = new LoadingDialog(mActivity);
            DialogManager.getInstance().setLoadingDialog(loadingDialog);
        }

        // The isShowing check keeps repeated calls from calling show on a dialog that is already
        // visible.
        if (!loadingDialog.isShowing())
            loadingDialog.show();
    }

    /**
     * 第三方登录到sdk
     * @param codeMap
     */
    public void thirdToSupreme(Map<String, String> codeMap, final ThirdModel model){
        // A null map, meaning no auth result, ends the attempt at once with a failure callback,
        // and no request is sent.
        if (codeMap == null){
            loginCallBack(1001, "登录失败。");
            return;
        }
        ((BaseLoginView)mView).startLoadingWitchContent("账号登录中...", 1);
        // V1 request: the model's company id, the app and channel ids, every entry of codeMap
        // (which can overwrite the keys put before it), the client IP and fixed flags.
        Map<String, String> params = new HashMap<>();
        params.put("companyid",model.getCompanyId());
        params.put("app_id", SdkManager.getInstance().getConfig().getAppId());
        params.put("channelId", SdkManager.getInstance().getConfig().getChannelId());
        params.putAll(codeMap);
        params.put("client_ip", Utils.getIpAddress());
        params.put("supremesdk","1");
        params.put("sdkType", "supremesdk");
        params.put("type","0");
        // The params are sorted and signed with a key string, then MD5-hashed. "hash" is added
        // only after signing, so it is not part of the signed input.
        Map<String, String> sortMap  = Utils.sortMap(params);
        String str = Utils.getSign(sortMap,"YOUR_SIGN_KEY");
        String hash = EncryptUtils.MD5(str);
        params.put("hash",hash);
        ActionEventManager.sendAccountEvent(ActionEventManager.getLoginTypeRequestStartAction(model.getThirdViewName()), "0",
                ActionEventManager.getEventRespData());
        HttpHelper.getInstance().postThirdLoginRequest(THIRD_LOGIN_ROUTE,params, new PackNetCallBack() {
            @Override
            public void success(JSONObject jsonObject) throws JSONException {
                Logger.showLogD("登录成功："+ jsonObject.toString());
                // A response without a "code" field counts as an error, and it then needs
                // "message" and "code" for the failure report; missing ones throw JSONException
                // out of success.
                if(jsonObject.has("code") && jsonObject.getInt("code") == 0){
                    JSONObject mDataJsonObj = jsonObject.getJSONObject("data");
                    refreshCacheUserModelAndIsGoToRealNamePage(mDataJsonObj,model.getLoginTypeInt());
                    ActionEventManager.sendAccountEvent(ActionEventManager.getLoginTypeRequestEndAction(model.getThirdViewName()), "0",
                            ActionEventManager.getEventRespData());
                    return;
                }

                String message = jsonObject.getString("message");
                int code = jsonObject.getInt("code");
                loginCallBack(1001, SdkActionDelegate.showCodeOrMessage(message,code));
                ActionEventManager.sendAccountEvent(ActionEventManager.getLoginTypeRequestEndAction(model.getThirdViewName()), "1",
                        ActionEventManager.getEventRespData(code, message));
            }

            @Override
            public void failed(int code, String msg) {
                Logger.showLogD("登录失败："+ msg);
                loginCallBack(1001, SdkActionDelegate.showCodeOrMessage(msg,code));
                ActionEventManager.sendAccountEvent(ActionEventManager.getLoginTypeRequestEndAction(model.getThirdViewName()), "1",
                        ActionEventManager.getEventRespData(code, msg));
            }
        });
    }

    /**
     * 第三方登录到sdk
     * @param codeMap
     */
    public void thirdToSupremeV2(Map<String, String> codeMap, final ThirdModel model){
        // The V2 variant reports the auth result itself: a null map sends a failed callback event
        // plus a failure callback, and a non-null one sends a success event before the request
        // starts.
        if (codeMap == null){
            ActionEventManager.sendAccountEvent(ActionEventManager.getLoginTypeThirdCallBackAction(model.getThirdViewName()), "1",
                    ActionEventManager.getEventRespData());
            loginCallBack(1001, "登录失败。");
            return;
        }
        ActionEventManager.sendAccountEvent(ActionEventManager.getLoginTypeThirdCallBackAction(model.getThirdViewName()), "0",
                ActionEventManager.getEventRespData());
        ((BaseLoginView)mView).startLoadingWitchContent("账号登录中...", 1);
        // V2 sends only the model's company id and the code map entries; there is no app id, IP or
        // hash, unlike the V1 request above.
        Map<String, String> params = new HashMap<>();
        params.put("companyId", model.getCompanyId());
        params.putAll(codeMap);
        ActionEventManager.sendAccountEvent(ActionEventManager.getLoginTypeRequestStartAction(model.getThirdViewName()), "0",
                ActionEventManager.getEventRespData());
        HttpHelperV2.getInstance().postThirdLoginRequest(THIRD_LOGIN_ROUTE_V2 ,params, new PackNetCallBack() {
            @Override
            public void success(JSONObject jsonObject) throws JSONException {
                // "data" is read before "code" is checked, so every response needs a data object,
                // error ones included; without it getJSONObject throws before any branch runs.
                JSONObject mDataJsonObj = jsonObject.getJSONObject("data");
                int code =  jsonObject.getInt("code");
                if(code == 0){
                    ActionEventManager.sendAccountEvent(ActionEventManager.getLoginTypeRequestEndAction(model.getThirdViewName()), "0",
                            ActionEventManager.getEventRespData());
                    refreshCacheUserModelAndIsGoToRealNamePageV2(mDataJsonObj, model.getLoginTypeInt());
                }else {
                    // V2 errors use the "msg" key, where V1 uses "message".
                    final String message = jsonObject.getString("msg");
                    int errorCode = jsonObject.getInt("code");
                    // Some error codes start a further verification step and get the data object;
                    // for those no failure callback or end event is sent from here.
                    if (VerifyAuthManager.getInstance().isOpenVerify(errorCode)) {
                        VerifyAuthManager.getInstance().showVerifyView(errorCode, mDataJsonObj);
                    } else {
                        loginCallBack(1001, SdkActionDelegate.showCodeOrMessage(message, errorCode));
                        ActionEventManager.sendAccountEvent(ActionEventManager.getLoginTypeRequestEndAction(model.getThirdViewName()), "1",
                                        ActionEventManager.getEventRespData(errorCode, message));
                    }
                }
            }

            @Override
            public void failed(int code, String msg) {
                Logger.showLogD("登录失败："+ msg);
                loginCallBack(1001, SdkActionDelegate.showCodeOrMessage(msg,code));
                ActionEventManager.sendAccountEvent(ActionEventManager.getLoginTypeRequestEndAction(model.getThirdViewName()), "1",
                        ActionEventManager.getEventRespData(code, msg));
            }
        });
    }

    /**
     * Signed V1 server login for a QQ openid and token, built like thirdToSupreme but with a fixed
     * company id, and with openid and access_token in place of a code map. Its result is saved
     * under login type 3.
     */
    private void qqLoginToSupreme(String openId, String accessToken){
        ((BaseLoginView)mView).startLoadingWitchContent("账号登录中...", 1);
        Map<String, String> params = new HashMap<>();
        params.put("companyid","312");
        params.put("app_id", SdkManager.getInstance().getConfig().getAppId());
        params.put("channelId", SdkManager.getInstance().getConfig().getChannelId());
        params.put("openid",openId);
        params.put("access_token",accessToken);
        params.put("client_ip", Utils.getIpAddress());
        params.put("supremesdk","1");
        params.put("sdkType", "supremesdk");
        params.put("type","0");
        Map<String, String> sortMap  = Utils.sortMap(params);
        String str = Utils.getSign(sortMap,"YOUR_SIGN_KEY");
        String hash = EncryptUtils.MD5(str);
        params.put("hash",hash);

        HttpHelper.getInstance().postThirdLoginRequest(THIRD_LOGIN_ROUTE,params, new PackNetCallBack() {
            @Override
            public void success(JSONObject jsonObject) throws JSONException {
                if(jsonObject.has("code") && jsonObject.getInt("code") == 0){
                    JSONObject mDataJsonObj = jsonObject.getJSONObject("data");
                    //将数据填充到userModel中
                    ActionEventManager.sendAccountEvent(ActionEventManager.getLoginTypeRequestStartAction("QQ"), "0",
                            ActionEventManager.getEventRespData());
                    refreshCacheUserModelAndIsGoToRealNamePage(mDataJsonObj, 3);
                }else {
                    String message = jsonObject.getString("message");
                    int code = jsonObject.getInt("code");
                    loginCallBack(1001, SdkActionDelegate.showCodeOrMessage(message,code));
                    ActionEventManager.sendAccountEvent(ActionEventManager.getLoginTypeRequestEndAction("QQ"), "1",
                            ActionEventManager.getEventRespData(code, message));
                }

            }

            @Override
            public void failed(int code, String msg) {
                loginCallBack(1001, SdkActionDelegate.showCodeOrMessage(msg,code));
                ActionEventManager.sendAccountEvent(ActionEventManager.getLoginTypeRequestEndAction("QQ"), "1",
                        ActionEventManager.getEventRespData(code, msg));
            }
        });
    }
    /**
     * V2 server login for the QQ result: fixed company id "312", with the openid sent as "uid" and
     * the access token as "token". A success is saved under login type 3.
     */
    private void qqLoginToSupremeV2(String openId, String accessToken){
        ((BaseLoginView)mView).startLoadingWitchContent("账号登录中...", 1);
        Map<String, String> params = new HashMap<>();
        params.put("companyId","312");
        params.put("uid",openId);
        params.put("token",accessToken);
        ActionEventManager.sendAccountEvent(ActionEventManager.getLoginTypeRequestStartAction("QQ"), "0",
                ActionEventManager.getEventRespData());
        HttpHelperV2.getInstance().postThirdLoginRequest(THIRD_LOGIN_ROUTE_V2,params, new PackNetCallBack() {
            @Override
            public void success(JSONObject jsonObject) throws JSONException {
                JSONObject mDataJsonObj = jsonObject.getJSONObject("data");
                // Unlike the WeChat V2 path, this also treats a response without a "code" field as
                // an error. That branch then calls getInt("code"), which throws.
                if(jsonObject.has("code") && jsonObject.getInt("code") == 0){
                    //将数据填充到userModel中
                    ActionEventManager.sendAccountEvent(ActionEventManager.getLoginTypeRequestEndAction("QQ"), "0",
                            ActionEventManager.getEventRespData());
                    refreshCacheUserModelAndIsGoToRealNamePageV2( mDataJsonObj, 3);
                }else {
                    final String message = jsonObject.getString("msg");
                    int code = jsonObject.getInt("code");
                    if (VerifyAuthManager.getInstance().isOpenVerify(code)) {
                        VerifyAuthManager.getInstance().showVerifyView(code, mDataJsonObj);
                    } else {
                        loginCallBack(1001, SdkActionDelegate.showCodeOrMessage(message, code));
                        ActionEventManager.sendAccountEvent(ActionEventManager.getLoginTypeRequestEndAction("QQ"), "1",
                                ActionEventManager.getEventRespData(code, message));
                    }
                }
            }

            @Override
            public void failed(int code, String msg) {
                loginCallBack(1001, SdkActionDelegate.showCodeOrMessage(msg,code));
                ActionEventManager.sendAccountEvent(ActionEventManager.getLoginTypeRequestEndAction("QQ"), "1",
                        ActionEventManager.getEventRespData(code, msg));
            }
        });
    }


    /**
     * Signed V1 server login for a WeChat auth code: fixed company id "313", the code as "code",
     * and the same signing steps as thirdToSupreme. A success is saved under login type 4.
     */
    private void wechatLoginToSupreme(String code){
        ((BaseLoginView)mView).startLoadingWitchContent("账号登录中...", 1);
        Map<String, String> params = new HashMap<>();
        params.put("companyid","313");
        params.put("app_id", SdkManager.getInstance().getConfig().getAppId());
        params.put("channelId", SdkManager.getInstance().getConfig().getChannelId());
        params.put("code",code);
        params.put("client_ip", Utils.getIpAddress());
        params.put("supremesdk","1");
        params.put("sdkType", "supremesdk");
        params.put("type","0");
        Map<String, String> sortMap  = Utils.sortMap(params);
        String str = Utils.getSign(sortMap,"YOUR_SIGN_KEY");
        String hash = EncryptUtils.MD5(str);
        params.put("hash",hash);
        ActionEventManager.sendAccountEvent(ActionEventManager.getLoginTypeRequestStartAction("weixin"), "0",
                ActionEventManager.getEventRespData());
        HttpHelper.getInstance().postThirdLoginRequest(THIRD_LOGIN_ROUTE,params, new PackNetCallBack() {
            @Override
            public void success(JSONObject jsonObject) throws JSONException {
                if(jsonObject.has("code") && jsonObject.getInt("code") == 0){
                    JSONObject mDataJsonObj = jsonObject.getJSONObject("data");

                    //将数据填充到userModel中
                    refreshCacheUserModelAndIsGoToRealNamePage(mDataJsonObj, 4);
                    ActionEventManager.sendAccountEvent(ActionEventManager.getLoginTypeRequestEndAction("weixin"), "0",
                            ActionEventManager.getEventRespData());
                }else {
                    String message = jsonObject.getString("message");
                    int code = jsonObject.getInt("code");
                    loginCallBack(1001, SdkActionDelegate.showCodeOrMessage(message,code));
                    ActionEventManager.sendAccountEvent(ActionEventManager.getLoginTypeRequestEndAction("weixin"), "1",
                            ActionEventManager.getEventRespData(code, message));
                }

            }

            @Override
            public void failed(int code, String msg) {
                loginCallBack(1001, SdkActionDelegate.showCodeOrMessage(msg,code));
                ActionEventManager.sendAccountEvent(ActionEventManager.getLoginTypeRequestEndAction("weixin"), "1",
                        ActionEventManager.getEventRespData(code, msg));
            }
        });
    }

    /**
     * V2 server login for the code from the WeChat callback, with fixed company id "313"; a
     * success is saved under login type 4.
     */
    private void wechatLoginToSupremeV2(String code){
        ((BaseLoginView)mView).startLoadingWitchContent("账号登录中...", 1);
        Map<String, String> params = new HashMap<>();
        params.put("companyId","313");
        params.put("code",code);
        ActionEventManager.sendAccountEvent(ActionEventManager.getLoginTypeRequestStartAction("weixin"), "0",
                ActionEventManager.getEventRespData());
        HttpHelperV2.getInstance().postThirdLoginRequest(THIRD_LOGIN_ROUTE_V2,params, new PackNetCallBack() {
            @Override
            public void success(JSONObject jsonObject) throws JSONException {
                JSONObject mDataJsonObj = jsonObject.getJSONObject("data");
                // This holds the response's result code; 0 means success, as in the other V2
                // handlers.
                int passportId =  jsonObject.getInt("code");
                if(passportId == 0){
                    //将数据填充到userModel中
                    ActionEventManager.sendAccountEvent(ActionEventManager.getLoginTypeRequestEndAction("weixin"), "0",
                            ActionEventManager.getEventRespData());
                    refreshCacheUserModelAndIsGoToRealNamePageV2(mDataJsonObj, 4);
                }else {
                    final String message = jsonObject.getString("msg");
                    int code = jsonObject.getInt("code");
                    if (VerifyAuthManager.getInstance().isOpenVerify(code)) {
                        VerifyAuthManager.getInstance().showVerifyView(code, mDataJsonObj);
                    } else {
                        loginCallBack(1001, SdkActionDelegate.showCodeOrMessage(message, code));
                        ActionEventManager.sendAccountEvent(ActionEventManager.getLoginTypeRequestEndAction("weixin"), "1",
                                ActionEventManager.getEventRespData(code, message));
                    }
                }

            }

            @Override
            public void failed(int code, String msg) {
                loginCallBack(1001, SdkActionDelegate.showCodeOrMessage(msg,code));
                ActionEventManager.sendAccountEvent(ActionEventManager.getLoginTypeRequestEndAction("weixin"), "1",
                        ActionEventManager.getEventRespData(code, msg));
            }
        });
    }


    /**
     * The data is parsed into the user model with its login type, then saved locally before the
     * real-name check. Only a RealNameStatus present and equal to 0 stops at the real-name page,
     * with loading ended and no login callback. A missing field, or any other value, reports
     * success with the raw data as JSON text.
     */
    protected void refreshCacheUserModelAndIsGoToRealNamePage(JSONObject jsonObject, int loginType){
        SdkActionDelegate.parseLoginDataToUserModel(jsonObject, loginType);
        SdkActionDelegate.saveLoginDataToLocal();

        //0 需要进入实名页面
        if (jsonObject.has("RealNameStatus") && jsonObject.optInt("RealNameStatus") == 0){
            ((BaseLoginView)mView).endLoading();
            ((BaseLoginView)mView).showRealNamePage();
        }else {
            loginCallBack(1000,jsonObject.toString());
        }
    }
    /**
     * Same as the V1 version, but it parses with the V2 parser, which takes no login type, and
     * reads the real-name flag from "status".
     */
    protected void refreshCacheUserModelAndIsGoToRealNamePageV2(JSONObject jsonObject, int loginType){
        SdkActionDelegate.parseLoginDataToUserModelV2(jsonObject);
        SdkActionDelegate.saveLoginDataToLocal();

        //0 需要进入实名页面
        if (jsonObject.has("status") && jsonObject.optInt("status") == 0){
            ((BaseLoginView)mView).endLoading();
            ((BaseLoginView)mView).showRealNamePage();
        }else {
            loginCallBack(1000,jsonObject.toString());
        }
    }

    /**
     * 创建协议文字
     * @param model
     * @return
     */
    public SpannableStringBuilder createPrivacySpannableStringBuilder(PrivacyContentModel model, final ClickableSpan clickableSpan){
        // Text is appended in order (pre-content, agreement links, behind-content), and each
        // span's range is taken from the builder length right before and after its own append.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        ClickableSpan span;
        int start;
        int end;

        //start============拼接preContent开始
        stringBuilder.append(model.getPreContent());
        // The agreement map from the view manager wins when it is non-empty, otherwise the
        // config's map is used. The LinkedHashMap keeps the order in which that source map
        // iterates, which sets the order of the links.
        Map<String, String> pravicyMap = new LinkedHashMap<>();
        Map<String, String> values = ViewManager.getInstance().getAgreementMap();
        if(!values.isEmpty()){
            pravicyMap.putAll(values);
        }else {
            pravicyMap.putAll(SdkManager.getInstance().getConfig().getPravicyMap());
        }
        if(model.isPreContentClickable()){
            //0 --- model.getPreContent().length()
            start = 0;
            // The builder still holds only the pre-content here, so the range 0 to its length
            // covers exactly that text.
            end =  model.getPreContent().length();
            span = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    widget.clearFocus();
                    widget.setBackgroundColor(Color.TRANSPARENT);
                    // The caller's span is optional; createPrivacyNewDialog passes null, so there
                    // a click only clears focus and background.
                    if (clickableSpan != null){
                        clickableSpan.onClick(widget);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.bgColor = Color.parseColor("#00FFFFFF");//取消背景色
                    ds.setUnderlineText(false);//取消下划线
                    ds.setColor(ResUtils.getColorValue(mActivity, "supreme_user_agree_text_color"));//修改协议文字颜色
                }
            };
            //start============点击开始
            stringBuilder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //end==============点击结束
        }
        //end==============拼接preContent结束

        //start============拼接ThirdContent开始
        List<String> cpList  = new ArrayList<String>();
        // When both agreement maps are empty, no links are added, and the append content is
        // skipped too, since it is handled only inside this branch.
        if(!pravicyMap.isEmpty()){
            for (String key : pravicyMap.keySet()){
                cpList.add(key);
            }
            if(!TextUtils.isEmpty(model.getAppendContent())){
                // The appended item goes into both the map, for its URL, and the list, for its
                // text. If its text equals an existing key, the URL is replaced and the text
                // appears twice in the list.
                pravicyMap.put(model.getAppendContent(), model.getAppendUrl());
                cpList.add(model.getAppendContent());
            }
            for (int i = 0 ; i < cpList.size(); i++ ){
                start = stringBuilder.length(); //start========下次开始位置改变
                stringBuilder.append(cpList.get(i));
                end  =  stringBuilder.length(); //end=========下次开始位置改变
                stringBuilder.setSpan(new BaseLoginDialogView.MyUrlSpan(pravicyMap.get(cpList.get(i)), model.getFromPage(), mActivity),start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The separator depends on position. Three links A, B, C give "A\tB和C": tab after
                // every link but the last two, "和" after the second-last, nothing after the last.
                // Two give "A和B", and one gives just "A".
                if (cpList.size() == 1){
                    stringBuilder.append("");
                } else if (cpList.size() == 2){
                    if (i == 0){
                        stringBuilder.append("和");
                    }else {
                        stringBuilder.append("");
                    }

                } else if (i == cpList.size() -2 ){
                    stringBuilder.append("和");
                } else if (i == cpList.size() -1){
                    stringBuilder.append("");
                }else{
                    stringBuilder.append("\t");
                }
            }
        }
        //end==============拼接ThirdContent结束

        //start============拼接BehindContent内容开始
        if(!TextUtils.isEmpty(model.getBehindContent())){
            stringBuilder.append(model.getBehindContent());
        }
        //end==============拼接BehindContent内容结束
        return stringBuilder;
    }

    /**
     * 创建弹框
     * @param model
     */
    public void createPrivacyNewDialog(PrivacyContentModel model,
                                       final View.OnClickListener closeClick,
                                       final View.OnClickListener onClickListener,
                                       DialogInterface.OnDismissListener onDismissListener){
        // The pre-content gets no extra click handler here. The close and confirm listeners are
        // dereferenced only when clicked, so both must be non-null by then.
        SpannableStringBuilder stringBuilder = createPrivacySpannableStringBuilder(model, null);
        DialogManager.getInstance().createPrivacyNewDialog(mActivity, stringBuilder, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeClick.onClick(v);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClick(v);
            }
        }, onDismissListener);
    }

    /**
     * Returns null in this class.
     */
    public PrivacyContentModel createPrivacyDialogAccountContentModel(){
        return null;
    }

    /**
     * Returns null in this class, like the account variant.
     */
    public PrivacyContentModel createPrivacyDialogPhoneContentModel(){
        return null;
    }
}
