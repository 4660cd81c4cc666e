package com.evsavel.app.ui.missions;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evsavel.app.R;
import com.evsavel.app.model.GamificationMission;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.ui.gamification.adapter.MissionsRendererBuilder;
import com.pedrogomez.renderers.ListAdapteeCollection;
import com.pedrogomez.renderers.RVRendererAdapter;

import java.util.ArrayList;
import java.util.Collection;

import javax.inject.Inject;

import unnamed.ListCallback;
import unnamed.MissionListTask;

/**
 * The missions page of the home (MISSIONS_PAGE): the stored missions, newest progress first, kept
 * up to date as they change. A mission opens its detail; the contest mission opens the contest.
 */
public class ProfileMissionsFragment extends Fragment implements MissionsRendererBuilder.MissionsListener {

    @Inject MissionListTask missionListTask;
    @Inject Router router;

    private RVRendererAdapter<GamificationMission> adapter;

    @Inject
    public ProfileMissionsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_missions, container, false);
        RecyclerView missionList = (RecyclerView) view.findViewById(R.id.mission_list);
        missionList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RVRendererAdapter<>(new MissionsRendererBuilder(this),
                new ListAdapteeCollection<GamificationMission>(new ArrayList<GamificationMission>()));
        missionList.setAdapter(adapter);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        missionListTask.requestMissions(new ListCallback<GamificationMission>() {
            @Override public void onSuccess(Collection<GamificationMission> missions) {
                adapter.clear();
                adapter.addAll(missions);
                adapter.notifyDataSetChanged();
            }

            @Override public void onError(int errorCode) {
            }
        });
    }

    @Override
    public void onMissionClicked(String missionId, String missionType, int missionLevel, int missionLevelPois,
                                 int missionCurrentProgress, String missionName) {
        if ("contest".equals(missionType)) {
            router.openContestDetail();
        } else {
            router.openMissionDetail(missionId, missionName);
        }
    }
}
