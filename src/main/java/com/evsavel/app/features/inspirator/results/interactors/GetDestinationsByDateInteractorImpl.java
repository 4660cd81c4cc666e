/*
 * Finds destinations reachable within a trip length chosen on a 0–100 progress scale, starting
 * from a location. execute saves the progress, the location and the view, then runs this on the
 * ThreadExecutor. run posts a days label and turns progress into a DataRange of minimum, maximum
 * and selected day counts. It sends these with the coordinates as a TIME request and posts the
 * mapped list or the ApiException text back through MainThread. computeRange and formatRange share
 * the same four buckets, so the label and the request describe the same choice.
 */
package com.evsavel.app.features.inspirator.results.interactors;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.evsavel.app.R;
import com.evsavel.app.features.inspirator.filter.mapper.DestinationContentMapper;
import com.evsavel.app.features.inspirator.filter.model.DataRange;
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
import unnamed.RangeMapper;
import com.evsavel.app.base.executor.ThreadExecutor;

public class GetDestinationsByDateInteractorImpl implements Interactor,
    GetDestinationsByDateInteractor {
  @Inject ThreadExecutor executor;
  @Inject MainThread mainThread;
  @Inject DestinationContentMapper mapper;
  @Inject @Named("ApplicationContext") Context context;


  private DestinationsView view;
  /**
   * This is the progress value from the caller. computeRange and formatRange split it at 25, 50
   * and 75.
   */
  private int progress;
  private LatLng location;

  @Inject public GetDestinationsByDateInteractorImpl() {
  }

  @Override public void execute(int progress, LatLng location, DestinationsView view) {
    this.progress = progress;
    this.location = location;
    this.view = view;
    executor.execute(this);
  }

  @Override public void run() {
    try {
      // The label is built from the same progress value and buckets as the request, so the number
      // shown equals the selected value that is sent.
      postMessage(formatRange(progress), R.drawable.msg_loading_destinations);
      DataRange dataRange = computeRange(progress);
      // The bucket's minimum, maximum and selected value are sent as strings. For example,
      // progress 60 sends "7", "15" and the result of RangeMapper.map(50, 75, 60, 7, 15), followed
      // by the coordinates and "30".
      GetDestinationsByInspiration destinations =
          ApiRequests.getDestinationsByInspiration(context, InspirationType.TIME.toString(),
              dataRange.minValue + "", dataRange.maxValue + "", location.latitude + "", location.longitude + "",
              dataRange.selectedValue + "", 30 + "");
      showDestinations(mapper.mapDatumListToViewModels(destinations.response.data));
    } catch (ApiException e) {
      showError("API error: " + e.getMessage());
    }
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

  void postMessage(final String message, final int iconRes) {
    mainThread.post(new Runnable() {
      @Override public void run() {
        view.postMessage(iconRes, message);
      }
    });
  }

  // Each quarter of the progress bar covers its own day range; the progress is mapped into it.
  private DataRange computeRange(int progress) {
    DataRange dataRange;
    // Each bucket includes its upper bound, so progress 25 uses 1–3 and 26 uses 3–7. Anything at
    // or below 25, including negatives, lands in the first bucket, and anything above 75,
    // including values over 100, lands in the last. Neighbouring buckets share an edge, so 3, 7
    // and 15 each bound two buckets.
    if (progress <= 25) {
      int selectedValue = RangeMapper.map(0, 25, progress, 1, 3);
      dataRange = new DataRange(1, 3, selectedValue);
    } else if (progress <= 50) {
      int selectedValue = RangeMapper.map(25, 50, progress, 3, 7);
      dataRange = new DataRange(3, 7, selectedValue);
    } else if (progress <= 75) {
      int selectedValue = RangeMapper.map(50, 75, progress, 7, 15);
      dataRange = new DataRange(7, 15, selectedValue);
    } else {
      int selectedValue = RangeMapper.map(75, 100, progress, 15, 30);
      dataRange = new DataRange(15, 30, selectedValue);
    }
    return dataRange;
  }

  /**
   * This repeats computeRange's bucket tests and RangeMapper calls, so any change to one bucket
   * table has to be made in both. For example, progress 0 yields the result of RangeMapper.map(0,
   * 25, 0, 1, 3), then a space, then the days string.
   */
  private String formatRange(int progress) {
    String textRange;
    if (progress <= 25) {
      textRange = RangeMapper.map(0, 25, progress, 1, 3) + " " + context.getString(R.string.days);
    } else if (progress <= 50) {
      textRange = RangeMapper.map(25, 50, progress, 3, 7) + " " + context.getString(R.string.days);
    } else if (progress <= 75) {
      textRange = RangeMapper.map(50, 75, progress, 7, 15) + " " + context.getString(R.string.days);
    } else {
      // Every progress value above 75 reaches this branch, matching the final branch of
      // computeRange.
      textRange = RangeMapper.map(75, 100, progress, 15, 30) + " " + context.getString(R.string.days);
    }
    return textRange;
  }
}
