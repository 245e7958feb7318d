/*
 * Shows a welcome banner over an Activity: initView inflates a layout into the window's content
 * frame, fills its icon, name text and switch-account link, slides the inner successView down from
 * the top, and may schedule an automatic dismissal. The banner leaves through
 * dismissViewWithAnimate, started by an upward swipe, the timer or closeView, and its end calls
 * disMiss to remove parentView and clear the reference held by SdkManager. rootView, parentView
 * and successView are set only in initView, so it must run before closeView or disMiss.
 */
package com.fenletix.supremesdk.view.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenletix.supremesdk.common.ResUtils;
import com.fenletix.supremesdk.common.Utils;
import com.fenletix.supremesdk.manager.SdkManager;
import com.fenletix.supremesdk.model.ThirdModel;
import com.fenletix.supremesdk.skin.SkinResUtils;

import java.util.List;

public class LoginSuccessView {

    /**
     * Value 1 or -1 schedules the automatic dismissal; value 3 leaves the banner without its swipe
     * listener.
     */
    private int mWelcomeBannerStatus;

    /**
     * Milliseconds before the automatic slide-out starts; the slide-out itself takes another 800
     * ms.
     */
    private static final long DELAY_TIME = 2000;

    private ViewGroup rootView;

    private View successView;
    private View parentView;

    /**
     * Chooses the icon in initImage and whether initContent masks mName as a phone number.
     */
    private int mType;
    private String mName;

    public LoginSuccessView(int type, String name, int welcomeBannerStatus) {
        mType = type;
        mName = name;
        mWelcomeBannerStatus = welcomeBannerStatus;
    }

    public void initView(Activity activity) {
        ResUtils.invokeResource(activity);
        rootView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (mName.length() <= 6) {
            parentView = LayoutInflater.from(activity).inflate(ResUtils.getLayoutId(activity,"supreme_login_success_small_layout"), rootView, false);
        } else {
            parentView = LayoutInflater.from(activity).inflate(ResUtils.getLayoutId(activity,"supreme_login_success_layout"), rootView, false);
        }

        successView = parentView.findViewById(ResUtils.getId(activity,"supreme_login_success_parent"));
        // The cast requires a non-null skin drawable to be a NinePatchDrawable; when it is null
        // the layout's own border background stays.
        NinePatchDrawable drawableExtra = (NinePatchDrawable)SkinResUtils.getSkinDrawable(activity,"supreme_skin_bg_welcome_banner_border_img");
        if(drawableExtra!=null){
            TextView borderImageView = parentView.findViewById(ResUtils.getId(activity,"supreme_login_success_border_image"));
            borderImageView.setBackground(drawableExtra);
        }

        // The banner is not measured yet, so getHeight() is 0 here and this only shifts it up 24
        // px; showViewWithAnimate reads the height again on each frame.
        successView.setTranslationY(-(successView.getHeight()+24));
        initParentViewListener(rootView, parentView);
        initImage(parentView, activity);
        initContent(parentView, activity);
        initChangeView(rootView, parentView, activity);
        rootView.addView(parentView);
        showViewWithAnimate(successView);


        if (mWelcomeBannerStatus == 1 || mWelcomeBannerStatus == -1) {
            dismissViewDelayThreeMills(rootView, parentView);
        }
    }

    private void initParentViewListener(ViewGroup rootView, View parentView) {
        if (mWelcomeBannerStatus == 3) {
            return;
        }

        // Only the DOWN position and the last MOVE position are compared: down at y=100 and last
        // move at y=60 give -40, an upward move over 30 px, so release dismisses; a 20 px move
        // does not.
        parentView.setOnTouchListener(new View.OnTouchListener() {
            private float mPosY;
            private float mCurPosY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        // 上滑超过30像素时收起
                        if ((mCurPosY - mPosY) < 0 && (Math.abs(mCurPosY - mPosY) > 30)) {
                            dismissViewWithAnimate(rootView, successView);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mCurPosY = event.getY();
                        break;
                    case MotionEvent.ACTION_DOWN:
                        mPosY = event.getY();
                        mCurPosY = mPosY;
                        break;
                }
                // Returning true claims the gesture, which is needed to receive MOVE and UP after
                // DOWN; touches on the banner therefore stop here.
                return true;
            }
        });

        parentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return false;
            }
        });
    }

    private void initImage(View parentView, Activity activity) {
        ImageView imageView = parentView.findViewById(ResUtils.getId(activity,"login_success_icon_image"));
        Drawable logoDrawable = null;
        if (1 == mType || 5 == mType) {
            logoDrawable = SkinResUtils.getSkinDrawable(activity, "supreme_skin_ic_account_info_phone_img");
        } else if (2 == mType || 0 == mType) {
            logoDrawable = SkinResUtils.getSkinDrawable(activity, "supreme_skin_ic_account_info_pwd_img");
        } else if (3 == mType) {
            logoDrawable = SkinResUtils.getSkinDrawable(activity, "supreme_skin_ic_account_info_qq_img");
        } else if (4 == mType) {
            logoDrawable = SkinResUtils.getSkinDrawable(activity, "supreme_skin_ic_account_info_wechat_img");
        } else if (7 == mType) {
            logoDrawable = SkinResUtils.getSkinDrawable(activity, "supreme_skin_ic_account_info_douyin_img");
        } else if (6 == mType) {
            logoDrawable = SkinResUtils.getSkinDrawable(activity, "supreme_skin_ic_account_info_tap_img");
        } else {
            // Other codes are matched against the third-party login models; there is no break, so
            // the last match wins, and with no match the icon keeps its layout background.
            List<ThirdModel> module = SdkManager.getInstance().getViewManager().getThirdSortModel();
            for(ThirdModel thirdModel : module){
                if(mType == thirdModel.getLoginTypeInt()){
                    logoDrawable = SkinResUtils.getSkinDrawable(activity, thirdModel.getThirdViewResId());
                }
            }
        }
        if (logoDrawable != null) {
            imageView.setBackground(logoDrawable);
        }
    }

    private void initContent(View parentView, Activity activity) {
        TextView textView = parentView.findViewById(ResUtils.getId(activity,"login_success_content_text"));
        if (1 == mType || 5 == mType) {
            // Keeps the first 3 and the chars at positions 7 to 10 of an 11-char number:
            // 13812345678 becomes 138****5678. mName needs at least 11 chars or substring throws.
            String phone = mName.substring(0, 3) + "****" + mName.substring(7, 11);
            textView.setText(phone);

        } else {
            // Names weighing more than 12 are cut and given an ellipsis; five CJK chars weigh 10
            // and stay whole.
            int len = getChineseLength(mName);
            if (len > 12) {
                mName = substringByChineseLength(mName, 0, 12) + "...";
            }
            textView.setText(mName);
        }

    }

    private void initChangeView(ViewGroup rootView, View parentView, Activity activity) {
        TextView changeTextView = parentView.findViewById(ResUtils.getId(activity,"login_success_change_account_text"));
        if (!SdkManager.getInstance().isShowFloatWindowSwitchBt()) {
            changeTextView.setVisibility(View.GONE);
        }
        // The padding is in pixels.
        increaseClickableArea(changeTextView, 20);
        changeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The account switch is requested first, then the banner is removed at once
                // without animation.
                SdkManager.getInstance().switchAccount();
                disMiss();
            }
        });
    }

    private void increaseClickableArea(View view, final int padding) {
        final View parent = (View) view.getParent();
        // Posting defers reading the hit rect until after layout, when the view has real bounds; a
        // hit rect (100,50,200,80) grows to (80,30,220,100). A parent holds one TouchDelegate, so
        // this replaces any earlier one.
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                view.getHitRect(rect);
                rect.top -= padding;
                rect.bottom += padding;
                rect.left -= padding;
                rect.right += padding;
                parent.setTouchDelegate(new TouchDelegate(rect, view));
            }
        });
    }

    private void dismissViewDelayThreeMills(ViewGroup rootView, View parentView) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissViewWithAnimate(rootView, successView);
            }
        }, DELAY_TIME);
    }

    public void disMiss() {
        // Runs both from the switch-account click and at the end of every slide-out.
        rootView.removeView(parentView);
        SdkManager.getInstance().setLoginSuccessView(null);
    }

    private void dismissViewWithAnimate(ViewGroup rootView, View parentView) {
        if (parentView != null && rootView != null) {
            // Starts from the current offset, for instance the 24 dp resting position, and moves
            // to -400 px; disMiss runs only when the animation ends.
            float startY = parentView.getTranslationY();
            float endY = -400;

            ObjectAnimator moveUp = ObjectAnimator.ofFloat(parentView, "translationY", startY, endY);
            moveUp.setDuration(800);
            moveUp.setInterpolator(new DecelerateInterpolator());

            moveUp.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    disMiss();
                }
            });

            moveUp.start();

        }
    }

    // 从顶部滑入并淡入，停在距顶部24dp处
    private void showViewWithAnimate(final View view) {
        view.setVisibility(View.VISIBLE);

        // Each frame recomputes startY, so once layout gives the banner a height the slide begins
        // fully above its resting place.
        view.setTranslationY(-view.getHeight());

        ValueAnimator slideDownAnimator = ValueAnimator.ofFloat(0f, 1f);
        slideDownAnimator.setDuration(400);
        slideDownAnimator.setInterpolator(new DecelerateInterpolator());

        slideDownAnimator.addUpdateListener(animation -> {
            float progress = (float) animation.getAnimatedValue();
            float startY = -view.getHeight();
            float endY = Utils.dp2px(view.getContext(),24);
            // Linear blend of the offset: height 200, endY 72 and progress 0.5 give -64; alpha
            // follows the same progress from 0 to 1.
            float currentY = startY + (endY - startY) * progress;
            view.setTranslationY(currentY);

            view.setAlpha(progress);
        });

        slideDownAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Pins the exact resting offset and full opacity after the last frame.
                view.setTranslationY(Utils.dp2px(view.getContext(),24));
                view.setAlpha(1.0f);
            }
        });

        slideDownAnimator.start();
    }

    public void closeView(){
        if(rootView != null && parentView != null){
            Handler handler = new Handler(Looper.getMainLooper());
            // Posting to the main looper lets callers on any thread start the slide-out, which
            // then runs on the UI thread; unlike the swipe and timer, this slides parentView
            // instead of successView.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    dismissViewWithAnimate(rootView, parentView);
                }
            });
        }
    }

    // 汉字计2，其余字符计1
    private int getChineseLength(String str) {
        int count = 0;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            // Chars in U+4E00 to U+9FA5 count 2 and all others 1, so "张三ab" weighs 6.
            if ((Character.isLetter(c) && c <= 'z' && c >= 'A') || !Character.valueOf(c).toString().matches("[\\u4e00-\\u9fa5]")) {
                count++;
            }else{
                count +=2;
            }
        }
        return count;
    }

    /**
     * Keeps chars from start until the running weight first reaches length, so the cut can exceed
     * it by one: eleven Latin letters then a CJK char weigh 13 and all 12 chars are kept.
     * initContent calls it only when the total weight exceeds 12, so the loop always breaks and
     * realLength is set.
     */
    private String substringByChineseLength(String str, int start, int length) {
        int realCount = 0;
        int realLength = 0;
        for (int i = start; i < str.length(); i++) {
            char c = str.charAt(i);
            if ((Character.isLetter(c) && c <= 'z' && c >= 'A') || !Character.valueOf(c).toString().matches("[\\u4e00-\\u9fa5]")) {
                realCount++;
            }else{
                realCount +=2;
            }
            if (realCount >= length) {
                realLength = i + 1;
                break;
            }
        }
        return str.substring(start, realLength);
    }
}
