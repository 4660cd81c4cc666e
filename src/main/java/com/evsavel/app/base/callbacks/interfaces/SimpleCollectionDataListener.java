package com.evsavel.app.base.callbacks.interfaces;

import java.util.Collection;

/**
 * The answer of a call that gives a collection: the items, or an error code.
 */
public interface SimpleCollectionDataListener<T> {
    void onSuccess(Collection<T> data);

    void onError(int code);
}
