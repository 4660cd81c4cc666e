package unnamed;

import com.evsavel.app.model.viewmodel.ListStatus;

/**
 * What the list screen tells each of its category pages.
 */
public interface ListFragmentCallbacks {
    void onDestinationSelected(String destination);

    void clearFilter();

    void updateListStatus(ListStatus listStatus);

    void removePoi(String poiId);

    void setDownloadProgress(int progress);
}
