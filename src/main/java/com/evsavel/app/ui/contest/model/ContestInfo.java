package com.evsavel.app.ui.contest.model;

import java.util.Date;

/**
 * What the contest screens show of the running contest, built by ContestInfoMapper from the API
 * model. Kept as Gson JSON in saved notifications and fragment arguments ("contest_info").
 */
public class ContestInfo {

    private final String contestName;
    private final String contestImage;
    private final int counterDays;
    private final int counterExperiences;
    private final String contestTitle;
    private final String contestClaim;
    private final String contestExplanation;
    private final String alternativeContestExplanation;
    private final String patroLogo;
    private final String firstButtonColor;
    private final String firstButtonText;
    private final String firstButtonAction;
    private final String secondButtonColor;
    private final String secondButtonText;
    private final String secondButtonAction;
    private final Date startDate;
    private final Date endDate;
    private final String contestRulesButtonText;
    private final String alternativeClaim;

    public ContestInfo(String contestName, String contestImage, int counterDays, int counterExperiences,
                       String contestTitle, String contestClaim, String contestExplanation,
                       String alternativeContestExplanation, String patroLogo, String firstButtonColor,
                       String firstButtonText, String firstButtonAction, String secondButtonColor,
                       String secondButtonText, String secondButtonAction, Date startDate, Date endDate,
                       String contestRulesButtonText, String alternativeClaim) {
        this.contestName = contestName;
        this.contestImage = contestImage;
        this.counterDays = counterDays;
        this.counterExperiences = counterExperiences;
        this.contestTitle = contestTitle;
        this.contestClaim = contestClaim;
        this.contestExplanation = contestExplanation;
        this.alternativeContestExplanation = alternativeContestExplanation;
        this.patroLogo = patroLogo;
        this.firstButtonColor = firstButtonColor;
        this.firstButtonText = firstButtonText;
        this.firstButtonAction = firstButtonAction;
        this.secondButtonColor = secondButtonColor;
        this.secondButtonText = secondButtonText;
        this.secondButtonAction = secondButtonAction;
        this.startDate = startDate;
        this.endDate = endDate;
        this.contestRulesButtonText = contestRulesButtonText;
        this.alternativeClaim = alternativeClaim;
    }

    public String getContestName() { return contestName; }

    public String getContestImage() { return contestImage; }

    public int getCounterDays() { return counterDays; }

    public int getCounterExperiences() { return counterExperiences; }

    public String getContestTitle() { return contestTitle; }

    public String getContestClaim() { return contestClaim; }

    public String getContestExplanation() { return contestExplanation; }

    public String getAlternativeContestExplanation() { return alternativeContestExplanation; }

    public String getPatroLogo() { return patroLogo; }

    public String getFirstButtonColor() { return firstButtonColor; }

    public String getFirstButtonText() { return firstButtonText; }

    public String getFirstButtonAction() { return firstButtonAction; }

    public String getSecondButtonColor() { return secondButtonColor; }

    public String getSecondButtonText() { return secondButtonText; }

    public String getSecondButtonAction() { return secondButtonAction; }

    public Date getStartDate() { return startDate; }

    public Date getEndDate() { return endDate; }

    public String getContestRulesButtonText() { return contestRulesButtonText; }

    public String getAlternativeClaim() { return alternativeClaim; }

    /** A copy with the given values (the data class's copy). */
    public ContestInfo copy(String contestName, String contestImage, int counterDays, int counterExperiences,
                            String contestTitle, String contestClaim, String contestExplanation,
                            String alternativeContestExplanation, String patroLogo, String firstButtonColor,
                            String firstButtonText, String firstButtonAction, String secondButtonColor,
                            String secondButtonText, String secondButtonAction, Date startDate, Date endDate,
                            String contestRulesButtonText, String alternativeClaim) {
        return new ContestInfo(contestName, contestImage, counterDays, counterExperiences, contestTitle, contestClaim,
                contestExplanation, alternativeContestExplanation, patroLogo, firstButtonColor, firstButtonText,
                firstButtonAction, secondButtonColor, secondButtonText, secondButtonAction, startDate, endDate,
                contestRulesButtonText, alternativeClaim);
    }
}
