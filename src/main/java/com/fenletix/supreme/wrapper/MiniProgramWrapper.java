package com.fenletix.supreme.wrapper;

import android.text.TextUtils;

import com.fenletix.supreme.SupremeSDK;
import com.fenletix.supremesdk.third.SdkWechatManager;
import com.gs.sdk.FENLETIX;
import com.gs.sdk.utils.LogUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * platform.openMiniProgram: opens a WeChat mini program ({userName, path, miniprogramType}) with
 * the game's WeChat app id.
 */
public class MiniProgramWrapper {

    public static final String OPEN_MINI_PROGRAM_METHOD = "openMiniProgram";

    public static final int OPEN_MINI_PROGRAM_SUCCESS_CODE = 2100;

    public static final int OPEN_MINI_PROGRAM_FAILED_CODE = 2101;

    public void openMiniProgram(Map<String, String> params) {
        String appId = SupremeSDK.getInstance().getWxAppID();
        String userName = params.get("userName");
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(userName)) {
            FENLETIX.getInstance().onFailListenerResult(OPEN_MINI_PROGRAM_FAILED_CODE, OPEN_MINI_PROGRAM_METHOD, "微信appId或小程序id未配置");
            return;
        }
        IWXAPI api = SdkWechatManager.getInstance().getWechatApi();
        if (api == null) {
            api = WXAPIFactory.createWXAPI(FENLETIX.getInstance().getContext(), appId, true);
            api.registerApp(appId);
        }
        if (!api.isWXAppInstalled()) {
            FENLETIX.getInstance().onFailListenerResult(OPEN_MINI_PROGRAM_FAILED_CODE, OPEN_MINI_PROGRAM_METHOD, "请先安装微信");
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = params.get("path");
        String type = params.get("miniprogramType");
        req.miniprogramType = TextUtils.isEmpty(type) ? WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE : Integer.parseInt(type);
        boolean sent = api.sendReq(req);
        LogUtils.d("openMiniProgram " + userName + " sent=" + sent);
        if (sent) {
            FENLETIX.getInstance().onSuccessListenerResult(OPEN_MINI_PROGRAM_SUCCESS_CODE, OPEN_MINI_PROGRAM_METHOD, "");
        } else {
            FENLETIX.getInstance().onFailListenerResult(OPEN_MINI_PROGRAM_FAILED_CODE, OPEN_MINI_PROGRAM_METHOD, "打开小程序失败");
        }
    }
}
