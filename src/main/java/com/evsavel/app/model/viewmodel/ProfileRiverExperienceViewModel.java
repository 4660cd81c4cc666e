package com.evsavel.app.model.viewmodel;

/**
 * A place with an experience, as a tile of a river or grid: the place's id, picture and name.
 */
public class ProfileRiverExperienceViewModel {
    public String id;
    public String imageUrl;
    public String name;
}
