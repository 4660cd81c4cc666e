package com.evsavel.app.ui.poi.renderers;

import android.view.View;
import android.view.ViewGroup;

import com.evsavel.app.R;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;

import javax.inject.Inject;

/**
 * Tells that a place was saved to a list (by its name), with an action that opens where it went.
 * It shows at the foot of the window of the view it is given, whatever that view's type.
 */
public class SavePoiSnackBar {

    @Inject
    public SavePoiSnackBar() {
    }

    public void show(View parent, String name, final SavePoiSnackBarListener listener) {
        SnackbarManager.show(Snackbar.with(parent.getContext())
                .text(parent.getContext().getString(R.string.poi_saved) + ": " + name)
                .actionLabel(parent.getContext().getString(R.string.snackbar_view_list))
                .actionListener(snackbar -> listener.onCardClick()),
                (ViewGroup) parent.getRootView().findViewById(android.R.id.content));
    }
}
