package com.cybevex.db.greendao.callback;

import com.cybevex.db.greendao.subscriber.ValueSubscriber;

/**
 * Receives the result of a local record query in handleValue.
 */
public abstract class QueryCallback<T> extends ValueSubscriber<T> {
}
