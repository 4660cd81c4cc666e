package unnamed;

/**
 * The answer of a job: its result, or an error code, then the end of the work. onError and
 * onFinnish do nothing unless overridden (DefaultImpls).
 */
public interface SimpleDataListener<T> {

    void onSuccess(T result);

    default void onError(int error) {
        DefaultImpls.onError(this, error);
    }

    default void onFinnish() {
        DefaultImpls.onFinnish(this);
    }

    final class DefaultImpls {

        private DefaultImpls() {
        }

        public static <T> void onError(SimpleDataListener<T> listener, int error) {
        }

        public static <T> void onFinnish(SimpleDataListener<T> listener) {
        }
    }
}
