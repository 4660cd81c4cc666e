package unnamed;

import android.support.v7.widget.CardView;
import android.view.MotionEvent;
import android.view.View;

/**
 * Lifts a card of a list while a finger is on it. The touch goes on to the card's own clicks.
 */
public class CardPressListener implements View.OnTouchListener {

    private CardView cardView;
    private float restingElevation;

    public void setCardView(CardView cardView) {
        this.cardView = cardView;
        this.restingElevation = cardView.getCardElevation();
    }

    @Override public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cardView.setCardElevation(restingElevation * 2 + 1);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                cardView.setCardElevation(restingElevation);
                break;
            default:
                break;
        }
        return false;
    }
}
