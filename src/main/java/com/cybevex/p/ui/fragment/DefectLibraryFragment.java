/*
 * Shows a paged defect list in a pull-to-refresh XListView, asking the presenter for index windows
 * and getting results back through showDefects or showMessage. The refreshing flag is set by
 * onRefresh and onResume and cleared by onLoadMore. It decides whether a result replaces or
 * extends the shared defects list, and whether the refresh or the load-more indicator is stopped.
 * Both pull gestures stay off until the first answer arrives, and load-more is turned on only when
 * a non-empty page comes back. The search button and the floating add button each open their own
 * activity.
 */
package com.cybevex.p.ui.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysarel.xlistview.XListView;
import com.cybevex.net.util.LogUtil;
import com.cybevex.p.R;
import com.cybevex.p.model.DefectLibraray;
import com.cybevex.workorder.presenter.DefectLibraryPresenter;
import com.cybevex.p.ui.a.DefectSearchActivity;
import com.cybevex.p.ui.a.DefectSubmitActivity;
import com.cybevex.app.ui.adapter.DefectLibraryAdapter;
import com.cybevex.p.ui.base.BaseActivity;
import com.cybevex.p.ui.view.DefectLibraryListView;
import com.cybevex.view.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:缺陷库
 */
public class DefectLibraryFragment extends BaseFragment<DefectLibraryPresenter> implements DefectLibraryListView, XListView.IXListViewListener {

    @BindView(R.id.tv_qxk_title)
    TextView tvQxkTitle;
    @BindView(R.id.ib_search)
    ImageButton ibSearch;
    @BindView(R.id.lv_defect_library)
    XListView lvDefectLibrary;
    @BindView(R.id.fabtn_add)
    FloatingActionButton fabtnAdd;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pb_center)
    ProgressBar pbCenter;
    @BindView(R.id.tv_load_fail)
    TextView tvLoadFail;
    @BindView(R.id.ll_empty_layout)
    LinearLayout llEmptyLayout;

    /**
     * The adapter is built around this same list object in initData, so the list must be changed
     * in place with clear and addAll. Replacing it would leave the adapter showing the old list.
     */
    private List<DefectLibraray> defects = new ArrayList<>();
    private DefectLibraryAdapter adapter;
    /**
     * Window passed to the presenter; each load-more moves both ends forward by 10, for example
     * from (0,10) to (10,20).
     */
    private int startIndex = 0;
    private int endIndex = 10;
    /**
     * True when the pending request should replace the list and stop the refresh header; false
     * when it should append and stop the load-more footer.
     */
    private boolean refreshing = false;

    @Override
    protected void initView(LayoutInflater inflater, Bundle savedInstanceState) {
        setContentView(inflater, R.layout.f_defect);
        // Kept for building the presenter and for the BaseActivity cast in showMessage.
        fActivity = getActivity();
    }

    @Override
    public void initPresenter() {
        presenter = new DefectLibraryPresenter(fActivity, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fields annotated with BindView stay null until this call binds them against the view
        // created by the superclass.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Makes the layout's toolbar the support action bar with no title. Above Lollipop, that is API
     * 22 and up, it pads the toolbar's top by the status bar height.
     */
    public void initToolbar() {
        Toolbar toolbar = (Toolbar) getViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setPadding(0, DisplayUtil.getStatusBarHeight(fActivity), 0, 0);
        }
    }

    @Override
    public void showMessage(String message) {
        pbCenter.setVisibility(View.GONE);
        // The empty layout appears only when nothing is loaded, so a failed load-more keeps the
        // rows already shown.
        if (defects.size() == 0) {
            llEmptyLayout.setVisibility(View.VISIBLE);
        }
        lvDefectLibrary.setPullRefreshEnable(true);
        // After an error only pull-to-refresh stays available, matching the prompt appended to the
        // message text.
        lvDefectLibrary.setPullLoadEnable(false);
        tvLoadFail.setText(message + "，下拉刷新试试！");
        ((BaseActivity) fActivity).getTracker().showMessage(message);
        if (refreshing) {
            lvDefectLibrary.stopRefresh();
        }
    }

    @Override
    public void showDefects(List<DefectLibraray> defects) {
        pbCenter.setVisibility(View.GONE);
        llEmptyLayout.setVisibility(View.GONE);
        lvDefectLibrary.setPullRefreshEnable(true);
        lvDefectLibrary.setPullLoadEnable(true);
        // A null or empty page shows the empty prompt and turns load-more off, so the user can
        // only pull to refresh again.
        if (defects == null || defects.size() == 0) {
            llEmptyLayout.setVisibility(View.VISIBLE);
            tvLoadFail.setText("还没有上报的缺陷!");
            lvDefectLibrary.setPullRefreshEnable(true);
            lvDefectLibrary.setPullLoadEnable(false);
            if (refreshing) {
                lvDefectLibrary.stopRefresh();
            }
            return;
        }
        // A refresh replaces the list contents; a load-more keeps the earlier rows and appends.
        if (refreshing){
            this.defects.clear();
        }
        this.defects.addAll(defects);
        adapter.notifyDataSetChanged();
        if (refreshing) {
            lvDefectLibrary.stopRefresh();
        } else {
            lvDefectLibrary.stopLoadMore();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new DefectLibraryAdapter(mContext, defects, R.layout.f_qxk_list_item);
        lvDefectLibrary.setAdapter(adapter);
        // Both gestures stay off until the first result or error enables them.
        lvDefectLibrary.setPullRefreshEnable(false);
        lvDefectLibrary.setPullLoadEnable(false);
        lvDefectLibrary.setXListViewListener(this);

        ibSearch.setOnClickListener((view) -> {
            startActivity(new Intent(mContext, DefectSearchActivity.class));
        });
        fabtnAdd.setOnClickListener((view) -> {
            startActivity(new Intent(mContext, DefectSubmitActivity.class));
        });
        // The spinner stays up until showDefects or showMessage hides it.
        pbCenter.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadMore() {
        refreshing = false;
        // The new start is the old end, e.g. (10,20) becomes (20,30).
        startIndex = endIndex;
        endIndex = endIndex + 10;
        presenter.loadDefectLibrary(startIndex, endIndex);
    }

    @Override
    public void onRefresh() {
        refreshing = true;
        startIndex = 0;
        endIndex = 10;
        presenter.loadDefectLibrary(startIndex, endIndex);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("DefectLibraryFragment onResume()");
        pbCenter.setVisibility(View.VISIBLE);
        // Every resume reloads from index 0 as a refresh. endIndex is left unchanged, so after two
        // load-mores the request is (0,30) and covers every row loaded so far.
        refreshing = true;
        startIndex = 0;
        presenter.loadDefectLibrary(startIndex, endIndex);
    }

}
