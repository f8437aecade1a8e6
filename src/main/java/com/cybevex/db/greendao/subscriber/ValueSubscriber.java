package com.cybevex.db.greendao.subscriber;

import com.cybevex.db.greendao.util.Logger;

import rx.Subscriber;

/**
 * RxJava 1 subscriber for the repositories' queries and writes: each value goes to handleValue.
 * A query that finds nothing may deliver null. Errors are logged unless onError is overridden.
 */
public abstract class ValueSubscriber<T> extends Subscriber<T> {

    public abstract void handleValue(T value);

    @Override
    public void onNext(T value) {
        handleValue(value);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Logger.logError("db error: " + e);
    }
}
