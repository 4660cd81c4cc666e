package com.evsavel.app.base.repository.datasource.navigationhistory;

import com.evsavel.app.utils.SharedPreferenceManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import unnamed.NavigationHistoryModel;

/**
 * The places the user has seen or searched for, oldest first, kept in the preferences
 * (navigation_history).
 */
public class NavigationHistoryDatasource {

    private final SharedPreferenceManager preferences;

    @Inject
    public NavigationHistoryDatasource(SharedPreferenceManager preferences) {
        this.preferences = preferences;
    }

    public synchronized void save(List<NavigationHistoryModel> entries) {
        List<NavigationHistoryModel> history = getAll();
        history.addAll(entries);
        preferences.putString("navigation_history", new Gson().toJson(history));
    }

    private List<NavigationHistoryModel> getAll() {
        List<NavigationHistoryModel> history = new Gson().fromJson(preferences.getString("navigation_history", "[]"),
                new TypeToken<ArrayList<NavigationHistoryModel>>() {}.getType());
        return history;
    }
}
