package unnamed;

/**
 * Receives a place as soon as it is published, then the end of the whole upload (or that it
 * could not be published).
 */
public interface PoiCallback<T> {
    void onSuccess(T poi);

    default void onDone() {
    }

    default void onError() {
    }
}
