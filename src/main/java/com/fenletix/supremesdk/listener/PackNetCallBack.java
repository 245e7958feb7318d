package com.fenletix.supremesdk.listener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer of an HTTP call: the parsed body, or a failure code and message.
 */
public interface PackNetCallBack {
    void success(JSONObject jsonObject) throws JSONException;

    void failed(int code, String msg);
}
