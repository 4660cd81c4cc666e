package com.evsavel.app.ui.dialogs;

import android.support.v4.app.DialogFragment;

import javax.inject.Inject;

/**
 * The dialog a screen keeps at hand to tell that there is no connection.
 */
public class NoConnectionDialog extends DialogFragment {

    @Inject
    public NoConnectionDialog() {
    }
}
