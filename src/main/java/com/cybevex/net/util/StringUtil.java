/*
 * Small string helpers: random UUID text, semicolon joining, and null-safe empty and contains
 * checks.
 */
package com.cybevex.net.util;

import java.util.List;
import java.util.UUID;

public class StringUtil {
	
	/**
	 * 生成随机UUID
	 */
	public static String randomUuid() {
		UUID uuid = UUID.randomUUID();
		return uuid.toString();
	}
	/**
	 * List<string>转为分号分隔的字符串
	 */
	public static String join(List<String> list) {
		StringBuilder builder = new StringBuilder();
		// A null or empty list gives ""; ["a","b"] gives "a;b", and a null element appears as
		// "null".
		if (list != null && !list.isEmpty()) {
			boolean first = true;
			for (String string : list) {
				if (!first) {
					builder.append(";");
				}
				builder.append(string);
				first = false;
			}
			return builder.toString();
		}
		return "";
	}
	
	public static boolean isEmpty(String str) {
		return !isNotEmpty(str);
	}

	/**
	 * 是否包含子字符串，空值返回false
	 */
	public static boolean contains(String str, String sub) {
		if (isEmpty(str)) {
			return false;
		}
		// An empty sub matches any non-empty str.
		return str.indexOf(sub) > -1;
	}
	
	public static boolean isNotEmpty(String str) {
		return str != null && str.length() > 0;
	}
	
}
