package com.cybevex.net.http;

import android.app.Activity;
import android.content.Context;

import com.cybevex.net.api.ApiService;
import com.cybevex.net.exception.ExceptionConverter;
import com.cybevex.net.subscriber.DownloadCallback;
import com.cybevex.net.util.LogUtil;
import com.cybevex.net.util.PrefsUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.ResponseBody;

/**
 * Makes the app's requests. A path is resolved against the base URL; the call runs on an IO
 * thread, and the body, or the error as ExceptionConverter gives it, reaches the subscriber on the
 * main thread. Calls without parameters are GETs; calls with a form are POSTs.
 */
public class HttpClient {

    private final Context context;
    /**
     * Null means HttpConfig.getBaseUrl(), read at each call.
     */
    private final String baseUrl;
    private final Map<String, String> params;
    private final boolean log;
    private final ApiService apiService;

    private HttpClient(Builder builder, String userName, String password) {
        context = builder.context;
        baseUrl = builder.baseUrl;
        params = builder.params;
        log = builder.log;
        Cache cache = builder.cache ? new Cache(new File(context.getCacheDir(), "http"), 10 * 1024 * 1024) : null;
        apiService = ServiceFactory.createService(ApiService.class, userName, password,
                builder.connectTimeout, builder.readTimeout, cache);
    }

    public static HttpClient getInstance(Context context) {
        return new Builder(context).build();
    }

    public static HttpClient get(Context context) {
        return getInstance(context);
    }

    public static HttpClient with(Context context) {
        return getInstance(context);
    }

    public static HttpClient getClient(Context context) {
        return getInstance(context);
    }

    public static HttpClient getFormClient(Context context) {
        return getInstance(context);
    }

    public static HttpClient getLoginInstance(Context context) {
        return getInstance(context);
    }

    /**
     * A client for another server that signs its requests with basic authentication.
     */
    public static HttpClient api(Activity activity, String baseUrl, String userName, String password) {
        return new HttpClient(new Builder(activity).baseUrl(baseUrl), userName, password);
    }

    /**
     * An absolute URL stays as it is; a path is appended to the base URL.
     */
    public static String absoluteUrl(String baseUrl, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        String base = baseUrl != null ? baseUrl : HttpConfig.getBaseUrl();
        return base.replaceAll("/+$", "") + "/" + url.replaceAll("^/+", "");
    }

    public void get(String url, Observer<? super ResponseBody> observer) {
        String absoluteUrl = absoluteUrl(baseUrl, url);
        subscribe(absoluteUrl, apiService.fetchUrl(absoluteUrl), observer);
    }

    public void request(String url, Observer<? super ResponseBody> observer) {
        get(url, observer);
    }

    public void fetch(String url, Observer<? super ResponseBody> observer) {
        get(url, observer);
    }

    public void requestByUrl(String url, Observer<? super ResponseBody> observer) {
        get(url, observer);
    }

    /**
     * Posts the form, with the Builder's params added to it.
     */
    public void post(String url, Map<String, String> form, Observer<? super ResponseBody> observer) {
        Map<String, String> fields = new HashMap<>(params);
        fields.putAll(form);
        String absoluteUrl = absoluteUrl(baseUrl, url);
        subscribe(absoluteUrl, apiService.postForm(absoluteUrl, fields), observer);
    }

    public void post(String url, Observer<? super ResponseBody> observer) {
        post(url, new HashMap<>(), observer);
    }

    public void request(String url, Map<String, String> form, Observer<? super ResponseBody> observer) {
        post(url, form, observer);
    }

    public void requestWithParams(String url, Map<String, String> form, Observer<? super ResponseBody> observer) {
        post(url, form, observer);
    }

    /**
     * Saves the file under its own name in the download folder.
     */
    public void download(String url, DownloadCallback callback) {
        List<String> segments = HttpUrl.get(absoluteUrl(baseUrl, url)).pathSegments();
        downloadAs(url, null, segments.get(segments.size() - 1), callback);
    }

    /**
     * Saves the file as fileName in dir, or in the download folder when dir is null.
     */
    public void downloadAs(String url, String dir, String fileName, DownloadCallback callback) {
        FileDownloader.getInstance(context).downloadAs(absoluteUrl(baseUrl, url), dir, fileName, callback);
    }

    private void subscribe(final String url, Observable<ResponseBody> call, Observer<? super ResponseBody> observer) {
        if (log) {
            LogUtil.debug("--> " + url);
        }
        // ErrorLogStore records this as the URL of the last request.
        PrefsUtil.putString(context, "request_url", url);
        call.subscribeOn(Schedulers.io())
                .onErrorResumeNext(new Function<Throwable, Observable<ResponseBody>>() {
                    @Override
                    public Observable<ResponseBody> apply(Throwable e) {
                        return Observable.error(ExceptionConverter.convertException(context, url, e));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Settings for a client of its own: its base URL, parameters added to every form, timeouts in
     * seconds, an HTTP cache and logging of each URL.
     */
    public static class Builder {
        private final Context context;
        private String baseUrl;
        private Map<String, String> params = new HashMap<>();
        private boolean cache;
        private boolean log;
        private int connectTimeout;
        private int readTimeout;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder cache(boolean cache) {
            this.cache = cache;
            return this;
        }

        public Builder log(boolean log) {
            this.log = log;
            return this;
        }

        public Builder params(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public Builder connectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Builder readTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public HttpClient build() {
            return new HttpClient(this, null, null);
        }
    }
}
