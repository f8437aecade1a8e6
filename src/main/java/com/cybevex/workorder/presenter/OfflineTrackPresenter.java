/*
 * Checks three offline tables (plan, inspection and defect records) for pending data that belongs
 * to the current user and group. It saves a per-table empty flag in preferences and tells the view
 * once all three queries have answered. Each call to checkOfflineData starts a new run:
 * pendingChecks counts completed queries, and checkRun tags them, so answers from an earlier run
 * are not counted. init must run first to create the three facades.
 */
package com.cybevex.workorder.presenter;

import android.content.Context;

import com.cybevex.db.greendao.subscriber.ValueSubscriber;
import com.cybevex.db.greendao.facade.OffLineLocalDefectDataFacade;
import com.cybevex.db.greendao.facade.OffLineLocalInspactionDataFacade;
import com.cybevex.db.greendao.facade.OffLineLocalPlanDataFacade;
import com.cybevex.db.greendao.model.OffLineLocalDefectData;
import com.cybevex.db.greendao.model.OffLineLocalInspactionData;
import com.cybevex.db.greendao.model.OffLineLocalPlanData;
import com.cybevex.net.model.UserInfo;
import com.cybevex.net.util.PrefsUtil;
import com.cybevex.p.ui.view.SimpleView;

import java.util.List;

/**
 * 离线数据跟踪
 */

public class OfflineTrackPresenter extends BasePresenter<SimpleView> {

    private OffLineLocalInspactionDataFacade inspectionDao;
    private OffLineLocalDefectDataFacade defectDao;
    private OffLineLocalPlanDataFacade planDao;

    /**
     * These initializers run while the object is built, right after the superclass constructor
     * returns, so they use the context as that constructor left it and are never read again.
     */
    private long userId = UserInfo.getInstance(context).getUserId();
    private long groupId = PrefsUtil.getLong(context, "group_id");

    // 每检查完一种数据该值加1，等于3时即三种数据均已检查完成，随后归零
    private int pendingChecks;
    // 当前检查轮次，旧轮次的结果不再计数
    private int checkRun;
    /**
     * Each flag is true when its last query returned an empty list.
     */
    boolean planEmpty;
    boolean inspectionEmpty;
    boolean defectEmpty;

    public OfflineTrackPresenter(Context context, SimpleView view) {
        super(context, view);
    }

    @Override
    public void init() {

        inspectionDao = new OffLineLocalInspactionDataFacade(context);
        defectDao = new OffLineLocalDefectDataFacade(context);
        planDao = new OffLineLocalPlanDataFacade(context);
    }

    @Override
    public void onDestroy() {

        // The base subscription is released and set to null, so a second onDestroy call does
        // nothing.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    /**
     * 检查离线数据
     */
    public void checkOfflineData() {

        pendingChecks = 0;
        // run is captured per call. For example, if checkOfflineData is called twice before the
        // first run answers, run 1's callbacks see checkRun equal to 2 and skip counting, so only
        // run 2's three answers can reach the total.
        final int run = ++checkRun;
        planDao.queryPendingData(2, userId, groupId,
                new ValueSubscriber<List<OffLineLocalPlanData>>() {
                    @Override
                    public void handleValue(List<OffLineLocalPlanData> response) {
                        if (response.size() > 0) {
                            planEmpty = false;
                        } else {
                            planEmpty = true;
                        }
                        // The preference is written before the run check, so an answer from an
                        // earlier run still updates it.
                        PrefsUtil.putBoolean(context, "workorder_plan_end_track", planEmpty);
                        if (run == checkRun) onCheckFinished();
                    }
                });

        inspectionDao.queryPendingData(2, userId, groupId,
                new ValueSubscriber<List<OffLineLocalInspactionData>>() {
                    @Override
                    public void handleValue(List<OffLineLocalInspactionData> response) {
                        if (response.size() > 0) {
                            inspectionEmpty = false;
                        } else {
                            inspectionEmpty = true;
                        }
                        // The same pattern applies to inspection records: the flag is saved even
                        // for a stale run, and only the current run counts.
                        PrefsUtil.putBoolean(context, "workorder_inspection_end_track", inspectionEmpty);
                        if (run == checkRun) onCheckFinished();
                    }
                });

        defectDao.queryPendingData(2, userId, groupId,
                new ValueSubscriber<List<OffLineLocalDefectData>>() {
                    @Override
                    public void handleValue(List<OffLineLocalDefectData> response) {
                        if (response.size() > 0) {
                            defectEmpty = false;
                        } else {
                            defectEmpty = true;
                        }
                        // The same pattern applies to defect records; this is the last of the
                        // three queries started by one call.
                        PrefsUtil.putBoolean(context, "workorder_defect_end_track", defectEmpty);
                        if (run == checkRun) onCheckFinished();
                    }
                });
    }

    private void onCheckFinished() {

        // If a query never delivers a value, the count stays short. The next checkOfflineData call
        // resets it, and results from an earlier call are not counted.
        pendingChecks = pendingChecks + 1;
        // Three is one per query, so the view is notified from whichever answer arrives third, in
        // any order, and the reset lets the next run start from zero.
        if (pendingChecks == 3) {
            view.onOfflineDataChecked();
            pendingChecks = 0;
        }
    }
}
