/*
 * Builds a full-screen translucent overlay with a centred spinner and a loading caption, and adds
 * it directly to the current activity's WindowManager. showVideoLoading returns the overlay so the
 * caller can later remove it from that same WindowManager. It returns null and adds nothing when
 * the SDK has no context.
 */
package com.fenletix.advertising.control.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gs.sdk.FENLETIX;

public class AdTimeOutLoading {

    public static View showVideoLoading(){

        Context context = FENLETIX.getInstance().getContext();

        if(context == null) return null;

        // The SDK context must be an Activity here, because any other Context makes this cast
        // throw ClassCastException.
        Activity activity = (Activity) context;

        FrameLayout container = new FrameLayout(context);
        container.setBackgroundColor(0x99000000); // 半透明遮罩
        container.setClickable(true); // 拦截点击事件



        LinearLayout loadingLayout = new LinearLayout(context);
        loadingLayout.setOrientation(LinearLayout.VERTICAL);
        loadingLayout.setGravity(Gravity.CENTER);


        ProgressBar progressBar = new ProgressBar(context);
        loadingLayout.addView(progressBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));


        TextView loadingText = new TextView(context);
        loadingText.setText("广告加载中...");
        loadingText.setTextColor(Color.WHITE);
        loadingText.setTextSize(16);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // Converts 16dp to pixels, so on a display density of 2.0 the gap above the caption is
        // 32px.
        textParams.topMargin = (int) (16 * context.getResources().getDisplayMetrics().density);
        loadingLayout.addView(loadingText, textParams);


        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.gravity = Gravity.CENTER;
        container.addView(loadingLayout, params);


        // The panel window fills its parent. FLAG_NOT_FOCUSABLE leaves key input with the
        // activity, and FLAG_NOT_TOUCH_MODAL lets touches outside the window pass on, while the
        // clickable container consumes every touch that lands on it.
        WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT
        );


        // The activity's WindowManager supplies the parent window for this panel type, and the
        // whole method has to run on the activity's UI thread because it creates views and adds a
        // window.
        WindowManager wm = activity.getWindowManager();
        // 添加遮罩到Activity的window
        wm.addView(container, wmParams);

        return container;
    }
}
