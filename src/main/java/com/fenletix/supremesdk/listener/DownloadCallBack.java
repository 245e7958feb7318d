package com.fenletix.supremesdk.listener;

public interface DownloadCallBack {
    void onSuccess(byte[] bytes);

    void onFailed();
}
