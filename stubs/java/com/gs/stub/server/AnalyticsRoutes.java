// Stand-in for the analytics server: POST /android/{appId} stores each event of the JSON array it gets.
package com.gs.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AnalyticsRoutes {
    /** Events received, by app id, in arrival order. */
    private static final Map<String, List<JSONObject>> EVENTS = new HashMap<>();

    static void register(StubServer server) {
        server.route("/android/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                long start = System.currentTimeMillis();
                String appId = exchange.getRequestURI().getPath().substring("/android/".length());
                JSONObject answer = new JSONObject();
                answer.put("requestId", UUID.randomUUID().toString());
                JSONArray events = parse(StubServer.readBody(exchange));
                if (appId.isEmpty() || appId.contains("/")) {
                    answer.put("result", 2);
                    answer.put("msg", "missing app id");
                } else if (events == null) {
                    answer.put("result", 1);
                    answer.put("msg", "unreadable body");
                } else {
                    store(appId, events);
                    answer.put("result", 0);
                    answer.put("msg", "success");
                }
                answer.put("took", System.currentTimeMillis() - start);
                StubServer.log("analytics: app " + appId + " -> " + answer.toJSONString());
                StubServer.reply(exchange, 200, answer.toJSONString());
            }
        });
    }

    /** The body as a JSON array of objects, or null when it is not one. */
    private static JSONArray parse(String body) {
        try {
            Object value = JSON.parse(body);
            if (!(value instanceof JSONArray)) {
                return null;
            }
            for (Object item : (JSONArray) value) {
                if (!(item instanceof JSONObject)) {
                    return null;
                }
            }
            return (JSONArray) value;
        } catch (Exception e) {
            return null;
        }
    }

    private static synchronized void store(String appId, JSONArray events) {
        List<JSONObject> list = EVENTS.get(appId);
        if (list == null) {
            list = new ArrayList<>();
            EVENTS.put(appId, list);
        }
        for (Object item : events) {
            list.add((JSONObject) item);
        }
    }

    /** The events stored for an app (a copy), for a check. */
    public static synchronized List<JSONObject> getEvents(String appId) {
        List<JSONObject> list = EVENTS.get(appId);
        return list == null ? new ArrayList<JSONObject>() : new ArrayList<>(list);
    }
}
