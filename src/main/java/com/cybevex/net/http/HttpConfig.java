package com.cybevex.net.http;

/**
 * Where the server is. The system property cybevex.baseUrl points the app at another one.
 */
public class HttpConfig {

    /**
     * The server's address without a trailing slash; ApiPaths' paths are resolved against it.
     */
    public static String getBaseUrl() {
        return System.getProperty("cybevex.baseUrl", "http://127.0.0.1:8080");
    }
}
