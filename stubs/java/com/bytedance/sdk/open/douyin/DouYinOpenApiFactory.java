// Stand-in for the Douyin OpenSDK's DouYinOpenApiFactory (the Douyin SDK isn't served): authorizing opens
// the caller's entry activity with an auth code made from the client key and the device, or the user's cancel.
package com.bytedance.sdk.open.douyin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.gs.stub.third.StandInIds;

public class DouYinOpenApiFactory {
    private static final String EXTRA_TYPE = "douyin_resp_type";
    private static final String EXTRA_CODE = "douyin_resp_error_code";
    private static final String EXTRA_MSG = "douyin_resp_error_msg";
    private static final String EXTRA_AUTH_CODE = "douyin_resp_auth_code";
    private static final String EXTRA_STATE = "douyin_resp_state";
    private static DouYinOpenConfig sConfig;

    public static boolean init(DouYinOpenConfig config) {
        sConfig = config;
        return config != null && !TextUtils.isEmpty(config.clientKey);
    }

    public static DouYinOpenApi create(Context context) {
        return new StandInApi(context);
    }

    private static class StandInApi implements DouYinOpenApi {
        private final Context mContext;

        StandInApi(Context context) {
            mContext = context;
        }

        @Override
        public boolean authorize(final Authorization.Request request) {
            if (sConfig == null || TextUtils.isEmpty(sConfig.clientKey) || TextUtils.isEmpty(request.callerLocalEntry)) {
                return false;
            }
            try {
                Class.forName(request.callerLocalEntry);
            } catch (ClassNotFoundException e) {
                return false;
            }
            if (!(mContext instanceof Activity)) {
                answer(request, true);
                return true;
            }
            new AlertDialog.Builder(mContext)
                    .setTitle("抖音")
                    .setMessage("授权登录 (" + request.scope + ")")
                    .setCancelable(false)
                    .setPositiveButton("授权", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            answer(request, true);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            answer(request, false);
                        }
                    })
                    .show();
            return true;
        }

        private void answer(Authorization.Request request, boolean authorized) {
            Intent intent = new Intent();
            intent.setClassName(mContext.getPackageName(), request.callerLocalEntry);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(EXTRA_TYPE, request.getType());
            intent.putExtra(EXTRA_STATE, request.state);
            if (authorized) {
                String user = StandInIds.deviceUser(mContext, "douyin", sConfig.clientKey);
                intent.putExtra(EXTRA_CODE, 0);
                intent.putExtra(EXTRA_AUTH_CODE, StandInIds.issue("douyin", user));
            } else {
                intent.putExtra(EXTRA_CODE, -2);
                intent.putExtra(EXTRA_MSG, "用户取消授权");
            }
            mContext.startActivity(intent);
        }

        @Override
        public boolean handleIntent(Intent intent, IApiEventHandler handler) {
            if (intent == null || intent.getIntExtra(EXTRA_TYPE, 0) != Authorization.TYPE) {
                handler.onErrorIntent(intent);
                return false;
            }
            Authorization.Response response = new Authorization.Response();
            response.errorCode = intent.getIntExtra(EXTRA_CODE, -1);
            response.errorMsg = intent.getStringExtra(EXTRA_MSG);
            response.authCode = intent.getStringExtra(EXTRA_AUTH_CODE);
            response.state = intent.getStringExtra(EXTRA_STATE);
            handler.onResp(response);
            return true;
        }
    }
}
