package com.cybevex.db.greendao.subscriber;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * RxJava 2 observer for the repositories' queries: each value goes to handleValue, an error to
 * handleError.
 */
public abstract class ValueObserver<T> implements Observer<T> {

    public abstract void handleValue(T value);

    public abstract void handleError(Throwable e);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T value) {
        handleValue(value);
    }

    @Override
    public void onError(Throwable e) {
        handleError(e);
    }

    @Override
    public void onComplete() {
    }
}
