package unnamed;

import android.view.View;

/**
 * Told which bucket (album) of the device's pictures was tapped, by its position in the grid.
 */
public interface OnBucketClickListener {

    void onBucketClick(int position, View v);
}
