/*
 * Declares a defect-list fragment whose every override, from the list callbacks and lifecycle
 * hooks to the view callbacks, has an empty body, so it loads and shows nothing.
 */
package com.cybevex.p.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.sysarel.xlistview.XListView;
import com.cybevex.p.model.DefectLibraray;
import com.cybevex.workorder.presenter.DefectLibraryPresenter;
import com.cybevex.p.ui.view.DefectLibraryListView;

import java.util.List;

public class DefectFragment extends BaseFragment<DefectLibraryPresenter> implements XListView.IXListViewListener,DefectLibraryListView {

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected void initData(Bundle args) {

    }

    /**
     * Empty here, so this class assigns no presenter of its own.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView(LayoutInflater layoutInflater, Bundle bundle) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showDefects(List<DefectLibraray> libreabrays) {

    }
}
