package com.evsavel.app.model;

/**
 * A picture of a place's carousel experience: its path (a url, or a file on the device when
 * isLocalReference), and whether it still has to be uploaded. Experiences sort their pictures
 * (GetPoiCarouselExperienceImpl), by path.
 */
public class CarouselPicture implements Comparable<CarouselPicture> {

    public String path;
    public boolean needToUpload;
    public boolean isLocalReference;

    public CarouselPicture(String path, boolean needToUpload, boolean isLocalReference) {
        this.path = path;
        this.needToUpload = needToUpload;
        this.isLocalReference = isLocalReference;
    }

    @Override
    public int compareTo(CarouselPicture other) {
        return String.valueOf(path).compareTo(String.valueOf(other.path));
    }
}
