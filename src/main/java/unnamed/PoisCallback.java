package unnamed;

import java.util.Collection;

/**
 * Receives a page of places, or the code of the error that stopped loading them.
 */
public interface PoisCallback<T> {
    void onSuccess(Collection<T> pois);

    void onError(int errorCode);
}
