/*
 * Turns a list of gallery pictures into travel albums. The pictures are sorted and cut into
 * location groups wherever consecutive pictures lie far apart, and each group is sent to the geo
 * API to get ranked place suggestions. Naming runs as queued tasks in batches, and every finished
 * batch adds to a shared counter in canCountinue; joinGroups starts only when that counter reaches
 * the number of groups. joinGroups splits the groups into home pictures and trips relative to the
 * user's stored city, names each trip through getTripName, and writes trips, pictures and
 * notifications to the travels database. Without a stored city it saves the visited zones and asks
 * the user to pick one.
 */
package com.talleza.travel.importer.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.google.gson.Gson;
import com.evsavel.app.R;
import com.evsavel.app.core.Functions;
import com.evsavel.app.core.MnExecutorService;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.entities.User;
import com.evsavel.app.model.Album;
import com.evsavel.app.model.AlbumNotification;
import com.evsavel.app.model.CityAlbum;
import com.evsavel.app.model.Geo;
import com.evsavel.app.model.ImageItem;
import com.evsavel.app.model.Location;
import com.evsavel.app.model.MyVisitedCities;
import com.evsavel.app.model.SmartAlbumNameElement;
import com.evsavel.app.model.TripLocation;
import com.evsavel.app.model.api.ApiCalls;
import com.evsavel.app.service.ServiceUtilities;
import com.evsavel.app.sorters.ImageItemSorter;
import com.evsavel.app.sorters.TempCityAlbumSorter;
import com.evsavel.app.utilities.DateUtils;
import com.evsavel.app.utilities.GeoUtils;
import com.evsavel.app.utilities.Utilities;
import com.talleza.travel.importer.api.GetAlbumByGeo;
import com.talleza.travel.importer.api.GetAlbumByGeoMulti;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Clase que se encarga de crear y nombrar los AlbumClusters.
 */
public class AlbumCreator {

    /**
     * Holder pairing a city ID with its group count, built only inside aSortAlbums so the counts
     * can be sorted with TempCityAlbumSorter.
     */
    public static class TempCityAlbum {
        public int city_id = 0;
        public int counter = 0;
    }

    /**
     * Used for preferences, broadcasts, API calls and string resources throughout the pipeline.
     */
    private Context mContext;
    /**
     * Shared helper from TravelsDatabaseHelper.getInstance; joinGroups writes trips, pictures,
     * config values and notifications through it.
     */
    private TravelsDatabaseHelper db;
    /**
     * Array de fotos de la galería
     */
    private ArrayList<ImageItem> mImageItemArray;
    /**
     * Array de albumes internos que se usan para procesarlos
     */
    private ArrayList<Album> mAlbums = new ArrayList<Album>();
    /**
     * Localización de la ciudad del usuario
     */
    private Location myCityLocation;
    /**
     * Lista de albumes correspondientes a la ciudad del usuario
     */
    private HashMap<Integer, Album> my_home_pics = new HashMap<Integer, Album>();
    /**
     * Lista de albumes correspondientes a viajes del usuario
     */
    private ArrayList<ArrayList<Album>> myTrips = new ArrayList<ArrayList<Album>>();
    /**
     * One Gson instance serialises the naming API payloads and parses the stored home-city JSON.
     */
    private Gson gson = new Gson();
    /**
     * Running total of groups that already have suggestions; canCountinue adds each batch size and
     * starts joinGroups when the total equals mAlbums.size().
     */
    private int finishedNameAlbums = 0;
    /**
     * Set to true on an API failure, a timeout or an exception in a naming task; only the
     * per-group loop of nameGroupsSingle reads it, to stop queueing further requests.
     */
    private Boolean error = false;
    /**
     * Watchdog tick count shared by both naming methods; each resets it to 0 before scheduling its
     * timer, and the 60th tick ends the run with an unrecoverable error.
     */
    private int executions = 0;

    public AlbumCreator(Context mContext) {
        this.mContext = mContext;
        this.db = TravelsDatabaseHelper.getInstance(mContext);
    }

    /**
     * Wipes every imported-travel table and the preferences that mark earlier imports or a pending
     * city question, then restarts the import service. Clearing config first means the new run
     * finds no stored last_albums_count, so joinGroups treats its albums as a first import.
     */
    public static void regenerateAllTravels(Context mContext) {
        TravelsDatabaseHelper mDbHelper = TravelsDatabaseHelper.getInstance(mContext);
        mDbHelper.getMyWritableDatabase().execSQL("DELETE FROM config");
        mDbHelper.getMyWritableDatabase().execSQL("DELETE FROM album_clusters");
        mDbHelper.getMyWritableDatabase().execSQL("DELETE FROM gallery_pictures");
        mDbHelper.getMyWritableDatabase().execSQL("DELETE FROM pois_cluster");
        mDbHelper.getMyWritableDatabase().execSQL("DELETE FROM pois_suggestions");
        mDbHelper.getMyWritableDatabase().execSQL("DELETE FROM albums_notifications");

        Functions.deleteSharedPreference(mContext, "total_albums_created");
        Functions.deleteSharedPreference(mContext, "needRequestUserCity");
        Functions.deleteSharedPreference(mContext, "main_importer_activity_visited");

        mDbHelper.changeImporterPermissions(1);

        ServiceUtilities.startCreateAlbums(mContext);
    }

    /**
     * Entry point of the pipeline. The steps must run in this order: sorting decides the neighbour
     * comparisons in createGroups, and nameGroupsMulti needs the finished mAlbums. The method
     * returns once the naming tasks are queued. joinGroups runs later from a task through
     * canCountinue, and exceptions thrown here are only printed.
     */
    public void startCreateAlbums(ArrayList<ImageItem> pictures) {
        Utilities.log("startCreateAlbums con " + pictures.size() + " fotos");

        // Stores the number of pictures handed in, before any processing, under trips_pics_number.
        Functions.writeSharedPreference(mContext, "trips_pics_number", pictures.size());

        this.mImageItemArray = pictures;
        try {
            orderPics();
            createGroups();
            nameGroupsMulti();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void orderPics() {
        // createGroups compares each picture only with the one before it, so the order set by
        // ImageItemSorter decides which pictures can share a group.
        Collections.sort(mImageItemArray, new ImageItemSorter());
        Utilities.log("ordenamos las fotos");
    }

    /**
     * Creación de los albumes/clusters en primera pasada: se empieza un album nuevo cuando una foto
     * está a más de 6000 metros de la foto anterior.
     */
    private void createGroups() {
        Utilities.log("vamos a crear los grupos");
        // city collects the current group's pictures and lastString concatenates their file paths;
        // joinGroups later hashes these strings per trip to fill hash_control.
        ArrayList<ImageItem> city = new ArrayList<ImageItem>();
        ImageItem last_pic = null;
        String lastString = "";
        for (ImageItem pic : mImageItemArray) {
            // A new group starts only when both tests hold: the distance from the previous picture
            // is above 6000, and this picture's own time divided by 1000 is above 1200. Example:
            // consecutive pictures 10000 apart split when the second test also passes, while
            // pictures 5000 apart never split, however much time lies between them.
            if (last_pic != null && GeoUtils.calculateDistance(pic.lat, pic.lon, last_pic.lat, last_pic.lon) > 6000
                    && (pic.time / 1000) > 1200) {
                Album a = new Album();
                a.elements = city;
                a.elementsToHash = lastString;
                mAlbums.add(a);
                city = new ArrayList<ImageItem>();
                lastString = "";
            }
            lastString += pic.file;
            city.add(pic);
            last_pic = pic;
        }
        // The trailing group is added after the loop, so even an empty picture list leaves one
        // album with no elements in mAlbums.
        Album a = new Album();
        a.elements = city;
        mAlbums.add(a);

        Utilities.log("Hemos generado " + mAlbums.size() + " grupos");
    }

    /**
     * Called by each naming task after it has stored suggestions for finishedCount groups. It
     * cancels the watchdog timer, so the first finished batch ends the timeout for all batches. It
     * then reports progress against the total group count and starts joinGroups once the sum
     * reaches mAlbums.size(). Example: 32 groups answered in batches of 15, 15 and 2 trigger
     * joinGroups only on the third call, in whatever order the batches finish. An exception in
     * joinGroups clears the running flag.
     */
    private void canCountinue(int finishedCount, Timer mtimer, TimerTask mTimerTask) {
        mtimer.cancel();
        mTimerTask.cancel();
        finishedNameAlbums += finishedCount;
        Utilities.log("canCountinue " + finishedNameAlbums + " finalizados ");
        ServiceUtilities.sendBroadcastProgress(mContext, finishedNameAlbums, mAlbums.size(), "com.evsavel.intent.service.PROGRESS_ORDER_ALBUMS", -1);

        if (finishedNameAlbums == mAlbums.size()) {
            Utilities.log("Ya podemos entrar a joinGroups");

            try {
                joinGroups();
            } catch (Exception e) {
                ControlSingleton.getInstance().setCreateAlbumsRunning(false);
                Utilities.log("Exception " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * Requests place suggestions for all groups in batches of up to 15, with one queued task per
     * batch. positions records which mAlbums index each entry of a batch belongs to, because the
     * API answers with one list per submitted group in the same order. The timer started first
     * acts as a watchdog for the naming phase.
     */
    private void nameGroupsMulti() {
        Utilities.log("nameGroups");

        executions = 0;
        final Timer mTimer = new Timer();
        final TimerTask mTimerTask = new TimerTask() {
            public void run() {
                // Ticks once a second after a 500 ms delay. At the 60th tick, about a minute,
                // without canCountinue having cancelled the timer, the run is declared failed and
                // the timer stops itself.
                executions++;
                if (executions == 60) {
                    Utilities.log("Time Out & unrecoverable error broadcast");
                    ServiceUtilities.sendUnrecoverableErrorBroadcast(mContext);
                    error = true;
                    ControlSingleton.getInstance().setCreateAlbumsRunning(false);
                    this.cancel();
                    mTimer.cancel();
                } else {
                    Utilities.log("timer control " + executions + " ciclos");
                }
            }
        };
        // Esto determina cada cuanto tiempo se debe ejecutar el código, en este caso 1000 ms
        mTimer.schedule(mTimerTask, 500, 1000);

        // listGEO holds the coordinate arrays of the batch being built and positions holds their
        // mAlbums indexes. Both are replaced with fresh lists after each batch is handed to a
        // task, so every task keeps its own pair.
        ArrayList<Geo.GEO[]> listGEO = new ArrayList<Geo.GEO[]>();
        ArrayList<Integer> positions = new ArrayList<Integer>();
        int requests = 0;

        for (int i = 0; i < mAlbums.size(); i++) {
            Album a = mAlbums.get(i);
            final Geo g = new Geo();
            g.geos = new Geo.GEO[a.elements.size()];

            for (int y = 0; y < a.elements.size(); y++) {
                Geo.GEO mGEO = new Geo.GEO();
                // Coordinates are sent as strings, made by concatenating each double with an empty
                // string.
                mGEO.lat = "" + a.elements.get(y).lat;
                mGEO.lon = "" + a.elements.get(y).lon;

                g.geos[y] = mGEO;
            }

            // The lists are replaced whenever they reach 15, so this test holds for every group
            // and each group lands in exactly one batch.
            if (listGEO.size() <= 15) {
                positions.add(i);
                listGEO.add(g.geos);
            }

            // A batch is sent when it is full or when the last group has been added. Example: 32
            // groups give batches of indexes 0–14, 15–29 and 30–31, so three requests.
            if (listGEO.size() == 15 || i == mAlbums.size() - 1) {
                requests++;
                // These final copies let the anonymous task capture the current batch lists even
                // after the loop reassigns the variables.
                final ArrayList<Geo.GEO[]> listGEOFinal = listGEO;
                final ArrayList<Integer> positionsFinal = positions;

                MnExecutorService.addTask(new Runnable() {
                    public void run() {
                        try {
                            GetAlbumByGeoMulti response = ApiCalls.getAlbumByGeoMulti(mContext, gson.toJson(listGEOFinal));
                            if (response != null && response.response != null && response.response.data != null) {
                                int count = 0;
                                // Response lists are matched to groups by position: the n-th list
                                // belongs to mAlbums index positionsFinal.get(n).
                                for (ArrayList<Location> list : response.response.data) {
                                    if (list != null && list.size() > 0) {
                                        mAlbums.get(positionsFinal.get(count)).suggestions = list;
                                    } else {
                                        // A group with no result gets a single empty Location, so
                                        // joinGroups and the database writes can always read
                                        // suggestions.get(0).
                                        mAlbums.get(positionsFinal.get(count)).suggestions = new ArrayList<Location>();

                                        Location l = new Location();
                                        mAlbums.get(positionsFinal.get(count)).suggestions.add(l);
                                    }
                                    count++;
                                }

                                // Progress is counted by the number of groups sent in this batch,
                                // not by the number of lists returned.
                                canCountinue(positionsFinal.size(), mTimer, mTimerTask);
                            } else {
                                // A null response or missing data marks the run as failed and
                                // clears the running flag. canCountinue is not called, so
                                // joinGroups never starts for this run.
                                ServiceUtilities.sendUnrecoverableErrorBroadcast(mContext);
                                ControlSingleton.getInstance().setCreateAlbumsRunning(false);
                                error = true;
                            }
                        } catch (Exception e) {
                            // Any exception in the request or while matching results ends the run
                            // the same way as an empty response.
                            ServiceUtilities.sendUnrecoverableErrorBroadcast(mContext);
                            ControlSingleton.getInstance().setCreateAlbumsRunning(false);
                            error = true;
                        }
                    }
                });

                listGEO = new ArrayList<Geo.GEO[]>();
                positions = new ArrayList<Integer>();
            }
        }

        Utilities.log("Hemos hecho " + requests + " peticiones");
    }

    /**
     * Variant of nameGroupsMulti that sends one request per group and reports each group to
     * canCountinue on its own. It uses the same watchdog timer and checks the error flag, so no
     * further groups are queued once a task has failed.
     */
    private void nameGroupsSingle() {
        Utilities.log("nameGroups");

        executions = 0;
        final Timer mTimer = new Timer();
        final TimerTask mTimerTask = new TimerTask() {
            public void run() {
                executions++;
                if (executions == 60) {
                    Utilities.log("Time Out & unrecoverable error broadcast");
                    ServiceUtilities.sendUnrecoverableErrorBroadcast(mContext);
                    error = true;
                    ControlSingleton.getInstance().setCreateAlbumsRunning(false);
                    this.cancel();
                    mTimer.cancel();
                }
            }
        };
        // Esto determina cada cuanto tiempo se debe ejecutar el código, en este caso 1000 ms
        mTimer.schedule(mTimerTask, 500, 1000);

        for (int i = 0; i < mAlbums.size(); i++) {
            if (!error) {
                final int ii = i;
                final Album a = mAlbums.get(i);
                final Geo g = new Geo();
                g.geos = new Geo.GEO[a.elements.size()];

                for (int y = 0; y < a.elements.size(); y++) {
                    Geo.GEO mGEO = new Geo.GEO();
                    mGEO.lat = "" + a.elements.get(y).lat;
                    mGEO.lon = "" + a.elements.get(y).lon;

                    g.geos[y] = mGEO;
                }

                MnExecutorService.addTask(new Runnable() {
                    public void run() {
                        Utilities.log("getAlbumByGeo request " + ii);
                        GetAlbumByGeo mGetAlbumByGeo = ApiCalls.getAlbumByGeo(mContext, gson.toJson(g.geos));
                        // Only a null response counts as failure; an empty data list still gets
                        // the placeholder suggestion and counts the group as done.
                        if (mGetAlbumByGeo != null) {
                            if (mGetAlbumByGeo.response.data != null
                                    && mGetAlbumByGeo.response.data.size() > 0) {
                                mAlbums.get(ii).suggestions = mGetAlbumByGeo.response.data;
                            } else {
                                mAlbums.get(ii).suggestions = new ArrayList<Location>();

                                Location l = new Location();
                                mAlbums.get(ii).suggestions.add(l);
                            }

                            canCountinue(1, mTimer, mTimerTask);
                        } else {
                            ServiceUtilities.sendUnrecoverableErrorBroadcast(mContext);
                            ControlSingleton.getInstance().setCreateAlbumsRunning(false);
                            error = true;
                        }
                    }
                });
            }
        }
    }

    /**
     * Método para obtener el elemento de tipo album por su ciudad ID
     *
     * @param city_id
     */
    private Album getAlbumItemByCityId(int city_id) {
        Album album;

        // Scans mAlbums in order and returns the first group whose top suggestion has this city
        // ID, or null when none has; groups with no suggestions are skipped.
        for (Iterator<Album> iter = mAlbums.iterator(); iter.hasNext(); ) {
            album = iter.next();
            if (album.suggestions != null && album.suggestions.size() > 0
                    && album.suggestions.get(0).CITY.ID == city_id) {
                return album;
            }
        }

        return null;
    }

    /**
     * Agrupación de sugerencias en albumes lógicos
     */
    private void joinGroups() {
        // Runs once, from canCountinue, after every group has suggestions. It counts groups per
        // top-suggestion city and fills each group's date range. With a home city stored in
        // preferences it builds and writes trips; without one it records the visited zones and
        // asks the user for their city.
        Utilities.log("joinGroups");

        HashMap<Integer, CityAlbum> cities = new HashMap<Integer, CityAlbum>();
        for (int i = 0; i < mAlbums.size(); i++) {
            CityAlbum mCityAlbum;
            Album mAlbum = mAlbums.get(i);

            // A group without suggestions falls under key 0 with an empty name; after naming,
            // every group has at least one suggestion, possibly the empty placeholder.
            int key = 0;
            String name = "";
            if (mAlbum.suggestions.size() > 0) {
                key = mAlbum.suggestions.get(0).CITY.ID;
                name = mAlbum.suggestions.get(0).CITY.NAME;
            }

            // The same CityAlbum object is updated and put back, so counter ends as the number of
            // groups whose top suggestion is that city.
            if (!cities.containsKey(key)) {
                mCityAlbum = new CityAlbum();
                mCityAlbum.city_id = key;
                mCityAlbum.counter = 1;
                mCityAlbum.city_name = name;
            } else {
                mCityAlbum = cities.get(key);
                mCityAlbum.counter++;
            }

            Utilities.log("InserCityAlbum " + mCityAlbum.city_name + " counter " + mCityAlbum.counter);

            cities.put(key, mCityAlbum);

            // min_date starts at the current time and max_date at 0, and each picture narrows
            // them. Example: times 1000, 5000 and 3000 give min 1000 and max 5000; a group with no
            // pictures keeps min at now and max at 0.
            mAlbums.get(i).min_date = System.currentTimeMillis();
            mAlbums.get(i).max_date = 0l;

            for (int y = 0; y < mAlbum.elements.size(); y++) {
                ImageItem pic = mAlbum.elements.get(y);
                if (pic.time > mAlbums.get(i).max_date) {
                    mAlbums.get(i).max_date = pic.time;
                }
                if (pic.time < mAlbums.get(i).min_date) {
                    mAlbums.get(i).min_date = pic.time;
                }
            }
        }

        Utilities.log("VentanaCualEsMiCiudad Total cities " + cities.size());

        // After sorting, the keys are positions 0..n-1 in TempCityAlbumSorter order, no longer
        // city IDs; the values still carry city_id, which the no-home branch uses.
        cities = aSortAlbums(cities);

        // Aqui saco la ciudad...
        String myCityLocationJson = Functions.readSharedPreference(mContext, "myCityLocationJson", "").trim();

        // A blank preference means no home city has been chosen yet, which sends the run to the
        // visited-zones branch.
        if (myCityLocationJson.length() > 0) {
            myCityLocation = gson.fromJson(myCityLocationJson, Location.class);
        } else {
            myCityLocation = null;
        }

        if (myCityLocation != null) {

            Utilities.log("VentanaCualEsMiCiudad Soy de " + myCityLocation.CITY.NAME + " ID: " + myCityLocation.CITY.ID + " (" + myCityLocation.ZONE.NAME + ")");
            ArrayList<Album> last_trip = new ArrayList<Album>();
            Utilities.log("mAlbums tiene " + mAlbums.size() + " elementos");

            // Distance limit for counting a same-zone group as home: 50000 after a home group,
            // 35000 after a same-zone group that was too far. Example: a group 40000 away counts
            // as home when the previous same-zone group was home, but joins the trip when the
            // previous one was too far.
            int cotaDistancia = 50000;

            Album oldCity = new Album();
            // Groups are visited in mAlbums order with oldCity as the group seen just before, so
            // trip boundaries depend only on consecutive groups.
            for (Album city : mAlbums) {
                Utilities.log("itero en mAlbums");
                // A home-zone group is home when its top suggestion's geocode, parsed from
                // strings, lies within cotaDistancia of the home city's geocode.
                if (city.suggestions.get(0).ZONE.ID == myCityLocation.ZONE.ID) {
                    // Misma zona que mi ciudad: si está dentro de la cota de distancia a mi ciudad se considera casa
                    if (GeoUtils.calculateDistance(Double.parseDouble(city.suggestions.get(0).GEOCODE.LATITUDE), Double.parseDouble(city.suggestions.get(0).GEOCODE.LONGITUDE),
                            Double.parseDouble(myCityLocation.GEOCODE.LATITUDE), Double.parseDouble(myCityLocation.GEOCODE.LONGITUDE)) < cotaDistancia) {
                        // Reaching home closes the open trip, if any, before the group is stored
                        // as home.
                        if (last_trip.size() > 0) {
                            myTrips.add(last_trip);
                            last_trip = new ArrayList<Album>();
                        }

                        // Keyed by city ID, so a later home group of the same city replaces an
                        // earlier one here.
                        my_home_pics.put(city.suggestions.get(0).CITY.ID, city);
                        cotaDistancia = 50000;
                    } else {
                        last_trip.add(city);
                        cotaDistancia = 35000;
                    }
                } else {
                    // Estoy en una zona diferente a la de mi casa...
                    if (oldCity.suggestions.size() > 0 && oldCity.suggestions.get(0).ZONE.ID == myCityLocation.ZONE.ID) {
                        last_trip.add(city);
                        Utilities.log("insert in last_trip");
                    } else {
                        // Sigue siendo el mismo viaje si la diferencia entre albumes es menor de 3 días,
                        // o menor de 5 días en la misma zona, o menor de 7 días en el mismo país estando fuera de mi país
                        Boolean case3 = false;
                        Utilities.log("case 3");
                        // Gaps run from the previous group's last picture to this group's first
                        // picture, in milliseconds; 1000l*60*60*24*3 is three days. Example: the
                        // previous group ends Monday noon and this one starts Wednesday noon, a
                        // two-day gap, so cond1 holds and the trip continues.
                        Boolean cond1 = (city.min_date - oldCity.max_date) < (1000l * 60 * 60 * 24 * 3);
                        Boolean cond2 = (city.min_date - oldCity.max_date) < (1000l * 60 * 60 * 24 * 5)
                                && oldCity.suggestions.get(0).ZONE.ID == city.suggestions.get(0).ZONE.ID;
                        // cond3 applies only outside the user's country: same country as the
                        // previous group and a gap under seven days.
                        Boolean cond3 = city.suggestions.get(0).COUNTRY.ID != myCityLocation.COUNTRY.ID
                                && (city.min_date - oldCity.max_date) < (1000l * 60 * 60 * 24 * 7)
                                && oldCity.suggestions.get(0).COUNTRY.ID == city.suggestions.get(0).COUNTRY.ID;

                        if (cond1 || cond2 || cond3) {
                            Utilities.log("case 3 true");
                            last_trip.add(city);
                            case3 = true;
                        }

                        // With no condition met, the open trip is closed and this group starts a
                        // new one. If the open trip was empty, an empty list is stored, which the
                        // picture-count check below skips.
                        if (!case3) {
                            Utilities.log("case 3 false");
                            myTrips.add(last_trip);
                            last_trip = new ArrayList<Album>();
                            last_trip.add(city);
                        }
                    }
                }

                oldCity = city;
            }

            if (last_trip.size() > 0) {
                myTrips.add(last_trip);
            }

            Utilities.log("Empezamos a meter en la base de datos");

            ArrayList<String> analytics_albums = new ArrayList<String>();
            int total_albums_created = 0;
            // Sized to the number of trips; created albums fill slots from the front, and the
            // zeros left over are skipped by the notification loop.
            long[] new_albums_to_notify = new long[myTrips.size()];
            for (ArrayList<Album> trip : myTrips) {
                int total_pics = 0;
                try {

                    for (Iterator<Album> iter = trip.iterator(); iter.hasNext(); ) {
                        Album a = iter.next();
                        total_pics += a.elements.size();
                    }

                    // Trips with zero or one picture in total are not stored.
                    if (total_pics > 1) {
                        // The hash concatenates every group's file-path string in trip order, so
                        // the same pictures grouped the same way give the same hash_control value.
                        String toHash = "";

                        for (Iterator<Album> iter = trip.iterator(); iter.hasNext(); ) {
                            Album a = iter.next();
                            toHash += a.elementsToHash;
                        }

                        // Se obtiene el nombre para cada viaje
                        String trip_name = getTripName(trip, myCityLocation);

                        ContentValues cv = new ContentValues();
                        cv.put("title", trip_name);
                        cv.put("hash_control", Utilities.md5(toHash));
                        // The trip range runs from the first group's min_date to the last group's
                        // max_date, so it relies on the groups being in time order.
                        cv.put("min_date", trip.get(0).min_date);
                        cv.put("max_date", trip.get(trip.size() - 1).max_date);
                        cv.put("min_date_human", DateUtils.getFormatedDate(trip.get(0).min_date, "dd-MM-yyyy HH:mm"));
                        cv.put("max_date_human", DateUtils.getFormatedDate(trip.get(trip.size() - 1).max_date, "dd-MM-yyyy HH:mm"));

                        analytics_albums.add(trip_name);

                        // With CONFLICT_IGNORE a conflicting row is not inserted; only a positive
                        // row ID leads to writing the trip's pictures.
                        long albumId = db.getMyWritableDatabase().insertWithOnConflict("album_clusters", null, cv, SQLiteDatabase.CONFLICT_IGNORE);
                        if (albumId > 0) {
                            Utilities.log("Trip " + cv.getAsString("title") + " albumId " + albumId);
                            // Each picture row points at the new album ID and copies city, zone
                            // and country from its group's top suggestion.
                            String sql = "INSERT OR REPLACE INTO gallery_pictures (path,title,latitude,longitude,date,gallery_id,city_id,zone_id,country_id,album_id" +
                                    ",city_name,zone_name,country_name ) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";

                            db.getMyWritableDatabase().beginTransaction();
                            SQLiteStatement stmt = null;
                            boolean picturesStored = false;
                            try {
                                stmt = db.getMyWritableDatabase().compileStatement(sql);

                                if (albumId > 0) {
                                    for (Iterator<Album> iter = trip.iterator(); iter.hasNext(); ) {
                                        Album a = iter.next();
                                        for (Iterator<ImageItem> iter2 = a.elements.iterator(); iter2.hasNext(); ) {
                                            ImageItem pic = iter2.next();
                                            Utilities.log("Trip (" + albumId + ") insert picture " + pic.file);
                                            stmt.bindString(1, pic.file);
                                            stmt.bindString(2, pic.title);
                                            stmt.bindDouble(3, pic.lat);
                                            stmt.bindDouble(4, pic.lon);
                                            stmt.bindDouble(5, pic.time);
                                            stmt.bindDouble(6, pic.id);
                                            stmt.bindDouble(7, a.suggestions.get(0).CITY.ID);
                                            stmt.bindDouble(8, a.suggestions.get(0).ZONE.ID);
                                            stmt.bindDouble(9, a.suggestions.get(0).COUNTRY.ID);
                                            stmt.bindDouble(10, albumId);
                                            stmt.bindString(11, a.suggestions.get(0).CITY.NAME);
                                            stmt.bindString(12, a.suggestions.get(0).ZONE.NAME);
                                            stmt.bindString(13, a.suggestions.get(0).COUNTRY.NAME);
                                            stmt.execute();
                                            stmt.clearBindings();
                                        }
                                    }

                                    db.getMyWritableDatabase().setTransactionSuccessful();
                                    picturesStored = true;
                                    // Only albums whose pictures were committed are counted and
                                    // queued for notification.
                                    new_albums_to_notify[total_albums_created] = albumId;
                                    total_albums_created++;
                                }
                            } catch (Exception e) {
                                Utilities.log("Trip error " + e.getMessage());
                                Utilities.log("Trip error " + e.getMessage());
                            } finally {
                                // The transaction is marked successful only after all pictures
                                // are inserted, so an exception rolls them all back.
                                if (stmt != null) {
                                    stmt.close();
                                }
                                db.getMyWritableDatabase().endTransaction();
                            }
                            // When the pictures were not committed, the album row is deleted so
                            // that no trip remains without pictures.
                            if (!picturesStored) {
                                db.getMyWritableDatabase().delete("album_clusters", "rowid = ?", new String[]{String.valueOf(albumId)});
                            }
                        }
                    }
                } catch (Exception e) {
                    // A failure on one trip is logged and the loop moves on to the next trip.
                    Utilities.log("Exception insert " + e.getMessage());
                }
            }

            try {
                // Reports the trip names to tracking, skipping two fixed test accounts; with no
                // trips a zero-count event is sent instead. Failures here are only logged.
                String userEmail = User.getUserSystemEmail(mContext);
                if (!userEmail.equals("tester.one@mail.example") && !userEmail.equals("tester.two@mail.example")) {
                    if (analytics_albums != null && analytics_albums.size() > 0) {
                        Tracking.trackEvent(mContext, "new_travels", userEmail, (new Gson()).toJson(analytics_albums), analytics_albums.size());
                    } else {
                        Tracking.trackEvent(mContext, "report_travel_events", "trips_ready", "0", 0L);
                    }
                }
            } catch (Exception e) {
                Utilities.log("AnalyticsLog Exception " + e.getMessage());
                e.printStackTrace();
            }

            int last_albums_count = 0;
            // Albums stored by earlier runs, read from config; an empty value counts as 0.
            String last_albums_count_str = db.getDataFromConfig("last_albums_count");
            if (last_albums_count_str.length() > 0) {
                last_albums_count = Integer.parseInt(last_albums_count_str);
            }

            int new_total = last_albums_count + total_albums_created;

            Utilities.log("NewNotification: last_albums_count " + last_albums_count);
            Utilities.log("NewNotification: new_total " + new_total);

            // Si ya había albumes se notifica cada album nuevo; si es la primera importación se guarda el total
            // para una notificación genérica.
            if (last_albums_count > 0 && total_albums_created > 0) {
                ArrayList<AlbumNotification> notifications = new ArrayList<AlbumNotification>();
                for (long albumId : new_albums_to_notify) {
                    if (albumId > 0) {
                        AlbumNotification notification = new AlbumNotification();
                        notification.album_id = albumId;
                        notification.date_detected = Utilities.now();
                        notification.processed = 0;
                        notifications.add(notification);
                        Utilities.log("NewNotification: Si notif. Total " + total_albums_created + " albumId " + albumId);
                    }
                }

                if (notifications.size() > 0) {
                    db.insertNewAlbumNotifications(notifications);
                }
            } else if (last_albums_count == 0 && total_albums_created > 0) {
                Utilities.log("NewNotification: Notificación genérica de " + total_albums_created + " nuevos albumes");
                Utilities.log("NewNotification: Ponemos la notificación de varios albumes para luego cuando tengamos todos los permisos");
                Functions.writeSharedPreference(mContext, "total_albums_created", total_albums_created);
            }

            db.saveDataIntoConfig("last_albums_count", "" + new_total);

            Utilities.log("Empezamos a meter las fotos");

            // Home pictures go into gallery_pictures with album_id 0 and is_my_city 1; INSERT OR
            // IGNORE leaves rows that already exist untouched.
            String sql = "INSERT OR IGNORE INTO gallery_pictures (path,title,latitude,longitude,width,height,date,gallery_id,city_id,zone_id," +
                    "country_id,city_name,zone_name,country_name,album_id,is_my_city) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

            db.getMyWritableDatabase().beginTransaction();
            SQLiteStatement stmt = null;
            try {
                stmt = db.getMyWritableDatabase().compileStatement(sql);

                Iterator<?> it = my_home_pics.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<Integer, Album> pairs = (Map.Entry<Integer, Album>) it.next();

                    for (Iterator<ImageItem> iter2 = pairs.getValue().elements.iterator(); iter2.hasNext(); ) {
                        ImageItem pic = iter2.next();
                        stmt.bindString(1, pic.file);
                        stmt.bindString(2, pic.title);
                        stmt.bindDouble(3, pic.lat);
                        stmt.bindDouble(4, pic.lon);
                        stmt.bindDouble(5, pic.width);
                        stmt.bindDouble(6, pic.height);
                        stmt.bindDouble(7, pic.time);
                        stmt.bindDouble(8, pic.id);
                        stmt.bindDouble(9, pairs.getValue().suggestions.get(0).CITY.ID);
                        stmt.bindDouble(10, pairs.getValue().suggestions.get(0).ZONE.ID);
                        stmt.bindDouble(11, pairs.getValue().suggestions.get(0).COUNTRY.ID);
                        stmt.bindString(12, pairs.getValue().suggestions.get(0).CITY.NAME);
                        stmt.bindString(13, pairs.getValue().suggestions.get(0).ZONE.NAME);
                        stmt.bindString(14, pairs.getValue().suggestions.get(0).COUNTRY.NAME);
                        stmt.bindDouble(15, 0);
                        stmt.bindDouble(16, 1);
                        stmt.execute();
                        stmt.clearBindings();
                    }
                }

            } catch (Exception e) {
                Utilities.log("error");
                Utilities.log("Error con las fotos " + e.getMessage());
            } finally {
                // This commits whatever was inserted before an exception.
                if (stmt != null) {
                    stmt.close();
                }
                db.getMyWritableDatabase().setTransactionSuccessful();
                db.getMyWritableDatabase().endTransaction();
            }

            // Ok imported
            Utilities.log("Fin creación de clusters");

            // Completion is broadcast, then the picture count of this run is saved; start_albums
            // defaults to 0 when missing, which only affects the logged duration.
            ServiceUtilities.sendBroadcast(mContext, "com.evsavel.intent.service.END_CREATE_ALBUMS");

            db.saveLastGalleryPicturesCount(mImageItemArray.size());
            long start = Functions.readSharedPreference(mContext, "start_albums", 0l);
            long end = (System.currentTimeMillis() - start) / 1000;
            Utilities.log("finish_albums " + end + " seconds");

            ControlSingleton.getInstance().setCreateAlbumsRunning(false);

            // Liberamos memoria
            myTrips = null;
            mAlbums = null;
            my_home_pics = null;
            mImageItemArray = null;

            Utilities.log("Lanzamos la creación de los poi clusters");
            // POI cluster creation starts only after trips and home pictures are stored.
            ServiceUtilities.startCreatePoiClusters(mContext);

            // Clears the city-request flag, since a home city was available for this run.
            Functions.writeSharedPreference(mContext, "needRequestUserCity", Boolean.valueOf(false));
        } else {
            // Sin ciudad del usuario: se guardan las zonas visitadas y se pide al usuario que elija su ciudad.
            MyVisitedCities mMyVisitedCities = new MyVisitedCities();

            // Each city's location comes from the first group whose top suggestion names that
            // city. mZonesControl removes duplicate zones, so one Location per zone is saved.
            Iterator<?> it = cities.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Integer, CityAlbum> pairs = (Map.Entry<Integer, CityAlbum>) it.next();

                Location mLocation = getAlbumItemByCityId(
                        pairs.getValue().city_id).suggestions.get(0);

                if (!mMyVisitedCities.mZonesControl
                        .containsKey(mLocation.ZONE.ID)) {
                    mMyVisitedCities.mZonesControl.put(mLocation.ZONE.ID, true);
                    mMyVisitedCities.mLocationMap.add(mLocation);
                    Utilities.log("ZZControl add Zone "
                            + mLocation.ZONE.NAME);
                }
            }

            // The running flag is cleared, the request flag set and NEED_REQUEST_USER_CITY
            // broadcast only when at least one zone was collected.
            if (mMyVisitedCities.mLocationMap.size() > 0) {
                Utilities.log("ZZControl "
                        + gson.toJson(mMyVisitedCities.mLocationMap));
                ControlSingleton.getInstance().setCreateAlbumsRunning(false);
                Functions.writeSharedPreference(mContext,
                        "needRequestUserCity", Boolean.valueOf(true));
                mMyVisitedCities.saveData(mContext);
                ServiceUtilities.sendBroadcast(mContext, "com.evsavel.intent.service.NEED_REQUEST_USER_CITY");
            }
        }
    }

    /**
     * Nombramos los viajes encontrados en la galería teniendo en cuenta que tenemos nombre de localizaciones gracias a Evsavel.
     * Si falla la llamada al API, el nombre se calcula localmente a partir de ciudades, zonas y países.
     */
    private String getTripName(ArrayList<Album> trip, Location my_location) {
        // Sends one element per group (suggestions, times in seconds, picture count) together with
        // the home location to the smart-name API. Only an exception starts the local fallback;
        // any returned string, empty included, is used as the name.
        String albumSmartName = "", tripName = "";
        HashMap<Integer, TripLocation> cities, zones, countries;
        TripLocation mTripLocation, mTripLocation1, mTripLocation2;

        int total_pics = 0;
        cities = new HashMap<Integer, TripLocation>();
        zones = new HashMap<Integer, TripLocation>();
        countries = new HashMap<Integer, TripLocation>();

        SmartAlbumNameElement smartTrip;
        ArrayList<SmartAlbumNameElement> mSmartAlbumNameElementArray = new ArrayList<SmartAlbumNameElement>();
        for (Iterator<Album> iter = trip.iterator(); iter.hasNext(); ) {
            Album city = iter.next();
            smartTrip = new SmartAlbumNameElement();
            smartTrip.suggestions = city.suggestions;
            smartTrip.min_time = city.min_date / 1000;
            smartTrip.max_time = city.max_date / 1000;
            smartTrip.num_pics = city.elements.size();
            mSmartAlbumNameElementArray.add(smartTrip);
        }

        try {
            albumSmartName = ApiCalls.getAlbumSmartName(mContext, gson.toJson(mSmartAlbumNameElementArray), gson.toJson(my_location));
        } catch (Exception e) {

            for (Iterator<Album> iter = trip.iterator(); iter.hasNext(); ) {
                Album city = iter.next();
                if (city.suggestions != null && city.suggestions.size() > 0) {
                    Location loc = city.suggestions.get(0);

                    // The fallback counts only groups whose top suggestion has positive city, zone
                    // and country IDs, so empty placeholders and partial results stay out of
                    // total_pics and the maps.
                    if (loc.CITY.ID > 0 && loc.ZONE.ID > 0 && loc.COUNTRY.ID > 0) {
                        total_pics += city.elements.size();

                        mTripLocation = new TripLocation();
                        mTripLocation.name = loc.CITY.NAME;
                        // Each map adds up pictures per ID. Example: groups of 20 and 15 pictures
                        // in the same city give that city pics 35.
                        mTripLocation.pics = (cities.containsKey(loc.CITY.ID) ? cities.get(loc.CITY.ID).pics : 0) + city.elements.size();
                        cities.put(loc.CITY.ID, mTripLocation);

                        mTripLocation1 = new TripLocation();
                        mTripLocation1.name = loc.ZONE.NAME;
                        mTripLocation1.pics = (zones.containsKey(loc.ZONE.ID) ? zones.get(loc.ZONE.ID).pics : 0) + city.elements.size();
                        zones.put(loc.ZONE.ID, mTripLocation1);

                        mTripLocation2 = new TripLocation();
                        mTripLocation2.name = loc.COUNTRY.NAME;
                        mTripLocation2.pics = (countries.containsKey(loc.COUNTRY.ID) ? countries.get(loc.COUNTRY.ID).pics : 0) + city.elements.size();
                        countries.put(loc.COUNTRY.ID, mTripLocation2);
                    }
                }
            }

            if (cities.size() > 0) {

                // The "last" key in these lists is the last in HashMap iteration order, not in
                // trip order.
                if (cities.size() == 1) {
                    List<Integer> list = new ArrayList<Integer>(cities.keySet());
                    albumSmartName = cities.get(list.get(list.size() - 1)).name;
                } else {
                    if (cities.size() < 10) {
                        for (Iterator<Map.Entry<Integer, TripLocation>> it = cities.entrySet().iterator(); it.hasNext(); ) {
                            Map.Entry<Integer, TripLocation> pairs = it.next();
                            // Among 2–9 cities, one holding more than 85% of the pictures names
                            // the trip alone. Example: 90 of 100 pictures beats 85.0, so that
                            // city's name is returned.
                            if (pairs.getValue().pics > total_pics * 0.85) {
                                return pairs.getValue().name;
                            }
                        }
                    }

                    // With 2–4 cities the name lists them, prefixed by the zone when all share one
                    // zone. The last city is removed from the map first, so it appears only after
                    // the and_y (or and_e) string.
                    if (cities.size() < 5) {
                        String y;
                        String zone_name = "";
                        if (zones.size() == 1) {
                            List<Integer> list = new ArrayList<Integer>(zones.keySet());
                            zone_name = zones.get(list.get(list.size() - 1)).name + ": ";
                        }

                        List<Integer> list = new ArrayList<Integer>(cities.keySet());
                        TripLocation lastElement = cities.get(list.get(list.size() - 1));
                        cities.remove(list.get(list.size() - 1));

                        y = mContext.getString(R.string.and_y);

                        if (mContext.getString(R.string.real_lang).equals("es")) {
                            if (lastElement.name.substring(0, 1).equalsIgnoreCase("i")) {
                                y = mContext.getString(R.string.and_e);
                            } else {
                                y = mContext.getString(R.string.and_y);
                            }
                        }

                        albumSmartName = zone_name + Utilities.arrayToStringDelimited(returnAllLocationNames(cities), ", ").trim() + " " + y + " " + lastElement.name;
                    } else {
                        // With five or more cities the zone level is tried when the last zone in
                        // iteration order lies in the user's country; otherwise countries decide.
                        List<Integer> list = new ArrayList<Integer>(zones.keySet());
                        TripLocation loc = zones.get(list.get(list.size() - 1));

                        if (loc.loc.COUNTRY.ID == myCityLocation.COUNTRY.ID) {

                            if (zones.size() == 1) {
                                return loc.name;
                            } else {

                                for (Iterator<Map.Entry<Integer, TripLocation>> it = zones.entrySet().iterator(); it.hasNext(); ) {
                                    Map.Entry<Integer, TripLocation> pairs = it.next();
                                    // A zone wins with more than 85% of the pictures, but only
                                    // while the last zone in iteration order holds more than 10
                                    // pictures.
                                    if (pairs.getValue().pics > total_pics * 0.85 && loc.pics > 10) {
                                        return pairs.getValue().name;
                                    }
                                }


                                // Below 10 zones the zone names are listed and joined to the last
                                // zone with the conjunction string.
                                if (zones.size() < 10) {
                                    List<Integer> list1 = new ArrayList<Integer>(zones.keySet());
                                    TripLocation lastElement = zones.get(list1.get(list1.size() - 1));

                                    String y = mContext.getString(R.string.and_y);

                                    if (mContext.getString(R.string.real_lang).equals("es")) {
                                        if (lastElement.name.substring(0, 1).equalsIgnoreCase("i")) {
                                            y = mContext.getString(R.string.and_e);
                                        } else {
                                            y = mContext.getString(R.string.and_y);
                                        }
                                    }

                                    tripName = Utilities.arrayToStringDelimited(returnAllLocationNames(
                                            zones), ", ").trim()
                                            + " " + y + " " + lastElement.name;

                                    return tripName;
                                }
                            }
                        }

                        if (countries.size() == 1) {
                            List<Integer> list1 = new ArrayList<Integer>(countries.keySet());
                            albumSmartName = countries.get(list1.get(list1.size() - 1)).name;
                        } else {
                            for (Iterator<Map.Entry<Integer, TripLocation>> it = countries.entrySet().iterator(); it.hasNext(); ) {
                                Map.Entry<Integer, TripLocation> pairs = it.next();

                                // Home-country entries holding under 10% of the pictures are
                                // dropped. Example: 5 of 100 pictures is below 10.0, so that
                                // country is left out of the name.
                                if (pairs.getValue().loc.COUNTRY.ID == myCityLocation.COUNTRY.ID) {
                                    if (pairs.getValue().pics < total_pics * 0.1) {
                                        it.remove();
                                    }
                                }
                            }

                            List<Integer> list1 = new ArrayList<Integer>(countries.keySet());
                            if (countries.size() == 1) {
                                albumSmartName = countries.get(list1.get(list1.size() - 1)).name;
                            } else {
                                // The remaining countries are listed with the last one after the
                                // conjunction; it is removed first so it is not listed twice.
                                TripLocation lastElement = countries.get(list1.get(list1.size() - 1));
                                countries.remove(list1.get(list1.size() - 1));

                                String y = mContext.getString(R.string.and_y);

                                if (mContext.getString(R.string.real_lang).equals("es")) {
                                    if (lastElement.name.substring(0, 1).equalsIgnoreCase("i")) {
                                        y = mContext.getString(R.string.and_e);
                                    } else {
                                        y = mContext.getString(R.string.and_y);
                                    }
                                }

                                albumSmartName = Utilities.arrayToStringDelimited(returnAllLocationNames(
                                        countries), ", ").trim()
                                        + " " + y + " " + lastElement.name;
                            }
                        }
                    }
                }
            } else {
                // When no group had full IDs, the fallback name is the empty string.
                albumSmartName = "";
            }
        }

        return albumSmartName;
    }

    /**
     * Collects trimmed names, in the map's iteration order, into an array sized to the map.
     */
    private String[] returnAllLocationNames(HashMap<Integer, TripLocation> locs) {
        Map.Entry<Integer, TripLocation> pairs;
        String[] names = new String[locs.size()];
        int c = 0;
        for (Iterator<Map.Entry<Integer, TripLocation>> it = locs.entrySet()
                .iterator(); it.hasNext(); ) {
            pairs = it.next();
            names[c] = pairs.getValue().name.trim();
            c++;
        }

        return names;
    }

    /**
     * Ordena las ciudades con TempCityAlbumSorter y las devuelve indexadas por su posición en el orden.
     */
    private HashMap<Integer, CityAlbum> aSortAlbums(HashMap<Integer, CityAlbum> cities) {
        TempCityAlbum mTempCityAlbum;
        ArrayList<TempCityAlbum> mTempCityAlbumArray = new ArrayList<TempCityAlbum>();

        Iterator<?> it = cities.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, CityAlbum> pairs = (Map.Entry<Integer, CityAlbum>) it.next();

            mTempCityAlbum = new TempCityAlbum();
            mTempCityAlbum.city_id = pairs.getKey();
            mTempCityAlbum.counter = pairs.getValue().counter;

            mTempCityAlbumArray.add(mTempCityAlbum);
        }

        // Only the city ID and count are sorted; the CityAlbum objects are fetched again by city
        // ID afterwards.
        Collections.sort(mTempCityAlbumArray, new TempCityAlbumSorter());

        HashMap<Integer, CityAlbum> newCities = new HashMap<Integer, CityAlbum>();
        int c = 0;
        for (TempCityAlbum i : mTempCityAlbumArray) {
            // Keys become 0, 1, 2… in sorted order, so looking up the result by city ID no longer
            // works.
            newCities.put(c, cities.get(i.city_id));
            c++;
        }

        return newCities;
    }

}
