package com.gs.example;

import android.app.Activity;
import android.os.Bundle;

import com.gs.sdk.FENLETIX;
import com.gs.sdk.base.OnGSListener;
import com.gs.stub.server.StubServer;

import java.util.HashMap;
import java.util.Map;

/**
 * The example game: starts the stand-in server, initialises the SDK and prints every callback.
 */
public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            StubServer.getInstance().start();
        } catch (Exception e) {
            System.out.println("[game] stand-in server not started: " + e);
        }
        Map<String, Object> params = new HashMap<String, Object>();
        FENLETIX.getInstance().init(this, params, new OnGSListener() {
            @Override
            public void callback(String module, String method, String result) {
                System.out.println("[game] callback " + module + "/" + method + ": " + result);
            }
        });
    }
}
