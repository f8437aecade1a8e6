/*
 * Reuses one Toast for every message, so a new message replaces the current text instead of
 * queuing another toast. The named show variants all forward to the short, bottom-positioned show.
 * showCentered moves the toast to the center, and the next show call moves it back to 100 pixels
 * above the bottom.
 */
package com.cybevex.app.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastHelper {

    Context context;
    Toast toast;

    public ToastHelper(Context context) {
        this.context = context;
        this.toast = Toast.makeText(this.context, "", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM, 0, 100);
    }

    public void cancel() {
        toast.cancel();
    }

    public void show(CharSequence msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public void showMessage(String msg) {
        show(msg);
    }

    public void showToast(String msg) {
        show(msg);
    }

    public void showSuccessToast(String msg) {
        show(msg);
    }

    public void showWarning(String msg) {
        show(msg);
    }

    public void report(String msg) {
        show(msg);
    }

    /**
     * Gravity is reset on every call because showCentered may have changed it on the shared Toast.
     */
    public void show(CharSequence msg, int duration) {
        toast.setDuration(duration);
        toast.setGravity(Gravity.BOTTOM, 0, 100);
        toast.setText(msg);
        toast.show();
    }

    public void showCentered(CharSequence msg) {
        toast.setText(msg);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
