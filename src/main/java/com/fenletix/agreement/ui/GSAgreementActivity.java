package com.fenletix.agreement.ui;

import android.app.Activity;
import android.os.Bundle;

import com.fenletix.agreement.AgreementPlugin;
import com.fenletix.agreement.utils.AgreementUtils;
import com.gs.sdk.utils.GSActivityUtils;

/**
 * 启动页形式的隐私协议：同意后进入游戏主界面（AgreementDialog 负责启动并关闭本页）
 */
public class GSAgreementActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AgreementPlugin.isAccepted(getApplicationContext())) {
            GSActivityUtils.startActivity(getPackageName(), AgreementUtils.getInstance().getGameMainActivity());
            finish();
            return;
        }
        new AgreementDialog(this).show();
    }
}
