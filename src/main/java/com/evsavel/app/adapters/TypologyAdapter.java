package com.evsavel.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evsavel.app.R;
import com.evsavel.app.components.MnCheckedTextView;
import com.evsavel.app.model.InspiratorHomeTripElement;
import com.evsavel.app.model.api.response.GetInspiratorHome;

/**
 * The inspirator typologies (response.data), one name a row. Callers read KEY and NAME of the
 * item that was tapped.
 */
public class TypologyAdapter extends BaseAdapter {

    private GetInspiratorHome mTypologies;
    private LayoutInflater inflater;

    public TypologyAdapter(Context context, GetInspiratorHome typologies) {
        mTypologies = typologies;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mTypologies.response.data.size();
    }

    @Override
    public InspiratorHomeTripElement getItem(int position) {
        return mTypologies.response.data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_inspirator_typology_list_row_item, null);
        }
        ((MnCheckedTextView) convertView.findViewById(R.id.text)).setText(getItem(position).NAME);
        return convertView;
    }
}
