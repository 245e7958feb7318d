// Stand-in for the ad control server: POST /v1/ad/get_app_cnf answers from stubs/ad_config.json.
package com.gs.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;

public class AdRoutes {
    /** Apps the server knows (app_id, app_key) and the ad slots configured for each. */
    static final String CONFIG_FILE = "stubs/ad_config.json";

    static void register(StubServer server) {
        server.route("/v1/ad/get_app_cnf", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                JSONObject request = JSON.parseObject(StubServer.readBody(exchange));
                StubServer.reply(exchange, 200, getAppConfig(request == null ? new JSONObject() : request));
            }
        });
    }

    /** The slots of the app and channel pack, for a request signed with the app's key. */
    static String getAppConfig(JSONObject request) throws IOException {
        JSONObject app = findApp(request.getString("app_id"));
        if (app == null) {
            return result(1001, "unknown app_id", null);
        }
        if (!sign(request, app.getString("app_key")).equals(request.getString("sign"))) {
            StubServer.log("ad config: bad sign for app " + request.getString("app_id"));
            return result(1002, "sign error", null);
        }
        String channelPackId = request.getString("channel_pack_id");
        JSONArray list = new JSONArray();
        for (Object o : app.getJSONArray("ads")) {
            JSONObject ad = (JSONObject) o;
            JSONArray channels = ad.getJSONArray("common_channel_ids");
            // no channel list: every channel pack gets the slot
            if (channels != null && !channels.isEmpty() && !channels.contains(channelPackId)) {
                continue;
            }
            JSONObject slot = (JSONObject) ad.clone();
            slot.put("app_id", app.getIntValue("app_id"));
            slot.put("ad_system", request.getIntValue("ad_system"));
            list.add(slot);
        }
        JSONObject data = new JSONObject();
        data.put("list", list);
        StubServer.log("ad config: " + list.size() + " slot(s) for app " + request.getString("app_id"));
        return result(0, "success", data);
    }

    private static JSONObject findApp(String appId) throws IOException {
        File file = new File(System.getProperty("user.dir"), CONFIG_FILE);
        JSONObject config = JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        for (Object o : config.getJSONArray("apps")) {
            JSONObject app = (JSONObject) o;
            if (app.getString("app_id").equals(appId)) {
                return app;
            }
        }
        return null;
    }

    /** lower(md5(k1=v1k2=v2... + app key)) over the sorted keys but "sign", as the SDK signs. */
    static String sign(JSONObject request, String appKey) {
        String[] keys = request.keySet().toArray(new String[0]);
        Arrays.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            if (!"sign".equals(key)) {
                sb.append(key).append('=').append(request.getString(key));
            }
        }
        sb.append(appKey);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String result(int code, String msg, Object data) {
        JSONObject result = new JSONObject();
        result.put("code", code);
        result.put("msg", msg);
        result.put("data", data);
        return result.toJSONString();
    }
}
