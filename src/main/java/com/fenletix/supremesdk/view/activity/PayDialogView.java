package com.fenletix.supremesdk.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fenletix.core.util.dev.SDKParams;
import com.fenletix.core.util.pack.PackUtils;
import com.fenletix.supremesdk.common.HttpHelper;
import com.fenletix.supremesdk.common.Logger;
import com.fenletix.supremesdk.common.ResUtils;
import com.fenletix.supremesdk.listener.ListItemChooseListener;
import com.fenletix.supremesdk.listener.PackNetCallBack;
import com.fenletix.supremesdk.listener.PayView;
import com.fenletix.supremesdk.manager.ActionEventManager;
import com.fenletix.supremesdk.manager.DialogManager;
import com.fenletix.supremesdk.manager.SdkActionDelegate;
import com.fenletix.supremesdk.manager.SdkManager;
import com.fenletix.supremesdk.manager.ViewManager;
import com.fenletix.supremesdk.model.PayTypeItemModel;
import com.fenletix.supremesdk.model.SdkPayConfigModel;
import com.fenletix.supremesdk.model.SupremePayCachesModel;
import com.fenletix.supremesdk.presenter.PayPresenter;
import com.fenletix.supremesdk.view.adapter.PayTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The cashier: lists the pay types of the pay config (loaded first when not cached), pays with
 * the chosen one, and reports 2002 when the user closes it.
 */
public class PayDialogView extends BaseDialogView<PayView, PayPresenter> implements PayView {
    /**
     * Pay types this app offers (the pay config), read once and kept on the pay cache.
     */
    public static final String PAY_CONFIG_ROUTE = "/app/payConfig";

    private TextView mProductText;
    private TextView mMoreText;
    private ListView mPayTypeListView;
    private Button mPayButton;
    private PayTypeAdapter mAdapter;

    @Override
    void createPresenter() {
        mPresenter = new PayPresenter(this);
    }

    /**
     * The presenter lists the pay types from the pay config, so it starts only once that is here.
     */
    @Override
    protected boolean initPresenter() {
        return SdkManager.getInstance().getPayCachesModel().getModel() != null;
    }

    @Override
    public int getLayoutId() {
        return ResUtils.getLayoutId(getActivity(), "supreme_fragment_pay_layout");
    }

    @Override
    void initChildView(View root) {
        mProductText = root.findViewById(ResUtils.getId(getActivity(), "supreme_pay_product_text"));
        mMoreText = root.findViewById(ResUtils.getId(getActivity(), "supreme_pay_more_type_text"));
        mPayTypeListView = root.findViewById(ResUtils.getId(getActivity(), "supreme_pay_type_listview"));
        mPayButton = root.findViewById(ResUtils.getId(getActivity(), "supreme_pay_button"));
        root.findViewById(ResUtils.getId(getActivity(), "supreme_pay_close_image_rl")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeCashier();
            }
        });

        SupremePayCachesModel payModel = SdkManager.getInstance().getPayCachesModel();
        mProductText.setText(payModel.getProductName() + "  ¥" + payModel.getPrice());
        mPayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.pay();
            }
        });
        mMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.setItemDataList(mPresenter.getItemAllDataList());
                showPayTypes();
            }
        });
        if (initPresenter()) {
            showPayTypes();
        } else {
            loadPayConfig();
        }
    }

    private void loadPayConfig() {
        mPayButton.setEnabled(false);
        Map<String, String> params = new HashMap<>();
        params.put("game_id", SdkManager.getInstance().getConfig().getAppId());
        SDKParams sdkParams = PackUtils.getInstance().getSDKParams();
        params.put("package_type", sdkParams.getString("gs_supreme_package_type", ""));
        HttpHelper.getInstance().getPayRequest(PAY_CONFIG_ROUTE, params, new PackNetCallBack() {
            @Override
            public void success(JSONObject json) throws JSONException {
                int code = json.getInt("code");
                SdkPayConfigModel model = code == 0 ? JSON.parseObject(json.toString(), SdkPayConfigModel.class) : null;
                if (model == null || model.data == null || model.data.payType == null || model.data.payType.isEmpty()) {
                    failed(code, json.optString("message"));
                    return;
                }
                SdkManager.getInstance().getPayCachesModel().setModel(model);
                mPresenter.init(getActivity());
                mPayButton.setEnabled(true);
                showPayTypes();
            }

            @Override
            public void failed(int code, String message) {
                Logger.showLogI("pay config failed: " + code + " " + message);
                DialogManager.getInstance().disMissSupremePayDialog();
                SdkManager.getInstance().callBackRunOnUiThread(2001, SdkActionDelegate.showCodeOrMessage(message, code));
            }
        });
    }

    private void showPayTypes() {
        final List<PayTypeItemModel> items = mPresenter.getItemDataList();
        for (PayTypeItemModel item : items) {
            if (item.isChoose) {
                mPresenter.setPayType(item.type);
            }
        }
        mMoreText.setVisibility(mPresenter.getItemAllDataList().size() > items.size() ? View.VISIBLE : View.GONE);
        mAdapter = new PayTypeAdapter(getActivity(), items);
        mAdapter.setItemChooseListener(new ListItemChooseListener() {
            @Override
            public void choosePosition(int position) {
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).isChoose = i == position;
                }
                mPresenter.setPayType(items.get(position).type);
                mAdapter.notifyDataSetChanged();
            }
        });
        mPayTypeListView.setAdapter(mAdapter);
    }

    private void closeCashier() {
        ActionEventManager.sendPayEvent("event_pay_window_close", "0", ActionEventManager.getEventRespData());
        DialogManager.getInstance().disMissSupremePayDialog();
        SdkManager.getInstance().callBackRunOnUiThread(2002, ResUtils.getString(getActivity(), "pay_cancel"));
    }

    @Override
    public void backPress() {
        closeCashier();
    }

    @Override
    public void startLoadingWitchContent(String content, int circleType) {
        super.startLoadingWitchContent(content, circleType);
        mPresenter.beginTimer();
    }

    @Override
    public void endLoading() {
        mPresenter.cancelTimer();
        DialogManager.getInstance().dismissSupremeDialog();
    }

    /**
     * The cashier steps aside while the pay app is in front (the Alipay path calls from its own
     * thread).
     */
    @Override
    public void hideViewForPay() {
        setRootVisibility(View.INVISIBLE);
    }

    @Override
    public void showViewForPay() {
        setRootVisibility(View.VISIBLE);
    }

    private void setRootVisibility(final int visibility) {
        SdkManager.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRootView.setVisibility(visibility);
            }
        });
    }

    @Override
    public void goToQRCodePage(Map<String, String> data) {
        if (TextUtils.isEmpty(data.get("appLink"))) {
            return;
        }
        ViewManager.getInstance().showQRCodePage(data);
    }
}
