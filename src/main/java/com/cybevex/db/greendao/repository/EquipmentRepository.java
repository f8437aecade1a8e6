/*
 * Stores and serves the equipment records of a branch. Single-item and paged lookups are RxJava 2
 * Observables that query the synchronous DAO when subscribed, on the io scheduler, and report to a
 * ValueObserver on the main thread. replaceEquipments uses RxJava 1 to read the branch's existing
 * rows, delete them, insert the new list and emit true. The constructor fills the dao field, which
 * every method reads.
 */
package com.cybevex.db.greendao.repository;

import android.content.Context;

import com.cybevex.db.greendao.migration.DatabaseHolder;
import com.cybevex.db.greendao.model.Equipment;
import com.cybevex.db.greendao.model.EquipmentDao;
import com.cybevex.db.greendao.subscriber.RxTransformers;
import com.cybevex.db.greendao.subscriber.ValueObserver;
import com.cybevex.db.greendao.repository2.EquipmentStore;
import com.cybevex.db.greendao.util.Logger;

import io.reactivex.Observable;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.rx.RxDao;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EquipmentRepository implements EquipmentStore {
    /**
     * Rx wrapper over the generated equipment DAO; getDao() gives the plain DAO used inside the
     * query lambdas.
     */
    RxDao<Equipment, Long> dao = null;
    Context context;

    public EquipmentRepository(Context context) {
        this.context = context;
        this.initDao();
    }

    /**
     * 查询第一条设备信息
     */
    private Observable<Equipment> queryFirst(final long branchId,final long equipmentId) {
        return Observable.create(e -> {
            List<Equipment> equipmentList = dao.getDao().queryBuilder().where(EquipmentDao.Properties.BranchId.eq(branchId)
                    ,EquipmentDao.Properties.EquipmentId.eq(equipmentId)).list();
            // Only the first match is passed on. With no match, the observer sees onComplete
            // without a value.
            if (equipmentList.size() > 0) e.onNext(equipmentList.get(0));
            e.onComplete();
        });
    }
    /**
     * 按组织和设施分页获取设备列表
     */
    private Observable<List<Equipment>> queryPage(final long branchId, final long locationId, final int startIndex,
                                                     final int pageSize) {
        return Observable.create(e -> {
            QueryBuilder<Equipment> q;
            // Filters on branch and location together, then skips startIndex rows and returns at
            // most pageSize. Example: startIndex 20 and pageSize 10 give matching rows 21 to 30,
            // and fewer or none near the end.
            q =dao.getDao().queryBuilder().where(EquipmentDao.Properties.BranchId.eq(branchId),
                    EquipmentDao.Properties.LocationId.eq(locationId))
                    .limit(pageSize).offset(startIndex);
            List<Equipment> list = q.list();
            e.onNext(list);
            e.onComplete();
        });
    }
    /**
     * 查询组织下所有设备
     */
    private rx.Observable<List<Equipment>> queryAll(final long branchId) {
        return rx.Observable.create(e -> {
            // Emitted once, even when empty; its size chooses between delete-then-insert and
            // insert only.
            List<Equipment> list = dao.getDao().queryBuilder().where(EquipmentDao.Properties.BranchId.eq(branchId)).list();
            e.onNext(list);
            e.onCompleted();
        });
    }

    /**
     * 先删除组织下现有的设备，再插入传入的设备列表
     */
    @Override
    public rx.Observable<Boolean> replaceEquipments(final List<Equipment> equipmentList, final long branchId){
        // The lambda runs once with the branch's existing equipment. True is emitted only after
        // the delete and insert have finished; their errors are passed on to the subscriber.
        rx.Observable<Boolean> result = this.queryAll(branchId).flatMap(list -> {
            Logger.logDebug("equipmentDao.deleteAll().count = " + list.size());
            if(list.size() > 0) {
                // The insert is chained inside the delete's flatMap, so it starts only after the
                // delete transaction succeeds. The two writes are separate transactions.
                return dao.deleteInTx(list).subscribeOn(Schedulers.io())
                        .flatMap(v -> {
                            Logger.logDebug("equipmentDao.deleteAll().success");
                            return dao.insertInTx(equipmentList).subscribeOn(Schedulers.io())
                                    .doOnNext(l -> {
                                        Logger.logDebug("equipmentDao.insertInTx(equipmentList).success.2");
                                    });
                        });
            }else{
                // With no rows for the branch only the insert runs. Both branches feed the outer
                // map, which turns the inserted list into true.
                return dao.insertInTx(equipmentList).subscribeOn(Schedulers.io())
                        .doOnNext(l -> {
                            Logger.logDebug("equipmentDao.insertInTx(equipmentList).success");
                        });
            }
        }).map(l -> true);
        result = result.compose(RxTransformers.schedulerTransformer()).compose(RxTransformers.resultTransformer());
        return result;
    }

    public void initDao() {
        dao = DatabaseHolder.getDaoSession(context).getEquipmentDao().rx();
    }
    @Override
    public void loadEquipmentPage(long branchId, long locationId, int startIndex, int pageSize,ValueObserver<List<Equipment>> callback) {
        // Each call subscribes anew, so every page is a fresh query. The callback receives the
        // list on the main thread.
        queryPage(branchId,locationId,startIndex,pageSize).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void loadEquipment(long branchId, long equipmentId, ValueObserver<Equipment> callback) {
        queryFirst(branchId,equipmentId).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

}
