/*
 * Binds each comment ("experience") of one FullPoi to a list row, and pairs it with the like entry
 * at the same index in a PoisGetLikes response. getView inflates or recycles a row through a view
 * holder. It calls handleActivityExperienceItem to fill the avatar, hearts, like count, text and
 * picture, then sizes the row from getFakeItemViewType and, on tablets, slides it in. Row
 * positions are offset by fakeViews, and every lookup into the comments, likes and translation map
 * subtracts that offset. Clicks on hearts, share and like counts go to an OnAdapterEventListener,
 * while avatar clicks open a profile directly.
 */
package com.evsavel.app.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.evsavel.app.R;
import com.evsavel.app.components.ImageView;
import com.evsavel.app.components.RoundedImageView;
import com.evsavel.app.components.TextView;
import com.evsavel.app.core.AmplitudeWorker;
import com.evsavel.app.core.Router;
import com.evsavel.app.model.FullComment;
import com.evsavel.app.model.FullPoi;
import com.evsavel.app.model.Like;
import com.evsavel.app.model.Picture;
import com.evsavel.app.model.api.response.PoisGetLikes;
import com.evsavel.app.utilities.ImageUtils;
import com.evsavel.app.utilities.Network;
import com.evsavel.app.utilities.Utilities;
import com.evsavel.imageloader.ImageWorker;

import java.util.HashMap;
import java.util.Map;

public class PoiFragmentAdapter extends BaseAdapter {

    /**
     * Replaced by the constructor and by setData; getCount and every bind read COMMENTS.COMMENTS
     * from it, so that list must exist before the list view asks for a count.
     */
    private FullPoi mFullPoi = new FullPoi();
    /**
     * Parallel to the comment list: entry i of response.LIKES holds the like state of comment i,
     * and a row whose index runs past its end shows no heart.
     */
    private PoisGetLikes mPoisGetLikes = new PoisGetLikes();

    private Context mContext;

    OnAdapterEventListener    mOnAdapterEventListener;
    /**
     * Keyed by comment index (row position minus fakeViews); true shows the translated text and
     * false the original. An index gets true the first time its row binds with a translation, and
     * setData leaves the map as it is.
     */
    private Map<Integer, Boolean> enabledTranslations = new HashMap<Integer, Boolean>();

    /**
     * Smallest row position that still gets the slide-in animation; it only grows, so rows animate
     * on the way down but not when scrolled back to.
     */
    int lastposition = 0;

    Boolean isTablet=false;
    /**
     * Gates both the tablet slide-in and picture loading; while false, rows bind without
     * requesting pictures.
     */
    public Boolean isFragmentVisible = true;
    public Boolean areButtonsEnabled = true;

    TranslateAnimation animation;

    int poiPictureHeight = 0;
    int windowHeight = 0;

    /**
     * Height given to line_to_hidde in rows of type 1 and 3; types 2 and 4 set it to 0.
     */
    public int lineToHideWidth = 0;
    /**
     * Tablet heights for experience_image: alturaConFoto for row types 1 and 2, alturaSinFoto for
     * types 3 and 4.
     */
    private int alturaConFoto = 0;
    private int alturaSinFoto = 0;

    /**
     * Caches the views found at inflation so a recycled row skips findViewById; position is
     * rewritten on each bind and is the source of the like and translation index.
     */
    public static class PoiFragmentViewHolder {
        public RoundedImageView user_avatar_2;
        public TextView titlePoiInImage;
        public TextView titleInImage;
        public RelativeLayout go_to_poi_experiences;
        public ViewGroup experience_row;
        public ViewGroup picture_header;


        public ImageView experience_image;
        public RelativeLayout layerShareAndLike;
        public RelativeLayout layerLikes;
        public ImageView likeButton;
        public ImageView likeButtonSelected;
        public ViewGroup pictures_layer;
        public TextView titleExperience;
        public View heart_master_layer;
        public TextView experience_title;
        public ViewGroup clickable_avatar;
        public RoundedImageView user_avatar;
        public View user_avatar_layer;
        public ImageView shareButton;
        public View share_master_layer;
        public View experience_image_layer;

        public TextView experience_user_name;
        public TextView experience_content;
        public RoundedImageView experience_user_avatar;
        /**
         * Row position in the list, fakeViews rows included; handleActivityExperienceItem
         * subtracts fakeViews from it.
         */
        public int position = 0;
        public TextView users_like;
        public View activity_user_likes;
        public TextView activity_experience;
        public TextView activity_experience_full;
        public TextView FirstRowTitle;
        public TextView promoted_activity;
        public View activity_poi_layer;
        public View line_to_hidde;

        public TextView activity_poi_name;
        public TextView usersLikeText;

        public View HelpFollowPeopleLayer;

        public Boolean liked = false;
        public View translator_layer;
        public CheckBox checkbox_translate;
        public ImageView red_heart;
        public ImageView white_heart;
    }

    /**
     * Each callback gets the clicked view, and its tag carries the data: the comment index as a
     * String for a like, the FullComment for share, and the Like entry from mPoisGetLikes for
     * likers.
     */
    public interface OnAdapterEventListener {
        void onLikeClick(View view);
        void onShareClick(View view);
        void onLikersClick(View view);
    }

    /**
     * Resolves colors, drawables and pixel sizes once rather than on every row bind; isTablet,
     * read here, picks between the tablet and phone branches everywhere else.
     */
    public PoiFragmentAdapter(Context context, FullPoi mNewFullPoi, PoisGetLikes mNewPoisGetLikes){
        Utilities.log("PoiFragmentAdapter onCreate");

        this.mContext = context;
        this.mFullPoi = mNewFullPoi;
        this.mPoisGetLikes = mNewPoisGetLikes;
        this.button_image_disabled_tint = mContext.getResources().getColor(R.color.button_image_disabled_tint);
        this.button_text_color_disabled = mContext.getResources().getColor(R.color.button_text_color_disabled);
        this.button_image_enabled_tint = mContext.getResources().getColor(R.color.button_image_enabled_tint);
        this.button_text_color = mContext.getResources().getColor(R.color.button_text_color);
        this.uiButtonsDisabled = mContext.getResources().getDrawable(R.color.boxes_color);
        this.uiButtonsEnabled = mContext.getResources().getDrawable(R.drawable.poi_view_buttons);

        isTablet = Utilities.isTablet(context);

        lineToHideWidth = ImageUtils.getPixels(context, context.getResources().getInteger(R.integer.activity_profile_line_to_hide));
        alturaConFoto = ImageUtils.getPixels(context, 165);
        alturaSinFoto = ImageUtils.getPixels(context, context.getResources().getInteger(R.integer.activity_profile_altura_sin_foto));

        if (isTablet) {
            windowHeight = Utilities.getWindowHeight(context);
            poiPictureHeight = windowHeight / 2 - windowHeight / 20;
        }
    }

    int button_image_disabled_tint;
    int button_text_color_disabled;

    int button_image_enabled_tint;
    int button_text_color;

    Drawable uiButtonsDisabled;
    Drawable uiButtonsEnabled;

    /**
     * The count includes the fakeViews rows ahead of the comments; 5 comments with fakeViews at 0
     * give 5.
     */
    @Override
    public int getCount() {
        return mFullPoi.COMMENTS.COMMENTS.size() + fakeViews;
    }

    // 1: comment and photo, 2: photo only, 3: comment only (also the single-item case), 4: neither
    private int getFakeItemViewType(int position){

        int itemType = 3;
        Boolean havePicture = havePicture(position);
        Boolean haveComment = haveComment(position);

        // Example: in a list of several rows, a comment with empty CONTENT whose first picture has
        // a non-empty HASHCODE makes haveComment false and havePicture true, so the type is 2.
        if (getCount()!=1){
            if (haveComment && havePicture){ itemType = 1;    }

            if (!haveComment && havePicture){ itemType = 2;    }

            if (haveComment && !havePicture){ itemType = 3;  }

            if (!haveComment && !havePicture){ itemType = 4; }
        }

        return itemType;
    }

    /**
     * Every position returns the same FullPoi; a row's own data comes from its index into
     * COMMENTS.
     */
    @Override
    public Object getItem(int position) {
        return mFullPoi;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every row uses one layout, so any recycled view can be rebound to any position;
     * getViewTypeCount returns 1 to match.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    /**
     * The whole bind sits in a try block: any exception is printed and the view is returned in
     * whatever state it reached, possibly only partly bound.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        PoiFragmentViewHolder holder;
        try {

                // A null view means there is no row to recycle: the layout is inflated, all
                // children are looked up into a new holder, and the holder is kept as the view's
                // tag for later reuse.
                if (view == null) {
                    holder = new PoiFragmentViewHolder();
                    view = View.inflate(mContext, R.layout.item_poi_fragment_activity_element, null);
                    holder.experience_row = (ViewGroup) view;

                    holder.experience_image = (ImageView) holder.experience_row.findViewById(R.id.experience_image);

                    holder.experience_image_layer = holder.experience_row.findViewById(R.id.experience_image_layer);
                    holder.user_avatar = (RoundedImageView) holder.experience_row.findViewById(R.id.user_avatar);
                    holder.user_avatar_2 = (RoundedImageView) holder.experience_row.findViewById(R.id.user_avatar_2);
                    holder.activity_poi_name = (TextView) holder.experience_row.findViewById(R.id.activity_poi_name);
                    holder.activity_experience = (TextView) holder.experience_row.findViewById(R.id.activity_experience);
                    holder.activity_experience_full = (TextView) holder.experience_row.findViewById(R.id.activity_experience_full);
                    holder.users_like = (TextView) holder.experience_row.findViewById(R.id.users_likes);
                    holder.FirstRowTitle = (TextView) holder.experience_row.findViewById(R.id.FirstRowTitle);
                    holder.promoted_activity = (TextView) holder.experience_row.findViewById(R.id.PromotedActivity);

                    holder.activity_poi_layer = holder.experience_row.findViewById(R.id.activity_poi_layer);
                    holder.user_avatar_layer = holder.experience_row.findViewById(R.id.user_avatar_layer);
                    holder.HelpFollowPeopleLayer = holder.experience_row.findViewById(R.id.HelpFollowPeopleLayer);

                    holder.heart_master_layer = holder.experience_row.findViewById(R.id.heart_master_layer);
                    holder.share_master_layer = holder.experience_row.findViewById(R.id.share_master_layer);
                    holder.activity_user_likes = holder.experience_row.findViewById(R.id.activity_user_likes);
                    holder.line_to_hidde = holder.experience_row.findViewById(R.id.line_to_hidde);
                    holder.red_heart = (ImageView) holder.experience_row.findViewById(R.id.red_heart);
                    holder.white_heart = (ImageView) holder.experience_row.findViewById(R.id.white_heart);
                    holder.translator_layer = holder.experience_row.findViewById(R.id.translator_layer);
                    holder.checkbox_translate = (CheckBox) holder.experience_row.findViewById(R.id.checkbox_translate);

                    // The 0.8 alpha is set only at inflation on phones, and it carries over to
                    // every later reuse of the view.
                    if (!isTablet) {
                        holder.experience_image.setAlpha(0.8f);
                    }

                    view.setTag(holder);
                } else {
                    holder = (PoiFragmentViewHolder) view.getTag();
                }

                // Must be set before handleActivityExperienceItem, which derives the comment and
                // like index from holder.position.
                holder.position = position;

                holder.experience_row.setVisibility(View.VISIBLE);

                handleActivityExperienceItem(holder, mFullPoi.COMMENTS.COMMENTS.get(position-fakeViews));

                // Runs after handleActivityExperienceItem, which hides FirstRowTitle, so only the
                // first phone row shows the header again.
                if (holder.FirstRowTitle != null && !isTablet && position == 0) {
                    holder.FirstRowTitle.setVisibility(View.VISIBLE);
                    if (mFullPoi.COMMENTS.COMMENTS.size() == 1) {
                        holder.FirstRowTitle.setText(mContext.getString(R.string.number_of_experiences_singular));
                    } else {
                        // The count goes into the _NUM_ placeholder, so 7 comments put 7 in its
                        // place; exactly one comment uses the singular string instead.
                        holder.FirstRowTitle.setText(mContext.getString(R.string.number_of_experiences).replace("_NUM_", "" + mFullPoi.COMMENTS.COMMENTS.size()));
                    }
                } else {
                    holder.FirstRowTitle.setVisibility(View.GONE);
                }


                // Runs after the bind, so it overrides the VISIBLE set there: with a single
                // comment the tablet keeps the image's space as INVISIBLE while the phone
                // collapses it with GONE.
                if (mFullPoi.COMMENTS.COMMENTS.size()==1){

                    if (isTablet) {
                        holder.experience_image.setVisibility(View.INVISIBLE);
                    } else{
                        holder.experience_image.setVisibility(View.GONE);
                    }
                }


            // The type is computed from the comment index, not the row position. Each case resets
            // the line_to_hidde height and the image background, because a recycled row still
            // carries the values of its previous bind.
            switch(getFakeItemViewType(position-fakeViews)){

                // Comment and picture: full line, placeholder background behind the picture while
                // it loads, tablet image height alturaConFoto.
                case 1:
                    if (holder.line_to_hidde != null) {
                        holder.line_to_hidde.getLayoutParams().height = lineToHideWidth;
                    }
                    if (isTablet) {         holder.experience_image.getLayoutParams().height = alturaConFoto; }
                    holder.experience_image_layer.setBackgroundColor(mContext.getResources().getColor(R.color.placeholder_bg_color));
                    break;


                // Picture without text: the line under the row collapses to 0, and the tablet
                // keeps the taller picture height.
                case 2:

                    if (holder.line_to_hidde != null) {
                        holder.line_to_hidde.getLayoutParams().height = 0;}
                    if (isTablet) { holder.experience_image.getLayoutParams().height = alturaConFoto;}

                    holder.experience_image_layer.setBackgroundColor(mContext.getResources().getColor(R.color.placeholder_bg_color));
                    break;

                // Text only: transparent background, since no picture will be drawn, and the
                // shorter tablet height.
                case 3:
                    if (holder.line_to_hidde != null) {holder.line_to_hidde.getLayoutParams().height = lineToHideWidth;}
                    if (isTablet) { holder.experience_image.getLayoutParams().height = alturaSinFoto;}

                    holder.experience_image_layer.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                    break;

                // Neither text nor picture: no line, transparent background, shorter tablet
                // height.
                case 4:

                    if (holder.line_to_hidde != null) { holder.line_to_hidde.getLayoutParams().height = 0;}
                    if (isTablet) {holder.experience_image.getLayoutParams().height = alturaSinFoto;}

                    holder.experience_image_layer.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                    break;
            }


            // Tablet rows slide up from one full own height below into place over 400 ms with
            // deceleration. With lastposition at 0, showing rows 1, 2 and 3 animates each and
            // leaves lastposition at 4, so scrolling back to row 2 does not animate it; row 0
            // never animates.
            if (isTablet && isFragmentVisible && position>0 && position>=lastposition) {
                animation = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f
                );
                animation.setInterpolator(mContext,
                        android.R.anim.decelerate_interpolator);
                animation.setDuration(400);


                view.startAnimation(animation);
                lastposition = position+1;
            }




        } catch (Exception e) {
            e.printStackTrace();
        }




        return view;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * Fills one row from one comment in a fixed order: header and help layers, avatar, share,
     * hearts and like count, text or translation, then picture. Most branches set visibility both
     * ways because the holder may come from a row bound to another comment. Any exception is
     * printed and leaves the row partly filled.
     */
    void handleActivityExperienceItem(final PoiFragmentViewHolder holder, final FullComment mFullComment){

        try {

            if (holder.FirstRowTitle != null) {
                holder.FirstRowTitle.setVisibility(View.GONE);
            }

            if (holder.HelpFollowPeopleLayer != null) { holder.HelpFollowPeopleLayer.setVisibility(View.GONE); }
            if (holder.user_avatar_layer != null) { holder.user_avatar_layer.setVisibility(View.VISIBLE); }

            // The user ID in the tag is what avatarClickListener reads to open the profile.
            holder.user_avatar.setTag(mFullComment.USER.ID);
            holder.user_avatar.setOnClickListener(avatarClickListener);

            if (holder.user_avatar_2!=null){
                holder.user_avatar_2.setTag(mFullComment.USER.ID);
                holder.user_avatar_2.setOnClickListener(avatarClickListener);
            }

            // An empty AVATAR clears both images so a recycled row does not keep the previous
            // author's picture.
            if(mFullComment.USER.AVATAR.length() > 0) {

                // The load is posted to the view's message queue, so it runs after the current
                // bind returns, and it fills the second avatar too when the layout has one.
                holder.user_avatar.post(new Runnable()
                           {
                               @Override
                               public void run() {

                                   ImageWorker.getInstance().displayImage(mFullComment.USER.AVATAR, holder.user_avatar);
                                   if (holder.user_avatar_2!=null) {
                                       ImageWorker.getInstance().displayImage(mFullComment.USER.AVATAR, holder.user_avatar_2);
                                   }

                               }
                           }
                );


            } else {
                holder.user_avatar.setImageDrawable(null);
                if (holder.user_avatar_2!=null) {
                    holder.user_avatar_2.setImageDrawable(null);
                }
            }

            if (holder.share_master_layer != null) {
                holder.share_master_layer.setTag(mFullComment);
                holder.share_master_layer.setOnClickListener(share_master_layerClickListener);
            }

            // like_pos indexes both response.LIKES and COMMENTS, as well as enabledTranslations;
            // with fakeViews at 0 it equals the row position.
            int like_pos = holder.position-fakeViews;

            // Hearts and like counts are shown only online and only when a like entry exists for
            // this index; otherwise the heart layer is GONE.
            if (Network.haveInternetConnection(mContext) && like_pos < mPoisGetLikes.response.LIKES.size()) {
                holder.heart_master_layer.setVisibility(View.VISIBLE);
                // Stored as a String, which the like callback receives through the view's tag.
                holder.heart_master_layer.setTag(""+like_pos);
                holder.heart_master_layer.setOnClickListener(heart_master_layerClickListener);

                // Each heart is switched only when the wanted one is not already VISIBLE, so a
                // rebind with an unchanged LIKED value changes nothing; true shows red and hides
                // white, false does the reverse.
                if (mPoisGetLikes.response.LIKES.get(like_pos).LIKED && holder.red_heart.getVisibility()!=View.VISIBLE){
                    holder.red_heart.setVisibility(View.VISIBLE);
                    holder.white_heart.setVisibility(View.GONE);
                } else if (!mPoisGetLikes.response.LIKES.get(like_pos).LIKED && holder.white_heart.getVisibility()!=View.VISIBLE){
                    holder.white_heart.setVisibility(View.VISIBLE);
                    holder.red_heart.setVisibility(View.GONE);
                }


                Utilities.log("onResume handling experience " + holder.position + " LIKES SIZE " + mPoisGetLikes.response.LIKES.get(like_pos).LIKES.size() );

                if (mPoisGetLikes.response.LIKES.get(like_pos).LIKES.size()>0) {
                    int extraSize = 0;
                    if (getCount() > 1) {
                        extraSize = Utilities.getPoiWindowWidth(mContext) / 2;
                    } else {
                        extraSize = Utilities.getPoiWindowWidth(mContext);
                    }

                    int lineToHide = 0;
                    if (!isTablet) {
                        lineToHide = ImageUtils.getPixels(mContext, 88);
                    } else{
                        lineToHide = Utilities.getWindowWidth(mContext) - extraSize + ImageUtils.getPixels(mContext, 150);
                    }

                    // Writes the comment's author into the shared like entry, which then goes out
                    // as the tag of users_like for the likers callback.
                    mPoisGetLikes.response.LIKES.get(holder.position-fakeViews).USER = mFullComment.USER;

                    holder.activity_user_likes.setVisibility(View.VISIBLE);
                    holder.users_like.setText(Like.formattedNumberLikes(mContext, mPoisGetLikes.response.LIKES.get(holder.position-fakeViews).LIKES.size()));
                    holder.users_like.setTag(mPoisGetLikes.response.LIKES.get(holder.position-fakeViews));
                    holder.users_like.setOnClickListener(showLikersClickListener);
                }
                else{

                    // With no likes, tablets drop the likes row while phones keep it visible with
                    // empty text.
                    if (isTablet){
                        holder.activity_user_likes.setVisibility(View.GONE);
                    }
                    else{
                        holder.users_like.setText("");
                        holder.activity_user_likes.setVisibility(View.VISIBLE);
                    }
                }
            }
            else {

                holder.heart_master_layer.setVisibility(View.GONE);
            }


            String experience_text = "";

            // Text rows: on tablets the shown text may be the translation, while on phones it is
            // always the original CONTENT.
            if (mFullComment.COMMENT.CONTENT != null && mFullComment.COMMENT.CONTENT.length()>0){

                if (isTablet){

                    if (mFullComment.COMMENT.TRANSLATED.TRANSLATED_TEXT.length()>0){

                        // The tag is set before setChecked below, so if setChecked changes the
                        // state of a recycled checkbox and fires a listener left from an earlier
                        // bind, that listener parses this row's index.
                        holder.checkbox_translate.setTag("" + like_pos);
                        holder.translator_layer.setVisibility((View.VISIBLE));

                        // The first bind of a translated comment shows the translation; later
                        // binds reuse the stored choice, including one the user toggled.
                        if (enabledTranslations.get(like_pos)==null){
                            enabledTranslations.put(like_pos, true);
                        }

                        experience_text = handleTranslationCheckbox(like_pos, holder.checkbox_translate, enabledTranslations.get(like_pos), holder);

                        holder.checkbox_translate.setChecked(enabledTranslations.get(like_pos));

                        // A toggle parses the index back from the tag and lets
                        // handleTranslationCheckbox store the state and rewrite the texts and the
                        // label.
                        holder.checkbox_translate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                                int position = Integer.parseInt((String)buttonView.getTag());
                                handleTranslationCheckbox(position, buttonView, isChecked, holder);
                            }
                        });
                    }
                    else{
                        // Without a translation the toggle is hidden and the index is stored as
                        // false, so the original CONTENT is shown.
                        holder.translator_layer.setVisibility((View.GONE));
                        experience_text = handleTranslationCheckbox(like_pos, holder.checkbox_translate, false, holder);
                    }

                }
                else{
                    experience_text = mFullComment.COMMENT.CONTENT;
                }

                holder.activity_experience.setText(experience_text);
                if (holder.activity_experience_full!=null){
                    holder.activity_experience_full.setText(experience_text);
                }
                holder.activity_experience.setVisibility(View.VISIBLE);
                // Tablets alternate max lines by position: even positions get 4, and odd ones get
                // 4 + 1 * 2 = 6; phones always get 3.
                holder.activity_experience.setMaxLines(isTablet ? (4 + (holder.position % 2 * 2)) : 3);
                if (!isTablet) {
                    holder.activity_poi_layer.setVisibility(View.VISIBLE);
                    holder.user_avatar_2.setVisibility(View.GONE);
                }

            }
            else{
                // No text: tablets clear activity_poi_name so the picture-count label further down
                // can fill it. Phones fall back to the TITLE, and with no title they hide the name
                // layer and show the second avatar instead.
                holder.activity_experience.setVisibility(View.GONE);
                if (isTablet) {
                    holder.activity_poi_name.setText("");
                }
                Utilities.log("COMMENT HERE 1");
                if (!isTablet) {
                    Utilities.log("COMMENT HERE 2");
                    if (mFullComment.COMMENT.TITLE != null && mFullComment.COMMENT.TITLE.length() > 0) {
                        Utilities.log("COMMENT HERE 4");
                        holder.activity_experience.setVisibility(View.VISIBLE);
                        holder.activity_experience.setText(mFullComment.COMMENT.TITLE);
                        holder.activity_poi_layer.setVisibility(View.VISIBLE);
                        holder.user_avatar_2.setVisibility(View.GONE);
                    } else {
                        Utilities.log("COMMENT HERE 3");
                        holder.activity_poi_layer.setVisibility(View.GONE);
                        holder.user_avatar_2.setVisibility(View.VISIBLE);
                    }
                }
            }

            // POST EXPERIENCE
            holder.experience_image.setVisibility(View.VISIBLE);
            holder.experience_image_layer.setVisibility(View.VISIBLE);
            holder.promoted_activity.setVisibility(View.GONE);

            // A picture is fetched only online and only when the first picture has a non-empty
            // HASHCODE; only that first picture is requested here.
            if (Network.haveInternetConnection(mContext) && getCount()>=1 && mFullComment.PICTURES != null
                    && mFullComment.PICTURES.size() > 0
                    && mFullComment.PICTURES.get(0).HASHCODE != null
                    && mFullComment.PICTURES.get(0).HASHCODE.length() > 0){

                holder.experience_image.setVisibility(View.VISIBLE);

                // While the fragment is not visible the image stays VISIBLE but no load is
                // requested.
                if (isFragmentVisible) {

                    holder.experience_image.post(new Runnable()
                                                 {
                                                     @Override
                                                     public void run() {

                                                         // Checked again inside the Runnable, because it runs
                                                         // later than the outer check.
                                                         if (mFullComment.PICTURES.size() >= 1) {

                                                             // Both branches request Picture.getFullUrl for the
                                                             // first HASHCODE with 500 as its size argument.
                                                             if (isTablet) {
                                                                 ImageWorker.getInstance().displayImage(Picture.getFullUrl(mContext, mFullComment.PICTURES.get(0).HASHCODE, 500), holder.experience_image);
                                                                 Utilities.log("BugDelOrto c1 " + Picture.getFullUrl(mContext, mFullComment.PICTURES.get(0).HASHCODE, 500));
                                                             } else {
                                                                 ImageWorker.getInstance().displayImage(Picture.getFullUrl(mContext, mFullComment.PICTURES.get(0).HASHCODE, 500), holder.experience_image);
                                                                 Utilities.log("BugDelOrto c2 " + Picture.getFullUrl(mContext, mFullComment.PICTURES.get(0).HASHCODE, 500));
                                                             }
                                       }
                                   }
                               }
                    );
                }


            }
            else{
                // The label below needs a usable first picture, so it appears only when the outer
                // check failed for another reason, such as no connection.
                Utilities.log("ADAPTER POI case 1");
                if (isTablet){
                    if (holder.activity_poi_name.getText().length()==0 && experience_text.trim().length()==0
                            && mFullComment.PICTURES != null
                            && mFullComment.PICTURES.size() > 0
                            && mFullComment.PICTURES.get(0).HASHCODE != null
                            && mFullComment.PICTURES.get(0).HASHCODE.length() > 0 ){
                        String picsLiteral = "";
                        if (mFullComment.PICTURES.size()==1){
                            picsLiteral = mContext.getString(R.string.picture);
                        }else {
                            picsLiteral = mContext.getString(R.string.pictures);
                        }
                        // Builds, for example, "3 " plus the plural pictures string plus the owner
                        // string with %@ replaced by the author's NAME; exactly one picture uses
                        // the singular string.
                        holder.activity_poi_name.setText(mFullComment.PICTURES.size() + " " + picsLiteral + " " + mContext.getString(R.string.IPadListCellDrawerListOwnerName).replace("%@", mFullComment.USER.NAME));
                    }


                    // Tablets clear the image and keep its space as INVISIBLE so the row height
                    // holds; phones, below, drop the whole image layer with GONE.
                    holder.experience_image.setImageResource(android.R.color.transparent);
                    holder.experience_image.setVisibility(View.INVISIBLE);
                    Utilities.log("BugDelOrto c3 ");

                }
                else{
                    Utilities.log("ADAPTER POI case 2");

                    // The same picture-count label on phones, written into activity_experience
                    // when the shown text is blank.
                    if (experience_text.trim().length()==0
                            && mFullComment.PICTURES != null
                            && mFullComment.PICTURES.size() > 0
                            && mFullComment.PICTURES.get(0).HASHCODE != null
                            && mFullComment.PICTURES.get(0).HASHCODE.length() > 0){

                        Utilities.log("ADAPTER POI case 3");
                        String picsLiteral = "";
                        if (mFullComment.PICTURES.size()==1){
                            picsLiteral = mContext.getString(R.string.picture);
                        }else {
                            picsLiteral = mContext.getString(R.string.pictures);
                        }

                        holder.activity_experience.setText(mFullComment.PICTURES.size()+" "+picsLiteral+" "+mContext.getString(R.string.IPadListCellDrawerListOwnerName).replace("%@", mFullComment.USER.NAME));
                        holder.activity_experience.setVisibility(View.VISIBLE);

                        if (!isTablet) {
                            holder.activity_poi_layer.setVisibility(View.VISIBLE);
                        }
                    }

                    holder.experience_image_layer.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Stores isChecked for the comment index, then picks either the translated text with the
     * target language code as checkbox label, or the original CONTENT with the source code,
     * uppercased. It writes the chosen text to both text views and sets activity_poi_name to the
     * trimmed TITLE when present. Otherwise it uses Utilities.getExperienceTitle of the text, then
     * the text itself, then an empty string. It returns the chosen text, which the caller reuses
     * for the row. The position here is a comment index, not a row position.
     */
    private String handleTranslationCheckbox(int position, CompoundButton buttonView, boolean isChecked, PoiFragmentViewHolder holder) {

        enabledTranslations.put(position, isChecked);
        FullComment mFullComment = mFullPoi.COMMENTS.COMMENTS.get(position);
        String experience_text="";

        if (enabledTranslations.get(position)) {
            buttonView.setText(mFullComment.COMMENT.TRANSLATED.TO_LANG.toUpperCase());
            experience_text = mFullComment.COMMENT.TRANSLATED.TRANSLATED_TEXT;
        } else {
            buttonView.setText(mFullComment.COMMENT.TRANSLATED.FROM_LANG.toUpperCase());
            experience_text = mFullComment.COMMENT.CONTENT;
        }

        holder.activity_experience.setText(experience_text);
        holder.activity_experience_full.setText(experience_text);

        if (mFullComment.COMMENT!=null && mFullComment.COMMENT.TITLE!=null && mFullComment.COMMENT.TITLE.length()>0) {

            holder.activity_poi_name.setText(mFullComment.COMMENT.TITLE.trim());
        }
        else{

            String experience_title_tmp = Utilities.getExperienceTitle(experience_text);
            // An empty derived title falls back to the whole text before the blank check below.
            if (experience_title_tmp.length() == 0){experience_title_tmp = experience_text;}

            if (experience_title_tmp.trim().length()>0) {
                holder.activity_poi_name.setText(experience_title_tmp.trim());
            }
            else{
                holder.activity_poi_name.setText("");
            }

        }

        return experience_text;
    }

    /**
     * Number of rows shown before the first comment; getCount adds it, and every comment, like and
     * translation lookup subtracts it.
     */
    public int fakeViews = 0;

    /**
     * True when CONTENT is non-empty; any exception, such as an index outside the list, is printed
     * and yields false.
     */
    private Boolean haveComment(int position){

        Boolean haveComment = false;

        try {
            FullComment mFullComment = mFullPoi.COMMENTS.COMMENTS.get(position);

            if (mFullComment.COMMENT.CONTENT != null && mFullComment.COMMENT.CONTENT.length()>0){
                haveComment = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return haveComment;
    }

    /**
     * True when the first picture has a non-empty HASHCODE, the same test that decides whether a
     * row loads an image; any exception yields false.
     */
    private Boolean havePicture(int position){

        Boolean havePicture = false;

        try {
            FullComment mFullComment = mFullPoi.COMMENTS.COMMENTS.get(position);

            if (mFullComment.PICTURES != null
                    && mFullComment.PICTURES.size() > 0
                    && mFullComment.PICTURES.get(0).HASHCODE != null
                    && mFullComment.PICTURES.get(0).HASHCODE.length() > 0) {
                havePicture = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return havePicture;
    }

    /**
     * Swaps the comments only; mPoisGetLikes must be replaced through setPoisGetLikes so that
     * index i of both lists still refers to the same comment.
     */
    public void setData(FullPoi mNewFullPoi){
        Utilities.log("PoiFragmentAdapter setData");
        this.mFullPoi = mNewFullPoi;
    }
    public void setOnAdapterEventListener(OnAdapterEventListener    mOnAdapterEventListener) {
        this.mOnAdapterEventListener = mOnAdapterEventListener;
    }

    /**
     * Entry i must describe comment i; a row whose index has no entry shows no heart.
     */
    public void setPoisGetLikes(PoisGetLikes mNewPoisGetLikes){
        this.mPoisGetLikes = mNewPoisGetLikes;
    }

    /**
     * The tag set at bind is the author's user ID; the click opens that profile and records the
     * visit with AmplitudeWorker, naming this adapter as the source.
     */
    private View.OnClickListener avatarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String userId = (String) v.getTag();
            Router.openProfile(v.getContext(), userId);
            AmplitudeWorker.getInstance(mContext).trackGoProfile(mContext, "PoiFragmentAdapter", userId, "", "poi", "", "", "", "", "click poi experience avatar");

        }
    };

    /**
     * The like, share and likers listeners relay the clicked view unchanged; with no registered
     * listener the click is dropped.
     */
    private View.OnClickListener heart_master_layerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnAdapterEventListener != null) {
                mOnAdapterEventListener.onLikeClick(v);
            }
        }
    };

    private View.OnClickListener share_master_layerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnAdapterEventListener != null) {
                mOnAdapterEventListener.onShareClick(v);
            }
        }
    };

    private View.OnClickListener showLikersClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnAdapterEventListener!=null){
                mOnAdapterEventListener.onLikersClick(v);
            }
        }
    };
}
