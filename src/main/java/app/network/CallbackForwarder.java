/*
 * Adapts an OkHttp Callback to a ReportCallback. A failed call passes its IOException on, and a
 * completed call reads the whole body into a string for onSuccess; each step is logged at debug
 * level.
 */
package app.network;

import android.util.Log;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

public final class CallbackForwarder implements Callback {
    public final ReportCallback callback;

    public CallbackForwarder(ReportCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        Log.d("devuser", "onFailure e = " + e);
        this.callback.onFailure(e);
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // The body is read whatever the HTTP status, so an error reply also reaches onSuccess.
        String res = response.body().string();
        Log.d("devuser", "onResponse res = " + res);
        this.callback.onSuccess(res);
    }
}
