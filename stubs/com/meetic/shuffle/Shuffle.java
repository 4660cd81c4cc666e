// Stand-in for Meetic Shuffle (not served): a container of cards and its listener interface.
package com.meetic.shuffle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.meetic.dragueur.Direction;
import com.meetic.dragueur.DraggableView;

public class Shuffle extends FrameLayout {
    public Shuffle(Context context) {
        super(context);
    }

    public Shuffle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface Listener {
        void onViewChanged(int position);
        void onViewExited(DraggableView view, Direction direction);
        void onScrollStarted();
        void onScrollFinished();
        void onViewScrolled(DraggableView view, float x, float y);
    }
}
