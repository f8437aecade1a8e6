/*
 * Reads and replaces DefectDegree rows through a greenDAO RxDao that reloadDao takes from the
 * DatabaseHolder session for the stored context. Each query is wrapped in Observable.create, so it
 * runs only when something subscribes and reads the dao field at that moment. loadDefectDegrees
 * uses RxJava 2: the query runs on the io scheduler and the result is delivered on the Android
 * main thread. replaceDefectDegrees uses RxJava 1: it loads the group's current rows, deletes
 * them, then inserts the new list, blocking inside a single predicate, and hands the result
 * through RxTransformers.
 */
package com.cybevex.db.greendao.repository;

import android.content.Context;

import com.cybevex.db.greendao.migration.DatabaseHolder;
import com.cybevex.db.greendao.model.DefectDegree;
import com.cybevex.db.greendao.model.DefectDegreeDao;
import com.cybevex.db.greendao.repository2.DefectDegreeStore;
import com.cybevex.db.greendao.subscriber.RxTransformers;
import com.cybevex.db.greendao.subscriber.ValueObserver;
import com.cybevex.db.greendao.util.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

import org.greenrobot.greendao.rx.RxDao;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DefectDegreeRepositoryImpl implements DefectDegreeStore {
    Context context;
    /**
     * Null until reloadDao runs. Queries use the plain DAO behind it (getDao) to build queries,
     * and use the rx wrapper itself for the transactional writes.
     */
    RxDao<DefectDegree, Long> dao = null;

    public DefectDegreeRepositoryImpl(Context context) {
        this.context = context;
        // Sets dao before any method can use it; without this every query would dereference null.
        reloadDao();
    }

    /**
     * Calling this again swaps in the DefectDegreeDao of whatever session DatabaseHolder returns
     * now. Observables already built pick it up, because they read the field when subscribed.
     */
    public void reloadDao() {
        dao = DatabaseHolder.getDaoSession(context).getDefectDegreeDao().rx();
    }

    @Override
    public void loadDefectDegrees(long groupId, long typeId, ValueObserver<List<DefectDegree>> defectDegreeListValueObserver) {
        // On success the observer gets one list, possibly empty, followed by completion.
        queryByKeys(groupId, typeId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(defectDegreeListValueObserver);
    }

    /**
     * RxJava 1 source used only by replaceDefectDegrees. It filters on GroupId alone, so rows of
     * every type in the group are matched.
     */
    private rx.Observable<List<DefectDegree>> queryByKey(final long groupId) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<List<DefectDegree>>() {

            @Override
            public void call(Subscriber<? super List<DefectDegree>> subscriber) {
                subscriber.onNext(dao.getDao().queryBuilder().where(DefectDegreeDao.Properties.GroupId.eq(groupId))
                        .list());
                subscriber.onCompleted();
            }
        });
    }

    /**
     * The two conditions passed to where are combined with AND, so only rows matching both group
     * and type are emitted.
     */
    private Observable<List<DefectDegree>> queryByKeys(final long groupId, final long typeId) {
        return Observable.create(new ObservableOnSubscribe<List<DefectDegree>>() {

            @Override
            public void subscribe(ObservableEmitter<List<DefectDegree>> defectDegreeObservableEmitter) throws Exception {
                defectDegreeObservableEmitter.onNext(dao.getDao().queryBuilder().where(DefectDegreeDao.Properties.GroupId.eq(groupId), DefectDegreeDao.Properties.TypeId.eq(typeId))
                        .list());
                defectDegreeObservableEmitter.onComplete();
            }
        });
    }

    // Deletes the stored rows of the group (if any), then inserts the given list.
    @Override
    public rx.Observable<Boolean> replaceDefectDegrees(final List<DefectDegree> defectDegreeList, final long userId) {
        // queryByKey emits a single list, so this predicate runs once. It blocks until the delete
        // and the insert have finished, then returns true.
        return queryByKey(userId).all(new Func1<List<DefectDegree>, Boolean>() {
            @Override
            public Boolean call(final List<DefectDegree> defectDegrees) {
                // defectDegrees holds the rows whose GroupId equals the userId argument, since
                // that is the value replaceDefectDegrees passed to queryByKey.
                Logger.logDebug("defectDegreeDao.deleteAll().count = " + defectDegrees.size());
                // With no stored rows the delete is skipped; both branches end with the same
                // insert of defectDegreeList.
                if (defectDegrees.size() > 0) {
                    // deleteInTx emits once when its transaction ends, and toBlocking().forEach
                    // waits for that on the current thread. If the delete fails, forEach rethrows
                    // and the insert never runs.
                    dao.deleteInTx(defectDegrees).subscribeOn(Schedulers.io()).toBlocking()
                            .forEach(new Action1<Void>() {
                                @Override
                                public void call(Void ignored) {
                                    Logger.logDebug("defectDegreeDao.deleteAll().success");
                                    // Nested in the delete callback so the insert starts only
                                    // after the delete has finished. For example, 4 stored rows
                                    // are removed first, then the new list is written.
                                    dao.insertInTx(defectDegreeList).subscribeOn(Schedulers.io()).toBlocking()
                                            .forEach(new Action1<Iterable<DefectDegree>>() {
                                                @Override
                                                public void call(Iterable<DefectDegree> defectDegrees) {
                                                    Logger.logDebug("defectDegreeDao.insertInTx(defectDegreeList).success.2");
                                                }
                                            });
                                }
                            });

                } else {
                    dao.insertInTx(defectDegreeList).subscribeOn(Schedulers.io()).toBlocking()
                            .forEach(new Action1<Iterable<DefectDegree>>() {
                                @Override
                                public void call(Iterable<DefectDegree> defectDegrees) {
                                    Logger.logDebug("defectDegreeDao.insertInTx(defectDegreeList).success");
                                }
                            });

                }
                // Reached only when neither blocking call threw, so all() emits true. An exception
                // above ends the stream with an error instead.
                return true;
            }
        }).compose(RxTransformers.applySchedulers()).compose(RxTransformers.wrapResult());
    }
}
