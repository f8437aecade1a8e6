package com.cybevex.db.greendao.util;

import com.cybevex.net.util.LogUtil;

/**
 * Log output of the database layer.
 */
public class Logger {

    public static void logDebug(String message) {
        LogUtil.debug(message);
    }

    public static void logError(String message) {
        LogUtil.error(message);
    }
}
