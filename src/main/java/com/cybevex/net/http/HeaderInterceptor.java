package com.cybevex.net.http;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * Puts the given headers on every request. Two interceptors with the same headers are equal.
 */
public class HeaderInterceptor implements Interceptor {

    private final Map<String, String> headers;

    public HeaderInterceptor(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return chain.proceed(builder.build());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof HeaderInterceptor && headers.equals(((HeaderInterceptor) o).headers);
    }

    @Override
    public int hashCode() {
        return headers.hashCode();
    }
}
