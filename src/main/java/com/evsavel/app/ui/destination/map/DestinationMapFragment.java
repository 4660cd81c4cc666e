package com.evsavel.app.ui.destination.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.evsavel.app.R;
import com.evsavel.app.base.BaseMVPFragment;
import com.evsavel.app.ui.destination.map.model.MapItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * The items of a destination section on a map, one marker each ("items" argument), fitted into
 * view. Tapping a marker's window opens the item through DestinationMapPresenter.
 */
public class DestinationMapFragment extends BaseMVPFragment implements OnMapReadyCallback {

    private MapView mapView;
    private final HashMap<String, MapItem> markers = new HashMap<>();

    @Inject
    public DestinationMapFragment() {
    }

    @Override
    public MvpPresenter getPresenter() {
        return getObjectGraph().get(DestinationMapPresenter.class);
    }

    @Override
    protected List<Object> getModules() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_destination_map, container, false);
        mapView = (MapView) view.findViewById(R.id.ftDestMap_mapView);
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
        return view;
    }

    @Override
    public void onMapReady(GoogleMap map) {
        ArrayList<MapItem> items = getArguments() == null ? null
                : getArguments().<MapItem>getParcelableArrayList(DestinationMapActivity.ITEMS);
        if (items == null || items.isEmpty()) {
            return;
        }
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        for (MapItem item : items) {
            LatLng position = new LatLng(item.getLatitude(), item.getLongitude());
            Marker marker = map.addMarker(new MarkerOptions().position(position).title(item.getTitle()));
            markers.put(marker.getId(), item);
            bounds.include(position);
        }
        map.setOnInfoWindowClickListener(marker -> {
            MapItem item = markers.get(marker.getId());
            if (item != null) {
                ((DestinationMapPresenter) presenter).onItemClick(item);
            }
        });
        map.setOnMapLoadedCallback(() -> map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 40)));
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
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
}
