package unnamed;

import java.util.Collection;

/**
 * Receives the items a job loaded, or the code of its error (by default ignored,
 * CollectionDataListeners).
 */
public interface CollectionDataListener<T> {

    void onSuccess(Collection<? extends T> collection);

    default void onError(int errorCode) {
        CollectionDataListeners.onError(this, errorCode);
    }
}
