/*
 * Shows one page of a contest: a header image, title, body text and a four-character counter, all
 * read from the fragment's arguments when the view is created. The image arrives as JSON for
 * ContestInfoWalkt.Image and its URL is picked by screen density. loadContent also stores the
 * contest action and type, which onParticipateClick later passes, with the counter, to the
 * ContestPagePresenter taken from the object graph; getModules adds ContestFragmentModule to that
 * graph's module list.
 */
package com.evsavel.app.ui.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.evsavel.app.base.BaseMVPFragment;
import com.evsavel.app.features.contest.ContestFragmentModule;
import com.evsavel.app.features.contest.ContestPagePresenter;
import com.evsavel.app.features.contest.ContestPageView;
import com.evsavel.app.model.apiresults.ContestInfoWalkt;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.evsavel.app.utils.ImageLoader;

public class MixedContestPageFragment extends BaseMVPFragment implements ContestPageView {

    @Bind(R.id.header_image)
    ImageView headerImage;

    @Bind(R.id.body_contest_title)
    TextView bodyTitle;
    @Bind(R.id.body_contest_content)
    TextView bodyContent;
    @Bind(R.id.participate)
    TextView participateButton;
    @Bind(R.id.counter_1)
    TextView counter1;
    @Bind(R.id.counter_2)
    TextView counter2;
    @Bind(R.id.counter_3)
    TextView counter3;
    @Bind(R.id.counter_4)
    TextView counter4;

    @Inject
    ImageLoader imageLoader;

    @Inject
    public MixedContestPageFragment() {
    }


    /**
     * Both are set by loadContent during onCreateView, so they hold values before the participate
     * view can be tapped.
     */
    private String action;
    private String contestType;

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.item_pager_contest, null, false);
        ButterKnife.bind(this, view);
        loadContent();
        return view;
    }

    private void loadContent() {

        Bundle bundle = getArguments();

        contestType = bundle.getString("contest_type", "");

        String title = bundle.getString("contest_title", "");
        String content = bundle.getString("contest_body", "");
        String counter = bundle.getString("contest_counter", "");
        // contest_image must hold an Image object as JSON; its density fields are read below
        // without a null check.
        ContestInfoWalkt.Image image = new Gson().fromJson(bundle.getString("contest_image", ""), ContestInfoWalkt.Image.class);
        action = bundle.getString("contest_action", "");

        float scale = getContext().getResources().getDisplayMetrics().density;
        String imageUrl;


        // Only exact densities pick their asset: 1 gives mdpi, 1.5 hdpi, 2 xhdpi; any other value,
        // such as 3 or 0.75, falls through to xxhdpi.
        if(scale == 1){
            imageUrl=image.mdpi;
        }else if(scale == 1.5){
            imageUrl=image.hdpi;
        }else if(scale == 2){
            imageUrl=image.xhdpi;
        }else{
            imageUrl=image.xxhdpi;
        }

        imageLoader.with(getContext())
                .load(imageUrl)
                .scale(ImageLoader.ScaleType.CROP)
                .into(headerImage);

        bodyTitle.setText(title);
        bodyContent.setText(content);
        // Each of the first four characters fills one counter view: "0427" shows 0, 4, 2 and 7. A
        // counter shorter than four characters throws here, and any characters past the fourth are
        // not shown.
        char[] counterLiteral = counter.toCharArray();
        counter1.setText(String.valueOf(counterLiteral[0]));
        counter2.setText(String.valueOf(counterLiteral[1]));
        counter3.setText(String.valueOf(counterLiteral[2]));
        counter4.setText(String.valueOf(counterLiteral[3]));

    }


    @Override
    protected List<Object> getModules() {

        List<Object> modules = new LinkedList<>();

        modules.add(new ContestFragmentModule());

        return modules;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @NonNull
    public ContestPagePresenter getPresenter(){
        ContestPagePresenter presenter = getObjectGraph().get(ContestPagePresenter.class);
        return presenter;
    }

    @Override @NonNull
    public MvpPresenter createPresenter() {
        return getPresenter();
    }

    @OnClick(R.id.participate)
    public void onParticipateClick() {
        // The counter is read again from the arguments rather than kept in a field; action and
        // contestType come from loadContent.
        String counter = getArguments().getString("contest_counter", "");
        ((ContestPagePresenter) presenter).participate(action, counter, contestType);
    }
}
