/*
 * Shows nearby points of interest as a paged list, with a photo slideshow above it.
 * requestPoisByLocation queues a fetch of 50 results on MnExecutorService.
 * PoisPopularityNearbyHandler takes the answer back, replaces Pois for page 1 or appends to it for
 * later pages, and then calls drawResults. The EndlessScrollListener attached on the first draw
 * asks for the next page near the end of the list, gated by busy and more_results, and toggles the
 * category filters, address bars and slideshow. The slideshow is a Timer that posts a drawable
 * every five seconds to a FadeView, and the stopped flag guards starting and pausing it.
 */
package com.evsavel.app.fragments;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evsavel.app.R;
import com.evsavel.app.activities.Event;
import com.evsavel.app.activities.MnFragment;
import com.evsavel.app.adapters.HomeAdapter;
import com.evsavel.app.components.CustomDialogs;
import com.evsavel.app.components.FadeView;
import com.evsavel.app.components.EvsavelSpinner;
import com.evsavel.app.core.Constants;
import com.evsavel.app.core.Functions;
import com.evsavel.app.core.MnExecutorService;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.model.FullPoi;
import com.evsavel.app.model.Picture;
import com.evsavel.app.model.api.ApiCalls;
import com.evsavel.app.model.api.response.GetPoisPopularityNearby;
import com.evsavel.app.utilities.Utilities;
import com.evsavel.imageloader.ImageWorker;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The worker thread gets only the request arguments and requestPage. The timer thread reads
 * destination_pictures and destination_pictures_position while the handler may replace the list.
 */
public class HomeFragment extends MnFragment{

    private View first_row_home;
    private Activity mActivity;

    /**
     * The host implements this to swap the menu when an event asks for it, and to show menu help
     * once, after the first non-empty page.
     */
    public interface OnNeedChangeHomeMenuListener {
        public void onChangeMenu(String menu);
        public void fireMenuHelp();
    }

    OnNeedChangeHomeMenuListener mListener;
    /**
     * Current page, starting at 1. The handler ignores results whose arg1 differs from it, and a
     * failed later page steps it back by one.
     */
    private int page = 1;
    /**
     * Starts true, and only the handler clears it, so the scroll listener requests no further page
     * until a response has arrived.
     */
    private Boolean busy= true;
    private ViewGroup category_filters;
    /**
     * Reset to true on every page-1 result. drawResults copies it into adapter.showBottomSpinner
     * for later pages.
     */
    private Boolean more_results = true;
    private String mLatitude = "";
    private String mLongitude = "";
    private EvsavelSpinner spinner;
    private Event e;
    private String mCategory;
    /**
     * Pictures cycled by the slideshow, replaced by each response that reaches the picture step in
     * the handler.
     */
    private List<Picture> destination_pictures = new ArrayList<>();

    /**
     * Recreated by showBackgroundImage each time the slideshow starts, because a cancelled
     * java.util.Timer cannot schedule again.
     */
    private Timer myTimer = new Timer();

    private TimerTask timerTask;
    /**
     * Index of the next picture to show. The timer task wraps it to 0 once it passes the end of
     * destination_pictures.
     */
    private int destination_pictures_position = 0;
    /**
     * Starts true. showBackgroundImage starts a timer only when this is true and then sets it
     * false. pauseBackgroundImage cancels only when it is false.
     */
    private Boolean stopped =true;
    /**
     * One third of the window height, set in onActivityCreated and applied once to the first row's
     * layout height.
     */
    private int first_row_height = 0 ;
    private Animation slide_down;
    private Animation slide_up;
    /**
     * When true, onCreateOptionsMenu inflates the banner menu holding the close item handled in
     * onOptionsItemSelected.
     */
    private Boolean showClose = false;

    public ListView list;
    public HomeAdapter adapter;

    /**
     * Applies each result posted by the worker in requestPoisByLocation. Any exception thrown
     * inside is swallowed by the outer catch, so a malformed response leaves the list as it was.
     */
    final Handler PoisPopularityNearbyHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                // Drops results for a page the list has moved off. For example, a page-3 result
                // arriving after a new location request reset page to 1 has arg1 3, so it returns
                // here without touching busy or the spinner.
                if (msg.arg1 != page)
                    return;
                GetPoisPopularityNearby mPoisPopularityNearby = (GetPoisPopularityNearby) msg.obj;
                if (mPoisPopularityNearby.response.status.equals("ok")) {
                    // An empty first page only shows a toast and skips drawResults. busy is still
                    // cleared below.
                    if (mPoisPopularityNearby.response.data.POIS.size() == 0 && page == 1)
                        CustomDialogs.noResultsToast(getSupportActivity());
                     else {

                        if (page == 1) {

                            Pois = mPoisPopularityNearby.response.data.POIS;
                            more_results = true;

                            // Fires the help callback on the first successful page 1 and records
                            // it in shared preferences. With no listener set, nothing is written,
                            // so it fires on a later load.
                            if (!Functions.readSharedPreference(getSupportActivity(), "menu_help", false) && mListener != null){
                                mListener.fireMenuHelp();
                                Functions.writeSharedPreference(getSupportActivity(),"menu_help",true);
                            }

                        } else {
                            if (Pois != null) {
                                int size = Pois.size();
                                // more_results turns false once a later page's size differs from
                                // the 50 asked for per page, which hides the bottom spinner
                                // on the next draw.
                                if (mPoisPopularityNearby.response.data.POIS != null && mPoisPopularityNearby.response.data.POIS.size() != 50)
                                    more_results = false;
                                // Later pages grow the same list the adapter was given, so
                                // drawResults only needs to notify it.
                                Pois.addAll(mPoisPopularityNearby.response.data.POIS);
                            }
                        }

                        if (Pois != null)
                            drawResults();
                     }

                    // Cleared after any "ok" response, so the scroll listener may ask for the next
                    // page. A non-ok response also clears busy so the page can be asked for again.
                    busy = false;
                    try {
                        // The catch lets a missing or failed picture list leave the results and
                        // the event step unaffected.
                        destination_pictures = mPoisPopularityNearby.response.data.PICS;

                        if (destination_pictures != null)
                            showBackgroundImage();

                    } catch (Exception e){

                    }

                 // Each response carrying an event builds a fresh Event, overwriting e.
                 // backPressed and the close item then act on the newest one.
                 if (mPoisPopularityNearby.response.data.EVENT != null){
                    try {
                        e = new Event();
                        e.setOnNeedChangeMenuListener(new Event.OnNeedChangeMenuListener() {
                            @Override
                            public void onChangeMenu(String menu) {
                                if (mListener != null)
                                    mListener.onChangeMenu(menu);
                            }

                            @Override
                            public void onChangeNeeded(Boolean showOriginal) {
                                // showOriginal false means the banner took over the bar, so the
                                // close item is shown. Invalidating the menu re-runs
                                // onCreateOptionsMenu.
                                showClose = !showOriginal;
                                if (getSupportActivity() != null)
                                    getSupportActivity().invalidateOptionsMenu();
                            }
                        });
                        e.startEvsavelEventAction(getSupportActivity(), mPoisPopularityNearby.response.data.EVENT);
                    }
                    catch (Exception e){
                        e.printStackTrace();
                        Utilities.log("content error " + e.getMessage());
                    }
                }

                } else {
                    // Stepping back lets the next scroll retry the same page. A failed page 3 puts
                    // page at 2, and the listener's page++ asks for 3 again.
                    busy = false;
                    if (page > 1)
                        page--;
                    CustomDialogs.noInternetConnectionToast(getSupportActivity());
                }

                // Reached on both the ok and non-ok paths, so the loading spinner from a page-1
                // request is closed either way.
                if (spinner != null)
                    spinner.hide();


                } catch (Exception e){

                }
            }


    };

    /**
     * Shared with the adapter after the first request. Page 1 replaces it with the response list,
     * and onDestroy sets it to null.
     */
    private List<FullPoi> Pois = new ArrayList<FullPoi>();

    /**
     * Blocking network call, run only from the executor task in requestPoisByLocation. It always
     * asks for 50 results per page, the size the handler compares against.
     */
    public static GetPoisPopularityNearby getPopularityNearby(Activity mContext, String latitude, String longitude, int page, String category) {
        return ApiCalls.getPoisPopularityNearby(mContext, category, latitude, longitude, true, page, 50, true, 0);
    }

    /**
     * Returns false when it consumed the back press by closing a visible event banner, and true
     * when the caller may handle it.
     */
    public Boolean backPressed(){

        if (e != null && e.isBannerVisible){
            e.closeBanner();
            return false;
        }

        return true;
    }



    /**
     * With showSpinner true, the locate buttons in both bars are swapped for progress bars.
     * Otherwise they are restored, but only if the fixed bar's button exists in the activity.
     */
    public void changeAddressInBars(String first_line, String second_line,Boolean showSpinner) {



        if (getActivity() != null) {
            if (showSpinner) {
                getActivity().findViewById(R.id.locateButtonFixedBar).setVisibility(View.GONE);
                getActivity().findViewById(R.id.progressBarFixedBar).setVisibility(View.VISIBLE);


                getActivity().findViewById(R.id.locateButtonBottomBar).setVisibility(View.GONE);
                getActivity().findViewById(R.id.progressBarBottomBar).setVisibility(View.VISIBLE);


            } else if (getActivity().findViewById(R.id.locateButtonFixedBar) != null) {
                getActivity().findViewById(R.id.locateButtonFixedBar).setVisibility(View.VISIBLE);
                getActivity().findViewById(R.id.progressBarFixedBar).setVisibility(View.GONE);

                getActivity().findViewById(R.id.locateButtonBottomBar).setVisibility(View.VISIBLE);
                getActivity().findViewById(R.id.progressBarBottomBar).setVisibility(View.GONE);
            }



            TextView bottom_address_bar_first_line = (TextView) getSupportActivity().findViewById(R.id.bottom_address_bar_first_line);
            TextView fixed_location_title = (TextView) getSupportActivity().findViewById(R.id.fixed_location_title);
            TextView fixed_location_subtitle = (TextView) getSupportActivity().findViewById(R.id.fixed_location_subtitle);
            TextView bottom_address_bar_second_line = (TextView) getSupportActivity().findViewById(R.id.bottom_address_bar_second_line);

            // An empty line leaves the current text in both bars, so drawResults can pass "" to
            // update just the subtitle.
            if (first_line.length() > 0) {
                bottom_address_bar_first_line.setText(first_line);
                fixed_location_title.setText(first_line);
            }

            if (second_line.length() > 0) {
                fixed_location_subtitle.setText(second_line);
                bottom_address_bar_second_line.setText(second_line);
            }

            // Mirrors the names and spinner state into the list's own address row and redraws the
            // visible rows.
            if (adapter != null) {
                Utilities.log ("Setting " + first_line + " to list");
                adapter.setLocationName(first_line, second_line);
                adapter.showSpinner = showSpinner;
                list.invalidateViews();
            }
        }
    }

    /**
     * Renders Pois after the handler updates it. For page 1 it also wires the adapter and scroll
     * listener; later pages only refresh. Exceptions are printed and the draw is abandoned.
     */
    private void drawResults() {
        try {

            if (page == 1) {

                // Shows the connection error in both bars and as a toast, and hides the spinner
                // directly.
                if (Pois.size() == 0) {
                    changeAddressInBars(getActivity().getString(R.string.JSProgressHUDErrorConnectingToEvsavelMessage),getActivity().getString(R.string.JSProgressHUDErrorConnectingToEvsavelSubtitle),false);
                    Toast error_toast = CustomDialogs.getCustomToast(getActivity(), R.drawable.alert_wifi, getActivity().getString(R.string.JSProgressHUDErrorConnectingToEvsavelMessage), getActivity().getString(R.string.JSProgressHUDErrorConnectingToEvsavelSubtitle), 0);
                    error_toast.show();
                    spinner.hide();
                } else {
                    // The list takes over the screen, so the first row and the initial address bar
                    // are hidden.
                    first_row_home.setVisibility(View.GONE);
                    getView().findViewById(R.id.initial_address_bar).setVisibility(View.GONE);

                    adapter.setData(Pois);

                    adapter.notifyDataSetChanged();
                    list.invalidateViews();

                    changeAddressInBars ("",getActivity().getString(R.string.HomeTableSectionViewControllerSubtitle),false);
                    // The endless scroll listener is attached only here, after the first non-empty
                    // page, so paging starts from that point.
                    list.setAdapter(adapter);
                    list.setOnScrollListener(new EndlessScrollListener());

                }

            } else {
                // Appended rows are already in Pois, so a notify is enough. The bottom spinner
                // stays only while more_results holds.
                adapter.notifyDataSetChanged();
                adapter.showBottomSpinner = more_results;
                list.invalidateViews();



            }

            // Rebuilds the options menu so showClose is re-evaluated.
            getSupportActivity().supportInvalidateOptionsMenu();


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Hides the spinner without notifying, and only when one exists and is visible.
     */
    public void hideSpinner() {

        if (spinner != null && spinner.isVisible)
            spinner.hideWithoutNotify();

    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setHasOptionsMenu(true);
        // For example, a window height of 1920 gives 640.
        first_row_height = Math.round(Utilities.getWindowHeight(getSupportActivity()) / 3);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Without showClose, no items are added, leaving the bar empty for this fragment.
        if (showClose)
            inflater.inflate(R.menu.menu_banner, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_home, container, false);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Everything is released only when an adapter was ever created, that is, after a first
        // requestPoisByLocation.
        if (adapter != null) {

            adapter = null;
            list = null;
            Pois = null;

            if (spinner != null) {
                spinner.destroy();
                spinner.dismiss();
                spinner = null;
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Utilities.log("HomeFragment Visibility changed " + hidden);


        // Hiding marks the slideshow stopped. Showing again runs showBackgroundImage, which starts
        // a new timer because stopped is true.
        if (hidden) {
            stopped = true;
            pauseBackgroundImage();
        } else {
            showBackgroundImage();

        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // The close item closes the current event banner, and the call still goes on to the
        // superclass.
        if (item.getItemId() == R.id.close) {
            if (e != null)
                e.closeBanner();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        // Restarts the slideshow if it was paused. A loading spinner left from before is dismissed
        // and released.
        showBackgroundImage();
        super.onResume();

        Tracking.trackView(getActivity(), ScreenStack.getInstance().getFriendlyScreenName(this));
        Utilities.log("Resumed Home Fragment");

        if (spinner != null) {
            spinner.dismiss();
            spinner.destroy();
            spinner = null;
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the slideshow and clears the image to free its bitmap. A missing view makes the
        // catch skip the clearing.
        pauseBackgroundImage();
        try {
            com.evsavel.app.components.ImageView home_image = (com.evsavel.app.components.ImageView) getView().findViewById(R.id.home_image);
            home_image.setImageResource(0);
            home_image.setImageBitmap(null);
        } catch (Exception e) {

        }
    }

    /**
     * Cancels both the task and the timer, and dismisses the spinner. It acts only when the
     * slideshow is running.
     */
    private void pauseBackgroundImage(){
        if (!stopped) {
            stopped = true;

            try {


                if (spinner != null)
                    spinner.dismiss();

                if (timerTask != null)
                    timerTask.cancel();

                if (myTimer != null) {
                    myTimer.cancel();
                    myTimer.purge();
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Starts loading a page for the given location and category. post is parsed as the page
     * number, so a non-numeric value throws before any request is queued.
     */
    public void requestPoisByLocation(final String latitude, final String longitude, String post, final String category) {

        mActivity = getSupportActivity();
        // The list, filters and adapter are bound on the first call only, and the adapter shares
        // the Pois list.
        if (list == null){
            list = (ListView) getView().findViewById(R.id.list);
            category_filters = (ViewGroup) getView().findViewById(R.id.category_filters);

            adapter = new HomeAdapter(mActivity,Pois);
        }

        Utilities.log("REQUEST POIS page " + post + " category " + category + " latitude " + latitude + " longitude " + longitude);

        mCategory = category;
        // Overwrites page even when the scroll listener has just incremented it, which keeps both
        // in step because it passes page as the string.
        page = Integer.parseInt(post);
        // Only a first page shows the full loading spinner; later pages rely on the adapter's
        // bottom spinner.
        if (page == 1) {
            spinner = new EvsavelSpinner(getSupportActivity(), getString(R.string.HomeViewControllerLoadingPois), "", true);
            spinner.makeVisible();
        }

        mLatitude = latitude;
        mLongitude = longitude;



        // The slide animations load once and are reused by the scroll listener.
        if (slide_up == null){
            slide_up = AnimationUtils.loadAnimation(mActivity, R.anim.bottom_to_top);
            slide_down = AnimationUtils.loadAnimation(mActivity, R.anim.top_to_bottom);
        }

        // The network call runs off the main thread. page is taken when the task is queued and
        // sent back with the result.
        final int requestPage = page;
        MnExecutorService.addTask(new Runnable() {
            public void run() {
                Message msg = new Message();
                GetPoisPopularityNearby mPoisPopularityNearby = getPopularityNearby(getSupportActivity(), latitude, longitude, requestPage, category);
                msg.obj = mPoisPopularityNearby;
                msg.arg1 = requestPage;
                PoisPopularityNearbyHandler.sendMessage(msg);
            }
        });

    }

    public void setOnNeedChangeHomeMenuListener(OnNeedChangeHomeMenuListener onNeedChangeMenuListener) {
        mListener = onNeedChangeMenuListener;
    }



    /**
     * Starts the five-second slideshow if stopped. It also sizes the first row once, on the first
     * call, which requires the fragment's view to exist.
     */
    private void showBackgroundImage(){

        if (first_row_home == null){
            first_row_home = getView().findViewById(R.id.first_row_home_fixed);
            first_row_home.getLayoutParams().height = first_row_height;
        }


        final FadeView home_image = (FadeView) getView().findViewById(R.id.home_image);

        // Created on the calling main thread, so the task posts drawables here and FadeView is
        // updated on that thread.
        final Handler displayPicHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                home_image.ShowImage((Drawable) msg.obj);
            }
        };

        if (stopped){
            stopped = false;




            if (timerTask != null)
            timerTask.cancel();

            if (myTimer != null){
             myTimer.cancel();
             myTimer.purge();
            }

            // Cycles through the destination pictures every 5 seconds, falling back to bundled drawables
            timerTask = new TimerTask() {
                public void run() {
                    // Exceptions and OutOfMemoryError are swallowed so a failed tick only skips
                    // one image. An exception escaping run would end the timer thread.
                    try {

                        Message msg = new Message();

                        if (destination_pictures != null && destination_pictures.size() > 0) {

                            // With 3 pictures, positions 0, 1 and 2 are shown, then 3 is past the
                            // end and resets to 0.
                            if (destination_pictures_position > destination_pictures.size() - 1)
                                destination_pictures_position = 0;

                            try {
                                // The bitmap is fetched on the timer thread, keeping the main
                                // thread free. On failure, a random bundled drawable is shown and
                                // the position still advances.
                                Drawable d = new BitmapDrawable(getResources(), ImageWorker.getInstance().getBitmap(destination_pictures.get(destination_pictures_position).Picture.URL));

                                msg.obj = d;

                            } catch (Exception e) {
                                e.printStackTrace();
                                msg.obj = getResources().getDrawable(Constants.HOME_DRAWABLES[Utilities.rand(0, Constants.HOME_DRAWABLES.length - 1)]);
                            }

                            destination_pictures_position++;
                        } else {
                            // Without destination pictures, each tick shows a random bundled
                            // drawable.
                            msg.obj = getResources().getDrawable(Constants.HOME_DRAWABLES[Utilities.rand(0, Constants.HOME_DRAWABLES.length - 1)]);
                        }
                        displayPicHandler.sendMessage(msg);
                    } catch (Exception | OutOfMemoryError e){}
                }
            };


            myTimer = new Timer();
            // The first image comes at once (delay 0), then one every 5000 ms.
            myTimer.schedule(timerTask, 0, 5000);

        }




    }



    /**
     * Calls makeVisible only when a spinner exists and is already marked visible.
     */
    public void showSpinner() {

        if (spinner != null && spinner.isVisible)
            spinner.makeVisible();

    }



    /**
     * Switches the screen between its top state and its scrolled state, and triggers loading of
     * the next page.
     */
    public class EndlessScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {


            try {



                // Once the first row has scrolled off, the category filters slide in, the
                // slideshow pauses and the fixed address bar replaces the list's own.
                if (firstVisibleItem > 0) {

                    if (category_filters.getVisibility() == View.GONE) {
                        category_filters.startAnimation(slide_up);
                        category_filters.setVisibility(View.VISIBLE);
                        pauseBackgroundImage();
                    }

                    if (adapter != null)
                        adapter.show_list_address_bar = false;


                    if (getView().findViewById(R.id.address_bar_fixed) != null && getView().findViewById(R.id.address_bar_fixed).getVisibility() != View.VISIBLE) {
                        getView().findViewById(R.id.address_bar_fixed).setVisibility(View.VISIBLE);
                    }

                } else {

                    // At the top, a short list of 3 to 7 rows keeps the filters shown. Otherwise
                    // the filters slide away and the slideshow restarts.
                    if (adapter != null && Pois != null && Pois.size() > 0 && adapter.getCount() > 2 && adapter.getCount() <= 7) {
                        if (category_filters.getVisibility() == View.GONE) {
                            category_filters.startAnimation(slide_up);
                            category_filters.setVisibility(View.VISIBLE);
                        }
                    } else if (category_filters.getVisibility() == View.VISIBLE) {
                        category_filters.startAnimation(slide_down);
                        category_filters.setVisibility(View.GONE);
                        showBackgroundImage();
                    }

                    if (adapter != null)
                        adapter.show_list_address_bar = true;

                    // Unlike the other branch, this has no null check, so a missing bar throws
                    // into the outer catch and skips the paging check below.
                    if (getView().findViewById(R.id.address_bar_fixed).getVisibility() != View.GONE) {
                        getView().findViewById(R.id.address_bar_fixed).setVisibility(View.GONE);
                    }
                }

                // Near the end of the list: request the next page
                if (firstVisibleItem + visibleItemCount >= totalItemCount - 3 && !busy && more_results) {
                    // With totalItemCount 50, visibleItemCount 8 and firstVisibleItem 40, 48 >= 47
                    // triggers a load. busy is set first so further scroll events do not request
                    // again.
                    getSupportActivity().setProgressBarIndeterminateVisibility(true);
                    busy = true;
                    page++;
                    requestPoisByLocation(mLatitude, mLongitude, page + "", mCategory);
                }

            }
            catch (Exception e){

            }



        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {


            // adapter.busy is true for every scroll state except idle.
            if (adapter != null) {
                adapter.busy = true;
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
                    adapter.busy = false;
            }

        }

    }
}
