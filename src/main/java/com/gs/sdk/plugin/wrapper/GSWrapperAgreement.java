package com.gs.sdk.plugin.wrapper;

import com.gs.sdk.FENLETIX;
import com.gs.sdk.plugin.GSAgreement;
import com.gs.sdk.utils.LogUtils;

import java.util.Map;

/**
 * agreement 模块：游戏通过 FENLETIX.call("agreement", 方法名, 参数) 调用
 */
public class GSWrapperAgreement {

    /** 弹出隐私协议同意弹窗 */
    public void openAgreement() {
        GSAgreement.getInstance().openAgreement();
    }

    /** 未同意时弹窗；已同意直接通知游戏 */
    public void checkOpenAgreement() {
        if (GSAgreement.getInstance().getAgreementState()) {
            FENLETIX.getInstance().onSuccessListenerResult(29, "method_agreement", "隐私协议已同意");
        } else {
            GSAgreement.getInstance().openAgreement();
        }
    }

    /** 仅查看协议 */
    public void showAgreement() {
        GSAgreement.getInstance().showAgreement();
    }

    /** 按类型打开协议网页：{"type":"1".."5"} */
    public void openAgreementType(Map<String, String> params) {
        try {
            GSAgreement.getInstance().openAgreementType(Integer.parseInt(String.valueOf(params.get("type")).trim()));
        } catch (NumberFormatException e) {
            LogUtils.e("协议类型错误：" + params);
        }
    }

    public boolean getAgreementState() {
        return GSAgreement.getInstance().getAgreementState();
    }

    public void setAgreementToDefault() {
        GSAgreement.getInstance().setAgreementToDefault();
    }
}
