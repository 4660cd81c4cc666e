package com.evsavel.app.domain.rx;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * A SingleObserver whose callbacks do nothing unless a subclass overrides them (a request whose
 * answer is not needed subscribes an empty one).
 */
public abstract class SingleAbstractObserver<T> implements SingleObserver<T> {

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onSuccess(T result) {
    }

    @Override
    public void onError(Throwable error) {
    }
}
