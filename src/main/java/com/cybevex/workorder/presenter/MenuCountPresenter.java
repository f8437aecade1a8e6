/*
 * Passes the menu counts held by the MenuCount singleton straight to the view, with no network or
 * database call; init and onDestroy do nothing.
 */
package com.cybevex.workorder.presenter;

import android.content.Context;

import com.cybevex.p.model.MenuCount;
import com.cybevex.p.ui.view.MenuCountView;

public class MenuCountPresenter extends BasePresenter<MenuCountView> {

    public MenuCountPresenter(Context context, MenuCountView view) {
        super(context, view);
    }

    @Override
    public void init() {
    }

    @Override
    public void onDestroy() {
    }

    public void loadMenuCount() {
        view.showMenuCounts(MenuCount.getInstance().getDatas());
    }
}
