package app.network;

/**
 * Result of one HttpPostTask: the response text, or the exception that ended it.
 */
public interface ReportCallback {
    void onFailure(Exception e);

    void onSuccess(String res);
}
