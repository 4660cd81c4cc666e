package com.evsavel.app.requests;

/**
 * One repository call: how long its answer may be cached, the cache keys (name and joined params),
 * the controller that makes the request and, for offline reads, extra params.
 */
public class RepositoryRequest<T> {
    public final long cacheTime;
    public final String cacheNameKey;
    public final String cacheParamsKey;
    public final T controller;
    public String[] extraParams;

    public RepositoryRequest(long cacheTime, String cacheNameKey, String cacheParamsKey, T controller) {
        this.cacheTime = cacheTime;
        this.cacheNameKey = cacheNameKey;
        this.cacheParamsKey = cacheParamsKey;
        this.controller = controller;
    }
}
