package com.fenletix.supremesdk.listener;

public interface ToastCallBack {
    void show();

    void disMiss();
}
