// Stand-in for the ShanYan one-click SDK's GetPhoneInfoListener (the ShanYan SDK isn't served).
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
