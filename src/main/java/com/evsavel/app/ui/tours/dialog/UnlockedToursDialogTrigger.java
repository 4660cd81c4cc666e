package com.evsavel.app.ui.tours.dialog;

import javax.inject.Inject;

/**
 * Would open the dialog that tells the user tours were unlocked. This program has no tours screen
 * (Router.openTours opens nothing), so there are no tours to unlock and the dialog is never
 * necessary.
 */
public class UnlockedToursDialogTrigger {

    @Inject
    public UnlockedToursDialogTrigger() {
    }

    public void triggerUnlockedToursDialogIfNecessary() {
    }
}
