package com.cybevex.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevex.view.util.DisplayUtil;

/**
 * A sheet of choices that rises from the bottom of the screen, with a cancel row under them.
 * Tapping a choice closes the sheet and reports the choice's number, counted from 1.
 */
public class ActionSheetDialog {
    private final Context context;
    private Dialog dialog;
    private LinearLayout sheetLayout;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        sheetLayout = new LinearLayout(context);
        sheetLayout.setOrientation(LinearLayout.VERTICAL);
        sheetLayout.setBackgroundColor(Color.WHITE);
        root.addView(sheetLayout);
        TextView cancelView = createItemView("取消", SheetItemColor.Black);
        cancelView.setOnClickListener(v -> dialog.dismiss());
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelParams.topMargin = DisplayUtil.dpToPx(context, 8);
        root.addView(cancelView, cancelParams);
        dialog.setContentView(root);

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog build() {
        return builder();
    }

    public ActionSheetDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, OnSheetItemClickListener listener) {
        final int which = sheetLayout.getChildCount() + 1;
        TextView itemView = createItemView(text, color);
        itemView.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(which);
            }
        });
        sheetLayout.addView(itemView);
        return this;
    }

    public void show() {
        dialog.show();
    }

    private TextView createItemView(String text, SheetItemColor color) {
        TextView itemView = new TextView(context);
        itemView.setText(text);
        itemView.setTextSize(18);
        itemView.setTextColor(Color.parseColor(color.getName()));
        itemView.setBackgroundColor(Color.WHITE);
        itemView.setGravity(Gravity.CENTER);
        itemView.setMinHeight(DisplayUtil.dpToPx(context, 48));
        return itemView;
    }

    public enum SheetItemColor {
        Black("#333333");

        private final String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }
}
