package com.evsavel.app.ui.destination.renderers;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.base.BaseView;
import com.evsavel.app.ui.base.MiniViewModel;
import com.evsavel.app.ui.destination.model.BlockType;
import com.evsavel.app.ui.destination.model.DestinationContentBlock;
import com.evsavel.app.ui.destination.model.DestinationMini;
import com.evsavel.app.ui.destination.model.Type;
import com.evsavel.app.ui.downloadSaveAndShare.ButtonPresenter;
import com.evsavel.app.ui.downloadSaveAndShare.GradientButtonView;
import com.evsavel.app.ui.poi.model.PoiMini;
import com.evsavel.app.ui.tours.TourClickListener;
import com.evsavel.app.ui.tours.model.TourMiniViewModel;
import com.evsavel.app.ui.tours.renderers.TourMiniRenderer;
import com.pedrogomez.renderers.ListAdapteeCollection;
import com.pedrogomez.renderers.RVRendererAdapter;
import com.pedrogomez.renderers.RendererBuilder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import unnamed.ImageViewLoaderKt;
import unnamed.ViewUtils;

/**
 * The body of a destination's section page: its description, and its blocks in order. The
 * download block is the download button (its presenter set before); a river is a row of its
 * items with a "more" that opens the section they come from; a grid shows its items in two
 * columns. An item is shown after its block's content type (Type): places with a save button,
 * destinations, lists, tours.
 */
public class DestinationSectionBodyRenderer {
    private static final int GRID_COLUMNS = 2;

    private ViewGroup blocksView;
    private View aboutView;
    private TextView aboutTitle;
    private TextView aboutText;
    private GradientButtonView downloadButton;
    private ButtonPresenter<BaseView> downloadPresenter;
    private List<DestinationContentBlock> content = new ArrayList<DestinationContentBlock>();

    @Inject
    public DestinationSectionBodyRenderer() {
    }

    public void setUp(View view) {
        blocksView = (ViewGroup) view.findViewById(R.id.destination_section_blocks);
        aboutView = view.findViewById(R.id.destination_section_about);
        aboutTitle = (TextView) view.findViewById(R.id.destination_section_about_title);
        aboutText = (TextView) view.findViewById(R.id.destination_section_about_text);
        downloadButton = (GradientButtonView) view.findViewById(R.id.destination_section_download);
    }

    public void setDownloadPresenter(ButtonPresenter<BaseView> downloadPresenter) {
        this.downloadPresenter = downloadPresenter;
    }

    /**
     * The blocks last rendered.
     */
    public List<DestinationContentBlock> getContent() {
        return content;
    }

    public void renderDescription(String description, String title) {
        aboutTitle.setText(title);
        aboutText.setText(description);
        ViewUtils.show(aboutView);
    }

    public void renderContent(ArrayList<DestinationContentBlock> blocks, boolean isLogged,
                              DestinationContentItemListener listener) {
        content = blocks;
        blocksView.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(blocksView.getContext());
        for (DestinationContentBlock block : blocks) {
            if (BlockType.DOWNLOAD.toString().equals(block.getBlockType())) {
                downloadButton.setPresenter(downloadPresenter);
                ViewUtils.show(downloadButton);
            } else {
                blocksView.addView(blockView(inflater, block, listener));
            }
        }
    }

    private View blockView(LayoutInflater inflater, final DestinationContentBlock block,
                           final DestinationContentItemListener listener) {
        View view = inflater.inflate(R.layout.item_destination_section_block, blocksView, false);
        ((TextView) view.findViewById(R.id.block_title)).setText(block.getName());
        View more = view.findViewById(R.id.block_more);
        RecyclerView items = (RecyclerView) view.findViewById(R.id.block_items);
        if (BlockType.RIVER.toString().equals(block.getBlockType())) {
            items.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
            more.setOnClickListener(v -> listener.onMoreClick(block.getName(), block.getSubType(), null, block.getContent()));
        } else {
            items.setLayoutManager(new GridLayoutManager(view.getContext(), GRID_COLUMNS));
            ViewUtils.hide(more);
        }
        if (typeOf(block) == Type.ACTIVITY) {
            List<TourMiniViewModel> tours = new ArrayList<TourMiniViewModel>();
            for (Object item : block.getContent()) {
                tours.add((TourMiniViewModel) item);
            }
            TourClickListener tourClickListener = listener::onTourClick;
            items.setAdapter(new RVRendererAdapter<TourMiniViewModel>(
                    new RendererBuilder<TourMiniViewModel>(new TourMiniRenderer(R.layout.item_tour_mini, tourClickListener)),
                    new ListAdapteeCollection<TourMiniViewModel>(tours)));
        } else {
            items.setAdapter(new ItemsAdapter(block, listener));
        }
        return view;
    }

    private static Type typeOf(DestinationContentBlock block) {
        try {
            return Type.Companion.fromValue(block.getContentType());
        } catch (RuntimeException e) {
            return Type.CUSTOM;
        }
    }

    /**
     * Lets go of the page's views and of the download button.
     */
    public void onDestroy() {
        if (downloadPresenter != null) {
            downloadPresenter.detachView();
        }
        blocksView = null;
        aboutView = null;
        aboutTitle = null;
        aboutText = null;
        downloadButton = null;
    }

    /**
     * The items of a block: picture and title; a tap opens the item, a place's save button saves it.
     */
    private static class ItemsAdapter extends RecyclerView.Adapter<ItemsAdapter.ItemHolder> {
        private final DestinationContentBlock block;
        private final DestinationContentItemListener listener;
        private final Type type;

        ItemsAdapter(DestinationContentBlock block, DestinationContentItemListener listener) {
            this.block = block;
            this.listener = listener;
            this.type = typeOf(block);
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_destination_section_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            final MiniViewModel item = (MiniViewModel) block.getContent().get(position);
            holder.title.setText(item.getTitle());
            ImageViewLoaderKt.loadOrPlacehold(holder.picture, item.getImage());
            boolean place = type == Type.POI || type == Type.EAT;
            holder.save.setVisibility(place ? View.VISIBLE : View.GONE);
            holder.save.setOnClickListener(v -> listener.savePoi(item.getId(), item.getTitle()));
            holder.itemView.setOnClickListener(v -> onItemClick(item));
        }

        private void onItemClick(MiniViewModel item) {
            switch (type) {
                case POI:
                case EAT:
                    listener.onPoiItemClick(item.getId(), item.getTitle(), ((PoiMini) item).getType(), false);
                    break;
                case LOCATION:
                case CITY:
                case ZONE:
                case C:
                    listener.onDestinationItemClick((DestinationMini) item);
                    break;
                default:
                    listener.onListItemClick(item.getId(), item.getTitle(), block.getContentType());
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return block.getContent().size();
        }

        static class ItemHolder extends RecyclerView.ViewHolder {
            final ImageView picture;
            final TextView title;
            final View save;

            ItemHolder(View view) {
                super(view);
                picture = (ImageView) view.findViewById(R.id.item_picture);
                title = (TextView) view.findViewById(R.id.item_title);
                save = view.findViewById(R.id.item_save);
            }
        }
    }
}
