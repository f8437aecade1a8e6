/*
 * Persists recorded map tracks and reads them back, either all at once or filtered by user, branch
 * and work order. All work uses RxJava 1, with the database call on the io scheduler and results
 * on the main thread. Reads report to a ValueSubscriber, while save and delete only log on
 * success.
 */
package com.cybevex.db.greendao.repository;

import android.content.Context;

import com.cybevex.db.greendao.migration.DatabaseHolder;
import com.cybevex.db.greendao.model.MapTracks;
import com.cybevex.db.greendao.model.MapTracksDao;
import com.cybevex.db.greendao.subscriber.ValueSubscriber;
import com.cybevex.db.greendao.repository2.MapTracksStore;
import com.cybevex.db.greendao.util.Logger;

import java.util.List;

import org.greenrobot.greendao.rx.RxDao;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MapTracksRepository implements MapTracksStore {

    /**
     * Filled by initDao from the constructor; every method reads it.
     */
    RxDao<MapTracks, Long> dao = null;
    Context context;

    public MapTracksRepository(Context context) {
        this.context = context;
        initDao();
    }

    /**
     * Matches accountId against the AppUserId column, together with branch and work order. The
     * list is emitted once, possibly empty.
     */
    private Observable<List<MapTracks>> queryByIdentity(final Long accountId, final Long branchId, final long workOrderId) {
        return Observable.create(e -> {
            List<MapTracks> list = dao.getDao().queryBuilder().where(MapTracksDao.Properties.AppUserId.eq(accountId),
                    MapTracksDao.Properties.BranchId.eq(branchId),
                    MapTracksDao.Properties.WorkOrderId.eq(workOrderId)).list();
            e.onNext(list);
            e.onCompleted();
        });
    }

    public void initDao() {
        dao = DatabaseHolder.getDaoSession(context).getMapTracksDao().rx();
    }

    @Override
    public void loadAllTracks(ValueSubscriber<List<MapTracks>> callback) {
        // Loads every stored track regardless of user, branch or work order.
        dao.loadAll().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void saveTrack(MapTracks tracks) {
        // save updates the row when the entity already has a key and inserts it otherwise. This
        // call subscribes at once and returns before the write finishes.
        dao.save(tracks)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mt -> {
                    Logger.logDebug("save mapTracks success");
                });
    }

    @Override
    public void loadTracksByKeys(Long appUserId, Long branchId, long workorderId, ValueSubscriber<List<MapTracks>> callback) {
        this.queryByIdentity(appUserId, branchId, workorderId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * 删除给定的轨迹记录
     */
    @Override
    public void deleteTrackList(List<MapTracks> list) {
        // Deletes the given rows in one transaction and returns at once; the caller gets no
        // result.
        dao.deleteInTx(list).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid1 -> {
                    Logger.logError("deleteInTx.success");
                });
    }
}
