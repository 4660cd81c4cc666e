/*
 * A plain holder with public image, name and info view fields, which callers assign; it has no
 * logic.
 */
package com.evsavel.app.holders;

import android.widget.TextView;

import com.evsavel.app.components.ImageView;

public class SearcherAdapterViewHolder {

    public ImageView image;
    public TextView name;
    public TextView info;

}
