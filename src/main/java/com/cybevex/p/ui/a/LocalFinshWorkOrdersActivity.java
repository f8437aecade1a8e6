/*
 * Shows four lists of locally stored records (plans, inspections, defects and reports), each in
 * its own list view inside a section layout. initData wires one DefectRecordAdapter to each
 * backing list and then asks LocalDefectPresenter to load everything. The presenter answers
 * through showDefectRecords, which fills the same list objects the adapters hold. Sections with no
 * records are hidden, and the loading dialog is closed once the lists are filled.
 */
package com.cybevex.p.ui.a;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.cybevex.db.greendao.model.LocalDefectRecord;
import com.cybevex.net.dialog.LoadingDialogManager;
import com.cybevex.p.R;
import com.cybevex.workorder.presenter.LocalDefectPresenter;
import com.cybevex.app.ui.adapter.DefectRecordAdapter;
import com.cybevex.p.ui.base.BaseActivity;
import com.cybevex.p.ui.view.DefectRecordView;
import com.cybevex.p.widget.WrapContentListView;

import java.util.ArrayList;
import java.util.List;

public class LocalFinshWorkOrdersActivity extends BaseActivity<LocalDefectPresenter> implements DefectRecordView {
    @BindView(R.id.lv_plan)
    WrapContentListView lvplan;
    @BindView(R.id.lv_inspection)
    WrapContentListView lvinspection;
    @BindView(R.id.lv_defect)
    WrapContentListView lvdefect;
    @BindView(R.id.lv_report)
    WrapContentListView lvreport;
    /**
     * Each adapter is created over one of the four lists below, so the adapters read these exact
     * list objects; replacing a list with a new instance would leave its adapter showing the old
     * one.
     */
    private DefectRecordAdapter planAdapter, inspectionAdapter, defectAdapter, reportAdapter;
    private List<LocalDefectRecord> planList = new ArrayList<>();
    private List<LocalDefectRecord> inspectionList = new ArrayList<>();
    private List<LocalDefectRecord> defectList = new ArrayList<>();
    private List<LocalDefectRecord> reportList = new ArrayList<>();
    @BindView(R.id.ll_plan)
    LinearLayout ll_plan;
    @BindView(R.id.ll_inspection)
    LinearLayout ll_inspection;
    @BindView(R.id.ll_defect)
    LinearLayout ll_defect;
    @BindView(R.id.ll_report)
    LinearLayout ll_report;
    @Override
    public int getLayoutId() {
        return R.layout.a_local_finish_workorder;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The adapters must exist before loadAllDefects at the end, since showDefectRecords calls
        // notifyDataSetChanged on all four of them.
        planAdapter=new DefectRecordAdapter(activity,planList,R.layout.item_finish_work_order);
        lvplan.setAdapter(planAdapter);
        inspectionAdapter=new DefectRecordAdapter(activity,inspectionList,R.layout.item_finish_work_order);
        lvinspection.setAdapter(inspectionAdapter);
        defectAdapter=new DefectRecordAdapter(activity,defectList,R.layout.item_finish_work_order);
        lvdefect.setAdapter(defectAdapter);
        reportAdapter=new DefectRecordAdapter(activity,reportList,R.layout.item_finish_work_order);
        lvreport.setAdapter(reportAdapter);
        presenter.loadAllDefects();
    }


    @Override
    public void showDefectRecords(List<LocalDefectRecord> plans,
                                  List<LocalDefectRecord> inspections,
                                  List<LocalDefectRecord> defects,
                                  List<LocalDefectRecord> reports) {
        // A section's container is hidden when its list is empty and shown otherwise. For example,
        // plans of size 0 hides ll_plan, while inspections of size 3 shows ll_inspection.
        if(plans.size()==0){
            ll_plan.setVisibility(View.GONE);
        }else{
            ll_plan.setVisibility(View.VISIBLE);
        }
        if(inspections.size()==0){
            ll_inspection.setVisibility(View.GONE);
        }else{
            ll_inspection.setVisibility(View.VISIBLE);
        }
        if(defects.size()==0){
            ll_defect.setVisibility(View.GONE);
        }else{
            ll_defect.setVisibility(View.VISIBLE);
        }
        if(reports.size()==0){
            ll_report.setVisibility(View.GONE);
        }else{
            ll_report.setVisibility(View.VISIBLE);
        }
        // Records are appended to the backing lists, which are never cleared here, and then each
        // adapter is told to redraw from them.
        planList.addAll(plans);
        Log.e("plans.size()=",planList.size()+"");
        inspectionList.addAll(inspections);
        defectList.addAll(defects);
        reportList.addAll(reports);
        planAdapter.notifyDataSetChanged();
        inspectionAdapter.notifyDataSetChanged();
        defectAdapter.notifyDataSetChanged();
        reportAdapter.notifyDataSetChanged();
        // Closes the loading dialog through the shared manager once all four lists have been
        // handed to their adapters.
        LoadingDialogManager.getInstance().setContext(activity).hideLoading();
    }

    @Override
    public void initPresenter() {
        this.presenter = new LocalDefectPresenter(this, this);
    }

    @Override
    public void initWidgets() {
        setTitle("工单上传");
    }
}
