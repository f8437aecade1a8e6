/*
 * Shows short, vertically centered toasts that use the my_toast layout in place of the default
 * look; showToast simply delegates to showCustomToast.
 */
package com.cybevex.net.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cybevex.net.R;

public class ToastUtil {
	/**
	 * 显示消息
	 */
	public static void showToast(Context context, String msg) {
		showCustomToast(context, msg);
	}

	public static void showCustomToast(Context context, String msg) {
		Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.my_toast, null);
		TextView text = (TextView) view.findViewById(R.id.message);
		text.setText(msg);
		// makeText supplies the duration, then its default view is replaced by the inflated
		// layout, whose message TextView carries the text.
		toast.setView(view);
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.show();
	}
}
