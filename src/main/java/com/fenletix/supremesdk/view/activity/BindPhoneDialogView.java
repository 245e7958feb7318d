/*
 * Shows a phone-binding dialog that collects a phone number and an SMS code, asks the presenter to
 * send the code or bind the number, and runs a 60-second countdown on the get-code label.
 * initChildView wires every click listener; the get-code tap resets mCount and calls the
 * presenter, and beginTimer drives the countdown through mHandler and mRunnable, which share
 * mCount and isDestroy. Analytics events mark the dialog opening, each bind-button tap and the
 * dialog closing.
 */
package com.fenletix.supremesdk.view.activity;

import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenletix.supremesdk.common.ResUtils;
import com.fenletix.supremesdk.common.Utils;
import com.fenletix.supremesdk.listener.BindPhoneView;
import com.fenletix.supremesdk.manager.ActionEventManager;
import com.fenletix.supremesdk.manager.DialogManager;
import com.fenletix.supremesdk.manager.SdkManager;
import com.fenletix.supremesdk.presenter.BindPhonePresenter;
import com.fenletix.supremesdk.view.widget.SupremeCustomButton;

public class BindPhoneDialogView extends BaseDialogView<BindPhoneView, BindPhonePresenter> implements BindPhoneView {

    private ImageView mCloseImage;

    private EditText mPhoneEditText;

    private EditText mSmsEditText;

    private TextView mGetCodeText;

    private SupremeCustomButton mBindButton;

    private LinearLayout mPhoneLinearLayout;

    private RelativeLayout mSmsCodeRelativeLayout;

    private Handler mHandler;

    /**
     * Seconds left in the countdown; it also travels as Message.what, so the handler treats 0 as
     * finished and any other value as a number to display.
     */
    private int mCount = 60;

    /**
     * Set only in onDestroy; once true, a pending tick returns before reposting or touching the
     * label.
     */
    private boolean isDestroy = false;

    @Override
    public void init(View rootView) {
        super.init(rootView);

    }

    @Override
    public void openView() {
        ActionEventManager.sendAccountEvent("event_bind_phone_window_show", "0", ActionEventManager.getEventRespData());
    }

    @Override
    public int getLayoutId() {
        return ResUtils.getLayoutId(getActivity(), "supreme_fragment_bind_phone_layout");
    }

    @Override
    void createPresenter() {
        mPresenter = new BindPhonePresenter(this);
    }

    @Override
    void initChildView(View view) {
        // These filters cap length only, at 11 characters for the phone and 6 for the code; they
        // do not check digits or format.
        InputFilter[] phoneFilters = {new InputFilter.LengthFilter(11)};
        mCloseImage = view.findViewById(ResUtils.getId(getActivity(), "supreme_bind_phone_close_image"));
        mPhoneEditText = view.findViewById(ResUtils.getId(getActivity(), "supreme_bind_phone_number_edittext"));
        mPhoneEditText.setFilters(phoneFilters);
        InputFilter[] snsFilters = {new InputFilter.LengthFilter(6)};
        mSmsEditText = view.findViewById(ResUtils.getId(getActivity(), "supreme_bind_phone_sms_code_edittext"));
        mSmsEditText.setFilters(snsFilters);
        mGetCodeText = view.findViewById(ResUtils.getId(getActivity(), "supreme_bind_phone_get_sms_code"));
        mBindButton = view.findViewById(ResUtils.getId(getActivity(), "supreme_bind_phone_button"));
        mPhoneLinearLayout = view.findViewById(ResUtils.getId(getActivity(), "supreme_bind_phone_parent_ll"));
        mSmsCodeRelativeLayout = view.findViewById(ResUtils.getId(getActivity(), "supreme_bind_phone_sms_code_parent_rl"));
        mCloseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backPress();
            }
        });
        mGetCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label doubles as state: a code is requested only while it shows the idle
                // get-code text, so taps while it reads "Ns" do nothing.
                if (mGetCodeText.getText().equals(ResUtils.getString(getActivity(), "bind_phone_get_sms_code"))) {
                    String phoneEdit = mPhoneEditText.getText().toString();
                    if (TextUtils.isEmpty(phoneEdit)) {
                        showToast(ResUtils.getString(getActivity(), "phone_login_number_null_tips_text"));
                        return;
                    }
                    // Resetting here means a new countdown starts at 60 even after an earlier one
                    // ran down to 0.
                    mCount = 60;
                    mPresenter.getPhoneCodeV2(phoneEdit);
                }
            }
        });

        mBindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs phone first, then code; each failure shows a toast and logs the
                // tap with -1 and the message, and only a fully filled form logs a plain tap and
                // goes to the presenter.
                String phone = mPhoneEditText.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    String content = ResUtils.getString(getActivity(), "phone_login_number_null_tips_text");
                    showToast(content);
                    ActionEventManager.sendAccountEvent("event_bind_phone_cta_click", "0", ActionEventManager.getEventRespData(-1, content));
                    return;
                }
                String sms = mSmsEditText.getText().toString();
                if (TextUtils.isEmpty(sms)) {
                    String content = ResUtils.getString(getActivity(), "bind_phone_sms_code_not_null");
                    showToast(content);
                    ActionEventManager.sendAccountEvent("event_bind_phone_cta_click", "0", ActionEventManager.getEventRespData(-1, content));
                    return;
                }
                ActionEventManager.sendAccountEvent("event_bind_phone_cta_click", "0", ActionEventManager.getEventRespData());
                mPresenter.bindPhoneV2(phone, sms);
            }
        });

        checkEditFocusStateAndChangeBg(mPhoneEditText, mPhoneLinearLayout);
        checkEditFocusStateAndChangeBg(mSmsEditText, mSmsCodeRelativeLayout);
        // Tapping outside the fields drops focus from both and hides the keyboard, so the focus
        // backgrounds reset too.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPhoneEditText.clearFocus();
                mSmsEditText.clearFocus();
                Utils.hideSoftInput(getActivity(), mRootView);
            }
        });

    }


    @Override
    public void backPress() {
        DialogManager.getInstance().disMissSupremeLoginDialog();
        // Reports result code 3002 with a cancellation message to the SDK callback after closing
        // the dialog.
        SdkManager.getInstance().callBackRunOnUiThread(3002, "绑定取消");
    }

    @Override
    public void endLoading() {
        DialogManager.getInstance().dismissSupremeDialog();
    }

    @Override
    public void beginTimer() {
        if (mHandler == null) {
            // Created once on the main looper and reused by later countdowns, so label updates
            // always run on the UI thread.
            mHandler = new Handler(getActivity().getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 0) {
                        mGetCodeText.setText(ResUtils.getString(getActivity(), "bind_phone_get_sms_code"));
                        mGetCodeText.setTextColor(ResUtils.getColorValue(getActivity(), "supreme_text_btn_color"));
                    } else {
                        mGetCodeText.setText(String.valueOf(mCount) + "s");
                        mGetCodeText.setTextColor(ResUtils.getColorValue(getActivity(), "supreme_login_edit_text_color"));
                    }
                }
            };
        }
        // Only one countdown chain runs at a time. The label shows the full count at once, so taps
        // are ignored before the first tick one second later.
        mHandler.removeCallbacks(mRunnable);
        // The first message carries the full count, so the label shows "60s" right away.
        mHandler.sendEmptyMessage(mCount);
        mHandler.postDelayed(mRunnable, 1000);
    }

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Trace from 60: the first run after one second gives 59, reposts and shows "59s"; the
            // run that takes 1 to 0 does not repost and sends 0, so the label reads 60s through
            // 1s, then returns to idle about 60 seconds after the tap.
            mCount--;
            // The decrement happens before this check, so a tick arriving after destruction still
            // lowers mCount but changes nothing on screen.
            if (isDestroy) {
                return;
            }
            if (mCount > 0) {
                mHandler.postDelayed(this, 1000);
            }
            Message message = Message.obtain();
            message.what = mCount;
            mHandler.sendMessage(message);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting the flag stops the countdown chain at its next tick, since mRunnable neither
        // reposts nor sends a message once it is true.
        isDestroy = true;
        ActionEventManager.sendAccountEvent("event_bind_phone_window_shut", "0", ActionEventManager.getEventRespData());
    }
}
