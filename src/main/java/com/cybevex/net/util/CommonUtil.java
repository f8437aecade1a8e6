/*
 * Static helpers for null checks, pulling a file name out of a URL, and telling whether the caller
 * runs on the main thread. getFileNameFromUrl decodes the URL, notes a short extension, strips the
 * query and fragment, then takes the last path segment.
 */
package com.cybevex.net.util;

import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;

/**
 * 通用工具类
 */
public class CommonUtil {
	/**
	 * 判断对象是否非空
	 * 
	 * @param obj
	 *            对象
	 * @param message
	 *            异例信息
	 */
	public static <T> T requireNonNull(T obj, String message) {
		if (obj == null) {
			throw new NullPointerException(message);
		}
		// Returning obj lets a caller check and assign in one expression.
		return obj;
	}

	/**
	 * 
	 * 根据url截取文件名
	 * 
	 * @param url
	 */
	public static String getFileNameFromUrl(String url) {

		// 返回null
		if (TextUtils.isEmpty(url)) {

			return null;

		}

		// URLDecoder解码:防止URL中包含中文字符串
		String decodedUrl = Uri.decode(url);

		if (TextUtils.isEmpty(decodedUrl)) {

			return null;

		}

		// 查找扩展名
		String extension = null;// 扩展名(.xxxx)
		int dotPos = decodedUrl.lastIndexOf(".");// 最后一个"."所在位置
		if (0 <= dotPos) {

			// 扩展名长度不大于4,包括"."
			if (5 > (decodedUrl.length() - dotPos)) {
				extension = decodedUrl.substring(dotPos);
			}

		}

		// 忽略查询参数
		int queryParamPos = decodedUrl.indexOf("?");// 查询参数符
		if (0 < queryParamPos) {

			decodedUrl = decodedUrl.substring(0, queryParamPos);

		}

		// 忽略片段参数(HTML 引用锚点)
		int fragmentPos = decodedUrl.indexOf("#");// 片段参数符
		if (0 < fragmentPos) {

			decodedUrl = decodedUrl.substring(0, fragmentPos);

		}

		// 截取URL最后一个路径段片段做文件名
		String fileName = null;
		// A URL ending in "/", or holding no "/" at all (lastIndexOf gives -1, plus 1 is 0),
		// yields null.
		if (!decodedUrl.endsWith("/")) {// URL不以"/"结尾

			int filenamePos = decodedUrl.lastIndexOf("/");// 文件名所在位置
			filenamePos += 1;
			if (0 < filenamePos) {

				fileName = decodedUrl.substring(filenamePos);

			}

		}

		// 文件名中无扩展名，用URL中找到的扩展名补上
		if (!TextUtils.isEmpty(extension)
				&& !TextUtils.isEmpty(fileName)) {

			if (!fileName.contains(".")) {

				fileName += extension;

			}

		}

		return fileName;

	}

	/**
	 * 判断线程是否为主线程（UI线程）
	 */
	public static boolean isMainThread() {
		// True only when called on the thread that owns the main Looper.
		return Thread.currentThread() == Looper.getMainLooper().getThread();
	}
}
