package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows a wrapped adapter's items after a number of empty header rows (room for a header drawn
 * over the list), so item positions are shifted by that number.
 */
public class WrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int HEADER_TYPE = Integer.MIN_VALUE;

    private final RecyclerView.Adapter adapter;
    private final int headerCount;

    public WrapperAdapter(RecyclerView.Adapter adapter, int headerCount) {
        this.adapter = adapter;
        this.headerCount = headerCount;
    }

    @Override public int getItemViewType(int position) {
        return position < headerCount ? HEADER_TYPE : adapter.getItemViewType(position - headerCount);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER_TYPE) {
            View header = new View(parent.getContext());
            header.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            return new RecyclerView.ViewHolder(header) {
            };
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position >= headerCount) {
            adapter.onBindViewHolder(holder, position - headerCount);
        }
    }

    @Override public int getItemCount() {
        return headerCount + adapter.getItemCount();
    }
}
