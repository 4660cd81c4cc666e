/*
 * Runs the home screen, which has four parts: a search bar, a location lookup shown as a pulsing
 * "wave", a carousel of stored home history entries, and a sliding-up panel of inspirator content
 * grouped by category. GetTypologiesTask loads the inspirator data in the background, fills
 * inspiratorCategories and puts the "all" category into the panel through
 * changeInspiratorCategory. For a location lookup, GetClosestCityTask stores its result in
 * wave_image's tag and raises canStartAnimatedGeoProcess. The repeat callback of beatAnimation
 * polls that flag, then saves the city through MnDbHelper and reveals it. paintHomeHistory
 * re-reads the history from MnDbHelper each time it runs, and the arrows and history_position move
 * through it. The options menu is rebuilt from the show* flags whenever
 * supportInvalidateOptionsMenu is called. onActivityCreated must run setViews before any listener
 * touches the view fields.
 */
package com.evsavel.app.fragments;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.GestureDetectorCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.evsavel.app.AdminActivity;
import com.evsavel.app.DestinationActivity;
import com.evsavel.app.InitActivity;
import com.evsavel.app.Evsavel;
import com.evsavel.app.R;
import com.evsavel.app.activities.Event;
import com.evsavel.app.activities.MnLoaderFragment;
import com.evsavel.app.adapters.InspirationalHomeAdapter;
import com.evsavel.app.adapters.InspirationalHomeSearcherAdapter;
import com.evsavel.app.components.CustomDialogs;
import com.evsavel.app.components.FadeView;
import com.evsavel.app.components.ImageView;
import com.evsavel.app.components.MnEditText;
import com.evsavel.app.components.RoundedImageView;
import com.evsavel.app.components.ScrollDisabledListView;
import com.evsavel.app.components.TextView;
import com.evsavel.app.core.AmplitudeWorker;
import com.evsavel.app.core.Blur;
import com.evsavel.app.core.Constants;
import com.evsavel.app.core.CoreSDK;
import com.evsavel.app.core.Effect;
import com.evsavel.app.core.InspiratorConstants;
import com.evsavel.app.core.MnDbHelper;
import com.evsavel.app.core.MnExecutorService;
import com.evsavel.app.core.Router;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.core.ViralLoopsManager;
import com.evsavel.app.entities.Destination;
import com.evsavel.app.model.AutocompleteElement;
import com.evsavel.app.model.HomeHistory;
import com.evsavel.app.model.InspiratorHomeTripElement;
import com.evsavel.app.model.api.ApiCalls;
import com.evsavel.app.model.api.response.GetClosestCity;
import com.evsavel.app.model.api.response.GetDestinationMultisearcher;
import com.evsavel.app.model.api.response.GetInspiratorHome;
import com.evsavel.app.utilities.GeoDegree;
import com.evsavel.app.utilities.ImageUtils;
import com.evsavel.app.utilities.Network;
import com.evsavel.app.utilities.Utilities;
import com.evsavel.imageloader.ImageWorker;
import com.nirhart.parallaxscroll.views.ParallaxExpandableListView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements OnScrollChangedListener so it can watch the scroll of the category grid.
 * openInspiratorCategories registers it on mScrollView's ViewTreeObserver, and
 * closeBannerOrCategories removes it.
 */
public class InspirationalHomeFragment extends MnLoaderFragment implements ViewTreeObserver.OnScrollChangedListener {

    /**
     * Thresholds read only by MyGestureDetector.onFling. Distances are in MotionEvent pixels and
     * velocities in the units the GestureDetector passes to onFling.
     */
    private static final int SWIPE_MIN_DISTANCE = 50;
    private static final int SWIPE_THRESHOLD_VELOCITY = 100;
    private static final int SWIPE_MAX_OFF_PATH = 250;
    private InspirationalHomeAdapter mInspirationalHomeAdapter;
    private InspirationalHomeSearcherAdapter searcherAdapter;

    private ParallaxExpandableListView contenido_inspirador;
    private TextView descubre_propuestas;
    private ViewStub stub;
    private View categorias_inspirador;
    private TextView text_tu_viaje_empieza_aqui;
    private View lay_caja_busqueda;
    private View wave;
    private View wave2;
    private AnimatorSet wave2Anim;
    private View wave3;
    private AnimatorSet wave3Anim;
    private View wave4;
    private View nube;
    /**
     * Top margin that revertSearcherState animates lay_buscador back to. It starts from a
     * dimension resource and is overwritten with the window height minus ImageUtils.getPixels(…,
     * 200) whenever history is painted, a destination result is clicked or a located city is
     * revealed.
     */
    private float LAY_BUSCADOR_INITIAL_TOP = 0;
    /**
     * Top margin that revertSearcherState animates nube back to. It is set once from a dimension
     * resource in onActivityCreated.
     */
    private float HOME_NUBE_INITIAL_TOP = 0;
    private View lay_buscador;
    private TextView localizandote;
    private View bg_buscador;
    private TextView cerca_de_ti;
    private MnEditText editText;
    private ScrollDisabledListView resultados_busqueda;
    private TextView ciudad;
    private RoundedImageView wave_image;
    private View geo_error;
    private TextView contador_historial;
    private int wave_width;
    private View left_arrow;
    private View right_arrow;


    /**
     * False while the wave pulse is running and true once beatAnimation ends. The location menu
     * item starts a new lookup only while this is true.
     */
    private boolean waveAnimationFinished = true;
    /**
     * Together with showClose, showSettings, showLocation, showInspiratorMenu and showNews, this
     * is read only by onCreateOptionsMenu. Code that changes one of these flags has to call
     * supportInvalidateOptionsMenu for the menu to reflect it.
     */
    public Boolean showMenu = false;
    private Boolean showClose = false;
    private Boolean showSettings = false;
    private Boolean showLocation = false;
    private Boolean showInspiratorMenu = false;
    /**
     * Snapshot of the stored history, replaced on each paintHomeHistory and after a located city
     * is saved. revertSearcherState and the arrow listener read its size, so paintHomeHistory must
     * have run first.
     */
    private ArrayList<HomeHistory> homeHistory;
    private Boolean showNews = false;
    private FadeView home_image;

    private ScrollView mScrollView;
    private Event e;
    private GetInspiratorHome mGetInspiratorHome;

    private SlidingUpPanelLayout panel;
    private View dragView;
    private View contentView;
    private ObjectAnimator beatAnimation;
    private View lay_master;
    /**
     * Set when the categories are asked for before the inspirator data has arrived.
     * GetTypologiesTask.onPostExecute then opens them once the data is in.
     */
    private Boolean waitForCategories = false;
    /**
     * True from the moment the search bar is opened until revertSearcherState runs.
     * changeInspiratorCategory reads it so that the panel stays locked while the searcher covers
     * the screen.
     */
    private Boolean showingSearcher = false;
    private TimerTask searcherTask;
    /**
     * Raised by GetClosestCityTask once a result is in wave_image's tag. It is consumed, and
     * cleared, by the next repeat of beatAnimation.
     */
    private Boolean canStartAnimatedGeoProcess = false;
    /**
     * Makes onResume paint the history only once. openInspiratorItem clears it so that returning
     * from an item repaints the history from position 0.
     */
    private Boolean resumed = false;
    private MnDbHelper mMnDbHelper;
    /**
     * Index into homeHistory. The arrow listener may push it to homeHistory.size(), and
     * paintHomeHistory pulls it back to the last valid index.
     */
    private int history_position = 0;
    private ObjectAnimator contadorHistorialAnimation;
    /**
     * Replaced on every qualifying keystroke, so only the newest search task stays scheduled.
     */
    private Timer searcherTimer = new Timer();
    /**
     * Coordinates as strings. "-1" is treated as "no fix" in GetClosestCityTask and in the beat
     * repeat callback, and GeoDegree validates them before any request is made.
     */
    public String latitude = "", longitude = "";
    /**
     * Set by the dragView click so that the resulting slide is not also logged as a swipe. It is
     * cleared when the panel comes to rest at 0 or 1.
     */
    private Boolean isPanelClicked = false;
    /**
     * Cleared before programmatic expands and collapses so that the slide listener logs no swipe
     * event for them. It is set again when the panel comes to rest.
     */
    private Boolean trackPanelEvent = true;
    /**
     * True after the current results were already logged by a result click. It stops
     * revertSearcherState from logging the same search a second time.
     */
    private Boolean busquedaLanzada = false;
    /**
     * Snapshot of the latest result set, taken when results arrive and reported by trackSearch.
     */
    private int totalSearchResults = 0;
    private String lastSearch = "";

    /* LISTENERS */
    View.OnClickListener history_click_listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the image and text views attached above are handled. Any other view passed in
            // does nothing.
            if (v instanceof RoundedImageView || v instanceof TextView) {
                HomeHistory mDestination = null;
                // Guards the lookup so an empty history leaves mDestination null, in which case
                // the click is ignored.
                if (homeHistory.size() > 0 && history_position >= 0 && history_position <= homeHistory.size()) mDestination = homeHistory.get(history_position);
                if (mDestination != null) {
                    // Entries with is_nearby == 1 came from a location lookup, so they open
                    // DestinationActivity straight from their stored coordinates and text. Other
                    // entries go through Router by id and type and are also logged.
                    if (mDestination.is_nearby == 1) {
                        Intent DestinationWindow = new Intent(getSupportActivity(), DestinationActivity.class);
                        DestinationWindow.putExtra("latitude", "" + mDestination.latitude);
                        DestinationWindow.putExtra("longitude", "" + mDestination.longitude);
                        DestinationWindow.putExtra("picture", mDestination.destination_picture);
                        DestinationWindow.putExtra("title", mDestination.destination_name);
                        DestinationWindow.putExtra("subtitle", mDestination.destination_subtitle);
                        startActivity(DestinationWindow);
                    } else {
                        Router.startDestinationActivity(getSupportActivity(), "" + mDestination.destination_id, mDestination.destination_type, 0, 0, "", "");
                        trackDestinationEvent(mDestination.destination_type, "" + mDestination.destination_id, mDestination.destination_name, "home_history", "", "" + history_position, "click swipe destinos home");
                    }
                }
            }
        }
    };

    /**
     * Moves the carousel one entry. The arrow views are told apart by their String tag: "left"
     * moves back and any other tag moves forward.
     */
    View.OnClickListener arrowsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (((String) v.getTag()).equals("left")) history_position--;
            else history_position++;

            // Clamps the index to the range 0 to size. For example, with 3 entries at position 2,
            // a right tap gives 3, which is kept here, and paintHomeHistory then lowers it back to
            // 2.
            if (history_position < 0) history_position = 0;
            if (history_position >= homeHistory.size()) history_position = homeHistory.size();

            // Passing true makes paintHomeHistory log a "Swipe destinos home" event for the entry
            // that ends up shown.
            paintHomeHistory(true);
        }
    };

    /**
     * Handles a tap on a search result. Row 0 is treated as the nearby entry and starts a location
     * lookup instead, which is why the logged result count is getCount() - 1.
     */
    AdapterView.OnItemClickListener resultadosBusquedaClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
            if (position == 0) startAnimatedGeoProcess(true);
            else {
                try {
                    Bundle clickResultadoBusquedaBundle = new Bundle();
                    clickResultadoBusquedaBundle.putString("text", "" + editText.getText().toString());
                    clickResultadoBusquedaBundle.putString("text lenght", "" + editText.getText().toString().length());
                    // The row count minus one is logged, so a list holding the nearby row plus 5
                    // results logs "5".
                    clickResultadoBusquedaBundle.putString("number of results", "" + (searcherAdapter.getCount() - 1));
                    clickResultadoBusquedaBundle.putString("position", "" + position);

                    // Rows with type "poi" open the POI screen by id. Every other type is opened
                    // as a destination using its id and type.
                    if (searcherAdapter.getItem(position).type.equals("poi")) {
                        Bundle poiData = new Bundle();
                        poiData.putString("id", searcherAdapter.getItem(position).id);
                        Router.startPoiActivity(getActivity(), poiData, null);
                        clickResultadoBusquedaBundle.putString("poi id", "" + searcherAdapter.getItem(position).id);
                        clickResultadoBusquedaBundle.putString("poi in text", "" + searcherAdapter.getItem(position).name);
                    } else {
                        Router.startDestinationActivity(getSupportActivity(), searcherAdapter.getItem(position).id, searcherAdapter.getItem(position).type, 0, 0, "", "");
                        clickResultadoBusquedaBundle.putString("location type", "" + searcherAdapter.getItem(position).type);
                        clickResultadoBusquedaBundle.putString("location id", "" + searcherAdapter.getItem(position).id);
                        clickResultadoBusquedaBundle.putString("location in text", "" + searcherAdapter.getItem(position).name);
                        // After a destination is opened, the bar's resting position is moved near
                        // the bottom of the window, so a later revertSearcherState settles it
                        // there instead of at the dimension default.
                        LAY_BUSCADOR_INITIAL_TOP = Utilities.getWindowHeight(getSupportActivity()) - ImageUtils.getPixels(getSupportActivity(), 200);
                    }

                    // The search is logged before busquedaLanzada is set, so revertSearcherState
                    // will not log it again when the searcher closes.
                    trackSearch();
                    busquedaLanzada = true;
                    AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(InspirationalHomeFragment.this.getClass().getName(), "Click en resultado de busqueda", clickResultadoBusquedaBundle);
                    if (!searcherAdapter.getItem(position).type.equals("poi")) trackDestinationEvent(searcherAdapter.getItem(position).type, "" + searcherAdapter.getItem(position).id, searcherAdapter.getItem(position).name, "home_searcher", "", "" + position, "click buscador home");
                    else AmplitudeWorker.getInstance(getSupportActivity()).trackGoPoi(getSupportActivity(), "InspirationalHomeFragment", searcherAdapter.getItem(position).id, searcherAdapter.getItem(position).name, "search home", "", "", "" + editText.getText().toString(), "" + position, "click on search results");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Runs for the nearby row and for results alike, so the keyboard always closes after a
            // tap.
            Utilities.hideKeyboard(editText);
        }
    };

    /* Preparamos todas las vistas */
    public void setViews() {
        contentView = getView();
        if (contentView != null) {
            panel = (SlidingUpPanelLayout) contentView.findViewById(R.id.sliding_layout);
            descubre_propuestas = (TextView) contentView.findViewById(R.id.descubre_propuestas);
            dragView = contentView.findViewById(R.id.dragView);
            contenido_inspirador = (ParallaxExpandableListView) contentView.findViewById(R.id.contenido_inspirador);
            stub = (ViewStub) contentView.findViewById(R.id.stub);
            lay_buscador = contentView.findViewById(R.id.lay_buscador);
            text_tu_viaje_empieza_aqui = (TextView) contentView.findViewById(R.id.text_tu_viaje_empieza_aqui);
            text_tu_viaje_empieza_aqui.setMedium();
            nube = contentView.findViewById(R.id.nube);
            bg_buscador = contentView.findViewById(R.id.bg_buscador);
            lay_caja_busqueda = contentView.findViewById(R.id.lay_caja_busqueda);
            resultados_busqueda = (ScrollDisabledListView) contentView.findViewById(R.id.resultados_busqueda);
            localizandote = (TextView) contentView.findViewById(R.id.localizandote);
            editText = (MnEditText) contentView.findViewById(R.id.editText);
            wave_image = (RoundedImageView) contentView.findViewById(R.id.wave_image);
            wave = contentView.findViewById(R.id.wave);
            wave2 = contentView.findViewById(R.id.wave2);
            wave3 = contentView.findViewById(R.id.wave3);
            wave4 = contentView.findViewById(R.id.wave4);
            cerca_de_ti = (TextView) contentView.findViewById(R.id.cerca_de_ti);
            lay_master = contentView.findViewById(R.id.lay_master);
            ciudad = (TextView) contentView.findViewById(R.id.ciudad);
            contador_historial = (TextView) contentView.findViewById(R.id.contador_historial);
            geo_error = contentView.findViewById(R.id.geo_error);
            right_arrow = contentView.findViewById(R.id.right_arrow);
            left_arrow = contentView.findViewById(R.id.left_arrow);
            home_image = (FadeView) contentView.findViewById(R.id.home_image);
            // The background image stays dimmed to 0.4 alpha so that the blurred destination
            // picture sits behind the foreground content.
            home_image.setAlpha(0.4f);
            Utilities.log("DBG onCreateView");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only phones get fragment options-menu items, so on tablets onCreateOptionsMenu is never
        // asked for this menu.
        if (!Utilities.isTablet(getActivity())) setHasOptionsMenu(true);

        setContentView(R.layout.layout_inspirational_home);

        setViews();

        mMnDbHelper = MnDbHelper.getInstance(getSupportActivity());
        LAY_BUSCADOR_INITIAL_TOP = getResources().getDimension(R.dimen.LAY_BUSCADOR_INITIAL_TOP);
        HOME_NUBE_INITIAL_TOP = getResources().getDimension(R.dimen.HOME_NUBE_INITIAL_TOP);


        if (dragView != null) {
            // The drag handle stays hidden until changeInspiratorCategory or revertSearcherState
            // shows it.
            dragView.setVisibility(View.INVISIBLE);
            // A tap on the handle toggles the panel. isPanelClicked is raised first so the slide
            // callbacks log the click event rather than a swipe event.
            dragView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (panel != null) {
                        isPanelClicked = true;
                        if (panel.isPanelExpanded()) {
                            panel.collapsePanel();
                            AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(InspirationalHomeFragment.this.getClass().getName(), "Click cerrar inspirador", null);
                        } else {
                            panel.expandPanel();
                            AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(InspirationalHomeFragment.this.getClass().getName(), "Click abrir inspirador", null);
                        }
                    }
                }
            });
        }

        if (panel != null) {
            /* Prevenimos que el panel se desplace en el home */
            panel.setSlidingEnabled(false);

            panel.setPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
                @Override
                public void onPanelSlide(View view, float v) {
                    // Cross-fades the panel content against the home content by slide offset. At v
                    // = 0.25, for example, the panel texts are at 0.25 alpha and lay_master is at
                    // 0.75.
                    descubre_propuestas.setAlpha(v);
                    contenido_inspirador.setAlpha(v);
                    lay_master.setAlpha(1 - v);

                    Bundle b = null;

                    // A swipe is logged only when the panel reaches fully closed (0) or fully open
                    // (1), was not moved by the handle click, and was not moved by a programmatic
                    // expand or collapse.
                    if (v == 0 && !isPanelClicked && trackPanelEvent) {
                        b = null;
                        AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(InspirationalHomeFragment.this.getClass().getName(), "Swipe cerrar inspirador", b);
                    }


                    if (v == 1 && !isPanelClicked && trackPanelEvent) {
                        b = null;
                        AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(InspirationalHomeFragment.this.getClass().getName(), "Swipe abrir inspirador", b);
                    }

                    // Once the panel is at rest, both suppress flags are reset so that the next
                    // user drag is logged normally.
                    if (v == 0 || v == 1) {
                        isPanelClicked = false;
                        trackPanelEvent = true;
                    }
                }

                @Override
                public void onPanelExpanded(View view) {
                }

                @Override
                public void onPanelCollapsed(View view) {
                }

                @Override
                public void onPanelAnchored(View view) {

                }

                @Override
                public void onPanelHidden(View view) {

                }
            });
        }


        if (lay_buscador != null && layBuscadorOnClickListener != null) lay_buscador.setOnClickListener(layBuscadorOnClickListener);
        if (resultados_busqueda != null && resultadosBusquedaClickListener != null) resultados_busqueda.setOnItemClickListener(resultadosBusquedaClickListener);

        Utilities.log("DBG onActivityCreated");
        // Starts the background load of the inspirator data. Its onPostExecute fills the
        // categories and the panel list.
        new GetTypologiesTask().execute();
    }

    /**
     * Logs an "Ir a destino" event carrying the destination identity and where in the screen the
     * tap came from. Every value is passed in already as a String.
     */
    private void trackDestinationEvent(String location_type, String location_id, String location_text, String section, String subsection, String position, String action) {
        Bundle b = new Bundle();
        b.putString("location type", location_type);
        b.putString("location id", location_id);
        b.putString("location in text", location_text);
        b.putString("from section", section);
        b.putString("from subsection", subsection);
        b.putString("from position", position);
        b.putString("from action", action);
        AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(this.getClass().getName(), "Ir a destino", b);
    }

    @SuppressLint("NewApi")
    public void paintHomeHistory(final Boolean fromArrows) {
        homeHistory = mMnDbHelper.getHomeHistory();
        adjustSearchBarTopMarginToLowDensityScreen();
        // isAdded guards against painting after the fragment was detached, for example from the
        // delayed runnable in geoErrorProcess.
        if (homeHistory.size() > 0 && isAdded()) {
            // Posting to nube delays the work until after layout, so getBottom and getTop return
            // measured positions rather than 0.
            nube.post(new Runnable() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public void run() {
                    if (isAdded()) {
                        Utilities.log("DBG paintHomeHistory " + nube.getBottom());
                        Utilities.getWindowWidth(getSupportActivity());
                        if (getActivity() != null) wave_width = Math.round(getActivity().getResources().getDimension(R.dimen.wave_size));
                        else if (isAdded()) wave_width = Math.round(getResources().getDimension(R.dimen.wave_size));
                        // One LayoutParams sized wave_width square, with its top margin placed
                        // below contador_historial plus ImageUtils.getPixels(…, 24), is applied to
                        // all three wave views and the image so that they stack exactly.
                        RelativeLayout.LayoutParams wlp = (RelativeLayout.LayoutParams) wave.getLayoutParams();
                        wlp.width = wave_width;
                        wlp.height = wave_width;
                        wlp.topMargin = contador_historial.getBottom() + ImageUtils.getPixels(getSupportActivity(), 24);
                        wave.setLayoutParams(wlp);
                        wave2.setLayoutParams(wlp);
                        wave3.setLayoutParams(wlp);
                        wave_image.setLayoutParams(wlp);
                        Utilities.log("homeHistory top " + lay_buscador.getTop());

                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lay_buscador.getLayoutParams();
                        // Parks the search bar near the bottom of the window. For example, with a
                        // window height of 1920 and getPixels returning 600, the top margin
                        // becomes 1320, and this value also becomes the resting top used by
                        // revertSearcherState.
                        layoutParams.topMargin = Utilities.getWindowHeight(getSupportActivity()) - ImageUtils.getPixels(getSupportActivity(), 200);
                        lay_buscador.setLayoutParams(layoutParams);
                        Utilities.log("homeHistory top new " + layoutParams.topMargin);
                        LAY_BUSCADOR_INITIAL_TOP = layoutParams.topMargin;

                        nube.setVisibility(View.INVISIBLE);

                        if (isAdded()) showArrows();
                        // Lowers an index that is past the end to the last entry, which covers the
                        // size value that the arrow listener allows.
                        if (history_position >= homeHistory.size()) history_position = homeHistory.size() - 1;
                        HomeHistory mDestination = homeHistory.get(history_position);
                        // Only arrow-driven repaints log a swipe event. Repaints on resume or
                        // after closing the searcher pass false.
                        if (fromArrows) {
                            Bundle b = new Bundle();
                            b.putString("location type", Destination.getInverseTranslatedType(mDestination.destination_type));
                            b.putString("location id", "" + mDestination.destination_id);
                            b.putString("location in text", mDestination.destination_name);
                            b.putString("position", "" + history_position);
                            AmplitudeWorker.getInstance(getSupportActivity().getApplicationContext()).trackEvent(InspirationalHomeFragment.this.getClass().getName(), "Swipe destinos home", b);
                        }

                        // An entry with a stored picture is loaded into wave_image before it is
                        // revealed. An entry without one gets a placeholder drawable and is
                        // revealed at once.
                        if (mDestination.destination_picture.length() > 0) {
                            // Nearby entries show the "around you" label above the city name. The
                            // name gets a suffix when have_pois is above 0.
                            if (mDestination.is_nearby == 1) {
                                showLocation = true;
                                cerca_de_ti.setText(getString(R.string.new_age_around_you));
                                String extra = "";
                                if (mDestination.have_pois > 0) extra = " " + getString(R.string.y_alrededores);
                                ciudad.setText(mDestination.destination_name + extra);
                            } else {
                                showLocation = false;
                                cerca_de_ti.setText(mDestination.destination_name);
                                ciudad.setText(mDestination.destination_subtitle);
                            }
                            // Refreshes the menu so that the location item follows the new
                            // showLocation value.
                            if (getSupportActivity() != null) getSupportActivity().supportInvalidateOptionsMenu();
                            ImageWorker.getInstance().getImageLoader().displayImage(homeHistory.get(history_position).destination_picture, wave_image, ImageWorker.getInstance().getInspirationalHomeOptions(), new ImageLoadingListener() {
                                @Override
                                public void onLoadingStarted(String s, View view) {

                                }

                                @Override
                                public void onLoadingFailed(String s, View view, FailReason failReason) {

                                }

                                @Override
                                public void onLoadingComplete(String s, View view, Bitmap bitmap) {

                                    // The reveal waits for the bitmap so that the picture and the
                                    // blurred background appear together. A failed or cancelled
                                    // load leaves the entry unrevealed.
                                    loadDestinationAnimation(bitmap, false);

                                }

                                @Override
                                public void onLoadingCancelled(String s, View view) {

                                }
                            });
                        } else {
                            // setBackground exists only from API 16, so older versions use the
                            // deprecated setBackgroundDrawable. The same split appears throughout
                            // this class.
                            if (CoreSDK.getSdkVersion() >= 16) wave_image.setBackground(getResources().getDrawable(R.drawable.no_location_image));
                            else wave_image.setBackgroundDrawable(getResources().getDrawable(R.drawable.no_location_image));
                            loadDestinationAnimation(null, false);
                        }

                        wave_image.setOnClickListener(history_click_listener);
                        cerca_de_ti.setOnClickListener(history_click_listener);
                        ciudad.setOnClickListener(history_click_listener);

                        // Dims the image while it is pressed. Returning false leaves the event
                        // unconsumed so that the click listener still fires.
                        wave_image.setOnTouchListener(new View.OnTouchListener() {
                            @SuppressLint("ClickableViewAccessibility")
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                final int maskedAction = event.getActionMasked();

                                switch (maskedAction) {
                                    case MotionEvent.ACTION_DOWN:
                                        wave_image.setAlpha(0.8f);
                                        break;
                                    case MotionEvent.ACTION_UP:
                                        wave_image.setAlpha(1f);
                                        break;
                                }
                                return false;
                            }
                        });
                    }
                }
            });
        } else {
            // With no history, a random blurred drawable from Constants.BLUR_DRAWABLES fills the
            // background, using an index between 0 and length - 1. The history click listeners are
            // removed so that taps on the empty image do nothing.
            home_image.setBackgroundResource(Constants.BLUR_DRAWABLES[Utilities.rand(0, Constants.BLUR_DRAWABLES.length - 1)]);
            Effect.appear(nube, 300);
            wave_image.setOnClickListener(null);
            cerca_de_ti.setOnClickListener(null);
            ciudad.setOnClickListener(null);
        }
    }

    /**
     * Updates the arrows and the "position of total" counter for the current index. It also
     * attaches the arrow listener every time it runs.
     */
    private void showArrows() {
        left_arrow.setOnClickListener(arrowsClickListener);
        right_arrow.setOnClickListener(arrowsClickListener);
        if (homeHistory.size() > 1) {
            // Fills the %i and %y placeholders of the title string. Position 1 of 4 entries, for
            // example, shows 2 in place of %i and 4 in place of %y, and the counter then fades in
            // and out over 2500 ms.
            contador_historial.setText(getString(R.string.FGalleryViewControllerTitle).replace("%i", "" + (history_position + 1)).replace("%y", "" + homeHistory.size()));
            // Cancels a running fade before starting a new one, so quick arrow taps restart the
            // counter animation instead of overlapping it.
            if (contadorHistorialAnimation != null) contadorHistorialAnimation.cancel();
            contadorHistorialAnimation = ObjectAnimator.ofFloat(contador_historial, "alpha", 0f, 1f, 1f, 0f).setDuration(2500);
            contadorHistorialAnimation.start();
            right_arrow.setVisibility(View.VISIBLE);
        } else {
            right_arrow.setVisibility(View.INVISIBLE);
        }
        // The second visibility pass refines the first. With 3 entries at position 2, the right
        // arrow is first made visible, then hidden because 2 is not below 2, while the left arrow
        // shows. With 1 entry both arrows stay hidden.
        if (history_position > 0) {
            left_arrow.setVisibility(View.VISIBLE);
            if (history_position < homeHistory.size() - 1) right_arrow.setVisibility(View.VISIBLE);
            else right_arrow.setVisibility(View.INVISIBLE);
        } else {
            left_arrow.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the location error and, after 2500 ms, returns to the normal history view.
     */
    private void geoErrorProcess() {
        Utilities.log("DBG geoErrorProcess");
        // Acts only while the "locating" text is on screen and the error is not already showing,
        // so repeated failures do not queue more than one delayed revert.
        if (localizandote.getVisibility() == View.VISIBLE && geo_error.getVisibility() != View.VISIBLE) {
            localizandote.setVisibility(View.INVISIBLE);
            nube.setVisibility(View.INVISIBLE);
            Effect.appear(geo_error, 300);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delayed runnable checks isAdded because the fragment may have been
                    // removed during the 2500 ms wait.
                    if (isAdded()) {
                        revertSearcherState();
                        history_position = 0;
                        paintHomeHistory(false);
                    }
                }
            }, 2500);
        }
    }

    /**
     * Starts a background closest-city request. Its result reaches the beat animation through
     * wave_image's tag and canStartAnimatedGeoProcess.
     */
    public void executeGetClosestCityTask() {
        Utilities.log("GeoLog executeGetClosestCityTask");
        new GetClosestCityTask().execute();
    }

    /**
     * Starts a location lookup and the pulsing wave that covers the wait. animateLayBuscador is
     * true when the lookup is started from the searcher's nearby row, where the bar first has to
     * slide back down.
     */
    public void startAnimatedGeoProcess(Boolean animateLayBuscador) {
        Bundle b = new Bundle();
        b.putString("section", "home");
        b.putString("subsection", "");
        AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(this.getClass().getName(), "Click en nearby", b);
        Utilities.log("DBG startAnimatedGeoProcess");
        ((InitActivity) getSupportActivity()).startLocation();
        executeGetClosestCityTask();
        // Closes the searcher if it is open. It also cancels any earlier wave and hides the
        // previous destination image.
        revertSearcherState();
        Utilities.getWindowWidth(getSupportActivity());
        wave_width = getResources().getDimensionPixelOffset(R.dimen.wave_size);
        RelativeLayout.LayoutParams wlp = (RelativeLayout.LayoutParams) wave.getLayoutParams();
        wlp.width = wave_width;
        wlp.height = wave_width;
        wlp.topMargin = contador_historial.getBottom() + ImageUtils.getPixels(getSupportActivity(), 24);
        wave.setLayoutParams(wlp);
        wave2.setLayoutParams(wlp);
        wave3.setLayoutParams(wlp);
        wave_image.setLayoutParams(wlp);
        localizandote.setVisibility(View.VISIBLE);
        nube.setVisibility(View.VISIBLE);
        left_arrow.setVisibility(View.INVISIBLE);
        right_arrow.setVisibility(View.INVISIBLE);
        if (animateLayBuscador) {
            // Animates the bar from its current top to the window height minus its top minus
            // getPixels(…, 200). From the searcher at top 0, with a height of 1920 and 600 px, the
            // end value is 1320.
            ValueAnimator animCajaBusqueda = ValueAnimator.ofInt(lay_buscador.getTop(), Utilities.getWindowHeight(getSupportActivity()) - lay_buscador.getTop() - ImageUtils.getPixels(getSupportActivity(), 200));
            animCajaBusqueda.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int val = (Integer) valueAnimator.getAnimatedValue();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lay_buscador.getLayoutParams();
                    layoutParams.topMargin = val;
                    lay_buscador.setLayoutParams(layoutParams);
                }
            });
            animCajaBusqueda.setDuration(500).start();
        }

        Effect.appear(localizandote, 300);

        Effect.appear(wave, 300);
        Effect.appear(wave, 300);

        // An endless pulse of 1500 ms. Its listener both keeps the expanding rings going and polls
        // for the closest-city result on every repeat.
        beatAnimation = ObjectAnimator.ofFloat(wave, "alpha", 0.8f, 1f, 0.8f);
        beatAnimation.setDuration(1500).setRepeatCount(ValueAnimator.INFINITE);
        beatAnimation.addListener(new Animator.AnimatorListener() {

            // Counts the pulse repeats so that a lookup with no fix can be abandoned on the 12th
            // repeat, about 18 seconds after the start.
            int counter = 0;

            @Override
            public void onAnimationStart(Animator animation) {
                // The first pair of rings starts with the pulse. Clearing the flag makes the
                // location menu item ignore taps while a lookup is running.
                waveAnimation();
                waveAnimationFinished = false;
            }

            @SuppressLint("NewApi")
            @Override
            public void onAnimationEnd(Animator animation) {
                waveAnimation();
                waveAnimationFinished = true;
            }

            @SuppressLint("NewApi")
            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @SuppressLint("NewApi")
            @Override
            public void onAnimationRepeat(Animator animation) {
                // On the 12th repeat, the error screen is shown only when the provider is
                // "criteria" and both coordinates are still "-1". That repeat neither restarts the
                // rings nor polls, and later repeats resume both.
                if (++counter == 12) {
                    if (((InitActivity) getActivity()).getCurrentProvider().equals("criteria") && latitude.equals("-1") && longitude.equals("-1"))
                        geoErrorProcess();
                } else {
                    waveAnimation();
                    // Runs once per lookup result. Clearing the flag means the reveal below does
                    // not repeat on the following beats.
                    if (canStartAnimatedGeoProcess && isAdded()) {
                        LAY_BUSCADOR_INITIAL_TOP = Utilities.getWindowHeight(getSupportActivity()) - ImageUtils.getPixels(getSupportActivity(), 200);
                        canStartAnimatedGeoProcess = false;
                        Utilities.log("ROTATE anim");
                        String propertyName = "rotationY";

                        // Turns the image 180° at once so that the flip in
                        // loadDestinationAnimation, which runs from 180° to 360°, brings it
                        // face-up.
                        ObjectAnimator.ofFloat(wave_image, propertyName, 0, 180f).setDuration(1).start();

                        // The tag was set by GetClosestCityTask.onPostExecute. An empty data list
                        // there sends the lookup to the error screen instead.
                        GetClosestCity mDestination = (GetClosestCity) wave_image.getTag();
                        if (mDestination.response.data != null && mDestination.response.data.size() > 0) {

                            String extra = "";
                            if (mDestination.PICS != null && mDestination.PICS.size() > 0)
                                extra = " " + getString(R.string.y_alrededores);
                            cerca_de_ti.setText(getString(R.string.new_age_around_you));
                            ciudad.setText(mDestination.response.data.get(0).getName() + extra);
                            showLocation = true;

                            String image_url = "";
                            if (mDestination.PICS != null && mDestination.PICS.size() > 0)
                                image_url = mDestination.PICS.get(Utilities.rand(0, mDestination.PICS.size() - 1)).Picture.URL;
                            // Stores the first closest-city result as a history entry with the
                            // current coordinates, then re-reads the history so that the arrows
                            // and the click listener see it.
                            mMnDbHelper.saveHomeHistory(mDestination.response.data.get(0).getName(), mDestination.response.data.get(0).destinationSubtitle, mDestination.response.data.get(0).getId(), mDestination.response.data.get(0).LEVEL, image_url, image_url.length() > 0 ? 1 : 0, latitude, longitude, 1);
                            homeHistory = mMnDbHelper.getHomeHistory();

                            wave_image.setOnClickListener(history_click_listener);
                            cerca_de_ti.setOnClickListener(history_click_listener);
                            ciudad.setOnClickListener(history_click_listener);

                            if (image_url.length() > 0) {
                                ImageWorker.getInstance().displayImage(image_url, wave_image, new ImageLoadingListener() {
                                    @Override
                                    public void onLoadingStarted(String s, View view) {

                                    }

                                    @Override
                                    public void onLoadingFailed(String s, View view, FailReason failReason) {

                                    }

                                    @Override
                                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {

                                        // true asks loadDestinationAnimation to play the flip
                                        // reveal instead of showing the image at once.
                                        loadDestinationAnimation(bitmap, true);

                                    }

                                    @Override
                                    public void onLoadingCancelled(String s, View view) {

                                    }
                                });
                            } else {
                                if (CoreSDK.getSdkVersion() >= 16)
                                    wave_image.setBackground(getResources().getDrawable(R.drawable.no_location_image));
                                else
                                    wave_image.setBackgroundDrawable(getResources().getDrawable(R.drawable.no_location_image));

                                loadDestinationAnimation(null, true);
                            }

                            // Resets the carousel to the first entry before redrawing the arrows.
                            history_position = 0;

                            if (isAdded()) showArrows();
                            getSupportActivity().supportInvalidateOptionsMenu();
                        } else {
                            geoErrorProcess();
                        }
                    }
                }
            }
        });
        beatAnimation.start();
    }

    /**
     * Reveals the destination in wave_image and, when a bitmap is given, sets a blurred copy of it
     * as the screen background. anim selects a 1000 ms flip over an immediate reveal.
     */
    private void loadDestinationAnimation(final Bitmap bmp, final Boolean anim) {
        Utilities.log("DBG loadDestinationAnimation");
        nube.setVisibility(View.GONE);
        localizandote.setVisibility(View.GONE);

        if (anim) {
            AnimatorSet rotateAnim = new AnimatorSet();
            // The wave flips on X while the image turns from 180° to 360° on Y, so the image
            // rotates in as the wave rotates away.
            rotateAnim.playTogether(
                    ObjectAnimator.ofFloat(wave, "rotationX", 0, 180f),
                    ObjectAnimator.ofFloat(wave_image, "rotationY", 180f, 360f)
            );
            rotateAnim.setDuration(1000);
            rotateAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The image's alpha jumps to 1 after 500 ms, which is the midpoint of the
                    // flip, when the image is edge-on and the jump cannot be seen.
                    ObjectAnimator mObjectAnimator = ObjectAnimator.ofFloat(wave_image, "alpha", 0f, 1f).setDuration(1);
                    mObjectAnimator.setStartDelay(500);
                    mObjectAnimator.start();
                    wave_image.setVisibility(View.VISIBLE);
                }

                @SuppressLint("NewApi")
                @Override
                public void onAnimationEnd(Animator animation) {
                    cancelWaveAnimation();
                    // Sizes the wave4 ring 10% larger than the image and centres it. For example,
                    // a 200 px image gives a 220 px ring with its top margin at the image top
                    // minus 10.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) wave4.getLayoutParams();
                    params.width = (int) (wave_image.getWidth() * 1.1);
                    params.height = (int) (wave_image.getWidth() * 1.1);
                    params.topMargin = (int) (wave_image.getTop() - (((wave_image.getWidth() * 1.1) - wave_image.getWidth()) / 2));
                    wave4.setLayoutParams(params);
                    // Fades wave4 in only if it is hidden, so an already visible ring does not
                    // flash.
                    if (wave4.getAlpha() == 0) {
                        ObjectAnimator mObjectAnimator = ObjectAnimator.ofFloat(wave4, "alpha", 0f, 1f).setDuration(1000);
                        mObjectAnimator.start();
                    }
                    Effect.appear(cerca_de_ti, 800);
                    Effect.appear(ciudad, 800);
                    nube.setAlpha(1);
                    localizandote.setAlpha(1);
                    // Sets rotationY back to 0, which looks the same as 360°, so the next flip can
                    // start from 180° again.
                    ObjectAnimator.ofFloat(wave_image, "rotationY", 360f, 0f).setDuration(1).start();
                }

                @SuppressLint("NewApi")
                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @SuppressLint("NewApi")
                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            rotateAnim.start();
        } else {
            wave_image.setAlpha(1f);
            wave_image.setVisibility(View.VISIBLE);
            // Posted so that the image has been laid out and getWidth returns the real size before
            // the ring is sized from it.
            wave_image.post(new Runnable() {
                @Override
                public void run() {
                    cancelWaveAnimation();
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) wave4.getLayoutParams();
                    params.width = (int) (wave_image.getWidth() * 1.1);
                    params.height = (int) (wave_image.getWidth() * 1.1);
                    params.topMargin = (int) (wave_image.getTop() - (((wave_image.getWidth() * 1.1) - wave_image.getWidth()) / 2));
                    wave4.setLayoutParams(params);
                    wave4.setAlpha(1f);
                    cerca_de_ti.setVisibility(View.VISIBLE);
                    ciudad.setVisibility(View.VISIBLE);
                    nube.setAlpha(1);
                    localizandote.setAlpha(1);
                }
            });
        }
        if (bmp != null) {
            // Blurring runs on MnExecutorService with radius 32 to keep it off the UI thread, and
            // only the result is posted back to update home_image.
            MnExecutorService.addTask(new Runnable() {
                public void run() {
                    try {
                        final Bitmap b = Blur.fastBlur(getSupportActivity(), bmp, 32);
                        // Skips the UI update if the fragment lost its activity while the blur was
                        // running.
                        if (getSupportActivity() != null)
                            getSupportActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    home_image.ShowImage(b);
                                }
                            });
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Plays two rings that grow to 1.5× while fading out over 1500 ms. The second starts 750 ms
     * later, so a ring leaves every half pulse. Each call creates fresh sets and stores them in
     * the fields that cancelWaveAnimation stops.
     */
    private void waveAnimation() {
        Utilities.log("DBG waveAnimation");
        wave2.setVisibility(View.VISIBLE);
        wave3.setVisibility(View.VISIBLE);
        String propertyNameScaleX = "scaleX";
        String propertyNameScaleY = "scaleY";
        String propertyNameAlpha = "alpha";
        wave2Anim = new AnimatorSet();
        wave2Anim.playTogether(
                ObjectAnimator.ofFloat(wave2, propertyNameScaleX, 1, 1.5f),
                ObjectAnimator.ofFloat(wave2, propertyNameScaleY, 1, 1.5f),
                ObjectAnimator.ofFloat(wave2, propertyNameAlpha, 1f, 0f)
        );
        wave2Anim.setDuration(1500);
        wave3Anim = new AnimatorSet();
        wave3Anim.playTogether(
                ObjectAnimator.ofFloat(wave3, propertyNameScaleX, 1, 1.5f),
                ObjectAnimator.ofFloat(wave3, propertyNameScaleY, 1, 1.5f),
                ObjectAnimator.ofFloat(wave3, propertyNameAlpha, 1f, 0f)
        );
        wave3Anim.setStartDelay(750);
        wave3Anim.setDuration(1500);
        wave2Anim.start();
        wave3Anim.start();
    }

    /**
     * Stops the pulse and the rings and hides the wave, the labels and the error view.
     */
    private void cancelWaveAnimation() {
        Utilities.log("DBG cancelWaveAnimation");
        // waveAnimation is started only from beatAnimation's listener, so once wave2Anim exists,
        // wave3Anim and beatAnimation are set too.
        if (wave2Anim != null) {
            wave2Anim.cancel();
            wave3Anim.cancel();
            beatAnimation.cancel();
        }
        wave.setVisibility(View.INVISIBLE);
        wave2.setVisibility(View.GONE);
        wave3.setVisibility(View.GONE);
        cerca_de_ti.setVisibility(View.GONE);
        ciudad.setVisibility(View.GONE);
        geo_error.setVisibility(View.GONE);
    }

    /**
     * Closes the searcher. It hides the keyboard and the wave, animates the bar back to
     * LAY_BUSCADOR_INITIAL_TOP and nube back to HOME_NUBE_INITIAL_TOP over 300 ms, and re-enables
     * the panel when the bar lands.
     */
    private void revertSearcherState() {

        // A search is logged on close only if a result click has not already logged it.
        if (!busquedaLanzada) trackSearch();

        // Brings the panel back above the results list, reversing the bringToFront done when the
        // searcher opened.
        panel.bringToFront();
        Utilities.log("DBG revertSearcherState");
        Utilities.hideKeyboard(editText);
        cancelWaveAnimation();
        wave4.setAlpha(0);
        wave_image.setVisibility(View.GONE);
        localizandote.setVisibility(View.GONE);
        resultados_busqueda.setAdapter(null);
        showingSearcher = false;
        Effect.appear(text_tu_viaje_empieza_aqui, 350);
        // nube only reappears when there is no history, because otherwise the history image takes
        // its place.
        if (homeHistory.size() == 0) Effect.appear(nube, 350);
        actionBar.show();

        Utilities.log("homeHistory top " + lay_buscador.getTop());
        ValueAnimator animTop = ValueAnimator.ofInt(lay_buscador.getTop(), (int) LAY_BUSCADOR_INITIAL_TOP);
        animTop.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int val = (Integer) valueAnimator.getAnimatedValue();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lay_buscador.getLayoutParams();
                layoutParams.topMargin = val;
                lay_buscador.setLayoutParams(layoutParams);
            }
        });
        animTop.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @SuppressLint("NewApi")
            @Override
            public void onAnimationEnd(Animator animation) {
                Utilities.log("homeHistory top new " + lay_buscador.getTop());
                findViewById(R.id.clear_text).setVisibility(View.GONE);
                findViewById(R.id.clear_text).setOnClickListener(null);
                findViewById(R.id.fakeEditText).setVisibility(View.VISIBLE);
                editText.setVisibility(View.GONE);
                dragView.setVisibility(View.VISIBLE);
                panel.setSlidingEnabled(true);

                if (bg_buscador.getVisibility() == View.VISIBLE)
                    Effect.disappear(bg_buscador, 200);
                if (resultados_busqueda.getVisibility() == View.VISIBLE)
                    Effect.disappear(resultados_busqueda, 200);
                // The bar's click listener is restored so that the next tap opens the searcher
                // again, since opening it removed the listener.
                lay_buscador.setOnClickListener(layBuscadorOnClickListener);
                if (CoreSDK.getSdkVersion() >= 16 && isAdded()) lay_caja_busqueda.setBackground(getResources().getDrawable(R.drawable.back_searcher_home));
                else if (isAdded()) lay_caja_busqueda.setBackgroundDrawable(getResources().getDrawable(R.drawable.back_searcher_home));

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lay_caja_busqueda.getLayoutParams();
                layoutParams.leftMargin = ImageUtils.getPixels(getSupportActivity(), 24);
                layoutParams.rightMargin = ImageUtils.getPixels(getSupportActivity(), 24);
                lay_caja_busqueda.setLayoutParams(layoutParams);

                // Tells the host that the searcher is closed, as the matching call with true did
                // on open.
                if (mOnHomeFragmentEventListener != null) mOnHomeFragmentEventListener.onChangeSearcherStatus(false);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animTop.setDuration(300).start();
        ValueAnimator animNube = ValueAnimator.ofInt(nube.getTop(), (int) HOME_NUBE_INITIAL_TOP);
        animNube.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int val = (Integer) valueAnimator.getAnimatedValue();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) nube.getLayoutParams();
                layoutParams.topMargin = val;
                nube.setLayoutParams(layoutParams);
            }
        });
        animNube.setDuration(300).start();
    }

    /**
     * Logs the text and the result count from the latest result set, not the current contents of
     * the edit text.
     */
    private void trackSearch() {
        Bundle b = new Bundle();
        b.putString("text", "" + lastSearch);
        b.putString("text lenght", "" + lastSearch.length());
        b.putString("number of results", "" + totalSearchResults);
        AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(InspirationalHomeFragment.this.getClass().getName(), "Hacer búsqueda", b);
    }

    /**
     * Maps each numeric category id to an array holding its KEY and NAME. The "all" entry is left
     * out, and the map is rebuilt by GetTypologiesTask.
     */
    HashMap<Integer, String[]> inspiratorCategories;
    private View mLastInspirationSelection;
    /**
     * Opens the searcher. The history view and action bar are hidden and the bar slides to the top
     * over 300 ms, after which the real input and the results list are shown.
     */
    View.OnClickListener layBuscadorOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            Bundle b = new Bundle();
            b.putString("section", "home");
            b.putString("subsection", "");
            b.putString("with nearby", "true");
            AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(InspirationalHomeFragment.this.getClass().getName(), "Abrir búsqueda", b);

            // Locks the panel and notifies the host before the animation, so the panel cannot be
            // dragged while the bar moves.
            panel.setSlidingEnabled(false);
            resultados_busqueda.bringToFront();
            if (mOnHomeFragmentEventListener != null) mOnHomeFragmentEventListener.onChangeSearcherStatus(true);
            cancelWaveAnimation();
            left_arrow.setVisibility(View.INVISIBLE);
            right_arrow.setVisibility(View.INVISIBLE);
            if (contadorHistorialAnimation != null) contadorHistorialAnimation.cancel();
            contador_historial.setAlpha(0);
            wave4.setAlpha(0);
            wave_image.setVisibility(View.GONE);
            localizandote.setVisibility(View.GONE);
            showingSearcher = true;
            text_tu_viaje_empieza_aqui.setVisibility(View.GONE);
            nube.setVisibility(View.GONE);
            actionBar.hide();

            ValueAnimator animTop = ValueAnimator.ofInt(lay_buscador.getTop(), 0);
            animTop.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int val = (Integer) valueAnimator.getAnimatedValue();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lay_buscador.getLayoutParams();
                    layoutParams.topMargin = val;
                    lay_buscador.setLayoutParams(layoutParams);
                }
            });
            animTop.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @SuppressLint("NewApi")
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (isAdded()) {
                        // Starts with an empty adapter and scrolling disabled until the first
                        // results arrive.
                        searcherAdapter = new InspirationalHomeSearcherAdapter(getSupportActivity(), new AutocompleteElement[0]);
                        resultados_busqueda.setAdapter(searcherAdapter);
                        dragView.setVisibility(View.GONE);
                        resultados_busqueda.disableScroll();

                        Effect.appear(bg_buscador, 200);
                        Effect.appear(resultados_busqueda, 200);

                        // Removes the bar's own click listener so that taps inside the open
                        // searcher do not start it again. revertSearcherState restores it.
                        lay_buscador.setOnClickListener(null);
                        lay_caja_busqueda.setBackgroundColor(getResources().getColor(R.color.bg_caja_busqueda));
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lay_caja_busqueda.getLayoutParams();
                        layoutParams.leftMargin = ImageUtils.getPixels(getSupportActivity(), 16);
                        layoutParams.rightMargin = ImageUtils.getPixels(getSupportActivity(), 16);
                        lay_caja_busqueda.setLayoutParams(layoutParams);

                        findViewById(R.id.fakeEditText).setVisibility(View.GONE);
                        findViewById(R.id.clear_text).setVisibility(View.VISIBLE);
                        findViewById(R.id.clear_text).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The clear button has two roles: it empties the text when there
                                // is any, and on an already empty field it closes the searcher and
                                // repaints the history from the start.
                                if (editText.getText().toString().trim().length() > 0) editText.setText("");
                                else {
                                    revertSearcherState();
                                    history_position = 0;
                                    paintHomeHistory(false);
                                }
                            }
                        });


                        editText.setText("");
                        editText.setVisibility(View.VISIBLE);
                        editText.requestFocus();
                        // The watcher is attached only once the searcher is open. Clearing the
                        // text just above happens before the watcher is attached, so it does not
                        // trigger a search.
                        editText.addTextChangedListener(mTextWatcher);
                        Utilities.showKeyboard(editText);

                        getSupportActionBar().hide();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animTop.setDuration(300).start();
        }
    };

    /**
     * Debounces the search. Each change of 3 or more characters cancels the pending request and
     * schedules a new one in 500 ms, so typing "abc" and then "abcd" within half a second sends
     * only the request for "abcd".
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            try {
                if (editText.getText().toString().length() >= 3) {
                    // A cancelled Timer cannot be scheduled again, so a new Timer replaces it each
                    // time.
                    searcherTimer.cancel();
                    searcherTimer = new Timer();
                    dragView.setVisibility(View.GONE);
                    panel.setSlidingEnabled(false);

                    // Created on the UI thread inside afterTextChanged, so handleMessage runs on
                    // the UI thread even though the request is made on the Timer thread.
                    Handler searcherHandler = new Handler() {
                        @SuppressLint("NewApi")
                        public void handleMessage(android.os.Message msg) {
                            try {
                                // what = -1 marks "no connection". A result message keeps the
                                // default what of 0 and carries the result list in obj.
                                if (msg.what == -1)
                                    CustomDialogs.noInternetConnectionToast(getSupportActivity());
                                else {
                                    List<GetDestinationMultisearcher.DestinationMultisearcherResult> result = (List<GetDestinationMultisearcher.DestinationMultisearcherResult>) msg.obj;
                                    AutocompleteElement[] elements = new AutocompleteElement[result.size()];
                                    int position = 0;
                                    for (GetDestinationMultisearcher.DestinationMultisearcherResult e : result) {
                                        AutocompleteElement ae = new AutocompleteElement();
                                        ae.icon = "" + e.ICON;
                                        ae.name = "" + e.VALUE;
                                        ae.info = "" + e.INFO;
                                        ae.picture = "" + e.MEDIA;
                                        ae.type = "" + e.TYPE;
                                        ae.id = "" + e.ID;
                                        elements[position] = ae;
                                        position++;
                                    }

                                    // Records the result count and text for trackSearch, and
                                    // clears busquedaLanzada so that closing without a click logs
                                    // this search.
                                    totalSearchResults = elements.length;
                                    lastSearch = "" + editText.getText().toString();
                                    busquedaLanzada = false;

                                    searcherAdapter = new InspirationalHomeSearcherAdapter(getSupportActivity(), elements);
                                    resultados_busqueda.setAdapter(searcherAdapter);

                                    // The list scrolls only when there are results.
                                    if (elements.length > 0)
                                        resultados_busqueda.enableScroll();
                                    else
                                        resultados_busqueda.disableScroll();

                                    resultados_busqueda.setOnScrollListener(new AbsListView.OnScrollListener() {
                                        @Override
                                        public void onScrollStateChanged(AbsListView view, int scrollState) {
                                            // Scroll states 1 and 2 are the touch-scroll and fling
                                            // states of AbsListView, so any user scroll of the
                                            // results hides the keyboard.
                                            if (scrollState == 2 || scrollState == 1)
                                                Utilities.hideKeyboard(editText);
                                        }

                                        @Override
                                        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                                        }
                                    });
                                }
                                // The spinner hides and the clear button returns once a response
                                // or the no-connection message arrives.
                                findViewById(R.id.progreso).setVisibility(View.GONE);
                                findViewById(R.id.clear_text).setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };


                    searcherTask = new TimerTask() {
                        @Override
                        public void run() {
                            if (Network.haveInternetConnection(getSupportActivity())) {
                                // The text is read again when the task runs, so the request uses
                                // whatever was typed by then, asking for up to 20 results.
                                List<GetDestinationMultisearcher.DestinationMultisearcherResult> result = ApiCalls.getDestinationMultisearcher(getSupportActivity(), editText.getText().toString(), 20, true, 0);
                                Message msg = new Message();
                                msg.obj = result;
                                searcherHandler.sendMessage(msg);
                            } else searcherHandler.sendEmptyMessage(-1);
                        }
                    };

                    // The spinner replaces the clear button while a request is pending.
                    searcherTimer.schedule(searcherTask, 500);
                    findViewById(R.id.progreso).setVisibility(View.VISIBLE);
                    findViewById(R.id.clear_text).setVisibility(View.GONE);
                } else {
                    // Below 3 characters no request is made, and any visible spinner is replaced
                    // by the clear button. A request already scheduled is not cancelled.
                    findViewById(R.id.progreso).setVisibility(View.GONE);
                    findViewById(R.id.clear_text).setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Hides the action bar on every edit.
            actionBar.hide();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    };

    /**
     * Lets the host react to the searcher opening (true, before the slide up) and closing (false,
     * after the slide down ends).
     */
    public interface OnHomeFragmentEventListener {
        public void onChangeSearcherStatus(Boolean status);
    }
    private OnHomeFragmentEventListener mOnHomeFragmentEventListener;

    public void setOnHomeFragmentEventListener(OnHomeFragmentEventListener onHomeFragmentEventListener) {
        this.mOnHomeFragmentEventListener = onHomeFragmentEventListener;
    }

    @SuppressLint("NewApi")
    public void changeInspiratorCategory(View v) {
        String category = (String) v.getTag();
        // Resets the previously tinted icon to white before this view's icon becomes the
        // remembered one.
        if (mLastInspirationSelection != null)
            ((ImageView) mLastInspirationSelection).setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
        mLastInspirationSelection = ((ImageView) ((ViewGroup) v).getChildAt(0));

        // Tapping an unselected category loads it and opens the panel. Tapping the selected one
        // falls back to "all".
        if (!category.contains("_selected") && isAdded()) {
            Bundle b2 = new Bundle();
            b2.putString("category", category);
            AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(InspirationalHomeFragment.this.getClass().getName(), "Elegir categoría del inspirador", b2);

            changeInspiratorCategory(category);

            // The programmatic expand is not logged as a swipe.
            trackPanelEvent = false;
            panel.expandPanel();

            closeBannerOrCategories();

            // Sets the panel header from the map entry whose KEY matches the category, using its
            // NAME lowercased and the category's color.
            Iterator it = inspiratorCategories.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Integer, String[]> pairs = (Map.Entry<Integer, String[]>) it.next();


                if (pairs.getValue()[0].equals(category)) {
                    descubre_propuestas.setText(pairs.getValue()[1].toLowerCase(Locale.getDefault()));
                    descubre_propuestas.setBackgroundColor(getResources().getColor(
                            InspiratorConstants.getColorTrByKey(pairs.getValue()[0])));
                }
            }

            // "all" is not in inspiratorCategories, so its header text and color come from the
            // "weekend" key instead.
            if (category.equals("all")) {
                descubre_propuestas.setText(getString(R.string.weekend));
                descubre_propuestas.setBackgroundColor(getResources().getColor(InspiratorConstants.getColorTrByKey("weekend")));
            }

            // Resets every button first, so that only the tapped one ends up with the selected
            // background, tag and tint.
            enableAllInspiratorButtons((ViewGroup) findViewById(R.id.categorias_inspirador));
            if (CoreSDK.getSdkVersion() >= 16) v.setBackground(getResources().getDrawable(InspiratorConstants.getSelectedCategoryDrawableByKey(category)));
            else v.setBackgroundDrawable(getResources().getDrawable(InspiratorConstants.getSelectedCategoryDrawableByKey(category)));
            v.setTag(category + "_selected");
            ((ImageView) ((ViewGroup) v).getChildAt(0)).setColorFilter(getResources().getColor(R.color.hover_inspirator_icon_pressed), PorterDuff.Mode.MULTIPLY);
        } else {
            if (isAdded()) {
                Bundle b2 = new Bundle();
                b2.putString("category", "all");
                AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(InspirationalHomeFragment.this.getClass().getName(), "Elegir categoría del inspirador", b2);

                if (CoreSDK.getSdkVersion() >= 16) v.setBackground(getResources().getDrawable(InspiratorConstants.getEnabledCategoryDrawableByKey(category.replace("_selected", ""))));
                else v.setBackgroundDrawable(getResources().getDrawable(InspiratorConstants.getEnabledCategoryDrawableByKey(category.replace("_selected", ""))));
                v.setTag(category.replace("_selected", ""));
                ((ImageView) ((ViewGroup) v).getChildAt(0)).setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);

                descubre_propuestas.setText(getString(R.string.descubre_nuestras_propuestas));
                descubre_propuestas.setBackgroundColor(getResources().getColor(InspiratorConstants.getColorTrByKey("all")));
                changeInspiratorCategory("all");
                trackPanelEvent = false;
                panel.expandPanel();

                closeBannerOrCategories();
            }
        }
    }

    @SuppressLint("NewApi")
    private void enableAllInspiratorButtons(ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);

            if (v instanceof RelativeLayout && v.getTag() != null && v.getTag() instanceof String) {
                String category = (String) v.getTag();
                if (CoreSDK.getSdkVersion() >= 16) v.setBackground(getResources().getDrawable(InspiratorConstants.getEnabledCategoryDrawableByKey(category.replace("_selected", ""))));
                else v.setBackgroundDrawable(getResources().getDrawable(InspiratorConstants.getEnabledCategoryDrawableByKey(category.replace("_selected", ""))));
                v.setTag(category.replace("_selected", ""));
            } else if (v instanceof ViewGroup) {
                enableAllInspiratorButtons((ViewGroup) v);
            }
        }
    }

    /**
     * Shows the elements of the data entry whose KEY equals the category in the panel list. If no
     * entry matches, or the data is not loaded, nothing changes.
     */
    private void changeInspiratorCategory(String category) {
        if (category != null && mGetInspiratorHome != null && mGetInspiratorHome.response != null && mGetInspiratorHome.response.data != null)
            for (InspiratorHomeTripElement elements : mGetInspiratorHome.response.data)
                if (elements.KEY.equals(category)) {
                    mInspirationalHomeAdapter = new InspirationalHomeAdapter(getSupportActivity(), elements.ELEMENTS, inspiratorCategories);
                    contenido_inspirador.setAdapter(mInspirationalHomeAdapter);
                    // While the searcher is open, the panel stays locked and the handle hidden.
                    // revertSearcherState enables them later.
                    if (!showingSearcher) {
                        panel.setSlidingEnabled(true);
                        Effect.appear(dragView, 500);
                    }
                }
    }

    /**
     * Returns true only when there is nothing left to close. Otherwise it closes one layer per
     * press and returns false, in this order: banner, searcher, expanded panel, category grid.
     */
    public Boolean backPressed() {
        if (e != null && e.isBannerVisible) {
            e.closeBanner();
            return false;
        } else {
            // Closing the searcher also resets the carousel to its first entry.
            if (showingSearcher) {
                revertSearcherState();
                history_position = 0;
                paintHomeHistory(false);
                return false;
            } else if (panel != null && panel.isPanelExpanded()) {
                trackPanelEvent = false;
                panel.collapsePanel();
                return false;
            } else if (categorias_inspirador != null && categorias_inspirador.getVisibility() == View.VISIBLE) {
                closeBannerOrCategories();
                return false;
            } else
                return true;
        }
    }

    /**
     * Expands the panel after 500 ms and suppresses swipe logging for that expand. When the views
     * are not bound yet it only logs.
     */
    public void openInspiratorHome() {
        if (panel != null) {
            Utilities.log("openInspiratorHome OK");
            trackPanelEvent = false;
            panel.postDelayed(new Runnable() {
                @Override
                public void run() {
                    panel.expandPanel();
                }
            }, 500);
        } else {
            Utilities.log("openInspiratorHome NULL");
        }
    }

    /**
     * Closing the drawer shows the home menu items and hides settings. Callers still have to
     * refresh the menu.
     */
    public void onDrawerClosed() {
        showMenu = true;
        showSettings = false;
    }

    public void onDrawerOpened(Boolean show_settings) {
        showMenu = false;
        showSettings = show_settings;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (showClose) {
            inflater.inflate(R.menu.menu_banner, menu);
        } else {
            inflater.inflate(R.menu.menu_new_home, menu);
            // Settings appear only while the drawer is open, and admin only when, in addition, the
            // build is a debug build.
            menu.findItem(R.id.settings).setVisible(showSettings);
            menu.findItem(R.id.admin).setVisible(Evsavel.isDebugBuild() && showSettings);
            // With showMenu false the three home items are hidden. Otherwise location follows
            // showLocation and notifications follows showNews.
            if (!showMenu) {
                menu.findItem(R.id.inspirator).setVisible(false);
                menu.findItem(R.id.location).setVisible(false);
                menu.findItem(R.id.notifications).setVisible(false);
            } else {
                if (!showLocation) menu.findItem(R.id.location).setVisible(false);
                else menu.findItem(R.id.location).setVisible(true);
                menu.findItem(R.id.notifications).setVisible(showNews);
            }
            // The inspirator item stays hidden until GetTypologiesTask has loaded the categories.
            if (!showInspiratorMenu) menu.findItem(R.id.inspirator).setVisible(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Close dismisses the category grid or banner and logs the click.
        if (item.getItemId() == R.id.close) {
            closeBannerOrCategories();

            Bundle b = new Bundle();
            b.putString("section", "inspirator");
            b.putString("subsection", "choose inspirator category");
            b.putString("action", "click on close");
            b.putString("subsection", "choose inspirator category");
            AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(InspirationalHomeFragment.this.getClass().getName(), "Close", b);

        } else if (item.getItemId() == R.id.inspirator) {
            openInspiratorCategories();
        } else if (item.getItemId() == R.id.notifications) {
            ViralLoopsManager.showViralWalkthroughIfNeeded(getSupportActivity(), true, new ViralLoopsManager.ViralLoopsHandler(getSupportActivity()));
        } else if (item.getItemId() == R.id.location) {
            // Ignored while a lookup's pulse is still running. Starting from the menu does not
            // move the search bar.
            if (waveAnimationFinished) startAnimatedGeoProcess(false);
        } else if (item.getItemId() == R.id.settings) {
            Router.startSettingsActivity(getSupportActivity());
            AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(this.getClass().getName(), "Click en settings", null);
        } else if (item.getItemId() == R.id.admin) {
            startActivity(new Intent(getSupportActivity(), AdminActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the category grid over the panel. When the data is not loaded yet it starts the load
     * and defers the opening to GetTypologiesTask.onPostExecute.
     */
    public void openInspiratorCategories() {
        if (mGetInspiratorHome != null) {
            waitForCategories = false;
            // Opens only while the panel is visible, so a second call while the grid is already
            // open does nothing.
            if (panel.getVisibility() == View.VISIBLE) {
                Effect.disappear(panel, 300);
                // The stub is inflated once. Each category button is found by its KEY tag, and the
                // sibling text view of its parent is labelled with the NAME in lowercase.
                if (categorias_inspirador == null) {
                    categorias_inspirador = stub.inflate();
                    mScrollView = (ScrollView) findViewById(R.id.categorias_inspirador);
                    Iterator it = inspiratorCategories.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<Integer, String[]> pairs = (Map.Entry<Integer, String[]>) it.next();
                        ((TextView) ((ViewGroup) categorias_inspirador.findViewWithTag(pairs.getValue()[0]).getParent()).findViewById(R.id.text)).setText(pairs.getValue()[1].toLowerCase(Locale.getDefault()));
                    }

                }
                // Registered on every open and removed on close, so the action bar follows the
                // grid's scroll only while the grid is shown.
                mScrollView.getViewTreeObserver().addOnScrollChangedListener(this);
                Effect.appear(categorias_inspirador, 200);
                // Switches the menu to the close-only banner menu.
                showClose = true;
                getSupportActivity().supportInvalidateOptionsMenu();
            }
        } else {
            new GetTypologiesTask().execute();
            waitForCategories = true;
        }
    }

    @Override
    public void onScrollChanged() {
        int scrollY = mScrollView.getScrollY();
        if (scrollY > Utilities.getPx(getSupportActivity(), 150)) {
            getSupportActivity().getActionBar().hide();
        } else {
            getSupportActivity().getActionBar().show();
        }
    }

    /**
     * Closes whatever covers the panel. When e is set, closeBanner is called on it. Otherwise the
     * panel returns, the grid fades out, the scroll listener is removed and the normal menu comes
     * back.
     */
    private void closeBannerOrCategories() {
        if (e != null) {
            e.closeBanner();
        } else {
            Effect.appear(panel, 300);
            Effect.disappear(categorias_inspirador, 200);
            mScrollView.getViewTreeObserver().removeOnScrollChangedListener(this);
            showClose = false;
            getSupportActivity().supportInvalidateOptionsMenu();
        }
    }

    /* Fragment lifecycle */
    @Override
    public void onResume() {
        super.onResume();
        Utilities.log("DBG onResume ");
        Tracking.trackView(getActivity(), ScreenStack.getInstance().getFriendlyScreenName(this));
        // Painting is skipped on later resumes unless openInspiratorItem cleared the flag, so
        // coming back from other screens keeps the carousel where it was.
        if (!resumed) {
            history_position = 0;
            resumed = true;
            paintHomeHistory(false);
        }

        // Created on the UI thread. A message with what == 1 turns on the notifications item and
        // refreshes the menu.
        Handler mHandler = new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                if (msg.what == 1) {
                    showNews = true;
                    if (getSupportActivity() != null)
                        getSupportActivity().supportInvalidateOptionsMenu();
                }
            }
        };
        ViralLoopsManager.showViralWalkthroughIfNeeded(getActivity(), true, mHandler);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Opens the element stored in the tapped view's tag. Elements of type "trip" open the trip
     * screen and every other type opens as a destination.
     */
    public void openInspiratorItem(View v) {
        InspiratorHomeTripElement.Elements element = (InspiratorHomeTripElement.Elements) v.getTag();
        if (element.ELEMENT.TYPE.equals("trip")) {
            Router.startTripActivity(getSupportActivity(), element.ELEMENT.ID, "store");
            AmplitudeWorker.getInstance(getSupportActivity()).trackGoList(getSupportActivity(), "InspirationalHomeFragment", "" + element.ELEMENT.ID, element.ELEMENT.NAME, "home", "slide inspirator", "", "", "", "click inspirator");
        } else {
            Router.startDestinationActivity(getSupportActivity(), "" + element.ELEMENT.ID, element.ELEMENT.TYPE, 0, 0, "", "");
            trackDestinationEvent(element.ELEMENT.TYPE, "" + element.ELEMENT.ID, element.ELEMENT.NAME, "inspirator", "", "", "click inspirator");
        }
        // Clearing the flag makes the next onResume repaint the history from position 0.
        resumed = false;
    }

    /**
     * Loads the inspirator data off the UI thread and publishes it to the panel, the categories
     * map and the menu.
     */
    private class GetTypologiesTask extends AsyncTask<Void, Void, GetInspiratorHome> {

        @Override
        protected GetInspiratorHome doInBackground(Void... params) {
            // The first request is made with true. If it succeeds but returns an empty data list,
            // a request with false replaces it.
            GetInspiratorHome typos = ApiCalls.getInspiratorHome(getSupportActivity(), true);
            if (typos != null && typos.response != null && typos.response.data != null && typos.response.data.size() == 0)
                typos = ApiCalls.getInspiratorHome(getSupportActivity(), false);
            else Utilities.log("null");

            ApiCalls.getInspiratorHome(getSupportActivity(), false);
            return typos;
        }

        /**
         * Runs on the UI thread. A null result or non-numeric ID throws inside the try and is only
         * printed, which leaves the menu flags untouched.
         */
        protected void onPostExecute(GetInspiratorHome typos) {
            Utilities.log("DBG GetTypologiesTask");
            try {
                mGetInspiratorHome = typos;
                inspiratorCategories = new HashMap<Integer, String[]>();
                for (InspiratorHomeTripElement elements : mGetInspiratorHome.response.data) {
                    // "all" is left out of the map because its header is handled separately in
                    // changeInspiratorCategory.
                    if (!elements.ID.equals("all")) {
                        String tmp[] = {elements.KEY, elements.NAME};
                        inspiratorCategories.put(Integer.parseInt(elements.ID), tmp);
                    }
                }
                changeInspiratorCategory("all");
                // The home items are turned on only while the drawer is closed. onDrawerOpened
                // keeps them off while it is open.
                if (!showSettings) {
                    showMenu = true;
                }
                showInspiratorMenu = true;
                getSupportActivity().supportInvalidateOptionsMenu();
                // Completes a grid opening that was requested before the data had arrived.
                if (waitForCategories) openInspiratorCategories();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Classifies flings. A drag of more than 250 px vertically with vertical speed above 100 is
     * rejected, and one of more than 50 px horizontally in either direction with horizontal speed
     * above 100 is accepted. For example, dx = -80, dy = 30 and vx = 400 returns true.
     */
    class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            Utilities.log("gestureDetector onFling");
            try {
                // The two halves of each test are mirror images covering both directions, so only
                // the size of the movement matters.
                if (((Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) && (Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY)) || ((Math.abs(e2.getY() - e1.getY()) > SWIPE_MAX_OFF_PATH) && (Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY)))
                    return false;
                else if ((((e1.getX() - e2.getX()) > SWIPE_MIN_DISTANCE) && (Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)) || (((e2.getX() - e1.getX()) > SWIPE_MIN_DISTANCE) && (Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)))
                    return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    public GestureDetectorCompat gestureDetector;
    View.OnTouchListener gestureListener;

    /**
     * On low-density screens only, changes the top margin of the label's LayoutParams. It uses
     * getPx(…, 140) when there is no history and the margin_top_search_bar_home dimension
     * otherwise.
     */
    private void adjustSearchBarTopMarginToLowDensityScreen() {
        DisplayMetrics metrics = new DisplayMetrics();
        getSupportActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        if (metrics.densityDpi == DisplayMetrics.DENSITY_LOW) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) text_tu_viaje_empieza_aqui.getLayoutParams();
            if (homeHistory.size() <= 0) {
                params.topMargin = Utilities.getPx(getSupportActivity(), 140);
            } else {
                params.topMargin = Utilities.getPx(getSupportActivity(), Math.round(getSupportActivity().getResources().getDimension(R.dimen.margin_top_search_bar_home)));
            }
        }
    }

    /**
     * Resolves the current coordinates to the closest city. The result is handed to the beat
     * animation instead of being shown directly.
     */
    private class GetClosestCityTask extends AsyncTask<Void, Void, GetClosestCity> {

        @Override
        protected GetClosestCity doInBackground(Void... params) {
            // Invalid coordinates skip the request and return an empty, non-null result, which
            // later leads to the error screen when the beat callback finds no data.
            GetClosestCity mDestination = new GetClosestCity();

            if (GeoDegree.isValidLatitudeLongitude(latitude, longitude))
                mDestination = ApiCalls.getClosestCity(getSupportActivity(), "" + latitude, "" + longitude);

            return mDestination;
        }

        protected void onPostExecute(GetClosestCity mDestination) {
            Utilities.log("DBG GetClosestCityTask");
            try {
                Utilities.log("DBG GetClosestCityTask try");
                // A result is accepted unless either coordinate is "-1" or it is null. It is
                // stored in wave_image's tag, and raising the flag lets the next beat repeat
                // reveal it.
                if (!latitude.equals("-1") && !longitude.equals("-1") && mDestination != null) {
                    canStartAnimatedGeoProcess = true;
                    wave_image.setTag(mDestination);
                    // If the error screen appeared in the meantime, it is swapped back to the
                    // "locating" text so that the reveal can proceed.
                    if (geo_error.getVisibility() == View.VISIBLE) {
                        geo_error.setVisibility(View.INVISIBLE);
                        localizandote.setVisibility(View.VISIBLE);
                    }
                    Utilities.log("DBG GetClosestCityTask if");
                } else {
                    Utilities.log("DBG GetClosestCityTask try else");
                    geoErrorProcess();
                }
            } catch (Exception e) {
                Utilities.log("DBG GetClosestCityTask exception");
                e.printStackTrace();
                geoErrorProcess();
            }
        }
    }
}
