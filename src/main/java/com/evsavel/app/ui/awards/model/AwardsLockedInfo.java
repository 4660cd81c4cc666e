package com.evsavel.app.ui.awards.model;

import java.util.List;

/**
 * The awards page before they are unlocked: its title, subtitle, the unlocking level and the
 * awards.
 */
public class AwardsLockedInfo {

    private final String title;
    private final String subtitle;
    private final int level;
    private final List<AwardViewModel> awards;

    public AwardsLockedInfo(String title, String subtitle, int level, List<AwardViewModel> awards) {
        this.title = title;
        this.subtitle = subtitle;
        this.level = level;
        this.awards = awards;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getLevel() {
        return level;
    }

    public List<AwardViewModel> getAwards() {
        return awards;
    }
}
