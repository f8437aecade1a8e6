/*
 * Shared presenter base that keeps a context and a view; the constructor calls init before any
 * subclass constructor body or field initializer runs.
 */
package com.cybevex.workorder.presenter;

import android.content.Context;

import com.cybevex.p.ui.view.BaseView;

import rx.Subscription;

public abstract class BasePresenter<V extends BaseView> {
    protected Context context;
    protected V view;
    protected Subscription subscription;

    public BasePresenter(Context context, V view) {
        this.context = context;
        this.view = view;
        init();
    }

    public abstract void init();

    public abstract void onDestroy();
}
