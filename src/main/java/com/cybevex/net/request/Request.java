package com.cybevex.net.request;

import android.content.Context;

import com.cybevex.net.util.DateUtil;
import com.cybevex.net.util.JsonUtil;
import com.cybevex.net.util.LogUtil;

import java.io.Serializable;

/**
 * Http请求参数
 * @param <T> 请求参数
 */
public class Request<T> implements Serializable {
    private static final long serialVersionUID = 1010506262040725992L;

    private String requestNo;
    private T param;

    public Request() {
    }

    public Request(String requestNo) {
        super();
        this.requestNo = requestNo;
    }

    /**
     * 根据当前时间创建Request对象
     *
     * @param context 上下文
     * @return 创建的Request对象
     */
    public static Request instance(Context context) {
        // requestNo is the current time as 17 digits: year, month, day, hour, minute, second,
        // millisecond. Two instances made in the same millisecond get the same number.
        return new Request(DateUtil.nowFormatted("yyyyMMddHHmmssSSS"));
    }

    /**
     * 构建请求参数
     *
     * @param param 请求参数
     * @return 请求参数Json字符串
     */
    public String build(T param) {
        return build(param, false);
    }

    /**
     * 构建请求参数
     *
     * @param param  请求参数
     * @param expose 是否过滤参数
     * @return 请求参数Json字符串
     */
    public String build(T param, boolean expose) {
        // param is stored on this object before serializing, so the JSON carries both requestNo
        // and param. Each call to build replaces the previous param.
        this.setParam(param);
        // 转换成Json字符串
        String postParam = null;

        // The one-argument build passes false and so always uses toJson.
        if (!expose) {
            postParam = JsonUtil.toJson(this);
        } else {
            postParam = JsonUtil.toJsonExpose(this);
        }

        // 输出请求参数
        LogUtil.error(postParam);

        return postParam;
    }

    public T getParam() {
        return param;
    }

    public String getRequestNo() {
        return requestNo;
    }

    public void setParam(T param) {
        this.param = param;
    }

    public void setRequestNo(String reqNo) {
        this.requestNo = reqNo;
    }

    @Override
    public String toString() {
        return "Request{" +
                "requestNo='" + requestNo + '\'' +
                ", param=" + param +
                '}';
    }
}
