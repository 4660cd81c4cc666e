package com.evsavel.app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.components.RoundedImageView;
import com.evsavel.app.model.AutocompleteElement;

/**
 * Cities suggested by the hotel searcher while the user types. The server has already matched
 * the text, so the filter keeps every city it sent; setData replaces them.
 */
public class HotelSearcherAutoCompleteAdapter extends ArrayAdapter<AutocompleteElement> {

    private Context mContext;
    public AutocompleteElement[] mData;

    public HotelSearcherAutoCompleteAdapter(Context context, int textViewResourceId, AutocompleteElement[] objects) {
        super(context, textViewResourceId, objects);
        mContext = context;
        mData = objects;
    }

    @Override
    public int getCount() {
        int size = 0;
        for (AutocompleteElement element : mData) {
            if (element != null) {
                size++;
            }
        }
        return size;
    }

    @Override
    public AutocompleteElement getItem(int position) {
        return mData[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        final AutocompleteElement result = getItem(position);

        if (v == null) {
            v = View.inflate(mContext, R.layout.item_searcher_row, null);
        }
        RoundedImageView image = (RoundedImageView) v.findViewById(R.id.placeholder);
        TextView name = (TextView) v.findViewById(R.id.title);
        TextView info = (TextView) v.findViewById(R.id.subtitle);

        name.setText(result.toString());
        info.setText(result.country != null ? result.country.NAME : "");
        image.setImageResource(R.drawable.ic_ciudad);

        return v;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                results.values = mData;
                results.count = getCount();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                return resultValue.toString();
            }
        };
    }

    public void setData(AutocompleteElement[] data) {
        mData = data;
        notifyDataSetChanged();
    }
}
