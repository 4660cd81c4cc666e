package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * Tap on a card, with its adapter position, its image and its label.
 */
public interface OnCardClickListener {
    void onCardClick(int position, View view, TextView textView);
}
