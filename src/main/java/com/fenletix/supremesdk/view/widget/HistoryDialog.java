package com.fenletix.supremesdk.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.fenletix.supremesdk.common.ResUtils;

/**
 * Confirm dialog for deleting a saved account: left button cancels, right button confirms.
 */
public class HistoryDialog extends Dialog {
    private View mLeftButton;
    private View mRightButton;

    public HistoryDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(ResUtils.getLayoutId(getContext(), "supreme_history_delete_dialog_layout"));
        mLeftButton = findViewById(ResUtils.getId(getContext(), "supreme_history_delete_dialog_left_tv"));
        mRightButton = findViewById(ResUtils.getId(getContext(), "supreme_history_delete_dialog_right_tv"));
    }

    /**
     * Valid after show().
     */
    public View getLeftButton() {
        return mLeftButton;
    }

    public View getRightButton() {
        return mRightButton;
    }
}
