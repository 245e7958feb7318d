// Stand-in for the fingerprint server: POST /msg/v2/validate reads the device back and answers a token derived from it.
package com.gs.stub.server;

import com.alibaba.fastjson.JSONObject;
import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicLong;

import app.device.FingerprintProto;

public class FingerRoutes {
    /** The key stubs/native/ykbasicF.c XORs the envelope with (p8) before writing it as Base64 (p9). */
    static final byte[] P8_KEY = "ykbasicF-standin".getBytes(StandardCharsets.US_ASCII);
    /** FingerAndroid fields that tell one device from another. */
    static final String[] DEVICE_FIELDS = {"fingerprint", "security_android_id", "model", "manufacture",
            "os_finger_print", "drm_id", "ro_hardware", "ro_build_id"};
    static final AtomicLong LOG_SEQ = new AtomicLong();
    /** The account of the last report it read. */
    public static volatile String lastAccount;

    static void register(StubServer server) {
        server.route("/msg/v2/validate", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                StubServer.reply(exchange, 200, validate(StubServer.readBody(exchange)));
            }
        });
    }

    /** Undoes p9 then p8, parses Envelope and its FingerAndroid payload, and answers the device's token. */
    static String validate(String body) {
        JSONObject reply = new JSONObject();
        DynamicMessage envelope;
        DynamicMessage finger;
        try {
            byte[] bytes = Base64.getDecoder().decode(body.trim());
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] ^= P8_KEY[i % P8_KEY.length];
            }
            envelope = DynamicMessage.parseFrom(FingerprintProto.Envelope_DESCRIPTOR, bytes);
            ByteString payload = (ByteString) field(envelope, "payload");
            finger = DynamicMessage.parseFrom(FingerprintProto.FingerAndroid_DESCRIPTOR, payload);
            if (!"android".equals(field(envelope, "platform")) || payload.isEmpty()) {
                throw new IOException("not an android device report");
            }
        } catch (Exception e) {
            StubServer.log("msg/v2/validate refused: " + e);
            reply.put("code", 40001);
            reply.put("message", "unreadable device report");
            return reply.toJSONString();
        }
        StringBuilder device = new StringBuilder();
        for (String name : DEVICE_FIELDS) {
            device.append(field(finger, name)).append('|');
        }
        String token = "fp" + sha256(device.toString()).substring(0, 30);
        lastAccount = (String) field(envelope, "account");
        String logId = System.currentTimeMillis() + "-" + LOG_SEQ.incrementAndGet();
        StubServer.log("msg/v2/validate app_key=" + field(envelope, "app_key") + " account=" + field(envelope, "account")
                + " model=" + field(finger, "model") + " -> " + token);
        reply.put("code", 0);
        reply.put("token", token);
        reply.put("logId", logId);
        return reply.toJSONString();
    }

    static Object field(DynamicMessage message, String name) {
        Descriptors.FieldDescriptor field = message.getDescriptorForType().findFieldByName(name);
        return message.getField(field);
    }

    static String sha256(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
