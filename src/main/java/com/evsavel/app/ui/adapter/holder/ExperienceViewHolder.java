package com.evsavel.app.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.model.Poi;

import unnamed.PoiSelectionListener;

/**
 * An experience row of a place's page (also its header and footer rows, which hold none of the
 * experience views). The more button asks the page for the next experiences.
 */
public class ExperienceViewHolder extends RecyclerView.ViewHolder {

    public TextView experiencesCounter;
    public View moreExperiencesButton;
    public TextView moreExperiencesButtonText;
    public View progressBar;
    public View drunkenTranslatorLayer;
    public ImageView experienceImage;
    public TextView totalPictures;
    public TextView experiencetitle;
    public TextView experiencecontent;
    public ImageView experienceUserAvatar;
    public TextView userName;
    public TextView likesCount;
    public View likeIcon;
    public View materialRippleLayout;

    public ExperienceViewHolder(View view, Poi poi, final PoiSelectionListener listener,
            UserAccountsRepository userAccountsRepository, boolean offline) {
        super(view);
        experiencesCounter = (TextView) view.findViewById(R.id.experiencesCounter);
        moreExperiencesButton = view.findViewById(R.id.moreExperiencesButton);
        moreExperiencesButtonText = (TextView) view.findViewById(R.id.moreExperiencesButtonText);
        progressBar = view.findViewById(R.id.progressBar);
        drunkenTranslatorLayer = view.findViewById(R.id.drunkenTranslatorLayer);
        experienceImage = (ImageView) view.findViewById(R.id.experienceImage);
        totalPictures = (TextView) view.findViewById(R.id.totalPictures);
        experiencetitle = (TextView) view.findViewById(R.id.experiencetitle);
        experiencecontent = (TextView) view.findViewById(R.id.experiencecontent);
        experienceUserAvatar = (ImageView) view.findViewById(R.id.experienceUserAvatar);
        userName = (TextView) view.findViewById(R.id.userName);
        likesCount = (TextView) view.findViewById(R.id.likesCount);
        likeIcon = view.findViewById(R.id.likeIcon);
        materialRippleLayout = view.findViewById(R.id.materialRippleLayout);

        if (moreExperiencesButton != null) {
            moreExperiencesButton.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    progressBar.setVisibility(View.VISIBLE);
                    moreExperiencesButtonText.setVisibility(View.GONE);
                    listener.loadMoreExperiences(v);
                }
            });
        }
    }
}
