// Stand-in for Alipay's PayTask (billing isn't rebuilt): it answers unpaid, as Alipay reports a payment the user
// leaves (6001), or a bad order string (4001). Only a test may put another answer in (setAnswer).
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

public class PayTask {
    /** What Alipay answers for an order string, in its "resultStatus={..};memo={..};result={..}" form. */
    public interface Answer {
        String pay(String orderInfo);
    }

    private static final Answer UNPAID = new Answer() {
        @Override
        public String pay(String orderInfo) {
            if (TextUtils.isEmpty(orderInfo)) {
                return "resultStatus={4001};memo={订单参数错误};result={}";
            }
            return "resultStatus={6001};memo={用户中途取消};result={}";
        }
    };
    private static Answer sAnswer = UNPAID;
    private final Activity mActivity;

    public PayTask(Activity activity) {
        mActivity = activity;
    }

    /** For tests only; null puts the unpaid answer back. */
    public static void setAnswer(Answer answer) {
        sAnswer = answer == null ? UNPAID : answer;
    }

    public String pay(String orderInfo, boolean showPayLoading) {
        return sAnswer.pay(orderInfo);
    }
}
