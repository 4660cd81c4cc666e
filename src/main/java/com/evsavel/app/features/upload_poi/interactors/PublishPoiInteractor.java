package com.evsavel.app.features.upload_poi.interactors;

import com.evsavel.app.base.interactors.Interactor;
import com.evsavel.app.model.PoiSelectorElement;
import com.evsavel.app.model.apiresults.GetPoi;

import java.util.ArrayList;

import unnamed.PoiCallback;

/**
 * Publishes a user's experience of a place, with its pictures, as a draft made public.
 */
public interface PublishPoiInteractor extends Interactor {
    void publish(String userId, PoiSelectorElement poiSelectorElement, ArrayList<String> picturePaths,
                 String description, PoiCallback<GetPoi> callback);
}
