package com.evsavel.app.base.repository.datasource;

import com.evsavel.app.model.viewmodel.ListGenericItem;
import com.evsavel.app.model.viewmodel.ListTripItem;
import com.evsavel.app.model.viewmodel.RelatedListItem;
import com.evsavel.app.utils.SharedPreferenceManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

/**
 * The lists downloaded to the device (kept as JSON in the app's preferences), read when there is
 * no connection: the lists, their places and their related lists.
 */
public class ListsDataSource {

    private static final String KEY = "downloaded_lists";

    private final SharedPreferenceManager preferences;
    private final Gson gson = new Gson();

    @Inject
    public ListsDataSource(SharedPreferenceManager preferences) {
        this.preferences = preferences;
    }

    private synchronized List<ListTripItem> getLists() {
        List<ListTripItem> lists = gson.fromJson(preferences.getString(KEY, "[]"),
                new TypeToken<ArrayList<ListTripItem>>() {}.getType());
        return lists == null ? new ArrayList<ListTripItem>() : lists;
    }

    /**
     * Keeps the list (replacing a stored one with its id), marked downloaded.
     */
    public synchronized void saveList(ListTripItem list) {
        List<ListTripItem> lists = getLists();
        remove(lists, list.id);
        list.listStatus.isDownloaded = true;
        lists.add(list);
        preferences.putString(KEY, gson.toJson(lists));
    }

    public synchronized void deleteList(ListTripItem list) {
        List<ListTripItem> lists = getLists();
        remove(lists, list.id);
        preferences.putString(KEY, gson.toJson(lists));
    }

    /**
     * The stored list with that id, or a new empty one when it is not stored.
     */
    public ListTripItem getStoredList(String listId) {
        for (ListTripItem list : getLists()) {
            if (list.id.equals(listId)) {
                return list;
            }
        }
        return new ListTripItem();
    }

    public boolean isListSaved(String listId) {
        for (ListTripItem list : getLists()) {
            if (list.id.equals(listId)) {
                return true;
            }
        }
        return false;
    }

    public ArrayList<RelatedListItem> getStoredRelatedLists(String listId) {
        return getStoredList(listId).relatedDestination;
    }

    /**
     * A place of any stored list, or null when no stored list holds it.
     */
    public ListGenericItem getListItem(String poiId) {
        for (ListTripItem list : getLists()) {
            for (ListGenericItem poi : list.pois) {
                if (poi.id.equals(poiId)) {
                    return poi;
                }
            }
        }
        return null;
    }

    /**
     * count stored lists from the first one (counted from 1).
     */
    public Collection<ListTripItem> getSavedTrips(int first, int count) {
        List<ListTripItem> lists = getLists();
        int from = Math.max(0, first - 1);
        return from >= lists.size() ? new ArrayList<ListTripItem>()
                : new ArrayList<ListTripItem>(lists.subList(from, Math.min(lists.size(), from + count)));
    }

    private static void remove(List<ListTripItem> lists, String listId) {
        for (int i = lists.size() - 1; i >= 0; i--) {
            if (lists.get(i).id.equals(listId)) {
                lists.remove(i);
            }
        }
    }
}
