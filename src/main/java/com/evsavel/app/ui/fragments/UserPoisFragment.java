/*
 * Shows a user's pois in a two-column grid that loads further pages as the user scrolls.
 * onViewCreated reads the user id and flags from the arguments, resets currentPage to 0 and
 * requests page 0 from the UserPoisPresenter. showPois then either builds the grid for page 0 or
 * appends to it for later pages. The scroll listener made in renderPois updates currentPage before
 * each further request, and showPois reads that shared field to tell the first page from later
 * ones.
 */
package com.evsavel.app.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evsavel.app.R;
import com.evsavel.app.base.BaseMVPFragment;
import com.evsavel.app.features.profiles.user_pois.UserPoisPresenter;
import com.evsavel.app.features.profiles.user_pois.UserPoisView;
import com.evsavel.app.features.user_activity.UserPoisModule;
import com.evsavel.app.model.DestinationPoiViewModel;
import com.evsavel.app.ui.adapter.PoisAdapter;
import com.evsavel.app.utils.SharedPreferenceManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import unnamed.DisplayUtils;
import unnamed.EndlessScrollListener;
import unnamed.RecyclerScrollHelper;
import unnamed.SpacingItemDecoration;
import unnamed.ViewAnimationUtils;
import unnamed.WrapperAdapter;

public class UserPoisFragment extends BaseMVPFragment implements UserPoisView, PoisAdapter.Listener {

  @Bind(R.id.recycler_view) RecyclerView mRecyclerView;
  @Bind(R.id.empty_view) View emptyView;
  @Bind(R.id.itemProgressBar) View mItemProgress;
  @Bind(R.id.loader_view) View mPoisLoaderView;
  @Inject PoisAdapter adapter;
  @Inject SharedPreferenceManager preferenceManager;

  /**
   * Created in renderPois. Later pages notify it after their items are added to the inner adapter.
   */
  private WrapperAdapter wrapperAdapter;
  private int currentPage = 0;
  /**
   * Set once the presenter reports that no more pois remain. After that, onLoadMore stops
   * requesting pages.
   */
  private boolean loadFailed = false;
  /**
   * Chooses in renderPois between RecyclerScrollHelper.attachListener and a plain
   * addOnScrollListener.
   */
  private boolean setupScrollListener = false;
  private String userId;

  @Override public MvpPresenter createPresenter() {
    return getPresenter();
  }

  public UserPoisPresenter getPresenter() {
    return getObjectGraph().get(UserPoisPresenter.class);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    View rootView = inflater.inflate(R.layout.fragment_user_pois, container, false);
    ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Override protected List<Object> getModules() {
    List<Object> modules = new LinkedList<>();
    modules.add(new UserPoisModule());
    return modules;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    userId = getArguments().getString("user_id");
    setupScrollListener = getArguments().getBoolean("setup_recycler_scroll_listener", false);

    // After a poi upload, the presenter checks for a contest action before the first page is
    // requested.
    if (getArguments().getBoolean("from_poi_upload", false)) {
      ((UserPoisPresenter) presenter).checkContestAction();
    }
    // Resetting to 0 sends the coming response through renderPois, so the grid is built afresh.
    currentPage = 0;


    ((UserPoisPresenter) presenter).loadUserPois(userId, currentPage);
  }


  @Override public void showPois(ArrayList<DestinationPoiViewModel> pois) {
    ViewAnimationUtils.hideView(mPoisLoaderView, 100);
    // onLoadMore sets currentPage before each request, so a non-zero value marks this result as a
    // later page to append. The item progress bar that onLoadMore showed is hidden again.
    if (currentPage == 0) {
      renderPois(pois);
    } else {
      adapter.addItems(pois);
      wrapperAdapter.notifyDataSetChanged();
      ViewAnimationUtils.hideView(mItemProgress, 100);
    }
  }

  @Override public void showError(int code) {
    // 2: no more pois to load
    if (code == 2) {
      // Setting loadFailed only blocks further pages. Both loading indicators are hidden in either
      // case.
      loadFailed = true;
    } else {
      Toast.makeText(getActivity(), R.string.error_loading_pois, Toast.LENGTH_SHORT).show();
    }
    ViewAnimationUtils.hideView(mPoisLoaderView, 100);
    ViewAnimationUtils.hideView(mItemProgress, 100);
  }

  @Override public void showMessage(@StringRes int message) {
    Snackbar.make(getView(), message, Snackbar.LENGTH_LONG).show();
  }

  private void renderPois(ArrayList<DestinationPoiViewModel> pois) {
    // An empty first page shows the empty view and attaches no scroll listener, so no further
    // pages are requested.
    if (pois.size() == 0) {
      emptyView.setVisibility(View.VISIBLE);
      mRecyclerView.setVisibility(View.GONE);
    } else {
      final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
      // Four dp are converted to pixels for the item decoration's spacing.
      SpacingItemDecoration itemDecoration =
          new SpacingItemDecoration(DisplayUtils.dpToPx(getContext(), 4));
      mRecyclerView.addItemDecoration(itemDecoration);
      mRecyclerView.setLayoutManager(gridLayoutManager);
      mRecyclerView.setHasFixedSize(false);
      EndlessScrollListener scrollListener = new EndlessScrollListener(gridLayoutManager, 0) {
        @Override public void onLoadMore(int currentPage) {
          if (!loadFailed) {
            ViewAnimationUtils.showView(mItemProgress, 300);
            // Storing the page in the outer field lets showPois recognise the reply as a later
            // page.
            UserPoisFragment.this.currentPage = currentPage;
            ((UserPoisPresenter) presenter).loadUserPois(userId, currentPage);
          }
        }

        @Override public void onLoadStarted() {
        }

        @Override public void onLoadFinished() {
        }
      };

      adapter.setItems(false, pois, this);
      // The wrapper is built with 2, the same number that onPoiClick subtracts from a clicked
      // position to index the adapter's items.
      wrapperAdapter = new WrapperAdapter(adapter, 2);
      mRecyclerView.setAdapter(wrapperAdapter);
      wrapperAdapter.notifyDataSetChanged();
      if (setupScrollListener) {
        RecyclerScrollHelper.attachListener(getActivity(), mRecyclerView, scrollListener);
      } else {
        mRecyclerView.addOnScrollListener(scrollListener);
      }
    }
  }

  @Override public void onPoiClick(int position, View view, TextView titleTV) {
    // A click at position 5 reads item 3 of adapter.getItems(), matching the 2 given to
    // WrapperAdapter in renderPois.
    DestinationPoiViewModel data = adapter.getItems().get(position - 2);
    ((UserPoisPresenter) presenter).navigateTo(data.id, data.imageUrl, data.name);
  }

  @Override public void onItemLongClick(int position, View view) {

  }
}
