package com.fenletix.supremesdk.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.gs.sdk.FENLETIX;
import com.fenletix.supremesdk.SupremeSdkConfig;
import com.fenletix.supremesdk.common.Logger;
import com.fenletix.supremesdk.listener.SupremeCallBack;
import com.fenletix.supremesdk.model.LoginUserModel;
import com.fenletix.supremesdk.model.SupremeLoginCachesModel;
import com.fenletix.supremesdk.model.SupremePayCachesModel;
import com.fenletix.supremesdk.model.ThirdModel;
import com.fenletix.supremesdk.view.widget.LoginSuccessView;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the login SDK: config, activity, the logged-in user, caches, the global callback and
 * the page switches.
 */
public class SdkManager {
    private SupremeSdkConfig mConfig;
    private Activity mActivity;
    private SupremeCallBack mGlobalCallBack;
    private LoginUserModel mLoginModel;
    private SupremeLoginCachesModel mLoginCachesModel;
    private SupremePayCachesModel mPayCachesModel;
    private final List<ThirdModel> mLoginThirdModels = new ArrayList<>();
    private LoginSuccessView mLoginSuccessView;
    private boolean mLoginOtherPrivacyCheck;
    private boolean mShanYanPrivacyCheck;
    private boolean mOpenPageCheckPrivacy = true;
    private boolean mShowFloatWindowSwitchBt = true;
    /**
     * True while the login page was opened by a switch of account: the close is 1006, a login
     * reports 1005 before its 1000.
     */
    private boolean mSwitchingAccount;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private SdkManager() {
    }

    private static class SdkManagerHolder {
        private static final SdkManager INSTANCE = new SdkManager();
    }

    public static SdkManager getInstance() {
        return SdkManagerHolder.INSTANCE;
    }

    public void init(Context context, SupremeSdkConfig config) {
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
        mConfig = config;
    }

    public SupremeSdkConfig getConfig() {
        if (mConfig == null) {
            mConfig = new SupremeSdkConfig.Builder().build();
        }
        return mConfig;
    }

    /**
     * The game's current activity (the one it gave FENLETIX last), else the one of init.
     */
    public Activity getActivity() {
        Context context = FENLETIX.getInstance().getContext();
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return mActivity;
    }

    public Context getApplication() {
        Activity activity = getActivity();
        return activity == null ? null : activity.getApplicationContext();
    }

    public void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mMainHandler.post(runnable);
        }
    }

    public void setGlobalCallBack(SupremeCallBack callBack) {
        mGlobalCallBack = callBack;
    }

    /**
     * The callback every page reports to; it turns the codes of a switch of account into 1005 and
     * 1006 before they reach the registered callback.
     */
    public SupremeCallBack getGlobalCallBack() {
        return mInnerCallBack;
    }

    private final SupremeCallBack mInnerCallBack = new SupremeCallBack() {
        @Override
        public void onResult(int code, String msg) {
            if (mSwitchingAccount && code == 1002) {
                mSwitchingAccount = false;
                deliver(1006, msg);
                return;
            }
            if (mSwitchingAccount && code == 1000) {
                mSwitchingAccount = false;
                deliver(1005, "");
            }
            deliver(code, msg);
        }
    };

    private void deliver(int code, String msg) {
        if (mGlobalCallBack == null) {
            Logger.showLogD("no callback for " + code + ": " + msg);
            return;
        }
        mGlobalCallBack.onResult(code, msg);
    }

    public void callBackRunOnUiThread(final int code, final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getGlobalCallBack().onResult(code, msg);
            }
        });
    }

    public LoginUserModel getLoginModel() {
        if (mLoginModel == null) {
            mLoginModel = new LoginUserModel();
        }
        return mLoginModel;
    }

    /**
     * Forgets the logged-in user (logout, switch of account).
     */
    public void clearLoginModel() {
        mLoginModel = null;
    }

    public SupremeLoginCachesModel getLoginCachesModel() {
        if (mLoginCachesModel == null) {
            mLoginCachesModel = new SupremeLoginCachesModel();
        }
        return mLoginCachesModel;
    }

    public SupremePayCachesModel getPayCachesModel() {
        if (mPayCachesModel == null) {
            mPayCachesModel = new SupremePayCachesModel();
        }
        return mPayCachesModel;
    }

    public List<ThirdModel> getLoginThirdModels() {
        return mLoginThirdModels;
    }

    public ViewManager getViewManager() {
        return ViewManager.getInstance();
    }

    public boolean isLoginOtherPrivacyCheck() {
        return mLoginOtherPrivacyCheck;
    }

    public void setLoginOtherPrivacyCheck(boolean check) {
        mLoginOtherPrivacyCheck = check;
    }

    public boolean isShanYanPrivacyCheck() {
        return mShanYanPrivacyCheck;
    }

    public void setShanYanPrivacyCheck(boolean check) {
        mShanYanPrivacyCheck = check;
    }

    public boolean isOpenPageCheckPrivacy() {
        return mOpenPageCheckPrivacy;
    }

    public void setOpenPageCheckPrivacy(boolean openPageCheckPrivacy) {
        mOpenPageCheckPrivacy = openPageCheckPrivacy;
    }

    public boolean isShowFloatWindowSwitchBt() {
        return mShowFloatWindowSwitchBt;
    }

    public void setShowFloatWindowSwitchBt(boolean show) {
        mShowFloatWindowSwitchBt = show;
    }

    public LoginSuccessView getLoginSuccessView() {
        return mLoginSuccessView;
    }

    public void setLoginSuccessView(LoginSuccessView loginSuccessView) {
        mLoginSuccessView = loginSuccessView;
    }

    /**
     * Leaves the current account and opens the login page; the page's login reports 1005 then
     * 1000, its close 1006.
     */
    public void switchAccount() {
        if (mLoginSuccessView != null) {
            mLoginSuccessView.closeView();
        }
        clearLoginModel();
        mSwitchingAccount = true;
        getViewManager().setLogoutCall(true);
        showLoginPage();
    }

    /**
     * Opens the first login page of the config (the saved accounts after a logout); each login
     * starts a new page stack.
     */
    public void showLoginPage() {
        getViewManager().getViewNames().clear();
        getViewManager().setViewType(ViewManager.VIEW_TYPE_LOGIN);
        String className = getViewManager().getViewClassName();
        if (ViewManager.HISTORY_CLASS_NAME.equals(className)
                && SdkActionDelegate.getAutoHistoryModel(getActivity()) == null) {
            className = ViewManager.ACCOUNT_CLASS_NAME;
        }
        getViewManager().showLoginPage(className, new java.util.HashMap<String, String>());
    }

    /**
     * A login the host refused after the channel's success: its message on the game's screen
     * (a cancel shows nothing).
     */
    public void showLoginFailed(int code, String msg) {
        if (code == 111 || TextUtils.isEmpty(msg) || getActivity() == null) {
            return;
        }
        if (DialogManager.getInstance().getSupremeLoginDialog() != null
                && DialogManager.getInstance().getSupremeLoginDialog().isShowing()) {
            return;
        }
        showToast(getActivity(), msg);
    }

    public void showToast(Activity activity, String msg) {
        ToastManager.getInstance().showToast(activity, msg);
    }

    public void sendAccountEvent(String eventName, String status, String resp) {
        ActionEventManager.sendAccountEvent(eventName, status, resp);
    }
}
