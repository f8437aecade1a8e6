/*
 * Static helpers that convert between dp, sp and pixels using the display metrics of a Context or
 * Resources, plus a few system lookups: hiding the soft keyboard, finding a running service by
 * class name and reading the status bar height.
 */
package com.cybevex.view.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;
import java.util.List;

/**
 * A helper class for calculate some value from app context.
 *
 */
public class DisplayUtil {

	public static float density = 1.0f;
	public static int screenWidth;
	public static int screenHeight;
	public static float scaledDensity = 1.0f;

	public static float getDensity(Context ctx) {
		return ctx.getResources().getDisplayMetrics().density;
	}

    public static int getScreenWidth(Context ctx){
		return ctx.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context ctx){
		return ctx.getResources().getDisplayMetrics().heightPixels;
	}

	public static int dpToPx(Context ctx, float dp) {
		// Adding 0.5 before the int cast rounds positive values to nearest: 15 dp at density 1.5
		// is 22.5 + 0.5 = 23 px.
		return (int) (dp * getDensity(ctx) + 0.5);
	}

	public static int pxToSp(Resources res, float px) {
		return (int) (px / res.getDisplayMetrics().scaledDensity + 0.5f);
	}

	public static float dpToPx(Resources res, float dp) {
		return dp * res.getDisplayMetrics().density + 0.5f;
	}

	public static float spToPx(Resources res, float sp) {
		return sp * res.getDisplayMetrics().scaledDensity;
	}
	// 隐藏软键盘
	public static void hideKeyboard(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Does nothing if the input method is inactive or no view has focus, since hiding needs a
		// window token.
		if (imm.isActive()) {
			View currentFocus = activity.getCurrentFocus();
			if (currentFocus != null) {
				imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
			}

		}
	}




	/**
	 * 判断服务是否已开启
	 * @param context
	 * @param className
	 * @return
	 */
	public static boolean isServiceRunning(Context context,String className){
		boolean isRunning = false;
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);
		if (serviceList.isEmpty()) {
			return false;
		}
		for (int i = 0; i < serviceList.size(); i++) {
				// Matches the exact fully qualified class name, and the loop stops at the first
				// match.
				if (serviceList.get(i).service.getClassName().equals(className)) {
					isRunning = true;
					break;
				}
			}
		return isRunning;
	}


	/** 通过反射获取状态栏高度，失败时返回 -1 */
	public static int getStatusBarHeight(Context context) {
		int statusBarHeight = -1;
		try {
			// Reads the internal dimen resource id by reflection and resolves it to pixels; any
			// failure, such as the class or field being absent, is caught and leaves the -1.
			Class c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			Field field = c.getField("status_bar_height");
			int x = Integer.parseInt(field.get(obj).toString());
			statusBarHeight = context.getResources().getDimensionPixelSize(x);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return statusBarHeight;
	}
}
