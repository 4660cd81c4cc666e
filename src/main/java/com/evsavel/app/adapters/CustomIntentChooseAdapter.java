package com.evsavel.app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.entities.IntentElement;

import java.util.ArrayList;

/**
 * The share targets of the share dialogs, one row each: the target's icon and name on its
 * colour (no colour leaves the row's own background).
 */
public class CustomIntentChooseAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<IntentElement> mData;

    public CustomIntentChooseAdapter(Context context, ArrayList<IntentElement> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public IntentElement getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IntentElement element = mData.get(position);
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_intent_choose_row, null);
            convertView.setTag(convertView.getBackground());
        }
        ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
        TextView name = (TextView) convertView.findViewById(R.id.name);

        name.setText(element.name);
        if (element.icon != 0) {
            icon.setImageResource(element.icon);
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
        if (element.color.length() > 0) {
            convertView.setBackgroundColor(Color.parseColor(element.color));
        } else {
            convertView.setBackgroundDrawable((Drawable) convertView.getTag());
        }
        return convertView;
    }
}
