package com.evsavel.app.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.model.Poi;

import unnamed.PoiSelectionListener;

/**
 * The card of how to reach a place: its address (opens the way there) and its web (opens it).
 */
public class PoiInfoViewHolder extends RecyclerView.ViewHolder {

    private final TextView address;
    private final TextView web;

    public PoiInfoViewHolder(View view, final PoiSelectionListener listener, int experiencesCount) {
        super(view);
        address = (TextView) view.findViewById(R.id.poiInfoAddress);
        web = (TextView) view.findViewById(R.id.poiInfoWeb);
        address.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                listener.openMap();
            }
        });
        web.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                listener.openWebsite();
            }
        });
    }

    public void bind(Poi.PoiInfo info) {
        address.setText(info.getAddress());
        web.setText(info.getWeb());
        web.setVisibility(TextUtils.isEmpty(info.getWeb()) ? View.GONE : View.VISIBLE);
    }
}
