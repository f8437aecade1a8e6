package com.tencent.bugly.crashreport;

import android.content.Context;

/**
 * Stand-in for Tencent Bugly's crash-reporting SDK. The served crashreport library sends reports to
 * its own servers and, on any uncaught exception, ends the whole process, which under Robolectric is
 * the test host itself; so the app's call is answered here and nothing is reported.
 */
public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean debug) {
    }
}
