/*
 * Shows one POI experience (a user's comment with an optional picture) in a modal AlertDialog. The
 * constructor blanks a null or empty comment, then calls draw(). draw() inflates the experience
 * layout, fills an adapter view holder, and binds the texts and images. It also wires the avatar
 * to open the author's profile and the report button to a confirm dialog that sends the report on
 * a background thread. Finally it shows the dialog and sizes it through calculateScreenSize.
 * isVisible is true from show() until the dialog is dismissed.
 */
package com.evsavel.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.adapters.PoiFragmentAdapter;
import com.evsavel.app.components.CustomDialogs;
import com.evsavel.app.components.ImageView;
import com.evsavel.app.components.RoundedImageView;
import com.evsavel.app.components.TextView;
import com.evsavel.app.core.AmplitudeWorker;
import com.evsavel.app.core.Router;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.model.FullComment;
import com.evsavel.app.model.Picture;
import com.evsavel.app.model.api.ApiCalls;
import com.evsavel.app.model.api.response.PoisGetLikes;
import com.evsavel.app.utilities.ImageUtils;
import com.evsavel.app.utilities.Utilities;
import com.evsavel.imageloader.ImageWorker;

import java.util.HashMap;
import java.util.Map;

public class PoiExperiencePopUp {

	/**
	 * Set true right after show() in draw and reset to false by the dismiss listener.
	 */
	public boolean isVisible;

	/**
	 * Stays null if draw throws before create(), since the constructor swallows the exception.
	 */
	public AlertDialog alertDialog;

	private PoiFragmentAdapter.PoiFragmentViewHolder holder;

	OnExperiencePopUpEventListener mOnExperiencePopUpEventListener;

    public interface OnExperiencePopUpEventListener {
        public void onLikeClick(View view);
        public void onLikersClick(View view);
    }

    private View report_poi;
    private final boolean mIsOnlyPhoto;
    private Activity mActivity;
    private String mPoiId;
    private FullComment mFullComment;
	private String mTranslatedText;
    private String mPoiName;
    private int like_pos = 0;
    private Map<Integer, Boolean> enabledTranslations = new HashMap<Integer, Boolean>();

    /**
     * Reads the author ID back from the view's tag, which draw sets on the avatar. The tag must be
     * a String or the cast fails. The profile visit is tracked with this pop-up's POI ID and name.
     */
    private OnClickListener avatarClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            String userId = (String) v.getTag();
            Router.openProfile(v.getContext(), userId);
            AmplitudeWorker.getInstance(mActivity).trackGoProfile(mActivity, "PoiExperiencePopUp", userId, "", "poi", "experiencia expandida", "" + mPoiId, "" + mPoiName, "", "click on user avatar" );
        }
    };

	public PoiExperiencePopUp(Activity activity, FullComment fullComment, PoisGetLikes poisGetLikes, String poi_id, String thumbnail, String poi_name, int likes_position, String translatedText, boolean isOnlyPhoto) {

		// The dialog is attached to the base top activity resolved from the given one, not
		// necessarily the activity passed in.
		mActivity = MnActivity.getBaseTopActivity(activity);
        mIsOnlyPhoto =isOnlyPhoto;
		mFullComment = fullComment;
		mPoiId = poi_id;
		mTranslatedText = translatedText;
        // This normalizes the shared FullComment in place, so later setText calls and any other
        // holder of this object see "" instead of null.
        if( mFullComment.COMMENT.CONTENT == null || mFullComment.COMMENT.CONTENT.length() == 0){
            mFullComment.COMMENT.CONTENT = "";
        }
        mPoiName = poi_name;
		like_pos = likes_position;
        // Any failure while building or showing is only printed. The constructor still returns,
        // possibly with no dialog on screen and isVisible false.
        try{
            draw();
        }catch( Exception e){
            e.printStackTrace();
        }
	}

	private void draw() {

		AlertDialog.Builder outDialog = new AlertDialog.Builder(mActivity);

		View convertView = View.inflate(mActivity, R.layout.layout_experience_activity, null);

		// Reuses the adapter's holder type so the same layout IDs map to the same fields as in the
		// list rows.
		holder = new PoiFragmentAdapter.PoiFragmentViewHolder();
		holder.experience_row = (ViewGroup) convertView;
		holder.experience_image = (ImageView) holder.experience_row.findViewById(R.id.experience_image);
		holder.user_avatar = (RoundedImageView) holder.experience_row.findViewById(R.id.user_avatar);
		holder.activity_poi_name = (TextView) holder.experience_row.findViewById(R.id.activity_poi_name);
		holder.activity_experience_full = (TextView) holder.experience_row.findViewById(R.id.activity_experience_full);
		holder.users_like = (TextView) holder.experience_row.findViewById(R.id.users_likes);
		holder.FirstRowTitle = (TextView) holder.experience_row.findViewById(R.id.FirstRowTitle);
		holder.promoted_activity = (TextView) holder.experience_row.findViewById(R.id.PromotedActivity);
		holder.activity_poi_layer = holder.experience_row.findViewById(R.id.activity_poi_layer);
		holder.user_avatar_layer = holder.experience_row.findViewById(R.id.user_avatar_layer);
		holder.HelpFollowPeopleLayer = holder.experience_row.findViewById(R.id.HelpFollowPeopleLayer);
		holder.heart_master_layer = holder.experience_row.findViewById(R.id.heart_master_layer);
		holder.activity_user_likes = holder.experience_row.findViewById(R.id.activity_user_likes);
		holder.line_to_hidde = holder.experience_row.findViewById(R.id.line_to_hidde);
		holder.red_heart = (ImageView) holder.experience_row.findViewById(R.id.red_heart);
		holder.white_heart = (ImageView) holder.experience_row.findViewById(R.id.white_heart);
		holder.translator_layer = holder.experience_row.findViewById(R.id.translator_layer);
		holder.checkbox_translate = (CheckBox) holder.experience_row.findViewById(R.id.checkbox_translate);
		holder.titleExperience = (TextView) holder.experience_row.findViewById(R.id.activity_experience_title);
		holder.titleInImage = (TextView) holder.experience_row.findViewById(R.id.title_city_in_image);

		report_poi = convertView.findViewById(R.id.report_poi);
		// The pop-up is handed its experience and fetches nothing: the layout's loader (the activity's) goes.
		convertView.findViewById(R.id.loader).setVisibility(View.GONE);

        // Phones hide the first-row title; tablets keep whatever the layout declares.
        if (!Utilities.isTablet(mActivity)) {
            holder.FirstRowTitle.setVisibility(View.GONE);
        }

		// Oculto seguir
        if (!Utilities.isTablet(mActivity)) {
            holder.HelpFollowPeopleLayer.setVisibility(View.GONE);
        }

        // avatarClickListener reads this tag to know whose profile to open.
        holder.user_avatar.setTag(mFullComment.USER.ID);
        holder.user_avatar.setOnClickListener(avatarClickListener);
		
		holder.experience_row.findViewById(R.id.layer_share_and_like).setVisibility(View.GONE);

		holder.titleInImage.setText(mPoiName);

		// The image area and the image are both fixed at 200dp tall. The 60dp avatar is then
		// placed with a 150dp top margin.
		holder.experience_row.findViewById(R.id.experience_image_layer).getLayoutParams().height = Utilities.getPx(mActivity, 200);

		holder.experience_image.getLayoutParams().height = Utilities.getPx(mActivity, 200);

		setMarginTop(holder.user_avatar, Utilities.getPx(mActivity, 150));

		// AVATAR must be non-null here; a null would throw and end draw early.
		if (mFullComment.USER.AVATAR.length() > 0) {
			ImageWorker.getInstance().displayImage(mFullComment.USER.AVATAR, holder.user_avatar);
		}

		// Only the first picture is shown, requested at size 500 from its hashcode. With no
		// pictures or an empty hashcode, the image goes transparent and INVISIBLE, so it still
		// keeps its space.
		if (mFullComment.PICTURES != null && mFullComment.PICTURES.size() > 0) {
			if (mFullComment.PICTURES.get(0).HASHCODE != null && mFullComment.PICTURES.get(0).HASHCODE.length() > 0) {
				ImageWorker.getInstance().displayImage(Picture.getFullUrl(mActivity, mFullComment.PICTURES.get(0).HASHCODE, 500), holder.experience_image);
				holder.experience_image.setVisibility(View.VISIBLE);
			} else {
				holder.experience_image.setImageResource(android.R.color.transparent);
				holder.experience_image.setVisibility(View.INVISIBLE);
			}
		} else {
			holder.experience_image.setImageResource(android.R.color.transparent);
			holder.experience_image.setVisibility(View.INVISIBLE);
		}

		holder.experience_row.setBackgroundResource(R.drawable.btn_style_roundcorner);

		outDialog.setView(convertView);
		alertDialog = outDialog.create();

		// The dismiss listener is the only place isVisible goes back to false.
		alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				isVisible = false;
			}
		});
        // In text mode a non-empty translation wins over the original content. Photo-only mode
        // removes the text view entirely.
        if( mIsOnlyPhoto == false){
            holder.activity_experience_full.setVisibility(View.VISIBLE);
            if (mTranslatedText != null && mTranslatedText.length() > 0) {
                holder.activity_experience_full.setText(mTranslatedText);
            } else {
                holder.activity_experience_full.setText(mFullComment.COMMENT.CONTENT);
            }
        }else{
            holder.activity_experience_full.setVisibility(View.GONE);
        }

		report_poi.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Only the accept button triggers the report; the cancel button does nothing
				// further.
				CustomDialogs.okCancelAlertCustom(mActivity, R.string.contenido_inapropiado_titulo_alerta,
						R.string.contenido_inapropiado_subtitulo_alerta, R.string.contenido_inapropiado_ok_alerta,
						R.string.Cancel, new OnClickListener() {

							@Override
							public void onClick(View view) {
								if (view.getId() == R.id.accept_button) {

									// The Handler is created inside a click callback, so it is
									// bound to the main thread, where the toasts are built and
									// shown. what 1 means success; any other value shows the
									// failure toast.
									final Handler mHandler = new Handler() {
										public void handleMessage(Message msg) {
											Toast toast;
											if (msg.what == 1) {
												toast = CustomDialogs.getCustomToast(mActivity, R.drawable.alert_ok,
														mActivity.getString(R.string.PoiTableViewControllerErrorReportSuccessSending), "", Toast.LENGTH_SHORT);
											} else {
												toast = CustomDialogs.getCustomToast(mActivity, R.drawable.alert_error,
														mActivity.getString(R.string.PoiTableViewControllerErrorReportFailedSending), "", Toast.LENGTH_SHORT);
											}
											toast.show();
										}
									};

									// The report call runs off the main thread and only talks back
									// through mHandler.
									Thread thread = new Thread() {
										@Override
										public void run() {
											// If reportPoi throws, the failure message is sent, so
											// the user sees the failure toast.
											try {
												// The comment ID is turned into a String by
												// concatenation. "exp" and "Inappropriate" describe
												// what is being reported.
												if (ApiCalls.reportPoi(mActivity, mPoiId, mFullComment.COMMENT.ID + "", "Inappropriate", "exp")) {
													mHandler.sendEmptyMessage(1);
												} else {
													mHandler.sendEmptyMessage(0);
												}
											} catch (Exception e) {
												// Nothing Just Error
												mHandler.sendEmptyMessage(0);
											}
										}
									};
									thread.start();

								}

							}
						});

			}
		});

		// show() comes before the window changes because the dialog's window attributes are
		// changed after it is shown.
		alertDialog.show();
		isVisible = true;

		alertDialog.getWindow().getAttributes().windowAnimations = R.style.PoiPopUpExperienceAnimation;
		// This fixed 600x600 size is replaced at once by calculateScreenSize.
		alertDialog.getWindow().setLayout(600, 600);

		calculateScreenSize(alertDialog);

        // The tracked name uses the comment's own POI_ID, not mPoiId.
        Tracking.trackView(mActivity, ScreenStack.getInstance().getFriendlyScreenName(getClass().getName()) +" "+mFullComment.COMMENT.POI_ID);
	}

	/**
	 * Replaces v's layout params completely with 60dp square RelativeLayout params centered
	 * horizontally. Any earlier rules on v are lost, and v's parent must be a RelativeLayout.
	 */
	private void setMarginTop(View v, int topMargin) {
		android.widget.RelativeLayout.LayoutParams rel_btn1 = new RelativeLayout.LayoutParams(Utilities.getPx(mActivity, 60), Utilities.getPx(mActivity, 60));
		rel_btn1.setMargins(0, topMargin, 0, 0);
		rel_btn1.addRule(RelativeLayout.CENTER_HORIZONTAL);
		v.setLayoutParams(rel_btn1);
	}

	/**
	 * In portrait, 100 units (converted by ImageUtils.getPixels) are taken off the window width
	 * and height. In landscape, the POI window width is used and 75 converted units are taken off
	 * the POI window height. The dialog is then raised by a sixth of the leftover height: a 1920
	 * window with a 1620 dialog gives y = -(300/6) = -50.
	 */
	public void calculateScreenSize(AlertDialog dialog) {

		if (Utilities.isPortrait(mActivity)) {
			int margin = ImageUtils.getPixels(mActivity, 100);
			dialog.getWindow().setLayout(Utilities.getWindowWidth(mActivity) - margin, Utilities.getWindowHeight(mActivity) - margin);
		} else {
			int margin = ImageUtils.getPixels(mActivity, 75);
			dialog.getWindow().setLayout(Utilities.getPoiWindowWidth(mActivity), Utilities.getPoiWindowHeight(mActivity) - margin);
		}

		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		// params.height is the height just passed to setLayout, so the offset follows the chosen
		// branch.
		params.y = -((Utilities.getWindowHeight(mActivity) - params.height) / 6);
		dialog.getWindow().setAttributes(params);
	}

	/**
	 * Replaces any previously set listener.
	 */
	public void setOnAdapterEventListener(OnExperiencePopUpEventListener onAdapterEventListener) {
		mOnExperiencePopUpEventListener = onAdapterEventListener;
	}

}
