package com.evsavel.app.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;

import com.evsavel.app.R;
import com.evsavel.app.model.Poi;

import unnamed.PoiSelectionListener;

/**
 * The card that asks for a rating of the place: the stars chosen go to the page.
 */
public class PoiRatingCardViewHolder extends RecyclerView.ViewHolder {

    public PoiRatingCardViewHolder(View view, final PoiSelectionListener listener, Poi.PoiInfo info,
            int experiencesCount) {
        super(view);
        RatingBar ratingBar = (RatingBar) view.findViewById(R.id.poiRatingCardBar);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                if (fromUser) {
                    listener.onStarsSelected((int) rating);
                }
            }
        });
    }
}
