/*
 * IntentService that walks the device's image MediaStore, reads the location, dates and selected
 * EXIF values of each picture, and saves the pictures that pass its filters. onHandleIntent checks
 * storage permission, may trigger a media scan, then runs extractMetadata. That method caches
 * per-path EXIF results through PicturesMetadataDataSource and saves the kept pictures through
 * GalleryPicturesDataSource. ServiceControl's reading flag is shared state that stops overlapping
 * passes, and a stored picture count skips work when the gallery has not grown.
 */
package com.evsavel.app.service;

import android.Manifest;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;

import com.evsavel.app.EvsavelApplication;
import com.evsavel.app.base.repository.datasource.GalleryPicturesDataSource;
import com.evsavel.app.base.repository.datasource.PicturesMetadataDataSource;
import com.evsavel.app.core.tracking.events.california.RegisterPicturesTrack;
import com.evsavel.app.model.PicturesMetadataContent;
import com.evsavel.app.utils.SharedPreferenceManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Named;

import unnamed.DeviceInfo;
import com.drew.metadata.Directory;
import de.greenrobot.event.EventBus;
import com.drew.metadata.exif.ExifIFD0Directory;
import com.drew.metadata.exif.ExifSubIFDDirectory;
import com.drew.imaging.ImageMetadataReader;
import com.drew.imaging.ImageProcessingException;
import unnamed.Logger;
import unnamed.MediaScanner;
import com.drew.metadata.Metadata;
import unnamed.MetadataProgressEvent;
import com.evsavel.app.service.ServiceControl;

public class MetadataExtractorService extends IntentService {

    @Inject @Named("ApplicationContext") Context applicationContext;
    @Inject ServiceControl serviceControl;
    @Inject PicturesMetadataDataSource metadataSource;
    @Inject GalleryPicturesDataSource galleryPicturesDataSource;
    @Inject SharedPreferenceManager sharedPreferenceManager;

    /**
     * Set by loadMetadata for the current picture and read by isUsable right after; it is
     * overwritten on each row.
     */
    private String software = "";
    /**
     * Original time of the current picture in milliseconds, or 0 when unknown; a non-zero value
     * replaces the MediaStore datetaken.
     */
    private long lastOriginalTime = 0;
    private Uri mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    private ArrayList<PicturesMetadataContent> validPictures;
    /**
     * Gallery size stored after the last completed pass; hasNewPictures compares the cursor count
     * against it.
     */
    private int previousPicturesCount;
    private boolean skipMetadataSave;
    /**
     * Kept for the life of the service instance, so once a geotagged picture is found, the flag is
     * not written again.
     */
    private boolean hasGeoPhoto;

    public MetadataExtractorService() {
        super("MetadataExtractorService");
        validPictures = new ArrayList<>();
        previousPicturesCount = 0;
        skipMetadataSave = false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((EvsavelApplication) getApplicationContext())
                .getObjectGraph()
                .inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Without permission, the method returns before touching the flag or the cursor, so
        // neither a scan nor an extraction happens.
        if (!hasStoragePermission()) return;
        // The media scan runs only when the intent is non-null and no extraction is marked as
        // running.
        if (intent != null && !serviceControl.isReadingMetadataRunning()) {
            MediaScanner mediaScanner = new MediaScanner(applicationContext);
            mediaScanner.scan(Environment.getExternalStorageDirectory());
        }

        try {
            extractMetadata();
        } catch (ImageProcessingException e) {
            e.printStackTrace();
            Logger.error("METHOD_EXTRACT_METADATA Exception: " + e.getMessage());

        } catch (OutOfMemoryError e) {
            Logger.error("METHOD_EXTRACT_METADATA OutOfMemoryError: " + e.getMessage());

        } finally {
            // Clears the running flag even when extraction throws, so the next intent can start a
            // pass.
            serviceControl.setReadingMetadataRunning(false);
        }
    }

    public boolean hasStoragePermission() {
        int permissionCheck = ContextCompat.checkSelfPermission(applicationContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Checks WRITE_EXTERNAL_STORAGE against the injected application context; any result other
        // than granted counts as denied.
        return permissionCheck == PermissionChecker.PERMISSION_GRANTED;
    }

    private void extractMetadata() throws ImageProcessingException {
        Logger.info("ReadingMetadataRunning? " + serviceControl.isReadingMetadataRunning());
        if (serviceControl.isReadingMetadataRunning()) {
            return;
        }
        long timeOfStart = System.currentTimeMillis();
        serviceControl.setReadingMetadataRunning(true);
        Cursor cur = getContentResolver().query(mediaUri, null, null, null,
                MediaStore.Images.Media.DATA);

        if (cur != null) {
            try {
            int count = cur.getCount();
            HashMap<String, PicturesMetadataContent> savedFileMetadata =
                    metadataSource.getAllMetadata(applicationContext);
            HashMap<String, PicturesMetadataContent> newFileMetadata = new HashMap<>();

            // Stored as a long and narrowed to int; it defaults to 0 before any pass has
            // completed.
            previousPicturesCount = (int) sharedPreferenceManager.getLong("" +
                    "last_gallery_pictures_count", 0L);
            if (previousPicturesCount == 0) {
                // no separate handling for the first scan
            }
            // Rows are processed only when the cursor has more entries than last time; for
            // example, a stored 120 with a cursor of 120 skips the loop, the saving and the
            // tracking.
            if (count > 0 && hasNewPictures(cur)) {
                MetadataProgressEvent progressEvent = new MetadataProgressEvent();

                for (int i = 0; i < count; i++) {
                    // Truncated percentage of rows started: row 1 of 4 gives 25 and row 3 gives
                    // 75. The same event object is reposted each time.
                    progressEvent.setProgress((int) (i * 100 / (double) count));
                    EventBus.getDefault().post(progressEvent);
                    cur.moveToPosition(i);
                    PicturesMetadataContent newData = readContent(cur);
                    updateGeoFlag(count, i, newData);

                    // Must come before isUsable, which reads the software and lastOriginalTime
                    // values this call sets for the current path.
                    loadMetadata(savedFileMetadata, newFileMetadata, newData);
                    if (lastOriginalTime != 0) {
                        newData.time = lastOriginalTime;
                    }

                    if (isUsable(newData)) {
                        addIfLargeEnough(newData);
                    }
                }
                Logger.info("Tiempo de procesado de las fotos " +
                        (System.currentTimeMillis() - timeOfStart) / 1000);
                if (cur != null && !cur.isClosed()) {
                    // Records the count that hasNewPictures uses on the next pass, written only
                    // once the loop has finished.
                    sharedPreferenceManager.putLong("last_gallery_pictures_count",
                            cur.getCount());
                    cur.close();
                }

                if (!skipMetadataSave) {
                    metadataSource.saveMetadata(newFileMetadata);
                }

                new RegisterPicturesTrack(count, validPictures.size()).send();
                galleryPicturesDataSource.savePictures(validPictures);
            }
            } finally {
                if (!cur.isClosed()) {
                    cur.close();
                }
            }
        }

        // Reached on every path past the running check, including a null cursor or no new
        // pictures, so the finished signal is sent in those cases too.
        serviceControl.setReadingMetadataRunning(false);
        serviceControl.onReadingMetadataFinished();
    }

    private void addIfLargeEnough(PicturesMetadataContent newData) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(newData.path, options);
        // Only the bounds are decoded, not the pixels; both sides must exceed 450, so an 800 by
        // 450 picture is dropped.
        if (options.outWidth > 450 && options.outHeight > 450) {
            validPictures.add(newData);
        }
    }

    // Skips pictures post-processed by Microsoft software and those without location or date
    private boolean isUsable(PicturesMetadataContent newData) {
        return !(software != null && software.contains("post-processed") &&
                software.contains("microsoft")) && isValidCoordinate(newData.lat) &&
                isValidCoordinate(newData.lon) && newData.time != 0;
    }

    /**
     * Rejects the literal inf, null or empty text, and any value that parses to zero, such as
     * "0.0"; "40.4" passes.
     */
    private boolean isValidCoordinate(String latOrLon) {
        return !"inf".equals(latOrLon) && (!TextUtils.isEmpty(latOrLon) &&
                Double.parseDouble(latOrLon) != 0D);
    }

    private void updateGeoFlag(int count, int i, PicturesMetadataContent newData) {
        // Writes 1 at the first row with both coordinates valid, then stops writing for this
        // instance.
        if (!hasGeoPhoto && isValidCoordinate(newData.lat) &&
                isValidCoordinate(newData.lon)) {
            hasGeoPhoto = true;
            sharedPreferenceManager.putLong("have_photo_geo", 1L);
            Logger.info("have_photo_geo : 1");
        } else if (!hasGeoPhoto && i == count - 1 && !isValidCoordinate(newData.lat) &&
                !isValidCoordinate(newData.lon)) {
            // 0 is written only when no geotagged row has been seen and the last row lacks both
            // coordinates; a last row with just one valid coordinate writes nothing.
            sharedPreferenceManager.putLong("have_photo_geo", 0L);
            Logger.info("have_photo_geo : 0");
        }
    }

    private PicturesMetadataContent readContent(Cursor cur) {
        PicturesMetadataContent newData = new PicturesMetadataContent();
        newData.id = cur.getInt(cur.getColumnIndex("_id"));
        newData.path = cur.getString(cur.getColumnIndex("_data"));
        newData.title = cur.getString(cur.getColumnIndex("title"));
        newData.lat = cur.getString(cur.getColumnIndex("latitude"));
        newData.lon = cur.getString(cur.getColumnIndex("longitude"));
        // width and height are read only on Jelly Bean or later; on older releases they keep the
        // object's defaults.
        if (DeviceInfo.getSdkVersion() >= Build.VERSION_CODES.JELLY_BEAN) {
            newData.width = cur.getInt(cur.getColumnIndex("width"));
            newData.height = cur.getInt(cur.getColumnIndex("height"));
        }
        newData.time = cur.getLong(cur.getColumnIndex("datetaken"));
        newData.time_edited = cur.getLong(cur.getColumnIndex("date_modified"));
        return newData;
    }

    private void loadMetadata(HashMap<String, PicturesMetadataContent> savedFileMetadata,
                              HashMap<String, PicturesMetadataContent> newFileMetadata, PicturesMetadataContent newData) {
        // Paths cached by earlier passes reuse the stored software and date without opening the
        // file.
        if (savedFileMetadata.containsKey(newData.path)) {
            software = savedFileMetadata.get(newData.path).software;
            // An empty stored date gives 0; otherwise the string is parsed, so a cached "0" also
            // yields 0 and keeps the MediaStore time.
            lastOriginalTime = savedFileMetadata.get(newData.path).originalDate.length() == 0
                    ? 0 : Long.parseLong(savedFileMetadata.get(newData.path).originalDate);

        } else {
            PicturesMetadataContent ir = new PicturesMetadataContent();
            software = "";
            lastOriginalTime = 0;
            InputStream inputStream = null;
            try {
                inputStream = new FileInputStream(new File(newData.path));
                BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
                Metadata metadataDirectories = ImageMetadataReader.readMetadata(bufferedInputStream, true);
                // A missing directory throws into the catch below, and the path is then not added
                // to newFileMetadata.
                software = metadataDirectories.getDirectory(ExifIFD0Directory.class).getString(305);
                Directory extractedMetadata1 = metadataDirectories.getDirectory(ExifSubIFDDirectory.class);
                lastOriginalTime = extractedMetadata1.getDate(36867) != null
                        ? extractedMetadata1.getDate(36867).getTime() : 0;
                ir.path = newData.path;
                ir.software = software == null ? "" : software;
                // Stored as text; a missing date is saved as "0", which loadMetadata later parses
                // back to 0.
                ir.originalDate = lastOriginalTime != 0 ? "" + lastOriginalTime : "0";

                newFileMetadata.put(ir.path, ir);
                inputStream.close();
                bufferedInputStream.close();
            } catch (Exception e) {
                Logger.info("manageMetadata path(" + ir.path + " ): " + e.getMessage());
            } catch (OutOfMemoryError e) {
                Logger.info("manageMetadata OutOfMemoryError: " + e.getMessage());
            } finally {
                // Closes the file stream again whether or not reading failed; errors from this
                // close are ignored.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }

    private boolean hasNewPictures(Cursor cur) {
        // The check is strictly greater, so a gallery that shrank or stayed the same size counts
        // as having no new pictures, even if files were replaced.
        return cur != null && cur.getCount() > previousPicturesCount;
    }
}
