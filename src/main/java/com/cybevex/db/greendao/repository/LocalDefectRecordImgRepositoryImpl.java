/*
 * Reads, writes and deletes LocalDefectRecordImg rows through a greenDAO RxDao that reloadDao
 * takes from the DatabaseHolder session. Every operation uses RxJava 1: the work is subscribed on
 * the io scheduler and observed on the Android main thread, then passed to the caller's
 * ValueSubscriber; saveImg is the exception and only logs. The three private query builders defer
 * their query until subscription and filter by group and image type. Depending on the query, they
 * also filter by file name or by record id.
 */
package com.cybevex.db.greendao.repository;

import android.content.Context;

import com.cybevex.db.greendao.migration.DatabaseHolder;
import com.cybevex.db.greendao.model.LocalDefectRecordImg;
import com.cybevex.db.greendao.model.LocalDefectRecordImgDao;
import com.cybevex.db.greendao.repository2.LocalDefectRecordImgStore;
import com.cybevex.db.greendao.subscriber.ValueSubscriber;
import com.cybevex.db.greendao.util.Logger;

import java.util.List;

import org.greenrobot.greendao.rx.RxDao;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LocalDefectRecordImgRepositoryImpl implements LocalDefectRecordImgStore {
    Context context;
    RxDao<LocalDefectRecordImg, Long> dao = null;

    /**
     * Leaves context and dao null; nothing here assigns them.
     */
    public LocalDefectRecordImgRepositoryImpl() {
    }

    public LocalDefectRecordImgRepositoryImpl(Context context) {
        this.context = context;
        // dao must be set here, since every method below goes through it.
        reloadDao();
    }

    public void reloadDao() {
        dao = DatabaseHolder.getDaoSession(context).getLocalDefectRecordImgDao().rx();
    }

    @Override
    public void saveImg(LocalDefectRecordImg img) {
        // update writes an existing row by its key. Only a success callback is supplied, so the
        // caller receives no result.
        dao.update(img).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LocalDefectRecordImg>() {
                    @Override
                    public void call(LocalDefectRecordImg localDefectRecordImg) {
                        Logger.logError("update.success");
                    }
                });
    }

    @Override
    public void saveImgAsync(LocalDefectRecordImg img, ValueSubscriber<LocalDefectRecordImg> bizSubscriber) {
        // save inserts when the entity has no key and updates it otherwise, then delivers the
        // entity to bizSubscriber on the main thread.
        dao.save(img).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bizSubscriber);
    }

    @Override
    public void loadImgsByType(Long grouId, int type, ValueSubscriber<List<LocalDefectRecordImg>> valueSubscriber) {
        // Emits one list of the group's images of the given type, which is empty when none match.
        queryByDefectAndType(grouId, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(valueSubscriber);
    }

    @Override
    public void loadImgByTypeAndName(Long grouId, int type, String fileName, ValueSubscriber<LocalDefectRecordImg> valueSubscriber) {
        // The subscriber receives a single value, which is null when no image matches.
        queryFirstByDefectTypeAndName(grouId, type, fileName).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(valueSubscriber);
    }

    @Override
    public void loadImgsByRecord(Long grouId, Long recordId, int type, ValueSubscriber<List<LocalDefectRecordImg>> valueSubscriber) {
        queryByDefectAndRecordId(grouId, recordId, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(valueSubscriber);
    }

    /**
     * The where conditions are ANDed: GroupId and ImgType must both match.
     */
    private Observable<List<LocalDefectRecordImg>> queryByDefectAndType(final Long grouId, final int type) {
        return Observable.create(new Observable.OnSubscribe<List<LocalDefectRecordImg>>() {

            @Override
            public void call(Subscriber<? super List<LocalDefectRecordImg>> subscriber) {
                subscriber.onNext(dao.getDao().queryBuilder().where(
                        LocalDefectRecordImgDao.Properties.GroupId.eq(grouId), LocalDefectRecordImgDao.Properties.ImgType.eq(type)).list());
                subscriber.onCompleted();
            }
        });
    }

    private Observable<LocalDefectRecordImg> queryFirstByDefectTypeAndName(final Long grouId, final int type, final String fileName) {
        return Observable.create(new Observable.OnSubscribe<LocalDefectRecordImg>() {

            @Override
            public void call(Subscriber<? super LocalDefectRecordImg> subscriber) {
                List<LocalDefectRecordImg> list = dao.getDao().queryBuilder().where(
                        LocalDefectRecordImgDao.Properties.GroupId.eq(grouId), LocalDefectRecordImgDao.Properties.ImgType.eq(type), LocalDefectRecordImgDao.Properties.FileName.eq(fileName)).list();
                // An empty or null result becomes null, so the subscriber still gets exactly one
                // onNext. With several matches the first row in query order is kept, and no
                // ordering is set.
                subscriber.onNext((list == null || list.isEmpty()) ? null : list.get(0));
                subscriber.onCompleted();
            }
        });
    }

    private Observable<List<LocalDefectRecordImg>> queryByDefectAndRecordId(final Long grouId, final Long recordId, final int type) {
        return Observable.create(new Observable.OnSubscribe<List<LocalDefectRecordImg>>() {
            @Override
            public void call(Subscriber<? super List<LocalDefectRecordImg>> subscriber) {
                // All three conditions must hold: group, image type and record id.
                subscriber.onNext(dao.getDao().queryBuilder().where(
                        LocalDefectRecordImgDao.Properties.GroupId.eq(grouId), LocalDefectRecordImgDao.Properties.ImgType.eq(type), LocalDefectRecordImgDao.Properties.RecordId.eq(recordId)).list());
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public void deleteImg(LocalDefectRecordImg img, ValueSubscriber<Void> bizSubscriber) {
        // delete emits a single null Void once the row is removed, then completes on the main
        // thread.
        dao.delete(img).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(bizSubscriber);
    }
}
