package com.evsavel.app.base.repository.datasource;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.evsavel.app.model.PicturesMetadata;
import com.evsavel.app.model.PicturesMetadataContent;
import com.talleza.travel.importer.core.TravelsDatabaseHelper;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * The EXIF data already read from each gallery file (software, original date), kept by path in the
 * importer's pictures_metadata table, so a later scan does not open the file again.
 */
public class PicturesMetadataDataSource {

    @Inject @Named("ApplicationContext") Context context;

    @Inject
    public PicturesMetadataDataSource() {
    }

    public HashMap<String, PicturesMetadataContent> getAllMetadata(Context context) {
        HashMap<String, PicturesMetadataContent> result = new HashMap<>();
        for (Map.Entry<String, PicturesMetadata> entry
                : TravelsDatabaseHelper.getInstance(context).getPicturesMetadata().entrySet()) {
            PicturesMetadataContent content = new PicturesMetadataContent();
            content.path = entry.getValue().path;
            content.software = entry.getValue().software == null ? "" : entry.getValue().software;
            content.originalDate = entry.getValue().original_date == null ? "" : entry.getValue().original_date;
            result.put(entry.getKey(), content);
        }
        return result;
    }

    public void saveMetadata(HashMap<String, PicturesMetadataContent> metadata) {
        SQLiteDatabase db = TravelsDatabaseHelper.getInstance(context).getMyWritableDatabase();
        for (PicturesMetadataContent content : metadata.values()) {
            ContentValues cv = new ContentValues();
            cv.put(TravelsDatabaseHelper.ROWS_PICTURES_METADATA_PATH, content.path);
            cv.put(TravelsDatabaseHelper.ROWS_PICTURES_METADATA_SOFTWARE, content.software);
            cv.put(TravelsDatabaseHelper.ROWS_PICTURES_METADATA_ORIGINAL_DATE, content.originalDate);
            db.insertWithOnConflict(TravelsDatabaseHelper.TABLE_PICTURES_METADATA, null, cv,
                    SQLiteDatabase.CONFLICT_REPLACE);
        }
    }
}
