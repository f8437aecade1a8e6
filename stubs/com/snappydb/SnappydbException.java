/*
 * Replacement for SnappyDB (served, but its work is done by native code built for Android, which
 * cannot load on a desktop JVM): the failure of a store operation.
 */
package com.snappydb;

public class SnappydbException extends Exception {

    public SnappydbException(String message, Throwable cause) {
        super(message, cause);
    }
}
