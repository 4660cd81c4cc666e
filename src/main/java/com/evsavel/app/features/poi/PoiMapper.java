/*
 * Converts API response models into app models for point-of-interest screens. toPoi is the main
 * path: it turns a NewPoi plus a like list into a Poi, handing comments to toExperienceContents
 * and handing pictures, related trips and related POIs to private helpers that use the injected
 * Context for strings and image URLs. The list-based methods build lighter Poi objects, experience
 * entries and map view models from ListGenericItem data. The injected UserAccountsRepository is
 * read only to decide whether the current user liked an experience.
 */
package com.evsavel.app.features.poi;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.evsavel.app.R;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.model.ExperienceItemContent;
import com.evsavel.app.model.LatLng;
import com.evsavel.app.model.Like;
import com.evsavel.app.model.NewPoi;
import com.evsavel.app.model.Picture;
import com.evsavel.app.model.Poi;
import com.evsavel.app.model.PoiItemContent;
import com.evsavel.app.model.PoiMapViewModel;
import com.evsavel.app.model.RelatedTrip;
import com.evsavel.app.model.User;
import com.evsavel.app.model.WorldLocation;
import com.evsavel.app.model.apiresults.PoisGetLikes;
import com.evsavel.app.model.viewmodel.ListGenericItem;
import com.evsavel.app.model.viewmodel.ListPoiExperienceItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import unnamed.CollectionUtils;
import unnamed.ExperienceOrdering;
import unnamed.ListUtils;
import unnamed.ColorUtils;
import unnamed.SlugUtils;

/**
 * Instances come from the injector, whose constructor is package-private. Because the fields are
 * filled after construction, context and userAccountsRepository are still null inside the
 * constructor.
 */
public class PoiMapper {

    @Inject
    UserAccountsRepository userAccountsRepository;

    @Named("ApplicationContext")
    @Inject
    Context context;

    @Inject
    PoiMapper() {

    }

    /**
     * likesItems is read by comment index in toExperienceContents, so it must hold at least one
     * entry per comment in newPoi.comments.comments, in the same order.
     */
    public Poi toPoi(final NewPoi newPoi, List<PoisGetLikes.LikesItem> likesItems) {

        ArrayList<String> phones = new ArrayList<String>();
        // The telephone becomes a one-element list, or an empty list when SlugUtils reports it
        // empty.
        if (SlugUtils.isNotEmpty(newPoi.poi.telephone)) {
            phones.add(newPoi.poi.telephone);
        }

        Poi.PoiInfo poiInfo = new Poi.PoiInfo(newPoi.poi.address,
                phones,
                newPoi.poi.website,
                "");

        // The share URL is assembled from two string resources, the POI baseUri and its id. For
        // baseUri old-town and id 42 it ends with old-town-a42. A missing subcategory yields an
        // empty subcategory id.
        Poi poi = new Poi(String.valueOf(newPoi.poi.id),
                String.valueOf(newPoi.poi.realId),
                newPoi.poi.name,
                toExperienceContents(newPoi.comments.comments, likesItems),
                new LatLng(newPoi.geocode.latitude, newPoi.geocode.longitude),
                toPictureUrls(newPoi.pictures),
                "http://" + context.getString(R.string.poi_share_host) + context.getString(R.string.poi_share_path) + newPoi.poi.baseUri + "-a" + newPoi.poi.id,
                Integer.valueOf(newPoi.pictures.total),
                String.valueOf(newPoi.comments.total),
                toRelatedTrips(newPoi.relatedTrips),
                toRelatedPois(newPoi.relatedPois),
                newPoi.subcategory == null ? "" : String.valueOf(newPoi.subcategory.id));
        poi.setSaved(newPoi.poi.saved);
        poi.worldLocation = new WorldLocation(newPoi.city.id,
                newPoi.zone.id,
                newPoi.country.id,
                "0",
                newPoi.city.name,
                newPoi.country.name);
        // A null rating becomes 0 instead of reaching Float.valueOf.
        poi.rating = newPoi.ratingpoi.rating == null ? 0 : Float.valueOf(newPoi.ratingpoi.rating);
        poi.usersRating = Integer.valueOf(newPoi.ratingpoi.nReviews);
        poi.latitude = newPoi.geocode.latitude;
        poi.longitude = newPoi.geocode.longitude;
        poi.setPoiInfo(poiInfo);

        // The schedule string is JSON. It is first parsed as Schedule just to read its type. A
        // type other than week, including a missing one, makes the same JSON be parsed again as
        // HotelsSchedule, so exactly one of the two schedule setters runs.
        if (SlugUtils.isNotEmpty(newPoi.poi.schedule)) {

            NewPoi.Schedule schedule = new Gson().fromJson(newPoi.poi.schedule, NewPoi.Schedule.class);

            if(!"week".equals(schedule.type)) {

                NewPoi.HotelsSchedule hotelsSchedule = new Gson().fromJson(newPoi.poi.schedule, NewPoi.HotelsSchedule.class);
                poi.poiInfo.setHotelsSchedule(hotelsSchedule);

            } else {
                poi.poiInfo.setSchedule(schedule);
            }

        }

        poi.setPoiInfo(poiInfo);

        return poi;

    }

    /**
     * Builds one entry per comment, pairing comment i with likes entry i, and drops comments that
     * have neither text content nor pictures. The kept entries are passed through
     * CollectionUtils.filter with an ExperienceOrdering, then copied into a new list.
     */
    public ArrayList<ExperienceItemContent> toExperienceContents(List<NewPoi.Comment> experiences, List<PoisGetLikes.LikesItem> likes) {
        ArrayList<ExperienceItemContent> contents = new ArrayList<ExperienceItemContent>();

        for (int i = 0; i < experiences.size(); i++) {

            NewPoi.Comment comment = experiences.get(i);

            String hashcode = null;
            if (ListUtils.isNotEmpty(comment.pictures)) {
                // Only the first picture's hashcode is kept as the entry's main image.
                hashcode = comment.pictures.get(0).hashcode;
            }

            ArrayList<User> users = toUsers(likes.get(i).likes);

            ExperienceItemContent experiencesItemContent = new ExperienceItemContent();
            // The translated fields take the original content and title, and stay null when the
            // comment body is missing.
            experiencesItemContent.experienceTranslated = comment.comment == null ? null : comment.comment.originalContent;
            experiencesItemContent.experienceTitleTranslated = comment.comment == null ? null : comment.comment.originalTitle;
            experiencesItemContent.setImageHashcode(hashcode);

            boolean existUserComment = false;

            // Text counts as present only when both the comment object and its content are
            // non-null. An empty content string still counts as present.
            if (comment.comment == null || comment.comment.content == null) {
                existUserComment = false;

            } else {
                existUserComment = true;
                experiencesItemContent.setExperienceTitle(getExperienceTitle(comment));
                experiencesItemContent.setExperienceText(comment.comment.content);
            }

            experiencesItemContent.setExperienceOwnerName(comment.user.name);
            experiencesItemContent.setExperienceOwnerAvatar(comment.user.avatar);
            experiencesItemContent.setExperienceOwnerId(comment.user.id);
            // The likes count is the size of the converted user list, so a like list that
            // ListUtils treats as empty gives 0.
            experiencesItemContent.setExperiencelikesCount(String.valueOf(users.size()));
            experiencesItemContent.setUsersLikes(users);
            experiencesItemContent.setExperienceType(ExperienceItemContent.getTypeOfExperience(comment));

            boolean existsPictures = false;

            if (ListUtils.isNotEmpty(comment.pictures)) {
                experiencesItemContent.setExperiencePicturesCount(String.valueOf(comment.pictures.size()));
                experiencesItemContent.setExperiencePicturesIds(getPictureIds(comment.pictures));
                experiencesItemContent.setExperienceImages(getFullUrls(comment.pictures));
                existsPictures = true;
            }

            boolean isLiked = ExperienceItemContent.isLikedByMe(userAccountsRepository, users);

            experiencesItemContent.setLiked(isLiked);

            // Validate content to render
            if (existUserComment || existsPictures) {
                // For example, a comment with null content and two pictures is kept with a
                // pictures count of 2. One with null content and no pictures is skipped.
                contents.add(experiencesItemContent);
            }

        }

        return new ArrayList<ExperienceItemContent>(
                CollectionUtils.filter(
                        contents,
                        ExperienceOrdering.create()
                )
        );
    }

    /**
     * False only for a text-only experience whose text is empty. Entries of any other type count
     * as renderable regardless of their text.
     */
    private static boolean isRenderable(ExperienceItemContent experienceItemContent) {
        return experienceItemContent.getExperienceType()
                != ExperienceItemContent.ExperienceType.ONLY_TEXT
                || !TextUtils.isEmpty(experienceItemContent.getExperienceText());
    }

    /**
     * Called only when content is non-null. The title derived from the content is the default, and
     * a non-empty explicit title replaces it.
     */
    private String getExperienceTitle(NewPoi.Comment comment) {
        String experienceTitle = ExperienceItemContent.getTitle(comment.comment.content);
        if (SlugUtils.isNotEmpty(comment.comment.title)) {
            experienceTitle = comment.comment.title;
        }
        return experienceTitle;
    }

    /**
     * Copies each like's user fields into a new User. Returns an empty list when
     * ListUtils.isNotEmpty rejects the input.
     */
    private ArrayList<User> toUsers(List<Like> likes) {
        ArrayList<User> users = new ArrayList<User>();
        if (ListUtils.isNotEmpty(likes)) {

            for (Like like : likes) {
                users.add(new User(like.user.NAME, like.user.USERNAME, like.user.LOCATION,
                        like.user.ID, like.user.AVATAR));
            }
        }
        return users;
    }

    /**
     * Each picture hashcode becomes a full URL through Picture.getFullUrl, with the same 500
     * argument this class passes elsewhere. Output order matches the input.
     */
    private ArrayList<String> getFullUrls(List<NewPoi.Picture> pictures) {
        ArrayList<String> result = new ArrayList<String>();
        for (NewPoi.Picture picture : pictures) {
            result.add(Picture.getFullUrl(context, picture.hashcode, 500));
        }
        return result;
    }

    /**
     * Ids keep input order, so index i lines up with index i of the URL list from getFullUrls.
     */
    private ArrayList<String> getPictureIds(List<NewPoi.Picture> pictures) {
        ArrayList<String> result = new ArrayList<String>();
        for (NewPoi.Picture picture : pictures) {
            result.add(picture.id);
        }
        return result;
    }

    /**
     * Expects pictures.pictures to be present. Each nested picture's hashcode becomes a URL via
     * ColorUtils.getPictureUrl.
     */
    private ArrayList<String> toPictureUrls(NewPoi.Pictures pictures) {
        ArrayList<String> pictureUrls = new ArrayList<String>();
        for (NewPoi.Picture_ picture : pictures.pictures) {
            pictureUrls.add(ColorUtils.getPictureUrl(context, picture.picture.hashcode, 500));
        }
        return pictureUrls;
    }

    private ArrayList<RelatedTrip> toRelatedTrips(List<NewPoi.RelatedTrip> relatedTrips) {
        ArrayList<RelatedTrip> result = new ArrayList<RelatedTrip>();
        if (ListUtils.isNotEmpty(relatedTrips)) {
            for (NewPoi.RelatedTrip relatedTrip : relatedTrips) {
                String userAvatar = "";
                String userId = "";
                // Avatar and id come from the first listed user when that entry has a non-null
                // user. Otherwise both stay empty strings.
                if (ListUtils.isNotEmpty(relatedTrip.trip.users) && relatedTrip.trip.users.get(0).user != null) {
                    userAvatar = relatedTrip.trip.users.get(0).user.avatar;
                    userId = relatedTrip.trip.users.get(0).user.id;
                }

                result.add(new RelatedTrip(
                        relatedTrip.trip.trip.name,
                        String.valueOf(relatedTrip.tripId),
                        userAvatar,
                        userId,
                        ColorUtils.getPictureUrl(context, relatedTrip.trip.thumbnail.hashcode, 500),
                        relatedTrip.poiContained

                ));
            }
        }
        return result;
    }

    private ArrayList<PoiItemContent> toRelatedPois(List<NewPoi.RelatedPoi> relatedPois) {
        ArrayList<PoiItemContent> relatedPoiItems = new ArrayList<PoiItemContent>();
        if (ListUtils.isNotEmpty(relatedPois)) {
            for (NewPoi.RelatedPoi poi : relatedPois) {
                // The base color gets a leading # only when it contains none: ff8800 becomes
                // #ff8800, while #ff8800 is kept as is.
                String baseColor = poi.picture.baseColor.contains("#") ? poi.picture.baseColor : "#" + poi.picture.baseColor;
                relatedPoiItems.add(new PoiItemContent(poi.poi.name,
                        poi.picture.hashcode,
                        String.valueOf(poi.poi.id),
                        poi.country.name,
                        poi.city.name,
                        poi.comment.avatar,
                        toWorldLocation(poi),
                        poi.poi.saved,
                        baseColor));
            }
        }
        return relatedPoiItems;
    }


    /**
     * Builds the location from the related POI's city, zone and country, with the same fixed 0
     * fourth argument that toPoi uses.
     */
    private WorldLocation toWorldLocation(NewPoi.RelatedPoi poi) {
        return new WorldLocation(poi.city.id, poi.zone.id, poi.country.id, "0",
                poi.city.name,
                poi.country.name);
    }



    /**
     * Builds a lightweight Poi from a list item, converting its experiences through
     * toExperienceContentList.
     */
    public Poi toPoiFromItem(ListGenericItem listGenericItem) {
        return new Poi(
                listGenericItem.id,
                listGenericItem.title,
                listGenericItem.latitude,
                listGenericItem.longitude,
                listGenericItem.picturePath,
                toExperienceContentList(listGenericItem.experiences)
        );
    }

    /**
     * Converts a list experience summary without like users, so liked means only that numLikes is
     * above zero. Integer.parseInt throws NumberFormatException when numLikes is null or not a
     * whole number.
     */
    public ExperienceItemContent toExperienceContent(ListPoiExperienceItem item) {

        ExperienceItemContent.ExperienceType type;
        boolean isLiked = Integer.parseInt(item.numLikes) > 0 ? true : false;

        String picturePaths = "1";

        // The type follows which parts are present. No picture path gives ONLY_TEXT with a
        // pictures count of 0. A picture path with null or empty text gives ONLY_IMAGES, and both
        // together give FULL.
        if (item.picturePath == null || item.picturePath.equals("")) {
            type = ExperienceItemContent.ExperienceType.ONLY_TEXT;
            picturePaths = "0";
        } else {
            if (item.text == null || item.text.equals("")) {
                type = ExperienceItemContent.ExperienceType.ONLY_IMAGES;
            } else {
                type = ExperienceItemContent.ExperienceType.FULL;
            }
        }

        // The image and id lists always hold one element, even when picturePath is null or empty
        // and the count is 0. The single id is an empty string.
        ArrayList<String> pictures = new ArrayList<String>();
        pictures.add(item.picturePath);

        ArrayList<String> picturesIds = new ArrayList<String>();
        picturesIds.add("");

        ExperienceItemContent experienceItemContent = new ExperienceItemContent();
        experienceItemContent.setImageHashcode(item.pictureHashcode);
        experienceItemContent.setExperienceTitle(item.title);
        experienceItemContent.setExperienceOwnerName(item.userName);
        experienceItemContent.setExperienceOwnerAvatar(item.userAvatar);
        experienceItemContent.setExperiencelikesCount(item.numLikes);
        experienceItemContent.setUsersLikes(new ArrayList<User>());
        experienceItemContent.setExperienceType(type);
        experienceItemContent.setExperiencePicturesCount(picturePaths);
        experienceItemContent.setExperiencePicturesIds(picturesIds);
        experienceItemContent.setExperienceImages(pictures);
        experienceItemContent.setLiked(isLiked);

        return experienceItemContent;

    }

    /**
     * Maps items one by one in order, so an empty input gives an empty list.
     */
    public List<ExperienceItemContent> toExperienceContentList(List<ListPoiExperienceItem> apiListPoiExperienceItems) {

        ArrayList<ExperienceItemContent> experiences = new ArrayList<ExperienceItemContent>();

        for (int i = 0; i < apiListPoiExperienceItems.size(); i++) {

            ListPoiExperienceItem item = apiListPoiExperienceItems.get(i);

            experiences.add(toExperienceContent(item));

        }

        return experiences;

    }

    /**
     * Coordinates are converted with Float.valueOf. The first argument is empty and the type
     * string is fixed to poi.
     */
    public PoiMapViewModel toMapViewModel(ListGenericItem genericItem) {
        return new PoiMapViewModel(
                "",
                genericItem.title,
                genericItem.pictureHashcode,
                genericItem.id,
                Float.valueOf(genericItem.latitude),
                Float.valueOf(genericItem.longitude),
                "poi",
                genericItem.destination);
    }

    public List<PoiMapViewModel> toMapViewModels(List<ListGenericItem> genericItems) {
        ArrayList<PoiMapViewModel> mapViewModels = new ArrayList<PoiMapViewModel>();

        for (int i = 0 ; i < genericItems.size() ; i++) {
            mapViewModels.add(toMapViewModel(genericItems.get(i)));
        }
        return mapViewModels;
    }

    /**
     * Public wrapper so callers outside this class can apply the isRenderable rule.
     */
    public static boolean isDisplayable(ExperienceItemContent experienceItemContent) {
        return isRenderable(experienceItemContent);
    }

}
