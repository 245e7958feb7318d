/*
 * UI hooks that plugins call to navigate or show loading states.
 */
package com.fenletix.supremesdk.plugin;

public interface LoginActionCallBack {
    void goToNextPage();
    void requestBindPhone();
    void showLoginLoading();
    void showSendSMSLoading();
    void showBindLoading();
}
