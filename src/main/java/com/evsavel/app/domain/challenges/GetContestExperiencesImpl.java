package com.evsavel.app.domain.challenges;

import android.os.Handler;
import android.os.Looper;

import com.evsavel.app.datasources.gamification.GamificationRealmDatasource;
import com.evsavel.app.model.mappers.MissionExperienceRealmModelToProfileRiverViewModelMapper;
import com.evsavel.app.model.realm.MissionPoiExperienceRealmModel;
import com.evsavel.app.model.viewmodel.ProfileRiverExperienceViewModel;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import javax.inject.Inject;

import unnamed.CollectionDataListener;

/**
 * The places with experiences recorded inside the contest's window (start to end, in ms), told
 * on the main thread once loaded and again when they change.
 */
public class GetContestExperiencesImpl implements GetContestExperiences {

    private final GamificationRealmDatasource gamificationRealmDatasource;
    private final MissionExperienceRealmModelToProfileRiverViewModelMapper mapper;
    private RealmResults<MissionPoiExperienceRealmModel> results;
    private RealmChangeListener<RealmResults<MissionPoiExperienceRealmModel>> listener;

    @Inject
    public GetContestExperiencesImpl(GamificationRealmDatasource gamificationRealmDatasource,
                                     MissionExperienceRealmModelToProfileRiverViewModelMapper mapper) {
        this.gamificationRealmDatasource = gamificationRealmDatasource;
        this.mapper = mapper;
    }

    @Override
    public void execute(long startDate, long endDate, CollectionDataListener<ProfileRiverExperienceViewModel> dataListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (results != null && listener != null) {
                results.removeChangeListener(listener);
            }
            results = gamificationRealmDatasource.queryPoiExperiencesBetween(startDate, endDate);
            listener = experiences -> dataListener.onSuccess(mapper.map(experiences));
            results.addChangeListener(listener);
        });
    }
}
