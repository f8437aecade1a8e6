/*
 * Keeps OffLineLocalInspactionData entries per group and user through a greenDAO RxDao that
 * reloadDao takes from the DatabaseHolder session. Each load runs a deferred RxJava 1 query on the
 * io scheduler and hands one list to the caller's ValueSubscriber on the Android main thread. The
 * queries filter by group and user, plus either a state, a work order id, or a set of work order
 * ids to exclude. countInspectionData runs synchronously. saveInspectionData reports back to its
 * subscriber, while the list writes use one transaction each and only log on success.
 */
package com.cybevex.db.greendao.repository;

import android.content.Context;

import com.cybevex.db.greendao.migration.DatabaseHolder;
import com.cybevex.db.greendao.model.OffLineLocalInspactionData;
import com.cybevex.db.greendao.model.OffLineLocalInspactionDataDao;
import com.cybevex.db.greendao.repository2.OffLineLocalInspactionDataStore;
import com.cybevex.db.greendao.subscriber.ValueSubscriber;
import com.cybevex.db.greendao.util.Logger;

import java.util.List;

import org.greenrobot.greendao.rx.RxDao;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OffLineLocalInspactionDataRepositoryImpl implements OffLineLocalInspactionDataStore {
    Context context;
    RxDao<OffLineLocalInspactionData, Long> dao = null;

    /**
     * Leaves context and dao null; nothing here assigns them.
     */
    public OffLineLocalInspactionDataRepositoryImpl() {

    }

    public OffLineLocalInspactionDataRepositoryImpl(Context context) {
        this.context = context;
        // dao must be set here, since every method below reads it.
        reloadDao();
    }

    public void reloadDao() {
        dao = DatabaseHolder.getDaoSession(context).getOffLineLocalInspactionDataDao().rx();
    }

    @Override
    public void loadInspectionDataByState(int state, Long userId, Long grouId, ValueSubscriber<List<OffLineLocalInspactionData>> valueSubscriber) {
        // The private query takes the group id before the user id, so the two ids appear in the
        // opposite order to this method's parameters.
        queryByStatusAndIds(state, grouId, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(valueSubscriber);
    }

    // Counts the entries of the group and user whose state is 1 or 2.
    @Override
    public long countInspectionData(Long userId, Long grouId) {
        // whereOr adds one parenthesised OR that is ANDed with the where conditions: GroupId AND
        // UserId AND (State = 1 OR State = 2). The count runs on the calling thread. For example,
        // entries with states 2, 3 and 1 give 2.
        return dao.getDao().queryBuilder().where(OffLineLocalInspactionDataDao.Properties.GroupId.eq(grouId), OffLineLocalInspactionDataDao.Properties.UserId.eq(userId))
                .whereOr(OffLineLocalInspactionDataDao.Properties.State.eq(1), OffLineLocalInspactionDataDao.Properties.State.eq(2)).count();
    }

    @Override
    public void loadInspectionDataByPrimitiveKeys(long workOrderId, Long userId, Long grouId, ValueSubscriber<List<OffLineLocalInspactionData>> valueSubscriber) {
        // The subscriber gets the entries matching the work order id, group and user, or an empty
        // list when none match.
        queryByKeyAndIds(workOrderId, grouId, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(valueSubscriber);
    }

    @Override
    public void saveInspectionData(OffLineLocalInspactionData data, ValueSubscriber<OffLineLocalInspactionData> bizSubscriber) {
        // update changes an existing row by its key and passes the entity to bizSubscriber on the
        // main thread.
        dao.update(data).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(bizSubscriber);
    }

    private Observable<List<OffLineLocalInspactionData>> queryByStatusAndIds(final int status, final Long grouId, final Long userId) {
        return Observable.create(new Observable.OnSubscribe<List<OffLineLocalInspactionData>>() {

            @Override
            public void call(Subscriber<? super List<OffLineLocalInspactionData>> subscriber) {
                // State, GroupId and UserId must all match.
                subscriber.onNext(dao.getDao().queryBuilder().where(
                        OffLineLocalInspactionDataDao.Properties.State.eq(status), OffLineLocalInspactionDataDao.Properties.GroupId.eq(grouId), OffLineLocalInspactionDataDao.Properties.UserId.eq(userId)).list());
                subscriber.onCompleted();
            }
        });
    }

    private Observable<List<OffLineLocalInspactionData>> queryByKeyAndIds(final long workOrderId, final Long grouId, final Long userId) {
        return Observable.create(new Observable.OnSubscribe<List<OffLineLocalInspactionData>>() {

            @Override
            public void call(Subscriber<? super List<OffLineLocalInspactionData>> subscriber) {
                // WorkOrderId, GroupId and UserId must all match.
                subscriber.onNext(dao.getDao().queryBuilder().where(
                        OffLineLocalInspactionDataDao.Properties.WorkOrderId.eq(workOrderId), OffLineLocalInspactionDataDao.Properties.GroupId.eq(grouId), OffLineLocalInspactionDataDao.Properties.UserId.eq(userId)).list());
                subscriber.onCompleted();
            }
        });
    }

    private Observable<List<OffLineLocalInspactionData>> queryByIds(final Long grouId, final Long userId) {
        return Observable.create(new Observable.OnSubscribe<List<OffLineLocalInspactionData>>() {

            @Override
            public void call(Subscriber<? super List<OffLineLocalInspactionData>> subscriber) {
                // Returns every entry of the group and user, with no state filter.
                subscriber.onNext(dao.getDao().queryBuilder().where(
                        OffLineLocalInspactionDataDao.Properties.GroupId.eq(grouId), OffLineLocalInspactionDataDao.Properties.UserId.eq(userId)).list());
                subscriber.onCompleted();
            }
        });
    }


    private Observable<List<OffLineLocalInspactionData>> queryExcludingIds(final Long grouId, final Long userId, final List<Long> keyIds) {
        return Observable.create(new Observable.OnSubscribe<List<OffLineLocalInspactionData>>() {

            @Override
            public void call(Subscriber<? super List<OffLineLocalInspactionData>> subscriber) {
                // notIn keeps entries whose WorkOrderId is outside keyIds, so the result is
                // everything else in the group and user.
                subscriber.onNext(dao.getDao().queryBuilder().where(
                        OffLineLocalInspactionDataDao.Properties.GroupId.eq(grouId),
                        OffLineLocalInspactionDataDao.Properties.UserId.eq(userId),
                        OffLineLocalInspactionDataDao.Properties.WorkOrderId.notIn(keyIds)).list());
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public void loadInspectionDataByKeys(Long userId, Long grouId, ValueSubscriber<List<OffLineLocalInspactionData>> valueSubscriber) {
        queryByIds(grouId, userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(valueSubscriber);
    }

    @Override
    public void loadInspectionDataByKeyIds(Long userId, Long grouId, List<Long> keyIds, ValueSubscriber<List<OffLineLocalInspactionData>> valueSubscriber) {
        // Returns the group and user's entries whose work order id is absent from keyIds.
        queryExcludingIds(grouId, userId, keyIds).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(valueSubscriber);
    }

    @Override
    public void saveInspectionDataList(List<OffLineLocalInspactionData> offLineLocalInspactionDataList) {
        // saveInTx inserts entries that have no key and updates the rest, all in one transaction;
        // success is only logged.
        dao.saveInTx(offLineLocalInspactionDataList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Iterable<OffLineLocalInspactionData>>() {
            @Override
            public void call(Iterable<OffLineLocalInspactionData> offLineLocalPlanData) {
                Logger.logDebug("offLineLocalInspactionDataDao.saveInTx(offLineLocalInspactionData).success");
            }
        });
    }

    @Override
    public void deleteInspectionDataList(List<OffLineLocalInspactionData> offLineLocalInspactionDataList) {
        // deleteInTx removes every listed entry in one transaction; callers get no result.
        dao.deleteInTx(offLineLocalInspactionDataList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void ignored) {
                Logger.logDebug("offLineLocalPlanDataDao.delete.success");
            }
        });
    }
}
