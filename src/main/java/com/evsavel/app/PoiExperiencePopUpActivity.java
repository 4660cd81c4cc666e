/*
 * Shows one user's experience of a point of interest (title, text and pictures) as a full-screen
 * pop-up with like, share, report, profile and gallery actions. onCreate either decodes a
 * FullComment passed as JSON in the "comment" extra and draws it at once, or, when that extra is
 * absent, fetches the experience for the given user, trip and poi on a background thread and draws
 * it once a Handler brings the result back to the UI thread. drawPoi fills the views kept in a
 * PoiFragmentViewHolder and builds a grid of extra pictures, using getItem for bounded lookups.
 * Likes are loaded in the background into mPoiGetLikes, which animateLike later changes locally
 * and sends to the server, and finish reports RESULT_OK to the caller only after a like toggle has
 * completed.
 */
package com.evsavel.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.adapters.PoiFragmentAdapter;
import com.evsavel.app.components.CustomDialogs;
import com.evsavel.app.components.ImageView;
import com.evsavel.app.components.RoundedImageView;
import com.evsavel.app.components.TextView;
import com.evsavel.app.core.AmplitudeWorker;
import com.evsavel.app.core.Constants;
import com.evsavel.app.core.Effect;
import com.evsavel.app.core.MnExecutorService;
import com.evsavel.app.core.Router;
import com.evsavel.app.entities.User;
import com.evsavel.app.model.CommentModel;
import com.evsavel.app.model.FullComment;
import com.evsavel.app.model.Like;
import com.evsavel.app.model.Picture;
import com.evsavel.app.model.UserModel;
import com.evsavel.app.model.api.ApiCalls;
import com.evsavel.app.model.api.response.PoisGetLikes;
import com.evsavel.app.utilities.ImageUtils;
import com.evsavel.app.utilities.Network;
import com.evsavel.app.utilities.Utilities;
import com.evsavel.imageloader.ImageWorker;
import com.talleza.travel.importer.api.GetCommentsByUserPoiAndTrip;

import java.util.ArrayList;

public class PoiExperiencePopUpActivity extends MnActivity implements OnClickListener {
	
	/**
	 * Decodes the "comment" extra in onCreate and encodes the comment again for the gallery in
	 * imageEvent.
	 */
	private Gson gson = new Gson();
	
	/**
	 * The experience on screen, taken from the intent in comment mode or built by the fetch
	 * handler otherwise; drawPoi, the click handlers and animateLike all dereference it, along
	 * with its USER and COMMENT, without null checks.
	 */
	private FullComment mFullComment;
	
	private String poi_name = "";
	private String poi_thumbnail;
	private String poiId = "";
	private String mPoiUrl;
	private String trip = "";
	private String user = "";
	private String user_avatar = "";
	/**
	 * Likes summary text from the intent, shown unchanged by drawPoi until a like toggle replaces
	 * it with a formatted count.
	 */
	private String mLikesUsersText;
	
	/**
	 * Only logged and sent with tracking events here.
	 */
	private int position;
	/**
	 * Decides in the like handler whether the list shadow is half or all of the poi window width.
	 */
	private int totalItems;
	
	/**
	 * When true, reveals the layer that leads to the full poi screen.
	 */
	private Boolean isPrivateExperience = false;
	private boolean mIsComment;
	private boolean isTablet;
	
	/**
	 * Set only after a like toggle's handler runs; finish turns it into the activity result.
	 */
	private boolean mIsLikesChanged;
	/**
	 * When true, drawPoi never writes the title view, so it keeps whatever the layout holds.
	 */
	private boolean mIsTitleHide;
	/**
	 * Chooses which of the two like buttons drawPoi shows in comment mode.
	 */
	private boolean mIsLiked = false;
	private Boolean isOnlyPhotoView = false;
	
	/**
	 * Filled by getLikes on a background thread; animateLike reads only LIKES.get(0), the entry
	 * for the single user-poi pair requested.
	 */
	private PoisGetLikes mPoiGetLikes;
	/**
	 * When non-empty, this replaces COMMENT.CONTENT as the body text in every drawPoi branch.
	 */
	private String mOriginalOrTranslatedText;
	private PoiFragmentAdapter.PoiFragmentViewHolder holder;
	private View report_poi;
	
	/**
	 * Result of the background fetch in non-comment mode; the handler treats null as a failed
	 * request.
	 */
	private GetCommentsByUserPoiAndTrip mGetCommentsByUserPoiAndTrip;
	
	private ScrollView mScrollView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is added, so this comes before
		// setContentView; the overlay lets the scrolling content sit beneath the action bar.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_experience_activity);
		getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.action_bar_bg));
		getActionBar().setStackedBackgroundDrawable(getResources().getDrawable(R.drawable.action_bar_bg));
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setDisplayShowHomeEnabled(false);
		getActionBar().setDisplayUseLogoEnabled(false);
		setBarTitle("                    ");
		mIsLikesChanged = false;
		
		// The adapter's view holder is reused so drawPoi can fill the same named fields that list
		// rows use.
		holder = new PoiFragmentAdapter.PoiFragmentViewHolder();
		
		holder.experience_row = (ViewGroup) findViewById(R.id.rootView);
		holder.experience_image = (ImageView) holder.experience_row.findViewById(R.id.experience_image);
		holder.user_avatar = (RoundedImageView) holder.experience_row.findViewById(R.id.user_avatar);
		holder.activity_poi_layer = holder.experience_row.findViewById(R.id.activity_poi_layer);
		holder.activity_experience_full = (TextView) holder.experience_row.findViewById(R.id.activity_experience_full);
		holder.experience_title = (TextView) holder.experience_row.findViewById(R.id.activity_experience_title);
		holder.experience_title.setMedium();
		holder.pictures_layer = (ViewGroup) holder.experience_row.findViewById(R.id.pictures_layer);
		holder.go_to_poi_experiences = (RelativeLayout) holder.experience_row.findViewById(R.id.go_to_poi_layer);
		holder.usersLikeText = (TextView) holder.experience_row.findViewById(R.id.users_likes);
		holder.shareButton = (ImageView) holder.experience_row.findViewById(R.id.share_button);
		holder.layerLikes = (RelativeLayout) holder.experience_row.findViewById(R.id.likes_button_layer);
		holder.likeButton = (ImageView) holder.experience_row.findViewById(R.id.like_button);
		holder.likeButtonSelected = (ImageView) holder.experience_row.findViewById(R.id.like_button_selected);
		holder.titlePoiInImage = (TextView) holder.experience_row.findViewById(R.id.title_city_in_image);
		holder.layerShareAndLike = (RelativeLayout) holder.experience_row.findViewById(R.id.layer_share_and_like);
		report_poi = findViewById(R.id.report_poi);
		mScrollView = (ScrollView) findViewById(R.id.scroll_view_experience);
		// The bar hides once the scroll offset passes 150 as converted by Utilities.getPx and
		// shows again below it; for example, a scroll of 40 keeps it visible.
		mScrollView.getViewTreeObserver().addOnScrollChangedListener(
				new ViewTreeObserver.OnScrollChangedListener() {
					@Override
					public void onScrollChanged() {
						int scrollY = mScrollView.getScrollY();
						if (scrollY > Utilities.getPx(PoiExperiencePopUpActivity.this, 150)) {
							getActionBar().hide();
						} else {
							getActionBar().show();
						}
					}
				});
						
		
		
		isTablet = Utilities.isTablet(this);
		
		final Bundle b = getIntent().getExtras();
		if (b != null) {
			// Comment mode: everything to draw arrives in the extras, and poi_id is read as an int
			// and turned into a string.
			if (b.getString("comment") != null) {
				mIsComment = true;
				mFullComment = gson.fromJson(b.getString("comment"), FullComment.class);
				mPoiUrl = b.getString("poi_url");
				poiId = b.getInt("poi_id") + "";
				poi_name = b.getString("poi_name");
				poi_thumbnail = b.getString("thumbnail");
				position = b.getInt("position");
				totalItems = b.getInt("total_items");
				mLikesUsersText = b.getString("likes_users_poi");
				mIsLiked= b.getBoolean("is_liked");
				mOriginalOrTranslatedText = b.getString("mOriginalOrTranslatedText", null);
				mIsTitleHide = b.getBoolean("hide_title", false);
				drawPoi();
			} else {
				// Non-comment mode has no share or like row, and poi_id is read as a string; a
				// missing extra becomes the text "null" through the concatenation.
				holder.layerShareAndLike.setVisibility(View.GONE);
				mIsComment = false;
				mPoiUrl = b.getString("poi_url");
				poiId = b.getString("poi_id") + "";
				isOnlyPhotoView = b.getBoolean("isOnlyPhotoView");
				trip = b.getString("trip_id");
				user = b.getString("user_id");
				user_avatar = b.getString("user_avatar");
				poi_name = b.getString("poi_name");
				mOriginalOrTranslatedText = b.getString("mOriginalOrTranslatedText", null);
				mIsTitleHide = b.getBoolean("hide_title", false);
				
				isPrivateExperience = b.getBoolean("is_private_experience", false);
				if (isPrivateExperience) {
					holder.go_to_poi_experiences.setVisibility(View.VISIBLE);
				}
				// Created on the UI thread, so handleMessage runs there and may touch views and
				// call drawPoi.
				Handler mHandler = new Handler() {
					@Override
					public void handleMessage(Message msg) {
						// A null response shows a connection error toast and closes the pop-up.
						if (mGetCommentsByUserPoiAndTrip != null) {
							mFullComment = new FullComment();
							mFullComment.USER = new UserModel();
							mFullComment.USER.ID = user;
							mFullComment.USER.AVATAR = user_avatar;
							mFullComment.COMMENT = new CommentModel();
							// If the response has no info entries, get(0) throws before the
							// assignment, so COMMENT stays the fresh model with empty content;
							// TITLE is then always set to the poi name.
							try {
								mFullComment.COMMENT = mGetCommentsByUserPoiAndTrip.response.info.get(0).COMMENT;
							} catch (Exception e) {
								mFullComment.COMMENT.CONTENT = "";
							}
							mFullComment.COMMENT.TITLE = poi_name;
							try {
								mFullComment.PICTURES = mGetCommentsByUserPoiAndTrip.response.info.get(0).PICTURES;
							} catch (Exception e) {
								mFullComment.PICTURES = new ArrayList<Picture>();
							}
							drawPoi();
							// Attached only after the fetch succeeds, so tapping the layer earlier
							// does nothing.
							holder.go_to_poi_experiences.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									final Bundle b = new Bundle();
									b.putString("id", poiId);
									b.putBoolean("show_share", false);
									Router.startPoiActivity(getSupportActivity(), b, mFullComment);
									AmplitudeWorker.getInstance(getSupportActivity()).trackGoPoi(getSupportActivity(), "PoiExperiencePopUp", poiId + "", poi_name, "travels", "private experience", mFullComment.COMMENT.ID + "", mFullComment.COMMENT.TITLE + "", "", "view full poi");
								}
							});
						} else {
							CustomDialogs.errorConectingToEvsavelToast(getSupportActivity());
							finish();
						}
					}
				};
	
				// The blocking API call runs off the main thread; the message value 1 is not read
				// by the handler.
				Thread thread = new Thread() {
					@Override
					public void run() {
						mGetCommentsByUserPoiAndTrip = ApiCalls.getCommentsByUserPoiAndTrip(getApplicationContext(), user, trip, poiId + "", true);
						mHandler.sendEmptyMessage(1);
					}
				};
				thread.start();
			}
		}
		// Starts in both modes and runs alongside the experience fetch.
		taskGetLikes();
	};
	
	@Override
	public void finish() {
		// Tells the calling screen whether a like was toggled here.
		if (mIsLikesChanged) {
			setResult(Activity.RESULT_OK);
		} else {
			setResult(Activity.RESULT_CANCELED);
		}
		super.finish();
	}
	
	/**
	 * Requires mFullComment with non-null USER, COMMENT and USER.AVATAR; in non-comment mode it
	 * runs only from the fetch handler.
	 */
	private void drawPoi() {
		if (mIsComment) {
			if (mIsLiked) {
				holder.likeButton.setVisibility(View.GONE);
				holder.likeButtonSelected.setVisibility(View.VISIBLE);
			} else {
				holder.likeButton.setVisibility(View.VISIBLE);
				holder.likeButtonSelected.setVisibility(View.GONE);
			}
		}
		if (holder.user_avatar != null && mFullComment != null)
			holder.user_avatar.setTag(mFullComment.USER.ID);
		holder.user_avatar.setOnClickListener(avatarClickListener);

		if (mFullComment.USER.AVATAR.length() > 0) {
			Utilities.log("HaveAvatarInPopup " + "true " + mFullComment.USER.AVATAR);
			ImageWorker.getInstance().displayImage(mFullComment.USER.AVATAR, holder.user_avatar);
		} else {
			Utilities.log("HaveAvatarInPopup " + "false " + mFullComment.USER.AVATAR);
		}

		// Body text prefers mOriginalOrTranslatedText over CONTENT. The title prefers
		// COMMENT.TITLE and otherwise uses Utilities.getExperienceTitle on the content; for
		// example, an empty title with content "Great view" takes its title from that content.
		if ((mFullComment.COMMENT.CONTENT != null && mFullComment.COMMENT.CONTENT.length() > 0) || (mFullComment.COMMENT.TITLE != null && mFullComment.COMMENT.TITLE.length() > 0)) {
			Utilities.log("poi_name caso 5");
			if (mFullComment.COMMENT.CONTENT != null && mFullComment.COMMENT.CONTENT.length() > 0) {
				holder.activity_experience_full.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(mOriginalOrTranslatedText)) {
					holder.activity_experience_full.setText(mOriginalOrTranslatedText);
				} else {
					holder.activity_experience_full.setText(mFullComment.COMMENT.CONTENT);
				}
				if (mFullComment.COMMENT.TITLE != null && mFullComment.COMMENT.TITLE.length() > 0) {
					if (!mIsTitleHide) {
						holder.experience_title.setText(mFullComment.COMMENT.TITLE);
					}
					Utilities.log("poi_name caso 4");
				} else {
					if (!mIsTitleHide) {
						holder.experience_title.setText(Utilities.getExperienceTitle(mFullComment.COMMENT.CONTENT));
					}
					Utilities.log("poi_name caso 3");
				}
			} else {
				if (!TextUtils.isEmpty(mOriginalOrTranslatedText)) {
					holder.activity_experience_full.setVisibility(View.VISIBLE);
					holder.activity_experience_full.setText(mOriginalOrTranslatedText);
				} else {
					holder.activity_experience_full.setVisibility(View.GONE);
				}
				if (mFullComment.COMMENT.TITLE != null && mFullComment.COMMENT.TITLE.length() > 0) {
					Utilities.log("poi_name caso 1");
					if (!mIsTitleHide) {
						holder.experience_title.setText(mFullComment.COMMENT.TITLE);
					}
				} else {
					Utilities.log("poi_name caso 2");
					if (!mIsTitleHide) {
						holder.experience_title.setText(Utilities.getExperienceTitle(mFullComment.COMMENT.CONTENT));
					}
				}
			}
			// A title that is blank after trimming, such as "   ", hides the whole title view.
			if (holder.experience_title.getText().toString().trim().length() == 0) {
				holder.experience_title.setVisibility(View.GONE);
			}
		} else {
			Utilities.log("poi_name caso buhh");
			if (!TextUtils.isEmpty(mOriginalOrTranslatedText)) {
				holder.activity_experience_full.setVisibility(View.VISIBLE);
				holder.activity_experience_full.setText(mOriginalOrTranslatedText);
			} else {
				holder.activity_experience_full.setVisibility(View.GONE);
			}
		}

		holder.titlePoiInImage.setText(poi_name);

		holder.usersLikeText.setText(mLikesUsersText);
		
		// The share button carries the comment as its tag, and both share and like clicks go to
		// this activity's onClick.
		holder.shareButton.setTag(mFullComment);
		holder.shareButton.setOnClickListener(this);
		holder.layerLikes.setOnClickListener(this);

		// Pictures load only with a network connection and a first picture that has a hashcode;
		// the first is shown large at size 500, and grid pictures use 308.
		if (Network.haveInternetConnection(getSupportActivity()) && mFullComment.PICTURES != null && mFullComment.PICTURES.size() > 0 && mFullComment.PICTURES.get(0).HASHCODE != null
				&& mFullComment.PICTURES.get(0).HASHCODE.length() > 0) {
			ImageWorker.getInstance().displayImage(Picture.getFullUrl(getSupportActivity(), mFullComment.PICTURES.get(0).HASHCODE, 500), holder.experience_image);
			holder.experience_image.setVisibility(View.VISIBLE);
		
			// The grid starts at index 0, so the first picture appears both as the main image and
			// as the first grid cell.
			if (mFullComment.PICTURES.size() > 1) {
				holder.pictures_layer.removeAllViews();
				// Rows are ceil(n/2), capped at 10. With 5 pictures that gives 3 rows: row 0 takes
				// pictures 0 and 1, row 1 takes 2, 3 and 4, and row 2 starts at index 5, where
				// getItem returns null, so that row is never added.
				int totalLines = mFullComment.PICTURES.size() / 2 + mFullComment.PICTURES.size() % 2;
				Utilities.log("TotalLines " + totalLines);
				if (totalLines > 10)
					totalLines = 10;
	
				int pos = 0;
	
				// Rows cycle through layouts of two, three and two pictures
				for (int i = 0; i < totalLines; i++) {
					final int pos_to_draw = pos;
	
					// Row shapes repeat as 2, 3, 2 pictures by row index modulo 3.
					int currentLayout = i % 3;
					int maxPicturesInLine = 3;
					if (currentLayout == 0 || currentLayout == 2)
						maxPicturesInLine = 2;
	
					View v = View.inflate(this, R.layout.item_selectable_pictures, null);
	
					View foto1_layer = v.findViewById(R.id.foto1_layer);
					android.widget.ImageView foto1 = (android.widget.ImageView) v.findViewById(R.id.foto1);
					android.widget.ImageView selector1 = (android.widget.ImageView) v.findViewById(R.id.selector1);
					selector1.setVisibility(View.GONE);
					
					View foto2_layer = v.findViewById(R.id.foto2_layer);
					android.widget.ImageView foto2 = (android.widget.ImageView) v.findViewById(R.id.foto2);
					android.widget.ImageView selector2 = (android.widget.ImageView) v.findViewById(R.id.selector2);
					selector2.setVisibility(View.GONE);
					
					View foto3_layer = v.findViewById(R.id.foto3_layer);
					android.widget.ImageView foto3 = (android.widget.ImageView) v.findViewById(R.id.foto3);
					android.widget.ImageView selector3 = (android.widget.ImageView) v.findViewById(R.id.selector3);
					selector3.setVisibility(View.GONE);
					
					// Pictures left for this row, capped at the row's maximum; for example, 2 left
					// in a 3-picture row gives 2.
					int real_lines = maxPicturesInLine;
					if ((mFullComment.PICTURES.size() - pos_to_draw) < real_lines) {
						real_lines = mFullComment.PICTURES.size() - pos_to_draw;
					}
					
					if (getItem(pos_to_draw) != null) {
						switch (currentLayout) {
						case 0:
							// pos_to_draw equals pos here, so both names refer to the row's first
							// picture.
							Picture e = getItem(pos_to_draw);
	
							pos++;
	
							if (e != null) {
								foto3_layer.setVisibility(View.GONE);
								ImageWorker.getInstance().displayImage(Picture.getFullUrl(getSupportActivity(), e.HASHCODE, 308), foto1);
								foto1_layer.setTag(e);
	
								// A second picture gets weight 2 on the right cell, and a lone
								// picture hides that cell.
								if (real_lines >= 2) {
									LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) foto2_layer.getLayoutParams();
									params.weight = 2;
									foto2_layer.setLayoutParams(params);
									e = getItem(pos);
									pos++;
									if (e != null) {
										foto2_layer.setTag(e);
										ImageWorker.getInstance().displayImage(Picture.getFullUrl(getSupportActivity(), e.HASHCODE, 308), foto2);
									}
								} else {
									foto2_layer.setVisibility(View.GONE);
								}
							}
	
							break;
						case 1:
							e = getItem(pos);
							pos++;
							if (e != null) {
								ImageWorker.getInstance().displayImage(Picture.getFullUrl(getSupportActivity(), e.HASHCODE, 308), foto1);
								foto1_layer.setTag(e);
	
								// Three-picture rows fill all cells, two hide the third, and one
								// hides both others.
								if (real_lines == 3) {								
									e = getItem(pos);
									pos++;
									if (e != null) {
										foto2_layer.setTag(e);
										ImageWorker.getInstance().displayImage(Picture.getFullUrl(getSupportActivity(), e.HASHCODE, 308), foto2);
									}
									e = getItem(pos);
									pos++;
									if (e != null) {
										foto3_layer.setTag(e);
										ImageWorker.getInstance().displayImage(Picture.getFullUrl(getSupportActivity(), e.HASHCODE, 308), foto3);
									}
								} else if (real_lines == 2) {
									foto3_layer.setVisibility(View.GONE);
									e = getItem(pos);
									pos++;
									if (e != null) {
										foto2_layer.setTag(e);
										ImageWorker.getInstance().displayImage(Picture.getFullUrl(getSupportActivity(), e.HASHCODE, 308), foto2);
									}
								} else {
									foto2_layer.setVisibility(View.GONE);
									foto3_layer.setVisibility(View.GONE);
								}
							}
							break;
						case 2:
							e = getItem(pos);
							pos++;
							if (e != null) {
								foto1_layer.setTag(e);
								ImageWorker.getInstance().displayImage(Picture.getFullUrl(getSupportActivity(), e.HASHCODE, 308), foto1);
								foto3_layer.setVisibility(View.GONE);
								// Mirror of case 0: here the left cell gets weight 2 when a second
								// picture follows.
								if (real_lines >= 2) {
									LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) foto1_layer.getLayoutParams();
									params.weight = 2;
									foto1_layer.setLayoutParams(params);
									e = getItem(pos);
									pos++;
									if (e != null) {
										foto2_layer.setTag(e);
										ImageWorker.getInstance().displayImage(Picture.getFullUrl(getSupportActivity(), e.HASHCODE, 308), foto2);
									}
								} else {
									foto2_layer.setVisibility(View.GONE);
								}
							}
							break;
						}
	
						// Added only when the row had a first picture, so empty trailing rows are
						// dropped.
						holder.pictures_layer.addView(v);
					}
				}
			}
		} else {
			// INVISIBLE rather than GONE keeps the image's space in the layout.
			holder.experience_image.setImageResource(android.R.color.transparent);
			holder.experience_image.setVisibility(View.INVISIBLE);
		}
		
		// This is re-attached on each draw. The report runs on a background thread, and the
		// Handler created here posts 1 for success and 0 for failure to the UI thread as a toast.
		// An exception while sending counts as a failure.
		report_poi.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				CustomDialogs.okCancelAlertCustom(PoiExperiencePopUpActivity.this, R.string.contenido_inapropiado_titulo_alerta, R.string.contenido_inapropiado_subtitulo_alerta, R.string.contenido_inapropiado_ok_alerta, R.string.Cancel, new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Only the accept button sends the report, tagged with this poi and this
						// comment's ID.
						if (v.getId() == R.id.accept_button) {

							final Handler mHandler = new Handler() {
								@Override
								public void handleMessage(Message msg) {
									Toast toast = null;

									switch (msg.what) {
									case 1: {
										toast = CustomDialogs.getCustomToast(PoiExperiencePopUpActivity.this, R.drawable.alert_ok, getString(R.string.PoiTableViewControllerErrorReportSuccessSending), "", 0);
										break;
									}
									case 0: {
										toast = CustomDialogs.getCustomToast(PoiExperiencePopUpActivity.this, R.drawable.alert_error, getString(R.string.PoiTableViewControllerErrorReportFailedSending), "", 0);
										break;
									}
									}
									toast.show();
								}
							};

							Thread thread = new Thread() {
								@Override
								public void run() {
									try {
										Boolean send = ApiCalls.reportPoi(PoiExperiencePopUpActivity.this, poiId, mFullComment.COMMENT.ID + "", "Inappropriate", "exp");
										if (send)
											mHandler.sendEmptyMessage(1);
										else
											mHandler.sendEmptyMessage(0);
									} catch (Exception e) {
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
		
		// Runs after all text branches, so photo-only mode always hides the body text.
		if (isOnlyPhotoView)
			holder.activity_experience_full.setVisibility(View.GONE);
		
		// The loader fades only after the content has been drawn.
		Effect.disappear(findViewById(R.id.loader), 400);
	};

	/**
	 * Returns null past the end of PICTURES, which the grid uses to skip rows and cells; PICTURES
	 * itself must be non-null.
	 */
	public Picture getItem(int pos) {
		return (pos < mFullComment.PICTURES.size() ? mFullComment.PICTURES.get(pos) : null);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up arrow goes through finish so the like result code is set.
		if (item.getItemId() == android.R.id.home)
			finish();
		return super.onOptionsItemSelected(item);
	}

	private OnClickListener avatarClickListener = new OnClickListener(){
		@Override
		public void onClick(View v) {
			// The tag is the owner's user ID, set on the avatar in drawPoi.
			String userId = (String) v.getTag();
			Router.openProfile(v.getContext(), userId);
			AmplitudeWorker.getInstance(getSupportActivity()).trackGoProfile(getSupportActivity(), "PoiExperiencePopUpActivity", userId, "", "poi", "experiencia expandida", poiId + "", "", "", "click on user avatar");
		}
	};

	/**
	 * Before serializing, every picture's URL is rewritten in place to its full size-500 address
	 * so the gallery receives ready URLs. The tapped view's tag must be a Picture, set on grid
	 * cells in drawPoi, and its hashcode tells the gallery where to open.
	 */
	public void imageEvent(View v) {
		Picture pic = (Picture) v.getTag();
		Intent i = new Intent(v.getContext(), PoiGalleryActivity.class);
		if (mFullComment.PICTURES != null && mFullComment.PICTURES.size() > 0) {
			for (int y = 0; y < mFullComment.PICTURES.size(); y++) {
				mFullComment.PICTURES.get(y).URL = Picture.getFullUrl(getSupportActivity(), mFullComment.PICTURES.get(y).HASHCODE, 500);
			}
			i.putExtra("full_comment", gson.toJson(mFullComment));
		}
		if (poiId.length() > 0) {
			// Integer.parseInt throws if poiId holds non-numeric text.
			i.putExtra("poi_id", Integer.parseInt(poiId));
		} else if (poiId != null && poiId.length() > 0) {
			i.putExtra("poi_id", Integer.parseInt(poiId));
		}
		i.putExtra("go_to", pic.HASHCODE);
		i.putExtra("routeFrom", "user experience");
		startActivity(i);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.users_likes: {
			// The tag is expected to be a likes entry, whose user and poi IDs form the pair sent
			// to the likes screen.
			PoisGetLikes.LikesItem mLikesItem = (PoisGetLikes.LikesItem) v.getTag();
			Intent i = new Intent(v.getContext(), ExperienceLikesActivity.class);
			i.putExtra("poi_id", Integer.parseInt(poiId));
			i.putExtra("thumbnail", poi_thumbnail);
			i.putExtra("poi_name", poi_name);
			i.putExtra("poi_creator", mLikesItem.USER.NAME);
			i.putExtra("user_poi_pairs", mLikesItem.USER.ID + "-" + mLikesItem.POI.ID);
			startActivity(i);
		}
		case R.id.likes_button_layer: {
			animateLike(v);
			break;
		}
		case R.id.share_button: {
			lightsOff();
			String user_id = "";
			String poi = "";
			// The shared user is the comment owner in comment mode and the intent's user ID
			// otherwise.
			if (mIsComment) {
				user_id = mFullComment.USER.ID;
				poi = poiId;
			} else {
				user_id = user;
				poi = poiId;
			}
			String picture = "";
			if (mFullComment.PICTURES != null && mFullComment.PICTURES.size() > 0) {
				picture = Picture.getFullUrl(mContext, mFullComment.PICTURES.get(0).HASHCODE, 500);
			}
			CustomDialogs.startShareChooser(getSupportActivity(), "experience", poi_name, "", mPoiUrl, poi, user_id, picture);
			
			Bundle b = new Bundle();
			b.putString("location type", "");
			b.putString("location id", "");
			b.putString("poi id", poi + "");
			b.putString("section", "experience");
			// The tracked URL fills the placeholders in the SharePoiFacebookURL string with the
			// base URL, poi ID, user ID and poi name.
			b.putString("url", getString(R.string.SharePoiFacebookURL).replace("_POIBASEURI_", mPoiUrl).replace("_POIID_", poi + "").replace("_USERID_", user_id)
					.replace("_POINAME_", poi_name) + "");
			AmplitudeWorker.getInstance(mContext).trackEvent(mContext.getClass().getName(), "Click en compartir", b);
			break;
		}
		}
	}
	
	/**
	 * A user who is not logged in is sent to login and nothing changes. Otherwise the current
	 * state is read from the selected button's visibility inside v, the own like is removed from
	 * or added to the local list, the toggle is tracked, the animation gets likeHandler, and the
	 * server call is queued. Exceptions are printed and not rethrown.
	 */
	public void animateLike(final View v) {
		try {
			if (checkLoginAndOpenActivity()) {
				final Handler likeHandler = new Handler() {
					@Override
					public void handleMessage(Message msg) {
						try {
							int mListShadow = 0;
							if (totalItems > 1)
								mListShadow = Utilities.getPoiWindowWidth(mContext) / 2;
							else
								mListShadow = Utilities.getPoiWindowWidth(mContext);
							int move = !isTablet ? ImageUtils.getPixels(mContext, 88) : Utilities.getWindowWidth(mContext) - mListShadow + ImageUtils.getPixels(mContext, 150);
							
							// The experience owner is stored on the first likes entry, the same
							// entry whose USER.ID the queued server call sends.
							mPoiGetLikes.response.LIKES.get(0).USER = mFullComment.USER;
							
							// The like count shown comes from the locally changed list, not from a
							// new server response.
							holder.usersLikeText.setText(Like.formattedNumberLikes(mContext, mPoiGetLikes.response.LIKES.get(0).LIKES.size()));
							
							mIsLikesChanged = true;
							
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				};
				
				Boolean liked = v.findViewById(R.id.like_button_selected).getVisibility() == View.VISIBLE;

				final String my_user_id = User.getLoggedUserId(getSupportActivity());
				if (liked) {
					int counter = 0;
					// Matches the logged-in user's ID and removes by index, stopping at the first
					// match so only one entry goes.
					for (Like mLikeItem : mPoiGetLikes.response.LIKES.get(0).LIKES) {
						if (mLikeItem.user.ID.equals(my_user_id)) {
							Utilities.log("ClickOnLike position " + position + " SET LIKE FALSE");
							mPoiGetLikes.response.LIKES.get(0).LIKED = false;
							mPoiGetLikes.response.LIKES.get(0).LIKES.remove(counter);
							break;
						}
						counter++;
					}
				} else {
					Like litem = new Like();
					try {
						Utilities.log("ClickOnLike position " + position + " SET LIKE TRUE");
						litem.user = User.getLoggedjsonUser(mContext);
						litem.unixtime = Utilities.getTimestamp() + "";
						mPoiGetLikes.response.LIKES.get(0).LIKES.add(litem);
						mPoiGetLikes.response.LIKES.get(0).LIKED = true;
					} catch (Exception e) {
						e.printStackTrace();
						Utilities.log("ClickOnLike exception " + e.getLocalizedMessage());
					}
				}

				// The count passed is the list size minus one, so after a like is added to 3
				// existing ones the event carries "3".
				AmplitudeWorker.getInstance(getSupportActivity()).trackLike(getSupportActivity(),  !liked, "PoiExperiencePopUpActivity", mFullComment.USER.ID, mFullComment.USER.NAME, "" + poiId, "" + poi_name, "" + position, "" + (mPoiGetLikes.response.LIKES.get(0).LIKES.size() - 1), "poi experience");
				
				Effect.likeToAnimationVisual(v, likeHandler);

				MnExecutorService.addTask(new Runnable() {
					@Override
					public void run() {
						Utilities.log("centro liked " + String.valueOf(liked) + " position " + position + " yo " + my_user_id);
						// 1 asks the server to like and 0 to unlike, the opposite of the state
						// read before the click.
						int like_value = 0;
						if (liked)
							like_value = 0;
						else
							like_value = 1;

						if (mPoiGetLikes.response.LIKES.size() > 0) {
							ApiCalls.likeExperience(mContext, poiId, like_value, mPoiGetLikes.response.LIKES.get(0).USER.ID, my_user_id);
						}
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void getLikes() {
		// Builds a single "userId-poiId" pair, for example "42-7", from the comment owner in
		// comment mode or from the intent's user otherwise; this blocking call runs only on
		// taskGetLikes's thread.
		if ((poiId != null && user != null) || (mFullComment != null && poiId.length() > 0)) {
			ArrayList<String> user_pois = new ArrayList<String>();
			if (mIsComment) {
				user_pois.add(mFullComment.USER.ID + "-" + poiId);
			} else {
				user_pois.add(user + "-" + poiId);
			}
			String user_pois_pairs = Utilities.arrayListToStringDelimited(user_pois, ",");

			if (user_pois.size() > 0) {
				mPoiGetLikes = new PoisGetLikes();
				mPoiGetLikes = ApiCalls.getLikes(getSupportActivity(), user_pois_pairs, false, 0);
			}
		}
	}
	
	private void taskGetLikes() {
		// The message carries nothing; the result lives only in mPoiGetLikes, which later clicks
		// read.
		final Handler mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {}
		};
		Thread thread = new Thread() {
			@Override
			public void run() {
				getLikes();
				mHandler.sendEmptyMessage(1);
			}
		};
		thread.start();
	}
	
	private Boolean checkLoginAndOpenActivity() {
		// logged comes from MnActivity; when false, login opens with a request code and false is
		// returned, so no like is applied.
		if (!logged) {
			Router.startLoginActivity(this, false, null, getString(R.string.login_subtitle_like), Constants.OPEN_LOGIN_ACTIVITY_REQUEST_CODE);
		}
		return logged;
	}
}
