package com.gs.sdk.plugin.api;

import com.gs.sdk.params.RoleParams;

/**
 * 渠道用户插件（类型 1）。结果经 FENLETIX.onSuccessListenerResult / onFailListenerResult 报告：
 * method_auth_user 0（登录凭证 JSON）、method_login 1/111、method_logout 4、method_exit 8、method_switch 6/511
 */
public interface IUser {
    /** 支持的可选功能：exit、bindUser、switchUser、openAccountCenter、openDeleteAccount、genCitationCode */
    boolean isSupport(String method);

    void login();

    /** JSON 参数，如 {"timeOut":"..."} */
    void login(String params);

    void logout();

    void exit();

    void bindUser();

    void switchUser();

    void openAccountCenter();

    void openAccountCenter(String params);

    void genCitationCode(String password);

    void uploadRole(RoleParams roleParams);
}
