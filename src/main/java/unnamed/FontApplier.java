package unnamed;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.widget.TextView;

/**
 * Sets a text's first word in one font of the assets and the rest in another (the missions' "x of
 * y" counters: the number stands out).
 */
public class FontApplier {

    public void applyFonts(TextView view, String firstWordFont, String restFont) {
        CharSequence text = view.getText();
        int split = text.toString().indexOf(' ');
        if (split < 0) {
            split = text.length();
        }
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new FontSpan(load(view, firstWordFont)), 0, split, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new FontSpan(load(view, restFont)), split, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spannable);
    }

    private static Typeface load(TextView view, String path) {
        return Typeface.createFromAsset(view.getContext().getAssets(), path);
    }

    private static class FontSpan extends MetricAffectingSpan {

        private final Typeface typeface;

        FontSpan(Typeface typeface) {
            this.typeface = typeface;
        }

        @Override public void updateMeasureState(TextPaint paint) {
            paint.setTypeface(typeface);
        }

        @Override public void updateDrawState(TextPaint paint) {
            paint.setTypeface(typeface);
        }
    }
}
