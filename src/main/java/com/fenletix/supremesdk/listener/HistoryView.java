package com.fenletix.supremesdk.listener;

public interface HistoryView extends BaseLoginView {
    void showLoginPage();
}
