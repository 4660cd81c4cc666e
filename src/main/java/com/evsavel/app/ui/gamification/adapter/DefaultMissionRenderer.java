package com.evsavel.app.ui.gamification.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.model.GamificationMission;
import com.pedrogomez.renderers.Renderer;

/**
 * Renders a mission of any other type (the contest mission) as its name; a click opens it like the
 * other missions.
 */
public final class DefaultMissionRenderer extends Renderer<GamificationMission> {
    private final MissionsRendererBuilder.MissionsListener listener;
    private TextView missionName;

    public DefaultMissionRenderer(MissionsRendererBuilder.MissionsListener listener) {
        this.listener = listener;
    }

    @Override
    protected View inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.item_mission_default, parent, false);
    }

    @Override
    protected void setUpView(View rootView) {
        missionName = (TextView) rootView.findViewById(R.id.mission_name);
    }

    @Override
    protected void hookListeners(View rootView) {
        rootView.setOnClickListener(view -> {
            GamificationMission content = getContent();
            listener.onMissionClicked(content.getMissionId(), content.getMissionType(), content.getCurrentMissionLevel(),
                    content.getTotalLevelPois(), content.getTotalLevelPois() - content.getPoisToNextMillestone(), content.getMissionName());
        });
    }

    @Override
    public void render() {
        missionName.setText(getContent().getMissionName());
    }
}
