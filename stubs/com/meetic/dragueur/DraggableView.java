// Stand-in for Meetic Dragueur's DraggableView (not served): a plain container for a card.
package com.meetic.dragueur;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DraggableView extends FrameLayout {
    public DraggableView(Context context) {
        super(context);
    }

    public DraggableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
