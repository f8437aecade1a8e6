/*
 * Creates Retrofit service implementations on OkHttp clients that share a single static client
 * builder and a single static Retrofit builder. Each call adds JSON headers and, when both
 * credentials are present, basic credentials as interceptors on the shared builder, then builds a
 * client and service from it. Because interceptors are never removed, each later client carries
 * every interceptor added before it. The overload with timeouts first runs the plain method for
 * that registration, then builds its own copy of the client.
 */
package com.cybevex.net.http;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceFactory {

  /**
   * Never reset, so interceptors added by earlier calls stay on every client built afterwards.
   */
  private static OkHttpClient.Builder okHttpClientBuilder =
      new OkHttpClient.Builder();

  /**
   * Service paths that begin with "/" replace any path part of this base URL and keep only its
   * scheme and host.
   */
  private static Retrofit.Builder retrofitBuilder =
      new Retrofit.Builder().baseUrl("http://api.example")
          .addConverterFactory(GsonConverterFactory.create())
          .addCallAdapterFactory(RxJava2CallAdapterFactory.create());


  /**
   * 创建Retrofit
   *
   * @param clazz clazz
   * @param userName userName
   * @param password password
   */
  public static <S> S createService(Class<S> clazz, String userName,
      String password) {
    Retrofit retrofit = null;

    Map<String, String> headers = new HashMap<>();
    headers.put("Accept", "application/json");
    headers.put("Content-Type", "application/json");
    HeaderInterceptor headerInterceptor = new HeaderInterceptor(headers);
    // contains compares with equals, so whether a repeat call adds a second header interceptor
    // depends on how HeaderInterceptor defines equality.
    if (!okHttpClientBuilder.interceptors().contains(headerInterceptor)) {
      okHttpClientBuilder.addInterceptor(headerInterceptor);
    }

    // TextUtils.isEmpty is true for both null and "", so authentication is added only when both
    // values are non-empty.
    if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
      AuthInterceptor authInterceptor =
          new AuthInterceptor(userName, password);
      // retrofit is assigned only inside this branch; when there are no credentials, or the
      // interceptor is already present, it stays null and the block below builds the service
      // instead.
      if (!okHttpClientBuilder.interceptors().contains(authInterceptor)) {
        okHttpClientBuilder.addInterceptor(authInterceptor);
        OkHttpClient client = okHttpClientBuilder.build();
        retrofitBuilder.client(client);
        retrofit = retrofitBuilder.build();
      }
    }

    // 无新的认证拦截器时仍需创建Retrofit
    if (retrofit == null) {
      // Built from the shared builder, so a call with null credentials made after one with ("a",
      // "b") still sends the earlier credentials.
      retrofitBuilder.client(okHttpClientBuilder.build());
      retrofit = retrofitBuilder.build();
    }

    return retrofit.create(clazz);
  }

  /**
   * The same service on a client of its own, with the shared interceptors, the given timeouts in
   * seconds (0 keeps OkHttp's) and an HTTP cache (null for none).
   */
  public static <S> S createService(Class<S> clazz, String userName, String password,
      int connectTimeout, int readTimeout, Cache cache) {
    // Called only to register the interceptors on the shared builder; the service it returns is
    // discarded.
    createService(clazz, userName, password);
    // newBuilder works on a copy, so the cache and timeouts set here are not written back to the
    // shared builder.
    OkHttpClient.Builder builder = okHttpClientBuilder.build().newBuilder().cache(cache);
    if (connectTimeout > 0) builder.connectTimeout(connectTimeout, TimeUnit.SECONDS);
    if (readTimeout > 0) builder.readTimeout(readTimeout, TimeUnit.SECONDS);
    // Leaves this client set on the shared Retrofit builder, but the first overload sets its own
    // client before every build, so that has no effect there.
    return retrofitBuilder.client(builder.build()).build().create(clazz);
  }

}
