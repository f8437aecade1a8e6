/*
 * Keeps offline team member records per account and branch. Two cold RxJava 1 queries run on the
 * io scheduler and report to a ValueSubscriber on the main thread: one by team within the account
 * and branch, one by the account and branch alone. Saving a list only logs its success, while
 * deleting hands completion or an error to the caller's subscriber.
 */
package com.cybevex.db.greendao.repository;

import android.content.Context;
import android.util.Log;

import com.cybevex.db.greendao.migration.DatabaseHolder;
import com.cybevex.db.greendao.model.OffLineLocalTeamUserData;
import com.cybevex.db.greendao.model.OffLineLocalTeamUserDataDao;
import com.cybevex.db.greendao.subscriber.ValueSubscriber;
import com.cybevex.db.greendao.repository2.OffLineLocalTeamUserDataStore;
import com.cybevex.db.greendao.util.Logger;

import java.util.List;

import org.greenrobot.greendao.rx.RxDao;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OffLineLocalTeamUserRepository implements OffLineLocalTeamUserDataStore{

    /**
     * Filled by initDao from the Context constructor; every method reads it.
     */
    RxDao<OffLineLocalTeamUserData, Long> dao = null;
    Context context;

    public OffLineLocalTeamUserRepository() {
    }

    public OffLineLocalTeamUserRepository(Context context) {
        this.context = context;
        initDao();
    }

    /**
     * 根据主键查询人员
     */
    private Observable<List<OffLineLocalTeamUserData>> queryByIdentity(final long teamId, final Long accountId, final Long branchId) {
        return Observable.create(e -> {
            // Matches team, account and branch together; the list is emitted once, possibly empty.
            List<OffLineLocalTeamUserData> list = dao.getDao().queryBuilder().where(OffLineLocalTeamUserDataDao.Properties.TeamId.eq(teamId),
                    OffLineLocalTeamUserDataDao.Properties.AccountId.eq(accountId),
                    OffLineLocalTeamUserDataDao.Properties.BranchId.eq(branchId)).list();
            e.onNext(list);
            e.onCompleted();
        });
    }
    /**
     * 根据用户ID、项目ID查询本地任务人员
     */
    private Observable<List<OffLineLocalTeamUserData>> queryByPair(final Long accountId, final Long branchId) {
        // Logged when the Observable is built, before any subscription, so it appears even if the
        // query never runs.
        Log.e("4.条件","ID "+accountId+"-ddsd-"+branchId);
        return Observable.create(e -> {
            List<OffLineLocalTeamUserData> list = dao.getDao().queryBuilder().where(OffLineLocalTeamUserDataDao.Properties.AccountId.eq(accountId),
                    OffLineLocalTeamUserDataDao.Properties.BranchId.eq(branchId)).list();
            e.onNext(list);
            e.onCompleted();
        });
    }

    public void initDao() {
        dao = DatabaseHolder.getDaoSession(context).getOffLineLocalTeamUserDataDao().rx();
    }

    @Override
    public void loadTeamUsersByPrimitiveKeys(long teamId, Long accountId, Long branchId, ValueSubscriber<List<OffLineLocalTeamUserData>> callback) {
        queryByIdentity(teamId, accountId, branchId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    @Override
    public void loadTeamUsersByKeys(Long accountId, Long branchId, ValueSubscriber<List<OffLineLocalTeamUserData>> callback) {
        queryByPair(accountId, branchId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    @Override
    public void saveTeamUsers(List<OffLineLocalTeamUserData> list) {
        // saveInTx updates entities that have a key and inserts the others in one transaction. The
        // method returns before the write finishes.
        dao.saveInTx(list).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Iterable<OffLineLocalTeamUserData>>() {
                    @Override
                    public void call(Iterable<OffLineLocalTeamUserData> offLineLocalTeamUserDatas) {
                        Logger.logError("OffLineLocalTeamUserDataDao.saveInTx(OffLineLocalTeamUserData).success");
                    }
                });
    }

    /**
     * 删除给定的人员记录
     */
    @Override
    public void deleteTeamUsersAsync(List<OffLineLocalTeamUserData> list, ValueSubscriber<Void> callback) {
        // Unlike saveTeamUsers, the outcome goes to the caller's subscriber on the main thread, so
        // the caller can wait for the delete or see its error.
        dao.deleteInTx(list).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
