/*
 * Stores and reads Facility rows in the greenDAO database. Paged and single-row loads use RxJava 2
 * Observables: the query runs on the io scheduler and results are delivered to a ValueObserver on
 * the Android main thread. replaceFacilities returns an RxJava 1 Observable because the
 * FacilityStore contract declares rx.Observable. On subscription it deletes the rows stored for a
 * group and then inserts the new list. All queries share the one RxDao bound in initDao.
 */
package com.cybevex.db.greendao.repository;

import android.content.Context;

import com.cybevex.db.greendao.subscriber.RxTransformers;
import com.cybevex.db.greendao.subscriber.ValueObserver;
import com.cybevex.db.greendao.util.Logger;
import com.cybevex.db.greendao.migration.DatabaseHolder;
import com.cybevex.db.greendao.model.Facility;
import com.cybevex.db.greendao.model.FacilityDao;
import com.cybevex.db.greendao.repository2.FacilityStore;

import io.reactivex.Observable;

import java.util.List;

import org.greenrobot.greendao.rx.RxDao;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 设施设备
 */

public class FacilityStoreImpl implements FacilityStore {

    Context context;
    /**
     * Bound by initDao from the constructor; every query and write reads it.
     */
    RxDao<Facility, Long> rxDao = null;

    public FacilityStoreImpl(Context context) {
        this.context = context;
        initDao();
    }

    /**
     * Rows must match both the group and the location. limit and offset count matching rows, so
     * offset 20 with limit 10 returns the 21st to 30th match. There is no orderBy, so page
     * boundaries rest on the database's row order.
     */
    private Observable<List<Facility>> queryPageByCategory(long categoryId, long guuid, int offset, int limit) {
        return Observable.create(subscriber -> {

            List<Facility> facilityList = rxDao.getDao().queryBuilder()
                    .where(FacilityDao.Properties.GroupId.eq(categoryId),
                            FacilityDao.Properties.LocationId.eq(guuid))
                    .limit(limit)
                    .offset(offset)
                    .list();
            subscriber.onNext(facilityList);
            subscriber.onComplete();
        });

    }
    /**
     * Emits at most one Facility. With no match it completes without calling onNext, so the
     * observer only sees onComplete. With several matches it emits the first one in query order.
     */
    private Observable<Facility> queryByCategoryAndId(long categoryId, long id) {
        return Observable.create(subscriber -> {

            List<Facility> facilityList = rxDao.getDao().queryBuilder()
                    .where(FacilityDao.Properties.GroupId.eq(categoryId),
                            FacilityDao.Properties.FacilityId.eq(id))
                    .list();
            if (facilityList.size() > 0) subscriber.onNext(facilityList.get(0));
            subscriber.onComplete();
        });

    }

    /**
     * This is the RxJava 1 form of the group query; replaceFacilities needs it to build the
     * rx.Observable it returns. It emits one list, which may be empty.
     */
    private rx.Observable<List<Facility>> queryByCategory(long categoryId) {
        return rx.Observable.create(subscriber -> {

            List<Facility> facilityList = rxDao.getDao().queryBuilder()
                    .where(FacilityDao.Properties.GroupId.eq(categoryId))
                    .list();
            subscriber.onNext(facilityList);
            subscriber.onCompleted();
        });

    }

    /**
     * Same flow as the category replace: one emitted list means the predicate runs once. If rows
     * exist, the insert is nested inside the delete's blocking forEach, so it runs only after the
     * delete. For example, 5 stored rows lead to deleteInTx(5 rows) followed by
     * insertInTx(facilityList).
     */
    @Override
    public rx.Observable<Boolean> replaceFacilities(final List<Facility> facilityList, long categoryId) {
        // deletes the stored rows of the category first, then inserts the new list
        return queryByCategory(categoryId)
                .all(it -> {
                    Logger.logDebug("facilityDao.deleteAll().count = " + it.size());
                    // With zero stored rows the delete is skipped and only the insert runs.
                    if (it.size() > 0) {
                        rxDao.deleteInTx(it)
                                .subscribeOn(Schedulers.io())
                                .toBlocking()
                                .forEach(
                                        s -> {
                                            Logger.logDebug("facilityDao.deleteAll().success");

                                            rxDao.insertInTx(facilityList)
                                                    .subscribeOn(Schedulers.io())
                                                    .toBlocking()
                                                    .forEach(ss -> {
                                                        Logger.logDebug("facilityDao.insertInTx(facilityList).success.2");
                                                    });
                                        });
                    } else {
                        rxDao.insertInTx(facilityList)
                                .subscribeOn(Schedulers.io())
                                .toBlocking()
                                .forEach(ss -> {
                                    Logger.logDebug("facilityDao.insertInTx(facilityList).success");
                                });
                    }
                    // Returned once the delete and the insert have finished; a write error
                    // reaches this Observable.
                    return true;
                })

                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors());
    }

    /**
     * Needs context; only the Context constructor sets context before calling this.
     */
    public void initDao() {
        rxDao = DatabaseHolder.getDaoSession(context).getFacilityDao().rx();
    }

    /**
     * offset and limit go unchanged into queryPageByCategory. The observer gets one list, possibly
     * empty, then onComplete, both on the main thread.
     */
    @Override
    public void loadFacilityPage(long categoryId, long guuid, int offset, int limit, ValueObserver<List<Facility>> observer) {
        queryPageByCategory(categoryId, guuid, offset, limit)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The observer may get onComplete with no value when no facility matches the group and id.
     */
    @Override
    public void loadFacility(long categoryId, long facId, ValueObserver<Facility> observer) {
        queryByCategoryAndId(categoryId, facId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
