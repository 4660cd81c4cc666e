/*
 * Fragment that shows a list of points of interest as markers on a MapView and fits the camera
 * around them. onCreateView reads the list from the "pois" argument, forwards onCreate to the
 * MapView and requests the map asynchronously. onMapReady then configures the map and adds the
 * markers, and onMapLoaded moves the camera to the bounds gathered while adding them. poiMarkers
 * maps marker ids back to their entries, so a tap on an info window can open that entry through
 * the presenter. The lifecycle overrides forward each event to the MapView, as MapView requires.
 */
package com.evsavel.app.ui.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.evsavel.app.R;
import com.evsavel.app.base.BaseMVPFragment;
import com.evsavel.app.features.destination.DestinationMapView;
import com.evsavel.app.features.destination.interactors.DestinationMapPresenter;
import com.evsavel.app.model.PoiMapViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import com.evsavel.app.ui.adapter.AroundMeMapInfoWindowAdapter;
import unnamed.ColorUtils;
import com.evsavel.app.utils.ImageLoader;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;

public class DestinationMapFragment extends BaseMVPFragment implements
    GoogleMap.OnMapLoadedCallback, OnMapReadyCallback, DestinationMapView {

  private GoogleMap map;
  /**
   * Stays an empty list when no "pois" argument is given.
   */
  private ArrayList<PoiMapViewModel> pois = new ArrayList<>();
  /**
   * Points accumulate here and are never cleared, so bounds from earlier calls remain included.
   */
  private LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
  /**
   * Guards fitBounds, because LatLngBounds.Builder.build() throws when no point was included.
   */
  private boolean hasPois = false;

  @Bind(R.id.ftDestMap_mapView) MapView mapView;
  @Inject ImageLoader imageLoader;
  @Inject AroundMeMapInfoWindowAdapter infoWindowAdapter;
  /**
   * Null until showPois runs, which happens in onMapReady.
   */
  HashMap<String, PoiMapViewModel> poiMarkers;

  @Inject public DestinationMapFragment() {
  }

  @Override public MvpPresenter createPresenter() {
    return getPresenter();
  }

  public DestinationMapPresenter getPresenter() {
    return getObjectGraph().get(DestinationMapPresenter.class);
  }

  @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_destination_map, container, false);
    ButterKnife.bind(this, view);

    Bundle arguments = getArguments();
    if (null != arguments) {
      if (arguments.containsKey("pois")) {
        pois = arguments.getParcelableArrayList("pois");
      }
    }

    // MapView must get onCreate before the map is requested, and getMapAsync calls onMapReady
    // later.
    mapView.onCreate(savedInstanceState);
    mapView.getMapAsync(this);

    return view;
  }

  @Override protected List<Object> getModules() {
    return null;
  }

  @Override public void onResume() {
    super.onResume();
    mapView.onResume();
  }

  @Override public void onPause() {
    super.onPause();
    mapView.onPause();
  }

  @Override public void onLowMemory() {
    super.onLowMemory();
    mapView.onLowMemory();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // The map is destroyed together with the fragment's view, not in onDestroy.
    mapView.onDestroy();
  }

  private void setupMap() {
    map.getUiSettings().setMapToolbarEnabled(false);

    map.setInfoWindowAdapter(infoWindowAdapter);

    // Only info window taps are handled; a tap on the marker itself just opens its window.
    map.setOnInfoWindowClickListener(marker -> onMarkerClicked(marker));
  }

  private void onMarkerClicked(Marker marker) {
    // Null when the marker is not in the current map, for example one added before showPois
    // rebuilt it.
    PoiMapViewModel aroundMeViewModel = poiMarkers.get(marker.getId());
    if (aroundMeViewModel != null) {
      ((DestinationMapPresenter) presenter).openMap(aroundMeViewModel.id, aroundMeViewModel.imageHashcode, aroundMeViewModel.name);
    }
  }

  private void addMarker(PoiMapViewModel poi) {
    Marker marker = map.addMarker(new MarkerOptions().snippet(poi.city)
        .position(new LatLng(poi.latitude, poi.longitude))
        .title(poi.name));
    poiMarkers.put(marker.getId(), poi);
  }

  private void loadMarkerImage(final PoiMapViewModel poi) {
    // Any value that is not a web url is turned into an image url at size 256 and stored back on
    // the entry.
    if (!Patterns.WEB_URL.matcher(poi.imageHashcode).matches()) {
      poi.imageHashcode = ColorUtils.buildImageUrl(getContext(), poi.imageHashcode, 256);
    }

    // The marker is added only when the image arrives, so image-backed markers appear after the
    // camera may have moved.
    imageLoader.with(getContext()).load(poi.imageHashcode, bitmap -> addMarkerWithIcon(poi, bitmap));
  }

  private void addMarkerWithIcon(final PoiMapViewModel poi, final Bitmap bitmap) {
    Marker marker = map.addMarker(new MarkerOptions().position(new LatLng(poi.latitude, poi.longitude))
        .snippet(poi.city)
        .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
        .title(poi.name));
    poiMarkers.put(marker.getId(), poi);
  }

  @Override public void onMapReady(GoogleMap googleMap) {
    map = googleMap;
    // Registered before markers are added, so the camera fit happens once the map has finished
    // loading.
    map.setOnMapLoadedCallback(this);
    setupMap();
    showPois(pois);
  }

  private void showPois(ArrayList<PoiMapViewModel> pois) {
    this.pois = pois;
    // Each call starts a new id map sized to the list.
    poiMarkers = new HashMap<>(this.pois.size());

    if (map != null) {
      map.clear();
    }

    for (int i = 0; i < this.pois.size(); i++) {
      PoiMapViewModel poi = this.pois.get(i);

      // Only entries of type "poi" become markers or extend the bounds.
      if (poi.type.equals("poi")) {
        // Reads the arguments directly, so the fragment needs them here; true means plain markers,
        // without fetching images.
        if (getArguments().getBoolean("just_markers")) {
          addMarker(poi);
        } else {
          loadMarkerImage(poi);
        }

        boundsBuilder.include(new LatLng(poi.latitude, poi.longitude));
        hasPois = true;
      }
    }
  }

  private void fitBounds() {
    if (hasPois) {
      LatLngBounds latLngBounds = boundsBuilder.build();
      // Leaves 40 pixels of padding around the bounds.
      map.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 40));
    }
  }

  @Override public void onMapLoaded() {
    // Waits for the map to load because newLatLngBounds needs the map's size.
    fitBounds();
  }
}
