/*
 * Builds the ordered list of login entries for the extra login page and supplies the text for its
 * privacy prompt. init runs the base setup and then refreshAllLoginType. That method replaces the
 * inherited mThirdModelList with phone and account entries picked from the view manager's
 * switches, then appends the configured third-party entries through sortThirdLoginModel. Those
 * entries get an auth callback that forwards the result to thirdToSupremeV2. A privacy-checked
 * flag is also kept for the view to set and read; nothing in this class reads it.
 */
package com.fenletix.supremesdk.presenter;

import android.app.Activity;

import com.gs.sdk.utils.ResourceUtils;
import com.fenletix.supremesdk.listener.MoreLoginView;
import com.fenletix.supremesdk.listener.ThirdAuthCallback;
import com.fenletix.supremesdk.manager.SdkManager;
import com.fenletix.supremesdk.model.PrivacyContentModel;
import com.fenletix.supremesdk.model.ThirdModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MoreLoginPresenter extends BaseLoginPresenter<MoreLoginView> {

    /**
     * Whether the user has ticked the privacy agreement on this page. It starts false for each new
     * presenter and changes only through setCheckPrivacy.
     */
    private boolean isCheckPrivacy = false;

    public MoreLoginPresenter(MoreLoginView baseView) {
        super(baseView);
    }

    @Override
    public void init(Activity activity) {
        // The base setup runs first, so the icon lookups through mActivity in refreshAllLoginType
        // happen after init has received the activity.
        super.init(activity);
        refreshAllLoginType();
    }

    public boolean isCheckPrivacy() {
        return isCheckPrivacy;
    }

    public void setCheckPrivacy(boolean checkPrivacy) {
        isCheckPrivacy = checkPrivacy;
    }

    public void refreshAllLoginType() {

        // A new list is assigned on every call, so calling this again rebuilds the entries instead
        // of appending duplicates to the old ones.
        mThirdModelList = new ArrayList<>();
        // With this switch on, the phone entry is type 5 and always comes first. The account entry
        // (type 2) follows only if account login is enabled, and the SMS switch is not checked on
        // this branch.
        if (SdkManager.getInstance().getViewManager().isShanYanOpen()) {

            ThirdModel model = new ThirdModel();
            model.setLoginTypeInt(5);
            model.setThirdViewResId(ResourceUtils.getResourceID(mActivity, "R.drawable.supreme_skin_ic_login_phone_img"));
            mThirdModelList.add(model);

            if (hasAccountLogin()) {
                ThirdModel model4 = new ThirdModel();
                model4.setLoginTypeInt(2);
                model4.setThirdViewResId(ResourceUtils.getResourceID(mActivity, "R.drawable.supreme_skin_ic_login_passport_img"));
                mThirdModelList.add(model4);
            }
        } else {
            /******通行证登录***/
            if (hasAccountLogin() && hasSmsLogin() && SdkManager.getInstance().getViewManager().isSmsSortAfterAccountLogin()) {
                // Both account and SMS login are enabled here, with SMS set to sort after account,
                // so the order is account (2) then phone (1).
                ThirdModel model3 = new ThirdModel();
                model3.setLoginTypeInt(2);
                model3.setThirdViewResId(ResourceUtils.getResourceID(mActivity, "R.drawable.supreme_skin_ic_login_passport_img"));
                mThirdModelList.add(model3);

                /*******手机号登录****/
                ThirdModel model2 = new ThirdModel();
                model2.setLoginTypeInt(1);
                model2.setThirdViewResId(ResourceUtils.getResourceID(mActivity, "R.drawable.supreme_skin_ic_login_phone_img"));
                mThirdModelList.add(model2);
            }
            // This is the mirror case, giving phone (1) then account (2). The four conditions in
            // this else branch exclude each other, so at most two entries are added, and none when
            // account and SMS login are both off.
            if (hasAccountLogin() && hasSmsLogin() && !SdkManager.getInstance().getViewManager().isSmsSortAfterAccountLogin()) {
                /*******手机号登录****/
                ThirdModel model2 = new ThirdModel();
                model2.setLoginTypeInt(1);
                model2.setThirdViewResId(ResourceUtils.getResourceID(mActivity, "R.drawable.supreme_skin_ic_login_phone_img"));
                mThirdModelList.add(model2);

                /******通行证登录***/
                ThirdModel model3 = new ThirdModel();
                model3.setLoginTypeInt(2);
                model3.setThirdViewResId(ResourceUtils.getResourceID(mActivity, "R.drawable.supreme_skin_ic_login_passport_img"));
                mThirdModelList.add(model3);
            }
            if (hasAccountLogin() && !hasSmsLogin()) {
                ThirdModel model3 = new ThirdModel();
                model3.setLoginTypeInt(2);
                model3.setThirdViewResId(ResourceUtils.getResourceID(mActivity, "R.drawable.supreme_skin_ic_login_passport_img"));
                mThirdModelList.add(model3);
            }
            if (hasSmsLogin() && !hasAccountLogin()) {
                ThirdModel model2 = new ThirdModel();
                model2.setLoginTypeInt(1);
                model2.setThirdViewResId(ResourceUtils.getResourceID(mActivity, "R.drawable.supreme_skin_ic_login_phone_img"));
                mThirdModelList.add(model2);
            }
        }
        // Third-party entries are appended after the phone and account ones. For example,
        // SMS-after-account with two configured providers gives [2, 1, provider, provider].
        sortThirdLoginModel(mThirdModelList);

    }

    /**
     * Appends every model from the view manager's sort list to list, in the order that list gives;
     * this method does no reordering itself. An empty sort list leaves list untouched.
     */
    private void sortThirdLoginModel(List<ThirdModel> list) {
        List<ThirdModel> modelList = SdkManager.getInstance().getViewManager().getThirdSortModel();
        if (modelList.isEmpty()) {
            return;
        }
        for (ThirdModel model : modelList) {
            // Types 3 and 4 get no callback here. Every other type gets one that passes the result
            // map and this model to thirdToSupremeV2, and the code argument is ignored.
            if (model.getLoginTypeInt() != 3 && model.getLoginTypeInt() != 4) {
                model.setThirdAuthCallback(new ThirdAuthCallback() {
                    @Override
                    public void onResult(int code, Map<String, String> resultMap) {
                        thirdToSupremeV2(resultMap, model);
                    }
                });
            }
            // Only types 6 and 7 get an icon set here; other types keep the icon id the model
            // already carries.
            if (model.getLoginTypeInt() == 6) {
                model.setThirdViewResId(ResourceUtils.getResourceID(mActivity, "R.drawable.supreme_skin_ic_login_tap_img"));
            } else if (model.getLoginTypeInt() == 7) {
                model.setThirdViewResId(ResourceUtils.getResourceID(mActivity, "R.drawable.supreme_skin_ic_login_douyin_img"));
            }

            list.add(model);
        }
    }

    /**
     * Walks the sort map's keys in ascending order, and each value selects an entry. "313" adds a
     * type 4 entry when WeChat login is on, "312" adds a type 3 entry when QQ login is on, and any
     * value can also match configured SDK models by company id. For example, {1:"312", 2:"313"}
     * with both switches on appends type 3 and then type 4.
     */
    private void sortMoreThirdLoginModel(List<ThirdModel> list) {

        TreeMap<Integer, String> treeMap = SdkManager.getInstance().getViewManager().getThirdLoginSortMap();
        if (treeMap.isEmpty()) {
            return;
        }

        for (Integer key : treeMap.keySet()) {

            if (hasWechatLogin() && treeMap.get(key).equals("313")) {
                ThirdModel model3 = new ThirdModel();
                model3.setLoginTypeInt(4);
                model3.setThirdViewResId(ResourceUtils.getResourceID(mActivity, "R.drawable.supreme_skin_ic_login_wechat_img"));
                list.add(model3);
            }

            if (hasQQLogin() && treeMap.get(key).equals("312")) {
                ThirdModel model3 = new ThirdModel();
                model3.setLoginTypeInt(3);
                model3.setThirdViewResId(ResourceUtils.getResourceID(mActivity, "R.drawable.supreme_skin_ic_login_qq_img"));
                list.add(model3);
            }
            // Every configured model is visited once per key, and its callback and icon are set
            // again on each pass. It is added only when it is open, configured, and its company id
            // equals the current key's value, so a company id listed under two keys is added
            // twice.
            if (!SdkManager.getInstance().getLoginThirdModels().isEmpty()) {
                for (ThirdModel model : SdkManager.getInstance().getLoginThirdModels()) {
                    model.setThirdAuthCallback(new ThirdAuthCallback() {
                        @Override
                        public void onResult(int code, Map<String, String> resultMap) {
                            thirdToSupremeV2(resultMap, model);
                        }
                    });
                    if (model.isOpen() && model.isConfigSetting()) {
                        if (treeMap.get(key).equals(model.getCompanyId())) {
                            list.add(model);
                        }
                    }
                    if (model.getLoginTypeInt() == 6) {
                        model.setThirdViewResId(ResourceUtils.getResourceID(mActivity, "R.drawable.supreme_skin_ic_login_tap_img"));
                    } else if (model.getLoginTypeInt() == 7) {
                        model.setThirdViewResId(ResourceUtils.getResourceID(mActivity, "R.drawable.supreme_skin_ic_login_douyin_img"));
                    }
                }
            }
        }
    }

    /**
     * Prompt for the account privacy dialog, tagged with the extra-login click event name; no
     * trailing text is set.
     */
    @Override
    public PrivacyContentModel createPrivacyDialogAccountContentModel() {
        PrivacyContentModel model = new PrivacyContentModel();
        model.setFromPage("event_login_extra_privacy_click");
        model.setPreContent("为了更好地保障您的合法权益，进行下一步前，请您阅读并同意 ");
        return model;
    }

}
