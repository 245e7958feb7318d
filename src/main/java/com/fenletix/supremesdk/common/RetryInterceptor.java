package com.fenletix.supremesdk.common;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The shared retry of the login SDK's clients: each domain is set with its parked domain before a
 * call, and a request is retried on the parked domain of the domain its URL starts with, so calls
 * to other domains queued meanwhile keep their own pair. The retry itself is the advertising
 * control's RetryInterceptor.
 */
public class RetryInterceptor implements Interceptor {
    private final Map<String, String> mBackHostUrls = new ConcurrentHashMap<>();

    public RetryInterceptor() {
    }

    public void setUrl(String hostUrl, String backHostUrl) {
        mBackHostUrls.put(hostUrl == null ? "" : hostUrl, backHostUrl == null ? "" : backHostUrl);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String url = chain.request().url().toString();
        String hostUrl = "";
        for (String host : mBackHostUrls.keySet()) {
            if (!host.isEmpty() && url.startsWith(host) && host.length() > hostUrl.length()) {
                hostUrl = host;
            }
        }
        String backHostUrl = hostUrl.isEmpty() ? "" : mBackHostUrls.get(hostUrl);
        return new com.fenletix.advertising.control.net.RetryInterceptor(hostUrl, backHostUrl).intercept(chain);
    }
}
