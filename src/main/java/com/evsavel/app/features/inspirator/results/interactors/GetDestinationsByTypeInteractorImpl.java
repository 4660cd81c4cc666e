/*
 * Fetches inspiration destinations for one numeric type off the main thread and reports them to a
 * view. execute stores the type, location and view callback in fields and hands this object to the
 * thread executor. run then posts the type's title, downloads the inspiration data, keeps the
 * entry whose id equals the type, keeps its city elements, maps them to view models and posts the
 * list. An ApiException is posted as an error message instead. Because run reads fields that
 * execute writes, overlapping calls on one instance share the last values.
 */
package com.evsavel.app.features.inspirator.results.interactors;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.google.common.collect.Lists;
import com.evsavel.app.R;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.base.interactors.Interactor;
import com.evsavel.app.features.inspirator.filter.mapper.DestinationContentMapper;
import com.evsavel.app.model.DestinationPoiViewModel;
import com.evsavel.app.model.apiresults.GetInspirationHome;
import com.evsavel.app.requests.ApiRequests;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import unnamed.ApiException;
import unnamed.DestinationsView;
import unnamed.FilterUtils;
import unnamed.ItemFilter;
import unnamed.ListUtils;

public class GetDestinationsByTypeInteractorImpl implements Interactor, GetDestinationsByTypeInteractor {

	@Inject @Named("ApplicationContext") Context context;
	@Inject ThreadExecutor executor;
	@Inject MainThread mainThread;
	@Inject DestinationContentMapper mapper;

	private DestinationsView callback;

	private int destinationType;
	private LatLng location;

	/**
	 * Fields are overwritten on every call and read later by run on the executor thread.
	 */
	@Override public void execute(int destinationType, LatLng location, DestinationsView callback) {
		this.destinationType = destinationType;
		this.location = location;
		this.callback = callback;
		executor.execute(this);
	}
	@Override public void run() {
		// The title is posted before the network request, so the view receives it whether or not
		// the download succeeds.
		showErrorCode(titleForType(destinationType), R.color.link);
		try {
			// Ids arrive as strings and are compared numerically; for example, type 4 keeps a data
			// entry whose id is "4".
			Iterable<GetInspirationHome.Datum> datum = FilterUtils.filter(ApiRequests.getInspirationHome(context).response.data, idFilter(destinationType));
			// Only the first matching entry's Elements are used; any further entries with the same
			// id are ignored.
			List<GetInspirationHome.Element> elements = ListUtils.get(datum, 0).Elements;
			// Keeps only elements whose nested type is exactly "city"; the comparison is
			// case-sensitive.
			Iterable<GetInspirationHome.Element> cities = FilterUtils.filter(elements, cityFilter());
			Iterable<DestinationPoiViewModel> destinations = ListUtils.transform(cities, mapper.createInspirationHomeMapper());
			// Copies the Iterable into a concrete list before it is handed to the view callback.
			showDestinations(Lists.newArrayList(destinations));
		} catch (ApiException e) {
			showError("API error: " + e.getMessage());
		}
	}

	/**
	 * An id that does not parse as an int, such as "abc", counts as non-matching instead of
	 * aborting the whole filter.
	 */
	private ItemFilter<GetInspirationHome.Datum> idFilter(final int type) {
		return new ItemFilter<GetInspirationHome.Datum>() {
			@Override public boolean matches(GetInspirationHome.Datum item) {
				try {
					int id = Integer.parseInt(item.id);
					return id == type;
				} catch (NumberFormatException e) {
					return false;
				}
			}
		};
	}

	private ItemFilter<GetInspirationHome.Element> cityFilter() {
		return new ItemFilter<GetInspirationHome.Element>() {
			@Override public boolean matches(GetInspirationHome.Element item) {
				return item.Element.type.equals("city");
			}
		};
	}

	// Title string resource for each destination type
	private String titleForType(int type) {
		// Types 1 to 9 each map to their own title string; any other value, including 0 or a
		// negative number, falls back to the same title as 9.
		switch (type){
			case 1:
				return context.getString(R.string.inspirator_title_landmarks);
			case 2:
				return context.getString(R.string.inspirator_title_hotel);
			case 3:
				return context.getString(R.string.inspirator_title_sea);
			case 4:
				return context.getString(R.string.inspirator_title_mountain);
			case 5:
				return context.getString(R.string.inspirator_title_city);
			case 6:
				return context.getString(R.string.inspirator_title_museum);
			case 7:
				return context.getString(R.string.inspirator_title_volcano);
			case 8:
				return context.getString(R.string.inspirator_title_safari);
			case 9:
				return context.getString(R.string.inspirator_title_ski);
			default:
				return context.getString(R.string.inspirator_title_ski);
		}
	}

	/**
	 * Each of the three callback helpers posts through mainThread, so the view is called on that
	 * thread and not on the executor thread.
	 */
	private void showDestinations(final List<DestinationPoiViewModel> destinations) {
		mainThread.post(new Runnable() {
			@Override public void run() {
				callback.showDestinations(destinations);
			}
		});
	}

	private void showError(final String error) {
		mainThread.post(new Runnable() {
			@Override public void run() {
				callback.showError(error);
			}
		});
	}


	/**
	 * Passes code first and then the text to postMessage, the reverse of this method's parameter
	 * order.
	 */
	private void showErrorCode(final String error,final int code) {
		mainThread.post(new Runnable() {
			@Override public void run() {
				callback.postMessage(code,error);
			}
		});
	}
}
