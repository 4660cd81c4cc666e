package unnamed;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * An observer of one result: a subclass says what to do with it and with an error.
 */
public abstract class ResultObserver implements SingleObserver<Object> {

    @Override
    public void onSubscribe(Disposable d) {
    }
}
