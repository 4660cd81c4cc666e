package com.evsavel.app.ui.tours.model;

/**
 * A tour sold at a place, as a list of tours shows it.
 */
public class TourMiniViewModel {
    private final String id;
    private final String title;
    private final boolean starModule;

    public TourMiniViewModel(String id, String title, boolean starModule) {
        this.id = id;
        this.title = title;
        this.starModule = starModule;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isStarModule() {
        return starModule;
    }
}
