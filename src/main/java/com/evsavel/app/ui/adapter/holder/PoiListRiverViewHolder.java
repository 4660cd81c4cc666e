/*
 * Turns a row into a horizontally scrolling strip of related trips. The constructor binds the
 * inner RecyclerView and gives it a horizontal linear layout and spacing between items. It then
 * attaches a PoiListRiverAdapter built from the listener, the trip list and the language code, and
 * turns off nested scrolling.
 */
package com.evsavel.app.ui.adapter.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evsavel.app.R;
import com.evsavel.app.model.RelatedTrip;

import java.util.ArrayList;

import unnamed.PoiSelectionListener;
import unnamed.PoiListRiverAdapter;
import unnamed.SpacingItemDecoration;
import unnamed.DisplayUtils;

public class PoiListRiverViewHolder extends RecyclerView.ViewHolder {

  @Bind(R.id.card_poi_river_recycler) RecyclerView recyclerView;

  public PoiListRiverViewHolder(View view, PoiSelectionListener listener,
      ArrayList<RelatedTrip> itemContent, String lang) {
    super(view);
    ButterKnife.bind(this, view);

    LinearLayoutManager layoutManager =
        new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false);
    recyclerView.setLayoutManager(layoutManager);

    // The gap is 8 dp converted to pixels with the view's own context.
    recyclerView.addItemDecoration(new SpacingItemDecoration(
        DisplayUtils.dpToPx(recyclerView.getContext(), 8), false));

    PoiListRiverAdapter poisRiverAdapter = new PoiListRiverAdapter(listener, itemContent, lang);
    recyclerView.setAdapter(poisRiverAdapter);
    // With nested scrolling off, the inner strip does not dispatch nested scroll events to an
    // enclosing scrolling parent.
    recyclerView.setNestedScrollingEnabled(false);
  }
}
