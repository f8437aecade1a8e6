/*
 * Keeps the FacilityCategory rows stored for one group in step with a new list by deleting that
 * group's rows and then inserting the given list. The constructor binds an RxDao from the
 * DatabaseHolder session for the given Context. queryByCategory wraps a groupId query in an RxJava
 * 1 Observable that emits one list and completes. replaceFacilityCategories chains its blocking
 * delete and insert off that single emission, then passes the result through the RxTransformers
 * scheduler and error transformers.
 */
package com.cybevex.db.greendao.repository;

import android.content.Context;

import com.cybevex.db.greendao.subscriber.RxTransformers;
import com.cybevex.db.greendao.util.Logger;
import com.cybevex.db.greendao.migration.DatabaseHolder;
import com.cybevex.db.greendao.model.FacilityCategory;
import com.cybevex.db.greendao.model.FacilityCategoryDao;
import com.cybevex.db.greendao.repository2.FacilityCategoryStore;

import java.util.List;

import org.greenrobot.greendao.rx.RxDao;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 设施设备类型
 */
public class FacilityCategoryStoreImpl implements FacilityCategoryStore {

    Context context;
    /**
     * Null until initDao runs; the query and every write go through it, so an instance needs its
     * Context constructor first.
     */
    RxDao<FacilityCategory, Long> rxDao = null;

    public FacilityCategoryStoreImpl(Context context) {
        this.context = context;
        initDao();
    }

    /**
     * The query runs only when the Observable is subscribed, not when this method is called. It
     * emits exactly one list, which is empty when the group has no rows.
     */
    private Observable<List<FacilityCategory>> queryByCategory(long categoryId) {
        return Observable.create(subscriber -> {
            List<FacilityCategory> facilityCategoryList = rxDao.getDao().queryBuilder()
                    .where(FacilityCategoryDao.Properties.groupId.eq(categoryId)).list();
            subscriber.onNext(facilityCategoryList);
            subscriber.onCompleted();
        });
    }


    /**
     * all() sees exactly one item, the stored list, so the predicate runs once and the emitted
     * Boolean is its return value. toBlocking makes each write finish before the lambda goes on.
     * The insert sits inside the delete's forEach, so it only starts after deleteInTx emits. For
     * example, with 3 stored rows, deleteInTx removes those 3 and then insertInTx writes the new
     * list.
     */
    @Override
    public Observable<Boolean> replaceFacilityCategories(final List<FacilityCategory> facilityCategoryList, long categoryId) {
        // deletes the stored rows of the category first, then inserts the new list
        return queryByCategory(categoryId)
                .all(it -> {
                    Logger.logDebug("facilityCategoryDao.deleteAll().count = " + it.size());
                    // With no stored rows there is nothing to delete, so the list is inserted
                    // straight away in the else branch.
                    if (it.size() > 0) {
                        rxDao.deleteInTx(it)
                                .subscribeOn(Schedulers.io())
                                .toBlocking()
                                .forEach(
                                        s -> {
                                            Logger.logDebug("facilityCategoryDao.deleteAll().success");

                                            rxDao.insertInTx(facilityCategoryList)
                                                    .subscribeOn(Schedulers.io())
                                                    .toBlocking()
                                                    .forEach(ss -> {
                                                        Logger.logDebug("facilityCategoryDao.insertInTx(facilityCategoryList).success.2");
                                                    });
                                        });
                    } else {
                        rxDao.insertInTx(facilityCategoryList)
                                .subscribeOn(Schedulers.io())
                                .toBlocking()
                                .forEach(ss -> {
                                    Logger.logDebug("facilityCategoryDao.insertInTx(facilityCategoryList).success");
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
     * Reads context, so context must be set before this is called; the Context constructor does
     * that first.
     */
    public void initDao() {
        rxDao = DatabaseHolder.getDaoSession(context).getFacilityCategoryDao().rx();
    }
}
