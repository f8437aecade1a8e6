/*
 * Queries Location rows, and counts Equipment and Facility rows, through three greenDAO RxDaos
 * that reloadDaos takes from one DatabaseHolder session. The load methods use RxJava 2: they run
 * the query on the io scheduler and deliver one list to the ValueObserver on the Android main
 * thread. countLocations instead queries synchronously on the caller's thread. loadNearbyLocations
 * builds raw SQL that sorts rows by squared distance. replaceLocations uses RxJava 1: it reads the
 * group's stored locations, deletes them and inserts the new list, blocking inside one predicate.
 */
package com.cybevex.db.greendao.repository;

import android.content.Context;

import com.cybevex.db.greendao.migration.DatabaseHolder;
import com.cybevex.db.greendao.model.Equipment;
import com.cybevex.db.greendao.model.EquipmentDao;
import com.cybevex.db.greendao.model.Facility;
import com.cybevex.db.greendao.model.FacilityDao;
import com.cybevex.db.greendao.model.Location;
import com.cybevex.db.greendao.model.LocationDao;
import com.cybevex.db.greendao.repository2.LocationStore;
import com.cybevex.db.greendao.subscriber.RxTransformers;
import com.cybevex.db.greendao.subscriber.ValueObserver;
import com.cybevex.db.greendao.util.Logger;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

import org.greenrobot.greendao.rx.RxDao;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LocationRepositoryImpl implements LocationStore {
    Context context;
    /**
     * These three fields are set only by reloadDaos; each stays null until then.
     */
    RxDao<Location, Long> locationDao = null;
    RxDao<Equipment, Long> equipmentDao = null;
    RxDao<Facility, Long> facilityDao = null;

    public LocationRepositoryImpl(Context context) {
        this.context = context;
        // Must run before any other method, since all of them go through the DAO fields.
        reloadDaos();
    }

    /**
     * All three are re-read from the same current session, so a later call swaps every DAO
     * together.
     */
    public void reloadDaos() {
        locationDao = DatabaseHolder.getDaoSession(context).getLocationDao().rx();
        equipmentDao = DatabaseHolder.getDaoSession(context).getEquipmentDao().rx();
        facilityDao = DatabaseHolder.getDaoSession(context).getFacilityDao().rx();
    }

    // Number of equipment plus facilities of the group at the given location.
    @Override
    public long countLocations(long groupId, long locationId) {
        // Two COUNT queries run on the calling thread, so this call blocks. Equipment rows match
        // groupId against the BranchId column, while facilities match it against GroupId. For
        // example, 3 equipment and 2 facilities give 5.
        return equipmentDao.getDao().queryBuilder().where(EquipmentDao.Properties.BranchId.eq(groupId),
                EquipmentDao.Properties.LocationId.eq(locationId)).count()
                + facilityDao.getDao().queryBuilder().where(FacilityDao.Properties.GroupId.eq(groupId),
                FacilityDao.Properties.LocationId.eq(locationId)).count();
    }

    // Locations of the group ordered by squared distance to (lon, lat); limit <= 0 means no limit.
    @Override
    public void loadNearbyLocations(final long groupId, final double lon, final double lat, final int limit, ValueObserver<List<Location>> valueObserver) {
        io.reactivex.Observable.create(new ObservableOnSubscribe<List<Location>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<Location>> e) throws Exception {
                // queryRaw appends this clause to greenDAO's select of the location table.
                // ABS(d)*ABS(d) equals d squared, so rows sort by dx² + dy². For a query at lon
                // 11, lat 22, a row at lon 10, lat 20 scores 1 + 4 = 5 and comes before a row
                // scoring 9. The numbers are written into the SQL text using Java's default
                // formatting.
                StringBuilder sql = new StringBuilder(" WHERE GROUP_ID=" + groupId + " ORDER BY (ABS(lon - " + lon + ")*ABS(lon - " + lon + ") + ABS(lat - " + lat + ")*ABS(lat - " + lat + "))");
                // A limit of zero or below appends nothing, so every location of the group is
                // returned.
                if (limit > 0)
                    sql.append(" LIMIT " + limit);
                Logger.logDebug("sql = " + sql.toString());
                // No selection arguments are passed, because every value is already in the SQL
                // text.
                e.onNext(locationDao.getDao().queryRaw(sql.toString()));
                e.onComplete();
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(valueObserver);
    }

    @Override
    public void loadLocations(final long groupId, ValueObserver<List<Location>> valueObserver) {
        // Delivered the same way as the nearby query, but with a plain GroupId filter and no
        // ordering.
        io.reactivex.Observable.create(new ObservableOnSubscribe<List<Location>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<Location>> e) throws Exception {
                e.onNext(locationDao.getDao().queryBuilder().where(LocationDao.Properties.GroupId.eq(groupId)).list());
                e.onComplete();
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(valueObserver);
    }

    /**
     * RxJava 1 version of the loadLocations query, used by replaceLocations to find the rows to
     * delete.
     */
    private Observable<List<Location>> queryLocationsByGroup(final long groupId){
        return Observable.create(new Observable.OnSubscribe<List<Location>>() {
            @Override
            public void call(Subscriber<? super List<Location>> subscriber) {
                subscriber.onNext(locationDao.getDao().queryBuilder().where(LocationDao.Properties.GroupId.eq(groupId)).list());
                subscriber.onCompleted();
            }
        });
    }

    // Deletes the stored locations of the group (if any), then inserts the given list.
    @Override
    public rx.Observable<Boolean> replaceLocations(final List<Location> locationList, final long userId) {
        // queryLocationsByGroup emits a single list, so this predicate runs once. It blocks until
        // the delete and the insert have finished, then returns true.
        return queryLocationsByGroup(userId).all(new Func1<List<Location>, Boolean>() {
            @Override
            public Boolean call(final List<Location> locations) {
                // locations holds the rows whose GroupId equals the userId argument, since that is
                // the value replaceLocations passes in.
                Logger.logDebug("locationDao.deleteAll().count = " + locations.size());
                // An empty result skips the delete; both branches end with the same insert.
                if (locations.size() > 0) {
                    // deleteInTx emits once when its transaction ends, and toBlocking().forEach
                    // waits for that on the current thread. A failed delete rethrows here and the
                    // insert is skipped.
                    locationDao.deleteInTx(locations).subscribeOn(Schedulers.io()).toBlocking()
                            .forEach(new Action1<Void>() {
                                @Override
                                public void call(Void ignored) {
                                    Logger.logDebug("locationDao.deleteAll().success");
                                    // Nested in the delete callback so the insert starts only
                                    // after the old rows are gone.
                                    locationDao.insertInTx(locationList).subscribeOn(Schedulers.io()).toBlocking()
                                            .forEach(new Action1<Iterable<Location>>() {
                                                @Override
                                                public void call(Iterable<Location> locations) {
                                                    Logger.logDebug("locationDao.insertInTx(locationList).success.2");
                                                }
                                            });
                                }
                            });

                } else {
                    locationDao.insertInTx(locationList).subscribeOn(Schedulers.io()).toBlocking()
                            .forEach(new Action1<Iterable<Location>>() {
                                @Override
                                public void call(Iterable<Location> locations) {
                                    Logger.logDebug("locationDao.insertInTx(locationList).success");
                                }
                            });

                }
                // Reached only if neither blocking call threw, so all() emits true. An exception
                // above ends the stream with an error instead.
                return true;
            }
        }).compose(RxTransformers.applySchedulers()).compose(RxTransformers.wrapResult());
    }
}
