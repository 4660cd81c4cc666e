/*
 * Shows either one destination or the places near a coordinate as a staggered grid of POI cards,
 * with a header, category filters and action buttons. onActivityCreated reads the arguments: a
 * "latitude" key selects the nearby mode, otherwise "id" and "level" select the destination mode.
 * onResume builds the grid once and requests the first page. getDestination or
 * requestPoisByLocation then fetch off the main thread and hand the result to draw through a
 * Handler, and draw builds or extends the adapter. The fields mPage, isBusy and mMoreResults are
 * shared by both loaders, the scroll listener (which asks for further pages) and categoryFilter
 * (which resets to page 1 and reloads).
 */
package com.evsavel.app.fragments;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;

import com.etsy.android.grid.StaggeredGridView;
import com.etsy.android.grid.StaggeredGridViewMargin;
import com.google.android.gms.maps.model.LatLng;
import com.evsavel.app.R;
import com.evsavel.app.SearchEnginesActivity;
import com.evsavel.app.activities.MnLoaderFragment;
import com.evsavel.app.adapters.DestinationAdapter;
import com.evsavel.app.components.CustomDialogs;
import com.evsavel.app.components.ImageView;
import com.evsavel.app.components.TextView;
import com.evsavel.app.core.AmplitudeWorker;
import com.evsavel.app.core.Constants;
import com.evsavel.app.core.LocationComponent;
import com.evsavel.app.core.MnDbHelper;
import com.evsavel.app.core.MnExecutorService;
import com.evsavel.app.core.Router;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.entities.Destination;
import com.evsavel.app.entities.User;
import com.evsavel.app.model.FullPoi;
import com.evsavel.app.model.Picture;
import com.evsavel.app.model.api.ApiCalls;
import com.evsavel.app.model.api.response.GetPoisPopularityNearby;
import com.evsavel.app.model.api.response.MobileGetFullDestination;
import com.evsavel.app.utilities.ImageUtils;
import com.evsavel.app.utilities.Insights;
import com.evsavel.app.utilities.StringUtils;
import com.evsavel.app.utilities.Utilities;
import com.evsavel.imageloader.ImageWorker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The public methods taking a View (categoryFilter, clickOnButton, openPoiActivity) and
 * onConfigurationChanged and onResultActivity are entered from outside; nothing in this class
 * registers them as listeners, so the host must route those events here.
 */
public class DestinationFragment extends MnLoaderFragment {

    /**
     * The Bundle is only stored here; its keys ("latitude", "longitude", "picture", "title",
     * "subtitle", or "id", "level", "filter") are read later in onActivityCreated. A null Bundle
     * makes the fragment fall back to a fixed destination.
     */
    public static DestinationFragment newInstance(Bundle params) {
        DestinationFragment fragment = new DestinationFragment();
        fragment.setArguments(params);
        return fragment;
    }

    /**
     * Message handler that reaches the fragment through a WeakReference, so a request still in
     * flight does not keep a closed fragment in memory. The base handleMessage ignores messages;
     * getDestination and requestPoisByLocation subclass it with their own handling.
     */
    static class DestinationFragmentBasicHandler
                    extends Handler {
        WeakReference<DestinationFragment> mDestinationFragmentReference;

        public DestinationFragmentBasicHandler(DestinationFragment mDestinationFragment) {
            mDestinationFragmentReference = new WeakReference<>(mDestinationFragment);
        }

        @Override
        public void handleMessage(Message msg) {}

        /**
         * Returns the fragment, or null once it has been garbage collected, so every subclass must
         * be ready for null before touching fragment fields.
         */
        public DestinationFragment getFragment() {
            DestinationFragment fragment = mDestinationFragmentReference.get();
            if (fragment == null) return null;
            else return fragment;
        }
    }

    /**
     * Phone-only header inflated in onResume and added above the grid; setMobileHeader and the
     * phone branch of measureActionBarButtons read it, so both need onResume to have run first.
     */
    private ViewGroup mMobileDestinationHeader;

    /** {@link OnDestinationActionListener}. */
    private OnDestinationActionListener mOnDestinationActionListener;

    /** Basic vars. */
    private Integer mId = 0;
    /**
     * The destination mode needs mId > 0 and a non-empty mType. The filter holds the view tag of
     * the chosen category ("all", "tosee", "eat" or "sleep_all"), and "all" is the only filter
     * that allows paging and home-history saving.
     */
    private String mType = "",
                   mActualCategoryFilter = "all",
                   mPicture;
    /**
     * Read only by the tablet branch of measureActionBarButtons; when true, the whole filters
     * layer is hidden instead of the buttons being sized.
     */
    private boolean mHideFilters = false;
    private boolean mIsTablet = false;
    /**
     * Keeps the button-width animation in measureActionBarButtons to one run.
     * onConfigurationChanged clears it so the buttons can be measured again for the new width.
     */
    private boolean mAnimationFired = false;
    /**
     * Set true when a request starts and cleared after a page with results is drawn (or by the
     * nearby handler); while true, the scroll listener does not request another page.
     */
    private boolean isBusy = false;
    /**
     * Once true, later calls to draw("destination"), such as those for page 2 and beyond, skip the
     * title and header-image update.
     */
    private boolean mImageDrawed = false;
    /**
     * Lets the scroll listener load the next page and is copied to the adapter's bottom spinner;
     * draw and the nearby handler turn it off when a page signals the end.
     */
    private boolean mMoreResults = false;
    private Bundle mBundleParams;
    private Animation mSlideUpAnimation;
    private Animation mSlideDownAnimation;

    /** "Destination unfolded" **/
    private ViewGroup mActionBarButtons;
    /**
     * Phone only; its alpha is set to 0 so the action bar starts fully transparent above the
     * header image.
     */
    private Drawable ActionBarBackgroundDrawable;
    private String mAbsTitle = "",
                   mAbsSubtitle = "",
                   mDestinationImageUrl = "";

    /** "Aroundme" data **/
    private String mLatitude,
            mLongitude;
    /**
     * Nearby results; page 1 replaces this list in the requestPoisByLocation handler, and
     * draw("aroundme") builds the adapter from it.
     */
    private List<FullPoi> mPoisList = new ArrayList<>();
    /** Destination Data. */
    private int mPage = 1;
    /**
     * Starts as an empty instance from onActivityCreated and is overwritten from the worker thread
     * in getDestination with the API result, which may be null.
     */
    private MobileGetFullDestination mDestination;
    /**
     * Stays null until the first onResume finds it; that null test is what makes the grid setup
     * run only once per fragment instance.
     */
    public StaggeredGridView mGrid;
    private ViewGroup mFiltersLayer;
    private ViewGroup mCategoryFilters;
    /**
     * Created in draw. On tablets, categoryFilter sets it to null when the filter changes.
     */
    private DestinationAdapter mDestinationAdapter;

    public void setOnDestinationActionListener(OnDestinationActionListener listener) {
        mOnDestinationActionListener = listener;
    }

    /**
     * Called by draw when page 1 of the "all" filter returns no POIs; the point is parsed from the
     * destination's geocode strings.
     */
    public interface OnDestinationActionListener {
        public void showMapFragment(String title, String subtitle, LatLng point);
    }

    /**
     * Order matters here: mIsTablet must be set before the arguments are processed, because
     * processParamWithGeo branches on it. The action bar block above it calls Utilities.isTablet
     * directly for that reason.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setContentView(R.layout.layout_destination_fragment);
        setHasOptionsMenu(true);

        if(!Utilities.isTablet(getSupportActivity()))
        {
            // Phones only: a transparent action bar background and up navigation without a home
            // icon or logo.
            ActionBarBackgroundDrawable = getResources().getDrawable(R.drawable.action_bar_background);
            ActionBarBackgroundDrawable.setAlpha(0);
            getSupportActionBar().setBackgroundDrawable(ActionBarBackgroundDrawable);

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayUseLogoEnabled(false);
            setBarTitle("            ");
        }

        mSlideUpAnimation = AnimationUtils.loadAnimation(getSupportActivity(), R.anim.bottom_to_top);
        mSlideDownAnimation = AnimationUtils.loadAnimation(getSupportActivity(), R.anim.top_to_bottom);

        mIsTablet = Utilities.isTablet(getSupportActivity());

        // Hides the view of a fragment with id mapView, if the host layout holds one, so it does
        // not show over the grid.
        Fragment mFragment = getFragmentManager().findFragmentById(R.id.mapView);
        if(mFragment != null){
            if(mFragment.getView() != null)
                mFragment.getView().setVisibility(View.GONE);
        }

        mBundleParams = getArguments();

        // A "latitude" argument selects the nearby mode even when "id" is also present.
        if (mBundleParams != null) {
            if(mBundleParams.getString("latitude") != null){
                processParamWithGeo();
            }else{
                processParamsWithId();
            }
        }else{
            /** Hardcoded fallback destination. **/
            mId = 1252;
            mType = "c";
            mActualCategoryFilter = "all";
        }

        // Empty placeholder so code that runs before the first response has an object;
        // getDestination replaces it.
        mDestination = new MobileGetFullDestination();

    }

    public MobileGetFullDestination getDestinationObject(){
        return mDestination;
    }

    /**
     * Integer.parseInt throws NumberFormatException when "id" is missing or not numeric, and mType
     * becomes null when "level" is absent. A missing "filter" falls back to "all".
     */
    private void processParamsWithId(){
        /** Get data from arguments to instance vars. */
        mId = Integer.parseInt(mBundleParams.getString("id"));
        mType = mBundleParams.getString("level");

        if(mBundleParams.getString("filter") != null) {
            mActualCategoryFilter = mBundleParams.getString("filter");
            mHideFilters = false;
        }else{
            mActualCategoryFilter = "all";
        }
    }

    /**
     * The coordinates are kept as strings and sent unchanged to the API. Phones take the header
     * title, subtitle and picture from the arguments; tablets look up a place name instead and
     * show it as the action bar subtitle.
     */
    private void processParamWithGeo(){
        /** Get data from arguments to instance vars. */
        mLatitude = mBundleParams.getString("latitude");
        mLongitude = mBundleParams.getString("longitude");

        Utilities.log("Destination latitumDestinationde " + mLatitude);
        Utilities.log("Destination longitude " + mLongitude);

        if(!mIsTablet){
            mPicture = mBundleParams.getString("picture");
            mAbsTitle = mBundleParams.getString("title");
            mAbsSubtitle = mBundleParams.getString("subtitle") != null ? mBundleParams.getString("subtitle") : "";
        }else{
            getLocationName();
        }

    }

	/**
	 * The anonymous Handler is built with no Looper argument, so it binds to the calling thread's
	 * Looper. Called from onActivityCreated, that is the main thread, where setBarSubtitle may
	 * touch views. The lookup itself runs on MnExecutorService, and any exception there is
	 * dropped, which leaves the subtitle unchanged.
	 */
	private void getLocationName(){
        final Handler LocationNameHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {

                String locationName = (String) msg.obj;

                // An empty name is passed on as null rather than as "".
                if(locationName.length() == 0){ locationName = null; }

                setBarSubtitle(locationName);
            }
        };

        MnExecutorService.addTask(new Runnable(){
            @Override
            public void run(){
                try{
                    String locationName = LocationComponent.getLocationNameByLatitudeAndLongitude(getSupportActivity(), mLatitude, mLongitude);
                    Message msg = new Message();
                    msg.obj = locationName;
                    LocationNameHandler.sendMessage(msg);
                }catch (Exception e){
                }
            }
        });
    }

    @Override
    public void onResume(){

        super.onResume();

        if(mType != null && mId != null){
            // Example: a destination with mType "c" and mId 5 is tracked as the friendly screen
            // name followed by " c_5".
            Tracking.trackView(getActivity(), ScreenStack.getInstance().getFriendlyScreenName(this) + " " + mType + "_" + mId);
        }else if(mLatitude != null && mLongitude != null){
            Tracking.trackView(getActivity(), ScreenStack.getInstance().getFriendlyScreenName(this) + " Nearby " + mLatitude + "," + mLongitude);
        }

        // Runs once, because mGrid is kept afterwards; later resumes only repeat the tracking
        // above.
        if(mGrid == null){


            mGrid = (StaggeredGridView) findViewById(R.id.grid_view_destination);

            /** IF is Tablet **/

            if(mIsTablet && mGrid != null)
            {
            	
                mFiltersLayer = (ViewGroup) View.inflate(getSupportActivity(), R.layout.destinations_filters_layer, null);

                // An orientation value of 1 gives two columns and any other value gives three;
                // onConfigurationChanged repeats the same rule.
                if(Utilities.getCurrentOrientation(getSupportActivity()) == 1)
                    mGrid.setColumnCount(2);
                else
                    mGrid.setColumnCount(3);

                // Exceptions from the margin helper are ignored, so the grid keeps its default
                // item margins.
                try{
                    StaggeredGridViewMargin.setItemMargin(mGrid, ImageUtils.getPixels(getSupportActivity(), 16));
                }catch(Exception e){}

                Utilities.log("Destination set item margin");

                /** Wrapper for Button Bar **/
                mGrid.addHeaderView(mFiltersLayer);
                Utilities.log("Destination add Header View");
                
                mCategoryFilters = (ViewGroup) mFiltersLayer.findViewById(R.id.category_filters);
                measureActionBarButtons();
                
                Utilities.log("Destination measure actionBar buttons");

                // Tablets try the destination mode first and then the coordinates; the phone
                // branch below checks the coordinates first.
                if(mId > 0 && mType.length() > 0){
                    getDestination();
                }else if(mLatitude != null && mLongitude != null){

                    Utilities.log("Destination get data by Geo");

                    mCategoryFilters.setVisibility(View.VISIBLE);
                    // mActionBarButtons was assigned by measureActionBarButtons just above. The
                    // map, save and share buttons are hidden in the nearby mode because they act
                    // on a destination.
                    mActionBarButtons.setVisibility(View.GONE);

                    requestPoisByLocation(mLatitude, mLongitude, mPage, mActualCategoryFilter);
                }

            /** ELSE is Phone **/

            }else if(mGrid != null){

                // Phones always use two columns with a 4 dp item margin.
                mGrid.setColumnCount(2);

                try{
                    StaggeredGridViewMargin.setItemMargin(mGrid, ImageUtils.getPixels(getSupportActivity(), 4));
                }catch(Exception e){}

                mMobileDestinationHeader = (ViewGroup) View.inflate(getSupportActivity(), R.layout.header_item_poi_row, null);

                /** Wrapper for Header **/
                mGrid.addHeaderView(mMobileDestinationHeader);

                // On phones the filters and buttons come from the fragment's own layout, not from
                // the grid header.
                mCategoryFilters = (ViewGroup) findViewById(R.id.category_filters);
                mActionBarButtons = (ViewGroup) findViewById(R.id.action_bar_buttons);

                if(mLatitude != null && mLongitude != null){
                    Utilities.log("Destination get data by Geo");
                    requestPoisByLocation(mLatitude, mLongitude, mPage, mActualCategoryFilter);
                }else if(mId != null && mId > 0){
                    getDestination();
                }
            }

        }

    }

    /**
     * Fills the phone header from mAbsTitle, mAbsSubtitle and mDestinationImageUrl. In the
     * destination mode (mId > 0) it also sizes the map, save and buy buttons and reads the hotel
     * count and geocode from mDestination.response, so it has to run after a destination response
     * has arrived.
     */
    @SuppressWarnings("deprecation")
	private void setMobileHeader(){

        if(mDestinationImageUrl != null && mDestinationImageUrl.length() > 0){
        ImageView DestinationImage = (ImageView) mMobileDestinationHeader.findViewById(R.id.DestinationImage);
        ImageWorker.getInstance().displayImage(mDestinationImageUrl, DestinationImage);
        }

        TextView DestinationTitle = (TextView) mMobileDestinationHeader.findViewById(R.id.DestinationTitle);
        DestinationTitle.setMedium();
        TextView DestinationSubtitle = (TextView) mMobileDestinationHeader.findViewById(R.id.DestinationSubtitle);

        /** Set data in mobile header. */
        DestinationTitle.setText(mAbsTitle);
        DestinationSubtitle.setText(mAbsSubtitle);
        
        if(mId > 0)
        {

            ViewGroup MapButton = (ViewGroup) mMobileDestinationHeader.findViewById(R.id.MapButton);
            // Map and save each get half the window width minus getDips(6); the buy button below
            // gets half minus getDips(2).
            MapButton.getLayoutParams().width = (Utilities.getWindowWidth(getSupportActivity()) / 2) - ImageUtils.getDips(getSupportActivity(), 6);
            mMobileDestinationHeader.findViewById(R.id.SaveButton).getLayoutParams().width = (Utilities.getWindowWidth(getSupportActivity()) / 2) - ImageUtils.getDips(getSupportActivity(), 6);

            mMobileDestinationHeader.findViewById(R.id.SaveButtonTxt).setVisibility(View.VISIBLE);
            mMobileDestinationHeader.findViewById(R.id.MapButtonTxt).setVisibility(View.VISIBLE);

            TextView BuyButton = (TextView) mMobileDestinationHeader.findViewById(R.id.BuyButton);
            BuyButton.getLayoutParams().width = (Utilities.getWindowWidth(getSupportActivity()) / 2) - ImageUtils.getDips(getSupportActivity(), 2);
            // The "%d" in the string is replaced with the SLEEP_ALL counter; for example, a
            // counter of "42" shows 42 in the text.
            BuyButton.setText(getSupportActivity().getString(R.string.PlaceTableViewControllerNumberOfHotels).replace("%d", ""+mDestination.response.data.COUNTERS.CATEGORIES.SLEEP_ALL));

            String destinationLatitude = mDestination.response.data.LOCATION.GEOCODE.LATITUDE;
            String destinationLongitude = mDestination.response.data.LOCATION.GEOCODE.LONGITUDE;

            ImageView MapButtonImg = (ImageView) mMobileDestinationHeader.findViewById(R.id.MapButtonImg);
            TextView MapButtonTxt = ((com.evsavel.app.components.TextView) mMobileDestinationHeader.findViewById(R.id.MapButtonTxt));

            // Coordinates count as usable only when both are non-null and neither is "-1" or
            // empty. The else branch changes only colours and tint, but clickOnButton repeats the
            // same test, so tapping a greyed map button opens no map.
            if(destinationLatitude != null && destinationLongitude != null &&
                    !destinationLatitude.equals("-1") && !destinationLatitude.equals("") &&
                    !destinationLongitude.equals("-1") && !destinationLongitude.equals(""))
            {
                MapButton.setClickable(true);
                MapButtonTxt.setClickable(true);
                MapButtonImg.setClickable(true);
            	MapButton.setBackgroundResource(R.drawable.poi_view_buttons);
                MapButtonTxt.setTextColor(getResources().getColor(R.color.button_text_color));
                MapButtonImg.setTint(getResources().getColor(R.color.button_image_enabled_tint));
            } else {
                MapButton.setBackgroundResource(R.color.button_color);
                MapButtonTxt.setTextColor(getResources().getColor(R.color.button_text_color_disabled));
                MapButtonImg.setTint(getResources().getColor(R.color.button_image_disabled_tint));
            }
        } else {
            // Nearby mode (mId 0) hides the whole save and map row.
            mMobileDestinationHeader.findViewById(R.id.item_destination_save_map_buttons).setVisibility(View.GONE);
        }

    }

    /**
     * The tapped view's tag is the filter key, and tapping the current filter does nothing.
     * Otherwise it resets to page 1, restyles the four filter buttons, logs the change, records an
     * Insights view and reloads through the loader that matches the mode.
     */
    public void categoryFilter(View v){

        String clicked = (String) v.getTag();

        if(clicked != null && !clicked.equals(mActualCategoryFilter))
        {

            mPage = 1;

            View all = findViewById(R.id.filter_all);
            View see = findViewById(R.id.filter_see);
            View eat = findViewById(R.id.filter_eat);
            View sleep = findViewById(R.id.filter_sleep);


            if(!mIsTablet){

                // Phones: every icon is reset to its normal drawable first, then the one matching
                // the tag gets its "current" drawable.
                ImageView filter_all_icon = (ImageView)findViewById(R.id.filter_all_icon);
                filter_all_icon.setImageResource(R.drawable.sortby_best);

                ImageView filter_see_icon = (ImageView)findViewById(R.id.filter_see_icon);
                filter_see_icon.setImageResource(R.drawable.sortby_see);

                ImageView filter_eat_icon = (ImageView)findViewById(R.id.filter_eat_icon);
                filter_eat_icon.setImageResource(R.drawable.sortby_eat);

                ImageView filter_sleep_icon = (ImageView)findViewById(R.id.filter_sleep_icon);
                filter_sleep_icon.setImageResource(R.drawable.sortby_sleep);

                if(clicked.equals("all")) filter_all_icon.setImageResource(R.drawable.sortby_best_current);
                if(clicked.equals("tosee")) filter_see_icon.setImageResource(R.drawable.sortby_see_current);
                if(clicked.equals("eat")) filter_eat_icon.setImageResource(R.drawable.sortby_eat_current);
                if(clicked.equals("sleep_all")) filter_sleep_icon.setImageResource(R.drawable.sortby_sleep_current);

                sleep.setBackgroundResource(R.drawable.category_filters_background);
                eat.setBackgroundResource(R.drawable.category_filters_background);
                see.setBackgroundResource(R.drawable.category_filters_background);
                all.setBackgroundResource(R.drawable.category_filters_background);
                v.setBackgroundResource(R.drawable.category_filters_background_pressed);

            }else{

                // Tablets use a segmented bar: rounded-left "all", square middle buttons and
                // rounded-right "sleep", and the tapped one gets the pressed version of its shape.
                all.setBackgroundResource(R.drawable.transactional_bar_buttons_corned_left);
                eat.setBackgroundResource(R.drawable.transactional_bar_buttons_square);
                see.setBackgroundResource(R.drawable.transactional_bar_buttons_square);
                sleep.setBackgroundResource(R.drawable.transactional_bar_buttons_corned_right);

                if(clicked.equals("all")) v.setBackgroundResource(R.drawable.transactional_bar_buttons_corned_left_pressed_state);
                if(clicked.equals("tosee")) v.setBackgroundResource(R.drawable.transactional_bar_buttons_square_pressed_state);
                if(clicked.equals("eat")) v.setBackgroundResource(R.drawable.transactional_bar_buttons_square_pressed_state);
                if(clicked.equals("sleep_all")) v.setBackgroundResource(R.drawable.transactional_bar_buttons_corned_right_pressed_state);

                mDestinationAdapter = null;
            }

            Bundle b = new Bundle();
            // The analytics bundle is built before mActualCategoryFilter is overwritten, so
            // "previous filter" still holds the old value.
            b.putString("previous filter", mActualCategoryFilter);
            b.putString("filter", clicked);
            AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("DestinationFragment"),
                    getClass().getName(), "Usar filtro de destino", b);

            mActualCategoryFilter = (String) v.getTag();

            String section_key = mActualCategoryFilter;
            // Insights gets one key for all sleep filters; for example, "sleep_all" is sent as
            // "sleep".
            if(section_key.contains("sleep")){ section_key = "sleep"; }

            // The try absorbs the exceptions thrown while reading nested location fields that the
            // current response lacks.
            try{
                if(mId > 0 && mType.length() > 0 && mDestination.response.data.LOCATION.COUNTRY.ID > 0){
                    Insights.trackView(getSupportActivity(), section_key, ""+mDestination.response.data.LOCATION.COUNTRY.ID, ""+mDestination.response.data.LOCATION.ZONE.ID, ""+mDestination.response.data.LOCATION.CITY.ID, "");
                }
            }catch (Exception e){}

            isBusy = false;

            if(mId > 0 && mType.length() > 0){
                getDestination();
            }else if(mLatitude != null && mLongitude != null){
                requestPoisByLocation(mLatitude, mLongitude, mPage, mActualCategoryFilter);
            }
        }

    }

    /**
     * Dispatches on the tag of the tapped view: "map_button", "hotel_searcher", "save_button" or
     * "share_button". A null or other tag does nothing, and every path returns false.
     */
    public Boolean clickOnButton(View v) {
        String tag = (String) v.getTag();

        if(tag != null){
            if(tag.equals("map_button")){
                // The same coordinate test as setMobileHeader; when it fails, the tap neither
                // opens the map nor logs an event.
                if(mDestination != null && mDestination.response != null && mDestination.response.data != null && mDestination.response.data.LOCATION != null 
                   && mDestination.response.data.LOCATION.GEOCODE != null && mDestination.response.data.LOCATION.GEOCODE.LONGITUDE != null && mDestination.response.data.LOCATION.GEOCODE.LATITUDE != null && !mDestination.response.data.LOCATION.GEOCODE.LATITUDE.equals("-1")
                   && !mDestination.response.data.LOCATION.GEOCODE.LATITUDE.equals("") && !mDestination.response.data.LOCATION.GEOCODE.LONGITUDE.equals("-1")
                   && !mDestination.response.data.LOCATION.GEOCODE.LONGITUDE.equals("")){
                    Router.startMapActivity(getSupportActivity(), String.valueOf(mId), "destination", mType, "", "", null, null, null, null);

                    Bundle b = new Bundle();
                    b.putString("location type", "" + mType);
                    b.putString("location id", "" + mId);
                    b.putString("location name", "" + mDestination.response.data.LOCATION.getName());
                    AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("DestinationFragment"), 
                    		getSupportActivity().getClass().getName(), "Destino: Ir a mapa", b);
                }
            }else if(tag.equals("hotel_searcher")){
                Intent i = new Intent(getSupportActivity(), SearchEnginesActivity.class);
                i.putExtra("id", ""+mId);
                i.putExtra("type", mType);
                i.putExtra("name", mAbsTitle);
                startActivity(i);

                // The hotel search opens even when no destination data has loaded; only the
                // analytics event needs a location name.
                if(mDestination != null && mDestination.response != null && mDestination.response.data != null && mDestination.response.data.LOCATION != null && mDestination.response.data.LOCATION.getName() != null){
                    Bundle b = new Bundle();
                    b.putString("location type", "" + mType);
                    b.putString("location id", "" + mId);
                    b.putString("location name", "" + mDestination.response.data.LOCATION.getName());
                    AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("DestinationFragment"),
                            getSupportActivity().getClass().getName(), "Ir a buscador de hoteles", b);
                }
            }else if(tag.equals("save_button")){
                // When logged is false, login starts with OPEN_LOGIN_ACTIVITY_REQUEST_CODE, and
                // onResultActivity opens the same save dialog once login returns RESULT_OK.
                if(logged){
                    Utilities.log("save destination");
                    com.evsavel.app.components.CustomDialogs.startSaveDialogActivity(getSupportActivity(), "destination", ""+mId, Destination.getTranslatedType(mType), savedPictureHash(), mDestination != null ? mDestination.getDestinationName() : mAbsTitle);

                    if(mDestination != null && mDestination.response != null && mDestination.response.data != null && mDestination.response.data.LOCATION != null && mDestination.response.data.LOCATION.getName() != null){
                        Bundle b = new Bundle();
                        b.putString("type", "destination");
                        b.putString("location type", "" + Destination.getInverseTranslatedType(mType));
                        b.putString("location id", "" + mId);
                        b.putString("location name", "" + mDestination.response.data.LOCATION.getName());
                        b.putString("poi id", "");
                        b.putString("poi name", "");
                        AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("DestinationFragment"),
                                getSupportActivity().getClass().getName(), "Click en guardar", b);
                    }
                }else{
                    Router.startLoginActivity(getSupportActivity(), false, null, getString(R.string.login_subtitle_save_destiny), Constants.OPEN_LOGIN_ACTIVITY_REQUEST_CODE);
                }
            }else if(tag.equals("share_button")){
                shareChooser();
            }
        }

        return false;

    }

    /**
     * lightsOff runs first in every case. The share dialog opens only when the response holds a
     * DEEPLINK, so before a destination loads, or in the nearby mode without one, nothing else
     * happens.
     */
    public void shareChooser(){

        lightsOff();

        // An empty or null mPicture is replaced by a URL built from the destination picture
        // hashcode at size 500; the value is kept in mPicture for later shares.
        if((mPicture == null) ||
                ((mPicture != null) && (mPicture.length() == 0))) {

            if (mDestination != null &&
                    mDestination.response != null &&
                    mDestination.response.data != null && 
                    mDestination.response.data.LOCATION != null && 
                    mDestination.response.data.LOCATION.PICTURES != null && 
                    mDestination.response.data.LOCATION.PICTURES.PICTURE != null && 
                    mDestination.response.data.LOCATION.PICTURES.PICTURE.HASHCODE != null) {
                mPicture = Picture.
                        getFullUrl(getSupportActivity(),
                                mDestination.response.data.LOCATION.PICTURES.PICTURE.HASHCODE,
                                500);
            }
        }

        if (mId != null && mAbsSubtitle != null && mAbsTitle != null) {

        if(    mDestination != null &&
               mDestination.response != null &&
               mDestination.response.data != null &&
               mDestination.response.data.LOCATION != null &&
               mDestination.response.data.LOCATION.DEEPLINK != null) {
	  		CustomDialogs.startShareChooser(getSupportActivity(), "destination", mAbsTitle, mAbsSubtitle, mDestination.response.data.LOCATION.DEEPLINK, ""+mId, User.getLoggedUserId(getSupportActivity()), mPicture);
	  		Bundle b = new Bundle();
	  		b.putString("location type", "" + Destination.getInverseTranslatedType(mType));
	  		b.putString("location id", "" + mId);
	  		b.putString("poi id", "");
	  		b.putString("section", "destination");
	  		b.putString("url", "" + mDestination.response.data.LOCATION.DEEPLINK);
	  		AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(getSupportActivity().getClass().getName(), "Click en compartir", b);
        }
        }

    }

    /**
     * The view tag encodes the target. "77_trip" opens trip 77. "123|abc" opens POI 123 with "abc"
     * as hotelPicture. A plain "123" opens POI 123.
     */
    public void openPoiActivity(View v){

        /** Start Poi Activity **/
        Bundle b = new Bundle();
        String id = (String)v.getTag();

        String[] splitIdTypes = id.split("_");

        if(splitIdTypes.length > 1 && splitIdTypes[1].equals("trip")){
            Router.startTripActivity(getSupportActivity(), Integer.parseInt(splitIdTypes[0]), "store");
            AmplitudeWorker.getInstance(getSupportActivity()).trackGoList(getSupportActivity(), "DestinationFragment", "" + splitIdTypes[0], "", "destination", "", "" + mDestination.getDestinationId(), "" + mDestination.getDestinationName(), "", "click destination list");
        }else{
            if(id.contains("|")){
                String[] tmp = id.split("\\|");
                id = tmp[0].trim();

                if(tmp.length > 1){
                    Utilities.log("ID DES " + tmp[1].trim());
                    b.putString("hotelPicture", tmp[1].trim());
                }

            }

            b.putString("id", id);
            // The POI id is sent under both "id" and "destination_id", together with the current
            // type, page and filter.
            b.putString("destination_id", ""+id);
            b.putString("destination_type", ""+mType);
            b.putString("destination_page", ""+mPage);
            b.putString("category_filter", mActualCategoryFilter);

            Router.startPoiActivity(getSupportActivity(), b, null);

            // mLatitude is non-null only in the nearby mode, which gives the "nearby" label.
            String poi_name = "",
                   position = "",
                   viewType = mLatitude == null ? "destination" : "nearby";

            // Linear search of the adapter for the clicked POI, used only for the name and
            // position sent to analytics; both stay empty when no item matches.
            if(mDestinationAdapter != null && mDestinationAdapter.getCount() > 0){
                for(int pos = 0; pos < mDestinationAdapter.getCount(); pos++){
                    FullPoi poi = mDestinationAdapter.getItem(pos);
                    if(poi != null && poi.POI != null && (""+poi.POI.ID).equals(id)){
                        poi_name = poi.POI.NAME;
                        position = ""+pos;
                        break;
                    }
                }
            }

            try{
                // Falls back to mId and mAbsTitle when the response has no destination id (0) or
                // name (empty); any exception here is dropped so tracking cannot stop the
                // navigation already started.
                AmplitudeWorker.getInstance(getSupportActivity()).trackGoPoi(getSupportActivity(), "DestinationFragment", "" + id, poi_name, viewType, "", mDestination.getDestinationId() == 0 ? ""+mId : ""+mDestination.getDestinationId(), mDestination.getDestinationName().length() == 0 ? ""+mAbsTitle : ""+mDestination.getDestinationName(), position, "click " + viewType + " poi");
            }catch(Exception e){
            }
        }
    }

    /**
     * Takes the grid state saved before the change. It re-measures the adapter, reapplies the
     * column rule from onResume with a 16 dp margin, restores the grid state after the column
     * change, and measures the buttons again.
     */
    public void onConfigurationChanged(Parcelable state)
    {
        if(mDestinationAdapter != null)
        {
            mDestinationAdapter.measureLayout();
            mDestinationAdapter.notifyDataSetChanged();
        }

        if(mGrid != null)
        {
            if (Utilities.getCurrentOrientation(getSupportActivity()) == 1)
            {
                mGrid.setColumnCount(2);
            }
            else {
                mGrid.setColumnCount(3);
            }

            int spacing = ImageUtils.getPixels(getSupportActivity(), 16);

            StaggeredGridViewMargin.setItemMargin(mGrid, spacing);

            Utilities.log("onConfigurationChanged change grid");

        }

        // Cleared so measureActionBarButtons can run its width logic again for the new window
        // size.
        mAnimationFired = false;
        mGrid.onRestoreInstanceState(state);

        measureActionBarButtons();

    }

    /** The picture hash that saving sends, or "" when the loaded answer holds no picture. */
    private String savedPictureHash() {
        return (mDestination != null && mDestination.response != null && mDestination.response.data != null && mDestination.response.data.LOCATION != null && mDestination.response.data.LOCATION.PICTURES != null && mDestination.response.data.LOCATION.PICTURES.PICTURE != null) ? mDestination.response.data.LOCATION.PICTURES.PICTURE.HASHCODE : "";
    }

    public void onResultActivity(int requestCode, int resultCode, Intent data){
        // Pairs with the login started for code 998 in clickOnButton. It reads the picture
        // hashcode from mDestination, and passes "" when the response holds no picture.
        if (resultCode == Activity.RESULT_OK && requestCode == Constants.OPEN_LOGIN_ACTIVITY_REQUEST_CODE) {
            CustomDialogs.startSaveDialogActivity(getSupportActivity(), "destination", ""+mId, Destination.getTranslatedType(mType), savedPictureHash(), mDestination != null ? mDestination.getDestinationName() : mAbsTitle);
		}
    }

    /**
     * Sizes the action buttons for the current window width. Tablets place them in the filters
     * layer, or hide that layer when mHideFilters is set; phones shrink the header buttons once
     * the destination reports hotels. mAnimationFired keeps the animated path to a single run.
     */
    private void measureActionBarButtons(){

        if(mIsTablet)
        {

            // mFiltersLayer must already exist, so this is reached only after the tablet branch of
            // onResume has inflated it.
            mActionBarButtons = (ViewGroup) mFiltersLayer.findViewById(R.id.action_bar_buttons);

            if( ! mHideFilters ) {

                mActionBarButtons = (ViewGroup) mFiltersLayer.findViewById(R.id.action_bar_buttons);
                mFiltersLayer.findViewById(R.id.filtersLayer).setVisibility(View.VISIBLE);

                int windowWidth = Utilities.getWindowWidth(getSupportActivity());

                final View MapButton = mActionBarButtons.findViewById(R.id.MapButton);
                final View ShareButton = mActionBarButtons.findViewById(R.id.ShareButton);
                final View SaveButton = mActionBarButtons.findViewById(R.id.SaveButton);
                final TextView BuyButton = (TextView) mActionBarButtons.findViewById(R.id.BuyButton);

                BuyButton.setVisibility(View.GONE);

                int total_active_buttons = 3;

                if (
                     	(
                     				BuyButton.getVisibility() == View.VISIBLE 	&&
                                	mDestination != null						&&
                                	mAnimationFired == false 					&&
                                	mDestination.response != null 				&&
                                	mDestination.response.data != null 			&&
                                	mDestination.response.data.COUNTERS != null &&
                                	mDestination.response.data.COUNTERS.CATEGORIES.SLEEP_ALL.length() > 0 	&&
                                	Integer.parseInt(mDestination.response.data.COUNTERS.CATEGORIES.SLEEP_ALL) > 0
                        )
                  ) {

                    // Animated path: all four buttons grow or shrink over 300 ms from the map
                    // button's current width to a third of the window minus getDips(3). Failures
                    // are dropped.
                    try {
                        mActionBarButtons.findViewById(R.id.ShareButtonTxt).setVisibility(View.VISIBLE);
                        mActionBarButtons.findViewById(R.id.SaveButtonTxt).setVisibility(View.VISIBLE);
                        mActionBarButtons.findViewById(R.id.MapButtonTxt).setVisibility(View.VISIBLE);

                        mAnimationFired = true;
                        int duration = 300;
                        int fwidth = MapButton.getWidth();
                        int px = ImageUtils.getDips(MapButton.getContext(), 3);
                        final int finalButtonSize = (windowWidth / total_active_buttons) - px;

                        BuyButton.setText(getString(R.string.PlaceTableViewControllerNumberOfHotels).replace("%d", "" + mDestination.response.data.COUNTERS.CATEGORIES.SLEEP_ALL));

                        ValueAnimator anim = ValueAnimator.ofInt(fwidth, finalButtonSize);
                        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {

                                int val = (Integer) valueAnimator.getAnimatedValue();

                                /** Animando el Share Button **/
                                ViewGroup.LayoutParams layoutParamsShare = ShareButton.getLayoutParams();
                                layoutParamsShare.width = val;
                                ShareButton.setLayoutParams(layoutParamsShare);
                                /** Animando el Map Button **/
                                ViewGroup.LayoutParams layoutParamsMap = MapButton.getLayoutParams();
                                layoutParamsMap.width = val;
                                MapButton.setLayoutParams(layoutParamsMap);
                                /** Animando el Save Button **/
                                ViewGroup.LayoutParams layoutParamsSave = SaveButton.getLayoutParams();
                                layoutParamsSave.width = val;
                                SaveButton.setLayoutParams(layoutParamsSave);
                                /** Animando el Hotel Button **/
                                ViewGroup.LayoutParams layoutParamsBuy = BuyButton.getLayoutParams();
                                layoutParamsBuy.width = val;
                                BuyButton.setLayoutParams(layoutParamsBuy);
                            }
                        });

                        anim.setDuration(duration);
                        anim.start();
                    } catch (Exception e) {
                    }

                } else {

                    // Example: a window 1200 px wide, margins of 32 and getDips(8) = 16 give (1168
                    // / 3) - 32 = 389 - 32 = 357 px for each of the three buttons.
                    int margins = (int) getResources().getDimension(R.dimen.general_padding) * 2;

                    int buttonWidth = ((windowWidth - margins) / total_active_buttons) - (ImageUtils.getDips(getSupportActivity(), 8) * 2);

                    MapButton.getLayoutParams().width = buttonWidth;
                    ShareButton.getLayoutParams().width = buttonWidth;
                    SaveButton.getLayoutParams().width = buttonWidth;

                    mActionBarButtons.findViewById(R.id.ShareButtonTxt).setVisibility(View.VISIBLE);
                    mActionBarButtons.findViewById(R.id.SaveButtonTxt).setVisibility(View.VISIBLE);
                    mActionBarButtons.findViewById(R.id.MapButtonTxt).setVisibility(View.VISIBLE);

                }

            }else{

                mFiltersLayer.setVisibility(View.GONE);
            }

        }else {

            // Phones: any missing field or non-numeric SLEEP_ALL throws inside the try, and then
            // no resizing happens.
            try {
                if (    mAnimationFired == false &&
                        mDestination.response.data.COUNTERS.CATEGORIES.SLEEP_ALL.length() > 0 &&
                        Integer.parseInt(mDestination.response.data.COUNTERS.CATEGORIES.SLEEP_ALL) > 0) {

                    mAnimationFired = true;
                    int duration = 300;

                    int fwidth = mMobileDestinationHeader.findViewById(R.id.MapButton).getWidth();
                    int px = ImageUtils.getDips(getSupportActivity(), 2);

                    mMobileDestinationHeader.findViewById(R.id.SaveButtonTxt).setVisibility(View.GONE);

                    // The save and map buttons shrink from the map button's width to half of it
                    // minus getDips(2); for example, 500 px with getDips(2) = 4 ends at 246 px.
                    ValueAnimator anim = ValueAnimator.ofInt(fwidth, (fwidth / 2) - px);
                    anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            int val = (Integer) valueAnimator.getAnimatedValue();
                            ViewGroup.LayoutParams layoutParamsSave = mMobileDestinationHeader.findViewById(R.id.SaveButton).getLayoutParams();
                            layoutParamsSave.width = val;
                            mMobileDestinationHeader.findViewById(R.id.SaveButton).setLayoutParams(layoutParamsSave);
                        }
                    });
                    anim.setDuration(duration);
                    anim.start();

                    mMobileDestinationHeader.findViewById(R.id.MapButtonTxt).setVisibility(View.GONE);

                    ValueAnimator anim3 = ValueAnimator.ofInt(fwidth, (fwidth / 2) - px);
                    anim3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            int val = (Integer) valueAnimator.getAnimatedValue();
                            ViewGroup.LayoutParams layoutParams = mMobileDestinationHeader.findViewById(R.id.MapButton).getLayoutParams();
                            layoutParams.width = val;
                            mMobileDestinationHeader.findViewById(R.id.MapButton).setLayoutParams(layoutParams);
                        }
                    });
                    // When the save animation ends, both buttons are set to a quarter of the
                    // window width minus getDips(6), and their labels stay hidden.
                    anim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animation) {}
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            try {

                                ViewGroup MapButton = (ViewGroup) mMobileDestinationHeader.findViewById(R.id.MapButton);
                                MapButton.getLayoutParams().width = Utilities.getWindowWidth(getSupportActivity()) / 4 - ImageUtils.getDips(getSupportActivity(), 6);
                                mMobileDestinationHeader.findViewById(R.id.SaveButton).getLayoutParams().width = Utilities.getWindowWidth(getSupportActivity()) / 4 - ImageUtils.getDips(getSupportActivity(), 6);

                                mMobileDestinationHeader.findViewById(R.id.SaveButtonTxt).setVisibility(View.GONE);
                                mMobileDestinationHeader.findViewById(R.id.MapButtonTxt).setVisibility(View.GONE);
                            } catch (Exception e) {
                            }
                        }
                        @Override
                        public void onAnimationRepeat(Animator animation) {}
                        @Override
                        public void onAnimationStart(Animator animation) {}
                    });
                    anim3.setDuration(duration);
                    anim3.start();

                }
            } catch (Exception e) {
            }

        }

    }

    /**
     * Loads page mPage of the destination for the current filter on a new Thread, then posts
     * message 1 to a handler that calls draw("destination"). On page 1 it first clears the adapter
     * and shows the loader.
     */
    private void getDestination(){

        /** Change busy flag */
        isBusy = true;

        /** First page settings. */
        if(mPage == 1){

            /** Clean adapter if exists. */
            if(mDestinationAdapter != null){
                mDestinationAdapter.cleanAdapter();
            }

            /** Show loader. */
            showLoader();
        }

        /** Connect to ApiCalls from Thread. */
        final Handler updateDestinationHandler = new DestinationFragmentBasicHandler(this){

            @Override
            public void handleMessage(Message message) {
                // getFragment returns null once the fragment has been collected.
                getFragment().draw("destination");
            }
        };

        new Thread(){
            @Override
            public void run() {

                /* Request. */
                mDestination = ApiCalls.getMobileGetFullDestination(getSupportActivity(), mId, mPage, Destination.getTranslatedType(mType), mActualCategoryFilter, true, 0);

                /** Save destination in home history. */
                String image_url = "";

                if (mDestination != null &&
                        mDestination.response != null &&
                        mDestination.response.data != null &&
                        mDestination.response.data.LOCATION != null &&
                        mDestination.response.data.LOCATION.PICTURES != null &&
                        mDestination.response.data.LOCATION.PICTURES.PICTURE != null &&
                        mDestination.response.data.LOCATION.PICTURES.PICTURE != null &&
                        !mDestination.response.data.LOCATION.PICTURES.PICTURE.URL.equals("")) {
                    image_url = mDestination.response.data.LOCATION.PICTURES.PICTURE.URL;
                }

                // Only the "all" filter with at least one POI writes the destination to the home
                // history. The image flag is 1 when a picture URL exists and 0 otherwise.
                if (mActualCategoryFilter.equals("all") && mDestination != null &&
                        mDestination.response != null && mDestination.response.data != null &&
                        mDestination.response.data.POIS != null && mDestination.response.data.POIS.size() > 0) {
                    MnDbHelper mMnDbHelper = MnDbHelper.getInstance(getSupportActivity());
                    mMnDbHelper.saveHomeHistory(mDestination.getDestinationName(),
                            mDestination.getDestinationSubtitle(),
                            mDestination.getDestinationId(),
                            mDestination.response.data.LOCATION.LEVEL,
                            image_url,
                            image_url.length() > 0 ? 1 : 0, "0", "0", 0);
                }

                updateDestinationHandler.sendEmptyMessage(1);
            }
        }.start();
    }

    /** Method to refill views. */
    private void draw(String viewType){

        try {
            
        	if(viewType.equals("destination") && !mImageDrawed){

	            /** Get data from Object. */
	            mAbsTitle = mDestination.getDestinationName();
	            mAbsSubtitle = mDestination.getDestinationSubtitle();

	            /** If is tablet set data in ActionBar. */ 
	            if(mIsTablet)
	            {
	            	setBarTitle(mAbsTitle);
	                setBarSubtitle(mAbsSubtitle.length() > 0 ? mAbsSubtitle : null);
	            }
	                                        
	           // mImageDrawed is set even when the image is skipped (tablet or no URL), so this
	           // block runs only on the first destination draw.
	           if(!mImageDrawed) {
	        	   try {
	        		   if(mDestination != null &&
	                		   mDestination.response.data.LOCATION.PICTURES.PICTURE != null && 
	                		   !mDestination.response.data.LOCATION.PICTURES.PICTURE.URL.equals("") && !mIsTablet) {
	
	                       ImageView mDestinationImage = (ImageView)findViewById(R.id.DestinationImage);
	                       if(mDestination.response.data.LOCATION.PICTURES.PICTURE.URL.length() > 0) {
					           mDestinationImageUrl = mDestination.response.data.LOCATION.PICTURES.PICTURE.URL;
	                           ImageWorker.getInstance().displayImage(mDestination.response.data.LOCATION.PICTURES.PICTURE.URL, mDestinationImage);
	                       }
	                   }
	                   mImageDrawed = true;
	                } catch(Exception e) {}
	           }
            }else if(viewType.equals("aroundme")){

                if(mIsTablet){
                    setBarTitle(StringUtils.asUpperCaseFirstChar(getString(R.string.HomeTableSectionViewControllerSubtitle)));
                }else{
                    // In the nearby mode the phone header image is the picture passed in the
                    // arguments.
                    mDestinationImageUrl = mPicture;
                }
            }

            Utilities.log("Destination image and title changed");

            String section_key = mActualCategoryFilter;
            if (section_key.contains("sleep")) {
                section_key = "sleep";
            }

            if (viewType.equals("destination") && mDestination.response.data.LOCATION.COUNTRY.ID > 0) {
                Insights.trackView(getSupportActivity(), section_key, "" + mDestination.response.data.LOCATION.COUNTRY.ID, "" + mDestination.response.data.LOCATION.ZONE.ID, "" + mDestination.response.data.LOCATION.CITY.ID, "");
            }

            // Later pages of a destination are appended to the existing adapter. Nearby pages
            // after the first are appended by the requestPoisByLocation handler, so for "aroundme"
            // this branch adds nothing.
            if(mDestinationAdapter != null && mPage != 1){

                if(viewType.equals("destination")){

                    if(mPage == 1){
                        mDestinationAdapter.setNewData(mDestination.response.data.POIS);
                        Utilities.log("Destination adapter new data setted");
                    } else {
                        mDestinationAdapter.appendData(mDestination.response.data.POIS);
                        Utilities.log("Destination adapter new data appended");
                    }
                }

            }else if(viewType.equals("destination") && mDestination.response.data.POIS != null && mDestination.response.data.POIS.size() > 0 ||
                     viewType.equals("aroundme")  && mPoisList.size() > 0){
                Utilities.log("Destination creating new adapter");

                mDestinationAdapter = new DestinationAdapter(getSupportActivity(), viewType.equals("destination") ? mDestination.response.data.POIS : mPoisList, mDestinationImageUrl, mAbsTitle , mAbsSubtitle);
                
                Utilities.log("Destination adapter created!");

                mGrid.setAdapter(mDestinationAdapter);
                mDestinationAdapter.notifyDataSetChanged();
                
                mGrid.setOnScrollListener(mOnScrollListener);
                
                if(!mIsTablet) {
                    setMobileHeader();
                }

                // The buttons are measured again 1.5 s later, after the grid has laid out its
                // header; isAdded skips this when the fragment has left its activity.
                mGrid.postDelayed(new Runnable()
                {
                    @Override
                    public void run() {
                        if(isAdded()) {
                            measureActionBarButtons();
                        }
                    }
                }, 1500L);

                if(!mIsTablet && viewType.equals("aroundme")){
                    mDestinationAdapter.showButtonsBar = false;
                }

            }

            if(mPage == 1){

                // Paging stays on only for the "all" filter; for example, "eat" shows a single
                // page.
                mMoreResults = mActualCategoryFilter.equals("all");

                if(viewType.equals("destination")){
                    if(mActualCategoryFilter.equals("all")){
                        if (mDestination.response.data.POIS == null || mDestination.response.data.POIS.size() == 0){
                            LatLng point = new LatLng(Double.parseDouble(mDestination.response.data.LOCATION.GEOCODE.LATITUDE), Double.parseDouble(mDestination.response.data.LOCATION.GEOCODE.LONGITUDE));
                            if(mOnDestinationActionListener != null)  mOnDestinationActionListener.showMapFragment(mAbsTitle, mAbsSubtitle, point);
                        }
                    }
                }

            }else{
                // An empty later page ends paging for either mode.
                if(viewType.equals("destination")){
                    if(mDestination.response.data.POIS != null && mDestination.response.data.POIS.size() == 0){
                        mMoreResults = false;
                    }
                }else if(viewType.equals("aroundme")){
                    if(mPoisList != null && (mPoisList.size() == 0)){
                        mMoreResults = false;
                    }
                }
            }

            // isBusy is cleared only for a page with results; after an empty page it stays true,
            // and the scroll listener stops loading.
            if(
                (viewType.equals("destination") && 
                 mDestination.response.data.POIS != null && 
                 mDestination.response.data.POIS.size() > 0)
                ||
                (viewType.equals("aroundme") 
                 && mPoisList.size() > 0)
              )
            {
                isBusy = false;
                mDestinationAdapter.showBottomSpinner = mMoreResults;
            }

            hideLoader();

            if(mPage == 1 && mGrid != null){
                mGrid.setSelection(0);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches one page of popular POIs near the coordinates on MnExecutorService, with 51 items
     * per page on tablets and 50 on phones. The result comes back on the handler, which is built
     * on the calling thread, normally the main thread.
     */
    public void requestPoisByLocation(final String latitude, final String longitude, final int pageNumber, final String category){

        Utilities.log("Destination requestPoisByLocation()");

        /** Change busy flag */
        isBusy = true;

        /** First page settings. */
        if(pageNumber == 1){

            /** Clean adapter if exists. */
            if(mDestinationAdapter != null){
                mDestinationAdapter.cleanAdapter();
            }

            /** Show loader. */
            showLoader();
        }

        final DestinationFragmentBasicHandler mDestinationPopularityNearbyHandler = new DestinationFragmentBasicHandler(this){

            @Override
            public void handleMessage(Message message) {

                DestinationFragment fragment = getFragment();

                if(fragment != null){
                    try{
                        GetPoisPopularityNearby mPoisPopularityNearby = (GetPoisPopularityNearby) message.obj;

                        /** Check response status. */
                        if(mPoisPopularityNearby.response.status.equals("ok")){

                            Utilities.log("Destination handler status ok");

                            /** If no results. */
                            if((mPoisPopularityNearby.response.data.POIS.size() == 0) && fragment.mPage == 1){
                                CustomDialogs.noResultsToast(fragment.getSupportActivity());
                            }else {

                                // Page 1 replaces mPoisList and turns paging on; draw("aroundme")
                                // below then builds the adapter from it.
                                if (fragment.mPage == 1) {

                                    Utilities.log("Destination handler activity page 1");

                                    fragment.mPoisList = mPoisPopularityNearby.response.data.POIS;

                                    /** Show "more results button" */
                                    fragment.mMoreResults = true;

                                    if(!fragment.mIsTablet){
                                        fragment.setMobileHeader();
                                    }

                                } else {

                                    Utilities.log("Destination handler activity page > 1");

                                    Utilities.log("Destination handler pois != null");

                                    // The new page size is compared with the adapter's total
                                    // count, and a mismatch ends paging. Example: after page 1, 50
                                    // items are shown; page 2 returns 50, so paging continues;
                                    // page 3 returns 50 against 100 shown, so paging stops.
                                    int size = fragment.mDestinationAdapter.getCount();

                                    if (mPoisPopularityNearby.response.data.POIS != null &&
                                            mPoisPopularityNearby.response.data.POIS.size() != size) {

                                        /** Hide "more results button" */
                                        fragment.mMoreResults = false;

                                    }

                                    if (DestinationFragment.this.mDestinationAdapter != null &&
                                            DestinationFragment.this.mDestinationAdapter.getCount() == 0) {
                                        DestinationFragment.this.mCategoryFilters.setVisibility(View.VISIBLE);
                                    }

                                    fragment.mDestinationAdapter.appendData(mPoisPopularityNearby.response.data.POIS);

                                }

                                // Runs for page 1 and for later pages, after the append;
                                // draw("aroundme") then refreshes titles, flags and the loader.
                                if(fragment.mPoisList != null){
                                    Utilities.log("Destination handler pre draw aroundme");
                                    fragment.draw("aroundme");
                                }

                            }

                            /** Release busy flag */
                            fragment.isBusy = false;

                        }else{
                            CustomDialogs.noInternetConnectionToast(fragment.getSupportActivity());
                            fragment.getSupportActivity().finish();
                        }

                        fragment.hideLoader();

                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            }

        };

        MnExecutorService.addTask(new Runnable(){
            @Override
            public void run(){
                Message msg = new Message();
                GetPoisPopularityNearby mPoisPopularityNearby = ApiCalls.getPoisPopularityNearby(getSupportActivity(), category, latitude, longitude, true, pageNumber, mIsTablet ? 51 : 50, true, 0);
                Utilities.log("Destination ApiCalls.getPoisPopularityNearby");
                msg.obj = mPoisPopularityNearby;
                Utilities.log("Destination ApiCalls.getPoisPopularityNearby Handler pre send message");
                mDestinationPopularityNearbyHandler.sendMessage(msg);
            }
        });

    }

    /** To handle the scroll and next page navigation. */
    AbsListView.OnScrollListener mOnScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            /** ActionBar visibility. */
            if(!mIsTablet){

                if(firstVisibleItem > 0){
                    getSupportActivity().getActionBar().hide();
                }else{
                    getSupportActivity().getActionBar().show();
                }

                /** CategoryFilters transitions. */
                if(firstVisibleItem > 0){
                    if(mCategoryFilters.getVisibility() == View.GONE){
                        mCategoryFilters.startAnimation(mSlideUpAnimation);
                        mCategoryFilters.setVisibility(View.VISIBLE);
                    }

                    // Past 8 items, the adapter's list address bar is switched off.
                    if(mDestinationAdapter.getCount() > 8){ mDestinationAdapter.show_list_address_bar = false; }

                }else{
                    if(firstVisibleItem <= 0 && mDestinationAdapter.getCount() >= 12){
                        if(mCategoryFilters.getVisibility() == View.VISIBLE){
                            mCategoryFilters.startAnimation(mSlideDownAnimation);
                            mCategoryFilters.setVisibility(View.GONE);
                        }
                    }else{
                        if(mCategoryFilters.getVisibility() == View.GONE){
                            mCategoryFilters.startAnimation(mSlideUpAnimation);
                            mCategoryFilters.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }else{
                if(mDestinationAdapter != null && mDestinationAdapter.show_list_address_bar != null){
                    mDestinationAdapter.show_list_address_bar = false;
                }
            }

            // A next page is requested only when the last visible item is within 6 of the end, no
            // request is in flight (isBusy false) and mMoreResults is true. For example, with 50
            // items the condition holds once firstVisibleItem + visibleItemCount reaches 44.
            if((firstVisibleItem + visibleItemCount >= (totalItemCount - 6)) && !isBusy && mMoreResults){
                // The page number goes up before the request, and each loader sets isBusy at once,
                // so the next scroll events do not ask for the same page again.
                mPage++;

                // A loading toast is shown for each page requested by scrolling.
                CustomDialogs.getCustomToast(DestinationFragment.this.getSupportActivity(), -1, getString(R.string.HomeViewControllerLoadingPois), "", 0).show();

                if(mId > 0 && mType.length() > 0){
                    getDestination();
                }else if(mLatitude != null && mLongitude != null){
                    requestPoisByLocation(mLatitude, mLongitude, mPage, mActualCategoryFilter);
                }
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if(mDestinationAdapter != null){
                mDestinationAdapter.busy = true;
                if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){ mDestinationAdapter.busy = false; }
            }
        }
    };

}
