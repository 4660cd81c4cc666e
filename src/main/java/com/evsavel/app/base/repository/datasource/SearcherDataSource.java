package com.evsavel.app.base.repository.datasource;

import com.evsavel.app.model.apiresults.SearcherElement;
import com.evsavel.app.utils.SharedPreferenceManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The destinations the user visited, newest first, kept (as JSON in the app's preferences) for
 * the searcher's history. A destination visited again moves to the front.
 */
public class SearcherDataSource {

    private static final String KEY = "searcher_history";

    private final SharedPreferenceManager preferences;
    private final Gson gson = new Gson();

    @Inject
    public SearcherDataSource(SharedPreferenceManager preferences) {
        this.preferences = preferences;
    }

    public ArrayList<SearcherElement> getElements() {
        ArrayList<SearcherElement> elements = gson.fromJson(preferences.getString(KEY, "[]"),
                new TypeToken<ArrayList<SearcherElement>>() {}.getType());
        return elements == null ? new ArrayList<SearcherElement>() : elements;
    }

    public void saveElement(SearcherElement element) {
        ArrayList<SearcherElement> elements = getElements();
        for (int i = elements.size() - 1; i >= 0; i--) {
            if (elements.get(i).elementId != null && elements.get(i).elementId.equals(element.elementId)) {
                elements.remove(i);
            }
        }
        elements.add(0, element);
        preferences.putString(KEY, gson.toJson(elements));
    }
}
