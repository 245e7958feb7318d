package com.fenletix.supremesdk.listener;

import java.util.Map;

public interface PayView extends BaseView {
    void hideViewForPay();

    void showViewForPay();

    void goToQRCodePage(Map<String, String> data);
}
