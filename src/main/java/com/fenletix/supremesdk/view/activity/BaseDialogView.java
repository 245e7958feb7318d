/*
 * Base class for the SDK's login dialog pages. init(root) has the subclass create its presenter,
 * optionally initializes that presenter with the SDK's activity, stores the root view, and then
 * lets the subclass bind its child views. Pages move to other login pages by passing class-name
 * constants to the ViewManager singleton, or through mListener for the history page. Helpers
 * restyle input boxes with skinned gradient borders based on focus and content, swap drawable
 * backgrounds by name, and widen touch targets. onDestroy reverses init: it destroys the presenter
 * under the same initPresenter() check and cancels any held toast.
 */
package com.fenletix.supremesdk.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.fenletix.supremesdk.common.ResUtils;
import com.fenletix.supremesdk.listener.BaseView;
import com.fenletix.supremesdk.listener.ViewChangeListener;
import com.fenletix.supremesdk.manager.ActionEventManager;
import com.fenletix.supremesdk.manager.DialogManager;
import com.fenletix.supremesdk.manager.SdkManager;
import com.fenletix.supremesdk.manager.ToastManager;
import com.fenletix.supremesdk.manager.ViewManager;
import com.fenletix.supremesdk.presenter.BasePresenter;
import com.fenletix.supremesdk.skin.SkinGradientDrawableModel;
import com.fenletix.supremesdk.skin.SkinResUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * V is the page's view interface and P is a presenter typed to that view. The subclass must supply
 * P through createPresenter().
 */
public abstract class BaseDialogView<V extends BaseView, P extends BasePresenter<V>> implements BaseView {
    protected ViewGroup mRootView;
    protected P mPresenter;
    protected ViewChangeListener mListener;
    /**
     * Starts true. In this class it is only read and written through its accessors.
     */
    private boolean isShowBackImage = true;

    @Override
    public void showToast(String message) {
        // The toast is placed in the root view's parent, so init must already have run and the
        // root must sit directly inside a FrameLayout. Otherwise the call fails with a null
        // pointer or a failed cast.
        ToastManager.getInstance().showToast((FrameLayout) mRootView.getParent(), message);
    }

    /**
     * Empty hook, so a subclass only overrides the loading callbacks it needs.
     */
    @Override
    public void startLoading() {
    }

    @Override
    public void endLoading() {

    }

    /**
     * Every presenter and skin call here uses the activity held by SdkManager, not the context of
     * the root view.
     */
    public Activity getActivity() {
        return SdkManager.getInstance().getActivity();
    }

    /**
     * Must assign mPresenter. init calls it first, before anything touches the presenter.
     */
    abstract void createPresenter();

    /**
     * A subclass returns false to skip both mPresenter.init and mPresenter.onDestroy. init and
     * onDestroy each check it, so it should return the same value both times.
     */
    protected boolean initPresenter() {
        return true;
    }
    /**
     * Runs last in init, so mRootView and any presenter are already set up.
     */
    abstract void initChildView(View root);

    /**
     * Hook that runs after mRootView is assigned but before the child views are bound.
     */
    protected void initNPresenter() {
    }

    /**
     * The order matters. If initPresenter() is true but createPresenter left mPresenter null, the
     * next line throws.
     */
    public void init(View root) {
        createPresenter();
        if (initPresenter()) {
            mPresenter.init(getActivity());
        }
        // The presenter is initialized before this assignment, so getRootView() still returns the
        // old value during mPresenter.init.
        mRootView = (ViewGroup) root;
        initNPresenter();
        initChildView(root);
    }

    public ViewGroup getRootView() {
        return mRootView;
    }

    /**
     * Empty hooks for passing data to the page and for opening it, with or without clearing its
     * data. Subclasses override them.
     */
    public void sendData(Map<String, String> data) {
    }

    public void openViewNoClearData() {
    }

    public void openView() {
    }

    public ViewChangeListener getListener() {
        return mListener;
    }

    public void setListener(ViewChangeListener mListener) {
        this.mListener = mListener;
    }

    public boolean isShowBackImage() {
        return isShowBackImage;
    }

    public void setShowBackImage(boolean showBackImage) {
        isShowBackImage = showBackImage;
    }

    @Override
    public void startLoadingWitchContent(String content, int circleType) {
        // Shows the SDK's loading dialog on the current activity. changeLoadingWithContent later
        // replaces that dialog's text.
        DialogManager.getInstance().showSupremeDialog(getActivity(), content, circleType);
    }

    @Override
    public void changeLoadingWithContent(String content) {
        DialogManager.getInstance().changeSupremeDialog(content);
    }

    @Override
    public void backPress() {
        ViewManager viewManager = ViewManager.getInstance();
        // Passes the runtime subclass's canonical name, so ViewManager receives the concrete
        // page's name, not BaseDialogView.
        viewManager.backPressLoginPage(this.getClass().getCanonicalName());
    }

    protected void showAccountPage() {
        ViewManager viewManager = ViewManager.getInstance();
        // Each page switch here passes a fresh, empty map as the page data.
        viewManager.showLoginPage(viewManager.ACCOUNT_CLASS_NAME, new HashMap<String, String>());
    }

    protected void showPhoneCodePage() {
        ViewManager viewManager = ViewManager.getInstance();
        viewManager.showLoginPage(viewManager.PHONE_CODE_CLASS_NAME, new HashMap<String, String>());
    }

    protected void showSmsCodePage() {
        ViewManager viewManager = ViewManager.getInstance();
        viewManager.showLoginPage(viewManager.SMS_CODE_CLASS_NAME, new HashMap<String, String>());
    }

    protected void showRegisterPage() {
        ViewManager viewManager = ViewManager.getInstance();
        viewManager.showLoginPage(viewManager.REGISTER_CLASS_NAME, new HashMap<String, String>());
    }

    protected void showHistoryPage() {
        // Unlike the other page switches, this one goes through mListener with a false flag.
        // setListener must have been called first, or this throws a NullPointerException.
        mListener.goToNextPage(ViewManager.HISTORY_CLASS_NAME,false, new HashMap<String, String>());
    }

    protected void showShanYanPage() {
        ViewManager viewManager = ViewManager.getInstance();
        viewManager.showLoginPage(viewManager.SHAN_YAN_CLASS_NAME, new HashMap<String, String>());
    }

    protected void showMoreLoginPage() {
        // Records the "extra login" click event before switching pages.
        ActionEventManager.sendAccountEvent("event_login_extra_click", "0", ActionEventManager.getEventRespData());
        ViewManager viewManager = ViewManager.getInstance();
        viewManager.showLoginPage(viewManager.MORE_LOGIN_CLASS_NAME, new HashMap<String, String>());
    }

    protected void showMoreLoginPageWithData(HashMap<String, String> params) {
        // Same as showMoreLoginPage, but forwards the caller's params instead of an empty map.
        ActionEventManager.sendAccountEvent("event_login_extra_click", "0", ActionEventManager.getEventRespData());
        ViewManager viewManager = ViewManager.getInstance();
        viewManager.showLoginPage(viewManager.MORE_LOGIN_CLASS_NAME, params);
    }

    public abstract int getLayoutId();

    /**
     * Skips presenter teardown when initPresenter() is false, matching init.
     */
    public void onDestroy() {
        if (initPresenter()) {
            mPresenter.onDestroy();
        }
        if (currentToast != null) {
            currentToast.cancel();
        }
    }

    /** {@link Activity#onActivityResult(int, int, Intent)} */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    /**
     * 确认输入框焦点是否触发，以及改变样式
     */
    protected void checkEditFocusStateAndChangeBg(EditText editText, final View changeView) {
        // Replaces any focus listener already set on editText. Each branch clears the old
        // background, then builds a model with corner 10 and the normal input fill.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus always gives the highlight border, whatever the text.
                if (hasFocus) { // 获取焦点
                    // 高亮描边
                    changeView.setBackground(null);
                    SkinGradientDrawableModel model = new SkinGradientDrawableModel();
                    model.setCorner(10);
                    model.setStartColor("supreme_skin_input_border_highlight_start_color");
                    model.setEndColor("supreme_skin_input_border_highlight_end_color");
                    model.setBackground("supreme_skin_input_bg_normal_color");
                    Drawable drawable = SkinResUtils.getSkinDrawableFromColor(getActivity(), model, changeView);
                    changeView.setBackground(drawable);
                } else { // 失去焦点
                    // On losing focus, any text keeps the normal border and empty text gets the
                    // error border. Whitespace counts as text, so " " gets the normal border.
                    if (!editText.getText().toString().isEmpty()) { // 输入文字
                        // 普通描边
                        changeView.setBackground(null);
                        SkinGradientDrawableModel model = new SkinGradientDrawableModel();
                        model.setCorner(10);
                        model.setStartColor("supreme_skin_input_border_normal_start_color");
                        model.setEndColor("supreme_skin_input_border_normal_end_color");
                        model.setBackground("supreme_skin_input_bg_normal_color");
                        Drawable drawable = SkinResUtils.getSkinDrawableFromColor(getActivity(), model, changeView);
                        changeView.setBackground(drawable);
                    } else { // 没有输入文字，错误描边
                        changeView.setBackground(null);
                        SkinGradientDrawableModel model = new SkinGradientDrawableModel();
                        model.setCorner(10);
                        model.setStartColor("supreme_skin_input_border_error_start_color");
                        model.setEndColor("supreme_skin_input_border_error_end_color");
                        model.setBackground("supreme_skin_input_bg_normal_color");
                        Drawable drawable = SkinResUtils.getSkinDrawableFromColor(getActivity(), model, changeView);
                        changeView.setBackground(drawable);
                    }
                }
            }
        });
    }

    /**
     * This overload sets no corner, unlike the other two. The non-error case uses the highlight
     * colours, not the normal ones.
     */
    protected void changeEditBackground(View changeView, boolean isError) {
        changeView.setBackground(null);
        SkinGradientDrawableModel model = new SkinGradientDrawableModel();
        if (isError) {
            model.setStartColor("supreme_skin_input_border_error_start_color");
            model.setEndColor("supreme_skin_input_border_error_end_color");
        } else {
            model.setStartColor("supreme_skin_input_border_highlight_start_color");
            model.setEndColor("supreme_skin_input_border_highlight_end_color");
        }
        model.setBackground("supreme_skin_input_bg_normal_color");
        Drawable drawable = SkinResUtils.getSkinDrawableFromColor(getActivity(), model, changeView);
        changeView.setBackground(drawable);
    }

    /**
     * The drawable is built from the given width and height instead of from the view. Losing focus
     * gives the normal border here, never the error one.
     */
    protected void changeEditBackground(View changeView, int width, int height, boolean isFocus) {
        changeView.setBackground(null);
        SkinGradientDrawableModel model = new SkinGradientDrawableModel();
        model.setCorner(10);
        if (isFocus) {
            model.setStartColor("supreme_skin_input_border_highlight_start_color");
            model.setEndColor("supreme_skin_input_border_highlight_end_color");
            model.setBackground("supreme_skin_input_bg_normal_color");
        } else {
            model.setStartColor("supreme_skin_input_border_normal_start_color");
            model.setEndColor("supreme_skin_input_border_normal_end_color");
            model.setBackground("supreme_skin_input_bg_normal_color");
        }
        Drawable drawable = SkinResUtils.getSkinDrawableFromColor(getActivity(), model, width, height);
        changeView.setBackground(drawable);
    }

    /**
     * Cancelled in onDestroy when it is not null.
     */
    private Toast currentToast = null;
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Clears currentToast when run.
     */
    private final Runnable resetToastRunnable = new Runnable() {
        @Override
        public void run() {
            currentToast = null;
        }
    };

    public void changeViewBackground(View changeView, String backgroundImg) {
        // Converts the drawable name to a resource id with ResUtils, then loads it. The background
        // changes only when a drawable is returned.
        Drawable dra = ContextCompat.getDrawable(getActivity(), ResUtils.getDrawableId(getActivity(), backgroundImg));
        if (dra != null) {
            changeView.setBackground(null);
            changeView.setBackground(dra);
        }
    }
    /**
     * 通过 getHitRect(rect) 获取当前view的上下左右边界，
     * 再在原来view的基础上向四周各扩大 extraPadding 像素作为可点击范围，
     * 然后通过 setTouchDelegate() 设置给父view
     */
    protected void increaseClickableArea(final View view, final int extraPadding) {
        // The parent must be a View, or this cast fails. Posting to the parent defers the work
        // until after layout, so the hit rect holds real bounds.
        final View parent = (View) view.getParent();
        parent.post( new Runnable() {
            public void run() {
                Rect bounds = new Rect();
                // Example: a view at (100,100)-(140,140) with extraPadding 20 becomes
                // (80,80)-(160,160) in the parent's coordinates.
                view.getHitRect(bounds);
                bounds.top -= extraPadding;    // increase top hit area
                bounds.bottom += extraPadding; // increase bottom hit area
                bounds.left -= extraPadding;   // increase left hit area
                bounds.right += extraPadding;  // increase right hit area
                // A parent holds only one TouchDelegate. Calling this for a second child of the
                // same parent replaces the first child's enlarged area.
                parent.setTouchDelegate( new TouchDelegate( bounds, view));
            }
        });
    }
}
