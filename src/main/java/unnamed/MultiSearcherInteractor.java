package unnamed;

import retrofit.Callback;

/**
 * Searches destinations and places by text, one page at a time.
 */
public interface MultiSearcherInteractor {
    void search(String query, int page, Callback callback, SearchResultsListener listener);
}
