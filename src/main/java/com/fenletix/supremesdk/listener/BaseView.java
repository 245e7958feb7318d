package com.fenletix.supremesdk.listener;

public interface BaseView {
    void showToast(String message);

    void startLoading();

    void endLoading();

    void startLoadingWitchContent(String content, int circleType);

    void changeLoadingWithContent(String content);

    void backPress();
}
