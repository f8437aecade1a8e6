/*
 * Stand-in for SQLCipher's cursor type. SQLCipher is served, but its work is done by native code
 * built for Android, which cannot load on a desktop JVM; this stand-in (with the rest of
 * net.sqlcipher) runs the encrypted database on Android's own SQLite, WITHOUT encryption.
 */
package net.sqlcipher;

import android.database.CursorWrapper;

/**
 * A query result of the stand-in database: Android's cursor under SQLCipher's type.
 */
public class Cursor extends CursorWrapper {

    public Cursor(android.database.Cursor cursor) {
        super(cursor);
    }
}
