// Stand-in for the ShanYan one-click SDK's OneKeyLoginManager (the ShanYan SDK isn't served): prefetches this
// device's number (masked) when the phone state may be read and a SIM is ready, then gives a token for it.
package com.chuanglan.shanyan_sdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.LoginAuthListener;
import com.gs.stub.third.StandInIds;

import org.json.JSONException;
import org.json.JSONObject;

public class OneKeyLoginManager {
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();
    private Context mContext;
    private String mAppId;
    private String mPhone;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitListener listener) {
        if (context == null || TextUtils.isEmpty(appId)) {
            listener.getInitStatus(1003, "appId is empty");
            return;
        }
        mContext = context.getApplicationContext();
        mAppId = appId;
        listener.getInitStatus(1022, "init success");
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        mPhone = null;
        if (mContext == null) {
            listener.getPhoneInfoStatus(1003, "not initialized");
            return;
        }
        if (mContext.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            listener.getPhoneInfoStatus(1023, "no phone state permission");
            return;
        }
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null || tm.getSimState() != TelephonyManager.SIM_STATE_READY) {
            listener.getPhoneInfoStatus(1023, "no sim card ready");
            return;
        }
        String phone = null;
        try {
            phone = tm.getLine1Number();
        } catch (SecurityException ignored) {
        }
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            // the stand-in's own number for this device
            String digits = StandInIds.md5(StandInIds.deviceUser(mContext, "shanyan", mAppId)).replaceAll("[^0-9]", "") + "000000000";
            phone = "13" + digits.substring(0, 9);
        }
        phone = phone.substring(phone.length() - 11);
        JSONObject info = new JSONObject();
        try {
            info.put("number", phone.substring(0, 3) + "****" + phone.substring(7));
            info.put("protocolName", "中国移动认证服务条款");
            info.put("protocolUrl", "https://wap.cmpassport.com/resources/html/contract.html");
        } catch (JSONException e) {
            listener.getPhoneInfoStatus(1023, e.getMessage());
            return;
        }
        mPhone = phone;
        listener.getPhoneInfoStatus(1022, info.toString());
    }

    public void loginAuth(LoginAuthListener listener) {
        if (mPhone == null) {
            listener.getLoginTokenStatus(1023, "no prefetched number");
            return;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("token", StandInIds.issue("shanyan", mPhone));
        } catch (JSONException e) {
            listener.getLoginTokenStatus(1023, e.getMessage());
            return;
        }
        listener.getLoginTokenStatus(1000, result.toString());
    }
}
