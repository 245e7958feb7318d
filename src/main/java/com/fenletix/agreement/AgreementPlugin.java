package com.fenletix.agreement;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenletix.agreement.modle.Agreement;
import com.fenletix.agreement.network.HttpHelper;
import com.fenletix.agreement.ui.AgreementDialog;
import com.fenletix.agreement.utils.AgreementUtils;
import com.fenletix.core.util.GSUtils;
import com.fenletix.core.util.log.GSLogger;
import com.fenletix.core.util.pack.PackUtils;
import com.fenletix.core.util.sp.SpUtils;
import com.gs.sdk.FENLETIX;
import com.gs.sdk.plugin.GSAgreement;
import com.gs.sdk.plugin.api.IAgreement;

import java.util.Arrays;
import java.util.List;

/**
 * 隐私协议插件（插件类型 13）：同意弹窗、服务端协议、同意状态
 */
public class AgreementPlugin implements IAgreement {
    private static final String TAG = "AgreementPlugin";
    public static final String SP_FILE = "airisdk_shared";
    public static final String SP_AGREEMENT_STATE = "agreement_state";
    public static final String SP_SERVER_AGREEMENT = "server_agreement_data";
    private static final List<String> SUPPORT_METHODS = Arrays.asList("loadAgreement", "openAgreement",
            "showAgreement", "setAgreementToDefault", "getAgreementState", "delayInitSDK");

    @Override
    public boolean isSupportMethod(String methodName) {
        return SUPPORT_METHODS.contains(methodName);
    }

    /**
     * 拉取服务端协议，保存为 server_agreement_data（弹窗据此判断是否有新版本）
     */
    @Override
    public void loadAgreement() {
        JSONObject params = new JSONObject();
        params.put("app_id", PackUtils.getInstance().getCommonAppId());
        params.put("privacy_version", AgreementUtils.getInstance().readLocalAgreement(getAppContext()).getPrivacy_version());
        params.put("language", GSAgreement.getInstance().getLanguage());
        HttpHelper.getInstance().post("/v2/privacy/agreement", params, new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 0) {
                    saveServerAgreement(String.valueOf(msg.obj));
                } else {
                    GSLogger.e(TAG, "获取服务端协议失败：" + msg.obj);
                }
                return true;
            }
        }));
    }

    private void saveServerAgreement(String response) {
        try {
            JSONObject result = JSON.parseObject(response);
            JSONObject data = result == null ? null : result.getJSONObject("data");
            if (result == null || result.getIntValue("code") != 0 || data == null) {
                GSLogger.e(TAG, "服务端协议无效：" + response);
                return;
            }
            SpUtils.getInstance().saveStringWithCommit(getAppContext(), SP_FILE, SP_SERVER_AGREEMENT, data.toJSONString());
            GSLogger.d(TAG, "服务端协议版本：" + data.getString("server_version"));
        } catch (Exception e) {
            GSLogger.e(TAG, "解析服务端协议失败：" + e.getMessage());
        }
    }

    @Override
    public void openAgreement() {
        showDialog(false);
    }

    @Override
    public void showAgreement() {
        showDialog(true);
    }

    private void showDialog(final boolean viewOnly) {
        final Activity activity = FENLETIX.getInstance().getContext();
        if (activity == null) {
            GSLogger.e(TAG, "没有游戏界面，无法弹出隐私协议");
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AgreementDialog dialog = new AgreementDialog(activity);
                dialog.setAgreement(viewOnly);
                dialog.show();
            }
        });
    }

    @Override
    public void setAgreementToDefault() {
        SpUtils.getInstance().saveBoolWithApply(getAppContext(), SP_FILE, SP_AGREEMENT_STATE, false);
    }

    @Override
    public boolean getAgreementState() {
        return isAccepted(getAppContext());
    }

    @Override
    public void delayInitSDK() {
        GSLogger.d(TAG, "delayInitSDK");
    }

    /**
     * 已同意（AgreementDialog 同意时写入 agreement_state），且服务端没有比已同意版本更新的协议
     */
    public static boolean isAccepted(Context context) {
        if (!context.getSharedPreferences(SP_FILE, Context.MODE_PRIVATE).getBoolean(SP_AGREEMENT_STATE, false)) {
            return false;
        }
        Agreement server = JSON.parseObject(SpUtils.getInstance().getString(context, SP_FILE, SP_SERVER_AGREEMENT, ""), Agreement.class);
        return server == null || TextUtils.isEmpty(server.getServer_version())
                || server.getServer_version().equals(AgreementUtils.getInstance().readLocalAgreement(context).getPrivacy_version());
    }

    private Context getAppContext() {
        return GSUtils.getInstance().getApplication().getApplicationContext();
    }
}
