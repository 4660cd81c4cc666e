package unnamed;

/**
 * What the category pages of a list ask of the list screen.
 */
public interface TripDownloadCallbacks {
    void onDownloadStart();

    void setTitleVisible(boolean visible);

    void onDestinationChanged(String id);

    void onShareRequested();
}
