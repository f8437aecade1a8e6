/*
 * Wraps a prefix key search on the shared store in an Observable. findKeysObservable builds a cold
 * source that runs the query on each subscription, emits at most one key array, then completes.
 * subscribeKeys adds the threading and attaches the caller's observer.
 */
package com.cybevex.db.snappydb.rx;

import android.content.Context;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.cybevex.db.snappydb.cache.DatabaseProvider;
import com.cybevex.db.snappydb.key.KeyNames;
import com.snappydb.SnappydbException;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class KeysObservable {

    public static <T> Observable<String[]> findKeysObservable(final Context context, final Class<T> clazz) {
        return Observable.create((ObservableOnSubscribe<String[]>) emitter -> {
            try {
                String[] keys = DatabaseProvider.getDatabase(context).findKeys(KeyNames.keyPrefixFor(clazz));
                // A null result completes with no onNext, so observers must cope with receiving no
                // array.
                if (keys != null) {
                    emitter.onNext(keys);
                }
                emitter.onComplete();
            } catch (SnappydbException se) {
                ThrowableExtension.printStackTrace(se);
                emitter.onError(se);
            }
        });
    }

    public static <T> void subscribeKeys(final Context context, Class<T> clazz, Observer<String[]> observer) {
        // The query runs on the io scheduler and results arrive on the main thread, so the
        // observer may touch views.
        KeysObservable.findKeysObservable(context, clazz)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
