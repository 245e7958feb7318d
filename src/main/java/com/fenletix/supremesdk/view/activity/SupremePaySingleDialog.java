package com.fenletix.supremesdk.view.activity;

import android.app.Activity;
import android.view.View;

import com.fenletix.supremesdk.manager.DialogManager;
import com.fenletix.supremesdk.manager.ViewManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Host of the QR page of a pay by type (PaySingleManager): data appLink, payType, orderId.
 */
public class SupremePaySingleDialog extends BaseSupremeDialog {
    private Map<String, String> mDataMap = new HashMap<>();

    public SupremePaySingleDialog(Activity activity) {
        super(activity);
    }

    public void setDataMap(Map<String, String> dataMap) {
        mDataMap = dataMap;
    }

    @Override
    public void show() {
        super.show();
        BaseDialogView page = ViewManager.getInstance().createView(ViewManager.PAY_SINGLE_CODE_CLASS_NAME);
        View layout = DialogManager.getInstance().getLayoutInflater().inflate(page.getLayoutId(), null);
        page.sendData(mDataMap);
        page.init(layout);
        page.openView();
        showView(page);
    }
}
