package com.fenletix.supremesdk.listener;

public interface BindPhoneView extends BaseView {
    void beginTimer();
}
