package com.cybevex.net.http;

import java.io.IOException;

import okhttp3.Credentials;
import okhttp3.Interceptor;

/**
 * Signs every request with HTTP basic authentication. Two interceptors for the same user and
 * password are equal.
 */
public class AuthInterceptor implements Interceptor {

    private final String userName;
    private final String password;

    public AuthInterceptor(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header("Authorization", Credentials.basic(userName, password)).build());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AuthInterceptor && userName.equals(((AuthInterceptor) o).userName)
                && password.equals(((AuthInterceptor) o).password);
    }

    @Override
    public int hashCode() {
        return userName.hashCode() * 31 + password.hashCode();
    }
}
