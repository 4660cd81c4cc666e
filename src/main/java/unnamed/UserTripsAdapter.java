package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.model.viewmodel.AlbumTripItem;
import com.evsavel.app.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a user's trips: header picture, name and statistics. A tap opens the trip, the
 * options button asks for the trip's actions.
 */
public class UserTripsAdapter extends RecyclerView.Adapter<UserTripsAdapter.TripHolder> {

    private final OnTripListSelectedListener listener;
    private final ImageLoader imageLoader;
    private final List<AlbumTripItem> trips = new ArrayList<>();

    public UserTripsAdapter(OnTripListSelectedListener listener, ImageLoader imageLoader) {
        this.listener = listener;
        this.imageLoader = imageLoader;
    }

    public void addTrips(List<AlbumTripItem> newTrips) {
        trips.addAll(newTrips);
    }

    /**
     * Puts the trip in place of the row with its id.
     */
    public void updateTrip(AlbumTripItem trip) {
        int index = indexOf(trip.id);
        if (index >= 0) {
            trips.set(index, trip);
            notifyItemChanged(index);
        }
    }

    /**
     * Removes the trip's row; its position, or -1 when it was not shown.
     */
    public int removeTrip(AlbumTripItem trip) {
        return removeTripById(trip.id);
    }

    public int removeTripById(String tripId) {
        int index = indexOf(tripId);
        if (index >= 0) {
            trips.remove(index);
        }
        return index;
    }

    public void clearTrips() {
        trips.clear();
    }

    private int indexOf(String tripId) {
        for (int i = 0; i < trips.size(); i++) {
            if (trips.get(i).id != null && trips.get(i).id.equals(tripId)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public TripHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TripHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_trip, parent, false));
    }

    @Override
    public void onBindViewHolder(final TripHolder holder, int position) {
        final AlbumTripItem trip = trips.get(position);
        holder.name.setText(trip.tripName);
        holder.statistics.setText(trip.statistics);
        if (trip.getHeaderPictureAvailablePath() != null) {
            imageLoader.with(holder.itemView.getContext()).load(trip.getHeaderPictureAvailablePath()).into(holder.picture);
        } else {
            holder.picture.setImageDrawable(null);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.changeTripVisibility(trip, View.VISIBLE);
            }
        });
        holder.options.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.changeTripStatus(trip, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return trips.size();
    }

    static class TripHolder extends RecyclerView.ViewHolder {
        final ImageView picture;
        final TextView name;
        final TextView statistics;
        final View options;

        TripHolder(View itemView) {
            super(itemView);
            picture = (ImageView) itemView.findViewById(R.id.trip_picture);
            name = (TextView) itemView.findViewById(R.id.trip_name);
            statistics = (TextView) itemView.findViewById(R.id.trip_statistics);
            options = itemView.findViewById(R.id.trip_options);
        }
    }
}
