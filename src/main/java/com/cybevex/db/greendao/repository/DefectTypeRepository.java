/*
 * Reads and replaces the safety-issue definitions stored for each branch in a greenDAO table.
 * Single lookups by defect id, and list lookups matched to an equipment's or facility's category
 * levels, are RxJava 2 Observables. They run the synchronous DAO query inside create on the io
 * scheduler and deliver to a ValueObserver on the main thread. Replacement uses RxJava 1: it reads
 * the branch's current rows, deletes them, inserts the new list and emits true. Every method reads
 * the dao field, so the constructor must fill it first.
 */
package com.cybevex.db.greendao.repository;

import android.content.Context;

import com.cybevex.db.greendao.migration.DatabaseHolder;
import com.cybevex.db.greendao.migration.EntityTypes;
import com.cybevex.db.greendao.model.DefectType;
import com.cybevex.db.greendao.model.DefectTypeDao;
import com.cybevex.db.greendao.model.Equipment;
import com.cybevex.db.greendao.model.Facility;
import com.cybevex.db.greendao.subscriber.RxTransformers;
import com.cybevex.db.greendao.subscriber.ValueObserver;
import com.cybevex.db.greendao.repository2.DefectTypeStore;
import com.cybevex.db.greendao.util.Logger;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.rx.RxDao;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DefectTypeRepository implements DefectTypeStore {

    /**
     * Reactive wrapper over the generated DAO. The query lambdas call getDao() for plain
     * synchronous queries, and the writes use its Rx operations. It stays null until initDao runs
     * in the constructor.
     */
    RxDao<DefectType, Long> dao = null;
    /**
     * Used only by initDao to reach the shared DAO session.
     */
    Context context;

    public DefectTypeRepository(Context context) {
        this.context = context;
        // Must run before any query, since every method dereferences dao.
        this.initDao();
    }

    /**
     * 查询组织下安全问题
     */
    private Observable<DefectType> queryFirst(final long branchId,final long defectId) {
        // The query runs only when subscribed, on the thread chosen by subscribeOn. With several
        // matches only the first row is emitted. With none, the observer gets onComplete and no
        // value.
        return Observable.create(e -> {
            List<DefectType> list = dao.getDao().queryBuilder().where(DefectTypeDao.Properties.BranchId.eq(branchId),
                    DefectTypeDao.Properties.DefectId.eq(defectId)).list();
            if (list != null && !list.isEmpty()) e.onNext(list.get(0));
            e.onComplete();
        });
    }

    /**
     * 根据设备查询安全问题
     */
    private Observable<List<DefectType>> queryByEquipment(final long branchId,final Equipment equipment) {
        return Observable.create(e -> {
            // Matches branchId AND the equipment entity type AND a CategoryId equal to any of the
            // equipment's category levels that are set.
            List<DefectType> list = dao.getDao().queryBuilder().where(DefectTypeDao.Properties.BranchId.eq(branchId),
                    DefectTypeDao.Properties.EntityType.eq(EntityTypes.EQUIPMENT)).where(
                    DefectTypeDao.Properties.CategoryId.in(categoryIds(equipment.getLevel1CategoryId(),
                    equipment.getLevel2CategoryId(), equipment.getLevel3CategoryId()))).list();
            e.onNext(list);
            e.onComplete();
        });
    }

    /**
     * 根据设施查询安全问题
     */
    private Observable<List<DefectType>> queryByFacility(final long branchId,final Facility facility) {
        return Observable.create(e -> {
            // Same filter as queryByEquipment but with the facility entity type, so a category id
            // used by both kinds returns only facility rows here.
            List<DefectType> list = dao.getDao().queryBuilder().where(DefectTypeDao.Properties.BranchId.eq(branchId),
                    DefectTypeDao.Properties.EntityType.eq(EntityTypes.FACILITY)).where(
                    DefectTypeDao.Properties.CategoryId.in(categoryIds(facility.getLevel1CategoryId(),
                    facility.getLevel2CategoryId(), facility.getLevel3CategoryId()))).list();
            e.onNext(list);
            e.onComplete();
        });
    }

    /**
     * The category levels that are set; an equipment or facility from the offline files has only
     * its first level.
     */
    private static List<Long> categoryIds(Long... levels) {
        // Example: levels (12, null, null) give [12], (12, 34, 56) give all three, and all null
        // give an empty list.
        List<Long> ids = new ArrayList<>();
        for (Long level : levels) {
            if (level != null) {
                ids.add(level);
            }
        }
        return ids;
    }

    /**
     * 查询组织下所有安全问题
     */
    private rx.Observable<List<DefectType>> queryAll(final long branchId) {
        return rx.Observable.create(e -> {
          // Emits the branch's full list once, even when it is empty. replaceDefectTypes uses its
          // size to choose between delete-then-insert and insert only.
          List<DefectType> list =  dao.getDao().queryBuilder().where(DefectTypeDao.Properties.BranchId.eq(branchId)).list();
          e.onNext(list);
          e.onCompleted();
        });
    }

    /**
     * 先删除组织下现有的安全问题，再插入传入的列表
     */
    @Override
    public rx.Observable<Boolean> replaceDefectTypes(final List<DefectType> defectTypeList, final long branchId){
        // flatMap over a single-emission Observable runs the lambda once with the branch's current
        // list.
        rx.Observable<Boolean> result = this.queryAll(branchId).flatMap(list -> {
            Logger.logDebug("defectTypeDao.deleteAll().count = " + list.size());
            // The delete is skipped when the branch has no existing rows, and the insert starts
            // directly.
            // True is emitted only after the writes finish, and a write error reaches the
            // subscriber.
            if(list.size() > 0) {
                return dao.deleteInTx(list).subscribeOn(Schedulers.io())
                        .flatMap(v -> {
                            Logger.logDebug("defectTypeDao.deleteAll().success");
                          // The insert is started only after the delete succeeds, so new
                          // rows never coexist with the old ones. Delete and insert are two
                          // separate transactions.
                          return dao.insertInTx(defectTypeList).subscribeOn(Schedulers.io())
                                  .doOnNext(l -> {
                                      Logger.logDebug("defectTypeDao.insertInTx(defectTypeList).success.2");
                                  });
                        })
                        .map(l -> true);
            }else{
                return dao.insertInTx(defectTypeList).subscribeOn(Schedulers.io())
                        .doOnNext(l -> {
                            Logger.logDebug("defectTypeDao.insertInTx(defectTypeList).success");
                        })
                        .map(l -> true);
            }
        });
        // Applied after the delete and insert chain is built, so both transformers act on the
        // single true value or on an error from any step.
        result = result.compose(RxTransformers.schedulerTransformer()).compose(RxTransformers.resultTransformer());
        return result;
    }

    public void initDao() {
        // Takes the DAO from the session that DatabaseHolder keeps for this context and wraps it
        // for Rx use.
        dao = DatabaseHolder.getDaoSession(context).getDefectTypeDao().rx();
    }

    @Override
    public void loadDefectType(long branchId, long defectId,ValueObserver<DefectType> callback){
        // Nothing runs until this subscribe call. The lookup then runs on the RxJava 2 io
        // scheduler, and the callback is invoked on the main thread.
        queryFirst(branchId,defectId).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void loadDefectTypesByEquipment(long branchId, Equipment equipment, ValueObserver<List<DefectType>> callback) {
        // If equipment is null, the getter calls inside create throw on the io thread, and RxJava
        // 2 routes that exception to the callback as an error.
        queryByEquipment(branchId, equipment).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void loadDefectTypesByFacility(long branchId, Facility facility, ValueObserver<List<DefectType>> callback) {
        // Same threading as the equipment lookup. The callback receives the list even when it is
        // empty.
        queryByFacility(branchId, facility).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
