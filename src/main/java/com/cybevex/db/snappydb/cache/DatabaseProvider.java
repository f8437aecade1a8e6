/*
 * Lazily opens one shared SnappyDB store named cybevex_snappydb and hands it out, building a new
 * one whenever the current store is missing or closed.
 */
package com.cybevex.db.snappydb.cache;

import android.content.Context;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.snappydb.DB;
import com.snappydb.SnappyDB;
import com.snappydb.SnappydbException;

/**
 * The provider of database.
 *
 */
public class DatabaseProvider {

	/**
	 * Volatile so a thread that skips the lock sees a fully built store, not a partly constructed
	 * one.
	 */
	private static volatile DB db;

	/**
	 * 获取数据库
	 *
	 * @param context
	 *            上下文
	 * @return {@link DB}
	 */
	public static DB getDatabase(Context context) {
		try {
			// 双重检查加锁
			if (db == null || !db.isOpen()) {
				synchronized (DatabaseProvider.class) {
					if (db == null || !db.isOpen()) {
						db = new SnappyDB.Builder(context)
								.name("cybevex_snappydb")
                                .build();
					}
				}
			}
		} catch (SnappydbException se) {
			ThrowableExtension.printStackTrace(se);
			// The failure is printed, then rethrown unchecked, so callers never receive a null
			// store.
			throw new IllegalStateException("Can't create database");
		}
		return db;
	}

}
