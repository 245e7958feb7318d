package com.fenletix.supremesdk.view.activity;

import com.fenletix.supremesdk.common.ResUtils;
import com.fenletix.supremesdk.manager.PaySingleManager;

/**
 * QR pay page of a pay by type (no cashier), shown in SupremePaySingleDialog.
 */
public class PaySingleCodeDialogView extends PayCodeDialogView {

    @Override
    protected void closePage() {
        PaySingleManager.getInstance().disMissPaySingleDialog();
        PaySingleManager.getInstance().payCallBack(2002, ResUtils.getString(getActivity(), "pay_cancel"));
    }
}
