package com.evsavel.app.model.mappers;

import android.content.Context;

import com.evsavel.app.model.apiresults.GetListResponse;
import com.evsavel.app.model.apiresults.GetRelatedListResponse;
import com.evsavel.app.model.viewmodel.ListGenericItem;
import com.evsavel.app.model.viewmodel.ListTripItem;
import com.evsavel.app.model.viewmodel.RelatedListItem;

import java.util.ArrayList;

import unnamed.ColorUtils;

/**
 * Turns the lists answers of the v2 API into the lists screen's models.
 */
public final class ListMapper {

    private ListMapper() {
    }

    public static ListTripItem convert(Context context, GetListResponse response, String userId) {
        String cover = response.thumbnail == null ? "" : ColorUtils.getImageUrl(context, response.thumbnail.hashcode, 500);
        int poiCount = response.pois == null ? 0 : response.pois.size();
        ListTripItem list = new ListTripItem(response.trip.name, cover, response.trip.id, poiCount);
        if (response.admins != null) {
            list.admins.addAll(response.admins);
        }
        list.listStatus.isSaved = response.saved;
        list.listStatus.isListFromDestination = response.fromDestination;
        if (response.pois != null) {
            for (GetListResponse.Place place : response.pois) {
                String hashcode = place.picture == null ? "" : place.picture.hashcode;
                ListGenericItem poi = new ListGenericItem(ColorUtils.getImageUrl(context, hashcode, 500), place.name, place.id);
                poi.pictureHashcode = hashcode;
                poi.category = place.category;
                poi.destination = place.destination;
                poi.latitude = place.latitude;
                poi.longitude = place.longitude;
                list.pois.add(poi);
            }
        }
        return list;
    }

    public static ArrayList<RelatedListItem> convertRelatedList(GetRelatedListResponse response) {
        ArrayList<RelatedListItem> related = new ArrayList<RelatedListItem>();
        if (response.lists != null) {
            for (GetListResponse list : response.lists) {
                RelatedListItem item = new RelatedListItem();
                item.id = list.trip.id;
                item.title = list.trip.name;
                item.pictureHashcode = list.thumbnail == null ? "" : list.thumbnail.hashcode;
                related.add(item);
            }
        }
        return related;
    }
}
