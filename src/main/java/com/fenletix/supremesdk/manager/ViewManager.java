/*
 * Decides which login, pay and verify dialog page to show, creates those pages by reflection from
 * their class names, and keeps a back stack of login pages so back presses return to the right
 * page. showLoginPage reorders the stack through the check methods, reuses cached page instances,
 * and hands each page to DialogManager's login, pay or verify dialog. The parse methods turn
 * either the older JSON login config or the V2 JSON arrays into the shared LoginSwitchModel flags
 * and sort values. They also build an ordered list of third-party login entries, and later calls
 * such as getViewClassName and isShanYanOpen read those results.
 */
package com.fenletix.supremesdk.manager;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.gs.sdk.utils.ResourceUtils;
import com.alibaba.fastjson.JSON;
import com.fenletix.supremesdk.common.Logger;
import com.fenletix.supremesdk.common.SpUtils;
import com.fenletix.supremesdk.model.LoginSwitchModel;
import com.fenletix.supremesdk.model.SdkLoginConfigModel;
import com.fenletix.supremesdk.model.ThirdModel;
import com.fenletix.supremesdk.view.activity.AccountDialogView;
import com.fenletix.supremesdk.view.activity.BaseDialogView;
import com.fenletix.supremesdk.view.activity.BindPhoneDialogView;
import com.fenletix.supremesdk.view.activity.HistoryDialogView;
import com.fenletix.supremesdk.view.activity.MoreLoginDialogView;
import com.fenletix.supremesdk.view.activity.PayCodeDialogView;
import com.fenletix.supremesdk.view.activity.PayDialogView;
import com.fenletix.supremesdk.view.activity.PaySingleCodeDialogView;
import com.fenletix.supremesdk.view.activity.PhoneCodeDialogView;
import com.fenletix.supremesdk.view.activity.RealNameDialogView;
import com.fenletix.supremesdk.view.activity.RegisterDialogView;
import com.fenletix.supremesdk.view.activity.ShanYanDialogView;
import com.fenletix.supremesdk.view.activity.SmsCodeDialogView;
import com.fenletix.supremesdk.view.activity.VerifyDialogView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewManager {
    /**
     * Canonical class names serve as keys in mViewNames and mViewMap and are passed to
     * Class.forName in createView, so each constant must name a concrete BaseDialogView subclass.
     */
    public static final String ACCOUNT_CLASS_NAME = AccountDialogView.class.getCanonicalName();
    public static final String PHONE_CODE_CLASS_NAME = PhoneCodeDialogView.class.getCanonicalName();
    public static final String REGISTER_CLASS_NAME = RegisterDialogView.class.getCanonicalName();
    public static final String REAL_NAME_CLASS_NAME = RealNameDialogView.class.getCanonicalName();
    public static final String SMS_CODE_CLASS_NAME = SmsCodeDialogView.class.getCanonicalName();
    public static final String HISTORY_CLASS_NAME = HistoryDialogView.class.getCanonicalName();
    public static final String SHAN_YAN_CLASS_NAME = ShanYanDialogView.class.getCanonicalName();
    public static final String PAY_CLASS_NAME = PayDialogView.class.getCanonicalName();
    public static final String PAY_CODE_CLASS_NAME = PayCodeDialogView.class.getCanonicalName();
    public static final String PAY_SINGLE_CODE_CLASS_NAME = PaySingleCodeDialogView.class.getCanonicalName();
    public static final String BIND_PHONE_CLASS_NAME = BindPhoneDialogView.class.getCanonicalName();
    public static final String MORE_LOGIN_CLASS_NAME = MoreLoginDialogView.class.getCanonicalName();
    public static final String VERIFY_LOGIN_CLASS_NAME = VerifyDialogView.class.getCanonicalName();

    /**
     * View type values are matched with equals in getViewClassName and showPage; a type set
     * through setViewType that matches none of them falls back to the account page.
     */
    public static final String VIEW_TYPE_LOGIN = "login";
    public static final String VIEW_TYPE_PAY = "pay";
    public static final String VIEW_TYPE_VERIFY = "verify";
    public static final String VIEW_TYPE_BIND = "bind";
    public static final String VIEW_TYPE_REAL_NAME = "real_name";
    private boolean isLogoutCall = false;
    private boolean isFirstHistoryView = false;
    private LoginSwitchModel mLoginSwitchModel;
    private String mViewType;
    private String mV2LoginConfig;
    /**
     * Maps a sort position to a login id string; TreeMap iteration in ascending key order is what
     * gives sortThirdModel its order.
     */
    private TreeMap<Integer, String> mThirdLoginSortMap = new TreeMap<>();
    private List<ThirdModel> mThirdSortModel = new ArrayList<>();
    /**
     * Back stack of login page class names, bottom at index 0; a page at index 0 hides its back
     * image and cannot be popped by backPressLoginPage.
     */
    private List<String> mViewNames = new ArrayList<>();
    /**
     * Login page instances cached by class name, so a page shown again is reused and its init step
     * is skipped.
     */
    private Map<String, BaseDialogView> mViewMap = new LinkedHashMap<>();
    /**
     * Agreement links keyed by bracketed label; LinkedHashMap keeps them in the order the config
     * listed them.
     */
    private Map<String, String> mAgreementMap = new LinkedHashMap<>();


    private ViewManager() {
    }

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and the JVM's
     * class initialisation makes that a one-time step.
     */
    private static class ViewManagerHolder {
        private static final ViewManager INSTANCE = new ViewManager();
    }


    public static ViewManager getInstance() {
        return ViewManagerHolder.INSTANCE;
    }

    /**
     * ClassNotFoundException is rethrown unchecked, while access and instantiation failures are
     * only logged and the method returns null.
     */
    public BaseDialogView createView(String className) {
        try {
            try {
                return (BaseDialogView) Class.forName(className).newInstance();
            } catch (IllegalAccessException e) {
                Logger.showLogD("view create IllegalAccessException");
            } catch (InstantiationException e) {
                Logger.showLogD("view create InstantiationException");
            }
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
        return null;
    }

    /**
     * Shows a login page and records it in the back stack: a cached instance is reused with isInit
     * true, otherwise a new one is created and initialised.
     */
    public void showLoginPage(String loginClassName, Map<String, String> data) {
        BaseDialogView baseView = mViewMap.get(loginClassName);
        boolean isInit = true;
        if (baseView == null) {
            baseView = createView(loginClassName);
            isInit = false;
        }
        // Order matters: the history check fixes the bottom of the stack before the
        // replace-and-truncate checks run, and checkOthersPage appends the page only if no earlier
        // check put it there.
        checkHistoryPage();
        checkShanYanPage(loginClassName);
        checkAccountPage(loginClassName);
        checkPhoneCodePage(loginClassName);
        checkOthersPage(loginClassName);
        // Example: with stack [History, Account], showing Account gives index 1, so the back image
        // shows; with stack [Account] it hides.
        if (mViewNames.indexOf(loginClassName) != 0) {
            baseView.setShowBackImage(true);
        } else {
            baseView.setShowBackImage(false);
        }
        showPage(baseView, data, isInit, VIEW_TYPE_LOGIN);
        // Cached only after showing, so the next call for the same class name takes the reuse
        // path.
        mViewMap.put(loginClassName, baseView);
    }

    /**
     * Pops the given page and shows the page now on top; reading index 0 means the stack must hold
     * at least one entry.
     */
    public void backPressLoginPage(String loginClassName) {
        if (mViewNames.get(0).equals(loginClassName)) {
            return;
        }
        // SMS code and more-login pages are never pushed, so for them nothing is removed and the
        // page beneath them becomes visible again.
        if (mViewNames.contains(loginClassName)) {
            mViewNames.remove(loginClassName);
        }
        String top = mViewNames.get(mViewNames.size() - 1);
        boolean isInit = true;
        BaseDialogView baseView = mViewMap.get(top);
        if (baseView == null) {
            baseView = createView(top);
            isInit = false;
        }
        if (mViewNames.indexOf(top) != 0) {
            baseView.setShowBackImage(true);
        } else {
            baseView.setShowBackImage(false);
        }
        View layout = DialogManager.getInstance().getLayoutInflater().inflate(baseView.getLayoutId(), null);
        // The page receives an empty data map, so the data it was first opened with is not resent.
        baseView.sendData(new HashMap<>());
        if (!isInit) {
            baseView.init(layout);
        }
        // The phone code page reopens without clearing its input, while every other page gets
        // openView.
        if (top.equals(PHONE_CODE_CLASS_NAME)) {
            baseView.openViewNoClearData();
        } else {
            baseView.openView();
        }

        DialogManager.getInstance().showSupremeLoginDialog();
        DialogManager.getInstance().getSupremeLoginDialog().showView(baseView);
    }

    /**
     * A layout is inflated on each call but handed to init only for a new page. The view type
     * picks the dialog: pay, login or verify; any other type opens the view but shows no dialog.
     */
    private void showPage(BaseDialogView baseView, Map<String, String> data, boolean isInit, String viewType) {
        View layout = DialogManager.getInstance().getLayoutInflater().inflate(baseView.getLayoutId(), null);
        baseView.sendData(data);
        if (!isInit) {
            baseView.init(layout);
        }
        baseView.openView();
        if (VIEW_TYPE_PAY.equals(viewType)) {
            DialogManager.getInstance().showSupremePayDialog();
            DialogManager.getInstance().getSupremePayDialog().showView(baseView);
        } else if (VIEW_TYPE_LOGIN.equals(viewType)) {
            DialogManager.getInstance().showSupremeLoginDialog();
            DialogManager.getInstance().getSupremeLoginDialog().showView(baseView);
        } else if (VIEW_TYPE_VERIFY.equals(viewType)) {
            DialogManager.getInstance().showSupremeVerifyDialog();
            DialogManager.getInstance().getSupremeVerifyDialog().showView(baseView);
        }
    }

    /**
     * Pay, QR code and verify pages are created fresh on every call and are neither cached in
     * mViewMap nor added to the back stack.
     */
    public void showPayPage() {
        BaseDialogView baseView = createView(PAY_CLASS_NAME);
        showPage(baseView, new HashMap<>(), false, VIEW_TYPE_PAY);
    }

    public void showQRCodePage(Map<String, String> data) {
        BaseDialogView baseView = createView(PAY_CODE_CLASS_NAME);
        showPage(baseView, data, false, VIEW_TYPE_PAY);
    }

    public void showVerifyPage(Map<String, String> data) {
        BaseDialogView baseView = createView(VERIFY_LOGIN_CLASS_NAME);
        showPage(baseView, data, false, VIEW_TYPE_VERIFY);
    }

    /**
     * Keeps the history page at the bottom of the stack while an auto-history model exists, by
     * prepending it to the current entries. Example: [Account] becomes [History, Account].
     */
    public void checkHistoryPage() {
        if (SdkActionDelegate.getAutoHistoryModel(SdkManager.getInstance().getActivity()) != null) {
            if (mViewNames.isEmpty()) {
                mViewNames.add(HISTORY_CLASS_NAME);
            } else {
                if (!mViewNames.get(0).equals(HISTORY_CLASS_NAME)) {
                    List<String> list = new ArrayList<>();
                    list.addAll(mViewNames);
                    mViewNames.clear();
                    mViewNames.add(HISTORY_CLASS_NAME);
                    mViewNames.addAll(list);
                }
            }
        } else {
            // Once the history model is gone, a stack based on history is cleared entirely so
            // stale entries above it do not survive.
            if (!mViewNames.isEmpty()) {
                if (mViewNames.get(0).equals(HISTORY_CLASS_NAME)) {
                    mViewNames.clear();
                }
            }
        }
    }


    /**
     * Switching to Account or ShanYan replaces a ShanYan entry in place and drops everything above
     * it. Example: [History, ShanYan, Register] with Account becomes [History, Account].
     */
    public void checkShanYanPage(String loginClassName) {
        if (loginClassName.equals(ACCOUNT_CLASS_NAME) || loginClassName.equals(SHAN_YAN_CLASS_NAME)) {
            if (mViewNames.contains(SHAN_YAN_CLASS_NAME)) {
                int index = mViewNames.indexOf(SHAN_YAN_CLASS_NAME);
                mViewNames.set(index, loginClassName);
                mViewNames.subList(index + 1, mViewNames.size()).clear();
            }
        }
    }

    /**
     * Swaps the account entry for the page that takes its place: the phone code page when free
     * login is off, or the ShanYan page when it is on, truncating entries above it.
     */
    public void checkAccountPage(String loginClassName) {
        if (!isShanYanOpen() && loginClassName.equals(PHONE_CODE_CLASS_NAME)) {
            if (mViewNames.contains(ACCOUNT_CLASS_NAME)) {
                int index = mViewNames.indexOf(ACCOUNT_CLASS_NAME);
                mViewNames.set(index, loginClassName);
                mViewNames.subList(index + 1, mViewNames.size()).clear();
            }
        }
        if (isShanYanOpen() && loginClassName.equals(SHAN_YAN_CLASS_NAME)) {
            if (mViewNames.contains(ACCOUNT_CLASS_NAME)) {
                int index = mViewNames.indexOf(ACCOUNT_CLASS_NAME);
                mViewNames.set(index, loginClassName);
                mViewNames.subList(index + 1, mViewNames.size()).clear();
            }
        }
    }

    /**
     * The reverse swap: with free login off, showing Account replaces a phone code entry and drops
     * the pages above it.
     */
    public void checkPhoneCodePage(String loginClassName) {
        if (!isShanYanOpen() && loginClassName.equals(ACCOUNT_CLASS_NAME)) {
            if (mViewNames.contains(PHONE_CODE_CLASS_NAME)) {
                int index = mViewNames.indexOf(PHONE_CODE_CLASS_NAME);
                mViewNames.set(index, loginClassName);
                mViewNames.subList(index + 1, mViewNames.size()).clear();
            }
        }
    }

    /**
     * SMS code and more-login pages are left out so that backing out of them lands on the page
     * beneath.
     */
    public void checkOthersPage(String loginClassName) {
        if (!mViewNames.contains(loginClassName)) {
            if (!loginClassName.equals(SMS_CODE_CLASS_NAME) && !loginClassName.equals(MORE_LOGIN_CLASS_NAME)) {
                mViewNames.add(loginClassName);
            }
        }
    }

    /**
     * Picks the login page to offer besides history, in priority order: ShanYan, then phone code,
     * then account.
     */
    public String getHistoryOtherView() {
        if (isShanYanOpen()) {
            return SHAN_YAN_CLASS_NAME;
        }
        if (isShowPhoneCodePage()) {
            return PHONE_CODE_CLASS_NAME;
        }
        return ACCOUNT_CLASS_NAME;
    }

    /**
     * After a logout call the history page comes first; otherwise the same priority as
     * getHistoryOtherView applies.
     */
    private String getLoginView() {
        if (isLogoutCall) {
            return HISTORY_CLASS_NAME;
        } else {
            if (isShanYanOpen()) {
                return SHAN_YAN_CLASS_NAME;
            }
            if (isShowPhoneCodePage()) {
                return PHONE_CODE_CLASS_NAME;
            }
            return ACCOUNT_CLASS_NAME;
        }

    }


    /**
     * Both the ShanYan config result and the free login switch must be true.
     */
    public boolean isShanYanOpen() {
        return getLoginSwitchModel().isShanYanConfigSuccess && getLoginSwitchModel().isFreeLoginOpen();
    }

    /**
     * An empty view type and any unmatched type both resolve to the account page.
     */
    public String getViewClassName() {
        if (TextUtils.isEmpty(mViewType)) {
            return ACCOUNT_CLASS_NAME;
        }
        String name;
        switch (mViewType) {
            case VIEW_TYPE_REAL_NAME:
                name = REAL_NAME_CLASS_NAME;
                break;
            case VIEW_TYPE_BIND:
                name = BIND_PHONE_CLASS_NAME;
                break;
            case VIEW_TYPE_PAY:
                name = PAY_CLASS_NAME;
                break;
            case VIEW_TYPE_LOGIN:
                name = getLoginView();
                break;
            default:
                name = ACCOUNT_CLASS_NAME;
        }
        return name;
    }

    public boolean isFirstHistoryView() {
        return isFirstHistoryView;
    }

    public void setFirstHistoryView(boolean firstHistoryView) {
        isFirstHistoryView = firstHistoryView;
    }


    /**
     * A larger sort value means a later position, so true means SMS login is listed after password
     * login.
     */
    public boolean isSmsSortAfterAccountLogin() {
        return getLoginSwitchModel().getSmsLoginSort() > getLoginSwitchModel().getPwdLoginSort();
    }

    /**
     * True when password login is the only one open, or when both are open and password sorts
     * first. Example: pwd sort 1 and sms sort 2 give true; equal sorts give false here and in
     * isShowPhoneCodePage.
     */
    public boolean showAccountPage() {
        if (getLoginSwitchModel() == null) {
            return false;
        }
        boolean isOpenPwdConfig = getLoginSwitchModel().isPwdLoginOpen();
        boolean isOpenSmsConfig = getLoginSwitchModel().isSmsLoginOpen();
        //账号登录单独打开
        if (isOpenPwdConfig && !isOpenSmsConfig) {
            return true;
        }
        return isOpenPwdConfig && isOpenSmsConfig && getLoginSwitchModel().getPwdLoginSort() < getLoginSwitchModel().getSmsLoginSort();
    }

    /**
     * Mirror of showAccountPage: true when SMS login is the only one open, or when both are open
     * and SMS sorts first.
     */
    public boolean isShowPhoneCodePage() {
        if (getLoginSwitchModel() == null) {
            return false;
        }
        boolean isOpenPwdConfig = getLoginSwitchModel().isPwdLoginOpen();
        boolean isOpenSmsConfig = getLoginSwitchModel().isSmsLoginOpen();
        //短信登录单独打开
        if (!isOpenPwdConfig && isOpenSmsConfig) {
            return true;
        }
        return isOpenPwdConfig && isOpenSmsConfig && getLoginSwitchModel().getPwdLoginSort() > getLoginSwitchModel().getSmsLoginSort();
    }


    /**
     * A null string keeps all earlier state, while any other input first empties the third-party
     * lists so entries do not pile up across calls.
     */
    public void parseLoginConfig(String loginSwitchStr) {
        if (loginSwitchStr == null) {
            return;
        }
        getThirdSortModel().clear();
        getThirdLoginSortMap().clear();
        SdkLoginConfigModel loginConfig = JSON.parseObject(loginSwitchStr, SdkLoginConfigModel.class);
        if (loginConfig != null && loginConfig.data != null) {
            // In this format login == 0 means open, but realname == 1 means open. A missing free
            // section leaves the free login flag unchanged, whereas a missing sms or pwd section
            // closes that login.
            if (loginConfig.data.free != null) {
                getLoginSwitchModel().setFreeLoginOpen(loginConfig.data.free.login == 0 ? true : false);
            }
            getLoginSwitchModel().setRealNameOpen(loginConfig.data.realname == 1 ? true : false);
            if (loginConfig.data.sms != null) {
                getLoginSwitchModel().setSmsLoginSort(loginConfig.data.sms.sort);
                getLoginSwitchModel().setSmsLoginOpen(loginConfig.data.sms.login == 0 ? true : false);
            } else {
                getLoginSwitchModel().setSmsLoginOpen(false);
            }
            if (loginConfig.data.pwd != null) {
                getLoginSwitchModel().setPwdLoginSort(loginConfig.data.pwd.sort);
                getLoginSwitchModel().setPwdLoginOpen(loginConfig.data.pwd.login == 0 ? true : false);
                getLoginSwitchModel().setRegisterOpen(loginConfig.data.pwd.reg == 0 ? true : false);
            } else {
                getLoginSwitchModel().setPwdLoginOpen(false);
            }
            settingThirdLoginConfig(loginConfig);
        }
    }

    /**
     * Missing "login" or "register" arrays make getJSONArray throw JSONException, while "privacy"
     * is optional. The raw object is saved to preferences only when the login array has entries.
     */
    public void parseLoginAndRegisterV2Config(JSONObject loginV2Config) throws JSONException {
        JSONArray loginConfig = loginV2Config.getJSONArray("login");
        if (loginConfig.length() > 0) {
            SpUtils.setSpString(SdkManager.getInstance().getApplication(), "login_config_V2", loginV2Config.toString());
        }
        JSONArray registerConfig = loginV2Config.getJSONArray("register");
        if (loginV2Config.has("privacy")) {
            JSONArray agreementConfig = loginV2Config.getJSONArray("privacy");
            parsePrivacyAgreement(agreementConfig);
        }
        parseLoginV2Config(loginConfig);
        parseRegisterV2Config(registerConfig);
    }

    /**
     * Array position becomes the sort value. Example: [103, 102, 313] gives pwd sort 0, sms sort 1
     * and sort map {2: "313"}, and turns WeChat login on.
     */
    private void parseLoginV2Config(JSONArray loginArray) throws JSONException {
        if (loginArray.length() < 0) {
            return;
        }
        getThirdSortModel().clear();
        getThirdLoginSortMap().clear();
        boolean isHasPwdLogin = false;
        boolean isHasSmsLogin = false;
        for (int i = 0; i < loginArray.length(); i++) {
            int itemInt = loginArray.getInt(i);
            if (String.valueOf(itemInt).equals("101")) {
                // Free, WeChat, QQ and matching third models are only switched on here, so an
                // earlier true value remains if the code is absent; pwd and SMS are set both ways
                // after the loop.
                getLoginSwitchModel().setFreeLoginOpen(true);
            }
            if (String.valueOf(itemInt).equals("102")) {
                getLoginSwitchModel().setSmsLoginSort(i);
                isHasSmsLogin = true;
            }
            if (String.valueOf(itemInt).equals("103")) {
                getLoginSwitchModel().setPwdLoginSort(i);
                isHasPwdLogin = true;
            }
            if (String.valueOf(itemInt).equals("313")) {
                getThirdLoginSortMap().put(i, String.valueOf(itemInt));
                getLoginSwitchModel().setWechatLoginOpen(true);
            }
            if (String.valueOf(itemInt).equals("312")) {
                getThirdLoginSortMap().put(i, String.valueOf(itemInt));
                getLoginSwitchModel().setQQLoginOpen(true);
            }
            for (ThirdModel thirdModel : SdkManager.getInstance().getLoginThirdModels()) {
                if (String.valueOf(itemInt).equals(thirdModel.getCompanyId())) {
                    getThirdLoginSortMap().put(i, String.valueOf(itemInt));
                    thirdModel.setOpen(true);
                }
            }
        }
        if (isHasPwdLogin) {
            getLoginSwitchModel().setPwdLoginOpen(true);
        } else {
            getLoginSwitchModel().setPwdLoginOpen(false);
        }
        if (isHasSmsLogin) {
            getLoginSwitchModel().setSmsLoginOpen(true);
        } else {
            getLoginSwitchModel().setSmsLoginOpen(false);
        }
        sortThirdModel();
    }

    /**
     * Registration is open only when code 103 appears anywhere in the register array.
     */
    private void parseRegisterV2Config(JSONArray registerArray) throws JSONException {
        if (registerArray.length() < 0) {
            return;
        }
        boolean isHasPwdLogin = false;
        for (int i = 0; i < registerArray.length(); i++) {
            int itemInt = registerArray.getInt(i);
            if (String.valueOf(itemInt).equals("103")) {
                isHasPwdLogin = true;
            }
        }
        if (isHasPwdLogin) {
            getLoginSwitchModel().setRegisterOpen(true);
        } else {
            getLoginSwitchModel().setRegisterOpen(false);
        }
    }

    /**
     * Each label is wrapped in 《》 to form the key, so a repeated label overwrites the earlier
     * link; fields that are absent become empty strings through optString.
     */
    private void parsePrivacyAgreement(JSONArray agreementConfig) throws JSONException {
        getAgreementMap().clear();
        for (int i = 0; i < agreementConfig.length(); i++) {
            JSONObject itemObj = agreementConfig.getJSONObject(i);
            String label = itemObj.optString("label");
            String url = itemObj.optString("url");
            getAgreementMap().put("《" + label + "》", url);
        }
    }

    /**
     * The config's sort value is the map key, so two entries with the same sort leave only the
     * later one. login == 0 opens QQ, WeChat or a matching third model.
     */
    private void settingThirdLoginConfig(SdkLoginConfigModel loginConfig) {
        if (loginConfig.data != null && loginConfig.data.loginconfig != null) {
            for (int i = 0; i < loginConfig.data.loginconfig.size(); i++) {
                SdkLoginConfigModel.DataDTO.LoginconfigDTO configDTO = loginConfig.data.loginconfig.get(i);
                if (String.valueOf(configDTO.id).equals("312")) {
                    getThirdLoginSortMap().put(configDTO.sort, String.valueOf(configDTO.id));
                    getLoginSwitchModel().setQQLoginOpen(configDTO.login == 0 ? true : false);
                } else if (String.valueOf(configDTO.id).equals("313")) {
                    getThirdLoginSortMap().put(configDTO.sort, String.valueOf(configDTO.id));
                    getLoginSwitchModel().setWechatLoginOpen(configDTO.login == 0 ? true : false);
                }
                for (ThirdModel thirdModel : SdkManager.getInstance().getLoginThirdModels()) {
                    if (String.valueOf(configDTO.id).equals(thirdModel.getCompanyId())) {
                        getThirdLoginSortMap().put(configDTO.sort, String.valueOf(configDTO.id));
                        thirdModel.setOpen(configDTO.login == 0 ? true : false);
                    }
                }
            }
            sortThirdModel();
        }

    }

    /**
     * QQ login needs both a configured QQ app id and the switch turned on; hasWechatLogin applies
     * the same rule to WeChat.
     */
    public boolean hasQQLogin() {
        boolean isHasQQAppId = !TextUtils.isEmpty(SdkManager.getInstance().getConfig().getQqAppId());
        boolean isOpenQQLogin = getLoginSwitchModel().isQQLoginOpen();
        return isHasQQAppId && isOpenQQLogin;
    }

    protected boolean hasWechatLogin() {
        boolean isHasWechatAppId = !TextUtils.isEmpty(SdkManager.getInstance().getConfig().getWechatAppId());
        boolean isOpenWechatLogin = getLoginSwitchModel().isWechatLoginOpen();
        return isHasWechatAppId && isOpenWechatLogin;
    }

    /**
     * Walks the sort map in ascending key order and appends a WeChat model (type 4), a QQ model
     * (type 3), or each SDK third model that is open and configured with the same company id.
     * Entries are appended, so callers clear the list first.
     */
    public void sortThirdModel() {
        TreeMap<Integer, String> loginSortMap = getThirdLoginSortMap();
        Context context = SdkManager.getInstance().getApplication();
        for (Integer integer : loginSortMap.keySet()) {
            if (hasWechatLogin() && loginSortMap.get(integer).equals("313")) {
                ThirdModel thirdModel = new ThirdModel();
                thirdModel.setLoginTypeInt(4);
                thirdModel.setThirdViewResId(ResourceUtils.getResourceID(context, "R.drawable.supreme_skin_ic_login_wechat_img"));
                thirdModel.setThirdViewName("wechat");
                thirdModel.setLoginType("wechat");
                getThirdSortModel().add(thirdModel);
            }
            if (hasQQLogin() && loginSortMap.get(integer).equals("312")) {
                ThirdModel thirdModel = new ThirdModel();
                thirdModel.setLoginTypeInt(3);
                thirdModel.setThirdViewResId(ResourceUtils.getResourceID(context, "R.drawable.supreme_skin_ic_login_qq_img"));
                thirdModel.setThirdViewName("qq");
                thirdModel.setLoginType("qq");
                getThirdSortModel().add(thirdModel);
            }
            if (!SdkManager.getInstance().getLoginThirdModels().isEmpty()) {
                for (ThirdModel thirdModel : SdkManager.getInstance().getLoginThirdModels()) {
                    if (thirdModel.isOpen() && thirdModel.isConfigSetting() && (loginSortMap.get(integer).equals(thirdModel.getCompanyId()))) {
                        getThirdSortModel().add(thirdModel);
                    }
                }
            }
        }
    }

    public boolean isLogoutCall() {
        return isLogoutCall;
    }

    public void setLogoutCall(boolean logoutCall) {
        isLogoutCall = logoutCall;
    }

    /**
     * Created on first use, so callers never receive null; setting null through the setter causes
     * a fresh, empty model on the next call.
     */
    public LoginSwitchModel getLoginSwitchModel() {
        if (mLoginSwitchModel == null) {
            mLoginSwitchModel = new LoginSwitchModel();
        }
        return mLoginSwitchModel;
    }

    public void setLoginSwitchModel(LoginSwitchModel loginSwitchModel) {
        this.mLoginSwitchModel = loginSwitchModel;
    }

    public String getViewType() {
        return mViewType;
    }

    public void setViewType(String viewType) {
        this.mViewType = viewType;
    }

    /**
     * Lazily recreated if the setter stored null, which keeps the clear and put calls in the parse
     * methods from failing.
     */
    public TreeMap<Integer, String> getThirdLoginSortMap() {
        if (mThirdLoginSortMap == null) {
            mThirdLoginSortMap = new TreeMap<>();
        }
        return mThirdLoginSortMap;
    }

    public void setThirdLoginSortMap(TreeMap<Integer, String> thirdLoginSortMap) {
        this.mThirdLoginSortMap = thirdLoginSortMap;
    }

    public List<ThirdModel> getThirdSortModel() {
        if (mThirdSortModel == null) {
            mThirdSortModel = new ArrayList<>();
        }
        return mThirdSortModel;
    }

    public void setThirdSortModel(List<ThirdModel> thirdSortModel) {
        this.mThirdSortModel = thirdSortModel;
    }

    public String getV2LoginConfig() {
        return mV2LoginConfig;
    }

    public void setV2LoginConfig(String v2LoginConfig) {
        this.mV2LoginConfig = v2LoginConfig;
    }

    /**
     * Returns the live back stack rather than a copy, so changes made by callers alter the
     * navigation used by showLoginPage and backPressLoginPage.
     */
    public List<String> getViewNames() {
        return mViewNames;
    }

    /**
     * Live cache map; removing an entry forces the next showLoginPage for that class to create and
     * initialise a new page.
     */
    public Map<String, BaseDialogView> getViewMap() {
        return mViewMap;
    }

    public Map<String, String> getAgreementMap() {
        return mAgreementMap;
    }

    public void setAgreementMap(Map<String, String> agreementMap) {
        this.mAgreementMap = agreementMap;
    }
}
