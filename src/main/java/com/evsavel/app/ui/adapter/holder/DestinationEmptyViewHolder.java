/*
 * Drives the empty-destination row, which has a container holding a flights button and a hotels
 * button, plus an upload button. The constructor binds the views and then hides each button whose
 * query string is empty. For each hidden button it lowers the container's weight sum by one. When
 * both queries are empty it hides the whole container instead. Clicks on the two buttons pass the
 * stored query to the listener's onCardClickedById, and the upload button calls onLoadMore.
 */
package com.evsavel.app.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evsavel.app.R;
import com.evsavel.app.ui.adapter.DestinationAdapter;
import com.mobsandgeeks.saripaar.annotation.Optional;

public class DestinationEmptyViewHolder extends RecyclerView.ViewHolder {
  @Optional @Bind(R.id.destination_featured_flights_hotels_hotels_button) View hotelsButton;
  @Optional @Bind(R.id.destination_featured_flights_hotels_flights_button) View flightsButton;
  @Optional @Bind(R.id.destination_featured_flights_hotels_container) LinearLayout container;

  private DestinationAdapter.DestinationListener listener;
  private final String hotelsQuery;
  private final String flightsQuery;
  /**
   * Set only by the constructor when the flights query is empty. It is read once afterwards to
   * choose between hiding the container and hiding just the hotels button.
   */
  private boolean flightsHidden;

  public DestinationEmptyViewHolder(View v,
                                    DestinationAdapter.DestinationListener listener,
                                    String flightsQuery,
                                    String hotelsQuery) {
    super(v);
    this.listener = listener;
    this.flightsQuery = flightsQuery;
    this.hotelsQuery = hotelsQuery;
    // Binding must come before the visibility checks below, which use the bound fields.
    ButterKnife.bind(this, v);
    if (TextUtils.isEmpty(flightsQuery)) {
      flightsButton.setVisibility(View.GONE);
      reduceContainerWeight();
      flightsHidden = true;
    }

    if (TextUtils.isEmpty(hotelsQuery)) {
      // With both queries empty the container is hidden, and the weight sum has dropped only once,
      // for flights. With only hotels empty, a weight sum of 2 becomes 1.
      if (flightsHidden) container.setVisibility(View.GONE);
      else {
        hotelsButton.setVisibility(View.GONE);
        reduceContainerWeight();
      }
    }
  }

  /**
   * Lowers the container's weight sum by one and invalidates the container so it redraws. It runs
   * once per hidden button.
   */
  private void reduceContainerWeight() {
    container.setWeightSum(container.getWeightSum() - 1);
    container.invalidate();
  }

  @OnClick(R.id.destination_featured_flights_hotels_flights_button) public void onFlightsclick(
      View v) {
    // Sends the query captured at construction; nothing is read from the clicked view.
    listener.onCardClickedById(flightsQuery);
  }

  @OnClick(R.id.destination_featured_flights_hotels_hotels_button) public void onHotelsclick(
      View v) {
    listener.onCardClickedById(hotelsQuery);
  }

  @OnClick(R.id.empty_destination_summary_upload_poi_button) public void onUploadPoiButtonClicked(
      View v) {
    listener.onLoadMore();
  }
}
