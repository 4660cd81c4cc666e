/*
 * Shows a contest page with two title and body pairs and two buttons, built from strings in the
 * fragment's arguments. onCreateView inflates the layout, binds the views through ButterKnife and
 * fills them from the contest_body JSON. It also keeps the contest's type, action and info strings
 * in fields. The participate and info clicks pass those fields, plus a counter read at click time,
 * to the ContestPagePresenter cast from the base class's presenter.
 */
package com.evsavel.app.ui.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evsavel.app.R;
import com.evsavel.app.base.BaseMVPFragment;
import com.evsavel.app.core.tracking.events.contest.ContestClickTrack;
import com.evsavel.app.features.contest.ContestFragmentModule;
import com.evsavel.app.features.contest.ContestPagePresenter;
import com.evsavel.app.features.contest.ContestPageView;
import com.evsavel.app.model.apiresults.ContestInfoWalkt;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.evsavel.app.utils.ImageLoader;

public class TextContestPageFragment extends BaseMVPFragment implements ContestPageView {

	@Inject Provider<ContestClickTrack> contestClickTrack;

	@Bind(R.id.title_1) TextView title1;
	@Bind(R.id.title_2) TextView title2;
	@Bind(R.id.subtitle_1) TextView subtitle1;
	@Bind(R.id.subtitle_2) TextView subtitle2;

	@Bind(R.id.participate_button) TextView participateButton;
	@Bind(R.id.info_button) TextView infoButton;

	@Inject ImageLoader imageLoader;

	private String contestType;
	private String contestAction;
	private String contestInfo;

	/**
	 * The presenter is taken from the object graph through getPresenter rather than constructed
	 * here.
	 */
	@NonNull @Override public MvpPresenter createPresenter() {
		return getPresenter();
	}

	@Inject public TextContestPageFragment() { }

	@Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		View rootView = inflater.inflate(R.layout.fragment_contest_page_text, null, false);
		ButterKnife.bind(this, rootView);
		// populateViews writes into the bound TextViews, so it must run after ButterKnife.bind.
		populateViews();

		return rootView;
	}

	private void populateViews() {
		Bundle arguments = getArguments();
		Gson gson = new Gson();

		// Arguments must be set before the view is created. contest_type has no default and stays
		// null if it is absent.
		contestType =  arguments.getString("contest_type");
		// The anonymous TypeToken subclass carries the full ArrayList<Text> type to Gson, which
		// erasure would otherwise lose. The body must parse to a list of at least two entries,
		// since indexes 0 and 1 are read below.
		ArrayList<ContestInfoWalkt.Text> textList = gson.fromJson(
				arguments.getString("contest_body"),
				new TypeToken<ArrayList<ContestInfoWalkt.Text>>(){}.getType());

		title1.setText(textList.get(0).title);
		title2.setText(textList.get(1).title);
		subtitle1.setText(textList.get(0).body);
		subtitle2.setText(textList.get(1).body);

		// Missing action and info values become empty strings, and the click handlers send them on
		// unchanged.
		contestAction = arguments.getString("contest_action", "");
		contestInfo = arguments.getString("contest_info", "");
	}

	@Override protected List<Object> getModules() {
		List<Object> modules = new LinkedList<>();
		modules.add(new ContestFragmentModule());
		return modules;
	}

	@Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@NonNull public ContestPagePresenter getPresenter() {
		return getObjectGraph().get(ContestPagePresenter.class);
	}

	@OnClick(R.id.participate_button)
	public void onParticipateClick() {
		Bundle arguments = getArguments();
		// The counter is read from the arguments again on each click and defaults to an empty
		// string.
		String contestCounter = arguments.getString("contest_counter", "");
		((ContestPagePresenter)presenter).participate(contestAction, contestCounter, contestType);
	}

	@OnClick(R.id.info_button)
	public void onInfoClick() {
		Bundle arguments = getArguments();
		String contestCounter = arguments.getString("contest_counter", "");
		((ContestPagePresenter)presenter).showInfo(contestInfo, contestCounter, contestType);

	}


}
