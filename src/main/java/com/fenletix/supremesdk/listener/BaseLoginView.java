package com.fenletix.supremesdk.listener;

public interface BaseLoginView extends BaseView {
    void showDialogPrivacyContent(String privacyName, String privacyUrl);

    void showRealNamePage();
}
