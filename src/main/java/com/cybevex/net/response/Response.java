package com.cybevex.net.response;

/**
 * The envelope of every server answer: whether it succeeded, an error code and message, and the
 * data of type T.
 */
public class Response<T> {

    private boolean success;
    private Integer code;
    private String message;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
