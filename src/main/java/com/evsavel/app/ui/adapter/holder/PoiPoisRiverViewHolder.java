/*
 * Turns a row into a horizontally scrolling strip of nearby points of interest. The constructor
 * binds the inner RecyclerView and gives it a horizontal linear layout and 8 dp spacing between
 * items. It then attaches a PoiPoisRiverAdapter built from the listener and the list of nearby
 * items.
 */
package com.evsavel.app.ui.adapter.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evsavel.app.R;
import com.evsavel.app.model.PoiItemContent;

import java.util.ArrayList;

import unnamed.PoiSelectionListener;
import unnamed.PoiPoisRiverAdapter;
import unnamed.SpacingItemDecoration;
import unnamed.DisplayUtils;

public class PoiPoisRiverViewHolder extends RecyclerView.ViewHolder {

  @Bind(R.id.card_poi_river_recycler) RecyclerView recyclerView;

  public PoiPoisRiverViewHolder(View view,
      PoiSelectionListener listener,
      ArrayList<PoiItemContent> poisNearby) {
    super(view);
    ButterKnife.bind(this, view);

    LinearLayoutManager layoutManager =
        new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false);
    recyclerView.setLayoutManager(layoutManager);

    recyclerView.addItemDecoration(new SpacingItemDecoration(
        DisplayUtils.dpToPx(recyclerView.getContext(), 8), false));

    PoiPoisRiverAdapter poisRiverAdapter = new PoiPoisRiverAdapter(listener, poisNearby);
    recyclerView.setAdapter(poisRiverAdapter);
    // With nested scrolling off, the strip does not dispatch nested scroll events to an enclosing
    // scrolling parent.
    recyclerView.setNestedScrollingEnabled(false);
  }
}
