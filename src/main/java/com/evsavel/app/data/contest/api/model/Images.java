package com.evsavel.app.data.contest.api.model;

/**
 * One picture in each screen density.
 */
public class Images {

    private String mdpi;
    private String hdpi;
    private String xhdpi;
    private String xxhdpi;
    private String xxxhdpi;

    public String getMdpi() {
        return mdpi;
    }

    public String getHdpi() {
        return hdpi;
    }

    public String getXhdpi() {
        return xhdpi;
    }

    public String getXxhdpi() {
        return xxhdpi;
    }

    public String getXxxhdpi() {
        return xxxhdpi;
    }
}
