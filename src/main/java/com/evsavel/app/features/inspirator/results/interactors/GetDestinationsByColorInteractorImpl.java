/*
 * Fetches destinations for a chosen colour near a location and reports them to a DestinationsView.
 * execute stores the colour, the location and the view, then hands this Runnable to the
 * ThreadExecutor. run, on the executor, posts a message, sends the request through ApiRequests,
 * maps the response data with DestinationContentMapper, and posts either the list or the
 * ApiException text back. The three request fields hold a single request, so run reads whatever
 * the latest execute stored.
 */
package com.evsavel.app.features.inspirator.results.interactors;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.evsavel.app.features.inspirator.filter.mapper.DestinationContentMapper;
import com.evsavel.app.model.DestinationPoiViewModel;
import com.evsavel.app.model.apiresults.GetDestinationsByInspiration;
import com.evsavel.app.requests.ApiRequests;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import unnamed.ApiException;
import unnamed.DestinationsView;
import com.evsavel.app.base.interactors.Interactor;
import unnamed.InspirationType;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;

public class GetDestinationsByColorInteractorImpl implements Interactor,
    GetDestinationsByColorInteractor {
  @Inject ThreadExecutor executor;
  @Inject MainThread mainThread;
  @Inject DestinationContentMapper mapper;
  @Inject @Named("ApplicationContext") Context context;

  /**
   * These fields are set on the caller's thread in execute and read later on the executor thread
   * in run.
   */
  private DestinationsView view;
  private int color;
  private LatLng location;

  @Inject public GetDestinationsByColorInteractorImpl() {
  }

  @Override public void execute(int color, LatLng location, DestinationsView view) {
    this.color = color;
    this.location = location;
    this.view = view;
    executor.execute(this);
  }

  @Override public void run() {
    // This posts before the request and outside the try. It passes an empty message, and the
    // colour value goes into the icon argument of view.postMessage.
    postMessage("", this.color);
    try {
      // The mask keeps the low 24 bits, and %06X pads them to six upper-case hex digits, so
      // 0xFF336699 becomes "#336699" and 0x0000FF becomes "#0000FF". Latitude and longitude are
      // sent as their double strings, and "30" is the last positional argument.
      GetDestinationsByInspiration destinations =
          ApiRequests.getDestinationsByInspiration(context, InspirationType.COLOR.toString(), "",
              "", location.latitude + "", location.longitude + "",
              String.format("#%06X", (0xFFFFFF & this.color)), 30 + "");

      showDestinations(mapper.mapDatumListToViewModels(destinations.response.data));
    } catch (ApiException e) {
      showError("API error: " + e.getMessage());
    }
  }

  /**
   * Every view call in this class is wrapped in a Runnable posted through MainThread, so the view
   * is never called directly from the executor thread.
   */
  private void postMessage(final String message, final int iconRes) {
    mainThread.post(new Runnable() {
      @Override public void run() {
        view.postMessage(iconRes, message);
      }
    });
  }

  private void showError(final String message) {
    mainThread.post(new Runnable() {
      @Override public void run() {
        view.showError(message);
      }
    });
  }

  void showDestinations(final List<DestinationPoiViewModel> destinations) {
    mainThread.post(new Runnable() {
      @Override public void run() {
        view.showDestinations(destinations);
      }
    });
  }
}
