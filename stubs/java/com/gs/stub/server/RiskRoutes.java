// Stand-in for the risk-control server: msg/v2/info1 and info2 keep the reports per token, msg/v2/f0/ts answers the tags they raise.
package com.gs.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.proto.RiskProto;

public class RiskRoutes {
    /** The key stubs/native/ykbasic.c XORs the envelope with (p8) before writing it as Base64 (p9). */
    static final byte[] P8_KEY = "ykbasic-standin".getBytes(StandardCharsets.US_ASCII);
    /** token -> reports read, in arrival order: RiskAndroid (info1) and JiaguAndroidExt (info2). */
    private static final Map<String, List<DynamicMessage>> REPORTS = new ConcurrentHashMap<String, List<DynamicMessage>>();

    static void register(StubServer server) {
        server.route("/msg/v2/info1", new Report(RiskProto.riskAndroidDescriptor));
        server.route("/msg/v2/info2", new Report(RiskProto.jiaguAndroidExtDescriptor));
        server.route("/msg/v2/f0/ts", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                StubServer.reply(exchange, 200, tags(StubServer.readBody(exchange)));
            }
        });
    }

    /** The reports kept for a token (RiskAndroid and JiaguAndroidExt messages), oldest first. */
    public static List<DynamicMessage> getReports(String token) {
        List<DynamicMessage> list = REPORTS.get(token);
        return list == null ? new ArrayList<DynamicMessage>() : new ArrayList<DynamicMessage>(list);
    }

    /** Keeps one report under the envelope's token. */
    static class Report implements HttpHandler {
        final Descriptors.Descriptor type;

        Report(Descriptors.Descriptor type) {
            this.type = type;
        }

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            JSONObject reply = new JSONObject();
            try {
                DynamicMessage envelope = envelope(StubServer.readBody(exchange));
                String token = (String) field(envelope, "token");
                DynamicMessage report = DynamicMessage.parseFrom(type, (ByteString) field(envelope, "payload"));
                if (token.isEmpty()) {
                    throw new IOException("no token");
                }
                List<DynamicMessage> list = REPORTS.get(token);
                if (list == null) {
                    list = new ArrayList<DynamicMessage>();
                    List<DynamicMessage> old = REPORTS.putIfAbsent(token, list);
                    list = old != null ? old : list;
                }
                synchronized (list) {
                    list.add(report);
                }
                StubServer.log(exchange.getRequestURI().getPath() + " " + type.getName() + " for " + token);
                reply.put("code", 0);
                reply.put("message", "ok");
            } catch (Exception e) {
                StubServer.log(exchange.getRequestURI().getPath() + " refused: " + e);
                reply.put("code", 40001);
                reply.put("message", "unreadable report");
            }
            StubServer.reply(exchange, 200, reply.toJSONString());
        }
    }

    /** FingerFetchInfoReq -> {"code":0,"data":{"token","reports","tags"}}: each flag set in the token's latest reports. */
    static String tags(String body) {
        JSONObject reply = new JSONObject();
        String token;
        try {
            DynamicMessage envelope = envelope(body);
            DynamicMessage request = DynamicMessage.parseFrom(RiskProto.fingerFetchInfoReqDescriptor,
                    (ByteString) field(envelope, "payload"));
            token = (String) field(request, "token");
        } catch (Exception e) {
            reply.put("code", 40001);
            reply.put("message", "unreadable request");
            return reply.toJSONString();
        }
        List<DynamicMessage> reports = getReports(token);
        if (reports.isEmpty()) {
            reply.put("code", 40004);
            reply.put("message", "no reports for this token");
            return reply.toJSONString();
        }
        // the latest report of each kind counts
        Map<String, DynamicMessage> latest = new LinkedHashMap<String, DynamicMessage>();
        for (DynamicMessage report : reports) {
            latest.put(report.getDescriptorForType().getName(), report);
        }
        JSONArray tags = new JSONArray();
        for (DynamicMessage report : latest.values()) {
            for (Map.Entry<Descriptors.FieldDescriptor, Object> entry : report.getAllFields().entrySet()) {
                String name = entry.getKey().getName();
                Object value = entry.getValue();
                boolean flag = value instanceof Integer ? (Integer) value != 0
                        : name.endsWith("is_frida") || name.endsWith("is_debugger");
                String tag = name.startsWith("android_") ? name.substring("android_".length()) : name;
                if (flag && !tags.contains(tag)) {
                    tags.add(tag);
                }
            }
        }
        JSONObject data = new JSONObject();
        data.put("token", token);
        data.put("reports", reports.size());
        data.put("tags", tags);
        reply.put("code", 0);
        reply.put("data", data);
        StubServer.log("msg/v2/f0/ts for " + token + " -> " + tags);
        return reply.toJSONString();
    }

    /** Undoes p9 then p8 and reads the RiskEnvelope. */
    static DynamicMessage envelope(String body) throws IOException {
        byte[] bytes = Base64.getDecoder().decode(body.trim());
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= P8_KEY[i % P8_KEY.length];
        }
        DynamicMessage envelope = DynamicMessage.parseFrom(RiskProto.riskEnvelopeDescriptor, bytes);
        if (!"android".equals(field(envelope, "platform"))) {
            throw new IOException("not an android report");
        }
        return envelope;
    }

    static Object field(DynamicMessage message, String name) {
        return message.getField(message.getDescriptorForType().findFieldByName(name));
    }
}
