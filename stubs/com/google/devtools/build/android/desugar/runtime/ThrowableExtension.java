package com.google.devtools.build.android.desugar.runtime;

/**
 * Stand-in for the runtime class that Android's desugar build step puts into an app so that
 * newer Throwable features work on old devices. No registry serves it; only the member that the
 * code calls is here.
 */
public final class ThrowableExtension {

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
