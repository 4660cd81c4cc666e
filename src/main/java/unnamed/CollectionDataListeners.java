package unnamed;

/**
 * The default answers of a CollectionDataListener: an error is ignored.
 */
public final class CollectionDataListeners {

    private CollectionDataListeners() {
    }

    public static void onError(CollectionDataListener<?> listener, int errorCode) {
    }
}
