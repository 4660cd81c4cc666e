/*
 * Loads destinations for a selected continent code and reports them to a DestinationsView. execute
 * records the code, the location and the view, then queues this Runnable on the ThreadExecutor.
 * run, on the executor, posts a loading message naming the continent, requests destinations of
 * type CONTINENT, and maps the response with DestinationContentMapper. It then posts either the
 * list or the ApiException message back through MainThread. The stored fields describe one
 * request, so the values from the latest execute are the ones run uses.
 */
package com.evsavel.app.features.inspirator.results.interactors;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.evsavel.app.R;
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

public class GetDestinationsByContinentInteractorImpl implements Interactor,
    GetDestinationsByContinentInteractor {
  @Inject ThreadExecutor executor;
  @Inject MainThread mainThread;
  @Inject DestinationContentMapper mapper;
  @Inject @Named("ApplicationContext") Context context;

  private DestinationsView view;
  /**
   * This is the continent code from the caller. getContinentName has text for 1, 2, 3, 4, 7 and 8.
   */
  private int continent;
  private LatLng location;


  @Inject public GetDestinationsByContinentInteractorImpl() {
  }

  @Override public void execute(int continent, LatLng location, DestinationsView view) {
    this.continent = continent;
    this.location = location;
    this.view = view;
    executor.execute(this);
  }

  @Override public void run() {
    try {
      // This post is inside the try and goes out before the request. Its icon is
      // msg_loading_destinations.
      postMessage(getContinentName(), R.drawable.msg_loading_destinations);
      // Both coordinate arguments are the fixed string "-1". The continent code is sent as its
      // decimal string, so continent 7 becomes "7", and "30" fills the last argument.
      GetDestinationsByInspiration destinations = ApiRequests.getDestinationsByInspiration(context,
          InspirationType.CONTINENT.toString(), "", "", "-1", "-1", String.valueOf(continent),
          30 + "");
      showDestinations(mapper.mapDatumListToViewModels(destinations.response.data));
    } catch (ApiException e) {
      showError("API error: " + e.getMessage());
    }
  }

  /**
   * This runs on the executor thread and reads strings through the application Context. Codes 1,
   * 2, 3, 4, 7 and 8 each get their own string resource. Any other code, such as 0, 5 or 6, falls
   * to the default and gets the same text as code 3.
   */
  private String getContinentName() {
    String continentName;
    switch (continent) {
      case 1:
        continentName = context.getString(R.string.continent_01);
        break;
      case 2:
        continentName = context.getString(R.string.continent_02);
        break;
      case 3:
        continentName = context.getString(R.string.continent_03);
        break;
      case 4:
        continentName = context.getString(R.string.continent_04);
        break;
      case 7:
        continentName = context.getString(R.string.continent_07);
        break;
      case 8:
        continentName = context.getString(R.string.continent_08);
        break;
      default:
        continentName = context.getString(R.string.continent_03);
        break;
    }
    return continentName;
  }

  /**
   * This posts through MainThread, so view.showError runs on the thread MainThread targets rather
   * than the executor.
   */
  private void showError(final String message) {
    mainThread.post(new Runnable() {
      @Override public void run() {
        view.showError(message);
      }
    });
  }

  /**
   * The list captured here is the exact object the mapper returned. It is handed to the view
   * unchanged.
   */
  void showDestinations(final List<DestinationPoiViewModel> destinations) {
    mainThread.post(new Runnable() {
      @Override public void run() {
        view.showDestinations(destinations);
      }
    });
  }

  void postMessage(final String message, final int iconRes) {
    mainThread.post(new Runnable() {
      @Override public void run() {
        view.postMessage(iconRes, message);
      }
    });
  }
}
