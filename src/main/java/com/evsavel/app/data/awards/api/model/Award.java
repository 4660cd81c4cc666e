package com.evsavel.app.data.awards.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * One award of the gratifications flag: its picture, its sponsor's logo, its text, its button's
 * text and its offer.
 */
public class Award {

    private String image;
    @SerializedName("sponsor_image")
    private String sponsorImage;
    private String text;
    @SerializedName("button_text")
    private String buttonText;
    @SerializedName("offer_title")
    private String offerTitle;

    public String getImage() {
        return image;
    }

    public String getSponsorImage() {
        return sponsorImage;
    }

    public String getText() {
        return text;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getOfferTitle() {
        return offerTitle;
    }
}
