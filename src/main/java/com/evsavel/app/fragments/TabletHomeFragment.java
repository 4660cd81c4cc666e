/*
 * Runs the tablet home screen: a destination search box with delayed autocomplete, a date-range
 * calendar, and a background that shows either a campaign image or a rotating series of blurred
 * pictures. onActivityCreated builds the views, registers the broadcast receiver, restores the
 * saved destination and dates, and then calls requestPatroHome. That call's background thread
 * reports to PatroHomeHandler, which either shows the campaign image or starts the rotation
 * through showBackgroundImage. requestHomePictures fetches nearby pictures, and
 * PoisPopularityNearbyHandler puts them into destination_pictures, which the running timer task
 * reads on each tick. The stopped flag, myTimer and timerTask are shared by showBackgroundImage,
 * pauseBackgroundImage and the lifecycle callbacks, and they keep at most one rotation timer
 * scheduled.
 */
package com.evsavel.app.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evsavel.app.R;
import com.evsavel.app.WebViewActivity;
import com.evsavel.app.activities.Event;
import com.evsavel.app.activities.MnLoaderFragment;
import com.evsavel.app.adapters.HomeSearcherAdapter;
import com.evsavel.app.components.CustomDialogs;
import com.evsavel.app.components.FadeView;
import com.evsavel.app.components.ImageView;
import com.evsavel.app.components.KeyboardDetectorRelativeLayout;
import com.evsavel.app.components.MkalendarView;
import com.evsavel.app.components.TrackingComponent;
import com.evsavel.app.core.Blur;
import com.evsavel.app.core.Constants;
import com.evsavel.app.core.Effect;
import com.evsavel.app.core.Functions;
import com.evsavel.app.core.MnExecutorService;
import com.evsavel.app.core.ResourcesSingleton;
import com.evsavel.app.core.Router;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.entities.Destination;
import com.evsavel.app.model.AutocompleteElement;
import com.evsavel.app.model.EvsavelEvent;
import com.evsavel.app.model.Picture;
import com.evsavel.app.model.api.ApiCalls;
import com.evsavel.app.model.api.response.GetDestinationMultisearcher;
import com.evsavel.app.model.api.response.GetPatroHomeTablet;
import com.evsavel.app.model.api.response.GetPoisPopularityNearby;
import com.evsavel.app.utilities.DateUtils;
import com.evsavel.app.utilities.ImageUtils;
import com.evsavel.app.utilities.Network;
import com.evsavel.app.utilities.Protocol;
import com.evsavel.app.utilities.Utilities;
import com.evsavel.imageloader.ImageWorker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements FadeView.OnImageClickListener so that a tap on the background image closes the
 * calendar or dismisses the keyboard (see onClick at the end).
 */
public class TabletHomeFragment extends MnLoaderFragment implements FadeView.OnImageClickListener {




    /**
     * The campaign response. Non-null means a campaign is active: showBackgroundImage then skips
     * scheduling the rotation, and requestHomePictures skips its fetch. It is written from the
     * thread in requestPatroHome and reset to null on every failure path.
     */
    private GetPatroHomeTablet mGetPatroHomeTablet;
    /**
     * Created in onActivityCreated before requestPatroHome starts, because that thread posts its
     * result through this handler.
     */
    private PatroHomeHandler mPatroHomeHandler;
    private RelativeLayout mLayerMensajesInbox;
    private ImageView mLogoImage;

    View rArrow;
    View lArrow;
    MkalendarView calendar;
    /**
     * firstDate and lastDate are epoch milliseconds. 0 means unset, and handleSearchButton needs
     * both to be above 0.
     */
    long firstDate;
    long lastDate;
    TextView SearchButton;
    LinearLayout icCalendarDatesLayout;
    TextView dateText1;
    TextView dateText2;
    FadeView home_image;
    public ListView list;
    /**
     * The chosen suggestion. startHomeMultisearcher sets it to null on every text change, so it is
     * non-null only after a dropdown pick or a restored preference.
     */
    AutocompleteElement mAutocompleteElementSelection;
    HomeSearcherAdapter mHomeSearcherAdapter;
    AutoCompleteTextView searchBox;
    /**
     * True when the dates came from stored defaults or were generated, rather than from the user's
     * own saved pair. Picking a non-poi suggestion then opens the calendar instead of searching.
     */
    Boolean automaticDates = false;
    /**
     * The Event that is currently running. The receiver and PoisPopularityNearbyHandler replace
     * it; backPressed and the close menu item close its banner.
     */
    private Event e;
    Gson gson = new Gson();
    /**
     * The label given to the last setDates call. It is passed to the destination screen, and it is
     * empty for user-picked and generated dates.
     */
    String datesLabel = "";


    /**
     * Registered in onActivityCreated and unregistered in onDestroy, so it only receives while the
     * fragment's activity state exists.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive( Context context, Intent intent ) {
            Bundle b = intent.getExtras();
            if ( b != null && b.getString( "action" ) != null ) {
                // Only extras whose "action" is "evsavel_event" are handled. Other broadcasts on
                // this filter are ignored.
                if( b.getString( "action" ).equals( "evsavel_event" ) ) {
                    try {
                        // Each matching broadcast builds a new Event that replaces e.
                        // onChangeNeeded flips showClose and then invalidates the options menu, so
                        // onCreateOptionsMenu runs again and adds or drops the close item.
                        EvsavelEvent event = new EvsavelEvent();
                        event.makeFromExtras( b );
                        Utilities.log( "evsavel-event make from bundle " + event.analytics_tracking_event );
                        e = new Event();
                        e.setOnNeedChangeMenuListener(new Event.OnNeedChangeMenuListener() {
                            @Override public void onChangeMenu( String menuName ) {
                                if ( mListener != null ) {
                                    mListener.onChangeMenu( menuName );
                                }
                            }
                            @Override public void onChangeNeeded( Boolean showOriginal ) {
                                showClose = !showOriginal;
                                if ( getSupportActivity() != null ) {
                                    getSupportActivity().invalidateOptionsMenu();
                                }
                            }
                        } );
                        e.startEvsavelEventAction( getSupportActivity(), event );
                    } catch( Exception e ) {
                        e.printStackTrace();
                        Utilities.log( "content error " + e.getMessage() );
                    }

                }
            }
        }
    };

    /**
     * Returns false when the fragment used the back press itself, and true to let the caller
     * handle it. An open banner takes priority over an open calendar, so a single press closes
     * only one of them.
     */
    public Boolean backPressed() {
        Boolean b = true;
        if ( e != null && e.isBannerVisible ) {
            e.closeBanner();
            b = false;
        } else {
            if ( calendar != null && calendar.isShowing() ) {
                toggleCalendar( false );
                b = false;
            } else {
                b = true;
            }
        }
        return b;
    }

    /**
     * Setting the text runs the TextWatcher, which calls startHomeMultisearcher with an empty
     * string and so also clears the current selection.
     */
    public void clearSearcherInput() {
        searchBox.setText( "" );
    }

    /**
     * The pictures the rotation cycles through. The nearby-pictures response replaces this list,
     * and PatroHomeHandler replaces it with the single campaign picture.
     */
    private List<Picture> destination_pictures = new ArrayList<>();
    /**
     * Cancelled and replaced each time the rotation starts, because a cancelled java.util.Timer
     * cannot take new tasks.
     */
    private Timer myTimer = new Timer();
    /**
     * Replaced on every keystroke so that only the latest search task stays scheduled.
     */
    private Timer searcherTimer = new Timer();
    /**
     * Index of the next picture to show. The timer task resets it to 0 once it passes the end of
     * the list.
     */
    private int destination_pictures_position = 0;
    /**
     * Starts as true. showBackgroundImage acts only when this is true and pauseBackgroundImage
     * acts only when it is false, so repeated calls do not stack timers.
     */
    private Boolean stopped = true;
    private Boolean showClose = false;
    /**
     * Set by requestHomePictures and cleared by onLocationFailed. mOnKeyboardHidden restores the
     * nearby section only while this is true.
     */
    private Boolean locationReady = false;

    /**
     * Implemented by the host. onChangeMenu receives the menu names that the Event listeners
     * relay.
     */
    public interface OnNeedChangeHomeMenuListener {
        public void onChangeMenu(String menuName);
        public void fireMenuHelp();
    }

    /**
     * Hides the nearby section and its spinner. It uses getView(), so it must be called after the
     * view has been created.
     */
    public void onLocationFailed() {
        locationReady = false;
        getView().findViewById(R.id.layerCercaDeAqui).setVisibility(View.INVISIBLE);
        getView().findViewById(R.id.layerCercaDeAquiLoading).setVisibility(View.GONE);
    }

    private TimerTask timerTask;
    private TimerTask searcherTask;

    OnNeedChangeHomeMenuListener mListener;

    public void setOnNeedChangeHomeMenuListener( OnNeedChangeHomeMenuListener onNeedChangeMenuListener ) {
        mListener = onNeedChangeMenuListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts the rotation that onStop paused, once a first show has started it.
        if (timerTask != null) {
            showBackgroundImage();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Stops the rotation and clears the view's image when the fragment stops; onStart starts
        // it again. Failures here are ignored.
        pauseBackgroundImage();

        try {
            // Looks the view up again as the project ImageView. Setting resource 0 and a null
            // bitmap drops the displayed image while the fragment is stopped.
            ImageView home_image = (ImageView) getView().findViewById(R.id.home_image);
            home_image.setImageResource(0);
            home_image.setImageBitmap(null);
        } catch (Exception e) {}
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onActivityCreated.
        getSupportActivity().unregisterReceiver(mReceiver);
    }

    /**
     * Cancels the task and the timer and sets stopped, so the next showBackgroundImage builds a
     * new timer and task. Exceptions from cancelling are ignored.
     */
    private void pauseBackgroundImage() {
        if (!stopped) {
            stopped = true;
            try {
                if (timerTask != null) {
                    timerTask.cancel();
                }
                if (myTimer != null) {
                    myTimer.cancel();
                    myTimer.purge();
                }
            } catch (Exception e) {}
        }
    }

    /**
     * Called by the host with coordinates as strings. The nearby request runs on MnExecutorService
     * only while no campaign is stored, and its result is posted to PoisPopularityNearbyHandler to
     * run on that handler's thread. If the campaign request has not finished yet, the field is
     * still null and the fetch runs; the handler checks the field again.
     */
    public void requestHomePictures(final String latitude, final String longitude) {
        locationReady = true;
        getView().findViewById(R.id.layerCercaDeAqui).setVisibility(View.VISIBLE);
        if (mGetPatroHomeTablet == null) {
            MnExecutorService.addTask(new Runnable() {
                @Override
                public void run() {
                    Message msg = new Message();
                    // The result may be null or a failed response. The handler's try blocks absorb
                    // both, so nothing is checked here.
                    GetPoisPopularityNearby mPoisPopularityNearby = getPopularityNearby(latitude, longitude, "best");
                    msg.obj = mPoisPopularityNearby;
                    PoisPopularityNearbyHandler.sendMessage(msg);
                }
            });
        }
    }

    private GetPoisPopularityNearby getPopularityNearby(String latitude, String longitude, String category) {
        // Only the coordinates change between calls. The category is always "best", and the
        // remaining arguments are fixed.
        return ApiCalls.getPoisPopularityNearby(getSupportActivity(), category, latitude, longitude, true, 1, 50, true, 0);
    }

    /**
     * The close item exists only while showClose is true. The Event listeners change it and then
     * invalidate the menu.
     */
    public void onCreateOptionsMenu( Menu menu, MenuInflater inflater ) {
        if ( showClose ) {
            inflater.inflate( R.menu.menu_banner, menu );
        }
    }

    public boolean onOptionsItemSelected( MenuItem item ) {
        switch ( item.getItemId() ) {
            // Closing the banner does not consume the event: super is still called for every item.
            case R.id.close:
                if ( e != null ) {
                    e.closeBanner();
                }
                break;
        }
        return super.onOptionsItemSelected( item );
    }

    /**
     * Uses the no-argument Handler constructor, so it is bound to the looper of the thread that
     * builds the fragment. The picture list and the UI are therefore changed there, not on the
     * executor thread.
     */
    final Handler PoisPopularityNearbyHandler = new Handler() {
        public void handleMessage( Message msg) {
            GetPoisPopularityNearby mPoisPopularityNearby = ( GetPoisPopularityNearby ) msg.obj;
            try {
                // Pictures are used only when the status is "ok" and no campaign has arrived. If
                // the rotation is already running, showBackgroundImage does nothing, and the
                // running task picks up the new list on its next tick because it reads the field
                // each time.
                if ( mPoisPopularityNearby.response.status.equals( "ok" ) && mGetPatroHomeTablet == null ) {
                    destination_pictures = mPoisPopularityNearby.response.data.PICS;
                    if ( destination_pictures != null ) {
                        showBackgroundImage();
                    }
                }
            } catch ( Exception e ) {}

            try {
                // Kept in its own try block, so an Event in the response starts even when the
                // picture step failed or a campaign is active.
                if ( mPoisPopularityNearby.response.data.EVENT != null ) {
                    e = new Event();
                    e.setOnNeedChangeMenuListener(new Event.OnNeedChangeMenuListener() {
                        @Override public void onChangeMenu( String menuName ) {
                            if ( mListener != null ) {
                                mListener.onChangeMenu( menuName );
                            }
                        }
                        @Override public void onChangeNeeded( Boolean showOriginal ) {
                            showClose = ( !showOriginal );
                            if ( getSupportActivity() != null ) {
                                getSupportActivity().invalidateOptionsMenu();
                            }
                        }
                    } );
                    e.startEvsavelEventAction( getSupportActivity(), mPoisPopularityNearby.response.data.EVENT );
                }
            } catch ( Exception e ) {}
        }
    };

    /**
     * The timer task runs on the Timer's own thread. It builds one blurred bitmap per tick and
     * posts it to displayPicHandler, which calls ShowImage on the thread that called this method.
     */
    private void showBackgroundImage() {
        final Handler displayPicHandler = new Handler() {
            public void handleMessage( Message msg ) {
                     Bitmap b = (Bitmap) msg.obj;
                            home_image.ShowImage(b);
            }
        };

        // Only a stopped rotation is started, so a second call while one is running is a no-op.
        // Any leftover task or timer is cancelled first so that two never run together.
        if ( stopped ) {
            stopped = false;
            if ( timerTask != null ) {
                timerTask.cancel();
            }
            if ( myTimer != null ) {
                myTimer.cancel();
                myTimer.purge();
            }
            // Runs at once and then every 8000 ms. With 3 pictures, the ticks show index 0, 1 and
            // 2; on the fourth tick the index is 3, which is greater than 2, so it is reset to 0.
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    try {
                        try {
                            // specify background for poi section and general home page
                            Message msg = new Message();

                            // While the FadeView reports no image yet, a random bundled drawable
                            // is shown with blur argument 2 instead of a downloaded picture. Later
                            // ticks use the list with blur argument 8.
                            if(home_image.haveAtLeastOneImage){
                                if ( destination_pictures.size() > 0 ) {
                                    if ( destination_pictures_position > destination_pictures.size() - 1 ) {
                                        destination_pictures_position = 0;
                                    }
                                    try {
                                        Utilities.log( "PatroHome request " + destination_pictures.get( destination_pictures_position ).Picture.URL);
                                        msg.obj = Blur.fastBlur(getSupportActivity(), ImageWorker.getInstance().getBitmap(destination_pictures.get( destination_pictures_position ).Picture.URL), 8);
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                        Utilities.log( "PatroHome request ex 1 drawable");
                                        msg.obj = Blur.fastBlur(getSupportActivity(), ImageUtils.drawableToBitmap( getResources().getDrawable(Constants.HOME_DRAWABLES[Utilities.rand( 0, Constants.HOME_DRAWABLES.length-1 )])), 8);
                                    }
                                    destination_pictures_position++;
                                }else{

                                    // An empty list, for example before any nearby response, shows
                                    // a random bundled drawable on every tick.
                                    Utilities.log( "PatroHome pics size == 0 - "+destination_pictures.size());
                                    msg.obj = Blur.fastBlur(getSupportActivity(), ImageUtils.drawableToBitmap( getResources().getDrawable(Constants.HOME_DRAWABLES[Utilities.rand( 0, Constants.HOME_DRAWABLES.length-1 )])), 8);
                                }
                            }else{
                                Utilities.log("PatroHome fadeview dont have at least one image");
                                msg.obj = Blur.fastBlur(getSupportActivity(), ImageUtils.drawableToBitmap( getResources().getDrawable(Constants.HOME_DRAWABLES[Utilities.rand( 0, Constants.HOME_DRAWABLES.length-1 )])), 2);
                            }

                        displayPicHandler.sendMessage(msg);

                        } catch (Exception e) {
                            // Any exception cancels this task and the timer. stopped stays false,
                            // so only pauseBackgroundImage followed by showBackgroundImage, for
                            // example a hide and then a show, schedules the rotation again.
                            this.cancel();
                            if ( myTimer != null ) {
                                myTimer.cancel();
                                myTimer.purge();
                            }
                        }
                    } catch ( OutOfMemoryError e ) {
                        // Running out of memory while decoding or blurring stops the rotation the
                        // same way as an exception.
                        this.cancel();
                        if ( myTimer != null ) {
                            myTimer.cancel();
                            myTimer.purge();
                        }
                    }
                }
            };
            // With a campaign stored, the task is built but not scheduled, and stopped stays
            // false, so the campaign image stays in place.
            if ( mGetPatroHomeTablet == null ) {
                myTimer = new Timer();
                myTimer.schedule( timerTask, 0, 8000 );
            }
        }
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState ) {
        // The steps below are ordered: the handler exists before requestPatroHome, the calendar
        // listener before setDates, and the arrows before setDates as well.
        super.onActivityCreated( savedInstanceState );
        setHasOptionsMenu(true);
        setContentView( R.layout.layout_home );

        mPatroHomeHandler = new PatroHomeHandler(this);

        com.evsavel.app.components.TextView cercaDeAqui = ( com.evsavel.app.components.TextView ) getView().findViewById( R.id.cercaDeAqui );
        cercaDeAqui.setTypeface( ResourcesSingleton.getCustomTypeface( getActivity(), "Gotham-Book.otf" ) );

        // Sets the search box background to alpha 80 out of 255. startHomeSearch's failure glow
        // uses the same 80 as its starting value.
        findViewById(R.id.searchBoxLayer).getBackground().setAlpha( 80 );

        home_image = ( FadeView ) getView().findViewById( R.id.home_image );
        home_image.setOnImageClickListener(this);

        mLogoImage = (ImageView) findViewById(R.id.imageView1);
        mLayerMensajesInbox = (RelativeLayout) findViewById(R.id.layerMensajesInbox);


        // On API 33 and above, the receiver is registered as not exported, so only this app's
        // broadcasts reach it. Older versions require senders to hold the permission formed from
        // the package name and ".permission.C2D_MESSAGE".
        IntentFilter ifilt = new IntentFilter( "com.evsavel.app.BROADCAST_INTENT" );
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ) {
            getSupportActivity().registerReceiver(mReceiver, ifilt, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getSupportActivity().registerReceiver(mReceiver, ifilt, getSupportActivity().getPackageName() + ".permission.C2D_MESSAGE", null);
        }

        int glow_raius = 5;
        int glow_color = Color.BLACK;

        ((ImageView)findViewById(R.id.ic_action_messages)).glow(1, glow_color);

        ((ImageView)findViewById(R.id.imagenBotonInspirador)).glow(glow_raius, glow_color);
        ((ImageView)findViewById(R.id.imagenBotonPerfil)).glow(glow_raius, glow_color);
        ((ImageView)findViewById(R.id.imagenBotonGuardados)).glow(glow_raius, glow_color);
        ((ImageView)findViewById(R.id.imagenCercaDeAqui)).glow(1, glow_color);


        // Keyboard changes are ignored while the calendar is open, because the calendar uses the
        // same hide and restore of the screen's controls.
        KeyboardDetectorRelativeLayout mainLayout = (KeyboardDetectorRelativeLayout) getView().findViewById(R.id.rootView);

        mainLayout.addKeyboardStateChangedListener(new KeyboardDetectorRelativeLayout.IKeyboardChanged() {
            @Override
            public void onKeyboardHidden() {
                if (calendar != null) {
                    if (!calendar.isShowing()) {
                        mOnKeyboardHidden();
                    }
                }
            }

            @Override
            public void onKeyboardShown() {
                if (calendar != null) {
                    if (!calendar.isShowing()) {
                        mOnKeyboardShown();
                    }
                }
            }
        });

        searchBox = (AutoCompleteTextView) getView().findViewById(R.id.searchBox);
        // IME_FLAG_NO_EXTRACT_UI keeps the keyboard from replacing the screen with a full-screen
        // editor in landscape.
        searchBox.setImeOptions( EditorInfo.IME_FLAG_NO_EXTRACT_UI );
        searchBox.setTypeface(ResourcesSingleton.getInstance().getTypefaceMedium( getSupportActivity() ));
        // Restores the JSON written by onItemClick. The TextWatcher is added later, so this
        // setText does not start a search or clear the restored selection. Malformed JSON is
        // ignored.
        String savedDestination = Functions.readSharedPreference( getSupportActivity(), "savedDestination", "" );
        if(savedDestination.length() > 0){
            try {
                mAutocompleteElementSelection = gson.fromJson( savedDestination, AutocompleteElement.class );
                searchBox.setText(mAutocompleteElementSelection.name);
                findViewById(R.id.clearSearcherInputImage).setVisibility( View.VISIBLE);
            } catch ( Exception e ) {}
        }
        // The adapter starts with a one-element array holding null. With threshold 3, the dropdown
        // appears only from the third character.
        mHomeSearcherAdapter = new HomeSearcherAdapter( getSupportActivity(), 0, new AutocompleteElement[1]);
        mHomeSearcherAdapter.setNotifyOnChange( true );
        searchBox.setAdapter(mHomeSearcherAdapter);
        searchBox.setThreshold(3);
        searchBox.setDropDownBackgroundResource(R.drawable.home_dropdown_background);
        searchBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.triangle).setVisibility(View.GONE);
            }
        });

        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                findViewById(R.id.triangle).setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit goes through startHomeMultisearcher, which delays the query and
                // clears the selection.
                startHomeMultisearcher(s.toString());
            }
        });

        searchBox.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick( AdapterView<?> arg0, View view, int position, long id ) {
                // Saves the pick so that the next onActivityCreated can restore it. For example, a
                // destination picked with automatic dates opens the calendar, a destination with
                // saved user dates only restores the controls, and a poi starts the search at
                // once.
                mAutocompleteElementSelection = mHomeSearcherAdapter.getItem(position);
                String savedDestination = gson.toJson(mAutocompleteElementSelection);
                Functions.writeSharedPreference( getSupportActivity(), "savedDestination", savedDestination );
                if ( automaticDates && !mAutocompleteElementSelection.type.equals( "poi" ) ) {
                    toggleCalendar( false );
                } else {
                    Utilities.hideKeyboard( searchBox );
                    if ( mAutocompleteElementSelection.type.equals( "poi" ) ) {
                        startHomeSearch();
                    } else {
                        handleSearchButton();
                    }
                }
            }
        });

        searchBox.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // If the calendar is open when the box gains focus, the calendar is closed.
                // Otherwise a space is added and then trimmed, which runs the TextWatcher twice:
                // "Paris" becomes "Paris " and then "Paris". The second call replaces the first
                // call's timer within 500 ms, so only one query for "Paris" runs, and the
                // selection is cleared.
                if(hasFocus){
                    if (calendar.isShowing()){
                        calendar.hide();
                    }else{
                        searchBox.setText(searchBox.getText().toString() + " ");
                        searchBox.setText(searchBox.getText().toString().trim());
                    }

                }
                findViewById(R.id.triangle).setVisibility(View.GONE);
            }
        });


        searchBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same append-and-trim step to repeat the query, then moves the cursor to
                // the end of the text.
                searchBox.setText(searchBox.getText().toString() + " ");
                searchBox.setText(searchBox.getText().toString().trim());
                searchBox.setSelection( searchBox.getText().toString().trim().length() );
            }
        });


        icCalendarDatesLayout = (LinearLayout)findViewById( R.id.icCalendarDatesLayout );
        SearchButton = (TextView)findViewById( R.id.SearchButton );
        dateText1 = (TextView)findViewById( R.id.dateText1 );
        dateText2 = (TextView)findViewById( R.id.dateText2 );

        Calendar cal = Calendar.getInstance();
        // Today at midnight is the first day the calendar offers, and the same date two years
        // later is the last.
        cal.setTimeInMillis( new Date().getTime() );
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.clear(Calendar.MINUTE);
        cal.clear(Calendar.SECOND);
        cal.clear(Calendar.MILLISECOND);


        long firstDayOfThisWeek = cal.getTimeInMillis();
        cal.add(Calendar.YEAR, 2); // ADD 2 YEARS FOR CALENDAR MONTHS NUMBER
        long sameDayInNextYear = cal.getTimeInMillis();





        calendar = (MkalendarView) findViewById( R.id.calendar );
        calendar.setDates( firstDayOfThisWeek, sameDayInNextYear );
        // Only a complete pair is stored and applied. Single first or last selections are ignored.
        calendar.setOnCalendarEventListener(new MkalendarView.OnCalendarEventListener() {

            @Override
            public void onCalendarVisibilityChange(Boolean isVisible) {
                if (isVisible){
                    lArrow.setVisibility(View.VISIBLE);
                    rArrow.setVisibility(View.VISIBLE);
                }else{

                    lArrow.setVisibility(View.GONE);
                    rArrow.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFirstDateSelected( long firstDateTimestamp ) {}
            @Override
            public void onLastDateSelected( long lastDateTimestamp ) {}
            @Override
            public void onDatePairSelected( long firstDateTimestamp, long lastDateTimestamp ) {
                // A stored user pair is read back at the next start and wins over the defaults
                // unless it has expired.
                Functions.writeSharedPreference(getSupportActivity(), "userStartDate", firstDateTimestamp);
                Functions.writeSharedPreference(getSupportActivity(), "userEndDate", lastDateTimestamp);
                setDates( firstDateTimestamp, lastDateTimestamp, "" );
            }
        });

        // Set dates
        firstDate = Functions.readSharedPreference( getSupportActivity(), "userStartDate", 0L );
        lastDate = Functions.readSharedPreference( getSupportActivity(), "userEndDate", 0L );

        String dateName = "";

        Utilities.log( "Dates firstDate " + firstDate + " lastDate " + lastDate );

        // Si no tienen somos automaticos
        if ( firstDate==0 || lastDate==0 || firstDate<new Date().getTime() ) {
            // A missing pair, or a start before now, counts as expired. The per-language defaults
            // keyed by lang_iso and their name are then tried.
            automaticDates = true;
            firstDate = Functions.readSharedPreference( getSupportActivity(), "defaultStartDate_" + getString( R.string.lang_iso ), 0L );
            lastDate = Functions.readSharedPreference( getSupportActivity(), "defaultEndDate_" + getString( R.string.lang_iso ), 0L );
            dateName = Functions.readSharedPreference( getSupportActivity(), "defaultDatesName_" + getString( R.string.lang_iso ), "" );
            Utilities.log( "Dates ( No tiene o ha caducado, usamos api ) firstDate " + firstDate + " lastDate " + lastDate + " dateName "+dateName );
        }
        // Si no tenemos de sharePRef generamos nosotros
        if ( firstDate == 0 || lastDate == 0 || firstDate < new Date().getTime() ) {
            // If the defaults are also missing or expired, the dates are generated from today's
            // midnight as start plus 3 days and end plus 4 more days. For the 10th, that gives the
            // 13th to the 17th.
            automaticDates = true;
            cal.setTimeInMillis(new Date().getTime());
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.clear(Calendar.MINUTE);
            cal.clear(Calendar.SECOND);
            cal.clear(Calendar.MILLISECOND);
            // Setting DAY_OF_MONTH past the month's end is normalised by the lenient Calendar, so
            // the 29th of a 30-day month plus 3 becomes the 2nd of the next month.
            cal.set( Calendar.DAY_OF_MONTH, cal.get( Calendar.DAY_OF_MONTH ) + 3 );
            firstDate = cal.getTimeInMillis();
            cal.set( Calendar.DAY_OF_MONTH, cal.get( Calendar.DAY_OF_MONTH ) + 4 );
            lastDate = cal.getTimeInMillis();
            dateName = "";
            Utilities.log( "Dates ( Generamos por defecto ) firstDate " + firstDate + " lastDate " + lastDate + " dateName "+dateName );
        }

        // The arrows are looked up before setDates, which hides the calendar, because the
        // visibility listener above uses them.
        lArrow = findViewById(R.id.lArrow);
        rArrow = findViewById(R.id.rArrow);

        lArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar.prevPage();
            }
        });
        rArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar.nextPage();
            }
        });

        setDates(firstDate, lastDate, dateName);

        // Runs last, so the campaign result finds the views and the date state already set up.
        requestPatroHome();
    }

    /**
     * Runs on a plain thread. Only an "ok" status with a non-empty start_date counts as a campaign
     * and sends what 1. A null response, another status or any exception stores null and sends
     * what -1, which starts the normal rotation.
     */
    private void requestPatroHome() {

        new Thread() {
            public void run() {
                try {
                    mGetPatroHomeTablet = ApiCalls.getPatroHomeTablet( getSupportActivity() );
                    if ( mGetPatroHomeTablet != null && mGetPatroHomeTablet.response.status.equals( "ok" ) && mGetPatroHomeTablet.response.data.start_date.length()>0 ) {
                        mPatroHomeHandler.sendEmptyMessage( 1 );
                    } else {
                        sendNormalImageEvent();
                    }
                } catch ( Exception e ) {
                    sendNormalImageEvent();
                }
            }

            private void sendNormalImageEvent() {
                mGetPatroHomeTablet = null;
                mPatroHomeHandler.sendEmptyMessage( -1 );
            }
        }.start();
    }

    /**
     * Downloads the campaign picture that PatroHomeHandler placed at index 0 and posts it. The
     * handler then shows it, reveals the campaign logo, and makes the logo open clickout_url in
     * WebViewActivity.
     */
    private void setPatroBackgroundImage() {
        Utilities.log( "PatroHome GUAY!!! " );

        final Handler displayPicHandler = new Handler() {
            @Override
            public void handleMessage( Message msg ) {

                Bitmap b = (Bitmap) msg.obj;
                home_image.ShowImage(b);
                ImageView patroHomeLogo = ( ImageView ) findViewById( R.id.patroHomeLogo );
                patroHomeLogo.setVisibility( View.VISIBLE );
                ImageWorker.getInstance().displayImage( mGetPatroHomeTablet.response.data.config_value.images.logo_hdpi, patroHomeLogo );
                patroHomeLogo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick( View v ) {
                        Intent intent = new Intent( getSupportActivity(), WebViewActivity.class );
                        intent.putExtra( "url", mGetPatroHomeTablet.response.data.config_value.campaign.clickout_url );
                        intent.putExtra( "title", "" );
                        startActivity( intent );
                    }
                });


            }
        };

        new Thread() {
            public void run() {
                try {
                    Message msg = new Message();
                    msg.obj = ImageWorker.getInstance().getBitmap( destination_pictures.get(0).Picture.URL );
                    displayPicHandler.sendMessage( msg );
                    // pixel_url is requested only after the bitmap has been posted. If the
                    // download fails, the request is skipped, and errors of either kind leave the
                    // screen as it was.
                    Protocol.Get( mGetPatroHomeTablet.response.data.config_value.campaign.pixel_url );

                } catch ( Exception e ) {} catch ( OutOfMemoryError e ) {}
            }
        }.start();
    }

    /**
     * Hiding pauses the rotation and showing starts it again. Starting is a no-op while a rotation
     * is already running.
     */
    public void onHiddenChanged( boolean hidden ) {
        super.onHiddenChanged( hidden );
        Utilities.log("HomeFragment Visibility changed " + hidden);
        if ( hidden ) {
            pauseBackgroundImage();
        } else {

            showBackgroundImage();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Records a screen view under the name ScreenStack gives this fragment each time it
        // resumes.
        Tracking.trackView( getActivity(), ScreenStack.getInstance().getFriendlyScreenName( this ) );
        Utilities.log( "Resumed Home Fragment" );

    }

    /**
     * Also used to close the calendar. The nearby section returns only when a location is known,
     * and the logo and inbox return only in portrait, matching what mOnKeyboardShown hides.
     */
    private void mOnKeyboardHidden() {
        findViewById(R.id.triangle).setVisibility(View.GONE);

        calendar.hide();
        getView().findViewById(R.id.layerBotonera).setVisibility(View.VISIBLE);
        getView().findViewById(R.id.dondeQuieresIr).setVisibility(View.VISIBLE);
        getView().findViewById(R.id.layerBotoneraSombra).setVisibility(View.VISIBLE);
        if (locationReady) {
            getView().findViewById(R.id.layerCercaDeAqui).setVisibility(View.VISIBLE);
        }
        if (Utilities.getCurrentOrientation(getSupportActivity())==Configuration.ORIENTATION_PORTRAIT) {
            mLogoImage.setVisibility(View.VISIBLE);
            mLayerMensajesInbox.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the controls to make room for the keyboard or the calendar. The logo and inbox are
     * hidden only in portrait.
     */
    private void mOnKeyboardShown() {
        getView().findViewById(R.id.layerBotonera).setVisibility(View.GONE);
        getView().findViewById(R.id.layerCercaDeAqui).setVisibility(View.GONE);
        getView().findViewById( R.id.dondeQuieresIr).setVisibility(View.GONE);
        getView().findViewById( R.id.layerBotoneraSombra).setVisibility(View.GONE);
        if (Utilities.getCurrentOrientation(getSupportActivity())==Configuration.ORIENTATION_PORTRAIT) {
            mLogoImage.setVisibility(View.GONE);
            mLayerMensajesInbox.setVisibility(View.GONE);
        }
    }

    /**
     * Static and holding only a weak reference, so a pending message does not keep the fragment
     * alive. If the fragment is already gone, the message is dropped.
     */
    static class PatroHomeHandler extends Handler {
        WeakReference<TabletHomeFragment> mTabletHomeFragmentReference;
        public PatroHomeHandler(TabletHomeFragment fragment) {
            mTabletHomeFragmentReference = new WeakReference<TabletHomeFragment>(fragment);
        }
        @Override
        public void handleMessage( Message msg ) {
            TabletHomeFragment fragment = mTabletHomeFragmentReference.get();
            if ( fragment != null) {
                if ( msg.what == 1 ) {
                    try {
                        // The campaign image replaces any rotation the nearby pictures started.
                        fragment.pauseBackgroundImage();
                        // The campaign image becomes the only entry, wrapped in the same nested
                        // Picture shape that the rotation reads as Picture.URL.
                        fragment.destination_pictures = new ArrayList<>();
                        Picture pic = new Picture();
                        pic.Picture = new Picture();
                        pic.Picture.URL = fragment.mGetPatroHomeTablet.response.data.config_value.images.image_1024;
                        fragment.destination_pictures.add(pic);
                        fragment.setPatroBackgroundImage();

                    } catch ( Exception e ) {
                        // A campaign whose fields are missing falls back to the normal rotation,
                        // the same as a failed request.
                        fragment.mGetPatroHomeTablet = null;
                        fragment.showBackgroundImage();
                    }
                } else {
                    fragment.mGetPatroHomeTablet = null;
                    fragment.showBackgroundImage();
                }
            }
        }
    }

    /**
     * For example, name "Weekend" shows just that label; an empty name with first equal to last
     * shows one formatted date; otherwise two formatted dates are shown. The weight sum is 1 or 2
     * to match the visible labels.
     */
    private void setDates(long firstDateTimestamp,long last, String name) {
        datesLabel = name;
        firstDate = firstDateTimestamp;
        lastDate = last;

        if(name.length() > 0 || firstDate == last ){
            if( name.length() <= 0){
                name = DateUtils.getHumanReadableDate(firstDateTimestamp);
            }
            dateText1.setText(name);
            dateText2.setVisibility( View.GONE);
            icCalendarDatesLayout.setWeightSum(1);
        }else{
            dateText2.setVisibility( View.VISIBLE);
            icCalendarDatesLayout.setWeightSum(2);
            dateText1.setText(DateUtils.getHumanReadableDate(firstDateTimestamp));
            dateText2.setText(DateUtils.getHumanReadableDate(last));
        }

        // Every call also selects the range in the calendar, closes it, and re-checks the search
        // state, so both user picks and startup values end with the calendar closed.
        calendar.setDatesSelection(firstDateTimestamp,last);
        calendar.hide();
        handleSearchButton();
    }


    public void startHomeSearch() {
        try {
            // Any exception, including a null selection, makes the search box glow from 80 to 255
            // instead of navigating.
            Utilities.log( "mAutocompleteElementSelection.type " + mAutocompleteElementSelection.type );
            if ( mAutocompleteElementSelection.type.equals( "poi" ) ) {
                // A poi opens its own screen with the dates in a Bundle. Any other type opens the
                // destination screen together with datesLabel.
                TrackingComponent.trackSearch( getSupportActivity(), "mobile:/poi/" + mAutocompleteElementSelection.id, "c", "", mAutocompleteElementSelection.id, "0", DateUtils.getYYYYMMDD( firstDate ), DateUtils.getYYYYMMDD( lastDate ), "app-home" );
                Bundle b = new Bundle();
                b.putString( "id", mAutocompleteElementSelection.id );
                b.putLong( "firstDate", firstDate );
                b.putLong( "lastDate", lastDate );
                Router.startPoiActivity( getActivity(), b, null );
            } else {
                TrackingComponent.trackSearch( getSupportActivity(), "mobile:/destination/" + mAutocompleteElementSelection.id, Destination.getTranslatedType( mAutocompleteElementSelection.type ), mAutocompleteElementSelection.id, "0", "0", DateUtils.getYYYYMMDD( firstDate ), DateUtils.getYYYYMMDD( lastDate ), "app-home" );
                Router.startDestinationActivity( getSupportActivity(), mAutocompleteElementSelection.id, mAutocompleteElementSelection.type, firstDate, lastDate, datesLabel, "" );
            }
            Utilities.hideKeyboard( searchBox );
        } catch ( Exception e ) {
            Effect.glow(findViewById(R.id.searchBoxLayer).getBackground(), 80, 255);
        }
    }

    /**
     * When open, restoring the controls also closes the calendar. When closed, a poi selection
     * starts the search instead, unless the call came from the calendar button, which always opens
     * the calendar.
     */
    public void toggleCalendar( Boolean fromCalendarButton ) {
        if ( calendar.isShowing() ) {
            mOnKeyboardHidden();
        } else {
            searchBox.clearFocus();
            mOnKeyboardShown();
            Utilities.hideKeyboard( searchBox );

            // Start search if selected location is a poi
            if ( mAutocompleteElementSelection != null && mAutocompleteElementSelection.type.equals( "poi" ) && !fromCalendarButton ) {
                startHomeSearch();
            } else {
                calendar.show();
            }
        }
        handleSearchButton();
    }


    /**
     * Its only effect is to restore the controls when a selection exists, both dates are set and
     * the calendar is closed. With firstDate 0, nothing happens.
     */
    private void handleSearchButton() {
        Boolean enabled = ( ( mAutocompleteElementSelection != null ) && ( firstDate > 0 && lastDate > 0 ) );
        if ( enabled && !calendar.isShowing() ) {
            mOnKeyboardHidden();
        }
    }

    private void startHomeMultisearcher( final String s ) {

        // Any typing clears the selection, so a search needs a new pick from the dropdown.
        mAutocompleteElementSelection = null;
        searcherTimer.cancel();
        searcherTimer = new Timer();
        findViewById(R.id.triangle).setVisibility(View.GONE);



        // Built on the calling thread, so the timer task's results are applied there. what -1
        // means no connection and shows a toast; other messages carry the result list.
        final Handler searcherHandler = new Handler() {
            public void handleMessage( android.os.Message msg ) {
                // Recorremos los destinos y generamos los autocompletes
                try {
                    if (msg.what == -1) {
                        CustomDialogs.noInternetConnectionToast( getSupportActivity() );
                    } else {
                        List<GetDestinationMultisearcher.DestinationMultisearcherResult> result = (List<GetDestinationMultisearcher.DestinationMultisearcherResult>) msg.obj;
                        AutocompleteElement[] destinations = new AutocompleteElement[result.size()];

                        int position = 0;
                        for (GetDestinationMultisearcher.DestinationMultisearcherResult e : result) {

                            AutocompleteElement ae = new AutocompleteElement();
                            // Concatenating with "" turns null fields into the text "null" instead
                            // of leaving them null.
                            ae.icon = "" + e.ICON;
                            ae.name = "" + e.VALUE;
                            ae.info = "" + e.INFO;
                            ae.picture = "" + e.MEDIA;
                            ae.type = "" + e.TYPE;
                            ae.id = "" + e.ID;

                            destinations[position] = ae;
                            position++;
                        }

                        // More than 3 results: limit the dropdown height in landscape
                        searchBox.setDropDownWidth(findViewById(R.id.searchBoxLayer).getWidth() - ImageUtils.getPixels(getSupportActivity(), 12)) ;
                        // More than 3 results: in landscape the height is two thirds of the root
                        // height, with integer division, so 900 gives 600; in portrait it wraps
                        // its content. Otherwise each row gets 65 dp, so 2 results give 130 dp in
                        // pixels.
                        if(result.size() > 3){
                        if ( Utilities.getCurrentOrientation(getSupportActivity()) == Configuration.ORIENTATION_LANDSCAPE) {
                            searchBox.setDropDownHeight(getView().findViewById(R.id.rootView).getHeight()/3*2);
                        } else {
                            searchBox.setDropDownHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                        }
                        }else{
                            searchBox.setDropDownHeight( ImageUtils.getPixels(getSupportActivity(), 65) * result.size() );

                        }
                        mHomeSearcherAdapter.setData(destinations);
                        mHomeSearcherAdapter.notifyDataSetChanged();

                        handleSearchButton();
                        if(s.toString().trim().length() > 0){
                            findViewById(R.id.clearSearcherInputImage).setVisibility( View.VISIBLE);
                        }else{
                            findViewById(R.id.clearSearcherInputImage).setVisibility( View.GONE);
                        }
                        findViewById( R.id.searchingProgress ).setVisibility(View.GONE);
                        Utilities.log("TotalDeresultados " + s +" "+destinations.length);
                        } } catch(Exception e){e.printStackTrace();}
                    }
                };

        // Runs on searcherTimer's thread. It checks connectivity first, then asks for up to 6
        // suggestions for the trimmed text.
        searcherTask = new TimerTask() {
            @Override
            public void run() {
                if( Network.haveInternetConnection ( getSupportActivity() ) ) {
                    List<GetDestinationMultisearcher.DestinationMultisearcherResult> result = ApiCalls.getDestinationMultisearcher( getSupportActivity(), s.toString().trim(), 6, true, 0 );
                    Message msg = new Message();
                    msg.obj = result;
                    searcherHandler.sendMessage(msg);
                } else {
                    searcherHandler.sendEmptyMessage( -1 );
                }
            }};

        // The spinner replaces the clear icon only for non-blank text. The handler restores the
        // icon when the results arrive.
        if(s.toString().trim().length() > 0){
            findViewById(R.id.clearSearcherInputImage).setVisibility( View.GONE);
            findViewById( R.id.searchingProgress ).setVisibility( View.VISIBLE );
        }

        // Waits 500 ms. Typing "rom" quickly cancels the "r" and "ro" tasks, so only "rom" is
        // queried.
        searcherTimer.schedule( searcherTask, 500 );
    }
    /**
     * A background tap first closes an open calendar. Otherwise it only drops focus from the
     * search box and hides the keyboard.
     */
    @Override
    public void onClick( View v ) {
        if ( calendar != null && calendar.isShowing() ) {
            toggleCalendar( false );
        } else if ( searchBox.hasFocus() ) {
            searchBox.clearFocus();
            Utilities.hideKeyboard( searchBox );
        }
    }
}
