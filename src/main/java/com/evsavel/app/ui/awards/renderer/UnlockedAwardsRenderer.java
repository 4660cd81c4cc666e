package com.evsavel.app.ui.awards.renderer;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evsavel.app.R;
import com.evsavel.app.ui.awards.adapter.AwardActionListener;
import com.evsavel.app.ui.awards.model.AwardsUnlockedInfo;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;
import unnamed.ViewUtils;

@Metadata(d1 = {"\u00000\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0011\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\u0007\b\u0007\u00a2\u0006\u0002\u0010\u0002J\u0016\u0010\u001d\u001a\u00020\u001e2\u0006\u0010\u001f\u001a\u00020\f2\u0006\u0010\u0003\u001a\u00020\u0004J\u000e\u0010 \u001a\u00020\u001e2\u0006\u0010!\u001a\u00020\"R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082.\u00a2\u0006\u0002\n\0R\u001e\u0010\u0005\u001a\u00020\u00068\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0007\u0010\b\"\u0004\b\t\u0010\nR\u001e\u0010\u000b\u001a\u00020\f8\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\r\u0010\u000e\"\u0004\b\u000f\u0010\u0010R\u001e\u0010\u0011\u001a\u00020\f8\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0012\u0010\u000e\"\u0004\b\u0013\u0010\u0010R\u001e\u0010\u0014\u001a\u00020\u00068\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0015\u0010\b\"\u0004\b\u0016\u0010\nR\u001e\u0010\u0017\u001a\u00020\u00068\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0018\u0010\b\"\u0004\b\u0019\u0010\nR\u001e\u0010\u001a\u001a\u00020\f8\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001b\u0010\u000e\"\u0004\b\u001c\u0010\u0010\u00a8\u0006#"}, d2 = {"Lcom/evsavel/app/ui/awards/renderer/UnlockedAwardsRenderer;", "", "()V", "awardActionListener", "Lcom/evsavel/app/ui/awards/adapter/AwardActionListener;", "button", "Landroid/widget/TextView;", "getButton", "()Landroid/widget/TextView;", "setButton", "(Landroid/widget/TextView;)V", "lockedAwards", "Landroid/view/View;", "getLockedAwards", "()Landroid/view/View;", "setLockedAwards", "(Landroid/view/View;)V", "progress", "getProgress", "setProgress", "subtitle", "getSubtitle", "setSubtitle", "title", "getTitle", "setTitle", "unlockedAwards", "getUnlockedAwards", "setUnlockedAwards", "inflate", "", "view", "render", "awardsUnlockedInfo", "Lcom/evsavel/app/ui/awards/model/AwardsUnlockedInfo;", "EvsavelApp_evsavelRelease"})
public final class UnlockedAwardsRenderer {
    private com.evsavel.app.ui.awards.adapter.AwardActionListener awardActionListener;
    @butterknife.Bind(value = {R.id.button})
    public android.widget.TextView button;
    @butterknife.Bind(value = {R.id.locked_awards})
    public android.view.View lockedAwards;
    @butterknife.Bind(value = {R.id.progress})
    public android.view.View progress;
    @butterknife.Bind(value = {R.id.subtitle})
    public android.widget.TextView subtitle;
    @butterknife.Bind(value = {R.id.title})
    public android.widget.TextView title;
    @butterknife.Bind(value = {R.id.unlocked_awards})
    public android.view.View unlockedAwards;
    
    @javax.inject.Inject()
    public UnlockedAwardsRenderer() {
        super();
    }
    
    public final android.view.View getLockedAwards() {
        View lockedAwards = this.lockedAwards;
        if (lockedAwards == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lockedAwards");
        }
        return lockedAwards;
    }
    
    public final void setLockedAwards(android.view.View lockedAwards) {
        Intrinsics.checkParameterIsNotNull(lockedAwards, "<set-?>");
        this.lockedAwards = lockedAwards;
    }
    
    public final android.view.View getUnlockedAwards() {
        View unlockedAwards = this.unlockedAwards;
        if (unlockedAwards == null) {
            Intrinsics.throwUninitializedPropertyAccessException("unlockedAwards");
        }
        return unlockedAwards;
    }
    
    public final void setUnlockedAwards(android.view.View unlockedAwards) {
        Intrinsics.checkParameterIsNotNull(unlockedAwards, "<set-?>");
        this.unlockedAwards = unlockedAwards;
    }
    
    public final android.view.View getProgress() {
        View progress = this.progress;
        if (progress == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progress");
        }
        return progress;
    }
    
    public final void setProgress(android.view.View progress) {
        Intrinsics.checkParameterIsNotNull(progress, "<set-?>");
        this.progress = progress;
    }
    
    public final android.widget.TextView getTitle() {
        TextView title = this.title;
        if (title == null) {
            Intrinsics.throwUninitializedPropertyAccessException("title");
        }
        return title;
    }
    
    public final void setTitle(android.widget.TextView title) {
        Intrinsics.checkParameterIsNotNull(title, "<set-?>");
        this.title = title;
    }
    
    public final android.widget.TextView getSubtitle() {
        TextView subtitle = this.subtitle;
        if (subtitle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("subtitle");
        }
        return subtitle;
    }
    
    public final void setSubtitle(android.widget.TextView subtitle) {
        Intrinsics.checkParameterIsNotNull(subtitle, "<set-?>");
        this.subtitle = subtitle;
    }
    
    public final android.widget.TextView getButton() {
        TextView button = this.button;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("button");
        }
        return button;
    }
    
    public final void setButton(android.widget.TextView button) {
        Intrinsics.checkParameterIsNotNull(button, "<set-?>");
        this.button = button;
    }
    
    public final void inflate(android.view.View view, com.evsavel.app.ui.awards.adapter.AwardActionListener awardActionListener) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(awardActionListener, "awardActionListener");
        this.awardActionListener = awardActionListener;
        ButterKnife.bind(this, view);
        View lockedAwards = this.lockedAwards;
        if (lockedAwards == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lockedAwards");
        }
        // The locked section is not used by this renderer.
        ViewUtils.hide(lockedAwards);
    }
    
    public final void render(final com.evsavel.app.ui.awards.model.AwardsUnlockedInfo awardsUnlockedInfo) {
        Intrinsics.checkParameterIsNotNull(awardsUnlockedInfo, "awardsUnlockedInfo");
        TextView title = this.title;
        if (title == null) {
            Intrinsics.throwUninitializedPropertyAccessException("title");
        }
        title.setText(awardsUnlockedInfo.getTitle());
        TextView subtitle = this.subtitle;
        if (subtitle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("subtitle");
        }
        subtitle.setText(awardsUnlockedInfo.getSubtitle());
        TextView button = this.button;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("button");
        }
        button.setText(awardsUnlockedInfo.getButton_text());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AwardActionListener listener = UnlockedAwardsRenderer.this.awardActionListener;
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("awardActionListener");
                }
                listener.onAwardsActionClick(awardsUnlockedInfo.getUrl());
            }
        });
        View unlockedAwards = this.unlockedAwards;
        if (unlockedAwards == null) {
            Intrinsics.throwUninitializedPropertyAccessException("unlockedAwards");
        }
        ViewUtils.show(unlockedAwards);
        View progress = this.progress;
        if (progress == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progress");
        }
        ViewUtils.hide(progress);
    }
}
