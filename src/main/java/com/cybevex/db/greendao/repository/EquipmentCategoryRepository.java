/*
 * Replaces the equipment categories stored for a branch. It reads the branch's current rows,
 * deletes them in one transaction when any exist, inserts the given list in another transaction,
 * and emits true when the insert finishes. The read is an RxJava 1 Observable over the synchronous
 * DAO. The returned Observable is cold, so nothing is written until the caller subscribes.
 */
package com.cybevex.db.greendao.repository;

import android.content.Context;

import com.cybevex.db.greendao.migration.DatabaseHolder;
import com.cybevex.db.greendao.model.EquipmentCategory;
import com.cybevex.db.greendao.model.EquipmentCategoryDao;
import com.cybevex.db.greendao.subscriber.RxTransformers;
import com.cybevex.db.greendao.repository2.EquipmentCategoryStore;
import com.cybevex.db.greendao.util.Logger;

import java.util.List;

import org.greenrobot.greendao.rx.RxDao;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EquipmentCategoryRepository implements EquipmentCategoryStore {

    /**
     * Set by initDao during construction; both the read and the writes use it.
     */
    RxDao<EquipmentCategory, Long> dao = null;
    Context context;

    public EquipmentCategoryRepository(Context context) {
        this.context = context;
        initDao();
    }
    /**
     * 查询组织下所有设备分类
     */
    private Observable<List<EquipmentCategory>> queryAll(final long branchId) {
        return Observable.create(e -> {
            // Runs when subscribed and emits the branch's list once, possibly empty.
            List<EquipmentCategory> list = dao.getDao().queryBuilder().where(EquipmentCategoryDao.Properties.BranchId.eq(branchId)).list();
            e.onNext(list);
            e.onCompleted();
        });
    }

    @Override
    public Observable<Boolean> replaceEquipmentCategories(List<EquipmentCategory> equipmentCategoryList, long branchId) {
        // Runs once with the branch's current categories. True is emitted only after the
        // writes below complete.
        Observable<Boolean> result = this.queryAll(branchId).flatMap(list -> {
            Logger.logDebug("equipmentCategoryDao.deleteAll().count = " + list.size());
            if(list.size() > 0) {
                // Each write result here is moved to the main thread before the next step. The
                // insert is therefore started from the main thread, while its own subscribeOn
                // still runs it on io.
                return dao.deleteInTx(list).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(v -> {
                            Logger.logDebug("equipmentCategoryDao.deleteAll().success");
                            return dao.insertInTx(equipmentCategoryList).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .map(l -> {
                                        Logger.logDebug("equipmentCategoryDao.insertInTx(equipmentCategoryList).success.2");
                                        return true;
                                    });
                        });
            }else{
                // With no existing rows the delete is skipped. Example: an empty branch and a list
                // of 8 categories give one insert transaction and one true.
                return dao.insertInTx(equipmentCategoryList).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(l -> {
                            Logger.logDebug("equipmentCategoryDao.insertInTx(equipmentCategoryList).success");
                            return true;
                        });
            }
        });
        result = result.compose(RxTransformers.schedulerTransformer()).compose(RxTransformers.resultTransformer());
        return result;
    }

    public void initDao() {
        dao = DatabaseHolder.getDaoSession(context).getEquipmentCategoryDao().rx();
    }
}
