package common;

import app.network.ReportCallback;

/**
 * The callers' name for ReportCallback, with onFailed for onFailure.
 */
public interface HttpCallback extends ReportCallback {
    void onFailed(Exception e);

    @Override
    default void onFailure(Exception e) {
        onFailed(e);
    }
}
