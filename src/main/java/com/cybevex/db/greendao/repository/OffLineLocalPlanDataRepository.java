/*
 * Keeps the offline plan tasks of each account and branch in a local greenDAO table. Private query
 * builders return cold RxJava 1 Observables that run the synchronous DAO query when subscribed,
 * and the public load methods pair them with the io and main-thread schedulers. Lookups filter by
 * account and branch plus one of: a state, a work order id, or a set of work order ids to leave
 * out. countPlanData runs directly on the caller's thread. Writes go through the Rx DAO's update,
 * saveInTx and deleteInTx.
 */
package com.cybevex.db.greendao.repository;

import android.content.Context;

import com.cybevex.db.greendao.migration.DatabaseHolder;
import com.cybevex.db.greendao.model.OffLineLocalPlanData;
import com.cybevex.db.greendao.model.OffLineLocalPlanDataDao;
import com.cybevex.db.greendao.subscriber.ValueSubscriber;
import com.cybevex.db.greendao.repository2.OffLineLocalPlanDataStore;
import com.cybevex.db.greendao.util.Logger;

import java.util.List;

import org.greenrobot.greendao.rx.RxDao;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Repository for offline plan data. Loaders run the query on the io scheduler and deliver the list
 * to the callback on the main thread. Writes give no result to the caller; they log success, and
 * savePlanData also logs failure.
 */
public class OffLineLocalPlanDataRepository implements OffLineLocalPlanDataStore{

    /**
     * Filled by initDao, which the Context constructor calls; every query and write reads it.
     */
    RxDao<OffLineLocalPlanData, Long> dao = null;
    Context context;

    public OffLineLocalPlanDataRepository() {
    }

    public OffLineLocalPlanDataRepository(Context context) {
        this.context = context;
        initDao();
    }

    /**
     * 查询指定类型的计划任务
     * @param workOrderType 任务类型
     */
    private Observable<List<OffLineLocalPlanData>> queryByStatus(final int workOrderType, final Long accountId, final Long branchId) {
      return Observable.create(e -> {
          // The workOrderType argument is compared with the State column, together with account
          // and branch.
          List<OffLineLocalPlanData> list = dao.getDao().queryBuilder().where(OffLineLocalPlanDataDao.Properties.State.eq(workOrderType),
                  OffLineLocalPlanDataDao.Properties.AccountId.eq(accountId),
                  OffLineLocalPlanDataDao.Properties.BranchId.eq(branchId)
          ).list();
          e.onNext(list);
          e.onCompleted();
      });
    }
    /**
     * 根据计划任务PK查询计划任务
     */
    private Observable<List<OffLineLocalPlanData>> queryByIdentity(final long workOrderId, final Long accountId, final Long branchId) {
        return Observable.create(e -> {
            List<OffLineLocalPlanData> list = dao.getDao().queryBuilder().where(OffLineLocalPlanDataDao.Properties.WorkOrderId.eq(workOrderId),
                    OffLineLocalPlanDataDao.Properties.AccountId.eq(accountId),
                    OffLineLocalPlanDataDao.Properties.BranchId.eq(branchId)).list();
            e.onNext(list);
            e.onCompleted();
        });
    }

    /**
     * <h3>排除某些计划任务查询</h3>
     * @param list 需要排除的计划任务
     */
    private Observable<List<OffLineLocalPlanData>> queryExcluding(final Long accountId, final Long branchId, final List<Long> list){
        return Observable.create(e -> {
            // Returns the account's tasks in the branch whose work order id is not in the given
            // list. Example: ids [3, 7] keep tasks 1, 2 and 5 but drop 3 and 7.
            List<OffLineLocalPlanData> ret = dao.getDao().queryBuilder().where(OffLineLocalPlanDataDao.Properties.AccountId.eq(accountId),
                    OffLineLocalPlanDataDao.Properties.BranchId.eq(branchId),
                    OffLineLocalPlanDataDao.Properties.WorkOrderId.notIn(list)).list();
            e.onNext(ret);
            e.onCompleted();
        });
    }

    /**
     * 根据用户ID、项目ID查询本地计划任务
     */
    private Observable<List<OffLineLocalPlanData>> queryByPair(final Long accountId, final Long branchId) {
        return Observable.create(e -> {
            // All tasks of the account in the branch, whatever their state; emitted once, possibly
            // empty.
            List<OffLineLocalPlanData> list = dao.getDao().queryBuilder().where(OffLineLocalPlanDataDao.Properties.AccountId.eq(accountId),
                    OffLineLocalPlanDataDao.Properties.BranchId.eq(branchId)).list();
            e.onNext(list);
            e.onCompleted();
        });
    }
    /**
     * 统计状态为1或2的计划任务数
     */
    @Override
    public long countPlanData(final Long accountId, final Long branchId) {
        // Runs synchronously on the caller's thread. whereOr adds one condition joined by AND to
        // the others, so the count is account AND branch AND (State 1 OR State 2). Example: states
        // 1, 2, 2 and 3 count as 3.
        return dao.getDao().queryBuilder().where(OffLineLocalPlanDataDao.Properties.AccountId.eq(accountId),
                OffLineLocalPlanDataDao.Properties.BranchId.eq(branchId)).whereOr(OffLineLocalPlanDataDao.Properties.State.eq(1),OffLineLocalPlanDataDao.Properties.State.eq(2)).count();
    }

    public void initDao() {
        dao = DatabaseHolder.getDaoSession(context).getOffLineLocalPlanDataDao().rx();
    }

    @Override
    public void loadPlanDataByState(int workOrderType, Long accountId, Long branchId, ValueSubscriber<List<OffLineLocalPlanData>> callback) {
        queryByStatus(workOrderType, accountId, branchId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    @Override
    public void loadPlanDataByPrimitiveKeys(long workOrderId, Long accountId, Long branchId, ValueSubscriber<List<OffLineLocalPlanData>> callback) {
          queryByIdentity(workOrderId, accountId, branchId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    @Override
    public void savePlanData(OffLineLocalPlanData data) {
        // update rewrites the row that has the entity's key rather than inserting one. Its outcome
        // is only logged, so the caller is not told whether it worked.
        dao.update(data).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> {
                    Logger.logDebug("update.success");
                }, t -> {
                    Logger.logDebug("update.failure: " + t);
                });
    }

    @Override
    public void loadPlanDataByKeys(Long accountId, Long branchId, ValueSubscriber<List<OffLineLocalPlanData>> callback) {
        queryByPair(accountId, branchId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    @Override
    public void loadPlanDataByKeyIds(Long accountId, Long branchId, List<Long> list, ValueSubscriber<List<OffLineLocalPlanData>> callback) {
        queryExcluding(accountId, branchId, list).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    @Override
    public void savePlanDataList(List<OffLineLocalPlanData> list) {
        // saveInTx updates entities that have a key and inserts the others, all in one
        // transaction. The call returns before the write finishes.
        dao.saveInTx(list).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(l -> {
                    Logger.logDebug("OffLineLocalDefectDataDao.saveInTx(OffLineLocalDefectData).success");
                });
    }

    @Override
    public void deletePlanDataList(List<OffLineLocalPlanData> list) {
        // Deletes the given rows in one transaction and returns at once; the caller learns nothing
        // of the result.
        dao.deleteInTx(list).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> {
                    Logger.logDebug("offLineLocalPlanDataDao.delete.success");
                });
    }
}
