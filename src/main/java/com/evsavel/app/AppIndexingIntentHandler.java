/*
 * Receives VIEW intents for the custom scheme or for http links, maps each URL to an in-app screen
 * and finishes at once without showing anything. App-indexing links are first rewritten to http.
 * onCreate then matches host plus path against fixed custom-scheme routes, or tries groups of
 * language-specific path prefixes in a fixed order and stops at the first group that matches. The
 * parse helpers pull ids or country/zone/city segments out of the URL. Those that need a server
 * lookup show a toast, query the API on a background thread and post the result to a Handler,
 * which opens the screen after finish() has already run. Most http routes first call
 * getLocaleForUrl, which switches the app language by host and saves it.
 */
package com.evsavel.app;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.evsavel.app.components.CustomDialogs;
import com.evsavel.app.core.ContestManager;
import com.evsavel.app.core.Functions;
import com.evsavel.app.core.Router;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.core.ViralLoopsManager;
import com.evsavel.app.model.FullPicture;
import com.evsavel.app.model.Location;
import com.evsavel.app.model.api.ApiCalls;
import com.evsavel.app.model.api.response.GetLocationByTxt;
import com.evsavel.app.model.api.response.GetPictureById;
import com.evsavel.app.ui.activities.PoisRatingActivity;
import com.evsavel.app.utilities.Utilities;

import java.util.Locale;

/**
 * This activity handles http URLs and the custom scheme "evsavel://" created to allow external calls from other apps or just using evsavel as URI handler to open views or functionality
 *
 */
public class AppIndexingIntentHandler extends Activity{

	public static final String VIRAL_LOOPS = "viralloops";

	/**
	 * Path segments whose presence anywhere in an http URL selects the map view of a destination.
	 * This group has four entries where the others have five, and it is public and static, so it
	 * can be read outside this class.
	 */
	final public static String[] destination_map_urls_prefix = {"/mapa/","/mappa/","/map/","/plan/"};
	final private String[] pois_urls_prefix = {"/rincon/","/point-d-interet/","/posto-preferito/","/place/","/sitio-preferido/"};
	final private String[] travels_urls_prefix = {"/mis-viajes/","/as-minhas-viagens/","/my-plans/","/i-miei-viaggi/","/mes-voyages/"};
	final private String[] destination_sleep_prefix = {"/donde_dormir/","/dove-dormire/","/where-to-stay/","/onde-dormir/","/logements/"};
	final private String[] destination_tosee_prefix = {"/que_ver/","/cosa-vedere/","/what-to-see/","/o-que-ver/","/a-voir/"};
	final private String[] destination_eat_prefix = {"/restaurantes/","/ristoranti/","/restaurants/","/restaurantes/","/meilleurs-restaurants/"};

	/**
	 * Each group is matched with contains() against the whole URL, query included, so the order in
	 * which onCreate tries the groups decides which parser wins.
	 */
	final private String[] destination_urls_prefix = {"/viajes/","/viaggi/","/travel/","/viagens/","/voyage/"};
	/**
	 * Every entry here also contains an entry of pois_urls_prefix, for example "/photos/place/"
	 * contains "/place/", which is why onCreate checks this group before the plain poi group.
	 */
	final private String[] poi_pictures_urls_prefix = {"/fotos/rincon/","/foto/posto-preferito/","/photos/place/","/fotos/sitio-preferido/","/photos/point-d-interet/"}; //esp, ita, eng, por, fra
	final private String[] poi_map_urls_prefix = {"/como-llegar/","/come-arrivare/","/directions/","/como-chegar/","/adresse/"};
	
	/**
	 * Only this exact scheme enters the http branch; an https URI matches neither scheme check, so
	 * nothing opens for it.
	 */
	public static final String HTTP_SCHEME = "http";
	public static final String EVSAVEL_SCHEME = "evsavel";
	/**
	 * Routes that contain a slash, such as HOME_NEARBY, match only when host plus path is exactly
	 * that text. POI, DESTINATION, PLAYSTORE, TRIP, PROFILE and REVIEW_POI_WITH_INIT_BY are
	 * compared against the host alone, so their ids can follow in the path.
	 */
	public static final String HOME = "home";
	public static final String HOME_NEARBY = "home/nearby";
	public static final String HOME_INSPIRATOR = "home/inspirator";
	public static final String HOME_INSPIRATOR_CATEGORIES = "home/inspirator_categories";
	public static final String SETTINGS = "settings";
	public static final String INVITE_FRIENDS = "invite_friends";
	public static final String STORE = "store";
	public static final String SAVED = "saved";
	public static final String SHARE_TRIP = "share_content/trip";
	public static final String SHARE_POI = "share_content/poi";
	public static final String PROFILE = "profile";
	public static final String POI = "poi";
	public static final String DESTINATION = "destination";
	public static final String PLAYSTORE = "playstore";
	public static final String TRIP = "trip";
	public static final String WALKTHROUGH_CONTEST = "walkthrough";
	public static final String ADMIN = "admin";
	/**
	 * Scheme of app-indexing links; onCreate rewrites these to http URLs before any routing.
	 */
	public static final String EVSAVEL_APP = "android-app";
	public static final String REVIEW_POI_WITH_INIT_BY = "review_poi_with_init_by";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utilities.log("start");

        // Only the http branch reads this flag, to skip later prefix groups once one has matched.
        // The custom-scheme checks are independent ifs that all run.
        Boolean is_handled = false;

        // Any other action skips all routing, and the activity simply finishes.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {

                String destination_url = getIntent().getDataString();
                Uri destination_uri = Uri.parse(destination_url);

                if (destination_uri.getScheme().equals(EVSAVEL_APP)) { // Si va por la deeplink de AppIndexing de google
                    destination_url = destination_url.replace("android-app://com.evsavel.app/http/","http://");
                    destination_uri = Uri.parse(destination_url);
                }

                    try {

                        // The full URL is tracked before any parsing, so links that later fail to
                        // route are still recorded.
                        Tracking.trackEvent(this, "AppIndexing", destination_url, "", 0L);

                        Utilities.log("Scheme "+destination_uri.getScheme()+" - Host: "+destination_uri.getHost()+" - Path: "+ destination_uri.getPath());
                        Utilities.log("url "+destination_url);

                        String route = destination_uri.getHost();
                        route += destination_uri.getPath() != null && destination_uri.getPath().length() > 0 ? destination_uri.getPath() : "";

                        String path;
                        // Drops anything after a '?' that is left inside the path, so path holds
                        // only segments.
                        if (destination_uri.getPath().contains("?")) {
                            path = destination_uri.getPath().split("\\?")[0].trim();
                        } else {
                            path = destination_uri.getPath();
                        }

                        Utilities.log("route "+route);

                        Utilities.log("path "+path);


                    if(destination_uri.getScheme().equals(EVSAVEL_SCHEME)) { // CUSTOM SCHEME

                        /**
                         * Share Trip
                         */
                        if (route.equals(SHARE_TRIP)) {
                            Router.startCreateTrips(this);
                            is_handled = true;
                        }

                        /**
                         * Invite Friends
                         */
                        if (route.equals(INVITE_FRIENDS)) {
                            Router.startInviteFriendsActivity(this, 0, "", 0, "", false);
                            is_handled = true;
                        }

                        if (route.equals(SHARE_POI)) {
                            Router.startCreatePoi(this, "", "", true);
                            is_handled =true;
                        }

                        // These routes restart the init activity in a cleared new task and pass
                        // the route as "open_section", so one screen serves several entry points.
                        if (route.equals(STORE) || route.equals(SAVED) || route.equals(HOME_NEARBY) || route.equals(HOME_INSPIRATOR_CATEGORIES)) {
                            Intent mainIntent = new Intent(this, Router.getInitActivityClass(this));
                            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mainIntent.putExtra("open_section", route);
                            startActivity(mainIntent);
                            is_handled = true;
                        }

                        // Same as the block above, but the section passed is the constant, which
                        // equals route here.
                        if (route.equals(HOME_INSPIRATOR)) {
                            Intent mainIntent = new Intent(this, Router.getInitActivityClass(this));
                            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mainIntent.putExtra("open_section", HOME_INSPIRATOR);
                            startActivity(mainIntent);
                            is_handled = true;
                        }

                        /**
                         * Poi from evsavel://poi/ID
                         */
                        if (destination_uri.getHost().equals(POI)){
                            Bundle data = new Bundle();
                            data.putString("id", ""+path.replace("/",""));
                            Router.startPoiActivity(this, data, null);
                            is_handled = true;
                        }
                        /**
                         * Destination from evsavel://destination/LEVEL/ID
                         */
                        if (destination_uri.getHost().equals(DESTINATION)){
                            // The path "/LEVEL/ID" splits into ["", LEVEL, ID], so split[2] is the
                            // id and split[1] the level. An optional fourth piece is passed as the
                            // category. With fewer pieces, the indexing throws inside the try and
                            // nothing opens.
                            String[] split = path.split("\\/");
                            Router.startDestinationActivity(this, split[2], split[1], 0L, 0L, "", split.length > 3 && !TextUtils.isEmpty(split[3]) ?  split[3] : "");
                            is_handled = true;
                        }


                        /**
                         * Open bundle id in playstore from evsavel://playstore/APP_NAME
                         */
                        if (destination_uri.getHost().equals(PLAYSTORE)){
                            try{
                                // If no installed app handles the market URI, startActivity
                                // throws, the exception is caught here, and is_handled stays
                                // false.
                                startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id="+path.replace("/",""))));
                                is_handled = true;
                            }catch(Exception e){

                            }
                        }

                        /**
                         * Travel/Trip getting from ID evsavel://trip/ID
                         */
                        if (destination_uri.getHost().equals(TRIP)){
                            // A non-numeric id makes parseInt throw, and the outer catch swallows
                            // it.
                            Router.startTripActivity(this, Integer.parseInt(path.replace("/","")), "");
                            is_handled = true;
                        }

                        /**
                         * evsavel://walkthrough
                         */
                        if (route.equals(WALKTHROUGH_CONTEST)) {
                            ContestManager.checkIfNeedShowContestWindow(this,true, null);
                            is_handled = true;
                        }

                        if (route.equals(VIRAL_LOOPS)) {
                            ViralLoopsManager.showViralWalkthroughIfNeeded(this, true, null);
                            is_handled = true;
                        }

                        /**
                         * Settings
                         */
                        if (route.equals(SETTINGS)){
                            Router.startSettingsActivity(this);
                            is_handled = true;
                        }

                        /**
                         * Admin
                         */
                        if (route.equals(ADMIN)){
                            startActivity(new Intent(this, AdminActivity.class));
                            is_handled = true;
                        }
                        
                        /**
                         * Home
                         */
                        if (route.equals(HOME)){
                            Intent mainIntent = new Intent(this,Router.getInitActivityClass(this));
                            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(mainIntent);
                            is_handled = true;
                        }

                        /**
                         * Places to rate from evsavel://review_poi_with_init_by/INIT_BY/CITY_ID
                         */
                        if (destination_uri.getHost().equals(REVIEW_POI_WITH_INIT_BY)){
                            // "/INIT_BY/CITY_ID" splits into ["", INIT_BY, CITY_ID]; only index 1
                            // is passed on, and the city piece is not used.
                            startActivity(new Intent(this, PoisRatingActivity.class).putExtra("init_by", path.split("/")[1]));
                            is_handled = true;
                        }

                        /**
                        * Profile
                        */
                        if (destination_uri.getHost().equals(PROFILE)){
                            Router.openProfile(this, path.replace("/",""));
                            is_handled = true;
                        }

                    }

                    if(destination_uri.getScheme().equals(HTTP_SCHEME)){ //HTTP_SCHEME

                        // A root or empty path opens the home screen in a cleared task, after the
                        // locale has been set from the host.
                        if (path.equals("/") || TextUtils.isEmpty(path)) { // HOME
                            // Si la url esta vacía mandarle al home
                            getLocaleForUrl(Uri.parse(destination_url));
                            Intent mainIntent = new Intent(this, Router.getInitActivityClass(this));
                            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(mainIntent);
                            is_handled = true;
                        }

                        // Prefix groups are tried in this order: pictures, poi, travel,
                        // destination, to-see, eat, sleep, poi map, destination map. The first URL
                        // that contains a prefix wins.
                        if (!TextUtils.isEmpty(destination_url) && !is_handled){

                            /**
                             * Poi Picture URL parser
                             */
                            if (!is_handled){
                                for(String pictures_suffix:poi_pictures_urls_prefix){
                                    if(destination_url.contains(pictures_suffix)){
                                        // The matched suffix is passed on because
                                        // parsePoiPictureUrl splits the URL at it.
                                        is_handled = true; parsePoiPictureUrl(destination_url,pictures_suffix);
                                        break;
                                    }
                                }
                            }


                            /**
                             * Poi URL parser
                             */
                            if (!is_handled){
                                for(String pois_suffix: pois_urls_prefix){
                                    if(destination_url.contains(pois_suffix)){
                                        is_handled = true; parserPoiUrl(destination_url);
                                        break;
                                    }
                                }
                            }

                            
                            /**
                             * Travel URL parser
                             */
                            if (!is_handled){
                                for(String travel_suffix: travels_urls_prefix){
                                    if(destination_url.contains(travel_suffix)){
                                        is_handled = true; parseTravelUrl(destination_url);
                                        break;
                                    }
                                }
                            }

                            
                            /**
                             * Destination "ALL" URL parser
                             */
                            if (!is_handled){
                                for(String destination_suffix: destination_urls_prefix){
                                    if(destination_url.contains(destination_suffix)){
                                        // The prefix with its slashes stripped, "/viajes/"
                                        // becoming "viajes", is the token parseDestinationUrl
                                        // splits on. "all" is the category forwarded to the
                                        // destination screen.
                                        is_handled = true; parseDestinationUrl(destination_url, "all", destination_suffix.replace("/",""));
                                        break;
                                    }
                                }
                            }

                            /**
                             * Destination ToSee URL parser
                             */
                            if (!is_handled){
                                for(String destination_suffix: destination_tosee_prefix){
                                   if(destination_url.contains(destination_suffix)){
                                        // Same as the destination group, but with the category
                                        // "tosee"; the eat and sleep groups below pass "eat" and
                                        // "sleep_all".
                                        is_handled = true; parseDestinationUrl(destination_url, "tosee", destination_suffix.replace("/",""));break;
                                    }
                                 }
                            }


                            /**
                             * Destination Eat URL parser
                             */
                            if (!is_handled){
                                for(String destination_suffix: destination_eat_prefix){
                                   if(destination_url.contains(destination_suffix)){
                                        is_handled = true; parseDestinationUrl(destination_url, "eat", destination_suffix.replace("/","")); break;
                                    }
                                 }
                            }


                            /**
                             * Destination Sleep URL parser
                             */
                            if (!is_handled){
                                for(String destination_suffix: destination_sleep_prefix){
                                   if(destination_url.contains(destination_suffix)){
                                        is_handled = true; parseDestinationUrl(destination_url, "sleep_all", destination_suffix.replace("/","")); break;
                                    }
                                 }
                            }


                            /**
                             * Poi Map URL parser
                             */
                            if (!is_handled){
                                for(String poi_suffix: poi_map_urls_prefix){
                                   if(destination_url.contains(poi_suffix)){
                                        is_handled = true; parsePoiMapUrl(destination_url); break;
                                    }
                                 }
                            }

                            /**
                             * Destination Map URL parser
                             */
                            if (!is_handled){
                                for(String destination_suffix: destination_map_urls_prefix){
                                   if(destination_url.contains(destination_suffix)){
                                        // No category is passed here; the map parser only needs
                                        // the location found by text.
                                        is_handled = true; parseDestinationMapUrl(destination_url, destination_suffix.replace("/","")); break;
                                    }
                                 }
                            }
                        }
                    }


                }catch (Exception e) {
                    // Any exception from parsing or from starting an activity is logged and
                    // swallowed, and the activity still reaches finish().
                    Utilities.log("exception ");
                    e.printStackTrace();
                }

        }

        // Runs on every path, so this activity never shows UI. Lookups started by the parsers
        // deliver their results afterwards.
        finish();


    }

    private void parsePoiPictureUrl(String mUrl, String picture_suffix) {

        final Uri uri = Uri.parse(mUrl);
        getLocaleForUrl(uri);

        String[] tmp = mUrl.split("\\?")[0].trim().replace("/","_SEPARATOR_").split(picture_suffix.replace("/","_SEPARATOR_"));

        if (!tmp[1].contains("_SEPARATOR_")){
            Utilities.log("DestinationHandlerLog foto");
            Intent intentGallery = new Intent(this, GalleryGridActivity.class);
            intentGallery.putExtra("poi_id", Integer.parseInt(tmp[1]));
            startActivity(intentGallery);
        }else{

            final String[] params = tmp[1].split("_SEPARATOR_");

            // The toast stays up while the background lookup runs.
            CustomDialogs.getCustomToast(this, -1, getString(R.string.InviteTableViewControllerInviteUsersConnectingToEvsavel), "", 0).show();

            // Created on the main thread in onCreate, so handleMessage runs on the UI thread and
            // may start activities.
            final Handler mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {

                    try{
                        FullPicture pic = (FullPicture)msg.obj;
                        // Opens the gallery for poi params[0], positioned at the fetched picture's
                        // HASHCODE. A wrong cast or null data throws and is only printed.
                        Router.startPoiGalleryActivity(AppIndexingIntentHandler.this, "poi_id", Integer.parseInt(params[0]), "go_to", pic.PICTURE.HASHCODE);
                    }catch(Exception e){
                        e.printStackTrace();
                    }

                }
            };

            // The network call runs off the main thread. When the URL holds only a poi id, or the
            // API returns null, no message is sent and nothing opens.
            new Thread() {
                public void run() {

                    if (params.length > 1){
                        GetPictureById mPicture = ApiCalls.getPictureById(AppIndexingIntentHandler.this, params[1]);

                        if (mPicture != null){
                            Message msg = new Message();
                            msg.obj = mPicture.response.data;
                            mHandler.sendMessage(msg);
                        }
                    }

                }
            }.start();
        }
        

        
    }


    private void parseDestinationMapUrl(String mUrl, String prefix) {

        String url = "";
        if (mUrl.contains("?")){
            url = mUrl.split("\\?")[0].trim();
        }else{
            url = mUrl;
        }

        String[] tmp = url.split(prefix); // /mapa/

        final String[] params = tmp[1].split("\\/");

        final String country = params[1]; // /España/

        final String city;
        final String zone;

        // The third and fourth pieces are optional and default to "" when missing.
        if (params.length >= 3){
            zone = params[2];
        }else{
            zone = "";
        }

        if (params.length >= 4){
            city = params[3];
        }else{
            city ="";
        }

        // Uses the URL without its query, so only the host matters for the locale.
        getLocaleForUrl(Uri.parse(url));

        CustomDialogs.getCustomToast(this, -1, getString(R.string.InviteTableViewControllerInviteUsersConnectingToEvsavel), "", 0).show();

        final Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                try{
                    Location l = (Location)msg.obj;
                    // Opens the map for the location found, using its id and LEVEL, with
                    // DESTINATION as the kind.
                    Router.startMapActivity(AppIndexingIntentHandler.this, l.getId()+"", DESTINATION,l.LEVEL,"","",null,null,null,null);
                }catch(Exception e){

                }

            }
        };

        new Thread() {
            public void run() {
                // The text parts go to the API as they are. A null response sends nothing, and no
                // screen opens.
                GetLocationByTxt mGetLocationByTxt = ApiCalls.getLocationByTxt(AppIndexingIntentHandler.this, country, zone, city);

                if (mGetLocationByTxt != null){
                    Message msg = new Message();
                    msg.obj = mGetLocationByTxt.response.data;
                    mHandler.sendMessage(msg);
                }
            }
        }.start();
    }

    private void parseDestinationUrl(String mUrl, final String category, String prefix){



        String url = "";
        if (mUrl.contains("?")){
            url = mUrl.split("\\?")[0].trim();
        }else{
            url = mUrl;
        }

        String[] tmp = url.split(prefix); // /espana/madrid/...

        final String[] params = tmp[1].split("\\/");

        final String country = params[1]; // /España/

        final String city;
        final String zone;

        if (params.length >= 3){
            zone = params[2];
        }else{
            zone = "";
        }

        if (params.length >= 4){
            city = params[3];
        }else{
            city ="";
        }


        getLocaleForUrl(Uri.parse(url));


        CustomDialogs.getCustomToast(this, -1, getString(R.string.InviteTableViewControllerInviteUsersConnectingToEvsavel), "", 0).show();

        final Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                try{
                    Location l = (Location)msg.obj;
                    Router.startDestinationActivity(AppIndexingIntentHandler.this,l.getId()+"",l.LEVEL,0L,0L,"", category);
                }catch(Exception e){

                }

            }
        };

        new Thread() {
            public void run() {
                GetLocationByTxt mGetLocationByTxt = ApiCalls.getLocationByTxt(AppIndexingIntentHandler.this, country, zone, city);

                if (mGetLocationByTxt != null){
                    Message msg = new Message();
                    msg.obj = mGetLocationByTxt.response.data;
                    mHandler.sendMessage(msg);
                }
            }
        }.start();


    }


    /**
     * Takes the id after the last "-g". For ".../my-plans/summer-g812?key=k1", the last piece is
     * "812?key=k1", giving id 812 and a "privacy_key=k1" argument. Without a key, the STORE text
     * is passed instead. A non-numeric id throws up to onCreate's catch.
     */
    private void parseTravelUrl(String mUrl) {
        String url = mUrl;
        String[] tmp = url.split("-g");
        int id_travel;
        String privacy_key = "";
        
        final Uri uri = Uri.parse(url);
        
        if (tmp[tmp.length-1].contains("?")){
            id_travel = Integer.parseInt(tmp[tmp.length-1].split("\\?")[0]);
            privacy_key = uri.getQueryParameter("key");
        }else{
            id_travel = Integer.parseInt(tmp[tmp.length-1]);
        }
        
        
        
        // An id of zero or less opens nothing, and the locale is left unchanged.
        if (id_travel>0){
            getLocaleForUrl(Uri.parse(url));
            Router.startTripActivity(this,id_travel, !TextUtils.isEmpty(privacy_key) ? "privacy_key="+privacy_key : STORE);
        }
    }
    
    /**
     * The id is the text after the last "-a" with the query dropped, passed as a string without a
     * number check; ".../directions/cafe-a77" gives "77".
     */
    private void parsePoiMapUrl(String mUrl) {
        String url = mUrl;
        String[] tmp = url.split("-a");
        String id_poi;

        if (tmp[tmp.length-1].contains("?")){
            id_poi = tmp[tmp.length-1].split("\\?")[0];
        }else{
            id_poi = tmp[tmp.length-1];
        }

        getLocaleForUrl(Uri.parse(url));
        Router.startMapActivity(this, id_poi, POI, "", "","", null, null, null, null);
    }



    /**
     * The id comes after the last "-a". A fragment adds a preferred user:
     * "…/place/bar-a1234#from-u9" splits into "1234" and "from-u9", and the piece after the first
     * '-' gives preferred_user "u9".
     */
    private void parserPoiUrl(String mUrl){
        String url = mUrl;

        final Uri uri = Uri.parse(url);

        Bundle data = new Bundle();
        String id_poi;
        String preferred_user = "";
        String[] tmp = url.split("-a");

        // Logs each split piece with its index; the result does not depend on it.
        int counter = 0;
        for(String t: tmp){
            Utilities.log("Pos "+counter+" value "+t);
            counter ++;
        }

        if (tmp[tmp.length-1].contains("#")){
            String[] tmp2 = tmp[tmp.length-1].split("#");
            id_poi = tmp2[0];
            String[] tmp3 = tmp2[1].split("-");
            if (tmp3.length > 1){
                preferred_user = tmp3[1];
            }
        }else{
            if (tmp[tmp.length-1].contains("?")){
                id_poi = tmp[tmp.length-1].split("\\?")[0];
            }else{
                id_poi = tmp[tmp.length-1];
            }
        }

        // Stays "" when there is no fragment, or the fragment has no '-'.
        data.putString("preferred_user", preferred_user);

        getLocaleForUrl(uri);

        data.putString("id", id_poi);
        Router.startPoiActivity(this, data, null);
    }

    private void getLocaleForUrl(Uri uri) {
        String currentLang = getString(R.string.composed_lang);

        String[] expLang = currentLang.split("_");

        Locale appLocale;

        if (expLang.length==2){
            appLocale = new Locale(expLang[0],expLang[1]);
        }else{
            appLocale = new Locale(currentLang);
        }

        Utilities.log("GetLocaleFor Url "+uri.getHost());

        Locale new_locale = new Locale("es");

        if (uri.getHost().equals("www.monnuage.fr"))
            new_locale = new Locale("fr");
        else if (uri.getHost().equals("www.evsavel.net"))
            new_locale = new Locale("en", "US");
        else if (uri.getHost().equals("www.evsavel.co.uk"))
            new_locale = new Locale("en", "GB");
        else if (uri.getHost().equals("www.evsavel.it"))
            new_locale = new Locale("it");
        else if (uri.getHost().equals("www.evsavel.pt"))
            new_locale = new Locale("pt", "PT");
        else if (uri.getHost().equals("www.evsavel.com.br"))
            new_locale = new Locale("pt", "BR");

        Locale.setDefault(new_locale);
        Configuration config = new Configuration();
        config.locale = new_locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        // These strings are read after updateConfiguration, so they come from the newly applied
        // locale. Doing these writes before the switch would store the previous language.
        Functions.writeSharedPreference(this, "last_lang_used", getString(R.string.real_lang));
        Functions.writeSharedPreference(this, "language_selected", getString(R.string.composed_lang));
    }
}
