package com.cybevex.app.util;

import com.cybevex.net.exception.ThrowableException;

/**
 * The message to show for an error. Errors from the network layer arrive as ThrowableException
 * and carry their message already; a failure message arrives as text.
 */
public class ErrorMessages {

    public static String getMessage(Throwable e) {
        if (e instanceof ThrowableException || e.getMessage() != null) {
            return e.getMessage();
        }
        return e.toString();
    }

    public static String getMessage(String message) {
        return message;
    }

    public static String toMessage(Throwable e) {
        return getMessage(e);
    }

    public static String toMessage(String message) {
        return getMessage(message);
    }

    public static String fromThrowable(Throwable e) {
        return getMessage(e);
    }

    public static String fromString(String message) {
        return getMessage(message);
    }

    public static String getErrorMessage(Throwable e) {
        return getMessage(e);
    }

    public static String messageOf(Throwable e) {
        return getMessage(e);
    }

    public static String formatMessage(String message) {
        return getMessage(message);
    }
}
