package unnamed;

import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.model.DestinationViewModel;

/**
 * The screen that hosts the pages of a destination (DestinationActivity), as each page
 * (DestinationFragment) reaches it.
 */
public interface ActivityHost {

    BasePresenter getHostPresenter();

    void onDestinationLoaded(DestinationViewModel destination);

    void showEmptyState(DestinationViewModel destination);

    void hideSaveButton();

    void onShareRequested(String url);

    void onDestinationSelected(DestinationViewModel destination);

    void onUrlSelected(String url);

    void onPublishRequested();
}
