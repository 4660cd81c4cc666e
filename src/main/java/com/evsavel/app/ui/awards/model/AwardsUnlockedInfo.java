package com.evsavel.app.ui.awards.model;

/**
 * The awards page once they are unlocked: its title, subtitle, button text and the button's link.
 */
public class AwardsUnlockedInfo {

    private final String title;
    private final String subtitle;
    private final String button_text;
    private final String url;

    public AwardsUnlockedInfo(String title, String subtitle, String button_text, String url) {
        this.title = title;
        this.subtitle = subtitle;
        this.button_text = button_text;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getButton_text() {
        return button_text;
    }

    public String getUrl() {
        return url;
    }
}
