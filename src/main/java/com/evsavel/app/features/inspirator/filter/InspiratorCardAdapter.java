/*
 * Shows InspiratorCard items as clickable cards in a RecyclerView. setData must supply the list
 * and the click listener before the list is shown, because getItemCount and onBindViewHolder read
 * the list directly and each holder's click calls the listener. Every created card gets its own
 * touch listener. A click reports the holder's adapter position together with its icon and title
 * views.
 */
package com.evsavel.app.features.inspirator.filter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evsavel.app.R;

import java.util.List;

import unnamed.CardTouchListener;
import unnamed.OnCardClickListener;
import unnamed.InspiratorCard;

public class InspiratorCardAdapter extends RecyclerView.Adapter {

    private List<InspiratorCard> items;
    private OnCardClickListener clickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCardViewHolder(parent, viewType);
    }

    /**
     * Keeps the given list as it is and makes no notify call, so later changes to the list do not
     * reach an already attached RecyclerView.
     */
    public void setData(List<InspiratorCard> items,
                        OnCardClickListener clickListener) {
        this.items = items;
        this.clickListener = clickListener;
    }

    public class InspiratorCardViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.title) TextView textView;
        @Bind(R.id.icon) ImageView imageView;

        public InspiratorCardViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.card_view)
        public void onClick(View view) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the adapter is
            // updating, and the listener then receives -1.
            clickListener.onCardClick(getAdapterPosition(), imageView, textView);
        }
    }

    public InspiratorCardAdapter.InspiratorCardViewHolder createCardViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with attachToRoot false so RecyclerView can add it itself. The cast
        // on the next line requires item_card's root view to be a CardView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card, parent, false);
        CardTouchListener cardTouchListener = new CardTouchListener();
        cardTouchListener.attachTo((CardView)view);
        view.setOnTouchListener(cardTouchListener);
        return new InspiratorCardAdapter.InspiratorCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InspiratorCardAdapter.InspiratorCardViewHolder viewHolder = (InspiratorCardViewHolder) holder;
        Context context = viewHolder.imageView.getContext();

        // textResId and iconResId are resource ids, resolved here through the icon view's context.
        viewHolder.textView.setText(items.get(position).textResId);
        viewHolder.imageView.setImageDrawable(ContextCompat.getDrawable(context, items.get(position).iconResId));
    }

    @Override
    public int getItemCount() {
        // Throws NullPointerException if setData has not run yet, because items is null until
        // then.
        return items.size();
    }

    public InspiratorCard getItem(int position) {
        return items.get(position);
    }
}
