package com.cybevex.net.subscriber;

import android.content.Context;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.reflect.TypeToken;
import com.cybevex.net.exception.ExceptionConverter;
import com.cybevex.net.exception.FormatException;
import com.cybevex.net.exception.SecurityException;
import com.cybevex.net.exception.ServerException;
import com.cybevex.net.exception.ThrowableException;
import com.cybevex.net.response.Response;
import com.cybevex.net.util.JsonUtil;
import com.cybevex.net.util.LogUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * BaseSubscriber is raw, so onNext takes Object. Every item must be an OkHttp ResponseBody.
 */
public class ResponseSubscriber<T> extends BaseSubscriber {

    private ResultCallback<T> callback;

    private Type responseType;

    private boolean wrapped = false;

    public ResponseSubscriber(Context context, ResultCallback<T> callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public void onNext(Object o) {
        handleBody((ResponseBody) o);
    }

    @Override
    public void handleException(ThrowableException e) {
        if (callback != null) {
            callback.onError(e);
        }
    }


    public void handleBody(ResponseBody body) {
        String result = "";
        boolean delivered = false;
        try {
            // bytes() reads the whole body into memory, and new String uses the platform default
            // charset.
            result = new String(body.bytes());
            LogUtil.error("ResponseBody:" + result);
            if (callback != null) {
                try {

                    // When progress is enabled, the whole body is parsed directly as T, with no
                    // Response envelope or code check.
                    if (isProgressEnabled()) {

                        // 判断是否是安全事件
                        if (result.contains("SecurityException")) {
                            // Any body containing the text SecurityException anywhere goes to
                            // onError before parsing.
                            Throwable throwable = ExceptionConverter.convertException(context, result, new SecurityException());
                            delivered = true;
                            callback.onError(throwable);
                        } else {
                            T t = (T) JsonUtil.fromJson(result, this.getResponseClass());
                            delivered = true;
                            callback.onSuccess(t);
                        }
                    } else {
                        // 判断是否是安全事件
                        if (result.contains("SecurityException")) {
                            Throwable throwable = ExceptionConverter.convertException(context, result, new SecurityException());
                            delivered = true;
                            callback.onError(throwable);
                        } else {
                            Response dqResponse ;
                            if (wrapped) {
                                Type baseResponseType = new TypeToken<Response<T>>() {
                                }.getType();
                                dqResponse = (Response) JsonUtil.fromJsonType(result, baseResponseType);
                            } else {
                                // Response is parameterized with the class from getResponseClass,
                                // so getData returns that type.
                                dqResponse = (Response) JsonUtil.fromJsonParameterized(result, Response.class, this.getResponseClass());
                            }

                            // A null Response, as from an empty body, is reported through a
                            // NullPointerException.
                            if (dqResponse == null) {
                                Throwable throwable = ExceptionConverter.convertException(context, result, new NullPointerException());
                                delivered = true;
                                callback.onError(throwable);
                            } else if (dqResponse.isSuccess()) {
                                T data = wrapped ? (T) JsonUtil.fromJsonType(JsonUtil.toJson(dqResponse.getData()), this.responseType) : (T) dqResponse.getData();
                                delivered = true;
                                callback.onSuccess(data);
                            } else {
                                // A null code or -10000001 is reported as a format error instead
                                // of a ServerException.
                                if (dqResponse.getCode() != null && dqResponse.getCode() != -10000001) {
                                    ServerException exception = new ServerException(dqResponse.getCode(), dqResponse.getMessage());
                                    Throwable throwable = ExceptionConverter.convertException(context, result, exception);
                                    delivered = true;
                                    callback.onError(throwable);
                                } else {
                                    FormatException formatException = new FormatException();
                                    Throwable throwable = ExceptionConverter.convertException(context, result, formatException);
                                    delivered = true;
                                    callback.onError(throwable);
                                }
                            }
                        }

                    }

                } catch (Exception e) {
                    // Exceptions thrown by callback.onSuccess or onError are printed and not
                    // reported through onError again.
                    ThrowableExtension.printStackTrace(e);
                    if (delivered) {
                        return;
                    }
                    if (callback != null) {
                        FormatException formatException = new FormatException();
                        Throwable throwable = ExceptionConverter.convertException(context, result, formatException);
                        delivered = true;
                        callback.onError(throwable);
                    }
                }
            }
        } catch (Exception e) {
            // This is reached when reading the body fails, in which case result is still empty.
            ThrowableExtension.printStackTrace(e);
            if (delivered) {
                return;
            }
            if (callback != null) {
                Throwable throwable = ExceptionConverter.convertException(context, result, e);
                callback.onError(throwable);
            }
        }

    }

    /**
     * The callback must directly implement ResultCallback with a concrete class. For example, new
     * ResultCallback<EmptyModel>(){} yields EmptyModel, while a lambda has no ParameterizedType
     * and throws ClassCastException.
     */
    public Class getResponseClass() {
        Type type = callback.getClass().getGenericInterfaces()[0];
        return (Class) ((ParameterizedType) type).getActualTypeArguments()[0];
    }
}
