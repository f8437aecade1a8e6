package com.cybevex.p.sensor;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.cybevex.net.exception.ThrowableException;
import com.cybevex.net.util.LogUtil;

import rx.Subscriber;

/**
 * This is an RxJava 1 Subscriber. onCompleted and onNext do nothing, so subclasses only receive
 * errors.
 */
public abstract class ErrorSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Other error types are printed and wrapped with code 1000, as in BaseSubscriber.onError.
        if (e instanceof ThrowableException) {
            LogUtil.error("--> e instanceof ThrowableException");
            handleException((ThrowableException) e);
        } else {
            LogUtil.error("e !instanceof ThrowableException");
            ThrowableExtension.printStackTrace(e);
            //未捕获的异常
            handleException(new ThrowableException(e, 1000));
        }

    }

    @Override
    public void onNext(T t) {

    }

    public abstract void handleException(ThrowableException e);
}
