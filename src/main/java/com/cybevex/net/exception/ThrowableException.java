package com.cybevex.net.exception;

/**
 * The one error type that subscribers and callbacks receive: the original cause, a code and the
 * message to show the user.
 */
public class ThrowableException extends RuntimeException {

    public int code;
    public String message;

    public ThrowableException(Throwable cause, int code) {
        super(cause);
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The message that was set; without one, the cause's description.
     */
    @Override
    public String getMessage() {
        return message != null ? message : super.getMessage();
    }
}
