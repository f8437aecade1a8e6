package com.cybevex.net.subscriber;

/**
 * ResponseSubscriber reads T from the implementing class's first generic interface.
 */
public interface ResultCallback<T> {

    void onSuccess(T t);

    void onError(Throwable exception);

}
