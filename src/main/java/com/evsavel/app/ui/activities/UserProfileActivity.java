/*
 * Profile screen for another user, with a header (avatar, name, hometown, follower counts), follow
 * and unfollow buttons, and a pager holding UserTripsFragment and UserPoisFragment. onCreate binds
 * views, hides the unfollow button, reads user_id from the intent, asks UserHeaderPresenter to
 * load that user, sends a page-view track and builds the pager. The presenter answers through the
 * UserHeaderView methods: showUserData fills the header and hides the progress layer, and
 * setFollowing chooses which button is visible. Both presenter getters use the same factory lookup
 * for UserHeaderPresenter.
 */
package com.evsavel.app.ui.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.florent37.materialviewpager.MaterialViewPager;
import com.evsavel.app.R;
import com.evsavel.app.base.BaseMVPActivity;
import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.core.tracking.events.notifications.push.GenericOpenPushNotificationTrack;
import com.evsavel.app.core.tracking.events.profile.UserProfileTrackPageView;
import com.evsavel.app.features.profiles.UserProfileActivityModule;
import com.evsavel.app.features.profiles.header.UserHeaderPresenter;
import com.evsavel.app.features.profiles.header.UserHeaderView;
import com.evsavel.app.model.apiresults.getuser.GetUserData;
import com.evsavel.app.ui.fragments.UserPoisFragment;
import com.evsavel.app.ui.fragments.UserTripsFragment;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.evsavel.app.utils.ImageLoader;
import com.evsavel.app.ui.adapter.UserActivityFragmentPagerAdapter;
import unnamed.ViewAnimationUtils;

public class UserProfileActivity extends BaseMVPActivity implements UserHeaderView {

  @Bind(R.id.user_avatar) ImageView userAvatar;
  @Bind(R.id.user_name) TextView userName;
  @Bind(R.id.user_city) TextView userCity;
  @Bind(R.id.follow_button) RelativeLayout followButton;
  @Bind(R.id.unfollow_button) RelativeLayout unfollowButton;
  @Bind(R.id.progress_layer) RelativeLayout progressLayer;
  @Bind(R.id.viewpager) MaterialViewPager viewPager;
  @Bind(R.id.user_follower_count) TextView followersCount;
  @Bind(R.id.user_following_count) TextView followingsCount;

  @Inject UserActivityFragmentPagerAdapter adapter;
  @Inject UserTripsFragment tripsFragment;
  @Inject UserPoisFragment poisFragment;
  @Inject ImageLoader imageLoader;
  @Inject GenericOpenPushNotificationTrack genericOpenPushNotificationTrack;

  private String userId;

  /**
   * Both getters route through getHeaderPresenter, so the MVP presenter and the base presenter
   * come from the same factory lookup.
   */
  @Override @NonNull public MvpPresenter getPresenter() {
    return getHeaderPresenter();
  }

  @Override @NonNull public BasePresenter getBasePresenter() {
    return getHeaderPresenter();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_user_profile);

    ButterKnife.bind(this);

    // Only the follow button shows until setFollowing reports the real state.
    unfollowButton.setVisibility(View.GONE);

    // Precondition: the intent must carry extras; if getExtras returns null, this line throws
    // before anything loads.
    userId = getIntent().getExtras().getString("user_id");

    ((UserHeaderPresenter) presenter).loadUserData(userId);

    // The page view is tracked as soon as loading starts, not after the data arrives.
    new UserProfileTrackPageView(userId, false, this).send();

    setUpViewPager();
  }

  @NonNull public UserHeaderPresenter getHeaderPresenter() {
    return getPresenterFactory().get(UserHeaderPresenter.class);
  }

  private void setUpViewPager() {
    setSupportActionBar(viewPager.getToolbar());
    getSupportActionBar().setDisplayShowTitleEnabled(false);

    // One Bundle object gets both flags and is shared by the two fragments, so each sees
    // setup_recycler_scroll_listener true and is_user_profile false.
    Bundle bundle = getIntent().getExtras();
    bundle.putBoolean("setup_recycler_scroll_listener", true);
    bundle.putBoolean("is_user_profile", false);
    tripsFragment.setArguments(bundle);
    poisFragment.setArguments(bundle);
    // The order of addFragment sets the page order: trips first, then the other fragment.
    adapter.addFragment(tripsFragment);
    adapter.addFragment(poisFragment);
    ViewPager vp = viewPager.getViewPager();
    // An offscreen limit of 1 keeps one neighbour page alive; with two pages, both stay created.
    vp.setOffscreenPageLimit(1);
    vp.setAdapter(adapter);

    // The title strip is attached after the adapter is set, so it can read the page titles.
    viewPager.getPagerTitleStrip().setViewPager(vp);

    ViewAnimationUtils.show(viewPager, 600);
  }

  @Override protected List<Object> getModules() {
    List<Object> modules = new LinkedList<>();
    // The module receives this activity and its support fragment manager.
    modules.add(new UserProfileActivityModule(this, getSupportFragmentManager()));
    return modules;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // Any menu item, including the toolbar home button, closes the screen.
    finish();
    return super.onOptionsItemSelected(item);
  }

  //<editor-fold desc="UserHeaderView implementation" >
  @Override public void showUserData(GetUserData data) {

    viewPager.setImageUrl(data.user.headerImage, 150);

    imageLoader.with(userAvatar.getContext())
        .load(data.user.avatar)
        .size(ImageLoader.Size.SMALL)
        .scale(ImageLoader.Scale.CROP)
        .into(userAvatar);

    userName.setText(data.user.name);
    followersCount.setText(data.stats.followers);
    followingsCount.setText(data.stats.following);

    // The city line shows only when hometown and both names are present; for example, a city named
    // Lyon and a country named France give "Lyon, France".
    if (data.hometown != null && data.hometown.city.name != null && data.hometown.country.name != null) {
      userCity.setText(data.hometown.city.name + ", " + data.hometown.country.name);
    } else {
      userCity.setVisibility(View.GONE);
    }

    // The progress layer covers the header until the data has been applied, then fades out.
    ViewAnimationUtils.hide(progressLayer, 300);
  }

  @Override public void setFollowing(boolean userIsFollowing) {
    setFollowButtonState(userIsFollowing);
  }

  @Override public void showError(int id) {

  }
  //</editor-fold>

  private void setFollowButtonState(boolean userIsFollowing) {
    // Exactly one of the two buttons is visible: true shows unfollow, false shows follow.
    followButton.setVisibility(userIsFollowing ? View.GONE : View.VISIBLE);
    unfollowButton.setVisibility(userIsFollowing ? View.VISIBLE : View.GONE);
  }

  //<editor-fold desc="Click listeners" >
  @OnClick(R.id.follow_button) public void onFollowButtonClicked(View view) {
    ((UserHeaderPresenter) presenter).followOrUnfollow(userId, false);
  }

  /**
   * An unfollow tap only calls reloadUserHeader on the presenter; followOrUnfollow with true is
   * sent from the dialog built in showLoading.
   */
  @OnClick(R.id.unfollow_button) public void onUnfollowButtonClicked(View view) {
    ((UserHeaderPresenter) presenter).reloadUserHeader();
  }
  //</editor-fold>

  @Override public void showLoading() {
    // Builds a confirm dialog titled with the unfollow button text. The button labelled yes is
    // registered as the negative button and calls followOrUnfollow(userId, true); the one labelled
    // no is the positive button and only dismisses.
    AlertDialog.Builder dialog = new AlertDialog.Builder(this);
    dialog.setTitle(getString(R.string.ProfileUnfollowUserButtonText));
    dialog.setMessage(getString(R.string.profile_unfollow_message));
    dialog.setNegativeButton(getString(R.string.dialog_yes), new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialogInterface, int i) {
        ((UserHeaderPresenter) presenter).followOrUnfollow(userId, true);
      }
    });
    dialog.setPositiveButton(getString(R.string.dialog_no), new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
      }
    });
    dialog.create().show();
  }
}
