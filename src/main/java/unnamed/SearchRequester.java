/*
 * Contract for a text search whose SearcherElement results arrive through a list callback.
 */
package unnamed;

import com.evsavel.app.model.apiresults.SearcherElement;

public interface SearchRequester {
    void search(String query, final ListCallback<SearcherElement> callRespons);
}
