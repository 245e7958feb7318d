// Stand-in for the ShanYan one-click SDK's InitListener (the ShanYan SDK isn't served).
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}
