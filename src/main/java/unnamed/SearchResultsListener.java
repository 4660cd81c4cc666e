package unnamed;

import com.evsavel.app.model.apiresults.SearcherElement;

import java.util.Collection;

/**
 * What a search found, or why it found nothing (a message to show).
 */
public interface SearchResultsListener {
    void onResults(Collection<SearcherElement> results);

    void onError(String error);
}
