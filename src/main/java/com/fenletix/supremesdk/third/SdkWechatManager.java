package com.fenletix.supremesdk.third;

import android.content.Intent;

import com.fenletix.supremesdk.common.Logger;
import com.fenletix.supremesdk.listener.SupremeCallBack;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * Holds the WeChat API and hands the results that WeChat sends to the entry activities on to the
 * waiting login (1000 code / 1002 cancel / 1001 failure) or pay (WeChat errCode) callback.
 */
public class SdkWechatManager implements IWXAPIEventHandler {
    private static final SdkWechatManager INSTANCE = new SdkWechatManager();
    // counts login results; the login page resets it before each attempt
    public int mWeChatCallBackCount = 0;
    private IWXAPI mWechatApi;
    private SupremeCallBack mWechatLoginCallBack;
    private SupremeCallBack mWeChatPayCallBack;

    private SdkWechatManager() {
    }

    public static SdkWechatManager getInstance() {
        return INSTANCE;
    }

    public IWXAPI getWechatApi() {
        return mWechatApi;
    }

    public void setWechatApi(IWXAPI wechatApi) {
        mWechatApi = wechatApi;
    }

    public void setWechatLoginCallBack(SupremeCallBack callBack) {
        mWechatLoginCallBack = callBack;
    }

    public void setWeChatPayCallBack(SupremeCallBack callBack) {
        mWeChatPayCallBack = callBack;
    }

    /** Called by the entry activities with the intent WeChat started them with. */
    public boolean handleIntent(Intent intent) {
        return mWechatApi != null && mWechatApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Logger.showLogI("wechat resp type=" + resp.getType() + " errCode=" + resp.errCode);
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            if (mWechatLoginCallBack == null) {
                return;
            }
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                mWechatLoginCallBack.onResult(1000, ((SendAuth.Resp) resp).code);
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                mWechatLoginCallBack.onResult(1002, resp.errStr);
            } else {
                mWechatLoginCallBack.onResult(1001, resp.errStr);
            }
        } else if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (mWeChatPayCallBack != null) {
                mWeChatPayCallBack.onResult(resp.errCode, resp.errStr);
            }
        }
    }
}
