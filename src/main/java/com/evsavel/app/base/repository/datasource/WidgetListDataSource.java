package com.evsavel.app.base.repository.datasource;

import com.evsavel.app.model.viewmodel.ListTripItem;
import com.evsavel.app.utils.SharedPreferenceManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The lists the home-screen widget pages through, kept (as JSON in the app's preferences) until
 * the widget is updated or removed.
 */
public class WidgetListDataSource {

    private static final String KEY = "widget_lists";

    private final SharedPreferenceManager preferences;
    private final Gson gson = new Gson();

    @Inject
    public WidgetListDataSource(SharedPreferenceManager preferences) {
        this.preferences = preferences;
    }

    public List<ListTripItem> getLists() {
        List<ListTripItem> lists = gson.fromJson(preferences.getString(KEY, "[]"),
                new TypeToken<ArrayList<ListTripItem>>() {}.getType());
        return lists == null ? new ArrayList<ListTripItem>() : lists;
    }

    public void saveLists(List<ListTripItem> lists) {
        preferences.putString(KEY, gson.toJson(lists));
    }

    public void clear() {
        preferences.remove(KEY);
    }
}
