package com.evsavel.app.model.mappers;

import com.evsavel.app.model.realm.ListTripRealmModel;
import com.evsavel.app.model.viewmodel.ListTripItem;

import javax.inject.Inject;

/**
 * A saved list as stored in Realm, as the lists screens show it. MainActivityModule hands it out
 * as the "ListMapper".
 */
public class SavedListsRealmToListTripItemMapper implements Mapper<ListTripItem, ListTripRealmModel> {

    @Inject
    public SavedListsRealmToListTripItemMapper() {
    }

    @Override
    public ListTripItem map(ListTripRealmModel source) {
        ListTripItem list = new ListTripItem(source.getTitle(), source.getImageUrl(), source.getId(), source.getPoiCount());
        list.listStatus.isDownloaded = source.isDownloaded();
        return list;
    }
}
