/*
 * Inflates the speech bubble card layout and adds it as the only child of this RelativeLayout.
 * Every constructor does this the same way after passing its arguments to the superclass.
 */
package com.evsavel.app.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.evsavel.app.R;

public class SpeechBubbleCardView extends RelativeLayout {

    public SpeechBubbleCardView(Context context) {
        super(context);
        inflateLayout();
    }

    public SpeechBubbleCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public SpeechBubbleCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    public SpeechBubbleCardView(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflateLayout();
    }

    private void inflateLayout() {
        // The null parent means the card's root layout attributes from XML are not applied;
        // addView gives it default parameters.
        addView(View.inflate(getContext(), R.layout.card_view_speech_bubble, null));
    }
}
