/*
 * Replacement for SnappyDB (served, but its work is done by native code built for Android, which
 * cannot load on a desktop JVM): a key-value store whose keys are found by prefix.
 */
package com.snappydb;

import java.io.Serializable;

public interface DB {

    boolean isOpen();

    void close();

    void put(String key, Serializable value) throws SnappydbException;

    void del(String key) throws SnappydbException;

    /**
     * The stored keys that start with prefix, in ascending order.
     */
    String[] findKeys(String prefix) throws SnappydbException;
}
