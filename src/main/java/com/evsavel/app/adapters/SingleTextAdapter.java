/*
 * Shows a list of strings, one per row, each bound into a checked text view inflated from a
 * typology row layout. The inflater is fetched once in the constructor, and getView reuses rows
 * through a holder stored in the view's tag. The list passed in is kept by reference and never
 * replaced, so getCount and getItem read it directly.
 */
package com.evsavel.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evsavel.app.R;
import com.evsavel.app.components.MnCheckedTextView;

import java.util.ArrayList;

public class SingleTextAdapter extends BaseAdapter {

    private ArrayList<String> mStrings;
    private LayoutInflater inflater = null;

    public SingleTextAdapter(final Context context, final ArrayList<String> strings) {
        mStrings = strings;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return mStrings.size();
    }

    public String getItem(int position) {
        return mStrings.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        final String string = getItem(position);
        SingleTextAdapterViewHolder holder;
        // Only a fresh row is inflated and given a holder. A recycled row just gets its text
        // replaced, so any checked state it shows comes from the view itself.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_inspirator_typology_list_row_item, null);
            holder = new SingleTextAdapterViewHolder();
            holder.text = (MnCheckedTextView) convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        } else {
            holder = (SingleTextAdapterViewHolder) convertView.getTag();
        }

        holder.text.setText(string);
        return convertView;
    }

    private static class SingleTextAdapterViewHolder {
        public MnCheckedTextView text;
    }
}
