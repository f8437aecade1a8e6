/*
 * Turns any failure from a network call into a ThrowableException carrying a numeric code and a
 * short Chinese message for display. It first logs the original message and stores it with the
 * request URL. It then tests the throwable's type in a fixed order, and the first match decides
 * the result. Server, format and security exceptions pass their own code and message through, and
 * anything unmatched falls to code 1000.
 */
package com.cybevex.net.exception;

import android.content.Context;
import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.cybevex.net.util.ErrorLogStore;
import com.cybevex.net.util.LogUtil;

import java.net.ConnectException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

public class ExceptionConverter {

    /**
     * e must be non-null, since its message is read before any type check.
     */
    public static Throwable convertException(Context context, String url, Throwable e) {
        LogUtil.error(e.getMessage());
        // Logging and storing happen for every throwable, including those whose own code and
        // message are passed on unchanged.
        ErrorLogStore.saveErrorLog(context, url, e.getMessage());
        ThrowableException ex;
        String message;
        /*
         *访问得到的异常
         */
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            ex = new ThrowableException(e, 1003);
            httpException.code();
            message = "网络不稳定";
            ex.setMessage(message);
            return ex;
        }

        /*
         *可以返回给用户的异常
         */
        else if (e instanceof ServerException) {
            // Only the server's code and message are copied; no fixed text replaces them.
            ServerException resultException = (ServerException) e;
            ex = new ThrowableException(resultException, resultException.code);
            message = resultException.message;
            ex.setMessage(message);
            return ex;
        }

        /*
         * 解析异常
         */
        else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            ex = new ThrowableException(e, 1001);
            message = "解析错误";
            ex.setMessage(message);
            return ex;
        } else if (e instanceof ConnectException) {
            ex = new ThrowableException(e, 1002);
            message = "连接失败";
            ex.setMessage(message);
            return ex;
        }

        /*
         * SSL证书异常
         */
        else if (e instanceof SSLHandshakeException) {
            ex = new ThrowableException(e, 1005);
            message = "证书验证失败";
            ex.setMessage(message);
            return ex;
        }
        /*
         * 证书路径
         */
        else if (e instanceof java.security.cert.CertPathValidatorException) {
            ex = new ThrowableException(e, 1007);
            message = "证书路径没找到";
            ex.setMessage(message);
            return ex;
        }

        /**
         *  请求超时
         */
        else if (e instanceof ConnectTimeoutException) {
            ex = new ThrowableException(e, 1006);
            message = "连接超时";
            ex.setMessage(message);
            return ex;
        }

        /**
         *  Socket
         */
        else if (e instanceof java.net.SocketTimeoutException) {
            // Both timeout types share code 1006 and the same text, so callers cannot tell a
            // connect timeout from a socket timeout.
            ex = new ThrowableException(e, 1006);
            message = "连接超时";
            ex.setMessage(message);
            return ex;
        }

        /**
         * 类异常
         */
        else if (e instanceof ClassCastException) {
            ex = new ThrowableException(e, 1008);
            message = "类型转换出错";
            ex.setMessage(message);
            return ex;
        }
        /**
         * 空指针异常
         */
        else if (e instanceof NullPointerException) {
            // The only negative code this method assigns.
            ex = new ThrowableException(e, -100);
            message = "数据有空";
            ex.setMessage(message);
            return ex;
        }
        /**
         * 自定义异常
         */
        else if (e instanceof FormatException) {
            FormatException exception = (FormatException) e;
            ex = new ThrowableException(exception, exception.code);
            message = exception.message;
            ex.setMessage(message);
            return ex;
        }
        /**
         * 自定义异常
         */
        else if (e instanceof SecurityException) {
            // The code and message fields resolve to the SecurityException type in this package,
            // which shadows java.lang's class of the same name.
            SecurityException exception = (SecurityException) e;
            ex = new ThrowableException(exception, exception.code);
            message = exception.message;
            ex.setMessage(message);
            return ex;
        } else {
            // Reuses the HttpException text but with code 1000 rather than 1003, so only the code
            // separates the two cases.
            ex = new ThrowableException(e, 1000);
            message = "网络不稳定";
            ex.setMessage(message);
            return ex;
        }
    }
}
