/*
 * Logcat wrappers that do nothing unless debugEnabled is set, which is false by default. Each
 * level builds a tag from the calling frame, replaces a null or empty message with a placeholder,
 * and halves messages over 8000 characters recursively before writing.
 */
package com.cybevex.net.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * 日志输出工具类
 *
 */
public class LogUtil {
    public static String logTag = "Debug";
    public static boolean debugEnabled = false;

    /**
     * 组合日志TAG，调用者的类名+方法名(行号)
     *
     * @return 构建后的TAG内容
     */
    private static String buildCallerTag() {
        // Frame 0 is this method and frame 1 the LogUtil method, so frame 2 is its caller; for the
        // halves of a split message frame 2 is the LogUtil method itself.
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        String callerClassName = caller.getClassName();
        String simpleClassName = callerClassName.substring(callerClassName
                .lastIndexOf(".") + 1);
        String tag = String.format("%s.%s(LogUtil:%d)", simpleClassName,
                caller.getMethodName(), caller.getLineNumber());
        if (!TextUtils.isEmpty(logTag))
            tag = logTag + ":" + tag;

        return tag;
    }

    /**
     * 系统定制日志级别DEBUG
     *
     * @param logContent 日志内容
     */
    public static void debug(String logContent) {
        if (!debugEnabled) return;
        String tag = buildCallerTag();
        String msg = logContent;
        if (TextUtils.isEmpty(logContent))
            msg = "====>Empty<====";
        // 再去进行分割打印
        if (msg.length() > 8000) {
            debug(msg.substring(0, msg.length() / 2));
            debug(msg.substring(msg.length() / 2, msg.length()));
            return;
        }
        Log.d(tag, msg);
    }

    /**
     * 系统定制日志级别ERROR
     *
     * @param logContent 日志内容
     */
    public static void error(String logContent) {
        if (!debugEnabled) return;
        String tag = buildCallerTag();
        String msg = logContent;
        if (TextUtils.isEmpty(logContent))
            msg = "====>Empty<====";
        // 再去进行分割打印
        if (msg.length() > 8000) {
            error(msg.substring(0, msg.length() / 2));
            error(msg.substring(msg.length() / 2, msg.length()));
            return;
        }
        Log.e(tag, msg);
    }

    /**
     * 系统定制日志级别ERROR
     *
     * @param logContent 日志内容
     * @param ex         异常
     */
    public static void errorWithException(String logContent, Throwable ex) {
        if (!debugEnabled) return;
        String tag = buildCallerTag();
        String msg = logContent;
        if (TextUtils.isEmpty(logContent))
            msg = "====>Empty<====";

        // 再去进行分割打印
        if (msg.length() > 8000) {
            // The exception is attached to every part, so its stack trace is logged once per part.
            errorWithException(msg.substring(0, msg.length() / 2), ex);
            errorWithException(msg.substring(msg.length() / 2, msg.length()), ex);
            return;
        }

        Log.e(tag, msg, ex);
    }

    /**
     * 系统定制日志级别INFO
     *
     * @param logContent 日志内容
     */
    public static void info(String logContent) {
        if (!debugEnabled) return;
        String tag = buildCallerTag();
        String msg = logContent;
        if (TextUtils.isEmpty(logContent))
            msg = "====>Empty<====";

        // 再去进行分割打印
        if (msg.length() > 8000) {
            info(msg.substring(0, msg.length() / 2));
            info(msg.substring(msg.length() / 2, msg.length()));
            return;
        }

        Log.i(tag, msg);
    }
}
