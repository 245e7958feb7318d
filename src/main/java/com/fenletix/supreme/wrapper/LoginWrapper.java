/*
 * Exposes logout, account switching and one-time login tickets to the wrapper layer. A ticket
 * request reads the auto-login session key of the saved history account and posts it to the web
 * login path. It then reports through FENLETIX under the loginWrapper method: 2000 with a JSON
 * ticket on success, or 2001 with a message. LoginProcess maps these two ids to result codes.
 */
package com.fenletix.supreme.wrapper;

import com.gs.sdk.FENLETIX;
import com.fenletix.supreme.SupremeSDK;
import com.fenletix.supremesdk.common.HttpHelperV2;
import com.fenletix.supremesdk.listener.PackNetCallBack;
import com.fenletix.supremesdk.manager.SdkActionDelegate;
import com.fenletix.supremesdk.model.HistoryAccountModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginWrapper {

    public static final String LOGIN_WRAPPER_METHOD = "loginWrapper";

    public static final String LOGIN_TICKET_METHOD = "generateOneTimeLoginTicket";

    public static final int LOGIN_TICKET_SUCCESS_CODE = 2000;

    public static final int LOGIN_TICKET_FAILED_CODE = 2001;


    public boolean hasUserCenter(){
        return true;
    }

    /**
     * 切换账号或退出登录
     *
     * @param params type为"1"时切换账号，否则退出登录
     */
    public void logout(Map<String, String> params) {
        // "1" switches account; any other type value logs out.
        if (params.get("type").equals("1")) {
            SupremeSDK.getInstance().switchAccount();
        } else {
            SupremeSDK.getInstance().logOut();
        }
    }

    public void logout () {
        SupremeSDK.getInstance().logOut();
    }


    /**
     * 生成一次性登录的ticket
     */
    public void generateOneTimeLoginTicket () {

        // With an empty map, the result JSON carries no extension.
        generateOneTimeLoginTicket( new HashMap<String, String>());
    }

    public void generateOneTimeLoginTicket (final Map<String, String> params) {

        HistoryAccountModel historyAccountModel = SdkActionDelegate.getAutoHistoryModel(FENLETIX.getInstance().getContext());
        // Without a saved account the method returns, and neither the success nor the failure
        // listener is called.
        if (historyAccountModel == null) {
            return;
        }

        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("autoLoginSessionKey", historyAccountModel.getAutoSessionKey());

        HttpHelperV2.getInstance().postLoginRequest("/authen/v2/webLogin", hashMap, new PackNetCallBack() {
            @Override
            public void success(JSONObject jsonObject) throws JSONException {
                int resultCode = jsonObject.optInt("code");
                String message = jsonObject.optString("msg");

                // optInt returns 0 when "code" is absent, so such a body also takes the success
                // path. In that case getJSONObject throws JSONException if "data" is missing.
                if (resultCode == 0) {
                    String ticketStr = jsonObject.getJSONObject("data").optString("ticket");
                    JSONObject jsonObject1 = new JSONObject();
                    jsonObject1.put("ticket", ticketStr);
                    // Example: ticket "t" with extension "x" sends {"ticket":"t","extension":"x"};
                    // without the key, only the ticket is sent.
                    if(params.containsKey("extension")) {
                        jsonObject1.put("extension", params.get("extension"));
                    }

                    FENLETIX.getInstance().onSuccessListenerResult(LOGIN_TICKET_SUCCESS_CODE, LOGIN_WRAPPER_METHOD, jsonObject1.toString());
                } else {
                    FENLETIX.getInstance().onFailListenerResult(LOGIN_TICKET_FAILED_CODE, LOGIN_WRAPPER_METHOD, message);
                }
            }

            @Override
            public void failed(int code, String msg) {
                // Transport and parse failures reported by the HTTP helper also end as 2001,
                // carrying the helper's message.
                FENLETIX.getInstance().onFailListenerResult(LOGIN_TICKET_FAILED_CODE, LOGIN_WRAPPER_METHOD, msg);
            }
        });
    }
}
