package com.evsavel.app.model.apiresults;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A place of the POI carousel, as stored in "carousel_pois.realm" (PoisRealmDatasource): keyed by
 * its located id, with the real POI's id, its city, its type (0: from the camera roll) and when it
 * was stored, which orders the carousel.
 */
public class PoiCarouselResource extends RealmObject {

    @PrimaryKey
    private long idLocatedPoi;
    private long idRealPoi;
    private long cityId;
    private int type;
    private long insertionTimestamp;
    private String title;
    private String subtitle;
    private String image;
    private String source;

    public long getIdLocatedPoi() {
        return idLocatedPoi;
    }

    public void setIdLocatedPoi(long idLocatedPoi) {
        this.idLocatedPoi = idLocatedPoi;
    }

    public int getType() {
        return type;
    }

    public long getInsertionTimestamp() {
        return insertionTimestamp;
    }

    public void setInsertionTimestamp(long insertionTimestamp) {
        this.insertionTimestamp = insertionTimestamp;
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
