/*
 * Looks up every key stored under the Employee prefix and delivers the array to the observer on
 * the main thread.
 */
package com.cybevex.db.snappydb.dao;

import android.content.Context;

import com.cybevex.db.snappydb.model.Employee;
import com.cybevex.db.snappydb.rx.KeysObservable;

import io.reactivex.Observer;

public class EmployeeKeys {

    public static void fetchEmployeeKeys(final Context context, Observer<String[]> observer) {
        KeysObservable.subscribeKeys(context, Employee.class, observer);
    }
}
