/*
 * Runs a login verification dialog: it shows tips, the chosen verification target, a dropdown of
 * other targets, a six-character code field, a get-code link with a 60-second countdown, and
 * verify and close actions. sendData fills the presenter's verify list, and initChildView shows
 * its first entry. Picking an entry stores it in the presenter as the current model, so later
 * get-code and verify calls act on that choice. beginTimer drives the countdown through a
 * main-looper Handler and mRunnable, and onDestroy stops both.
 */
package com.fenletix.supremesdk.view.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gs.sdk.FENLETIX;
import com.fenletix.supremesdk.common.ResUtils;
import com.fenletix.supremesdk.common.Utils;
import com.fenletix.supremesdk.listener.VerifyView;
import com.fenletix.supremesdk.manager.ActionEventManager;
import com.fenletix.supremesdk.manager.DialogManager;
import com.fenletix.supremesdk.manager.SdkManager;
import com.fenletix.supremesdk.manager.ToastManager;
import com.fenletix.supremesdk.model.VerifyModel;
import com.fenletix.supremesdk.presenter.VerifyPresenter;
import com.fenletix.supremesdk.skin.SkinResUtils;
import com.fenletix.supremesdk.view.adapter.VerifyExpendListAdapter;
import com.fenletix.supremesdk.view.widget.SupremeCustomButton;

import java.util.Map;

public class VerifyDialogView extends BaseLoginDialogView<VerifyView, VerifyPresenter> implements VerifyView{
    /**
     * Arrow rotation while the popup is open; the account row's click handler treats a rotation of
     * exactly 0 as closed and any other value as open.
     */
    private static final int ROTATION_ANGLE = 180;
    private ImageView mCloseImage;
    private ImageView mAccountImage;
    private ImageView mExpendListImage;
    //强制验证类型Tips 文字
    private TextView mTipsTextview;
    private TextView mAccountText;
    private TextView mGetCodeText;
    private EditText mSmsEditText;
    private RelativeLayout mCloseRl;
    private RelativeLayout mSmsCodeRelativeLayout;
    private RelativeLayout mAccountParentRl;
    private ListView mExpendList;
    private PopupWindow popupWindow;
    private VerifyExpendListAdapter expendAdapter;
    /**
     * Matches the message sent when mCount reaches zero, which ends the countdown and re-enables
     * the get-code link.
     */
    private static final int WHAT_GO_ON = 0;

    private Handler mHandler;

    private SupremeCustomButton mVerifyButton;

    /**
     * Seconds left in the countdown; reset to 60 on each get-code tap and read directly by the
     * handler for the label.
     */
    private int mCount = 60;
    private boolean isDestroy = false;
    /**
     * Ticks once per second: it decrements first, stops if the view is destroyed, and reposts only
     * while the count is still positive. From 60, the first tick sends 59 and shows "59s", and the
     * sixtieth tick sends 0 without reposting.
     */
    private Runnable mRunnable = new Runnable() {

        @Override
        public void run(){
            mCount --;
            if(isDestroy){
                return;
            }
            if(mCount > 0){
                mHandler.postDelayed(this, 1000);
            }
            Message message = Message.obtain();
            message.what = mCount;
            mHandler.sendMessage(message);
        }
    };


    @Override
    public void init(View view){
        super.init(view);
        // When the view attaches, a toast currently shown on the activity content root is shown
        // again on this root's parent, which must be a FrameLayout, so it stays visible above the
        // dialog.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {

            @Override
            public void onViewAttachedToWindow(View v) {
                if(ToastManager.getInstance().isToastShowing()
                        && ToastManager.getInstance().getCurrentRootView().getId() == Window.ID_ANDROID_CONTENT){
                    ToastManager.getInstance().showToast((FrameLayout)getRootView().getParent(), ToastManager.getInstance().getContent());
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    @Override
    public void openView(){
        //弹窗打点
        ActionEventManager.sendAccountEvent("event_login_verify_window_show",
                "0",
                ActionEventManager.getEventRespData());
    }

    /**
     * Builds the tips text as a bold title over the whole title string, then a line break, then
     * the body indented by two spaces.
     */
    private void refreshTips(){
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String titleTips = ResUtils.getString(getActivity(),"real_name_login_content_title_tips_text");
        SpannableString titleTipsSpannableString = new SpannableString(titleTips);
        titleTipsSpannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, titleTips.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(titleTipsSpannableString);
        spannableStringBuilder.append("\n");
        spannableStringBuilder.append("  " + ResUtils.getString(getActivity(),"supreme_login_verify_page_tips"));

        mTipsTextview.setText(spannableStringBuilder);
    }

    @Override
    void initChildView(View view) {
        // Views are looked up by resource name. Order matters: the background change needs
        // mAccountParentRl, and refreshAccountAndPassword needs the icon, text and arrow views
        // looked up before it.
        mCloseRl = view.findViewById(ResUtils.getId(getActivity(),"supreme_login_verify_close_image_rl"));

        mAccountParentRl = view.findViewById(ResUtils.getId(getActivity(),"supreme_login_verify_phone_or_email_parent_rl"));
        changeDefaultBackground();
        mAccountImage = view.findViewById(ResUtils.getId(getActivity(),"login_login_verify_phone_or_email_icon"));
        mAccountText = view.findViewById(ResUtils.getId(getActivity(),"supreme_login_verify_phone_or_email_text"));
        mTipsTextview = view.findViewById(ResUtils.getId(getActivity(),"supreme_login_verify_tips_textview"));
        mTipsTextview.setMovementMethod(new ScrollingMovementMethod());
        mVerifyButton = view.findViewById(ResUtils.getId(getActivity(),"supreme_login_verify_button"));
        mExpendListImage = view.findViewById(ResUtils.getId(getActivity(),"supreme_login_verify_expend_icon"));


        // Limits the code field to six characters.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(6);//最大字符长度
        mSmsEditText = view.findViewById(ResUtils.getId(getActivity(),"supreme_login_verify_code_edittext"));
        mSmsEditText.setFilters(filters);

        mGetCodeText = view.findViewById(ResUtils.getId(getActivity(),"supreme_login_verify_get_sms_code"));
        mSmsCodeRelativeLayout = view.findViewById(ResUtils.getId(getActivity(),"supreme_login_verify_code_parent_rl"));

        //Tips 文字 刷新
        refreshTips();
        // Requires a non-empty verify list from sendData before this runs; the first entry becomes
        // the default model.
        refreshAccountAndPassword(mNPresenter.getVerifyList().get(0));

        mVerifyButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String smsCode = mSmsEditText.getText().toString();
                // Passes the raw text, even if empty, and leaves validation to the presenter.
                mNPresenter.verifyCodeV2(smsCode);
            }
        });

        mCloseRl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ActionEventManager.sendAccountEvent("event_login_window_close",
                        "0",
                        ActionEventManager.getEventRespData());
                // Reports code 1002 to the global callback with the cancel string, or an empty
                // string if none exists, before dismissing the dialog.
                String cancel = ResUtils.getString(getActivity(),"supreme_login_cancel");
                SdkManager.getInstance().getGlobalCallBack().onResult(1002,TextUtils.isEmpty(cancel) ? "" :cancel);
                backPress();
            }
        });

        mAccountParentRl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(mExpendListImage.getRotation() == 0){
                    showHistoryDataView();
                }else{
                    popupWindowDismiss();
                }
            }
        });

        //editText 焦点改变监听 edittext 与 relativeLayout 背景切换
        checkEditFocusStateAndChangeBg(mSmsEditText,mSmsCodeRelativeLayout);

        mGetCodeText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Resets the counter before the request so the countdown that beginTimer starts
                // begins at 60 again.
                mCount = 60;
                // Requests a code for the type of the currently selected model.
                mNPresenter.getCodeV2(mNPresenter.getVerifyModel().getIntType());
            }
        });


        // Tapping outside the field drops its focus and hides the soft keyboard.
        mRootView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mSmsEditText.clearFocus();
                Utils.hideSoftInput(getActivity(),mRootView);
            }
        });
    }

    /**
     * Sizes the account row background from the 320dp and 35dp dimension resources.
     */
    private void changeDefaultBackground(){

        int width = ResUtils.getDimenValue(getActivity(),"supreme_sdk_dp_320");
        int height = ResUtils.getDimenValue(getActivity(),"supreme_sdk_dp_35");
        changeEditBackground(mAccountParentRl,width,height,true);
    }

    @Override
    public void backPress(){
        DialogManager.getInstance().disMissSupremeVerifyDialog();

    }

    private void showHistoryDataView(){
        View mDataListView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(ResUtils.getLayoutId(getActivity(),"supreme_verify_list_layout"), null);
        // The popup matches the account row's width. Without a skin border drawable it is widened
        // by 3dp on each side and shifted left by the same amount. For example, a 300px row with a
        // 9px offset gives a 318px popup starting 9px further left.
        int mPopWindowHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        int mPopWindowWidth  = mAccountParentRl.getWidth();
        int offsetX = 0;
        Drawable drawable = SkinResUtils.getSkinDrawable(getActivity(),"supreme_skin_border_login_img");
        if(drawable == null){
            offsetX = ResUtils.getDimenValue(getActivity(),"supreme_sdk_dp_3");
            mPopWindowWidth += 2 * offsetX;
        }


        // The constructor asks for focus, but the next line turns it off; outside touches still
        // reach the popup so it can be dismissed.
        popupWindow = new PopupWindow(mDataListView, mPopWindowWidth, mPopWindowHeight, true);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true); // 设置非PopupWindow区域可触摸

        //验证方式列表
        mExpendList = mDataListView.findViewById(ResUtils.getId(getActivity(),"supreme_history_login_expend_list"));
        expendAdapter = new VerifyExpendListAdapter(getActivity(),mNPresenter.getVerifyList());
        mExpendList.setAdapter(expendAdapter);
        mExpendList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Closes the popup first, then applies the entry at the same position in the list
                // the adapter shows.
                popupWindowDismiss();
                VerifyModel model = mNPresenter.getVerifyList().get(position);
                refreshAccountAndPassword(model);

            }
        });

        // Resets the arrow and clears the reference, so popupWindowDismiss does nothing after the
        // popup is gone.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                mExpendListImage.animate().rotation(0).start();
                popupWindow = null;
            }
        });
        mExpendListImage.animate().rotation(ROTATION_ANGLE).start();

        refreshPopupWindowLocation(offsetX);
    }

    private void refreshPopupWindowLocation(int offsetX) {
        int[] location = new int[2];
        mAccountParentRl.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];

        // In multi-window mode, window-relative coordinates replace screen coordinates when
        // placing the popup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && FENLETIX.getInstance().getContext().isInMultiWindowMode()) {
            int[] windowsLocation = new int[2];
            mAccountParentRl.getLocationInWindow(windowsLocation);
            x = windowsLocation[0];
            y = windowsLocation[1];
        }

        // Places the popup 4dp below the account row, with its left edge moved back by offsetX.
        popupWindow.showAtLocation(getRootView(), Gravity.NO_GRAVITY, x - offsetX, y + mAccountParentRl.getHeight() + Utils.dp2px(getActivity(), 4));
    }

    private void popupWindowDismiss(){
        if(popupWindow != null){
            popupWindow.dismiss();
        }

    }

    /**
     * Storing the model in the presenter is what makes later get-code and verify calls use this
     * entry. The icon changes only if a skin drawable exists, and the arrow goes back to its down
     * image.
     */
    private void refreshAccountAndPassword(VerifyModel verifyModel){
        mNPresenter.setVerifyModel(verifyModel);

        Drawable drawable = SkinResUtils.getSkinDrawable(getActivity(),verifyModel.getIconRes());
        if(drawable != null){
            mAccountImage.setBackground(drawable);
        }
        mAccountText.setText(verifyModel.getContent());
        mExpendListImage.setBackground(SkinResUtils.getSkinDrawable(getActivity(),"supreme_skin_ic_history_arrow_down_img"));

    }

    /**
     * Setting isDestroy stops a tick that is already running, and removing callbacks and messages
     * drops pending ticks and label updates.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        popupWindowDismiss();
        isDestroy = true;
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }

    }

    /**
     * Idempotent, so sendData can create the presenter before the view is initialised.
     */
    @Override
    void createPresenter(){
        if(mNPresenter == null){
            mNPresenter = new VerifyPresenter(this);
        }
    }

    @Override
    public int getLayoutId() {
        return ResUtils.getLayoutId(getActivity(),"supreme_fragment_verify_login_layout");
    }

    @Override
    protected void showMoreLoginPage(){
        //show nothing
    }

    @Override
    protected boolean showBackImage(){
        return false;
    }

    /**
     * May be called before init, so the presenter is created on demand to hold the verify list.
     */
    @Override
    public void sendData(Map data) {
        if(mNPresenter == null){
            createPresenter();
        }
        mNPresenter.refreshVerifyList(data);
    }

    @Override
    public void setShowBackImage(boolean isShow) {
        // do nothing
    }

    @Override
    public void beginTimer() {
        // The Handler is created once on the main looper. A message of zero restores the enabled
        // link text and colour, and any other value shows mCount with the suffix "s".
        if(mHandler == null){
            mHandler = new Handler(getActivity().getMainLooper()){
                @Override
                public void handleMessage(Message msg){

                    if(msg.what == WHAT_GO_ON){
                        mGetCodeText.setEnabled(true);
                        mGetCodeText.setText(ResUtils.getString(getActivity(),"bind_phone_get_sms_code"));
                        mGetCodeText.setTextColor(ResUtils.getColorValue(getActivity(),"supreme_text_btn_color"));
                    }else{
                        mGetCodeText.setText(String.valueOf(mCount) + "s");
                        mGetCodeText.setTextColor(ResUtils.getColorValue(getActivity(),"supreme_login_edit_text_color"));

                    }
                }
            };
        }
        mGetCodeText.setEnabled(false);
        // Removes any pending tick first so repeated calls do not run two countdowns at once; the
        // first tick fires one second later.
        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable,1000);
    }
}
