// Stand-in for the ShanYan one-click SDK's LoginAuthListener (the ShanYan SDK isn't served).
package com.chuanglan.shanyan_sdk.listener;

public interface LoginAuthListener {
    void getLoginTokenStatus(int code, String result);
}
