/*
 * Drives a registration dialog: it collects an account name and a password typed twice, checks
 * them in a fixed order, and passes valid input to the RegisterPresenter's registerV2. The base
 * dialog class supplies the root view, the privacy checkbox, the mCheckedPrivacy flag and helpers
 * such as changeEditBackground and showToast. initChildView binds views by resource name and then
 * wires every listener, while openView resets fields, checkbox and backgrounds each time the
 * dialog is shown. A failed check highlights the field's container, shows a toast and sends an
 * analytics event; an unticked privacy box sends registration through a reconfirm dialog first.
 */
package com.fenletix.supremesdk.view.activity;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenletix.supremesdk.common.ResUtils;
import com.fenletix.supremesdk.common.Utils;
import com.fenletix.supremesdk.listener.RegisterView;
import com.fenletix.supremesdk.manager.ActionEventManager;
import com.fenletix.supremesdk.manager.SdkManager;
import com.fenletix.supremesdk.presenter.RegisterPresenter;
import com.fenletix.supremesdk.skin.SkinResUtils;
import com.fenletix.supremesdk.view.widget.SupremeCustomButton;

/**
 * Implements RegisterView itself, so the presenter built in createPresenter reports back to this
 * same instance, for example through showUserHasExitStatus.
 */
public class RegisterDialogView extends BaseLoginDialogView<RegisterView, RegisterPresenter> implements RegisterView {

    private EditText mAccountEditText;

    private EditText mPasswordFirstEditText;
    private EditText mPasswordSecondEditText;
    /**
     * Container layouts whose backgrounds switch between normal and error looks; the highlight
     * helpers act on these containers, not on the EditTexts inside them.
     */
    private RelativeLayout mAccountEditTextParentRl;
    private RelativeLayout mPasswordEditTextParentRl;
    private RelativeLayout mPasswordRepeatEditTextParentRl;
    private ImageView mFirstShowPassword;
    private RelativeLayout mFirstShowPasswordRl;
    private ImageView mSecondShowPassword;
    private RelativeLayout mSecondShowPasswordRl;
    /**
     * Clear buttons for the two password fields, visible only while the matching field holds text.
     */
    private RelativeLayout mFirstClearPasswordRl;
    private RelativeLayout mSecondClearPasswordRl;
    private ImageView mFirstDelPswd;
    private SupremeCustomButton mLoginButton;

    /**
     * Tap target beside the privacy checkbox that toggles it.
     */
    private View mPrivacyExtendView;

    @Override
    public void init(View view) {
        super.init(view);
    }

    @Override
    public void openView() {

        // Fields are emptied on every show; the null checks let this run before initChildView has
        // bound them.
        if(mAccountEditText != null){
            mAccountEditText.setText("");
        }
        if(mPasswordFirstEditText != null){
            mPasswordFirstEditText.setText("");
        }
        if(mPasswordSecondEditText != null){
            mPasswordSecondEditText.setText("");
        }

        // The box is pre-ticked only when both SdkManager flags are true; any other combination
        // leaves it unticked, so the user must tick it or agree in the reconfirm dialog.
        if(SdkManager.getInstance().isLoginOtherPrivacyCheck() && SdkManager.getInstance().isOpenPageCheckPrivacy()){
            mPrivacyCheckBox.setChecked(true);
        }else{
            mPrivacyCheckBox.setChecked(false);
        }

        ActionEventManager.sendAccountEvent("event_regist_window_show", "0", ActionEventManager.getEventRespData());

        // The presenter is re-initialised with the current activity on each opening.
        mNPresenter.init(getActivity());

        // Reset explicitly so clear buttons and red error backgrounds from a previous session do
        // not carry over into the new one.
        mFirstClearPasswordRl.setVisibility(View.GONE);
        mSecondClearPasswordRl.setVisibility(View.GONE);
        changeViewBackground(mAccountEditTextParentRl, "supreme_all_edit_normal_bg");
        changeViewBackground(mPasswordEditTextParentRl, "supreme_all_edit_normal_bg");
        changeViewBackground(mPasswordRepeatEditTextParentRl, "supreme_all_edit_normal_bg");
    }



    @Override
    void initChildView(View view) {
        super.initChildView(view);


        // Lookups go through ResUtils by resource name, so the layout ids must match these strings
        // exactly; a missing id returns null and initListener would then throw a
        // NullPointerException.
        mLoginButton = view.findViewById(ResUtils.getId(getActivity(),"supreme_register_login_button"));

//        account
        mAccountEditTextParentRl = view.findViewById(ResUtils.getId(getActivity(),"supreme_register_account_edit_parent_rl"));
        mAccountEditText = view.findViewById(ResUtils.getId(getActivity(), "supreme_register_account_edittext"));

//        password
        mPasswordEditTextParentRl = view.findViewById(ResUtils.getId(getActivity(),"supreme_register_password_edit_parent_rl"));
        mPasswordFirstEditText = view.findViewById(ResUtils.getId(getActivity(),"supreme_register_password_first_edittext"));

//        password sure
        mPasswordRepeatEditTextParentRl = view.findViewById(ResUtils.getId(getActivity(),"supreme_register_password_repeat_edit_parent_rl"));
        mPasswordSecondEditText = view.findViewById(ResUtils.getId(getActivity(),"supreme_register_password_second_edittext"));

//        show password
        mFirstShowPassword = view.findViewById(ResUtils.getId(getActivity(),"supreme_register_password_first_show_edittext"));
        mSecondShowPassword = view.findViewById(ResUtils.getId(getActivity(),"supreme_register_password_second_show_edittext"));
        mFirstShowPasswordRl = view.findViewById(ResUtils.getId(getActivity(),"supreme_register_password_first_show_edittext_rl"));
        mSecondShowPasswordRl = view.findViewById(ResUtils.getId(getActivity(),"supreme_register_password_second_show_edittext_rl"));

//        clear password
        mFirstClearPasswordRl = view.findViewById(ResUtils.getId(getActivity(),"supreme_account_login_password_first_clear_image_rl"));
        mSecondClearPasswordRl = view.findViewById(ResUtils.getId(getActivity(),"supreme_account_login_password_second_clear_image_rl"));

        mPrivacyExtendView = view.findViewById(ResUtils.getId(getActivity(),"supreme_register_login_privacy_extend_view"));
        // Must come after all lookups, because every listener set up there uses these fields.
        initListener();
    }


    private void initListener() {

        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//                虚拟键盘消失
                mPasswordFirstEditText.clearFocus();
                // Focus is dropped from all three fields before the keyboard is hidden, so no
                // field keeps a cursor after a tap on empty space.
                mAccountEditText.clearFocus();
                mPasswordSecondEditText.clearFocus();
                Utils.hideSoftInput(getActivity(), mRootView);
            }
        });

        mLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                realRegister();
            }
        });

        // The field starts masked; the toggle below compares against the HideReturns instance, so
        // any other transformation counts as hidden and the first tap reveals the text.
        mPasswordFirstEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mFirstShowPasswordRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Identity comparison works because both transformation methods are shared
                // instances returned by getInstance.
                if (mPasswordFirstEditText.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                    mFirstShowPassword.setBackground(SkinResUtils.getSkinDrawable(getActivity(),"supreme_skin_ic_input_eye_closed_img"));
                    mPasswordFirstEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());// 切换为密码样式
                } else {
                    mFirstShowPassword.setBackground(SkinResUtils.getSkinDrawable(getActivity(),"supreme_skin_ic_input_eye_open_img"));
                    mPasswordFirstEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());// 切换为明码样式
                }

                // Changing the transformation method resets the cursor, so it is moved back after
                // the last character; for "abcd12345" that is position 9.
                mPasswordFirstEditText.setSelection(mPasswordFirstEditText.getText().length());
            }
        });

        // Same masking and eye toggle as the first password field, driving the second icon.
        mPasswordSecondEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mSecondShowPasswordRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPasswordSecondEditText.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                    mSecondShowPassword.setBackground(SkinResUtils.getSkinDrawable(getActivity(),"supreme_skin_ic_input_eye_closed_img"));
                    mPasswordSecondEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());// 切换为密码样式
                } else {
                    mSecondShowPassword.setBackground(SkinResUtils.getSkinDrawable(getActivity(),"supreme_skin_ic_input_eye_open_img"));
                    mPasswordSecondEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());// 切换为明码样式
                }

                mPasswordSecondEditText.setSelection(mPasswordSecondEditText.getText().length());
            }
        });

        mAccountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only non-empty text clears the account error highlight; deleting back to empty
                // leaves the background unchanged.
                if (s.length() != 0) {
                    changeEditBackground(mAccountEditTextParentRl, false);
                }
            }
        });

        mPasswordFirstEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clear-button visibility follows the content: typing "a" shows it, deleting back
                // to "" hides it again.
                if (s.length() != 0) {
                    changeEditBackground(mPasswordEditTextParentRl, false);
                    mFirstClearPasswordRl.setVisibility(View.VISIBLE);
                } else {
                    mFirstClearPasswordRl.setVisibility(View.GONE);
                }
            }
        });
        mFirstClearPasswordRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptying the text also fires the watcher above, which hides the button as well.
                mPasswordFirstEditText.setText("");
                mFirstClearPasswordRl.setVisibility(View.GONE);
            }
        });

        mPasswordSecondEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() != 0) {
                    changeEditBackground(mPasswordRepeatEditTextParentRl, false);
                    mSecondClearPasswordRl.setVisibility(View.VISIBLE);
                } else {
                    mSecondClearPasswordRl.setVisibility(View.GONE);
                }
            }
        });
        mSecondClearPasswordRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPasswordSecondEditText.setText("");
                mSecondClearPasswordRl.setVisibility(View.GONE);
            }
        });

        // The toggle reads mCheckedPrivacy rather than the checkbox itself, and only a change to
        // ticked sends the privacy-choose event through privacyChecked.
        mPrivacyExtendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!mCheckedPrivacy) {
                    mPrivacyCheckBox.setChecked(true);
                    privacyChecked();
                }else{
                    mPrivacyCheckBox.setChecked(false);
                }
            }
        });

        checkEditFocusStateAndChangeBg(mAccountEditText, mAccountEditTextParentRl);
        checkEditFocusStateAndChangeBg(mPasswordFirstEditText, mPasswordEditTextParentRl);
        checkEditFocusStateAndChangeBg(mPasswordSecondEditText, mPasswordRepeatEditTextParentRl);
    }

    @Override
    public void backPress() {
        super.backPress();

        // The back event is sent after the base class has handled the back press.
        ActionEventManager.sendAccountEvent("event_regist_return_click", "0",ActionEventManager.getEventRespData());
    }

    @Override
    void createPresenter() {
        this.mNPresenter = new RegisterPresenter(this);
    }


    @Override
    public int getLayoutId() {
        return ResUtils.getLayoutId(getActivity(),"supreme_fragment_register_login_layout");
    }

    private void realRegister(){

        // Checks run from top to bottom and stop at the first failure, so only one toast appears;
        // an account of "abc" fails the length check and the password fields are never read.
        String account = mAccountEditText.getText().toString();

        if (account.isEmpty()) {
            checkInput("supreme_register_account_null",mAccountEditTextParentRl);
            return;
        }
        if (account.length() < 8) {
            checkInput("supreme_register_account_length_less_eight",mAccountEditTextParentRl);
            return;
        }

        // A false result from either presenter check is treated as invalid input for the account.
        if(!mNPresenter.checkAccountFirstIsLetter(account)){
            checkInput( "supreme_register_account_first_need_letter",mAccountEditTextParentRl);
            return;
        }

        if(!mNPresenter.checkHasContainsSpecialCharacter(account)){
            checkInput( "supreme_resister_account_has_special_character",mAccountEditTextParentRl);
            return;
        }


        String firstPassword = mPasswordFirstEditText.getText().toString();

        if (firstPassword.isEmpty()) {
            checkInput( "supreme_register_login_password_null",mPasswordEditTextParentRl);
            return;
        }

        // Both account and password need at least 8 characters: "abcdefg" (7) fails, "abcdefgh"
        // (8) passes this check.
        if (firstPassword.length() < 8) {
            checkInput( "supreme_register_password_length_less_eight",mPasswordEditTextParentRl);
            return;
        }

        if(!mNPresenter.checkHasContainsSpecialCharacter(firstPassword)){
            checkInput( "supreme_resister_password_has_special_character",mPasswordEditTextParentRl);
            return;
        }


        String secondPassword = mPasswordSecondEditText.getText().toString();
        // The confirmation has no length or character checks of its own; equality with the already
        // checked first password covers them.
        if (secondPassword.isEmpty()) {
            checkInput("supreme_register_login_password_sure_null",mPasswordRepeatEditTextParentRl);
            return;
        }

        // String.equals is exact and case sensitive, so "Abcdefgh" and "abcdefgh" count as
        // different.
        if (!firstPassword.equals(secondPassword)){
            checkInput( "supreme_register_password_first_and_second_different",mPasswordRepeatEditTextParentRl);
            return;
        }

        // This success form of the CTA event is sent only after all input checks pass; failures
        // send the same event name with code -1 from checkInput.
        ActionEventManager.sendAccountEvent("event_regist_cta_click", "0", ActionEventManager.getEventRespData());

        // With the box unticked, the checked values are handed to the reconfirm dialog, and
        // registration happens only if the user agrees there.
        if (!mCheckedPrivacy) {
            processPrivacyDialogClick(account, firstPassword);
            return;
        }
        mNPresenter.registerV2(account, firstPassword);
    }

    private void checkInput(String tip, View parentView){
        // The tip is a string resource name that is turned into display text; the same text is
        // shown in the toast and reported as the failure message.
        String resTip = ResUtils.getString(getActivity(), tip);
        changeEditBackground(parentView, true);
        this.showToast(resTip);
        ActionEventManager.sendAccountEvent("event_regist_cta_click", "0", ActionEventManager.getEventRespData(-1, resTip));
    }

    private void processPrivacyDialogClick(String userName, String password) {

        // Cancel only records an event; nothing is registered and the typed values stay in place.
        // The dismiss event is sent however the dialog closes.
        ActionEventManager.sendAccountEvent("event_regist_privacy_reconfirm_window_show", "0", ActionEventManager.getEventRespData());
        mNPresenter.createPrivacyNewDialog(mNPresenter.createPrivacyDialogAccountContentModel(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
//                        点击取消按钮
                        ActionEventManager.sendAccountEvent("event_regist_privacy_reconfirm_disagree_click", "0", ActionEventManager.getEventRespData());
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActionEventManager.sendAccountEvent("event_regist_privacy_reconfirm_agree_click", "0", ActionEventManager.getEventRespData());
                        // Ticking the box here means a later tap on the register button goes
                        // straight to registerV2 without the reconfirm dialog.
                        mPrivacyCheckBox.setChecked(true);
                        mNPresenter.registerV2(userName, password);
                        mNPresenter.isLogging = false;
                    }
                },
                new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        ActionEventManager.sendAccountEvent("event_regist_privacy_reconfirm_window_shut", "0", ActionEventManager.getEventRespData());
                    }
                }
        );
    }

    /**
     * No extra action for this page when the privacy link is clicked.
     */
    @Override
    protected void privacyClick() {

    }

    @Override
    protected void privacyChecked() {

        // Called when the extend view ticks the box, recording the privacy choice.
        ActionEventManager.sendAccountEvent("event_regist_privacy_choose", "0", ActionEventManager.getEventRespData());

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The window-shut event is sent after the base class teardown.
        ActionEventManager.sendAccountEvent("event_regist_window_shut", "0", ActionEventManager.getEventRespData());
    }

    @Override
    public void showUserHasExitStatus() {
        // Only marks the account container with the error background; unlike checkInput, it shows
        // no toast and sends no event.
        changeEditBackground(mAccountEditTextParentRl, true);
    }

    @Override
    protected String getPageTitle() {
        // The title is a fixed literal rather than a string resource.
        return "注册";
    }
}
