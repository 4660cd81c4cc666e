package com.evsavel.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.evsavel.app.R;

/**
 * The window shown over a place marker: the place's name and, under it, its city.
 */
public class AroundMeMapInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    private final Context context;

    public AroundMeMapInfoWindowAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null keeps the map's own frame around the contents.
     */
    @Override public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override public View getInfoContents(Marker marker) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_map_info_window, null, false);
        ((TextView) view.findViewById(R.id.title)).setText(marker.getTitle());
        ((TextView) view.findViewById(R.id.subtitle)).setText(marker.getSnippet());
        return view;
    }
}
