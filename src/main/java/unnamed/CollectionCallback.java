package unnamed;

import java.util.Collection;

/**
 * Receives the items a job loaded (again each time they change).
 */
public interface CollectionCallback<T> {
    void onSuccess(Collection<T> result);
}
