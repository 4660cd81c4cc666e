/*
 * Renders one DestinationBlock as a card with a linked title and subtitle, a header button, and a
 * horizontal nested list of RiverItems shown through a renderers-library adapter. inflate binds
 * the views and builds the inner list once. render, called for each block shown, replaces the list
 * contents and rebinds the text and click handlers. Taps on links, on the header button and on
 * rivers go to the RiverListener set through setListener.
 */
package com.evsavel.app.features.discover.renderers;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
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

import java.util.List;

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

public class DiscoverDestinationBlockRenderer extends Renderer<DestinationBlock> {

    @Bind(R.id.discover_destination_block_title)
    TextView title;
    @Bind(R.id.discover_destination_block_subtitle)
    TextView subtitle;
    @Bind(R.id.discover_destination_block_riverDetailButton)
    ImageView riverDetailButton;
    @Bind(R.id.discover_destination_block_riverRecycler)
    RecyclerView riverRecycler;
    /**
     * Read on every tap, and also when inflate creates the inner adapter, so the delegate gets
     * whatever value is held at that moment.
     */
    private RiverListener listener;

    @Override
    protected View inflate(LayoutInflater layoutInflater, ViewGroup container) {
        View renderView = layoutInflater.inflate(R.layout.item_discover_destination_block, container, false);
        // Views must be bound before setupRiverRecycler, which reads riverRecycler.
        ButterKnife.bind(this, renderView);
        setupRiverRecycler();
        return renderView;
    }

    @Override
    protected void setUpView(View view) {

    }

    @Override
    protected void hookListeners(View view) {

    }

    private void setupRiverRecycler() {
        riverRecycler.setLayoutManager(createLayoutManager());
        // Converts 8 dp to pixels for the current display density; the boolean is passed as is to
        // SpacingItemDecoration.
        riverRecycler.addItemDecoration(new SpacingItemDecoration(DisplayUtils.dpToPx(riverRecycler.getContext(), 8), true));
        // Keeps this horizontal list out of nested scrolling with its scrolling parent.
        riverRecycler.setNestedScrollingEnabled(false);
        riverRecycler.setAdapter(createRiverAdapter());
    }

    @NonNull
    private RVRendererAdapter<RiverItem> createRiverAdapter() {
        // The adapter starts with an empty list; updateRiverList fills it on each render.
        RiverItemDelegate riverItemDelegate = new RiverItemDelegate(listener);
        List<RiverItem> list = Lists.newArrayList();
        ListAdapteeCollection<RiverItem> rivers = new ListAdapteeCollection<>(list);
        return new RVRendererAdapter<RiverItem>(riverItemDelegate, rivers);
    }

    @NonNull
    private LinearLayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    public void render() {
        final DestinationBlock block = getContent();
        updateRiverList(block);
        bindTitle(block);
        bindSubtitle(block);
        // A new click listener is set on every render and captures the current block, so a
        // recycled view reports the block it shows now.
        riverDetailButton.setOnClickListener(view -> bindHeader(block, view));
    }

    private void bindHeader(DestinationBlock block, View v) {
        // Passes the title and subtitle TextViews along with the block's id and plain texts.
        listener.onDestinationDetailClick(block.getId(), block.getTitle().getText(), block.getSubtitle().getText(), this.title, this.subtitle);
    }

    private void bindSubtitle(DestinationBlock block) {
        bindLinkedText(block.getSubtitle(), subtitle);
    }

    private void bindTitle(DestinationBlock block) {
        bindLinkedText(block.getTitle(), title);
    }

    private void bindLinkedText(LinkedText text, TextView textView) {
        // Link offsets index into the plain text: for "Rivers of Spain" with a link from 10 to 15,
        // only "Spain" becomes tappable and link-colored.
        SpannableString displayText = new SpannableString(text.getText());
        for (final TextLink link : text.getLinks()) {
            displayText.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.onLinkClick(link);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Removes the default underline; the color comes from the separate span below.
                    ds.setUnderlineText(false);
                }
            }, link.getStart(), link.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            displayText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.link)), link.getStart(), link.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(displayText);
        // Without LinkMovementMethod, taps would not reach the ClickableSpans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the tint shown while a link is pressed.
        textView.setHighlightColor(0);
    }

    private void updateRiverList(DestinationBlock block) {
        // The cast holds because inflate installed this adapter type, so render before inflate
        // would fail.
        RVRendererAdapter<RiverItem> riverAdapter = (RVRendererAdapter<RiverItem>) riverRecycler.getAdapter();
        riverAdapter.clear();
        riverAdapter.addAll(block.getRivers());
        // The whole inner list is redrawn because its contents were replaced wholesale.
        riverAdapter.notifyDataSetChanged();
    }

    public void setListener(RiverListener listener) {
        this.listener = listener;
    }

}
