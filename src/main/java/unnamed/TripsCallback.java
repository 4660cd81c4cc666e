package unnamed;

import java.util.Collection;

/**
 * The answer of a trips request: the trips, or an error code.
 */
public interface TripsCallback<T> {
    void onSuccess(Collection<T> trips);

    void onError(int error);
}
