/*
 * Keeps OffLineLocalDefectData entries per group and user through a greenDAO RxDao that reloadDao
 * takes from the DatabaseHolder session. Each load runs a deferred RxJava 1 query on the io
 * scheduler and hands one list to the caller's ValueSubscriber on the Android main thread. The
 * queries filter by group and user, plus either a state, a record id, or a set of record ids to
 * exclude. countDefectData runs synchronously. The write methods update one entry, or save or
 * delete a list in a single transaction, and only log on success.
 */
package com.cybevex.db.greendao.repository;

import android.content.Context;
import android.util.Log;

import com.cybevex.db.greendao.migration.DatabaseHolder;
import com.cybevex.db.greendao.model.OffLineLocalDefectData;
import com.cybevex.db.greendao.model.OffLineLocalDefectDataDao;
import com.cybevex.db.greendao.repository2.OffLineLocalDefectDataStore;
import com.cybevex.db.greendao.subscriber.ValueSubscriber;
import com.cybevex.db.greendao.util.Logger;

import java.util.List;

import org.greenrobot.greendao.rx.RxDao;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OffLineLocalDefectDataRepositoryImpl implements OffLineLocalDefectDataStore {
    Context context;
    RxDao<OffLineLocalDefectData, Long> dao = null;

    /**
     * Leaves context and dao null; nothing here assigns them.
     */
    public OffLineLocalDefectDataRepositoryImpl() {

    }

    public OffLineLocalDefectDataRepositoryImpl(Context context) {
        this.context = context;
        // dao must be set here, since every method below reads it.
        reloadDao();
    }

    public void reloadDao() {
        dao = DatabaseHolder.getDaoSession(context).getOffLineLocalDefectDataDao().rx();
    }

    @Override
    public void loadDefectDataByState(int state, Long userId, Long grouId, ValueSubscriber<List<OffLineLocalDefectData>> valueSubscriber) {
        // The private query takes the group id before the user id, so the two ids appear in the
        // opposite order to this method's parameters.
        queryByStatusAndIds(state, grouId, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(valueSubscriber);
    }

    // Counts the entries of the group and user whose state is 1 or 2.
    @Override
    public long countDefectData(Long userId, Long grouId) {
        // whereOr adds one parenthesised OR that is ANDed with the where conditions: GroupId AND
        // UserId AND (State = 1 OR State = 2). The count runs on the calling thread. For example,
        // entries with states 1, 2, 2 and 3 give 3.
        return dao.getDao().queryBuilder().where(OffLineLocalDefectDataDao.Properties.GroupId.eq(grouId), OffLineLocalDefectDataDao.Properties.UserId.eq(userId))
                .whereOr(OffLineLocalDefectDataDao.Properties.State.eq(1), OffLineLocalDefectDataDao.Properties.State.eq(2)).count();
    }

    @Override
    public void loadDefectDataByPrimitiveKeys(long recordId, Long userId, Long grouId, ValueSubscriber<List<OffLineLocalDefectData>> valueSubscriber) {
        // The subscriber gets the entries matching the record id, group and user, or an empty list
        // when none match.
        queryByKeyAndIds(recordId, grouId, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(valueSubscriber);
    }

    @Override
    public void saveDefectData(OffLineLocalDefectData offLineLocalDefectData) {
        // update changes an existing row by its key. The caller gets no result, only a log line on
        // success.
        dao.update(offLineLocalDefectData).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OffLineLocalDefectData>() {
                    @Override
                    public void call(OffLineLocalDefectData offLineLocalDefectData) {
                        Logger.logError("update.success");
                    }
                });
    }

    private Observable<List<OffLineLocalDefectData>> queryByStatusAndIds(final int status, final Long grouId, final Long userId) {
        return Observable.create(new Observable.OnSubscribe<List<OffLineLocalDefectData>>() {

            @Override
            public void call(Subscriber<? super List<OffLineLocalDefectData>> subscriber) {
                // State, GroupId and UserId must all match.
                subscriber.onNext(dao.getDao().queryBuilder().where(
                        OffLineLocalDefectDataDao.Properties.State.eq(status), OffLineLocalDefectDataDao.Properties.GroupId.eq(grouId), OffLineLocalDefectDataDao.Properties.UserId.eq(userId)).list());
                subscriber.onCompleted();
            }
        });
    }

    private Observable<List<OffLineLocalDefectData>> queryByKeyAndIds(final long recordId, final Long grouId, final Long userId) {
        return Observable.create(new Observable.OnSubscribe<List<OffLineLocalDefectData>>() {

            @Override
            public void call(Subscriber<? super List<OffLineLocalDefectData>> subscriber) {
                // RecordId, GroupId and UserId must all match.
                subscriber.onNext(dao.getDao().queryBuilder().where(
                        OffLineLocalDefectDataDao.Properties.RecordId.eq(recordId), OffLineLocalDefectDataDao.Properties.GroupId.eq(grouId), OffLineLocalDefectDataDao.Properties.UserId.eq(userId)).list());
                subscriber.onCompleted();
            }
        });
    }

    private Observable<List<OffLineLocalDefectData>> queryByIds(final Long grouId, final Long userId) {
        // Logs both ids at error level each time the observable is built, before any subscription.
        Log.e("条件", "ID " + grouId + "ddsd" + userId);
        return Observable.create(new Observable.OnSubscribe<List<OffLineLocalDefectData>>() {

            @Override
            public void call(Subscriber<? super List<OffLineLocalDefectData>> subscriber) {
                // Returns every entry of the group and user, with no state filter.
                subscriber.onNext(dao.getDao().queryBuilder().where(
                        OffLineLocalDefectDataDao.Properties.GroupId.eq(grouId), OffLineLocalDefectDataDao.Properties.UserId.eq(userId)).list());
                subscriber.onCompleted();
            }
        });
    }


    private Observable<List<OffLineLocalDefectData>> queryExcludingIds(final Long grouId, final Long userId, final List<Long> keyIds) {
        return Observable.create(new Observable.OnSubscribe<List<OffLineLocalDefectData>>() {

            @Override
            public void call(Subscriber<? super List<OffLineLocalDefectData>> subscriber) {
                // notIn keeps entries whose RecordId is outside keyIds, so the result is
                // everything else in the group and user.
                subscriber.onNext(dao.getDao().queryBuilder().where(
                        OffLineLocalDefectDataDao.Properties.GroupId.eq(grouId),
                        OffLineLocalDefectDataDao.Properties.UserId.eq(userId),
                        OffLineLocalDefectDataDao.Properties.RecordId.notIn(keyIds)).list());
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public void loadDefectDataByKeys(Long userId, Long grouId, ValueSubscriber<List<OffLineLocalDefectData>> valueSubscriber) {
        queryByIds(grouId, userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(valueSubscriber);
    }

    @Override
    public void loadDefectDataByKeyIds(Long userId, Long grouId, List<Long> keyIds, ValueSubscriber<List<OffLineLocalDefectData>> valueSubscriber) {
        // Returns the group and user's entries whose record id is absent from keyIds.
        queryExcludingIds(grouId, userId, keyIds).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(valueSubscriber);
    }

    @Override
    public void saveDefectDataList(List<OffLineLocalDefectData> offLineLocalDefectDataList) {
        // saveInTx inserts entries that have no key and updates the rest, all in one transaction;
        // success is only logged.
        dao.saveInTx(offLineLocalDefectDataList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Iterable<OffLineLocalDefectData>>() {
            @Override
            public void call(Iterable<OffLineLocalDefectData> offLineLocalDefectData) {
                Logger.logError("OffLineLocalDefectDataDao.saveInTx(OffLineLocalDefectData).success");
            }
        });
    }

    @Override
    public void deleteDefectDataList(List<OffLineLocalDefectData> offLineLocalDefectDataList) {
        // deleteInTx removes every listed entry in one transaction; callers get no result.
        dao.deleteInTx(offLineLocalDefectDataList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void ignored) {
                Logger.logDebug("offLineLocalPlanDataDao.delete.success");
            }
        });
    }
}
