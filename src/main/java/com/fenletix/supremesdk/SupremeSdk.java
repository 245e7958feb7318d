package com.fenletix.supremesdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.fenletix.supremesdk.common.HttpHelperV2;
import com.fenletix.supremesdk.common.Logger;
import com.fenletix.supremesdk.common.SpUtils;
import com.fenletix.supremesdk.listener.PackNetCallBack;
import com.fenletix.supremesdk.listener.SupremeCallBack;
import com.fenletix.supremesdk.manager.DialogManager;
import com.fenletix.supremesdk.manager.PaySingleManager;
import com.fenletix.supremesdk.manager.SdkManager;
import com.fenletix.supremesdk.manager.ViewManager;
import com.fenletix.supremesdk.model.LoginUserModel;
import com.fenletix.supremesdk.model.SupremePayCachesModel;
import com.fenletix.supremesdk.model.ThirdModel;
import com.fenletix.supremesdk.plugin.ShanYanCallback;
import com.fenletix.supremesdk.plugin.ShanYanLoginPlugin;
import com.fenletix.supremesdk.view.widget.LoginSuccessView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entry of the login SDK: init, the login / account / pay pages and their results (global
 * callback).
 */
public class SupremeSdk {
    private static final String SDK_VERSION = "2.30.0";
    /**
     * Login modes, register modes and agreements of this app (the V2 login config).
     */
    public static final String LOGIN_CONFIG_ROUTE_V2 = "/authen/v2/loginConfig";

    private SupremeSdk() {
    }

    private static class SupremeSdkHolder {
        private static final SupremeSdk INSTANCE = new SupremeSdk();
    }

    public static SupremeSdk getInstance() {
        return SupremeSdkHolder.INSTANCE;
    }

    public String getSdkVersion() {
        return SDK_VERSION;
    }

    /**
     * Keeps the config and activity, restores the privacy states, sets up WeChat pay, then loads
     * the login config (the saved one first, then the server's).
     */
    public void init(Context context, SupremeSdkConfig config) {
        SdkManager.getInstance().init(context, config);
        SdkManager.getInstance().setLoginOtherPrivacyCheck(SpUtils.getSpBoolean(context, "login_other_privacy", false));
        SdkManager.getInstance().setShanYanPrivacyCheck(SpUtils.getSpBoolean(context, "shanyan_privacy", false));
        PaySingleManager.getInstance().init(config);
        prefetchShanYan();
        String savedConfig = SpUtils.getSpString(context, "login_config_V2", "");
        if (!TextUtils.isEmpty(savedConfig)) {
            try {
                ViewManager.getInstance().parseLoginAndRegisterV2Config(new JSONObject(savedConfig));
            } catch (JSONException e) {
                Logger.showLogI("saved login config unreadable: " + e.getMessage());
            }
        }
        HttpHelperV2.getInstance().postLoginRequest(LOGIN_CONFIG_ROUTE_V2, new HashMap<String, String>(), new PackNetCallBack() {
            @Override
            public void success(JSONObject jsonObject) throws JSONException {
                if (jsonObject.optInt("code", -1) == 0) {
                    ViewManager.getInstance().parseLoginAndRegisterV2Config(jsonObject.getJSONObject("data"));
                } else {
                    Logger.showLogI("login config failed: " + jsonObject.optString("msg"));
                }
            }

            @Override
            public void failed(int code, String msg) {
                Logger.showLogI("login config failed: " + code + " " + msg);
            }
        });
    }

    /**
     * One-click login opens only after ShanYan prefetched this device's number; its operator
     * agreement goes with it.
     */
    private void prefetchShanYan() {
        ShanYanLoginPlugin.getInstance().requestShanYanData(new ShanYanCallback() {
            @Override
            public void onResult(int code, String msg, String info) {
                ViewManager.getInstance().getLoginSwitchModel().isShanYanConfigSuccess = code == 0;
                if (code == 0) {
                    SdkManager.getInstance().getLoginCachesModel().setShanYanName(ShanYanLoginPlugin.getInstance().getOperatorPrivacyName());
                    SdkManager.getInstance().getLoginCachesModel().setShanYanUrl(ShanYanLoginPlugin.getInstance().getOperatorPrivacyLink());
                }
            }
        });
    }

    public void registerGlobalCallBack(SupremeCallBack callBack) {
        SdkManager.getInstance().setGlobalCallBack(callBack);
    }

    public void setShowFloatWindowSwitchBt(boolean show) {
        SdkManager.getInstance().setShowFloatWindowSwitchBt(show);
    }

    public void setOpenPageCheckPrivacy(boolean check) {
        SdkManager.getInstance().setOpenPageCheckPrivacy(check);
    }

    /**
     * A third-party login entry (works before init); the login config opens it by its company id.
     */
    public void addThirdLoginView(ThirdModel thirdModel) {
        SdkManager.getInstance().getLoginThirdModels().add(thirdModel);
    }

    public void login() {
        SdkManager.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SdkManager.getInstance().showLoginPage();
            }
        });
    }

    /**
     * Forgets the user; the next login opens the saved accounts. Reports 1003.
     */
    public void logoutAccount() {
        closeLoginSuccessView();
        SdkManager.getInstance().clearLoginModel();
        ViewManager.getInstance().setLogoutCall(true);
        SdkManager.getInstance().callBackRunOnUiThread(1003, "");
    }

    public void switchAccount() {
        SdkManager.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SdkManager.getInstance().switchAccount();
            }
        });
    }

    public void bindPhone() {
        SdkManager.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewManager.getInstance().setViewType(ViewManager.VIEW_TYPE_BIND);
                ViewManager.getInstance().showLoginPage(ViewManager.getInstance().getViewClassName(), new HashMap<String, String>());
            }
        });
    }

    /**
     * Asks the user to confirm leaving the game: 1004 on confirm, 1007 on cancel.
     */
    public void logoutGame() {
        new AlertDialog.Builder(SdkManager.getInstance().getActivity())
                .setMessage("确定要退出游戏吗？")
                .setCancelable(false)
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        closeLoginSuccessView();
                        SdkManager.getInstance().callBackRunOnUiThread(1004, "");
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SdkManager.getInstance().callBackRunOnUiThread(1007, "");
                    }
                })
                .show();
    }

    /**
     * With a pay type the order goes straight to that channel, else the cashier opens.
     */
    public void pay(final SupremeSdkPayParams params) {
        SdkManager.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(params.getPayType())) {
                    PaySingleManager.getInstance().pay(params);
                    return;
                }
                SupremePayCachesModel model = SdkManager.getInstance().getPayCachesModel();
                model.setOrderId(params.getOrderId());
                model.setPrice(params.getPrice());
                model.setProductName(params.getProductName());
                model.setExtension(params.getExtension());
                model.setNotifyUrl(params.getNotifyUrl());
                model.setRoleName(params.getRoleName());
                ViewManager.getInstance().setViewType(ViewManager.VIEW_TYPE_PAY);
                ViewManager.getInstance().showPayPage();
            }
        });
    }

    /**
     * The welcome banner of the logged-in user.
     */
    public void showLoginResult() {
        SdkManager.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoginUserModel user = SdkManager.getInstance().getLoginModel();
                if (SdkManager.getInstance().getActivity() == null || TextUtils.isEmpty(user.getSndaId())) {
                    return;
                }
                closeLoginSuccessView();
                String name = TextUtils.isEmpty(user.getAccountName()) ? user.getSndaId() : user.getAccountName();
                LoginSuccessView view = new LoginSuccessView(user.getLoginType(), name, user.getWelcomeBannerStatus());
                view.initView(SdkManager.getInstance().getActivity());
                SdkManager.getInstance().setLoginSuccessView(view);
            }
        });
    }

    public void closeLoginSuccessView() {
        LoginSuccessView view = SdkManager.getInstance().getLoginSuccessView();
        if (view != null) {
            view.closeView();
        }
    }

    /**
     * Anti-addiction takes the screen: every page and loading dialog closes.
     */
    public void closeAllPageForAnti() {
        closeLoginSuccessView();
        DialogManager.getInstance().dismissAllDialog();
    }

    public void showDialogForOtherModule(final String content) {
        SdkManager.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogManager.getInstance().showSupremeDialog(SdkManager.getInstance().getActivity(), content, 1);
            }
        });
    }

    public void disMissDialogForOtherModule() {
        SdkManager.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogManager.getInstance().dismissSupremeDialog();
            }
        });
    }
}
