package unnamed;

import android.support.v7.widget.CardView;
import android.view.MotionEvent;
import android.view.View;

/**
 * Raises a card while it is pressed and lowers it again when the touch ends. It never consumes
 * the touch, so clicks still reach the card.
 */
public class CardTouchListener implements View.OnTouchListener {
    private CardView cardView;
    private float restingElevation;

    public void attachTo(CardView cardView) {
        setCardView(cardView);
    }

    public void setCardView(CardView cardView) {
        this.cardView = cardView;
        this.restingElevation = cardView.getCardElevation();
    }

    @Override public boolean onTouch(View v, MotionEvent event) {
        if (cardView != null) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    cardView.setCardElevation(restingElevation * 2);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    cardView.setCardElevation(restingElevation);
                    break;
                default:
                    break;
            }
        }
        return false;
    }
}
