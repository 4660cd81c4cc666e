package com.evsavel.app.model.mappers;

import com.evsavel.app.model.realm.MissionPoiExperienceRealmModel;
import com.evsavel.app.model.viewmodel.ProfileRiverExperienceViewModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The experiences recorded against a mission (or in the contest's window) as place tiles, in
 * their order.
 */
public class MissionExperienceRealmModelToProfileRiverViewModelMapper
        implements Mapper<ArrayList<ProfileRiverExperienceViewModel>, List<MissionPoiExperienceRealmModel>> {

    @Inject
    public MissionExperienceRealmModelToProfileRiverViewModelMapper() {
    }

    @Override
    public ArrayList<ProfileRiverExperienceViewModel> map(List<MissionPoiExperienceRealmModel> experiences) {
        ArrayList<ProfileRiverExperienceViewModel> tiles = new ArrayList<>();
        for (MissionPoiExperienceRealmModel experience : experiences) {
            ProfileRiverExperienceViewModel tile = new ProfileRiverExperienceViewModel();
            tile.id = experience.getPoiId();
            tile.name = experience.getPoiName();
            tile.imageUrl = experience.getPoiImage();
            tiles.add(tile);
        }
        return tiles;
    }
}
