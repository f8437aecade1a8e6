/*
 * Shows a spinning image above a line of text in a centered, partly transparent window. The whole
 * view is built and the animation started in the constructor, so the dialog is ready once show()
 * is called. Touches outside do not close it, but setCancelable is left at its default.
 */
package com.cybevex.net.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevex.net.AppResources;

/**
 * 加载框类
 */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context, String message, int style) {
        super(context, style);
        View view = LayoutInflater.from(context).inflate(AppResources.LayoutRes.dialog_loading, null);
        ImageView imageView = (ImageView) view.findViewById(AppResources.IdRes2.dialog_loading_img);
        TextView txt = (TextView) view.findViewById(AppResources.IdRes2.dialog_txt);
        txt.setText(message);
        //加载动画
        Animation spinCCAnim = AnimationUtils.loadAnimation(context, AppResources.AnimationRes.loading);
        imageView.startAnimation(spinCCAnim);
        setContentView(view);

        //设置window居中与透明度
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // alpha applies to the whole window, so the spinner and the text are drawn at 70% opacity.
        layoutParams.alpha = 0.7f;
        window.setAttributes(layoutParams);
        setCanceledOnTouchOutside(false);
    }
}
