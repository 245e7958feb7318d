package com.fenletix.supremesdk.view.widget;

import android.app.Activity;

/**
 * The loading dialog of a login in its middle state (a SupremeLoadingDialog).
 */
public class LoadingDialog extends SupremeLoadingDialog {

    public LoadingDialog(Activity activity) {
        super(activity);
    }
}
