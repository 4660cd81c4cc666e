package com.evsavel.app.ui.save;

import com.evsavel.app.navigation.Router;

import javax.inject.Inject;

/**
 * What follows a content saved as a list (a destination saved by its download button): the
 * user's saved lists, where the new one stands, as the discover page does after a save.
 */
public class SaveContentNavigator {

    private final Router router;

    @Inject
    public SaveContentNavigator(Router router) {
        this.router = router;
    }

    public void openSaveContentDialog(String listName) {
        router.openSavedPlaces();
    }
}
