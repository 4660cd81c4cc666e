/*
 * Mutable parameter object bundling what a full-destination request needs: destination id and
 * type, page, section, a cache-read flag and a protected-cache value. The constructor sets every
 * field in one call, and each getter and setter reads or writes only its own field.
 */
package com.evsavel.app.model;

public class GetFullDestinationParams {
    private int destinationId;
    private int page;
    private String destinationType;
    private String section;
    /**
     * Boxed Boolean, so it can be null; unboxing a null getFromCache result in a condition throws
     * NullPointerException.
     */
    private Boolean fromCache;
    private int protectedCache;

    /**
     * Argument order matters: destinationId and page are both ints, so swapping them still
     * compiles.
     */
    public GetFullDestinationParams(int destinationId, int page, String destinationType, String section, Boolean fromCache, int protectedCache){
        this.destinationId = destinationId;
        this.page = page;
        this.destinationType = destinationType;
        this.section = section;
        this.fromCache = fromCache;
        this.protectedCache = protectedCache;
    }

    public int getDestinationId() {
        return destinationId;
    }

    public void setDestinationId(int destinationId) {
        this.destinationId = destinationId;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getDestinationType() {
        return destinationType;
    }

    public void setDestinationType(String destinationType) {
        this.destinationType = destinationType;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public Boolean getFromCache() {
        return fromCache;
    }

    public void setFromCache(Boolean fromCache) {
        this.fromCache = fromCache;
    }

    public int getProtectedCache() {
        return protectedCache;
    }

    public void setProtectedCache(int protectedCache) {
        this.protectedCache = protectedCache;
    }
}
