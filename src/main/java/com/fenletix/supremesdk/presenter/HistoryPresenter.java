/*
 * Backs the saved-account login screen. init reads stored accounts from SdkActionDelegate into
 * mModelList in reverse order, masks one-click phone numbers and shortens saved passwords for
 * display, and builds the map from login type to icon. The entry being acted on is held in mModel
 * through setModel/getModel. autoLogin and autoLoginV2 resend that entry's auto-login session key,
 * and accountLogin resends its saved name and password; all of them pass replies to the inherited
 * cache refresh or to loginCallBack with code 1001. deleteLocalAccountHistory removes an entry
 * both from memory and from the JSON array stored in shared preferences under
 * supreme_login_history.
 */
package com.fenletix.supremesdk.presenter;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.fenletix.core.util.env.pool.EnvPool;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.fenletix.supremesdk.common.HttpHelper;
import com.fenletix.supremesdk.common.HttpHelperV2;
import com.fenletix.supremesdk.common.Logger;
import com.fenletix.supremesdk.common.ResUtils;
import com.fenletix.supremesdk.common.SpUtils;
import com.fenletix.supremesdk.common.Utils;
import com.fenletix.supremesdk.listener.HistoryView;
import com.fenletix.supremesdk.listener.PackNetCallBack;
import com.fenletix.supremesdk.manager.ActionEventManager;
import com.fenletix.supremesdk.manager.SdkActionDelegate;
import com.fenletix.supremesdk.manager.SdkManager;
import com.fenletix.supremesdk.manager.VerifyAuthManager;
import com.fenletix.supremesdk.model.HistoryAccountModel;
import com.fenletix.supremesdk.model.ThirdModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HistoryPresenter extends BaseLoginPresenter<HistoryView> {


    /**
     * Maps a login type number to a drawable resource id. The same instance is cleared and
     * refilled on every initLoginTypeAndIcon call.
     */
    private Map<Integer, Integer> loginTypeAndIcon = new HashMap<>();

    /**
     * Types 1 and 5 share the phone icon. The built-in entries are put first, and third-party
     * models are added only for types not already present. So a ThirdModel of type 3 keeps the
     * built-in icon instead of its own view resource id, while a new type such as 8 gets its own.
     */
    private Map<Integer, Integer> initLoginTypeAndIcon() {
        if (loginTypeAndIcon == null) {
            loginTypeAndIcon = new HashMap<>();
        }
        loginTypeAndIcon.clear();
        int idPhone = ResUtils.getDrawableId(mActivity, "supreme_skin_ic_account_info_phone_img");
        loginTypeAndIcon.put(1, idPhone);
        loginTypeAndIcon.put(5, idPhone);
        int idPass = ResUtils.getDrawableId(mActivity, "supreme_skin_ic_account_info_pwd_img");
        loginTypeAndIcon.put(2, idPass);
        int idQQ = ResUtils.getDrawableId(mActivity, "supreme_skin_ic_account_info_qq_img");
        loginTypeAndIcon.put(3, idQQ);
        int idWX = ResUtils.getDrawableId(mActivity, "supreme_skin_ic_account_info_wechat_img");
        loginTypeAndIcon.put(4, idWX);
        int idDouYin = ResUtils.getDrawableId(mActivity, "supreme_skin_ic_account_info_douyin_img");
        loginTypeAndIcon.put(7, idDouYin);
        int idTap = ResUtils.getDrawableId(mActivity, "supreme_skin_ic_account_info_tap_img");
        loginTypeAndIcon.put(6, idTap);

        // 第三方登录会将类型，和资源加入到集合中。
        List<ThirdModel> list = SdkManager.getInstance().getViewManager().getThirdSortModel();
        for (ThirdModel model : list) {
            if (!loginTypeAndIcon.containsKey(model.getLoginTypeInt())) {
                loginTypeAndIcon.put(model.getLoginTypeInt(), model.getThirdViewResId());
            }
        }
        return loginTypeAndIcon;
    }

    /**
     * Rebuilds the map on every call and returns the field instance itself, so a reference a
     * caller kept from an earlier call is cleared and refilled too.
     */
    public Map<Integer, Integer> getLoginTypeAndIcon() {
        return initLoginTypeAndIcon();
    }

    public HistoryPresenter(HistoryView view) {
        super(view);
    }

    /**
     * The selected history entry. autoLogin and accountLogin read it directly and need it set
     * first, while autoLoginV2 goes through getModel, which creates an empty model when none is
     * set.
     */
    private HistoryAccountModel mModel;
    private List<HistoryAccountModel> mModelList;

    @Override
    public void init(Activity activity) {
        super.init(activity);
        mModelList = new ArrayList<>();
        // 从本地读取历史帐户
        List<HistoryAccountModel> modelList = SdkActionDelegate.getNewVersionHistory(activity);
        // Walking from the last index down to the first reverses the stored order: saved entries
        // A, B, C become C, B, A in mModelList.
        for (int i = modelList.size(); i > 0; i--) {

            HistoryAccountModel models = modelList.get(i - 1);
            if (models.getType() == 5) {
                //手机号一键登录,在历史登录列表中隐藏手机号中间四位
                String test_name1 = models.getAccountName();
                // Keeps characters 0 to 2 and 7 to 10, so 12345678901 becomes 123****8901. The
                // name must have at least 11 characters, or substring throws.
                String test_name2 = test_name1.substring(0, 3) + "****" + test_name1.substring(7, 11);
                models.setAccountName(test_name2);
            }
            //账号登录,截取password前6位作为展示
            if (models.getType() == 2 && models.getPassword() != null && models.getPassword().length() > 6) {
                String password = models.getPassword().substring(0, 6);
                models.setPassword(password);
            }
            mModelList.add(models);
        }
        initLoginTypeAndIcon();

    }

    /**
     * Creates an empty list on demand, so callers get a list rather than null even before init has
     * run.
     */
    public List<HistoryAccountModel> getModelList() {
        if (mModelList == null) {
            mModelList = new ArrayList<>();
        }
        return mModelList;
    }

    public void setModelList(List<HistoryAccountModel> modelList) {
        mModelList = modelList;
    }

    public HistoryAccountModel getModel() {
        if (mModel == null) {
            mModel = new HistoryAccountModel();
        }
        return mModel;
    }

    public void setModel(HistoryAccountModel mModel) {
        this.mModel = mModel;
    }

    /**
     * The entry is removed from memory by equals on the object, then from storage by sndaId. Each
     * stored element is parsed, and only the first one with the same sndaId is dropped before the
     * array is written back. If none matches, the array is rewritten unchanged.
     */
    public void deleteLocalAccountHistory(HistoryAccountModel model) {
        mModelList.remove(model);
        JSONArray array = JSON.parseArray(SpUtils.getSpString(mActivity.getApplicationContext(),
                "supreme_login_history", ""));
        int delIndex = -1;
        for (int i = 0; i < array.size(); i++) {
            HistoryAccountModel historyAccountModel = JSON.parseObject(array.getString(i), HistoryAccountModel.class);
            // getSndaId is called on the model that was passed in, so that entry needs a non-null
            // sndaId.
            if (model.getSndaId().equals(historyAccountModel.getSndaId())) {
                delIndex = i;
                break;
            }
        }
        if (delIndex != -1) {
            array.remove(delIndex);
        }
        String json = JSON.toJSONString(array);
        Logger.showLogI("sp json length=" + json.length());
        SpUtils.setSpString(mActivity, "supreme_login_history", json);
    }

    /**
     * Logs in again with the selected entry's autoLoginSessionKey instead of a password. Device,
     * OS and SDK fields are added, and the request goes through getLoginRequest rather than the
     * post call used for password login.
     */
    public void autoLogin(Activity activity) {
        mView.startLoadingWitchContent("账号登录中...", 1);
        Map<String, String> map = new HashMap<>();
        map.put("appId", SdkManager.getInstance().getConfig().getAppId());
        map.put("areaId", "");
        map.put("productId", "");
        map.put("productVersion", "");
        map.put("version", "21");
        map.put("autoLoginSessionKey", mModel.mAutoSessionKey);
        map.put("locale", "zh_CN");
        map.put("tag", "20");
        map.put("frameType", "3");
        map.put("notgt", "1");
        map.put("authenSource", "1");
        map.put("supremesdk", "1");
        map.put("Gversion", "23");
        map.put("deviceID", EnvPool.getInstance().getStringEnv("device_id", ""));
        map.put("OSType", "android");
        map.put("OSVersion", Build.VERSION.RELEASE);
        map.put("MobileType", Utils.getDeviceType());
        map.put("sdkType", "supremesdk");
        map.put("SdkVersion", "2.30.0");
        ActionEventManager.sendAccountEvent("event_login_history_request_start", "0", ActionEventManager.getEventRespData());
        HttpHelper.getInstance().getLoginRequest(AUTO_LOGIN_ROUTE, map, new PackNetCallBack() {
            @Override
            public void success(JSONObject jsonObject) throws JSONException {
                if (jsonObject.has("return_code") && jsonObject.getInt("return_code") == 0) {
                    JSONObject jsonReal = jsonObject.getJSONObject("data");
                    // The saved entry's type is passed on, so a history login keeps the type of
                    // the original login, for example 5 for a one-click phone entry.
                    refreshCacheUserModelAndIsGoToRealNamePage(jsonReal, mModel.getType());
                    ActionEventManager.sendAccountEvent("event_login_history_request_end", "0", ActionEventManager.getEventRespData());
                } else {
                    String show_msg = jsonObject.getString("return_message");
                    int code = jsonObject.getInt("return_code");
                    loginCallBack(1001, SdkActionDelegate.showCodeOrMessage(show_msg, code));
                    // For this code, besides the normal failure callback, the view shows the
                    // server message as a toast and returns to the login page.
                    if (jsonObject.getInt("return_code") == -10515005) {
                        mView.showToast(show_msg);
                        mView.showLoginPage();
                    }
                    ActionEventManager.sendAccountEvent("event_login_history_request_end", "1", ActionEventManager.getEventRespData(code, show_msg));
                }
            }

            @Override
            public void failed(int code, String failedMsg) {
                loginCallBack(1001, SdkActionDelegate.showCodeOrMessage(failedMsg, code));
                ActionEventManager.sendAccountEvent("event_login_history_request_end", "1", ActionEventManager.getEventRespData(code, failedMsg));
            }
        });

    }

    /**
     * Sends only the session key, to the v2 auto-login route. data is read before the code check
     * so it can go to the verification view, and getJSONObject throws if data is absent.
     */
    public void autoLoginV2(Activity activity) {
        mView.startLoadingWitchContent("账号登录中...", 1);
        Map<String, String> map = new HashMap<>();
        map.put("autoLoginSessionKey", getModel().getAutoSessionKey());
        ActionEventManager.sendAccountEvent("event_login_history_request_start", "0", ActionEventManager.getEventRespData());
        HttpHelperV2.getInstance().getLoginRequest("/authen/v2/autoLogin", map, new PackNetCallBack() {
            @Override
            public void success(JSONObject jsonObject) throws JSONException {
                JSONObject jsonReal = jsonObject.getJSONObject("data");
                if (jsonObject.getInt("code") == 0) {
                    ActionEventManager.sendAccountEvent("event_login_history_request_end", "0", ActionEventManager.getEventRespData());
                    refreshCacheUserModelAndIsGoToRealNamePageV2(jsonReal, mModel.getType());
                } else {
                    String show_msg = jsonObject.getString("msg");
                    int code = jsonObject.getInt("code");
                    // When verification takes over, neither loginCallBack nor the return to the
                    // login page for -10515005 runs.
                    if (VerifyAuthManager.getInstance().isOpenVerify(code)) {
                        VerifyAuthManager.getInstance().showVerifyView(code, jsonReal);
                    } else {
                        loginCallBack(1001, SdkActionDelegate.showCodeOrMessage(show_msg, code));
                        if (jsonObject.getInt("code") == -10515005) {
                            mView.showToast(show_msg);
                            mView.showLoginPage();
                        }
                        ActionEventManager.sendAccountEvent("event_login_history_request_end", "1", ActionEventManager.getEventRespData(code, show_msg));
                    }
                }
            }

            @Override
            public void failed(int code, String failedMsg) {
                loginCallBack(1001, SdkActionDelegate.showCodeOrMessage(failedMsg, code));
                ActionEventManager.sendAccountEvent("event_login_history_request_end", "1", ActionEventManager.getEventRespData(code, failedMsg));
            }
        });
    }

    /**
     * Password login again for the selected entry on the legacy route. Unlike AccountPresenter, it
     * sends no start or end analytics events. A null or empty name or password skips the request
     * without any message.
     */
    public void accountLogin() {
        if (isLogging) {
            showFastClick();
            return;
        }
        if (!TextUtils.isEmpty(mModel.getAccountName()) && !TextUtils.isEmpty(mModel.getPassword())) {
            isLogging = true;
            mView.startLoadingWitchContent("账号登录中...", 1);
            Map<String, String> map = new HashMap<>();
            map.putAll(mBaseMap);
            map.put("productId", "");
            map.put("productVersion", Utils.getVerName(mActivity));
            map.put("inputUserId", mModel.getAccountName().trim());
            map.put("password", mModel.getPassword().trim());
            map.put("version", "21");
            map.put("locale", "zh_CN");
            map.put("tag", "20");
            map.put("frameType", "3");
            map.put("autoLoginFlag", "1");
            map.put("authenSource", "1");
            map.put("supremesdk", "1");
            map.put("Gversion", "23");
            HttpHelper.getInstance().postLoginRequest(ACCOUNT_LOGIN_ROUTE, map, new PackNetCallBack() {
                @Override
                public void success(JSONObject jsonObject) throws JSONException {
                    if (jsonObject.has("return_code") && jsonObject.getInt("return_code") == 0) {
                        JSONObject jsonReal = jsonObject.getJSONObject("data");
                        refreshCacheUserModelAndIsGoToRealNamePage(jsonReal, mModel.getType());
                    } else {
                        String show_msg = jsonObject.getString("return_message");
                        int code = jsonObject.getInt("return_code");
                        loginCallBack(1001, SdkActionDelegate.showCodeOrMessage(show_msg, code));
                    }
                }

                @Override
                public void failed(int code, String failedMsg) {
                    loginCallBack(1001, SdkActionDelegate.showCodeOrMessage(failedMsg, code));
                }
            });
        }


    }


    /**
     * These are the same legacy paths AccountPresenter uses; auto-login goes through
     * getLoginRequest and password login through postLoginRequest.
     */
    private static final String AUTO_LOGIN_ROUTE = "/authen/autoLogin.json";
    private static final String ACCOUNT_LOGIN_ROUTE = "/authen/staticLogin.json";
}
