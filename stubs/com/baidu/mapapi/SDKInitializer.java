package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's start-up call (no registry serves the SDK, a map renderer).
 * The stand-in map needs no engine, key check or native library, so there is nothing to start.
 */
public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
