/*
 * Renders a DestinationBlock as a linked title and subtitle above a horizontal strip of RiverItem
 * cards, and forwards block, link and item events to a RiverListener. inflate binds the views and
 * builds the nested RecyclerView with an empty adapter once. render then replaces the adapter's
 * items, rebuilds both spanned texts and resets the detail button's handler for the block now
 * bound. The listener must be set before inflate, because the adapter's delegate receives the
 * field's value at that moment.
 */
package com.evsavel.app.features.discover.renderers;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.common.collect.Lists;
import com.evsavel.app.R;

import com.pedrogomez.renderers.Renderer;
import unnamed.DestinationBlock;
import unnamed.DisplayUtils;
import com.pedrogomez.renderers.ListAdapteeCollection;
import unnamed.LinkedText;
import com.pedrogomez.renderers.RVRendererAdapter;
import unnamed.RiverItem;
import unnamed.RiverItemDelegate;
import unnamed.RiverListener;
import unnamed.SpacingItemDecoration;
import unnamed.TextLink;

public class DiscoverPoiBlockRenderer extends Renderer<DestinationBlock> {

    @Bind(R.id.title)
    TextView title;

    @Bind(R.id.subtitle)
    TextView subtitle;

    @Bind(R.id.river_detail_button)
    ImageView riverDetailButton;

    @Bind(R.id.river_recycler)
    RecyclerView riverRecycler;

    private RiverListener listener;

    @Override
    protected void setUpView(View view) {

    }

    @Override
    protected void hookListeners(View view) {

    }

    @Override
    protected View inflate(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.item_poi_block, container, false);
        ButterKnife.bind(this, view);
        // Must follow ButterKnife.bind, since setupRiverView uses riverRecycler.
        setupRiverView();

        return view;
    }

    private void setupRiverView() {
        riverRecycler.setLayoutManager(createLayoutManager());
        // Spacing of 8 dp, converted to pixels by DisplayUtils for this context's display.
        riverRecycler.addItemDecoration(
                new SpacingItemDecoration(DisplayUtils.dpToPx(riverRecycler.getContext(), 8), true));
        // Keeps the horizontal strip out of a parent's nested scrolling.
        riverRecycler.setNestedScrollingEnabled(false);
        // With no item animator, the full refresh in refreshAdapter swaps items without change
        // animations.
        riverRecycler.setItemAnimator(null);
        riverRecycler.setAdapter(createAdapter());
    }

    @NonNull
    private RVRendererAdapter<RiverItem> createAdapter() {
        // Java passes the current reference. A later setListener call updates this renderer's
        // field but not the delegate, so a null here stays null in the delegate.
        RiverItemDelegate delegate = new RiverItemDelegate(listener);

        // Starts empty; refreshAdapter fills it on each render.
        ListAdapteeCollection<RiverItem> itemList = new ListAdapteeCollection<RiverItem>(Lists.newArrayList());

        return new RVRendererAdapter<>(delegate, itemList);
    }

    @NonNull
    private LinearLayoutManager createLayoutManager() {
        // Horizontal and not reversed, so the first river item sits at the start edge.
        return new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    public void render() {
        DestinationBlock block = getContent();

        refreshAdapter(block);

        bindTitle(block);

        bindSubtitle(block);

        // A new lambda on each render captures this block, so a recycled view reports the block it
        // currently shows.
        riverDetailButton.setOnClickListener(view -> bindSpannedText(block, view));
    }

    private void bindSpannedText(DestinationBlock block, View view) {
        // Despite its name, it only forwards the destination id, the plain title and subtitle
        // strings and both TextViews to onBlockClick.
        listener.onBlockClick(block.getDestinationId(), block.getTitleText().getText(), block.getSubtitleText().getText(), title, subtitle);
    }

    private void bindSubtitle(DestinationBlock block) {
        setClickableText(block.getSubtitleText(), subtitle);
    }

    private void bindTitle(DestinationBlock block) {
        setClickableText(block.getTitleText(), title);
    }

    private void setClickableText(LinkedText text, TextView view) {
        // Each TextLink turns its start-to-end range of the raw text into a tappable, link-colored
        // span. For the text "See Lyon now" with a link at start 4 and end 8, exactly "Lyon"
        // becomes clickable. With no links the text shows plain. setSpan throws when a range lies
        // outside the text or ends before it starts.
        SpannableString ss = new SpannableString(text.getText());

        for (final TextLink link : text.getLinks()) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.onLinkClick(link);
                }

                // Not calling super skips ClickableSpan's default link color and underline, so the
                // color comes only from the ForegroundColorSpan below.
                @Override
                public void updateDrawState(TextPaint ds) {// override updateDrawState
                    ds.setUnderlineText(false); // set to false to remove underline
                }

            };
            // Text inserted later at either boundary is not absorbed into the link.
            ss.setSpan(clickableSpan, link.getStart(), link.getEnd(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ss.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.link)),
                    link.getStart(),
                    link.getEnd(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        view.setText(ss);
        // Without LinkMovementMethod on the TextView, the clickable spans receive no taps.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the colored box otherwise drawn behind a pressed link.
        view.setHighlightColor(Color.TRANSPARENT);
    }

    private void refreshAdapter(DestinationBlock block) {
        // The raw cast relies on the adapter set in setupRiverView. Clearing and then adding
        // replaces the whole list, and notifyDataSetChanged redraws every row.
        RVRendererAdapter adapter = (RVRendererAdapter) riverRecycler.getAdapter();
        adapter.clear();
        adapter.addAll(block.getRiverItems());
        adapter.notifyDataSetChanged();
    }

    /**
     * Must run before inflate for the river delegate to get it, and before any tap for the link
     * and block callbacks.
     */
    public void setListener(RiverListener listener) {
        this.listener = listener;
    }
}
