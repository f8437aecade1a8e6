/*
 * Lists planned work from the local offline table and from the server, and submits a group of work
 * orders to start. When submitting fails, it records the failure locally. Plans read from the
 * offline facade pass through OffLineDataConverter before reaching the PlanWorkView, and server
 * lists are shown as they come. After a start request, whether it succeeds or fails, each listed
 * local plan is marked with status 2 and uploaded 1. On failure each work order's request is also
 * saved as a local defect record, tagged with this presenter's uuid, so it can be uploaded later.
 * init must run before that failure path, because it creates the defect record facade.
 */
package com.cybevex.workorder.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.cybevex.db.greendao.subscriber.ValueSubscriber;
import com.cybevex.db.greendao.facade.LocalDefectRecordFacade;
import com.cybevex.db.greendao.facade.OffLineLocalPlanDataFacade;
import com.cybevex.db.greendao.model.LocalDefectRecord;
import com.cybevex.db.greendao.model.OffLineLocalPlanData;
import com.cybevex.net.http.ApiPaths;
import com.cybevex.net.http.HttpClient;
import com.cybevex.net.model.UserInfo;
import com.cybevex.net.request.Request;
import com.cybevex.net.subscriber.ResponseSubscriber;
import com.cybevex.net.subscriber.ResultCallback;
import com.cybevex.net.util.PrefsUtil;
import com.cybevex.net.util.StringUtil;
import com.cybevex.net.util.ToastUtil;
import com.cybevex.p.model.PlanWorkModel;
import com.cybevex.p.model.WorkOrderGroupIdModel;
import com.cybevex.p.ui.a.App;
import com.cybevex.p.ui.view.PlanWorkView;
import com.cybevex.app.util.ErrorMessages;
import com.cybevex.app.util.OffLineDataConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlanWorkPresenter extends BasePresenter<PlanWorkView> {
    private OffLineLocalPlanDataFacade offlinePlanDao;   // 离线缓存数据的dao接口
    /**
     * userId and groupId are read once in the constructor, so loadPlanWorks, fetchPlanWorks and
     * updateOfflinePlanStatus use those values, while queryLocalPlans and submitWorkOrders read
     * them again on each call.
     */
    private long userId;
    private long groupId;
    /**
     * Created in init, not in the constructor, so uploadDefect needs init to have run first.
     */
    private LocalDefectRecordFacade defectRecordDao;
    /**
     * Reused by loadPlanWorks, which clears it on each call and then fills it from two sources.
     */
    private List<PlanWorkModel.PlanWorks> planWorks = new ArrayList<>();
    /**
     * Generated once per presenter, so every defect record this instance saves carries the same
     * uuid.
     */
    private String uuid;                             // 随机生成的uuid
    public PlanWorkPresenter(Context context, PlanWorkView view) {
        super(context, view);
        offlinePlanDao = new OffLineLocalPlanDataFacade(context);
        userId = com.cybevex.net.model.UserInfo.getInstance(context).getUserId();
        groupId = PrefsUtil.getLong(context, "group_id");
        uuid = StringUtil.randomUuid();
    }

    /**
     * The offline query and the server request start one after the other, and both append to
     * planWorks. The view is updated only in the server success callback, with whatever offline
     * rows had been appended by then plus the server list. On server failure only the message is
     * shown.
     */
    public void loadPlanWorks(int start, int end, int status){
        planWorks.clear();
        offlinePlanDao.queryByUser(userId, groupId, new ValueSubscriber<List<OffLineLocalPlanData>>(){
            @Override
            public void handleValue(List<OffLineLocalPlanData> list) {
                if(list.size()>0){
                    planWorks.addAll(OffLineDataConverter.getInstance().toPlanWorks(list));
                }
            }
        });
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("userId", userId);
        map.put("start", start);
        map.put("end", end);
        map.put("status", status);
        String url = String.format(ApiPaths.planListUrl, Request.instance(context).build(map));
        HttpClient.getInstance(context).get(url, new ResponseSubscriber(context, new ResultCallback<PlanWorkModel>() {
            @Override
            public void onSuccess(PlanWorkModel planWorkModel) {
                planWorks.addAll(planWorkModel.getList());
                view.showPlanWorks(planWorks);
            }

            @Override
            public void onError(Throwable e) {
                view.showMessage(ErrorMessages.toMessage(e));
            }
        }));
    }

    // 加载缓存的计划任务
    public void queryLocalPlans(int status){
        Log.e("AA ",status + " ");
        final long groupId = PrefsUtil.getLong(context, "group_id");
        final long userId = UserInfo.getInstance(context).getUserId();
        // 条件查询
        if (status == 1 || status == 2){
            Log.e("aa","状态查询，status = " + status);
            offlinePlanDao.queryByStatus(status, userId, groupId, new ValueSubscriber<List<OffLineLocalPlanData>>(){
                @Override
                public void handleValue(List<OffLineLocalPlanData> list) {
                    Log.e("bb","数据条数 " + list.size());
                    // 显示数据给用户查看
                    view.showPlanWorks(OffLineDataConverter.getInstance().toPlanWorks(list));
                }
            });
        }
    }

    /**
     * Sends the same request as loadPlanWorks but shows the server list alone, with no local rows
     * and without touching planWorks.
     */
    public void fetchPlanWorks(int start, int end, int status) {
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("userId", userId);
        map.put("start", start);
        map.put("end", end);
        map.put("status", status);
        String url = String.format(ApiPaths.planListUrl, Request.instance(context).build(map));
        HttpClient.getInstance(context).get(url, new ResponseSubscriber(context, new ResultCallback<PlanWorkModel>() {
            @Override
            public void onSuccess(PlanWorkModel planWorkModel) {
                view.showPlanWorks(planWorkModel.getList());
            }

            @Override
            public void onError(Throwable e) {
                view.showMessage(ErrorMessages.toMessage(e));
            }
        }));
    }
    @Override
    public void init() {
        defectRecordDao = new LocalDefectRecordFacade(context);
    }

    @Override
    public void onDestroy() {

    }

    /**
     * workOrderIds is a comma-separated list such as "12,15"; each entry must parse as a long, or
     * Long.valueOf throws inside the callback.
     */
    public void submitWorkOrders(final String workOrderIds){
        // An empty or null id string ends here with a toast, before any request is made.
        if(TextUtils.isEmpty(workOrderIds)){
            ToastUtil.showToast(context, "请选择要执行的工单");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", PrefsUtil.getLong(context, "group_id"));
        map.put("userId", UserInfo.getInstance(context).getUserId());
        map.put("workOrderIds", workOrderIds);
        map.put("workOrderGroupId", App.getInstance().getWorkOrderGroupId());
        // The work order group id comes from the App instance, and the same value is later handed
        // to showPlanId.
        String url = String.format(ApiPaths.addWorkOrderGroupStartUrl, Request.instance(context).build(map));
        String params = Request.instance(context).build(map);
        HttpClient.getInstance(context).get(url, new ResponseSubscriber(context, new ResultCallback<WorkOrderGroupIdModel>() {
            @Override
            public void onSuccess(WorkOrderGroupIdModel workOrderGroupIdModel) {   // 修改状态为2
                // Example: "12,15" splits into two ids. The local plans 12 and 15 are each set to
                // status 2 with uploaded 1, and showPlanId is called once, when index 1 is
                // reached. A string made only of commas splits into an empty array, so showPlanId
                // is not called.
                String[] ids = workOrderIds.split(",");
                for(int i = 0; i<ids.length; i++){
                    updateOfflinePlanStatus(Long.valueOf(ids[i]), 2, 1);
                    if(i == ids.length-1){
                        view.showPlanId(App.getInstance().getWorkOrderGroupId());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the local plans get the same status and uploaded values as on
                // success. Each id also gets its own request body, which is passed to uploadDefect
                // with workStatus 0 and the converted error text.
                String[] ids = workOrderIds.split(",");
                for(int i = 0; i < ids.length; i++){
                    updateOfflinePlanStatus(Long.valueOf(ids[i]), 2, 1);
                    Map<String, Object> map = new HashMap<>();
                    map.put("workOrderId", ids[i]);
                    map.put("groupId", PrefsUtil.getLong(context, "group_id"));
                    map.put("userId", UserInfo.getInstance(context).getUserId());
                    map.put("workOrderGroupId", App.getInstance().getWorkOrderGroupId());
                    String req = Request.instance(context).build(map);
                    uploadDefect(req, ErrorMessages.toMessage(e), 0, Long.valueOf(ids[i]));
                    if(i == ids.length-1){
                        view.showPlanId(App.getInstance().getWorkOrderGroupId());
                    }
                }
            }
        }));
    }
    // 更新本地计划表
    private void updateOfflinePlanStatus(final long planId, final int status, final int uploaded){
        // Only the first matching row is changed and saved; if no row matches for this user and
        // group, nothing happens.
        offlinePlanDao.queryByPlanId(planId, userId, groupId, new ValueSubscriber<List<OffLineLocalPlanData>>(){
            @Override
            public void handleValue(List<OffLineLocalPlanData> list) {
                if(list.size() > 0){
                    OffLineLocalPlanData data = list.get(0);
                    data.setStatus(status);
                    data.setUploaded(uploaded);
                    offlinePlanDao.save(data);
                }
            }
        });
    }
    private void uploadDefect(final String req, final String errMsg, final int workStatus, final long workOrderId){
        // Looks up a type 2 record for this user, work order and work status. A new record is
        // saved only when none exists, so repeated failures for the same order and status leave a
        // single record.
        defectRecordDao.queryRecord(UserInfo.getInstance(context).getUserId(), 2,
                workOrderId, workStatus, new ValueSubscriber<LocalDefectRecord>(){
                    @Override
                    public void handleValue(LocalDefectRecord localDefectRecord) {
                        if(localDefectRecord == null){
                            LocalDefectRecord record = new LocalDefectRecord();
                            record.setUserId(UserInfo.getInstance(context).getUserId());
                            record.setType(2);
                            record.setUuid(getUuid());
                            record.setWorkStatus(workStatus);
                            record.setWorkOrderId(workOrderId);
                            // The stored content is the encoded request string, and the start time
                            // is the moment the record is created.
                            record.setContent(req);
                            record.setStartTime(System.currentTimeMillis());
                            defectRecordDao.saveRecord(record, new ValueSubscriber<LocalDefectRecord>(){
                                @Override
                                public void handleValue(LocalDefectRecord localDefectRecord) {
                                    view.showWarning(errMsg+"，上传失败！ 已将数据保存在本地");
                                }
                            });
                        }
                    }
                });
    }
    public String getUuid(){
        return uuid;
    }
}
