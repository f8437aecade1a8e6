/*
 * Builds one error report as JSON. Callers fill a single shared instance through chained setters
 * and then call build, which serializes it with JsonUtil. The constructor is private, so the
 * static instance is the only object the class itself creates. Its fields keep whatever the last
 * caller set until they are overwritten.
 */
package com.cybevex.net.model;

import com.cybevex.net.util.JsonUtil;

import java.io.Serializable;

public class ErrorLog implements Serializable
{
    private static final long serialVersionUID = 2036508200197149727L;

    /**
     * Instance
     */
    public static ErrorLog instance = new ErrorLog();

    /**
     * 调用时间
     */
    private long callTime = System.currentTimeMillis();

    /**
     * 内容
     */
    private String content;

    /**
     * 设备信息
     */
    private String deviceInfo;

    /**
     * 异常
     */
    private String exception;

    /**
     * 请求参数
     */
    private String param;

    /**
     * 链接
     */
    private String url;

    /**
     * 用户ID
     */
    private long userId;


    /**
     * Private, so outside code cannot create new instances and works through the static instance
     * instead.
     */
    private ErrorLog () {}

    /**
     * Serializes the field values as they stand. callTime is captured when the static instance is
     * built during class initialization and stays at that value unless setCallTime is called.
     */
    public String build () {
        return JsonUtil.toJson(this);
    }

    public long getCallTime () {
        return callTime;
    }

    public String getContent () {
        return content;
    }

    public String getDeviceInfo () {
        return deviceInfo;
    }

    public String getException () {
        return exception;
    }

    public String getParam () {
        return param;
    }

    public String getUrl () {
        return url;
    }

    public long getUserId () {
        return userId;
    }

    /**
     * Each setter returns this so calls can be chained, e.g.
     * instance.setUrl(u).setParam(p).build().
     */
    public ErrorLog setCallTime (long callTime) {
        this.callTime = callTime;
        return this;
    }

    public ErrorLog setContent (String content) {
        this.content = content;
        return this;
    }

    public ErrorLog setDeviceInfo (String deviceInfo) {
        this.deviceInfo = deviceInfo;
        return this;
    }

    public ErrorLog setException (String exception) {
        this.exception = exception;
        return this;
    }

    public ErrorLog setParam (String param) {
        this.param = param;
        return this;
    }

    public ErrorLog setUrl (String url) {
        this.url = url;
        return this;
    }

    public ErrorLog setUserId (long userId) {
        this.userId = userId;
        return this;
    }
}
