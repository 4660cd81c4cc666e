package com.evsavel.app.ui.tours.renderers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.ui.tours.TourClickListener;
import com.evsavel.app.ui.tours.model.TourMiniViewModel;
import com.pedrogomez.renderers.Renderer;

/**
 * A tour of a list of tours (in a list or a grid, by the layout given): its name; a tap opens it.
 */
public class TourMiniRenderer extends Renderer<TourMiniViewModel> {

    private final int layoutId;
    private final TourClickListener tourClickListener;
    private TextView titleTextView;

    public TourMiniRenderer(int layoutId, TourClickListener tourClickListener) {
        this.layoutId = layoutId;
        this.tourClickListener = tourClickListener;
    }

    @Override
    protected View inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(layoutId, parent, false);
        titleTextView = (TextView) view.findViewById(R.id.title);
        return view;
    }

    @Override
    protected void setUpView(View view) {
    }

    @Override
    protected void hookListeners(View view) {
        view.setOnClickListener(v -> tourClickListener.onTourClick(getContent()));
    }

    @Override
    public void render() {
        titleTextView.setText(getContent().getName());
    }
}
