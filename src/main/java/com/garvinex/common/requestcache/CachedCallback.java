/*
 * Callback base whose subclasses receive results through the three-argument success with an
 * updated flag, receive cached data through cachedDataObtain, and carry a cancel flag that
 * isCanceled reads.
 */
package com.garvinex.common.requestcache;

import retrofit.Callback;
import retrofit.client.Response;

public abstract class CachedCallback<T> implements Callback<T> {
    boolean canceled = false;

    @Override
    @Deprecated
    public void success(T t, Response response) {

    }

    public abstract void success(T t, Response response, boolean updated);

    public abstract void cachedDataObtain(T t);

    abstract public CacheType cacheType();

    public void cancel(){
        canceled = true;
    }

    public boolean isCanceled(){
        return canceled;
    }
}
