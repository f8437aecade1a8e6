/*
 * Builds a themed dialog from an inflated layout, filling its title, message, buttons and optional
 * embedded view from values a Builder collects through chained setters. create() reads every
 * stored field in one pass, so setters must come first, and later setter calls do not reach a
 * dialog already built. Which buttons show depends on which texts are non-null. A missing confirm
 * or cancel text hides that button and the divider, and gives the other button the single-button
 * background. Each shown confirm or cancel button either calls the caller's listener with the
 * dialog and its BUTTON_ constant or, with no listener, just dismisses.
 */
package com.cybevex.net.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevex.net.AppResources;

/**
 * Adds nothing to Dialog beyond taking a theme; all layout and button setup happens in
 * Builder.create().
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String confirmText;
        private String cancelText;
        private DialogInterface.OnClickListener confirmListener;
        private DialogInterface.OnClickListener cancelListener;
        private DialogInterface.OnCancelListener onCancelListener;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private String neutralText;
        private DialogInterface.OnClickListener neutralListener;
        private View customView;
        /**
         * 0, the default, keeps the layout's own gravity; only a positive Gravity value replaces
         * it, and only when a message is set.
         */
        private int messageGravity;
        /**
         * For both text colors, 0 counts as unset, so the layout's color stays and a color whose
         * int value is 0 cannot be applied.
         */
        private int confirmTextColor;
        private int cancelTextColor;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setConfirmButton(int resId,
                                        DialogInterface.OnClickListener listener) {
            // getText returns a CharSequence, and the cast holds for plain string resources. A
            // non-null text here is what makes create() show the confirm button.
            this.confirmText = (String) this.context.getText(resId);
            this.confirmListener = listener;
            return this;
        }

        /**
         * 设置消息（字符串）
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * 设置是否可以点击返回键取消对话框 默认为true可取消
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        @SuppressLint("Override")
        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // 创建自定义对话框
            final CustomDialog dialog = new CustomDialog(context, AppResources.StyleRes.MyCustomDialog);

            // 加载自定义对话框布局文件
            View layout = inflater.inflate(AppResources.LayoutRes.my_customdialog, null);
            // The layout is attached before its views are filled, with params that make it as wide
            // as the window and only as tall as its content.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // 设置标题
            ((TextView) layout.findViewById(AppResources.IdRes2.title)).setText(title);
            ((TextView) layout.findViewById(AppResources.IdRes2.title)).getPaint().setFakeBoldText(true);
            // 如果没有标题，为了布局居中显示
            if (title == null || title.trim().length() == 0) {
                ((TextView) layout.findViewById(AppResources.IdRes2.message)).setGravity(Gravity.CENTER);
            }
            // 设置中间按钮
            if (neutralText == null || confirmText == null || cancelText == null) {
                // The neutral button and its divider stay only when the neutral, confirm and
                // cancel texts are all set. For example, with confirm and cancel texts alone, the
                // row has two buttons.
                layout.findViewById(AppResources.IdRes2.neutral_btn).setVisibility(View.GONE);
                layout.findViewById(AppResources.IdRes2.single_line).setVisibility(View.GONE);
            } else {
                ((Button) layout.findViewById(AppResources.IdRes2.confirm_btn)).setText(confirmText);
                if (neutralListener != null) {
                    ((Button) layout.findViewById(AppResources.IdRes2.neutral_btn)).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            neutralListener.onClick(dialog,
                                    DialogInterface.BUTTON_NEUTRAL);
                        }

                    });
                } else {
                    ((Button) layout.findViewById(AppResources.IdRes2.neutral_btn)).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            dialog.dismiss();

                        }
                    });
                }
            }

            // 设置确定按钮
            if (confirmText != null) {
                ((Button) layout.findViewById(AppResources.IdRes2.confirm_btn)).setText(confirmText);

                if (confirmTextColor != 0) {
                    ((Button) layout.findViewById(AppResources.IdRes2.confirm_btn)).setTextColor(confirmTextColor);
                }


                // A supplied listener replaces the default dismissal, so the listener must dismiss
                // the dialog itself if the dialog should close.
                if (confirmListener != null) {
                    ((Button) layout.findViewById(AppResources.IdRes2.confirm_btn)).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            confirmListener.onClick(dialog,
                                    DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                } else {
                    ((Button) layout.findViewById(AppResources.IdRes2.confirm_btn)).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            dialog.dismiss();

                        }
                    });
                }
            } else {
                // 如果不存在确定按钮，取消按钮改为单个按钮的背景
                layout.findViewById(AppResources.IdRes2.confirm_btn).setVisibility(View.GONE);
                // With one of the two buttons gone, the divider between them goes too and the
                // other button takes the single-button background. If both texts are null, this
                // branch and the cancel one hide both buttons.
                layout.findViewById(AppResources.IdRes2.second_line).setVisibility(View.GONE);
                layout.findViewById(AppResources.IdRes2.cancel_btn).setBackgroundResource(AppResources.DrawableRes.single_btn_selector);
            }
            // 设置取消按钮
            if (cancelText != null) {
                ((Button) layout.findViewById(AppResources.IdRes2.cancel_btn)).setText(cancelText);

                if (cancelTextColor != 0) {
                    ((Button) layout.findViewById(AppResources.IdRes2.cancel_btn)).setTextColor(cancelTextColor);
                }

                if (cancelListener != null) {
                    ((Button) layout.findViewById(AppResources.IdRes2.cancel_btn)).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            cancelListener.onClick(dialog,
                                    DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                } else
                    ((Button) layout.findViewById(AppResources.IdRes2.cancel_btn)).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            dialog.dismiss();

                        }
                    });
            } else {
                // 如果不存在取消按钮，确定按钮改为单个按钮的背景
                layout.findViewById(AppResources.IdRes2.cancel_btn).setVisibility(View.GONE);
                layout.findViewById(AppResources.IdRes2.second_line).setVisibility(View.GONE);
                layout.findViewById(AppResources.IdRes2.confirm_btn).setBackgroundResource(AppResources.DrawableRes.single_btn_selector);
            }
            // 设置消息
            if (message != null) {
                ((TextView) layout.findViewById(AppResources.IdRes2.message)).setText(message);
                // This runs after the empty-title check, so a positive messageGravity overrides
                // the centering given to a title-less dialog.
                if (messageGravity > 0) {
                    ((TextView) layout.findViewById(AppResources.IdRes2.message)).setGravity(messageGravity);
                }
            } else if (customView != null) {
                // Reached only when message is null, so a message always wins over a custom view.
                DisplayMetrics dm = new DisplayMetrics();
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                windowManager.getDefaultDisplay().getMetrics(dm);
                int width = dm.widthPixels;

                // Fixes the panel to the screen width less 60 pixels; a 1080-pixel-wide display
                // gives 1020.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width - 60, ViewGroup.LayoutParams.WRAP_CONTENT);
                layout.findViewById(AppResources.IdRes2.layout).setLayoutParams(params);

                ((LinearLayout) layout.findViewById(AppResources.IdRes2.custom_view)).removeAllViews();
                ((LinearLayout) layout.findViewById(AppResources.IdRes2.custom_view)).addView(customView,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            // OnCancelListener fires on back-key or outside-touch cancellation, not on the default
            // button action, which calls dismiss().
            if (onCancelListener != null) {
                dialog.setOnCancelListener(onCancelListener);
            }
            // In Android's Dialog, setCanceledOnTouchOutside(true) turns cancelable back on, so
            // cancelable false holds only when canceledOnTouchOutside is also false.
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.setContentView(layout);
            return dialog;
        }

        public Builder setCancelButton(int resId,
                                       DialogInterface.OnClickListener listener) {
            // Works like setConfirmButton: a non-null text shows the cancel button, and a null
            // listener leaves that button dismissing the dialog.
            this.cancelText = (String) this.context.getText(resId);
            this.cancelListener = listener;
            return this;
        }

        /**
         * 设置标题
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * 设置点击对话框外部是否可以取消
         */
        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

    }

}
