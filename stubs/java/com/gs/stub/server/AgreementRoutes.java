// Stand-in for the agreement and OneID servers: POST /v2/privacy/agreement, POST /dvfp/oneid, GET /privacy/page/<id>.
package com.gs.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AgreementRoutes {
    /** The agreement the server holds; "{base}" in its links becomes this server's address. */
    static final String AGREEMENT_FILE = "stubs/agreement_server.json";
    /** The same placeholder secret the SDK signs OneID requests with. */
    static final String ONEID_SECRET = "ONEID_SECRET_PLACEHOLDER";
    /** Device fields that make one device (the per-install c_oneid only when none is known). */
    static final String[] DEVICE_FIELDS = {"android_id", "oaid", "gaid", "device_model", "build_id"};

    static void register(final StubServer server) {
        server.route("/v2/privacy/agreement", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                if (!"POST".equals(exchange.getRequestMethod())) {
                    StubServer.reply(exchange, 405, result(405, "method not allowed", null));
                    return;
                }
                JSONObject request = JSON.parseObject(StubServer.readBody(exchange));
                StubServer.reply(exchange, 200, getAgreement(server, request == null ? new JSONObject() : request));
            }
        });
        server.route("/dvfp/oneid", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                JSONObject request = JSON.parseObject(StubServer.readBody(exchange));
                StubServer.reply(exchange, 200, getSOneId(request == null ? new JSONObject() : request));
            }
        });
        server.route("/privacy/page/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String id = exchange.getRequestURI().getPath().substring("/privacy/page/".length());
                byte[] page = ("<html><body><h1>" + id + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                exchange.sendResponseHeaders(200, page.length);
                exchange.getResponseBody().write(page);
                exchange.close();
            }
        });
    }

    static String getAgreement(StubServer server, JSONObject request) throws IOException {
        if (request.getString("app_id") == null) {
            return result(1001, "app_id missing", null);
        }
        String text = new String(Files.readAllBytes(new File(AGREEMENT_FILE).toPath()), StandardCharsets.UTF_8);
        JSONObject agreement = JSON.parseObject(text.replace("{base}", server.getBaseUrl()));
        StubServer.log("agreement: version " + agreement.getString("server_version") + " to app " + request.getString("app_id")
                + " (client has " + request.getString("privacy_version") + ")");
        return result(0, "success", agreement);
    }

    /** One sOneID per device: derived from the device fields, so the same device always gets the same id. */
    static String getSOneId(JSONObject request) {
        String sign = request.getString("sign");
        request.remove("sign");
        List<String> keys = new ArrayList<>(request.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            sb.append(key).append("=").append(request.get(key));
        }
        if (sign == null || !sign.equalsIgnoreCase(hash("SHA-512", sb.append(ONEID_SECRET).toString()))) {
            StubServer.log("oneid: bad sign");
            return result(1002, "sign error", null);
        }
        StringBuilder device = new StringBuilder();
        for (String field : DEVICE_FIELDS) {
            device.append(field).append('=').append(request.getString(field) == null ? "" : request.getString(field)).append(';');
        }
        if (device.toString().replaceAll("[a-z_]+=;", "").isEmpty()) {
            device.append("c_oneid=").append(request.getString("c_oneid"));
        }
        String sOneId = hash("SHA-256", device.toString()).substring(0, 32);
        StubServer.log("oneid: s_oneid " + sOneId + " for " + device);
        JSONObject data = new JSONObject();
        data.put("s_oneid", sOneId);
        // data is JSON text, as the client parses it a second time
        return result(0, "success", data.toJSONString());
    }

    static String hash(String algorithm, String text) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String result(int code, String msg, Object data) {
        JSONObject result = new JSONObject();
        result.put("code", code);
        result.put("msg", msg);
        result.put("data", data);
        return result.toJSONString();
    }
}
