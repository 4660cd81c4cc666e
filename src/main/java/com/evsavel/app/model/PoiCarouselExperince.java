package com.evsavel.app.model;

import java.util.Collection;

/**
 * What the user already gave a place of the rating carousel: pictures, text and stars
 * (GetPoiCarouselExperienceImpl); empty when nothing could be loaded.
 */
public class PoiCarouselExperince {

    private Collection<CarouselPicture> experiencePictures;
    private String userExperience;
    private Integer userRating;

    public Collection<CarouselPicture> getExperiencePictures() {
        return experiencePictures;
    }

    public void setExperiencePictures(Collection<CarouselPicture> experiencePictures) {
        this.experiencePictures = experiencePictures;
    }

    public String getUserExperience() {
        return userExperience;
    }

    public void setUserExperience(String userExperience) {
        this.userExperience = userExperience;
    }

    public Integer getUserRating() {
        return userRating;
    }

    public void setUserRating(Integer userRating) {
        this.userRating = userRating;
    }
}
