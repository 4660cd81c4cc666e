package com.evsavel.app.ui.contest.popup;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.base.BaseMVPActivity;
import com.evsavel.app.base.BasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.evsavel.app.ui.contest.model.ContestInfo;
import com.evsavel.app.utils.ImageLoader;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.List;

/**
 * The running contest as a pop-up (ContestDialogTrigger, the contest notification with its
 * "contest_info" JSON): its picture, title, claim, days left and places shared, with its two
 * buttons, the add button and a close button. Without the extra the presenter loads the contest.
 */
public class ContestPopUpActivity extends BaseMVPActivity implements ContestView {

    private ContestInfo contestInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contest_popup);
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

    public ContestPopUpPresenter getPresenter() {
        return presenter != null ? (ContestPopUpPresenter) presenter : getActivityGraph().get(ContestPopUpPresenter.class);
    }

    @Override
    protected List<Object> getModules() {
        return Collections.<Object>singletonList(new ContestPopUpActivityModule());
    }

    @Override
    public void showContestInfo(ContestInfo info) {
        contestInfo = info;
        ContestPopUpPresenter presenter = getPresenter();
        ((TextView) findViewById(R.id.contest_title)).setText(info.getContestTitle());
        ((TextView) findViewById(R.id.contestMessage)).setText(info.getContestClaim());
        ((TextView) findViewById(R.id.contestDescription)).setText(info.getContestExplanation());
        ((TextView) findViewById(R.id.contest_days)).setText(String.valueOf(info.getCounterDays()));
        ((TextView) findViewById(R.id.contest_counter)).setText(String.valueOf(info.getCounterExperiences()));
        TextView first = (TextView) findViewById(R.id.contest_first_button);
        first.setText(info.getFirstButtonText());
        first.setOnClickListener(view -> presenter.onContestInfoClicked(contestInfo));
        TextView second = (TextView) findViewById(R.id.contest_second_button);
        second.setText(info.getSecondButtonText());
        second.setOnClickListener(view -> presenter.onParticipateContestClick(contestInfo));
        findViewById(R.id.add_button).setOnClickListener(view -> presenter.onAddClick(contestInfo));
        findViewById(R.id.close_button).setOnClickListener(view -> presenter.closeContest(contestInfo));
        new ImageLoader().with(this).load(info.getContestImage()).into((ImageView) findViewById(R.id.contest_image));
    }
}
