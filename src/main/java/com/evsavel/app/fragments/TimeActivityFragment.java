/*
 * Loads a user's activity stream in pages from the API on a background executor and shows it in a
 * ListView, along with the like data for each activity. onActivityCreated queues apiTask. apiTask
 * shows a spinner on the UI thread, fetches a page older than last_time_stamp through apiRequest,
 * and posts the result to mHandler. The handler builds the adapter and listeners for the first
 * page and appends later pages, and the scroll listener queues apiTask again near the list's end.
 * The busy flag keeps more than one page request from being queued. Like taps animate, send the
 * like from the executor, and then update the row's local likes on the UI thread.
 */
package com.evsavel.app.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evsavel.app.ActivityProfileActivity;
import com.evsavel.app.ExperienceLikesActivity;
import com.evsavel.app.R;
import com.evsavel.app.activities.MnFragment;
import com.evsavel.app.adapters.ActivityProfileAdapter;
import com.evsavel.app.components.CustomDialogs;
import com.evsavel.app.components.EvsavelSpinner;
import com.evsavel.app.core.AmplitudeWorker;
import com.evsavel.app.core.Constants;
import com.evsavel.app.core.Effect;
import com.evsavel.app.core.MnExecutorService;
import com.evsavel.app.core.Router;
import com.evsavel.app.entities.User;
import com.evsavel.app.model.Like;
import com.evsavel.app.model.api.ApiCalls;
import com.evsavel.app.model.api.ApiFriendsActivityStream;
import com.evsavel.app.model.api.ApiPoisGetLikes;
import com.evsavel.app.model.api.response.PoisGetLikes;
import com.evsavel.app.model.api.response.UsersFriendsActivityStream;
import com.evsavel.app.utilities.Network;
import com.evsavel.app.utilities.Utilities;

import java.util.ArrayList;
import java.util.Locale;

public class TimeActivityFragment extends MnFragment implements ActivityProfileAdapter.OnProfileAdapterEventListener {

    /**
     * User whose stream is loaded. It must be non-null before onActivityCreated, because
     * apiRequest calls length() on it; an empty string leaves out the user_id parameter.
     */
    public String id;
    private ListView list;
    private EvsavelSpinner spinner;
    ActivityProfileAdapter adapter;
    ArrayList<UsersFriendsActivityStream.ActivityItem> items;

    /**
     * Comma-joined "userId-poiId" pairs from the most recent filtered page; showLikers opens
     * nothing while this is empty.
     */
    private String likes_user_pois_pairs = "";
    /**
     * post_time of the last kept item of the most recent non-empty page, sent as before_date so
     * each request continues below the previous one. Empty means no page has loaded yet.
     */
    private String last_time_stamp = "";

    Boolean cancelRequests = false;
    /**
     * Set when a request is queued and cleared only when a non-empty page arrives, so after an
     * empty page scrolling queues no further requests.
     */
    boolean busy = false;
    OnProfileFragmentAdapterEventListener mOnAdapterEventListener;
    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that builds the fragment. What 1 carries the page list in obj, and what 2 means no usable
     * response.
     */
    final Handler mHandler = new Handler() {

        @Override
        public synchronized void handleMessage(Message msg) {
            try {
                Utilities.log("setData handler " + msg.what);
                if (msg.what == 2) { // no data received
                    // The no-results or no-connection toast is shown only when no page has loaded
                    // yet; failures on later pages stay silent.
                    if (last_time_stamp.length() == 0) {
                        if (Network.haveInternetConnection(getSupportActivity())) {
                            CustomDialogs.noResultsToast(getSupportActivity());
                        } else {
                            CustomDialogs.noInternetConnectionToast(getSupportActivity());
                        }
                    }
                } else if (msg.what == 1) {
                    // items is null only before the first delivery, which takes the received list
                    // as the backing list. The adapter and its listeners are set up only if that
                    // list is non-empty.
                    if (items == null) {
                        Utilities.log("setData handler items null");
                        items = (ArrayList<UsersFriendsActivityStream.ActivityItem>) msg.obj;
                        if (items != null && items.size() > 0) {
                            busy = false;
                            Utilities.log("setData handler items > 0");
                            Utilities.log("SetData here");
                            if (adapter == null) {
                                adapter = new ActivityProfileAdapter(getSupportActivity(), items, null, false, null);
                                adapter.setOnAdapterEventListener(TimeActivityFragment.this);
                                adapter.esTableta = true;
                                list.setAdapter(adapter);
                                list.setOnScrollListener(new AbsListView.OnScrollListener() {

                                    @Override
                                    public void onScroll(AbsListView view, int firstVisibleItem,
                                                         int visibleItemCount, int totalItemCount) {
                                        // Paging trigger: once the list holds more than 5 rows and
                                        // the second-to-last row comes into view,
                                        // the next page is queued, unless a request is still
                                        // running (busy).
                                        if (adapter.getCount() > 5 && firstVisibleItem + visibleItemCount >= (adapter.getCount() - 1)) {
                                            if (!busy) {
                                                busy = true;
                                                MnExecutorService.addTask(apiTask);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                                        // The first scroll of any kind hides the follow help once
                                        // and redraws the visible rows.
                                        if (scrollState != SCROLL_STATE_IDLE) {
                                            if (adapter.showFollowHelp) {
                                                adapter.showFollowHelp = false;
                                                list.invalidateViews();
                                            }
                                        }
                                    }
                                });

                                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                    @Override
                                    public void onItemClick(AdapterView<?> parent, final View view,
                                                            int position, long id) {
                                        // The ListView position is used directly as the adapter
                                        // index in openPoi.
                                        openPoi(position);
                                    }
                                });

                            } else {
                                adapter.setData(items);
                            }
                        }
                    } else {
                        // Later pages are appended to items and clear busy.
                        Utilities.log("setData handler page array");
                        ArrayList<UsersFriendsActivityStream.ActivityItem> page = (ArrayList<UsersFriendsActivityStream.ActivityItem>) msg.obj;
                        if (page != null && page.size() > 0) {
                            busy = false;
                            items.addAll(page);
                            adapter.setData(items);
                            Utilities.log("setData handler page array addData");
                        } else {
                            adapter.setData(items);
                            Utilities.log("setData handler page array NO addData");
                        }
                    }

                    // Runs after every what-1 message, so these display settings are reapplied
                    // even when the page was empty.
                    if (adapter != null) {
                        adapter.hideAvatar = true;
                        adapter.profile_type = 0;
                    }
                }

                // Runs for both message kinds, so the spinner made by apiTask is closed whatever
                // the outcome.
                if (spinner != null) {
                    spinner.hide();
                    spinner.destroy();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * Runs on the executor thread. Example: the first run has an empty last_time_stamp, so no
     * before_date is sent. If the page's last kept item has post_time T, the next run sends
     * before_date=T.
     */
    Runnable apiTask = new Runnable() {
        @Override
        public void run() {
            Utilities.log("timeActivityFragment request");
            busy = true;
            try {

                // The spinner is a view, so it is built on the UI thread. The post does not wait,
                // so the request below may start before the spinner appears.
                getSupportActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        spinner = new EvsavelSpinner(getSupportActivity(), getString(R.string.HomeViewControllerLoadingPois), "", true);
                        spinner.isVisible = true;
                        spinner.makeVisible();

                    }
                });

                // Reads from the cache only when there is no internet connection.
                UsersFriendsActivityStream out = apiRequest(id, last_time_stamp, Network.haveInternetConnection(getSupportActivity()) ? false : true);

                Utilities.log("setData ");
                // The timestamp comes from the list after apiRequest has filtered it, so it
                // belongs to the last activity the user can actually see.
                if (out != null && out.response != null && out.response.data != null) {
                    if (out.response.data.size() > 0)
                        last_time_stamp = out.response.data.get(out.response.data.size() - 1).activity.post_time;
                    else
                        cancelRequests = true;

                    // An empty list still goes out as what 1, so the handler takes its page branch
                    // rather than showing the no-data toast.
                    Message msg = mHandler.obtainMessage(1, out.response.data);
                    mHandler.sendMessage(msg);
                } else {
                    cancelRequests = true;
                    Utilities.log("setData cancelRequests handler 2");
                    mHandler.sendEmptyMessage(2);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };


    @Override
    public void onPause() {
        super.onPause();
        checkIfSpinnerIsVisibleAndClose();
    }

    private void checkIfSpinnerIsVisibleAndClose() {
        if (spinner != null && spinner.isVisible)
            spinner.hide();
    }


    /**
     * Builds the query as limit=100, plus user_id and before_date when they are non-empty, plus
     * langs. langs is sent only if the joined languages are longer than 3 characters and the user
     * is logged in: "en" (length 2) is left out and "en,es" (length 5) is sent. It then filters
     * the page and attaches likes in place before returning it.
     */
    private UsersFriendsActivityStream apiRequest(String userid, String before_date, Boolean fromCache) {

        ArrayList<String> mParams = new ArrayList<String>();
        mParams.add("limit=100");


        if (userid.length() > 0)
            mParams.add("user_id=" + userid);

        if (before_date.length() > 0)
            mParams.add("before_date=" + before_date);

        String myLangs = Utilities.implodeArray(User.getLanguagesICanRead(getSupportActivity()), ",");

        if (myLangs.length() > 3 && logged)
            mParams.add("langs=" + myLangs);


        String[] params = mParams.toArray(new String[mParams.size()]);
        Utilities.log("MyLangs " + mParams.toString());

        ApiFriendsActivityStream api = new ApiFriendsActivityStream(getActivity(), true);
        UsersFriendsActivityStream out = api.getData(params, fromCache);

        if (out != null && out.response != null && out.response.data != null && out.response.data.size() > 0) {
            ArrayList<String> user_pois = new ArrayList<String>();

            // Drop activities with neither picture nor comment
            for (int i = 0; i < out.response.data.size(); i++) {
                UsersFriendsActivityStream.ProfileActivity item = out.response.data.get(i).activity;
                if (item.best_picture == null && item.picture == null && (item.comment_content == null || item.comment_content.length() == 0)) {
                    // Going back one index makes the element that shifted into slot i get checked
                    // too.
                    out.response.data.remove(i);
                    i--;
                }
            }


            // Build string for likes check
            for (UsersFriendsActivityStream.ActivityItem item : out.response.data) {
                // Each pair has the form userId-poiId, for example user 12 and poi 345 give
                // "12-345".
                user_pois.add(item.activity.user.ID + "-" + item.activity.poi.id);
            }

            likes_user_pois_pairs = Utilities.arrayListToStringDelimited(user_pois, ",");
            PoisGetLikes likes = getLikes(likes_user_pois_pairs);

            // Likes are matched to activities by poi id only, comparing the string id with the
            // numeric POI.ID turned into a string. If several like items match, the last one in
            // the response wins.
            if (likes != null && likes.response != null && likes.response.LIKES != null && likes.response.LIKES.size() > 0) {

                for (int i = 0; i < out.response.data.size(); i++) {
                    UsersFriendsActivityStream.ActivityItem item = out.response.data.get(i);
                    for (PoisGetLikes.LikesItem like_item : likes.response.LIKES) {
                        if (item.activity.poi.id.equals("" + like_item.POI.ID))
                            out.response.data.get(i).activity.likes = like_item;
                    }
                }
            }


        }

        return out;
    }


    /**
     * Returns whether the user is logged in. If not, it starts the login screen with
     * OPEN_LOGIN_ACTIVITY_REQUEST_CODE, and onActivityResult sets logged on RESULT_OK.
     */
    private Boolean checkLoginAndOpenActivity() {
        if (!logged)
            Router.startLoginActivity(getSupportActivity(), false, null, getString(R.string.login_subtitle_like), Constants.OPEN_LOGIN_ACTIVITY_REQUEST_CODE);
        return logged;
    }

    /**
     * One request for the whole page, sent with the logged user's id and the comma-joined pairs
     * built in apiRequest.
     */
    private PoisGetLikes getLikes(String user_pois_pairs) {

        String[] params = new String[]{
                "user_id=" + User.getLoggedUserId(getSupportActivity()),
                "user_poi_pairs=" + user_pois_pairs,
        };

        ApiPoisGetLikes api = new ApiPoisGetLikes(getSupportActivity());
        PoisGetLikes out = api.getData(params, false, 0);

        return out;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_list_no_top, container, false);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The ListView is looked up only once; it stays set if the activity is created again while
        // the fragment keeps its fields.
        if (list == null)
            list = (ListView) getView().findViewById(R.id.list);

        // Queues the first page; later pages are queued only by the scroll listener.
        MnExecutorService.addTask(apiTask);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Only a successful login result is handled. It marks the user logged in so the next like
        // tap goes through.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case Constants.OPEN_LOGIN_ACTIVITY_REQUEST_CODE:
                    logged = true;
                    break;
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the spinner fully and drops the reference, unlike onPause, which only hides it.
        if (spinner != null) {
            spinner.destroy();
            spinner.dismiss();
            spinner = null;
        }
    }

    @Override
    public void onLikeClick(View v) {
        Utilities.log("click on like");
        // Forwarded only when a listener was registered through setOnAdapterEventListener;
        // otherwise the tap does nothing.
        if (mOnAdapterEventListener != null)
            mOnAdapterEventListener.onLikeClick(v);
    }

    @Override
    public void onLikersClick(View v) {
        if (mOnAdapterEventListener != null)
            mOnAdapterEventListener.onLikersClick(v);
    }


    /**
     * The view's tag must be a String user id. The placeholder "user_id" is ignored, and
     * User.canStartActivity decides whether the profile opens after the user is stored locally.
     */
    public void openProfile(View v) {

        String userid = (String) v.getTag();

        if (userid.equals("user_id")) return;


        Boolean canshow = User.canStartActivity(userid);
        if (canshow) {

            User profileUser = new User();
            profileUser.id = userid;
            profileUser.setOnDatabase(v.getContext(), false);

            Intent i = new Intent(v.getContext(), ActivityProfileActivity.class);
            i.putExtra("id", profileUser.id);
            startActivity(i);
        }

    }


    public void setOnAdapterEventListener(OnProfileFragmentAdapterEventListener onAdapterEventListener) {
        mOnAdapterEventListener = onAdapterEventListener;
    }

    /**
     * The tag must be the row's ProfileActivity. For promoted items the thumbnail comes from
     * best_picture, otherwise from picture, and the likers screen gets a single pair for this user
     * and poi.
     */
    public void showLikers(View v) {
        final UsersFriendsActivityStream.ProfileActivity activity = (UsersFriendsActivityStream.ProfileActivity) v.getTag();

        if (likes_user_pois_pairs != null && likes_user_pois_pairs.length() > 0 && activity != null && activity.poi.id != null && activity.poi.id.length() > 0) {

            Intent i = new Intent(v.getContext(), ExperienceLikesActivity.class);
            i.putExtra("poi_id", activity.poi.id);
            if (activity.promoted.equals("true") && activity.best_picture != null) {
                i.putExtra("thumbnail", activity.best_picture.Thumbnails.size_70);
            } else if (activity.picture != null) {
                i.putExtra("thumbnail", activity.picture.Thumbnails.size_70);
            }
            i.putExtra("poi_name", activity.poi.name);
            i.putExtra("poi_creator", activity.user.NAME);
            i.putExtra("user_poi_pairs", "" + activity.user.ID + "-" + activity.poi.id);

            startActivity(i);
        }
    }


    /**
     * The tag holds the row position as a string. The Effect call returns the new like state, and
     * likeHandler refreshes the adapter when the animation sends it a message.
     */
    public void startAnim(View v) {
        if (checkLoginAndOpenActivity()) {

            final Handler likeHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    adapter.notifyDataSetChanged();
                }
            };

            // A tag of "3" gives position 3, which indexes the adapter both on the executor and on
            // the UI thread.
            final Integer position = Integer.parseInt((String) v.getTag());
            Boolean l = false;

            if (Utilities.isTablet(getSupportActivity()) && v != null)
                l = Effect.likeToAnimation(v, likeHandler);
            else
                l = Effect.likeToAnimationVisual(v, likeHandler);

            final Boolean liked = l;

            MnExecutorService.addTask(new Runnable() {
                @Override
                public void run() {

                    final String my_user_id = User.getLoggedUserId(getSupportActivity());

                    int like_value = 0;

                    if (liked)
                        like_value = 1;

                    // The like or unlike is sent from the executor thread. The local likes list is
                    // then changed to match on the UI thread.
                    ApiCalls.likeExperience(mContext, adapter.getItem(position).poi.id, like_value, adapter.getItem(position).user.ID, my_user_id);

                    getSupportActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Unliking removes the current user's entries from the row's like list
                            // and clears LIKED.
                            if (!liked) {
                                for (int i = 0; i < adapter.getItem(position).likes.LIKES.size(); i++) {
                                    Like litem = adapter.getItem(position).likes.LIKES.get(i);
                                    if (litem.user.ID.equals(my_user_id)) {
                                        adapter.getItem(position).likes.LIKES.remove(i);
                                        adapter.getItem(position).likes.LIKED = false;
                                    }
                                }
                            } else {
                                // Liking creates the likes holder and list if they are missing,
                                // then appends a Like for the logged user stamped with the current
                                // timestamp.
                                Like litem = new Like();
                                litem.user = User.getLoggedjsonUser(getSupportActivity());
                                litem.unixtime = "" + Utilities.getTimestamp();

                                if (adapter.getItem(position).likes == null)
                                    adapter.getItem(position).likes = new PoisGetLikes.LikesItem();

                                if (adapter.getItem(position).likes.LIKES == null)
                                    adapter.getItem(position).likes.LIKES = new ArrayList<Like>();

                                adapter.getItem(position).likes.LIKES.add(litem);
                                adapter.getItem(position).likes.LIKED = true;
                            }

                            // The count passed is the like list's size minus one, taken after the
                            // local list has been changed.
                            AmplitudeWorker.getInstance(getSupportActivity()).trackLike(getSupportActivity(),liked,"TimeActivityFragment",
                                    adapter.getItem(position).user.ID,adapter.getItem(position).user.NAME,
                                    "" + adapter.getItem(position).poi.id,"" + adapter.getItem(position).poi.name,"" + position
                                    ,""+(adapter.getItem(position).likes.LIKES.size()-1),"experience");
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onShareClick(View v) {
        lightsOff();
        // The tag must be the row's ProfileActivity. The share slug lowercases the poi name and
        // swaps spaces for underscores, so "Blue Lake" becomes "blue_lake".
        final UsersFriendsActivityStream.ProfileActivity item = (UsersFriendsActivityStream.ProfileActivity) v.getTag();

        CustomDialogs.startShareChooser(getSupportActivity(), "experience", item.poi.name, "",
                item.poi.name.toLowerCase(Locale.getDefault()).replace(" ", "_"), item.poi.id,
                item.user.ID, item.getPicture());
    }

    @Override
    public void onItemClick(int position) {
        openPoi(position);
    }


    /**
     * Passes the poi id and the activity's user to the poi screen. The preferred picture starts as
     * picture's size_500 and is replaced by best_picture's size_500 when the item is promoted. Any
     * exception, such as a missing field, is swallowed, so the tap then opens nothing.
     */
    private void openPoi(int position) {
        try {
            UsersFriendsActivityStream.ProfileActivity act = adapter.getItem(position);

            Bundle intent = new Bundle();
            intent.putString("id", act.poi.id);
            intent.putString("pictures_user", act.user.ID);
            intent.putString("preferred_user", act.user.ID);

            String pic = "";
            if (act.picture != null &&  act.picture.Thumbnails != null &&
                    act.picture.Thumbnails.size_500.length() > 0) {
                pic = act.picture.Thumbnails.size_500;
            }

            if (act.promoted.equals("true") && act.best_picture != null && act.best_picture.Thumbnails != null &&
                    act.best_picture.Thumbnails.size_500.length() > 0) {
                pic = act.best_picture.Thumbnails.size_500;
            }

            if (pic.length() > 0)
                intent.putString("preferred_picture", pic);

            Router.startPoiActivity(getSupportActivity(), intent, null);
        } catch (Exception irrelevant) {
        }
    }

    /**
     * Implemented by the host to receive like and likers taps, which this fragment forwards from
     * its adapter.
     */
    public interface OnProfileFragmentAdapterEventListener {
        void onLikeClick(View v);

        void onLikersClick(View v);
    }
}
