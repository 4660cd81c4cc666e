package com.evsavel.app.features.lists.listCategory;

import com.evsavel.app.base.BaseView;
import com.evsavel.app.model.viewmodel.ListGenericItem;
import com.evsavel.app.model.viewmodel.ListStatus;
import com.evsavel.app.model.viewmodel.RelatedListItem;

import java.util.List;

/**
 * A category page of a list.
 */
public interface ListCategoryView extends BaseView {
    void setDestinationMode();

    void showListStatus(ListStatus listStatus);

    void showPois(List<ListGenericItem> pois);

    void showRelatedLists(List<RelatedListItem> relatedLists);

    void showMoveConfirmation(String tripId, String placeId, String placeTitle);

    void showPoiMoved(String placeTitle);

    void showError(int message);

    void showToursButton();

    void hideToursButton();

    void showToursHeader();
}
