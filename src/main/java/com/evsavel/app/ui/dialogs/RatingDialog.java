package com.evsavel.app.ui.dialogs;

import javax.inject.Inject;

/**
 * The app-rating dialog that the settings presenter holds; the settings screen opens the rating
 * screen through the Router.
 */
public class RatingDialog {

    @Inject
    public RatingDialog() {
    }
}
