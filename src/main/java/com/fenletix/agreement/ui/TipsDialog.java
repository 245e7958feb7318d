package com.fenletix.agreement.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.gs.sdk.utils.ResourceUtils;

/**
 * 拒绝隐私协议后的提示：返回查看协议，或退出
 */
public class TipsDialog extends Dialog {
    private final Activity mActivity;

    public TipsDialog(Activity context) {
        super(context, ResourceUtils.getResourceID(context, "R.style.GSAgreementDialogTheme"));
        this.mActivity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceUtils.getResourceID(mActivity, "R.layout.dialog_agreement_tips"));
        // 返回协议弹窗
        findViewById(ResourceUtils.getResourceID(mActivity, "R.id.btn_tips_back")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // 不同意则退出游戏界面
        findViewById(ResourceUtils.getResourceID(mActivity, "R.id.btn_tips_exit")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mActivity.finish();
            }
        });
    }
}
