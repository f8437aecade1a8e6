package com.cybevex.net.exception;

/**
 * A response that cannot be read as the expected model.
 */
public class FormatException extends RuntimeException {

    public int code = 1004;
    public String message = "数据格式错误";
}
