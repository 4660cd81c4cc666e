package unnamed;

import java.util.Collection;

/**
 * Receives the items a request loaded, or the code of the error that stopped it.
 */
public interface ListCallback<T> {
    void onSuccess(Collection<T> items);

    void onError(int errorCode);
}
