package com.fenletix.supremesdk.view.activity;

import android.content.DialogInterface;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenletix.supremesdk.common.ResUtils;
import com.fenletix.supremesdk.common.Utils;
import com.fenletix.supremesdk.listener.AccountView;
import com.fenletix.supremesdk.manager.ActionEventManager;
import com.fenletix.supremesdk.manager.SdkManager;
import com.fenletix.supremesdk.presenter.AccountPresenter;
import com.fenletix.supremesdk.skin.SkinResUtils;
import com.fenletix.supremesdk.view.widget.SupremeCustomButton;

/**
 * Account + password login page: the page checks that both are typed, asks for the privacy
 * consent, then logs in by accountLoginV2. Links to the register page and the other login entries.
 */
public class AccountDialogView extends BaseLoginDialogView<AccountView, AccountPresenter> implements AccountView {

    private EditText mAccountEditText;
    private EditText mPasswordEditText;
    private RelativeLayout mAccountParentRl;
    private RelativeLayout mPasswordParentRl;
    private ImageView mShowPasswordImage;
    private RelativeLayout mShowPasswordRl;
    private SupremeCustomButton mLoginButton;
    private TextView mRegisterText;
    private RecyclerView mThirdRecyclerView;

    @Override
    void createPresenter() {
        this.mNPresenter = new AccountPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return ResUtils.getLayoutId(getActivity(), "supreme_fragment_account_login_layout");
    }

    @Override
    void initChildView(View view) {
        super.initChildView(view);
        mAccountParentRl = view.findViewById(ResUtils.getId(getActivity(), "supreme_account_login_account_parent_rl"));
        mAccountEditText = view.findViewById(ResUtils.getId(getActivity(), "supreme_account_login_account_edittext"));
        mPasswordParentRl = view.findViewById(ResUtils.getId(getActivity(), "supreme_account_login_password_parent_rl"));
        mPasswordEditText = view.findViewById(ResUtils.getId(getActivity(), "supreme_account_login_password_edittext"));
        mShowPasswordImage = view.findViewById(ResUtils.getId(getActivity(), "supreme_account_login_password_show_image"));
        mShowPasswordRl = view.findViewById(ResUtils.getId(getActivity(), "supreme_account_login_password_show_rl"));
        mLoginButton = view.findViewById(ResUtils.getId(getActivity(), "supreme_account_login_button"));
        mRegisterText = view.findViewById(ResUtils.getId(getActivity(), "supreme_account_login_register_text"));
        mThirdRecyclerView = view.findViewById(ResUtils.getId(getActivity(), "supreme_account_login_third_recyclerview"));

        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAccountEditText.clearFocus();
                mPasswordEditText.clearFocus();
                Utils.hideSoftInput(getActivity(), mRootView);
            }
        });

        mPasswordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mShowPasswordRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPasswordEditText.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                    mShowPasswordImage.setBackground(SkinResUtils.getSkinDrawable(getActivity(), "supreme_skin_ic_input_eye_closed_img"));
                    mPasswordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    mShowPasswordImage.setBackground(SkinResUtils.getSkinDrawable(getActivity(), "supreme_skin_ic_input_eye_open_img"));
                    mPasswordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                mPasswordEditText.setSelection(mPasswordEditText.getText().length());
            }
        });

        mLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                realLogin();
            }
        });

        mRegisterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRegisterPage();
            }
        });

        checkEditFocusStateAndChangeBg(mAccountEditText, mAccountParentRl);
        checkEditFocusStateAndChangeBg(mPasswordEditText, mPasswordParentRl);
        mThirdRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * Clears the password, follows the login config and sets the privacy box from the SDK's state
     * on every open.
     */
    @Override
    public void openView() {
        if (mPasswordEditText != null) {
            mPasswordEditText.setText("");
        }
        // Registration is offered only where the login config opens it.
        mRegisterText.setVisibility(SdkManager.getInstance().getViewManager().getLoginSwitchModel().isRegisterOpen() ? View.VISIBLE : View.GONE);
        // The other login kinds as the login config has them now.
        mNPresenter.refreshLoginThirdModel(2);
        showThirdLoginList(mThirdRecyclerView);
        if (SdkManager.getInstance().isLoginOtherPrivacyCheck() && SdkManager.getInstance().isOpenPageCheckPrivacy()) {
            mPrivacyCheckBox.setChecked(true);
        } else {
            mPrivacyCheckBox.setChecked(false);
        }
        ActionEventManager.sendAccountEvent("event_login_pass_window_show", "0", ActionEventManager.getEventRespData());
    }

    private void realLogin() {
        String account = mAccountEditText.getText().toString().trim();
        String password = mPasswordEditText.getText().toString().trim();
        if (account.isEmpty()) {
            checkInput("supreme_account_login_account_null", mAccountParentRl);
            return;
        }
        if (password.isEmpty()) {
            checkInput("supreme_account_login_password_null", mPasswordParentRl);
            return;
        }
        ActionEventManager.sendAccountEvent("event_login_pass_cta_click", "0", ActionEventManager.getEventRespData());
        if (!mCheckedPrivacy) {
            processPrivacyDialogClick(account, password);
            return;
        }
        mNPresenter.accountLoginV2(account, password);
    }

    private void checkInput(String tip, View parentView) {
        String resTip = ResUtils.getString(getActivity(), tip);
        changeEditBackground(parentView, true);
        showToast(resTip);
        ActionEventManager.sendAccountEvent("event_login_pass_cta_click", "1", ActionEventManager.getEventRespData(-1, resTip));
    }

    /**
     * Without consent the reconfirm dialog asks for it; agreeing ticks the box and logs in.
     */
    private void processPrivacyDialogClick(final String account, final String password) {
        ActionEventManager.sendAccountEvent("event_login_pass_privacy_reconfirm_window_show", "0", ActionEventManager.getEventRespData());
        mNPresenter.createPrivacyNewDialog(mNPresenter.createPrivacyDialogAccountContentModel(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActionEventManager.sendAccountEvent("event_login_pass_privacy_reconfirm_disagree_click", "0", ActionEventManager.getEventRespData());
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActionEventManager.sendAccountEvent("event_login_pass_privacy_reconfirm_agree_click", "0", ActionEventManager.getEventRespData());
                        mPrivacyCheckBox.setChecked(true);
                        mNPresenter.accountLoginV2(account, password);
                    }
                },
                new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        ActionEventManager.sendAccountEvent("event_login_pass_privacy_reconfirm_window_shut", "0", ActionEventManager.getEventRespData());
                    }
                });
    }

    /**
     * The third-party entries wait for the consent in the same reconfirm dialog.
     */
    @Override
    protected void processPrivacyDialogClick(boolean isChecked) {
        showThirdPrivacyDialog(mNPresenter.createPrivacyDialogAccountContentModel());
    }

    @Override
    protected void privacyChecked() {
        ActionEventManager.sendAccountEvent("event_login_pass_privacy_choose", "0", ActionEventManager.getEventRespData());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActionEventManager.sendAccountEvent("event_login_pass_window_shut", "0", ActionEventManager.getEventRespData());
    }
}
