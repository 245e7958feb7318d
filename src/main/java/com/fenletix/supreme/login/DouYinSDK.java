/*
 * Adds a Douyin login entry to the SDK's third-party login list and passes the Douyin
 * authorization code to that entry's callback. init configures the Douyin open API with the client
 * key and, if no registered model exists, builds a ThirdModel whose click handler starts an
 * authorization request. getLoginResult reads the model init created and reports status 0 with a
 * "code" tag, or -1 when the code is empty.
 */
package com.fenletix.supreme.login;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.DouYinOpenConfig;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.gs.sdk.FENLETIX;
import com.gs.sdk.utils.ResourceUtils;
import com.fenletix.supremesdk.SupremeSdk;
import com.fenletix.supremesdk.manager.SdkManager;
import com.fenletix.supremesdk.model.ThirdModel;

import java.util.HashMap;
import java.util.Map;

/**
 * description : 抖音登录sdk的初始化
 */
public class DouYinSDK {

    /**
     * Holder idiom: the instance is built on the first getInstance call, and JVM class
     * initialization makes that happen once across threads.
     */
    private static final class InstanceHolder {
        static final DouYinSDK instance = new DouYinSDK();
    }

    /**
     * 获取实例
     */
    public static DouYinSDK getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Stays null until init runs with a non-empty key; replaced whenever addTapAccountToSupreme
     * builds a new model.
     */
    private ThirdModel mThirdModel;

    public ThirdModel getThirdModel() {
        return mThirdModel;
    }

    public void init(String douYinClientKey) {
        // A null or empty key leaves the Douyin API unconfigured and adds no login entry.
        if (TextUtils.isEmpty(douYinClientKey)) {
            return;
        }

        DouYinOpenConfig config = new DouYinOpenConfig(douYinClientKey);
        DouYinOpenApiFactory.init(config);

        //启用抖音登录（只添加一次，再次 init 不重复添加）
        if (mThirdModel == null || !SdkManager.getInstance().getLoginThirdModels().contains(mThirdModel)) {
            // A model built earlier but no longer in the manager's list is dropped, and a new one
            // is built and added.
            addTapAccountToSupreme(true);
        }
    }

    /**
     * Builds the model and registers it; init calls it only while the entry is not listed.
     */
    private void addTapAccountToSupreme(boolean isSettingView) {

        mThirdModel = new ThirdModel();
        mThirdModel.setLoginType("douyin");
        mThirdModel.setCompanyId("50018");
        mThirdModel.setConfigSetting(isSettingView);

        mThirdModel.setLoginClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final DouYinOpenApi douyinOpenApi = DouYinOpenApiFactory.create(FENLETIX.getInstance().getContext());
                SdkManager.getInstance().sendAccountEvent("event_login_douyin_api_call", "0", "");

                Authorization.Request request = new Authorization.Request();
                request.scope = "user_info";
                request.callerLocalEntry = "com.fenletix.supremesdk.third.DouYinEntryActivity";
                // A false return means the request was not dispatched, so the auth callback gets
                // -1 with no data at once.
                if(!douyinOpenApi.authorize(request)){
                    mThirdModel.getThirdAuthCallback().onResult(-1, null);
                }
            }
        });
        mThirdModel.setThirdViewName("douyin");
        mThirdModel.setLoginTypeInt(7);
        mThirdModel.setThirdViewResId(ResourceUtils.getResourceID(FENLETIX.getInstance().getContext(), "R.drawable.supreme_skin_ic_login_douyin_img"));

        SupremeSdk.getInstance().addThirdLoginView(mThirdModel);
    }

    public void getLoginResult(String code){
        if(TextUtils.isEmpty(code)){
            // Both branches skip the call when no auth callback is set. Example: "abc" yields
            // onResult(0, {code=abc}); null or "" yields onResult(-1, null).
            if(mThirdModel.getThirdAuthCallback() != null){
                mThirdModel.getThirdAuthCallback().onResult(-1, null);
            }
            return;
        }
        Map<String, String> tags = new HashMap<String, String>();
        tags.put("code", code);
        if(mThirdModel.getThirdAuthCallback() != null){
            mThirdModel.getThirdAuthCallback().onResult(0, tags);
        }
    }
}
