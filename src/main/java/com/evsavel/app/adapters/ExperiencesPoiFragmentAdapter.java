/*
 * Binds the comments ("experiences") of one point of interest into list rows, all inflated from a
 * single layout and cached through a view holder. getView turns each row position into a comment
 * index by subtracting fakeViews. It picks a layout variant (photo and comment, photo only,
 * comment only) from that comment's content, then fills in the text, image, avatar, likes and
 * translation checkbox. The per-row translation state lives in enabledTranslations. Checking a box
 * starts a background thread that calls the translation API and posts the result to a handler on
 * the main thread, which updates that row's text. Clicks on likes, share, likers and the row
 * itself are passed on to an OnAdapterEventListener; the row click calls it directly, so it is
 * expected to be set before the list is shown.
 */
package com.evsavel.app.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.evsavel.app.R;
import com.evsavel.app.api.ApiPoisGetTranslateComment;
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

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Reports a single view type, so any recycled row can come back as any variant; every bind
 * therefore resets heights, visibilities, texts and listeners rather than trusting the recycled
 * view's state.
 */
public class ExperiencesPoiFragmentAdapter extends BaseAdapter {

    /**
     * The constructor casts this to Activity to reach runOnUiThread, so an Activity context is
     * required.
     */
    private Context mContext;

    /**
     * COMMENTS.COMMENTS is the row source; a row at position p shows the comment at index p -
     * fakeViews.
     */
    private FullPoi mFullPoi = new FullPoi();

    /**
     * Set to the comment currently being processed, both by handleTranslationCheckbox and by the
     * translation thread.
     */
    private FullComment mFullComment;
    /**
     * Holds the most recent translation result delivered to a translation handler.
     */
    private FullComment mTransladedComment;

    private boolean mIsActivityExperience = false;

    /**
     * Like data kept parallel to the comment list: LIKES.get(i) belongs to comment i.
     */
    private PoisGetLikes mPoisGetLikes = new PoisGetLikes();

    /**
     * Per-row translation toggle: true means the translated text is shown. disableAllCheckBox
     * fills keys 0..n-1, and disableAddedCheckBoxs relies on the keys staying contiguous from 0.
     */
    private Map<Integer, Boolean> enabledTranslations = new HashMap<Integer, Boolean>();
    /**
     * Untranslated comments, matched to displayed comments by COMMENT.ID to restore the original
     * text when translation is switched off.
     */
    public ArrayList<FullComment> mOriginalComments;
    int lastposition = 0;

    OnAdapterEventListener mOnAdapterEventListener;
    /**
     * Device language code read from a string resource; it is both the target language of
     * translation requests and the checkbox label when translation is off.
     */
    private String mRealLanguage;

    /**
     * Created on the UI thread in the constructor; it acts on the shared holder field rather than
     * on a specific row.
     */
    private StaticGetCommentsHandler mStaticGetCommentsHandler;
    private Handler mStaticTranslationHandler;

    /**
     * Internal layout variants returned by getFakeItemViewType; they are not reported to the list
     * as view types.
     */
    private static final int PHOTO_AND_COMMENT = 1;
    private static final int ONLY_PHOTO = 2;
    private static final int ONLY_COMMENT = 3;

    int button_image_disabled_tint;
    int button_text_color_disabled;
    int button_image_enabled_tint;
    int button_text_color;

    Drawable uiButtonsDisabled;
    Drawable uiButtonsEnabled;

    TranslateAnimation animation;

    Boolean isTablet = false;

    public Boolean isFragmentVisible = true;

    public Boolean areButtonsEnabled = true;
    int poiPictureHeight = 0;
    int windowHeight = 0;

    public int lineToHideWidth = 0;
    /**
     * Count of extra rows placed before the comments; getCount adds it, and getView, setCommonData
     * and getLikesText subtract it to reach comment and like indexes.
     */
    public int fakeViews = 0;

    /**
     * mFullPoi must be assigned before disableAllCheckBox, which sizes the translation map from
     * its comment list.
     */
    public ExperiencesPoiFragmentAdapter(Context context, FullPoi fullPoi, PoisGetLikes poisGetLikes, ArrayList<FullComment> originalComments, boolean isActivityExperience) {
        Utilities.log("PoiFragmentAdapter onCreate");
        mContext = context;

        mFullPoi = fullPoi;

        mOriginalComments = originalComments;
        // Must run before any bind, since the unchecked label and translation target come from
        // this value.
        mRealLanguage = mContext.getString(R.string.real_lang);
        disableAllCheckBox();

        ((Activity) mContext).runOnUiThread(new Runnable() {
            public void run() {
                mStaticGetCommentsHandler = new StaticGetCommentsHandler(ExperiencesPoiFragmentAdapter.this);
            }
        });

        mPoisGetLikes = poisGetLikes;

        mIsActivityExperience = isActivityExperience;

        button_image_disabled_tint = mContext.getResources().getColor(R.color.button_image_disabled_tint);
        button_text_color_disabled = mContext.getResources().getColor(R.color.button_text_color_disabled);

        button_image_enabled_tint = mContext.getResources().getColor(R.color.button_image_enabled_tint);
        button_text_color = mContext.getResources().getColor(R.color.button_text_color);

        // A color resource fetched as a drawable becomes a plain color fill.
        uiButtonsDisabled = mContext.getResources().getDrawable(R.color.boxes_color);
        uiButtonsEnabled = mContext.getResources().getDrawable(R.drawable.poi_view_buttons);

        isTablet = Utilities.isTablet(context);
        // The integer resource is converted to pixels through ImageUtils.getPixels.
        lineToHideWidth = ImageUtils.getPixels(context, mContext.getResources().getInteger(R.integer.activity_profile_line_to_hide));

    }

    /**
     * Takes a comment index, not a row position. A list with exactly one comment that has text is
     * always comment-only, even if it carries a picture. Otherwise text plus picture gives
     * PHOTO_AND_COMMENT, text alone gives ONLY_COMMENT, and picture alone gives ONLY_PHOTO. With
     * neither, the ONLY_COMMENT default stays. For example, among three comments, one with a
     * picture hash, empty content and no language flag becomes ONLY_PHOTO.
     */
    private int getFakeItemViewType(int position) {
        int EXPERIENCE_TYPE = ONLY_COMMENT;
        Boolean havePicture = havePicture(position);
        Boolean haveComment = haveComment(position);

        if(mFullPoi.COMMENTS.COMMENTS.size()==1 && haveComment) {
            EXPERIENCE_TYPE = ONLY_COMMENT;
        } else {
            if (haveComment) {
                if (havePicture) {
                    EXPERIENCE_TYPE = PHOTO_AND_COMMENT;
                } else {
                    EXPERIENCE_TYPE = ONLY_COMMENT;
                }
            } else {
                if (havePicture) {
                    EXPERIENCE_TYPE = ONLY_PHOTO;
                }
            }
        }

        return EXPERIENCE_TYPE;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return PHOTO_AND_COMMENT;
    }

    /**
     * Example: 5 comments with fakeViews 1 gives 6 rows, and row 0 has no comment behind it in the
     * shown code paths.
     */
    @Override
    public int getCount() {
        return mFullPoi.COMMENTS.COMMENTS.size() + fakeViews;
    }

    @Override
    public Object getItem(int position) {
        // Returns the whole point of interest for any position; per-row data is read from its
        // comment list instead.
        return mFullPoi;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertViewItem, ViewGroup parent) {

        // Extra dp added to the avatar's top margin on the first phone row, leaving room for the
        // experience-count header.
        int fakeViewSize = 0;

        // Converts the row position to a comment index; with fakeViews 0 the two are equal.
        int EXPERIENCE_TYPE = getFakeItemViewType(position-fakeViews);

        FullComment fullComment;
        // Writes the shared field, so after getView returns it refers to the most recently bound
        // row, which is what StaticGetCommentsHandler acts on.
        holder = null;

        View renderedView = convertViewItem;

        // Inflate and cache the child views only when the list offers no recycled view; otherwise
        // the cached holder is reused.
        if (renderedView == null) {

            renderedView = ((LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.item_new_experience, null);

            holder = new ExperiencePictureAndCommentViewHolder();

            //Cache del holder en el tag del layout
            holder.experienceImage = (ImageView) renderedView.findViewById(R.id.experience_image);
            holder.experienceText = (TextView) renderedView.findViewById(R.id.experience_text);
            holder.experieceLikesUsersText = (TextView) renderedView.findViewById(R.id.experience_likes_text);

            holder.shareButton = (ImageView) renderedView.findViewById(R.id.share_button);
            holder.likeButton = (ImageView) renderedView.findViewById(R.id.like_button);
            holder.likeButtonPressed = (ImageView) renderedView.findViewById(R.id.like_button_selected);

            holder.userImage = (RoundedImageView) renderedView.findViewById(R.id.user_image);

            holder.layerExperienceText = (RelativeLayout) renderedView.findViewById(R.id.experience_text_layer);
            holder.totalExperiences = (TextView) renderedView.findViewById(R.id.number_experiences);
            holder.experienceNumberLayer = (RelativeLayout) renderedView.findViewById(R.id.layer_number_experience);
            holder.layerImage = (RelativeLayout) renderedView.findViewById(R.id.experience_image_layer);

            holder.titleInComment = (TextView) renderedView.findViewById(R.id.title_city_in_comment);
            holder.titleInImage = (TextView) renderedView.findViewById(R.id.title_city_in_image);

            holder.layerLikeButton = (RelativeLayout) renderedView.findViewById(R.id.likes_button_layer);
            holder.layerTextToCenter = (RelativeLayout) renderedView.findViewById(R.id.layer_text_to_center);

            holder.drunkTranslatorCheckBox = (CheckBox) renderedView.findViewById(R.id.checkbox_translate);
            holder.experienceCell = renderedView.findViewById(R.id.cell_experience_frame);

            holder.translatorLayer = renderedView.findViewById(R.id.translator_layer);
            // Hidden by default; the check after the variant branch decides whether it is shown.
            holder.translatorLayer.setVisibility(View.GONE);

            renderedView.setTag(holder);

        } else {
            holder = (ExperiencePictureAndCommentViewHolder) renderedView.getTag();
        }


        //Listeners de los checkbox
        holder.drunkTranslatorCheckBox.setTag(position);

        // setCommonData later derives the like index from this value.
        holder.position = position;

        // The count header appears only on the first row on phones. For example, with 4 comments
        // the "_NUM_" placeholder becomes "4"; a single comment uses the singular string.
        if(!isTablet && position == 0) {
            holder.experienceNumberLayer.setVisibility(View.VISIBLE);
            holder.totalExperiences.setVisibility(View.VISIBLE);

            if (mFullPoi.COMMENTS.COMMENTS.size() == 1) {
                holder.totalExperiences.setText(mContext.getString(R.string.number_of_experiences_singular));
            } else {
                holder.totalExperiences.setText(mContext.getString(R.string.number_of_experiences).replace("_NUM_", "" + mFullPoi.COMMENTS.COMMENTS.size()));
            }
        } else {
            holder.experienceNumberLayer.setVisibility(View.GONE);
        }

        // Uses the same index as getFakeItemViewType, so the variant and the data match.
        fullComment = mFullPoi.COMMENTS.COMMENTS.get(position - fakeViews);

        // Adds 60 dp to the avatar offset on the first phone row, matching the header made visible
        // above.
        if(position == 0 && isTablet==false) {
            fakeViewSize = 60;
        }

        // Sets the title baseline per screen type; the variant setters below then adjust which
        // title stays visible.
        if(mIsActivityExperience==false) {
            holder.titleInImage.setVisibility(View.GONE);
            holder.titleInComment.setVisibility(View.GONE);
        } else {
            holder.titleInImage.setVisibility(View.VISIBLE);
            holder.titleInComment.setVisibility(View.VISIBLE);
        }


        // A comment with empty content but translated text gets zero-size layout params, so its
        // row takes no space. Both CONTENT and TRANSLATED.TRANSLATED_TEXT are read without null
        // checks here, so they must be non-null.
        if(fullComment.COMMENT.CONTENT.length()==0 && fullComment.COMMENT.TRANSLATED.TRANSLATED_TEXT.length() > 0) {
            renderedView.setLayoutParams(new AbsListView.LayoutParams(0, 0));
        } else {
            renderedView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        }

        // Reset for recycled views before the variant branch runs.
        holder.translatorLayer.setVisibility(View.GONE);

        // Photo plus comment: 150 dp image and 110 dp text area, with the avatar 100 dp down (160
        // dp on the first phone row).
        if (EXPERIENCE_TYPE == PHOTO_AND_COMMENT) {

            holder.experienceImage.getLayoutParams().height = getPx(150);
            holder.layerImage.getLayoutParams().height = getPx(150);
            holder.layerExperienceText.getLayoutParams().height = getPx(110);
            holder.layerTextToCenter.setGravity(Gravity.CENTER_VERTICAL);

            holder.titleInComment.setVisibility(View.GONE);

            setPhotoAndCommentViewData(holder, fullComment, position);

            setMarginTop(holder.userImage, getPx(fakeViewSize + 100));

        } else if (EXPERIENCE_TYPE == ONLY_PHOTO) {

            holder.titleInComment.setVisibility(View.GONE);

            holder.experienceImage.getLayoutParams().height = getPx(260);
            holder.layerImage.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

            setPhotoViewData(holder, fullComment);

            setMarginTop(holder.userImage, getPx(fakeViewSize + 210));

            holder.translatorLayer.setVisibility(View.GONE);

        } else if (EXPERIENCE_TYPE == ONLY_COMMENT) {

            if(mFullPoi.COMMENTS.COMMENTS.size()==1) {
                holder.experienceImage.getLayoutParams().height = getPx(100);
                holder.layerImage.getLayoutParams().height = getPx(100);
                holder.layerExperienceText.getLayoutParams().height = getPx(110);
                setMarginTop(holder.userImage, getPx(fakeViewSize + 45));
            } else {
                holder.experienceImage.getLayoutParams().height = getPx(150);
                holder.layerImage.getLayoutParams().height = getPx(150);
                holder.layerExperienceText.getLayoutParams().height = getPx(110);
                setMarginTop(holder.userImage, getPx(fakeViewSize + 65));
            }

            holder.layerTextToCenter.setGravity(Gravity.CENTER_VERTICAL);

            setCommentViewData(holder, fullComment, position);

            holder.experienceImage.setImageResource(R.color.transactional_boxes_color);
        }

        // Shows the translator controls when the comment has a language flag and a TRANSLATED_TEXT
        // value; otherwise they are hidden and disabled.
        if(fullComment.COMMENT.LANG_FLAG!=null && fullComment.COMMENT.LANG_FLAG.length()>0 && fullComment.TRANSLATED_TEXT!=null && fullComment.TRANSLATED_TEXT.length()>=0) {
            holder.translatorLayer.setVisibility(View.VISIBLE);
            holder.translatorLayer.setEnabled(true);
        } else {
            holder.translatorLayer.setVisibility(View.GONE);
            holder.translatorLayer.setEnabled(false);
        }

        // This is the raw row position, fakeViews included, which is what the listener's
        // fakePosition parameter receives.
        final int positionFinal=position;
        final boolean isOnlyPicture = EXPERIENCE_TYPE == ONLY_PHOTO;

        holder.isOnlyPicture = isOnlyPicture;

        // Replaced on every bind so a recycled row reports its current position and variant.
        holder.experienceCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mOnAdapterEventListener.onFrameExperienceClick(v, positionFinal, isOnlyPicture);

            }
        });

        return renderedView;
    }

    /**
     * Replaces the view's layout params with fresh 60x60 dp params centered horizontally, so any
     * earlier rules on the view are dropped. Callers pass a margin already converted by getPx.
     */
    private void setMarginTop(View view, int dp) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getPx(60), getPx(60));
        params.setMargins(0, dp, 0, 0);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        view.setLayoutParams(params);
    }

    /**
     * This method converts dp unit to equivalent pixels, depending on device density.
     *
     * @param dimensionDp A value in dp (density independent pixels) unit. Which we need to convert into pixels
     * @return An int value to represent px equivalent to dp depending on device density
     */
    public int getPx(int dimensionDp) {
        // Rounds to the nearest pixel. For example, 150 dp at density 2.0 is 300.5, which
        // truncates to 300; 45 dp at density 1.5 is 68.0, giving 68.
        float density = mContext.getResources().getDisplayMetrics().density;
        return (int) (dimensionDp * density + 0.5f);
    }

    /**
     * Text first, then avatar and likes; the image title is hidden because there is no photo to
     * carry it.
     */
    private void setCommentViewData(ExperiencePictureAndCommentViewHolder holder, FullComment fullComment, int position){

        if(mIsActivityExperience==true) {
            holder.titleInComment.setVisibility(View.VISIBLE);
        }

        holder.layerExperienceText.setVisibility(View.VISIBLE);
        setExperienceComment(holder, fullComment, position);
        setCommonData(holder, fullComment);
        holder.titleInImage.setVisibility(View.GONE);
    }

    private void setPhotoViewData(ExperiencePictureAndCommentViewHolder holder, FullComment fullComment){
        holder.layerExperienceText.setVisibility(View.GONE);
        holder.layerImage.setVisibility(View.VISIBLE);

        if(mIsActivityExperience==true) {
            holder.titleInImage.setVisibility(View.VISIBLE);
        }

        // Replaces the image's layout params with full width and 260 dp height, overriding the
        // height set in getView.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, getPx(260));

        holder.experienceImage.setLayoutParams(layoutParams);
        holder.layerImage.invalidate();

        setCommonData(holder, fullComment);
        setExperienceImage(holder, fullComment);
    }

    /**
     * Fills text, common data and image in that order; both titles may become visible, and getView
     * then hides the comment title for this variant.
     */
    private void setPhotoAndCommentViewData(ExperiencePictureAndCommentViewHolder holder, FullComment fullComment, int position){

        holder.layerExperienceText.setVisibility(View.VISIBLE);

        holder.layerImage.setVisibility(View.VISIBLE);

        if(mIsActivityExperience==true) {
            holder.titleInImage.setVisibility(View.VISIBLE);
        }

        setExperienceComment(holder, fullComment, position);
        setCommonData(holder, fullComment);
        setExperienceImage(holder, fullComment);
    }

    /**
     * Only reached by variants for which havePicture confirmed a first picture with a non-empty
     * hash, so PICTURES.get(0) exists. Both branches request the 500-size URL of that picture
     * through the shared ImageWorker.
     */
    private void setExperienceImage(ExperiencePictureAndCommentViewHolder holder, FullComment fullComment) {

        if(mIsActivityExperience==true) {
            holder.titleInImage.setText(mFullPoi.POI.NAME);
        }

        if(isTablet){
            ImageWorker.getInstance().displayImage(Picture.getFullUrl(mContext, fullComment.PICTURES.get(0).HASHCODE, 500), holder.experienceImage);

            Utilities.log("BugDelOrto c1 " + Picture.getFullUrl(mContext, fullComment.PICTURES.get(0).HASHCODE, 500));
        } else {
            ImageWorker.getInstance().displayImage(Picture.getFullUrl(mContext, fullComment.PICTURES.get(0).HASHCODE, 500), holder.experienceImage);

            Utilities.log("BugDelOrto c2 " + Picture.getFullUrl(mContext, fullComment.PICTURES.get(0).HASHCODE, 500));
        }

    }

    private void setExperienceComment(final ExperiencePictureAndCommentViewHolder holder, final FullComment fullComment, final int position) {


        if(mIsActivityExperience==true) {
            holder.titleInComment.setText(mFullPoi.POI.NAME);
        }

        // The listener is detached while the saved state is restored below, so binding does not
        // run checkedChangedListener. It is attached again once the state is restored.
        holder.drunkTranslatorCheckBox.setOnCheckedChangeListener(null);

        // If this stays empty, the final setText is skipped and the text view keeps whatever was
        // set earlier, including by handleTranslationCheckbox.
        String experience_text = "";

        // Flagged comments get a visible checkbox whose tag becomes the row position as a String.
        // Saved state is restored only when the map holds an entry for that position.
        if (fullComment.COMMENT.LANG_FLAG != null && fullComment.COMMENT.LANG_FLAG.length() > 0) {

            holder.drunkTranslatorCheckBox.setVisibility(View.VISIBLE);
            holder.drunkTranslatorCheckBox.setTag(String.valueOf(position));

            if (holder.drunkTranslatorCheckBox != null && enabledTranslations!=null && enabledTranslations.get(position)!=null) {

                // Applies the saved state to the label and text first; the following setChecked
                // runs while the listener is detached, so no translation request is started.
                experience_text = handleTranslationCheckbox(position, holder.drunkTranslatorCheckBox, enabledTranslations.get(position), holder);

                holder.drunkTranslatorCheckBox.setChecked(enabledTranslations.get(position));

            }

        } else {
            // Without a flag the row is forced to untranslated, which also writes false into
            // enabledTranslations.
            holder.translatorLayer.setVisibility(View.GONE);

            experience_text = handleTranslationCheckbox(position, holder.drunkTranslatorCheckBox, false, holder);
            holder.drunkTranslatorCheckBox.setChecked(false);

        }

        holder.drunkTranslatorCheckBox.setOnCheckedChangeListener(checkedChangedListener);

        // Looks up the original of this comment by ID. If unchecked, the original content replaces
        // the text and the label shows the device language; if checked, the label shows the
        // comment's language flag. For example, comment ID 42 found among the originals while
        // unchecked shows the original content. With no originals at all, the translator controls
        // are hidden.
        if (mOriginalComments != null && mOriginalComments.size() > 0) {
            for (int i = 0; i < mOriginalComments.size(); i++) {
                if (mOriginalComments.get(i).COMMENT.ID == fullComment.COMMENT.ID) {
                    if (holder.drunkTranslatorCheckBox.isChecked() == false) {
                        holder.drunkTranslatorCheckBox.setText(mRealLanguage.toUpperCase());
                        experience_text = mOriginalComments.get(i).COMMENT.CONTENT;
                    } else {
                        holder.drunkTranslatorCheckBox.setText(fullComment.COMMENT.LANG_FLAG.toUpperCase());
                    }
                }
            }
        } else {
            holder.translatorLayer.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(experience_text))
            holder.experienceText.setText(experience_text);
    }

    /**
     * Fills the avatar, share and like views shared by every variant.
     */
    private void setCommonData(ExperiencePictureAndCommentViewHolder holder, FullComment fullComment) {

        // avatarClickListener reads this tag back cast to String.
        holder.userImage.setTag(fullComment.USER.ID);

        holder.userImage.setOnClickListener(avatarClickListener);

        if (fullComment.USER.AVATAR.length() > 0){
            final FullComment finalDrunkenVisitFullComment = fullComment;
            final ExperiencePictureAndCommentViewHolder finalDrunkenVisitHolder = holder;
            // Avatar loading is posted to the view's message queue, so it runs on the UI thread
            // after the current bind.
            holder.userImage.post(new Runnable() {
                public void run() {
                    ImageWorker.getInstance().displayImage(finalDrunkenVisitFullComment.USER.AVATAR, finalDrunkenVisitHolder.userImage);
                }
            });
        } else {
            // Cleared so a recycled row does not keep the previous user's avatar.
            holder.userImage.setImageDrawable(null);
        }

        // The share listener receives the whole comment through this tag.
        holder.shareButton.setTag(fullComment);

        holder.shareButton.setOnClickListener(share_master_layerClickListener);


        // Example: row 3 with fakeViews 1 reads like entry 2.
        final int like_pos = holder.position - fakeViews;

        // Without a connection, or with no like entry for this index, the like views are reset to
        // an unliked state with no click action.
        if (Network.haveInternetConnection(mContext) && mPoisGetLikes!=null && mPoisGetLikes.response!=null && mPoisGetLikes.response.LIKES!=null && like_pos<mPoisGetLikes.response.LIKES.size())
        {

            // The like listener receives the like index as a String tag.
            holder.layerLikeButton.setTag(like_pos + "");
            holder.layerLikeButton.setOnClickListener(heart_master_layerClickListener);


            if (mPoisGetLikes.response.LIKES.get(like_pos).LIKED == true) {
                holder.likeButton.setVisibility(View.GONE);
                holder.likeButtonPressed.setVisibility(View.VISIBLE);
            } else if (mPoisGetLikes.response.LIKES.get(like_pos).LIKED == false) {
                holder.likeButton.setVisibility(View.VISIBLE);
                holder.likeButtonPressed.setVisibility(View.GONE);
            }


            if (mPoisGetLikes.response.LIKES.get(like_pos).LIKES.size() > 0) {
                int sizeFactor = 100;

                if(isTablet==false){
                    sizeFactor = ImageUtils.getPixels(mContext, 88);
                } else {
                    if (isTablet && Utilities.isPortrait(mContext)) {
                        sizeFactor = Utilities.getPx(mContext, 25);
                    } else if (mContext.getResources().getInteger(R.integer.screen_size) == 7) {
                        sizeFactor = Utilities.getPx(mContext, 25);
                    } else {
                        sizeFactor = Utilities.getPx(mContext, 100);
                    }
                }

                // Copies the comment's author into the like entry, changing the shared
                // mPoisGetLikes data.
                mPoisGetLikes.response.LIKES.get(holder.position-fakeViews).USER = fullComment.USER;

                holder.experieceLikesUsersText.setVisibility(View.VISIBLE);

                // The count text comes from Like.formattedNumberLikes, and the like entry is
                // attached as the tag that the likers listener receives.
                holder.experieceLikesUsersText.setText(com.evsavel.app.model.Like.formattedNumberLikes(mContext, mPoisGetLikes.response.LIKES.get(holder.position-fakeViews).LIKES.size()));

                holder.experieceLikesUsersText.setTag(mPoisGetLikes.response.LIKES.get(holder.position-fakeViews));
                holder.experieceLikesUsersText.setOnClickListener(showLikersClickListener);

            } else {
                holder.experieceLikesUsersText.setText("");
            }

        } else {
            // Without a connection or a matching like entry, the row shows an unliked heart with
            // no count and no click actions.
            holder.layerLikeButton.setOnClickListener(null);
            holder.likeButton.setVisibility(View.VISIBLE);
            holder.likeButtonPressed.setVisibility(View.GONE);
            holder.experieceLikesUsersText.setText("");
            holder.experieceLikesUsersText.setOnClickListener(null);
        }

    }

    /**
     * Opens the profile for the user ID in the avatar's tag and records a tracking event naming
     * this adapter and the "poi" source.
     */
    private View.OnClickListener avatarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            String userId = (String) v.getTag();

            Router.openProfile(v.getContext(), userId);

            AmplitudeWorker.getInstance(mContext).trackGoProfile(mContext, "ExperiencesPoiFragmentAdapter", v.getTag().toString(), "", "poi", "", "", "", "","click poi experience avatar");

        }
    };

    /**
     * Forwards heart taps; the view's tag carries the like index as a String.
     */
    private View.OnClickListener heart_master_layerClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            if(mOnAdapterEventListener!=null){
                mOnAdapterEventListener.onLikeClick(v);
            }
        }
    };

    /**
     * Forwards share taps; the view's tag carries the FullComment.
     */
    private View.OnClickListener share_master_layerClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            if(mOnAdapterEventListener!=null){
                mOnAdapterEventListener.onShareClick(v);
            }

        }
    };

    /**
     * Forwards taps on the like count; the view's tag carries the like entry.
     */
    private View.OnClickListener showLikersClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            if(mOnAdapterEventListener!=null){
                mOnAdapterEventListener.onLikersClick(v);
            }

        }
    };

    /**
     * Takes a comment index. Text counts as a comment, and so does a language flag alone, even
     * when the content is empty.
     */
    private Boolean haveComment(int position) {
        Boolean haveComment = false;
        FullComment mFullComment = this.mFullPoi.COMMENTS.COMMENTS.get(position);
        if ((mFullComment.COMMENT.CONTENT != null && mFullComment.COMMENT.CONTENT.length() > 0) || (mFullComment.COMMENT.LANG_FLAG != null && mFullComment.COMMENT.LANG_FLAG.length() > 0)) {
            haveComment = true;
        }
        return haveComment;
    }

    /**
     * True only when the first picture exists and has a non-empty hash, which is what
     * setExperienceImage relies on.
     */
    private Boolean havePicture(int position) {
        Boolean havePicture = false;
        FullComment mFullComment = this.mFullPoi.COMMENTS.COMMENTS.get(position);
        if (mFullComment.PICTURES != null && mFullComment.PICTURES.size() > 0 && mFullComment.PICTURES.get(0).HASHCODE != null && mFullComment.PICTURES.get(0).HASHCODE.length() > 0) {
            havePicture = true;
        }
        return havePicture;
    }

    /**
     * Returns the formatted like count for a row position, after subtracting fakeViews. It also
     * copies the comment's author into the like entry, as setCommonData does.
     * mPoisGetLikes.response must be non-null and hold an entry at that index.
     */
    public String getLikesText(int position) {
        int extraSize = 0;
        if (getCount() > 1)
            extraSize = Utilities.getPoiWindowWidth(mContext) / 2;
        else
            extraSize = Utilities.getPoiWindowWidth(mContext);

        int sizeFactor = 100;

        if(isTablet==false) {
            sizeFactor = ImageUtils.getPixels(mContext, 88);
        } else {

            sizeFactor = (Utilities.getWindowWidth(mContext) - extraSize) + (ImageUtils.getPixels(mContext, 150));

        }

        mPoisGetLikes.response.LIKES.get(position-fakeViews).USER = mFullPoi.COMMENTS.COMMENTS.get(position-fakeViews).USER;

        return com.evsavel.app.model.Like.formattedNumberLikes(mContext, mPoisGetLikes.response.LIKES.get(position-fakeViews).LIKES.size());
    }

    public void setOnAdapterEventListener(OnAdapterEventListener onAdapterEventListener) {
        this.mOnAdapterEventListener = onAdapterEventListener;
    }

    /**
     * fakePosition is the raw row position, not a comment index.
     */
    public interface OnAdapterEventListener {
        void onLikeClick(View v);
        void onShareClick(View v);
        void onLikersClick(View v);
        void onFrameExperienceClick(View v, int fakePosition, boolean isOnlyPicture);
    }

    /**
     * Cached in each row view's tag; position is the row position last bound into it.
     */
    public static class ExperiencePictureAndCommentViewHolder {
        public int position = 0;

        public ViewGroup picture_header;
        public View separator;
        public ImageView experienceImage;

        public TextView experienceText;
        public TextView experieceLikesUsersText;
        public RelativeLayout layerExperienceText;
        public RelativeLayout experienceNumberLayer;
        public View experienceCell;

        public TextView totalExperiences;

        public RoundedImageView userImage;


        public RelativeLayout layerLikeButton;
        public ImageView shareButton;
        public ImageView likeButton;
        public ImageView likeButtonPressed;
        public RelativeLayout layerImage;
        public RelativeLayout layerTextToCenter;

        public CheckBox drunkTranslatorCheckBox;

        public TextView titleInComment;
        public TextView titleInImage;

        protected View translatorLayer;

        public boolean isOnlyPicture;

    }

    /**
     * Holds the adapter weakly, so queued messages do not keep it alive. One branch shows and
     * enables the translator and reattaches the checkbox listener; the other hides and disables
     * it. Both act on adapter.holder, the most recently bound row.
     */
    public static class StaticGetCommentsHandler extends Handler {
        WeakReference<ExperiencesPoiFragmentAdapter> mDrunKenAdapterReference;

        public StaticGetCommentsHandler(ExperiencesPoiFragmentAdapter drunkenReference) {
            mDrunKenAdapterReference = new WeakReference<ExperiencesPoiFragmentAdapter>(drunkenReference);
        }


        @Override
        public void handleMessage(Message message) {

            final ExperiencesPoiFragmentAdapter adapter = mDrunKenAdapterReference.get();
            if (adapter != null) {

                if (message.equals(1)) {

                    adapter.holder.translatorLayer.setVisibility(View.VISIBLE);
                    adapter.holder.drunkTranslatorCheckBox.setEnabled(true);
                    adapter.holder.drunkTranslatorCheckBox.setOnCheckedChangeListener(adapter.checkedChangedListener);


                } else {

                    adapter.holder.translatorLayer.setVisibility(View.GONE);
                    adapter.holder.drunkTranslatorCheckBox.setEnabled(false);
                }

            }
        }
    };

    /**
     * The last holder bound by getView, shared with StaticGetCommentsHandler.
     */
    private ExperiencePictureAndCommentViewHolder holder;

    /**
     * Uses the checkbox's tag as the comment index. The text and loader views are found by
     * climbing four parents from the checkbox to the row root, so the nesting in
     * item_new_experience must keep that depth.
     */
    CompoundButton.OnCheckedChangeListener checkedChangedListener = new CompoundButton.OnCheckedChangeListener() {
        public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {

            final FullComment comment = mFullPoi.COMMENTS.COMMENTS.get(Integer.parseInt(buttonView.getTag().toString()));
            final String requestTag = buttonView.getTag().toString();
            // Created inside the listener, which runs on the UI thread, so the background thread's
            // result is delivered on the main thread.
            final Handler mStaticTranslationHandler = new Handler() {

                @Override
                public void handleMessage(Message message) {

                    try {



                        mTransladedComment = (FullComment) message.obj;

                        ((RelativeLayout) ((ViewGroup) buttonView.getParent().getParent().getParent().getParent()).findViewById(R.id.loader_translator_layer)).setVisibility(View.GONE);
                        ((TextView) ((ViewGroup) buttonView.getParent().getParent().getParent().getParent()).findViewById(R.id.experience_text)).setVisibility(View.VISIBLE);

                        // Replaces the text only if the checkbox still has the tag it had when the
                        // request started. For example, if a request for "3" returns after the
                        // view was rebound to "7", the loader is hidden but the text is left
                        // alone.
                        if (requestTag.equals(buttonView.getTag().toString()))
                            ((TextView) ((ViewGroup) buttonView.getParent().getParent().getParent().getParent()).findViewById(R.id.experience_text)).setText(mTransladedComment.TRANSLATED_TEXT);


                    } catch(Exception e) {
                        e.printStackTrace();
                    }

                }
            };

            // Checked: show the source language label, swap the text for the loader, record the
            // state, then fetch the translation off the main thread.
            if (isChecked) {
                buttonView.setText(comment.COMMENT.LANG_FLAG.toUpperCase());
                ((TextView) ((ViewGroup) buttonView.getParent().getParent().getParent().getParent()).findViewById(R.id.experience_text)).setVisibility(View.GONE);
                ((RelativeLayout) ((ViewGroup) buttonView.getParent().getParent().getParent().getParent()).findViewById(R.id.loader_translator_layer)).setVisibility(View.VISIBLE);
                enabledTranslations.put(Integer.parseInt(buttonView.getTag().toString()), true);

                Thread t = new Thread() {
                    public void run() {

                        mFullComment = comment;

                        String fromLanguage = comment.COMMENT.LANG_FLAG;

                        // Request parameters as key=value strings: from the comment's language
                        // flag to the device language, for this comment ID.
                        String[] endPoi = {
                                "array_position=" + 0,
                                "from_lang=" + fromLanguage,
                                "to_lang=" + mRealLanguage,
                                "comment_id=" + comment.COMMENT.ID
                        };


                        ApiPoisGetTranslateComment api = new ApiPoisGetTranslateComment(mContext);
                        com.evsavel.app.model.FullComment com1 = api.getData(endPoi, true);

                        // Sent with what = 1 and the fetched comment as obj, which the handler
                        // reads as message.obj.
                        Message message = mStaticTranslationHandler.obtainMessage(1, com1);
                        mStaticTranslationHandler.sendMessage(message);

                    }
                };
                t.start();

            } else {
                // Unchecked: record false and show the original text right away, with no network
                // call.
                buttonView.setText(mRealLanguage.toUpperCase());
                enabledTranslations.put(Integer.parseInt(buttonView.getTag().toString()), false);
                // Falls back to the current content when no original shares this comment's ID.
                String experience_text = comment.COMMENT.CONTENT;

                if(mOriginalComments!=null && mOriginalComments.size() > 0){


                    for (int i = 0; i < mOriginalComments.size(); i++) {
                        if (mOriginalComments.get(i).COMMENT.ID == mFullPoi.COMMENTS.COMMENTS.get(Integer.parseInt(buttonView.getTag().toString())).COMMENT.ID) {
                            experience_text = mOriginalComments.get(i).COMMENT.CONTENT;
                            // The original text is stored back into this checkbox's comment.
                            comment.COMMENT.CONTENT = experience_text;
                        }
                    }

                }

                ((TextView) ((ViewGroup) buttonView.getParent().getParent().getParent().getParent()).findViewById(R.id.experience_text)).setText(experience_text);

            }
        }
    };

    /**
     * Takes the row position and uses it as the comment index. It records the state, then picks
     * either the translated text labelled with TO_LANG or the content labelled with FROM_LANG.
     * COMMENT.TRANSLATED must be non-null on both paths.
     */
    private String handleTranslationCheckbox(int position, CompoundButton buttonView, boolean isChecked, ExperiencePictureAndCommentViewHolder holder){

        String experience_text = "";

        enabledTranslations.put(position, isChecked);

        mFullComment = mFullPoi.COMMENTS.COMMENTS.get(position);

        // Reads back the value just stored, so this follows isChecked.
        if (enabledTranslations.get(position)) {
            buttonView.setText(mFullComment.COMMENT.TRANSLATED.TO_LANG.toUpperCase());

            experience_text = mFullComment.COMMENT.TRANSLATED.TRANSLATED_TEXT;

        } else {
            buttonView.setText(mFullComment.COMMENT.TRANSLATED.FROM_LANG.toUpperCase());

            experience_text = mFullComment.COMMENT.CONTENT;
        }

        if(!TextUtils.isEmpty(experience_text))
            holder.experienceText.setText(experience_text);

        // An explicit title fills both title views. Otherwise only the image title is set, from
        // Utilities.getExperienceTitle, falling back to the whole text when that returns empty.
        if(mFullComment.COMMENT !=null && mFullComment.COMMENT.TITLE != null && mFullComment.COMMENT.TITLE.length() > 0) {
            holder.titleInImage.setText(mFullComment.COMMENT.TITLE.trim());
            holder.titleInComment.setText(mFullComment.COMMENT.TITLE.trim());
        } else {
            String experience_title_tmp = Utilities.getExperienceTitle(experience_text);
            if(experience_title_tmp.length()==0)
                experience_title_tmp = experience_text;

            if(experience_title_tmp.trim().length() > 0) {
                holder.titleInImage.setText(experience_title_tmp.trim());
            } else {
                holder.titleInImage.setText("");
            }

        }

        return experience_text;

    }

    /**
     * Sets every comment index 0..n-1 to untranslated, replacing any saved state.
     */
    public void disableAllCheckBox() {

        int i = 0;

        for (i = 0; i < mFullPoi.COMMENTS.COMMENTS.size(); i++) {

            enabledTranslations.put(i, false);

        }
    }

    /**
     * Starts at the map's current size, so existing entries are kept and only new indexes are
     * added. For example, 5 entries and 8 comments add keys 5, 6 and 7 as false. A shorter list
     * removes nothing.
     */
    public void disableAddedCheckBoxs() {

        int i = 0;

        for (i = enabledTranslations.size(); i < mFullPoi.COMMENTS.COMMENTS.size(); i++) {

            enabledTranslations.put(i, false);

        }
    }

    /**
     * Like setOriginalComments, this adds translation-state entries for new comments.
     */
    public void setData(FullPoi fullPoi) {
        Utilities.log("PoiFragmentAdapter setData");
        // Only the model and translation map change here; the list is not told to redraw.
        this.mFullPoi = fullPoi;
        disableAddedCheckBoxs();
    }

    public void setPoisGetLikes(PoisGetLikes mmPoisGetLikes) {
            // Takes effect on the next bind, since setCommonData and getLikesText read this field
            // each time.
            this.mPoisGetLikes = mmPoisGetLikes;
    }

    /**
     * Replaces both the originals used for restoring text and the comment model, then adds
     * untranslated entries for any new comments.
     */
    public void setOriginalComments(java.util.ArrayList<com.evsavel.app.model.FullComment> comments, com.evsavel.app.model.FullPoi fullPoi){
        this.mOriginalComments = comments;
        this.mFullPoi = fullPoi;
        disableAddedCheckBoxs();
    }

    /**
     * Ignores both arguments and returns an empty string.
     */
    public String getExperienceText(int position, View v){
        return "";
    }

}
