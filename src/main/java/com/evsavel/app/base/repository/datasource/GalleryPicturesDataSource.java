package com.evsavel.app.base.repository.datasource;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.evsavel.app.model.PicturesMetadataContent;
import com.talleza.travel.importer.core.TravelsDatabaseHelper;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * The gallery pictures usable for trips (with position and date, large enough), kept in the
 * importer's gallery_pictures table; a picture already stored (same gallery id or path) stays.
 */
public class GalleryPicturesDataSource {

    /** The pictures of the place clusters that the server knows as one place (poi_id). */
    private static final String OF_PLACE = TravelsDatabaseHelper.ROWS_PICTURES_POI_CLUSTER_ID + " IN (SELECT "
            + TravelsDatabaseHelper.ROWS_POIS_ID + " FROM " + TravelsDatabaseHelper.TABLE_POIS + " WHERE "
            + TravelsDatabaseHelper.ROWS_POIS_POI_ID + " = ?)";

    @Inject @Named("ApplicationContext") Context context;

    @Inject
    public GalleryPicturesDataSource() {
    }

    public void savePictures(ArrayList<PicturesMetadataContent> pictures) {
        SQLiteDatabase db = TravelsDatabaseHelper.getInstance(context).getMyWritableDatabase();
        for (PicturesMetadataContent picture : pictures) {
            ContentValues cv = new ContentValues();
            cv.put(TravelsDatabaseHelper.ROWS_PICTURES_GALLERY_ID, picture.id);
            cv.put(TravelsDatabaseHelper.ROWS_PICTURES_PATH, picture.path);
            cv.put(TravelsDatabaseHelper.ROWS_PICTURES_TITLE, picture.title);
            cv.put(TravelsDatabaseHelper.ROWS_PICTURES_LATITUDE, Double.parseDouble(picture.lat));
            cv.put(TravelsDatabaseHelper.ROWS_PICTURES_LONGITUDE, Double.parseDouble(picture.lon));
            cv.put(TravelsDatabaseHelper.ROWS_PICTURES_WIDTH, picture.width);
            cv.put(TravelsDatabaseHelper.ROWS_PICTURES_HEIGHT, picture.height);
            cv.put(TravelsDatabaseHelper.ROWS_PICTURES_DATE, picture.time);
            db.insertWithOnConflict(TravelsDatabaseHelper.TABLE_PICTURES, null, cv,
                    SQLiteDatabase.CONFLICT_IGNORE);
        }
    }

    /**
     * Takes the pictures (by their gallery id, ref) into the trips (selected) or leaves them out.
     */
    public void updatePicturesMetadata(ArrayList<PicturesMetadataContent> pictures, boolean selected) {
        SQLiteDatabase db = TravelsDatabaseHelper.getInstance(context).getMyWritableDatabase();
        for (PicturesMetadataContent picture : pictures) {
            ContentValues cv = new ContentValues();
            cv.put(TravelsDatabaseHelper.ROWS_PICTURES_SELECTED, selected ? 1 : 0);
            db.update(TravelsDatabaseHelper.TABLE_PICTURES, cv, TravelsDatabaseHelper.ROWS_PICTURES_GALLERY_ID + " = ?",
                    new String[]{picture.ref});
        }
    }

    /**
     * Puts the picture (by its gallery id) in the album of another trip (the server's trip id).
     */
    public void movePicture(String localReference, String tripId) {
        TravelsDatabaseHelper.getInstance(context).getMyWritableDatabase().execSQL("UPDATE " + TravelsDatabaseHelper.TABLE_PICTURES
                + " SET " + TravelsDatabaseHelper.ROWS_PICTURES_ALBUM_ID + " = (SELECT " + TravelsDatabaseHelper.ROWS_ALBUMS_ID
                + " FROM " + TravelsDatabaseHelper.TABLE_ALBUMS + " WHERE " + TravelsDatabaseHelper.ROWS_ALBUMS_TRIP_ID + " = ?) WHERE "
                + TravelsDatabaseHelper.ROWS_PICTURES_GALLERY_ID + " = ?", new Object[]{tripId, localReference});
    }

    /**
     * Makes the picture (by its gallery id) the starred one of its place (the server's poiId): the
     * other pictures of that place lose their star.
     */
    public void setStarredPoiPicture(String localReference, String poiId) {
        SQLiteDatabase db = TravelsDatabaseHelper.getInstance(context).getMyWritableDatabase();
        ContentValues none = new ContentValues();
        none.put(TravelsDatabaseHelper.ROWS_PICTURES_STARRED, 0);
        db.update(TravelsDatabaseHelper.TABLE_PICTURES, none, OF_PLACE, new String[]{poiId});
        ContentValues starred = new ContentValues();
        starred.put(TravelsDatabaseHelper.ROWS_PICTURES_STARRED, 1);
        db.update(TravelsDatabaseHelper.TABLE_PICTURES, starred, TravelsDatabaseHelper.ROWS_PICTURES_GALLERY_ID + " = ?",
                new String[]{localReference});
    }

    /**
     * Leaves the pictures of a place (the server's poiId) out of the trips.
     */
    public void removePoiPictures(String poiId) {
        ContentValues cv = new ContentValues();
        cv.put(TravelsDatabaseHelper.ROWS_PICTURES_SELECTED, 0);
        TravelsDatabaseHelper.getInstance(context).getMyWritableDatabase().update(TravelsDatabaseHelper.TABLE_PICTURES, cv,
                OF_PLACE, new String[]{poiId});
    }
}
