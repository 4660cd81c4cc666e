/*
 * Shows a user's profile header and a paged stream of that user's activity posts, with follow and
 * unfollow, likes, and links to the profile's related lists. onActivityCreated builds the view
 * holder and the tablet flag. On a first draw, onResume calls startDrawProcess: requestProfileData
 * loads currentUser and the contest module on an executor thread, then a main-thread handler
 * queues apiTask. apiTask fetches a page through apiRequest, which also merges likes into each
 * item, and posts it to activityAdapterHandler; that handler builds or extends the adapter, clears
 * busy and asks redrawProfileDataHandler to refresh the header and menu. The paging cursor, busy
 * flag, items, adapter and currentUser are shared between worker threads and these main-thread
 * handlers.
 */
package com.evsavel.app.fragments;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.evsavel.app.ActivityProfileActivity;
import com.evsavel.app.ConfigureMyProfileActivity;
import com.evsavel.app.ExperienceLikesActivity;
import com.evsavel.app.InviteUsersActivity;
import com.evsavel.app.LikesActivity;
import com.evsavel.app.ProfileActivityUserActivity;
import com.evsavel.app.ProfileFollowersActivity;
import com.evsavel.app.ProfileFollowingActivity;
import com.evsavel.app.R;
import com.evsavel.app.UserTripsActivity;
import com.evsavel.app.activities.MnLoaderFragment;
import com.evsavel.app.adapters.ActivityProfileAdapter;
import com.evsavel.app.api.ApiUsersFollowUnfollow;
import com.evsavel.app.components.CustomDialogs;
import com.evsavel.app.components.EvsavelSpinner;
import com.evsavel.app.core.AmplitudeWorker;
import com.evsavel.app.core.CoreSDK;
import com.evsavel.app.core.Effect;
import com.evsavel.app.core.Functions;
import com.evsavel.app.core.MnExecutorService;
import com.evsavel.app.core.Router;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.entities.User;
import com.evsavel.app.holders.FragmentLayoutProfileActivityViewHolder;
import com.evsavel.app.model.Like;
import com.evsavel.app.model.api.ApiCalls;
import com.evsavel.app.model.api.ApiFriendsActivityStream;
import com.evsavel.app.model.api.ApiPoisGetLikes;
import com.evsavel.app.model.api.response.GetContestModuleByType;
import com.evsavel.app.model.api.response.PoisGetLikes;
import com.evsavel.app.model.api.response.UsersFriendsActivityStream;
import com.evsavel.app.utilities.Network;
import com.evsavel.app.utilities.Utilities;
import com.talleza.travel.importer.core.TravelsDatabaseHelper;

import java.util.ArrayList;

/**
 * Receives the adapter's row events: item clicks open the POI screen, while like, share and likers
 * clicks go to whichever OnProfileFragmentAdapterEventListener the host registered. On tablets the
 * layout changes are reported through OnLayoutChangedFromFragment rather than by starting new
 * activities.
 */
public class ActivityProfileFragment extends MnLoaderFragment implements ActivityProfileAdapter.OnProfileAdapterEventListener {

    /**
     * Contest module data fetched on each requestProfileData run and handed to every
     * ActivityProfileAdapter this fragment creates, so adapters created before the first fetch get
     * null.
     */
    private GetContestModuleByType mGetContestModuleByType;

    /**
     * Shared by the login screen and the profile configuration screen; onActivityResult treats
     * RESULT_OK with this code as a reason to reset paging and redraw everything.
     */
    protected static final int REQ_CODE_LOGIN = 998;

    /**
     * Used only to read the album count passed into the contest module request.
     */
    private TravelsDatabaseHelper mDbHelper;
    public FragmentLayoutProfileActivityViewHolder mLayoutViewHolder;

    /**
     * Profile being shown. Empty means no specific user: requestProfileData swaps in the logged
     * user's id when someone is logged in, and otherwise the header uses profile_type 0 and the
     * promoted title.
     */
    public String userId = "";
    /**
     * Replaced from the worker thread by requestProfileData and read by the main-thread handlers,
     * the options menu and the click handlers.
     */
    private User currentUser = new User();
    /**
     * Logged user's id, read in onActivityCreated and again at the start of every
     * requestProfileData run so that logins and logouts are picked up.
     */
    private String loggedUser = "";
    /**
     * True when userId belongs to someone other than the logged user; it is passed to the
     * activity-stream API and copied into adapter.hideAvatar on each redraw.
     */
    private Boolean publicProfile = false;

    private ActivityProfileAdapter adapter;
    OnProfileFragmentAdapterEventListener mOnAdapterEventListener;
    /**
     * Comma-joined "userId-poiId" pairs of the most recent page; showLikers opens the likers
     * screen only while this is non-empty.
     */
    private String likes_user_pois_pairs = "";

    /**
     * Guards scroll-triggered paging: set before a request is queued and cleared by
     * activityAdapterHandler once a result message has been handled. onLowMemory also sets it,
     * which pauses paging until the next handled message.
     */
    private Boolean busy = false;
    DrawerLayout mDrawerLayout;
    /**
     * Paging cursor holding the post_time of the last item received; empty means the next request
     * is for the first page.
     */
    private String last_time_stamp = "";
    /**
     * onCreateOptionsMenu builds the follow and unfollow items only while this is true; it is set
     * again before each menu invalidation.
     */
    private boolean drawUnfollowMenu = true;
    /**
     * Counts pages fetched since the last first-page request; apiRequest sends it to the server
     * and multiplies the page size by it when the cursor is empty.
     */
    private int fakePageNumber = 1;
    private Boolean isTablet = false;
    /**
     * Offset subtracted from adapter.getCount() before the "multiple of 20" paging test. It starts
     * at 1 on phones and 0 on tablets, and the first page lowers it by the number of rows the
     * filter dropped.
     */
    private int totalFakeAdapterViews = 1;
    /**
     * View tag of the last button handled by clickOnButton.
     */
    String tag = "";

    /**
     * Set by the drawer callbacks and read by onPrepareOptionsMenu; both start false, in which
     * case onPrepareOptionsMenu changes nothing.
     */
    private boolean showMenu;
    private boolean isMyProfile;
    /**
     * When true, onResume neither draws nor refreshes, and requestProfileData does not bring up
     * the loader.
     */
    public boolean internalSection = false;
    /**
     * Combined with the "showFirstUsageHelpHand" preference, makes onResume on a phone show the
     * help-hand animation instead of loading data.
     */
    public Boolean fromHome = false;
    private OnLayoutChangedFromFragment mOnLayoutChangedFromFragment;

    /**
     * Implemented by the tablet host activity, which onActivityCreated casts to this type; each
     * Bundle carries a "section" key and, for most sections, the profile "id".
     */
    public interface OnLayoutChangedFromFragment {
        void onChangeSection(Bundle sectionParameters);
    }

    /**
     * First page exactly as received, unfiltered. Null means no page has arrived yet, and both
     * apiTask and activityAdapterHandler use that null to recognise a first load.
     */
    private ArrayList<UsersFriendsActivityStream.ActivityItem> items;
    /**
     * One loading spinner shared by paging and by follow and unfollow; paging creates one only
     * when none exists.
     */
    private EvsavelSpinner spinner;

    /**
     * Runs on MnExecutorService and fetches the next page. A successful non-empty result is posted
     * as message 1 carrying the item list; an empty or missing result is posted as message 2.
     */
    Runnable apiTask = new Runnable() {
        @Override
        public void run() {
            try {
                // Fetches on the first load (no adapter or no items) or when the row count minus
                // the offset is a multiple of 20, that is when the last page was full. Example: on
                // a phone with offset 1, 21 rows give (21 - 1) % 20 == 0, so a fetch happens; 15
                // rows mean the stream is exhausted and nothing is requested.
                if (adapter == null || (adapter != null && (((adapter.getCount() - totalFakeAdapterViews) % 20) == 0)) || items == null) {
                    busy = true;
                    Utilities.log("LogPrFr requesting data here");
                    // Without a connection the request is served from the cache.
                    UsersFriendsActivityStream out = apiRequest(currentUser.id, last_time_stamp, (!Network.haveInternetConnection(getSupportActivity())));
                    if (out != null && out.response != null && out.response.data != null && (out.response.data.size() > 0)) {
                        Utilities.log("LogPrFr request ok");
                        if (out.response.data.size() > 0) {
                            // Advances the cursor to the oldest item received; a page ending with
                            // a post_time of T makes the next request send before_date=T.
                            last_time_stamp = out.response.data.get(out.response.data.size() - 1).activity.post_time;
                        }
                        // The list goes to the main thread as msg.obj and is adopted there as
                        // items or appended as a page.
                        Message msg = activityAdapterHandler.obtainMessage(1, out.response.data);
                        activityAdapterHandler.sendMessage(msg);
                    } else {
                        Utilities.log("LogPrFr cancel request");
                        // Message 2 tells the handler there is nothing new; the handler acts on it
                        // only when nothing has been loaded yet.
                        activityAdapterHandler.sendEmptyMessage(2);
                    }
                }
            } catch (Exception e) {
                Utilities.log("LogPrFr exception apiTask");
                e.printStackTrace();
            }
        }
    };

    /**
     * Runs on the main thread after profile data or a follow change has loaded. It pushes the user
     * and profile_type into the adapter, updates tablet titles and headers, and rebuilds the
     * options menu.
     */
    final Handler redrawProfileDataHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            try
            {
                // profile_type is 0 with no userId, 1 for the logged user's own profile and 2 for
                // somebody else's; for example userId "42" with publicProfile true gives 2.
                int profile_type = 0;
                if(userId.length()>0){
                    if(publicProfile){
                        profile_type = 2;
                    }else{
                        profile_type = 1;
                    }
                }
                if (adapter != null) {
                    Utilities.log("LogPrFr adapter != null");
                    adapter.hideAvatar = publicProfile;
                    adapter.profile_type = profile_type;
                    // The list's scroll state is saved before notifyDataSetChanged and restored
                    // after it, so a refresh keeps the reading position.
                    Parcelable mListSavedInstance = mLayoutViewHolder.list.onSaveInstanceState();
                    adapter.setUser(currentUser);
                    adapter.notifyDataSetChanged();
                    mLayoutViewHolder.list.onRestoreInstanceState(mListSavedInstance);
                } else {
                    Utilities.log("LogPrFr adapter null");
                }

                // On tablets the bar title depends on whose profile is shown: own profile, another
                // user, or no user at all.
                if(isTablet){
                    if(userId.length()>0 && userId.equals(loggedUser)){
                        setBarTitle(getString(R.string.TabBarSection3Name));
                    }else if(userId.length()>0){
                        setBarTitle(getString(R.string.UserProfileViewControllerProfileViewTitle));
                    }else{
                        setBarTitle(getString(R.string.MNBStreamSectionHeaderPromoted));
                    }
                }

                // Parsed as (adapter exists and has more than one row) or tablet, so tablets draw
                // the sticky header even before any rows exist.
                if(adapter != null && adapter.getCount()>1 || isTablet) {
                    ActivityProfileAdapter.setSticky(getSupportActivity(), mLayoutViewHolder.mStickyHeaderViewHolder, currentUser);
                }
                if(isTablet) {
                    ActivityProfileAdapter.getUserLayer(getSupportActivity(), mLayoutViewHolder.pictureHeader, currentUser, loggedUser, profile_type);
                }

                // Invalidating the menu makes onCreateOptionsMenu run again with the fresh
                // you_follow value.
                drawUnfollowMenu = true;
                getSupportActivity().supportInvalidateOptionsMenu();
            } catch (Exception e) {
                Utilities.log("LogPrFr exception 192");
                e.printStackTrace();
            }
        }
    };

    /**
     * Main-thread consumer of apiTask results. Message 2 handles an empty first load and message 1
     * installs the first page or appends a later one. If no exception occurs first, both cases end
     * by requesting a header redraw, clearing busy and removing the spinner.
     */
    final Handler activityAdapterHandler = new Handler() {
        public synchronized void handleMessage(Message msg) {
            try
            {
                Utilities.log("LogPrFr activityAdapterHandler");
                // The "no activity" layer is hidden first and shown again only for an empty first
                // load on a tablet.
                if(getSupportActivity()!=null) {
                    mLayoutViewHolder.NoActivityLayer.setVisibility(View.GONE);
                }
                // An empty answer matters only on the first load (empty cursor); an empty later
                // page just falls through to clearing busy.
                if (msg.what == 2) {
                    Utilities.log("LogPrFr what 2");
                    if (last_time_stamp.length() == 0) {
                        if (!Network.haveInternetConnection(getSupportActivity())) {
                            CustomDialogs.noInternetConnectionToast(getSupportActivity());
                        }
                        Effect.disappear(mLayoutViewHolder.FragmentLoader);
                        if(!isTablet) {
                            Utilities.log("LogPrFr dissapear loader");
                            // On phones an adapter with null data is still installed, so the list
                            // appears even though the stream is empty.
                            adapter = new ActivityProfileAdapter(getSupportActivity(), null, currentUser, true, mGetContestModuleByType);
                            adapter.setOnAdapterEventListener(ActivityProfileFragment.this);
                            adapter.logged = logged;
                            mLayoutViewHolder.list.setAdapter(adapter);
                            Effect.appear(mLayoutViewHolder.list);
                        }else{
                            ((ActivityProfileActivity) getSupportActivity()).setFrameVisible(findViewById(R.id.activity));
                            ((ActivityProfileActivity) getSupportActivity()).setFrameVisible(findViewById(R.id.left_frame));
                            mLayoutViewHolder.NoActivityLayer.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (msg.what == 1) {
                    Utilities.log("LogPrFr 1");
                    // items is null only before the first page arrives; any later message 1 is
                    // treated as an extra page.
                    if (items == null) {
                        items = (ArrayList<UsersFriendsActivityStream.ActivityItem>) msg.obj;
                        if (items != null && items.size() > 0) {

                            // Only posts with non-empty comment text or a picture are shown, and
                            // the other posts are dropped from the adapter's list.
                            ArrayList<UsersFriendsActivityStream.ActivityItem> filteredItems = new ArrayList<UsersFriendsActivityStream.ActivityItem>();
                            for (int i = 0; i < items.size(); i++) {
                                if ((items.get(i).activity.comment_content != null && items.get(i).activity.comment_content.length() > 0) || (items.get(i).activity.picture != null)) {
                                    filteredItems.add(items.get(i));
                                }
                            }

                            // When the adapter is first built, a phone page of 20 with 3 rows
                            // dropped sets the offset to 1 - 3 = -2, so a count of 18 passes the
                            // paging test as (18 + 2) % 20 == 0.
                            if (adapter == null) {
                                // Rows left out by the filter still count towards the page size in the paging checks.
                                totalFakeAdapterViews = (isTablet ? 0 : 1) - (items.size() - filteredItems.size());
                                // The adapter gets the filtered list, while items keeps the
                                // unfiltered page.
                                adapter = new ActivityProfileAdapter(getSupportActivity(), filteredItems, currentUser, true, mGetContestModuleByType);
                                adapter.setOnAdapterEventListener(ActivityProfileFragment.this);
                                adapter.logged = logged;

                                if (getSupportActivity() != null) {
                                    // The scroll state is captured before setAdapter, which would
                                    // otherwise reset it, and is restored further down.
                                    final Parcelable mListStatus = mLayoutViewHolder.list.onSaveInstanceState();
                                    mLayoutViewHolder.list.setAdapter(adapter);
                                    if (!isTablet) {
                                        // On phones the sticky header follows the swipe direction:
                                        // it slides away when the finger moves up and slides back
                                        // when the finger moves down away from the top.
                                        mLayoutViewHolder.list.setOnTouchListener(new View.OnTouchListener() {
                                            float mInitialY = 0;

                                            @Override
                                            public boolean onTouch(View view, MotionEvent event) {
                                                int action = event.getAction();
                                                int firstVisiblePosition = mLayoutViewHolder.list.getFirstVisiblePosition();

                                                // Records where the gesture started; later MOVE
                                                // events measure the drag from this point.
                                                if (action == MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
                                                    mInitialY = event.getY();
                                                } else if (action == MotionEvent.ACTION_MOVE) {
                                                    float y = event.getY();
                                                    float yDiff = (y - mInitialY);
                                                    // Example: a press at y=500 followed by a move to
                                                    // y=460 gives -40, which hides a visible sticky
                                                    // header; a move back to 540 gives +40 and shows it
                                                    // again if the first visible row is past 0.
                                                    if (yDiff < 0 && mLayoutViewHolder.mStickyView.getVisibility() == View.VISIBLE) {
                                                        mLayoutViewHolder.mStickyHeaderViewHolder.slideUpSticky();
                                                    } else if (yDiff > 0 && firstVisiblePosition > 0 && mLayoutViewHolder.mStickyView.getVisibility() == View.GONE) {
                                                        mLayoutViewHolder.mStickyHeaderViewHolder.slideDownSticky();
                                                    }
                                                    Utilities.log("yDiff " + yDiff);
                                                }
                                                // Returning false leaves the event to the list, so
                                                // scrolling and clicks still work.
                                                return false;
                                            }
                                        });
                                    }
                                    // Hides the action bar on phones once the list is scrolled
                                    // past its top row, and loads the next page when the reader
                                    // nears the end of a full page.
                                    mLayoutViewHolder.list.setOnScrollListener(new AbsListView.OnScrollListener() {
                                        @Override
                                        public void onScrollStateChanged(AbsListView arg0, int arg1) {
                                        }

                                        @Override
                                        public void onScroll(AbsListView absListView, final int firstVisibleItem, int arg2, int arg3) {
                                            // At the top row the sticky header is hidden and the
                                            // action bar comes back.
                                            if (firstVisibleItem == 0 && !isTablet) {
                                                mLayoutViewHolder.mStickyView.setVisibility(View.GONE);
                                                getSupportActivity().getActionBar().show();
                                            } else if(!isTablet) {
                                                getSupportActivity().getActionBar().hide();
                                            }
                                            if (!busy) {
                                                // Lists of six rows or fewer never page from
                                                // scrolling.
                                                if (adapter.getCount() > 6) {
                                                    // Pages come in blocks of 20; request the next one near the end of the list
                                                    if (((adapter.getCount() - totalFakeAdapterViews) % 20) == 0) {
                                                        // Triggers only when the first visible row equals
                                                        // the count minus 3; with 21 rows that is row 18.
                                                        boolean result = (firstVisibleItem == (adapter.getCount() - 3)) ? true : false;
                                                        if (result) {
                                                            Utilities.log("newLogActivity request data");
                                                            // busy is set before queueing so that the many
                                                            // onScroll calls that follow do not queue the same
                                                            // request again.
                                                            busy = true;
                                                            MnExecutorService.addTask(apiTask);
                                                            // A spinner is created only when online and none
                                                            // exists; activityAdapterHandler removes it when the
                                                            // result arrives.
                                                            if(spinner==null && Network.haveInternetConnection(getSupportActivity())) {
                                                                spinner = new EvsavelSpinner(getSupportActivity(), getString(R.string.HomeViewControllerLoadingPois), "", true);
                                                                spinner.makeVisible();
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    });
                                    // A row tap opens that row's POI, the same as the adapter's
                                    // onItemClick callback.
                                    mLayoutViewHolder.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                                            openPoi(position);
                                        }
                                    });
                                    Utilities.log("setData TODO OK!");
                                    // Puts back the scroll state captured before setAdapter.
                                    mLayoutViewHolder.list.onRestoreInstanceState(mListStatus);
                                    if(isTablet) {
                                        ((ActivityProfileActivity) getSupportActivity()).setFrameVisible(findViewById(R.id.activity));
                                        ((ActivityProfileActivity) getSupportActivity()).setFrameVisible(findViewById(R.id.left_frame));
                                    }
                                    // The loader fades out and the list fades in only on this
                                    // first-page path.
                                    Effect.disappear(mLayoutViewHolder.FragmentLoader);
                                    Effect.appear(mLayoutViewHolder.list);
                                }
                            } else {
                                // Reached when items had been cleared while an adapter remained;
                                // the raw, unfiltered page then replaces the adapter's data.
                                Utilities.log("setData SET DATA!");
                                adapter.setData(items);
                            }
                        }
                    } else {
                        // Later pages are appended without the comment or picture filter, and
                        // items keeps only the first page.
                        Utilities.log("setData handler page array");
                        final ArrayList<UsersFriendsActivityStream.ActivityItem> page = (ArrayList<UsersFriendsActivityStream.ActivityItem>) msg.obj;
                        // An empty page resets the adapter to the first page held in items.
                        if (page != null && page.size() > 0) {
                            adapter.addData(page);
                            Utilities.log("setData handler page array addData");
                        } else {
                            adapter.setData(items);
                            Utilities.log("setData handler page array NO addData");
                        }
                    }
                }
                // Every handled message ends here so that the header and menu match the latest
                // data.
                redrawProfileDataHandler.sendEmptyMessage(1);
                busy = false;
                if(spinner!=null) {
                    spinner.hide();
                    spinner.destroy();
                    spinner = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Returns the first page as received, or null before it has loaded.
     */
    public ArrayList<UsersFriendsActivityStream.ActivityItem> getItems() {
        return items;
    }

    /**
     * Detaches the adapter and clears state. If the adapter is still null the first call throws,
     * the catch logs it, and the remaining resets are skipped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Utilities.log("LogPrFr onDestroy");
        try {
            adapter.setOnAdapterEventListener(null);
            mLayoutViewHolder.list.setAdapter(null);
            adapter = null;
            userId = "";
            mLayoutViewHolder = null;
            items = null;
        }
        catch (Exception e)
        {
            Utilities.log("LogPrFr onDestroy exception " + e.getMessage());
        }
    }

    /**
     * Shows the action bar again, since the list's scroll listener may have hidden it; failures
     * are ignored.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            getSupportActionBar().show();
        }catch (Exception e){

        }
    }

    /**
     * First-use hint. On tablets the header is drawn with an empty logged-user id and profile_type
     * 0 before any data loads. After 600 ms the loader gives way to the animated help hand and an
     * analytics event is sent; the getView check skips this if the fragment lost its view during
     * the delay.
     */
    private void animateHelpHand() {
        if(isTablet) {
            ActivityProfileAdapter.setSticky(getSupportActivity(), mLayoutViewHolder.mStickyHeaderViewHolder, currentUser);
            ActivityProfileAdapter.getUserLayer(getSupportActivity(), mLayoutViewHolder.pictureHeader, currentUser, "", 0);
        }
        getView().findViewById(R.id.help_hand_layer).postDelayed(new Runnable() {
            @Override
            public void run() {
                if(getView()!=null) {
                    mLayoutViewHolder.FragmentLoader.setVisibility(View.GONE);
                    mLayoutViewHolder.HelpHandLayer.setVisibility(View.VISIBLE);
                    Effect.helpHandAnimation(mLayoutViewHolder.HelpHandLayer);
                    AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("ActivityProfileFragment"), getClass().getName(), "Mostrar: Ayuda actividad", null);
                }
            }
        }, 600);

    }

    /**
     * Runs on a worker thread: builds the query, fetches one page of the stream (from cache when
     * offline), fetches likes for that page and stores each match on its item, then advances or
     * resets the page counter.
     */
    private UsersFriendsActivityStream apiRequest(String userid, String before_date, Boolean fromCache) {

        int apiRequestLimit = 20;

        // A first-page request after several pages asks for all of them at once. Example: after
        // three pages fakePageNumber is 3, so clearing the cursor requests limit=60 with
        // fakePageNumber=3, after which the counter returns to 1.
        if (before_date.length() == 0 && fakePageNumber > 1) {
            apiRequestLimit = apiRequestLimit * fakePageNumber;
        }

        ArrayList<String> mParams = new ArrayList<String>();
        mParams.add("limit=" + apiRequestLimit);
        mParams.add("fakePageNumber=" + fakePageNumber);
        // Without a userId no user_id parameter is sent.
        if (userid.length() > 0) {
            mParams.add("user_id=" + userid);
        }
        if (before_date.length() > 0) {
            mParams.add("before_date=" + before_date);
        }
        String myLangs = Utilities.implodeArray(User.getLanguagesICanRead(getSupportActivity()),",");
        // Languages are sent only when logged in and when the joined list is longer than three
        // characters; "en" alone (2) is left out while "en,fr" (5) is sent.
        if(myLangs.length()>3) {
            if (logged) {
                mParams.add("langs=" + myLangs);
            }
        }

        String[] params = mParams.toArray(new String[mParams.size()]);
        Utilities.log("MyLangs "+ mParams.toString());
        for(String pa: params) {
            Utilities.log("MPARAMS "+pa);
        }
        // publicProfile selects how the stream API builds its request for another user's profile
        // versus the user's own.
        ApiFriendsActivityStream api = new ApiFriendsActivityStream(getActivity(),publicProfile);

        UsersFriendsActivityStream out = api.getData(params, fromCache);

        if (out != null && out.response != null && out.response.data != null && (out.response.data.size() > 0)) {
            // Pairs take the form userID-poiID, for example "12-345,12-678", and the same string
            // is kept in likes_user_pois_pairs for showLikers.
            ArrayList<String> user_pois = new ArrayList<String>();
            for(UsersFriendsActivityStream.ActivityItem item : out.response.data) {
                user_pois.add(item.activity.user.ID +"-"+item.activity.poi.id);
            }

            likes_user_pois_pairs = Utilities.arrayListToStringDelimited(user_pois,",");

            // Likes are matched to items by POI id alone; when several like entries share a POI,
            // the last one in the list is kept.
            PoisGetLikes likes = getLikes(likes_user_pois_pairs,fromCache);
            if (likes != null && likes.response != null && likes.response.LIKES != null && (likes.response.LIKES.size() > 0)) {

                Utilities.log("Setting likes START " + likes_user_pois_pairs);
                for(int i=0;i<out.response.data.size();i++) {

                    UsersFriendsActivityStream.ActivityItem item = out.response.data.get(i);
                    for(PoisGetLikes.LikesItem like_item : likes.response.LIKES) {
                        if(item.activity.poi.id.equals(""+like_item.POI.ID)) {
                            out.response.data.get(i).activity.likes = like_item;
                        }
                    }
                }
            }
        }
        // The counter changes even when the fetch failed: an empty cursor resets it to 1 and a
        // non-empty cursor adds one.
        if (before_date.length() == 0) {
            fakePageNumber = 1;
        } else {
            fakePageNumber++;
        }
        return out;
    }


    /**
     * Starts the login screen when nobody is logged in, with a subtitle for type 0 (generic), 1
     * (like) or 2 (follow); other types start nothing. The return value is the login state, so
     * callers continue only for logged users, and a completed login comes back through
     * onActivityResult with REQ_CODE_LOGIN.
     */
    private boolean checkLoginAndOpenActivity(int type) {
        if (!logged) {
            if (type == 0) {
                Router.startLoginActivity(getSupportActivity(),false, null,this.getString(R.string.login_subtitle_generic),REQ_CODE_LOGIN);
            } else if (type == 1) {
                Router.startLoginActivity(getSupportActivity(),false, null,this.getString(R.string.login_subtitle_like),REQ_CODE_LOGIN);
            } else if (type == 2) {
                Router.startLoginActivity(getSupportActivity(),false, null,this.getString(R.string.login_subtitle_follow),REQ_CODE_LOGIN);
            }
        }
        return logged;
    }

    /**
     * Tablet only: resets the four header counters and the settings and activity buttons to their
     * normal background. clickOnButton calls it first so that only the button just pressed shows
     * as selected; API 16 and later use setBackground and older versions use
     * setBackgroundDrawable.
     */
    @SuppressLint("NewApi")
    public void cleanCheckedButtons() {
        if (isTablet) {
            if (CoreSDK.getSdkVersion() >= 16) {
                mLayoutViewHolder.mStickyHeaderViewHolder.FollowingButton.setBackground(getResources().getDrawable(R.drawable.poi_view_buttons));
                mLayoutViewHolder.mStickyHeaderViewHolder.FollowersButton.setBackground(getResources().getDrawable(R.drawable.poi_view_buttons));
                mLayoutViewHolder.mStickyHeaderViewHolder.PoisButton.setBackground(getResources().getDrawable(R.drawable.poi_view_buttons));
                mLayoutViewHolder.mStickyHeaderViewHolder.LikesButton.setBackground(getResources().getDrawable(R.drawable.poi_view_buttons));

                mLayoutViewHolder.pictureHeader.mStickyHeaderViewHolder.settings_button.setBackground(getResources().getDrawable(R.drawable.poi_view_buttons));
                mLayoutViewHolder.pictureHeader.mStickyHeaderViewHolder.activity_button_layer.setBackground(getResources().getDrawable(R.drawable.poi_view_buttons));
            } else {
                mLayoutViewHolder.mStickyHeaderViewHolder.FollowingButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.poi_view_buttons));
                mLayoutViewHolder.mStickyHeaderViewHolder.FollowersButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.poi_view_buttons));
                mLayoutViewHolder.mStickyHeaderViewHolder.PoisButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.poi_view_buttons));
                mLayoutViewHolder.mStickyHeaderViewHolder.LikesButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.poi_view_buttons));

                mLayoutViewHolder.pictureHeader.mStickyHeaderViewHolder.settings_button.setBackgroundDrawable(getResources().getDrawable(R.drawable.poi_view_buttons));
                mLayoutViewHolder.pictureHeader.mStickyHeaderViewHolder.activity_button_layer.setBackgroundDrawable(getResources().getDrawable(R.drawable.poi_view_buttons));
            }
        }
    }

    /**
     * Routes a header click by the view's String tag. The follow button toggles follow state,
     * "return_activity" and "header_image" switch sections or open settings, and "following",
     * "followers", "pois" and "likes" open a list. Each list needs a login; phones start an
     * activity and tablets switch the section through the host.
     */
    @SuppressLint("NewApi")
    public void clickOnButton(View v) {
        Bundle b = new Bundle();

        // This local isMyProfile hides the field of the same name for the rest of the method.
        Boolean isMyProfile = logged && userId.equals(loggedUser);

        tag = (String) v.getTag();

        cleanCheckedButtons();

        Utilities.log("Click on "+tag);

        if (tag.equals("follow_big_button") && !tag.equals("likes")) {
            // following is the flag set by onCreateOptionsMenu when it draws the tablet header
            // button.
            if (mLayoutViewHolder.pictureHeader.mStickyHeaderViewHolder.following) {
                unfollow();
            } else {
                follow();
            }
        } else if (tag.equals("return_activity")) {
            if (CoreSDK.getSdkVersion() >= 16) {
                mLayoutViewHolder.pictureHeader.mStickyHeaderViewHolder.activity_button_layer.setBackground(getResources().getDrawable(R.drawable.list_pressed_minubetheme));
            } else {
                mLayoutViewHolder.pictureHeader.mStickyHeaderViewHolder.activity_button_layer.setBackgroundDrawable(getResources().getDrawable(R.drawable.list_pressed_minubetheme));
            }
            b.putString("section","return_activity");
            mOnLayoutChangedFromFragment.onChangeSection(b);
        }else if (tag.equals("header_image")) {
            // On tablets the owner's settings open as a section; on phones
            // ConfigureMyProfileActivity opens with REQ_CODE_LOGIN, so returning RESULT_OK reloads
            // the whole profile.
            if (isMyProfile) {
                if(isTablet) {
                    if (CoreSDK.getSdkVersion() >= 16) {
                        mLayoutViewHolder.pictureHeader.mStickyHeaderViewHolder.settings_button.setBackground(getResources().getDrawable(R.drawable.list_pressed_minubetheme));
                    } else {
                        mLayoutViewHolder.pictureHeader.mStickyHeaderViewHolder.settings_button.setBackgroundDrawable(getResources().getDrawable(R.drawable.list_pressed_minubetheme));
                    }
                    b.putString("section","configure");
                    b.putString("id",userId);
                    findViewById(R.id.list).setVisibility(View.GONE);
                    mOnLayoutChangedFromFragment.onChangeSection(b);
                    setBarTitle(getString(R.string.ConfigLocationAlertSettingsButton));
                }else{
                    Intent i = new Intent(v.getContext(), ConfigureMyProfileActivity.class);
                    i.putExtra("id", userId);
                    startActivityForResult(i, REQ_CODE_LOGIN);
                }
            } else {
                // For anyone other than the owner, a click prompts a login only when no profile id
                // is set.
                if(userId.length()==0) {
                    checkLoginAndOpenActivity(0);
                }
            }

        } else {
            // The remaining tags share one Intent; branches that set no class leave it empty, and
            // the startActivity call at the end then throws and only logs.
            mLayoutViewHolder.NoActivityLayer.setVisibility(View.GONE);
            Intent intent = new Intent();

            Bundle amBundle = new Bundle();

            if (tag.equals("following")) {
                if (checkLoginAndOpenActivity(0)) {
                    amBundle.putString("number", "" + currentUser.following);
                    amBundle.putString("username", "" + currentUser.username);
                    amBundle.putString("is my profile", "" + isMyProfile);

                    if (!isTablet) {
                        if (isMyProfile) {
                            // On the owner's own profile, a following count of "0" opens the
                            // invite screen instead of an empty list.
                            if (currentUser.following.equals("0")) {
                                intent.setClass(v.getContext(), InviteUsersActivity.class);
                            } else {
                                intent.setClass(v.getContext(), ProfileFollowingActivity.class);
                            }
                        } else {
                            // Another user's zero following count leaves the Intent without a
                            // class.
                            if (!currentUser.following.equals("0")) {
                                intent.setClass(v.getContext(), ProfileFollowingActivity.class);
                                intent.putExtra("id", userId);
                            }
                        }
                    } else {

                        if (CoreSDK.getSdkVersion() >= 16) {
                            mLayoutViewHolder.mStickyHeaderViewHolder.FollowingButton.setBackground(getResources().getDrawable(R.drawable.list_pressed_minubetheme));
                        } else {
                            mLayoutViewHolder.mStickyHeaderViewHolder.FollowingButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.list_pressed_minubetheme));
                        }
                        if (isMyProfile) {
                            if (currentUser.following.equals("0")) {
                                b.putString("section","invite_friends");
                            } else {
                                b.putString("section","following");
                                b.putString("id",userId);
                                findViewById(R.id.list).setVisibility(View.GONE);
                                mOnLayoutChangedFromFragment.onChangeSection(b);
                                setBarTitle(getString(R.string.ProfileFriendsTitleFollowing));
                            }
                        } else {
                            if (!currentUser.following.equals("0")) {
                                b.putString("section","following");
                                b.putString("id",userId);
                                findViewById(R.id.list).setVisibility(View.GONE);
                                mOnLayoutChangedFromFragment.onChangeSection(b);
                                setBarTitle(getString(R.string.OtherUserProfileFriendsTitleFollowing));
                            }
                        }
                    }
                    AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("ActivityProfileFragment"), getClass().getName(), "Perfil: Click en sigues", amBundle);
                }
            }
            if (tag.equals("followers")) {
                if (checkLoginAndOpenActivity(0)) {
                    amBundle.putString("number", "" + currentUser.followers);
                    amBundle.putString("username", "" + currentUser.username);
                    amBundle.putString("is my profile", "" + isMyProfile);

                    if (!isTablet) {
                        // The followers list for the owner gets no id extra; for anyone else the
                        // profile id is passed.
                        if (!currentUser.followers.equals("0")) {
                            intent.setClass(v.getContext(), ProfileFollowersActivity.class);
                            if (!isMyProfile) {
                                intent.putExtra("id", userId);
                            }
                        }
                    } else {
                        if (CoreSDK.getSdkVersion() >= 16) {
                            mLayoutViewHolder.mStickyHeaderViewHolder.FollowersButton.setBackground(getResources().getDrawable(R.drawable.list_pressed_minubetheme));
                        } else {
                            mLayoutViewHolder.mStickyHeaderViewHolder.FollowersButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.list_pressed_minubetheme));
                        }
                        // The tablet switches to the followers section even when the count is "0",
                        // unlike the phone branch.
                        b.putString("section","followers");
                        b.putString("id",userId);
                        findViewById(R.id.list).setVisibility(View.GONE);
                        mOnLayoutChangedFromFragment.onChangeSection(b);
                        if(isMyProfile) {
                            setBarTitle(getString(R.string.ProfileFriendsTitleFollowers));
                        }else{
                            setBarTitle(getString(R.string.MNBProfileHeaderViewOtherUserFollowers));
                        }
                    }
                    AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("ActivityProfileFragment"), getClass().getName(), "Perfil: Click en te siguen", amBundle);
                }
            }
            if (tag.equals("pois")) {
                if (checkLoginAndOpenActivity(0)) {
                    amBundle.putString("number", "" + currentUser.total_pois);
                    amBundle.putString("username", "" + currentUser.username);
                    amBundle.putString("is my profile", "" + isMyProfile);

                    // A "0" POI count opens nothing; on tablets the button gets the boxes_color
                    // background instead of the pressed one.
                    if (!currentUser.total_pois.equals("0")) {
                        if (!isTablet) {
                            intent.setClass(v.getContext(), ProfileActivityUserActivity.class);
                            if (!isMyProfile) {
                                intent.putExtra("id", userId);
                            }
                        } else {
                            if (CoreSDK.getSdkVersion() >= 16) {
                                mLayoutViewHolder.mStickyHeaderViewHolder.PoisButton.setBackground(getResources().getDrawable(R.drawable.list_pressed_minubetheme));
                            } else {
                                mLayoutViewHolder.mStickyHeaderViewHolder.PoisButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.list_pressed_minubetheme));
                            }
                            b.putString("section","pois");
                            b.putString("id",userId);
                            findViewById(R.id.list).setVisibility(View.GONE);
                            mOnLayoutChangedFromFragment.onChangeSection(b);
                            setBarTitle(getString(R.string.MNBProfileHeaderViewPoisLabel));
                        }
                    }else{
                        if (isTablet) {
                            if (CoreSDK.getSdkVersion() >= 16) {
                                mLayoutViewHolder.mStickyHeaderViewHolder.PoisButton.setBackground(getResources().getDrawable(R.color.boxes_color));
                            } else {
                                mLayoutViewHolder.mStickyHeaderViewHolder.PoisButton.setBackgroundDrawable(getResources().getDrawable(R.color.boxes_color));
                            }
                        }
                    }
                    AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("ActivityProfileFragment"), getClass().getName(), "Perfil: Click en rincones", amBundle);
                }
            }
            if (tag.equals("likes")) {
                // Uses the "like" login subtitle. On the owner's profile this opens received
                // likes; on another profile it opens that user's public trips, and the analytics
                // label follows the same choice.
                if (checkLoginAndOpenActivity(1)) {
                    amBundle.putString("username", "" + currentUser.username);
                    amBundle.putString("is my profile", "" + isMyProfile);

                    if (!isTablet) {
                        if (isMyProfile) {
                            amBundle.putString("number", "" + currentUser.likes_received);
                            if (!currentUser.likes_received.equals("0")) {
                                intent.setClass(v.getContext(), LikesActivity.class);
                            }
                        } else {
                            amBundle.putString("number", "" + currentUser.public_trips);
                            if (!currentUser.public_trips.equals("0")) {
                                intent.setClass(v.getContext(), UserTripsActivity.class);
                                intent.putExtra("id", userId);
                            }
                        }
                    } else {
                        if (CoreSDK.getSdkVersion() >= 16) {
                            mLayoutViewHolder.mStickyHeaderViewHolder.LikesButton.setBackground(getResources().getDrawable(R.drawable.list_pressed_minubetheme));
                        } else {
                            mLayoutViewHolder.mStickyHeaderViewHolder.LikesButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.list_pressed_minubetheme));
                        }
                        if (isMyProfile) {
                            if (!currentUser.likes_received.equals("0")) {
                                b.putString("section","likes");
                                findViewById(R.id.list).setVisibility(View.GONE);
                                mOnLayoutChangedFromFragment.onChangeSection(b);
                                setBarTitle(getString(R.string.MNBProfileHeaderViewLikesLabel));
                            }
                        } else {
                            if (!currentUser.public_trips.equals("0")) {
                                b.putString("section","user_trips");
                                b.putString("id", userId);
                                findViewById(R.id.list).setVisibility(View.GONE);
                                mOnLayoutChangedFromFragment.onChangeSection(b);
                                setBarTitle(getString(R.string.FavoritesViewControllerHeaderTitle));
                            }
                        }
                    }
                    AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("ActivityProfileFragment"), getClass().getName(), isMyProfile ? "Perfil: Click en me gusta" : "Perfil: Click en listas", amBundle);

                }
            }
            // Starts whatever the branches above set; an Intent with no class throws here, and the
            // exception is only logged.
            try {
                startActivity(intent);
            } catch (Exception e) {
                Utilities.log(e.getMessage());
            }
        }
    }

    /**
     * When logged in, tracks the click, shows the spinner and calls the follow API on a new
     * thread. The thread then posts to a main-thread handler that hides the spinner and reloads
     * the profile through redrawProfileDataHandler, which also refreshes the menu. When not logged
     * in, it only prompts a follow login.
     */
    private void follow() {
        if (logged) {
            Bundle b = new Bundle();
            b.putString("username", "" + currentUser.username);
            AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("ActivityProfileFragment"), getClass().getName(), "Perfil: Click en seguir", b);
            final Handler unfollowHandler = new Handler() {
                public void handleMessage(android.os.Message msg) {
                    if (spinner != null) {
                        spinner.hide();
                        spinner.destroy();
                    }
                    requestProfileData(redrawProfileDataHandler);
                }
            };
            // The spinner is shown before the follow request starts on its own thread, whose
            // answer may come at once.
            if (spinner == null || (spinner != null && !spinner.isShowing())) {
                spinner = new EvsavelSpinner(getSupportActivity(), getString(R.string.HomeViewControllerLoadingPois), "", true);
                spinner.makeVisible();
            }
            new Thread() {
                public void run() {
                    ApiUsersFollowUnfollow api = new ApiUsersFollowUnfollow(getActivity());
                    // The logged user follows the profile being shown.
                    String[] params = {"user_id=" + User.getLoggedUserId(getSupportActivity()), "target_user_id=" + userId};
                    api.follow(params, false);
                    unfollowHandler.sendEmptyMessage(1);
                }
            }.start();
        } else {
            checkLoginAndOpenActivity(2);
        }
    }

    /**
     * Fetches like details for the given user-POI pairs; any exception is printed and turned into
     * null, which apiRequest treats as "no likes".
     */
    private PoisGetLikes getLikes(String user_pois_pairs, boolean cache) {

        PoisGetLikes data = null;
        try {
            String[] params = {"user_id=" + User.getLoggedUserId(getSupportActivity()), "user_poi_pairs=" + user_pois_pairs};
            ApiPoisGetLikes api = new ApiPoisGetLikes(getSupportActivity());

            data = api.getData(params, cache, 0);

        } catch (Exception e) {
            e.printStackTrace();
            data = null;
        }
        return data;
    }

    /**
     * Sets up the screen before the first onResume: options menu, tablet flag, layout, and the
     * view holder that onResume and the handlers read. On tablets the activity frame is hidden
     * until data arrives; in landscape the left frame is hidden too, while portrait uses the
     * drawer layout.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setHasOptionsMenu(true);

        mDbHelper = TravelsDatabaseHelper.getInstance(getSupportActivity());

        isTablet = Utilities.isTablet(getSupportActivity());

        setContentView(R.layout.layout_new_activity_profile);

        if (isTablet) {
            ((ActivityProfileActivity) getSupportActivity()).setFrameGone(findViewById(R.id.activity));

            if (Utilities.getCurrentOrientation(getSupportActivity()) == Configuration.ORIENTATION_LANDSCAPE) {
                ((ActivityProfileActivity) getSupportActivity()).setFrameGone(findViewById(R.id.left_frame));
            } else {
                mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
            }
        }

        loggedUser = User.getLoggedUserId(getSupportActivity());

        // Resets the paging offset to its starting value for the device type.
        totalFakeAdapterViews = isTablet ? 0 : 1;

        mLayoutViewHolder = new FragmentLayoutProfileActivityViewHolder();
        mLayoutViewHolder.setViews(getView());

        if(isTablet) {
            // On tablets the host activity must implement OnLayoutChangedFromFragment, or this
            // cast throws ClassCastException.
            mOnLayoutChangedFromFragment = (OnLayoutChangedFromFragment) getSupportActivity();
            mLayoutViewHolder.pictureHeader.setViews(getView());
        }
        Utilities.log("LogPrFr onActivityCreated");
    }

    /**
     * Opens or closes the left drawer; nothing happens when there is no drawer layout, as on
     * phones and in tablet landscape.
     */
    public void toggleDrawer(View v) {
        View drawer_view = findViewById(R.id.left_drawer);
        if(mDrawerLayout!=null && drawer_view!=null) {
            if (mDrawerLayout.isDrawerOpen(drawer_view)) {
                mDrawerLayout.closeDrawer(drawer_view);
            } else {
                mDrawerLayout.openDrawer(drawer_view);
            }
        }
    }



    /**
     * After a login or profile configuration returns RESULT_OK, the shown profile becomes the
     * logged user's own and the help hand is turned off. Paging state, listeners and adapter are
     * then cleared, the list is hidden, and the full draw runs again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Utilities.log("OnActivityResultProfile HERE requestCode " + requestCode);
        if (resultCode == Activity.RESULT_OK && requestCode == REQ_CODE_LOGIN) {
            // The profile switches to the newly logged user's id even when another user's profile
            // was open before the login.
            userId = User.getLoggedUserId(getSupportActivity());
            Functions.writeSharedPreference(getSupportActivity(), "showFirstUsageHelpHand", false);
            if (userId.length() > 0) {
                logged = true;
            }else{
                logged = false;
            }
            // Clearing the cursor and items makes the next apiTask run a first-page load.
            last_time_stamp = "";
            items = null;
            mLayoutViewHolder.list.setOnScrollListener(null);
            mLayoutViewHolder.list.setOnItemClickListener(null);
            mLayoutViewHolder.list.setAdapter(null);
            adapter = null;
            mLayoutViewHolder.list.setVisibility(View.GONE);
            mLayoutViewHolder.mStickyView.setVisibility(View.GONE);
            startDrawProcess();

            drawUnfollowMenu = true;
            getSupportActivity().supportInvalidateOptionsMenu();
        }
    }

    public void onDrawerClosed() {
        showMenu = true;
        isMyProfile = true;
    }

    /**
     * The show_settings argument is not used; opening the drawer always hides the menu.
     */
    public void onDrawerOpened(Boolean show_settings) {
        showMenu = false;
        isMyProfile = true;
    }

    /**
     * With the drawer open on the owner's profile only the settings item is visible; with it
     * closed, settings is hidden and the rest is left as built.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        if(!showMenu && isMyProfile) {
            hideMenuItems(menu);
        }else if(isMyProfile){
            menu.findItem(R.id.settings).setVisible(false);
        }
    }

    /**
     * Hides every item, then shows settings again, so it ends up as the only visible entry.
     */
    private void hideMenuItems(Menu menu) {
        for (int i = 0; i < menu.size(); i++)
            menu.getItem(i).setVisible(false);
        menu.findItem(R.id.settings).setVisible(true);
    }

    /**
     * Phones inflate the profile menu and show unfollow when the logged user follows this profile
     * and follow when they do not, or when no one is logged in but a profile id is set.
     * manage_menu is shown on the owner's profile. Tablets style the header follow button instead
     * and store the matching following flag for clickOnButton.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        if (drawUnfollowMenu) {
            Utilities.log("onCreateOptionsMenu invalidated");
            if (!isTablet) {
                inflater.inflate(R.menu.menu_profile, menu);
                MenuItem unfollowButton = menu.findItem(R.id.unfollow);
                MenuItem followButton = menu.findItem(R.id.follow);
                MenuItem manageButton = menu.findItem(R.id.manage_menu);
                if (logged && userId.length() > 0 && currentUser != null && !userId.equals(loggedUser) && currentUser.you_follow) {
                    unfollowButton.setVisible(true);
                } else {
                    unfollowButton.setVisible(false);
                    followButton.setVisible(false);
                    if ((logged && userId.length() > 0 && currentUser != null && !userId.equals(loggedUser) && !currentUser.you_follow) || (!logged && userId.length() > 0)) {
                        followButton.setVisible(true);
                    }
                }

                // This only turns manage_menu on; in every other case it keeps the visibility set
                // by the menu resource.
                if (logged && userId.length() > 0 && currentUser != null && userId.equals(loggedUser)) {
                    manageButton.setVisible(true);
                }
            } else {
                if(mLayoutViewHolder != null)
                {
                    if(mLayoutViewHolder.pictureHeader != null)
                    {
                        if(mLayoutViewHolder.pictureHeader.mStickyHeaderViewHolder != null)
                        {
                            if(mLayoutViewHolder.pictureHeader.mStickyHeaderViewHolder.profile_follow_button != null)
                            {
                                if (logged && userId.length() > 0 && currentUser != null && !userId.equals(loggedUser) && currentUser.you_follow) {
                                    mLayoutViewHolder.pictureHeader.mStickyHeaderViewHolder.profile_follow_button.setVisibility(View.VISIBLE);
                                    mLayoutViewHolder.pictureHeader.mStickyHeaderViewHolder.login_green_button.setBackgroundResource(R.drawable.red_buttons);
                                    mLayoutViewHolder.pictureHeader.mStickyHeaderViewHolder.login_green_button.setText(R.string.ProfileUnfollowUserButtonText);
                                    mLayoutViewHolder.pictureHeader.mStickyHeaderViewHolder.following = true;
                                } else if ((logged && userId.length() > 0 && currentUser != null && !userId.equals(loggedUser) && !currentUser.you_follow) || (!logged)) {
                                    mLayoutViewHolder.pictureHeader.mStickyHeaderViewHolder.profile_follow_button.setVisibility(View.VISIBLE);
                                    mLayoutViewHolder.pictureHeader.mStickyHeaderViewHolder.login_green_button.setBackgroundResource(R.drawable.green_buttons);
                                    mLayoutViewHolder.pictureHeader.mStickyHeaderViewHolder.login_green_button.setText(R.string.ProfileFollowUserButtonText);
                                    mLayoutViewHolder.pictureHeader.mStickyHeaderViewHolder.following = false;
                                }else if(logged && userId.equals(loggedUser)){
                                    mLayoutViewHolder.pictureHeader.mStickyHeaderViewHolder.profile_follow_button.setVisibility(View.GONE);
                                    mLayoutViewHolder.pictureHeader.mStickyHeaderViewHolder.settings_button.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Adapter events are forwarded to the registered listener and dropped when none is set; the
     * next two methods work the same way.
     */
    @Override
    public void onLikeClick(View v) {
        if (mOnAdapterEventListener != null) mOnAdapterEventListener.onLikeClick(v);
    }

    @Override
    public void onShareClick(View v) {
        if (mOnAdapterEventListener != null) mOnAdapterEventListener.onShareClick(v);
    }

    @Override
    public void onLikersClick(View v) {
        if (mOnAdapterEventListener != null) mOnAdapterEventListener.onLikersClick(v);
    }

    /**
     * Setting busy stops scroll-triggered paging until activityAdapterHandler next clears it.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Utilities.log("Low memory. Stop requests");
        busy = true;
    }

    /**
     * Handles follow, unfollow, up navigation, profile configuration and settings, and always
     * returns the superclass result. Up finishes the activity only when the host is
     * ActivityProfileActivity; configuration uses REQ_CODE_LOGIN so that a RESULT_OK return
     * reloads everything.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        long id = item.getItemId();
        if (id == R.id.follow) {
            follow();
        } else if (id == R.id.unfollow) {
            unfollow();
        }
        else if (id == android.R.id.home) {
            if(getSupportActivity() instanceof ActivityProfileActivity) {
                getSupportActivity().finish();
            }
        }else if (id == R.id.action_configure_my_profile) {
            Intent i = new Intent(getSupportActivity(), ConfigureMyProfileActivity.class);
            i.putExtra("id", userId);
            startActivityForResult(i, REQ_CODE_LOGIN);
            AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("ActivityProfileFragment"), getClass().getName(), "Perfil: Click en ajustes", null);
        }else if (item.getItemId() == R.id.settings) {
            Router.startSettingsActivity(getSupportActivity());
            AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("ActivityProfileFragment"), getClass().getName(), "Click en settings", null);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Unless an internal section is shown, the first resume (list not yet visible) runs the full
     * draw and later resumes refresh only the header. On phones the help hand comes first when the
     * preference is still true and the screen was opened from home; loading then waits for
     * startDrawProcess. The screen view is tracked with the profile id either way.
     */
    @Override
    public void onResume() {
        super.onResume();
        Utilities.log("LogPrFr onResume");
        if(!internalSection) {
            if (!isTablet) {
                if (Functions.readSharedPreference(getSupportActivity(), "showFirstUsageHelpHand", true) && fromHome) {
                    animateHelpHand();
                } else if (mLayoutViewHolder.list.getVisibility() != View.VISIBLE) {
                    Utilities.log("LogPrFr startDraw");
                    startDrawProcess();
                } else {
                    Utilities.log("LogPrFr refreshProfile()");
                    refreshProfile();
                }
            } else {
                if (mLayoutViewHolder.list.getVisibility() != View.VISIBLE) {
                    Utilities.log("LogPrFr startDraw");
                    startDrawProcess();
                } else {
                    Utilities.log("LogPrFr refreshProfile()");
                    refreshProfile();
                }
            }
        }
        Tracking.trackView(getActivity(), ScreenStack.getInstance().getFriendlyScreenName(this) + " / " + userId);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    public void openProfile(View v) {
        // The target user id comes from the view tag; this local hides the userId field.
        String userId = (String) v.getTag();
        Router.openProfile(v.getContext(), userId);
        AmplitudeWorker.getInstance(v.getContext()).trackGoProfile(v.getContext(), "ActivityProfileFragment", userId, "", "activity", "", ""+currentUser.id, ""+currentUser.name, "", "click activity avatar");
    }

    /**
     * Reloads only the user and header data; the activity stream is not fetched again.
     */
    public void refreshProfile() {
        requestProfileData(redrawProfileDataHandler);
    }

    /**
     * Shows the loader while the list is hidden, then on the executor refreshes loggedUser,
     * resolves userId, loads currentUser online, sets publicProfile and fetches the contest
     * module. Only after all of that does it message requestProfileHandler, so whatever the
     * handler starts reads the new user.
     */
    private void requestProfileData(final Handler requestProfileHandler) {
        Utilities.log("LogPrFr internalSection "+internalSection);
        if(mLayoutViewHolder!=null && mLayoutViewHolder.list.getVisibility() != View.VISIBLE && !internalSection) {
            Utilities.log("LogPrFr mostrmos loader");
            mLayoutViewHolder.FragmentLoader.setVisibility(View.VISIBLE);
            mLayoutViewHolder.HelpHandLayer.setVisibility(View.GONE);
        }
        Runnable requestProfileDataRunnable = new Runnable() {
            public void run() {
                loggedUser = User.getLoggedUserId(getSupportActivity());
                // This id goes onto the current object, which the branches below then replace.
                currentUser.id = userId;
                Utilities.log("LogPrFr currentUser antes "+userId);
                // Example: a logged-in user opening the screen with an empty userId gets their own
                // profile, since userId becomes loggedUser and publicProfile ends up false.
                if(logged && userId.length() == 0) {
                    userId = loggedUser;
                }

                if (logged != null && loggedUser != null && userId != null) {
                    Utilities.log("LogPrFr logged " + logged);
                    Utilities.log("LogPrFr loggedUser " + loggedUser);
                    Utilities.log("LogPrFr currentUser " + userId);
                }
                if (userId.length() > 0) {
                    if (loggedUser != null && loggedUser.length()>0 && userId.equals(loggedUser)) {
                        publicProfile = false;
                        currentUser = User.getUserByIdOnline(getSupportActivity(), loggedUser);
                    } else {
                        Utilities.log("LogPrFr es public profile");
                        publicProfile = true;
                        currentUser = new User();
                        currentUser.id = userId;
                        currentUser = User.getUserByIdOnline(getSupportActivity(), userId);
                    }
                } else {
                    // With no profile id the header works from a blank User.
                    Utilities.log("LogPrFr es activity");
                    currentUser = new User();
                }
                // Refetched on every run; the result is used by adapters built afterwards.
                mGetContestModuleByType = ApiCalls.getContestModuleByType(getSupportActivity(), "profile",mDbHelper.getAlbumsCount(),"");

                if(requestProfileHandler != null)
                {
                    Utilities.log("LogPrFr handler != null");
                    requestProfileHandler.sendEmptyMessage(1);
                }
                else
                {
                    Utilities.log("LogPrFr handler null");
                }
            }
        };
        Utilities.log("LogPrFr addTask");
        MnExecutorService.addTask(requestProfileDataRunnable);
    }

    public void setOnAdapterEventListener(OnProfileFragmentAdapterEventListener onAdapterEventListener) {
        mOnAdapterEventListener = onAdapterEventListener;
    }

    /**
     * Opens the likers screen for the tapped post. It needs a ProfileActivity in the view tag, a
     * POI id and likes data from an earlier page. The window is dimmed to 20% alpha before the new
     * activity starts; promoted posts pass their best_picture thumbnail and others pass their own
     * picture when one exists. Only this post's user-POI pair is sent.
     */
    public void showLikers(View v) {

        if (v != null && v.getContext() != null) {

            UsersFriendsActivityStream.ProfileActivity activity = (UsersFriendsActivityStream.ProfileActivity) v.getTag();

            if (likes_user_pois_pairs != null && likes_user_pois_pairs.length() > 0) {
                if (activity != null) {
                    if (activity.poi != null && activity.poi.id != null && activity.poi.id.length() > 0) {
                        WindowManager.LayoutParams params = getSupportActivity().getWindow().getAttributes();
                        params.alpha = 0.2f;
                        getSupportActivity().getWindow().setAttributes(params);
                        Intent i = new Intent(v.getContext(), ExperienceLikesActivity.class);
                        i.putExtra("poi_id", activity.poi.id);

                        if (activity.promoted.equals("true")) {
                            i.putExtra("thumbnail", activity.best_picture.Thumbnails.size_70);
                        } else if (activity.picture != null && activity.picture.Thumbnails != null && activity.picture.Thumbnails.size_70 != null) {
                            i.putExtra("thumbnail", activity.picture.Thumbnails.size_70);
                        }

                        i.putExtra("poi_name", activity.poi.name);
                        i.putExtra("poi_creator", activity.user.NAME);
                        i.putExtra("user_poi_pairs", activity.user.ID + "-" + activity.poi.id);
                        startActivity(i);
                    }
                }
            }
        }
    }

    /**
     * Loads the header first and then the stream: the handler queues apiTask only after
     * requestProfileData has set currentUser. If the help hand is showing and the preference is
     * still true, the hand fades out over 300 ms before loading starts, and the preference is
     * cleared so it does not return.
     */
    public void startDrawProcess() {
        final Handler requestProfileDataHandler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                Utilities.log("LogPrFr requestProfileDataHandler add task");
                MnExecutorService.addTask(apiTask);
            }
        };

        if(mLayoutViewHolder.HelpHandLayer.getVisibility() == View.VISIBLE && Functions.readSharedPreference(getSupportActivity(), "showFirstUsageHelpHand", true)) {
            AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("ActivityProfileFragment"), getClass().getName(), "Click: Ayuda actividad", null);
            Utilities.log("LogPrFr show hand");
            ObjectAnimator anim = ObjectAnimator.ofFloat(mLayoutViewHolder.HelpHandLayer, "alpha", 1f, 0f);
            anim.setDuration(300);

            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {

                    try {
                        mLayoutViewHolder.HelpHandLayer.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Loading starts only when the fade has finished, and the preference is
                    // written afterwards.
                    requestProfileData(requestProfileDataHandler);
                    Functions.writeSharedPreference(getSupportActivity(), "showFirstUsageHelpHand", false);

                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }
            });
            anim.start();

        }else{

            Utilities.log("LogPrFr ono hand, only request");
            requestProfileData(requestProfileDataHandler);
        }
    }

    /**
     * Toggles the like on one row. It needs a login (the "like" prompt otherwise), flips the local
     * like list at once, and sends analytics and the like API call on the executor. The row
     * position comes from the view tag, and the current state comes from whether the selected icon
     * is visible. The animation receives likeHandler, which refreshes the list.
     */
    public void startLikeAnim(View v) {
        try {
            if (checkLoginAndOpenActivity(1)) {

                final Handler likeHandler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        try {
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {

                        }
                    }
                };

                // A tag that is not a number throws here, and the outer catch leaves everything
                // unchanged.
                final Integer position = Integer.parseInt((String) v.getTag());
                final Boolean liked = v.findViewById(R.id.like_button_selected).getVisibility() == View.VISIBLE;
                final String my_user_id = User.getLoggedUserId(getSupportActivity());


                if (isTablet) {
                    Effect.likeToAnimationVisual(v, likeHandler);
                } else {
                    Effect.likeToAnimationVisual(v, likeHandler);
                }

                if (liked) {
                    //remove
                    for (int i = 0; i < adapter.getItem(position).likes.LIKES.size(); i++) {
                        Like litem = adapter.getItem(position).likes.LIKES.get(i);
                        if (litem.user.ID.equals(my_user_id)) {
                            adapter.mData.get(adapter.getRealPosition(position)).activity.likes.LIKES.remove(i);
                            adapter.mData.get(adapter.getRealPosition(position)).activity.likes.LIKED = false;
                        }
                    }
                } else {
                    //add
                    Like litem = new Like();
                    try {
                        litem.user = User.getLoggedjsonUser(getSupportActivity());
                        litem.unixtime = "" + Utilities.getTimestamp();
                        adapter.mData.get(adapter.getRealPosition(position)).activity.likes.LIKES.add(litem);
                        adapter.mData.get(adapter.getRealPosition(position)).activity.likes.LIKED = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                AmplitudeWorker.getInstance(getSupportActivity()).trackLike(getSupportActivity(), !liked, "ActivityProfileFragment", adapter.getItem(position).user.ID, adapter.getItem(position).user.NAME, "" + adapter.getItem(position).poi.id, "" + adapter.getItem(position).poi.name, "" + (position - 1), "" + (adapter.getItem(position).likes.LIKES.size() - 1), adapter.getItem(position).promoted.equals("true") ? "activity Selección editorial" : "activity");

                // The server call runs after the local change, sending 0 to unlike and 1 to like;
                // this code does not check its outcome.
                MnExecutorService.addTask(new Runnable() {
                    @Override
                    public void run() {
                        Utilities.log("centro liked " + String.valueOf(liked) + " position " + String.valueOf(position) + " yo " + my_user_id);
                        int like_value;
                        if (liked) {
                            like_value = 0;
                        } else {
                            like_value = 1;
                        }
                        ApiCalls.likeExperience(getSupportActivity(), adapter.getItem(position).poi.id, like_value, adapter.getItem(position).user.ID, my_user_id);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for confirmation first. Accepting sends the unfollow request on a new thread and then
     * reloads the profile on the main thread, as follow() does; Cancel just closes the dialog.
     */
    private void unfollow() {
        AlertDialog.Builder ab = new AlertDialog.Builder(getSupportActivity());
        ab.setTitle(getString(R.string.ProfileUnfollowUserButtonText));
        ab.setMessage(getString(R.string.delete_are_you_sure));
        ab.setPositiveButton(getString(R.string.Accept), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Bundle b = new Bundle();
                b.putString("username", "" + currentUser.username);
                AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("ActivityProfileFragment"), getClass().getName(), "Perfil: Click en dejar de seguir", b);
                final Handler unfollowHandler = new Handler() {
                    public void handleMessage(android.os.Message msg) {
                        if (spinner != null) {
                            spinner.hide();
                            spinner.destroy();
                        }
                        requestProfileData(redrawProfileDataHandler);
                    }
                };
                if (spinner == null || (spinner != null && !spinner.isShowing())) {
                    spinner = new EvsavelSpinner(getSupportActivity(), getString(R.string.HomeViewControllerLoadingPois), "", true);
                    spinner.makeVisible();
                }
                new Thread() {
                    public void run() {
                        ApiUsersFollowUnfollow api = new ApiUsersFollowUnfollow(getActivity());
                        String[] params = {"user_id=" + User.getLoggedUserId(getSupportActivity()), "target_user_id=" + userId};
                        api.unfollow(params, false);
                        unfollowHandler.sendEmptyMessage(1);
                    }
                }.start();
            }

        });
        ab.setNegativeButton(getString(R.string.Cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        ab.show();
    }

    /**
     * Marks the likes counter as pressed, on phones and tablets alike, using the same API 16 split
     * as the other buttons.
     */
    public void setPressedLikesButton()
    {
        if(CoreSDK.getSdkVersion() >= 16)
        {
            mLayoutViewHolder.mStickyHeaderViewHolder.LikesButton.setBackground(getResources().getDrawable(R.drawable.list_pressed_minubetheme));
        }else{
            mLayoutViewHolder.mStickyHeaderViewHolder.LikesButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.list_pressed_minubetheme));
        }
    }

    /**
     * Implemented by the host to receive like, share and likers clicks from the rows.
     */
    public interface OnProfileFragmentAdapterEventListener {
        void onLikeClick(View v);
        void onShareClick(View v);
        void onLikersClick(View v);
    }

    @Override
    public void onItemClick(int position) {
        openPoi(position);
    }

    /**
     * Opens the POI screen for a row, setting the row's author as both pictures_user and
     * preferred_user. The 500px thumbnail of the post's picture is preferred, and a promoted
     * post's best_picture overrides it. Any exception, for example a missing thumbnail string, is
     * swallowed and nothing opens.
     */
    private void openPoi(int position) {
        try {
            UsersFriendsActivityStream.ProfileActivity act = adapter.getItem(position);

            Bundle intent = new Bundle();
            intent.putString("id", act.poi.id);
            intent.putString("pictures_user", act.user.ID);
            intent.putString("preferred_user", act.user.ID);
            String pic = "";
            if (act.picture != null && act.picture.Thumbnails != null && act.picture.Thumbnails.size_500.length() > 0) {
                pic = act.picture.Thumbnails.size_500;
            }
            if (act.promoted.equals("true") && act.best_picture != null && act.best_picture.Thumbnails != null && act.best_picture.Thumbnails.size_500.length() > 0) {
                pic = act.best_picture.Thumbnails.size_500;
            }
            if (pic.length() > 0) {
                intent.putString("preferred_picture", pic);
            }
            Router.startPoiActivity(getSupportActivity(), intent, null);

            AmplitudeWorker.getInstance(getSupportActivity()).trackGoPoi(getSupportActivity(), "ActivityProfileFragment", "" + act.poi.id, act.poi.name, "profile", "activity", ""+currentUser.id, ""+currentUser.name, ""+position, "click profile activity poi");
        } catch (Exception e) {

        }
    }
}
