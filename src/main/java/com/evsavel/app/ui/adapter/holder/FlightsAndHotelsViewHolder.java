/*
 * Drives a card row with a flights button and a hotels button inside a weighted container. The
 * constructor binds the views and hides each button whose query string is empty, lowering the
 * container's weight sum by one for each hidden button. When both queries are empty it hides the
 * whole card instead. A click on either button hands the matching stored query to the listener's
 * onCardClickedById.
 */
package com.evsavel.app.ui.adapter.holder;

import android.support.v7.widget.CardView;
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

public class FlightsAndHotelsViewHolder extends RecyclerView.ViewHolder {
  @Optional @Bind(R.id.destination_featured_flights_hotels_hotels_button) View hotelsButton;
  @Optional @Bind(R.id.destination_featured_flights_hotels_flights_button) View flightsButton;
  @Optional @Bind(R.id.destination_featured_flights_hotels_container) LinearLayout container;
  @Optional @Bind(R.id.destination_featured_flights_hotels_card) CardView cardView;

  private final DestinationAdapter.DestinationListener listener;
  private final String hotelsQuery;
  private final String flightsQuery;
  /**
   * Set only in the constructor when the flights query is empty. It decides whether an empty
   * hotels query hides the card or just the hotels button.
   */
  private boolean flightsHidden;

  public FlightsAndHotelsViewHolder(View v,
                                    DestinationAdapter.DestinationListener listener,
                                    String flightsQuery,
                                    String hotelsQuery) {
    super(v);
    this.listener = listener;
    this.flightsQuery = flightsQuery;
    this.hotelsQuery = hotelsQuery;
    // The visibility checks below use the bound fields, so binding has to happen first.
    ButterKnife.bind(this, v);
    if (TextUtils.isEmpty(flightsQuery)) {
      flightsButton.setVisibility(View.GONE);
      reduceContainerWeight();
      flightsHidden = true;
    }

    if (TextUtils.isEmpty(hotelsQuery)) {
      // When both queries are empty, the card is hidden rather than just the container. Otherwise
      // only the hotels button goes and the weight sum drops a second time.
      if (flightsHidden) cardView.setVisibility(View.GONE);
      else {
        hotelsButton.setVisibility(View.GONE);
        reduceContainerWeight();
      }
    }
  }

  /**
   * With a weight sum of 2, hiding flights makes it 1. The method runs at most once per hidden
   * button. The both-empty path calls it only once, because that path hides the card instead.
   */
  private void reduceContainerWeight() {
    container.setWeightSum(container.getWeightSum() - 1);
    container.invalidate();
  }

  @OnClick(R.id.destination_featured_flights_hotels_flights_button) public void onFlightsclick(
      View v) {
    listener.onCardClickedById(flightsQuery);
  }

  @OnClick(R.id.destination_featured_flights_hotels_hotels_button) public void onHotelsclick(
      View v) {
    // Sends the hotels query stored at construction.
    listener.onCardClickedById(hotelsQuery);
  }
}
