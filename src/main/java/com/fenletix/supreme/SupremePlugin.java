package com.fenletix.supreme;

import com.gs.sdk.params.PayParams;
import com.gs.sdk.params.RoleParams;
import com.gs.sdk.plugin.api.IPay;
import com.gs.sdk.plugin.api.IUser;
import com.gs.sdk.utils.LogUtils;

/**
 * The channel's user and pay plugin (types 1 and 2 of the plugin config): it initialises the
 * login SDK and hands the facades' calls to SupremeSDK.
 */
public class SupremePlugin implements IUser, IPay {
    private static final String TAG = "supreme";

    public SupremePlugin() {
        SupremeSDK.getInstance().initSDK();
    }

    @Override
    public boolean isSupport(String method) {
        return "exit".equals(method) || "switchUser".equals(method) || "bindUser".equals(method);
    }

    @Override
    public void login() {
        SupremeSDK.getInstance().login();
    }

    @Override
    public void login(String params) {
        LogUtils.d(TAG, "login with " + params);
        SupremeSDK.getInstance().login();
    }

    /**
     * platform/logout also reaches LoginWrapper (registered by SupremeSDK.initSDK), which logs out or switches by "type"
     */
    @Override
    public void logout() {
        LogUtils.d(TAG, "logout is handled by LoginWrapper");
    }

    @Override
    public void exit() {
        SupremeSDK.getInstance().exitGame();
    }

    @Override
    public void bindUser() {
        SupremeSDK.getInstance().bindPhone();
    }

    @Override
    public void switchUser() {
        SupremeSDK.getInstance().switchAccount();
    }

    @Override
    public void openAccountCenter() {
        LogUtils.d(TAG, "no account centre");
    }

    @Override
    public void openAccountCenter(String params) {
        LogUtils.d(TAG, "no account centre: " + params);
    }

    @Override
    public void genCitationCode(String password) {
        LogUtils.d(TAG, "no citation code");
    }

    @Override
    public void uploadRole(RoleParams roleParams) {
        SupremeSDK.getInstance().uploadRole(roleParams);
    }

    @Override
    public void pay(PayParams payParams) {
        SupremeSDK.getInstance().pay(payParams);
    }
}
