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
}
