package common;

import app.network.HttpPostTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts a body off the calling thread (HttpPostTask, signed with the log module's keys); the
 * callback runs on the worker thread.
 */
public class HttpClient {
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public void post(String url, String body, HttpCallback callback) {
        executor.execute(new HttpPostTask(url, body, callback));
    }
}
