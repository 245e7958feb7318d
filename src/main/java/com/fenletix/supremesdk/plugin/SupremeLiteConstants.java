/*
 * Integer codes that SupremeSdkLite switches on to pick a third-party login plugin or an SMS code
 * purpose; SHANYAN and WECHAT equal the company ids those plugins send.
 */
package com.fenletix.supremesdk.plugin;

public class SupremeLiteConstants {

    /**
     * 闪验一键登录
     */
    public static final int SHANYAN = 101;

    /**
     * QQ登录
     */
    public static final int QQ = 312;

    /**
     * 微信登录
     */
    public static final int WECHAT = 313;

    /**
     * 抖音登录
     */
    public static final int DOUYIN = 50018;

    /**
     * 短信验证码获取类型， 登录
     */
    public static final int SMS_CODE_LOGIN_TYPE = 1;

    /**
     * 短信验证码获取类型， 注册
     */
    public static final int SMS_CODE_REGISTER_TYPE = 2;

}
