package com.evsavel.app.ui.awards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evsavel.app.R;
import com.evsavel.app.base.BaseMVPFragment;
import com.evsavel.app.ui.awards.adapter.AwardActionListener;
import com.evsavel.app.ui.awards.model.AwardsLockedInfo;
import com.evsavel.app.ui.awards.model.AwardsUnlockedInfo;
import com.evsavel.app.ui.awards.renderer.LockedAwardsRenderer;
import com.evsavel.app.ui.awards.renderer.UnlockedAwardsRenderer;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * The awards page (AwardsActivity): the locked awards (LockedAwardsRenderer) or the unlocked ones
 * (UnlockedAwardsRenderer), over one layout, as AwardsPresenter decides.
 */
public class AwardsFragment extends BaseMVPFragment implements AwardsView, AwardActionListener {

    @Inject LockedAwardsRenderer lockedAwardsRenderer;
    @Inject UnlockedAwardsRenderer unlockedAwardsRenderer;

    @Inject
    public AwardsFragment() {
    }

    @Override
    protected List<Object> getModules() {
        return Collections.<Object>singletonList(new AwardsFragmentModule());
    }

    @Override
    public MvpPresenter createPresenter() {
        return getObjectGraph().get(AwardsPresenter.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_awards, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lockedAwardsRenderer.inflate(view, this);
        unlockedAwardsRenderer.inflate(view, this);
        ((AwardsPresenter) presenter).loadAwards();
    }

    @Override
    public void showLockedAwards(AwardsLockedInfo info) {
        lockedAwardsRenderer.render(info);
    }

    @Override
    public void showUnlockedAwards(AwardsUnlockedInfo info) {
        unlockedAwardsRenderer.render(info);
    }

    @Override
    public void onLockedAwardItemClick() {
        ((AwardsPresenter) presenter).onLockedAwardClick();
    }

    @Override
    public void onAwardsActionClick(String url) {
        ((AwardsPresenter) presenter).onAwardsActionClick(url);
    }
}
