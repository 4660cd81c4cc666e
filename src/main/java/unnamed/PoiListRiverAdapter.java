package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.model.RelatedTrip;
import com.evsavel.app.utils.ImageLoader;

import java.util.ArrayList;

/**
 * The strip of public lists that hold a place; a tapped list opens.
 */
public class PoiListRiverAdapter extends RecyclerView.Adapter<PoiListRiverAdapter.Holder> {

    private final PoiSelectionListener listener;
    private final ArrayList<RelatedTrip> trips;
    private final String poiName;

    public PoiListRiverAdapter(PoiSelectionListener listener, ArrayList<RelatedTrip> trips, String poiName) {
        this.listener = listener;
        this.trips = trips;
        this.poiName = poiName;
    }

    @Override public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poi_river, parent, false));
    }

    @Override public void onBindViewHolder(final Holder holder, int position) {
        final RelatedTrip trip = trips.get(position);
        holder.name.setText(trip.name);
        new ImageLoader().with(holder.image.getContext()).load(trip.imageUrl).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                listener.onRelatedTripClick(trip, v);
            }
        });
    }

    @Override public int getItemCount() {
        return trips.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final ImageView image;

        Holder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.riverItemName);
            image = (ImageView) view.findViewById(R.id.riverItemImage);
        }
    }
}
