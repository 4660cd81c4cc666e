package com.evsavel.app.ui.contest.detail;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.base.BaseMVPActivity;
import com.evsavel.app.base.BasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.evsavel.app.model.viewmodel.ProfileRiverExperienceViewModel;
import com.evsavel.app.ui.contest.model.ContestInfo;
import com.evsavel.app.ui.poi.renderers.ProfileRiverExperienceRenderer;
import com.evsavel.app.utils.ImageLoader;
import com.google.gson.Gson;
import com.pedrogomez.renderers.ListAdapteeCollection;
import com.pedrogomez.renderers.RVRendererAdapter;
import com.pedrogomez.renderers.RendererBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The running contest's detail (the contest notification with its "contest_info" JSON, the
 * contest mission of the missions page): ContestInfoDetailFragment with its claim, explanation and
 * logo, the days left, the places shared during the contest, its first button and the add button.
 * Without the extra the presenter loads the contest.
 */
public class ContestDetailActivity extends BaseMVPActivity implements ContestDetailView {

    private ContestInfo contestInfo;
    private RVRendererAdapter<Object> experiencesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contest_detail);
        RecyclerView experiences = (RecyclerView) findViewById(R.id.mission_list);
        experiences.setLayoutManager(new GridLayoutManager(this, getResources().getInteger(R.integer.saved_grid_columns)));
        experiencesAdapter = new RVRendererAdapter<>(new RendererBuilder<Object>(new ProfileRiverExperienceRenderer(
                R.layout.view_poi_saved_tile, poi -> getPresenter().clickOnItem(poi))),
                new ListAdapteeCollection<Object>(new ArrayList<Object>()));
        experiences.setAdapter(experiencesAdapter);
        String json = getIntent().getStringExtra("contest_info");
        if (json != null) {
            showContestInfo(new Gson().fromJson(json, ContestInfo.class));
        } else {
            getPresenter().getContestInfo();
        }
    }

    @Override
    public MvpPresenter getMvpPresenter() {
        return getPresenter();
    }

    @Override
    public BasePresenter getBasePresenter() {
        return getPresenter();
    }

    public ContestDetailPresenter getPresenter() {
        return presenter != null ? (ContestDetailPresenter) presenter : getActivityGraph().get(ContestDetailPresenter.class);
    }

    @Override
    protected List<Object> getModules() {
        return Collections.<Object>singletonList(new ContestDetailModule());
    }

    @Override
    public void showContestInfo(ContestInfo info) {
        contestInfo = info;
        ContestInfoDetailFragment fragment = new ContestInfoDetailFragment(new ImageLoader());
        Bundle args = new Bundle();
        args.putString("contest_info", new Gson().toJson(info));
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
        ((TextView) findViewById(R.id.contest_title)).setText(info.getContestTitle());
        ((TextView) findViewById(R.id.contest_days)).setText(String.valueOf(info.getCounterDays()));
        TextView first = (TextView) findViewById(R.id.contest_first_button);
        first.setText(info.getFirstButtonText());
        first.setOnClickListener(view -> getPresenter().onContestInfoClicked(contestInfo));
        findViewById(R.id.add_button).setOnClickListener(view -> getPresenter().onAddClick(contestInfo));
        getPresenter().getContestExperiences(info.getStartDate().getTime(), info.getEndDate().getTime());
    }

    @Override
    public void showContestExperiences(List<ProfileRiverExperienceViewModel> experiences) {
        experiencesAdapter.clear();
        experiencesAdapter.addAll(experiences);
        experiencesAdapter.notifyDataSetChanged();
        ((TextView) findViewById(R.id.contest_counter)).setText(String.valueOf(experiences.size()));
    }
}
