/*
 * Fragment that shows a destination's points of interest in a two-column grid and pages through
 * them with DestinationContentPresenter. setup() must run before the activity is created:
 * onActivityCreated loads page 1, and that call does nothing while viewModel is null. The
 * presenter answers through showDestination, which merges the result into viewModel and passes the
 * items to setPois. Page 1 builds the grid, and later pages append to it. The endless scroll
 * listener raises the page number and loads the next page until showConnectionError sets
 * endReached. Clicks from the adapter go back to the presenter or to the host through the listener
 * callbacks.
 */
package com.evsavel.app.ui.fragments;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evsavel.app.R;
import com.evsavel.app.base.BaseActivity;
import com.evsavel.app.base.BaseMVPFragment;
import com.evsavel.app.features.destination.DestinationContentPresenter;
import com.evsavel.app.features.destination.DestinationContentView;
import com.evsavel.app.features.destination.DestinationFragmentModule;
import com.evsavel.app.model.DestinationViewModel;
import com.evsavel.app.model.WorldLocation;
import com.evsavel.app.model.viewmodel.DestinationItemViewModel;
import com.evsavel.app.ui.activities.DestinationActivity;
import com.evsavel.app.ui.adapter.DestinationAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import unnamed.ActivityHost;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import unnamed.DestinationView;
import unnamed.DisplayUtils;
import unnamed.EndlessScrollListener;
import unnamed.ListUtils;
import unnamed.SpacingItemDecoration;
import unnamed.ViewAnimationUtils;
import unnamed.ScrollUtils;
import unnamed.WrapperAdapter;

public class DestinationFragment
    extends BaseMVPFragment
    implements DestinationContentView, DestinationAdapter.DestinationListener {

  /**
   * Filled by the view binder in onCreateView and set to null again in onDestroyView.
   */
  @Bind(R.id.rv_destination_map_list) RecyclerView recyclerView;
  @Bind(R.id.item_progress) View itemProgress;
  @Bind(R.id.loader_view) View poisLoaderView;
  @Bind(R.id.empty_view) RelativeLayout emptyView;
  /**
   * Set by the inject adapter before the fragment's views exist.
   */
  @Inject DestinationAdapter recyclerAdapter;

  /**
   * Set only by setup(); many callbacks dereference it without a check.
   */
  private ActivityHost navigator;
  private DestinationViewModel viewModel;
  private WrapperAdapter wrapperAdapter;
  /**
   * Page last requested; setPois rebuilds the grid when it is 1 and appends for any other value.
   */
  private int page = 1;
  /**
   * Set only by showConnectionError, and it stops every later scroll-triggered load.
   */
  private boolean endReached = false;
  /**
   * Compared with DestinationActivity.pageTypes[0] to choose between the header and the save
   * button, and passed to the presenter.
   */
  private String source;

  @Override
  public MvpPresenter createPresenter() {
    return getPresenter();
  }

  public DestinationContentPresenter getPresenter() {
    return getObjectGraph().get(DestinationContentPresenter.class);
  }

  /**
   * Note the argument order: name comes before id when the view model is built.
   */
  public void setup(ActivityHost navigator, String id, String name, String
      url, String source, String type) {
    this.navigator = navigator;
    this.viewModel = new DestinationViewModel(name, id, type, url);
    this.source = source;
  }

  @CallSuper @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);

    // With a null parent the root view's layout parameters are not applied from a container.
    View view = inflater.inflate(R.layout.fragment_destination, null, false);
    ButterKnife.bind(this, view);

    // Without this, onCreateOptionsMenu is never called.
    setHasOptionsMenu(true);
    return view;
  }

  @Override protected List<Object> getModules() {
    List<Object> modules = new LinkedList<>();
    modules.add(new DestinationFragmentModule());
    return modules;
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Starts with page 1, so the first response goes down the rebuild branch of setPois.
    loadPage(page);
  }

  private void setupRecyclerView() {
    GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);

    // The wide row is used only when booking or flight info has a non-empty url.
    if (((viewModel.getBookingInfo() != null && !TextUtils.isEmpty(viewModel.getBookingInfo().url)) ||
        (viewModel.getSkyScannerInfo() != null && !TextUtils.isEmpty(viewModel.getSkyScannerInfo().url)))){
      // With booking or flight info, the item at position 2 spans both columns.
      layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int i) {
          // Example: positions 0 and 1 share the first row, position 2 fills the second row, and
          // positions 3 and 4 share the third.
          switch (i) {
            case 2:
              return 2;
            default:
              return 1;
          }
        }
      });
    }

    // The 2dp gap is converted to pixels for the current display density.
    SpacingItemDecoration spacingDecoration = new SpacingItemDecoration(DisplayUtils.dpToPx(getContext(), 2));
    recyclerView.addItemDecoration(spacingDecoration);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setHasFixedSize(false);
    recyclerAdapter.setData(true, viewModel.getItems(), this, viewModel.getBookingInfo(), viewModel.getSkyScannerInfo());
    wrapperAdapter = new WrapperAdapter(recyclerAdapter, 2);
    recyclerView.setAdapter(wrapperAdapter);
    wrapperAdapter.notifyDataSetChanged();
    // This runs again each time a page-1 result arrives.
    ScrollUtils.addScrollListener(getActivity(), recyclerView, createScrollListener(layoutManager));
  }

  @NonNull private EndlessScrollListener createScrollListener(GridLayoutManager layoutManager) {
    return new EndlessScrollListener(layoutManager, 1) {
      @Override
      public void onLoadMore(int page) {
        // Once endReached is set, scrolling neither shows the progress item nor requests a page.
        if (!endReached) {
          ViewAnimationUtils.fadeIn(itemProgress, 300);
          // Storing the page first makes setPois append the response instead of rebuilding.
          DestinationFragment.this.page = page;
          loadPage(page);
        }
      }

      public void onHide() {

      }

      public void onShow() {

      }
    };
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.basic_share_menu, menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // The activity sees the item first, and the fragment then applies its own handling.
    getActivity().onOptionsItemSelected(item);

    switch (item.getItemId()) {
      case android.R.id.home:
        getActivity().finish();
        break;

      case R.id.action_share:
        // Share is ignored until a url is known, from setup() or from a loaded destination.
        if (viewModel.getUrl() != null) {
          navigator.onShareRequested(viewModel.getUrl());
        }
        break;

      case R.id.action_save:
        navigator.onDestinationSelected(viewModel);
        break;

      default:
        break;
    }

    return super.onOptionsItemSelected(item);
  }

  private void loadPage(int page) {
    // Returns silently when setup() was not called.
    if(viewModel != null) {
      ((DestinationContentPresenter) presenter).loadDestination(viewModel.getId(), page, viewModel.getType(), source);
    }
  }

  @Override public void showDestination(DestinationViewModel viewModelDestination) {
    // Hides the paging progress shown by the scroll listener.
    ViewAnimationUtils.fadeOut(itemProgress, 300);
    if(viewModelDestination.hasSavedPois()) {
      navigator.hideSaveButton();
    }
    updateViewModel(viewModelDestination);

    // Reads the first item's image, so this path expects at least one item; updateViewModel has
    // already made the same call under the same condition.
    if(((BaseActivity)getActivity()).isLoggedIn() && source.equals(DestinationActivity.pageTypes[0])) {
      ((DestinationView) getActivity()).showHeader(viewModel.getName(), viewModel.getCountryName(), viewModelDestination.getItems().get(0).imageUrl);
    }

    // An empty list neither notifies the host nor touches the grid here.
    if(ListUtils.isNotEmpty(viewModelDestination.getItems())) {

      navigator.onDestinationLoaded(viewModel);
      // The response can arrive after the fragment is detached, and the grid is then left alone.
      if (isAdded() && getActivity() != null) {
        setPois(viewModelDestination.getItems());
      }
    }
  }

  /**
   * Copies the loaded fields into the fragment's own view model, which the list and the menu
   * actions read.
   */
  private void updateViewModel(DestinationViewModel viewModelDestination) {
    viewModel.setLatitude(viewModelDestination.getLatitude());
    viewModel.setLongitude(viewModelDestination.getLongitude());
    viewModel.setSaved(viewModelDestination.hasSavedPois());
    viewModel.setWorldLocation(viewModelDestination.getWorldLocation());
    viewModel.setName(viewModelDestination.getName());
    viewModel.setUrl(viewModelDestination.getUrl());
    viewModel.setCountryName(viewModelDestination.getCountryName());
    // Booking and flight info are replaced only by non-null values, so a page without them keeps
    // the earlier ones.
    if(viewModelDestination.getBookingInfo() != null) {
      viewModel.setBookingInfo(viewModelDestination.getBookingInfo());
    }
    if(viewModelDestination.getSkyScannerInfo() != null) {
      viewModel.setSkyscannerInfo(viewModelDestination.getSkyScannerInfo());
    }
    // Logged-in users on the first page type get the header; everyone else gets the save button.
    if(((BaseActivity)getActivity()).isLoggedIn() && source.equals(DestinationActivity.pageTypes[0])) {
      ((DestinationView) getActivity()).showHeader(viewModel.getName(), viewModel.getCountryName(), viewModelDestination.getItems().get(0).imageUrl);
    }else {
      ((DestinationView) getActivity()).showSaveButton(viewModel);
    }
  }

  @Override public void showEmptyState() {
    ViewAnimationUtils.fadeOut(poisLoaderView, 300);
    // With page 1 this builds an empty grid.
    setPois(new ArrayList<>());
  }

  @Override public void showConnectionError() {
    // A connection error ends paging for the rest of this fragment's life.
    endReached = true;
    ViewAnimationUtils.fadeOut(itemProgress, 300);
  }

  @Override public void showRetry() {
    ViewAnimationUtils.fadeOut(poisLoaderView, 300);
    Snackbar.make(getView(), R.string.generic_err_msg, Snackbar.LENGTH_SHORT).show();
  }

  @Override public void showSessionExpired() {
    ViewAnimationUtils.fadeOut(poisLoaderView, 300);
    Snackbar.make(getView(), R.string.snackbar_session_expired, Snackbar.LENGTH_SHORT).show();
  }

  @Override public void showLoginRequired() {
    ViewAnimationUtils.fadeOut(poisLoaderView, 300);
    Snackbar.make(getView(), R.string.login_needed, Snackbar.LENGTH_SHORT).show();
  }

  @Override public void showPoi(DestinationItemViewModel item) {
    // Only the matching item changes, but the wrapper is told that all data changed.
    recyclerAdapter.updateItem(item);
    wrapperAdapter.notifyDataSetChanged();
  }

  @Override public void showErrorMessage(int resId) {
    Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
  }

  @Override public void showMessage(String message) {
    try {
      // A NullPointerException here is swallowed, so nothing is shown and nothing is reported.
      recyclerAdapter.markSaved(message);
      wrapperAdapter.notifyDataSetChanged();
    } catch (NullPointerException ignored) {
    }
  }

  @Override public void showEmptyDestination(DestinationViewModel destinationViewModel) {
    navigator.showEmptyState(destinationViewModel);
  }

  private void setPois(List<DestinationItemViewModel> pois) {
    if (page == 1) {
      ViewAnimationUtils.fadeOut(poisLoaderView, 100);
      // Copying the list means later addPois calls change only the view model's own list.
      viewModel.setItems(new ArrayList<>(pois));
      setupRecyclerView();
    } else {
      ViewAnimationUtils.fadeOut(itemProgress, 100);
      viewModel.addPois(pois);
      // Both adapters are notified because the grid displays the wrapper.
      recyclerAdapter.notifyDataSetChanged();
      wrapperAdapter.notifyDataSetChanged();
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.unbind(this);
  }

  /**
   * position indexes the view model's items.
   */
  @Override public void onCardClicked(int position) {
    ((DestinationContentPresenter) presenter).openPoi(viewModel.getItems().get(position));
  }

  @Override public void onSaveClicked(int position, View view) {
    // The position indexes viewModel's items, and the item goes to the presenter together with the
    // tapped view and the source.
    DestinationItemViewModel item = viewModel.getItems().get(position);
    int[] location = new int[2];
    view.getLocationOnScreen(location);
    ((DestinationContentPresenter) presenter).savePoi(viewModel, item, view, source);
  }

  /**
   * Passes the search text straight to the presenter's displayMessage.
   */
  public void sendSearch(String search) {
    ((DestinationContentPresenter) presenter).displayMessage(search);
  }

  @Override public void onCardClickedById(String id) {
    // Set by updateViewModel, so it is available only after a destination has loaded.
    WorldLocation worldLocation = viewModel.getWorldLocation();

    ((DestinationContentPresenter) presenter)
        .trackClickOut(source, worldLocation.getCityId().or("0"),
            worldLocation.getZoneId().or("0"), worldLocation.getCountryId().or("0"), id);
    // The id is tracked as a click-out first and then opened as a url; any missing city, zone or
    // country id is sent as "0".
    navigator.onUrlSelected(id);
  }

  @Override public void onLoadMore() {
    // This comes from the adapter's own load-more item, not from scrolling, and asks the host to
    // publish.
    navigator.onPublishRequested();
  }
}
