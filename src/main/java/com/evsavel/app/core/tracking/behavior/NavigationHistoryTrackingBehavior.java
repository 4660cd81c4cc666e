/*
 * Turns a navigation tracking event into NavigationHistoryModel records and hands them to the
 * datasource to save. track maps the event name to PAGE_VIEW or SEARCH, then collects one record
 * per identifier that is present. City, zone and country come from the location given earlier
 * through setWorldLocation; subcategory, POI and list ids come from the event properties. The
 * properties map and the record list are fields reset on every call and read by the helper
 * methods.
 */
package com.evsavel.app.core.tracking.behavior;

import android.text.TextUtils;

import com.evsavel.app.model.WorldLocation;
import com.evsavel.app.model.viewmodel.PlaceType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import com.evsavel.app.base.repository.datasource.navigationhistory.NavigationHistoryDatasource;
import unnamed.NavigationHistoryModel;
import unnamed.NavigationHistoryModel.EventType;
import com.google.common.base.Optional;

public class NavigationHistoryTrackingBehavior implements TrackingBehavior {

	private NavigationHistoryDatasource datasource;
	private HashMap<String, String> properties;
	private WorldLocation worldLocation;
	List<NavigationHistoryModel> navigationHistoryModels;


	@Inject
	public NavigationHistoryTrackingBehavior(NavigationHistoryDatasource datasource) {
		this.datasource = datasource;
	}

	@Override
	public void track(String eventName, HashMap<String, String> properties) {
		this.properties = properties;
		// A fresh list per call means records from an earlier event are not saved again; save is
		// still called when the list ends up empty.
		navigationHistoryModels = new ArrayList<>();

		// Runs before anything is collected, so an unknown event name throws
		// IllegalArgumentException and nothing is saved.
		EventType type = mapEventType(eventName);

		// Uses the location from the last setWorldLocation call; if none was set, only the
		// property-based ids are recorded.
		buildPlaceTypes(type, this.worldLocation);

		datasource.save(navigationHistoryModels);
	}

	private void buildPlaceTypes(EventType type, WorldLocation worldLocation){

		if (worldLocation != null){

			if (worldLocation.getCityId().isPresent())
				addNavigationHistoryModel(worldLocation.getCityId(),PlaceType.CITY, type);
			if (worldLocation.getZoneId().isPresent())
				addNavigationHistoryModel(worldLocation.getZoneId(),PlaceType.ZONE, type);
			if (worldLocation.getCountryId().isPresent())
				addNavigationHistoryModel(worldLocation.getCountryId(),PlaceType.COUNTRY, type);

		}

		// properties must not be null, since get is called on it directly; a missing key becomes
		// an absent Optional and adds no record.
		addNavigationHistoryModel(
				Optional.fromNullable(properties.get("subcategory_id")),
				PlaceType.SUBCATEGORY, type);

		addNavigationHistoryModel(
				Optional.fromNullable(properties.get("real_poi_id")),
				PlaceType.POI, type);

		addNavigationHistoryModel(
				Optional.fromNullable(properties.get("trip_id")),
				PlaceType.LIST, type);
	}

	private void addNavigationHistoryModel(Optional<String> city, PlaceType poi, EventType type) {
		// Skips ids that are absent or empty, so a record is added only when the id has text.
		if (city.isPresent() && !TextUtils.isEmpty(city.get()))
			navigationHistoryModels.add(new NavigationHistoryModel(type, poi, city.get()));
	}

	public void setWorldLocation(WorldLocation worldLocation) {
		this.worldLocation = worldLocation;
	}

	private EventType mapEventType(String eventName){
		// Matching ignores case, so "PAGE_VIEW" and "Page_View" both map to PAGE_VIEW.
		if ("page_view".equalsIgnoreCase(eventName))
			return EventType.PAGE_VIEW;
		else if ("search".equalsIgnoreCase(eventName))
			return EventType.SEARCH;
		else throw new IllegalArgumentException("unknown navigation event type!");
	}

}
