/*
 * Caches views for profile activity list rows: picture header, experience, Poi, likes and contest
 * card views. setViews fills only the header, profile image, avatar, triangle and two login prompt
 * texts; every other public field is left for the caller to assign.
 */
package com.evsavel.app.holders;

import android.view.View;
import android.view.ViewGroup;

import com.evsavel.app.R;
import com.evsavel.app.components.ImageView;
import com.evsavel.app.components.RoundedImageView;
import com.evsavel.app.components.TextView;

public class ItemProfileActivityListItemViewHolder {

	public View viewRoot;
	public ImageView ProfileImage, ProfileTriangle, contest_image;
	public RoundedImageView ProfileAvatar, user_avatar;
	public TextView activity_experience, poi_name_2, activity_poi_name, 
					promoted_activity, users_like, contest_button_1, contest_button_2,
					contest_counter_1, contest_counter_2, contest_counter_3, contest_counter_4, contest_card_back_title, contest_card_back_body;
	public ImageView white_heart, red_heart, experience_image;
	public View heart_master_layer, activity_user_likes, experience_image_layer, activity_poi_layer, 
				contest_master_layout, contest_card_front, layerNumberExperiences;
				
	public View context_back_to_front, share_master_layer, line_to_hidde, no_activity_layer_header, user_avatar_layer,
				experienceCellLayer;
	public TextView EnterOrLogin, AndDiscoverStuff, FirstRowTitle;
	public ViewGroup picture_header, experience_row;
	public StickyHeaderViewHolder mStickyHeaderViewHolder;
	public View HelpFollowPeopleLayer;
	
	/**
	 * A boxed Boolean that starts at false, so it is non-null unless someone assigns null.
	 */
	public Boolean liked = false;
	
	/**
	 * Built at construction so setViews can fill it from picture_header.
	 */
	public ItemProfileActivityListItemViewHolder(){
		mStickyHeaderViewHolder = new StickyHeaderViewHolder();
	}

	public void setViews(View rootview) {
		// Looked up first because the sticky header holder is filled from this view on the next
		// line.
		picture_header = (ViewGroup)rootview.findViewById(R.id.picture_header);
		mStickyHeaderViewHolder.setViews(picture_header);
		experience_row = (ViewGroup)rootview.findViewById(R.id.experience_row);
		ProfileImage = (ImageView) rootview.findViewById(R.id.profile_image);
		ProfileAvatar = (RoundedImageView) rootview.findViewById(R.id.profile_avatar);
		ProfileTriangle = (ImageView) rootview.findViewById(R.id.profile_triangle);
		EnterOrLogin = (TextView) rootview.findViewById(R.id.EnterOrLogin);
		AndDiscoverStuff = (TextView) rootview.findViewById(R.id.AndDiscoverStuff);
	}
}
