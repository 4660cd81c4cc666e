package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.model.PoiItemContent;
import com.evsavel.app.utils.ImageLoader;

import java.util.ArrayList;

/**
 * The strip of places near a place: a tapped place opens, its save button saves it.
 */
public class PoiPoisRiverAdapter extends RecyclerView.Adapter<PoiPoisRiverAdapter.Holder> {

    private final PoiSelectionListener listener;
    private final ArrayList<PoiItemContent> pois;

    public PoiPoisRiverAdapter(PoiSelectionListener listener, ArrayList<PoiItemContent> pois) {
        this.listener = listener;
        this.pois = pois;
    }

    @Override public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poi_river, parent, false));
    }

    @Override public void onBindViewHolder(final Holder holder, int position) {
        final PoiItemContent poi = pois.get(position);
        holder.name.setText(poi.name);
        new ImageLoader().with(holder.image.getContext())
                .load(ColorUtils.buildImageUrl(holder.image.getContext(), poi.imageHashcode, 300)).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                listener.onPoiItemClick(poi, v);
            }
        });
        holder.save.setVisibility(poi.saved ? View.GONE : View.VISIBLE);
        holder.save.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                listener.onPoiItemMapClick(poi, v);
            }
        });
    }

    @Override public int getItemCount() {
        return pois.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final ImageView image;
        final View save;

        Holder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.riverItemName);
            image = (ImageView) view.findViewById(R.id.riverItemImage);
            save = view.findViewById(R.id.riverItemSave);
        }
    }
}
