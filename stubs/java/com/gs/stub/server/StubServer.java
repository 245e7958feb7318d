// Stand-in for the SDK's servers (login/account, pay orders, agreement, OneID, analytics, ad control, risk):
// one small HTTP server on 127.0.0.1; each part's routes live in a <Part>Routes class of this package.
package com.gs.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

public class StubServer {
    private static StubServer sInstance;
    private HttpServer mServer;

    /** The server on the port the build gives (system property stub.port, as in assets sdk_params.json). */
    public static synchronized StubServer getInstance() {
        if (sInstance == null) {
            sInstance = new StubServer();
        }
        return sInstance;
    }

    public synchronized StubServer start() throws IOException {
        if (mServer != null) {
            return this;
        }
        int port = Integer.parseInt(System.getProperty("stub.port", "18080"));
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.setExecutor(Executors.newCachedThreadPool());
        registerRoutes();
        mServer.start();
        log("listening on " + getBaseUrl());
        return this;
    }

    public synchronized void stop() {
        if (mServer != null) {
            mServer.stop(0);
            mServer = null;
        }
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    /** Each part adds its routes here. */
    private void registerRoutes() {
        FingerRoutes.register(this);
        RiskRoutes.register(this);
        AnalyticsRoutes.register(this);
        AgreementRoutes.register(this);
        LoginRoutes.register(this);
        ThirdLoginRoutes.register(this);
        PayRoutes.register(this);
        AdRoutes.register(this);
    }

    public void route(String path, HttpHandler handler) {
        mServer.createContext(path, handler);
    }

    public static String readBody(HttpExchange exchange) throws IOException {
        return new String(readBytes(exchange), StandardCharsets.UTF_8);
    }

    public static byte[] readBytes(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    public static void log(String msg) {
        System.out.println("[stub-server] " + msg);
    }
}
