/*
 * Writes behaviour log entries by creating a new BehaviorLogStoreImpl from the stored Context on
 * each log call and handing it the entry, with nothing returned to the caller.
 */
package com.cybevex.db.greendao.facade;

import android.content.Context;

import com.cybevex.db.greendao.model.BehaviorLog;
import com.cybevex.db.greendao.repository.BehaviorLogStoreImpl;

public class BehaviorLogger {
    private Context context;

    public BehaviorLogger(Context context) {
        this.context = context;
    }

    public void log(BehaviorLog log) {
        new BehaviorLogStoreImpl(context).save(log);
    }
}
