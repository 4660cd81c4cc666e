package com.evsavel.app.model.viewmodel;

/**
 * The "more" item at the end of a profile river: all the lists of the user with this nickname.
 */
public class ProfileRiverMoreViewModel extends ProfileRiverViewModel {

    public final String nickname;

    public ProfileRiverMoreViewModel(String nickname) {
        this.nickname = nickname;
    }
}
