package com.evsavel.app.ui.destination.model;

/**
 * A picture of a destination, by its address.
 */
public class PictureViewModel {
    private final String url;

    public PictureViewModel(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
