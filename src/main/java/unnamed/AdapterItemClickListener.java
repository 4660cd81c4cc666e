package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * Hears a click on a list row: its position, its view and the row's name text.
 */
public interface AdapterItemClickListener {
    void onItemClick(int position, View v, TextView textView);
}
