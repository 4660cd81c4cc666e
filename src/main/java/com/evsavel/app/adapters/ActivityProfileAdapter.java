/*
 * Drives a list of profile activity items, with an optional profile header row in front of them.
 * On phones, row 0 is the header: user details, sticky counters, an empty-activity notice and an
 * optional contest card. Every later row maps to data index position minus one. On tablets there
 * is no header row and rows map one to one. getCount, getRealPosition and getItem all share that
 * offset, and it depends on esTableta. getView reuses a single layout for every row and switches
 * between the header part and the experience part. It sorts each item by whether it has a picture
 * and a comment, and that choice sets the image height, the avatar margin and which overlays show.
 * Taps go to an OnProfileAdapterEventListener or, for the contest card, to this class's own
 * onClick. The static getUserLayer and setSticky fill the header from a User.
 */
package com.evsavel.app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.evsavel.app.R;
import com.evsavel.app.components.ImageView;
import com.evsavel.app.components.RoundedImageView;
import com.evsavel.app.components.TextView;
import com.evsavel.app.core.AmplitudeWorker;
import com.evsavel.app.core.ContestManager;
import com.evsavel.app.core.CoreSDK;
import com.evsavel.app.core.Effect;
import com.evsavel.app.core.Router;
import com.evsavel.app.entities.User;
import com.evsavel.app.holders.ItemProfileActivityListItemViewHolder;
import com.evsavel.app.holders.StickyHeaderViewHolder;
import com.evsavel.app.model.Like;
import com.evsavel.app.model.Picture;
import com.evsavel.app.model.api.response.GetContestModuleByType;
import com.evsavel.app.model.api.response.UsersFriendsActivityStream.ActivityItem;
import com.evsavel.app.model.api.response.UsersFriendsActivityStream.ProfileActivity;
import com.evsavel.app.utilities.ImageUtils;
import com.evsavel.app.utilities.Utilities;
import com.evsavel.imageloader.ImageWorker;

import java.util.ArrayList;

public class ActivityProfileAdapter extends BaseAdapter implements OnClickListener {

	/**
	 * Used for resources, dp conversion and analytics. When it is null at construction, the pixel
	 * sizes below stay 0, logged_user_id stays null and both tablet flags stay false.
	 */
	private Context mContext;
	/**
	 * Pixel heights built from integer resources in the constructor. alturaSinFoto becomes the
	 * image height on tablets when an item has no photo.
	 */
	private int alturaConFoto = 0;
	private int alturaSinFoto = 0;

	/**
	 * Public switches set by the owner. showFollowHelp toggles the follow-help layer on the first
	 * experience row. hideAvatar skips avatar setup and, on phones, limits the place name to two
	 * lines. profile_type chooses the title of the first experience row.
	 */
	public Boolean showFollowHelp = false;
	public Boolean hideAvatar = false;
	public int profile_type = 0;
	/**
	 * isTablet and esTableta start out equal. esTableta controls the header row offset in counting
	 * and indexing, while isTablet controls layout choices inside rows. They are public, so
	 * changing only one breaks that split.
	 */
	public Boolean isTablet = false;

	public int lineToHideWidth = 0;
	public int likesTextSize = 0;
	public int likesLayerWidth = 0;
	public boolean logged = false;
	public boolean esTableta = false;
	/**
	 * When false, the experience-count layer stays hidden at positions 0 and 1, and the extra top
	 * spacing moves from position 1 to position 0. getCount does not read this flag.
	 */
	public boolean mHasHeader = true;
	/**
	 * Row layouts returned by getFakeItemViewType. They are not reported through getItemViewType,
	 * so every row shares one recycled layout, and each layout branch in getView has to set the
	 * sizes and visibilities the other branches change.
	 */
	private static final int ONLY_PHOTO = 2;
	private static final int ONLY_COMMENT = 3;
	private static final int PHOTO_AND_COMMENT = 1;

	/**
	 * Owner of the displayed profile. The header reads from it, and rows compare its id with
	 * logged_user_id to pick avatar visibility and image heights.
	 */
	User mUser;
	String logged_user_id;
	/**
	 * Receives row events. The share, like and likers handlers check it for null. The item-click
	 * handler set in getView does not, so it must be set before a row is tapped.
	 */
	OnProfileAdapterEventListener mOnAdapterEventListener;

	/**
	 * Stored by reference, so addData appends to the caller's own list. getItem and addData need
	 * it to be non-null.
	 */
	public ArrayList<ActivityItem> mData;
	/**
	 * Stays null when no contest module is given. The header draws the contest card only when this
	 * value and its images are both present.
	 */
	GetContestModuleByType.Data mContestData;

	/**
	 * Pixel sizes, the logged user id and the tablet flags are resolved only for a non-null
	 * context. The contest data is taken from contestModule.response.data.
	 */
	public ActivityProfileAdapter(Context context, ArrayList<ActivityItem> data, User user, boolean hasHeader, GetContestModuleByType contestModule) {

		mContext = context;
		mData = data;
		mHasHeader = hasHeader;
		if (context != null) {
			alturaConFoto = ImageUtils.getPixels(
					context,
					mContext.getResources().getInteger(
							R.integer.activity_profile_altura_con_foto));
			alturaSinFoto = ImageUtils.getPixels(
					context,
					mContext.getResources().getInteger(
							R.integer.activity_profile_altura_sin_foto));
			lineToHideWidth = ImageUtils.getPixels(
					context,
					mContext.getResources().getInteger(
							R.integer.activity_profile_line_to_hide));
			logged_user_id = User.getLoggedUserId(mContext);
			isTablet = Utilities.isTablet(mContext);
			esTableta = isTablet;
		}

		mUser = user;
		if (contestModule != null) {
			mContestData = contestModule.response.data;
		}
	}

	/**
	 * Does not call notifyDataSetChanged, so the header shows the new user only after the next
	 * refresh.
	 */
	public void setUser(User user) {
		mUser = user;
	}

	/**
	 * Appends to the current list and asks the list view to redraw, so the new items show below
	 * the existing ones.
	 */
	public void addData(ArrayList<ActivityItem> data) {
		mData.addAll(data);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// WE ADD 1 BECAUSE THERE WILL BE A FIRST ROW THAT WILL DISPLAY ALL THE
		// STUFF, unless we are in a tablet
		int count_no_tablet_extra_row = 1;
		if (esTableta) {
			count_no_tablet_extra_row = 0;
		}

		// Phones get one extra leading row for the profile header, so 5 items give 6 rows there
		// and 5 on a tablet. A null or empty list gives exactly 1 row on phones, so the header can
		// still be drawn, and none on a tablet. A count of 1 is what getView reads as "no activity" for the header.
		return mData != null ? mData.size() > 0 ? (mData.size() + count_no_tablet_extra_row)
				: count_no_tablet_extra_row : count_no_tablet_extra_row;
	}

	/**
	 * An empty list gives null for any position. Otherwise the position is shifted through
	 * getRealPosition. On a phone that turns position 0 into index -1, which ArrayList.get
	 * rejects, so non-empty data must not be read at the header row.
	 */
	@Override
	public ProfileActivity getItem(int position) {
		return mData.size() == 0 ? null : mData
				.get(getRealPosition(position)).activity;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so the list has no per-item ids to rely on.
		return 0;
	}

	public int getRealPosition(int position) {
		// WE REMOVE 1 POSITION BECAUSE THERE WILL BE A FIRST ROW THAT WILL
		// DISPLAY ALL THE STUFF, unless we are in a tablet
		int count_no_tablet_extra_row = 1;
		if (esTableta) {
			count_no_tablet_extra_row = 0;
		}
		// Example: on a phone, row 3 becomes data index 2 and row 0 becomes -1. On a tablet, row 3
		// stays 3.
		return (position - count_no_tablet_extra_row);
	}

	// This function will return the correct element fake element type. This
	// will be real or fake depending if we dont have a real photo or real
	// comment for the current element
	private int getFakeItemViewType(int position) {
		Boolean havePicture = havePicture(position);
		Boolean haveComment = haveComment(position);

		// A comment plus a picture gives PHOTO_AND_COMMENT (1). A picture alone gives ONLY_PHOTO
		// (2). A comment alone, or neither, gives ONLY_COMMENT (3), so an item with no content at
		// all still gets the comment layout.
		return haveComment && havePicture ? PHOTO_AND_COMMENT : havePicture ? ONLY_PHOTO
				: ONLY_COMMENT;
	}

	/**
	 * Any non-empty comment counts here, even one of only spaces, while getView trims the text
	 * before deciding whether to show it.
	 */
	private Boolean haveComment(int position) {
		Boolean haveComment = false;
		String comment = null;

		if (getItem(position) != null && getItem(position).comment_content != null) {
			comment = getItem(position).comment_content;
		}

		if (comment != null && comment.length() > 0) {
			haveComment = true;
		}

		return haveComment;
	}

	private Boolean havePicture(int position) {
		Boolean havePicture = false;
		ProfileActivity item = getItem(position);

		// Because && binds tighter than ||, this reads as (best_picture usable) OR (picture
		// usable). size_500 is read with length(), so it must be non-null wherever Thumbnails is
		// present.
		if (item != null
				&& (item.best_picture != null
						&& item.best_picture.Thumbnails != null
						&& item.best_picture.Thumbnails.size_500.length() > 0 || item.picture != null
						&& item.picture.Thumbnails != null && item.picture.Thumbnails.size_500
								.length() > 0)) {
			havePicture = true;
		}
		return havePicture;
	}

	public int getPx(int dimensionDp) {
		float density = mContext.getResources().getDisplayMetrics().density;
		// Rounds to the nearest pixel by adding 0.5 before truncating. Example: 60 dp at density
		// 2.625 is 157.5, plus 0.5 is 158.0, which gives 158 px.
		return (int) (dimensionDp * density + 0.5f);
	}

	/**
	 * The view passed on is share_master_layer, whose tag getView sets to the row's
	 * ProfileActivity.
	 */
	private OnClickListener share_master_layerClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			if (mOnAdapterEventListener != null) {
				mOnAdapterEventListener.onShareClick(v);
			}
		}
	};

	/**
	 * The view passed on carries the row position as a String tag, set on every bind, including
	 * the header row.
	 */
	private OnClickListener heart_master_layerClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			if (mOnAdapterEventListener != null) {
				mOnAdapterEventListener.onLikeClick(v);
			}
		}
	};

	/**
	 * The view passed on is users_like, tagged with the row's ProfileActivity.
	 */
	private OnClickListener showLikersClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			if (mOnAdapterEventListener != null) {
				mOnAdapterEventListener.onLikersClick(v);
			}
		}
	};

	/**
	 * The tag is the poster's user ID, set in getView only when that ID is non-empty. Tracking
	 * reads mUser.id and mUser.name after Router.openProfile is called, so it relies on mUser
	 * being set.
	 */
	private OnClickListener avatarClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			final String userId = (String) v.getTag();

			Router.openProfile(v.getContext(), userId);

			AmplitudeWorker.getInstance(mContext).trackGoProfile(mContext,
					"ActivityProfileAdapter",
					v.getTag().toString(), "",
					"activity", "", mUser.id + "", mUser.name + "", "",
					"click activity avatar");
		}
	};

	/**
	 * Handles only the contest card views that getView wires to this adapter. Tapping the card
	 * flips it from front to back, and only while the front is visible. A button launches its
	 * contest action only when that action string is non-empty.
	 */
	@Override
	public void onClick(View view) {
		Boolean fireEvent = false;
		String text = "";
		switch (view.getId()) {
		case R.id.contest_master_layout:
			View contest_card_front = view
					.findViewById(R.id.contest_card_front);
			View contest_card_back = view.findViewById(R.id.contest_card_back);

			if (contest_card_front.getVisibility() == View.VISIBLE) {
				Effect.disappear(contest_card_front, 150);
				Effect.appear(contest_card_back, 150);
			}

			break;
		case R.id.contest_button_1:
			if (!TextUtils
					.isEmpty(mContestData.config_value.more_info.button_1_action)) {
				ContestManager.startContestIntent(
						mContext,
						mContestData.config_value.more_info.button_1_action);
				fireEvent = true;
				text = mContestData.config_value.more_info.button_1_text;
			}

			break;
		case R.id.contest_button_2:
			if (!TextUtils
					.isEmpty(mContestData.config_value.more_info.button_2_action)) {
				ContestManager.startContestIntent(
						mContext,
						mContestData.config_value.more_info.button_2_action);
				fireEvent = true;
				text = mContestData.config_value.more_info.button_2_text;
			}

			break;
		case R.id.context_back_to_front:
			// The back-to-front control finds both card faces through its grandparent. It must
			// stay exactly two levels below a ViewGroup that contains both faces.
			contest_card_front = ((ViewGroup) view.getParent().getParent())
					.findViewById(R.id.contest_card_front);
			contest_card_back = ((ViewGroup) view.getParent().getParent())
					.findViewById(R.id.contest_card_back);
			Effect.appear(contest_card_front, 150);
			Effect.disappear(contest_card_back, 150);
			break;
		}

		// Analytics are sent only when a contest button actually started an intent. Flips and
		// empty actions send nothing.
		if (fireEvent) {
			Bundle b = new Bundle();
			b.putString("contest name", "" + mContestData.name);
			b.putString("counter", "" + mContestData.config_value.counter);
			b.putString("type", "profile");
			AmplitudeWorker.getInstance(mContext).trackEvent(
					"ActivityProfileActivity",
					"Concurso: click en " + text, b);
		}
	}

	/**
	 * Row 0 on phones binds the header. Every other row binds an experience from
	 * getItem(position). Because views are recycled, each bind must reset any state a previous row
	 * could have left behind.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ItemProfileActivityListItemViewHolder holder;

		// Every child view is looked up once per inflated row and kept in the holder under the
		// view's tag. Recycled rows skip this block entirely.
		if (convertView == null) {

			Utilities.log("inflating view");

			convertView = View.inflate(mContext,
					R.layout.item_profileactivity_list_item, null);
			holder = new ItemProfileActivityListItemViewHolder();

			// Adds all the views to the holder.
			holder.picture_header = (ViewGroup) convertView
					.findViewById(R.id.picture_header);
			holder.mStickyHeaderViewHolder.setViews(holder.picture_header);

			holder.experience_row = (ViewGroup) convertView
					.findViewById(R.id.experience_row);

			// refer contest module
			holder.contest_master_layout = convertView
					.findViewById(R.id.contest_master_layout);
			// Contest views are looked up only when the layout has a contest module. If it does
			// not, those holder fields stay null, and the try block further down absorbs the
			// failure.
			if (holder.contest_master_layout != null) {
				holder.contest_image = (ImageView) convertView
						.findViewById(R.id.contest_image);
				holder.contest_counter_1 = (TextView) convertView
						.findViewById(R.id.contest_counter_1);
				holder.contest_counter_2 = (TextView) convertView
						.findViewById(R.id.contest_counter_2);
				holder.contest_counter_3 = (TextView) convertView
						.findViewById(R.id.contest_counter_3);
				holder.contest_counter_4 = (TextView) convertView
						.findViewById(R.id.contest_counter_4);

				holder.contest_counter_1.setMedium();
				holder.contest_counter_2.setMedium();
				holder.contest_counter_3.setMedium();
				holder.contest_counter_4.setMedium();

				holder.contest_card_front = convertView
						.findViewById(R.id.contest_card_front);
				holder.context_back_to_front = convertView
						.findViewById(R.id.context_back_to_front);
				holder.contest_card_back_title = (TextView) convertView
						.findViewById(R.id.contest_card_back_title);
				holder.contest_card_back_title.setMedium();
				holder.contest_card_back_body = (TextView) convertView
						.findViewById(R.id.contest_card_back_body);
				holder.contest_card_back_body.setMedium();

				holder.contest_button_1 = (TextView) convertView
						.findViewById(R.id.contest_button_1);
				holder.contest_button_2 = (TextView) convertView
						.findViewById(R.id.contest_button_2);
			}

			holder.ProfileImage = (ImageView) convertView
					.findViewById(R.id.profile_image);
			holder.ProfileAvatar = (RoundedImageView) convertView
					.findViewById(R.id.profile_avatar);
			holder.ProfileTriangle = (ImageView) convertView
					.findViewById(R.id.profile_triangle);

			holder.EnterOrLogin = (TextView) convertView
					.findViewById(R.id.EnterOrLogin);
			holder.AndDiscoverStuff = (TextView) convertView
					.findViewById(R.id.AndDiscoverStuff);

			// These lookups search inside experience_row, so the layout must contain it.
			holder.experience_image = (ImageView) holder.experience_row
					.findViewById(R.id.experience_image);
			holder.experience_image_layer = holder.experience_row
					.findViewById(R.id.experience_image_layer);
			holder.user_avatar = (RoundedImageView) holder.experience_row
					.findViewById(R.id.user_avatar);
			holder.activity_poi_name = (TextView) holder.experience_row
					.findViewById(R.id.activity_poi_name);
			holder.poi_name_2 = (TextView) holder.experience_row
					.findViewById(R.id.poi_name_2);
			holder.activity_experience = (TextView) holder.experience_row
					.findViewById(R.id.activity_experience);
			holder.users_like = (TextView) holder.experience_row
					.findViewById(R.id.users_likes);
			holder.FirstRowTitle = (TextView) holder.experience_row
					.findViewById(R.id.number_experiences);

			holder.promoted_activity = (TextView) holder.experience_row
					.findViewById(R.id.PromotedActivity);

			holder.activity_poi_layer = holder.experience_row
					.findViewById(R.id.activity_poi_layer);
			holder.user_avatar_layer = holder.experience_row
					.findViewById(R.id.user_avatar_layer);

			holder.HelpFollowPeopleLayer = holder.experience_row
					.findViewById(R.id.HelpFollowPeopleLayer);

			holder.heart_master_layer = holder.experience_row
					.findViewById(R.id.heart_master_layer);
			holder.share_master_layer = holder.experience_row
					.findViewById(R.id.share_master_layer);
			holder.activity_user_likes = holder.experience_row
					.findViewById(R.id.activity_user_likes);
			holder.line_to_hidde = holder.experience_row
					.findViewById(R.id.line_to_hidde);

			holder.red_heart = (ImageView) holder.experience_row
					.findViewById(R.id.like_button_selected);
			holder.white_heart = (ImageView) holder.experience_row
					.findViewById(R.id.like_button);

			holder.no_activity_layer_header = convertView
					.findViewById(R.id.no_activity_layer_header);
			holder.layerNumberExperiences = convertView
					.findViewById(R.id.layer_number_experience);

			holder.experienceCellLayer = convertView
					.findViewById(R.id.cell_experience_frame);

			convertView.setTag(holder);
		} else
			holder = (ItemProfileActivityListItemViewHolder) convertView.getTag();

		holder.heart_master_layer.setTag("" + position);
		holder.heart_master_layer
				.setOnClickListener(heart_master_layerClickListener);

		// Hidden on every bind, including experience rows. Only the header branch can show it
		// again, once the contest data checks pass.
		if (holder.contest_master_layout != null) {
			holder.contest_master_layout.setVisibility(View.GONE);
		}

		// Esto es lo que lo repintan
		// Primera posicion
		if (position == 0 && !esTableta) {

			holder.experience_row.setVisibility(View.GONE);
			holder.picture_header.setVisibility(View.VISIBLE);

			getUserLayer(mContext, holder, mUser, logged_user_id, profile_type);
			setSticky(mContext, holder.mStickyHeaderViewHolder, mUser);

			// mostrmos o no el layer sin actividad
			if (holder.no_activity_layer_header != null)
				holder.no_activity_layer_header.setVisibility(getCount() == 1 ? View.VISIBLE : View.GONE);

			// Any failure while filling the contest card hides the whole module instead of leaving
			// it half drawn. That includes a missing more_info, or a colour string
			// Color.parseColor rejects.
			try {
				// The card is made visible before its fields are filled, so the catch below must
				// hide it again if filling fails.
				if (mContestData != null
						&& mContestData.config_value.images != null) {
					holder.contest_master_layout.setVisibility(View.VISIBLE);
					ImageWorker
							.getInstance()
							.displayImage(
									mContestData.config_value.images
											.getForMyCurrentResolution(mContext),
									holder.contest_image);
					if (!TextUtils.isEmpty(mContestData.config_value.counter)) {
						// The empty lookahead splits between every character, so "1234" becomes
						// "1","2","3","4". Fewer than four characters leave the remaining digits
						// empty.
						String[] tmp = mContestData.config_value.counter
								.split("(?!^)");
						// A non-empty counter always has at least one character, so tmp[0] always
						// exists. Example: "42" gives "4" and "2", and the last two digit fields
						// are cleared.
						holder.contest_counter_1.setText(tmp[0]);
						holder.contest_counter_2.setText(tmp.length > 1 ? tmp[1] : "");
						holder.contest_counter_3.setText(tmp.length > 2 ? tmp[2] : "");
						holder.contest_counter_4.setText(tmp.length > 3 ? tmp[3] : "");

						// The flip listeners are attached only when a counter is present. The
						// buttons below get theirs either way.
						holder.contest_master_layout.setOnClickListener(this);
						holder.context_back_to_front.setOnClickListener(this);
					}

					holder.contest_card_back_title
							.setText(mContestData.config_value.more_info.title);
					holder.contest_card_back_body
							.setText(mContestData.config_value.more_info.body);

					holder.contest_button_1
							.setText(mContestData.config_value.more_info.button_1_text);
					holder.contest_button_1
							.setTextColor(Color.parseColor(mContestData.config_value.more_info.button_1_color));
					holder.contest_button_1
							.setBackgroundColor(Color
									.parseColor(mContestData.config_value.more_info.button_1_bgcolor));
					holder.contest_button_1.setOnClickListener(this);

					// The second button's colours are parsed only when it has text. Without text
					// it is hidden and its colour strings are never read.
					if (!TextUtils
							.isEmpty(mContestData.config_value.more_info.button_2_text)) {
						holder.contest_button_2
								.setText(mContestData.config_value.more_info.button_2_text);
						holder.contest_button_2
								.setTextColor(Color
										.parseColor(mContestData.config_value.more_info.button_2_color));
						holder.contest_button_2
								.setBackgroundColor(Color
										.parseColor(mContestData.config_value.more_info.button_2_bgcolor));
						holder.contest_button_2.setOnClickListener(this);
						holder.contest_button_2.setVisibility(View.VISIBLE);
					} else {
						holder.contest_button_2.setVisibility(View.GONE);
					}

				}
			} catch (Exception e) {
				holder.contest_master_layout.setVisibility(View.GONE);
			}

			// SEGUNDA POSICION
			// Si no estamos en una tablet, la segunda posicion tiene el
			// encabezado...
			// cualquier de encabexado que hubiere
		} else {
			// on phones the first row is taken by the header, so the first
			// experience is at position 1
			int neestedfirstPosition = 1;
			if (esTableta) {
				neestedfirstPosition = 0;
			}

			// The first experience row is position 1 on phones and 0 on tablets. Only this row
			// shows the section title, the follow-help layer and the user's header image.
			if (position == neestedfirstPosition) {
				if (holder.experience_row != null
						&& holder.picture_header != null) {
					holder.experience_row.setVisibility(View.VISIBLE);
					holder.picture_header.setVisibility(View.GONE);
				}

				if (mUser != null && mUser.header_image != null
						&& mUser.header_image.length() > 0
						&& holder.ProfileImage != null) {
					Utilities.log("getUserLayer user.header_image.length() > 0");
					ImageWorker.getInstance().displayImage(
							mUser.header_image, holder.ProfileImage);
				}

				// profile_type values 0, 1 and 2 each select a title string. Any other value
				// leaves whatever text the recycled view already had.
				if (!isTablet) {
					holder.FirstRowTitle.setVisibility(View.VISIBLE);
					switch (profile_type) {
					case 0:
						holder.FirstRowTitle
								.setText(mContext
										.getString(R.string.MNBStreamSectionHeaderPromoted));
						break;
					case 1:
						holder.FirstRowTitle
								.setText(mContext
										.getString(R.string.MNBStreamSectionHeaderFriendsPromotedMine));
						break;
					case 2:
						holder.FirstRowTitle
								.setText(mContext
										.getString(R.string.MNBStreamSectionHeaderUser));
						break;
					}
				} else {
					holder.FirstRowTitle.setVisibility(View.GONE);
				}

				if (holder.HelpFollowPeopleLayer != null) {
					if (showFollowHelp) {
						holder.HelpFollowPeopleLayer
								.setVisibility(View.VISIBLE);
					} else {
						holder.HelpFollowPeopleLayer.setVisibility(View.GONE);
					}
				}
			} else {
				// Every later experience row hides the title and the help layer that a recycled
				// first row may have shown.
				holder.experience_row.setVisibility(View.VISIBLE);
				holder.picture_header.setVisibility(View.GONE);
				holder.FirstRowTitle.setVisibility(View.GONE);

				if (holder.HelpFollowPeopleLayer != null)
					holder.HelpFollowPeopleLayer.setVisibility(View.GONE);
			}

			// MOSTRAMOS O NO EL TEXTO DE NUMERO DE EXPERIENCIAS
			// (popupar,amigos,mi perfil)
			if ((position <= 1 && !isTablet)) {
				holder.layerNumberExperiences.setVisibility(View.VISIBLE);
			} else {
				holder.layerNumberExperiences.setVisibility(View.GONE);
			}

			// Without header the experiences counter is never shown
			if (position == 1 && !mHasHeader) {
				holder.layerNumberExperiences.setVisibility(View.GONE);
			}

			else if (position == 0 && !mHasHeader) {
				holder.layerNumberExperiences.setVisibility(View.GONE);
			}

			// Derived from position through getRealPosition. With matching flags this branch runs
			// only when rows exist beyond the header, so the item is expected to be non-null here.
			ProfileActivity item = getItem(position);

			int EXPERIENCE_TYPE = getFakeItemViewType(position);

			// Por defecto, no añadimos espaio arriba
			int fakeViewSize = 0;

			// Si estamos en la primera experiencia y no es una tablet,
			// entonces si añadimos el espacio.
			if ((position == 1 && !isTablet && mHasHeader)
					|| (position == 0 && !mHasHeader && !isTablet)) {
				fakeViewSize = 60;
			}

			// PHOTO_AND_COMMENT
			if (EXPERIENCE_TYPE == PHOTO_AND_COMMENT) {
				// Photo with comment: a 150 dp image, a 110 dp place layer, and the avatar placed
				// 100 dp down, plus any extra space.
				holder.experience_image.getLayoutParams().height = getPx(150);
				setMarginTop(holder.user_avatar, getPx(fakeViewSize + 100));

				holder.activity_poi_layer.setVisibility(View.VISIBLE);
				holder.experience_image_layer.setVisibility(View.VISIBLE);

				holder.experience_image_layer.getLayoutParams().height = getPx(150);
				holder.activity_poi_layer.getLayoutParams().height = getPx(110);

				// promoted is compared as the string "true", so it must be non-null. The hide case
				// for this label is handled in the promoted block further down.
				if (item.promoted.equals("true"))
					holder.promoted_activity.setVisibility(View.VISIBLE);

				holder.activity_poi_name.setVisibility(View.VISIBLE);
				holder.activity_experience.setLineSpacing(1, 1.5f);

			}
			// ONLY_PHOTO
			else if (EXPERIENCE_TYPE == ONLY_PHOTO) {

				holder.activity_poi_layer.setVisibility(View.GONE);
				// Photo only: a taller 260 dp image, the place layer hidden, and the avatar placed
				// 210 dp down so it sits near the bottom of the picture.
				holder.experience_image.getLayoutParams().height = getPx(260);
				holder.experience_image_layer.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
				setMarginTop(holder.user_avatar, getPx(fakeViewSize + 210));

				holder.activity_poi_layer.setVisibility(View.GONE);
				holder.experience_image_layer.setVisibility(View.VISIBLE);
				holder.experience_image_layer.invalidate();

				if (item.promoted.equals("true"))
					holder.promoted_activity.setVisibility(View.VISIBLE);

				holder.activity_poi_name.setVisibility(View.VISIBLE);
			}
			// ONLY_COMMENT
			else if (EXPERIENCE_TYPE == ONLY_COMMENT) {

				// Comment only: the image area is filled with the placeholder colour at 150 dp,
				// the avatar sits 65 dp down, and the place-name overlay is hidden.
				holder.experience_image_layer.setVisibility(View.VISIBLE);
				holder.experience_image_layer.getLayoutParams().height = getPx(150);
				holder.experience_image.getLayoutParams().height = getPx(150);
				setMarginTop(holder.user_avatar, getPx(fakeViewSize + 65));

				holder.experience_image
						.setImageResource(R.color.placeholder_bg_color);
				holder.experience_image_layer
						.setBackgroundColor(mContext.getResources()
								.getColor(R.color.placeholder_bg_color));

				holder.activity_poi_layer.setVisibility(View.VISIBLE);
				holder.activity_poi_layer.getLayoutParams().height = getPx(110);

				holder.promoted_activity.setVisibility(View.GONE);

				holder.activity_poi_name.setVisibility(View.GONE);

				holder.experience_image
						.setImageResource(R.color.placeholder_bg_color);
				holder.experience_image_layer
						.setBackgroundColor(mContext.getResources()
								.getColor(R.color.placeholder_bg_color));

				holder.activity_experience.setLineSpacing(1, 1.2f);

			}

			if (holder.share_master_layer != null) {
				// Lets onShareClick read the item back from the clicked view.
				holder.share_master_layer.setTag(item);
				holder.share_master_layer
						.setOnClickListener(share_master_layerClickListener);
			}

			if (!hideAvatar) {
				if (holder.user_avatar_layer != null) {
					holder.user_avatar_layer.setVisibility(View.VISIBLE);
				}
				// The click target is cleared when there is no usable user, so a recycled avatar
				// does not keep opening the previous row's profile.
				if (item != null && item.user != null && item.user.AVATAR != null
						&& !TextUtils.isEmpty(item.user.ID)
						&& holder.user_avatar != null) {
					holder.user_avatar.setTag(item.user.ID);
					holder.user_avatar.setOnClickListener(avatarClickListener);
				} else {
					holder.user_avatar.setOnClickListener(null);
				}
				if (item.user != null)
					ImageWorker.displayAvatar(item.user.AVATAR, holder.user_avatar);
			}

			if (holder.activity_poi_name != null) {
				holder.activity_poi_name.setText(item.poi.name);
				// On phones the place name gets a partly transparent black ARGB background behind
				// it.
				if (!Utilities.isTablet(mContext))
					holder.activity_poi_name
							.setBackgroundColor(Color.parseColor("#CC000000"));
			}

			if (item.user != null)
				ImageWorker.displayAvatar(item.user.AVATAR, holder.user_avatar);

			if (item.likes != null && item.likes.LIKED != null) {

				boolean redVisible = holder.red_heart.getVisibility() == View.VISIBLE ? true
						: false;
				boolean whiteVisible = holder.white_heart.getVisibility() == View.VISIBLE ? true
						: false;

				Utilities.log(item.poi.name + " liked " + item.likes.LIKED
						+ " redVisible " + redVisible + " whiteVisible "
						+ whiteVisible);
				// The hearts are switched only when their current visibility differs from the
				// liked state, so rebinding a row in the same state does not restart the unrotate
				// effect. When LIKED is null, the hearts keep whatever state the recycled row had.
				if (item.likes.LIKED) {
					if (holder.red_heart.getVisibility() != View.VISIBLE
							|| holder.white_heart.getVisibility() == View.VISIBLE) {
						Effect.unrotateImage(holder.red_heart);
						holder.red_heart.setVisibility(View.VISIBLE);
						holder.white_heart.setVisibility(View.GONE);
					}
				} else {
					if (holder.red_heart.getVisibility() == View.VISIBLE
							|| holder.white_heart.getVisibility() != View.VISIBLE) {
						Effect.unrotateImage(holder.white_heart);
						holder.white_heart.setVisibility(View.VISIBLE);
						holder.red_heart.setVisibility(View.GONE);
					}
				}

			}

			// The trimmed text decides what is shown. When both best_picture and picture have
			// thumbnails, the secondary place name is hidden; otherwise it shows the place name.
			if (item.comment_content != null
					&& item.comment_content.trim().length() > 0) {
				holder.activity_experience.setText(item.comment_content.trim());
				holder.activity_experience.setVisibility(View.VISIBLE);

				if (holder.poi_name_2 != null) {
					if (item.best_picture != null
							&& item.best_picture.Thumbnails != null
							&& item.picture != null
							&& item.picture.Thumbnails != null) {
						holder.poi_name_2.setVisibility(View.GONE);
					} else {
						holder.poi_name_2.setText(item.poi.name);
						holder.poi_name_2.setVisibility(View.VISIBLE);
					}
				}
			} else {
				// With no comment, phones show the secondary place name only when neither picture
				// has a usable size_500.
				if (!isTablet
						&& ((item.best_picture == null
								|| item.best_picture.Thumbnails == null || item.best_picture.Thumbnails.size_500
								.length() <= 0) && (item.picture == null
								|| item.picture.Thumbnails == null || item.picture.Thumbnails.size_500
								.length() <= 0) && holder.poi_name_2 != null)) {
					holder.poi_name_2.setText(item.poi.name);
					holder.poi_name_2.setVisibility(View.VISIBLE);
				} else if (holder.poi_name_2 != null) {
					holder.poi_name_2.setVisibility(View.GONE);
				}
			}

			// The size check is true for any list, so the likes layer shows whenever LIKES is
			// non-null, including when there are zero likes.
			if (item.likes != null && item.likes.LIKES != null
					&& item.likes.LIKES.size() >= 0) {
				holder.activity_user_likes.setVisibility(View.VISIBLE);

				if (isTablet) {
					holder.users_like.setText(Like.formattedNumberLikes(
							mContext, item.likes.LIKES.size()));
				} else {
					holder.users_like.setText(Like.formattedNumberLikes(
							mContext, item.likes.LIKES.size()));
				}
				holder.users_like.setTag(item);
				holder.users_like.setOnClickListener(showLikersClickListener);
			}

			// Reset to the placeholder colour on every bind, before the image branches below may
			// change it.
			if (holder.experience_image_layer != null)
				holder.experience_image_layer.setBackgroundColor(mContext
						.getResources().getColor(R.color.placeholder_bg_color));

			// promoted items
			if (item.promoted.equals("true")) {

				holder.promoted_activity.setVisibility(View.VISIBLE);

				if (item.best_picture != null
						&& item.best_picture.Thumbnails != null
						&& item.best_picture.Thumbnails.size_500.length() > 0) {

					if (isTablet) {
						ImageWorker.getInstance().displayPoiImage(
								Picture.getFullUrl(
										mContext,
										Picture.getHashCodeByUrl(item.best_picture.Thumbnails.size_500),
										0), holder.experience_image);
					} else {
						ImageWorker.getInstance().displayImage(
								item.best_picture.Thumbnails.size_500,
								holder.experience_image);
					}
				}

				// Poner color de fondo a gris cuando no hay foto
				else {
					if (isTablet && holder.experience_image_layer != null) {
						holder.experience_image_layer
								.setBackgroundColor(mContext.getResources()
										.getColor(R.color.placeholder_bg_color));
					}

				}

			}
			// USUARIOS normales

			else {

				holder.promoted_activity.setVisibility(View.GONE);

				// Ordinary items prefer best_picture and fall back to picture. The tablet and
				// phone loading paths match the promoted branch.
				if (item.best_picture != null
						&& item.best_picture.Thumbnails != null
						&& item.best_picture.Thumbnails.size_500.length() > 0) {

					if (isTablet) {
						ImageWorker.getInstance().displayPoiImage(
								Picture.getFullUrl(
										mContext,
										Picture.getHashCodeByUrl(item.best_picture.Thumbnails.size_500),
										0), holder.experience_image);
					} else {
						ImageWorker.getInstance().displayImage(
								item.best_picture.Thumbnails.size_500,
								holder.experience_image);
					}
				} else if (item.picture != null
						&& item.picture.Thumbnails != null
						&& item.picture.Thumbnails.size_500.length() > 0) {

					if (isTablet) {
						ImageWorker.getInstance().displayPoiImage(
								Picture.getFullUrl(
										mContext,
										Picture.getHashCodeByUrl(item.picture.Thumbnails.size_500),
										0), holder.experience_image);
					} else {
						ImageWorker.getInstance().displayImage(
								item.picture.Thumbnails.size_500,
								holder.experience_image);
					}
				}

				// Sin foto: fondo transparente en tablet
				else {

					// On tablets, an item without a photo gets the alturaSinFoto height and a
					// transparent background.
					if (isTablet) {
						holder.experience_image.getLayoutParams().height = alturaSinFoto;
						if (holder.experience_image_layer != null)
							holder.experience_image_layer
									.setBackgroundColor(mContext.getResources()
											.getColor(
													android.R.color.transparent));
					}
				}
			}

			if (hideAvatar && !isTablet) {
				Utilities.log("HIDEAVATAR " + hideAvatar);
				holder.activity_poi_name.setMaxLines(2);
			}

			if (item.user != null)
				ImageWorker.displayAvatar(item.user.AVATAR, holder.user_avatar);

			// Runs after the image-loading code on tablets. For comment-only rows, these
			// placeholder sizes and colours therefore override the alturaSinFoto height and the
			// transparent background set just above.
			if (isTablet && EXPERIENCE_TYPE == ONLY_COMMENT) {
				holder.experience_image_layer.setVisibility(View.VISIBLE);
				holder.experience_image_layer.getLayoutParams().height = getPx(150);
				holder.experience_image.getLayoutParams().height = getPx(150);
				setMarginTop(holder.user_avatar, getPx(fakeViewSize + 65));

				holder.experience_image
						.setImageResource(R.color.placeholder_bg_color);
				holder.experience_image_layer
						.setBackgroundColor(mContext.getResources()
								.getColor(R.color.placeholder_bg_color));

				holder.activity_poi_layer.setVisibility(View.VISIBLE);
				holder.activity_poi_layer.getLayoutParams().height = getPx(110);

				holder.promoted_activity.setVisibility(View.GONE);

				holder.activity_poi_name.setVisibility(View.GONE);

				holder.experience_image
						.setImageResource(R.color.placeholder_bg_color);
				holder.experience_image_layer
						.setBackgroundColor(mContext.getResources()
								.getColor(R.color.placeholder_bg_color));
			}

			// On the logged user's own profile, the avatar stays visible in every layout. mUser.id
			// must be non-null for these checks.
			if (mUser != null && mUser.id.equals(logged_user_id)) {
				holder.user_avatar.setVisibility(View.VISIBLE);
			}
			// Profile of another user (or no user)
			if ((mUser != null && !mUser.id.equals(logged_user_id))
					|| (mUser == null)) {
				// On someone else's profile, or with no user, comment-only rows collapse the image
				// to 0 height and drop the avatar. Photo rows keep their avatar.
				if (EXPERIENCE_TYPE == ONLY_COMMENT) {
					holder.experience_image.getLayoutParams().height = 0;
					holder.experience_image_layer.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
					holder.user_avatar.setVisibility(View.GONE);
				} else {
					holder.user_avatar.setVisibility(View.VISIBLE);
				}

				if (EXPERIENCE_TYPE == ONLY_PHOTO) {
					holder.experience_image.getLayoutParams().height = getPx(260);
					holder.experience_image_layer.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
				}

				if (EXPERIENCE_TYPE == PHOTO_AND_COMMENT) {
					holder.experience_image_layer.getLayoutParams().height = getPx(150);
					// This replaces the 150 dp set on the line before, so the image layer ends up
					// wrapping its content.
					holder.experience_image_layer.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
					holder.activity_poi_layer.getLayoutParams().height = getPx(110);

				}

			}

		} // Esto es lo que lo repintan FIN

		// A new listener is created on each bind and captures the adapter position. That includes
		// the header offset on phones, so receivers have to apply getRealPosition themselves.
		final int pos = position;
		holder.experienceCellLayer.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				mOnAdapterEventListener.onItemClick(pos);
			}
		});

		return convertView;
	}

	/**
	 * Replaces the view's layout params outright with 60 by 60 dp RelativeLayout params, centred
	 * horizontally. The second argument is used as pixels, and callers pass values already
	 * converted by getPx.
	 */
	private void setMarginTop(View view, int dp) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				getPx(60), getPx(60));

		params.setMargins(0, dp, 0, 0);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);

		view.setLayoutParams(params);
	}

	// ======================================================
	// PUBLIC METHODS
	// ======================================================

	public void setData(ArrayList<ActivityItem> data) {
		mData = data;
		notifyDataSetChanged();
	}

	/**
	 * Fills the header. A user with a non-empty id gets their name, about text, avatar and header
	 * image, and tablets hide the triangle. Otherwise the anonymous title and subtitle are shown
	 * over a transparent image. Any exception, such as from a null user or field, is logged and
	 * stops the filling partway through.
	 */
	public static void getUserLayer(Context mContext,
			ItemProfileActivityListItemViewHolder holder, User user,
			String logged_user_id, int profile_type) {
		boolean isTablet = Utilities.isTablet(mContext);
		try {
			if (user.id.length() > 0) {
				holder.EnterOrLogin.setText(user.name);

				holder.AndDiscoverStuff.setVisibility(View.VISIBLE);
				holder.AndDiscoverStuff.setText(user.about);
				holder.ProfileAvatar.setVisibility(View.VISIBLE);
				if (user.avatar.length() > 0) {
					ImageWorker.displayAvatar(user.avatar, holder.ProfileAvatar);
				}

				// header_image must be non-null here. A null value jumps to the catch block before
				// the tablet triangle is hidden.
				if (user.header_image.length() > 0
						&& holder.ProfileImage != null) {
					Utilities
							.log("getUserLayer user.header_image.length() > 0");
					ImageWorker.getInstance().displayImage(user.header_image,
							holder.ProfileImage);
				} else {
					Utilities
							.log("getUserLayer user.header_image.length() < 0 !!!!");
				}

				if (isTablet)
					holder.ProfileTriangle.setVisibility(View.GONE);

			} else {

				holder.ProfileImage
						.setImageResource(android.R.color.transparent);

				if (isTablet)
					holder.ProfileAvatar.setVisibility(View.INVISIBLE);

				holder.EnterOrLogin
						.setText(mContext
								.getString(R.string.MNBProfileHeaderViewAnonymousUserTitle));
				holder.AndDiscoverStuff
						.setText(mContext
								.getString(R.string.MNBProfileHeaderViewAnonymousUserSubtitle));
			}

			Utilities.log("getUserLayer into");
		} catch (Exception e) {
			Utilities.log("getUserLayer Exception");
			e.printStackTrace();
		}

	}

	/**
	 * Fills the four counter boxes and their labels, then slides the sticky bar down. Any
	 * exception, such as a count Integer.parseInt cannot read, is printed and skips every step
	 * after it, including the labels and the slide.
	 */
	@SuppressLint("NewApi")
	public static void setSticky(Context mContext,
			StickyHeaderViewHolder mStickyHeaderViewHolder, User user) {

		try {
			String FollowingButtonTxt = mContext
					.getString(R.string.OwnUserProfileViewControllerFollowingLabel);
			String FollowersButtonTxt = mContext
					.getString(R.string.OwnUserProfileViewControllerFollowersLabel);
			String PoisButtonTxt = mContext
					.getString(R.string.MNBProfileHeaderViewPoisLabel);
			String LikesButtonTxt = mContext
					.getString(R.string.MNBLikeButtonLabel);

			String logged_user_id = User.getLoggedUserId(mContext);

			// A null logged user id throws here, so no part of the sticky header gets filled.
			boolean logged = logged_user_id.length() > 0 ? true : false;

			int boxesColor = mContext.getResources().getColor(
					R.color.boxes_color);

			if (user.id.length() > 0) {
				mStickyHeaderViewHolder.FollowingButtonNumber
						.setText(user.following);

				mStickyHeaderViewHolder.FollowersButtonNumber
						.setText(user.followers);
				// An empty followers string skips the zero test and gets the button drawable. "0"
				// gets the flat box colour, and "12" gets the drawable.
				if (user.followers.length() > 0
						&& Integer.parseInt(user.followers) == 0)
					mStickyHeaderViewHolder.FollowersButton
							.setBackgroundColor(boxesColor);
				else {
					// View.setBackground exists from API level 16. Older versions fall back to
					// setBackgroundDrawable.
					if (CoreSDK.getSdkVersion() >= 16) {
						mStickyHeaderViewHolder.FollowersButton
								.setBackground(mContext.getResources()
										.getDrawable(
												R.drawable.poi_view_buttons));
					} else {
						mStickyHeaderViewHolder.FollowersButton
								.setBackgroundDrawable(mContext
										.getResources()
										.getDrawable(
												R.drawable.poi_view_buttons));
					}
				}

				mStickyHeaderViewHolder.PoisButtonNumber
						.setText(user.total_pois);
				if (user.total_pois.length() > 0
						&& Integer.parseInt(user.total_pois) == 0)
					mStickyHeaderViewHolder.PoisButton
							.setBackgroundColor(boxesColor);

				else {
					if (CoreSDK.getSdkVersion() >= 16) {
						mStickyHeaderViewHolder.PoisButton
								.setBackground(mContext.getResources()
										.getDrawable(
												R.drawable.poi_view_buttons));
					} else {
						mStickyHeaderViewHolder.PoisButton
								.setBackgroundDrawable(mContext
										.getResources()
										.getDrawable(
												R.drawable.poi_view_buttons));
					}
				}

				mStickyHeaderViewHolder.LikesButtonNumber
						.setText(user.likes_received);
				if (user.likes_received.length() > 0
						&& Integer.parseInt(user.likes_received) == 0)
					mStickyHeaderViewHolder.LikesButton
							.setBackgroundColor(boxesColor);

				else {
					if (CoreSDK.getSdkVersion() >= 16) {
						mStickyHeaderViewHolder.LikesButton
								.setBackground(mContext.getResources()
										.getDrawable(
												R.drawable.poi_view_buttons));
					} else {
						mStickyHeaderViewHolder.LikesButton
								.setBackgroundDrawable(mContext
										.getResources()
										.getDrawable(
												R.drawable.poi_view_buttons));
					}
				}

				// On another user's profile the labels change, and the fourth box's number is
				// overwritten with public_trips, replacing the likes_received value set above. The
				// following box is styled only in this branch; on the owner's own profile its
				// background is left as it was.
				if (!user.id.equals(logged_user_id)) {

					FollowingButtonTxt = mContext
							.getString(R.string.UserProfileViewControllerProfileFollowLabel);
					FollowersButtonTxt = mContext
							.getString(R.string.MNBProfileHeaderViewOtherUserFollowers); // FOLLOWERS
					PoisButtonTxt = mContext
							.getString(R.string.MNBProfileHeaderViewPoisLabel);// POIS
					LikesButtonTxt = mContext
							.getString(R.string.UserProfileViewControllerProfilePlansLabel);// ITINERARIOS

					// itinerarios
					mStickyHeaderViewHolder.LikesButtonNumber
							.setText(user.public_trips);
					// Unlike the followers check, an empty trip count here falls into the flat
					// style, just like zero.
					if (user.public_trips.length() == 0
							|| Integer.parseInt(user.public_trips) == 0)
						mStickyHeaderViewHolder.LikesButton
								.setBackgroundColor(boxesColor);

					else {
						if (CoreSDK.getSdkVersion() >= 16) {
							mStickyHeaderViewHolder.LikesButton
									.setBackground(mContext
											.getResources()
											.getDrawable(
													R.drawable.poi_view_buttons));
						} else {
							mStickyHeaderViewHolder.LikesButton
									.setBackgroundDrawable(mContext
											.getResources()
											.getDrawable(
													R.drawable.poi_view_buttons));
						}
					}

					// follow

					if (user.following.length() == 0
							|| Integer.parseInt(user.following) == 0
							|| !logged)
						mStickyHeaderViewHolder.FollowingButton
								.setBackgroundColor(boxesColor);

					else {

						if (CoreSDK.getSdkVersion() >= 16) {
							mStickyHeaderViewHolder.FollowingButton
									.setBackground(mContext
											.getResources()
											.getDrawable(
													R.drawable.poi_view_buttons));
						} else {
							mStickyHeaderViewHolder.FollowingButton
									.setBackgroundDrawable(mContext
											.getResources()
											.getDrawable(
													R.drawable.poi_view_buttons));
						}
					}
				}

			} else {
				mStickyHeaderViewHolder.FollowingButtonNumber.setText("-");
				mStickyHeaderViewHolder.FollowersButtonNumber.setText("-");
				mStickyHeaderViewHolder.PoisButtonNumber.setText("-");
				mStickyHeaderViewHolder.LikesButtonNumber.setText("-");
			}

			Utilities.log("User.id " + user.id + " logged_user_id "
					+ logged_user_id);
			mStickyHeaderViewHolder.FollowingButtonTxt
					.setText(FollowingButtonTxt);
			mStickyHeaderViewHolder.FollowersButtonTxt
					.setText(FollowersButtonTxt);
			mStickyHeaderViewHolder.PoisButtonTxt.setText(PoisButtonTxt);
			mStickyHeaderViewHolder.LikesButtonTxt.setText(LikesButtonTxt);
			// Called after all numbers and labels are set, so the bar slides in with its final
			// content.
			mStickyHeaderViewHolder.slideDownSticky();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// ======================================================
	// INTERFACES
	// ======================================================

	public interface OnProfileAdapterEventListener {
		/**
		 * Receives the adapter row position, including the header row on phones, not the data
		 * index.
		 */
		public void onItemClick(int position);

		public void onShareClick(View v);

		public void onLikeClick(View v);

		public void onLikersClick(View v);
	}

	/**
	 * Replaces any earlier listener. Passing null stops share, like and likers events, but a later
	 * item tap would then call a null listener.
	 */
	public void setOnAdapterEventListener(
			OnProfileAdapterEventListener onAdapterEventListener) {
		mOnAdapterEventListener = onAdapterEventListener;
	}
}
