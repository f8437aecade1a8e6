/*
 * Loads the current user's locally stored defect records for four types and hands them to a
 * DefectRecordView in one call. loadAllDefects shows a loading dialog, clears the four per-type
 * lists and starts loadRecords for types 2, 3, 4 and 1. Each loadRecords runs two chained facade
 * queries, merges their results into its type's list and then calls notifyIfAllLoaded. That method
 * counts finished types; on the fourth it shows all lists and resets the count. init must run
 * first, since it creates the facade and reads the user id.
 */
package com.cybevex.workorder.presenter;

import android.content.Context;
import android.util.Log;

import com.cybevex.db.greendao.callback.QueryCallback;
import com.cybevex.db.greendao.facade.LocalDefectRecordFacade;
import com.cybevex.db.greendao.model.LocalDefectRecord;
import com.cybevex.net.dialog.LoadingDialogManager;
import com.cybevex.net.model.UserInfo;
import com.cybevex.net.util.LogUtil;
import com.cybevex.net.util.PrefsUtil;
import com.cybevex.net.util.StringUtil;
import com.cybevex.p.ui.view.DefectRecordView;

import java.util.ArrayList;
import java.util.List;

public class LocalDefectPresenter extends BasePresenter<DefectRecordView> {

    /**
     * Created in init; loadRecords calls it directly, so calling loadAllDefects before init fails.
     */
    private LocalDefectRecordFacade recordDao;
    private long groupId;
    private long userId;
    /**
     * Number of types whose queries have finished in the current round; it returns to 0 after the
     * fourth.
     */
    private int finishedCount = 0;

    /**
     * One result list per type, shared with the query callbacks and passed to the view in the
     * order 2, 3, 4, 1.
     */
    private List<LocalDefectRecord> type2Records = new ArrayList<LocalDefectRecord>();
    private List<LocalDefectRecord> type3Records = new ArrayList<LocalDefectRecord>();
    private List<LocalDefectRecord> type4Records = new ArrayList<LocalDefectRecord>();
    private List<LocalDefectRecord> type1Records = new ArrayList<LocalDefectRecord>();

    public LocalDefectPresenter(Context context, DefectRecordView view) {
        super(context, view);
    }

    @Override
    public void init() {
        recordDao = new LocalDefectRecordFacade(context);
        groupId = PrefsUtil.getLong(context, "group_id");
        userId = UserInfo.getInstance(context).getUserId();
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Clearing before the queries keeps a previous round's results out of this one. A new round
     * should not start until the previous one has notified, because every round's callbacks share
     * the lists and finishedCount.
     */
    public void loadAllDefects() {
        Log.e("获取数据", "执行");
        LoadingDialogManager.getInstance().setContext(context).setMessage("数据获取中，请稍等....").showLoading();
        type2Records.clear();
        type3Records.clear();
        type4Records.clear();
        type1Records.clear();
        loadRecords(userId, 2, 0);
        loadRecords(userId, 3, 0);
        loadRecords(userId, 4, 0);
        loadRecords(userId, 1, 0);
    }

    /**
     * Each type's records are fetched twice, differing only in the fourth query argument, 0 then
     * 1. The second query starts inside the first one's callback, so both lists are filled before
     * merging. The userId parameter hides the field of the same name.
     */
    private void loadRecords(long userId, final int type, int direction) {
        final List<LocalDefectRecord> firstDefectList = new ArrayList<>();
        final List<LocalDefectRecord> secondDefectList = new ArrayList<>();
        final List<LocalDefectRecord> unfinishedDefectList = new ArrayList<>();
        // This query only writes each of the user's records to the log; nothing from it reaches
        // the per-type lists.
        recordDao.queryAll(userId, new QueryCallback<List<LocalDefectRecord>>() {

            @Override
            public void handleValue(List<LocalDefectRecord> result) {
                LogUtil.error("result.size() = " + result.size());
                for (LocalDefectRecord record : result) {
                    LogUtil.error("record.toString = " + record.toString());
                }
            }
        });
        recordDao.queryRecords(userId, type, direction, 0,
                new QueryCallback<List<LocalDefectRecord>>() {
                    @Override
                    public void handleValue(List<LocalDefectRecord> localDefectRecords) {
                        LogUtil.error("localDefectRecords = " + localDefectRecords.size());
                        if (localDefectRecords != null && !localDefectRecords.isEmpty())
                            firstDefectList.addAll(localDefectRecords);
                        recordDao.queryRecords(userId, type, direction,
                                1, new QueryCallback<List<LocalDefectRecord>>() {
                                    @Override
                                    public void handleValue(List<LocalDefectRecord> paramA) {
                                        if (paramA != null && !paramA.isEmpty()) {
                                            secondDefectList.addAll(paramA);
                                        }

                                        // Only first-query records with non-empty content are
                                        // kept. For example, with first results A (content crack)
                                        // and B (empty content) and no second results, the type's
                                        // list becomes just A.
                                        if (firstDefectList != null && !firstDefectList.isEmpty()) {
                                            for (LocalDefectRecord item : firstDefectList) {
                                                // 有缺陷的进unfinishedDefectList
                                                if (StringUtil.isNotEmpty(item.getContent())) {
                                                    unfinishedDefectList.add(item);
                                                    if (secondDefectList != null && !secondDefectList.isEmpty()) {
                                                        for (int i = 0; i < secondDefectList.size(); i++) {
                                                            LocalDefectRecord localDefectRecord = new LocalDefectRecord();
                                                            if (StringUtil.isNotEmpty(localDefectRecord.getContent())) {
                                                                if (localDefectRecord.getWorkOrderId() == item.getWorkOrderId()) {
                                                                    unfinishedDefectList.add(item);
                                                                    secondDefectList.remove(localDefectRecord);
                                                                    --i;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // Both branches add the merged list to the type's list;
                                        // the split only decides whether every second-query record
                                        // is appended first. With no first results and second
                                        // results C and D, the list becomes C then D.
                                        if (secondDefectList != null && !secondDefectList.isEmpty()) {
                                            unfinishedDefectList.addAll(secondDefectList);

                                            switch (type) {
                                                case 3:
                                                    type3Records.addAll(unfinishedDefectList);
                                                    break;
                                                case 4:
                                                    type4Records.addAll(unfinishedDefectList);
                                                    break;
                                                case 2:
                                                    type2Records.addAll(unfinishedDefectList);
                                                    break;
                                                case 1:
                                                    type1Records.addAll(unfinishedDefectList);
                                                    break;
                                            }
                                        }
                                        else {
                                            switch (type) {
                                                case 3:
                                                    type3Records.addAll(unfinishedDefectList);
                                                    break;
                                                case 4:
                                                    type4Records.addAll(unfinishedDefectList);
                                                    break;
                                                case 2:
                                                    type2Records.addAll(unfinishedDefectList);
                                                    break;
                                                case 1:
                                                    type1Records.addAll(unfinishedDefectList);
                                                    break;
                                            }
                                        }
                                        // Runs once per type whatever the results, so an empty
                                        // type still counts toward the four needed.
                                        notifyIfAllLoaded();
                                    }
                                }
                        );
                    }
                });
    }

    // 四种类型都加载完后统一通知界面
    private void notifyIfAllLoaded() {
        finishedCount++;
        // The view receives the presenter's own list objects, which the next loadAllDefects
        // clears. Resetting the count lets the next round reach four again.
        if (finishedCount == 4) {
            view.showDefectRecords(type2Records, type3Records, type4Records, type1Records);
            Log.e("获取数据", "执行size" + type2Records.size() + "  " + type3Records.size() + "  " + type4Records.size() + "  " + type1Records.size());
            finishedCount = 0;
        }
    }
}
