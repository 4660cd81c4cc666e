package com.evsavel.app.ui.missions.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.evsavel.app.R;
import com.evsavel.app.components.LevelView;
import com.evsavel.app.components.ProgressStepBar;
import com.evsavel.app.model.GamificationMission;
import com.evsavel.app.model.apiresults.feature_flags.GamificationFeatureFlagModel;

import com.evsavel.app.base.renderers.AbstractRenderer;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.FontApplier;
import com.evsavel.app.utils.ImageLoader;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;
import com.evsavel.app.ui.gamification.adapter.MissionsRendererBuilder;
import unnamed.ViewUtils;

@Metadata(d1 = "\0^\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0004\n\u0002\u0010\b\n\u0002\b\u0005\u0018\0 32\b\u0012\u0004\u0012\u00020\u00020\u0001:\u00013B\r\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\u0002\u0010\u0005J\u0018\u0010#\u001a\u00020$2\u0006\u0010%\u001a\u00020&2\u0006\u0010'\u001a\u00020(H\u0014J\b\u0010)\u001a\u00020*H\u0007J\b\u0010+\u001a\u00020*H\u0016J \u0010,\u001a\u00020*2\u0006\u0010-\u001a\u00020\u00022\u0006\u0010.\u001a\u00020/2\u0006\u00100\u001a\u00020/H\u0002J\u0010\u00101\u001a\u00020*2\u0006\u00102\u001a\u00020$H\u0014R\u000e\u0010\u0006\u001a\u00020\u0007X\u0082.\u00a2\u0006\u0002\n\0R\u001e\u0010\b\u001a\u00020\t8\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\n\u0010\u000b\"\u0004\b\f\u0010\rR\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u001e\u0010\u000e\u001a\u00020\u000f8\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0010\u0010\u0011\"\u0004\b\u0012\u0010\u0013R\u001e\u0010\u0014\u001a\u00020\u00158\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0016\u0010\u0017\"\u0004\b\u0018\u0010\u0019R\u001e\u0010\u001a\u001a\u00020\u000f8\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001b\u0010\u0011\"\u0004\b\u001c\u0010\u0013R\u001e\u0010\u001d\u001a\u00020\u001e8\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001f\u0010 \"\u0004\b!\u0010\"\u00a8\u00064", d2 = {"Lcom/evsavel/app/ui/missions/adapter/DiscoverMissionRenderer;", "Lcom/evsavel/app/base/renderers/AbstractRenderer;", "Lcom/evsavel/app/model/GamificationMission;", "listener", "Lcom/evsavel/app/ui/gamification/adapter/MissionsRendererBuilder$MissionsListener;", "(Lcom/evsavel/app/ui/gamification/adapter/MissionsRendererBuilder$MissionsListener;)V", "imageLoader", "Lcom/evsavel/app/utils/ImageLoader;", "levelView", "Lcom/evsavel/app/components/LevelView;", "getLevelView", "()Lcom/evsavel/app/components/LevelView;", "setLevelView", "(Lcom/evsavel/app/components/LevelView;)V", "missionDescription", "Landroid/widget/TextView;", "getMissionDescription", "()Landroid/widget/TextView;", "setMissionDescription", "(Landroid/widget/TextView;)V", "missionImage", "Landroid/widget/ImageView;", "getMissionImage", "()Landroid/widget/ImageView;", "setMissionImage", "(Landroid/widget/ImageView;)V", "missionName", "getMissionName", "setMissionName", "progressStepBar", "Lcom/evsavel/app/components/ProgressStepBar;", "getProgressStepBar", "()Lcom/evsavel/app/components/ProgressStepBar;", "setProgressStepBar", "(Lcom/evsavel/app/components/ProgressStepBar;)V", "inflate", "Landroid/view/View;", "inflater", "Landroid/view/LayoutInflater;", "parent", "Landroid/view/ViewGroup;", "onClick", "", "render", "setLevelInfo", "content", "level", "", "currentLevelStep", "setUpView", "rootView", "Companion", "EvsavelApp_evsavelRelease"})
public final class DiscoverMissionRenderer extends AbstractRenderer<GamificationMission> {
    public static final Companion companion = new Companion(null);
    private ImageLoader imageLoader;
    @Bind({R.id.level_view})
    public LevelView levelView;
    private final MissionsRendererBuilder.MissionsListener listener;
    @Bind({R.id.mission_description})
    public TextView missionDescription;
    @Bind({R.id.mission_image})
    public ImageView missionImage;
    @Bind({R.id.mission_name})
    public TextView missionName;
    @Bind({R.id.progress_step_bar})
    public ProgressStepBar progressStepBar;

    @Metadata(d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002¢\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082T¢\u0006\u0002\n\0¨\u0006\u0005", d2 = {"Lcom/evsavel/app/ui/missions/adapter/DiscoverMissionRenderer$Companion;", "", "()V", "TOTAL_LEVEL_POIS", "", "EvsavelApp_evsavelRelease"})
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public DiscoverMissionRenderer(MissionsRendererBuilder.MissionsListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.listener = listener;
    }

    @Override
    protected View inflate(LayoutInflater inflater, ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View view = inflater.inflate(R.layout.item_mission_discover, parent, false);
        ButterKnife.bind(this, view);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        return view;
    }

    @Override
    protected void setUpView(View rootView) {
        Intrinsics.checkParameterIsNotNull(rootView, "rootView");
        this.imageLoader = new ImageLoader();
    }

    @Override
    public void render() {
        ImageLoader imageLoader = this.imageLoader;
        if (imageLoader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
        }
        TextView textView = this.missionName;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("missionName");
        }
        ImageLoader request = imageLoader.with(textView.getContext()).load(R.drawable.gamification_discover_header).placeholder(R.drawable.image_placeholder).scaleType(ImageLoader.ScaleType.CROP);
        ImageView imageView = this.missionImage;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("missionImage");
        }
        request.into(imageView);
        GamificationMission content = getContent();
        Intrinsics.checkExpressionValueIsNotNull(content, "content");
        // 5 POIs per mission level
        int currentLevelStep = 5 - content.getPoisToNextMillestone();
        TextView textView2 = this.missionName;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("missionName");
        }
        content = getContent();
        Intrinsics.checkExpressionValueIsNotNull(content, "content");
        textView2.setText((CharSequence) content.getMissionName());
        LevelView levelView = this.levelView;
        if (levelView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("levelView");
        }
        GamificationMission content2 = getContent();
        Intrinsics.checkExpressionValueIsNotNull(content2, "content");
        levelView.setLevel(content2.getCurrentMissionLevel());
        ProgressStepBar progressStepBar = this.progressStepBar;
        if (progressStepBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressStepBar");
        }
        ViewUtils.show((View) progressStepBar);
        content2 = getContent();
        Intrinsics.checkExpressionValueIsNotNull(content2, "content");
        if (content2.getCurrentMissionLevel() == 0) {
            content2 = getContent();
            Intrinsics.checkExpressionValueIsNotNull(content2, "content");
            GamificationFeatureFlagModel featureFlagModel = new Gson().fromJson(content2.getMissionInfo(), GamificationFeatureFlagModel.class);
            if (featureFlagModel != null) {
                TextView textView3 = this.missionDescription;
                if (textView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("missionDescription");
                }
                textView3.setText((CharSequence) featureFlagModel.discoverMission.description);
            }
            if (currentLevelStep > 0) {
                GamificationMission levelContent = getContent();
                Intrinsics.checkExpressionValueIsNotNull(levelContent, "content");
                content2 = getContent();
                Intrinsics.checkExpressionValueIsNotNull(content2, "content");
                setLevelInfo(levelContent, content2.getCurrentMissionLevel(), currentLevelStep);
            } else {
                ProgressStepBar progressStepBar2 = this.progressStepBar;
                if (progressStepBar2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progressStepBar");
                }
                ViewUtils.hide((View) progressStepBar2);
            }
        } else {
            GamificationMission levelContent = getContent();
            Intrinsics.checkExpressionValueIsNotNull(levelContent, "content");
            content2 = getContent();
            Intrinsics.checkExpressionValueIsNotNull(content2, "content");
            setLevelInfo(levelContent, content2.getCurrentMissionLevel(), currentLevelStep);
        }
        ProgressStepBar progressStepBar3 = this.progressStepBar;
        if (progressStepBar3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressStepBar");
        }
        progressStepBar3.reset();
        progressStepBar = this.progressStepBar;
        if (progressStepBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressStepBar");
        }
        GamificationMission content3 = getContent();
        Intrinsics.checkExpressionValueIsNotNull(content3, "content");
        progressStepBar.addSegments(5, 5 - content3.getPoisToNextMillestone());
        progressStepBar = this.progressStepBar;
        if (progressStepBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressStepBar");
        }
        progressStepBar.setHeight(5);
    }

    private final void setLevelInfo(GamificationMission content, int level, int currentLevelStep) {
        int postLevel = level + 1;
        int progress = currentLevelStep + (content.getCurrentMissionLevel() * 5);
        TextView textView = this.missionDescription;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("missionDescription");
        }
        String currentAuxiliaryStep = getContext().getString(R.string.mission_progress_pois, new Object[]{Integer.valueOf(progress), Integer.valueOf(postLevel * 5)});
        textView.setText((CharSequence) currentAuxiliaryStep);
        FontApplier fontApplier = new FontApplier();
        textView = this.missionDescription;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("missionDescription");
        }
        fontApplier.applyFonts(textView, "fonts/Roboto-Medium.ttf", "fonts/Roboto-Regular.ttf");
        textView = this.missionDescription;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("missionDescription");
        }
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        textView.setTextColor(context.getResources().getColor(R.color.mission_progress_text));
        LevelView levelView = this.levelView;
        if (levelView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("levelView");
        }
        levelView.setLevel(postLevel);
    }

    @OnClick({R.id.mission_item})
    public final void onClick() {
        MissionsRendererBuilder.MissionsListener missionsListener = this.listener;
        GamificationMission content = getContent();
        Intrinsics.checkExpressionValueIsNotNull(content, "content");
        String missionId = content.getMissionId();
        Intrinsics.checkExpressionValueIsNotNull(missionId, "content.missionId");
        content = getContent();
        Intrinsics.checkExpressionValueIsNotNull(content, "content");
        String missionType = content.getMissionType();
        Intrinsics.checkExpressionValueIsNotNull(missionType, "content.missionType");
        content = getContent();
        Intrinsics.checkExpressionValueIsNotNull(content, "content");
        int currentMissionLevel = content.getCurrentMissionLevel();
        content = getContent();
        Intrinsics.checkExpressionValueIsNotNull(content, "content");
        int totalLevelPois = content.getTotalLevelPois();
        GamificationMission content2 = getContent();
        Intrinsics.checkExpressionValueIsNotNull(content2, "content");
        int totalLevelPois2 = content2.getTotalLevelPois();
        content2 = getContent();
        Intrinsics.checkExpressionValueIsNotNull(content2, "content");
        int poisCompleted = totalLevelPois2 - content2.getPoisToNextMillestone();
        content2 = getContent();
        Intrinsics.checkExpressionValueIsNotNull(content2, "content");
        String missionName = content2.getMissionName();
        Intrinsics.checkExpressionValueIsNotNull(missionName, "content.missionName");
        missionsListener.onMissionClicked(missionId, missionType, currentMissionLevel, totalLevelPois, poisCompleted, missionName);
    }
}
