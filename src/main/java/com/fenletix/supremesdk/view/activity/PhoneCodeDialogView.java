package com.fenletix.supremesdk.view.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenletix.supremesdk.common.ResUtils;
import com.fenletix.supremesdk.common.Utils;
import com.fenletix.supremesdk.listener.PhoneOrCodeView;
import com.fenletix.supremesdk.manager.ActionEventManager;
import com.fenletix.supremesdk.manager.SdkManager;
import com.fenletix.supremesdk.presenter.PhoneCodePresenter;
import com.fenletix.supremesdk.view.widget.SupremeCustomButton;

/**
 * Phone login page: checks the number, asks for the privacy consent, sends the login SMS
 * (getPhoneCodeV2), then opens the SMS code page.
 */
public class PhoneCodeDialogView extends BaseLoginDialogView<PhoneOrCodeView, PhoneCodePresenter> implements PhoneOrCodeView {

    private EditText mPhoneEditText;
    private RelativeLayout mPhoneParentRl;
    private SupremeCustomButton mGetCodeButton;
    private RecyclerView mThirdRecyclerView;

    @Override
    void createPresenter() {
        this.mNPresenter = new PhoneCodePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return ResUtils.getLayoutId(getActivity(), "supreme_fragment_phone_code_login_layout");
    }

    @Override
    void initChildView(View view) {
        super.initChildView(view);
        mPhoneParentRl = view.findViewById(ResUtils.getId(getActivity(), "supreme_phone_code_number_parent_rl"));
        mPhoneEditText = view.findViewById(ResUtils.getId(getActivity(), "supreme_phone_code_number_edittext"));
        mGetCodeButton = view.findViewById(ResUtils.getId(getActivity(), "supreme_phone_code_get_button"));
        mThirdRecyclerView = view.findViewById(ResUtils.getId(getActivity(), "supreme_phone_code_third_recyclerview"));

        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPhoneEditText.clearFocus();
                Utils.hideSoftInput(getActivity(), mRootView);
            }
        });
        mGetCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });
        checkEditFocusStateAndChangeBg(mPhoneEditText, mPhoneParentRl);

        mThirdRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    public void openView() {
        if (mPhoneEditText != null) {
            mPhoneEditText.setText("");
        }
        openViewNoClearData();
    }

    /**
     * Back from the SMS code page keeps the typed number.
     */
    @Override
    public void openViewNoClearData() {
        // The other login kinds as the login config has them now.
        mNPresenter.refreshLoginThirdModel(1);
        showThirdLoginList(mThirdRecyclerView);
        mPrivacyCheckBox.setChecked(SdkManager.getInstance().isLoginOtherPrivacyCheck() && SdkManager.getInstance().isOpenPageCheckPrivacy());
        ActionEventManager.sendAccountEvent("event_login_phone_window_show", "0", ActionEventManager.getEventRespData());
    }

    private void getCode() {
        final String phone = mPhoneEditText.getText().toString().trim();
        if (phone.isEmpty()) {
            changeEditBackground(mPhoneParentRl, true);
            showToast(ResUtils.getString(getActivity(), "phone_login_number_null_tips_text"));
            return;
        }
        if (!mNPresenter.checkPhoneNumberIsRight(phone)) {
            changeEditBackground(mPhoneParentRl, true);
            showToast(ResUtils.getString(getActivity(), "supreme_phone_login_number_error_tips_text"));
            return;
        }
        if (!mCheckedPrivacy) {
            mNPresenter.createPrivacyNewDialog(mNPresenter.createPrivacyDialogPhoneContentModel(),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mPrivacyCheckBox.setChecked(true);
                            mNPresenter.getPhoneCodeV2(phone);
                        }
                    },
                    new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }
                    });
            return;
        }
        mNPresenter.getPhoneCodeV2(phone);
    }

    @Override
    protected void processPrivacyDialogClick(boolean isChecked) {
        showThirdPrivacyDialog(mNPresenter.createPrivacyDialogAccountContentModel());
    }

    @Override
    public void goToSmsCodePage() {
        showSmsCodePage();
    }

    /**
     * The countdown runs on the SMS code page.
     */
    @Override
    public void beginTimer() {
    }

    @Override
    protected String getPageTitle() {
        return "手机号登录";
    }
}
