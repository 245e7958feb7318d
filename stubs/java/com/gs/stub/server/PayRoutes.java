// Stand-in for the pay server: GET /app/payConfig (the pay types of the app), POST /app/createOrder (keeps each
// order, unpaid: billing isn't rebuilt) and GET /app/payLink/<orderID> (what a QR code of an order points at).
package com.gs.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gs.stub.third.StandInIds;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class PayRoutes {
    /** The placeholder keys the SDK signs orders with (cashier, pay by type). */
    static final String[] PAY_SIGN_KEYS = {"PAY_SIGN_KEY_PLACEHOLDER", "YOUR_PAY_SIGN_KEY"};
    /** The pay types this server offers: platformId, name, recommended. */
    static final Object[][] PAY_TYPES = {
            {1011, "支付宝", true}, {1010, "微信支付", false}, {1015, "支付宝扫码", false}, {1016, "微信扫码", false}};
    static final String WECHAT_PARTNER_ID = "1900000109";
    private static final Map<String, JSONObject> ORDERS = new ConcurrentHashMap<>();
    private static final AtomicLong ORDER_SEQ = new AtomicLong(System.currentTimeMillis() / 1000 * 1000);

    static void register(final StubServer server) {
        server.route("/app/payConfig", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
                StubServer.reply(exchange, 200, payConfig(query));
            }
        });
        server.route("/app/createOrder", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                Map<String, String> form = parseMultipart(type, StubServer.readBody(exchange));
                StubServer.reply(exchange, 200, createOrder(server, form));
            }
        });
        server.route("/app/payLink/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String id = exchange.getRequestURI().getPath().substring("/app/payLink/".length());
                JSONObject order = ORDERS.get(id);
                StubServer.reply(exchange, order == null ? 404 : 200, order == null ? result(404, "no such order", null) : result(0, "success", order));
            }
        });
    }

    /** The orders kept so far, by orderID (each with its status, "unpaid" until a pay is confirmed). */
    public static Map<String, JSONObject> getOrders() {
        return ORDERS;
    }

    static String payConfig(Map<String, String> query) {
        if (isEmpty(query.get("game_id"))) {
            return result(1001, "game_id missing", null);
        }
        JSONArray payTypes = new JSONArray();
        for (int i = 0; i < PAY_TYPES.length; i++) {
            JSONObject item = new JSONObject();
            item.put("platformId", PAY_TYPES[i][0]);
            item.put("platformName", PAY_TYPES[i][1]);
            item.put("recommendFlag", PAY_TYPES[i][2]);
            item.put("index", i);
            item.put("operationTip", "");
            payTypes.add(item);
        }
        JSONObject data = new JSONObject();
        data.put("payType", payTypes);
        return result(0, "success", data);
    }

    static String createOrder(StubServer server, Map<String, String> form) {
        String hash = form.remove("hash");
        if (hash == null || !signedWithKnownKey(form, hash)) {
            StubServer.log("createOrder: bad hash");
            return result(1002, "签名错误", null);
        }
        if (!LoginRoutes.hasUser(form.get("userid"))) {
            return result(1003, "用户未登录", null);
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(form.get("amount"));
        } catch (RuntimeException e) {
            return result(1004, "金额错误", null);
        }
        if (amount.signum() <= 0) {
            return result(1004, "金额错误", null);
        }
        String payType = form.get("pay_type");
        if (!"1010".equals(payType) && !"1011".equals(payType) && !"1015".equals(payType) && !"1016".equals(payType)) {
            return result(1005, "不支持的支付方式", null);
        }
        String orderId = "SO" + ORDER_SEQ.incrementAndGet();
        JSONObject order = new JSONObject();
        order.put("orderID", orderId);
        order.put("status", "unpaid");
        order.put("userid", form.get("userid"));
        order.put("game_id", form.get("game_id"));
        order.put("amount", amount.toPlainString());
        order.put("pay_type", payType);
        order.put("app_order_id", form.get("app_order_id"));
        order.put("pay_params", form.get("pay_params"));
        ORDERS.put(orderId, order);
        StubServer.log("createOrder: " + orderId + " " + amount + " type " + payType + " for " + form.get("userid") + " (unpaid)");

        JSONObject data = new JSONObject();
        data.put("orderID", orderId);
        if ("1010".equals(payType)) {
            long timestamp = System.currentTimeMillis() / 1000;
            String nonce = UUID.randomUUID().toString().replace("-", "");
            data.put("appid", form.get("game_id"));
            data.put("partnerid", WECHAT_PARTNER_ID);
            data.put("prepayid", "wx" + orderId);
            data.put("noncestr", nonce);
            data.put("timestamp", timestamp);
            data.put("package", "Sign=WXPay");
            data.put("sign", StandInIds.md5(WECHAT_PARTNER_ID + "wx" + orderId + nonce + timestamp).toUpperCase());
        } else if ("1011".equals(payType)) {
            data.put("appLink", "out_trade_no=" + orderId + "&total_amount=" + amount.toPlainString() + "&subject=" + form.get("app_order_id"));
        } else {
            data.put("appLink", server.getBaseUrl() + "/app/payLink/" + orderId);
        }
        return result(0, "success", data);
    }

    static boolean signedWithKnownKey(Map<String, String> form, String hash) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(form).entrySet()) {
            sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        for (String key : PAY_SIGN_KEYS) {
            if (StandInIds.md5(sb + key).equalsIgnoreCase(hash)) {
                return true;
            }
        }
        return false;
    }

    /** The fields of a multipart/form-data body (text fields only). */
    static Map<String, String> parseMultipart(String contentType, String body) {
        Map<String, String> form = new TreeMap<>();
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return form;
        }
        String boundary = "--" + contentType.substring(at + "boundary=".length()).replace("\"", "").trim();
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (headerEnd < 0 || nameAt < 0 || nameAt > headerEnd) {
                continue;
            }
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            String value = part.substring(headerEnd + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            form.put(name, value);
        }
        return form;
    }

    static Map<String, String> parseQuery(String query) {
        Map<String, String> map = new TreeMap<>();
        if (query == null) {
            return map;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                try {
                    map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (Exception e) {
                    map.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        return map;
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    static String result(int code, String message, Object data) {
        JSONObject json = new JSONObject();
        json.put("code", code);
        json.put("message", message);
        if (data != null) {
            json.put("data", data);
        }
        return JSON.toJSONString(json);
    }
}
