package com.evsavel.app.data.awards.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The gratifications flag: the mission level that unlocks the awards, the texts shown once they
 * are unlocked (active) and the awards shown before (no active).
 */
public class AwardsApiModel {

    private String level;
    @SerializedName("active_gratifications")
    private ActiveGratifications activeGratifications;
    @SerializedName("no_active_gratifications")
    private NoActiveGratifications noActiveGratifications;

    public String getLevel() {
        return level;
    }

    public ActiveGratifications getActiveGratifications() {
        return activeGratifications;
    }

    public NoActiveGratifications getNoActiveGratifications() {
        return noActiveGratifications;
    }

    public static class ActiveGratifications {
        private String title;
        private String subtitle;
        private String button;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getButton() {
            return button;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class NoActiveGratifications {
        private String title;
        private String subtitle;
        private List<Award> awards;

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public List<Award> getAwards() {
            return awards;
        }
    }
}
