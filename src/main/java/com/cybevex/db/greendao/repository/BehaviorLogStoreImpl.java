package com.cybevex.db.greendao.repository;

import android.content.Context;

import com.cybevex.db.greendao.migration.DatabaseHolder;
import com.cybevex.db.greendao.model.BehaviorLog;
import com.cybevex.db.greendao.repository2.BehaviorLogStore;

import org.greenrobot.greendao.rx.RxDao;

public class BehaviorLogStoreImpl implements BehaviorLogStore {

    Context context;

    public BehaviorLogStoreImpl(Context context) {
        this.context = context;
        initDao();
    }

    /**
     * Leaves context and dao unset; initDao reads context, so save needs an instance built with a
     * Context.
     */
    public BehaviorLogStoreImpl() {

    }

    RxDao<BehaviorLog, Long> dao = null;

    public void initDao() {
        dao = DatabaseHolder.getDaoSession(context).getBehaviorLogDao().rx();
    }

    @Override
    public void save(BehaviorLog behaviorLog) {

        // Goes through getDao(), the plain DAO, so the save runs synchronously on the caller's
        // thread.
        dao.getDao().save(behaviorLog);
    }
}
