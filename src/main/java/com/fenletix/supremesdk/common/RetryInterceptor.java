package com.fenletix.supremesdk.common;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The shared retry of the login SDK's clients: the host is set before each call, the retry on the
 * parked host is the advertising control's RetryInterceptor.
 */
public class RetryInterceptor implements Interceptor {
    private String mHostUrl = "";
    private String mBackHostUrl = "";

    public RetryInterceptor() {
    }

    public void setUrl(String hostUrl, String backHostUrl) {
        mHostUrl = hostUrl == null ? "" : hostUrl;
        mBackHostUrl = backHostUrl == null ? "" : backHostUrl;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return new com.fenletix.advertising.control.net.RetryInterceptor(mHostUrl, mBackHostUrl).intercept(chain);
    }
}
