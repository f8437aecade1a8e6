package com.cybevex.net.exception;

/**
 * A response in which the server refuses the request for security reasons.
 */
public class SecurityException extends RuntimeException {

    public int code = 1009;
    public String message = "没有访问权限";
}
