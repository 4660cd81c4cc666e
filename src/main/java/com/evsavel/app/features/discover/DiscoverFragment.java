/*
 * Runs the discover screen as the view half of a presenter pair. It inflates and binds its layout,
 * sets up a list backed by a renderer adapter, then asks DiscoverPresenter to start, load content
 * and check news; the presenter answers through the DiscoverView callbacks that fill the list,
 * mark items and update the news badge. Clicks on list items, the search bar, the around-me button
 * and snackbar actions go to the presenter. A location services client, connected once the view
 * exists, checks location settings, and results of started activities are dispatched by request
 * and result code.
 */
package com.evsavel.app.features.discover;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.common.collect.Lists;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.evsavel.app.R;
import com.evsavel.app.base.BaseActivity;
import com.evsavel.app.base.BaseMVPFragment;
import com.evsavel.app.components.behaviors.ToolbarBehavior;
import com.evsavel.app.core.tracking.events.home.HomeTrackPageView;
import com.evsavel.app.model.viewmodel.PlaceType;
import com.evsavel.app.ui.activities.MainActivity;
import com.evsavel.app.ui.components.NewsElement;
import com.nispok.snackbar.Snackbar;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import com.google.android.gms.common.api.GoogleApiClient;
import unnamed.CollectionUtils;
import unnamed.ItemClickListener;
import unnamed.LinkItem;
import com.google.android.gms.location.LocationServices;
import unnamed.PlaceItem;
import unnamed.PlaceAdapterPrototypes;
import unnamed.PlaceViewModel;
import com.evsavel.app.ui.poi.renderers.SavePoiSnackBar;
import com.nispok.snackbar.SnackbarManager;
import unnamed.SpacingItemDecoration;
import com.evsavel.app.components.behaviors.ToolbarScrollRenderer;
import com.pedrogomez.renderers.RVRendererAdapter;
import com.pedrogomez.renderers.ListAdapteeCollection;

/**
 * Discover screen. It shows a list of place view models and keeps the hometown snackbar and news
 * badge in step with the presenter. It also connects a GoogleApiClient so location settings can be
 * checked once the client connects.
 */
public class DiscoverFragment extends BaseMVPFragment
    implements DiscoverView, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

  /**
   * onCreateView calls send on homeTrackPageView, so both injected fields must be set before the
   * view is created.
   */
  @Inject HomeTrackPageView homeTrackPageView;
  @Inject SavePoiSnackBar savePoiSnackBar;

  /**
   * These fields are set by ButterKnife.bind in onCreateView and nulled by ButterKnife.unbind in
   * onDestroyView; any access outside that window sees null.
   */
  @Bind(R.id.recyclerView) RecyclerView recyclerView;
  @Bind(R.id.loader) ProgressBar loaderView;
  @Bind(R.id.coordinator_layout) CoordinatorLayout coordinatorLayout;
  @Bind(R.id.toolbar) Toolbar toolbar;
  @Bind(R.id.homeContent) RelativeLayout contentView;
  @Bind(R.id.news_badge) NewsElement newsBadge;

  /**
   * Created in onViewCreated and disconnected in onDestroyView.
   */
  private GoogleApiClient googleApiClient;

  /**
   * Every later cast of presenter to DiscoverPresenter depends on this returning the
   * DiscoverPresenter from the scoped graph.
   */
  @Override public MvpPresenter createPresenter() {
    return providePresenter();
  }

  @Inject public DiscoverFragment() {
  }

  /**
   * The layout is inflated with attachToRoot false because the fragment returns the view instead
   * of adding it to the container. Binding must come before setupToolbar, which reads the toolbar
   * field, and the page view is sent each time the view is recreated.
   */
  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    View view = inflater.inflate(R.layout.fragment_discover, container, false);
    ButterKnife.bind(this, view);

    setupToolbar();
    homeTrackPageView.send();

    return view;
  }

  @Override public void onResume() {
    super.onResume();

    // Checked on every resume, so returning from settings with a hometown chosen removes the
    // indefinite hometown snackbar.
    if (!((DiscoverPresenter) presenter).isHometownSelected()) {
      showSnackbar();
    } else {
      dismissSnackbar();
    }
  }

  /**
   * When the layout may draw under the status bar, the toolbar grows by the status bar height and
   * gets the same top padding. For example, a 56 px toolbar with a 24 px status bar becomes 80 px
   * tall with its content starting 24 px down.
   */
  private void setupToolbar() {
    if (allowDrawInStatusBar()) {
      ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
      layoutParams.height += getStatusBarHeight();
      toolbar.setLayoutParams(layoutParams);
      toolbar.setPadding(0, getStatusBarHeight(), 0, 0);
    }

    // The cast to CoordinatorLayout.LayoutParams requires the toolbar's parent to be the
    // CoordinatorLayout; the params are read again because the block above may have replaced them.
    ToolbarBehavior behavior =
        new ToolbarBehavior(new ToolbarScrollRenderer());
    CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) (toolbar.getLayoutParams());
    lp.setBehavior(behavior);
    toolbar.setLayoutParams(lp);
  }

  /**
   * The recycler view is set up before the presenter starts loading, because showItems reads the
   * adapter from it. The client is connected last, and its onConnected callback runs later and
   * asynchronously.
   */
  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    setupRecyclerView();
    ((DiscoverPresenter) presenter).start();
    ((DiscoverPresenter) presenter).loadDiscover(false);
    ((DiscoverPresenter) presenter).checkNews();
    initGoogleApiClient();
  }

  /**
   * LENGTH_INDEFINITE keeps the message up until dismissSnackbar runs; its action asks the
   * presenter to open settings.
   */
  private void showSnackbar() {
    SnackbarManager.show(Snackbar.with(getApplicationContext())
        .duration(Snackbar.SnackbarDuration.LENGTH_INDEFINITE)
        .text(getResources().getString(R.string.snackbar_hometown_message))
        .actionLabel(getResources().getString(R.string.settings))
        .actionListener(snackbar -> ((DiscoverPresenter) presenter).openSettings()), contentView);
  }

  /**
   * This dismisses whatever snackbar SnackbarManager is currently showing, not only the hometown
   * message.
   */
  public void dismissSnackbar() {
    SnackbarManager.dismiss();
  }

  /**
   * The fragment registers itself for both connection callbacks. The client is kept in a field so
   * onDestroyView can disconnect it.
   */
  private void initGoogleApiClient() {

    googleApiClient = new GoogleApiClient.Builder(getContext())
        .addApi(LocationServices.API)
        .addConnectionCallbacks(this)
        .addOnConnectionFailedListener(this)
        .build();

    googleApiClient.connect();
  }

  /**
   * The click listener routes every list interaction to the presenter. The adapter starts empty
   * and is filled only through showItems.
   */
  private void setupRecyclerView() {
    ItemClickListener clickListener = new ItemClickListener() {
      @Override public void onClick(PlaceItem item) {
        ((DiscoverPresenter) presenter).trackSuggestionClick(item);
        // Every item click is tracked first, then dispatched by type. LIST opens a card, POI opens
        // card detail, and destination types open the home stream. CUSTOM opens the item's
        // description as a URL, and TOUR goes to onCardClick. Any other type is only tracked.
        if (item.getType().equals(PlaceType.LIST)) {
          ((DiscoverPresenter) presenter).openCard(item);
        } else if (item.getType().equals(PlaceType.POI)) {
          ((DiscoverPresenter) presenter).openCardDetail(item);
        } else {
          // Destination types are checked before CUSTOM and TOUR, so a type that reports
          // isDestination never reaches those branches.
          if (item.getType().isDestination()) {
            ((DiscoverPresenter) presenter).openHomeStream(item);
          } else if (item.getType().equals(PlaceType.CUSTOM)) {
            ((DiscoverPresenter) presenter).openUrl(item.getDescription());
          } else if (item.getType().equals(PlaceType.TOUR)) {
            ((DiscoverPresenter) presenter).onCardClick(item);
          }
        }
      }

      @Override public void onClickSave(View view, PlaceItem item) {
        ((DiscoverPresenter) presenter).onSaveClick(view, item);
      }

      @Override public void onClickTitleLink(LinkItem link) {
        ((DiscoverPresenter) presenter).trackLinkClick(link);
        ((DiscoverPresenter) presenter).openLink(link);
      }

      // Each clicked view is paired with a transition name read from string resources, and both
      // pairs are handed with the activity to openRoute.
      @Override public void onClickMore(String origin, String destination, String type, View imageViewRoute, View titleViewRoute) {
        Pair<View, String> imagePair =
            Pair.create(imageViewRoute, getContext().getResources().getString(R.string.transition_icon_route));
        Pair<View, String> titlePair = Pair.create(titleViewRoute,
            getContext().getResources()
                .getString(R.string.transition_icon_route_words));
        ((DiscoverPresenter) presenter).openRoute(origin, destination, type, getActivity(), imagePair, titlePair);
      }

      // The sponsor click is tracked before the URL is opened.
      @Override public void onClickOutClick(String urL) {
        ((DiscoverPresenter) presenter).trackSponsorClickOut(urL);
        ((DiscoverPresenter) presenter).openUrl(urL);
      }
    };
    PlaceAdapterPrototypes rendererFactories = new PlaceAdapterPrototypes(clickListener);

    ListAdapteeCollection<PlaceViewModel> modelList = new ListAdapteeCollection<>(Lists.newArrayList());
    RVRendererAdapter<PlaceViewModel> modelAdapter = new RVRendererAdapter<>(rendererFactories, modelList);
    // With no item animator, notifyDataSetChanged and notifyItemChanged redraw rows without change
    // animations.
    recyclerView.setItemAnimator(null);
    // Fixed size is off because replacing or updating rows can change the list's extent.
    recyclerView.setHasFixedSize(false);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    recyclerView.setLayoutManager(layoutManager);
    // The list_offset dimension is truncated to an int pixel spacing, so 12.7 becomes 12.
    recyclerView.addItemDecoration(new SpacingItemDecoration(
        (int) (getContext()
            .getResources()
            .getDimension(R.dimen.list_offset)), false));
    recyclerView.setAdapter(modelAdapter);
  }

  @OnClick(R.id.fab_aroundme) public void onClickAroundmeButton() {
    ((DiscoverPresenter) presenter).requestLocation();
  }

  /**
   * Contributes DiscoverModule, which binds SavePoiInteractor and PurgePois to their
   * implementations for this screen.
   */
  @Override protected List<Object> getModules() {
    final List<Object> mobileModules = new LinkedList<>();
    mobileModules.add(new DiscoverModule());
    return mobileModules;
  }

  public DiscoverPresenter providePresenter() {
    return getScopedGraph().get(DiscoverPresenter.class);
  }

  /**
   * The whole list is replaced: it is cleared, refilled and fully refreshed. The host must be a
   * BaseActivity for the setIdleWithDelay call.
   */
  @Override public void showItems(List<PlaceViewModel> modelList) {
    RVRendererAdapter adapter = getAdapter();
    adapter.clear();
    adapter.addAll(modelList);
    adapter.notifyDataSetChanged();
    ((BaseActivity) getActivity()).setIdleWithDelay();
  }

  @OnClick(R.id.search_bar) public void onSearchBarClick(View view) {
    ((DiscoverPresenter) presenter).openContent();
  }

  @Override public void showMessageResource(@StringRes int messageResource) {
    SnackbarManager.show(Snackbar.with(getApplicationContext())
            .text(getResources().getString(messageResource))
        .duration(Snackbar.SnackbarDuration.LENGTH_LONG), contentView);
  }

  /**
   * Only swaps the loader for the list; the adapter's items are left in place.
   */
  @Override public void clearItems() {
    recyclerView.setVisibility(View.VISIBLE);
    loaderView.setVisibility(View.GONE);
  }

  /**
   * Sets the highlight flag on every nested item of every row. Rows whose item list fails
   * CollectionUtils.isValid are skipped, and a single full refresh follows.
   */
  public void updateAllSaved(boolean isCollectionFavorite) {
    for (int i = 0; i < getAdapter().getItemCount(); i++) {
      List<PlaceItem> items = getAdapter().getItem(i).getItems();
      if (CollectionUtils.isValid(items)) {
        for (int j = 0; j < items.size(); j++) {
          items.get(j).setHighlighted(isCollectionFavorite);
        }
      }
    }

    getAdapter().notifyDataSetChanged();
  }

  /**
   * Marks the item whose id matches poiId as selected and refreshes only its row. The break ends
   * only the inner loop, so later rows are still scanned and a match in another row is marked too.
   */
  @Override public void showMessage(String poiId) {
    for (int i = 0; i < getAdapter().getItemCount(); i++) {
      List<PlaceItem> items = getAdapter().getItem(i).getItems();
      if (CollectionUtils.isValid(items)) {
        for (int j = 0; j < items.size(); j++) {
          PlaceItem item = items.get(j);
          if (item.getId().equals(poiId)) {
            item.setSelected(true);
            getAdapter().notifyItemChanged(i);
            break;
          }
        }
      }
    }
  }

  /**
   * The badge is reset to 0 before its state is read, so the presenter receives the state after
   * the reset.
   */
  @OnClick(R.id.news_badge) public void onNewsClick() {
    newsBadge.setBadge(0);
    ((DiscoverPresenter) presenter).onNewsHomeToggled(newsBadge.getState());
  }

  @Override public void showNewsCount(Integer newsCount) {
    newsBadge.setBadge(newsCount);
  }

  @Override public void showNoNews() {
    newsBadge.setBadge(0);
  }

  /**
   * The snackbar is anchored to the coordinator layout, and its action opens the profile.
   */
  @Override public void showAddedToList(String name) {
    savePoiSnackBar.show(coordinatorLayout, name,
        () -> ((DiscoverPresenter) presenter).openProfile());
  }

  @Override public void showNewListCreated(String userName) {
    ((DiscoverPresenter) presenter).openSaveDialog(userName);
  }

  /**
   * Requires the host activity to be MainActivity.
   */
  @Override public void refreshAfterPermissions() {
    ((MainActivity)getActivity()).permissionsResponsed();
  }

  /**
   * Valid only after setupRecyclerView has installed the adapter; before that the adapter is null.
   */
  private RVRendererAdapter<PlaceViewModel> getAdapter() {
    return (RVRendererAdapter<PlaceViewModel>) recyclerView.getAdapter();
  }

  /**
   * Branches are tested in order, and the first match wins.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // For request 3013, RESULT_OK reads the poi_id extra and passes it to the presenter; any other
    // result shows a save error.
    if (requestCode == 3013) {

      if (resultCode == Activity.RESULT_OK) {
        String id = data.getStringExtra("poi_id");
        ((DiscoverPresenter) presenter).showMessage(id);
      } else {
        showMessageResource(R.string.error_not_saved_common_error);
      }

    } else if (requestCode == 1044) {
      // Request 1044 reloads the discover content only when the result code is 3019.
      if (resultCode == 3019) {
        ((DiscoverPresenter) presenter).loadDiscover(false);
      }
    } else if (resultCode == 3014) {
      // This branch tests only the result code, so any request other than 3013 and 1044 that
      // returns 3014 clears all highlights, ahead of the later request checks.
      updateAllSaved(false);
    } else if (requestCode == 1005 && resultCode == Activity.RESULT_OK) {
      // Request 1005 highlights all items only on RESULT_OK.
      updateAllSaved(true);
    } else if (requestCode == 1030) {
      ((DiscoverPresenter) presenter).retrySave();
      // Request 1030 retries the save and highlights all items whatever the result code.
      updateAllSaved(true);
    } else if (requestCode == 20001) {
      // 20001 is the request code onConnected passes to startResolutionForResult.
      handleLocationResult(resultCode);
    } else if (requestCode == 1122) {
      // Request 1122 asks for location again only on RESULT_OK.
      if (resultCode == Activity.RESULT_OK) {
        ((DiscoverPresenter) presenter).requestLocation();
      }
    }
  }

  private void handleLocationResult(int resultCode) {
    switch (resultCode) {
      case Activity.RESULT_OK:
        // All required changes were successfully made
        ((DiscoverPresenter) presenter).trackGpsAccept();
        break;
      case Activity.RESULT_CANCELED:
        // The user was asked to change settings, but chose not to
        ((DiscoverPresenter) presenter).trackGpsReject();
        break;
      // Any other result code is not tracked.
      default:
        break;
    }
  }

  @Override public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

  }

  /**
   * Asks whether the device's location settings can serve both a high-accuracy and a
   * balanced-power request.
   */
  @Override public void onConnected(@Nullable Bundle bundle) {
    LocationRequest highAccuracyRequest = new LocationRequest();
    highAccuracyRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

    LocationRequest balancedRequest = new LocationRequest();
    balancedRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

    LocationSettingsRequest.Builder builder =
        new LocationSettingsRequest.Builder().addLocationRequest(highAccuracyRequest)
            .addLocationRequest(balancedRequest);

    LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build())
        .setResultCallback(locationSettingsResult -> {
      final Status status = locationSettingsResult.getStatus();
      // If the settings are not satisfied, the prompt is tracked, MainActivity is notified and the
      // settings resolution is started. Its outcome returns through onActivityResult with code
      // 20001, and exceptions thrown while starting it are swallowed. If the settings are
      // satisfied, the presenter requests permissions directly.
      if (status.getStatusCode() != LocationSettingsStatusCodes.SUCCESS) {
        ((DiscoverPresenter) presenter).trackGpsShow();
        try {
          ((MainActivity)getActivity()).permissionsResponsed();
          status.startResolutionForResult(DiscoverFragment.this.getActivity(), 20001);
        } catch (IntentSender.SendIntentException | NullPointerException ignored) {
        }
      } else {
        ((DiscoverPresenter) presenter).requestPermissions();
      }
    });
  }

  @Override public void onConnectionSuspended(int i) {

  }

  /**
   * Disconnects the client created in onViewCreated, then clears the bound view fields.
   */
  @Override public void onDestroyView() {
    super.onDestroyView();
    googleApiClient.disconnect();
    ButterKnife.unbind(this);
  }
}
