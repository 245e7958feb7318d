package com.fenletix.supremesdk.listener;

public interface RegisterView extends BaseLoginView {
    void showUserHasExitStatus();
}
