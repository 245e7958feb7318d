/*
 * Shows a login page for accounts used before, with the chosen account's name and icon and a
 * password field filled with a preset masked value. The presenter owns the history list and the
 * selected model, while this view reorders that list, shows it in a drop-down popup and lets
 * entries be picked or deleted. The login button hands the selected model to the presenter. Clicks
 * on the drop-down, the eye icon and delete dialogs all read the shared fields isOpen,
 * mCurrentPassword and popupWindow. When no history remains, control moves to another login page.
 */
package com.fenletix.supremesdk.view.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gs.sdk.FENLETIX;
import com.fenletix.core.util.pack.PackUtils;
import com.fenletix.supremesdk.common.ResUtils;
import com.fenletix.supremesdk.common.Utils;
import com.fenletix.supremesdk.listener.HistoryView;
import com.fenletix.supremesdk.listener.ListItemChooseListener;
import com.fenletix.supremesdk.manager.ActionEventManager;
import com.fenletix.supremesdk.manager.SdkManager;
import com.fenletix.supremesdk.manager.ToastManager;
import com.fenletix.supremesdk.manager.ViewManager;
import com.fenletix.supremesdk.model.HistoryAccountModel;
import com.fenletix.supremesdk.presenter.HistoryPresenter;
import com.fenletix.supremesdk.skin.SkinResUtils;
import com.fenletix.supremesdk.view.adapter.HistoryExpendListAdapter;
import com.fenletix.supremesdk.view.widget.HistoryDialog;
import com.fenletix.supremesdk.view.widget.SupremeCustomButton;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class HistoryDialogView
        extends BaseLoginDialogView<HistoryView, HistoryPresenter>
        implements HistoryView {
    /**
     * Degrees the arrow turns while the popup is open; the row click handler treats rotation 0 as
     * closed.
     */
    private static final int ROTATION_ANGLE = 180;
    private ListView mExpendList;
    private PopupWindow popupWindow;
    private RelativeLayout mAccountParentRl;
    private ImageView mExpendListImage;
    private EditText mPasswrodEdittext;
    private RelativeLayout mPasswordParent;
    private SupremeCustomButton mLoginButton;
    private TextView mLoginOthersText;
    private ImageView mShowHistoryImage;
    private ImageView mAccountImage;
    private TextView mAccountText;
    /**
     * True while the field still holds the preset value shown by refreshAccountAndPassword; the
     * first deletion or eye click clears it.
     */
    private boolean isOpen = true;
    private HistoryExpendListAdapter spinnerAdapter;
    /**
     * Longest text seen so far in the password field, or the preset value; the text watcher
     * compares new text lengths against it.
     */
    private String mCurrentPassword;
    /**
     * Set once the user has typed past or cleared the preset value; reset whenever the page is
     * reopened or the current account is deleted.
     */
    private boolean isPasswordChange;

    @Override
    public void init(View rootView) {
        // The password watcher calls mCurrentPassword.length(), so the field is given a value
        // before the base initialisation and any text change.
        isPasswordChange = false;
        mCurrentPassword="79ed79";
        super.init(rootView);
        initDataAndRefreshPage();
        // Each time the page is attached, a toast left on the activity content is moved onto the
        // decor view so it stays visible above this dialog.
        rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                showOtherToast(null);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    @Override
    public void openView() {
        // Each reopen resets the password state and shows the first history entry again; this
        // assumes the list has at least one entry, because get(0) is read without a check.
        ActionEventManager.sendAccountEvent("event_login_history_window_show", "0", ActionEventManager.getEventRespData());
        isPasswordChange = false;
        isOpen = true;
        mCurrentPassword="79ed79";
        mShowHistoryImage.setVisibility(View.GONE);
        mNPresenter.init(getActivity());
        ((HistoryAccountModel) mNPresenter.getModelList().get(0)).setPassword(mCurrentPassword);
        List<HistoryAccountModel> mList = mNPresenter.getModelList();
        refreshAccountAndPassword(mList.get(0));
        mNPresenter.setModel(mList.get(0));
        mExpendListImage.setBackground(SkinResUtils.getSkinDrawable(getActivity(), "supreme_skin_ic_history_arrow_down_img"));
    }


    /**
     * With an empty history list the page is replaced at once, by the phone code page or the
     * account input page as the view manager decides.
     */
    private void initDataAndRefreshPage() {
        List<HistoryAccountModel> mList = mNPresenter.getModelList();
        if (mList.isEmpty()) {
            boolean showPhoneCodePage = SdkManager.getInstance().getViewManager().isShowPhoneCodePage();
            if (showPhoneCodePage) {
                //显示手机登录页面
                showPhoneCodePage();
            } else {
                //显示账号Input页面
                showAccountPage();
            }

        }
    }

    /**
     * Gives the account row a background of 280 by 35 dp from the dimension resources.
     */
    private void changeDefaultBackground() {
        int history_login_shape_width = ResUtils.getDimenValue(getActivity(), "supreme_sdk_dp_280");
        int history_login_shape_height = ResUtils.getDimenValue(getActivity(), "supreme_sdk_dp_35");
        changeEditBackground(mAccountParentRl, history_login_shape_width, history_login_shape_height, true);
    }

    @Override
    void initChildView(View rootView) {
        super.initChildView(rootView);
        mAccountParentRl = rootView.findViewById(ResUtils.getId(getActivity(), "supreme_history_login_account_parent_rl"));
        changeDefaultBackground();
        mLoginOthersText = rootView.findViewById(ResUtils.getId(getActivity(), "supreme_history_login_others_text"));
        mLoginButton = rootView.findViewById(ResUtils.getId(getActivity(), "supreme_history_login_button"));
        mPasswordParent = rootView.findViewById(ResUtils.getId(getActivity(), "supreme_history_login_password_parent"));
        mPasswrodEdittext = rootView.findViewById(ResUtils.getId(getActivity(), "supreme_history_password_edittext"));
        mExpendListImage = rootView.findViewById(ResUtils.getId(getActivity(), "login_history_account_expend_icon"));
        mShowHistoryImage = rootView.findViewById(ResUtils.getId(getActivity(), "login_history_password_show_icon"));
        mShowHistoryImage.setVisibility(View.GONE);
        mAccountImage = rootView.findViewById(ResUtils.getId(getActivity(), "login_history_account_icon"));
        mAccountText = rootView.findViewById(ResUtils.getId(getActivity(), "supreme_history_account_text"));
        // On a first build with history present, the first entry is shown and selected; with none,
        // initDataAndRefreshPage switches pages afterwards.
        if (!mNPresenter.getModelList().isEmpty()) {
            refreshAccountAndPassword(mNPresenter.getModelList().get(0));
            mNPresenter.setModel(mNPresenter.getModelList().get(0));
        }
        mLoginOthersText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionEventManager.sendAccountEvent("event_login_options_click", "0",
                        ActionEventManager.getEventRespData());
                SdkManager.getInstance().getViewManager().setViewType("login");
                String NormalLogin = SdkManager.getInstance().getViewManager().getHistoryOtherView();
                ViewManager.getInstance().showLoginPage(NormalLogin, new HashMap<>());
            }
        });

        mLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				
                // Login uses whatever model the presenter holds, whose password the text watcher
                // keeps in step with the field.
                mNPresenter.autoLoginV2(getActivity());
            }
        });
        mAccountParentRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionEventManager.sendAccountEvent("event_login_history_window_dropmenu_click", "0",
                        ActionEventManager.getEventRespData());
                // The arrow reaches 180 when the popup opens and goes back to 0 in its dismiss
                // listener, so the rotation tells whether the list is showing.
                if (mExpendListImage.getRotation() == 0) {
                    showHistoryDataView();
                } else {
                    popupWindowDismiss();
                }
            }
        });
        mPasswrodEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-empty text shorter than mCurrentPassword means a character was deleted;
                // for example, deleting one character from the 6-character preset leaves 5, which
                // masks the field and ends the preset state.
                if (s.toString().length() != 0 && mCurrentPassword.length() > s.toString().length()) {
                    if (isOpen) {
                        mShowHistoryImage.setBackground(ResUtils.getDrawable(getActivity(), "supreme_eye_close_img"));
                        mPasswrodEdittext.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    isOpen = false;
                } else {
                    // Longer text means new input; it becomes the new reference length, and the
                    // eye icon is shown only if the text does not begin with the preset value.
                    if (mCurrentPassword.length() < s.toString().length()) {
                        if (!s.toString().startsWith("79ed79"))
                            mShowHistoryImage.setVisibility(View.VISIBLE);
                        isPasswordChange = true;
                        mCurrentPassword = s.toString();
                    }
                }
                // Runs for every change, including programmatic setText calls, so the selected
                // model always carries the field's current text.
                mNPresenter.getModel().setPassword(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The field starts masked; the eye icon stays hidden until new input appears.
        mPasswrodEdittext.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mShowHistoryImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first click while the preset is showing clears the field rather than
                // revealing it; later clicks switch between plain and masked text.
                if (isOpen) {
                    setPswdEmpty();
                    mShowHistoryImage.setBackground(ResUtils.getDrawable(getActivity(), "supreme_eye_close_img"));
                    mPasswrodEdittext.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isOpen = false;
                } else {
                    if (mPasswrodEdittext.getTransformationMethod() == HideReturnsTransformationMethod
                            .getInstance()) {
                        mShowHistoryImage.setBackground(ResUtils.getDrawable(getActivity(), "supreme_eye_close_img"));
                        mPasswrodEdittext.setTransformationMethod(
                                PasswordTransformationMethod.getInstance());
                    } else {
                        mShowHistoryImage.setBackground(ResUtils.getDrawable(getActivity(), "supreme_eye_open_img"));
                        mPasswrodEdittext.setTransformationMethod(
                                HideReturnsTransformationMethod.getInstance());
                    }
                    // Changing the transformation method resets the cursor, so it is put back at
                    // the end of the text.
                    mPasswrodEdittext.setSelection(mPasswrodEdittext.getText().length());
                }
            }
        });
    }

    /**
     * mCurrentPassword is cleared before setText so the watcher sees equal lengths (0 and 0),
     * changes no state and only stores the empty password in the model.
     */
    private void setPswdEmpty() {
        isPasswordChange = true;
        mCurrentPassword="";
        mPasswrodEdittext.setText("");
    }

    /**
     * Builds a new popup on each open and sets it to the account row's width; it is not focusable,
     * so the keyboard and field keep input, and a touch outside dismisses it.
     */
    private void showHistoryDataView() {
        LayoutInflater layoutInflater =
                (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popView = layoutInflater.inflate(
                ResUtils.getLayoutId(getActivity(), "supreme_history_account_list_layout"), null);
        int width = mAccountParentRl.getWidth();
        popupWindow =
                new PopupWindow(popView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);

        Drawable drawable = ResUtils.getDrawable(getActivity(), "supreme_listview_bg_shape");
        popupWindow.setBackgroundDrawable(drawable);

        mExpendList = popView.findViewById(ResUtils.getId(getActivity(), "supreme_history_login_expend_list"));
        // With more than three accounts the list height is capped at 130 dp, so the rest scroll
        // inside the popup.
        if (mNPresenter.getModelList().size() > 3) {
            PackUtils.getInstance().getSDKParams().getString("screenOrientation", "sensorPortrait");
            ViewGroup.LayoutParams layoutParams = mExpendList.getLayoutParams();
            layoutParams.height = ResUtils.getDimenValue(getActivity(), "supreme_sdk_dp_130");
            mExpendList.setLayoutParams(layoutParams);
        }
        spinnerAdapter = new HistoryExpendListAdapter(getActivity(), mNPresenter.getModelList(),
                mNPresenter.getLoginTypeAndIcon());
        mExpendList.setAdapter(spinnerAdapter);
        // The adapter reports the tapped row's position, which maps straight into the presenter's
        // list that backs it.
        spinnerAdapter.setItemDeleteListener(new ListItemChooseListener() {
            @Override
            public void choosePosition(int position) {
                showDeleteDialog(mNPresenter.getModelList().get(position));
            }
        });
        mExpendList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindowDismiss();
                ActionEventManager.sendAccountEvent
                        ("event_login_history_account_click",
                                "0", ActionEventManager.getEventRespData());
                // The chosen entry is selected and shown, then swapped to index 0 so the list
                // opens with the current account at the top; for example, choosing position 2 in
                // [A, B, C] gives [C, B, A].
                HistoryAccountModel model = mNPresenter.getModelList().get(position);
                mNPresenter.setModel(model);
                refreshAccountAndPassword(model);
                if (mNPresenter.getModelList().size() > 1) {
                    Collections.swap(mNPresenter.getModelList(), 0, position);
                    spinnerAdapter.notifyDataSetChanged();
                }
            }
        });
        // Nulls the field so later popupWindowDismiss calls become no-ops and the next open builds
        // a fresh popup.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mExpendListImage.animate().rotation(0f).start();
                popupWindow = null;
            }
        });
        mExpendListImage.animate().rotation(ROTATION_ANGLE).start();

        refreshPopupWindowLocation();

        // A toast showing over this dialog is moved into the popup so the list does not cover it.
        showOtherToast(popView);
    }

    /**
     * Places the popup 4 dp below the account row; for example, a row at y 300 with height 100 on
     * a 2x-density screen gives y 300 + 100 + 8 = 408.
     */
    private void refreshPopupWindowLocation() {
        int[] position = new int[2];
        mAccountParentRl.getLocationOnScreen(position);
        int xOff = position[0];
        int yOff = position[1];
        // From API 24, in multi-window mode the offsets are taken from window coordinates, since
        // screen coordinates include the space outside this window.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (FENLETIX.getInstance().getContext().isInMultiWindowMode()) {
                position = new int[2];
                mAccountParentRl.getLocationInWindow(position);
                xOff = position[0];
                yOff = position[1];
            }
        }
        popupWindow.showAtLocation(getRootView(), Gravity.NO_GRAVITY, xOff,
                yOff + mAccountParentRl.getHeight() + Utils.dp2px(getActivity(), 4f));
    }

    /**
     * 记住密码弹窗出现，刷新所在ViewGroup
     *
     * @param popView
     */
    private void showOtherToast(View popView) {
        if (ToastManager.getInstance().isToastShowing()) {
            FrameLayout currentRootView = ToastManager.getInstance().getCurrentRootView();
            // Toast在Activity上时，移到DecorView上显示
            if (currentRootView.getId() == android.R.id.content && popView == null) {
                ToastManager.getInstance().showToast(((FrameLayout) getActivity().getWindow().getDecorView()), ToastManager.getInstance().getContent());
            }
            // 显示在HistoryDialogView上的Toast
            if (currentRootView == mRootView.getParent() && popView != null) {
                ((RelativeLayout)ToastManager.getInstance().getToast().getParentView()).setGravity(Gravity.CENTER_HORIZONTAL|Gravity.TOP);
                // The popup's root view is cast to FrameLayout, so the popup layout must have a
                // FrameLayout at its root.
                ToastManager.getInstance().showToast(((FrameLayout) popView), ToastManager.getInstance().getContent());
            }
        }

    }

    private void popupWindowDismiss() {
        // Safe to call at any time; popupWindow is null before the first open and after each
        // dismiss.
        if (popupWindow != null)
            popupWindow.dismiss();
    }

    /***
     * 在历史账号列表中勾选一条后，刷新当前具体账号及图标
     * @param historyAccountModel
     */
    private void refreshAccountAndPassword(HistoryAccountModel historyAccountModel) {
        // Type 0 uses the password-account icon; any other type looks up its icon in the
        // presenter's login type table, and a null drawable leaves the old icon.
        mNPresenter.setModel(historyAccountModel);

        Drawable drawable = null;
        if (historyAccountModel.getType() == 0) {
            drawable = SkinResUtils.getSkinDrawable(getActivity(), ResUtils.getDrawableId(getActivity(), "supreme_skin_ic_account_info_pwd_img"));
        } else {
            drawable = SkinResUtils.getSkinDrawable(getActivity(), mNPresenter.getLoginTypeAndIcon().get(historyAccountModel.getType()));
        }
        if (drawable != null)
            mAccountImage.setBackground(drawable);
        mAccountText.setText(historyAccountModel.mAccountName);
        // mCurrentPassword is set before setText so the watcher sees equal lengths, keeps the
        // preset state and only copies the preset value into the model.
        mCurrentPassword = "79ed79";
        mPasswrodEdittext.setText(mCurrentPassword);
        mExpendListImage.setBackground(SkinResUtils.getSkinDrawable(getActivity(), "supreme_skin_ic_history_arrow_down_img"));
    }

    /**
     * Shows a dialog that must be answered before an entry is deleted; the entry is passed in by
     * the adapter's delete callback.
     */
    private void showDeleteDialog(HistoryAccountModel deleteModel) {
        ActionEventManager.sendAccountEvent("event_login_history_delete_reconfirm_window_show", "0",
                ActionEventManager.getEventRespData());
        final HistoryDialog dialog = new HistoryDialog(getActivity());
        //点外部不隐藏
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getLeftButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ActionEventManager.sendAccountEvent("event_login_history_delete_reconfirm_cancel_click", "0",
                        ActionEventManager.getEventRespData());
                dialog.dismiss();
                // Cancelling keeps the list as it is and only puts back the down arrow.
                if (mNPresenter.getModel() != null) {
                    mExpendListImage.setBackground(SkinResUtils.getSkinDrawable(getActivity(), "supreme_skin_ic_history_arrow_down_img"));
                }
            }
        });

        dialog.getRightButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mCurrentPassword="79ed79";
                ActionEventManager.sendAccountEvent("event_login_history_delete_reconfirm_confirm_click", "0",
                        ActionEventManager.getEventRespData());
                // Whether the deleted entry is the selected one is checked against its id both
                // before and after deleting, to close the popup and then choose how to refresh.
                if (deleteModel.getSndaId().equals(mNPresenter.getModel().getSndaId())) {
                    popupWindowDismiss();
                }
                mNPresenter.deleteLocalAccountHistory(deleteModel);
                dialog.dismiss();
                // Removing the last account leaves nothing to show, so the page moves to the other
                // login page.
                if (deleteModel.getSndaId().equals(mNPresenter.getModel().getSndaId()) && mNPresenter.getModelList().size() == 0) {
                    //账号列表为空时跳转账号input页面
                    popupWindowDismiss();
                    SdkManager.getInstance().getViewManager().setViewType("login");
                    String NormalLogin = SdkManager.getInstance().getViewManager().getHistoryOtherView();
                    ViewManager.getInstance().showLoginPage(NormalLogin, new HashMap<>());
                } else {
                    // Otherwise the list still has at least one entry, and its first entry becomes
                    // the new selection if the current account was deleted.
                    HistoryAccountModel accountModel = mNPresenter.getModelList().get(0);
                    if (deleteModel.getSndaId().equals(mNPresenter.getModel().getSndaId())) {
                        //删除当前账号历史
                        refreshAccountAndPassword(accountModel);
                        isPasswordChange = false;
                        mShowHistoryImage.setVisibility(View.GONE);


                    }
                    // With one account left the drop-down has nothing to choose, so it is closed
                    // instead of refreshed.
                    if (mNPresenter.getModelList().size() > 1) {
                        spinnerAdapter.notifyDataSetChanged();
                    } else {
                        popupWindowDismiss();
                        mExpendListImage.setBackground(SkinResUtils.getSkinDrawable(getActivity(), "supreme_skin_ic_history_arrow_down_img"));
                    }
                }
            }
        });
    }


    /**
     * Closes the popup and cancels the toast so neither stays after the view is destroyed, then
     * logs that the window closed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        popupWindowDismiss();
        ToastManager.getInstance().cancelToast();
        ActionEventManager.sendAccountEvent("event_login_history_window_shut", "0",
                ActionEventManager.getEventRespData());
    }

    @Override
    void createPresenter() {
        // The presenter keeps a reference to this view as its HistoryView callback.
        mNPresenter = new HistoryPresenter(this);
    }


    @Override
    public int getLayoutId() {
        return ResUtils.getLayoutId(getActivity(), "supreme_fragment_history_login_layout");
    }

    @Override
    protected void showMoreLoginPage() {

    }


    @Override
    protected boolean showBackImage() {
        return false;
    }

    /**
     * Called by the presenter; after a one-second delay on the main thread it closes the popup and
     * opens the other login page.
     */
    @Override
    public void showLoginPage() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                SdkManager.getInstance().getViewManager().setViewType("login");
                String NormalLogin = SdkManager.getInstance().getViewManager().getHistoryOtherView();
                popupWindowDismiss();
                ViewManager.getInstance().showLoginPage(NormalLogin, new HashMap<>());
            }
        }, 1000);
    }

    @Override
    public void setShowBackImage(boolean showBackImage) {

    }
}
