package com.cybevex.net.api;

import com.cybevex.net.response.Response;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * 获取原生的Json
     *
     * @param url 请求地址
     * @return rx Observable
     */
    @GET
    Observable<ResponseBody> fetchUrl(@Url String url);

    /**
     * POST表单
     *
     * @param url    请求地址
     * @param params 参数
     * @return rx Observable
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postForm(@Url String url, @FieldMap Map<String, String> params);

    /**
     * GET，将参数放在Url之后
     *
     * @param url    请求地址
     * @param params 参数
     * @return rx Observable
     */
    @GET
    Observable<ResponseBody> getWithQuery(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 请求并获取对象
     *
     * @param url 请求地址
     * @return {@link Response}
     */
    @GET
    Call<Response> fetchCall(@Url String url);

    /**
     * 下载文件
     *
     * @param url 下载文件的url
     * @return {@link ResponseBody}的Observable
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);
}
