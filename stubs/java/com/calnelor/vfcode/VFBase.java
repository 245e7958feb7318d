// Stand-in for the slider captcha module (not in the first commit): a plain dialog that gives a token and its
// verification ("<token>:ok", what the stand-in server's /authen/v2/captcha checks), or the user's cancel.
package com.calnelor.vfcode;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.calnelor.vfcode.dialog.VFIResultsListener;

import java.util.UUID;

public class VFBase {
    private static final VFBase INSTANCE = new VFBase();
    private AlertDialog mDialog;

    public static VFBase getInstance() {
        return INSTANCE;
    }

    public void showVFBlockDialog(Activity activity, final VFIResultsListener listener) {
        dismissVFBlockDialog();
        final String token = UUID.randomUUID().toString().replace("-", "");
        mDialog = new AlertDialog.Builder(activity)
                .setTitle("安全验证")
                .setMessage("请完成验证")
                .setCancelable(false)
                .setPositiveButton("验证", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onResultsClick(token, token + ":ok");
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialog = null;
                        listener.onUserCancel();
                    }
                })
                .show();
    }

    public void dismissVFBlockDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
