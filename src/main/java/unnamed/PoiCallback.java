package unnamed;

/**
 * Receives a place as soon as it is published, then the end of the whole upload.
 */
public interface PoiCallback<T> {
    void onSuccess(T poi);

    void onDone();
}
