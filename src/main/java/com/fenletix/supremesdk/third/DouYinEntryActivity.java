/*
 * Receives the Douyin open-platform result intent, lets DouYinOpenApi parse it, and closes itself.
 * Authorization results are routed by whether DouYinLoginPlugin holds a login callback. Without
 * one, DouYinSDK gets the auth code or an empty string. With one, the plugin gets an error code, a
 * message and the code.
 */
package com.fenletix.supremesdk.third;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.fenletix.supreme.login.DouYinSDK;
import com.fenletix.supremesdk.plugin.DouYinLoginPlugin;

public class DouYinEntryActivity extends Activity implements IApiEventHandler {

    DouYinOpenApi douYinOpenApi;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        douYinOpenApi = DouYinOpenApiFactory.create(this);
        douYinOpenApi.handleIntent(this.getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // finish() only schedules the close, so the routing below still runs.
        finish();
        // Only type 2 responses are handled, and the cast relies on that type being an
        // authorization response.
        if (resp.getType() == 2) {
            Authorization.Response authResp = (Authorization.Response) resp;
            // Without a plugin login waiting, the auth came from the login page's Douyin entry.
            if (DouYinLoginPlugin.getInstance().getLoginCallBack() == null) {
                DouYinSDK.getInstance().getLoginResult(authResp.isSuccess() ? authResp.authCode : "");
                return;
            }
            if (authResp.isSuccess()) {
                // Success is reported to the plugin with code 0.
                DouYinLoginPlugin.getInstance().getDouYinAuthorResult(0,authResp.errorMsg,authResp.authCode);
            } else {
                DouYinLoginPlugin.getInstance().getDouYinAuthorResult(authResp.errorCode,authResp.errorMsg,"");
            }
        }
    }

    @Override
    public void onErrorIntent(Intent intent) {
        // 错误数据
        if (DouYinLoginPlugin.getInstance().getLoginCallBack() == null) {
            // An empty code signals failure here, the same as the failed-auth path in onResp.
            DouYinSDK.getInstance().getLoginResult("");
        } else {
            // Intents that cannot be parsed reach the plugin as error 70003 with an empty auth
            // code.
            DouYinLoginPlugin.getInstance().getDouYinAuthorResult(70003,"抖音授权数据异常","");
        }
        finish();
    }
}
