/*
 * Plays a timed animation over the saved trips list for the poi_id given in the intent, then
 * closes itself. After the shared-element enter transition ends, the container is revealed, the
 * inner layout fades in and the presenter loads the saved trips. showSavedTrips lays the trips out
 * in a two-column grid, inserts the first one after a delay and later closes with a conceal
 * animation. finish returns poi_id as RESULT_OK unless the screen was opened from a destination.
 */
package com.evsavel.app.ui.activities;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evsavel.app.R;
import com.evsavel.app.base.BaseMVPActivity;
import com.evsavel.app.features.savedtrips.FakeSavedTripsModule;
import com.evsavel.app.features.savedtrips.FakeSavedTripsPresenter;
import com.evsavel.app.features.savedtrips.repository.FakeSavedTripsView;
import com.evsavel.app.model.viewmodel.ListTripItem;
import com.evsavel.app.ui.adapter.SavedListsAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import unnamed.DisplayUtils;
import unnamed.RevealAnimationListener;
import unnamed.RevealAnimationUtils;
import unnamed.SpacingItemDecoration;
import com.google.common.collect.FluentIterable;

public class FakeSavedTripsActivity extends BaseMVPActivity<FakeSavedTripsView, FakeSavedTripsPresenter>
    implements FakeSavedTripsView, SavedListsAdapter.TripSelectListener {

  @Inject SavedListsAdapter adapter;

  @Bind(R.id.container) FrameLayout container;
  @Bind(R.id.linear) View linearLayout;
  @Bind(R.id.saved_trips_list) RecyclerView recyclerView;
  /**
   * Main-thread handler created in onCreate; every delayed step of the animation sequence is
   * posted through it.
   */
  Handler handler;
  private String poiId;
  /**
   * Starts true and turns false once the window detaches, which makes finishWithReveal skip the
   * animation.
   */
  private boolean attached = true;
  private boolean fromDestination;

  @NonNull @Override public FakeSavedTripsPresenter getPresenter() {
    return getActivityGraph().get(FakeSavedTripsPresenter.class);
  }

  @Override protected List<Object> createModules() {
    List<Object> modules = new LinkedList<>();
    modules.add(new FakeSavedTripsModule());
    return modules;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    // Content transitions must be requested before any content is set, so this comes ahead of
    // super.onCreate and setContentView.
    getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_fake_saving_trip);
    ButterKnife.bind(this);
    handler = new Handler();
    poiId = getIntent().getStringExtra("poi_id");
    fromDestination = getIntent().getBooleanExtra("from_destination", false);
    recyclerView.setClickable(false);
    // Below Lollipop no enter transition is set, so on those versions this class never starts the
    // reveal or the presenter load.
    if (isLollipopOrHigher()) {
      setupEnterTransition();
      setupReturnTransition();
    }
  }

  @Override public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    attached = false;
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP) private void setupEnterTransition() {
    Transition enter = TransitionInflater.from(this).inflateTransition(R.transition.fab_fade);
    enter.setDuration(200);

    getWindow().setSharedElementEnterTransition(enter);

    enter.addListener(new Transition.TransitionListener() {
      @Override public void onTransitionStart(Transition transition) {

      }

      @Override public void onTransitionEnd(Transition transition) {
        // Posted to the handler with a 1 ms delay, so the reveal runs in a later message rather
        // than inside the transition callback.
        handler.postDelayed(() -> revealFromContainer(), 1);
      }

      @Override public void onTransitionCancel(Transition transition) {

      }

      @Override public void onTransitionPause(Transition transition) {

      }

      @Override public void onTransitionResume(Transition transition) {

      }

      private void revealFromContainer() {
        revealFrom(container);
      }
    });
  }

  private void revealFrom(View from) {
    // Centre of the view in its parent's coordinates; for left 0 and right 1080, the x centre is
    // 540.
    int centerX = (from.getLeft() + from.getRight()) / 2;
    int centerY = (from.getTop() + from.getBottom()) / 2;
    RevealAnimationUtils
        .reveal(FakeSavedTripsActivity.this, from, DisplayUtils.dpToPx(FakeSavedTripsActivity.this, 30),
            R.color.white, centerX, centerY, new RevealAnimationListener() {
              @Override public void onAnimationEnd() {

              }

              @Override public void onAnimationStart() {
                // Both the fade-in and the trip load begin when the reveal starts, not when it
                // ends. The fade is posted, so it runs after this callback returns.
                postStartAction();
                ((FakeSavedTripsPresenter) presenter).loadSavedTrips();
              }
            });
  }

  private void postStartAction() {
    handler.post(() -> fadeInLayout());
  }

  private void fadeInLayout() {
    Animation animation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
    animation.setDuration(300);
    linearLayout.startAnimation(animation);

    // The view is made visible right after the fade starts; the animation only changes how the
    // view is drawn, not its visibility.
    linearLayout.setVisibility(View.VISIBLE);
  }

  /**
   * The back key is ignored, so the screen closes only through the timed dismiss, through
   * hideProgress or through another finish call.
   */
  @Override public void onBackPressed() {

  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP) private void setupReturnTransition() {

    Fade returnTransition = new Fade();
    getWindow().setReturnTransition(returnTransition);

    returnTransition.setDuration(200);
  }

  @Override public void showSavedTrips(Collection<ListTripItem> trips) {
    setupGrid();

    // The first trip is held back and animated in later. For trips A, B and C the grid starts with
    // B and C, and A is inserted after 800 ms.
    ListTripItem headTrip = FluentIterable.from(trips).first().orNull();
    ArrayList<ListTripItem> restOfTrips = new ArrayList<>(new ArrayList<ListTripItem>(trips).subList(1, trips.size()));

    SavedListsAdapter.ItemActionListener listener = new SavedListsAdapter.ItemActionListener() {
      // Both callbacks do nothing, so taps on grid items have no effect here.
      @Override public void onItemClick(int position) {

      }

      @Override public void onItemOptionsClick(int position) {

      }
    };
    adapter.setTrips(restOfTrips, listener, this);
    recyclerView.setAdapter(adapter);

    // Timeline from here: the head trip is inserted after 800 ms, and the screen dismisses 1200 ms
    // after that, about 2 s in total.
    handler.postDelayed(() -> scheduleTripItem(headTrip), 800);
  }

  private void scheduleTripItem(ListTripItem trip) {
    animateTripItem(trip);
  }

  private void setupGrid() {
    GridLayoutManager manager = new GridLayoutManager(this, 2);
    recyclerView.setLayoutManager(manager);

    int spaceDecoration = DisplayUtils.dpToPx(this, 4);
    SpacingItemDecoration itemDecoration = new SpacingItemDecoration(spaceDecoration);
    recyclerView.addItemDecoration(itemDecoration);
  }

  private void animateTripItem(ListTripItem trip) {
    adapter.insertTrip(trip, recyclerView);
    handler.postDelayed(() -> dismiss(), 1200);
  }

  private void dismiss() {
    finishWithReveal();
  }

  @Override public void onCreateList() {

  }

  private boolean isLollipopOrHigher() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
  }

  public void showProgress() {

  }

  @Override public void hideProgress() {
    // Closes through the base back handling, since this class's own onBackPressed does nothing.
    super.onBackPressed();
  }

  // Closes with the reveal animation only while the container is laid out and attached.
  private void finishWithReveal() {
    if (container == null || container.getHeight() == 0 || container.getWidth() == 0 || !attached) {
      finish();
    } else {
      RevealAnimationUtils.conceal(FakeSavedTripsActivity.this, container, R.color.white,
          DisplayUtils.scaleDp(FakeSavedTripsActivity.this, 30), new RevealAnimationListener() {
            @Override public void onAnimationStart() {
            }

            @Override public void onAnimationEnd() {
              finish();
            }
          });
    }
  }

  @Override public void finish() {
    // When the screen was opened from a destination, no result is set here. The caller then gets
    // whatever result was set earlier, which by default is cancelled.
    if (!fromDestination) {
      Intent data = new Intent();
      data.putExtra("poi_id", poiId);
      setResult(RESULT_OK, data);
    }
    super.finish();
  }
}
