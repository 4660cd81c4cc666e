/*
 * Describes what the list screen must render for ListActivityPresenter: list details, map
 * visibility, the selected category tab, save status, messages, permission denial and the outcome
 * of each POI removal. Every method is a one-way command from the presenter.
 */
package com.evsavel.app.features.lists.listActivity;

import android.support.annotation.StringRes;

import com.evsavel.app.base.BaseView;
import com.evsavel.app.model.viewmodel.ListGenericItem;
import com.evsavel.app.model.viewmodel.ListStatus;
import com.evsavel.app.model.viewmodel.ListTripItem;
import com.evsavel.app.model.viewmodel.RelatedListItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface ListActivityView extends BaseView {
    void showListDetails(ListTripItem list, ArrayList<RelatedListItem> relatedList);

    void showPoiMap();

    void hideMap();

    /**
     * The index runs from 0 to 2 in see, sleep, eat order.
     */
    void selectCategoryTab(int selectedCategory);

    void showListStatus(ListStatus listStatus);

    void showErrorMessage(int serverError);

    void showPermissionDenied();

    void showMessage(@StringRes int messageRes);

    void showEmptyState();

    /**
     * The map keys are string resource ids of the category headers. For admins, all three keys are
     * present, and some may map to empty lists.
     */
    void showActions(
            boolean isAdmin,
            ListStatus listStatus,
            Map<Integer, List<ListGenericItem>> categoryPoisMap);


    void showSaveListDialog();

    void showPoiDeleted();

    void removePoiFromView(String poiId);

    void showRemovePoiDialog(String listId, String poiId);
}
