package com.evsavel.app.features.search;

import com.evsavel.app.base.repository.datasource.SearcherDataSource;
import com.evsavel.app.model.apiresults.SearcherElement;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The searcher's history: the destinations the user visited, newest first.
 */
public class SearchRepository {

    @Inject SearcherDataSource searcherDataSource;

    @Inject
    public SearchRepository() {
    }

    public ArrayList<SearcherElement> getHistory() {
        return searcherDataSource.getElements();
    }
}
