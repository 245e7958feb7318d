package com.fenletix.supremesdk.view.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenletix.supremesdk.common.Logger;
import com.fenletix.supremesdk.common.ResUtils;
import com.fenletix.supremesdk.common.Utils;
import com.fenletix.supremesdk.listener.BaseView;
import com.fenletix.supremesdk.manager.DialogManager;
import com.fenletix.supremesdk.manager.SdkManager;
import com.fenletix.supremesdk.presenter.BasePresenter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * QR pay page of the cashier: shows the pay link of the order (appLink, payType 1015 Alipay /
 * 1016 WeChat, orderId) as a QR code and as text, valid for 600 s. Closing it leaves the order unpaid and reports 2002.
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
        ImageView code = root.findViewById(ResUtils.getId(getActivity(), "supreme_pay_code_image"));
        code.setImageBitmap(createQrCode(mData.get("appLink"), Utils.dp2px(getActivity(), 160)));
        order.setText(ResUtils.getString(getActivity(), "supreme_pay_code_order") + mData.get("orderId"));
        root.findViewById(ResUtils.getId(getActivity(), "supreme_pay_code_close_image_rl")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePage();
            }
        });
    }

    /**
     * The link as a QR code to scan with the pay app (black on white); null without a link.
     */
    static Bitmap createQrCode(String content, int size) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            Logger.showLogI("qr code failed: " + e.getMessage());
            return null;
        }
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
