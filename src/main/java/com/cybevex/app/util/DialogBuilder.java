/*
 * Wraps a NoticeBar behind one shared builder instance with chained setters. create makes a fresh
 * NoticeBar for the given activity and message on every call and returns the single instance. Each
 * setter acts on that bar, and show displays it, then clears the bar and activity references.
 * Calls must go in the order create, setters, show, since a setter after show finds no bar.
 */
package com.cybevex.app.util;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.notice.bar.NoticeBar;

public class DialogBuilder {

    private static NoticeBar builder;
    private static DialogBuilder instance = null;
    private Activity activity;

    public synchronized static DialogBuilder create(Activity activity, String message, NoticeBar.Style listener) {
        if (instance == null) {
            instance = new DialogBuilder();
        }

        builder = NoticeBar.make(activity, message, listener);
        instance.activity = activity;

        return instance;
    }

    private DialogBuilder() {

    }

    public DialogBuilder setTitleRes(int titleRes) {
        // Passes the value straight through as the NoticeBar's duration.
        builder.setDuration(titleRes);
        return instance;
    }

    public DialogBuilder setConfirmListener(View.OnClickListener onClickListener) {
        builder.getView().setOnClickListener(onClickListener);
        return instance;
    }

    public DialogBuilder setLayoutRes(int layoutId) {
        builder.setViewGroupId(layoutId);
        return instance;
    }

    public DialogBuilder setMessageColor(int color) {
        // Expects the bar's view to contain a TextView with android.R.id.message, and resets its
        // typeface to the default.
        TextView textView = (TextView) builder.getView().findViewById(android.R.id.message);
        textView.setTextColor(color);
        textView.setTypeface(Typeface.DEFAULT);
        return instance;
    }


    public void show() {
        builder.show();
        // Clearing the references stops the static fields from holding the activity after the bar
        // is shown.
        builder = null;
        instance.activity = null;
    }

}
