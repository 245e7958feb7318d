package com.fenletix.supremesdk.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.fenletix.supremesdk.common.ResUtils;
import com.fenletix.supremesdk.view.activity.SupremeLoginDialog;
import com.fenletix.supremesdk.view.activity.SupremePayDialog;
import com.fenletix.supremesdk.view.activity.SupremeVerifyDialog;
import com.fenletix.supremesdk.view.widget.LoadingDialog;
import com.fenletix.supremesdk.view.widget.SupremeLoadingDialog;

/**
 * The dialogs of the login SDK: the login, pay and verify hosts of the pages, the loading dialog
 * and the privacy reconfirm dialog.
 */
public class DialogManager {
    private SupremeLoginDialog mSupremeLoginDialog;
    private SupremePayDialog mSupremePayDialog;
    private SupremeVerifyDialog mSupremeVerifyDialog;
    private SupremeLoadingDialog mSupremeLoadingDialog;
    private LoadingDialog mLoadingDialog;

    private DialogManager() {
    }

    private static class DialogManagerHolder {
        private static final DialogManager INSTANCE = new DialogManager();
    }

    public static DialogManager getInstance() {
        return DialogManagerHolder.INSTANCE;
    }

    private Activity getActivity() {
        return SdkManager.getInstance().getActivity();
    }

    public LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(getActivity());
    }

    /**
     * Loading dialog over the pages: circleType 2 shows the two-line (account) form, else one line.
     */
    public void showSupremeDialog(Activity activity, String content, int circleType) {
        if (mSupremeLoadingDialog == null || mSupremeLoadingDialog.getActivity() != activity) {
            if (mSupremeLoadingDialog != null && mSupremeLoadingDialog.isShowing()) {
                mSupremeLoadingDialog.dismiss();
            }
            mSupremeLoadingDialog = new SupremeLoadingDialog(activity);
        }
        if (!mSupremeLoadingDialog.isShowing()) {
            mSupremeLoadingDialog.show();
        }
        if (circleType == 2) {
            mSupremeLoadingDialog.showLoginTwoLinesLoading(content);
        } else {
            mSupremeLoadingDialog.showLoginOneLineLoading(content, true);
        }
    }

    public void changeSupremeDialog(String content) {
        if (mSupremeLoadingDialog != null) {
            mSupremeLoadingDialog.changeContent(content);
        }
    }

    public void dismissSupremeDialog() {
        if (mSupremeLoadingDialog != null && mSupremeLoadingDialog.isShowing()) {
            mSupremeLoadingDialog.checkTimeAndDisMiss();
        }
    }

    public SupremeLoadingDialog getSupremeLoadingDialog() {
        return mSupremeLoadingDialog;
    }

    public LoadingDialog getLoadingDialog() {
        return mLoadingDialog;
    }

    public void setLoadingDialog(LoadingDialog loadingDialog) {
        mLoadingDialog = loadingDialog;
    }

    public void showSupremeLoginDialog() {
        if (mSupremeLoginDialog == null) {
            mSupremeLoginDialog = new SupremeLoginDialog(getActivity());
        }
        if (!mSupremeLoginDialog.isShowing()) {
            mSupremeLoginDialog.show();
        }
    }

    public SupremeLoginDialog getSupremeLoginDialog() {
        return mSupremeLoginDialog;
    }

    public void disMissSupremeLoginDialog() {
        if (mSupremeLoginDialog != null) {
            SupremeLoginDialog dialog = mSupremeLoginDialog;
            mSupremeLoginDialog = null;
            dialog.dismiss();
        }
    }

    public void showSupremePayDialog() {
        if (mSupremePayDialog == null) {
            mSupremePayDialog = new SupremePayDialog(getActivity());
        }
        if (!mSupremePayDialog.isShowing()) {
            mSupremePayDialog.show();
        }
    }

    public SupremePayDialog getSupremePayDialog() {
        return mSupremePayDialog;
    }

    public void disMissSupremePayDialog() {
        if (mSupremePayDialog != null) {
            SupremePayDialog dialog = mSupremePayDialog;
            mSupremePayDialog = null;
            dialog.dismiss();
        }
    }

    public void showSupremeVerifyDialog() {
        if (mSupremeVerifyDialog == null) {
            mSupremeVerifyDialog = new SupremeVerifyDialog(getActivity());
        }
        if (!mSupremeVerifyDialog.isShowing()) {
            mSupremeVerifyDialog.show();
        }
    }

    public SupremeVerifyDialog getSupremeVerifyDialog() {
        return mSupremeVerifyDialog;
    }

    public void disMissSupremeVerifyDialog() {
        if (mSupremeVerifyDialog != null) {
            SupremeVerifyDialog dialog = mSupremeVerifyDialog;
            mSupremeVerifyDialog = null;
            dialog.dismiss();
        }
    }

    /**
     * Every page dialog and the loading dialog go (anti-addiction takes the screen).
     */
    public void dismissAllDialog() {
        disMissSupremeLoginDialog();
        disMissSupremePayDialog();
        disMissSupremeVerifyDialog();
        if (mSupremeLoadingDialog != null && mSupremeLoadingDialog.isShowing()) {
            mSupremeLoadingDialog.dismiss();
        }
    }

    /**
     * Privacy reconfirm: the agreements text, "disagree" (close) and "agree" buttons; either button
     * closes the dialog after its listener.
     */
    public void createPrivacyNewDialog(Activity activity, SpannableStringBuilder content,
                                       final View.OnClickListener closeClick,
                                       final View.OnClickListener agreeClick,
                                       DialogInterface.OnDismissListener onDismissListener) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(ResUtils.getLayoutId(activity, "supreme_privacy_reconfirm_dialog_layout"));
        dialog.setCanceledOnTouchOutside(false);
        TextView contentText = dialog.findViewById(ResUtils.getId(activity, "supreme_privacy_reconfirm_content_tv"));
        contentText.setText(content);
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        dialog.findViewById(ResUtils.getId(activity, "supreme_privacy_reconfirm_disagree_tv")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeClick.onClick(v);
                dialog.dismiss();
            }
        });
        dialog.findViewById(ResUtils.getId(activity, "supreme_privacy_reconfirm_agree_tv")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreeClick.onClick(v);
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(onDismissListener);
        dialog.show();
    }
}
