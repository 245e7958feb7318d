/*
 * Full-screen, non-cancelable dialog that hosts one BaseDialogView at a time inside a container
 * from the "supreme_activity_main_layout" layout. In onCreate it sets hardware acceleration,
 * applies the immersive bar setup to the host activity's window before super.onCreate and to the
 * dialog's own window after it, and then inflates the container. showView swaps the hosted view.
 * dismiss clears the acceleration flag and then destroys the last view shown. Every constructor
 * casts its context to Activity, so it must be built with an Activity.
 */
package com.fenletix.supremesdk.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.fenletix.supremesdk.common.Logger;
import com.fenletix.supremesdk.common.ResUtils;

public abstract class BaseSupremeDialog extends Dialog {

  protected BaseDialogView mBaseCurrentView;
  protected Activity mActivity;
  protected FrameLayout mViewRoot;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Subclasses override isOpenHardware to skip forcing hardware acceleration on the dialog
    // window.
    if (isOpenHardware()) {
      Logger.showLogD("需要开硬件加速");
      getWindow().setFlags(
          WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
          WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    } else {
      Logger.showLogD("不需要开硬件加速");
    }
    // requestWindowFeature inside this call must come before setContentView, which is why both bar
    // setups run before the layout is set.
    navigationBarStatusBar(true, mActivity);
    super.onCreate(savedInstanceState);
    navigationBarStatusBar(true, null);
    ResUtils.invokeResource(getContext());
    setContentView(ResUtils.getLayoutId(getContext(), "supreme_activity_main_layout"));
    mViewRoot = findViewById(ResUtils.getId(getContext(), "supreme_all_page_fragment_container"));
    setCancelable(false);
  }

  protected boolean isOpenHardware() {
    return true;
  }

  public BaseSupremeDialog(Context context) {
    super(context);
    // A non-Activity context throws ClassCastException here.
    mActivity = (Activity) context;
  }

  public BaseSupremeDialog(Context context, int themeResId) {
    super(context, themeResId);
    mActivity = (Activity) context;
  }

  protected BaseSupremeDialog(Context context,
      boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
    mActivity = (Activity) context;
  }

  /**
   * 替换容器中的内容为新的view
   */
  public void showView(BaseDialogView newView) {
    mBaseCurrentView = newView;
    // The container holds only the new view afterwards; views it replaces get no onDestroy here,
    // only the current one does in dismiss.
    mViewRoot.removeAllViews();
    mViewRoot.addView(newView.getRootView());
  }

  /**
   * hasChangeScreen always requests no-title on the dialog's own window, even when the flags are
   * applied to the given activity's window.
   */
  public void navigationBarStatusBar(boolean hasChangeScreen, Activity activity) {
    Window window;
    if (activity != null) {
      window = activity.getWindow();
    } else {
      window = getWindow();
    }
    if (hasChangeScreen) {
      requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
    window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      window.setStatusBarColor(Color.TRANSPARENT);
      window.setNavigationBarColor(Color.TRANSPARENT);
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }
    // On API 23 and above, the light-status-bar flag is added so status icons draw dark; both
    // branches otherwise hide the bars in sticky immersive mode.
    window.getDecorView().setSystemUiVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        :
        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    );
    // On API 28 and above, content is allowed to extend into the display cutout on the short
    // edges.
    if (Build.VERSION.SDK_INT >= 28) {
      WindowManager.LayoutParams lp = window.getAttributes();
      lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
      window.setAttributes(lp);
    }
    // -1 is MATCH_PARENT for both width and height.
    window.setLayout(-1, -1);
  }

  @Override
  public void dismiss() {
    Window window = getWindow();
    if (null != window) {
      // setFlags(0, mask) clears only the hardware-acceleration flag; the current view's onDestroy
      // runs after the dialog is dismissed.
      window.setFlags(0,
          WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }
    super.dismiss();
    if (mBaseCurrentView != null) {
      mBaseCurrentView.onDestroy();
    }
  }
}
