package com.evsavel.app.features.discover;

import android.support.annotation.StringRes;

import com.evsavel.app.base.BaseView;

import java.util.List;

import unnamed.PlaceViewModel;

/**
 * The discover page as its presenter sees it.
 */
public interface DiscoverView extends BaseView {

    void showItems(List<PlaceViewModel> modelList);

    void showMessageResource(@StringRes int messageResource);

    void clearItems();

    void showMessage(String poiId);

    void showNewsCount(Integer newsCount);

    void showNoNews();

    void showAddedToList(String name);

    void showNewListCreated(String userName);

    void refreshAfterPermissions();
}
