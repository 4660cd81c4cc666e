package unnamed;

import com.evsavel.app.ui.activities.UserInboxActivity;
import com.nispok.snackbar.listeners.ActionClickListener;

/**
 * The action of the inbox's hometown snackbar: hands the click to the inbox screen.
 */
public final class SnackbarCallbacks {

    private SnackbarCallbacks() {
    }

    public static ActionClickListener forActivity(final UserInboxActivity activity) {
        return snackbar -> UserInboxActivity.onInboxSnackbarAction(activity, snackbar);
    }
}
