package com.cybevex.workorder.presenter;

import android.content.Context;

import com.cybevex.p.ui.view.DefectLibraryDetailView;

/**
 * The defect library detail screen's presenter: DefectLibraryDetailPresenter's loading.
 */
public class DefectDetailPresenter2 extends DefectLibraryDetailPresenter {
    public DefectDetailPresenter2(Context context, DefectLibraryDetailView view) {
        super(context, view);
    }
}
