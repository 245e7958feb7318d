/*
 * Shows a full-screen loading dialog with a spinning icon and a status text, drawn over either a
 * translucent dark mask or a transparent one. onCreate sets up the window and finds the container
 * that the show methods fill, so those methods need the dialog to have been created first. Each
 * show call replaces the previous content, restarts the icon animator and records a show time.
 * changeContent swaps the text. checkTimeAndDisMiss keeps the dialog open for at least 500 ms
 * after the last show or content change, then calls dismiss, which also stops the animator.
 */
package com.fenletix.supremesdk.view.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenletix.supremesdk.common.ResUtils;
import com.fenletix.supremesdk.manager.SdkManager;
import com.fenletix.supremesdk.skin.SkinResUtils;

public class SupremeLoadingDialog extends Dialog {
    private static final int MSG_UPDATE_DOT = 1;
    private static final int DELAY_MILLIS = 1000;
    private TextView mLoadingTextView;

    private Activity mActivity;
    private ValueAnimator mRotationAnimator;

    private String mLoadingContent;
    private LayoutInflater mLayoutInflater;

    private FrameLayout mViewRoot;

    /**
     * Time of the last show or content change; checkTimeAndDisMiss measures its 500 ms minimum
     * from this.
     */
    private long mShowTime;
    private int dotCount = 0;
    /**
     * On each MSG_UPDATE_DOT, the handler appends 0 to 3 dots to mLoadingContent in turn (dotCount
     * 0→1→2→3→0) and reposts itself after DELAY_MILLIS. The cycle only runs while a text view is
     * set; with none, it stops reposting.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_UPDATE_DOT) {
                if (mLoadingTextView != null) {
                    dotCount = (dotCount + 1) % 4;
                    StringBuilder sb = new StringBuilder(mLoadingContent);
                    for (int i = 0; i < dotCount; i++) {
                        sb.append(".");
                    }
                    mLoadingTextView.setText(sb.toString());
                    sendEmptyMessageDelayed(MSG_UPDATE_DOT, DELAY_MILLIS);
                }
            }
        }
    };

    public SupremeLoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The context must be an Activity, or this cast throws. The dialog starts out unable to be
        // cancelled by the back key or an outside touch.
        mActivity = (Activity) context;
        mLayoutInflater = LayoutInflater.from(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public SupremeLoadingDialog(Context context) {
        this(context, ResUtils.getStyleId(context, "sdk_dialog_activity"));
    }


    /**
     * Falls back to the SDK manager's current activity when none was stored, and caches it for
     * later calls.
     */
    public Activity getActivity() {
        if (mActivity == null) {
            mActivity = SdkManager.getInstance().getActivity();
        }
        return mActivity;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content is set, so this has to run before
        // setContentView.
        changeDialogContextFullScreenStatus();
        ResUtils.invokeResource(getContext());
        setContentView(getLayout());

        mViewRoot = findViewById(ResUtils.getId(getContext(), "supreme_loading_dialog_container"));
        // The default mask is translucent black behind the loading content; the show methods may
        // later change it.
        mViewRoot.setBackgroundColor(Color.parseColor("#66000000"));
    }

    private int getLayout() {
        int layoutId = ResUtils.getLayoutId(getContext(), "supreme_loading_dialog_main_layout");
        return layoutId;
    }

    /**
     * Needs onCreate to have run, on first show or create, since mViewRoot is assigned there. A
     * non-null mLoadingTextView means content was added earlier, so the container is cleared and
     * holds only one layout at a time.
     */
    public void showLoginOneLineLoading(String content, boolean showMask) {
        mShowTime = System.currentTimeMillis();
        if (mLoadingTextView != null) {
            mViewRoot.removeAllViews();
        }
        View layout = mLayoutInflater.inflate(ResUtils.getLayoutId(getContext(), "supreme_dialog_loading_one_line_layout"), null);
        GradientBorderLinearLayout loginDialogOneLineRl = layout.findViewById(ResUtils.getId(getContext(), "supreme_login_dialog_one_line_rl"));
        ImageView loginDialogOneLineLeftIv = layout.findViewById(ResUtils.getId(getContext(), "supreme_login_dialog_one_line_left_iv"));
        TextView loginDialogOneLineContentTv = layout.findViewById(ResUtils.getId(getContext(), "supreme_login_dialog_one_line_content_tv"));
        loginDialogOneLineContentTv.setText(content);
        mLoadingContent = content;
        mLoadingTextView = loginDialogOneLineContentTv;
        mViewRoot.addView(layout);
        // 开始图标连续旋转动画
        startContinuousRotateAnimation(loginDialogOneLineLeftIv);
        // Without a mask, the background turns fully transparent and the dialog becomes
        // cancelable. With showMask true, nothing here touches the background or the cancel flags,
        // so they keep whatever state earlier calls left.
        if (!showMask) {
            mViewRoot.setBackgroundColor(Color.parseColor("#00ffffff"));
            setCancelable(true);
            setCanceledOnTouchOutside(true);
        }
    }

    public void showLoadingOneLineWithoutMask(String content) {
        showLoginOneLineLoading(content, false);
    }

    /**
     * Acts only after a layout has been shown. It updates that layout's text and restores the dark
     * mask and the non-cancelable state.
     */
    public void showLoadingThirdLoginSupremeLoginState(String content) {
        if (mLoadingTextView != null) {
            mLoadingTextView.setText(content);
            mViewRoot.setBackgroundColor(Color.parseColor("#66000000"));
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }
    }

    private void startContinuousRotateAnimation(ImageView imageView) {
        // Cancelling the old animator stops it from rotating a replaced icon alongside the new
        // one.
        if (mRotationAnimator != null) {
            mRotationAnimator.cancel();
        }
        // 创建旋转动画
        mRotationAnimator = ValueAnimator.ofFloat(0f, 3600f);
        mRotationAnimator.setDuration(5000); // 动画时长，单位毫秒
        mRotationAnimator.setRepeatCount(ValueAnimator.INFINITE); // 无限循环
        mRotationAnimator.setInterpolator(new LinearInterpolator()); // 线性插值器，保证匀速旋转
        mRotationAnimator.addUpdateListener(animation -> {
            float angle = (float) animation.getAnimatedValue();
            imageView.setRotation(angle);
        });
        // 开始动画
        mRotationAnimator.start();
    }


    public void showLoginTwoLinesLoading(String content) {
        mShowTime = System.currentTimeMillis();
        if (mLoadingTextView != null) {
            mViewRoot.removeAllViews();
        }
        View layout = mLayoutInflater.inflate(ResUtils.getLayoutId(getContext(), "supreme_dialog_loading_two_line_layout"), null);
        TextView loginDialogTwoLineOneIv = layout.findViewById(ResUtils.getId(getContext(), "supreme_login_dialog_two_line_content_tv"));
        TextView loginDialogTwoLineTextIv = layout.findViewById(ResUtils.getId(getContext(), "supreme_login_dialog_two_line_title_tv"));
        ImageView loginDialogTwoLineLeftIv = layout.findViewById(ResUtils.getId(getContext(), "supreme_login_dialog_two_line_left_iv"));
        // Fixed label prefix; the content follows it and is the only part given the skin color.
        String customStr = "账号:";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(customStr);
        spannableStringBuilder.append(content);
        int color = SkinResUtils.getSkinColor(mActivity, "supreme_skin_primary_color");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        // The span covers only the content: e.g. a 3-character prefix plus content "abc" gives
        // length 6, so the span runs from 3 to 6.
        spannableStringBuilder.setSpan(foregroundColorSpan, spannableStringBuilder.length() - content.length(), spannableStringBuilder.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        loginDialogTwoLineTextIv.setText(spannableStringBuilder);
        loginDialogTwoLineOneIv.setText("正在登录...");
        mLoadingContent = content;
        // The status line, not the account line, becomes the text that changeContent and the dot
        // handler update.
        mLoadingTextView = loginDialogTwoLineOneIv;

        mViewRoot.addView(layout);
        startContinuousRotateAnimation(loginDialogTwoLineLeftIv);
    }

    public void changeContent(String str) {
        // Resetting the show time restarts the 500 ms minimum for the new text.
        mShowTime = System.currentTimeMillis();
        if (mLoadingTextView != null) {
            mLoadingTextView.setText(str);
        }
    }

    public void checkTimeAndDisMiss() {
        long currentTimeMillis = System.currentTimeMillis();
        // Example: shown at 1000 and dismissed at 1200 means 200 ms have passed, so dismiss is
        // posted after 500 + 1000 − 1200 = 300 ms, landing at 1500.
        if (currentTimeMillis - mShowTime < 500) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 500 + mShowTime - currentTimeMillis);
        } else {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Stops the infinitely repeating rotation so it does not keep running after the dialog is
        // gone.
        if (mRotationAnimator != null) {
            mRotationAnimator.cancel();
        }
    }

    /**
     * Makes the dialog window cover the whole screen. It removes the title, sets the fullscreen
     * flag, makes the status bar transparent from Lollipop, and hides the status and navigation
     * bars with immersive sticky flags (plus light status bar icons from M). From P it draws into
     * the display cutout, and it sizes the window to match the parent (-1) in both directions.
     */
    private void changeDialogContextFullScreenStatus() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        getWindow().getDecorView().setSystemUiVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(layoutParams);
        }
        getWindow().setLayout(-1, -1);
    }

}
