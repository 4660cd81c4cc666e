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
     * Puts the picture (by its gallery id) in another trip.
     */
    public void movePicture(String localReference, String tripId) {
        ContentValues cv = new ContentValues();
        cv.put(TravelsDatabaseHelper.ROWS_PICTURES_ALBUM_ID, tripId);
        TravelsDatabaseHelper.getInstance(context).getMyWritableDatabase().update(TravelsDatabaseHelper.TABLE_PICTURES, cv,
                TravelsDatabaseHelper.ROWS_PICTURES_GALLERY_ID + " = ?", new String[]{localReference});
    }

    /**
     * Makes the picture (by its gallery id) the starred one of its place: the other pictures of
     * that place lose their star.
     */
    public void setStarredPoiPicture(String localReference, String poiId) {
        SQLiteDatabase db = TravelsDatabaseHelper.getInstance(context).getMyWritableDatabase();
        ContentValues none = new ContentValues();
        none.put(TravelsDatabaseHelper.ROWS_PICTURES_STARRED, 0);
        db.update(TravelsDatabaseHelper.TABLE_PICTURES, none, TravelsDatabaseHelper.ROWS_PICTURES_POI_CLUSTER_ID + " = ?",
                new String[]{poiId});
        ContentValues starred = new ContentValues();
        starred.put(TravelsDatabaseHelper.ROWS_PICTURES_STARRED, 1);
        starred.put(TravelsDatabaseHelper.ROWS_PICTURES_POI_CLUSTER_ID, poiId);
        db.update(TravelsDatabaseHelper.TABLE_PICTURES, starred, TravelsDatabaseHelper.ROWS_PICTURES_GALLERY_ID + " = ?",
                new String[]{localReference});
    }

    /**
     * Leaves the pictures of a place out of the trips.
     */
    public void removePoiPictures(String poiId) {
        ContentValues cv = new ContentValues();
        cv.put(TravelsDatabaseHelper.ROWS_PICTURES_SELECTED, 0);
        TravelsDatabaseHelper.getInstance(context).getMyWritableDatabase().update(TravelsDatabaseHelper.TABLE_PICTURES, cv,
                TravelsDatabaseHelper.ROWS_PICTURES_POI_CLUSTER_ID + " = ?", new String[]{poiId});
    }
}
