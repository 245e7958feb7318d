package com.fenletix.supremesdk.plugin;

import android.content.Intent;

/**
 * 不含ui,调用方可通过该类，实现用户登录、注册、实名等功能
 * 用户可自己提供一个登录、注册界面、利用该类完成登录、注册、实名等功能、也可以将该类当做工具类使用
 */
public class SupremeSdkLite {

    /**
     * Holder idiom: the JVM builds the instance once, on first getInstance.
     */
    private static class SupremeSdkLiteHolder{
        private static final SupremeSdkLite INSTANCE = new SupremeSdkLite();
    }

    public static SupremeSdkLite getInstance(){
        return SupremeSdkLiteHolder.INSTANCE;
    }

    /*------------- 第三方登录 -----------*/

    /**
     * 调用第三方登录授权，并登录
     * @param loginType 登录类型，目前支持的登录类型有、闪验{@link SupremeLiteConstants#SHANYAN}、
     *                  QQ{@link SupremeLiteConstants#QQ}、
     *                  微信{@link SupremeLiteConstants#WECHAT}、
     *                  抖音{@link SupremeLiteConstants#DOUYIN}
     * @param callBack 返回值的回调接口
     */
    public void loginByThirdPart(int loginType, final LoginCallBack callBack){
        // An unmatched loginType takes no branch, and callBack is never called. Every call here
        // passes false as the UI flag.
        if(loginType==SupremeLiteConstants.SHANYAN){
            //闪验授权登录
            ShanYanLoginPlugin.getInstance().shanYanAuthor(callBack, false);
        }else if(loginType==SupremeLiteConstants.QQ){
            //qq登录授权
            QQLoginPlugin.getInstance().qqLoginAuthor(callBack, false);
        }else if(loginType==SupremeLiteConstants.WECHAT){
            //微信登录授权
            WechatLoginPlugin.getInstance().wechatLoginAuthor(callBack, false);
        }else if(loginType==SupremeLiteConstants.DOUYIN){
            //抖音登录授权
            DouYinLoginPlugin.getInstance().douYinLoginAuthor(callBack, false);
        }
    }

    /**
     * 闪验请求数据、并获取手机信息，用于显示、登录，等操作
     * @param callback 回调结果的接口
     */
    public void requestShanYanData(ShanYanCallback callback){
        // Failures come back as 50001 to 50004; on success the third argument holds the raw phone
        // JSON.
        ShanYanLoginPlugin.getInstance().requestShanYanData(callback);
    }

    /*------------- token登录 -----------*/

    /**
     * 免密登录(快速登录)，有些地方叫自动登录或快速登录，这里叫免密登录
     * @param token 自动登录（快速登录）标识
     * @param callBack 登录的返回结果
     */
    public void loginByToken(String token, final LoginCallBack callBack){
        // false marks the call as not coming from the SDK's own login screen.
        AutoLoginPlugin.getInstance().loginByToken(token, false, callBack);
    }

    /*-------------- 账号密码登录 --------*/

    /**
     * 通过账号密码进行登录
     * @param account 账号
     * @param password 密码
     * @param callBack 登录结果
     */
    public void loginByPassPort(String account, String password, final LoginCallBack callBack){
        AccountLoginPlugin.getInstance().accountAuthor(account, password, callBack, false);
    }

    /*-------------- 注册登录 --------*/

    /**
     * 发送短信验证码，用于登录或注册时使用
     * @param type 请求类型 {@link SupremeLiteConstants#SMS_CODE_LOGIN_TYPE}{@link SupremeLiteConstants#SMS_CODE_REGISTER_TYPE}
     * @param phoneNumber 手机号
     * @param callback 请求发送短信结果的回调
     */
    public void requestSMSCodeWithType(int type, String phoneNumber, GetSMSCodeCallback callback){
        // Any type other than 1 or 2 sends nothing, and callback is never called.
        if(SupremeLiteConstants.SMS_CODE_LOGIN_TYPE == type){
            //请求登录短信验证码
            PhoneLoginPlugin.getInstance().requestSMSCodeForLogin(phoneNumber, false, callback);
        }else if(SupremeLiteConstants.SMS_CODE_REGISTER_TYPE == type){
            //请求注册短信验证码
            PhoneRegisterPlugin.getInstance().requestSMSCodeForRegister(phoneNumber, callback);
        }
    }

    /**
     * 手机号登录
     * @param phone 手机号
     * @param code 短信验证码
     * @param token 一键登录返回的token
     * @param callBack 登录结果
     */
    public void loginByPhone(String phone, String code, String token, final LoginCallBack callBack){
        // token is the one-click login token; the plugin receives code and token as given.
        PhoneLoginPlugin.getInstance().loginByPhone(phone, code, token, false, callBack);
    }

    /**
     * 手机号注册
     * @param phone 手机号
     * @param code 短信验证码
     * @param password 密码
     * @param checkCodeSessionKey 短信验证码的checkCodeSessionKey，见{@link #requestSMSCodeWithType}注册类型的返回数据
     * @param callBack 注册结果
     */
    public void registerWithPhone(String phone, String code, String password, String checkCodeSessionKey, final LoginCallBack callBack){
        PhoneRegisterPlugin.getInstance().registerWithPhone(phone, password, code, checkCodeSessionKey, callBack);
    }

    /**
     * 注册
     * @param account 用户名
     * @param password 密码
     * @param callBack 注册结果
     */
    public void register(String account, String password, final LoginCallBack callBack){
        // false marks the call as not coming from the SDK's own screen.
        RegisterLoginPlugin.getInstance().register(account, password, callBack, false);
    }

    /*---------------------- 实名认证 ----------*/

    /**
     * 实名认证
     * @param realName 姓名
     * @param idCard 身份证号
     * @param familyUuid 用户uuid
     * @param callBack 实名认证结果
     */
    public void realName(String realName, String idCard, String familyUuid, final LoginCallBack callBack){
        // familyUuid names the account being verified; false marks a non-UI call.
        RealNamePlugin.getInstance().realName(realName, idCard, familyUuid, false, callBack);
    }

    /*------------- 手机号绑定 ------*/
    /**
     * 发送短信验证码，用于绑定手机号时使用
     * @param phoneNumber 手机号
     * @param familyuuid 账号
     */
    public void requestSMSCodeForBind(String phoneNumber, String familyuuid, GetSMSCodeCallback callback){
        // false marks a non-UI call.
        PhoneBindPlugin.getInstance().requestSMSCodeForBind(phoneNumber, familyuuid, false, callback);
    }

    /**
     * 手机号绑定
     * @param phone 手机号
     * @param code 短信验证码
     * @param token 一键登录返回的token
     * @param password 密码
     * @param callback 绑定结果
     */
    public void bindAccountWithPhone(String phone, String code, String token, String password,
                                     final PhoneBindCallback callback){
        // Arguments go through unchanged; false marks a non-UI call.
        PhoneBindPlugin.getInstance().bindByPhone(phone, code, token, password, false, callback);
    }

    /*------------------------- 暴露第三方回调 ----------------- */
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // Only the QQ plugin gets activity results from this method.
        QQLoginPlugin.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Private so getInstance stays the only way to get an instance.
     */
    private SupremeSdkLite(){

    }
}
