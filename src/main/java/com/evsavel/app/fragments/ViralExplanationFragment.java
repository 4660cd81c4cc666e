/*
 * Shows the second screen (index 1) of a viral contest configuration: two title and body pairs, an
 * image chosen for the device resolution, a colored action button and a finish date. Everything is
 * read from the GetViralContestData passed to newInstance. The button opens that screen's
 * button_1_action through ViralLoopsManager, and the back view triggers the activity's back
 * handling.
 */
package com.evsavel.app.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evsavel.app.R;
import com.evsavel.app.activities.MnFragment;
import com.evsavel.app.components.ImageView;
import com.evsavel.app.components.TextView;
import com.evsavel.app.core.ViralLoopsManager;
import com.evsavel.app.model.api.response.GetViralContestData;
import com.evsavel.imageloader.ImageWorker;

public class ViralExplanationFragment extends MnFragment implements View.OnClickListener{

    private RelativeLayout mBasesButton;
    private TextView mTitleHowToWin;
    private TextView mTitleExplanation;
    private TextView mSubtitleExplanation;
    private TextView mSubtitleTitleHowToWin;
    private ImageView mImage;

    private GetViralContestData mData;

    /**
     * mData is set only here and kept in a field, not in arguments; the instance is retained across
     * configuration changes, and onCreateView shows an empty view if it is null.
     */
    public static ViralExplanationFragment newInstance(GetViralContestData data){
        ViralExplanationFragment instance = new ViralExplanationFragment();
        instance.setRetainInstance(true);
        instance.mData = data;
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (mData == null) {
            return new View(getSupportActivity());
        }

        View v = View.inflate(getSupportActivity(), R.layout.viral_detail_promotion, null);

        mTitleHowToWin = (TextView)v.findViewById(R.id.title_how_to_win);
        mTitleHowToWin.setMedium();
        // Text entry 0 of screen 1 fills the how-to-win title and subtitle; entry 1 fills the
        // explanation title and subtitle, so the screen needs at least two text entries.
        mTitleHowToWin.setText(mData.response.data.config_value.screens.get(1).texts.get(0).title);

        mSubtitleTitleHowToWin = (TextView)v.findViewById(R.id.subtitle_how_to_win);
        mSubtitleTitleHowToWin.setMedium();
        mSubtitleTitleHowToWin.setText(mData.response.data.config_value.screens.get(1).texts.get(0).body);

        mTitleExplanation = (TextView)v.findViewById(R.id.title_explanation);
        mTitleExplanation.setMedium();
        mTitleExplanation.setText(mData.response.data.config_value.screens.get(1).texts.get(1).title);

        mSubtitleExplanation = (TextView)v.findViewById(R.id.subtitle_explanation);
        mSubtitleExplanation.setMedium();
        mSubtitleExplanation.setText(mData.response.data.config_value.screens.get(1).texts.get(1).body);

        mBasesButton = (RelativeLayout)v.findViewById(R.id.bases_button);

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
        // button_1_bgcolor and button_1_color must be valid color strings.
        mBasesButton.setBackgroundColor(Color.parseColor(mData.response.data.config_value.screens.get(1).button_1_bgcolor));

        mBasesButton.setOnClickListener(this);
        v.findViewById(R.id.back).setOnClickListener(this);

        mImage = (ImageView)v.findViewById(R.id.image);

        // The image URL is picked by getForMyCurrentResolution for this activity and loaded into
        // mImage by ImageWorker.
        ImageWorker.getInstance().displayImage(mData.response.data.config_value.screens.get(1).images.getForMyCurrentResolution(getActivity()), mImage);

        TextView buttonText = (TextView) v.findViewById(R.id.text_button);
        buttonText.setMedium();
        buttonText.setText(mData.response.data.config_value.screens.get(1).button_1_text);
        buttonText.setTextColor(Color.parseColor(mData.response.data.config_value.screens.get(1).button_1_color));

        TextView date = (TextView)v.findViewById(R.id.date);
        // finish_date is shown exactly as received, with no date parsing.
        date.setText(mData.response.data.config_value.screens.get(1).finish_date);

        return v;
    }

    @Override
    public void onClick(View view) {

        if(view.getId() == R.id.bases_button){
            ViralLoopsManager.startViralBasesIntent(getActivity(),mData.response.data.config_value.screens.get(1).button_1_action, "Bases del concurso");
        }

        if(view.getId() == R.id.back){
            ViralExplanationFragment.this.getSupportActivity().onBackPressed();
        }
    }
}
