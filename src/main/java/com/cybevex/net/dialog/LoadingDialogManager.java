package com.cybevex.net.dialog;

import android.app.Dialog;
import android.content.Context;

import com.cybevex.net.AppResources;

/**
 * 加载框统一管理类
 */
public class LoadingDialogManager {
    private static LoadingDialogManager instance;

    private Dialog loadingDialog;
    private Context context;
    private String message;

    /**
     * All callers share one instance, and so one loading dialog at a time.
     */
    public static LoadingDialogManager getInstance() {
        if (instance == null) {
            synchronized (LoadingDialogManager.class) {
                if (instance == null) {
                    instance = new LoadingDialogManager();
                }
            }
        }
        return instance;
    }

    public LoadingDialogManager setContext(Context context) {
        this.context = context;
        return this;
    }

    public LoadingDialogManager setMessage(String message) {
        this.message = message;
        return this;
    }

    public void show(Context context, CharSequence message, int style) {
        // An existing showing dialog is reused, so this call's context, message and style are ignored
        // until it is dismissed.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog = null;
        }
        if (loadingDialog == null) {
            // message must be non-null; showLoading passes whatever setMessage last stored.
            loadingDialog = new LoadingDialog(context, message.toString(), style);
        }
        loadingDialog.show();
    }

    public void show(Context context, String message, int style) {
        show(context, (CharSequence) message, style);
    }

    public void showLoading() {
        show(context, message, AppResources.StyleRes.LoadingDialog);
    }

    public void hideLoading() {
        dismissLoading();
    }

    public void dismissLoading() {
        // A dialog closed by the back key stays referenced until the next show call replaces it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
