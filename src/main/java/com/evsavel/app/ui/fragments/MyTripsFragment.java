package com.evsavel.app.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evsavel.app.R;
import com.evsavel.app.base.repository.datasource.TripsDataSource;
import com.evsavel.app.model.viewmodel.AlbumTripItem;
import com.evsavel.app.navigation.Router;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The my-trips page of the main screen's bottom bar (ALBUMS_PAGE): the trips made on this device,
 * by name, as the trips store keeps them; a tap opens the trip as the user's own trips tab does
 * (UserTripsPresenter.openTrip in edit mode).
 */
public class MyTripsFragment extends Fragment {

    @Inject TripsDataSource tripsDataSource;
    @Inject Router router;

    @Inject
    public MyTripsFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_trips, container, false);
        final List<AlbumTripItem> trips = tripsDataSource.getTrips();
        List<String> names = new ArrayList<>();
        for (AlbumTripItem trip : trips) {
            names.add(trip.tripName);
        }
        ListView list = (ListView) view.findViewById(R.id.my_trips_list);
        list.setEmptyView(view.findViewById(R.id.my_trips_empty));
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, row, position, id) ->
                router.openTripEditor(trips.get(position).id, !trips.get(position).isMigrated));
        return view;
    }
}
