package com.evsavel.app.model.apiresults;

/**
 * A place of the rating carousel as the screen shows it: the place (its located and real ids and
 * city), its name, the line under it, its picture and where it came from.
 */
public class PoiCarousel {

    private final long idLocatedPoi;
    private final long idRealPoi;
    private final long cityId;
    private final String title;
    private final String subtitle;
    private final String image;
    private final String source;

    public PoiCarousel(long idLocatedPoi, long idRealPoi, long cityId, String title, String subtitle, String image, String source) {
        this.idLocatedPoi = idLocatedPoi;
        this.idRealPoi = idRealPoi;
        this.cityId = cityId;
        this.title = title;
        this.subtitle = subtitle;
        this.image = image;
        this.source = source;
    }

    public long getIdLocatedPoi() {
        return idLocatedPoi;
    }

    public long getIdRealPoi() {
        return idRealPoi;
    }

    public long getCityId() {
        return cityId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImage() {
        return image;
    }

    public String getSource() {
        return source;
    }
}
