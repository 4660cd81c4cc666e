package com.evsavel.app.model;

import com.evsavel.app.features.accounts.UserAccountsRepository;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountException;

/**
 * One experience of a place as the place's page shows it: its owner, title and text (and their
 * translation), pictures and likes.
 */
public class ExperienceItemContent {

    /**
     * What an experience holds; its ordinal is the row type of the place's list.
     */
    public enum ExperienceType {
        FULL, ONLY_IMAGES, ONLY_TEXT
    }

    private static final int TITLE_LENGTH = 40;

    public String imageHashcode;
    public String experienceTitle;
    public String experienceText;
    public String experienceTitleTranslated;
    public String experienceTranslated;
    public boolean isTranslated;
    public String experienceOwnerName;
    public String experienceOwnerAvatar;
    public String experienceOwnerId;
    public String experiencelikesCount;
    public ArrayList<User> usersLikes = new ArrayList<User>();
    public ExperienceType experienceType;
    public String experiencePicturesCount;
    public ArrayList<String> experiencePicturesIds = new ArrayList<String>();
    public ArrayList<String> experienceImages = new ArrayList<String>();
    public boolean isLiked;
    public boolean fromTrip;

    /**
     * The first words of a text, as the title of an experience that has none.
     */
    public static String getTitle(String text) {
        if (text == null || text.length() <= TITLE_LENGTH) {
            return text;
        }
        int end = text.lastIndexOf(' ', TITLE_LENGTH);
        return text.substring(0, end > 0 ? end : TITLE_LENGTH) + "…";
    }

    public static ExperienceType getTypeOfExperience(NewPoi.Comment comment) {
        boolean hasText = comment.comment != null && comment.comment.content != null && !comment.comment.content.isEmpty();
        boolean hasPictures = comment.pictures != null && !comment.pictures.isEmpty();
        if (hasText && hasPictures) {
            return ExperienceType.FULL;
        }
        return hasPictures ? ExperienceType.ONLY_IMAGES : ExperienceType.ONLY_TEXT;
    }

    /**
     * Whether the logged-in user is among users; nobody logged in has liked nothing.
     */
    public static boolean isLikedByMe(UserAccountsRepository userAccountsRepository, List<User> users) {
        try {
            String myId = userAccountsRepository.getStoredUser().user.id;
            for (User user : users) {
                if (myId.equals(user.id)) {
                    return true;
                }
            }
        } catch (AccountException e) {
            return false;
        }
        return false;
    }

    public void deleteUserLikes(String userId) {
        for (int i = usersLikes.size() - 1; i >= 0; i--) {
            if (userId.equals(usersLikes.get(i).id)) {
                usersLikes.remove(i);
            }
        }
    }

    public ExperienceType getExperienceType() {
        return experienceType;
    }

    public String getExperienceText() {
        return experienceText;
    }

    public void setImageHashcode(String imageHashcode) {
        this.imageHashcode = imageHashcode;
    }

    public void setExperienceTitle(String experienceTitle) {
        this.experienceTitle = experienceTitle;
    }

    public void setExperienceText(String experienceText) {
        this.experienceText = experienceText;
    }

    public void setExperienceOwnerName(String experienceOwnerName) {
        this.experienceOwnerName = experienceOwnerName;
    }

    public void setExperienceOwnerAvatar(String experienceOwnerAvatar) {
        this.experienceOwnerAvatar = experienceOwnerAvatar;
    }

    public void setExperienceOwnerId(String experienceOwnerId) {
        this.experienceOwnerId = experienceOwnerId;
    }

    public void setExperiencelikesCount(String experiencelikesCount) {
        this.experiencelikesCount = experiencelikesCount;
    }

    public void setUsersLikes(ArrayList<User> usersLikes) {
        this.usersLikes = usersLikes;
    }

    public void setExperienceType(ExperienceType experienceType) {
        this.experienceType = experienceType;
    }

    public void setExperiencePicturesCount(String experiencePicturesCount) {
        this.experiencePicturesCount = experiencePicturesCount;
    }

    public void setExperiencePicturesIds(ArrayList<String> experiencePicturesIds) {
        this.experiencePicturesIds = experiencePicturesIds;
    }

    public void setExperienceImages(ArrayList<String> experienceImages) {
        this.experienceImages = experienceImages;
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
    }
}
