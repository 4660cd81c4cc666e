/*
 * Shows destinations suggested by the inspirator in a two-column grid. onCreate binds views, sets
 * up the recycler and toolbar, and reads lat_lng, inspirator_type and inspirator_progress from the
 * intent extras. It passes those values to InspiratorResultPresenter.loadDestinations. The
 * presenter responds through showDestinations, showTitle, showTotal, showPosition and setLoading,
 * which fill the adapter, style the bars and toggle the loading view. The presenter comes from the
 * object graph built from InspiratorResultModule.
 */
package com.evsavel.app.ui.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.evsavel.app.R;
import com.evsavel.app.base.BaseMVPActivity;
import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.features.inspirator.results.InspiratorResultModule;
import com.evsavel.app.features.inspirator.results.InspiratorResultPresenter;
import com.evsavel.app.features.inspirator.results.InspiratorResultView;
import com.evsavel.app.model.DestinationPoiViewModel;
import com.evsavel.app.ui.adapter.PoisAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import unnamed.DisplayUtils;
import unnamed.InspiratorFilter;
import unnamed.SpacingItemDecoration;

public class InspiratorResultActivity extends BaseMVPActivity implements InspiratorResultView {

  @Inject PoisAdapter adapter;
  @Bind(R.id.recycler) RecyclerView recyclerView;
  @Bind(R.id.toolbar) Toolbar toolbar;
  @Bind(R.id.appbarlayout) AppBarLayout appBarLayout;
  /**
   * Loading view held as a ViewStub. The first VISIBLE call inflates its layout, and later calls
   * change the visibility of the inflated view.
   */
  @Bind(R.id.map_loading_stub) ViewStub stub;

  @Override @NonNull public MvpPresenter getMvpPresenter() {
    return getInspiratorResultPresenter();
  }

  @Override @NonNull public BasePresenter getPresenter() {
    return getInspiratorResultPresenter();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_inspirator_result);
    ButterKnife.bind(this);
    setupRecyclerView();
    setupToolbar();
    // loadResults calls methods on the extras directly, so this screen needs to be started with
    // extras.
    loadResults(getIntent().getExtras());
  }

  @NonNull public InspiratorResultPresenter getInspiratorResultPresenter() {
    // Each call fetches the presenter from the graph; both presenter getters route through here.
    return getObjectGraph().get(InspiratorResultPresenter.class);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(item);
  }

  private void setupToolbar() {
    // Keep the app bar below a translucent status bar
    if (isTranslucentStatusBar()) {
      // A top padding equal to the status bar height keeps the app bar content below a translucent
      // status bar.
      appBarLayout.setPadding(0, getStatusBarHeight(), 0, 0);
    }
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
  }

  private void setupRecyclerView() {
    // Two spans give two cards per row.
    GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
    // The 4 dp gap is converted to pixels for the device's screen density.
    SpacingItemDecoration spacingDecoration = new SpacingItemDecoration(DisplayUtils.dpToPx(this, 4));
    recyclerView.addItemDecoration(spacingDecoration);
    recyclerView.setLayoutManager(layoutManager);
    // Declares that item changes do not resize the RecyclerView, which lets it skip a full
    // relayout.
    recyclerView.setHasFixedSize(true);
  }

  private void loadResults(Bundle extras) {
    // getParcelable returns null when the key is absent.
    LatLng latLng = extras.getParcelable("lat_lng");
    // The cast fails if the value stored under this key is not an InspiratorFilter.
    InspiratorFilter type = (InspiratorFilter) extras.get("inspirator_type");
    // getInt returns 0 when the key is absent.
    int progress = extras.getInt("inspirator_progress");
    ((InspiratorResultPresenter) presenter).loadDestinations(type, progress, latLng);
  }

  @Override protected List<Object> getModules() {
    List<Object> modules = new LinkedList<>();
    modules.add(new InspiratorResultModule());
    return modules;
  }

  @Override public void showDestinations(final ArrayList<DestinationPoiViewModel> destinations) {
    // The click handler looks up the clicked item in this same list, so the positions index the
    // list given to the adapter.
    adapter.setPois(false, destinations, new PoisAdapter.OnPoiClickListener() {
      @Override public void onPoiClick(int position, View v, TextView title) {
        ((InspiratorResultPresenter) presenter).onDestinationClicked(destinations.get(position));
      }

      // Action clicks are ignored on this screen.
      @Override public void onPoiActionClick(int position, View view) {
      }
    });
    // Every result delivery reattaches the adapter, which refreshes the grid.
    recyclerView.setAdapter(adapter);
  }

  @Override public void showTotal(int placeholder) {
    // The value is used as a drawable resource id for both the app bar and the toolbar.
    appBarLayout.setBackgroundResource(placeholder);
    toolbar.setBackgroundResource(placeholder);
  }

  @Override public void showPosition(int color) {
    appBarLayout.setBackgroundColor(color);
    toolbar.setBackgroundColor(color);
    // Only a white background switches the up icon to ic_backbutton_on. A later call with any
    // other color does not switch it back.
    if (color == Color.WHITE) {
      getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_backbutton_on));
    }
  }

  @Override public void showTitle(String title) {
    toolbar.setTitle(title);
  }

  @Override public void setLoading(boolean isLoading) {
    // true shows the loading view and false removes it from the layout via GONE.
    if (isLoading) {
      stub.setVisibility(View.VISIBLE);
    } else {
      stub.setVisibility(View.GONE);
    }
  }
}
