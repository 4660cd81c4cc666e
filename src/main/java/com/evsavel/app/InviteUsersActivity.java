/*
 * Runs an invite screen in one of two modes taken from the intent extras: inviting people to the
 * app through a server user search, or inviting followed users to a trip from a locally filtered
 * friends list with a send button. Tapping the placeholder search bar runs a ValueAnimator on the
 * search layer's bottomMargin to move it up, swaps in the real text field and hides the action
 * bar. Back, or clear on an empty field, animates it back down. In app mode, keystrokes schedule a
 * delayed search on a Timer thread whose results reach the adapter through StaticFindUsershandler.
 * In trip mode, followed users load on a worker thread and arrive through getFriendsHandler.
 * Selected ids are sent to the inbox API from another worker thread.
 */
package com.evsavel.app;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.adapters.InviteUsersAdapter;
import com.evsavel.app.adapters.UserSearcherAdapter;
import com.evsavel.app.api.ApiUsersSearch;
import com.evsavel.app.api.ApiUsersSendToInbox;
import com.evsavel.app.components.CustomDialogs;
import com.evsavel.app.components.MnEditText;
import com.evsavel.app.components.TextView;
import com.evsavel.app.core.AmplitudeWorker;
import com.evsavel.app.core.Constants;
import com.evsavel.app.core.Effect;
import com.evsavel.app.core.Router;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.dialogs.SocialDialogs;
import com.evsavel.app.entities.User;
import com.evsavel.app.events.SocialShareEvent;
import com.evsavel.app.model.api.ApiCalls;
import com.evsavel.app.model.api.response.UsersGetFriends;
import com.evsavel.app.utilities.ImageUtil;
import com.evsavel.app.utilities.Network;
import com.evsavel.app.utilities.Utilities;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as click listener for the search layer, the clear button and the send button, and as
 * scroll listener only to hide the keyboard once the result list starts moving.
 */
public class InviteUsersActivity extends MnActivity implements View.OnClickListener, AbsListView.OnScrollListener {
    private MnEditText custom_name;
    private View layer_fake_searcher;
    private View layer_real_searcher;
    private TextView fake_custom_name;
    private View clear_text;
    private View loader;
    private ListView listaResultados;
    private UserSearcherAdapter mUserSearcherAdapter;
    private InviteUsersAdapter mInviteUsersAdapter;
    private ProgressBar loading;
    private TimerTask timerTask;
    private TextView top_text;
    private RelativeLayout layer_no_es_ninguno;
    private View social_layer;
    private View boton_enviar;
    /**
     * True from the end of the upward animation until the end of the downward one; onBackPressed
     * uses it to choose between collapsing the search bar and finishing.
     */
    private boolean mIsAnimatedToTop = false;
    /**
     * Last margin written by the upward animation; the downward animation starts from here.
     */
    private int lastBottomValue = 0;
    /**
     * Margin the upward animation started from when recent friends exist in trip mode, so the
     * downward animation can return to it instead of 0.
     */
    private int initialBottomValue = 0;

    /**
     * Both set on the timer thread just before results are posted, then read by
     * StaticFindUsershandler for the analytics event.
     */
    private int totalSearchResults = 0;
    private String lastSearch = "";
    /**
     * Read from the "mode" extra; getInt defaults to 0, and with no extras the field keeps 0, so
     * both cases give app mode.
     */
    private int mode = 0;
    public static final int MODE_INVITE_USERS_TO_APP = 0;
    public static final int MODE_INVITE_TO_TRIP = 1;
    private String urlToShare = "";
    private int trip_id = 0;
    private StaticFindUsershandler mFindUsershandler;
    /**
     * True when the trip-mode friends list loaded while stored recent contacts existed; it selects
     * the layout where the list sits below a raised search layer. inviteUsersToList resets it.
     */
    private Boolean haveMostRecentFriends = false;
    /**
     * Replaced on every keystroke in app mode, because a cancelled Timer cannot schedule again;
     * cancelling drops any search still waiting.
     */
    private Timer myTimer = new Timer();
    /**
     * Keeps onResume from loading the friends list more than once per activity instance.
     */
    private Boolean painted = false;
    private String myUserId = "";
    private Boolean isTravel = false;
    private String tripName = "";
    /**
     * Assigned on the worker thread before the message is sent, then read by getFriendsHandler.
     */
    private List<String> recentContacts;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes before
        // super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_users);
        // Paired with the unregister in onDestroy; EventBus delivers SocialShareEvent to onEvent.
        EventBus.getDefault().register(this);

        getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.action_bar_bg));
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(false);
        getActionBar().setDisplayUseLogoEnabled(false);
        setBarTitle(
                "           "
        );
        // Without extras the defaults stay: app mode, empty share URL, trip_id 0. Appending ""
        // turns a missing trip name into the string "null" instead of null.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            mode = b.getInt("mode");
            urlToShare = b.getString("url_to_share", "");
            trip_id = b.getInt("trip_id");
            isTravel = b.getBoolean("is_travel");
            tripName = b.getString("trip_name") + "";
        }

        mFindUsershandler = new StaticFindUsershandler(this);
        // Only the adapter for the current mode is created; the other stays null, so any code
        // using an adapter has to check the mode first.
        if (mode == MODE_INVITE_USERS_TO_APP) {
            mUserSearcherAdapter = new UserSearcherAdapter(this, new ArrayList<>());
        } else {
            mInviteUsersAdapter = new InviteUsersAdapter(this, new ArrayList<>());
            // The send button appears once at least one user is selected and hides again at zero;
            // the map is kept for inviteUsersToList.
            mInviteUsersAdapter.setOnAdapterStatusChangedListener(new InviteUsersAdapter.OnAdapterStatusChangedListener() {
                @Override
                public void onUserMapSelectionChange(HashMap<String, Boolean> selectedUsers) {
                    if (selectedUsers.size() > 0) {
                        Effect.appear(boton_enviar, 100);
                    } else {
                        Effect.disappear(boton_enviar, 100);
                    }
                    selectedUsersToInvite = selectedUsers;
                }
            });
        }
        this.myUserId = User.getLoggedUserId(this);
        // Must follow adapter creation because setViews attaches mUserSearcherAdapter to the list.
        // In trip mode that is null until the friends arrive.
        setViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        this.custom_name.addTextChangedListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        Tracking.trackView(this, ScreenStack.getInstance().getFriendlyScreenName(this));
        Utilities.hideKeyboard(this.custom_name);
        // The friends list is loaded on the first resume, and only in trip mode.
        if (mode == MODE_INVITE_TO_TRIP && !painted) {
            painted = true;
            this.putSearcherInInviterPosition();
        }
    }

    /**
     * Finds the views. In trip mode it also sets the placeholder and a title chosen by isTravel
     * and wires the send button. In app mode the search layer is clickable immediately, while trip
     * mode attaches that listener only after friends load.
     */
    private void setViews() {
        this.layer_no_es_ninguno = (RelativeLayout) this.findViewById(R.id.layer_no_es_ninguno);

        this.social_layer = this.findViewById(R.id.social_layer);
        this.layer_fake_searcher = this.findViewById(R.id.layer_fake_searcher);
        this.layer_real_searcher = this.findViewById(R.id.layer_real_searcher);
        this.clear_text = this.findViewById(R.id.clear_text);

        this.listaResultados = (ListView) this.findViewById(R.id.resultados);

        this.custom_name = (MnEditText) this.findViewById(R.id.custom_name);

        this.clear_text.setOnClickListener(this);

        this.loading = (ProgressBar) this.findViewById(R.id.progreso);
        this.fake_custom_name = (TextView) this.findViewById(R.id.fake_custom_name);
        this.top_text = (TextView) this.findViewById(R.id.top_text);

        this.listaResultados.setAdapter(mUserSearcherAdapter);
        this.listaResultados.setOnScrollListener(this);
        this.loader = this.findViewById(R.id.loader);
        if (this.mode == MODE_INVITE_TO_TRIP) {
            this.fake_custom_name.setText(this.getString(R.string.compartir_lista_buscar_amigos));
            this.top_text.setText(
                    this.getString(
                            this.isTravel ? R.string.compartir_viaje_titulo : R.string.compartir_lista_titulo
                    )
            );
            this.boton_enviar = this.findViewById(R.id.boton_enviar);
            this.boton_enviar.setOnClickListener(this);
        } else {
            this.layer_no_es_ninguno.setOnClickListener(this);
        }
    }

    /**
     * Shows the loader and fetches followed users on a new thread. It posts message 1 with the
     * list, or -1 when a level of the response is null or the list is empty. Offline, it hides the
     * search layer and shows a toast.
     */
    private void putSearcherInInviterPosition() {
        if (Network.haveInternetConnection(this)) {
            Effect.appear(loader, 300);
            new Thread() {
                public void run() {
                    UsersGetFriends mUsersGetFriends = ApiCalls.getUsersFriends(
                            InviteUsersActivity.this,
                            myUserId, "following", true
                    );
                    if (mUsersGetFriends.response.data.FOLLOWING != null) {
                        if (mUsersGetFriends.response.data.FOLLOWING.FOLLOWING != null) {
                            if (mUsersGetFriends.response.data.FOLLOWING.FOLLOWING.size() > 0) {
                                Message msg = new Message();
                                msg.what = 1;
                                // Stored recent contact ids, fetched with 10 as the argument.
                                recentContacts = User.getRecentContactsIds(InviteUsersActivity.this, 10);
                                // Move recently contacted users to the front of the list
                                if (recentContacts.size() > 0) {
                                    // Each recent id in turn is moved to index 0, so the last
                                    // matched id ends first. Example: friends [A,B,C] and recent
                                    // [C,A]. C gives [C,A,B], then A gives [A,C,B].
                                    for (String rc : recentContacts) {
                                        for (int i = 0; i < mUsersGetFriends.response.data.FOLLOWING.FOLLOWING.size(); i++) {
                                            if (mUsersGetFriends.response.data.FOLLOWING.FOLLOWING.get(i).USER.ID.equals(rc)) {
                                                UsersGetFriends.FollowerUser u = mUsersGetFriends.response.data.FOLLOWING.FOLLOWING.get(i);
                                                mUsersGetFriends.response.data.FOLLOWING.FOLLOWING.remove(i);
                                                mUsersGetFriends.response.data.FOLLOWING.FOLLOWING.add(0, u);
                                            }
                                        }
                                    }
                                }
                                // The reordered list object itself is passed; the handler casts it
                                // back to ArrayList.
                                msg.obj = mUsersGetFriends.response.data.FOLLOWING.FOLLOWING;
                                getFriendsHandler.sendMessage(msg);
                                // A second call with the flag false, after the UI message is
                                // already sent; its return value is not used.
                                ApiCalls.getUsersFriends(InviteUsersActivity.this, myUserId, "following", false);
                            } else {
                                getFriendsHandler.sendEmptyMessage(-1);
                            }
                        } else {
                            getFriendsHandler.sendEmptyMessage(-1);
                        }
                    } else {
                        getFriendsHandler.sendEmptyMessage(-1);
                    }
                }
            }.start();
        } else {
            layer_no_es_ninguno.setVisibility(View.GONE);
            CustomDialogs.noInternetConnectionToast(this);
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may touch views.
     */
    final Handler getFriendsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Effect.disappear(loader, 300);
            int what = msg.what;
            // 1 carries the list. Any other value hides the search layer, leaving only the social
            // buttons.
            if (msg.what == 1) {
                friends = (ArrayList<UsersGetFriends.FollowerUser>) msg.obj;
                // Attached only now, so in trip mode tapping the search layer does nothing before
                // friends arrive.
                layer_no_es_ninguno.setOnClickListener(InviteUsersActivity.this);
                haveMostRecentFriends = recentContacts.size() > 0;
                mInviteUsersAdapter.setData(friends);
                listaResultados.setAdapter(mInviteUsersAdapter);
                if (haveMostRecentFriends) {

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                            layer_no_es_ninguno.getLayoutParams();
                    // The margin places the layer 62 units (via ImageUtil.getPixels) below
                    // social_layer. Example: window 1920, social_layer bottom 900, converted value
                    // 186, layer height 150 give 1920−900−186−150 = 684.
                    layoutParams.bottomMargin =
                            Utilities.getWindowHeight(InviteUsersActivity.this) -
                                    social_layer.getBottom() -
                                    ImageUtil.getPixels(InviteUsersActivity.this, 62) -
                                    layer_no_es_ninguno.getMeasuredHeight();
                    // Posted so the list is positioned from the layer's bottom after the pending
                    // layout pass, and only then faded in.
                    layer_no_es_ninguno.post(new Runnable() {
                        @Override
                        public void run() {
                            putListInPosition();
                            Effect.appear(listaResultados, 200);
                        }
                    });
                } else {
                    mInviteUsersAdapter.setData(friends);
                }
            } else {
                layer_no_es_ninguno.setVisibility(View.GONE);
            }
        }
    };
    private HashMap<String, Boolean> selectedUsersToInvite;
    private ArrayList<UsersGetFriends.FollowerUser> friends;

    /**
     * Posted so the layer's getBottom reflects its latest margin. The list's top margin is that
     * bottom minus 1, so the two overlap by one pixel.
     */
    private void putListInPosition() {
        listaResultados.post(new Runnable() {
            @Override
            public void run() {

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                        listaResultados.getLayoutParams();
                layoutParams.topMargin = layer_no_es_ninguno.getBottom() - 1;
            }
        });
    }

    /**
     * Clears the query and resets the adapter to all friends (trip) or nothing (app). It then
     * animates the search layer's bottomMargin over 300 ms, by default from 0 to the layer's
     * current top.
     */
    private void moveSearcherToTop() {
        custom_name.setText("");
        if (mode == MODE_INVITE_TO_TRIP) {
            mInviteUsersAdapter.setData(friends);
        } else {
            mUserSearcherAdapter.setData(new ArrayList<User>());
        }
        int initialVal = 0;
        int finalVal = layer_no_es_ninguno.getTop();
        // With recent friends the animation starts from the computed margin instead. Example:
        // margin 684, social_layer bottom 900, getPixels(41) = 123 gives a final value of
        // 684+900+123 = 1707.
        if (mode == MODE_INVITE_TO_TRIP && haveMostRecentFriends) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                    layer_no_es_ninguno.getLayoutParams();
            initialVal = layoutParams.bottomMargin;
            initialBottomValue = initialVal;
            finalVal = layoutParams.bottomMargin + social_layer.getBottom() + ImageUtil.getPixels(this, 41);
        }
        ValueAnimator animTop = ValueAnimator.ofInt(initialVal, finalVal);
        animTop.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int val = (Integer) valueAnimator.getAnimatedValue();

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layer_no_es_ninguno.getLayoutParams();
                layoutParams.bottomMargin = val;
                // Recorded every frame so the downward animation starts exactly where this one
                // stopped.
                lastBottomValue = val;
                layer_no_es_ninguno.setLayoutParams(layoutParams);
                // Re-anchors the list to the moving layer on each frame.
                putListInPosition();
            }
        });

        animTop.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
            }


            @Override
            public void onAnimationEnd(Animator animation) {
                // The text watcher is attached only once the bar reaches the top, after
                // custom_name has been cleared, so that clearing does not start a search.
                setSearcher();
                Utilities.showKeyboard(custom_name);
                mIsAnimatedToTop = true;
                getSupportActivity().invalidateOptionsMenu();
                // Re-measures the layer with its current size before the list is shown and
                // repositioned.
                layer_no_es_ninguno.measure(layer_no_es_ninguno.getWidth(), layer_no_es_ninguno.getHeight());
                Effect.appear(listaResultados, 200);
                clear_text.setVisibility(View.VISIBLE);
                putListInPosition();
            }


            @Override
            public void onAnimationRepeat(Animator animation) {
            }


            @Override
            public void onAnimationStart(Animator animation) {
                // Removing the click listener keeps taps during or after the move from starting
                // the upward animation again. moveSearcherToBottom restores it.
                layer_no_es_ninguno.setOnClickListener(null);
                layer_fake_searcher.setVisibility(View.GONE);
                layer_real_searcher.setVisibility(View.VISIBLE);

                Effect.disappear(social_layer, 100);
                getActionBar().hide();
            }
        });

        animTop.setDuration(300);
        animTop.start();
    }

    /**
     * Reverses moveSearcherToTop from lastBottomValue to 0, or to initialBottomValue when recent
     * friends are shown. It restores the placeholder, the action bar, the social layer and the
     * layer's click listener.
     */
    private void moveSearcherToBottom() {

        layer_fake_searcher.setVisibility(View.VISIBLE);
        layer_real_searcher.setVisibility(View.GONE);
        clear_text.setVisibility(View.GONE);
        custom_name.setText("");

        int finalVal = 0;
        if (mode == MODE_INVITE_TO_TRIP && haveMostRecentFriends) {
            finalVal = initialBottomValue;
        }

        ValueAnimator animTop = ValueAnimator.ofInt(
                lastBottomValue,
                finalVal
        );
        animTop.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int val = (Integer) valueAnimator.getAnimatedValue();

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layer_no_es_ninguno.getLayoutParams();
                layoutParams.bottomMargin = val;
                layer_no_es_ninguno.setLayoutParams(layoutParams);
                putListInPosition();
            }
        });

        animTop.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
            }


            @Override
            public void onAnimationEnd(Animator animation) {
                getActionBar().show();
                mIsAnimatedToTop = false;
                Effect.appear(social_layer, 200);
                getSupportActivity().invalidateOptionsMenu();
                layer_no_es_ninguno.setOnClickListener(InviteUsersActivity.this);
                putListInPosition();
                clear_text.setVisibility(View.GONE);
                loading.setVisibility(View.GONE);
            }


            @Override
            public void onAnimationRepeat(Animator animation) {
            }


            @Override
            public void onAnimationStart(Animator animation) {
                // With recent friends the list stays visible at its lower position; otherwise it
                // fades out while the bar descends.
                if (!haveMostRecentFriends) {
                    Effect.disappear(listaResultados, 100);
                }
                Utilities.hideKeyboard(custom_name);
                layer_fake_searcher.setVisibility(View.VISIBLE);
            }
        });

        animTop.setDuration(300);
        animTop.start();
    }

    /**
     * From here on every edit of custom_name runs findUsers.
     */
    private void setSearcher() {
        custom_name.requestFocus();
        custom_name.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                findUsers();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
    }

    /**
     * App mode: more than three characters schedules a server search 800 ms later, 1–3 characters
     * only shows the clear button, and empty clears results. Trip mode filters the loaded friends
     * in the adapter. Example: typing "anna" quickly cancels the timers for shorter text, and only
     * "anna" is searched.
     */
    private void findUsers() {

        final String keyword = custom_name.getEditableText().toString();
        if (mode == MODE_INVITE_USERS_TO_APP) {
            myTimer.cancel();
            myTimer = new Timer();
            if (keyword.length() > 3) {
                clear_text.setVisibility(View.GONE);
                loading.setVisibility(View.VISIBLE);
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the Timer thread, so the network call stays off the main thread
                        // and results return through the handler.
                        ArrayList<User> results = new ArrayList<User>();
                        String[] params = new String[3];

                        params[0] = "keyword=" + keyword;
                        params[1] = "limit=100";
                        params[2] = "user_id=" + User.getLoggedUserId(getSupportActivity());

                        ApiUsersSearch api = new ApiUsersSearch(InviteUsersActivity.this);
                        results = api.getData(params, false);

                        // Drops the logged-in user's own entry from the results, matched by id.
                        for (int i = 0; i < results.size(); i++) {
                            if (results.get(i).id.equals(User.getLoggedUserId(getSupportActivity()))) {
                                results.remove(i);
                            }
                        }
                        lastSearch = keyword;
                        totalSearchResults = results.size();
                        Message message = mFindUsershandler.obtainMessage(1, results);
                        mFindUsershandler.sendMessage(message);
                    }
                };
                myTimer.schedule(timerTask, 800);


            } else if (keyword.length() > 0) {
                clear_text.setVisibility(View.VISIBLE);
                loading.setVisibility(View.GONE);
            } else {

                clear_text.setVisibility(View.VISIBLE);
                loading.setVisibility(View.GONE);
                if (mode == MODE_INVITE_USERS_TO_APP) {
                    mUserSearcherAdapter.setData(new ArrayList<User>());
                }
            }
        } else {
            // Trip mode never calls the server; the adapter's Filter narrows the friends already
            // loaded.
            mInviteUsersAdapter.getFilter().filter(keyword);
            if (keyword.length() > 0) {
                clear_text.setVisibility(View.VISIBLE);
            } else {
                clear_text.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an expanded search bar; only a second back closes the screen.
        if (mIsAnimatedToTop) {
            moveSearcherToBottom();
        } else {
            finish();
        }
    }

    /**
     * EventBus calls this method by its name. Status 2 shows a toast with the
     * "you_dont_have_app_to_handle_this_action" text; every other status is ignored.
     */
    public void onEvent(SocialShareEvent event) {
        switch (event.status) {
            case 2:


                CustomDialogs.getCustomToast(getSupportActivity(), R.drawable.invitar_amigos_wh_icono, getString(R.string.you_dont_have_app_to_handle_this_action), "", Toast.LENGTH_SHORT).show();

                break;

            default:
                break;
        }
    }

    /**
     * Chooses the network from the view's tag string. App mode shares the app text with the market
     * redirect URL. Trip mode shares urlToShare with trip or list text, where "_TRAVEL_NAME_" is
     * replaced by tripName. Facebook ignores the mode.
     */
    public void startInvite(View v) {

        if (v.getTag().toString().equals("facebook")) {
            this.startFacebookShare();
        } else if (v.getTag().toString().equals("whatsapp")) {
            if (mode == MODE_INVITE_USERS_TO_APP) {
                SocialDialogs.shareOnWhatsapp(this, getString(R.string.compartir_app_texto_fb_ws), getString(R.string.redirect_url_market));
            } else {
                SocialDialogs.shareOnWhatsapp(this, this.isTravel ?
                                getString(R.string.compartir_viaje_mensaje_a_enviar_fb_ws).replace("_TRAVEL_NAME_", tripName) :
                                getString(R.string.compartir_lista_mensaje_a_enviar_fb_ws),
                        urlToShare);
            }
        } else if (v.getTag().toString().equals("twitter")) {
            if (mode == MODE_INVITE_USERS_TO_APP) {
                SocialDialogs.shareOnTwitter(this, getString(R.string.compartir_app_texto_tw_google), getString(R.string.redirect_url_market));
            } else {
                SocialDialogs.shareOnTwitter(this, this.isTravel ?
                                getString(R.string.compartir_viaje_mensaje_a_enviar_tw_google).replace("_TRAVEL_NAME_", tripName) :
                                getString(R.string.compartir_lista_mensaje_a_enviar_tw_google),
                        urlToShare);
            }
        } else if (v.getTag().toString().equals("google")) {
            if (mode == MODE_INVITE_USERS_TO_APP) {
                SocialDialogs.shareOnGooglePlus(this, getString(R.string.compartir_app_texto_tw_google), getString(R.string.redirect_url_market));
            } else {
                SocialDialogs.shareOnGooglePlus(this, this.isTravel ?
                                getString(R.string.compartir_viaje_mensaje_a_enviar_tw_google).replace("_TRAVEL_NAME_", tripName) :
                                getString(R.string.compartir_lista_mensaje_a_enviar_tw_google),
                        urlToShare);
            }
        }
    }

    private void startFacebookShare() {
        SocialDialogs.facebookAppRequestDialog(this, this.getString(R.string.InviteTableViewControllerInviteUsersInviteByFacebookMessage), this.getString(R.string.redirect_url_market));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Up always finishes, even while the search bar is expanded, unlike back.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * Hides the send button, stores the selected ids as recent contacts and collapses the bar. It
     * then sends the ids to the inbox API on a worker thread and reports the outcome with a toast.
     */
    private void inviteUsersToList() {
        boton_enviar.setVisibility(View.GONE);

        final ArrayList<String> users = new ArrayList<String>(selectedUsersToInvite.keySet());
        User.setRecentContactsIds(this, users);
        // Cleared before collapsing so the bar returns to margin 0 and the list fades out.
        this.haveMostRecentFriends = false;
        moveSearcherToBottom();
        Effect.appear(loader, 400);
        // Created on the main thread so the toast and the selection reset run there.
        Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Effect.disappear(loader, 100);
                Toast toastmsg;
                if (msg.what == 1) {
                    toastmsg = CustomDialogs.getCustomToast((MnActivity) mContext, R.drawable.alert_ok, mContext.getString(R.string.JSProgressHUDSuccessSending), "", Toast.LENGTH_SHORT);
                    mInviteUsersAdapter.clearSelectedUsers();
                } else {
                    toastmsg = CustomDialogs.getCustomToast((MnActivity) mContext, R.drawable.alert_error, mContext.getString(R.string.JSProgressHUDErrorSending), "", Toast.LENGTH_SHORT);
                }
                toastmsg.show();
            }
        };

        new Thread() {
            public void run() {
                // Example: selected ids "12" and "40" become
                // [{"type":"evsavel","key":"12"},{"type":"evsavel","key":"40"}].
                JSONArray users = new JSONArray();
                try {
                    for (String user_id : new ArrayList<String>(selectedUsersToInvite.keySet())) {
                        JSONObject obj = new JSONObject();
                        obj.put("type", "evsavel");
                        obj.put("key", user_id);
                        users.put(obj);
                    }
                } catch (JSONException e) {

                }

                ApiUsersSendToInbox api = new ApiUsersSendToInbox(mContext);

                // Parameters are "name=value" strings. The message is the list share text whatever
                // isTravel says.
                String[] params = {
                        "element_id=" + trip_id,
                        "type=trip_edit",
                        "sender_id=" + User.getLoggedUserId(mContext),
                        "message=" + getString(R.string.compartir_lista_mensaje_a_enviar_fb_ws),
                        "user_array=" + users.toString()
                };

                // true posts 1 (success toast, selection cleared); false posts 2, which the
                // handler treats as an error.
                Boolean result = api.getData(params, false);
                if (result) {
                    mHandler.sendEmptyMessage(1);
                } else {
                    mHandler.sendEmptyMessage(2);
                }
            }
        }.start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Logged-in users get the search bar expanded. Others go to login, and
            // onActivityResult expands it after a successful login.
            case R.id.layer_no_es_ninguno:
                if (logged) {
                    moveSearcherToTop();
                } else {
                    Router.startLoginActivity(this, false, null, null, Constants.OPEN_LOGIN_ACTIVITY_REQUEST_CODE);
                }
                break;
            case R.id.clear_text:
                // A first tap on clear empties the text, and a tap on an already empty field
                // collapses the bar.
                if (custom_name.getText().toString().length() > 0) {
                    custom_name.setText("");
                    if (mode == MODE_INVITE_USERS_TO_APP) {
                        mUserSearcherAdapter.setData(new ArrayList<User>());
                    }
                } else {
                    moveSearcherToBottom();
                }
                break;
            case R.id.boton_enviar:
                inviteUsersToList();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful login result marks the user logged in and expands the search bar.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == Constants.OPEN_LOGIN_ACTIVITY_REQUEST_CODE) {
                logged = true;
                this.moveSearcherToTop();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Hides the keyboard as soon as the list is dragged or flung, so results can be browsed.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            Utilities.hideKeyboard(view);
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {

    }

    /**
     * Holds the activity weakly so a pending search result does not keep it reachable. If the
     * activity is gone, the message is dropped.
     */
    static class StaticFindUsershandler extends Handler {
        WeakReference<InviteUsersActivity> mFindUsersInEvsavelReference;

        public StaticFindUsershandler(InviteUsersActivity findUsersInEvsavelActivityReference) {
            mFindUsersInEvsavelReference = new WeakReference<InviteUsersActivity>(findUsersInEvsavelActivityReference);
        }

        @Override
        public void handleMessage(Message message) {
            InviteUsersActivity activity = mFindUsersInEvsavelReference.get();
            if (activity != null) {
                try {
                    // Logs the keyword and result count to analytics, fills the adapter and hides
                    // the spinner. The clear button shows only when there are results, and any
                    // exception here is caught and ignored.
                    ArrayList<User> results = (ArrayList<User>) message.obj;

                    Bundle b = new Bundle();
                    b.putString("input text", "" + activity.lastSearch);
                    b.putString("number of results", "" + activity.totalSearchResults);
                    AmplitudeWorker.getInstance(activity).trackEvent(activity.getClass().getName(), "Invitar amigos: Buscar", b);


                    activity.mUserSearcherAdapter.setData(results);
                    Utilities.log("InviteUsersActivity results size " + activity.custom_name.getText().toString() + " - " + activity.mUserSearcherAdapter.getCount());
                    activity.loading.setVisibility(View.GONE);
                    if (activity.mUserSearcherAdapter.getCount() > 0) {
                        activity.clear_text.setVisibility(View.VISIBLE);
                    }

                } catch (Exception ex) {}
            }
        }
    }
}
