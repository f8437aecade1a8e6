/*
 * Keeps the local offline cache of plan, inspection and defect work orders and team users in step
 * with the server for the current group and user. startSync shows a loading dialog and starts four
 * independent HTTP fetches. Each success replaces the matching in-memory list with converted
 * records and reconciles it against the rows stored for that user and group, while each failure
 * goes straight to completion. Every path ends in onTaskFinished, which on its fourth call hides
 * the dialog, stores the sync time, notifies the listener and resets the count. init must run
 * before startSync, because it supplies the context, ids and database facades used by both
 * fetching and reconciling.
 */
package com.cybevex.app.util;

import android.content.Context;
import android.util.Log;

import com.cybevex.p.model.OffLineLocalDefectModel;
import com.cybevex.p.model.OffLineLocalInspactionModel;
import com.cybevex.p.model.OffLineLocalPlantModel;
import com.cybevex.p.model.OffLineLocalTeamUserModel;
import com.cybevex.db.greendao.subscriber.ValueSubscriber;
import com.cybevex.db.greendao.facade.OffLineLocalDefectDataFacade;
import com.cybevex.db.greendao.facade.OffLineLocalInspactionDataFacade;
import com.cybevex.db.greendao.facade.OffLineLocalPlanDataFacade;
import com.cybevex.db.greendao.facade.OffLineLocalTeamUserDataFacade;
import com.cybevex.db.greendao.model.OffLineLocalDefectData;
import com.cybevex.db.greendao.model.OffLineLocalInspactionData;
import com.cybevex.db.greendao.model.OffLineLocalPlanData;
import com.cybevex.db.greendao.model.OffLineLocalTeamUserData;
import com.cybevex.net.dialog.LoadingDialogManager;
import com.cybevex.net.http.ApiPaths;
import com.cybevex.net.http.HttpClient;
import com.cybevex.net.model.UserInfo;
import com.cybevex.net.request.Request;
import com.cybevex.net.subscriber.ResponseSubscriber;
import com.cybevex.net.subscriber.ResultCallback;
import com.cybevex.net.util.PrefsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkOrderSyncManager {
    /**
     * Created lazily by getInstance, so the lists, ids and counter below are shared by every
     * caller.
     */
    private static WorkOrderSyncManager instance;
    /**
     * 分组id
     */
    private long groupId;
    /**
     * 用户id
     */
    private long userId;

    /**
     * 同步数据
     */
    private List<OffLineLocalInspactionData> inspections = new ArrayList<>();
    private List<OffLineLocalDefectData> defects = new ArrayList<>();
    private List<OffLineLocalPlanData> plans = new ArrayList<>();
    private List<OffLineLocalTeamUserData> teamUsers = new ArrayList<>();

    /**
     * Paging window sent with the plan, inspection and defect requests. Nothing here changes it,
     * so every sync asks for the same range, 0 to 100; the team-user request does not send it.
     */
    private int start = 0;
    private int end = 100;

    private OffLineLocalPlanDataFacade planDao;
    private OffLineLocalInspactionDataFacade inspectionDao;
    private OffLineLocalDefectDataFacade defectDao;
    private OffLineLocalTeamUserDataFacade teamUserDao;
    /**
     * Number of fetch paths that have reached onTaskFinished in the current sync, from 0 to 4.
     */
    private int finishedCount = 0;
    /**
     * Optional; onTaskFinished checks it for null before calling it.
     */
    private OnSyncFinishedListener listener;
    private Context context;

    private WorkOrderSyncManager() {
    }

    /**
     * The first call creates the instance; init must still be called on it before any fetch or
     * sync.
     */
    public static WorkOrderSyncManager getInstance() {
        if (instance == null) {
            synchronized (WorkOrderSyncManager.class) {
                if (instance == null) {
                    instance = new WorkOrderSyncManager();
                }
            }
        }
        return instance;
    }

    /**
     * count hands back the plan rows already stored for this user and group. If there are none,
     * everything fetched is saved. Otherwise only the new work orders are saved, and stored rows
     * that the server no longer returns are deleted. Example: stored {1,2}, fetched {2,3}:
     * cacheIds becomes {2,3}, plans shrinks to {3} and is saved, findNotIn yields {1}, which is
     * deleted. Row 2 keeps its stored values and is not updated.
     */
    private void syncPlans(final long groupId, final long userId) {
        planDao.count(userId, groupId, new ValueSubscriber<List<OffLineLocalPlanData>>() {
            @Override
            public void handleValue(final List<OffLineLocalPlanData> value) {
                Log.e("qqq", value.size() + "条数据存在");
                if (value.size() == 0) {
                    // 不存在数据，直接插入
                    planDao.save(plans);
                    Log.e("www", plans.size() + "条数据插入");
                } else {
                    // 遍历最新数据，顺便获取下所有计划工Id, 这最新id用来更新本地的数据
                    List<Long> cacheIds = new ArrayList<>();
                    for (int i = 0; i < plans.size(); i++) {
                        OffLineLocalPlanData localData = plans.get(i);
                        // The id is added before the removal check, so cacheIds holds every
                        // fetched id, including ones already stored. Without this, findNotIn would
                        // delete rows that are still current.
                        cacheIds.add(localData.getWorkOrderId());
                        if (hasPlan(value, localData.getWorkOrderId())) {
                            // This shrinks the shared plans field itself, so after this loop it no
                            // longer holds the full server result.
                            plans.remove(i);
                            // remove shifts later elements left by one, so the index is stepped
                            // back to avoid skipping the element that moved into this slot.
                            i--;
                        }
                    }
                    Log.e("www", plans.size() + "条数据插入");
                    // 此时，plans是与本地数据库中不重复的最新数据
                    planDao.save(plans);

                    // 找出cacheIds不在id列表中的数据
                    planDao.findNotIn(userId, groupId, cacheIds, new ValueSubscriber<List<OffLineLocalPlanData>>() {
                        @Override
                        public void handleValue(List<OffLineLocalPlanData> list) {
                            if (!list.isEmpty()) {
                                planDao.delete(list);
                            }
                        }
                    });
                }
                // Runs in both branches as soon as the database calls are issued, without waiting
                // for the findNotIn callback.
                onTaskFinished();
            }
        });
    }

    /**
     * 判断列表中是否存在该工单id
     */
    private boolean hasPlan(List<OffLineLocalPlanData> list, long id) {
        for (OffLineLocalPlanData planData : list) {
            if (planData.getWorkOrderId() == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same reconciliation as syncPlans, applied to inspection work orders and the inspections
     * list.
     */
    private void syncInspections(final long groupId, final long userId) {
        inspectionDao.count(userId, groupId, new ValueSubscriber<List<OffLineLocalInspactionData>>() {
            @Override
            public void handleValue(final List<OffLineLocalInspactionData> value) {
                if (value.size() == 0) {
                    // 不存在数据，直接插入
                    Log.e("www", inspections.size() + "条数巡检据插入");
                    inspectionDao.save(inspections);
                } else {
                    // 遍历最新数据，顺便获取下所有巡检工Id, 这最新id用来更新本地的数据
                    List<Long> cacheIds = new ArrayList<>();
                    for (int i = 0; i < inspections.size(); i++) {
                        OffLineLocalInspactionData localData = inspections.get(i);
                        cacheIds.add(localData.getWorkOrderId());
                        if (hasInspection(value, localData.getWorkOrderId())) {
                            inspections.remove(i);
                            i--;
                        }
                    }
                    Log.e("www", inspections.size() + "条数巡检据插入");
                    // 此时，inspections是与本地数据库中不重复的最新数据
                    inspectionDao.save(inspections);

                    // 找出cacheIds不在id列表中的数据
                    inspectionDao.findNotIn(userId, groupId, cacheIds, new ValueSubscriber<List<OffLineLocalInspactionData>>() {
                        @Override
                        public void handleValue(List<OffLineLocalInspactionData> list) {
                            if (!list.isEmpty()) {
                                inspectionDao.delete(list);
                            }
                        }
                    });
                }
                onTaskFinished();
            }
        });
    }

    /**
     * Linear scan by work-order id over the stored inspections.
     */
    private boolean hasInspection(List<OffLineLocalInspactionData> list, long id) {
        for (OffLineLocalInspactionData planData : list) {
            if (planData.getWorkOrderId() == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same reconciliation as syncPlans, applied to defect work orders and the defects list.
     */
    private void syncDefects(final long groupId, final long userId) {
        defectDao.count(userId, groupId, new ValueSubscriber<List<OffLineLocalDefectData>>() {
            @Override
            public void handleValue(final List<OffLineLocalDefectData> value) {
                if (value.size() == 0) {
                    // 不存在数据，直接插入
                    defectDao.save(defects);
                } else {
                    // 遍历最新数据，顺便获取下所有缺陷工Id, 这最新id用来更新本地的数据
                    List<Long> cacheIds = new ArrayList<>();
                    for (int i = 0; i < defects.size(); i++) {
                        OffLineLocalDefectData localData = defects.get(i);
                        cacheIds.add(localData.getWorkOrderId());
                        if (hasDefect(value, localData.getWorkOrderId())) {
                            defects.remove(i);
                            i--;
                        }
                    }
                    Log.e("www", defects.size() + "条缺陷数据插入");
                    // 此时，defects是与本地数据库中不重复的最新数据
                    defectDao.save(defects);

                    // 找出cacheIds不在id列表中的数据
                    defectDao.findNotIn(userId, groupId, cacheIds, new ValueSubscriber<List<OffLineLocalDefectData>>() {
                        @Override
                        public void handleValue(List<OffLineLocalDefectData> list) {
                            if (!list.isEmpty()) {
                                defectDao.delete(list);
                            }
                        }
                    });
                }
                onTaskFinished();
            }
        });
    }

    /**
     * Linear scan by work-order id over the stored defects.
     */
    private boolean hasDefect(List<OffLineLocalDefectData> list, long id) {
        for (OffLineLocalDefectData planData : list) {
            if (planData.getWorkOrderId() == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * No id comparison is done here. When local rows exist, they are deleted first, and the
     * fetched users are saved in that delete's callback.
     */
    private void syncTeamUsers(final long groupId, final long userId) {
        teamUserDao.count(userId, groupId, new ValueSubscriber<List<OffLineLocalTeamUserData>>() {
            @Override
            public void handleValue(final List<OffLineLocalTeamUserData> value) {
                // When the server also returned nothing, this saves an empty list and leaves the
                // table unchanged.
                if (value.size() == 0) {
                    // 不存在数据，直接插入
                    teamUserDao.save(teamUsers);
                } else {
                    // If the server returned no users, every stored user for this group is still
                    // deleted and an empty list is saved afterwards.
                    teamUserDao.delete(value, new ValueSubscriber<Void>() {
                        @Override
                        public void handleValue(Void aVoid) {
                            teamUserDao.save(teamUsers);
                        }
                    });
                }
                // Counted before the delete callback has run, so the sync can report finished
                // before the new team users are saved.
                onTaskFinished();
            }
        });
    }

    /**
     * Unlike the other three fetches, this request sends no start/end window. The query string
     * built from the map is formatted into the endpoint template.
     */
    private void fetchTeamUsers() {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("userId", userId);
        String url = String.format(ApiPaths.cacheTeamUserListUrl, Request.instance(context).build(params));
        HttpClient.getInstance(context).get(url, new ResponseSubscriber(context, new ResultCallback<OffLineLocalTeamUserModel>() {
            @Override
            public void onSuccess(OffLineLocalTeamUserModel model) {
                // Cleared first so users from an earlier sync are not saved again; an empty result
                // still goes on to reconciliation.
                teamUsers.clear();
                if (model.getList().size() > 0) {
                    teamUsers.addAll(OffLineDataConverter.getInstance().buildTeamUserDataList(userId, groupId, model.getList()));
                }
                syncTeamUsers(groupId, userId);
            }

            @Override
            public void onError(Throwable e) {
                Log.e("施工人员列表同步", e.toString());
                // A failure still counts toward the four completions, so the dialog closes and the
                // sync time is stored, while the local team users stay as they were.
                onTaskFinished();
            }
        }));
    }

    /**
     * The target of 4 matches the four fetches that startSync starts. The sync time is stored, and
     * the listener told, whether or not any fetch failed. The counter is reset afterwards so the
     * next sync starts again from zero.
     */
    private void onTaskFinished() {
        finishedCount++;
        Log.e("count", "" + finishedCount);
        if (finishedCount == 4) {
            LoadingDialogManager.getInstance().hideLoading();
            PrefsUtil.putLong(context, "synch_workorder_last_time", System.currentTimeMillis());
            if (listener != null) {
                listener.onFinished(finishedCount);
            }
            finishedCount = 0;
        }
    }

    /**
     * The group id and user id are read once here, so later changes to them take effect only after
     * init is called again. Each call creates new facades. It returns this so setListener can be
     * chained.
     */
    public WorkOrderSyncManager init(Context context) {
        this.context = context;
        this.groupId = PrefsUtil.getLong(context, "group_id");
        this.userId = UserInfo.getInstance(context).getUserId();

        defectDao = new OffLineLocalDefectDataFacade(context);
        inspectionDao = new OffLineLocalInspactionDataFacade(context);
        planDao = new OffLineLocalPlanDataFacade(context);
        teamUserDao = new OffLineLocalTeamUserDataFacade(context);
        return this;
    }

    /**
     * Returns this for chaining; passing null stops notifications.
     */
    public WorkOrderSyncManager setListener(OnSyncFinishedListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 发起一次数据同步
     */
    public void startSync() {
        // The dialog is bound to the context given to init. The four fetches below do not wait for
        // one another, so their callbacks can finish in any order.
        LoadingDialogManager.getInstance()
                .setContext(context)
                .setMessage("正在同步工单数据中，请稍等....")
                .showLoading();

        fetchPlans();
        fetchInspections();
        fetchDefects();
        fetchTeamUsers();
    }

    /**
     * Public, but when called on its own it adds only one completion, so the dialog is hidden and
     * the listener called only once four completions have built up.
     */
    public void fetchPlans() {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("userId", userId);
        params.put("start", start);
        params.put("end", end);
        String url = String.format(ApiPaths.cachePlanListUrl, Request.instance(context).build(params));
        HttpClient.getInstance(context).get(url, new ResponseSubscriber(context, new ResultCallback<OffLineLocalPlantModel>() {
            @Override
            public void onSuccess(OffLineLocalPlantModel model) {
                // Cleared so that a smaller or empty server result fully replaces the previous
                // list before reconciliation.
                plans.clear();
                if (model.getList().size() > 0) {
                    plans.addAll(OffLineDataConverter.getInstance().buildPlanDataList(groupId, userId, model.getList()));
                }
                syncPlans(groupId, userId);
            }

            @Override
            public void onError(Throwable e) {
                // The cached plans are left untouched, but the path still counts as finished.
                Log.e("计划工", e.toString());
                onTaskFinished();
            }
        }));
    }

    /**
     * Same flow as fetchPlans for inspections: fetch, replace the list, reconcile, with an error
     * counting as finished.
     */
    public void fetchInspections() {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("userId", userId);
        params.put("start", start);
        params.put("end", end);
        String url = String.format(ApiPaths.cacheInspectionListUrl, Request.instance(context).build(params));
        HttpClient.getInstance(context).get(url, new ResponseSubscriber(context, new ResultCallback<OffLineLocalInspactionModel>() {
            @Override
            public void onSuccess(OffLineLocalInspactionModel model) {
                inspections.clear();
                if (model.getList().size() > 0) {
                    inspections.addAll(OffLineDataConverter.getInstance().buildInspectionDataList(groupId, userId, model.getList()));
                }
                syncInspections(groupId, userId);
            }

            @Override
            public void onError(Throwable e) {
                Log.e("巡检工", e.toString());
                onTaskFinished();
            }
        }));
    }

    /**
     * Same flow as fetchPlans for defect work orders.
     */
    public void fetchDefects() {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("userId", userId);
        params.put("start", start);
        params.put("end", end);
        String url = String.format(ApiPaths.cacheDefectListUrl, Request.instance(context).build(params));
        HttpClient.getInstance(context).get(url, new ResponseSubscriber(context, new ResultCallback<OffLineLocalDefectModel>() {
            @Override
            public void onSuccess(OffLineLocalDefectModel model) {
                defects.clear();
                if (model.getList().size() > 0) {
                    Log.e("缺陷工", model.getList().size() + "tiao");
                    defects.addAll(OffLineDataConverter.getInstance().buildDefectDataList(groupId, userId, model.getList()));
                }
                syncDefects(groupId, userId);
            }

            @Override
            public void onError(Throwable e) {
                Log.e("缺陷工", e.toString());
                onTaskFinished();
            }
        }));
    }

    /**
     * 同步完成
     */
    public interface OnSyncFinishedListener {

        /**
         * Called only from onTaskFinished at the moment the count equals 4, so taskCount is always
         * 4.
         */
        void onFinished(int taskCount);
    }
}
