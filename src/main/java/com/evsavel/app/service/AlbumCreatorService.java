/*
 * Builds and enriches photo travel albums in a background IntentService, picking the work from the
 * integer "method" extra of each intent. Album creation scans the device image store and reads and
 * caches EXIF data. It filters geotagged pictures and either hands them to AlbumCreator or, when
 * the filtered count equals the stored gallery count, goes straight to POI clustering. POI
 * clustering sends picture groups to a remote API on MnExecutorService and, once every group has
 * answered, starts relive-notification scheduling. Coarse and accurate POI naming, alarm
 * registration and server trip matching store API results through TravelsDatabaseHelper and report
 * progress and errors by broadcast. ControlSingleton flags keep relive notifications, album
 * creation and per-album accurate POIs from running twice at once.
 */
package com.evsavel.app.service;

import android.app.IntentService;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore.Images.ImageColumns;
import android.provider.MediaStore.Images.Media;

import com.crashlytics.android.Crashlytics;
import com.drew.imaging.ImageMetadataReader;
import com.drew.metadata.Directory;
import com.drew.metadata.Metadata;
import com.drew.metadata.exif.ExifIFD0Directory;
import com.drew.metadata.exif.ExifSubIFDDirectory;
import com.google.gson.Gson;
import com.evsavel.app.Exceptions.CustomException;
import com.evsavel.app.core.CoreSDK;
import com.evsavel.app.core.MnExecutorService;
import com.evsavel.app.entities.User;
import com.evsavel.app.model.Album;
import com.evsavel.app.model.ImageItem;
import com.evsavel.app.model.PicturesMetadata;
import com.evsavel.app.model.PoiCluster;
import com.evsavel.app.model.PoiImageItem;
import com.evsavel.app.model.PoiSuggestion;
import com.evsavel.app.model.PoiSuggestionAccurate;
import com.evsavel.app.model.ReliveNotification;
import com.evsavel.app.model.api.ApiCalls;
import com.evsavel.app.model.api.response.GetUserTravels;
import com.evsavel.app.model.api.response.GetVisualTrip;
import com.evsavel.app.utilities.DateUtils;
import com.evsavel.app.utilities.ImageUtil;
import com.evsavel.app.utilities.Utilities;
import com.evsavel.imageloader.ImporterImageWorker;
import com.talleza.travel.importer.api.GetAccuratePoi;
import com.talleza.travel.importer.api.GetCoarseCluster;
import com.talleza.travel.importer.api.GetCoarsePoi;
import com.talleza.travel.importer.core.AlbumCreator;
import com.talleza.travel.importer.core.ControlSingleton;
import com.talleza.travel.importer.core.TravelsDatabaseHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Each intent runs on the IntentService worker thread, one at a time, but most cases post
 * Runnables to MnExecutorService or start a Thread and return at once. The rest of their work
 * therefore overlaps with later intents, and their completion is signalled only through broadcasts
 * and follow-up service starts from ServiceUtilities.
 */
public class AlbumCreatorService extends IntentService {

    /**
     * Prefix for every broadcast action below, so a receiver filters on full strings such as
     * AUTHORITY + "END_CREATE_ALBUMS".
     */
    public static final String AUTHORITY = "com.evsavel.intent.service.";
    /**
     * Values of the "method" extra read in onHandleIntent. METHOD_CREATE_ALBUM (0) is also the
     * fallback when the intent is null or carries no such extra.
     */
    public static final int METHOD_CREATE_ALBUM = 0;
    public static final String ACTION_END_CREATE_ALBUMS = AUTHORITY+ "END_CREATE_ALBUMS";
    public static final String ACTION_PROGRESS_ALBUMS = AUTHORITY+ "PROGRESS_ALBUMS";
    public static final String ACTION_PROGRESS_ORDER_ALBUMS = AUTHORITY+ "PROGRESS_ORDER_ALBUMS";
    public static final String ACTION_PROGRESS_NAME_POIS = AUTHORITY+ "PROGRESS_NAME_POIS";
    public static final String ACTION_PROGRESS_NAME_POIS_ACCURATE = AUTHORITY+ "PROGRESS_NAME_POIS_ACCURATE";
    public static final String ACTION_END_NAME_POIS_ACCURATE = AUTHORITY+ "END_NAME_POIS_ACCURATE";

    public static final String ACTION_UNRECOVERABLE_ERROR_ACCURATE_POIS = AUTHORITY+ "UNRECOVERABLE_ERROR_ACCURATE_POIS";

    public static final String ACTION_END_NAME_POIS_COARSE = AUTHORITY+ "END_NAME_POIS_COARSE";
    public static final String ACTION_START_CREATE_ALBUMS = AUTHORITY+ "START_CREATE_ALBUMS";
    public static final String ACTION_DEBUG = AUTHORITY+ "DEBUG";
    public static final String ACTION_NEED_REQUEST_USER_CITY = AUTHORITY+ "NEED_REQUEST_USER_CITY";
    public static final String ACTION_UNRECOVERABLE_ERROR = AUTHORITY+ "UNRECOVERABLE_ERROR";

    public static final int METHOD_CREATE_POI_CLUSTERS = 1;
    public static final String ACTION_START_CREATE_POI_CLUSTERS = AUTHORITY+ "START_CREATE_POI_CLUSTERS";
    public static final String ACTION_END_CREATE_POI_CLUSTERS = AUTHORITY+ "END_CREATE_POI_CLUSTERS";
    public static final int METHOD_GET_COARSE_POIS = 2;
    public static final String CATEGORY_ALBUM_SERVICE = "AlbumCreatorService";
    public static final int METHOD_GET_ACCURATE_POIS = 3;
    public static final int METHOD_PROCESS_RELIVE_NOTIFICATIONS = 4;

    public static final int METHOD_ADD_NOTIFICATIONS_TO_ALARM_MANAGER = 5;

    public static final int METHOD_MATCH_TRAVELS = 6;


    /**
     * Database helper, fetched again through getInstance at the start of every intent and also
     * used by the executor tasks and threads launched from it after onHandleIntent returns.
     */
    private TravelsDatabaseHelper db;
    /**
     * Source of the gallery scan: the image table on external storage, queried through the content
     * resolver.
     */
    private Uri sourceUri = Media.EXTERNAL_CONTENT_URI;
    /**
     * Pictures that pass every scan filter. METHOD_CREATE_ALBUM fills it and hands it to
     * AlbumCreator, or sets it to null when its size shows no rebuild is needed.
     */
    private ArrayList<ImageItem> mPictures = new ArrayList<ImageItem>();
    /**
     * Shared Gson instance that serializes picture groups into API request bodies and serializes
     * response elements for the cluster hashcode.
     */
    private Gson gson = new Gson();
    /**
     * Completion counter for POI cluster tasks. Each task that receives a non-null response
     * increments it, and the task that brings it level with totalClusterableAlbums runs the
     * end-of-phase steps.
     */
    private int totalClusterableAlbumsFinished = 0;
    /**
     * Total number of POI cluster requests. The submitting loop adds the number of inner groups
     * per album, not one per album, so an album with three groups adds 3.
     */
    private int totalClusterableAlbums = 0;
    /**
     * Filtered picture count stored by the previous run. A value of 0 is treated as a first run,
     * which turns on the start broadcast and the per-picture progress broadcasts.
     */
    private int lastGallerPicturesCount = 0;
    /**
     * Shared failure flag for the POI cluster step. Any task may set it, and the submitting loops
     * test it before queuing each new task, so a failure stops further submissions but not tasks
     * already queued.
     */
    Boolean error = false;



    /**
     * The name passed to IntentService names its worker thread.
     */
    public AlbumCreatorService() {
        super("AlbumCreatorService");
    }


    /**
     * Dispatches on the "method" extra. Only the synchronous part of each case is serialized with
     * later intents; work queued on the executor continues independently.
     */
    @Override
    protected void onHandleIntent(final Intent intent) {
        int method = METHOD_CREATE_ALBUM;
        if (intent != null) {
            method = intent.getIntExtra("method", METHOD_CREATE_ALBUM);
        }
        // Re-fetched on every intent because executor tasks from earlier intents and this one all
        // read the same field.
        db = TravelsDatabaseHelper.getInstance(this);

        switch (method) {

            case METHOD_PROCESS_RELIVE_NOTIFICATIONS:

                // The flag is set before the task is queued and cleared as the task's last step,
                // so a second request that arrives in between is dropped, not queued.
                if (!ControlSingleton.getInstance().getReliveNotificationsRunning()) {
                    ControlSingleton.getInstance().setReliveNotificationsRunning(true);


                    MnExecutorService.addTask(new Runnable() {

                        @Override
                        public void run() {


                            Boolean foo = true;

                            // Every stored album is examined, and each non-frequent one can add up
                            // to three queued reminders: one month-offset reminder and two
                            // anniversaries.
                            ArrayList<Album> albums = AlbumCreatorService.this.db.getAlbums();

                            // IDs de álbumes de viajes frecuentes
                            HashMap<String, Boolean> frequentTravels = new HashMap<String, Boolean>();

                            // Recuperamos álbumes con el mismo país de destino
                            HashMap<String, ArrayList<String>>  out = AlbumCreatorService.this.db.getAlbumsWithUniqueDestination(AlbumCreatorService.this);

                            // A destination list holding two or more album ids marks all of them
                            // as frequent, and those albums get no reminders at all. For example,
                            // three albums to the same country all land in frequentTravels, while
                            // a lone album to another country does not.
                            for (Map.Entry<String, ArrayList<String>> entry : out.entrySet()) {

                                if (entry.getValue().size() >= 2) {
                                    for (String album_id: entry.getValue()) {

                                        // Metemos el id del viaje, para filtrar si nos encontramos el mismo viaje
                                        // no mostramos
                                        frequentTravels.put(album_id, true);

                                    }
                                }
                            }

                            for (Album a : albums)
                            {
                                // queueNotification governs the single month-offset reminder for
                                // albums with trip_id 0. queueLongTimeNotification governs the
                                // one- and two-year anniversaries; it only becomes false for
                                // linked trips shorter than four nights.
                                Boolean queueNotification = true;
                                Boolean queueLongTimeNotification = true;

                                // Viajes frecuentes
                                if (!frequentTravels.containsKey("" + a.id)) {

                                    int diasDeDiferencia = 0;
                                    int longitudViaje = 0;
                                    Date albumStartDate = new Date();

                                    // albumStartDate takes the album's min_date first. If a
                                    // DateUtils call then throws, the day difference and trip
                                    // length both stay 0: the offset below falls back to one
                                    // month, and a linked trip then gets no anniversaries.
                                    try{

                                        albumStartDate.setTime(a.min_date);
                                        diasDeDiferencia = DateUtils.daysBetween(albumStartDate, new Date());
                                        longitudViaje = DateUtils.getTotalNights(a.min_date, a.max_date);

                                    }
                                    catch (Exception e) {
                                        Utilities.log("LogNotifViajes exception");
                                    }


                                    // Albums with trip_id 0 get one reminder whose month offset
                                    // grows in 30-day bands of the day difference: 1–29 gives 1,
                                    // 30–59 gives 2, and so on up to 270–299, which gives 10. A
                                    // difference of 0, a negative one or 300 and above keeps the
                                    // default of 1.
                                    if (a.trip_id == 0) {

                                        int totalMonthsToDifferNotification = 1; // Por defecto un mes

                                        // Relive == 1 mes
                                        if (diasDeDiferencia > 0 && diasDeDiferencia <= 29){

                                            totalMonthsToDifferNotification = 1;
                                        }
                                        // Relive == 2 meses
                                        else if (diasDeDiferencia > 29 && diasDeDiferencia <= 59) {

                                            totalMonthsToDifferNotification = 2;
                                        }
                                        // Relive == 3 meses
                                        else if (diasDeDiferencia > 59 && diasDeDiferencia <= 89){

                                            totalMonthsToDifferNotification = 3;
                                        }
                                        // Relive == 4 meses
                                        else if (diasDeDiferencia > 89 && diasDeDiferencia <= 119){

                                            totalMonthsToDifferNotification = 4;
                                        }
                                        // Relive == 5 meses
                                        else if (diasDeDiferencia > 119 && diasDeDiferencia <= 149){

                                            totalMonthsToDifferNotification = 5;
                                        }
                                        // Relive == 6 meses
                                        else if (diasDeDiferencia > 149 && diasDeDiferencia <= 179){

                                            totalMonthsToDifferNotification = 6;
                                        }
                                        // Relive == 7 meses
                                        else if (diasDeDiferencia > 179 && diasDeDiferencia <= 209){

                                            totalMonthsToDifferNotification = 7;
                                        }
                                        // Relive == 8 meses
                                        else if (diasDeDiferencia > 209 && diasDeDiferencia <= 239){

                                            totalMonthsToDifferNotification = 8;
                                        }
                                        // Relive == 9 meses
                                        else if (diasDeDiferencia > 239 && diasDeDiferencia <= 269){

                                            totalMonthsToDifferNotification = 9;
                                        }
                                        // Relive == 10 meses
                                        else if (diasDeDiferencia > 269 && diasDeDiferencia <= 299){

                                            totalMonthsToDifferNotification = 10;
                                        }

                                        // An album with fewer than four POI clusters gets no
                                        // month-offset reminder. The anniversary reminders below
                                        // do not depend on this count.
                                        int totalPois = AlbumCreatorService.this.db.getPoiClustersCountByAlbumId(a.id);
                                        if (totalPois < 4) {

                                            // Tiene menos de 4 rincones y no se muestra
                                            queueNotification = false;
                                        }


                                        // With a 45-day difference the offset is 2, so the
                                        // reminder time is the album start plus two calendar
                                        // months. It is queued only if that moment is still later
                                        // than now and the album has at least four clusters.
                                        Calendar cal = Calendar.getInstance();
                                        cal.setTime(albumStartDate);
                                        cal.add(Calendar.MONTH, totalMonthsToDifferNotification);

                                        long dateToNotification = cal.getTimeInMillis();

                                        // The future check is applied after the cluster check, so
                                        // either one alone can drop the reminder, and the log line
                                        // below reports both.
                                        Boolean isFuture = dateToNotification > new Date().getTime();
                                        queueNotification = queueNotification && isFuture;


                                        if (queueNotification) {

                                            AlbumCreatorService.this.db.queueReliveNotification(a.id, dateToNotification, a.trip_id, totalMonthsToDifferNotification);
                                        }

                                        Utilities.log("LogNotifViajes Nombre viaje: " + a.title + "." + "Dias entre viaje y hoy " + diasDeDiferencia + " El viaje dura " + longitudViaje + " dias. Se aplica un diferencial de " + totalMonthsToDifferNotification + " meses. Debemos mostrarla? " + queueNotification + " porque tiene " + totalPois + " rincones y es a futuro? " + isFuture + ". Fecha a mostrar la notificación " + DateUtils.getHumanReadableDate(dateToNotification));
                                    }
                                    else {

                                        // Albums linked to a server trip get no month-offset
                                        // reminder. They get anniversaries only when
                                        // DateUtils.getTotalNights reports at least four nights.
                                        if (longitudViaje < 4) {
                                            queueLongTimeNotification = false;
                                        }
                                    }

                                    // Si se trata de un viaje largo necesitamos introducir notificaciones Recuerdos anuales
                                    if (queueLongTimeNotification) {

                                        // Queues reminders exactly one and two years after the
                                        // start (i = 1 and 2) and passes 12 and 24 as the month
                                        // value. A date already in the past is skipped, so an
                                        // album started three years ago gets neither.
                                        for (int i = 1; i < 3; i ++) {
                                            Calendar cal = Calendar.getInstance();
                                            cal.setTime(albumStartDate);
                                            cal.add(Calendar.YEAR, i);

                                            long dateToNotification = cal.getTimeInMillis();

                                            Boolean isFuture = dateToNotification > new Date().getTime();
                                            if (isFuture) {
                                                AlbumCreatorService.this.db.queueReliveNotification(a.id, dateToNotification, a.trip_id, i * 12);
                                            }
                                        }
                                    }


                                    // TEST
                                    if (!foo && a.id == 2) {

                                        for (int i = 1; i <= 24; i ++) {

                                            if (i <= 12 || i == 24) {

                                                Calendar cal = Calendar.getInstance();
                                                cal.setTime(new Date());
                                                cal.add(Calendar.SECOND, (i + 5));

                                                long dateToNotification = cal.getTimeInMillis();

                                                AlbumCreatorService.this.db.queueReliveNotification(a.id, dateToNotification, a.trip_id, i);
                                                Utilities.log("NotificationQueued true " + a.id);
                                            }



                                        }

                                        foo = true;
                                    }

                                    // Como hemos guardado alguno, vamos a avisar al AlarmManager para que
                                    // rellene
                                    ServiceUtilities.startAddNotificationsToAlarmManager(AlbumCreatorService.this.getApplicationContext());
                                }
                                else {
                                    Utilities.log("FrequentTravelsLog" + " " + "Abum " + a.title + "(Album:" + a.id +") descartado por ser frecuente");
                                }
                            }


                            // Runs once, after every album has been examined, whether or not
                            // anything was queued.
                            TravelsDatabaseHelper.exportDatabse(AlbumCreatorService.this);


                            // Cleared only on this path, the end of the task, so a new relive
                            // request is accepted again from here on.
                            ControlSingleton.getInstance().setReliveNotificationsRunning(false);
                        }
                    });
                }

                break;

            case METHOD_CREATE_ALBUM:
                // The flag set below is cleared in this branch only when the gallery query fails.
                // Otherwise it is cleared in the POI cluster step: when there is nothing to
                // cluster, when every cluster call is done, or when an error occurs.
                if (!ControlSingleton.getInstance().getCreateAlbumsRunning()) {

                    // startTime only feeds the elapsed-seconds log after the scan.
                    long startTime = System.currentTimeMillis();
                    Utilities.log("Empezamos");

                    // The previous run's count decides two things: whether progress is broadcast
                    // during the scan, and afterwards whether album creation must run again or can
                    // be skipped.
                    lastGallerPicturesCount = db.getLastGalleryPicturesCount();

                    // Set before the long scan so a second album request arriving meanwhile is
                    // ignored. The comment above lists where it is cleared.
                    ControlSingleton.getInstance().setCreateAlbumsRunning(true);

                    if (lastGallerPicturesCount == 0) {
                        ServiceUtilities.sendBroadcast(this, ACTION_START_CREATE_ALBUMS);
                    }

                    // Metadata from earlier scans, keyed by file path. Only paths missing from
                    // this map are opened and parsed, and new results collect in pmMapToinsert for
                    // one batched write after the scan.
                    HashMap<String,PicturesMetadata> pmMap = db.getPicturesMetadata();
                    HashMap<String,PicturesMetadata> pmMapToinsert = new HashMap<String,PicturesMetadata>();




                    String querie = null;
                    Cursor cur = null ;
                    try {
                        // All columns, no selection, newest DATE_TAKEN first. A SQLiteException or
                        // SecurityException leaves cur null, which sends control to the else
                        // branch that clears the running flag and ends the case.
                        cur = getContentResolver().query(sourceUri, null, querie, null, ImageColumns.DATE_TAKEN + " DESC");
                    } catch (SQLiteException sqlie) {
                        sqlie.printStackTrace();
                    } catch (SecurityException se) {
                        se.printStackTrace();
                    }

                    if (cur != null) {

                        // Rows are visited by position in descending DATE_TAKEN order, so the
                        // progress count follows the cursor index. For example, with 500 rows the
                        // first broadcast reports 1 of 500.
                        int cursorSize = cur.getCount();

                        Utilities.log("He encontrado " + cursorSize + " fotos en la galería");

                        for (int i = 0; i < cursorSize; i++) {
                            // Each row has its own try, so a row that fails (for instance an
                            // unreadable column) is skipped without ending the scan. Such a row
                            // also sends no progress broadcast.
                            try {

                                cur.moveToPosition(i);

                                ImageItem mImageItem = new ImageItem();

                                mImageItem.id = cur.getInt(cur.getColumnIndex(Media._ID));
                                mImageItem.file = cur.getString(cur.getColumnIndex(Media.DATA));
                                mImageItem.title = cur.getString(cur.getColumnIndex(Media.TITLE));
                                mImageItem.lat = cur.getDouble(cur.getColumnIndex(Media.LATITUDE));
                                mImageItem.lon = cur.getDouble(cur.getColumnIndex(Media.LONGITUDE));

                                // The WIDTH and HEIGHT MediaStore columns exist only from API 16.
                                // On older devices they stay at their defaults, and only the
                                // decoded bounds below are checked.
                                if (CoreSDK.getSdkVersion() >= 16) {
                                    mImageItem.width = cur.getInt(cur.getColumnIndex(Media.WIDTH));
                                    mImageItem.height = cur.getInt(cur.getColumnIndex(Media.HEIGHT));
                                }

                                mImageItem.time = cur.getLong(cur.getColumnIndex(Media.DATE_TAKEN));
                                mImageItem.time_edited = cur.getLong(cur.getColumnIndex(Media.DATE_MODIFIED));


                                // On a cache hit, software and original come from the stored row.
                                // original_date is kept as a decimal string, and both "" and "0"
                                // give 0 here.
                                String software = "";
                                long original = 0;
                                if (pmMap.containsKey(mImageItem.file)) {
                                    software = pmMap.get(mImageItem.file).software;

                                    if (pmMap.get(mImageItem.file).original_date.length() == 0) {

                                        original = 0;
                                    }
                                    else {

                                        original = Long.parseLong(pmMap.get(mImageItem.file).original_date);
                                    }
                                } else {
                                    // On a cache miss the file is opened and its EXIF data read.
                                    // Only a fully successful read adds an entry, so a file that
                                    // fails here is parsed again on every later scan.
                                    InputStream is = null;
                                    BufferedInputStream bis = null;
                                    try {
                                        is = new FileInputStream(new File(mImageItem.file));
                                        bis = new BufferedInputStream(is);

                                        try {

                                            // Software comes from the IFD0 directory and the
                                            // capture time from the Sub-IFD DateTimeOriginal tag.
                                            // If either directory is absent, the next call throws
                                            // and the catches below swallow it, keeping whatever
                                            // was read so far and adding no cache entry.
                                            Metadata metadata = ImageMetadataReader.readMetadata(bis, true);

                                            Directory directory;

                                            directory = metadata.getDirectory(ExifIFD0Directory.class);
                                            software = directory.getString(ExifIFD0Directory.TAG_SOFTWARE);


                                            directory = metadata.getDirectory(ExifSubIFDDirectory.class);
                                            if (directory.getDate(ExifSubIFDDirectory.TAG_DATETIME_ORIGINAL) != null)
                                                original = directory.getDate(ExifSubIFDDirectory.TAG_DATETIME_ORIGINAL).getTime();

                                            PicturesMetadata pm = new PicturesMetadata();
                                            pm.path = mImageItem.file;
                                            pm.software = (software ==null) ? "" : software;
                                            // Stores "0" rather than "" when no date was found and
                                            // "" for a null software value, so the cached row
                                            // always has non-null strings for the batched
                                            // bindString calls.
                                            pm.original_date = (original != 0) ? "" + original : "0";

                                            pmMapToinsert.put(pm.path, pm);


                                        } finally {

                                            // Both streams are closed in finally whatever the
                                            // parse outcome, and any close failure is ignored so
                                            // it cannot hide the picture's other values.
                                            try {
                                                // Close the streams

                                                bis.close();
                                                is.close();
                                            } catch (Throwable t) {
                                            }
                                        }
                                    }
                                    catch (IOException e) {

                                    }
                                    catch(OutOfMemoryError e){
                                        // Parsing a large or malformed file can run out of memory.
                                        // The error is only logged, and the picture goes on with
                                        // whatever software and original hold.
                                        Utilities.log("METADATA OutOfMemoryError: " + e.getMessage());
                                    }
                                    catch (Exception e) {
                                    }
                                }

                                // A nonzero EXIF original date replaces the MediaStore DATE_TAKEN
                                // value in the item's time, before the zero-time filter below.
                                if (original != 0)
                                    mImageItem.time = original;

                                // This is false only when the software tag contains both
                                // "post-processed" and "microsoft". A null tag, an empty one, or
                                // one with just "microsoft" gives true and keeps the picture.
                                Boolean softwareCond = (software == null || (!software.contains("post-processed") || !software.contains("microsoft"))) ? true : false;

                                // A kept picture needs nonzero latitude and longitude (an exact 0
                                // on either axis excludes it), the software condition and a
                                // nonzero time.
                                if (mImageItem.lat != 0 && mImageItem.lon != 0 && softwareCond && mImageItem.time != 0) {

                                    // inJustDecodeBounds makes BitmapFactory read only the image
                                    // size without allocating pixels. If decoding fails, outWidth
                                    // and outHeight are -1, which the size check rejects.
                                    BitmapFactory.Options bounds = new BitmapFactory.Options();
                                    bounds.inJustDecodeBounds = true;
                                    BitmapFactory.decodeFile(mImageItem.file, bounds);
                                    int width = bounds.outWidth;  // Width in pixels
                                    int height = bounds.outHeight;  // Height in pixels

                                    // Solo añadimos fotos con resolución mayor de 450x450
                                    if (bounds.outWidth > 450 && bounds.outHeight > 450) {


                                        // Only pictures larger than 450 pixels on both sides are
                                        // kept, so an 800x450 image is dropped because its height
                                        // is not above 450.
                                        mPictures.add(mImageItem);
                                    }
                                }


                                // Progress goes out only on a first run, once per row, with i + 1
                                // of cursorSize, including for rows that the filters rejected.
                                if (lastGallerPicturesCount == 0) {
                                    // Actualizamos el progreso
                                    ServiceUtilities.sendBroadcastProgress(getApplicationContext(),  i + 1, cursorSize, ACTION_PROGRESS_ALBUMS, 0);

                                }

                            } catch (Exception e) {
                            }


                        }

                        // Whole seconds, because integer division drops the remainder.
                        long endTime = (System.currentTimeMillis() - startTime) / 1000;
                        Utilities.log("Tiempo de procesado de las fotos " + endTime);

                        // The cursor is closed before the metadata batch write starts.
                        if (cur!= null && !cur.isClosed()){
                            cur.close();
                        }
                        try {

                            Utilities.log("Guardamos metadata de las fotos");


                            // One compiled statement is reused for every new entry inside a single
                            // transaction. INSERT OR REPLACE overwrites any row that conflicts
                            // with the new one.
                            String sql = "INSERT OR REPLACE INTO pictures_metadata(path,software,original_date) VALUES (?,?,?)";

                            db.getMyWritableDatabase().beginTransaction();
                            SQLiteStatement stmt = db.getMyWritableDatabase().compileStatement(sql);
                            Iterator<Map.Entry<String, PicturesMetadata>> it = pmMapToinsert.entrySet().iterator();
                            while (it.hasNext()) {

                                Map.Entry<String, PicturesMetadata> entry = it.next();

                                stmt.bindString(1,entry.getValue().path);
                                stmt.bindString(2,entry.getValue().software);
                                stmt.bindString(3,entry.getValue().original_date);

                                stmt.execute();
                                stmt.clearBindings();
                            }
                            // Reached only when every entry was written; only this call lets
                            // endTransaction commit.
                            db.getMyWritableDatabase().setTransactionSuccessful();
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                        finally {
                            // Runs in finally, so a failed batch rolls back every metadata entry
                            // from this scan, and those files are parsed again next time.
                            db.getMyWritableDatabase().endTransaction();
                        }



                        // Compares the filtered count with the previous run's count. A different
                        // size, such as 120 now against 118 stored, rebuilds albums through
                        // AlbumCreator; an equal size skips straight to POI clustering.
                        if (mPictures != null && lastGallerPicturesCount != mPictures.size()) {
                            Utilities.log("Vamos a empezar a procesar");
                            // The running flag stays set here; the comment above names the later
                            // steps that clear it.
                            new AlbumCreator(this.getApplicationContext()).startCreateAlbums(mPictures);
                        }
                        else {
                            // The list is released before the cluster step is started as a new
                            // service intent.
                            mPictures = null;
                            Utilities.log("No necesitamos procesar nada, vamos a lanzar los poi clusters");

                            ServiceUtilities.startCreatePoiClusters(this);

                        }

                    }
                    else {
                        // Without a cursor nothing else in this branch can clear the flag, so it
                        // is cleared here.
                        ControlSingleton.getInstance().setCreateAlbumsRunning(false);
                    }
                }

                break;

            // Sends every picture group of every clusterable album to the coarse-cluster API on
            // the executor. The task that completes the count starts relive notifications, while
            // travel matching is started right after queuing, without waiting for any task.
            case METHOD_CREATE_POI_CLUSTERS:


                Utilities.log("METHOD_CREATE_POI_CLUSTERS");



                ServiceUtilities.sendBroadcast(this, ACTION_START_CREATE_POI_CLUSTERS);

                // The outer key is an album id and the inner key groups that album's pictures. The
                // task code calls each group citiesMap, and each inner list becomes one API
                // request.
                HashMap<Integer, HashMap<Integer, ArrayList<PoiImageItem>>> clusterableAlbums = db.getClusterableAlbums();

                Utilities.log("db.getClusterableAlbums() size " + clusterableAlbums.size());
                // With nothing to cluster, no task will reach the completion check, so the flag
                // and end broadcast are handled here. The case still goes on to start travel
                // matching.
                if (clusterableAlbums.size() == 0) {
                    ControlSingleton.getInstance().setCreateAlbumsRunning(false);
                    ServiceUtilities.sendBroadcast(getApplicationContext(), ACTION_END_CREATE_POI_CLUSTERS);
                }


                final HashMap<Integer, Integer> albums = new HashMap<Integer,Integer>();
                // Reset for this intent so a failure from an earlier run does not block
                // submission.
                error = false;
                Iterator<Map.Entry<Integer, HashMap<Integer, ArrayList<PoiImageItem>>>> it = clusterableAlbums.entrySet().iterator();
                while (it.hasNext() && !error) {

                    final Map.Entry<Integer, HashMap<Integer, ArrayList<PoiImageItem>>> albumsMap = it.next();
                    Iterator<Map.Entry<Integer, ArrayList<PoiImageItem>>> it2 = albumsMap.getValue().entrySet().iterator();
                    // albums only feeds the completion log in the task that finishes last.
                    albums.put(albumsMap.getKey(), albumsMap.getKey());
                    totalClusterableAlbums = totalClusterableAlbums + albumsMap.getValue().entrySet().size();
                    while (it2.hasNext() && !error) {

                        final Map.Entry<Integer, ArrayList<PoiImageItem>> citiesMap = it2.next();

                        // Realizamos la llamada por API
                        MnExecutorService.addTask(new Runnable() {
                            @Override
                            public void run() {

                                Utilities.log("Thread getCoarseCluster");

                                // The task keeps its own group entry. On an API exception it
                                // builds text listing each picture's title, url and city_id, then
                                // throws and at once catches a CustomException carrying that text
                                // so Crashlytics logs it, and sets the shared error flag.
                                GetCoarseCluster mGetCoarseCluster = null;
                                try {

                                    mGetCoarseCluster = ApiCalls.getCoarseCluster(AlbumCreatorService.this.getApplicationContext(), gson.toJson(citiesMap.getValue()));

                                }

                                catch (Exception e) {
                                    try {
                                        String debug = "";

                                        // Añadimos la información del paquete enviado
                                        for (int i = 0; i < citiesMap.getValue().size(); i++) {
                                            debug +="Title: " + citiesMap.getValue().get(i).title + " url: " + citiesMap.getValue().get(i).url + " id: " + citiesMap.getValue().get(i).city_id + "\n";
                                        }


                                        throw new CustomException(debug);

                                    }
                                    catch (Exception ec) {
                                        Crashlytics.logException(ec);
                                        error = true;
                                    }


                                }






                                if (mGetCoarseCluster != null) {

                                    // Guardamos los poi clusters
                                    // Guardaremos las fotos relacionadas con cada poi
                                    // Guardaremos la relación entre el cluster de álbumes y el cluster de poi

                                    // @TODO: Controlar errores en esta transacción:
                                    try {

                                        // Each group's clusters and picture updates go into one
                                        // transaction, so a failure rolls back that group only.
                                        db.getMyWritableDatabase().beginTransaction();

                                        Utilities.log("mGetCoarseCluster.response.data size " + mGetCoarseCluster.response.data.size());
                                        for (GetCoarseCluster.Elements elements : mGetCoarseCluster.response.data) {

                                            // The first element seeds both bounds before the scan.
                                            // For example, times 5, 2 and 9 give min 2 and max 9;
                                            // an empty element list would throw here and roll back
                                            // through the catch below.
                                            long min_date = elements.elements.get(0).time;
                                            long max_date = elements.elements.get(0).time;

                                            // Recuperamos el poi min_date y max_date del cluster
                                            for (int y = 0; y < elements.elements.size(); y++) {
                                                if (elements.elements.get(y).time < min_date) {
                                                    min_date = elements.elements.get(y).time;
                                                }


                                                if (elements.elements.get(y).time > max_date) {
                                                    max_date = elements.elements.get(y).time;
                                                }
                                            }

                                            // The item from the submitted group that matches the
                                            // first element's file path supplies city_id and
                                            // album_id for the new cluster row.
                                            PoiImageItem mClusterableImageItem = PoiImageItem.getImageItemByPath(citiesMap, elements.elements.get(0).file);

                                            ContentValues cv = new ContentValues();
                                            cv.put("city_id", mClusterableImageItem.city_id);
                                            cv.put("album_id", mClusterableImageItem.album_id);
                                            cv.put("total_pictures", elements.elements.size());
                                            cv.put("header_picture", elements.elements.get(0).file);
                                            // The hashcode is the MD5 of the element group
                                            // serialized by the shared Gson, so the same elements
                                            // serialized the same way give the same value.
                                            cv.put("hashcode", Utilities.md5(gson.toJson(elements)));
                                            cv.put("min_date", min_date);
                                            cv.put("max_date", max_date);

                                            // With CONFLICT_REPLACE a conflicting row is removed
                                            // and a new one inserted. The returned row id is then
                                            // written as poi_cluster_id on each member picture in
                                            // gallery_pictures, matched by escaped path.
                                            long cluster_id = db.getMyWritableDatabase().insertWithOnConflict("pois_cluster", null, cv, SQLiteDatabase.CONFLICT_REPLACE);


                                            Utilities.log("mGetCoarseCluster Nuevo poi con " + elements.elements.size() + " fotos - Cluster id = " + cluster_id);

                                            // Actualizamos las galery fotos


                                            for (PoiImageItem i : elements.elements) {

                                                ContentValues cv2 = new ContentValues();
                                                cv2.put("poi_cluster_id", cluster_id);

                                                db.getMyWritableDatabase().update("gallery_pictures", cv2, "path" + "=" + TravelsDatabaseHelper.escape(i.file), null);

                                            }


                                        }
                                        db.getMyWritableDatabase().setTransactionSuccessful();
                                    } catch (Exception e) {
                                        Utilities.log("mGetCoarseCluster poi error " + e.getMessage());
                                        Utilities.log("Thread getCoarseCluster error " + e.getMessage());
                                        error = true;

                                    } finally {
                                        db.getMyWritableDatabase().endTransaction();
                                    }

                                    // Counted whether the transaction committed or not. The task
                                    // that brings the count level with the total clears the
                                    // album-creation flag, sends the end broadcast and starts
                                    // relive notification processing.
                                    totalClusterableAlbumsFinished++;

                                    Utilities.log("album_id " + String.valueOf(albumsMap.getKey()) + " - totalClusterableAlbumsFinished " + totalClusterableAlbumsFinished + " de " + totalClusterableAlbums);
                                    Utilities.log("Finalizados " + totalClusterableAlbumsFinished + " de " + totalClusterableAlbums);

                                    // Cuando han terminado todos los clusters, lanzamos las notificaciones de relive
                                    if (totalClusterableAlbumsFinished == totalClusterableAlbums) {

                                        for (Map.Entry<Integer, Integer> entry : albums.entrySet()) {
                                            Utilities.log("Create coarse album_id " + String.valueOf(entry.getKey()) + " - totalClusterableAlbumsFinished ");
                                        }

                                        ControlSingleton.getInstance().setCreateAlbumsRunning(false);
                                        ServiceUtilities.sendBroadcast(getApplicationContext(), ACTION_END_CREATE_POI_CLUSTERS);

                                        Utilities.log("Hemos terminado de hacer los poi cluster, vamos a getCoarsePois");
                                        ServiceUtilities.startProcessReliveNotifications(AlbumCreatorService.this);
                                    }


                                }
                                else {
                                    // A null response counts as a failure but does not increase
                                    // the completion count.
                                    error = true;
                                }

                                // The flag is shared, so every task that runs after any failure
                                // also broadcasts the unrecoverable error and clears the
                                // album-creation flag, even when its own call succeeded.
                                if (error) {
                                    ServiceUtilities.sendUnrecoverableErrorBroadcast(getApplicationContext());
                                    ControlSingleton.getInstance().setCreateAlbumsRunning(false);
                                }

                            }
                        });


                    }
                }

                // Started for every cluster intent, including one with nothing to cluster, and
                // before any queued task has finished.
                ServiceUtilities.startMatchTravels(this);

                break;


            case METHOD_GET_COARSE_POIS:

                // album_id falls back to 0 when the extra is missing.
                getCoarsePois(intent.getIntExtra("album_id", 0));

                break;

            case METHOD_GET_ACCURATE_POIS:

                final int album_id3 = intent.getIntExtra("album_id", 0);

                // Coarse POI lookup is queued as its own task before the accurate task below, and
                // nothing here waits for it to finish.
                getCoarsePois(album_id3);

                // The flag is kept per album, so accurate lookups for different albums can run at
                // once, while a repeat request for the same album only logs and returns.
                if (!ControlSingleton.getInstance().getAccuratePoisRunning(album_id3)) {
                    Utilities.log("getAccuratePoisRunning false");
                    ControlSingleton.getInstance().setAccuratePoisRunning(album_id3, true);
                    MnExecutorService.addTask(new Runnable() {
                        @Override
                        public void run() {



                            // This local error shadows the class field, so accurate-POI failures
                            // never affect the cluster step's shared flag.
                            Boolean error = false;


                            // Thumbnails are cached in the "thumb" cache directory under the MD5
                            // of the source path plus ".jpg".
                            File thumbDir = ImporterImageWorker.getCacheDirectoryAvailable(AlbumCreatorService.this.getApplicationContext(), "thumb");

                            // Scalamos las fotos para enviarlas a los servidores
                            int width = 128;
                            // 128 and 128 are the size arguments passed to
                            // ImageUtil.scaleAndSaveImage for each uploaded thumbnail.
                            int height = 128;

                            // Tenemos que recuperar cluster por cluster los datos de coarse pois para realizar la llamda to accuratePOI

                            Album album = db.getAlbumById(album_id3, true);


                            int n;

                            // Only clusters with no accurate POIs yet are sent, so clusters
                            // finished in an earlier run are skipped when the same album is
                            // requested again.
                            clusterLoop: for (PoiCluster pc : album.poiClusters) {

                                // Si está vacío, realizamos la llamada a accuratePois
                                if (pc.accurate_pois.size() == 0) {

                                    // Walks every picture but uploads only the first ten. Later
                                    // pictures stay in poi_pictures without a new url and are
                                    // still included in the JSON sent after the loop.
                                    picLoop: for (n = 0; n < pc.poi_pictures.size(); n++) {

                                        // Solo queremos enviar 10 fotos
                                        if (n < 10) {

                                            // Obtenemos la imagen y la subimos a los servidores
                                            PoiImageItem ci = pc.poi_pictures.get(n);

                                            // If the MD5-named thumbnail already exists it is
                                            // reused, so a repeated run uploads without rescaling.
                                            File img = new File(thumbDir.getAbsolutePath(), Utilities.md5(ci.file)+".jpg");


                                            String thumbPath;

                                            if (!img.exists()) {
                                                thumbPath = ImageUtil.scaleAndSaveImage(ci.file, thumbDir.getAbsolutePath(), Utilities.md5(ci.file)+".jpg", width, height);
                                            }
                                            else {
                                                thumbPath = img.getAbsolutePath();
                                            }

                                            String url = ApiCalls.uploadTempThumb(AlbumCreatorService.this.getApplicationContext(), thumbPath);

                                            if (url != null && url.length() > 0) {
                                                // The url is stored on the picture so the
                                                // accurate-POI request carries it. Progress totals
                                                // are capped at ten: with 25 pictures, steps report
                                                // 1 of 10 to 10 of 10, and with 6 pictures 1 of 6 to
                                                // 6 of 6.
                                                pc.poi_pictures.get(n).url = url;

                                                // Actualizamos el progreso
                                                ServiceUtilities.sendBroadcastProgress(getApplicationContext(),  (n +1), (pc.poi_pictures.size() > 10) ? 10 : pc.poi_pictures.size(), ACTION_PROGRESS_NAME_POIS_ACCURATE, album_id3);


                                            }
                                            else {
                                                // Hemos tenido un problema con el servidor
                                                error = true;
                                                // A failed upload ends the picture loop. The else
                                                // branch below then ends the cluster loop without
                                                // calling the accurate-POI API for this cluster.
                                                ServiceUtilities.sendUnrecoverableErrorAccuratePoisBroadcast(getApplicationContext());

                                                break picLoop;
                                            }
                                        }


                                    } // Fin del bucle de imagenes

                                    if (!error) {

                                        Utilities.log("Accurate álbum: " + album_id3 + ". Clúster: " + pc.unique_hashcode + ". Size: " +pc.poi_pictures.size()+ " pictures.");
                                        // The whole poi_pictures list of the cluster is serialized
                                        // as the request body, including pictures beyond the first
                                        // ten.
                                        GetAccuratePoi mGetAccuratePoi = ApiCalls.getAccuratePoi(AlbumCreatorService.this.getApplicationContext(), gson.toJson(pc.poi_pictures));


                                        if (mGetAccuratePoi != null) {

                                            // pos marks the first suggestion of the response, the
                                            // only one that also updates the cluster itself.
                                            int pos = 0; // Iteración

                                            try {

                                                db.getMyWritableDatabase().beginTransaction();


                                                // A missing or empty POI list stores one placeholder
                                                // suggestion with poi_id -1 and an empty name, and
                                                // clears the cluster's POI fields through
                                                // updatePoiClusterData.
                                                if (mGetAccuratePoi.response != null && mGetAccuratePoi.response.data != null && mGetAccuratePoi.response.data.pois != null && mGetAccuratePoi.response.data.pois.size() > 0) {
                                                    for (PoiSuggestionAccurate pa : mGetAccuratePoi.response.data.pois) {


                                                        ContentValues cv = new ContentValues();

                                                        cv.put("poi_id", pa.id);
                                                        cv.put("poi_name", pa.name);
                                                        cv.put("distance", pa.distance);
                                                        cv.put("special_score", pa.special_score);
                                                        cv.put("cluster_hashcode", pc.unique_hashcode);

                                                        cv.put("latitude", pa.poi_data.geocode.LATITUDE);
                                                        cv.put("longitude", pa.poi_data.geocode.LONGITUDE);
                                                        cv.put("address", pa.poi_data.poi.address);
                                                        cv.put("is_accurate", 1);


                                                        // TODO: Revisar lo que devuelve el servidor, en el caso de que haya más de un poi, ¿es ordenado por relevancia?
                                                        db.getMyWritableDatabase().insertWithOnConflict("pois_suggestions", null, cv, SQLiteDatabase.CONFLICT_REPLACE);

                                                        // Guardamos el best poi en el PoiCluster (el primero siempre)
                                                        if (pos == 0) {
                                                            // Only the first returned POI becomes the cluster's
                                                            // chosen POI, with "tosee" and 0 passed along. Later
                                                            // POIs are stored only as suggestions.
                                                            db.updatePoiClusterData(pc.unique_hashcode, pa.id, pa.name, pa.poi_data.geocode.LATITUDE, pa.poi_data.geocode.LONGITUDE, pa.poi_data.poi.address, "tosee", 0);

                                                        }

                                                        // Actualizamos el progreso
                                                        ServiceUtilities.sendBroadcast(getApplicationContext(), ACTION_PROGRESS_NAME_POIS);

                                                        pos++;
                                                    }

                                                } else {

                                                    ContentValues cv = new ContentValues();

                                                    cv.put("poi_id", -1);
                                                    cv.put("poi_name", "");
                                                    cv.put("cluster_hashcode", pc.unique_hashcode);
                                                    cv.put("is_accurate", 1);

                                                    // TODO: Revisar lo que devuelve el servidor, en el caso de que haya más de un poi, ¿es ordenado por relevancia?
                                                    db.getMyWritableDatabase().insertWithOnConflict("pois_suggestions", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
                                                    db.updatePoiClusterData(pc.unique_hashcode, -1, "", "", "", "", "", 0);


                                                    // Actualizamos el progreso
                                                    ServiceUtilities.sendBroadcast(getApplicationContext(), ACTION_PROGRESS_NAME_POIS);
                                                }

                                                // All suggestion rows and the cluster update for
                                                // this cluster commit together or roll back
                                                // together.
                                                db.getMyWritableDatabase().setTransactionSuccessful();
                                            } catch (Exception e) {
                                                // A failed write sets error but breaks no loop here.
                                                // The check after this block ends the cluster loop.
                                                error = true;
                                                ServiceUtilities.sendUnrecoverableErrorAccuratePoisBroadcast(getApplicationContext());
                                            } finally {
                                                db.getMyWritableDatabase().endTransaction();
                                            }

                                        }
                                        else {
                                            error = true;
                                            ServiceUtilities.sendUnrecoverableErrorAccuratePoisBroadcast(getApplicationContext());

                                            break clusterLoop;
                                        }
                                    }
                                    else {
                                        // If error -> break
                                        break clusterLoop;
                                    }

                                }



                                // Stops the cluster loop after a transaction error, which the
                                // branches above do not break out of on their own.
                                if (error) {
                                    break clusterLoop;
                                }

                            }

                            // Reached with error false when every pending cluster got a response,
                            // or when no cluster needed one. The album's notification status
                            // becomes 1 and the end broadcast goes out.
                            if (!error) {

                                // TOTAL ACCURATE POIS NOTIFICATION FINISHED
                                db.updateAlbumNotificationStatus(album_id3, 1);

                                ServiceUtilities.sendBroadcast(getApplicationContext(), ACTION_END_NAME_POIS_ACCURATE);

                            }

                            // Cleared whether the work succeeded or failed, so the same album can
                            // be requested again.
                            ControlSingleton.getInstance().setAccuratePoisRunning(album_id3, false);
                        }
                    });
                }
                else {
                    Utilities.log("getAccuratePoisRunning true");
                }



                break;


            case METHOD_ADD_NOTIFICATIONS_TO_ALARM_MANAGER:

                // Runs synchronously on the worker thread and passes each queued notification to
                // ReliveNotification.addToAlarmManager.
                ArrayList<ReliveNotification> notifications = db.getAllQueuedReliveNotifications();
                for (ReliveNotification n : notifications) {
                    ReliveNotification.addToAlarmManager(this, n);
                }

                break;

            case METHOD_MATCH_TRAVELS:


                Utilities.log("GetUserTravels start");


                // Recuperamos los viajes desde el servidor
                ArrayList<GetUserTravels.UserTravel> mGetUserTravels = ApiCalls.getUserTravels(this);
                if (mGetUserTravels != null && mGetUserTravels.size() > 0) {

                    Utilities.log("GetUserTravels Size " + mGetUserTravels.size());

                    final ArrayList<String> noMatchedTravels = new ArrayList<String>();
                    // Actualizamos los álbumes con los viajes recuperados de la API
                    for (GetUserTravels.UserTravel t : mGetUserTravels) {

                        // Each trip's start and end dates, converted by
                        // DateUtils.getDatabaseFormat, are passed to updateAlbumTripIdByDates
                        // along with its trip_id. A count of 0 affected rows means no local album
                        // was updated for that trip.
                        long affectedRows = db.updateAlbumTripIdByDates(t.trip_id, DateUtils.getDatabaseFormat(t.date_start), DateUtils.getDatabaseFormat(t.date_end));
                        Utilities.log("GetUserTravels affectedRows " + affectedRows);

                        if (affectedRows == 0) {

                            noMatchedTravels.add(t.trip_id);
                        }

                    }


                    // Si después de haber mergeado tenemos trips sin álbumes asociados,
                    // pedimos la información completa de esos viajes y los añadimos a la base de datos
                    new Thread()
                    {
                        // Trips with no local album are fetched one by one on a separate thread
                        // and inserted as album_clusters rows, so this case returns before that
                        // work ends.
                        public void run() {


                            String user_id = User.getLoggedUserId(AlbumCreatorService.this.getApplicationContext());
                            for (String trip_id: noMatchedTravels) {


                                try {
                                    // The trip id string is parsed to int for the request. A parse
                                    // failure, a failed call or a null response is caught per
                                    // trip, so the remaining trips are still processed.
                                    GetVisualTrip trip = ApiCalls.getVisualTrip(AlbumCreatorService.this.getApplicationContext(), Integer.parseInt(trip_id), user_id, true, "");
                                    trip.response.data.setContentData();

                                    ContentValues cv = new ContentValues();
                                    cv.put("title", trip.response.data.TRIP.NAME);
                                    // hash_control is the MD5 of the trip id string, so the same
                                    // trip always yields the same value.
                                    cv.put("hash_control", Utilities.md5(trip_id));
                                    cv.put("trip_id", Integer.parseInt(trip_id));
                                    cv.put("min_date", DateUtils.getDatabaseFormatLong(trip.response.data.TRIP.TRIP_DATE_START.RAW));
                                    cv.put("max_date", DateUtils.getDatabaseFormatLong(trip.response.data.TRIP.TRIP_DATE_END.RAW));
                                    cv.put("min_date_human", DateUtils.getDatabaseFormat(trip.response.data.TRIP.TRIP_DATE_START.RAW));
                                    cv.put("max_date_human", DateUtils.getDatabaseFormat(trip.response.data.TRIP.TRIP_DATE_END.RAW));

                                    cv.put("picture", trip.response.data.THUMBNAIL.SIZE_500);


                                    cv.put("user_id", user_id);

                                    // With CONFLICT_IGNORE a conflicting insert is skipped and the
                                    // existing row is kept unchanged.
                                    TravelsDatabaseHelper.getInstance(getApplicationContext()).getMyWritableDatabase().insertWithOnConflict("album_clusters", null, cv, SQLiteDatabase.CONFLICT_IGNORE);



                                    Utilities.log("GetUserTravels Trip " + trip.response.data.TRIP.NAME + " hash " + Utilities.md5(trip_id) + " min_date " + DateUtils.getDatabaseFormatLong(trip.response.data.TRIP.TRIP_DATE_START.RAW) + " human " + DateUtils.getDatabaseFormat(trip.response.data.TRIP.TRIP_DATE_START.RAW));

                                }
                                catch (Exception e) {
                                    Utilities.log("GetUserTravels exception requesting trip " + e.getMessage());
                                    e.printStackTrace();
                                }


                            }
                        }
                    }.start();



                }




                break;
        }
    }


    /**
     * Queues a task that asks the coarse-POI API about each of the album's clusters that has no
     * coarse suggestions, storing results with is_accurate 0. The end-coarse broadcast goes out
     * after every cluster that did not fail, including clusters already filled, so receivers can
     * get it several times for one album. A null response or failed transaction sends the error
     * broadcast once and stops the loop.
     */
    private void getCoarsePois(final int album_id) {

        MnExecutorService.addTask(new Runnable() {
            @Override
            public void run() {

                Album album = db.getAlbumById(album_id, true);


                Boolean error = false;
                for (PoiCluster cluster : album.poiClusters) {

                    if (cluster.coarse_pois.size() == 0) {

                        // The request body is the JSON of the cluster's getClustarbleImages list.
                        GetCoarsePoi mGetPoiSuggestion = ApiCalls.getCoarsePoi(AlbumCreatorService.this.getApplicationContext(), gson.toJson(cluster.getClustarbleImages()));
                        if (mGetPoiSuggestion != null) {

                            // Guardamos los pois
                            try {

                                db.getMyWritableDatabase().beginTransaction();

                                // Each suggestion is written with CONFLICT_REPLACE and followed by
                                // one progress broadcast, so the number of progress events equals
                                // the number of suggestions.
                                for (PoiSuggestion p : mGetPoiSuggestion.response.data) {

                                    ContentValues cv = new ContentValues();
                                    cv.put("poi_id", p.poi_id);
                                    cv.put("poi_name", p.poi_name);
                                    cv.put("latitude", p.latitude);
                                    cv.put("longitude", p.longitude);
                                    cv.put("distance", p.distance);
                                    cv.put("special_score", p.special_score);
                                    cv.put("cluster_hashcode", cluster.unique_hashcode);
                                    cv.put("is_accurate", 0);

                                    db.getMyWritableDatabase().insertWithOnConflict("pois_suggestions", null, cv, SQLiteDatabase.CONFLICT_REPLACE);


                                    // Actualizamos el progreso
                                    ServiceUtilities.sendBroadcast(getApplicationContext(), ACTION_PROGRESS_NAME_POIS);
                                }
                                db.getMyWritableDatabase().setTransactionSuccessful();
                            } catch (Exception e) {
                                error = true;
                                ServiceUtilities.sendUnrecoverableErrorBroadcast(getApplicationContext());
                                // The break inside catch still runs the finally, so the
                                // transaction is rolled back before the loop ends and the
                                // per-cluster broadcast below is skipped.
                                break;
                            } finally {
                                db.getMyWritableDatabase().endTransaction();
                            }

                            Utilities.log("getCoarsePois OK " + cluster.unique_hashcode);

                        }
                        else {
                            error = true;
                            ServiceUtilities.sendUnrecoverableErrorBroadcast(getApplicationContext());
                            break;
                        }

                    }


                    // Runs inside the cluster loop, once for each cluster that did not fail.
                    if (!error) {
                        ServiceUtilities.sendBroadcast(getApplicationContext(), ACTION_END_NAME_POIS_COARSE);
                    }
                    else {

                        ServiceUtilities.sendUnrecoverableErrorBroadcast(getApplicationContext());
                    }

                }

            }

        });
    }
}
