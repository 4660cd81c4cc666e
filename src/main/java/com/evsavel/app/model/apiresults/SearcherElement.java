package com.evsavel.app.model.apiresults;

import com.evsavel.app.model.WorldLocation;

import javax.inject.Inject;

/**
 * One row of the searcher: a destination, a place or a list that a search found or the user
 * visited.
 */
public class SearcherElement {

    public Integer id;
    public String elementId;
    public String realId;
    public String elementType;
    public String title;
    public String subtitle;
    public String image;
    public String poisCount;
    private WorldLocation worldLocation;

    @Inject
    public SearcherElement() {
    }

    public WorldLocation getWorldLocation() {
        return worldLocation;
    }

    public void setWorldLocation(WorldLocation worldLocation) {
        this.worldLocation = worldLocation;
    }
}
