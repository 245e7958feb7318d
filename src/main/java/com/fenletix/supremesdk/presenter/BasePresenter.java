package com.fenletix.supremesdk.presenter;

import android.app.Activity;
import android.content.Intent;

import com.fenletix.supremesdk.listener.BaseView;
import com.fenletix.supremesdk.manager.DialogManager;
import com.fenletix.supremesdk.manager.SdkManager;
import com.fenletix.supremesdk.third.SdkWechatManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the page presenters: the view, the activity, the shared request fields and the login /
 * pay results.
 */
public abstract class BasePresenter<V extends BaseView> {
    protected V mView;
    protected Activity mActivity;
    protected Map<String, String> mBaseMap;
    /**
     * Guard against a second login request while one runs.
     */
    public boolean isLogging;
    protected boolean isPay;
    protected IWXAPI mWechatApi;

    public BasePresenter(V view) {
        mView = view;
    }

    public void init(Activity activity) {
        mActivity = activity;
        mBaseMap = new HashMap<>();
        mWechatApi = SdkWechatManager.getInstance().getWechatApi();
    }

    public Activity getActivity() {
        return mActivity;
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    protected void showFastClick() {
        mView.showToast("操作过于频繁，请稍后再试");
    }

    /**
     * 1000: the login pages close and the user goes to the global callback; else the message shows
     * on the page and the failure goes to the global callback.
     */
    protected void loginCallBack(int code, String msg) {
        isLogging = false;
        mView.endLoading();
        if (code == 1000) {
            DialogManager.getInstance().disMissSupremeVerifyDialog();
            DialogManager.getInstance().disMissSupremeLoginDialog();
        } else {
            mView.showToast(msg);
        }
        SdkManager.getInstance().getGlobalCallBack().onResult(code, msg);
    }

    /**
     * 2000 closes the cashier; every result goes to the global callback. Both on the UI thread:
     * the Alipay result comes from a worker thread.
     */
    protected void payCallBack(final int code, String msg) {
        isPay = false;
        SdkManager.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mView.endLoading();
                if (code == 2000) {
                    DialogManager.getInstance().disMissSupremePayDialog();
                }
            }
        });
        SdkManager.getInstance().callBackRunOnUiThread(code, msg);
    }
}
