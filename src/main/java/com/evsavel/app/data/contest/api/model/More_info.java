package com.evsavel.app.data.contest.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * The texts and buttons of the contest's detail page.
 */
public class More_info {

    private String title;
    private String claim;
    private String body;
    @SerializedName("alternative_body")
    private String alternativeBody;
    @SerializedName("alternative_claim")
    private String alternativeClaim;
    @SerializedName("button_1_bgcolor")
    private String button1Bgcolor;
    @SerializedName("button_1_text")
    private String button1Text;
    @SerializedName("button_1_action")
    private String button1Action;
    @SerializedName("button_2_bgcolor")
    private String button2Bgcolor;
    @SerializedName("button_2_text")
    private String button2Text;
    @SerializedName("button_2_action")
    private String button2Action;
    @SerializedName("contest_rules_text")
    private String contestRulesText;
    @SerializedName("contest_prize_title")
    private String contestPrizeTitle;
    @SerializedName("contest_prize_subtitle")
    private String contestPrizeSubtitle;

    public String getTitle() {
        return title;
    }

    public String getClaim() {
        return claim;
    }

    public String getBody() {
        return body;
    }

    public String getAlternativeBody() {
        return alternativeBody;
    }

    public String getAlternativeClaim() {
        return alternativeClaim;
    }

    public String getButton1Bgcolor() {
        return button1Bgcolor;
    }

    public String getButton1Text() {
        return button1Text;
    }

    public String getButton1Action() {
        return button1Action;
    }

    public String getButton2Bgcolor() {
        return button2Bgcolor;
    }

    public String getButton2Text() {
        return button2Text;
    }

    public String getButton2Action() {
        return button2Action;
    }

    public String getContestRulesText() {
        return contestRulesText;
    }

    public String getContestPrizeTitle() {
        return contestPrizeTitle;
    }

    public String getContestPrizeSubtitle() {
        return contestPrizeSubtitle;
    }
}
