/*
 * Receives an AdHttpHelper.post outcome: data on success, code and message on failure.
 */
package com.fenletix.advertising.control.net;

public interface NetCallBack {
    void onSuccess(String data);
    void onFail(int code, String msg);
}
