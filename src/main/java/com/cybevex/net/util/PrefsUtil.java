/*
 * Typed read and write helpers over one SharedPreferences file named "p_property". The file is
 * opened on the first call and cached in a static field, so later calls use that instance whatever
 * Context they pass. Each write opens an editor and commits it synchronously before returning; the
 * string-set helpers need API 11.
 */
package com.cybevex.net.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * 参数值保存
 */
public class PrefsUtil {

	static SharedPreferences prefs;

	public static SharedPreferences getPrefs(Context context) {
		// Only the Context of the first call is used to open the file.
		if (prefs == null) {
			// 保存参数值
			prefs = context.getSharedPreferences("p_property",
					Context.MODE_PRIVATE);
		}
		return prefs;
	}

	/**
	 * 保存INT参数值
	 */
	public static void putInt(Context context, String key, int value) {
		Editor editor = getPrefs(context).edit();
		editor.putInt(key, value);
		// commit writes to disk before returning; its boolean result is ignored here and in the
		// other writers.
		editor.commit();
	}

	/**
	 * 保存Long参数值
	 * 
	 */
	public static void putLong(Context context, String key, long value) {
		Editor editor = getPrefs(context).edit();
		editor.putLong(key, value);
		editor.commit();
	}

	/**
	 * 保存String参数值
	 * 
	 */
	public static void putString(Context context, String key, String value) {
		Editor editor = getPrefs(context).edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * 保存Boolean参数值
	 */
	public static void putBoolean(Context context, String key, boolean value) {
		Editor editor = getPrefs(context).edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	
	/**
	 * 获取INT参数值
	 */
	public static int getInt(Context context, String key, int defValue) {
		return getPrefs(context).getInt(key, defValue);
	}

	/**
	 * 获取Long参数值，默认-1
	 * 
	 */
	public static long getLong(Context context, String key) {
		return getLong(context, key, -1L);
	}
	/**
	 * 获取Long参数值
	 * 
	 */
	public static long getLong(Context context, String key,long defValue) {
		return getPrefs(context).getLong(key, defValue);
	}

	/**
	 * 获取参数值的字符串形式，默认null: a key that holds a number, such as group_id, gives its digits.
	 */
	public static String getAsString(Context context, String key) {
		// Reading through getAll accepts any stored type: a stored true gives "true", a set gives
		// its toString, and a missing key gives null.
		Object value = getPrefs(context).getAll().get(key);
		return value != null ? String.valueOf(value) : null;
	}

	/**
	 * 获取String参数值
	 */
	public static String getString(Context context, String key, String defValue) {
		return getPrefs(context).getString(key, defValue);
	}
	
	/**
	 * 获取String参数值，默认null
	 */
	public static String getString(Context context, String key) {
		return getString(context, key, null);
	}
	
	/**
	 * 清除用户缓存信息
	 */
	public static void clearUserCache(Context context) {
		// Each remove commits on its own, so the four keys are cleared in four separate writes.
		remove(context, "cache_userinfo");
		remove(context, "cache_usergroup");
		// 清除密码（以及密码保存设置）
		remove(context, "password");
		remove(context, "remember_pwd");
	}

	/**
	 * 获取Boolean属性值
	 */
	public static boolean getBoolean(Context context, String key,
			boolean defValue) {
		return getPrefs(context).getBoolean(key, defValue);
	}

	/**
	 * 移除配置项
	 */
	public static void remove(Context context, String key) {
		Editor editor = getPrefs(context).edit();
		editor.remove(key);
		editor.commit();
	}
	/**
	 * 获取Boolean属性值，默认false
	 */
	public static boolean getBoolean(Context context, String key) {
		return getBoolean(context, key, false);
	}
	/**
	 * 获取字符串集合，默认null
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static Set<String> getStringSet(Context context, String key) {
		return getStringSet(context, key,
				null);
	}

	/**
	 * 向字符串集合中添加一项
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void addStringToSet(Context context, String key, String value) {
		// 空的数据不处理
		if (TextUtils.isEmpty(value)) {
			return;
		}
		// Adding a value already present leaves the HashSet unchanged, yet both commits below
		// still run.
		Set<String> perms = getStringSet(context, key);
		if (perms == null) { // 首次没有保存数据
			perms = new HashSet<String>();
		}
		perms.add(value); // 添加新数据进来
		Editor editor = getPrefs(context).edit();
		// Committing the removal first means the put below counts as a new value, even when perms
		// is the very instance getStringSet returned and already equals the stored set.
		editor.remove(key); // 先删除
		editor.commit();
		editor.putStringSet(key, perms); // 然后添加上去
		editor.commit();
	}
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static Set<String> getStringSet(Context context, String key,
			Set<String> defValues) {
		return getPrefs(context).getStringSet(key, defValues);
	}
}
