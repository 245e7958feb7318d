/*
 * Shows a short text message by adding an inflated layout into a supplied FrameLayout and removing
 * it after a delay that grows with the text length. The callback's show fires on every add. Its
 * disMiss fires when the timer or dismissToast removes a layout that is still attached. A new show
 * cancels the previous timer, so only the latest message schedules a removal.
 */
package com.fenletix.supremesdk.view.widget;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenletix.supremesdk.common.ResUtils;
import com.fenletix.supremesdk.listener.ToastCallBack;

public class SupremeToast {
    private FrameLayout mRootView;
    private TextView mToastTextView;
    private ToastCallBack mToastCallBack;

    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mDismissRunnable;
    private View mParentView;

    public SupremeToast(FrameLayout viewGroup, ToastCallBack toastCallBack) {
        mRootView = viewGroup;
        mToastCallBack = toastCallBack;
        initTextView();
    }

    /**
     * Inflated once, using the root's context; show reuses this same layout and text view every
     * time.
     */
    private void initTextView() {
        if (mToastTextView == null) {
            mParentView = LayoutInflater.from(mRootView.getContext()).inflate(ResUtils.getLayoutId(mRootView.getContext(), "supreme_toast_layout"), null);
            mToastTextView = mParentView.findViewById(ResUtils.getId(mRootView.getContext(), "supreme_toast_content_tv"));
        }
    }

    public void show(String content) {
        // Null or empty text shows nothing and leaves any current toast and its timer as they are.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Takes the layout off the root before adding it again, so a repeated show does not add a
        // view that still has a parent.
        if (mToastTextView.getParent() != null) {
            mRootView.removeView(mParentView);
        }
        mToastTextView.setText(content);
        mRootView.addView(mParentView);
        mToastCallBack.show();

        // Duration by length: under 5 characters 1500 ms, 5 to 11 characters 2500 ms, over 11
        // characters 3500 ms; e.g. an 8-character message stays 2.5 s.
        long duration = 1500;
        if (content.length() >= 5 && content.length() <= 11) {
            duration = 2500;
        } else if (content.length() > 11) {
            duration = 3500;
        }

        if (mDismissRunnable != null) {
            mHandler.removeCallbacks(mDismissRunnable);
        }
        mDismissRunnable = () -> {
            // The attached check stops disMiss from firing for a layout that is no longer on the
            // root.
            if (mParentView != null && mParentView.getParent() != null) {
                mRootView.removeView(mParentView);
                mToastCallBack.disMiss();
            }
        };
        mHandler.postDelayed(mDismissRunnable, duration);
    }

    public void dismissToast() {
        if (mParentView != null && mParentView.getParent() != null) {
            mRootView.removeView(mParentView);
            mToastCallBack.disMiss();
        }
        mHandler.removeCallbacks(mDismissRunnable);
    }


    public View getParentView() {
        return mParentView;
    }

    /**
     * Replaces the view that show adds and that both dismiss paths remove.
     */
    public void setParentView(View parentView) {
        this.mParentView = parentView;
    }
}
