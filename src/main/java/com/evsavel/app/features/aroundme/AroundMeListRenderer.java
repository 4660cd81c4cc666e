package com.evsavel.app.features.aroundme;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evsavel.app.R;
import com.evsavel.app.model.PoiMapViewModel;

import unnamed.AroundMeRenderers;
import unnamed.crc;
import unnamed.s;

/**
 * Renders one POI as a category grid cell with image and name. Taps on the image go to
 * listener.onListItemClick.
 */
public class AroundMeListRenderer extends crc<PoiMapViewModel> {

    private AroundMeRenderers.OnItemClickListener listener;

    @Bind(R.id.image) ImageView placeImageView;
    @Bind(R.id.list_item_place_name) TextView placeName;

    @Override protected View a(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.list_item_aroundme_category, parent, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override protected void a(View rootView) {}

    /**
     * Binding reads the current item and fills the image, then the name.
     */
    @Override public void a() {
        PoiMapViewModel poiMapViewModel = d();
        loadImage(poiMapViewModel);
        bindName(poiMapViewModel);
    }

    @Override protected void b(View rootView) {}

    @OnClick(R.id.image)
    public void onItemClick() {
        listener.onListItemClick(d());
    }

    private void bindName(PoiMapViewModel poiMapViewModel) {
        placeName.setText(poiMapViewModel.name);
    }

    /**
     * The image is loaded by the POI's imageHashcode into the cell's image view.
     */
    private void loadImage(PoiMapViewModel poiMapViewModel) {
        s.b(c()).a(poiMapViewModel.imageHashcode).a(placeImageView);
    }
}
