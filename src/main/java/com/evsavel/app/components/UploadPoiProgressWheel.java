/*
 * RelativeLayout that fills itself with the custom_progress_bar layout. Each of the four standard
 * view constructors calls inflateLayout after the superclass setup, so the view gets its children
 * whether it is created in code or from XML.
 */
package com.evsavel.app.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.evsavel.app.R;

public class UploadPoiProgressWheel extends RelativeLayout {
    public UploadPoiProgressWheel(Context context) {
        super(context);
        inflateLayout();
    }

    public UploadPoiProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public UploadPoiProgressWheel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    public UploadPoiProgressWheel(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflateLayout();
    }


    private void inflateLayout() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // attachToRoot true adds the inflated views directly as children of this layout instead of
        // returning a separate tree.
        inflater.inflate(R.layout.custom_progress_bar, this, true);
    }

}
