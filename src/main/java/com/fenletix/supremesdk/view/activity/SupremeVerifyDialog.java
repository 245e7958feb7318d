package com.fenletix.supremesdk.view.activity;

import android.content.Context;

/**
 * Host of the verify pages (DialogManager).
 */
public class SupremeVerifyDialog extends BaseSupremeDialog {

    public SupremeVerifyDialog(Context context) {
        super(context);
    }

    /**
     * The pages stay cached (ViewManager); leaving this host frees them for the next one.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (mViewRoot != null) {
            mViewRoot.removeAllViews();
        }
    }
}
