package unnamed

import android.view.View

/**
 * Hides the view at once (ViewUtils.hide).
 */
fun View.hide() {
    ViewUtils.hide(this)
}
