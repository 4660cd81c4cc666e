/*
 * Renders a DestinationBlock as a list section with a linked title and subtitle over a horizontal
 * nested list of RiverItems, without the header button the destination card has. inflate binds the
 * views and creates the inner adapter once. render, run for each block, replaces the list and
 * rebinds the text with tappable link spans. Link and river taps go to the RiverListener from
 * setListener.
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

public class DiscoverListBlockRenderer extends Renderer<DestinationBlock> {

    @Bind(R.id.discover_destination_block_title)
    TextView title;
    @Bind(R.id.discover_destination_block_subtitle)
    TextView subtitle;
    @Bind(R.id.discover_destination_block_riverRecycler)
    RecyclerView riverRecycler;
    /**
     * Captured by the inner delegate when inflate runs, and read again on every link tap.
     */
    private RiverListener listener;

    @Override
    protected void setUpView(View view) {
    }

    @Override
    protected void hookListeners(View view) {
    }

    public void setListener(RiverListener listener) {
        this.listener = listener;
    }

    @Override
    protected View inflate(LayoutInflater layoutInflater, ViewGroup container) {
        View renderView = layoutInflater.inflate(R.layout.item_discover_list_block, container, false);
        // Binding must come first because setupRiverRecycler reads riverRecycler and title.
        ButterKnife.bind(this, renderView);
        setupRiverRecycler();
        return renderView;
    }

    private void setupRiverRecycler() {
        riverRecycler.setLayoutManager(createLayoutManager());
        // Uses title's context to convert 8 dp to pixels; any view in this layout shares the same
        // density.
        riverRecycler.addItemDecoration(new SpacingItemDecoration(DisplayUtils.dpToPx(title.getContext(), 8), true));
        // Keeps this horizontal list out of nested scrolling with its scrolling parent.
        riverRecycler.setNestedScrollingEnabled(false);
        riverRecycler.setAdapter(createRiverAdapter());
    }

    @NonNull
    private RVRendererAdapter<RiverItem> createRiverAdapter() {
        // Starts with an empty list; updateRiverList fills it on each render.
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
        DestinationBlock block = getContent();
        updateRiverList(block);
        bindTitle(block);
        bindSubtitle(block);
    }

    private void bindSubtitle(DestinationBlock block) {
        bindLinkedText(block.getSubtitle(), subtitle);
    }

    private void bindTitle(DestinationBlock block) {
        bindLinkedText(block.getTitle(), title);
    }

    private void bindLinkedText(LinkedText text, TextView textView) {
        // Offsets are character positions in the plain text: for "See all rivers" with a link from
        // 4 to 7, only "all" is tappable and link-colored.
        SpannableString displayText = new SpannableString(text.getText());
        for (final TextLink link : text.getLinks()) {
            displayText.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.onLinkClick(link);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Removes the underline; the link color comes from the ForegroundColorSpan.
                    ds.setUnderlineText(false);
                }
            }, link.getStart(), link.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            displayText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.link)), link.getStart(), link.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(displayText);
        // Needed so taps reach the ClickableSpans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the pressed-link tint.
        textView.setHighlightColor(0);
    }

    private void updateRiverList(DestinationBlock block) {
        // The cast relies on inflate having installed this adapter, so render must follow inflate.
        RVRendererAdapter<RiverItem> riverAdapter = (RVRendererAdapter<RiverItem>) riverRecycler.getAdapter();
        riverAdapter.clear();
        // Clearing before adding means a recycled renderer never shows the previous block's
        // rivers.
        riverAdapter.addAll(block.getRivers());
        // A full refresh is used because the contents were replaced wholesale.
        riverAdapter.notifyDataSetChanged();
    }
}
