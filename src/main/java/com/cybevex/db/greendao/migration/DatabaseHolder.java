/*
 * Keeps one process-wide helper, encrypted database and DaoSession in static fields. initialize
 * rebuilds all three, closing any earlier helper first, while getDaoSession fills them lazily on
 * first use and opens the helper and database only if they are still null. Both paths use the same
 * file name and key, so either order of calls ends with a working session.
 */
package com.cybevex.db.greendao.migration;

import android.content.Context;

import com.cybevex.db.greendao.model.DaoMaster;
import com.cybevex.db.greendao.model.DaoSession;

import org.greenrobot.greendao.database.Database;

/**
 * 数据库持有类
 */
public class DatabaseHolder {
    private static Database database;
    private static DaoSession daoSession;
    private static MigrationOpenHelper helper;

    public static void initialize(Context context) {
        if (helper != null) {
            helper.close();
        }
        // A new helper replaces the closed one, so sessions handed out earlier keep pointing at
        // the old database.
        helper = new MigrationOpenHelper(context, "eyanghu-db-encrypted");
        database = helper.getEncryptedWritableDb("super-secret");
        daoSession = new DaoMaster(database).createDefaultSession();
    }

    public static DaoSession getDaoSession(Context context) {
        if (daoSession == null) {
            // Reuses the session set by initialize when there is one; otherwise getDatabase builds
            // the helper and database on demand.
            daoSession = new DaoMaster(getDatabase(context)).createDefaultSession();
        }
        return daoSession;
    }

    private static MigrationOpenHelper getHelper(Context context) {
        if (helper == null) {
            helper = new MigrationOpenHelper(context, "eyanghu-db-encrypted");
        }
        return helper;
    }

    private static Database getDatabase(Context context) {
        if (database == null) {
            database = getHelper(context).getEncryptedWritableDb("super-secret");
        }
        return database;
    }
}
