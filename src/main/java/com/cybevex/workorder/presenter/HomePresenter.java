/*
 * Drives the home screen: it fills the menu grids, fetches completed events from the server,
 * counts offline plans, inspections and defects for the signed-in user and group, and assembles
 * the current task from three local queries. init must run before loadLocalStatistics or
 * loadCurrentTask, because it creates the three data facades they read. loadCurrentTask starts
 * three asynchronous loads that share one CurrentTaskModel. Each callback funnels into
 * sendTaskWhenReady, which shows the task only after the third reply of the newest round.
 */
package com.cybevex.workorder.presenter;

import android.content.Context;
import android.util.Log;

import com.cybevex.db.greendao.subscriber.ValueSubscriber;
import com.cybevex.db.greendao.facade.OffLineLocalDefectDataFacade;
import com.cybevex.db.greendao.facade.OffLineLocalInspactionDataFacade;
import com.cybevex.db.greendao.facade.OffLineLocalPlanDataFacade;
import com.cybevex.db.greendao.model.OffLineLocalDefectData;
import com.cybevex.db.greendao.model.OffLineLocalInspactionData;
import com.cybevex.db.greendao.model.OffLineLocalPlanData;
import com.cybevex.net.http.ApiPaths;
import com.cybevex.net.http.HttpClient;
import com.cybevex.net.model.UserInfo;
import com.cybevex.net.request.Request;
import com.cybevex.net.subscriber.ResponseSubscriber;
import com.cybevex.net.subscriber.ResultCallback;
import com.cybevex.net.util.JsonUtil;
import com.cybevex.net.util.LogUtil;
import com.cybevex.net.util.PrefsUtil;
import com.cybevex.p.model.AppEventModel;
import com.cybevex.p.model.CurrentTaskModel;
import com.cybevex.p.model.MenuItem;
import com.cybevex.p.model.Menus;
import com.cybevex.p.ui.view.MenuView;
import com.cybevex.app.util.OffLineDataConverter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePresenter extends BasePresenter<MenuView> {
    /**
     * Local stores for plans, inspections and defects; they stay null until init runs.
     */
    private OffLineLocalPlanDataFacade planDao;
    private OffLineLocalInspactionDataFacade inspectionDao;
    private OffLineLocalDefectDataFacade defectDao;

    public HomePresenter(Context context, MenuView view) {
        super(context, view);
    }

    /**
     * Replies received in the current round; it is reset to 0 when a round starts and again after
     * the task is shown.
     */
    private int responseCount;
    // The task of the latest loadCurrentTask round; callbacks for any other task are ignored.
    private CurrentTaskModel currentTask;
    // Shows the task once all three local queries have reported back.
    private void sendTaskWhenReady(CurrentTaskModel task) {
        // Identity check: a reply from an older round, whose task object a later loadCurrentTask
        // has replaced, is dropped without touching the counter.
        if (task != currentTask) return;
        responseCount ++;
        // 3 is the number of queries loadCurrentTask issues; each one calls this once, in any
        // order.
        if (responseCount == 3) {
            // The lists are set only when a query returns rows, so all three being null means
            // nothing is running. For example, 2 plans with no defects or inspections leaves plans
            // non-null and endTrack false.
            task.setEndTrack(task.plans == null && task.inspections == null && task.defects == null);
            view.showCurrentTask(task);
            responseCount = 0;
        }
    }

    @Override
    public void init() {
        inspectionDao = new OffLineLocalInspactionDataFacade(context);
        defectDao = new OffLineLocalDefectDataFacade(context);
        planDao = new OffLineLocalPlanDataFacade(context);

        showMenuItems();
        showMenus();
    }

    /**
     * Requests up to max completed events (status 3, range 0 to max) for the stored group and
     * user. A null or empty list leaves the view untouched, and errors are only logged.
     */
    public void loadCompleteEvents(int max) {
        Map<String, Object> param = new HashMap<>();
        param.put("groupId", PrefsUtil.getLong(context, "group_id"));
        param.put("userId", UserInfo.getInstance(context).getUserId());
        param.put("start", 0);
        param.put("end", max);
        param.put("status", 3);

        String params = Request.instance(context).build(param);
        final String url = String.format(ApiPaths.eventsUrl, params);
        LogUtil.debug("getCompleteEvents url = " + url);

        HttpClient.with(context)
                .get(url, new ResponseSubscriber<>(context, new ResultCallback<AppEventModel>() {
                    @Override
                    public void onSuccess(AppEventModel events) {
                        LogUtil.debug("getCompleteEvents onResponseSuccess :" + JsonUtil.toJson(events));
                        if (events.list != null) {
                            if (events.list.isEmpty()) return;
                            view.showEvents(events.list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.error("getCompleteEvents : " + e.getMessage());
                    }
                }));
    }

    public void loadEvents(int max) {
        loadCompleteEvents(max);
    }

    /**
     * Releases the inherited subscription if there is one and clears it, so a repeated call does
     * nothing.
     */
    @Override
    public void onDestroy() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    public void showMenuItems() {
        view.showMenuItems(MenuItem.getInstance().getDatas());
    }

    public void showMenus() {
        view.showMenus(Menus.getInstance().getDatas());
    }

    /**
     * Counts each kind of offline record synchronously and writes the counts as badge numbers into
     * the first three entries of the shared menu list, in the order plan, inspection, defect, so
     * the list must hold at least three items. The long counts are narrowed to int. The view is
     * not sent the list again here; it only gets hideLoading.
     */
    public void loadLocalStatistics() {
        final long userId = UserInfo.getInstance(context).getUserId();
        final long groupId = PrefsUtil.getLong(context, "group_id");
        Log.e("信息",userId+"   "+groupId);

        long planCount2=planDao.count(userId,groupId);
        long inspectionCount2=inspectionDao.count(userId,groupId);
        long defectCount2=defectDao.count(userId,groupId);
        LogUtil.error("getLocalStatistics.planCount=" + planCount2 + ", inspectionCount=" + inspectionCount2 + ", defectCount=" + defectCount2);

        List<MenuItem> menuItems = MenuItem.getInstance().getDatas();
        menuItems.get(0).setNews((int) planCount2);
        menuItems.get(1).setNews((int) inspectionCount2);
        menuItems.get(2).setNews((int) defectCount2);

        Log.e("信息",userId+"   "+groupId+"  "+planCount2+"  "+inspectionCount2+"  "+defectCount2);

        view.hideLoading();
    }

    public void loadMenus() {
        loadLocalStatistics();
    }

    /**
     * Starts a new round: resetting the counter and replacing currentTask first makes replies from
     * any earlier round fail the identity check in sendTaskWhenReady. Each of the three loads
     * passes 2 as its first argument and fills the shared task only when it returns rows.
     */
    public void loadCurrentTask() {
        final long userId = UserInfo.getInstance(context).getUserId();
        final long groupId = PrefsUtil.getLong(context, "group_id");
        responseCount = 0;
        final CurrentTaskModel task = new CurrentTaskModel();
        currentTask = task;
        Log.e("你好","执行获取");
        planDao.loadData(2,userId, groupId, new ValueSubscriber<List<OffLineLocalPlanData>>() {
            @Override
            public void handleValue(List<OffLineLocalPlanData> e) {
                Log.e("你好","执行获取计划"+e.size());
                // The plan and defect replies set their track flags even when empty; the
                // inspection reply sets no flag.
                task.setTrackOfPlan(true);
                if (e.size() > 0)
                    task.setPlans(OffLineDataConverter.getInstance().toRunningPlanItems(e));
                sendTaskWhenReady(task);
            }
        });
        defectDao.loadData(2,userId, groupId, new ValueSubscriber<List<OffLineLocalDefectData>>() {
            @Override
            public void handleValue(List<OffLineLocalDefectData> e) {
                Log.e("你好","执行获取缺陷"+e.size());
                task.setTrackOfDefect(true);
                if (e.size() > 0) {
                    task.setDefects(OffLineDataConverter.getInstance().toRunningDefectItems(e));
                    Log.e("你adadad","我来了"+OffLineDataConverter.getInstance().toRunningDefectItems(e).size()+"sfsf  "+task.getDefects().size());
                }
                sendTaskWhenReady(task);
            }
        });
        inspectionDao.loadData(2, userId, groupId, new ValueSubscriber<List<OffLineLocalInspactionData>>() {
            @Override
            public void handleValue(List<OffLineLocalInspactionData> e) {
                Log.e("你好","执行获取巡检"+e.size());
                if (e.size() > 0)
                    task.setInspections(OffLineDataConverter.getInstance().toRunningInspectionItems(e));
                sendTaskWhenReady(task);
            }
        });
    }
}
