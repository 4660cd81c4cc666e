package com.evsavel.app.domain.pois_rating;

import com.evsavel.app.base.interactors.Interactor;
import com.evsavel.app.core.tracking.parameters.Section;
import com.evsavel.app.model.CarouselPicture;

import java.util.ArrayList;

import unnamed.ApiCallback;

/**
 * Publishes the user's rating of a place from the rating carousel: its text and the pictures
 * still to upload. The callback gets the published place (GetPoi).
 */
public interface PublishPoiInteractor extends Interactor {
    void execute(Section section, String poiId, String title, String description,
                 ArrayList<CarouselPicture> pictures, String comment, int rating, String source,
                 String sourceDetail, ApiCallback callback);
}
