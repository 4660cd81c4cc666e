package com.evsavel.app.data.contest.api.model;

import com.google.gson.annotations.SerializedName;

public class Config_value {

    private Images images;
    private Images headerLogos;
    @SerializedName("more_info")
    private More_info moreInfo;

    public Images getImages() {
        return images;
    }

    public Images getHeaderLogos() {
        return headerLogos;
    }

    public More_info getMoreInfo() {
        return moreInfo;
    }
}
