/*
 * Hosts the home screen and the side drawer menu, and switches the content area between sections.
 * onCreate sets up the transparent overlay action bar and the drawer toggle, then adds the home
 * fragment to init_frame and the menu fragment to the drawer. changeMenu maps a section key to a
 * fresh fragment, hides home, and pushes the change on the back stack so that Back returns to
 * home. The drawer listener and the many view click handlers forward events to whichever section
 * fragments exist. onResume registers the push broadcast receiver, refreshes the inbox on the
 * executor and reports back through a main-thread handler, starts location once, and opens any
 * section named in the launch extras. Location callbacks pass coordinates to the home fragment.
 */
package com.evsavel.app;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.components.CustomDialogs;
import com.evsavel.app.components.ImageView;
import com.evsavel.app.core.AmplitudeWorker;
import com.evsavel.app.core.Constants;
import com.evsavel.app.core.Functions;
import com.evsavel.app.core.LocationComponent;
import com.evsavel.app.core.MnExecutorService;
import com.evsavel.app.core.PopupManager;
import com.evsavel.app.core.Router;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.entities.PushNotification;
import com.evsavel.app.entities.User;
import com.evsavel.app.fragments.ActivityProfileFragment;
import com.evsavel.app.fragments.DraftsFragment;
import com.evsavel.app.fragments.InspirationalHomeFragment;
import com.evsavel.app.fragments.InspiratorFragment;
import com.evsavel.app.fragments.MenuFragment;
import com.evsavel.app.fragments.SearchEnginesFragment;
import com.evsavel.app.fragments.StoreTripsFragment;
import com.evsavel.app.fragments.TripsListFragment;
import com.evsavel.app.model.api.response.UsersFriendsActivityStream;
import com.evsavel.app.utilities.Network;
import com.evsavel.app.utilities.Utilities;
import com.talleza.travel.importer.MainImporterActivity;
import com.nineoldandroids.view.animation.AnimatorProxy;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class InitActivity extends MnActivity implements
                          LocationComponent.OnLocationReadyListener,
						  ActivityProfileFragment.OnProfileFragmentAdapterEventListener,
                          InspirationalHomeFragment.OnHomeFragmentEventListener {

    public  String              LocationName = "";
    /**
     * Cached colour for the selected menu icon. The value 0 also means "not read yet", so
     * changeMenu loads it from resources on its first call.
     */
    private int                 tint = 0;
    private IntentFilter        intentFilter;
    private ServiceMessagesReceiver receiver;
    /**
     * Last key passed to changeMenu. When a login result comes back OK, onActivityResult replays
     * it, so the section that needed login opens afterwards.
     */
    private	String				openAfterIntent = "";
    private DrawerLayout        mDrawerLayout;
    private View                mDrawerView;
    ActionBarDrawerToggle       mDrawerToggle;
    /**
     * Draft id passed from DraftsFragment to the add_poi branch of changeMenu. A non-empty value
     * makes that branch reopen the draft; the id is cleared after use and whenever another section
     * is chosen.
     */
    public  String              exchangeDraftId = "";
    ObjectAnimator              finderAnimationFade;
    ObjectAnimator              finderAnimationTop;

    /**
     * Section fragments are created anew by each changeMenu call. These fields keep the latest
     * instance of each so drawer events and view click handlers can reach it; each stays null
     * until its section is first opened.
     */
    private MenuFragment                    menuFragment;
    private TripsListFragment               tripsFragment;
    private StoreTripsFragment              storeTripsFragment;
    private ActivityProfileFragment         profileFragment;
    private InspirationalHomeFragment       newHomeFragment;
    private SearchEnginesFragment           mSearchEnginesFragment;
    private InspiratorFragment              inspiratorFragment;
    private DraftsFragment                  draftsFragment;
    private LocationComponent               mLocationComponent;
    private String                          mCurrentGeoProvider;
    /**
     * Shared-preference key. While it reads false, the drawer opens itself 1.5 s after each
     * resume, and the menu fragment's showcase appears whenever the drawer opens.
     */
    public  static final String             MENU_LEARNED = "menu_learned";
    /**
     * Handlers built in onCreate on the main thread, each holding the activity only weakly.
     * Executor tasks send to them so that menu updates run on the main thread.
     */
    private StaticNewNotificationReceivedHandler mStaticNewNotificationReceivedHandler;
    private StaticLogoutHandler mStaticLogoutHandler;

    /**
     * Makes startLocation run only on this instance's first onResume.
     */
    private boolean created = false;

    /**
     * Section named by the launch extras. It is acted on 500 ms after resume and then set to null,
     * so it fires only once.
     */
    private String open_section = "";

    public void closeInfoWindow(View v) {
        storeTripsFragment.dismissFilterDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        Utilities.log("DBG Activity onCreate");

        // Window features must be requested before setContentView, so this comes first. With the
        // overlay, content is drawn under the action bar, which setActionBarTranslation later
        // slides or hides.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_init);

        mStaticNewNotificationReceivedHandler = new StaticNewNotificationReceivedHandler(this);
        mStaticLogoutHandler = new StaticLogoutHandler(this);

        // actionBar is inherited from MnActivity. The bar is made transparent, and the up
        // affordance enabled here becomes the drawer icon handled by ActionBarDrawerToggle.
        actionBar = getSupportActionBar();
		actionBar.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
		actionBar.setLogo(R.drawable.actbar_logomn);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The side menu is kept here: the profile section's layout has a left_drawer of its own,
        // which findViewById would find first while that section is shown.
        mDrawerView = findViewById(R.id.left_drawer);

        // The two zero arguments are the string resources for open and close accessibility. The
        // subclass forwards drawer events to the trips, store, home, profile, hotel search and
        // inspirator fragments when they are set, since any of them may be the visible section.
        mDrawerToggle = new ActionBarDrawerToggle(this,
                mDrawerLayout,
                R.drawable.ic_drawer,
                0,
                0
        ) {

            @Override
            public void onDrawerClosed(View view) {
                Utilities.hideKeyboard(view);

                if(tripsFragment != null)
                    tripsFragment.onDrawerClosed();

                if(storeTripsFragment != null)
                    storeTripsFragment.onDrawerClosed();

                if(newHomeFragment != null)
                    newHomeFragment.onDrawerClosed();

                if(profileFragment != null)
                    profileFragment.onDrawerClosed();

                if(mSearchEnginesFragment != null)
                    mSearchEnginesFragment.onDrawerClosed();

                if(inspiratorFragment != null)
                    inspiratorFragment.onDrawerClosed();


                // Rebuilds the options menu so it reflects the new drawer state; onDrawerSlide and
                // onDrawerOpened do the same.
                supportInvalidateOptionsMenu();
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset){
                // Any drag dismisses the menu's showcase overlay. Exceptions are swallowed, so a
                // missing showcase cannot break the slide.
                try{menuFragment.hideShowcaseView();}catch(Exception ex){}

                supportInvalidateOptionsMenu();
                super.onDrawerSlide(drawerView, slideOffset);
            }

            @Override
            public void onDrawerOpened(View view) {

                // Menu opened through swipe
                if(!menuButtonClicked)
                    AmplitudeWorker.getInstance(getSupportActivity()).trackHomeMenuOpens(getSupportActivity(), "swipe");

                // Only onOptionsItemSelected sets this flag, when the home button opens the
                // drawer. Resetting it here means the next open counts as a swipe unless the
                // button sets the flag again.
                menuButtonClicked = false;

                // Until the MENU_LEARNED preference becomes true, every drawer open shows the
                // showcase again.
                if(!Functions.readSharedPreference(getSupportActivity(), MENU_LEARNED, false)){
                    try{menuFragment.showShowcaseView();}catch(Exception ex){}
                }
                try{
                    if(view!=null) {

                        if(tripsFragment != null)
                            tripsFragment.onDrawerOpened(true);

                        if(storeTripsFragment != null)
                            storeTripsFragment.onDrawerOpened(true);

                        if(newHomeFragment != null)
                            newHomeFragment.onDrawerOpened(true);

                        if(profileFragment != null)
                            profileFragment.onDrawerOpened(true);

                        if(mSearchEnginesFragment != null)
                            mSearchEnginesFragment.onDrawerOpened(true);

                        if(inspiratorFragment != null)
                            inspiratorFragment.onDrawerOpened(true);

                        supportInvalidateOptionsMenu();
                        Utilities.hideKeyboard(view);
                        checkDrafts();
                        actionBar.show();
                    }
                } catch(Exception e){
                    e.printStackTrace();
                }
            }

        };

        // The toggle is synced here and again in onPostCreate, because the indicator only matches
        // the drawer after the restored view state is applied.
        mDrawerToggle.syncState();
        mDrawerLayout.setDrawerListener(mDrawerToggle);

        // Home is added once and afterwards only hidden or shown, so its state survives section
        // switches. The menu fragment fills the left drawer.
        newHomeFragment = new InspirationalHomeFragment();
        menuFragment = new MenuFragment();

        newHomeFragment.setOnHomeFragmentEventListener(this);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.init_frame, newHomeFragment);
        ft.replace(R.id.left_drawer, menuFragment);
        ft.commit();

        Bundle bundle = getIntent().getExtras();

        if(bundle!=null){

            // The extras go to PushNotification first, before the go_create and open_section keys
            // are read from the same bundle.
            PushNotification.startActivityNotification(this, bundle);

            // go_create takes the add_poi path at once, which starts the importer activity rather
            // than adding a fragment.
            Boolean go_create = bundle.getBoolean("go_create");
            if (go_create) {
                changeMenu("add_poi");
            }

            open_section = bundle.getString("open_section", "");
        }

        Functions.writeSharedPreference(this, "upload_busy", false);

        // An empty user id means nobody is logged in, and the startup inbox fetch is skipped. Any
        // exception inside the background fetch is swallowed.
        String user_id = User.getLoggedUserId(getSupportActivity());

        if(user_id.length() > 0) {
            MnExecutorService.addTask(new Runnable() {
                public void run() {
                    try {
                        User.getUserInbox(InitActivity.this);
                    } catch (Exception e) {
                    }
                }
            });
        }

        PopupManager.getInstance().appLaunched(this);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Removing the support library's saved fragment state stops the fragment manager from
        // restoring old fragments. onCreate always adds fresh home and menu fragments, so restored
        // copies would otherwise pile up in init_frame.
        outState.remove("android:support:fragments");
    }

    /**
     * Routes a section key. "trips" while logged out starts login, and openAfterIntent reopens
     * trips later. "add_poi" leaves this activity: it reopens a pending draft or starts the
     * importer. Any other key pops the previous section, hides home, adds a new fragment for the
     * key and pushes the transaction. Example: "hotels" pops the trips entry, adds
     * SearchEnginesFragment and tints only the hotels icon.
     */
    public void changeMenu(String menu_category){

        if (tint == 0) {
            tint = getResources().getColor(R.color.menu_button_selected_tint);
        }

        openAfterIntent = menu_category;

        // When the user is logged in, "trips" skips this branch and reaches the fragment branch
        // below.
        if(menu_category.equals("trips") && !logged) {
            AmplitudeWorker.getInstance(getSupportActivity()).trackHomeMenuClick(getSupportActivity(), "Guardados", "4");            Router.startLoginActivity(this, false, null, null, Constants.OPEN_LOGIN_ACTIVITY_REQUEST_CODE);
        }
        else if (menu_category.equals("add_poi")) {

            // Drafts
            if (exchangeDraftId.length() > 0) {
                Router.startCreatePoi(getSupportActivity(), "", exchangeDraftId, true);
                exchangeDraftId = "";
            }
            // New
            else {
                // The analytics event fires only while the menu showcase is on screen, which
                // counts the tap as a click from the help overlay.
                if(menuFragment != null && menuFragment.getShowcaseView() != null && menuFragment.getShowcaseView().isShowing()) {
                    Bundle b = new Bundle();
                    b.putString("click zone", "button");

                    AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(ScreenStack.getInstance().getFriendlyScreenName("MenuFragment"), this.getClass().getName(),"Click: Ayuda mis viajes", b);
                }

                // The drawer is closed before the importer starts, so it is already shut when the
                // user returns.
                closeDrawer();

                Intent importerPlacesIntent = new Intent(getSupportActivity(), MainImporterActivity.class);
                startActivity(importerPlacesIntent);

                AmplitudeWorker.getInstance(getSupportActivity()).trackHomeMenuClick(getSupportActivity(), "Revivir viajes", "6");

            }
        }
        else {
            exchangeDraftId = "";

            ImageView menu_image_discover = (ImageView) findViewById(R.id.menu_image_discover);
            ImageView menu_image_inspirator = (ImageView) findViewById(R.id.menu_image_inspirator);
            ImageView menu_image_hotels = (ImageView) findViewById(R.id.menu_image_hotels);
            ImageView menu_image_profile = (ImageView) findViewById(R.id.menu_image_profile);
            ImageView menu_image_trips = (ImageView) findViewById(R.id.menu_image_trips);
            ImageView menu_image_store = (ImageView) findViewById(R.id.menu_image_store);

            // All icons are untinted first, and only the chosen section's icon is tinted further
            // down. The inspirator icon is the only one checked for null.
            menu_image_discover.setTint(0);

            if (menu_image_inspirator != null) {
                menu_image_inspirator.setTint(0);
            }

            menu_image_hotels.setTint(0);
            menu_image_profile.setTint(0);
            menu_image_trips.setTint(0);
            menu_image_store.setTint(0);

            // popBackStack is queued ahead of the commit below. The section pushed by the previous
            // call is removed first, so at most one section entry sits above home.
            getSupportFragmentManager().popBackStack();

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

            newHomeFragment.onDrawerOpened(false);

            // The hide is recorded in the same back-stack transaction, so when Back pops it, home
            // is shown again.
            ft.hide(newHomeFragment);

            if(menu_category.equals("show_drafts")) {
                AmplitudeWorker.getInstance(getSupportActivity()).trackHomeMenuClick(getSupportActivity(), "Drafts", "7");
                draftsFragment = new DraftsFragment();

                // Picking a draft stores its id and re-enters changeMenu as add_poi, which then
                // reopens that draft in the editor.
                draftsFragment.setOnDraftSelectedListener(new DraftsFragment.OnDraftSelectedListener() {
                    @Override
                    public void onDraftSelected(String draft_id) {
                        exchangeDraftId = draft_id;
                        changeMenu("add_poi");
                    }
                });

                draftsFragment.setOnNeedChangeMenuListener(new DraftsFragment.OnNeedChangeMenuListener() {
                    @Override
                    public void requestChangeMenu(String menu) {
                        changeMenu(menu);
                    }
                });

                ft.add(R.id.init_frame, draftsFragment);
            }

            if(menu_category.equals("trips")) {
                AmplitudeWorker.getInstance(getSupportActivity()).trackHomeMenuClick(getSupportActivity(), "Guardados", "4");
                tripsFragment = new TripsListFragment();

                ft.add(R.id.init_frame, tripsFragment);
                menu_image_trips.setTint(tint);

                tripsFragment.onDrawerClosed();
            }

            if(menu_category.equals("store")) {

                AmplitudeWorker.getInstance(getSupportActivity()).trackHomeMenuClick(getSupportActivity(), "Tienda", "5");

                // When MnActivity.checkPlayServices returns false, the store key falls back to
                // showing home with the discover icon tinted.
                if(MnActivity.checkPlayServices(this)) {
                    storeTripsFragment = new StoreTripsFragment();
                    ft.add(R.id.init_frame, storeTripsFragment);
                    menu_image_store.setTint(tint);

                    storeTripsFragment.onDrawerClosed();
                }
                else {
                    menu_image_discover.setTint(tint);
                    ft.show(newHomeFragment);
                    newHomeFragment.onDrawerClosed();
                }
            }

            if(menu_category.equals("home")) {
                AmplitudeWorker.getInstance(getSupportActivity()).trackHomeMenuClick(getSupportActivity(), "Descubre", "0");

                menu_image_discover.setTint(tint);
                ft.show(newHomeFragment);
                newHomeFragment.onDrawerClosed();

            }

            if(menu_category.equals("profile")) {
                Utilities.log("onActivityResult load profile fragment again");
                AmplitudeWorker.getInstance(getSupportActivity()).trackHomeMenuClick(getSupportActivity(), "Actividad", "3");

                profileFragment = new ActivityProfileFragment();
                profileFragment.fromHome = true;
                // Registering this activity as the listener routes the profile list's like, likers
                // and share taps to onLikeClick, onLikersClick and onShareClick.
                profileFragment.setOnAdapterEventListener(this);

                ft.add(R.id.init_frame, profileFragment);
                menu_image_profile.setTint(tint);
            }

            if(menu_category.equals("hotels")) {
                AmplitudeWorker.getInstance(getSupportActivity()).trackHomeMenuClick(getSupportActivity(), "Hoteles", "2");

                mSearchEnginesFragment = new SearchEnginesFragment();
                mSearchEnginesFragment.needPadding = true;

                ft.add(R.id.init_frame, mSearchEnginesFragment);
                menu_image_hotels.setTint(tint);
            }

            if(menu_category.equals("inspirator")) {
                AmplitudeWorker.getInstance(getSupportActivity()).trackHomeMenuClick(getSupportActivity(), "Inspirador", "1");
                inspiratorFragment = new InspiratorFragment();

                ft.add(R.id.init_frame, inspiratorFragment);
                if (menu_image_inspirator != null) {
                    menu_image_inspirator.setTint(tint);
                }
            }

            // One back-stack entry per switch. The 314 pop relies on this to keep the stack one
            // entry deep.
            ft.addToBackStack(null);
            ft.commit();

            // A switch made from the open drawer closes it, so the new section is visible.
            if(mDrawerLayout.isDrawerOpen(mDrawerView)){
                toggle();
            }
        }
    }

    /**
     * Overload for layout click handlers: the view's tag holds the section key.
     */
    public void changeMenu(View v){
        changeMenu((String)v.getTag());
    }

    public void changeNights(View v){
        mSearchEnginesFragment.changeNights(v);
    }

    private void checkInbox() {
        // Fetches the inbox on the executor, then messages the main-thread handler so the menu
        // updates its notification state. Unlike the fetch in onCreate, this runnable does not
        // catch exceptions.
        MnExecutorService.addTask(new Runnable() {
            public void run() {
                // Check notifications
                User.getUserInbox(InitActivity.this);

                mStaticNewNotificationReceivedHandler.sendEmptyMessage(1);
            }
        });
    }

    public void clickOnButton(View v){
        if(profileFragment != null) {
            profileFragment.clickOnButton(v);
        }
    }

    public void startTripActivity(View v){
        // The tag must be a numeric string; any other tag makes parseInt throw
        // NumberFormatException.
        Router.startTripActivity(getSupportActivity(), Integer.parseInt((String) v.getTag()), null);
    }

    public void getLocation(View view) {
    	// Disconnecting and then connecting forces a fresh location request, which ends in
    	// onLocationReady or onLocationFailed.
    	mLocationComponent.disconnect();
    	mLocationComponent.connect();
    }

    //////////Inspirator Home Button///////////

    public void handleInspiratorButton(View v){
        // Only the part before the first underscore is compared. A tag such as "typology_beach"
        // switches to home and opens its categories; any other tag goes to the inspirator
        // fragment, if one exists.
        if(((String)v.getTag()).split("_")[0].equals("typology")){
            changeMenu("home");
            newHomeFragment.openInspiratorCategories();
        } else {
            if(inspiratorFragment!=null) {
                inspiratorFragment.handleInspiratorButton(v);
            }
        }
    }

    public void logout(View v){
        User user = new User();
        // The logout handler is passed along; when it receives a message, StaticLogoutHandler
        // resets login state and returns to home.
        user.logout(this, mStaticLogoutHandler);
    }

    private boolean menuButtonClicked = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Utilities.log("DBG Activity onActivityResult requestCode " + requestCode + " resultCode " + resultCode);

        // Results for request code 1986 go to the store fragment's helper, and super sees them
        // only if the helper reports them as not handled. Without a store fragment, the else
        // branch takes them.
        if (requestCode == 1986  && storeTripsFragment != null) {

            Utilities.log("DBG Activity onActivityResult INAPP_BILLING_REQUEST_CODE");
            Utilities.log("Purchased ok requestCode");

            // Pass on the activity result to the helper for handling
            if (storeTripsFragment != null && storeTripsFragment.mHelper != null && !storeTripsFragment.mHelper.handleActivityResult(requestCode, resultCode, data)) {
                Utilities.log("Purchased handled by helper returns false");
                // not handled, so handle it ourselves
                super.onActivityResult(requestCode, resultCode, data);
            }
            else {
                Utilities.log("Purchased handled helper returns true");
            }

        }

        else {

            Utilities.log("DBG Activity onActivityResult else");
            super.onActivityResult(requestCode, resultCode, data);

            // Example: tapping trips while logged out sets openAfterIntent to "trips" and starts
            // login. RESULT_OK sets logged, so changeMenu("trips") now adds the trips fragment,
            // and the inbox is refreshed.
            if(resultCode == Activity.RESULT_OK && requestCode == Constants.OPEN_LOGIN_ACTIVITY_REQUEST_CODE){
                Utilities.log("DBG Activity onActivityResult reload profile");
                logged = true;
                changeMenu(openAfterIntent);
                Utilities.log("DBG Activity onActivityResult changeMenu to " + openAfterIntent);
                checkInbox();
            }
            else if(resultCode == Activity.RESULT_FIRST_USER){
                changeMenu("home");
            }
        }
    }

    @Override
    public void onDestroy(){

        mLocationComponent.disconnect();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Back is handled in order: first the inspirator help overlay, then the open drawer, then
        // the home fragment. Returning false without calling super skips the default action; super
        // runs only when none of them consumes the key, which pops the section back stack or
        // leaves the activity.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(inspiratorFragment != null){
                if(inspiratorFragment.hideInspiratorHelp())
                    return false;
            }
            if(mDrawerLayout.isDrawerOpen(mDrawerView)){
                toggle();
                return false;
            }
            else{
                if(!newHomeFragment.backPressed())
                    return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLikeClick(View v) {
        startAnim(v);
    }

    @Override
    public void onLikersClick(View v) {
        showLikers(v);
    }

    /**
     * "-1" marks a failed or offline lookup for the home fragment, while startLocation seeds "0"
     * before any result.
     */
    private void onGeoError(){
        newHomeFragment.latitude = "-1";
        newHomeFragment.longitude = "-1";
    }

    @Override
    public void onLocationFailed() {
        onGeoError();
    }

    @Override
    public void onLocationReady() {
        // Coordinates are used only when there is a connection, because the closest-city task
        // needs the network; offline counts as a geo error.
        if(Network.haveInternetConnection(InitActivity.this)){
            newHomeFragment.latitude = LocationComponent.getLatitude(getSupportActivity());
            newHomeFragment.longitude = LocationComponent.getLongitude(getSupportActivity());
            newHomeFragment.executeGetClosestCityTask();
        } else {
            onGeoError();
        }
    }

    public String getCurrentProvider(){
        mCurrentGeoProvider = mLocationComponent.getProvider();
        return mCurrentGeoProvider;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Utilities.log("DBG Activity onNewIntent");

        Bundle bundle = intent.getExtras();
        // A change_menu extra on a reused instance switches section just as a menu tap would.
        if(bundle != null && bundle.getString("change_menu") != null){
            changeMenu(bundle.getString("change_menu"));
        }

        // CLEAR_ALL_DATA wipes app data, finishes the activity and ends the process, so nothing
        // runs after this.
        if(bundle != null && bundle.getBoolean("CLEAR_ALL_DATA", false)){
            Utilities.clearApplicationData(this);
            finish();
            System.exit(0);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){


        boolean ret;
        // The home/up button only toggles the drawer. A tap made while the drawer is closed is
        // counted as a click-open, and onDrawerOpened uses that to skip the swipe event.
        if (item.getItemId() == android.R.id.home) {

            // Button_Click
            if(!mDrawerLayout.isDrawerOpen(mDrawerView)) {
                menuButtonClicked = true;
                AmplitudeWorker.getInstance(getSupportActivity()).trackHomeMenuOpens(getSupportActivity(), "click");
            }

            toggle();
            ret = false;
        }
        else
            ret = super.onOptionsItemSelected(item);

        return ret;
    }

    @Override
    public void onPause(){
        super.onPause();

        Utilities.log("DBG Activity onPause");

        try {
            // unregisterReceiver throws IllegalArgumentException if the receiver is not
            // registered, so the catch keeps onPause from failing.
            unregisterReceiver(receiver);
        }
        catch(Exception e) {
            e.printStackTrace();
            Utilities.log("Receiver already unregister exception");
        }
    }

    /**
     * Static, with a weak reference, so a queued message does not keep a destroyed activity alive;
     * once the reference is cleared, a message does nothing.
     */
    static class StaticLogoutHandler extends Handler {

        WeakReference<InitActivity> mInitActivityReference;

        public StaticLogoutHandler(InitActivity initActivityReference) {
            mInitActivityReference = new WeakReference<InitActivity>(initActivityReference);
        }

        @Override
        public void handleMessage(Message message) {
            // retrieve calling activity instance
            InitActivity activity = mInitActivityReference.get();
            if (activity != null) {
                // Clears the login flag before switching to home, so menu and drafts show the
                // logged-out state.
                activity.logged = false;
                activity.checkDrafts();
                activity.changeMenu("home");
                activity.menuFragment.newNotificationReceived();
            }
        }
    }

    static class StaticNewNotificationReceivedHandler extends Handler {

        WeakReference<InitActivity> mInitActivityReference;

        public StaticNewNotificationReceivedHandler(InitActivity initActivityReference) {
            mInitActivityReference = new WeakReference<InitActivity>(initActivityReference);
        }

        @Override
        public void handleMessage(Message message) {
            // retrieve calling activity instance
            InitActivity activity = mInitActivityReference.get();
            if (activity != null) {
                activity.menuFragment.newNotificationReceived();
            }
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        mDrawerToggle.syncState();
    }

    @Override
    public void onResume(){

        super.onResume();

        // A new receiver is registered on every resume and paired with the unregister in onPause.
        registerReceiver();

        checkInbox();

        if(!created){
            startLocation();
            created=true;
        }

        // Opens the drawer by itself 1.5 s after each resume until MENU_LEARNED is set.
        if(!Functions.readSharedPreference(getSupportActivity(), MENU_LEARNED, false)){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    toggle();
                }
            }, 1500);
        }

        // Delayed 500 ms to give the home fragment time to settle. Unknown section values are
        // ignored.
        if(!TextUtils.isEmpty(open_section)) {

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    if(open_section.equals("home/inspirator_categories")) {
                        newHomeFragment.openInspiratorCategories();
                    }
                    else if(open_section.equals("home/inspirator")) {

                        newHomeFragment.openInspiratorHome();
                    }
                    else if(open_section.equals("saved")) {
                        changeMenu("trips");
                    }
                    else if(open_section.equals("store")) {
                        changeMenu("store");
                    }
                    else if(open_section.equals("home/nearby")) {
                        newHomeFragment.startAnimatedGeoProcess(false);
                    }

                    // Setting null stops this from running again on later resumes, because
                    // TextUtils.isEmpty(null) returns true.
                    open_section = null;

                }
            }, 500);


        }

    }

    public void startLocation(){
    	// A new LocationComponent replaces any earlier one. The home fragment gets "0" coordinates
    	// until onLocationReady or onGeoError overwrites them.
    	mLocationComponent = new LocationComponent(this);
        mCurrentGeoProvider = mLocationComponent.getProvider();

    	if(newHomeFragment != null){
    		newHomeFragment.latitude = "0";
    		newHomeFragment.longitude = "0";
    	}
    }

    ///////////////////// Click ///////////////////

    @Override
    public void openPoiActivity(View v){

        Bundle b = new Bundle();
        String photoId = (String)v.getTag();
        b.putString("id", photoId);

        Router.startPoiActivity(this, b, null);
    }

    public void openProfile(View v){

        if(profileFragment != null) {
            profileFragment.openProfile(v);
        }
    }

    //////////////Custom Interface/////////////////////////////////

    private void registerReceiver(){

        intentFilter 	= new IntentFilter("NEW_PUSH_NOTIFICATION");
        receiver 		= new ServiceMessagesReceiver();

        registerReceiver(receiver, intentFilter);
    }

    public class ServiceMessagesReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {

            // Each NEW_PUSH_NOTIFICATION broadcast makes the menu fragment update its notification
            // state.
            if(menuFragment != null) {
                Utilities.log("Drawer changed");
                menuFragment.newNotificationReceived();
            }
        }
    }

    public void showCalendar(View v){
        mSearchEnginesFragment.showCalendar(v);
    }

    public void showLikers(View v){
        if(profileFragment != null) {

            if(Network.haveInternetConnection(getSupportActivity())) {
                profileFragment.showLikers(v);
            } else {
                CustomDialogs.noInternetConnectionToast(getSupportActivity());
            }

        }
    }

    public void startAnim(View v){
        if(profileFragment != null) {

            if(Network.haveInternetConnection(getSupportActivity())) {
                profileFragment.startLikeAnim(v);
            } else {
                CustomDialogs.noInternetConnectionToast(getSupportActivity());
            }

        }
    }

    public void startDrawProcess(View v){
        if(profileFragment != null) {
            profileFragment.startDrawProcess();
        }
    }

    public void startHotelSearch(View v){
        mSearchEnginesFragment.startHotelSearch(v);
    }

    private void closeDrawer(){
        View drawer_view = mDrawerView;
        if(mDrawerLayout.isDrawerOpen(drawer_view)){
            mDrawerLayout.closeDrawer(drawer_view);
        }
    }

    private void toggle(){
        View drawer_view = mDrawerView;
        if(mDrawerLayout.isDrawerOpen(drawer_view)){
            mDrawerLayout.closeDrawer(drawer_view);
        }
        else{
            mDrawerLayout.openDrawer(drawer_view);
        }
        mDrawerToggle.syncState();
    }

    private int getActionBarHeight() {
        int actionBarHeight = 0;

        TypedValue tv = new TypedValue();
        // Resolves the theme's actionBarSize to pixels. The height stays 0 if the theme does not
        // define the attribute.
        if (getSupportActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());

        return actionBarHeight;
    }

    /**
     * Slides the action bar by y pixels, where a negative y moves it up, by moving every sibling
     * of the content view. With a height of 56, y=-20 shifts the bar up 20 px, and y=-56 or lower
     * hides it with GONE. Below Honeycomb, AnimatorProxy emulates the translation.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void setActionBarTranslation(float y) {
        // Figure out the actionbar height
        int ab_height = getActionBarHeight();

        // A hack to get access to the Action Bar
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content).getParent();
        int children = content.getChildCount();
        for (int i = 0; i < children; ++i) {
            View child = content.getChildAt(i);
            if (child.getId() != android.R.id.content) {
                // Any sibling of the content view is treated as the action bar
                if(y<=-ab_height) {
                    child.setVisibility(View.GONE);
                } else {
                    child.setVisibility(View.VISIBLE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        child.setTranslationY(y);
                    } else {
                        AnimatorProxy.wrap(child).setTranslationY(y);
                    }
                }
            }
        }
    }

    //////////////// INSPIRATOR ////////////////////////

    public void changeInspiratorCategory(View v) {
        newHomeFragment.changeInspiratorCategory(v);
    }

    public void openInspiratorItem(View v) {
        newHomeFragment.openInspiratorItem(v);
    }

    ///// OnProfileFragmentAdapterEventListener /////

    @Override
    public void onShareClick(View v) {

        // Builds the share URL by filling the placeholders in a string template. The slug is the
        // lowercased name with spaces turned to underscores, so "Old Town" becomes "old_town",
        // while _POINAME_ takes the raw name.
        lightsOff();

        UsersFriendsActivityStream.ProfileActivity item = (UsersFriendsActivityStream.ProfileActivity)v.getTag();

        Bundle b = new Bundle();
        b.putString("location type", "");
        b.putString("location id", "");
        b.putString("poi id", "" + item.poi.id);
        b.putString("section", "activity");

        String url = getString(R.string.SharePoiFacebookURL);
        url = url.replace("_POIBASEURI_", item.poi.name.toLowerCase(Locale.getDefault()).replace(" ", "_"));
        url = url.replace("_POIID_", "" + item.poi.id);
        url = url.replace("_USERID_", "" + item.user.ID);
        url = url.replace("_POINAME_", item.poi.name);

        b.putString("url", "" + url);

        // mContext is inherited from MnActivity; the analytics bundle carries the finished URL.
        AmplitudeWorker.getInstance(mContext).trackEvent(mContext.getClass().getName(),"Click en compartir", b);

        CustomDialogs.startShareChooser(getSupportActivity(),
                                        "experience",
                                        item.poi.name,
                                        "",
                                        item.poi.name.toLowerCase(Locale.getDefault()).replace(" ", "_"),
                                        item.poi.id,
                                        item.user.ID,
                                        item.getPicture());

    }

    /* Inspirate Searcher Callback */

    @Override
    public void onChangeSearcherStatus(Boolean isSearcherVisible) {
        // While the searcher is visible, the drawer is locked shut so swipes cannot open it over
        // the search UI.
        if(isSearcherVisible)
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        else
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }
}
