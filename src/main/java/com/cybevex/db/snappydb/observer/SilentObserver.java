/*
 * Observer base whose completion and error callbacks do nothing, so subclasses only implement
 * onNext.
 */
package com.cybevex.db.snappydb.observer;

import io.reactivex.observers.DefaultObserver;

public abstract class SilentObserver<T> extends DefaultObserver<T> {

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
    }
}
