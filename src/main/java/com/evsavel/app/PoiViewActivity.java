/*
 * Shows one point of interest: it loads the place's full record, its comments and their likes in
 * background tasks, then fills a list. The list header holds the picture, map and action buttons,
 * and the footer holds a grid of nearby places and lists. onCreate reads the id and options from
 * saved state or intent extras, builds the header and footer, and starts GetPoiTask, whose
 * onPostExecute calls draw to attach the adapter and wire the buttons. The poi, likes and adapter
 * fields are shared by the background tasks, click handlers and adapter callbacks, so most
 * handlers expect GetPoiTask to have set them first. Later comment pages, translated originals and
 * like changes are merged into poi and likes in place and pushed to the adapter with
 * notifyDataSetChanged.
 */
package com.evsavel.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.adapters.ExperiencesPoiFragmentAdapter;
import com.evsavel.app.adapters.TripsListAdapterV2;
import com.evsavel.app.api.ApiPoisGetOriginalComments;
import com.evsavel.app.components.CustomDialogs;
import com.evsavel.app.components.TextView;
import com.evsavel.app.core.AmplitudeWorker;
import com.evsavel.app.core.Constants;
import com.evsavel.app.core.ContestManager;
import com.evsavel.app.core.Effect;
import com.evsavel.app.core.MnExecutorService;
import com.evsavel.app.core.Router;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.entities.Poi;
import com.evsavel.app.entities.User;
import com.evsavel.app.holders.PoiRowItemViewHolder;
import com.evsavel.app.holders.VisualPoiViewHeaderViewHolder;
import com.evsavel.app.model.CommentModel;
import com.evsavel.app.model.FullComment;
import com.evsavel.app.model.FullPoi;
import com.evsavel.app.model.FullTrip;
import com.evsavel.app.model.Like;
import com.evsavel.app.model.Picture;
import com.evsavel.app.model.api.ApiCalls;
import com.evsavel.app.model.api.response.GetComments;
import com.evsavel.app.model.api.response.PoisGetLikes;
import com.evsavel.app.utilities.GeoDegree;
import com.evsavel.app.utilities.ImageUtils;
import com.evsavel.app.utilities.Network;
import com.evsavel.app.utilities.Utilities;
import com.evsavel.imageloader.ImageWorker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Acts as the listener for its own list: the adapter's like, likers, share and frame callbacks,
 * row clicks, and scroll events that show or hide the overlaid action bar.
 */
public class PoiViewActivity extends MnActivity

        implements ExperiencesPoiFragmentAdapter.OnAdapterEventListener, AdapterView.OnItemClickListener, AbsListView.OnScrollListener{

    /**
     * Id used when neither saved state nor intent extras carry an "id"; it is replaced only when
     * that extra is present.
     */
    private String poi_id = "187";
    /**
     * Stays null until GetPoiTask's background step assigns it; onPostExecute finishes the
     * activity if it is still null.
     */
    private FullPoi poi;
    /**
     * Like data for the comments. openExperience reads it at the same index as
     * poi.COMMENTS.COMMENTS, and GetMoreCommentsTask appends to it while comments are appended.
     */
    private PoisGetLikes likes;
    /**
     * Comment decoded from the "full_comment" JSON extra; when present, GetPoiTask inserts it at
     * the top of the comment list.
     */
    private FullComment mFullComment;
    /**
     * Original-language comments returned by the last GetMoreCommentsTask run; they are passed to
     * the adapter in onPostExecute.
     */
    private ArrayList<FullComment> mOriginalComments;

    /**
     * User whose comment GetPoiTask moves to the front of the list, or fetches separately when it
     * is absent; defaults to the logged user.
     */
    private String pictures_user = "";
    /**
     * Booking link from the "deeplink" extra; clickOnButton overwrites it with the transaction URL
     * for places whose category group starts with "eat".
     */
    private String transactionDeeplink = "";
    /**
     * Share picture used after a new experience when none of the logged user's comments carries a
     * picture.
     */
    private String experience_picture = "";
    /**
     * Thumbnail URL set by handlePictureRowItem; onShareClick falls back to it for comments
     * without pictures.
     */
    private String poi_image = "";
    /**
     * When true, GetPoiTask loads with the cache flag off and opens a share chooser after drawing,
     * and the up button finishes instead of returning to the start screen.
     */
    private Boolean show_share = false;

    /**
     * Starts at 1 because the first page of comments comes with the place itself;
     * requestMoreComments increments it before each request.
     */
    private int current_comments_page = 1;
    private int comments_per_page = 20;

    //tints
    private int button_image_disabled_tint = 0;
    /**
     * Both tints are read from resources in setViews and applied to header buttons in
     * handleUiButtons.
     */
    private int button_image_enabled_tint = 0;

    private ListView list;
    private ExperiencesPoiFragmentAdapter adapter;
    private ViewGroup header;
    private ViewGroup footer;
    private VisualPoiViewHeaderViewHolder holder;
    /**
     * Loading overlay: it appears when GetPoiTask starts and disappears at the end of draw or on a
     * load failure.
     */
    private View FragmentLoader;
    private static final int PAGE_SIZE = 20;
    /**
     * Number of comments the paginator counts as loaded. It starts at PAGE_SIZE in onCreate and
     * grows by PAGE_SIZE after each extra page; for TOTAL 45 it goes 20, 40, 60, so "see more"
     * shows twice and is hidden after the second extra page.
     */
    private int mPaginatorCount = 0;
    /**
     * When set, setViews shows the notification layer with this text; the avatar is read only in
     * that case.
     */
    private String notificationMessage;
    private String notificationAvatar;
    private View UserNotificationLayer;
    private com.evsavel.app.components.ImageView UserNotificationAvatar;
    private TextView UserNotificationMessage;
    private View report_poi;
    /**
     * Kept so closeInfoWindow and onStop can cancel an open report dialog.
     */
    private AlertDialog reportPoiDialog;
    /**
     * Shared serializer used by openExperience to pass a comment to the popup as JSON.
     */
    private Gson gson = new Gson();

    /**
     * Writes the same keys onCreate reads, so a recreated activity takes the saved bundle through
     * the same parsing path. The full_comment and notification keys are not among them, so after
     * recreation mFullComment stays null and no notification layer appears.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putString("id", poi_id);
        savedInstanceState.putString("pictures_user", pictures_user);
        savedInstanceState.putString("experience_picture", experience_picture);
        savedInstanceState.putString("deeplink", transactionDeeplink);
        savedInstanceState.putBoolean("show_share", show_share);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes before
        // super.onCreate and setContentView. The overlay lets the list scroll beneath the bar,
        // which onScroll hides and shows.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);
        // The first page of comments arrives with the place, so the paginator starts out counting
        // one full page.
        mPaginatorCount = PAGE_SIZE;
        setContentView(R.layout.layout_visual_poi_view);
        getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.action_bar_bg));
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(false);
        getActionBar().setDisplayUseLogoEnabled(false);
        // The title is made only of spaces, so no text shows in the bar.
        setBarTitle("                    ");
        Bundle extras;

        // Saved state takes priority over the launching intent; both use the same keys.
        if (savedInstanceState != null) {
            extras = savedInstanceState;
        } else {
            extras = getIntent().getExtras();
        }

        if (extras != null) {
            // The other extras are read only when an id is present; otherwise every field keeps
            // its default.
            if (extras.getString("id") != null) {
                //Get the poi_id and some other parameters that can arrive in the extras
                poi_id = extras.getString("id");
                pictures_user = (extras.getString("pictures_user") != null) ? extras.getString("pictures_user") : User.getLoggedUserId(this.getSupportActivity());
                show_share = extras.getBoolean("show_share");
                experience_picture = (extras.getString("experience_picture") != null) ? extras.getString("experience_picture") : "";
                transactionDeeplink = extras.getString("deeplink");
                String jsonObject = extras.getString("full_comment");
                Gson gson = new Gson();
                // Gson returns null for a null JSON string, so mFullComment stays null when no
                // "full_comment" extra was passed.
                mFullComment = gson.fromJson(jsonObject, FullComment.class);

                notificationMessage = extras.getString("notification", null);
                if (notificationMessage != null) {
                    notificationAvatar = extras.getString("user_avatar", null);
                }
            }
        }

        // Views must exist before the task runs, because draw uses list, holder and footer.
        setViews();
        new GetPoiTask().execute(poi_id);
    }

    /**
     * Dismisses the shared info dialog and any open report dialog. The reference is cleared so
     * onStop does not cancel the dialog a second time.
     */
    public void closeInfoWindow(View v) {
        CustomDialogs.dismissInfoDialog();
        if (reportPoiDialog != null) {
            reportPoiDialog.cancel();
            reportPoiDialog = null;
        }
    }

    /**
     * Re-requests the place with the cache flag false after drawing, and discards the result here.
     * A Thread object can be started only once; it is started only from GetPoiTask.onPostExecute.
     * Failures are logged to Crashlytics.
     */
    Thread RefreshCacheThread = new Thread() {
        public void run() {
            try {
                ApiCalls.getPoi(getSupportActivity(), poi_id, "4", false, 0);
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        }
    };

    /**
     * Shared by the header thumbnail and the pictures-count label, so both open the gallery.
     */
    View.OnClickListener PictureGalleryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            openPictureGallery();
        }
    };

    /**
     * Inflates the header and footer and attaches them before draw sets the adapter, which
     * ListView requires on older platform versions. It also shows the notification layer when a
     * notification message arrived in the extras.
     */
    private void setViews() {
        //Get the tints from resources
        button_image_disabled_tint = getResources().getColor(R.color.button_image_disabled_tint);
        button_image_enabled_tint = getResources().getColor(R.color.button_image_enabled_tint);
        list = (ListView) findViewById(R.id.list);
        FragmentLoader = findViewById(R.id.FragmentLoader);
        header = (ViewGroup) View.inflate(getSupportActivity(), R.layout.item_poiview_header, null);
        footer = (ViewGroup) View.inflate(getSupportActivity(), R.layout.layout_poiview_footer, null);
        holder = new VisualPoiViewHeaderViewHolder(header, "");
        list.addHeaderView(header);
        list.addFooterView(footer);
        list.setOnItemClickListener(this);
        list.setOnScrollListener(this);

        if (notificationMessage != null) {
            UserNotificationLayer = findViewById(R.id.UserNotificationLayer);
            UserNotificationAvatar = (com.evsavel.app.components.ImageView) findViewById(R.id.UserNotificationAvatar);
            UserNotificationMessage = (TextView) findViewById(R.id.UserNotificationMessage);
            UserNotificationLayer.setVisibility(View.VISIBLE);
            UserNotificationMessage.setText(notificationMessage);
            if (notificationAvatar != null) {
                ImageWorker.getInstance().displayImage(notificationAvatar, UserNotificationAvatar);
            } else {
                // Without an avatar URL the avatar view is removed from the layout, and only the
                // message shows.
                UserNotificationAvatar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds one "userId-poiId" pair for each comment and fetches their likes in one network call.
     * For example, comments by users 7 and 9 on place 12 give "7-12,9-12". Callers run it off the
     * UI thread: GetPoiTask and the thread started in onActivityResult.
     */
    private void getLikes() {
        if (poi != null) {
            ArrayList<String> user_pois = new ArrayList<>();

            // This loop variable shadows the mFullComment field, which is left untouched.
            for (FullComment mFullComment : poi.COMMENTS.COMMENTS) {
                user_pois.add("" + mFullComment.USER.ID + "-" + poi.POI.ID);
            }

            String user_pois_pairs = Utilities.arrayListToStringDelimited(user_pois, ",");

            // With no comments there is no request, and likes keeps its previous value (null on
            // the first load).
            if (user_pois.size() > 0) {
                likes = new PoisGetLikes();
                likes = ApiCalls.getLikes(getSupportActivity(), user_pois_pairs, false, 0);
            }
        }
    }

    // ////////////
    // CONTROLS //
    // ////////////

    private void draw() {

        try {
            Tracking.trackView(this, ScreenStack.getInstance().getFriendlyScreenName(this) + " " + poi.POI.NAME);

            adapter.setOnAdapterEventListener(this);
            list.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            // onCreateOptionsMenu depends on poi.PICTURES, which is known only now, so the menu is
            // rebuilt.
            supportInvalidateOptionsMenu();
            handlePictureRowItem();
            handleUiButtons();

            setFooterView();
            Effect.disappear(FragmentLoader, 300);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Advances the page counter and starts the fetch. GetMoreCommentsTask reads the
     * current_comments_page field itself, so the increment must come first. The analytics call is
     * wrapped so a tracking failure cannot stop paging.
     */
    public void requestMoreComments(View v) {
        current_comments_page++;
        new GetMoreCommentsTask().execute(current_comments_page);

        try {
            Bundle b = new Bundle();
            b.putString("page", "" + current_comments_page);
            b.putString("poi id", "" + poi_id);
            b.putString("poi name", "" + poi.POI.NAME);
            AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("PoiViewActivity"), getSupportActivity().getClass().getName(), "Poi: Click en ver más experiencias", b);
        } catch (Exception e) {
        }
    }

    /**
     * Loads the next page of comments. onPreExecute swaps the "see more" label for a spinner.
     * doInBackground appends the page to poi, appends the matching likes, and requests originals
     * for every translated comment. onPostExecute updates the paginator and pushes the data to the
     * adapter.
     */
    private class GetMoreCommentsTask extends AsyncTask<Integer, Void, ArrayList<FullComment>> {
        @Override
        protected void onPreExecute() {
            PoiViewActivity.this.findViewById(R.id.experiences_paginator_see_more).setVisibility(View.GONE);
            PoiViewActivity.this.findViewById(R.id.experiences_paginator_loading).setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<FullComment> doInBackground(Integer... params) {
            // Uses the empty language and the fields for page size and page number, not the
            // execute argument.
            GetComments comments = ApiCalls.getPoisComments(getSupportActivity(), "" + poi.POI.ID, "", comments_per_page, current_comments_page, true, 0);
            ArrayList<String> user_pois = new ArrayList<>();

            if (comments != null && comments.response != null && comments.response.data != null && comments.response.data.COMMENTS != null) {
                for (FullComment comment : comments.response.data.COMMENTS) {
                    // New comments are appended in server order, so earlier comments keep their
                    // positions and their like entries stay aligned.
                    poi.COMMENTS.COMMENTS.add(comment);
                    user_pois.add("" + comment.USER.ID + "-" + poi.POI.ID);
                }
            }
            String user_pois_pairs = Utilities.arrayListToStringDelimited(user_pois, ",");

            if (user_pois.size() > 0) {
                PoisGetLikes mPrivateLikes;
                mPrivateLikes = new PoisGetLikes();
                mPrivateLikes = ApiCalls.getLikes(getSupportActivity(), user_pois_pairs, false, 0);

                // New like items are added only when likes already exists. This keeps the like
                // list growing alongside the comments appended above.
                for (PoisGetLikes.LikesItem like : mPrivateLikes.response.LIKES) {
                    if (likes != null && likes.response != null && likes.response.LIKES != null && like != null) {
                        likes.response.LIKES.add(like);
                    }
                }
            }

            // Collects every comment in the whole list that carries a language flag, not only the
            // new page. Flagged ids 5 and 8 give the parameter ids=["5","8"].
            ArrayList<String> idsCommentsToTranslate = new ArrayList<>();

            CommentModel comment;
            for (int i = 0; i < poi.COMMENTS.COMMENTS.size(); i++) {
                comment = poi.COMMENTS.COMMENTS.get(i).COMMENT;
                if (comment.LANG_FLAG != null && comment.LANG_FLAG.length() > 0) {
                    idsCommentsToTranslate.add(String.valueOf(comment.ID));
                }
            }

            String idsJson = new Gson().toJson(idsCommentsToTranslate);
            String[] paramsComments = new String[1];
            paramsComments[0] = "ids=" + idsJson;
            ApiPoisGetOriginalComments api = new ApiPoisGetOriginalComments(getSupportActivity());
            // Stored in the field as well as returned; onPostExecute receives the same list.
            mOriginalComments = api.getData(paramsComments, true);

            return mOriginalComments;
        }

        @Override
        protected void onPostExecute(ArrayList<FullComment> comments) {
            try {
                PoiViewActivity.this.findViewById(R.id.experiences_paginator_loading).setVisibility(View.GONE);
                // Counts the page just loaded before deciding whether "see more" stays visible.
                mPaginatorCount += PAGE_SIZE;

                // Shows the paginator only while comments remain and the total still reaches the
                // loaded count. For example, TOTAL 30 with 40 counted hides it even though 30
                // exceeds the 20 shown.
                if (poi.COMMENTS.TOTAL > poi.COMMENTS.COMMENTS.size() && poi.COMMENTS.TOTAL >= mPaginatorCount) {
                    findViewById(R.id.experiences_paginator).setVisibility(View.VISIBLE);
                    findViewById(R.id.experiences_paginator_see_more).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.experiences_paginator).setVisibility(View.GONE);
                }

            } catch (Exception e) {
                try {
                    findViewById(R.id.experiences_paginator).setVisibility(View.GONE);
                } catch (Exception e1) {
                }
            }

            // Originals are set before the data, so the adapter matches them against the merged
            // comment list.
            adapter.setOriginalComments(comments, poi);
            adapter.setData(poi);
            invalidateAdapterOnUIThread();
        }
    }

    /**
     * Posts the refresh to the UI thread so it can be called from any thread. The list state is
     * saved and restored around notifyDataSetChanged so the scroll position survives the refresh;
     * errors are ignored.
     */
    void invalidateAdapterOnUIThread() {
        getSupportActivity().runOnUiThread(new Runnable() {
            public void run() {
                try {
                    Parcelable savedListState = list.onSaveInstanceState();
                    adapter.notifyDataSetChanged();
                    list.onRestoreInstanceState(savedListState);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Wires the report button, sets the paginator from the same condition GetMoreCommentsTask
     * uses, and fills up to four rows of nearby places and lists in random order.
     */
    private void setFooterView() {
        report_poi = footer.findViewById(R.id.report_poi);
        report_poi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is kept in a field so closeInfoWindow and onStop can cancel it.
                reportPoiDialog = CustomDialogs.poiError(PoiViewActivity.this, poi.POI.ID + "");
                reportPoiDialog.show();
            }
        });

        if (poi.COMMENTS.TOTAL > poi.COMMENTS.COMMENTS.size() && poi.COMMENTS.TOTAL >= mPaginatorCount) {
            ((TextView) findViewById(R.id.experiences_paginator_see_more)).setMedium();
            findViewById(R.id.experiences_paginator).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.experiences_paginator_see_more)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) findViewById(R.id.experiences_paginator_see_more)).setVisibility(View.GONE);
            findViewById(R.id.experiences_paginator).setVisibility(View.GONE);
        }

        //CHECK NEARBY POIS AND TRIPS
        ArrayList<Object> mTripPoisElements = new ArrayList<>();

        try {

            int tam = poi.NEARBY_POIS.size();

            if (tam > 0) {
                for (int i = 0; i < tam; i++) {
                    mTripPoisElements.add(poi.NEARBY_POIS.get(i));
                }
            }

            tam = poi.NEARBY_TRIPS.size();
            Utilities.log("NearbyPois poi.NEARBY_TRIPS.size() " + poi.NEARBY_TRIPS.size());

            if (tam > 0) {
                for (int i = 0; i < tam; i++) {
                    mTripPoisElements.add(poi.NEARBY_TRIPS.get(i));
                }
            }

            // Seeded from the clock, so each draw gives a different order.
            final long seed = System.nanoTime();
            Collections.shuffle(mTripPoisElements, new Random(seed));

            tam = mTripPoisElements.size();
            Utilities.log("NearbyPois Total Size " + tam);

            // Nearby content is shown only when there is at least one item and a connection.
            if (tam > 0 && Network.haveInternetConnection(getSupportActivity())) {
                footer.findViewById(R.id.nearby_root_container).setVisibility(View.VISIBLE);

                ViewGroup nearby_container_1 = (ViewGroup) footer.findViewById(R.id.nearby_container_1);
                // Each row is cleared first so a second call does not add duplicate tiles.
                nearby_container_1.removeAllViews();

                ViewGroup nearby_container_2 = (ViewGroup) footer.findViewById(R.id.nearby_container_2);
                nearby_container_2.removeAllViews();

                ViewGroup nearby_container_3 = (ViewGroup) footer.findViewById(R.id.nearby_container_3);
                nearby_container_3.removeAllViews();

                ViewGroup nearby_container_4 = (ViewGroup) footer.findViewById(R.id.nearby_container_4);
                nearby_container_4.removeAllViews();

                // Tiles go in pairs: indexes 0–1 fill row 1, 2–3 row 2, 4–5 row 3 and 6–7 row 4.
                // Tiles from index 8 on are built but not added, so at most eight show.
                for (int i = 0; i < tam; i++) {
                    LinearLayout l;
                    if (mTripPoisElements.get(i) instanceof FullPoi) {
                        l = getPoiView((FullPoi) mTripPoisElements.get(i), i);
                    } else {
                        // Any element that is not a FullPoi is treated as a FullTrip, the only
                        // other type added above.
                        l = getTripView((FullTrip) mTripPoisElements.get(i), i);
                    }
                    if (i < 9) {
                        if (i < 2) {
                            nearby_container_1.addView(l);
                        } else if (i < 4) {
                            nearby_container_2.addView(l);
                        } else if (i < 6) {
                            nearby_container_3.addView(l);
                        } else if (i < 8) {
                            nearby_container_4.addView(l);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The language comes from the tapped view's tag, and poi.POI.IDS maps it to this place's id in
     * that language. The translator screen opens, and the click is tracked, only when the place,
     * the map, the tag and the mapped id are all present.
     */
    public void openDrunkTranslator(View v) {
        String lang = (String) v.getTag();
        if (poi != null && poi.POI.IDS != null && lang != null && poi.POI.IDS.get(lang) != null) {
            Intent intent = new Intent(this, DrunkenTranslatorActivity.class);
            intent.putExtra("poi_id", poi.POI.IDS.get(lang));
            intent.putExtra("lang", lang);
            intent.putExtra("title", poi.POI.NAME);
            startActivity(intent);

            Bundle b = new Bundle();
            b.putString("language selected", "" + lang);
            b.putString("poi id", "" + poi_id);
            b.putString("poi name", "" + poi.POI.NAME);
            AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("PoiViewActivity"), getSupportActivity().getClass().getName(), "Poi: Click en experiencias en otros idiomas", b);
        }

    }

    /**
     * Fetches comments in another language on a worker thread and merges them on the thread that
     * called this method. The no-argument Handler binds to the caller's Looper, so the caller
     * needs one, such as the UI thread.
     */
    private void getOtherLangsComments(final Activity actionBarActivity, final String lang, final String poi_id) {
        // fetches the comments in the given language and merges them into the list
        Handler mHandler = new Handler() {
            public void handleMessage(Message msg) {
                ArrayList<FullComment> comments = (ArrayList<FullComment>) msg.obj;
                for (FullComment c : comments) {
                    // For each fetched comment with text, drops the existing entry with the same
                    // ID and empty text. For example, id 5 with "" is removed when the fetch
                    // returns id 5 with text, and the new copy is appended below.
                    for (int pos = 0; pos < poi.COMMENTS.COMMENTS.size(); pos++) {
                        // remove old comment (without content in non-original language) and we will append a new one
                        // afterwards with content in the language we want
                        if (c.COMMENT.CONTENT != null && c.COMMENT.CONTENT.length() > 0 && poi.COMMENTS.COMMENTS.get(pos).COMMENT.CONTENT != null && poi.COMMENTS.COMMENTS.get(pos).COMMENT.CONTENT.length() == 0 && poi.COMMENTS.COMMENTS.get(pos).COMMENT.ID == c.COMMENT.ID) {
                            poi.COMMENTS.COMMENTS.remove(pos);
                            break;
                        }
                    }
                    // Fetched comments without text are neither merged nor appended.
                    if (c.COMMENT.CONTENT != null && c.COMMENT.CONTENT.length() > 0) {
                        //we need to add this comment to the end of the list
                        Utilities.log("Vamos a añadir un comentario de otros idiomas");
                        poi.COMMENTS.COMMENTS.add(c);
                    }
                }
                adapter.setData(poi);
                adapter.notifyDataSetChanged();
            }
        };

        // special thread, waits for server get_comments for the poi_id and lang
        Thread RefreshOtherLangsComments = new Thread() {
            public void run() {
                GetComments gc = ApiCalls.getPoisComments(getSupportActivity(), poi_id, lang, PAGE_SIZE, 1, true, 0);
                ArrayList<FullComment> comments = (ArrayList<FullComment>) gc.response.data.COMMENTS;
                Message msg = new Message();
                msg.obj = comments;
                mHandler.sendMessage(msg);
            }
        };
        RefreshOtherLangsComments.start();
    }

    /**
     * Builds one half-width tile for a nearby place: weight 1 with zero width, so two tiles share
     * a row. Even positions get the small margin on the right and odd positions on the left, so
     * the gap falls between the pair; position 2 gets a right margin and position 3 a left one.
     */
    private LinearLayout getPoiView(final FullPoi nearbyPoi, final int position) {
        final int margin = ImageUtils.getPixels(getSupportActivity(), 2);

        LinearLayout l = new LinearLayout(getSupportActivity());
        final ViewGroup convertView = (ViewGroup) View.inflate(getSupportActivity(), R.layout.visual_item_poi_trip_row, null);

        final PoiRowItemViewHolder holder = new PoiRowItemViewHolder();
        holder.PoiName1 = (TextView) convertView.findViewById(R.id.poiName);
        holder.PoiName1.setMedium();
        holder.PoiImage1 = (com.evsavel.app.components.ImageView) convertView.findViewById(R.id.poiImage);
        holder.PoiImage1.setAlpha(0.8f);
        holder.poi1 = convertView.findViewById(R.id.RView);
        holder.PoiSelection1 = (TextView) convertView.findViewById(R.id.poiSelection);
        holder.poi_name_black_bar_1 = convertView.findViewById(R.id.poiNameBlackBar);
        holder.linearview = (FrameLayout) convertView.findViewById(R.id.PoiMasterLayout);
        holder.rview = convertView.findViewById(R.id.rview);
        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        llParams.weight = 1;

        if (position % 2 == 0) {
            llParams.leftMargin = 0;
            llParams.rightMargin = margin;
        } else {
            llParams.leftMargin = margin;
            llParams.rightMargin = 0;
        }

        l.setLayoutParams(llParams);
        // Tile height comes from the shared element height, so place and list tiles line up.
        holder.rview.getLayoutParams().height = Utilities.getPoiElementHeight(this.getSupportActivity());

        holder.PoiName1.setText(Poi.removeStopwords(getSupportActivity(), nearbyPoi.POI.NAME));
        holder.poi1.setTag(nearbyPoi);

        // The image is requested only when the picture has a hash code; otherwise the tile keeps
        // no picture.
        if (nearbyPoi.PICTURE.HASHCODE != null && nearbyPoi.PICTURE.HASHCODE.length() > 0) {
            getSupportActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ImageWorker.getInstance().displayImage(Picture.getFullUrl(getSupportActivity(), nearbyPoi.PICTURE.HASHCODE, 500), holder.PoiImage1);
                }
            });
        }

        l.addView(convertView);

        // Opens the place with the same "id" extra that onCreate reads, and tracks the click with
        // the tile's index.
        holder.linearview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle extraParams = new Bundle();
                extraParams.putString("id", "" + nearbyPoi.POI.ID);
                Router.startPoiActivity(getSupportActivity(), extraParams, null);

                // QUANTITATIVE ANALYSIS AMPLITUDE
                AmplitudeWorker.getInstance(getSupportActivity()).trackGoPoi(getSupportActivity(),
                        "PoiViewActivity",
                        "" + nearbyPoi.POI.ID, nearbyPoi.POI.NAME, "poi",
                        "related pois",
                        "" + poi.POI.ID, poi.POI.NAME,
                        "" + position, "click related pois");
            }
        });
        return l;
    }

    /**
     * Builds a half-width tile for a nearby list with the same pairing margins as getPoiView. The
     * place name bar is swapped for a dark overlay whose inner bar is inset 15 and 25 units
     * converted by ImageUtils.getPixels.
     */
    private LinearLayout getTripView(final FullTrip mTrip, final int position) {
        final int margin = ImageUtils.getPixels(getSupportActivity(), 2);
        final int marginTripLeftRight = ImageUtils.getPixels(getSupportActivity(), 15);
        final int marginTripTopBottom = ImageUtils.getPixels(getSupportActivity(), 25);
        final int elementHeight = Utilities.getPoiElementHeight(this.getSupportActivity());

        LinearLayout l = new LinearLayout(getSupportActivity());
        final ViewGroup convertView = (ViewGroup) View.inflate(getSupportActivity(), R.layout.visual_item_poi_trip_row, null);

        final TripsListAdapterV2.TabletViewHolder holder = new TripsListAdapterV2.TabletViewHolder();
        holder.rview = convertView.findViewById(R.id.rview);
        holder.poi_name_black_bar_1 = convertView.findViewById(R.id.poiNameBlackBar);
        holder.poi1 = convertView.findViewById(R.id.PoiMasterLayout);
        holder.PoiName1 = (TextView) convertView.findViewById(R.id.poiName);
        ((TextView) holder.PoiName1).setMedium();
        holder.PoiImage1 = (com.evsavel.app.components.ImageView) convertView.findViewById(R.id.poiImage);
        holder.PoiImage1.setAlpha(0.8F);
        holder.PoiCity = (TextView) convertView.findViewById(R.id.poiCity);

        holder.rview.getLayoutParams().height = elementHeight;

        holder.tripNameBlackBar1 = convertView.findViewById(R.id.tripNameBlackBar1);
        holder.tripNameBlackBar2 = convertView.findViewById(R.id.tripNameBlackBar2);
        holder.tripBlackBackground = (RelativeLayout) convertView.findViewById(R.id.tripBlackBg);
        holder.tripName1 = (TextView) convertView.findViewById(R.id.tripName1);
        holder.tripName = (TextView) convertView.findViewById(R.id.tripName);
        holder.tripName2 = (TextView) convertView.findViewById(R.id.tripName2);

        RelativeLayout.LayoutParams lBarParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        /*
         * Margins of the trip name black bar
         */
        lBarParams.leftMargin = marginTripLeftRight;
        lBarParams.rightMargin = marginTripLeftRight;
        lBarParams.topMargin = marginTripTopBottom;
        lBarParams.bottomMargin = marginTripTopBottom;
        holder.tripNameBlackBar1.setLayoutParams(lBarParams);

        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        llParams.weight = 1;
        llParams.height = elementHeight;

        if (position % 2 == 0) {
            llParams.leftMargin = 0;
            llParams.rightMargin = margin;
        } else {
            llParams.leftMargin = margin;
            llParams.rightMargin = 0;
        }

        l.setLayoutParams(llParams);

        // Shows the list overlay and hides the place name bar, since the same layout serves both
        // tile kinds.
        holder.tripBlackBackground.setVisibility(View.VISIBLE);
        holder.poi_name_black_bar_1.setVisibility(View.GONE);

        holder.tripName.setText(mTrip.TRIP.NAME);
        if (holder.tripBlackBackground != null) {
            holder.tripBlackBackground.setBackgroundColor(Color.parseColor("#CC000000"));
        }

        if (mTrip.THUMBNAIL != null && mTrip.THUMBNAIL.HASHCODE != null && mTrip.THUMBNAIL.HASHCODE.length() > 0) {
            getSupportActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ImageWorker.getInstance().displayImage(Picture.getFullUrl(getSupportActivity(), mTrip.THUMBNAIL.HASHCODE, 500), holder.PoiImage1);
                }
            });
        } else {
            // Without a thumbnail, any image on the view is cleared, so the tile shows only the
            // overlay and name.
            getSupportActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    holder.PoiImage1.setImageResource(0);
                    holder.PoiImage1.setImageBitmap(null);
                }
            });
        }

        l.addView(convertView);

        // The click is bound to rview here, while place tiles bind it to PoiMasterLayout.
        holder.rview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.startTripActivity(mContext, mTrip.TRIP.ID, "store");

                // QUANTITATIVE ANALYSIS AMPLITUDE
                AmplitudeWorker.getInstance(getSupportActivity()).trackGoList(getSupportActivity(),
                        "PoiViewActivity",
                        "" + mTrip.TRIP.ID, "" + mTrip.TRIP.NAME, "poi",
                        "related lists",
                        "" + poi.POI.ID, "" + poi.POI.NAME,
                        "" + position, "click related list");
            }
        });

        return l;
    }

    /**
     * Routes a view's clicks to clickOnButton, which picks the action from the view's tag.
     */
    void setClickListener(View v) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickOnButton(v);
            }
        });
    }

    /**
     * Save and share are enabled unconditionally. The web button is enabled only for a usable
     * website while online. The call button is disabled only for a non-null empty number. A buy
     * button is sized and labelled when a deeplink or transaction URL exists.
     */
    void handleUiButtons() {
        holder.SaveButton.setClickable(true);
        holder.SaveButtonImg.setClickable(true);
        setClickListener(holder.SaveButton);
        setClickListener(holder.SaveButtonImg);
        setClickListener(holder.SaveButtonTxt);
        holder.WriteButton.setTint(button_image_enabled_tint);

        holder.ShareButton.setClickable(true);
        holder.ShareButton.setTint(button_image_enabled_tint);
        holder.ShareButton.setBackgroundResource(R.drawable.poi_view_buttons);
        setClickListener(holder.ShareButton);

        if (poi == null || poi.POI.WEBSITE == null || poi.POI.WEBSITE.length() == 0 || poi.POI.WEBSITE.equals("http://") || poi.POI.WEBSITE.equals("no se") || !Network.haveInternetConnection(getSupportActivity())) {
            holder.WebButton.setClickable(false);
            holder.WebButton.setBackgroundResource(R.color.boxes_color);
            holder.WebButton.setTint(button_image_disabled_tint);
        } else {
            holder.WebButton.setClickable(true);
            holder.WebButton.setTint(button_image_enabled_tint);
            holder.WebButton.setBackgroundResource(R.drawable.poi_view_buttons);
            setClickListener(holder.WebButton);
        }

        if (poi.POI.TELEPHONE != null && poi.POI.TELEPHONE.length() == 0) {
            holder.CallButton.setClickable(false);
            holder.CallButton.setBackgroundResource(R.color.boxes_color);
            holder.CallButton.setTint(button_image_disabled_tint);
        } else {
            holder.CallButton.setClickable(true);
            holder.CallButton.setBackgroundResource(R.drawable.poi_view_buttons);
            holder.CallButton.setTint(button_image_enabled_tint);
            holder.CallButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickOnButton(holder.CallButton);
                }
            });
        }

        // When there is a booking target, the save and buy buttons each take half the window width
        // minus ImageUtils.getDips(2). For a 1080-pixel window that is 540 minus that value.
        if ((transactionDeeplink != null && transactionDeeplink.length() > 0) || (poi.POI.TRANSACTION_URL != null && poi.POI.TRANSACTION_URL.length() > 0)) {
            try {
                Utilities.log("Transaction " + poi.POI.TRANSACTION_URL);
            } catch (Exception e1) {
            }
            int buttonWidth = Utilities.getWindowWidth(getSupportActivity()) / 2 - ImageUtils.getDips(getSupportActivity(), 2);
            TextView BuyButton = (TextView) findViewById(R.id.BuyButton);
            holder.SaveButton.getLayoutParams().width = buttonWidth;

            BuyButton.getLayoutParams().width = buttonWidth;

            // For "eat" places, the label gets a smaller second line: the discount percentage when
            // AVG_PRICE is "0", otherwise the "from" text with a euro sign and the price.
            if (poi.POI.CATEGORY_GROUP.startsWith("eat")) {
                String buyText = getString(R.string.BookingWebViewControllerBook) + "<br/><small>";
                if (poi.POI.AVG_PRICE.equals("0")) {
                    buyText += getString(R.string.PoiTableViewControllerTenedorButtonDiscount) + " -" + poi.POI.DISCOUNT + "%";
                } else {
                    buyText += getString(R.string.PoiTableViewControllerTenedorButtonFromPriceFormat) + " € " + poi.POI.AVG_PRICE;
                }

                BuyButton.setText(Html.fromHtml(buyText + "</small>"));
            }

            // "sleep" places show only the booking label.
            if (poi.POI.CATEGORY_GROUP.startsWith("sleep")) {
                BuyButton.setText(getString(R.string.BookingWebViewControllerBook));
            }

        }

    }

    /**
     * Fills the header with the name, address, thumbnail, static map and pictures count. With no
     * thumbnail hash, the picture area collapses to wrap its content, with fixed margins for the
     * name and header. Any exception is printed and the rest of the header is left as is.
     */
    void handlePictureRowItem() {
        try {
            holder.PoiItemPoiName.setText(poi.POI.NAME);
            holder.direccion.setText(poi.POI.ADDRESS);

            // The URL is built even for an empty hash, so the check below tests both the URL and
            // the hash length.
            String thumbnailUrl = Picture.getFullUrl(getSupportActivity(), Picture.getHashCodeByUrl(poi.POI.THUMBNAIL), 500);

            if (thumbnailUrl != null && thumbnailUrl.length() > 0 && Picture.getHashCodeByUrl(poi.POI.THUMBNAIL).length() > 0) {
                poi_image = thumbnailUrl;
                ImageWorker.getInstance().displayImage(thumbnailUrl, holder.PoiItemPicture);
                holder.PoiItemPicture.setOnClickListener(PictureGalleryListener);
            } else {
                holder.PoiItemPicture.setVisibility(View.GONE);
                holder.PoiItemPicture.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                ViewGroup.MarginLayoutParams paramsName = (ViewGroup.MarginLayoutParams) holder.PoiItemPoiNameLayer.getLayoutParams();
                paramsName.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                paramsName.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                paramsName.topMargin = 60;
                holder.PoiItemPoiNameLayer.setLayoutParams(paramsName);
                holder.poiItemPictureLayer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.picture_header.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.topMargin = 100;
                params.bottomMargin = 20;
                holder.picture_header.setLayoutParams(params);
                holder.headerLayer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            // The map needs valid coordinates and a connection; otherwise the map view is removed.
            if (GeoDegree.isValidLatitudeLongitude(poi.GEOCODE.LATITUDE, poi.GEOCODE.LONGITUDE) && Network.haveInternetConnection(getSupportActivity())) {
                // Requests a static road-map image of 140 by 140 at scale 2, with one marker at
                // the place's latitude and longitude.
                String url_map = "http://maps.googleapis.com/maps/api/staticmap?size=140x140&maptype=roadmap" + "&sensor=false&scale=2";
                url_map += "&markers=icon:http://1.images.example/visualrincon/kensington/pin_me.png"
                        + "|shadow:false|" + poi.GEOCODE.LATITUDE + "," + poi.GEOCODE.LONGITUDE;
                url_map += "&key=YOUR_GOOGLE_MAPS_API_KEY";
                ImageWorker.getInstance().displayImage(url_map, holder.map);
            } else {
                holder.map.setVisibility(View.GONE);
            }

            if (poi.POI.PICTURES_COUNT > 0 && Network.haveInternetConnection(getSupportActivity())) {
                String picturesLiteral = mContext.getString(R.string.pictures);
                // Chooses the singular label for exactly one picture, so 1 gives "1 " plus the
                // singular string and 3 gives "3 " plus the plural string.
                if (poi.POI.PICTURES_COUNT == 1) {
                    picturesLiteral = mContext.getString(R.string.picture);
                }
                holder.PoiPicturesCount.setVisibility(View.VISIBLE);
                holder.PoiPicturesCount.setText("" + poi.POI.PICTURES_COUNT + " " + picturesLiteral);
                holder.PoiPicturesCount.setOnClickListener(PictureGalleryListener);
            } else {
                holder.PoiPicturesCount.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the action named by the view's tag. Each tag is tested in turn, so one click runs the
     * matching branch. A view without a tag, or any other null access, ends in the
     * NullPointerException handler.
     */
    public void clickOnButton(View v) {
        try {
            // Returns to the app's start screen, clearing the activities above it, and closes this
            // one.
            if (v.getTag().equals("finish_button")) {
                Class<?> c = Router.getInitActivityClass(getSupportActivity());
                Intent intent = new Intent(this, c);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }

            if (v.getTag().equals("deeplink")) {
                // A "sleep" place without a deeplink opens the hotel date picker with the
                // transaction URL. Otherwise an "eat" place uses its transaction URL as the link,
                // and a non-empty link opens in the web view.
                if (poi.POI.CATEGORY_GROUP.startsWith("sleep") && (transactionDeeplink == null || transactionDeeplink.length() == 0)) {
                    Intent i = new Intent(v.getContext(), HotelReservationSelectDatesActivity.class);
                    i.putExtra("url", poi.POI.TRANSACTION_URL);
                    i.putExtra("hotel_name", poi.POI.NAME);
                    startActivity(i);
                } else {
                    if (poi.POI.CATEGORY_GROUP.startsWith("eat")) {
                        transactionDeeplink = poi.POI.TRANSACTION_URL;
                    }

                    if (transactionDeeplink.length() > 0) {
                        Intent i = new Intent(v.getContext(), WebViewActivity.class);
                        i.putExtra("url", transactionDeeplink);
                        startActivity(i);
                    }
                }
            }

            // Saving needs a connection. A logged user gets the save dialog; otherwise login
            // starts, and onActivityResult opens the save dialog once login succeeds.
            if (v.getTag().equals("save_button")) {
                if (Network.haveInternetConnection(getSupportActivity())) {

                    if (logged) {
                        CustomDialogs.startSaveDialogActivity(getSupportActivity(), "poi", poi_id, "", Picture.getHashCodeByUrl(poi.POI.THUMBNAIL), poi.POI.CITY_NAME);
                        lightsOff();

                        Bundle b = new Bundle();
                        b.putString("type", "poi");
                        b.putString("location type", "city");
                        b.putString("location id", "" + poi.CITY.ID);
                        b.putString("location name", "" + poi.CITY.NAME);
                        b.putString("poi id", "" + poi_id);
                        b.putString("poi name", "" + poi.POI.NAME);
                        AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("PoiViewActivity"), getSupportActivity().getClass().getName(), "Click en guardar", b);
                    } else {
                        Router.startLoginActivity(this, false, null, getString(R.string.login_subtitle_save_poi), Constants.OPEN_LOGIN_ACTIVITY_REQUEST_CODE);
                    }
                } else {
                    CustomDialogs.noInternetConnectionToast(this.getSupportActivity());
                }
            }

            // ACTION_DIAL only opens the dialer with the number filled in. A toast is shown when
            // no app can handle it.
            if (v.getTag().equals("call_button")) {
                Bundle b = new Bundle();
                b.putString("poi id", "" + poi.POI.ID);
                b.putString("poi name", "" + poi.POI.NAME);
                b.putString("phone", "" + poi.POI.TELEPHONE);
                AmplitudeWorker.getInstance(mContext).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("PoiViewActivity"), mContext.getClass().getName(), "Poi: Click en ver teléfono", b);
                try {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + poi.POI.TELEPHONE)));
                } catch (Exception e) {
                    CustomDialogs.getCustomToast(this, -1, getString(R.string.you_dont_have_app_to_handle_this_action), "", 1).show();
                }
            }

            if (v.getTag().equals("web_button")) {
                if (!poi.POI.WEBSITE.startsWith("http://") && !poi.POI.WEBSITE.startsWith("https://")) {
                    poi.POI.WEBSITE = "http://" + poi.POI.WEBSITE;
                }

                Uri poi_url = Uri.parse(poi.POI.WEBSITE);
                Bundle b = new Bundle();
                b.putString("poi id", "" + poi.POI.ID);
                b.putString("poi name", "" + poi.POI.NAME);
                b.putString("website", "" + poi.POI.WEBSITE);
                AmplitudeWorker.getInstance(mContext).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("PoiViewActivity"), mContext.getClass().getName(), "Poi: Click en web", b);
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, poi_url));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }

            // Without a connection the map button does nothing.
            if (v.getTag().equals("map_button")) {
                if (Network.haveInternetConnection(getSupportActivity())) {
                    Router.startMapActivity(getSupportActivity(), String.valueOf(poi_id), "poi", "", "", "", null, null, null, null);
                    Bundle b = new Bundle();
                    b.putString("poi id", "" + poi_id);
                    b.putString("poi name", "" + poi.POI.NAME);
                    AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("PoiViewActivity"), getSupportActivity().getClass().getName(), "Poi: Ir a mapa", b);
                }
            }

            if (v.getTag().equals("info_button")) {
                // The city name falls back to an empty string when the place has no city.
                CustomDialogs.poiInfoDialog(getSupportActivity(), poi.POI.NAME, poi.POI.ADDRESS, poi.POI.TELEPHONE, poi.CITY != null ? poi.CITY.NAME : "").show();
            }

            if (v.getTag().equals("write_button")) {
                // A logged user goes to the experience editor, and this screen finishes at once.
                // Otherwise login starts with the write request code, and onActivityResult opens
                // the editor after it.
                if (logged) {
                    Intent i = new Intent(getSupportActivity(), AddExperienceActivity.class);
                    i.putExtra("poi_id", poi_id);
                    startActivityForResult(i, Constants.ADD_EXPERIENCE_CODE);
                    finish();
                } else {
                    Router.startLoginActivity(this, false, null, getString(R.string.login_for_create_poi_help), Constants.OPEN_LOGIN_ACTIVITY_REQUEST_CODE_WRITE);
                }
            }

            // Opens the share chooser with the header thumbnail URL. The tracked URL is the share
            // string resource with its placeholders replaced by the place's base URI, id, name and
            // the logged user id.
            if (v.getTag().equals("share_button")) {
                lightsOff();
                CustomDialogs.startShareChooser(getSupportActivity(), "poi", poi.POI.NAME, poi.POI.ADDRESS, poi.POI.BASE_URI, "" + poi.POI.ID, User.getLoggedUserId(getSupportActivity()), poi_image);

                Bundle b = new Bundle();
                b.putString("location type", "");
                b.putString("location id", "");
                b.putString("poi id", "" + poi.POI.ID);
                b.putString("section", "pois");
                b.putString("url", "" + getString(R.string.SharePoiFacebookURL).replace("_POIBASEURI_", poi.POI.BASE_URI).replace("_POIID_", "" + poi.POI.ID).replace("_USERID_", User.getLoggedUserId(getSupportActivity())).replace("_POINAME_", poi.POI.NAME));
                AmplitudeWorker.getInstance(mContext).trackEvent(mContext.getClass().getName(), "Click en compartir", b);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles returns from login, from the experience popup, and from the experience editor. This
     * runs on the UI thread, so the Handler created here delivers its message there.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //COMES FROM LOGIN OR FROM THE EXPERIENCE POPUP
        if ((requestCode == Constants.OPEN_LOGIN_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) || (requestCode == 2714 && resultCode == RESULT_OK)) {
            Handler mHandler = new Handler() {
                public void handleMessage(Message msg) {
                    //start visual callback
                    if (adapter != null && likes != null) {
                        adapter.setPoisGetLikes(likes);
                        adapter.notifyDataSetChanged();
                    }
                }
            };

            // SET LIKES UI FROM SERVER BACKGROUND TASK
            Thread GetTripsThread = new Thread() {
                public void run() {
                    getLikes();
                    //callback on the UI
                    mHandler.sendEmptyMessage(1);
                }
            };
            GetTripsThread.start();
            // A plain login came from the save button, so the user is marked logged and the save
            // dialog opens to finish that action.
            if (requestCode == Constants.OPEN_LOGIN_ACTIVITY_REQUEST_CODE) {
                logged = true;
                CustomDialogs.startSaveDialogActivity(getSupportActivity(), "poi", poi_id, "", Picture.getHashCodeByUrl(poi.POI.THUMBNAIL), poi.POI.CITY_NAME);
            }
        }

        //WRITING EXPERIENCE COMES FROM LOGIN
        if (requestCode == Constants.OPEN_LOGIN_ACTIVITY_REQUEST_CODE_WRITE && resultCode == RESULT_OK) {
            Intent i = new Intent(this, AddExperienceActivity.class);
            i.putExtra("poi_id", poi_id);
            startActivityForResult(i, Constants.ADD_EXPERIENCE_CODE);
        }

        // A saved experience closes this screen.
        if (requestCode == Constants.ADD_EXPERIENCE_CODE && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * Returns the login state. When not logged, it starts login with request code 2714, whose
     * result onActivityResult handles by reloading likes.
     */
    private Boolean checkLoginAndOpenActivity() {
        if (!logged) {
            Router.startLoginActivity(this, false, null, getString(R.string.login_subtitle_like), 2714);
        }
        return logged;
    }

    /**
     * Loads the place and prepares the adapter off the UI thread, then draws it or closes the
     * screen on failure.
     */
    private class GetPoiTask extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            try {
                if (FragmentLoader != null) {
                    Effect.appear(FragmentLoader, 300);
                }
            } catch (Exception e) {
                Crashlytics.logException(e);
            }

        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                Boolean requestUserComment = true;
                // The cache flag is off when a share is pending, so the fresh place includes the
                // user's new experience.
                Boolean fromCache = !show_share;
                FullPoi mPoi = ApiCalls.getPoi(getSupportActivity(), params[0], "4", fromCache, 0);

                if (mPoi != null) {
                    //REMOVE COMMENTS WITHOUT THE MANDATORY DATA (TEXT OR PICTURES)
                    for (int i = 0; i < mPoi.COMMENTS.COMMENTS.size(); i++) {
                        FullComment c = mPoi.COMMENTS.COMMENTS.get(i);

                        if ((c.PICTURES != null && c.PICTURES.size() != 0 && Network.haveInternetConnection(getSupportActivity())) || (c.COMMENT.CONTENT != null && c.COMMENT.CONTENT.length() != 0)) {
                            //LOOK FOR USER COMMENT TO PUT IN FIRST POSITION
                            if (pictures_user != null && pictures_user.length() > 0) {
                                // Moving the matched comment from index i to index 0 shifts only
                                // the entries before it, so the entry after it stays at i+1 and
                                // the loop continues without skipping.
                                if (c.USER.ID.equals(pictures_user)) {
                                    mPoi.COMMENTS.COMMENTS.remove(i);
                                    mPoi.COMMENTS.COMMENTS.add(0, c);
                                    requestUserComment = false;
                                    Utilities.log("PicturesUser Hemos encontrado el comentario del usuario  y lo ponemos primero");
                                }
                            }
                        } else {
                            mPoi.COMMENTS.COMMENTS.remove(i);
                            i--;
                        }
                    }

                    //IF THE USER COMMENT WAS NOT FOUND, REQUEST IT AND PUT IT FIRST
                    if (requestUserComment && pictures_user != null && pictures_user.length() > 0) {
                        Utilities.log("PicturesUser necesitamos pedir el comentario del usuario ");
                        try {
                            GetComments mGetComments = ApiCalls.getPoiCommentsByUser(getSupportActivity(), poi_id, pictures_user, true, 0);
                            Utilities.log("PicturesUser Pedimos el comment");
                            if ((mGetComments != null) && (mGetComments.response != null) && (mGetComments.response.data != null) && (mGetComments.response.data.COMMENTS != null) && (mGetComments.response.data.COMMENTS.size() > 0)) {
                                Utilities.log("PicturesUser tenemos comment");
                                mPoi.COMMENTS.COMMENTS.add(0, mGetComments.response.data.COMMENTS.get(0));
                            } else {
                                Utilities.log("PicturesUser algo ha fallado");
                            }
                        } catch (Exception e) {
                        }
                    }

                    //SIMPLE REFERENCE TO THE FULL POI
                    poi = mPoi;

                    //IF WE HAVE THE NOTIFICATION COMMENT WE WILL SHOW IT FIRST
                    if (mFullComment != null) {
                        // The notification comment goes in front of the user's comment, at index
                        // 0.
                        poi.COMMENTS.COMMENTS.add(0, mFullComment);
                    }

                    //PICK LIKES
                    getLikes();

                    if (poi != null) {
                        ArrayList<String> idsCommentsToTranslate = new ArrayList<>();
                        //arrayList with all the comments_ids with lang flag, we will request them to server
                        CommentModel comment;
                        for (int i = 0; i < poi.COMMENTS.COMMENTS.size(); i++) {
                            comment = poi.COMMENTS.COMMENTS.get(i).COMMENT;
                            if (comment.LANG_FLAG != null && comment.LANG_FLAG.length() > 0) {
                                idsCommentsToTranslate.add(String.valueOf(comment.ID)); // add to ids_comments the id of the comment
                            }
                        }
                        //now we convert the ids_list into a json to pass it as the "ids" parameter to server
                        String idsJson = new Gson().toJson(idsCommentsToTranslate);
                        // params for the original comments request
                        String[] paramsComments = new String[1];
                        paramsComments[0] = "ids=" + idsJson;
                        //load the original comments to fill the adapter
                        ApiPoisGetOriginalComments api = new ApiPoisGetOriginalComments(PoiViewActivity.this);
                        ArrayList<FullComment> originalComments = api.getData(paramsComments, true);

                        //PREPARE THE ADAPTER
                        adapter = new ExperiencesPoiFragmentAdapter(getSupportActivity(), poi, likes, originalComments, false);
                    }
                }
            } catch (Exception e) {
                Crashlytics.logException(e);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void res) {
            try {
                // With no place loaded, the loader is hidden, an error toast is shown and the
                // screen closes.
                if (poi == null) {
                    Effect.disappear(FragmentLoader, 300);
                    CustomDialogs.errorConectingToEvsavelToast(PoiViewActivity.this.getSupportActivity());
                    finish();

                } else {
                    draw();

                    if (show_share) {
                        ContestManager.openCongratsWindow(PoiViewActivity.this, "poi");

                        // After 1.5 seconds, opens a share chooser for the new experience. The
                        // picture is the first picture of the logged user's last matching comment,
                        // or experience_picture when there is none.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                AmplitudeWorker.getInstance(mContext).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("PoiViewActivity"), mContext.getClass().getName(), "Mostrar Alerta (compartir rincón)", null);
                                lightsOff();
                                String picture = "";
                                String user_id = User.getLoggedUserId(getSupportActivity());

                                for (FullComment c : poi.COMMENTS.COMMENTS) {
                                    if (c.USER.ID.equals(user_id) && c.PICTURES != null && c.PICTURES.size() > 0) {
                                        picture = Picture.getFullUrl(mContext, c.PICTURES.get(0).HASHCODE, 500);
                                    }
                                }

                                if (picture.length() == 0 && experience_picture.length() > 0) {
                                    picture = experience_picture;
                                }
                                CustomDialogs.startShareChooser(getSupportActivity(), "new_experience", poi.POI.NAME, "", poi.POI.BASE_URI, "" + poi.POI.ID, user_id, picture);
                            }
                        }, 1500);
                    }

                    // Draw is finished, so the place is fetched again in the background with the
                    // cache flag off.
                    RefreshCacheThread.start();
                }
            } catch (Exception e) {
                Crashlytics.logException(e);
                if (FragmentLoader != null) {
                    Effect.disappear(FragmentLoader, 300);
                    CustomDialogs.errorConectingToEvsavelToast(PoiViewActivity.this.getSupportActivity());
                }
                finish();
            }
        }

    }

    /**
     * Toggles a like on a comment, with login required. The position comes from the view's string
     * tag, and the current state from whether the selected-like icon is visible. The local like
     * list is updated at once, the click is tracked, the animation runs, and the server call is
     * queued on the executor.
     */
    public void animateLike(View v) {
        try {
            if (checkLoginAndOpenActivity()) {
                Handler likeHandler = new Handler() {
                    public void handleMessage(Message msg) {
                        try {
                            adapter.setPoisGetLikes(likes);
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };

                final Integer position = Integer.parseInt((String) v.getTag());
                // The item counts as liked while the selected-like icon is
                // shown.
                final Boolean liked = (v.findViewById(R.id.like_button_selected).getVisibility() != View.VISIBLE) ? false : true;
                final String my_user_id = User.getLoggedUserId(getSupportActivity());

                if (liked) {
                    // The counter tracks the index of the like being checked, so the first like
                    // from this user is removed by index.
                    int counter = 0;
                    for (Like  mLikeItem : likes.response.LIKES.get(position).LIKES) {
                        if (mLikeItem.user.ID.equals(my_user_id)) {
                            Utilities.log("ClickOnLike position " + position + " SET LIKE FALSE");
                            likes.response.LIKES.get(position).LIKED = false;
                            likes.response.LIKES.get(position).LIKES.remove(counter);
                            break;
                        }
                        counter++;
                    }
                } else {
                    // A new like carries the logged user and the current timestamp and marks the
                    // entry as liked.
                    Like litem = new Like();

                    try {
                        Utilities.log("ClickOnLike position " + position + " SET LIKE TRUE");
                        litem.user = User.getLoggedjsonUser(mContext);
                        litem.unixtime = "" + Utilities.getTimestamp();
                        likes.response.LIKES.get(position).LIKES.add(litem);
                        likes.response.LIKES.get(position).LIKED = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utilities.log("ClickOnLike exception " + e.getLocalizedMessage());
                    }
                }

                final Handler mHandler = likeHandler;

                // QUANTITATIVE ANALYSIS AMPLITUDE
                AmplitudeWorker.getInstance(getSupportActivity()).trackLike(getSupportActivity(),
                        !liked,
                        "PoiViewActivity",
                        likes.response.LIKES.get(position).USER.ID,
                        likes.response.LIKES.get(position).USER.NAME,
                        "" + poi.POI.ID, "" + poi.POI.NAME, "" + position,
                        "" + (likes.response.LIKES.get(position).LIKES.size() - 1),
                        "poi");

                // The animation receives the handler, whose handleMessage pushes the updated likes
                // to the adapter.
                Effect.likeToAnimationVisual(v, mHandler);
                MnExecutorService.addTask(new Runnable() {
                    @Override
                    public void run() {
                        int like_value;
                        // Sends 0 to remove a like and 1 to add one. The position is checked
                        // against the like list before the call.
                        if (liked) {
                            like_value = 0;
                        } else {
                            like_value = 1;
                        }
                        if (position >= 0 && position < likes.response.LIKES.size()) {
                            ApiCalls.likeExperience(mContext, poi_id, like_value, likes.response.LIKES.get(position).USER.ID, my_user_id);
                        }

                    }
                });
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onLikeClick(View v) {
        animateLike(v);
    }

    /**
     * The tag holds the like entry, and the pair is built in the same "userId-poiId" form getLikes
     * uses.
     */
    @Override
    public void onLikersClick(View v) {
        PoisGetLikes.LikesItem mLikesItem = (PoisGetLikes.LikesItem) v.getTag();
        Intent i = new Intent(v.getContext(), ExperienceLikesActivity.class);
        i.putExtra("poi_id", poi_id);
        i.putExtra("thumbnail", poi.POI.THUMBNAIL);
        i.putExtra("poi_name", poi.POI.NAME);
        i.putExtra("poi_creator", mLikesItem.USER.NAME);
        i.putExtra("user_poi_pairs", "" + mLikesItem.USER.ID + "-" + mLikesItem.POI.ID);
        startActivity(i);
    }

    /**
     * List positions count the header as 0, so openExperience subtracts one to reach the comment.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        openExperience(position, view, true);
    }

    /**
     * The tag holds the comment. Its first picture is shared, or the place's thumbnail when it has
     * none.
     */
    @Override
    public void onShareClick(View v) {
        FullComment mFullComment = (FullComment) v.getTag();
        lightsOff();
        String picture;
        String user_id = mFullComment.USER.ID;

        if (mFullComment.PICTURES != null && mFullComment.PICTURES.size() > 0) {
            picture = Picture.getFullUrl(mContext, mFullComment.PICTURES.get(0).HASHCODE, 500);
        } else {
            picture = poi_image;
        }
        CustomDialogs.startShareChooser(getSupportActivity(), "experience", poi.POI.NAME, poi.POI.ADDRESS, poi.POI.BASE_URI, "" + poi.POI.ID, user_id, picture);
    }

    // ////////////////////////////
    // EXECUTED ON RETURN PRESS //
    // ////////////////////////////

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up returns to the start screen with CLEAR_TOP, except after a share flow, where it
        // simply finishes.
        if (item.getItemId() == android.R.id.home) {

            if (!show_share) {
                Class<?> c = Router.getInitActivityClass(getSupportActivity());
                Intent intent = new Intent(this, c);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {
                finish();
            }
        } else if (item.getItemId() == R.id.pictures) {
            openPictureGallery();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The bar hides once the header scrolls off the top and returns when the header is visible
        // again.
        if (firstVisibleItem > 0) {
            getActionBar().hide();
        } else {
            getActionBar().show();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The pictures menu appears only when the place has pictures and there is a connection.
        // draw invalidates the menu, so this runs again after loading.
        if (poi != null && poi.PICTURES != null && poi.PICTURES.PICTURES != null && poi.PICTURES.PICTURES.size() > 0 && Network.haveInternetConnection(getSupportActivity())) {
            getMenuInflater().inflate(R.menu.menu_visual_poi, menu);
        }
        return true;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (reportPoiDialog != null) {
            reportPoiDialog.cancel();
            reportPoiDialog = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The list state is saved and restored around the refresh so the scroll position survives
        // the configuration change.
        Parcelable savedListState = list.onSaveInstanceState();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        try {
            list.onRestoreInstanceState(savedListState);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Adapter positions count comments from 0; adding one converts them to list positions,
     * matching onItemClick.
     */
    @Override
    public void onFrameExperienceClick(View v, int position, boolean isOnlyPhotoView) {
        openExperience(position + 1, v, isOnlyPhotoView);
    }

    /**
     * Position 0 is the header and is ignored; position 3 opens comment index 2. The comment, its
     * like text and like state, and the shown text are sent to the popup, which starts with
     * request code 2714 so a successful return reloads likes.
     */
    private void openExperience(int position, View v, boolean isOnlyPhotoView) {
        try {
            Utilities.log("AdapterClickOnPosition " + position);

            if (position != 0) {
                Utilities.log("AdapterClickOnPosition open PopUp");
                String s;
                if (isOnlyPhotoView) {
                    s = "";
                } else {
                    // Photo-only views send empty text; otherwise the text currently shown in the
                    // row is sent.
                    s = ((TextView) v.findViewById(R.id.experience_text)).getText().toString();
                }

                Intent i = new Intent(getSupportActivity(), PoiExperiencePopUpActivity.class);
                i.putExtra("comment", gson.toJson(poi.COMMENTS.COMMENTS.get(position - 1)));
                i.putExtra("poi_id", poi.POI.ID);
                i.putExtra("poi_url", poi.POI.BASE_URI);
                i.putExtra("poi_name", poi.POI.NAME);
                i.putExtra("thumbnail", poi.POI.THUMBNAIL);
                i.putExtra("position", position);
                i.putExtra("isOnlyPhotoView", isOnlyPhotoView);
                i.putExtra("total_items", adapter.getCount());
                i.putExtra("likes_users_poi", adapter.getLikesText(position - 1));
                boolean isLiked = likes.response.LIKES.get(position - 1).LIKED;
                i.putExtra("is_liked", isLiked);
                i.putExtra("mOriginalOrTranslatedText", s);
                i.putExtra("experience_text", s);
                CheckBox checkbox_translate = (CheckBox) v.findViewById(R.id.checkbox_translate);
                boolean isChecked = checkbox_translate.isChecked();
                // A checked translate box asks the popup to hide its title.
                if (isChecked) {
                    i.putExtra("hide_title", true);
                }
                startActivityForResult(i, 2714);

                Bundle b = new Bundle();
                b.putString("user id", "" + poi.COMMENTS.COMMENTS.get(position - 1).USER.ID);
                b.putString("user name", "" + poi.COMMENTS.COMMENTS.get(position - 1).USER.NAME);
                b.putString("poi id", "" + poi_id);
                b.putString("poi name", "" + poi.POI.NAME);
                b.putString("position", "" + position);
                b.putString("pictures count", "" + poi.COMMENTS.COMMENTS.get(position - 1).PICTURES.size());
                AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("PoiViewActivity"), getSupportActivity().getClass().getName(), "Poi: Ampliar experiencia", b);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A connection and more than one picture open the grid gallery; otherwise the single-picture
     * gallery opens. Both use the place id, and the pictures count is tracked.
     */
    private void openPictureGallery() {
        if (Network.haveInternetConnection(getSupportActivity())
                && poi.PICTURES.PICTURES.size() > 1) {
            Router.startGridGalleryActivity(getSupportActivity(), "poi_id", poi.POI.ID);
        } else {
            Router.startPoiGalleryActivity(getSupportActivity(), "poi_id", poi.POI.ID, null, null);
        }

        Bundle b = new Bundle();
        b.putString("poi id", "" + poi_id);
        b.putString("poi name", "" + poi.POI.NAME);
        b.putString("pictures count", "" + poi.PICTURES.PICTURES.size());
        AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("PoiViewActivity"), getSupportActivity().getClass().getName(), "Poi: Ir a galeria de fotos", b);
    }
}
