package com.cybevex.net.subscriber;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.cybevex.net.AppResources;
import com.cybevex.net.dialog.LoadingDialog;
import com.cybevex.net.exception.ThrowableException;
import com.cybevex.net.util.LogUtil;
import com.cybevex.net.util.StringUtil;

import io.reactivex.observers.DefaultObserver;

/**
 * RxJava 基本订阅类，用于监听事件发生后的 UI 反馈
 */
public abstract class BaseSubscriber<T> extends DefaultObserver<T> {

    /* 进度条及其他 */
    private ProgressEnum progressType;
    /**
     * progressDialog and progressView are public so callers can supply their own. A LoadingDialog
     * is created only while progressDialog is null.
     */
    public Dialog progressDialog;
    private boolean progressEnabled;
    private String loadingMessage;
    private boolean cancelable = true;
    public View progressView;
    public Context context;

    /**
     * P_VIEW shows progressView, P_DIALOG shows a dialog, and P_NONE or a null type shows nothing.
     */
    public enum ProgressEnum {
        P_VIEW, P_DIALOG, P_NONE
    }

    public BaseSubscriber(Context context) {
        this.context = context;
    }

    /**
     * These setters return this for chaining. They must run before subscribing, because onStart
     * reads progressType.
     */
    public BaseSubscriber setProgressType(ProgressEnum progressType) {
        this.progressType = progressType;
        return this;
    }

    public BaseSubscriber setLoadingMessage(String loadingMessage) {
        this.loadingMessage = loadingMessage;
        return this;
    }

    public BaseSubscriber setProgressMessage(String progressMessage) {
        return setLoadingMessage(progressMessage);
    }

    /**
     * Whether the back key closes the progress dialog.
     */
    public BaseSubscriber setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * This flag does not change what is shown here; subclasses read it through isProgressEnabled.
     */
    public BaseSubscriber setProgressEnabled(boolean progressEnabled) {
        this.progressEnabled = progressEnabled;
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.error("-->http is start");
        if (progressType == null) {
            return;
        }
        if (progressType == ProgressEnum.P_VIEW) {
            // With P_VIEW and no progressView, nothing is shown.
            if (progressView == null) return;
            this.showProgress(context, StringUtil.isNotEmpty(loadingMessage) ? loadingMessage : "加载中，请等待...", AppResources.StyleRes.LoadingDialog);
        } else if (progressType == ProgressEnum.P_DIALOG) {
            if(progressDialog==null) {
                progressDialog = new LoadingDialog(context, StringUtil.isNotEmpty(loadingMessage) ? loadingMessage : "加载中，请等待...", AppResources.StyleRes.LoadingDialog);
            }
            this.showProgress(context, StringUtil.isNotEmpty(loadingMessage) ? loadingMessage : "加载中，请等待...", AppResources.StyleRes.LoadingDialog);
        }
    }

    /**
     * The cast selects the CharSequence overload, so this does not call itself.
     */
    public void showProgress(Context context, String withText, int theme) {
        this.showProgress(context,(CharSequence)withText,theme);
    }

    public void showProgress(Context context, CharSequence withText, int theme) {
        if (progressType == null) {
            return;
        }
        if (progressType == ProgressEnum.P_VIEW) {
            if (progressView != null) {
                progressView.setVisibility(View.VISIBLE);
                Animation loadingAnimation = AnimationUtils.loadAnimation(context,
                        AppResources.AnimationRes.loading);
                // progressView must contain an ImageView with id pb, or findViewById returns null
                // and the next line throws.
                ImageView progressBar = (ImageView) progressView
                        .findViewById(AppResources.IdRes2.pb);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.startAnimation(loadingAnimation);
            }
        }else if (progressType== ProgressEnum.P_DIALOG){
            // The dialog text comes from loadingMessage, falling back to the default, not from
            // withText.
            if (progressDialog == null) {
                progressDialog = new LoadingDialog(context, StringUtil.isNotEmpty(loadingMessage) ? loadingMessage : "加载中，请等待...", AppResources.StyleRes.LoadingDialog);
            }

            progressDialog.setCancelable(cancelable);
            progressDialog.show();
        }
    }

    public boolean isProgressEnabled() {
        return progressEnabled;
    }

    /**
     * The dialog is dismissed only while showing, so calling this again does nothing more.
     */
    public void hideProgress() {
        if (progressType == null) {
            return;
        }

        if (progressType == ProgressEnum.P_VIEW) {
            if (progressView != null) {
                progressView.setVisibility(View.GONE);
            }
        } else if (progressType == ProgressEnum.P_DIALOG) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

    }

    @Override
    public void onComplete() {
        LogUtil.info("-->http is Complete");
        hideProgress();
    }

    /**
     * Http请求失败会回调此接口
     *
     * @param e 异常
     */
    @Override
    public final void onError(Throwable e) {
        // Progress is hidden first. Every error then reaches handleException as a
        // ThrowableException, and any other type is wrapped with code 1000.
        hideProgress();
        LogUtil.error(e.getMessage() );
        if (e instanceof ThrowableException) {
            LogUtil.error("--> e instanceof ThrowableException");
            handleException((ThrowableException) e);
        } else {
            LogUtil.error("e !instanceof ThrowableException");
            //未捕获的异常
            handleException(new ThrowableException(e, 1000));
        }
    }

    /**
     * 异常回调监听，所有的异常都会回调至此
     *
     * @param e 异常内容
     */
    public abstract void handleException(ThrowableException e);
}
