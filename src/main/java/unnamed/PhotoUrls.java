/*
 * A Realm object holding the thumbnail, medium and large image URLs, with accessors from
 * PhotoUrlsContract. Realm needs the public no-argument constructor. getPrimaryUrl maps to the
 * thumb URL and getSecondaryUrl to the medium one.
 */
package unnamed;
import io.realm.RealmObject;

public class PhotoUrls extends RealmObject implements PhotoUrlsContract {
    private String thumbUrl;
    private String mediumUrl;
    private String largeUrl;

    public PhotoUrls() {
    }

    public PhotoUrls(String thumbUrl, String mediumUrl, String largeUrl) {
        this.thumbUrl = thumbUrl;
        this.mediumUrl = mediumUrl;
        this.largeUrl = largeUrl;
    }

    @Override
    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    @Override
    public void setMediumUrl(String mediumUrl) {
        this.mediumUrl = mediumUrl;
    }

    @Override
    public String getThumbUrl() {
        return thumbUrl;
    }

    @Override
    public void setLargeUrl(String largeUrl) {
        this.largeUrl = largeUrl;
    }

    @Override
    public String getMediumUrl() {
        return mediumUrl;
    }

    @Override
    public String getLargeUrl() {
        return largeUrl;
    }

    /**
     * Goes through the getter rather than the field, like the other contract accessors.
     */
    public String getPrimaryUrl() {
        return getThumbUrl();
    }

    public String getSecondaryUrl() {
        return getMediumUrl();
    }

}
