/*
 * Drives publication as a chain of blocking remote calls. It asks for a draft for the stored user
 * and city, attaches each picture through a media ticket and upload, and publishes the draft with
 * the comment. It then rates the resulting place. run reads only the fields that execute fills, so
 * execute must come first. The picture list is shared state that run trims before uploading and
 * that tracking later counts.
 */
package com.evsavel.app.features.my_pois.interactors;

import android.content.Context;
import android.text.TextUtils;

import com.evsavel.app.core.tracking.events.experience.PublishExperienceTrack;
import com.evsavel.app.core.tracking.parameters.Section;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.model.CarouselPicture;
import com.evsavel.app.model.WorldLocation;
import com.evsavel.app.model.apiresults.GetMediaTicket;
import com.evsavel.app.model.apiresults.GetPoi;
import com.evsavel.app.model.apiresults.PoisCreateDraft;
import com.evsavel.app.requests.ApiRequests;
import com.evsavel.app.requests.datasources.PoisApiDatasource;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import javax.inject.Inject;
import javax.inject.Named;

import unnamed.AccountException;
import unnamed.ApiCallback;
import unnamed.ColorUtils;
import com.evsavel.app.domain.pois_rating.PublishPoiInteractor;
import com.evsavel.app.features.my_pois.detail.RatingPoi;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;

/**
 * Publishes a place with its pictures, then rates it and tracks the publication. All the work
 * happens in run on the executor thread, after execute has stored the inputs; the callback
 * gets the published place, or an error, on the main thread.
 */
public class PublishPoiInteractorImpl implements PublishPoiInteractor {

    @Inject
    ThreadExecutor executor;
    @Inject
    @Named("ApplicationContext")
    Context context;
    @Inject
    PoisApiDatasource poisApiDatasource;
    @Inject
    UserAccountsRepository repository;
    @Inject
    PublishExperienceTrack publishExperienceTrack;
    @Inject
    RatingPoi ratingPoi;
    @Inject
    MainThread mainThread;

    private Section section;
    private String cityId;
    private ArrayList<CarouselPicture> pictures;
    private String title;
    private String description;
    private String comment;
    private int rating;
    private String source;
    private String sourceDetail;
    private ApiCallback callback;

    @Override
    public void execute(Section section, String cityId, String title,
                        String description, ArrayList<CarouselPicture> pictures,
                        String comment, int rating, String source, String sourceDetail, ApiCallback callback) {
        this.callback = callback;
        this.section = section;
        this.cityId = cityId;
        this.rating = rating;
        this.source = source;
        this.sourceDetail = sourceDetail;
        // An empty or null cityId becomes "-1" because run parses it with Integer.valueOf; for
        // example, "" is sent as -1 in the first draft request.
        if (TextUtils.isEmpty(cityId)) this.cityId = "-1";
        this.title = title;
        this.description = description;
        this.pictures = pictures;
        this.comment = comment;
        executor.execute(this);
    }

    @Override
    public void run() {
        GetPoi poi;
        // Trimming comes before any index is used, so the upload loop and uploadPicture see only
        // pictures that need uploading, and the tracked picture count leaves the rest out.
        removePicturesNotToUpload();
        try {
            String userId = repository.getStoredUser().user.id;
            PoisCreateDraft createDraft =
                    poisApiDatasource.getPoisCreateDraft(
                            userId, Integer.valueOf(cityId), 0);

            // The helper may swap in newer drafts, so the final publish uses the last draft it
            // returns; with no pictures, that is the draft from the line above.
            createDraft = createDraftsAndUploadPictures(userId, createDraft);

            // Only this final publish sends the comment; the intermediate publishes in the helper
            // pass an empty string in that position.
            poi = poisApiDatasource.publishPoiFast(
                    createDraft.response.DRAFT.ID, title, description, "tosee", comment, "", "", true);

            // Rating uses the id of the place that this last publish returned.
            ratingPoi.rate(rating, poi.response.poi.POI.ID);

            trackPublication(poi);
            final GetPoi published = poi;
            mainThread.post(() -> callback.onSuccess(published));

        } catch (AccountException e) {
            e.printStackTrace();
            // Only AccountException is handled here, and it reaches the callback as code 23.
            mainThread.post(() -> callback.onError(23));
        }


    }

    /**
     * Uploads each picture in order. At even indices it publishes the current draft and requests a
     * fresh draft from the published place's id, then returns the newest draft. With three
     * pictures: index 0 uploads to draft A, publishes A and gets B; index 1 uploads to B; index 2
     * uploads to B, publishes B and gets C, which is returned.
     */
    private PoisCreateDraft createDraftsAndUploadPictures(String userId, PoisCreateDraft createDraft) {
        GetMediaTicket getMediaTicket;
        GetPoi poi;
        for (int i = 0; i < pictures.size(); i++) {
            // Each picture gets its own ticket tied to the current draft id; uploadPicture sends
            // that ticket's upload URL and ticket value.
            getMediaTicket = ApiRequests.getMediaTicket(context, createDraft.response.DRAFT.ID, "picture");

            uploadPicture(i, getMediaTicket);

            if (i == 0 || (i % 2) == 0) {
                poi = poisApiDatasource.publishPoiFast(
                        createDraft.response.DRAFT.ID, title, description, "tosee", "", "", "", true);

                createDraft =
                        poisApiDatasource.getPoisCreateDraft(
                                userId, poi.response.poi.POI.ID, 0);
            }

        }
        return createDraft;
    }

    /**
     * Removes, in place, the pictures not flagged needToUpload. This changes the list that was
     * passed to execute.
     */
    private void removePicturesNotToUpload() {
        Iterator<CarouselPicture> iterator = pictures.iterator();
        while (iterator.hasNext()) {
            if (!iterator.next().needToUpload) iterator.remove();
        }
    }

    private void uploadPicture(int i, GetMediaTicket getMediaTicket) {
        CarouselPicture picture = pictures.get(i);
        // Local pictures are read from their file and passed through ColorUtils.toBody.
        // Remote pictures are sent by path only.
        if (picture.isLocalReference) {
            ApiRequests.uploadLocalPoiPicture(
                    context,
                    ColorUtils.toBody(new File(picture.path)),
                    getMediaTicket.response.TICKET.UPLOAD_URL,
                    getMediaTicket.response.TICKET.TICKET);
        } else {
            ApiRequests.uploadRemotePoiPicture(
                    picture.path,
                    getMediaTicket.response.TICKET.UPLOAD_URL,
                    getMediaTicket.response.TICKET.TICKET);
        }
    }

    /**
     * Builds the tracking event from the published place: its id, the id of its first comment, and
     * its city, zone and country. It adds the trimmed picture count and the values kept from
     * execute. Reading COMMENTS.get(0) relies on the response carrying at least one comment.
     */
    private void trackPublication(GetPoi poi) {
        int poiId = poi.response.poi.POI.getId();
        int commentId = poi.response.poi.COMMENTS.COMMENTS.get(0).COMMENT.ID;
        int cityId = poi.response.poi.CITY.ID;
        String cityName = poi.response.poi.CITY.NAME;
        int zoneId = poi.response.poi.ZONE.ID;
        int countryId = poi.response.poi.COUNTRY.ID;
        String countryName = poi.response.poi.COUNTRY.NAME;

        WorldLocation worldLocation = new WorldLocation(cityId, zoneId, countryId, 0, cityName, countryName);

        publishExperienceTrack.setData(poiId,
                commentId,
                pictures.size(),
                worldLocation,
                comment,
                section,
                source,
                sourceDetail);
        publishExperienceTrack.send();

    }
}
