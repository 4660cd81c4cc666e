package com.evsavel.app.model.viewmodel;

/**
 * An item of a profile river (ProfileSavedListRiver): its type says how it is drawn; 0 is the
 * "more" item that ends the river, TYPE_LOAD a loading placeholder.
 */
public class ProfileRiverViewModel {

    public static final int TYPE_LOAD = 1;

    public int type;
}
