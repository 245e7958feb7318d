// Stand-in for Alipay's PayTask (billing isn't rebuilt): it answers unpaid, as Alipay reports a payment the user
// leaves (6001), or a bad order string (4001).
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

public class PayTask {
    private final Activity mActivity;

    public PayTask(Activity activity) {
        mActivity = activity;
    }

    public String pay(String orderInfo, boolean showPayLoading) {
        if (TextUtils.isEmpty(orderInfo)) {
            return "resultStatus={4001};memo={订单参数错误};result={}";
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
