/*
 * Inflates the tag layout into a horizontal LinearLayout with a rounded highlight background,
 * keeps its first child as the label, and lets bind set the label text.
 */
package com.evsavel.app.components;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavel.app.R;

public class TagView extends LinearLayout {

    private TextView label;

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        );
        inflater.inflate(R.layout.view_tag, this, true);
        setOrientation(LinearLayout.HORIZONTAL);
        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rounded_rectangle_highlight_blue));
        bindViews();
    }

    private void bindViews() {
        // The first child after inflation must be a TextView, or this cast throws
        // ClassCastException.
        label = (TextView) getChildAt(0);
    }

    public void bind(String labelText) {
        label.setText(labelText);
    }
}
