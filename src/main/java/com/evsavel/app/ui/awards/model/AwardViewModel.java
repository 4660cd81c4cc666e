package com.evsavel.app.ui.awards.model;

/**
 * One locked award as its card shows it: the unlocking level, its picture, its sponsor's logo, its
 * text, its button's text and its offer.
 */
public class AwardViewModel {

    private final String level;
    private final String image;
    private final String sponsorImage;
    private final String text;
    private final String buttonText;
    private final String offerTitle;

    public AwardViewModel(String level, String image, String sponsorImage, String text, String buttonText, String offerTitle) {
        this.level = level;
        this.image = image;
        this.sponsorImage = sponsorImage;
        this.text = text;
        this.buttonText = buttonText;
        this.offerTitle = offerTitle;
    }

    public String getLevel() {
        return level;
    }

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
