/*
 * Builds key prefixes from a class's simple name; for example, Employee gives "Employee:".
 */
package com.cybevex.db.snappydb.key;

public class KeyNames {

    public static <T> String keyPrefixFor(Class<T> clazz) {
        return clazz.getSimpleName() + ":";
    }
}
