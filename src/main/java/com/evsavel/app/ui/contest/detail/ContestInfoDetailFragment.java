/*
 * Shows a contest's claim, explanation and logo, read from a ContestInfo passed as JSON under the
 * "contest_info" argument. The layout is inflated in onCreateView and filled in onViewCreated. The
 * logo is loaded through the injected ImageLoader.
 */
package com.evsavel.app.ui.contest.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evsavel.app.ui.contest.model.ContestInfo;

import javax.inject.Inject;

import com.evsavel.app.utils.ImageLoader;
import com.evsavel.app.R;

public final class ContestInfoDetailFragment extends Fragment {

    private final ImageLoader imageLoader;

    @Inject
    public ContestInfoDetailFragment(ImageLoader imageLoader) {
        super();
        this.imageLoader = imageLoader;
    }

    /** The fragment manager makes the fragment anew through this one, e.g. after a rotation. */
    public ContestInfoDetailFragment() {
        this(new ImageLoader());
    }

    public final ImageLoader getImageLoader() {
        return imageLoader;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Passing a null parent means the root's layout_ attributes are not turned into layout
        // params, and the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_contest_info_detail, null, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here because getView() returns the inflated view only after onCreateView has
        // returned.
        initView();
    }

    private final void initView() {
        Gson gson = new Gson();
        // Gson maps the JSON keys onto ContestInfo fields by name, and the JSON is parsed again
        // each time the view is built.
        ContestInfo contestInfo = gson.fromJson(getArguments().getString("contest_info"),ContestInfo.class);

        TextView contestMessage =getView().findViewById(R.id.contestMessage);
        contestMessage.setText(contestInfo.getContestClaim());
        TextView contestDescription = getView().findViewById(R.id.contestDescription);
        contestDescription.setText(contestInfo.getContestExplanation());

        // Loads the logo URL into the patroLogo ImageView, using the fragment's current context.
        imageLoader.with(getContext())
                .load(contestInfo.getPatroLogo())
                .into(getView().<ImageView>findViewById(R.id.patroLogo));

    }
}
