package com.cybevex.app.util;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

public class DialogBuilder {

    private static com.a.a.a_2 builder;
    private static DialogBuilder instance = null;
    private Activity activity;

    public synchronized static DialogBuilder create(Activity activity, String message, com.a.a.a_2.a_3 listener) {
        if (instance == null) {
            instance = new DialogBuilder();
        }

        builder = com.a.a.a_2.a(activity, message, listener);
        instance.activity = activity;

        return instance;
    }

    private DialogBuilder() {

    }

    public DialogBuilder setTitleRes(int titleRes) {
        builder.a(titleRes);
        return instance;
    }

    public DialogBuilder setConfirmListener(View.OnClickListener onClickListener) {
        builder.e().setOnClickListener(onClickListener);
        return instance;
    }

    public DialogBuilder setLayoutRes(int layoutId) {
        builder.b(layoutId);
        return instance;
    }

    public DialogBuilder setMessageColor(int color) {
        TextView textView = (TextView) builder.e().findViewById(android.R.id.message);
        textView.setTextColor(color);
        textView.setTypeface(Typeface.DEFAULT);
        return instance;
    }


    public void dismiss() {
        builder.a();
    }

}
