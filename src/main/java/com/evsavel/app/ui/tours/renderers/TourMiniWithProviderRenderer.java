package com.evsavel.app.ui.tours.renderers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.ui.tours.TourClickListener;

/**
 * A tour sold through a provider (a star-module tour): its name and its provider's.
 */
public class TourMiniWithProviderRenderer extends TourMiniRenderer {

    private TextView providerTextView;

    public TourMiniWithProviderRenderer(int layoutId, TourClickListener tourClickListener) {
        super(layoutId, tourClickListener);
    }

    @Override
    protected View inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = super.inflate(inflater, parent);
        providerTextView = (TextView) view.findViewById(R.id.provider);
        return view;
    }

    @Override
    public void render() {
        super.render();
        providerTextView.setText(getContent().getProviderName());
    }
}
