package com.fenletix.supremesdk.view.activity;

import android.view.View;
import android.widget.TextView;

import com.fenletix.supremesdk.common.ResUtils;
import com.fenletix.supremesdk.listener.BaseView;
import com.fenletix.supremesdk.manager.DialogManager;
import com.fenletix.supremesdk.manager.SdkManager;
import com.fenletix.supremesdk.presenter.BasePresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * QR pay page of the cashier: shows the pay link of the order (appLink, payType 1015 Alipay /
 * 1016 WeChat, orderId), valid for 600 s. Closing it leaves the order unpaid and reports 2002.
 */
public class PayCodeDialogView extends BaseDialogView<BaseView, BasePresenter<BaseView>> {
    protected Map<String, String> mData = new HashMap<>();

    @Override
    void createPresenter() {
    }

    @Override
    protected boolean initPresenter() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return ResUtils.getLayoutId(getActivity(), "supreme_fragment_pay_code_layout");
    }

    @Override
    public void sendData(Map<String, String> data) {
        if (data != null) {
            mData = data;
        }
    }

    @Override
    void initChildView(View root) {
        TextView title = root.findViewById(ResUtils.getId(getActivity(), "supreme_pay_code_title_text"));
        TextView link = root.findViewById(ResUtils.getId(getActivity(), "supreme_pay_code_link_text"));
        TextView order = root.findViewById(ResUtils.getId(getActivity(), "supreme_pay_code_order_text"));
        String titleName = "1016".equals(mData.get("payType")) ? "supreme_pay_code_title_wechat" : "supreme_pay_code_title_alipay";
        title.setText(ResUtils.getString(getActivity(), titleName));
        link.setText(mData.get("appLink"));
        order.setText(ResUtils.getString(getActivity(), "supreme_pay_code_order") + mData.get("orderId"));
        root.findViewById(ResUtils.getId(getActivity(), "supreme_pay_code_close_image_rl")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePage();
            }
        });
    }

    protected void closePage() {
        DialogManager.getInstance().disMissSupremePayDialog();
        SdkManager.getInstance().callBackRunOnUiThread(2002, ResUtils.getString(getActivity(), "pay_cancel"));
    }

    @Override
    public void backPress() {
        closePage();
    }

    @Override
    public void endLoading() {
        DialogManager.getInstance().dismissSupremeDialog();
    }
}
