package com.evsavel.app.ui.tours.model;

/**
 * A tour sold at a place, as a list of tours shows it: a star-module tour is sold through a
 * provider, whose name it shows.
 */
public class TourMiniViewModel {
    private final String id;
    private final String name;
    private final String providerName;
    private final String status;
    private final boolean starModule;

    public TourMiniViewModel(String id, String name, boolean starModule) {
        this(id, name, null, null, starModule);
    }

    public TourMiniViewModel(String id, String name, String providerName, String status, boolean starModule) {
        this.id = id;
        this.name = name;
        this.providerName = providerName;
        this.status = status;
        this.starModule = starModule;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProviderName() {
        return providerName;
    }

    public String getStatus() {
        return status;
    }

    public boolean isStarModule() {
        return starModule;
    }
}
