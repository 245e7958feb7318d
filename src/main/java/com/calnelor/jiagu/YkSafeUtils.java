/*
 * Entry point of the jiagu SDK, a process-wide singleton that binds DataCollectService. Once the
 * service is available, initService gives it a fresh DeviceInfoCollector and starts it through
 * that collector's handler. Configuration goes into static YkConfig fields shared with
 * InnerUtils.getProtoData, and the device id is also passed to FingerPrint. The token, account,
 * tag and environment calls go through the service's collector and log "not init" when the service
 * is missing. destory unbinds and clears the binding state so that a later init binds again.
 */
package com.calnelor.jiagu;

import app.proto.NameRecord;
import app.proto.RecordBuilder;

import logging.DebugLog;
import logging.ExceptionLogger;

import common.HttpClient;
import net.SdkLogger;
import common.YkConfig;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Message;
import android.text.TextUtils;

import com.calnelor.fingerprint.FingerPrint;
import com.calnelor.fingerprint.utils.Host;
import com.calnelor.jiagu.service.DataCollectService;
import com.google.protobuf.ByteString;

import lorrodor.datacollect.DataCollectConnection;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import norvera.RiskControlCallback;
import norvera.DeviceInfoCollector;

import org.json.JSONException;
import org.json.JSONObject;

public class YkSafeUtils {
    public static String CUSTOMPARAMS = "";
    public static String TAG = "YkSafe";
    private static volatile YkSafeUtils instance;
    public DataCollectService dataCollectService;
    private Context context;
    private ServiceConnection connection = new DataCollectConnection(this);
    /**
     * Records whether bindService succeeded; destory unbinds only when this is true.
     */
    private boolean isBound = false;
    private IDeviceListener listener;
    /**
     * A non-null intent marks a successful earlier bind; init uses it to choose between binding
     * and restarting collection.
     */
    private Intent serviceIntent;

    public static YkSafeUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (YkSafeUtils.class) {
                if (instance == null) {
                    instance = new YkSafeUtils(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private YkSafeUtils(Context context) {
        this.context = context;
    }

    public static void setCustomParams(String customData) {
        CUSTOMPARAMS = customData;
    }

    public static void setLogEnable(boolean enable) {
        DebugLog.enabled = enable;
    }

    public void setAccout(String account) {
        YkConfig.account = account;
    }

    public void setYkDeviceId(String ykDeviceId) {
        YkConfig.deviceId = ykDeviceId;
        FingerPrint.setYkDeviceId(ykDeviceId);
    }

    public void init(String appKey, String appSecret, IDeviceListener listener) {
        YkConfig.appKey = appKey;
        YkConfig.appSecret = appSecret;
        // Each init replaces the default uncaught-exception handler for every thread in the
        // process.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionLogger());
        this.listener = listener;
        DebugLog.warn("zhenhai", "init serviceIntent = " + this.serviceIntent);
        // A first init, or one after destory or a failed bind, only binds and returns; collection
        // does not start here. A later init skips binding and calls initService directly, so
        // collection restarts with the new listener.
        if (this.serviceIntent == null) {
            this.serviceIntent = new Intent(this.context, DataCollectService.class);
            this.isBound = this.context.bindService(this.serviceIntent, this.connection, Context.BIND_AUTO_CREATE);
            if (!this.isBound) {
                // Clearing the intent after a failed bind lets the next init try binding again.
                this.serviceIntent = null;
                DebugLog.warn(TAG, "bindService failed");
                return;
            }
            return;
        }
        initService();
    }

    public final void initService() {
        DebugLog.info("zhenhai", "initService dataCollectService = " + this.dataCollectService);
        if (this.dataCollectService != null) {
            Context context = this.context;
            // release is called on the service before the new collector is attached, so each call
            // replaces the previous collector.
            this.dataCollectService.release();
            DeviceInfoCollector collector = new DeviceInfoCollector(context, this.listener);
            this.dataCollectService.collector = collector;
            Message message = collector.handler.obtainMessage();
            // Sends message code 1 to the new collector's handler; the handler decides what that
            // code starts.
            message.what = 1;
            collector.handler.sendMessage(message);
        }
    }

    public void getFingerTagData(String token, IFingerTagListener listener) {
        if (this.dataCollectService == null || this.dataCollectService.collector == null) {
            DebugLog.warn(TAG, "YkSafe sdk not init");
            return;
        }
        DeviceInfoCollector collector = this.dataCollectService.collector;
        // An empty or null token only logs a warning, and the listener is never called in that
        // case.
        if (TextUtils.isEmpty(token)) {
            DebugLog.warn("YkSafe", "token cannot be null");
        } else {
            // The token is wrapped in a NameRecord and enveloped by getProtoData, then turned into
            // the request body by p8 followed by p9; the callback relays the response to the
            // listener.
            RecordBuilder builder = NameRecord.DEFAULT_INSTANCE.toBuilder();
            builder.setName(token);
            ByteString payload = builder.build().toByteString();
            byte[] protoData = InnerUtils.getProtoData(collector.context, payload);
            byte[] encrypted = collector.utils.p8(protoData);
            String postData = collector.utils.p9(encrypted);
            HttpClient client = SdkLogger.httpClient;
            RiskControlCallback callback = new RiskControlCallback(listener);
            // Host.HOST is read at call time, so a setIsOnline or setHost call affects later
            // requests.
            client.post(Host.HOST + "msg/v2/f0/ts", postData, callback);
        }
    }

    public void postAccount(String account) {
        if (this.dataCollectService == null) {
            DebugLog.warn(TAG, "YkSafe sdk not init");
            return;
        }
        DeviceInfoCollector collector = this.dataCollectService.collector;
        // Unlike a missing service, a missing collector or FingerPrint drops the account without
        // any warning.
        if (!(collector == null || collector.fingerPrint == null)) {
            collector.fingerPrint.setAccout(account);
        }
    }

    public void sendEnvData() {
        if (this.dataCollectService == null || this.dataCollectService.collector == null) {
            DebugLog.warn(TAG, "YkSafe sdk not init");
        } else {
            this.dataCollectService.collector.sendEnvData();
        }
    }

    public void destory() {
        // Acts only after a successful bind; an IllegalArgumentException from unbindService is
        // logged, and the state is still cleared.
        if (this.isBound && this.context != null) {
            try {
                this.context.unbindService(this.connection);
            } catch (IllegalArgumentException e) {
                DebugLog.warn(TAG, "unbindService: " + e.getMessage());
            }
            this.isBound = false;
            this.dataCollectService = null;
            this.serviceIntent = null;
        }
    }

    public String getToken() {
        if (this.dataCollectService == null) {
            DebugLog.warn(TAG, "YkSafe sdk not init");
            return "";
        }
        DeviceInfoCollector collector = this.dataCollectService.collector;
        // The token is cached in YkConfig after the first non-empty lookup; an empty result from
        // FingerPrint.getToken leaves the cache empty, so the next call asks again.
        if (TextUtils.isEmpty(YkConfig.token)) {
            if (collector == null || collector.fingerPrint == null) {
                return "";
            }
            YkConfig.token = collector.fingerPrint.getToken();
        }
        return YkConfig.token;
    }

    public String getSgsExceptData() {
        String apkName = this.context.getPackageName();
        String keystoreSHA1Value;
        try {
            Signature signature = this.context.getPackageManager()
                    .getPackageInfo(this.context.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0];
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            digest.update(signature.toByteArray());
            byte[] hash = digest.digest();
            // Colon-separated upper-case hex fingerprint of the signing certificate
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02X:", Byte.valueOf(b)));
            }
            // Removes the trailing colon: bytes 0xAB, 0x01 give "AB:01:", which becomes "AB:01"; a
            // SHA-1 digest always has 20 bytes, so the builder is never empty here.
            hex.deleteCharAt(hex.length() - 1);
            keystoreSHA1Value = hex.toString();
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            e.printStackTrace();
            keystoreSHA1Value = "";
        }
        InnerUtils jiaguUtil = new InnerUtils();
        // When b1 rejects the package name and fingerprint, the result is JSON with keys "p" and
        // "s", where "s" is "" after a failed lookup; otherwise, or if the JSON cannot be built,
        // the result is "".
        if (!jiaguUtil.b1(apkName, keystoreSHA1Value)) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("p", apkName);
                obj.put("s", keystoreSHA1Value);
                return obj.toString();
            } catch (JSONException e) {
            }
        }
        return "";
    }
}
