// Stand-in for the slider captcha module's result listener (the module isn't in the first commit).
package com.calnelor.vfcode.dialog;

public interface VFIResultsListener {
    void onResultsClick(String token, String captchaVerification);

    void onUserCancel();
}
