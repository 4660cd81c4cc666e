/*
 * Holder interface for a navigation callback that reports back presses and tab selections by
 * position.
 */
package unnamed;

public interface NavigationCallbacks {
    public interface NavigationCallback {
        void onBack();


        void onTab(int position);
    }
}
