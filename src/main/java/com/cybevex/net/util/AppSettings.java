/*
 * Holds a global flag and string, shared process-wide through mutable static fields.
 */
package com.cybevex.net.util;

public class AppSettings {

	public static class Toggles {
		public static boolean flag;
        public static String value;
	}

}
