package com.fenletix.supremesdk.view.activity;

import android.content.Context;

/**
 * Host of the pay pages (DialogManager).
 */
public class SupremePayDialog extends BaseSupremeDialog {

    public SupremePayDialog(Context context) {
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
