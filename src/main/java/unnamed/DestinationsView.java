package unnamed;

import com.evsavel.app.model.DestinationPoiViewModel;

import java.util.List;

/**
 * Receives what an inspirator interactor finds: a title with a resource or colour to show it
 * with, the destinations, or an error.
 */
public interface DestinationsView {
    void showError(String message);

    void postMessage(int appliedToSize, String message);

    void showDestinations(List<DestinationPoiViewModel> destinations);
}
