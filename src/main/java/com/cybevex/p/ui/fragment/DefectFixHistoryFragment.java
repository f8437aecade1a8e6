/*
 * Lists defects for the equipment or facility of the host EquipmentDetailActivity in a
 * pull-to-refresh XListView. The presenter answers through showDefects or showMessage. isRefresh,
 * set by the last pull gesture, decides whether a response replaces or extends defectList and
 * which loading indicator is stopped. Both pull gestures start disabled and are turned on by the
 * first response, although showMessage turns on only pull refresh.
 */
package com.cybevex.p.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.sysarel.xlistview.XListView;
import com.cybevex.p.R;
import com.cybevex.p.model.DefectLibraray;
import com.cybevex.workorder.presenter.DefectLibraryPresenter2;
import com.cybevex.p.ui.a.EquipmentDetailActivity;
import com.cybevex.app.ui.adapter.DefectLibraryAdapter;
import com.cybevex.p.ui.view.DefectPickView;

import java.util.ArrayList;
import java.util.List;

public class DefectFixHistoryFragment extends BaseFragment<DefectLibraryPresenter2> implements XListView.IXListViewListener,DefectPickView{
    XListView listView;
    /**
     * Backing list shared with the adapter; it is changed in place so notifyDataSetChanged shows
     * the changes.
     */
    private List<DefectLibraray> defectList  = new ArrayList<>();
    private DefectLibraryAdapter adapter;
    private int option;
    private long                 equipmentId;
    /**
     * Chooses whether a response replaces or appends the list, and whether listView.stopRefresh()
     * or stopLoadMore() is called afterwards.
     */
    private boolean isRefresh    = false;
    /**
     * Stores only the option; 1 selects the host's equipment id, anything else its facility id.
     */
    public static DefectFixHistoryFragment newInstance(int option) {
        DefectFixHistoryFragment injectParamrFragment = new DefectFixHistoryFragment();
        Bundle args = new Bundle();
        args.putInt("intent_option", option);
        injectParamrFragment.setArguments(args);
        return injectParamrFragment;
    }

    @Override
    public void showMessage(String message) {
        // An error or notice re-enables pull refresh only, so load more stays off until
        // showDefects runs.
        listView.setPullRefreshEnable(true);
        Toast.makeText(fActivity,message,Toast.LENGTH_SHORT).show();
        if (isRefresh){
            listView.stopRefresh();
        } else {
            listView.stopLoadMore();
        }
    }

    @Override
    public void showDefects(List<DefectLibraray> list) {
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        // A null or empty page leaves the list unchanged, even on refresh.
        if (list !=null && !list.isEmpty()){
            if (isRefresh){
                defectList.clear();
            }
            defectList.addAll(list);
            adapter.notifyDataSetChanged();
        }
        if (isRefresh){
            listView.stopRefresh();
        } else {
            listView.stopLoadMore();
        }
    }

    @Override
    protected void initData(Bundle args) {
        option = getArguments().getInt("intent_option");
        equipmentId = (option == 1) ? ((EquipmentDetailActivity)fActivity).getEquipment().getEquipmentId() : ((EquipmentDetailActivity)fActivity).getFacility().getFacilityId();
        // The first load passes true while isRefresh is still false, so that response appends and
        // ends with listView.stopLoadMore().
        presenter.loadDefectLibrary(option,equipmentId,true);
    }

    @Override
    public void initPresenter() {
        presenter=new DefectLibraryPresenter2(fActivity,this);
    }

    @Override
    protected void initView(LayoutInflater layoutInflater, Bundle bundle) {
        setContentView(layoutInflater,R.layout.f_equipment_fix_history);
        listView = getViewById(R.id.lv_fix_history);
        adapter = new DefectLibraryAdapter(getActivity(), defectList, R.layout.f_qxk_list_item);
        listView.setAdapter(adapter);
        // Both gestures stay off until the first response arrives.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        presenter.loadDefectLibrary(option,equipmentId,isRefresh);
    }

    @Override
    public void onRefresh() {
        // Marks the next response as a refresh so it clears the list before adding.
        isRefresh = true;
        presenter.loadDefectLibrary(option,equipmentId,isRefresh);
    }
}
