/*
 * Lists work orders, shows offline work orders stored on the device, and starts execution of
 * selected work orders. Online lists come from a POST to the defect list URL. Offline lists for
 * types 1 and 2 are read through OffLineLocalDefectDataFacade and converted so they reach the same
 * showDefectWorks call. submitWorkOrders sends comma-separated ids in a GET, and on either outcome
 * it sets each listed order's offline row to status 2, uploaded 1. On failure it also saves one
 * type 4 local record per order. init fills the userId and groupId fields that updateOfflineData
 * and saveWorkOrderRecord read.
 */
package com.cybevex.workorder.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.cybevex.db.greendao.subscriber.ValueSubscriber;
import com.cybevex.db.greendao.facade.LocalDefectRecordFacade;
import com.cybevex.db.greendao.facade.OffLineLocalDefectDataFacade;
import com.cybevex.db.greendao.model.LocalDefectRecord;
import com.cybevex.db.greendao.model.OffLineLocalDefectData;
import com.cybevex.net.http.ApiPaths;
import com.cybevex.net.http.HttpClient;
import com.cybevex.net.model.UserInfo;
import com.cybevex.net.request.Request;
import com.cybevex.net.subscriber.ResponseSubscriber;
import com.cybevex.net.subscriber.ResultCallback;
import com.cybevex.net.util.PrefsUtil;
import com.cybevex.net.util.StringUtil;
import com.cybevex.net.util.ToastUtil;
import com.cybevex.p.model.DefectWorkModel;
import com.cybevex.p.model.WorkOrderGroupIdModel;
import com.cybevex.p.ui.a.App;
import com.cybevex.p.ui.view.DefectWorkView;
import com.cybevex.app.util.ErrorMessages;
import com.cybevex.app.util.OffLineDataConverter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkOrderPresenter extends BasePresenter<DefectWorkView> {

    /**
     * Set only in init and read by updateOfflineData and saveWorkOrderRecord; the request builders
     * read preferences and UserInfo afresh instead.
     */
    private long userId;
    private long groupId;
    private LocalDefectRecordFacade localRecordService;
    /**
     * Field initializers run after the super constructor returns, so this facade receives the
     * context passed to BasePresenter.
     */
    private OffLineLocalDefectDataFacade offLineDataService = new OffLineLocalDefectDataFacade(context);
    /**
     * Made once per presenter; every type 4 record saved by this instance carries it.
     */
    private String uuid;

    public WorkOrderPresenter(Context context, DefectWorkView view) {
        super(context, view);
        uuid = StringUtil.randomUuid();
    }

    @Override
    public void init() {
        // Until init runs, groupId and userId stay 0, so callbacks of submitWorkOrders would query
        // and save under 0.
        groupId = PrefsUtil.getLong(context, "group_id");
        userId = UserInfo.getInstance(context).getUserId();
        localRecordService = new LocalDefectRecordFacade(context);
    }


    /**
     * 显示本地离线工单（类型 1 或 2）
     *
     * @param type
     */
    public void loadOfflineData(int type) {
        Log.e("AA ", type + " ");
        // These locals shadow the fields and are read fresh, so this method does not depend on
        // init.
        long groupId = PrefsUtil.getLong(context, "group_id");
        long userId = UserInfo.getInstance(context).getUserId();
        // Any other type does nothing: the view is not updated and no message is shown.
        if (type == 1 || type == 2) {
            offLineDataService.queryData(type, userId, groupId, new ValueSubscriber<List<OffLineLocalDefectData>>() {
                @Override
                public void handleValue(List<OffLineLocalDefectData> defectDatas) {
                    // The converter turns stored rows into the item type the online list uses, so
                    // one view method serves both.
                    view.showDefectWorks(OffLineDataConverter.getInstance().toDefectWorks(defectDatas));
                }
            });
        }
    }

    /**
     * 显示工单列表
     *
     * @param start
     * @param end
     * @param status
     */
    public void loadWorkOrders(int start, int end, int status) {
        Map<String, Object> subParams = new HashMap<>();
        subParams.put("groupId", PrefsUtil.getLong(context, "group_id"));
        subParams.put("userId", UserInfo.getInstance(context).getUserId());
        subParams.put("start", start);
        subParams.put("end", end);
        subParams.put("status", status);
        Map<String, String> mapParams = new HashMap<>();
        // Here the built request string travels as the form field reqParam of a POST, not inside
        // the URL.
        mapParams.put("reqParam", Request.instance(context).build(subParams));
        HttpClient.getInstance(context).post(ApiPaths.defectListUrl, mapParams, new ResponseSubscriber<>(context, new ResultCallback<DefectWorkModel>() {
            @Override
            public void onSuccess(DefectWorkModel model) {
                view.showDefectWorks(model.getList());
            }

            @Override
            public void onError(Throwable throwable) {
                view.showMessage(ErrorMessages.getErrorMessage(throwable));
            }
        }));
    }

    /**
     * 执行所选工单
     *
     * @param workOrderIds
     */
    public void submitWorkOrders(final String workOrderIds) {
        // A null or empty selection shows a toast and sends nothing; ids are expected comma
        // separated, for example "12,15".
        if (TextUtils.isEmpty(workOrderIds)){
            ToastUtil.showToast(context,"请选择要执行的工单");
            return;
        }
        Map<String, Object> subParams = new HashMap<>();
        subParams.put("groupId", PrefsUtil.getLong(context, "group_id"));
        subParams.put("userId", UserInfo.getInstance(context).getUserId());
        subParams.put("workOrderIds", workOrderIds);
        // The group id comes from the App singleton as it stands before the server answers.
        subParams.put("workOrderGroupId", App.getInstance().getWorkOrderGroupId());
        String reqParam = Request.instance(context).build(subParams);

        String url = String.format(ApiPaths.addWorkOrderGroupStartUrl,reqParam);

        Request.instance(context).build(subParams);

        HttpClient.getInstance(context).get(url, new ResponseSubscriber<>(context, new ResultCallback<WorkOrderGroupIdModel>() {
            @Override
            public void onSuccess(WorkOrderGroupIdModel workOrderGroupIdModel) {

                // The view gets the group id returned by the server first, then, after the loop,
                // the one held by App.
                view.showWorkId(workOrderGroupIdModel.workOrderGroupId);
                String[] strArr = workOrderIds.split(",");
                for (int i = 0; i < strArr.length; i++) {
                    updateOfflineData(Long.valueOf(strArr[i]), 2, 1);
                    // The last-index check makes showWorkId run once, after an update has been
                    // started for every id.
                    if (i == strArr.length - 1) {
                        view.showWorkId(App.getInstance().getWorkOrderGroupId());
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Failure marks the offline rows the same way success does; each id also gets its
                // own request string with a single workOrderId, saved with workStatus 0.
                String[] strArr = workOrderIds.split(",");
                for (int i = 0; i < strArr.length; i++) {
                    updateOfflineData(Long.valueOf(strArr[i]), 2, 1);

                    Map<String, Object> subParams = new HashMap<>();
                    subParams.put("workOrderId", strArr[i]);
                    subParams.put("groupId", PrefsUtil.getLong(context, "group_id"));
                    subParams.put("userId", UserInfo.getInstance(context).getUserId());
                    subParams.put("workOrderGroupId", App.getInstance().getWorkOrderGroupId());
                    String autoparam=Request.instance(context).build(subParams);


                    saveWorkOrderRecord(autoparam, ErrorMessages.getErrorMessage(throwable), 0, Long.valueOf(strArr[i]));
                    if (i == strArr.length - 1) {
                        view.showWorkId(App.getInstance().getWorkOrderGroupId());
                    }
                }
            }
        }));
    }

    /**
     * 更新本地离线数据
     *
     * @param workOrderId
     * @param status
     * @param uploaded
     */
    private void updateOfflineData(long workOrderId, final int status, final int uploaded) {
        // Looks up rows by work order id plus the cached user and group; only the first row found
        // is changed, and an empty result writes nothing.
        offLineDataService.queryData(workOrderId, userId, groupId, new ValueSubscriber<List<OffLineLocalDefectData>>() {
            @Override
            public void handleValue(List<OffLineLocalDefectData> offLineLocalDefectDatas) {
                if (offLineLocalDefectDatas.size() > 0) {
                    OffLineLocalDefectData offLineLocalDefectData = offLineLocalDefectDatas.get(0);
                    offLineLocalDefectData.setStatus(status);
                    offLineLocalDefectData.setUploaded(uploaded);
                    offLineDataService.save(offLineLocalDefectData);
                }
            }
        });
    }

    /**
     * 保存工单数据到本地
     *
     * @param reqParam
     * @param errorMessage
     * @param workStatus
     * @param workOrderId
     */
    private void saveWorkOrderRecord(String reqParam, final String errorMessage, final int workStatus, final long workOrderId) {
        // Looks up a type 4 record for this user, work order and status; if one exists nothing is
        // saved and no warning appears, so repeated failures keep the first request string.
        localRecordService.queryRecord(userId, 4, workOrderId, workStatus, new ValueSubscriber<LocalDefectRecord>() {
            @Override
            public void handleValue(LocalDefectRecord localDefectRecord) {
                if (localDefectRecord == null) {
                    localDefectRecord = new LocalDefectRecord();
                    localDefectRecord.setUserId(userId);
                    localDefectRecord.setType(4);
                    localDefectRecord.setUuid(getUuid());
                    localDefectRecord.setWorkStatus(workStatus);
                    localDefectRecord.setWorkOrderId(workOrderId);
                    localDefectRecord.setContent(reqParam);
                    localRecordService.save(localDefectRecord, new ValueSubscriber<LocalDefectRecord>() {
                        @Override
                        public void handleValue(LocalDefectRecord localDefectRecord) {
                            // The warning is shown only after the save completes.
                            view.showWarning(errorMessage +  "，上传失败！ 已将数据保存在本地");
                        }
                    });
                }
            }
        });
    }

    /**
     * 获取UUID
     *
     * @return
     */
    public String getUuid() {
        return uuid;
    }

    @Override
    public void onDestroy() {

    }
}
