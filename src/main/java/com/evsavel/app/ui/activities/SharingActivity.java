/*
 * Shows a trip-published confirmation animation, the trip's name, image and privacy note, and lets
 * the user choose Facebook and/or Twitter before sending. Checking a box starts that network's
 * login, and the send menu action hands the entered text and the box states to
 * SharePublishedTripPresenter. The overridden view methods (shareOnTwitter, onFacebookShared and
 * the rest) set facebookReady and twitterReady as shares finish. completeSharing opens the
 * published trip only once every checked network has finished. onCreate binds views and reads the
 * intent extras before any step that uses them.
 */
package com.evsavel.app.ui.activities;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.evsavel.app.R;
import com.evsavel.app.base.BaseMVPActivity;
import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.core.tracking.events.share.ShareTripTrack;
import com.evsavel.app.core.tracking.events.share.SharingTrackPageView;
import com.evsavel.app.core.tracking.parameters.SocialNetwork;
import com.evsavel.app.features.trips.sharing.SharePublishedTripActivityModule;
import com.evsavel.app.features.trips.sharing.SharePublishedTripPresenter;
import com.evsavel.app.features.trips.sharing.SharePublishedTripView;
import com.evsavel.app.ui.dialogs.NoConnectionDialog;
import com.evsavel.app.utils.SharedPreferenceManager;
import com.nispok.snackbar.Snackbar;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.nispok.snackbar.listeners.EventListenerAdapter;
import unnamed.SimpleAnimatorListener;
import unnamed.DisplayUtils;
import unnamed.ViewAnimationUtils;
import com.evsavel.app.utils.ImageLoader;
import unnamed.ColorUtils;
import com.nispok.snackbar.SnackbarManager;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.core.models.Tweet;

public class SharingActivity extends BaseMVPActivity implements SharePublishedTripView {

    /**
     * Each flag is set to true only when that network's share succeeds, and nothing in this class
     * sets it back to false.
     */
    private boolean facebookReady = false;
    private boolean twitterReady = false;

    @Inject
    NoConnectionDialog noConnectionDialog;
    @Inject
    ImageLoader imageLoader;
    @Inject
    SharedPreferenceManager sharedPreferenceManager;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.twitter_checkbox) AppCompatCheckBox twitterCheckbox;
    @Bind(R.id.facebook_checkbox) AppCompatCheckBox facebookCheckbox;
    @Bind(R.id.home_candidate) AppCompatCheckBox homeCandidate;
    @Bind(R.id.i_facebook_on) ImageView facebookImage;
    @Bind(R.id.i_twitter_on) ImageView twitterImage;
    @Bind(R.id.trip_image) ImageView tripImage;
    @Bind(R.id.private_trip_explanation) TextView privateTripExplanation;
    @Bind(R.id.text_trip) TextView tripNameText;
    @Bind(R.id.facebook_text) TextView facebookText;
    @Bind(R.id.twitter_text) TextView twitterText;
    @Bind(R.id.progress) ProgressBar progress;
    @Bind(R.id.social_check) ImageView checkImage;
    @Bind(R.id.status_text) TextView message;
    @Bind(R.id.animation_layer) RelativeLayout animationLayer;
    @Bind(R.id.title_layer) RelativeLayout titleLayer;

    @Bind(R.id.facebook_edit_text) AppCompatEditText facebookEditText;

    private String tripName;
    private String tripId;
    private boolean tripPrivate;
    private String username;
    private String tripUrl;

    /**
     * Created in onCreate; loginTwitter and handleTwitterResult both use it, so both depend on
     * onCreate having run.
     */
    private TwitterAuthClient twitterHelper;


    /**
     * Both presenter accessors resolve SharePublishedTripPresenter from the object graph on each
     * call.
     */
    @Override
    public
    @NonNull
    MvpPresenter createPresenter() {
        return obtainSharePresenter();
    }

    @Override
    public
    @NonNull
    BasePresenter getPresenter() {
        return obtainSharePresenter();
    }

    /**
     * Guards the send action so that shareTrip runs at most once per activity instance; any later
     * send only shows the refreshing snackbar.
     */
    private boolean refreshRequested = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sharing);
        // Views must be bound before setupToolbar and the later steps touch them.
        ButterKnife.bind(this);
        // Extras are read before loadTripHeader and showSharedSuccess, which use tripName,
        // tripUrl, username and tripPrivate.
        readIntentExtras();
        setupToolbar();
        loadTripHeader();
        // Checking a box here fires its listener. Facebook's listener asks the presenter for
        // login, while Twitter's skips login because that box is checked only when a session is
        // already connected; this is why twitterHelper can still be created afterwards.
        restoreCheckboxes();
        // Starts the success animation right away, passing the URL just read so that tripUrl keeps
        // its value.
        showSharedSuccess(tripUrl);
        twitterHelper = new TwitterAuthClient();
        new SharingTrackPageView(tripId, tripName, this).send();

    }

    private void setupToolbar() {
        toolbar.setTitle(R.string.publish_trip);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void readIntentExtras() {
        tripName = getIntent().getStringExtra("trip_name");
        tripId = getIntent().getStringExtra("trip_id");
        // When the privacy extra is missing it defaults to true, so the private-trip note is
        // shown.
        tripPrivate = getIntent().getBooleanExtra("trip_privacy", true);
        username = getIntent().getStringExtra("username");
        tripUrl = getIntent().getStringExtra("trip_url");
        userId = getIntent().getStringExtra("user_id");
    }

    @NonNull
    public SharePublishedTripPresenter obtainSharePresenter() {
        return getObjectGraph().get(SharePublishedTripPresenter.class);
    }

    private void loadTripHeader() {
        tripNameText.setText(tripName);
        // Theme 0 keeps the default theme for the no-title style.
        noConnectionDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        String tripImageUrl = getIntent().getStringExtra("trip_image");
        String tripImageThumbnailUrl = getIntent().getStringExtra("trip_image_thumbnail");

        // A URL that passes isValid also gets size and crop passed to load. Otherwise the full
        // image is used when it is non-empty, and a null or empty trip_image falls back to
        // trip_image_thumbnail.
        if (ColorUtils.isValid(tripImageUrl)) {
            imageLoader
                    .with(this)
                    .load(tripImageUrl,
                          ImageLoader.Size.MEDIUM,
                          ImageLoader.ScaleType.CROP)
                    .scaleType(ImageLoader.ScaleType.CROP)
                    .size(ImageLoader.Size.MEDIUM)
                    .into(tripImage);


        } else {
            imageLoader
                    .with(this)
                    .load(TextUtils.isEmpty(tripImageUrl) ? tripImageThumbnailUrl : tripImageUrl)
                    .scaleType(ImageLoader.ScaleType.CROP)
                    .size(ImageLoader.Size.MEDIUM)
                    .into(tripImage);
        }

        if (tripPrivate) {
            // The three pieces are joined with no separator, so any spacing has to come from the
            // string resource.
            privateTripExplanation.setText(tripName+getString(R.string.trip_will_get_public)+username);
        }
    }

    private void restoreCheckboxes() {
        if (isTwitterConnected()) {
            twitterCheckbox.setChecked(true);
        }
        if (isFacebookConnected()) {
            facebookCheckbox.setChecked(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_done, menu);
        return true;
    }
    private String userId;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sending needs a trip URL and no earlier send. For example, with tripUrl null the first
        // branch fails, and because refreshRequested is still false the tap does nothing.
        if (!refreshRequested && item.getItemId() == R.id.action_send && tripUrl !=null) {
            refreshRequested = true;
            // The force_refresh flag is saved before sharing starts, whatever the outcome of the
            // share.
            sharedPreferenceManager.save("force_refresh", true);
            ((SharePublishedTripPresenter) presenter).shareTrip(tripName, facebookEditText.getText().toString(), getString(R.string.share_url_trip), getIntent().getStringExtra("trip_image_thumbnail"), tripUrl, facebookCheckbox.isChecked(),
                                                         twitterCheckbox.isChecked(), tripId, tripName, tripId);

        } else if(refreshRequested && item.getItemId() == R.id.action_send) {
            showSnackbar(R.string.refreshing, false, 1500);
        } else if(item.getItemId() == android.R.id.home) {
            ((SharePublishedTripPresenter) presenter).openPublishedTrip(tripId);
        }
        // Returns true for every item, whether it was handled or not.
        return true;
    }

    @Override
    protected List<Object> getModules() {
        // This screen adds a single SharePublishedTripActivityModule to a fresh list.
        List<Object> modulesList = new LinkedList<>();
        modulesList.add(new SharePublishedTripActivityModule());
        return modulesList;
    }

    public void showToast(final String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLoginError() {
        showToast(getString(R.string.login_error));
    }

    @Override
    public void showAlreadyPublished() {
        showSnackbar(R.string.already_published_trip, false, 1500);
    }

    /**
     * Swaps the progress indicator for the check mark. After 1000 ms animationLayer fades out over
     * 300 ms, and from 2000 ms titleLayer fades in over 1000 ms.
     */
    public void showSharedSuccess(String tripUrl) {
        this.tripUrl = tripUrl;
        ViewAnimationUtils.show(checkImage, 50);
        ViewAnimationUtils.hide(progress, 100);
        message.setText(R.string.trip_published);
        animationLayer.animate().alpha(0f).setStartDelay(1000).setDuration(300).start();
        titleLayer.animate().alpha(1f).setDuration(1000).setStartDelay(2000).setListener(
                new SimpleAnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // The layer is made visible only as the fade begins, and it starts from
                        // full transparency so it does not appear at its previous alpha.
                        titleLayer.setVisibility(View.VISIBLE);
                        titleLayer.setAlpha(0f);
                    }
                }).start();
    }

    @OnClick(R.id.twitter_tile)
    public void clicktwitter(View view) {
        // Toggling the box fires its checked listener, so tapping a tile runs the same login logic
        // as tapping the box itself.
        twitterCheckbox.setChecked(!twitterCheckbox.isChecked());
    }

    @OnClick(R.id.facebook_tile)
    public void clickFacebook(View view) {
        facebookCheckbox.setChecked(!facebookCheckbox.isChecked());
    }

    @OnCheckedChanged(R.id.twitter_checkbox)
    void onChecked(boolean checked) {
        // Login is attempted whenever no valid session exists, whatever the new checked state is.
        setTwitterChecked(checked);
        if(!isTwitterConnected()) {
            loginTwitter();
        }
    }

    @OnCheckedChanged(R.id.facebook_checkbox)
    void onFacebookCheckedChanged(boolean checked) {
        setFacebookChecked(checked);
        // Facebook login is requested only when the box becomes checked, and it is requested even
        // when a token already exists.
        if(checked) {
           ((SharePublishedTripPresenter) presenter).requestFacebookLogin();
        }
    }

    /**
     * The session is looked up again for each condition. The null check comes first, so the later
     * token calls are made only on a non-null session.
     */
    private boolean isTwitterConnected() {
        // All three conditions must hold.
        return TwitterCore.getInstance().getSessionManager().getActiveSession()!=null &&
                !TextUtils.isEmpty(TwitterCore.getInstance().getSessionManager().getActiveSession().getAuthToken().token) &&
                !TwitterCore.getInstance().getSessionManager().getActiveSession().getAuthToken().isExpired();
    }

    private boolean isFacebookConnected() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // TextUtils.isEmpty treats a null or zero-length token string as not connected.
        return accessToken != null && !TextUtils.isEmpty(accessToken.getToken());
    }

    private void loginTwitter() {
        // The login result comes back through onActivityResult and handleTwitterResult, which
        // forwards it to twitterHelper and so to this callback.
        twitterHelper.authorize(this, new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                showToast(getString(R.string.login_success));
            }

            @Override
            public void failure(TwitterException exception) {
                // Unchecking on failure also makes isTwitterReady true, so completion does not
                // wait on a share that cannot happen.
                setTwitterChecked(false);
                showToast(getString(R.string.login_error)+exception.getMessage());
            }
        });
    }

    @Override
    public void shareOnTwitter() {
        // The tweet text is the twitt_format resource filled with tripName and then tripUrl; the
        // eight nulls leave the optional status parameters unset.
        TwitterCore.getInstance().getApiClient().getStatusesService().update(String.format(getString(R.string.twitt_format),
                                         tripName,
                                         tripUrl),
                          null,
                          null,
                          null,
                          null,
                          null,
                          null,
                          null,
                          null,
                          new Callback<Tweet>() {
                              @Override
                              public void success(Result<Tweet> result) {
                                  showToast(getString(R.string.trip_shared_twitter) + ", " +
                                                    (result.data.user).screenName);
                                  new ShareTripTrack(SocialNetwork.TWITTER, tripId, tripName).send();
                                  // Marks Twitter as done before the joint check, so whichever
                                  // network finishes second triggers completeSharing.
                                  twitterReady = true;
                                  if(isSharingReady()) {
                                      completeSharing();
                                  }
                              }

                              @Override
                              public void failure(TwitterException exception) {
                                  // twitterReady stays false here, so while the box is still
                                  // checked completeSharing keeps showing the refreshing snackbar.
                                  showToast(getString(R.string.error_on_sharing_twitter));
                              }
                          });
    }

    private void showSnackbar(int resource, boolean callback, long time) {
        Snackbar sn = Snackbar
                .with((Context) this)
                .text(resource)
                .textColor(getResources().getColor(R.color.color_white_to_red_selector))
                .color(getResources().getColor(R.color.color_gray_to_red_selector))
                .animation(false)
                .duration(time);
        // Converts 60 dp to pixels for the current display.
        sn.setMinimumHeight(DisplayUtils.dpToPx(this, 60));
        if(callback) {
            sn.eventListener(new EventListenerAdapter() {
                @Override
                public void onShowByReplace(Snackbar snackbar) {
                }
            });
        }
        SnackbarManager.show(sn);
    }

    @Override
    public void setFacebookChecked(boolean checked) {
        updateFacebookView(checked);
    }

    public void setTwitterChecked(boolean checked) {
        updateTwitterView(checked);
    }

    @Override
    public void onFacebookShared() {
        // Uses the same completion check as the Twitter success path.
        facebookReady = true;
        if(isSharingReady()) {
            completeSharing();
        }
    }

    @Override
    public void onFacebookShareFailed() {
    }

    /**
     * Setting the checkbox to a different state re-enters onFacebookCheckedChanged. When this runs
     * from inside that listener the state already matches, so the listener does not fire again.
     */
    private void updateFacebookView(boolean active) {
        Drawable facebookImageDrawable = active ?
                ContextCompat.getDrawable(this,R.drawable.social_checkbox_facebook_on) :
                ContextCompat.getDrawable(this,R.drawable.social_checkbox_facebook_off);
        facebookImage.setImageDrawable(facebookImageDrawable);
        facebookCheckbox.setChecked(active);
        facebookText.setTextColor(active ? getResources().getColor(R.color.card_shadow) : getResources().getColor(R.color.color_secondary_text));
    }

    private void updateTwitterView(boolean active) {
        Drawable facebookImageDrawable = active ?
                ContextCompat.getDrawable(this,R.drawable.social_checkbox_twitter_on) :
                ContextCompat.getDrawable(this,R.drawable.social_checkbox_twitter_off);
        twitterImage.setImageDrawable(facebookImageDrawable);
        twitterCheckbox.setChecked(active);
        twitterText.setTextColor(active ? getResources().getColor(R.color.card_shadow) : getResources().getColor(R.color.color_secondary_text));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Twitter login results go to the Twitter auth client, the rest to the presenter
        if (requestCode==140) {
            handleTwitterResult(requestCode, resultCode, data);
        } else {
            ((SharePublishedTripPresenter) presenter).onActivityResult(requestCode, resultCode, data);
        }
        // super runs after routing, in both branches.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void handleTwitterResult(int requestCode, int resultCode, Intent data) {
        // A cancelled login unchecks the box before the client processes the result.
        if(resultCode==RESULT_CANCELED) {
            setTwitterChecked(false);
        }
        twitterHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back never reaches super here. The activity leaves through openPublishedTrip once
        // sharing is ready, and otherwise shows the refreshing snackbar.
        completeSharing();
    }

    private void completeSharing() {
        if(isSharingReady()) {
            ((SharePublishedTripPresenter) presenter).openPublishedTrip(tripId);
        } else {
            showSnackbar(R.string.refreshing, false, 1500);
        }
    }

    /**
     * For example, with Facebook checked and shared and Twitter unchecked, both checks are true,
     * so sharing is ready.
     */
    private boolean isSharingReady() {
        return isFacebookReady() && isTwitterReady();
    }

    private boolean isTwitterReady() {
        return (twitterCheckbox.isChecked() && twitterReady) || !twitterCheckbox.isChecked();
    }

    private boolean isFacebookReady() {
        // && binds tighter than ||, so this matches isTwitterReady: it is false only while the box
        // is checked and the share has not yet succeeded.
        return facebookCheckbox.isChecked() && facebookReady || !facebookCheckbox.isChecked();
    }
}
