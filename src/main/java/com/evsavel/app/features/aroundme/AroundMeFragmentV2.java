/*
 * Shows points of interest near the user on a Google map and in a grid list inside a bottom sheet,
 * and serves as the view that AroundMePresenter drives. onCreateView inflates and binds the views,
 * starts the map, and sets up the sheet and the list. onViewCreated then asks for the user's
 * location and calls presenter.init. The presenter answers through the AroundMeView methods, which
 * draw markers, fill or clear the list and move the sheet. googleMap arrives asynchronously and
 * stays null until onMapReady. poiByMarkerId maps marker ids back to their models so that a tap on
 * an info window can open the matching detail.
 */
package com.evsavel.app.features.aroundme;

import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.common.collect.Lists;
import com.evsavel.app.R;
import com.evsavel.app.base.BaseMVPFragment;
import com.evsavel.app.components.AroundMeDistanceSelectorView;
import com.evsavel.app.components.TouchInterceptableMapView;
import com.evsavel.app.features.main.modules.AroundMeFragmentModule;
import com.evsavel.app.model.GetBestDistanceByGeo;
import com.evsavel.app.model.PoiMapViewModel;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import unnamed.AroundMeRenderers;
import unnamed.DisplayUtils;
import unnamed.DistanceFormatter;
import com.evsavel.app.utils.ImageLoader;
import com.evsavel.app.base.location.LocationComponent;
import unnamed.SpacingItemDecoration;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.pedrogomez.renderers.ListAdapteeCollection;
import com.pedrogomez.renderers.RVRendererAdapter;
import com.pedrogomez.renderers.RendererBuilder;

public class AroundMeFragmentV2 extends BaseMVPFragment implements AroundMeView {

    /**
     * Holds the one user-location marker so that showUserLocation can remove the previous marker
     * before it adds the next.
     */
    private Marker currentLocationMarker;
    private BottomSheetBehavior bottomSheetBehavior;
    @Inject ImageLoader imageLoader;
    @Inject LocationComponent locationComponent;
    /**
     * Set only by the one-argument constructor; expandBottomSheet and collapseBottomSheet report
     * detail mode through it.
     */
    private AroundMeActivity.DetailModeListener callback;

    @Bind(R.id.list) RecyclerView recyclerView;
    @Bind(R.id.bottom_sheet) RelativeLayout bottomSheet;
    @Bind(R.id.map_view) TouchInterceptableMapView mapView;
    @Bind(R.id.map_selector) AroundMeDistanceSelectorView aroundMeDistanceSelectorView;
    /**
     * Stays null until onMapReady runs; showPoisOnMap, addMarker, showUserLocation and clearMap
     * use it directly.
     */
    GoogleMap googleMap;
    /**
     * Null until the first showPoisOnMap call, which replaces it each time. Entries arrive as
     * marker images finish loading, not when the POI list arrives.
     */
    HashMap<String, PoiMapViewModel> poiByMarkerId;

    /**
     * A public no-argument constructor lets the framework recreate the fragment; callback is left
     * unset on that path.
     */
    public AroundMeFragmentV2() {}

    public AroundMeFragmentV2(AroundMeActivity.DetailModeListener callback) {
        this.callback = callback;
    }

    /**
     * Supplies the modules for this fragment's object graph, from which getPresenter resolves
     * AroundMePresenter.
     */
    @Override protected List<Object> getModules() {
        List<Object> modules = new LinkedList<>();
        modules.add(new AroundMeFragmentModule(getContext()));
        return modules;
    }

    @Override
    public MvpPresenter createPresenter() {
        // The presenter comes from the object graph built from getModules, not from a constructor
        // call here.
        return getPresenter();
    }

    public AroundMePresenter getPresenter() {
        return getObjectGraph().get(AroundMePresenter.class);
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_around_me_v2, container, false);
        // Binding has to come before initMap and the setup calls, because all of them read the
        // bound view fields.
        ButterKnife.bind(this, rootView);

        // A failure while starting the map is printed and swallowed, so the sheet and the list are
        // still set up without the map.
        try {
            initMap(savedInstanceState);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        setupBottomSheet();
        setupRecyclerView();

        return rootView;
    }

    @Override
    public void onResume() {
        // MapView needs each host lifecycle event forwarded to it. Resume is forwarded before
        // super; pause, destroy, low memory and state saving are forwarded after super.
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    private void initMap(final Bundle savedInstanceState) {
        // MapView.onCreate has to receive the saved state before getMapAsync is used.
        mapView.onCreate(savedInstanceState);
        // Touch events on the map view are passed to the presenter as a boolean flag through
        // setPresenterFlag.
        mapView.setListener(this::setPresenterFlag);
        mapView.getMapAsync(new OnMapReadyCallback() {

            @Override
            public void onMapReady(GoogleMap googleMap) {
                AroundMeFragmentV2.this.googleMap = googleMap;
                // The built-in location button is turned off; the user's position is drawn as a
                // custom marker by showUserLocation.
                googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                googleMap.setOnInfoWindowClickListener(marker -> showPoiForMarker(marker));
                // Initializes the Maps classes, such as BitmapDescriptorFactory, that addMarker
                // and showUserLocation use to build icons.
                MapsInitializer.initialize(getActivity());
            }

            private void showPoiForMarker(Marker marker) {
                // The lookup gives null before any POIs are shown and for markers that are not in
                // the map, such as the user-location marker, so only POI markers open a detail.
                PoiMapViewModel poiMapViewModel = poiByMarkerId == null ? null : poiByMarkerId.get(marker.getId());

                if (poiMapViewModel != null) {
                    ((AroundMePresenter) presenter).openPoiDetail(poiMapViewModel.id,
                            poiMapViewModel.imageHashcode, poiMapViewModel.name);
                }
            }
        });
    }

    private void setPresenterFlag(boolean b) {
        ((AroundMePresenter) presenter).onMapTouched(b);
    }

    private AroundMeActivity getAroundMeActivity() {
        return (AroundMeActivity) getActivity();
    }

    /**
     * The sheet starts collapsed, with the distance selector's margin set to 0.
     */
    private void setupBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        aroundMeDistanceSelectorView.applyMargins(0);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Hidden and collapsed are handled alike: the selector collapses, gets a 300
                // margin and the toolbar button returns. Expanded reverses this. Dragging and
                // settling states change nothing.
                if (newState == BottomSheetBehavior.STATE_HIDDEN || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    aroundMeDistanceSelectorView.collapse();
                    aroundMeDistanceSelectorView.applyMargins(300);
                    getAroundMeActivity().showToolbarButton();

                } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    getAroundMeActivity().hideToolbarButton();
                    aroundMeDistanceSelectorView.deleteMargins(300);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }

    private void setupRecyclerView() {
        AroundMeRenderers.OnItemClickListener listener = new AroundMeRenderers.OnItemClickListener() {

            @Override
            public void onPoiClick(PoiMapViewModel model) {
                ((AroundMePresenter) presenter).onPoiSelected(model, null);
            }

            @Override
            public void onListItemClick(PoiMapViewModel model) {
                ((AroundMePresenter) presenter).onListItemSelected(model, null);
            }
        };
        // RendererBuilder gets a single prototype, so every item uses AroundMePoiRenderer. Both
        // click paths call the presenter with null as the second argument.
        AroundMePoiRenderer poiRenderer = new AroundMePoiRenderer(listener);
        RendererBuilder<PoiMapViewModel> rendererBuilder = new RendererBuilder<>(poiRenderer);
        // The list starts empty; showPois appends to it.
        ListAdapteeCollection<PoiMapViewModel> collection = new ListAdapteeCollection<>(Lists.newArrayList());
        RVRendererAdapter<PoiMapViewModel> adapter = new RVRendererAdapter<>(rendererBuilder, collection);
        // The column count comes from resources, so it can differ between configurations.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), getResources().getInteger(R.integer.aroundme_list_columns)));
        // 4 dp spacing between cells, converted to pixels for the current display density.
        recyclerView.addItemDecoration(new SpacingItemDecoration(DisplayUtils.dpToPx(getContext(), 4)));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A touch on the list collapses the selector. Returning false leaves the RecyclerView to
        // handle scrolling as usual.
        recyclerView.setOnTouchListener(this::onTouchCollapse);
        // The coordinates go to the presenter as strings; a failed location request does nothing.
        locationComponent.requestLocation(new LocationComponent.LocationCallback() {

            @Override
            public void onLocationReady(Location location) {
                ((AroundMePresenter) presenter).onUserLocation(location.getLatitude() + "",
                        location.getLongitude() + "");
            }

            @Override
            public void onLocationFail() {

            }
        });

        ((AroundMePresenter) presenter).init();
    }

    private boolean onTouchCollapse(View v, MotionEvent event) {
        aroundMeDistanceSelectorView.collapse();
        return false;
    }

    @Override
    public void showBestDistance(GetBestDistanceByGeo getBestDistance) {
        // The formatted text is split on its space into number and unit. For example, "5 km"
        // splits into ["5","km"], which gives unit "KM" and number "5".
        String  bestDistance = DistanceFormatter.format(getContext(), String.valueOf(getBestDistance.recommendedDistance));
        String[] distanceSplit = bestDistance.split(" ");
        aroundMeDistanceSelectorView.setDistanceInfo(getBestDistance.response.data, distanceSplit[1].toUpperCase(), distanceSplit[0]);
        // Progress is the array position times ten; for example, position 3 gives progress 30.
        aroundMeDistanceSelectorView.setDistanceSeekBarProgress(getBestDistance.recommendedDistancePositionInArray * 10);
        // The selector's listener is set only after the best distance is shown, so distance
        // searches start from this point.
        aroundMeDistanceSelectorView.setListener(this::searchAtDistance);
    }

    private void searchAtDistance(int distance) {
        // Each search gets a fresh location fix. Once it arrives, the sheet and the selector
        // collapse and the presenter searches page 1 with the distance and coordinates as strings.
        // If the fix fails, no search is made.
        locationComponent.requestLocation(new LocationComponent.LocationCallback() {

            @Override
            public void onLocationReady(Location location) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                aroundMeDistanceSelectorView.collapse();
                ((AroundMePresenter) presenter).searchPois(distance + "",
                        String.valueOf(location.getLatitude()),
                        String.valueOf(location.getLongitude()), 1);
            }

            @Override
            public void onLocationFail() {
            }
        });
    }

    @Override
    public void showCityName(String cityName) {
        aroundMeDistanceSelectorView.setCityName(cityName);
    }

    @Override
    public void showPois(List<PoiMapViewModel> pois) {
        // Makes the distance selector clickable again once results arrive.
        aroundMeDistanceSelectorView.setClickable(true);
        RVRendererAdapter<PoiMapViewModel> adapter = getPoiAdapter();
        // addAll appends to the current items; only clearPois empties the list.
        adapter.addAll(pois);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showPoisOnMap(List<PoiMapViewModel> pois) {
        aroundMeDistanceSelectorView.setClickable(true);
        // A new map is created for each result set and sized to it. addMarker fills it later as
        // the images load.
        poiByMarkerId = new HashMap<>(pois.size());
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        // Every "poi" entry goes into the bounds at once, while its marker appears only after its
        // image loads.
        addMarkers(pois, boundsBuilder);
        LatLngBounds bounds = boundsBuilder.build();
        // The camera fits all included points with 40 px of padding.
        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 40));
    }

    @Override
    public void expandBottomSheet() {
        // The sheet must be made hideable before it can enter STATE_HIDDEN. The map becomes
        // clickable while the detail is shown.
        mapView.setClickable(true);
        callback.onDetailShown();
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public void collapseBottomSheet() {
        mapView.setClickable(false);
        callback.onDetailHidden();
        // Hideable is cleared so the user can't swipe the collapsed sheet away; the map stops
        // taking clicks.
        bottomSheetBehavior.setHideable(false);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    private void addMarkers(List<PoiMapViewModel> pois, LatLngBounds.Builder boundsBuilder) {
        for (PoiMapViewModel poi : pois) {
            // Only entries of type "poi" get a marker and count toward the camera bounds.
            if (poi.type.equals("poi")) {
                loadMarkerImage(poi);
                LatLng latLng = new LatLng(poi.latitude, poi.longitude);
                boundsBuilder.include(latLng);
            }
        }
    }

    private void loadMarkerImage(PoiMapViewModel poi) {
        // The image arrives through a callback, so markers appear in the order their loads finish,
        // not in list order.
        imageLoader.with(getContext()).loadBitmap(poi.imageHashcode, loadedImage -> addMarker(poi, loadedImage));
    }

    private void addMarker(PoiMapViewModel poi, Bitmap loadedImage) {
        LatLng latLng = new LatLng(poi.latitude, poi.longitude);
        Marker marker = googleMap.addMarker(new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(loadedImage))
                .title(poi.name)
        );
        // Records the marker so that a tap on its info window resolves back to this POI.
        poiByMarkerId.put(marker.getId(), poi);
    }

    @Override
    public void showUserLocation(double latitude, double longitude) {
        // Only one location marker is kept; the old one is removed before the new one is drawn.
        if (currentLocationMarker != null) {
            currentLocationMarker.remove();
        }

        LatLng latLng = new LatLng(latitude, longitude);
        currentLocationMarker = googleMap.addMarker(new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_user_location))
                .anchor(0.5f, 0.5f)
                .flat(true)
                .title(getString(R.string.your_current_location))
        );
    }

    @Override public void clearMap() {
        // Clears every marker on the map, POI and user location alike.
        googleMap.clear();
    }

    @Override
    public void clearPois() {
        // The count is read before clearing so the removal notice covers exactly the items
        // removed; for example, 12 items gives notifyItemRangeRemoved(0, 12).
        int itemCount = getPoiAdapter().getItemCount();
        getPoiAdapter().clear();
        getPoiAdapter().notifyItemRangeRemoved(0, itemCount);
    }

    @Override
    public void showErrorMessage(int errorCode) {
        // Only code 1 shows a message (no network); other codes show nothing.
        if (errorCode == 1) {
            Toast.makeText(getActivity(), R.string.error_message_no_network, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.map_selector)
    public void onClickDistanceSelector() {
        // The sheet opens only when the list has items. The selector loses its margin and expands
        // together with the sheet.
        if (getPoiAdapter().getItemCount() > 0) {
            aroundMeDistanceSelectorView.deleteMargins(0);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            aroundMeDistanceSelectorView.expand();
        }
    }

    @NonNull
    public RVRendererAdapter<PoiMapViewModel> getPoiAdapter() {
        // The cast holds because setupRecyclerView installs an RVRendererAdapter; before that
        // runs, getAdapter has nothing to return.
        return (RVRendererAdapter<PoiMapViewModel>) recyclerView.getAdapter();
    }

    public void loadMore() {
        ((AroundMePresenter) presenter).loadMore();
    }
}
