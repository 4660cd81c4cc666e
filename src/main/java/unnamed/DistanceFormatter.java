package unnamed;

import android.content.Context;

import com.evsavel.app.R;

/**
 * Writes a distance given in metres: under a kilometre in metres, else in whole kilometres with
 * the distance unit, e.g. "50000" gives "50 km".
 */
public final class DistanceFormatter {
    private DistanceFormatter() {
    }

    public static String format(Context context, String meters) {
        double value = Double.parseDouble(meters);
        if (value < 1000) {
            return Math.round(value) + "m";
        }
        return Math.round(value / 1000) + context.getString(R.string.unit_distance);
    }
}
