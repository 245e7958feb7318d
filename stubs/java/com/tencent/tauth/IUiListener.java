// Stand-in for the QQ OpenSDK's IUiListener (the QQ SDK isn't served): the authorization outcome.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError uiError);

    void onCancel();

    void onWarning(int code);
}
