package com.cybevex.workorder.presenter;

import android.content.Context;

import com.cybevex.p.ui.view.SplashView;

/**
 * The splash screen's automatic login: LoginPresenter2's login and sync.
 */
public class SplashPresenter extends LoginPresenter2 {
    public SplashPresenter(Context context, SplashView view) {
        super(context, view);
    }
}
