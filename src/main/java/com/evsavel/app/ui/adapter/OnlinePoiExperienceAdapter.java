/*
 * Feeds a RecyclerView with the detail page of one point of interest: a header card, one card per
 * loaded experience, an info card, a rating card, optional rivers of related trips and related
 * places, and a trailing load-more row. setPoi must be called before the list is shown, because
 * the item count and the view types read poi and its related lists. addExperiences appends later
 * pages, and hideMoreExperiences hides the load-more button on every later bind. getItemViewType
 * maps positions to view types, onCreateViewHolder inflates a layout and builds the holder for
 * each type, and onBindViewHolder fills experience cards through the bind helpers. Like and select
 * gestures update the item in place and report to the PoiSelectionListener.
 */
package com.evsavel.app.ui.adapter;

import android.animation.AnimatorSet;
import android.content.Context;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evsavel.app.R;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.model.ExperienceItemContent;
import com.evsavel.app.model.Poi;
import com.evsavel.app.model.User;
import com.evsavel.app.model.apiresults.getuser.GetUserData;
import com.evsavel.app.ui.adapter.holder.ExperienceViewHolder;
import com.evsavel.app.ui.adapter.holder.PoiInfoViewHolder;
import com.evsavel.app.ui.adapter.holder.PoiListRiverViewHolder;
import com.evsavel.app.ui.adapter.holder.PoiPoisRiverViewHolder;
import com.evsavel.app.ui.adapter.holder.PoiRatingCardViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.inject.Inject;
import javax.inject.Named;

import unnamed.AccountException;
import unnamed.AnimationHelper;
import unnamed.CardTouchListener;
import unnamed.ColorUtils;
import unnamed.GestureCallback;
import com.evsavel.app.utils.ImageLoader;
import unnamed.ListUtils;
import unnamed.PoiSelectionListener;

public class OnlinePoiExperienceAdapter extends PoiExperienceAdapter {
	/**
	 * These constants share one int space with the ExperienceType ordinals returned for experience
	 * rows, and the info card uses the literal 11.
	 */
	private final int headerType = 4;
	private final int ratingCardType = 5;
	private final int listRiverType = 6;
	private final int poisRiverType = 7;
	private final int footerType = 10;

	@Inject @Named("ActivityContext") Context context;
	@Inject UserAccountsRepository userAccountsRepository;
	@Inject ImageLoader imageLoader;

	private ArrayList<ExperienceItemContent> contents;
	private Poi poi;
	private PoiSelectionListener listener;
	/**
	 * Keyed by holder, so a recycled holder finds and cancels the animation left from its previous
	 * item.
	 */
	private final Map<RecyclerView.ViewHolder, AnimatorSet> animatorSets = new HashMap<>();
	private boolean loadingFinished = true;
	private boolean hideMoreButton = false;

	@Inject public OnlinePoiExperienceAdapter() {
	}

	@Override
	public void setPoi(Poi poi, PoiSelectionListener listener) {
		this.listener = listener;
		this.poi = poi;
		// contents is the same list object as poi.contents, so addExperiences also grows the poi's
		// own list.
		this.contents = poi.contents;
		notifyDataSetChanged();
	}

	@Override
	public void addExperiences(ArrayList<ExperienceItemContent> itemsContents) {
		// Inserting at index size appends the new page after the loaded experiences.
		contents.addAll(contents.size(), itemsContents);
		loadingFinished = true;
		notifyDataSetChanged();
	}

	/**
	 * Example with 3 experiences and both related lists non-empty: 0 is the header, 1 to 3 use
	 * experience ordinals, 4 is the info card, 5 is the rating card, 6 is the trips river, 7 is
	 * the places river and 8 is the footer. With only related places, position 6 becomes the
	 * places river and 7 the footer.
	 */
	@Override public int getItemViewType(int i) {
		if (i == 0) {
			return headerType;
		}else if (i > 0 && contents.size() > 0 && i <= contents.size()) {
			// Position i shows contents[i-1], because the header takes position 0.
			return contents.get(i-1).experienceType.ordinal();
		}else if (i == contents.size() + 1) {
			// poi info card
			return 11;
		}else if (i == contents.size() + 2) {
			return ratingCardType;
		}else if (ListUtils.isNotEmpty(poi.relatedTrips) && i == contents.size() + 3) {
			return listRiverType;
		}else if (ListUtils.isNotEmpty(poi.relatedPois) && ListUtils.isNotEmpty(poi.relatedTrips) && i == contents.size() + 4) {
			return poisRiverType;
		}else if (i < getItemCount() - 1 && ListUtils.isNotEmpty(poi.relatedPois) && !ListUtils.isNotEmpty(poi.relatedTrips) && i == contents.size() + 3) {
			return poisRiverType;
		}else {
			return footerType;
		}
	}

	/**
	 * The count is the experiences plus header, info, rating and footer (4), plus one for each
	 * related list that is non-empty; for example, 3 experiences with only trips gives 8.
	 */
	@Override public int getItemCount() {
		if (ListUtils.isNotEmpty(poi.relatedPois) && ListUtils.isNotEmpty(poi.relatedTrips)) {
			return contents.size() + 6;
		} else if (!ListUtils.isNotEmpty(poi.relatedPois) && !ListUtils.isNotEmpty(poi.relatedTrips)) {
			return contents.size() + 4;
		} else {
			return contents.size() + 5;
		}

	}

	@Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
		View itemView;

		if (type == headerType) {
			itemView = LayoutInflater.from(context).inflate(R.layout
					.poi_detail_header_view, viewGroup, false);
			// The header root found here must be a CardView, because setupHeaderCard casts it.
			setupHeaderCard(itemView.findViewById(R.id.headerCardView));
		} else if (type == ExperienceItemContent.ExperienceType.FULL.ordinal()) {
			itemView = LayoutInflater.from(context).inflate(R.layout
					.experience_card_view, viewGroup, false);
		} else if (type == ExperienceItemContent.ExperienceType.ONLY_IMAGES.ordinal()) {
			itemView = LayoutInflater.from(context).inflate(R.layout
					.experience_card_only_image_view, viewGroup, false);
		} else if (type == ExperienceItemContent.ExperienceType.ONLY_TEXT.ordinal()) {
			itemView = LayoutInflater.from(context).inflate(R.layout
					.experience_card_only_text_view, viewGroup, false);
		} else if (type == 11) {
			itemView = LayoutInflater.from(context).inflate(R.layout.poi_info_card_layout,
					viewGroup, false);
			// Info, rating and river holders receive their data at construction, so
			// onBindViewHolder binds only the info card again.
			return new PoiInfoViewHolder(itemView, listener, contents.size());
		} else if (type == ratingCardType) {
			itemView = LayoutInflater.from(context).inflate(R.layout.poi_rating_info_card, viewGroup, false);
			return new PoiRatingCardViewHolder(itemView, listener, poi.getPoiInfo(), poi.contents.size());
		} else if (type == listRiverType) {
			itemView = LayoutInflater.from(context).inflate(R.layout.poi_trips_river, viewGroup, false);
			return new PoiListRiverViewHolder(itemView, listener, poi.relatedTrips, poi.name);
		} else if (type == poisRiverType) {
			itemView = LayoutInflater.from(context).inflate(R.layout.poi_pois_river, viewGroup, false);
			return new PoiPoisRiverViewHolder(itemView, listener, poi.relatedPois);
		} else {
			itemView = LayoutInflater.from(context).inflate(R.layout
					.experience_load_more, viewGroup, false);
		}

		// Experience cards, the header and the load-more row all use ExperienceViewHolder, which
		// is what lets onBindViewHolder cast every remaining type to it.
		ExperienceViewHolder holder = new ExperienceViewHolder(itemView, poi, listener, userAccountsRepository, false);
		return holder;
	}

	@Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		int type = getItemViewType(position);

		if (type == 11) {
			((PoiInfoViewHolder) holder).bind(poi.getPoiInfo());
		} else if (type != ratingCardType && type != listRiverType && type != poisRiverType) {
			ExperienceViewHolder experienceHolder = (ExperienceViewHolder) holder;
			if (position > 0 && contents.size() > 0 && position <= contents.size()) {
				bindExperience(contents.get(position - 1), experienceHolder, position);
			} else if (position == 0) {
				bindHeader(experienceHolder);
			}
		}
	}

	private void bindHeader(ExperienceViewHolder holder) {
		// Nothing to bind for the header.
	}

	private void bindExperience(final ExperienceItemContent expItemContent, final ExperienceViewHolder expHolder, int position) {

		// Only the first experience shows the total counter. An empty experiencesCount counts as
		// zero; otherwise it must parse as an integer here, or Integer.parseInt throws.
		// Holders are recycled, so every visibility is set both ways on each bind.
		if (position == 1) {
			expHolder.experiencesCounter.setVisibility(View.VISIBLE);
			expHolder.experiencesCounter.setText(poi.experiencesCount + " " + context.getResources().getQuantityString(R.plurals.item_experiencesLabel, TextUtils.isEmpty(poi.experiencesCount) ? 0 : Integer.parseInt(poi.experiencesCount)));
		} else {
			expHolder.experiencesCounter.setVisibility(View.GONE);
		}
		// Example: experiencesCount "12" with 5 loaded shows the button on position 5, the last
		// experience, because 12 > 5.
		if (position == contents.size() && !TextUtils.isEmpty(poi.experiencesCount) && Integer.parseInt(poi.experiencesCount) > contents.size()) {
			expHolder.moreExperiencesButton.setVisibility(View.VISIBLE);
			expHolder.moreExperiencesButtonText.setVisibility(View.VISIBLE);
		} else {
			expHolder.moreExperiencesButton.setVisibility(View.GONE);
		}
		// While a page is loading, the spinner replaces the button text.
		if (loadingFinished) {
			expHolder.progressBar.setVisibility(View.GONE);
		} else {
			expHolder.progressBar.setVisibility(View.VISIBLE);
			expHolder.moreExperiencesButtonText.setVisibility(View.GONE);
		}

		if (expItemContent.experienceType.ordinal() == ExperienceItemContent.ExperienceType.FULL.ordinal()) {
			resetAnimations(expHolder);
			bindImages(expItemContent, expHolder);
			bindText(expItemContent, expHolder);
			setTranslatorLayerVisibility(expItemContent.experienceTranslated, expHolder.drunkenTranslatorLayer);
		} else if (expItemContent.experienceType.ordinal() == ExperienceItemContent.ExperienceType.ONLY_IMAGES.ordinal()) {
			resetAnimations(expHolder);
			bindImages(expItemContent, expHolder);
		} else if (expItemContent.experienceType.ordinal() == ExperienceItemContent.ExperienceType.ONLY_TEXT.ordinal()) {
			bindText(expItemContent, expHolder);
			setTranslatorLayerVisibility(expItemContent.experienceTranslated, expHolder.drunkenTranslatorLayer);
		}

		bindOwner(expItemContent, expHolder);
		bindLikes(expItemContent, expHolder);
		setupGestures(expItemContent, expHolder);
		// Applied last so that it overrides the visibility chosen above for the more button.
		if (hideMoreButton) {
			expHolder.moreExperiencesButton.setVisibility(View.GONE);
		}
	}

	private void setTranslatorLayerVisibility(final String translation, final View DTlayer) {
		if (TextUtils.isEmpty(translation)) {
			DTlayer.setVisibility(View.GONE);
		} else {
			DTlayer.setVisibility(View.VISIBLE);
		}
	}

	private void resetAnimations(final ExperienceViewHolder expHolder) {
		// A running like animation from this holder's previous item is cancelled before a fresh
		// one is prepared.
		if (animatorSets.containsKey(expHolder)) {
			animatorSets.get(expHolder).cancel();
		}
		AnimationHelper.prepareLikeAnimation(expHolder, animatorSets);
	}

	private void bindImages(ExperienceItemContent expItemContent, ExperienceViewHolder expHolder) {
		// The image URL is built from the item's hashcode with the size argument 500.
		imageLoader.with(context).load(ColorUtils.buildImageUrl(context, expItemContent.imageHashcode, 500)).into(expHolder.experienceImage);
		expHolder.totalPictures.setText(expItemContent.experiencePicturesCount);
	}

	private void bindText(ExperienceItemContent expItemContent, ExperienceViewHolder expHolder) {
		// An empty title or text leaves the view unchanged, so a recycled holder keeps its
		// previous value there.
		if (!TextUtils.isEmpty(expItemContent.experienceTitle)) {
			expHolder.experiencetitle.setText((!expItemContent.isTranslated) ? expItemContent.experienceTitle : expItemContent.experienceTitleTranslated);
		}
		if (!TextUtils.isEmpty(expItemContent.experienceText)) {
			String experienceText = (!expItemContent.isTranslated) ? expItemContent.experienceText : expItemContent.experienceTranslated;
			// Line breaks are stripped so that the card preview shows continuous text.
			expHolder.experiencecontent.setText(experienceText.replace("\n", ""));
		}
	}

	private void bindOwner(ExperienceItemContent expItemContent, ExperienceViewHolder expHolder) {
		imageLoader.with(context).load(expItemContent.experienceOwnerAvatar).size(ImageLoader.Size.MEDIUM).into(expHolder.experienceUserAvatar);
		expHolder.userName.setText(expItemContent.experienceOwnerName);
	}

	private void bindLikes(ExperienceItemContent expItemContent, ExperienceViewHolder expHolder) {
		// The && binds tighter than ||, so the stored count is shown when it is non-empty and not
		// "0", or whenever usersLikes has entries.
		if (!TextUtils.isEmpty(expItemContent.experiencelikesCount) && !expItemContent.experiencelikesCount.equals("0") || ListUtils.isNotEmpty(expItemContent.usersLikes)) {
			expHolder.likesCount.setText(expItemContent.experiencelikesCount);
		} else {
			expHolder.likesCount.setText("");
		}
		if (expItemContent.isLiked) {
			expHolder.likeIcon.setBackgroundResource(R.drawable.layer_icon_like_selected);
		} else {
			expHolder.likeIcon.setBackgroundResource(R.drawable.layer_icon_like);
		}
	}

	private void setupGestures(final ExperienceItemContent expItemContent, final ExperienceViewHolder expHolder) {
		// A new detector and callback are built on each bind, so they capture the item and holder
		// currently bound.
		GestureDetectorCompat gestureDetector = new GestureDetectorCompat(context, new GestureCallback() {
			@Override
			public void onLikeGesture() {
				try {
					GetUserData getUserData = userAccountsRepository.getStoredUser();

					// The new count comes from the size of usersLikes, not from the stored
					// experiencelikesCount; for example, 2 likers plus this user's like gives 3
					// and reports 1 to the listener.
					int likes = expItemContent.usersLikes.size();
					boolean isLiked;
					if (expItemContent.isLiked) {
						likes--;
						expItemContent.deleteUserLikes(getUserData.user.id);
						isLiked = false;
					} else {
						expItemContent.usersLikes.add(new User(getUserData.user.name, getUserData.user.username, getUserData.user.cityId, getUserData.user.id, getUserData.user.avatar));
						likes++;
						isLiked = true;
					}
					expItemContent.isLiked = isLiked;

					// Text-only cards use the text animation, and cards with an image use the
					// image animation.
					if (expItemContent.experienceType != ExperienceItemContent.ExperienceType.ONLY_IMAGES && expItemContent.experienceType != ExperienceItemContent.ExperienceType.FULL) {
						AnimationHelper.animateTextLike(expItemContent.isLiked, expHolder, animatorSets);
					} else {
						AnimationHelper.animateImageLike(expItemContent.isLiked, expHolder, animatorSets);
					}

					expItemContent.experiencelikesCount = String.valueOf(likes);
					expHolder.likesCount.setText(likes > 0 ? Integer.toString(likes) : "");
					listener.onPoiSelectorClick(poi, expItemContent.experienceOwnerId, isLiked ? 1 : 0);
				} catch (AccountException e) {
					listener.onLoginRequested();
				}
			}

			@Override
			public void onSelectGesture() {
				// The adapter position is reduced by one to skip the header, which gives the index
				// into contents.
				listener.onExperienceSelected(expItemContent, expHolder.getAdapterPosition() - 1);
			}
		});

		// Text-only cards have no image listener, so only the ripple layout reacts to their
		// gestures.
		if (contents.get(expHolder.getAdapterPosition() - 1).experienceType != ExperienceItemContent.ExperienceType.ONLY_TEXT) {
			expHolder.experienceImage.setOnTouchListener((view, motionEvent) -> gestureDetector.onTouchEvent(motionEvent));
		}
		// Not every card layout has the ripple layout, so it is null-checked.
		if (expHolder.materialRippleLayout!=null) {
			expHolder.materialRippleLayout.setOnTouchListener((view, motionEvent) -> gestureDetector.onTouchEvent(motionEvent));
		}
	}

	private void setupHeaderCard(View view) {
		final CardTouchListener cardTouchListener = new CardTouchListener();
		final CardView card = (CardView) view;
		cardTouchListener.setCardView(card);
		view.setOnTouchListener(cardTouchListener);
	}

	@Override
	public void setFakeExperience(String imageHashcode) {
		// The new list replaces contents but not poi, and nothing is refreshed, so this
		// placeholder appears only on the next bind, and a later setPoi overwrites it.
		contents = new ArrayList<>();
		ExperienceItemContent contentFake = new ExperienceItemContent();
		contentFake.setImageHashcode(imageHashcode);
		// The inner bound is 1 to 499, and the outer result plus 1 falls between 1 and that bound;
		// for example, an inner draw of 0 gives bound 1 and a count of 1, so counts range from 1
		// to 499.
		contentFake.setExperiencePicturesCount(String.valueOf(new Random().nextInt(new Random().nextInt(499) + 1) + 1));
		contents.add(contentFake);
	}

	@Override
	public void hideMoreExperiences() {
		// Once set, the flag hides the more button on every experience card bound afterward.
		hideMoreButton = true;
		notifyDataSetChanged();
	}
}
