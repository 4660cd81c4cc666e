package unnamed;

import java.util.Collection;

/**
 * The result of a load, handed over on the main thread.
 */
public interface ResultCallback<T> {
    void onResult(Collection<T> result);
}
