/*
 * Handles two message kinds on the given looper's thread. A message with what 1 posts the String
 * in obj through ProtoMessage.sender with a new ResponseHandler. A message with what 2 is sent by
 * ResponseHandler once a token arrives, and it passes FingerConfig.token to the reporter's
 * listener.
 */
package app.fingerprint.collect;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import net.lanmelix.FingerConfig;
import network.ProtoMessage;

public final class FingerHandler extends Handler {
    public final DeviceInfoReporter reporter;

    public FingerHandler(DeviceInfoReporter reporter, Looper looper) {
        super(looper);
        this.reporter = reporter;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Any other what value is ignored.
        switch (msg.what) {
            case 1:
                String data = (String) msg.obj;
                DebugLog.log("getFingerPrintData start");
                ProtoMessage.sender.post(data, new ResponseHandler(reporter));
                break;
            case 2:
                if (reporter.listener != null) {
                    reporter.listener.onFingerDevice(FingerConfig.token);
                }
                break;
        }
    }
}
