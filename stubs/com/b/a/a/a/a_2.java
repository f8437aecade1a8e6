/*
 * Replacement for the greenDAO upgrade helper that MigrationOpenHelper calls under these scrambled
 * names; no registry serves it. a(...) rebuilds the tables of the given DAOs through the callback
 * (b drops them, a creates them) and keeps their rows: columns that remain get their old values,
 * new NOT NULL columns get 0 or ''.
 */
package com.b.a.a.a;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class a_2 {

    /**
     * Creates (a) and drops (b) the tables being rebuilt.
     */
    public interface a_3 {
        void a(Database db, boolean ifNotExists);

        void b(Database db, boolean ifExists);
    }

    @SafeVarargs
    public static void a(Database db, a_3 callback, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> kept = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            if (!columns(db, table).isEmpty()) {
                db.execSQL("DROP TABLE IF EXISTS \"" + table + "_TEMP\"");
                db.execSQL("CREATE TEMP TABLE \"" + table + "_TEMP\" AS SELECT * FROM \"" + table + "\"");
                kept.add(table);
            }
        }
        callback.b(db, true);
        callback.a(db, false);
        for (String table : kept) {
            Map<String, String[]> old = columns(db, table + "_TEMP");
            StringBuilder names = new StringBuilder();
            StringBuilder values = new StringBuilder();
            for (Map.Entry<String, String[]> column : columns(db, table).entrySet()) {
                String name = "\"" + column.getKey() + "\"";
                String value = old.containsKey(column.getKey()) ? name
                        : "1".equals(column.getValue()[1]) ? (column.getValue()[0].contains("TEXT") ? "''" : "0") : null;
                if (value != null) {
                    names.append(names.length() > 0 ? "," : "").append(name);
                    values.append(values.length() > 0 ? "," : "").append(value);
                }
            }
            db.execSQL("INSERT INTO \"" + table + "\" (" + names + ") SELECT " + values + " FROM \"" + table + "_TEMP\"");
            db.execSQL("DROP TABLE \"" + table + "_TEMP\"");
        }
    }

    /**
     * The table's columns by name, each with its declared type and NOT NULL flag ("1" or "0");
     * empty when the table does not exist.
     */
    private static Map<String, String[]> columns(Database db, String table) {
        Map<String, String[]> columns = new LinkedHashMap<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null)) {
            while (cursor.moveToNext()) {
                columns.put(cursor.getString(cursor.getColumnIndex("name")), new String[]{
                        String.valueOf(cursor.getString(cursor.getColumnIndex("type"))).toUpperCase(),
                        cursor.getString(cursor.getColumnIndex("notnull"))});
            }
        }
        return columns;
    }
}
