package com.fenletix.supremesdk.view.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenletix.supremesdk.common.ResUtils;
import com.fenletix.supremesdk.listener.PhoneOrCodeView;
import com.fenletix.supremesdk.manager.ActionEventManager;
import com.fenletix.supremesdk.manager.SdkManager;
import com.fenletix.supremesdk.presenter.SmsCodePresenter;
import com.fenletix.supremesdk.view.widget.SupremeCustomButton;

/**
 * SMS code page: the code sent to the cached phone logs in (codeLoginV2); resend after the
 * 60 s countdown.
 */
public class SmsCodeDialogView extends BaseLoginDialogView<PhoneOrCodeView, SmsCodePresenter> implements PhoneOrCodeView {
    private static final long COUNT_DOWN_MILLIS = 60000;

    private TextView mPhoneText;
    private EditText mCodeEditText;
    private TextView mResendText;
    private SupremeCustomButton mLoginButton;
    private CountDownTimer mTimer;
    private boolean mTiming;

    @Override
    void createPresenter() {
        this.mNPresenter = new SmsCodePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return ResUtils.getLayoutId(getActivity(), "supreme_fragment_sms_code_login_layout");
    }

    @Override
    void initChildView(View view) {
        super.initChildView(view);
        mPhoneText = view.findViewById(ResUtils.getId(getActivity(), "supreme_sms_code_phone_text"));
        mCodeEditText = view.findViewById(ResUtils.getId(getActivity(), "supreme_sms_code_edittext"));
        mResendText = view.findViewById(ResUtils.getId(getActivity(), "supreme_sms_code_resend_text"));
        mLoginButton = view.findViewById(ResUtils.getId(getActivity(), "supreme_sms_code_login_button"));

        mResendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTiming) {
                    return;
                }
                ActionEventManager.sendAccountEvent("event_login_phone_code_reget_click", "0", ActionEventManager.getEventRespData());
                mNPresenter.getPhoneCodeV2();
            }
        });
        mLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = mCodeEditText.getText().toString().trim();
                if (code.isEmpty()) {
                    showToast(ResUtils.getString(getActivity(), "supreme_sms_code_null_tips_text"));
                    return;
                }
                mNPresenter.codeLoginV2(code);
            }
        });
    }

    /**
     * Opened right after a code was sent: the masked phone shows and the countdown starts.
     */
    @Override
    public void openView() {
        mCodeEditText.setText("");
        String phone = SdkManager.getInstance().getLoginCachesModel().getPhoneNumber();
        String shown = SdkManager.getInstance().getLoginCachesModel().getChangeNumber();
        if (TextUtils.isEmpty(shown) && phone != null && phone.length() == 11) {
            shown = phone.substring(0, 3) + "****" + phone.substring(7);
        }
        mPhoneText.setText(shown == null ? "" : shown);
        beginTimer();
    }

    @Override
    public void beginTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTiming = true;
        mTimer = new CountDownTimer(COUNT_DOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mResendText.setText("重新发送(" + (millisUntilFinished / 1000) + "s)");
            }

            @Override
            public void onFinish() {
                mTiming = false;
                mResendText.setText("重新发送");
            }
        };
        mTimer.start();
    }

    @Override
    public void goToSmsCodePage() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    protected String getPageTitle() {
        return "输入验证码";
    }
}
