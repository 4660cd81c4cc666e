package com.evsavel.app.ui.adapter;

import android.support.v7.widget.RecyclerView;

import com.evsavel.app.model.ExperienceItemContent;
import com.evsavel.app.model.Poi;

import java.util.ArrayList;

import unnamed.PoiSelectionListener;

/**
 * The rows of a place's page: its experiences and cards. While the place loads, a stand-in
 * experience made from the picture the caller already has takes the place of the list.
 */
public abstract class PoiExperienceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract void setPoi(Poi poi, PoiSelectionListener listener);

    public abstract void addExperiences(ArrayList<ExperienceItemContent> experiences);

    public abstract void setFakeExperience(String imageHashcode);

    public abstract void hideMoreExperiences();

    public void setPoiImage(String imageHashcode) {
        setFakeExperience(imageHashcode);
    }

    /**
     * A page of experiences that could not be loaded: no more are offered.
     */
    public void showErrorState() {
        hideMoreExperiences();
    }
}
