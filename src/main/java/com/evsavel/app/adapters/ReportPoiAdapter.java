package com.evsavel.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evsavel.app.R;
import com.evsavel.app.components.MnCheckedTextView;

/**
 * One text option a row for the choice dialogs (report reasons, store filters). The reason set
 * with setSelectedReason is drawn checked.
 */
public class ReportPoiAdapter extends BaseAdapter {

    private String[] mData;
    private LayoutInflater inflater;
    private int selectedReason = -1;

    public ReportPoiAdapter(Context context, String[] data) {
        mData = data;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mData.length;
    }

    @Override
    public String getItem(int position) {
        return mData[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setSelectedReason(int position) {
        selectedReason = position;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_inspirator_typology_list_row_item, null);
        }
        MnCheckedTextView text = (MnCheckedTextView) convertView.findViewById(R.id.text);
        text.setText(mData[position]);
        text.setChecked(position == selectedReason);
        return convertView;
    }
}
