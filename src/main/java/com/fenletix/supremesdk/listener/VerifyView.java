package com.fenletix.supremesdk.listener;

public interface VerifyView extends BaseLoginView {
    void beginTimer();
}
