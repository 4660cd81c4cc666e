package unnamed;

import com.evsavel.app.model.apiresults.SearcherElement;

import java.util.ArrayList;

/**
 * The destinations the user visited, for the searcher before anything is typed.
 */
public interface HistoryResultsInteractor {
    void fetchHistory(ApiCallback<ArrayList<SearcherElement>> callback);
}
