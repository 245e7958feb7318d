package com.gs.example;

import android.app.Activity;
import android.os.Bundle;

import com.calnelor.fingerprint.FingerPrint;
import com.calnelor.fingerprint.IFingerListener;
import com.calnelor.fingerprint.utils.Host;
import com.calnelor.jiagu.IDeviceListener;
import com.calnelor.jiagu.IFingerTagListener;
import com.calnelor.jiagu.YkSafeUtils;
import com.gs.sdk.FENLETIX;
import com.gs.sdk.base.OnGSListener;
import com.gs.stub.server.StubServer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The example game: starts the stand-in server, initialises the SDK and prints every callback.
 */
public class GameActivity extends Activity {

    /** The last answer of each call ("module/method" → json), for the host that plays the user. */
    static final Map<String, String> RECEIVED = new ConcurrentHashMap<String, String>();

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
                RECEIVED.put(module + "/" + method, result);
                if ("platform".equals(module) && "login".equals(method)) {
                    printRiskTags();
                }
            }
        });
        // device fingerprint: the token comes from the stand-in server
        Host.setHost("http://127.0.0.1:" + System.getProperty("stub.port", "18080") + "/");
        FingerPrint.getInstance(this).init("example-app-key", "example-app-secret", new IFingerListener() {
            @Override
            public void onFingerDevice(String token) {
                System.out.println("[game] fingerprint token: " + token);
                startRiskControl();
            }
        });
    }

    /** Risk control: YkSafeUtils gives the device token; after login the game asks for the device's risk tags. */
    private void startRiskControl() {
        YkSafeUtils.getInstance(this).init("example-app-key", "example-app-secret", new IDeviceListener() {
            @Override
            public void onDeviceData(String token) {
                System.out.println("[game] risk device token: " + token);
            }
        });
    }

    private void printRiskTags() {
        YkSafeUtils risk = YkSafeUtils.getInstance(this);
        risk.getFingerTagData(risk.getToken(), new IFingerTagListener() {
            @Override
            public void onRiskControlData(String data) {
                System.out.println("[game] risk tags: " + data);
            }
        });
    }
}
