/*
 * Lets a presenter push a fresh array of strings into its view.
 */
package com.cybevex.p.ui.test;

import com.cybevex.p.ui.view.BaseView;

public interface ListRefreshView extends BaseView {

    void refreshListView(String[] datas);
}
