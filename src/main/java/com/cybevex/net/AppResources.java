package com.cybevex.net;

/**
 * The resources of the network dialogs, under the names that they use.
 */
public class AppResources {

    public static class StyleRes {
        public static final int LoadingDialog = R.style.LoadingDialog;
        public static final int MyCustomDialog = R.style.MyCustomDialog;
    }

    public static class LayoutRes {
        public static final int dialog_loading = R.layout.dialog_loading;
        public static final int my_customdialog = R.layout.my_customdialog;
    }

    public static class IdRes2 {
        public static final int cancel_btn = R.id.cancel_btn;
        public static final int confirm_btn = R.id.confirm_btn;
        public static final int custom_view = R.id.custom_view;
        public static final int dialog_loading_img = R.id.dialog_loading_img;
        public static final int dialog_txt = R.id.dialog_txt;
        public static final int layout = R.id.layout;
        public static final int message = R.id.message;
        public static final int neutral_btn = R.id.neutral_btn;
        public static final int pb = R.id.pb;
        public static final int second_line = R.id.second_line;
        public static final int single_line = R.id.single_line;
        public static final int title = R.id.title;
    }

    public static class DrawableRes {
        public static final int single_btn_selector = R.drawable.single_btn_selector;
    }

    public static class AnimationRes {
        public static final int loading = R.anim.loading;
    }
}
