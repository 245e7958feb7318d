package com.fenletix.supremesdk.listener;

public interface PhoneOrCodeView extends BaseLoginView {
    void goToSmsCodePage();

    void beginTimer();
}
