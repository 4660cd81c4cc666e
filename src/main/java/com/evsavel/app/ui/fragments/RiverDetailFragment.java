/*
 * Shows one river block as a grid. The fragment reads a block id from its arguments, asks
 * RiverDetailPresenter to load it, and renders the result as a full-width header followed by the
 * block's items. Item taps are routed to presenter calls according to place type. Saved points of
 * interest come back through onActivityResult and showMessage, which marks the matching item as
 * saved. onCreateView must run before onViewCreated because it sets the static spanCount that the
 * grid layout and the header span both read.
 */
package com.evsavel.app.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.common.collect.Lists;
import com.evsavel.app.R;
import com.evsavel.app.base.BaseMVPFragment;
import com.evsavel.app.core.tracking.events.home.RiverDetailTrackPageView;
import com.evsavel.app.features.discover.RiverDetailFragmentModule;
import com.evsavel.app.features.discover.RiverDetailPresenter;
import com.evsavel.app.features.discover.RiverDetailView;
import com.evsavel.app.model.viewmodel.PlaceType;
import com.evsavel.app.ui.activities.RiverDetailActivity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import com.evsavel.app.base.BasePresenter;
import unnamed.DestinationBlock;
import unnamed.DestinationHeader;
import unnamed.DisplayUtils;
import com.pedrogomez.renderers.ListAdapteeCollection;
import com.pedrogomez.renderers.RVRendererAdapter;
import unnamed.RiverItem;
import unnamed.RiverItemAnimator;
import unnamed.RiverItemDelegate;
import unnamed.RiverListItem;
import unnamed.RiverListener;
import unnamed.SpacingItemDecoration;

public class RiverDetailFragment extends BaseMVPFragment implements RiverDetailView {

    /**
     * This is static, so every instance shares it and sees the last value read from resources.
     */
    private static int spanCount;
    @Inject
    RiverDetailTrackPageView riverDetailTrackPageView;

    @Bind(R.id.if_rcv_recycler_view)
    RecyclerView recyclerView;

    @Override
    public BasePresenter createPresenter() {
        // Returns the presenter from getObjectGraph() instead of constructing one here.
        return getPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        spanCount = getResources().getInteger(R.integer.river_detail_span_count);
        View view = inflater.inflate(R.layout.fragment_river_detail, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
        loadData();
    }

    private void loadData() {
        if (getArguments() != null) {
            // A missing key yields the empty default, so an absent or empty block id is handled
            // like missing arguments: onRiverLoadError closes the screen.
            String blockId = getArguments().getString("block_id", "");
            if (!blockId.isEmpty()) {
                ((RiverDetailPresenter) presenter).loadRiverData(blockId);
            } else {
                onRiverLoadError();
            }
        } else {
            onRiverLoadError();
        }
    }

    @Override
    protected List<Object> getModules() {
        List<Object> list = new LinkedList<>();
        list.add(new RiverDetailFragmentModule());
        return list;
    }

    public RiverDetailPresenter getPresenter() {
        return getObjectGraph().get(RiverDetailPresenter.class);
    }

    @Override
    public void onRiverLoaded(DestinationBlock block) {
        // add DestinationHeader to the top of the list
        List<RiverListItem> items = new ArrayList<>();
        // The header is built from the block's title, subtitle and image and sits at position 0,
        // which both the span lookup and showMessage rely on.
        items.add(new DestinationHeader(block.getTitle(), block.getSubtitle(), block.getImage()));
        items.addAll(block.getItems());

        // update recycler
        RVRendererAdapter<RiverListItem> adapter = getAdapter();
        adapter.addAll(items);

        // and notify recycler view of insertion
        adapter.notifyItemRangeInserted(0, adapter.getItemCount());

        // The tracked count includes the header, so a block with 5 items sends "6". The tracked
        // name comes from the first list entry, which is the header.
        trackPageView(String.valueOf(items.size()), items.get(0).getName());
    }

    @Override
    public void showMessageRes(@StringRes int messageRes) {
        Toast.makeText(getContext(), messageRes, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(String poiId) {
        ((RiverDetailActivity)getActivity()).addPoiId(poiId);
        // The loop starts at 1 to skip the header. Every other entry is cast to RiverItem, and
        // only the first item whose id matches is marked saved and redrawn.
        for (int i = 1; i < getAdapter().getItemCount(); i++) {
            RiverItem item = ((RiverItem) getAdapter().getItem(i));
            if (item.getId().equals(poiId)) {
                item.setSaved(true);
                getAdapter().notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onRiverLoadError() {
        // Finishing the host activity is the only handling, both for load failures and for missing
        // arguments.
        getActivity().finish();
    }

    private void trackPageView(String size, String firstDestinationId) {
        String title = getArguments().getString("title", "");
        String subtitle = getArguments().getString("subtitle", "");
        riverDetailTrackPageView.setData(title, subtitle, size, firstDestinationId);
        riverDetailTrackPageView.send();
    }

    private void setupRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);

        // expand header view spanning the whole width of span
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 fills the whole row. With a span count of 2, for example, the header
                // takes both columns and the items below it sit two per row.
                return (position == 0) ? spanCount : 1;
            }
        });

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(createAdapter());
        // Adds 4 dp of spacing between items, converted to pixels for the current display.
        recyclerView.addItemDecoration(
            new SpacingItemDecoration(DisplayUtils.dpToPx(getContext(), 4)));

        RiverItemAnimator itemAnimator = new RiverItemAnimator();
        // block touches on the list while an item animation runs
        itemAnimator.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // A touch listener that returns true consumes every event, so taps and scrolls are
                // ignored while an item animates.
                recyclerView.setOnTouchListener((v, event) -> true);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Returning false lets events reach the list's normal handling again once the
                // animation ends.
                recyclerView.setOnTouchListener((v, event) -> false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        recyclerView.setItemAnimator(itemAnimator);
    }

    private RecyclerView.Adapter createAdapter() {
        RiverItemDelegate delegate = new RiverItemDelegate(new RiverListener() {

            @Override
            public void onRiverItemClick(RiverItem item) {
                // The type checks run in order: LIST opens a river, POI opens a gallery, and any
                // other type reporting isDestination opens a river by name. Any remaining type
                // does nothing.
                if (item.getType().equals(PlaceType.LIST)) {
                    ((RiverDetailPresenter) presenter).openRiver(item);
                } else if (item.getType().equals(PlaceType.POI)) {
                    ((RiverDetailPresenter) presenter).openRiverGallery(item);
                } else if (item.getType().isDestination()) {
                    ((RiverDetailPresenter) presenter).openRiverByName(item);
                }
            }

            @Override
            public void onSaveClick(View view, RiverItem item) {
                ((RiverDetailPresenter) presenter).savePoi(view, item);
            }
        });
        // The adapter starts empty; onRiverLoaded fills it once data arrives.
        ListAdapteeCollection<RiverListItem> list = new ListAdapteeCollection<>(Lists.newArrayList());
        RVRendererAdapter<RiverListItem> adapter = new RVRendererAdapter<>(delegate, list);
        return adapter;
    }

    private RVRendererAdapter<RiverListItem> getAdapter() {
        return (RVRendererAdapter<RiverListItem>) recyclerView.getAdapter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For request 3013, RESULT_OK passes the returned poi_id to the presenter, and any other
        // result shows the need_permissions message.
        if (requestCode == 3013) {
            if (resultCode == Activity.RESULT_OK) {
                ((RiverDetailPresenter) presenter).showMessage(data.getStringExtra("poi_id"));
            } else {
                showMessageRes(R.string.need_permissions);
            }

        } else if (requestCode == 1043) {
            // For request 1043, only result code 3019 forwards poi_id; every other result is
            // ignored.
            if (resultCode == 3019) {
                ((RiverDetailPresenter) presenter).showMessage(data.getStringExtra("poi_id"));
            }
        }
    }
}
