/*
 * Reads, saves and deletes a user's LocalDefectRecord rows through one greenDAO RxDao. Each query
 * helper wraps a queryBuilder call in an RxJava 1 Observable that runs on subscription. It emits
 * either a list or the first match, where the first match is null when nothing matches. Every
 * public load, save and delete subscribes on the io scheduler and delivers to a ValueSubscriber on
 * the Android main thread. The rxDao is set by initDao, which only the Context constructor calls.
 */
package com.cybevex.db.greendao.repository;

import android.content.Context;

import com.cybevex.db.greendao.subscriber.ValueSubscriber;
import com.cybevex.db.greendao.migration.DatabaseHolder;
import com.cybevex.db.greendao.model.LocalDefectRecord;
import com.cybevex.db.greendao.model.LocalDefectRecordDao;
import com.cybevex.db.greendao.repository2.LocalDefectRecordStore;

import java.util.List;

import org.greenrobot.greendao.rx.RxDao;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LocalDefectRecordStoreImpl implements LocalDefectRecordStore {
    Context context;
    /**
     * Null until initDao runs; every helper and write reads it.
     */
    RxDao<LocalDefectRecord, Long> rxDao = null;

    public LocalDefectRecordStoreImpl(Context context) {
        this.context = context;
        initDao();
    }

    /**
     * Leaves context and rxDao unset, so queries and writes need the Context constructor, or
     * context set and initDao called first.
     */
    public LocalDefectRecordStoreImpl() {
    }

    /**
     * Filters on userId alone, so it returns every type and status for that user.
     */
    private Observable<List<LocalDefectRecord>> queryByParent(Long userId) {
        return Observable.create(subscriber -> {
            List<LocalDefectRecord> list = rxDao.getDao().queryBuilder()
                    .where(LocalDefectRecordDao.Properties.userId.eq(userId))
                    .list();
            subscriber.onNext(list);
            subscriber.onCompleted();
        });
    }

    private Observable<List<LocalDefectRecord>> queryByParentAndType(Long userId, int type) {
        return Observable.create(subscriber -> {
            List<LocalDefectRecord> list = rxDao.getDao().queryBuilder()
                    .where(LocalDefectRecordDao.Properties.userId.eq(userId),
                            LocalDefectRecordDao.Properties.type.eq(type))
                    .list();
            subscriber.onNext(list);
            subscriber.onCompleted();
        });
    }

    /**
     * All four conditions are combined with AND. For example, with userId 7, type 1, uploaded 0
     * and workStatus 2, a row must match all four values to be returned.
     */
    private Observable<List<LocalDefectRecord>> queryByParentTypeAndCodes(Long userId, int type, int uploaded, int workStatus) {
        return Observable.create(subscriber -> {
            List<LocalDefectRecord> list = rxDao.getDao().queryBuilder()
                    .where(LocalDefectRecordDao.Properties.userId.eq(userId),
                            LocalDefectRecordDao.Properties.type.eq(type),
                            LocalDefectRecordDao.Properties.uploaded.eq(uploaded),
                            LocalDefectRecordDao.Properties.workStatus.eq(workStatus))
                    .list();
            subscriber.onNext(list);
            subscriber.onCompleted();
        });
    }

    /**
     * Unlike FacilityStoreImpl's single lookup, this emits null when nothing matches, so the
     * subscriber's onNext must handle null. With several matches it emits the first in query
     * order.
     */
    private Observable<LocalDefectRecord> queryFirstByCodes(Long userId, int type, long workOrderId, int workStatus) {
        return Observable.create(subscriber -> {
            List<LocalDefectRecord> list = rxDao.getDao().queryBuilder()
                    .where(LocalDefectRecordDao.Properties.userId.eq(userId),
                            LocalDefectRecordDao.Properties.type.eq(type),
                            LocalDefectRecordDao.Properties.workOrderId.eq(workOrderId),
                            LocalDefectRecordDao.Properties.workStatus.eq(workStatus))
                    .list();
            subscriber.onNext(list != null && !list.isEmpty() ? list.get(0) : null);
            subscriber.onCompleted();
        });
    }

    /**
     * recordId is compared against the workOrderId property, the same column queryFirstByCodes
     * uses, without the workStatus condition. Emits null on no match.
     */
    private Observable<LocalDefectRecord> queryFirstByTypeAndId(Long userId, int type, Long recordId) {
        return Observable.create(subscriber -> {
            List<LocalDefectRecord> list = rxDao.getDao().queryBuilder()
                    .where(LocalDefectRecordDao.Properties.userId.eq(userId),
                            LocalDefectRecordDao.Properties.type.eq(type),
                            LocalDefectRecordDao.Properties.workOrderId.eq(recordId))
                    .list();
            subscriber.onNext(list != null && !list.isEmpty() ? list.get(0) : null);
            subscriber.onCompleted();
        });
    }

    /**
     * Matches on uuid alongside user and type. Emits the first match, or null when none match.
     */
    private Observable<LocalDefectRecord> queryFirstByTypeAndUuid(Long userId, int type, String uuid) {
        return Observable.create(subscriber -> {
            List<LocalDefectRecord> list = rxDao.getDao().queryBuilder()
                    .where(LocalDefectRecordDao.Properties.userId.eq(userId),
                            LocalDefectRecordDao.Properties.type.eq(type),
                            LocalDefectRecordDao.Properties.uuid.eq(uuid))
                    .list();
            subscriber.onNext(list != null && !list.isEmpty() ? list.get(0) : null);
            subscriber.onCompleted();
        });
    }

    /**
     * Reads context, so it must only run after context is assigned.
     */
    public void initDao() {
        rxDao = DatabaseHolder.getDaoSession(context).getLocalDefectRecordDao().rx();
    }

    /**
     * greenDAO save updates the row when the entity already has a key and inserts it otherwise.
     * The subscriber receives the saved entity on the main thread.
     */
    @Override
    public void save(LocalDefectRecord record, ValueSubscriber<LocalDefectRecord> subscriber) {
        rxDao.save(record)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void loadRecordsByCodes(Long userId, int type, int uploaded, int workStatus, ValueSubscriber<List<LocalDefectRecord>> subscriber) {
        queryByParentTypeAndCodes(userId, type, uploaded, workStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * workOrderId is primitive here while userId is boxed; a null userId goes into an eq condition
     * as is.
     */
    @Override
    public void loadRecordByCodes(Long userId, int type, long workOrderId, int workStatus, ValueSubscriber<LocalDefectRecord> subscriber) {
        queryFirstByCodes(userId, type, workOrderId, workStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void loadRecordsByType(Long userId, int type, ValueSubscriber<List<LocalDefectRecord>> subscriber) {
        queryByParentAndType(userId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The result is delivered on the main thread and is null when no row matches the user, type
     * and workOrderId.
     */
    @Override
    public void loadRecordByTypeAndId(Long userId, int type, Long recordId, ValueSubscriber<LocalDefectRecord> subscriber) {
        queryFirstByTypeAndId(userId, type, recordId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void loadRecordByTypeAndUuid(Long userId, int type, String uuid, ValueSubscriber<LocalDefectRecord> subscriber) {
        queryFirstByTypeAndUuid(userId, type, uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Delivers every record of the user, across all types, as one list.
     */
    @Override
    public void loadRecordsByParent(Long userId, ValueSubscriber<List<LocalDefectRecord>> subscriber) {
        queryByParent(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Completion arrives as a Void emission on the main thread; a failed delete reaches the
     * subscriber's error path.
     */
    @Override
    public void delete(LocalDefectRecord record, ValueSubscriber<Void> subscriber) {
        rxDao.delete(record)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
