package com.evsavel.app.ui.gamification.adapter;
import com.pedrogomez.renderers.RendererBuilder;
import kotlin.Metadata;

import com.evsavel.app.model.GamificationMission;
import com.evsavel.app.ui.missions.adapter.CityMissionRenderer;
import com.evsavel.app.ui.missions.adapter.DiscoverMissionRenderer;

import java.util.ArrayList;
import java.util.Collection;

@Metadata(d1 = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001:\u0001\tB\r\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\u0002\u0010\u0005J\u0014\u0010\u0006\u001a\u0006\u0012\u0002\b\u00030\u00072\u0006\u0010\b\u001a\u00020\u0002H\u0014\u00a8\u0006\n", d2 = {"Lcom/evsavel/app/ui/gamification/adapter/MissionsRendererBuilder;",
        "Lcom/pedrogomez/renderers/RendererBuilder;", "Lcom/evsavel/app/model/GamificationMission;", "listener",
        "Lcom/evsavel/app/ui/gamification/adapter/MissionsRendererBuilder$MissionsListener;",
        "(Lcom/evsavel/app/ui/gamification/adapter/MissionsRendererBuilder$MissionsListener;)V", "getPrototypeClass",
        "Ljava/lang/Class;", "content", "MissionsListener", "EvsavelApp_evsavelRelease"})
public final class MissionsRendererBuilder extends RendererBuilder {

    protected Class<?> resolveRendererClass(GamificationMission content) {
        String missionType = content.getMissionType();
        if (missionType != null) {
            switch (missionType) {
                case "discover":
                    return DiscoverMissionRenderer.class;
                case "city":
                    return CityMissionRenderer.class;
            }
        }
        return DefaultMissionRenderer.class;
    }

    @Override
    public Class getPrototypeClass(Object content) {
        return resolveRendererClass((GamificationMission) content);
    }

    public MissionsRendererBuilder(MissionsListener listener) {
        super();
        ArrayList<Object> list = new ArrayList<>();
        list.add(new DiscoverMissionRenderer(listener));
        list.add(new CityMissionRenderer(listener));
        list.add(new DefaultMissionRenderer(listener));
        setPrototypes((Collection) list);
    }

    @Metadata(d1 = "\0 \n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0004\bf\u0018\u00002\u00020\u0001J8\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u00052\u0006\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\b2\u0006\u0010\n\u001a\u00020\b2\u0006\u0010\u000b\u001a\u00020\u0005H&\u00a8\u0006\f", d2 = {"Lcom/evsavel/app/ui/gamification/adapter/MissionsRendererBuilder$MissionsListener;",
            "", "onMissionClicked", "", "missionId", "", "missionType", "missionLevel", "", "missionLevelPois",
            "missionCurrentProgress", "missionName", "EvsavelApp_evsavelRelease"})
    public interface MissionsListener {

        void onMissionClicked(String missionId, String missionType, int missionLevel, int missionLevelPois,
                int missionCurrentProgress, String missionName);
    }
}
