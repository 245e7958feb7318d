/*
 * Singleton that keeps at most one SupremeToast alive and remembers whether it is showing, which
 * root view hosts it and what text it holds. showToast either updates the text of a visible toast
 * on the same root, or dismisses any older toast and builds a new one whose callback drives the
 * showing flag and content. cancelToast tears the current toast down and clears the flag.
 */
package com.fenletix.supremesdk.manager;

import android.app.Activity;
import android.widget.FrameLayout;

import com.fenletix.supremesdk.listener.ToastCallBack;
import com.fenletix.supremesdk.view.widget.SupremeToast;

public class ToastManager {


    private SupremeToast mToast = null;
    private boolean mToastShowing = false;
    /**
     * Compared by reference in showToast to decide whether the visible toast can be reused.
     */
    private FrameLayout mCurrentRootView;
    private String mContent = "";

    private ToastManager() {
    }

    private static class ToastManagerHolder {
        private static final ToastManager INSTANCE = new ToastManager();
    }

    public static ToastManager getInstance() {
        return ToastManagerHolder.INSTANCE;
    }

    public void showToast(Activity activity,String content) {
        setContent(content);
        // The activity's content container is used as the toast's root, then the overload does the
        // rest.
        FrameLayout rootView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        showToast(rootView, content);
    }

    /**
     * 同一根布局上已有提示显示时只更新内容，否则重新创建提示
     */
    public void showToast(FrameLayout rootView,String content) {
        if(rootView == null)return;

        setContent(content);
        // Reuse needs all three: a visible toast, an existing instance and the identical root
        // view; otherwise a fresh toast is built.
        if (mToastShowing && mToast != null && rootView == mCurrentRootView) {
            mToast.show(content);
            return;
        }

        if (mToast != null) {
            mToast.dismissToast();
            mToast = null;
        }

        // One-element holder lets the anonymous callback know which toast it belongs to, since
        // mToast may later point at a newer one.
        final SupremeToast[] self = new SupremeToast[1];
        mToast = new SupremeToast(rootView, new ToastCallBack() {
            @Override
            public void show() {
                setToastShowing(true);
            }

            @Override
            public void disMiss() {
                // A toast that has already been replaced by a newer one leaves the state alone.
                if (mToast != null && mToast != self[0]) return;
                setToastShowing(false);
                setContent("");
            }
        });
        self[0] = mToast;
        setContent(content);
        mToast.show(content);
        // Recorded only after a new toast is created, so a later call on this root takes the reuse
        // path.
        mCurrentRootView = rootView;
    }

    public boolean isToastShowing() {
        return mToastShowing;
    }

    public void setToastShowing(boolean toastShowing) {
        this.mToastShowing = toastShowing;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    public void cancelToast() {
        if (mToast != null) {
            mToast.dismissToast();
            mToast = null;
        }
        // The flag is reset here directly rather than left to any dismiss callback.
        mToastShowing = false;
    }

    public FrameLayout getCurrentRootView() {
        return mCurrentRootView;
    }

    public SupremeToast getToast() {
        return mToast;
    }

    public void setToast(SupremeToast toast) {
        this.mToast = toast;
    }
}
