package com.evsavel.app.ui.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.base.BaseMVPFragment;
import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.features.my_pois.PoisRatingFragmentModule;
import com.evsavel.app.features.my_pois.PoisRatingPresenter;
import com.evsavel.app.features.my_pois.PoisRatingView;
import com.evsavel.app.model.apiresults.PoiCarousel;
import com.evsavel.app.utils.ImageLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

/**
 * The places the user may rate, as a carousel of cards: a card opens the place's rating, its
 * discard button drops it, the search button looks for another place. With no place left, the
 * empty view shows.
 */
public class PoisRatingFragment extends BaseMVPFragment implements PoisRatingView {

    @Inject ImageLoader imageLoader;

    private RecyclerView carousel;
    private View emptyView;
    private final List<PoiCarousel> pois = new ArrayList<>();

    @Override public BasePresenter getPresenter() {
        return getObjectGraph().get(PoisRatingPresenter.class);
    }

    @Override protected List<Object> getModules() {
        List<Object> modules = new LinkedList<>();
        modules.add(new PoisRatingFragmentModule());
        return modules;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_pois_rating, container, false);
        carousel = (RecyclerView) v.findViewById(R.id.recyclerView);
        emptyView = v.findViewById(R.id.empty_view);
        carousel.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        carousel.setAdapter(new CarouselAdapter());
        v.findViewById(R.id.search_button).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                ((PoisRatingPresenter) presenter).openSearchPois(0, pois.size());
            }
        });
        return v;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        ((PoisRatingPresenter) presenter).setupSearch(args.getString("poi_category", ""), args.getString("city_name", ""),
                args.getString("init_by", ""));
    }

    @Override public void onDestroyView() {
        ((PoisRatingPresenter) presenter).trackExitSection(pois.isEmpty() ? null : pois.get(0));
        super.onDestroyView();
    }

    @Override public void showCarousels(Collection<PoiCarousel> carouselCollection) {
        pois.clear();
        pois.addAll(carouselCollection);
        carousel.getAdapter().notifyDataSetChanged();
        showEmptyViewIfNeeded();
    }

    private void showEmptyViewIfNeeded() {
        boolean empty = pois.isEmpty();
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        carousel.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (empty) {
            ((PoisRatingPresenter) presenter).trackEmptyView(0);
        }
    }

    private void discard(PoiCarousel poi) {
        int index = pois.indexOf(poi);
        if (index < 0) {
            return;
        }
        ((PoisRatingPresenter) presenter).trackDiscardPoi("discard", poi);
        ((PoisRatingPresenter) presenter).deleteStoredPoiById(poi.getIdLocatedPoi());
        pois.remove(index);
        carousel.getAdapter().notifyItemRemoved(index);
        showEmptyViewIfNeeded();
    }

    class CarouselAdapter extends RecyclerView.Adapter<CardHolder> {

        @Override public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poi_carousel, parent, false));
        }

        @Override public void onBindViewHolder(final CardHolder holder, int position) {
            final PoiCarousel poi = pois.get(position);
            holder.title.setText(poi.getTitle());
            holder.subtitle.setText(poi.getSubtitle());
            if (poi.getImage() != null && poi.getImage().contains("http")) {
                imageLoader.with(getActivity()).load(poi.getImage()).into(holder.picture);
            } else {
                holder.picture.setImageDrawable(null);
            }
            // A tap on the card gives no stars (0): the detail's rating bar gives them.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    ((PoisRatingPresenter) presenter).openCarouselDetail(holder.picture, holder.title, holder.subtitle,
                            0, poi, 0, holder.getAdapterPosition());
                }
            });
            holder.discard.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    discard(poi);
                }
            });
        }

        @Override public int getItemCount() {
            return pois.size();
        }
    }

    static class CardHolder extends RecyclerView.ViewHolder {
        final ImageView picture;
        final TextView title;
        final TextView subtitle;
        final View discard;

        CardHolder(View itemView) {
            super(itemView);
            picture = (ImageView) itemView.findViewById(R.id.poi_picture);
            title = (TextView) itemView.findViewById(R.id.poi_title);
            subtitle = (TextView) itemView.findViewById(R.id.poi_subtitle);
            discard = itemView.findViewById(R.id.discard_button);
        }
    }
}
