package com.evsavel.app.data.banner.model;

/**
 * The banner the server offers (its "IntrusiveBanner" flag); its id is also the link it opens.
 */
public class BannerInfo {

    private String id;

    public String getId() {
        return id;
    }
}
