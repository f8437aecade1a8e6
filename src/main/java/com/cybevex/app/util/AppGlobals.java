package com.cybevex.app.util;

import com.cybevex.db.greendao.model.Location;

/**
 * Keeps global variables for the app to comfortably modify and use.
 */

public class AppGlobals {

    public static class Session {
        public static String userName;
        public static boolean loggedIn;
        public static String regionCode = "jh";
        public static Location currentLocation;
    }
}
