/*
 * Loads the SDK parameters JSON from the app assets into a JSONObject and offers lookups on it.
 * The constructor fills params through getSDKParams; subclasses such as HostUtil then call
 * getAssetObject to turn one entry into its own JSONObject. getAssetParamsConfig is a separate
 * reader that returns an asset's text, trying the assets root first and the sdk/ folder second.
 */
package com.fenletix.advertising.control.net;

import android.content.Context;
import android.text.TextUtils;

import com.gs.sdk.utils.Utils;
import com.fenletix.core.util.GSUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class ParamsUtil {

    protected JSONObject params;
    public ParamsUtil() {
        params = getSDKParams();
    }

    public static ParamsUtil getInstance(){
        return ParamsUtil.SingletonHolder.instance;
    }

    /**
     * Reads and parses the asset again on every call and replaces params, discarding any earlier
     * changes to it; content that parses to null, such as no text at all, yields an empty object
     * instead.
     */
    public JSONObject getSDKParams(){
        String fileContent = Utils.getAssetConfigs(GSUtils.getInstance().getApplication(), _CONFIG_PARAMS_FILE);
        params = JSON.parseObject(fileContent, JSONObject.class);
        if (params == null){
            params = new JSONObject();
        }
        return params;
    }

    protected JSONObject getAssetObject(String event){
        // A missing key and an empty value both give an empty object; a nested object is turned
        // back into JSON text by String.valueOf and parsed again, so the result is a separate
        // copy.
        String value = params.get(event) == null ? "" : String.valueOf(params.get(event));
        if (TextUtils.isEmpty(value)){
            return new JSONObject();
        }
        return JSON.parseObject(value, JSONObject.class);
    }

    protected String getAssetParamsConfig(Context context, String name) {
        // Returns the asset text, or null when it opens in neither place or reading fails.
        InputStream in = null;
        boolean inputResult = false;
        try {
            in = context.getAssets().open(name);
            inputResult = true;
        } catch (Exception e) {
            // not in the assets root, fall back to the sdk/ directory below
        }
        InputStreamReader inputStreamReader = null;
        BufferedReader reader = null;
        try {
            if (inputResult) {
                inputStreamReader = new InputStreamReader(in, StandardCharsets.UTF_8);
            }else {
                String filePath = _SDK_CONFIG_DIR+name;
                inputStreamReader =new InputStreamReader(context.getAssets().open(filePath), StandardCharsets.UTF_8);
            }
            reader = new BufferedReader(inputStreamReader);
            StringBuilder builder = new StringBuilder();
            String line = "";
            while ((line = reader.readLine()) != null) {
                // Lines are joined with no separator, so line breaks vanish; JSON content still
                // parses, but text whose meaning depends on them would not.
                builder.append(line);
            }
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (IOException e) {
                }
            }
        }
        return null;
    }

    private static class SingletonHolder {
        private static final ParamsUtil instance = new ParamsUtil();
    }

    private static final String _CONFIG_PARAMS_FILE = "sdk_params.json";
    private static final String _SDK_CONFIG_DIR = "sdk/";
}
