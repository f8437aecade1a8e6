package com.cybevex.db.greendao.subscriber;

import com.cybevex.db.greendao.util.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * RxJava 1 transformers that the repositories compose onto their replace results.
 */
public class RxTransformers {

    /**
     * Works on the io scheduler and delivers on the Android main thread.
     */
    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> Observable.Transformer<T, T> schedulerTransformer() {
        return applySchedulers();
    }

    /**
     * Logs a failed database write and passes the error on to the subscriber.
     */
    public static <T> Observable.Transformer<T, T> wrapResult() {
        return observable -> observable.doOnError(e -> Logger.logError("db write failed: " + e));
    }

    public static <T> Observable.Transformer<T, T> resultTransformer() {
        return wrapResult();
    }

    public static <T> Observable.Transformer<T, T> handleErrors() {
        return wrapResult();
    }
}
