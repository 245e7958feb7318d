// Stand-in for the QQ OpenSDK's Tencent (the QQ SDK isn't served): a plain authorize/cancel dialog answers for the QQ app.
package com.tencent.tauth;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.gs.stub.third.StandInIds;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    private final String mAppId;
    private final Context mContext;
    private String mOpenId;
    private String mAccessToken;

    private Tencent(String appId, Context context) {
        mAppId = appId;
        mContext = context.getApplicationContext();
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    /** Asks the user; authorizing gives ret 0 with openid, access_token and expires_in. */
    public int login(Activity activity, String scope, final IUiListener listener) {
        if (TextUtils.isEmpty(mAppId)) {
            listener.onError(new UiError(-1, "appid is empty", null));
            return -1;
        }
        new AlertDialog.Builder(activity)
                .setTitle("QQ")
                .setMessage("授权登录 (" + scope + ")")
                .setCancelable(false)
                .setPositiveButton("授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String openId = StandInIds.deviceUser(mContext, "qq", mAppId);
                        JSONObject response = new JSONObject();
                        try {
                            response.put("ret", 0);
                            response.put("openid", openId);
                            response.put("access_token", StandInIds.issue("qq", openId));
                            response.put("expires_in", "7776000");
                        } catch (JSONException e) {
                            listener.onError(new UiError(-4, e.getMessage(), null));
                            return;
                        }
                        listener.onComplete(response);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                })
                .show();
        return 0;
    }

    public void setOpenId(String openId) {
        mOpenId = openId;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        mAccessToken = accessToken;
    }

    /** The stand-in answers through its dialog, not through an activity result. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
