/*
 * Looks up destinations within a distance chosen on a 0–100 progress scale around a location.
 * execute keeps the progress, the location and the view, then schedules this on the
 * ThreadExecutor. run posts a label with the bucket's upper distance and converts progress to a
 * DataRange. It sends a DISTANCE request with the coordinates and posts the mapped list or the
 * ApiException message through MainThread. computeRange and formatDistanceLabel use the same five
 * buckets, split at 20, 40, 60 and 80, so they must be changed together.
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
import unnamed.DistanceFormatter;
import com.evsavel.app.base.interactors.Interactor;
import unnamed.InspirationType;
import com.evsavel.app.base.executor.MainThread;
import unnamed.RangeMapper;
import com.evsavel.app.base.executor.ThreadExecutor;

public class GetDestinationsByDistanceInteractorImpl implements Interactor,
    GetDestinationsByDistanceInteractor {
  @Inject ThreadExecutor executor;
  @Inject MainThread mainThread;
  @Inject DestinationContentMapper mapper;
  @Inject @Named("ApplicationContext") Context context;

  private DestinationsView view;
  /**
   * This is the progress value supplied by execute. Both helpers bucket it by the same thresholds.
   */
  private int progress;
  private LatLng location;

  @Inject public GetDestinationsByDistanceInteractorImpl() {
  }

  @Override public void execute(int progress, LatLng location, DestinationsView view) {
    this.progress = progress;
    this.location = location;
    this.view = view;
    executor.execute(this);
  }

  @Override public void run() {
    try {
      // The label depends only on the bucket and shows the bucket's upper edge, not the mapped
      // selected value.
      postMessage(formatDistanceLabel(progress), R.drawable.msg_loading_destinations);
      DataRange dataRange = computeRange(progress);
      // DataRange's minimum, maximum and selected value go out as decimal strings, followed by the
      // latitude, the longitude and "30".
      GetDestinationsByInspiration destinations =
          ApiRequests.getDestinationsByInspiration(context, InspirationType.DISTANCE.toString(),
              dataRange.minValue + "", dataRange.maxValue + "", location.latitude + "", location.longitude + "",
              dataRange.selectedValue + "", 30 + "");
      showDestinations(mapper.mapDatumListToViewModels(destinations.response.data));
    } catch (ApiException e) {
      showError("API error: " + e.getMessage());
    }
  }

  private void postMessage(final String message, final int iconRes) {
    mainThread.post(new Runnable() {
      @Override public void run() {
        view.postMessage(iconRes, message);
      }
    });
  }

  // Each fifth of the progress bar covers its own distance range; the progress is mapped into it.
  private DataRange computeRange(int progress) {
    DataRange dataRange;
    // Each bucket includes its upper threshold, so progress 20 uses the first bucket and 21 the
    // second. Values above 80, including those over 100, use the last bucket. The minimum and
    // maximum are the bucket edges multiplied by 1000, while the selected value is what
    // RangeMapper returns for the unmultiplied edges. For example, progress 30 gives
    // DataRange(50000, 100000, RangeMapper.map(20, 40, 30, 50, 100)).
    if (progress <= 20) {
      int selectedValue = RangeMapper.map(0, 20, progress, 0, 50);
      dataRange = new DataRange(0, 50 * 1000, selectedValue);
    } else if (progress <= 40) {
      int selectedValue = RangeMapper.map(20, 40, progress, 50, 100);
      dataRange = new DataRange(50 * 1000, 100 * 1000, selectedValue);
    } else if (progress <= 60) {
      int selectedValue = RangeMapper.map(40, 60, progress, 100, 500);
      dataRange = new DataRange(100 * 1000, 500 * 1000, selectedValue);
    } else if (progress <= 80) {
      int selectedValue = RangeMapper.map(60, 80, progress, 500, 1000);
      dataRange = new DataRange(500 * 1000, 1000 * 1000, selectedValue);
    } else {
      int selectedValue = RangeMapper.map(80, 100, progress, 1000, 5 * 1000);
      // The largest value is 5 * 1000 * 1000 = 5000000, which fits easily in an int.
      dataRange = new DataRange(1000 * 1000, 5 * 1000 * 1000, selectedValue);
    }
    return dataRange;
  }

  /**
   * This chooses the bucket's upper edge times 1000 and passes it to DistanceFormatter as a
   * decimal string, so progress 50 passes "500000". The result is the distance_label string, a
   * space, and the formatted value.
   */
  private String formatDistanceLabel(int progress) {
    String textRange;
    if (progress <= 20) {
      textRange = context.getString(R.string.distance_label) +
          " " +
          DistanceFormatter.format(context, String.valueOf(50 * 1000));
    } else if (progress <= 40) {
      textRange = context.getString(R.string.distance_label) +
          " " +
          DistanceFormatter.format(context, String.valueOf(100 * 1000));
    } else if (progress <= 60) {
      textRange = context.getString(R.string.distance_label) +
          " " +
          DistanceFormatter.format(context, String.valueOf(500 * 1000));
    } else if (progress <= 80) {
      textRange = context.getString(R.string.distance_label) +
          " " +
          DistanceFormatter.format(context, String.valueOf(1000 * 1000));
    } else {
      // Every progress value above 80 reaches this branch, matching the last branch of
      // computeRange.
      textRange = context.getString(R.string.distance_label) +
          " " +
          DistanceFormatter.format(context, String.valueOf(5 * 1000 * 1000));
    }
    return textRange;
  }

  /**
   * This posts through MainThread, so the view gets the list on the thread MainThread targets and
   * not on the executor.
   */
  private void showDestinations(final List<DestinationPoiViewModel> destinations) {
    mainThread.post(new Runnable() {
      @Override public void run() {
        view.showDestinations(destinations);
      }
    });
  }

  /**
   * The message arrives here already prefixed with "API error: " by run.
   */
  private void showError(final String message) {
    mainThread.post(new Runnable() {
      @Override public void run() {
        view.showError(message);
      }
    });
  }
}
