package com.evsavel.app.features.search;

import com.evsavel.app.base.BaseView;
import com.evsavel.app.model.apiresults.SearcherElement;

import java.util.List;

/**
 * The search screen as SearchPresenter drives it.
 */
public interface SearchView extends BaseView {

    void showResults(List<SearcherElement> results);

    void showMessage(String message);

    void showSaveError();

    /**
     * The destination picked was saved as a list of the user's: the screen answers with it.
     */
    void returnList(SearcherElement list);
}
