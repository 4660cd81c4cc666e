/*
 * Drives a list that edits an imported travel album: row 0 is a header with the editable title,
 * dates and a progress bar, one row follows per PoiCluster, and the last row holds the publish
 * button and privacy checkbox. setData scans the album into counters. setProgress and setError
 * change those counters and refresh the list, and getView rebuilds each row from them. Host
 * callbacks go through TravelEditChangesListener, which may be null. The constructor runs setData
 * before any listener exists, so setOnTravelEditChangesListener repeats the same checks to deliver
 * the start-publish or finished callback.
 */
package com.talleza.travel.importer.adapter;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.evsavel.app.R;
import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.components.CustomDialogs;
import com.evsavel.app.components.MaxLinesEditText;
import com.evsavel.app.components.MaxLinesTextView;
import com.evsavel.app.components.TextView;
import com.evsavel.app.core.AmplitudeWorker;
import com.evsavel.app.core.CoreSDK;
import com.evsavel.app.core.Effect;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.model.Album;
import com.evsavel.app.model.PoiCluster;
import com.evsavel.app.service.ServiceUtilities;
import com.evsavel.app.utilities.DateUtils;
import com.evsavel.app.utilities.ImageUtil;
import com.evsavel.app.utilities.Utilities;
import com.evsavel.imageloader.ImporterImageWorker;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class TravelEditFragmentAdapter extends BaseAdapter implements
		CompoundButton.OnCheckedChangeListener {

	/**
	 * One holder class serves all three row types, so only the fields inflated for that row's type
	 * are non-null. The timer and task belong to cluster rows that rotate place names, and they
	 * stay with the recycled view until a later bind cancels them.
	 */
	class TripEditViewHolder {
		public ImageView image;
		public MaxLinesTextView header_title;
		public MaxLinesEditText header_title_fake;
		public TextView title;
		public TextView subtitle;
		public TextView text1;
		public TextView text2;
		public ProgressBar progreso;
		public View progress_layer;
		public ImageView importer_error;
		public TextView text_buscando_sugerencias;

		public TextView es_otro_lugar;
		public TextView total_pictures;

		public View boton_editar_experiencia;
		public ProgressBar progreso_horizontal;
		public TextView bar_progress_counter;
		public View header_black;
		public CheckBox private_checkbox;

		public TextView boton_publicar;

		Timer timer;
		TimerTask myTimerTask;
	}

	public interface TravelEditChangesListener {
		void onChangePublicOrPrivate(int privateAlbum);

		void onStartPublish();

		void onAcurateProcessFinished();

		void onTravelNameChanged(String title, Boolean remove_focus);

		void onAllPoisDeleted();

		void retryUnrecoverableError();

		void onEditTravelNameStatusChanged(Boolean editing);
	}

	/**
	 * May be null; every call site checks it before calling.
	 */
	TravelEditChangesListener mTravelEditChangesListener;

	private Context mContext;
	private Album mAlbum;

	/**
	 * Must stay equal to the number of TYPE_ constants, because getItemViewType returns 0 to 2 and
	 * BaseAdapter requires each type to be below getViewTypeCount.
	 */
	private int TYPE_MAX_COUNT = 3;

	public final int TYPE_HEADER = 0;
	public final int TYPE_POI = 1;
	public final int TYPE_PUBLISH = 2;

	/**
	 * Counts the header and publish rows. List position p of a cluster row maps to cluster index
	 * p-1. Example: 3 clusters give getCount 5, with positions 1 to 3 as clusters and 4 as
	 * publish.
	 */
	private int extraViews = 2;

	/**
	 * A cluster with no places yet shows the spinner only if no row has claimed it or if its
	 * position equals firstTurnShowedPos. Any other such row gets the secondary searching text.
	 */
	private Boolean firstTurnShowed = false;
	private int firstTurnShowedPos = 0;

	/**
	 * Same claim rule for rows that have coarse places but no accurate ones. These rows either
	 * rotate names or show the error.
	 */
	private Boolean secondStepFirstTurnShowed = false;
	public int secondStepFirstTurnShowedPos = 0;

	/**
	 * progress and total come from setProgress or from a queued album in setData. type_of_progress
	 * is "accurate" or "publish" and decides what the header bar shows.
	 */
	private int progress = 0;
	private int total = 0;
	private String type_of_progress = "accurate";
	/**
	 * Number of clusters with at least one accurate place. Recomputed by setData and lowered by
	 * deletePoi.
	 */
	private int general_progress = 0;
	/**
	 * Index into a cluster's coarse places. All rotating rows share it, and it wraps to 0 when out
	 * of range.
	 */
	private int actual_pos = 0;

	/**
	 * Time of the last name rotation. All row timers share it, so across rows at most one rotation
	 * starts per 1500 ms window.
	 */
	private long lastTimeText = 0;

	/**
	 * Set through setError. When true, the row that claims the second step shows the
	 * unrecoverable-error state instead of rotating names.
	 */
	private Boolean error = false;

	public Boolean finished = true;
	public int totalPoisUnnamed = 0;

	private String currentAlbumName;

	/**
	 * Recounts unnamed clusters from zero, but only ever lowers finished, so the result combines
	 * with what setData already computed. A queued upload takes precedence: onStartPublish fires,
	 * and onAcurateProcessFinished fires only when not queued.
	 */
	public void setOnTravelEditChangesListener(TravelEditChangesListener tec) {
		mTravelEditChangesListener = tec;
		totalPoisUnnamed = 0;

		if (mAlbum != null) {
			for (PoiCluster p : mAlbum.poiClusters) {
				if (p.accurate_pois.size() == 0) {
					Utilities.log("Not finished " + p.unique_hashcode);
					finished = false;
				}

				if (p.poi_id == -1 && p.title.length() == 0)
					totalPoisUnnamed++;
			}
			if (mAlbum.upload_status.equals("queued") && mTravelEditChangesListener != null)
				mTravelEditChangesListener.onStartPublish();
			else if (finished && mTravelEditChangesListener != null && !mAlbum.upload_status.equals("queued")) {
				Utilities.log("onAcurrateProcessFinished adapter 1");
				mTravelEditChangesListener.onAcurateProcessFinished();
			}
		}
	}

	/**
	 * Called with no listener set, so setData's callbacks are skipped here. A queued album still
	 * starts the upload service immediately.
	 */
	public TravelEditFragmentAdapter(Context context, Album album) {
		super();
		mContext = context;
		setData(album);
	}

	/**
	 * Example: 4 clusters, 3 with accurate places, gives general_progress 3 and finished false. A
	 * queued album seeds progress from published_pois out of total_pois, switches to publish mode
	 * and starts the upload service. The list is not refreshed here.
	 */
	public void setData(Album album) {
		mAlbum = album;

		general_progress = 0;

		totalPoisUnnamed = 0;

		finished = true;

		for (PoiCluster p : album.poiClusters) {
			if (p.accurate_pois.size() > 0)
				general_progress++;
			else
				finished = false;

			if (p.poi_id == -1 && p.title.length() == 0)
				totalPoisUnnamed++;
		}

		if (album.upload_status.equals("queued")) {
			total = album.total_pois;
			progress = album.published_pois;
			type_of_progress = "publish";
			ServiceUtilities.startUploadAlbum(
					mContext,
					album.id);
			if (mTravelEditChangesListener != null)
				mTravelEditChangesListener.onStartPublish();
		} else if (finished && mTravelEditChangesListener != null && !album.upload_status.equals("queued")) {
			Utilities.log("onAcurrateProcessFinished adapter 2");
			mTravelEditChangesListener.onAcurateProcessFinished();
		}
	}

	/**
	 * Returns the list position (index+1) of the first cluster whose first accurate place has
	 * poi_id -1 and whose title is empty. Returns 0, the header position, when there is none.
	 */
	public int getFirstUnnamedPoi() {
		for (int i = 0; i < mAlbum.poiClusters.size(); i++) {
			if (mAlbum.poiClusters.get(i) != null && mAlbum.poiClusters.get(0).accurate_pois != null && mAlbum.poiClusters.get(i).accurate_pois.get(0) != null) {
				if (mAlbum.poiClusters.get(i).accurate_pois.get(0).poi_id == -1 && mAlbum.poiClusters.get(i).title.length() == 0)
					return i + 1;
			}
		}
		return 0;
	}

	/**
	 * Returns the list position of the first cluster without accurate places, or 0 if none.
	 * Example: clusters [done, pending] give 2.
	 */
	public int getErrorRow() {
		for (int i = 0; i < mAlbum.poiClusters.size(); i++) {
			if (mAlbum.poiClusters.get(i).accurate_pois.size() == 0)
				return i + 1;
		}
		return 0;
	}

	/**
	 * Recomputed from the data on each call, unlike the finished field. An empty cluster list
	 * counts as finished.
	 */
	public Boolean isAccurateFinished() {
		Boolean isFinished = true;

		for (int i = 0; i < mAlbum.poiClusters.size(); i++) {
			if (mAlbum.poiClusters.get(i).accurate_pois.size() == 0)
				isFinished = false;
		}

		return isFinished;
	}

	/**
	 * Takes a list position, so the cluster at index position-1 is removed. general_progress drops
	 * only if that cluster had been counted. The listener hears when the last cluster goes, and
	 * the list is not refreshed here.
	 */
	public void deletePoi(int position) {
		PoiCluster removed = mAlbum.poiClusters.remove(position - 1);

		if (removed.accurate_pois.size() > 0)
			general_progress--;

		if (mAlbum.poiClusters.size() == 0 && mTravelEditChangesListener != null)
			mTravelEditChangesListener.onAllPoisDeleted();

	}

	@Override
	public int getCount() {
		return mAlbum.poiClusters.size() + extraViews;
	}

	@Override
	public PoiCluster getItem(int position) {
		return mAlbum.poiClusters.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		return TYPE_MAX_COUNT;
	}

	@Override
	public int getItemViewType(int position) {
		// Example with getCount 5: position 0 is the header, 4 is publish, and 1 to 3 are
		// clusters.
		return position == 0 ? TYPE_HEADER : position == getCount() - 1 ? TYPE_PUBLISH : TYPE_POI;
	}

	public String getAlbumTitle() {
		return mAlbum.title;
	}

	/**
	 * Trims the edited text and writes it to both title views and the album. Reports the change
	 * with remove_focus true, then reports that editing ended. Restores the label and hides the
	 * editor, then logs an analytics event with the old and new names.
	 */
	private void finishTravelNameEditMode(View view, TripEditViewHolder taker) {
		String newTitle = ((EditText) view).getText().toString().trim();

		taker.header_title.setText(newTitle);
		taker.header_title_fake.setText(newTitle);

		mAlbum.title = newTitle;

		if (mTravelEditChangesListener != null) {
			mTravelEditChangesListener.onTravelNameChanged(((EditText) view).getText().toString(), true);
			mTravelEditChangesListener.onEditTravelNameStatusChanged(false);
		}

		taker.header_title.setTextSize(19);
		taker.header_title_fake.setTextSize(19);
		Utilities.hideKeyboard(taker.header_title);

		taker.header_title_fake.clearFocus();

		taker.header_title.setVisibility(View.VISIBLE);
		taker.header_title_fake.setVisibility(View.GONE);
		
		Bundle properties = new Bundle();
		// currentAlbumName is set only when editing starts from a click. If editing never started,
		// the concatenation sends the text "null".
		properties.putString("from", "" + currentAlbumName);
		properties.putString("to", "" + newTitle);
		AmplitudeWorker.getInstance(mContext).trackEvent(
				ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("MainImporterActivity"), 
				getClass().getName(), "Viajes: Editar nombre", properties);
	}

	/**
	 * Creates and tags a holder when no view is given, otherwise reuses the holder in the tag.
	 * Then rebinds every visible state by row type. Recycled views only come from rows of the same
	 * type, so the holder always matches.
	 */
	@Override
	@SuppressLint("NewApi")
	public View getView(int position, View view, ViewGroup parent) {

		int type = getItemViewType(position);

		TripEditViewHolder taker;
		if (view == null && mContext != null) {
			taker = new TripEditViewHolder();
			switch (type) {
			case TYPE_POI:
				view = View.inflate(mContext, R.layout.item_poi_cluster, null);

				taker.image = (ImageView) view.findViewById(R.id.poiClusterImage);
				taker.importer_error = (ImageView) view.findViewById(R.id.importer_error);

				// Cluster images start dimmed. Only the accurate state raises them to full
				// opacity.
				taker.image.setAlpha(0.3f);

				taker.text_buscando_sugerencias = (TextView) view.findViewById(R.id.text_buscando_sugerencias);
				taker.text1 = (TextView) view.findViewById(R.id.nombre_rincon);
				taker.text2 = (TextView) view.findViewById(R.id.text2);

				taker.es_otro_lugar = (TextView) view.findViewById(R.id.es_otro_lugar);

				taker.total_pictures = (TextView) view.findViewById(R.id.total_pictures);

				taker.boton_editar_experiencia = view.findViewById(R.id.boton_editar_experiencia);

				taker.progreso = (ProgressBar) view.findViewById(R.id.progreso);
				taker.progreso_horizontal = (ProgressBar) view.findViewById(R.id.progreso_horizontal);

				break;
			case TYPE_HEADER:
				// An OutOfMemoryError while inflating the header is caught and printed.
				try {
					view = View.inflate(mContext, R.layout.item_header_cluster, null);

					taker.header_title = (MaxLinesTextView) view.findViewById(R.id.header_title);
					taker.header_title_fake = (MaxLinesEditText) view.findViewById(R.id.header_title_fake);

					// Final copy so the anonymous listeners below can reach this row's views.
					final TripEditViewHolder tempTaker = taker;

					// A tap on the label switches to the editor, puts the cursor at the end, opens
					// the keyboard and remembers the old name. Any other tap while editing ends
					// edit mode.
					taker.header_title.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (tempTaker.header_title.getVisibility() == View.VISIBLE) {

								if (mTravelEditChangesListener != null)
									mTravelEditChangesListener.onEditTravelNameStatusChanged(true);

								tempTaker.header_title.setVisibility(View.GONE);
								tempTaker.header_title_fake.setVisibility(View.VISIBLE);

								tempTaker.header_title_fake.requestFocus();

								tempTaker.header_title_fake.setSelection(tempTaker.header_title_fake.getText().length());

								Utilities.showKeyboard(tempTaker.header_title_fake);

								currentAlbumName = tempTaker.header_title_fake.getText().toString();
							} else
								finishTravelNameEditMode(tempTaker.header_title_fake, tempTaker);
						}
					});

					// Every change is pushed to the album title and to the listener with
					// remove_focus false.
					taker.header_title_fake.addTextChangedListener(new TextWatcher() {
						
						@Override
						public void onTextChanged(CharSequence s, int start, int before, int count) {
							
						}
						
						@Override
						public void beforeTextChanged(CharSequence s, int start, int count, int after) {
							
						}
						
						@Override
						public void afterTextChanged(Editable s) {
							// A typed line break ends editing of the travel name
							if (s.toString().contains("\n")) {
							    // Calling setText on the editor fires this watcher again with text
							    // that has no line break. That second pass takes the else branch,
							    // so the listener hears the title twice.
							    tempTaker.header_title_fake.setText(s.toString().replace("\n", ""));
							    tempTaker.header_title.setText(s.toString().replace("\n", ""));
							    mAlbum.title = s.toString().replace("\n", "");
							    
							    if (mTravelEditChangesListener != null)
									mTravelEditChangesListener.onTravelNameChanged(mAlbum.title, false);

							    Utilities.hideKeyboard(tempTaker.header_title);

							    tempTaker.header_title_fake.clearFocus();

								tempTaker.header_title.setVisibility(View.VISIBLE);
								tempTaker.header_title_fake.setVisibility(View.GONE);
							} else {
								mAlbum.title = s.toString();

								if (mTravelEditChangesListener != null)
									mTravelEditChangesListener.onTravelNameChanged(mAlbum.title, false);

							    tempTaker.header_title_fake.setTextSize(19);
							    tempTaker.header_title.setText(s.toString());
							    tempTaker.header_title.setTextSize(19);
							}
						}
					});
					
					// Back key down ends edit mode. Returning false lets the event continue to
					// normal handling.
					taker.header_title_fake.setOnKeyListener(new View.OnKeyListener() {
						@Override
						public boolean onKey(View arg0, int keyCode, KeyEvent keyEvent) {
							Utilities.log("setOnKeyListener");
							if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
								finishTravelNameEditMode(arg0, tempTaker);
							}

							return false;
						}
					});

					taker.image = (ImageView) view.findViewById(R.id.header_image);
					taker.subtitle = (TextView) view.findViewById(R.id.header_subtitle);

					taker.bar_progress_counter = (TextView) view.findViewById(R.id.bar_progress_counter);
					taker.progreso_horizontal = (ProgressBar) view.findViewById(R.id.progress);
					taker.progress_layer = view.findViewById(R.id.progress_layer);
					taker.header_black = view.findViewById(R.id.header_black);
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				}
				break;
			case TYPE_PUBLISH:
				view = View.inflate(mContext, R.layout.item_type_publish, null);
				taker.boton_publicar = (TextView) view.findViewById(R.id.boton_publicar);
				taker.boton_publicar.setMedium();

				taker.private_checkbox = (CheckBox) view.findViewById(R.id.private_checkbox);
				taker.private_checkbox.setOnCheckedChangeListener(this);

				break;
			}
			// Stores the holder so later calls with this recycled view skip inflation.
			view.setTag(taker);
		} else
			taker = (TripEditViewHolder) view.getTag();

		switch (type) {
		case TYPE_HEADER:

			taker.header_title_fake.setText(mAlbum.title);
			// The editor keeps the stored case, while the label shows the title upper-cased in the
			// default locale.
			taker.header_title.setText(mAlbum.title.toUpperCase(Locale.getDefault()));

			// The title can be edited only after every cluster has accurate places and while no
			// upload is queued.
			taker.header_title.setEnabled(isAccurateFinished() && !mAlbum.upload_status.equals("queued"));

			// Captured once from the first bound header. It is the start point of the slide
			// animation.
			if (header_black_y == 0)
				header_black_y = (int) taker.header_black.getY();

			String min_date = DateUtils.getFormatedDate(mAlbum.min_date, "d MMM");
			String max_date = DateUtils.getFormatedDate(mAlbum.max_date, "d MMM");
			String datesText = min_date + " - " + max_date;
			// When both dates format to the same day, such as "3 May", a single date in the app's
			// full format replaces the range.
			if (min_date.equals(max_date))
				datesText = DateUtils.getFormatedDate(mAlbum.min_date, mContext.getString(R.string.date_format));

			taker.subtitle.setText(datesText);

			ImporterImageWorker.getInstance().displayImageFromFile(mAlbum.getHeaderPicture(), taker.image);

			if (type_of_progress.equals("accurate")) {

				// Example: 2 of 5 clusters done shows "2/5" followed by the lower-cased places
				// label.
				taker.bar_progress_counter.setText(general_progress + "/" + mAlbum.poiClusters.size() + " " + mContext.getString(R.string.MNBProfileHeaderViewPoisLabel).toLowerCase(Locale.getDefault()));

				taker.progreso_horizontal.setMax(mAlbum.poiClusters.size());
				taker.progreso_horizontal.setProgress(general_progress);

				// The alpha checks keep the animations from restarting on every rebind. The bar
				// appears only while hidden with work remaining. It is retired only while fully
				// shown with all clusters done.
				if (taker.progress_layer.getAlpha() == 0.0f && general_progress != mAlbum.poiClusters.size()) {

					// Kept in a field so the later fade-out can reverse exactly this slide.
					mObjectAnimator = ObjectAnimator.ofFloat(taker.header_black, "translationY", header_black_y, -ImageUtil.getPixels(mContext, 33)).setDuration(400);
					mObjectAnimator.start();

					ObjectAnimator.ofFloat(taker.progress_layer, "alpha", 0f, 1f).setDuration(400).start();

				} else if (general_progress == mAlbum.poiClusters.size() && taker.progress_layer.getAlpha() == 1.0f) {

					// Shows the finished label, then after 5 seconds fades the bar out and slides
					// the header back by reversing the stored animator.
					taker.bar_progress_counter.setText(mContext.getString(R.string.trip_finished_progress_label));
					final TripEditViewHolder temp_holder = taker;
					Handler handler = new Handler();
					// Handler is created in getView, which runs on the UI thread, so the delayed
					// animations run there too.
					handler.postDelayed(new Runnable() {
						public void run() {
							ObjectAnimator.ofFloat(temp_holder.progress_layer, "alpha", 1f, 0f).setDuration(400).start();
							mObjectAnimator.reverse();
						}
					}, 5000);

				}
			} else {

				// With nothing published yet, the wait text depends on privacy. Otherwise
				// placeholders are replaced, for example progress 3 and total 10 give 3 and 10 in
				// the publish text.
				if (progress == 0)
					taker.bar_progress_counter.setText(mAlbum.privateAlbum == 0 ? mContext.getString(R.string.wait_publish_many_pois) : mContext.getString(R.string.wait_publish_many_pois_private));
				else
					taker.bar_progress_counter.setText(mContext.getString(R.string.publish_many_pois).replace("_PROGRESS_", "" + progress).replace("_TOTAL_", "" + total));

				taker.progreso_horizontal.setMax(total);
				taker.progreso_horizontal.setProgress(progress);

				// The bar is shown while publishing has work left or the upload is queued. It
				// fades out once progress reaches a non-zero total.
				if (taker.progress_layer.getAlpha() == 0.0f && (total != progress || mAlbum.upload_status.equals("queued"))) {
					mObjectAnimator = ObjectAnimator.ofFloat(taker.header_black, "translationY", header_black_y, -ImageUtil.getPixels(mContext, 33)).setDuration(400);
					mObjectAnimator.start();

					ObjectAnimator.ofFloat(taker.progress_layer, "alpha", 0f, 1f).setDuration(400).start();
				} else if (progress > 0 && progress == total && taker.progress_layer.getAlpha() == 1.0f) {
					ObjectAnimator.ofFloat(taker.progress_layer, "alpha", 1f, 0f).setDuration(400).start();
					mObjectAnimator.reverse();
				}

			}
			break;
		case TYPE_POI:
			// Each visibility is reset first because a recycled view may carry any earlier state.
			// The row then takes one of three states: no places, coarse places only, or accurate
			// places.
			final PoiCluster item = getItem(position);
			ImporterImageWorker.getInstance().displayImageFromFile(getItem(position).getHeaderPicture(), taker.image);

			taker.text_buscando_sugerencias.setVisibility(View.VISIBLE);
			taker.progreso_horizontal.setVisibility(View.GONE);
			taker.progreso.setVisibility(View.GONE);
			taker.importer_error.setVisibility(View.GONE);
			taker.es_otro_lugar.setVisibility(View.GONE);
			taker.boton_editar_experiencia.setVisibility(View.GONE);

			if (item.coarse_pois.size() == 0 && item.accurate_pois.size() == 0) {
				if (taker.timer != null) {
					taker.timer.cancel();
					taker.myTimerTask.cancel();
				}
				taker.text1.setVisibility(View.INVISIBLE);
				taker.text2.setVisibility(View.INVISIBLE);

				if (firstTurnShowed && firstTurnShowedPos != position) {
					taker.text_buscando_sugerencias.setText(mContext.getString(R.string.importer_finding_locations_sec));
					taker.progreso.setVisibility(View.GONE);
				} else {
					firstTurnShowed = true;
					firstTurnShowedPos = position;
					taker.progreso.setVisibility(View.VISIBLE);
					taker.text_buscando_sugerencias.setText(mContext.getString(R.string.importer_finding_locations));
				}
			} else {
				taker.progreso.setVisibility(View.GONE);
				if (item.accurate_pois.size() == 0) {
					taker.image.setAlpha(0.3f);

					if (secondStepFirstTurnShowed && secondStepFirstTurnShowedPos != position) {
						if (taker.timer != null) {
							taker.timer.cancel();
							taker.myTimerTask.cancel();
						}
						taker.text1.setVisibility(View.GONE);
						taker.text2.setVisibility(View.GONE);
						taker.text_buscando_sugerencias.setText(mContext.getString(R.string.importer_finding_locations_sec));
						taker.progreso_horizontal.setVisibility(View.GONE);
					} else {

						secondStepFirstTurnShowed = true;
						secondStepFirstTurnShowedPos = position;

						// With progress still below total the row shows the horizontal bar,
						// otherwise the spinner. Any earlier timer is cancelled before a new one
						// starts.
						if (!error) {
							if (total != progress) {
								taker.progreso_horizontal.setMax(total);
								taker.progreso_horizontal.setProgress(progress);
								taker.progreso_horizontal.setVisibility(View.VISIBLE);
								taker.progreso.setVisibility(View.GONE);
							} else {
								taker.progreso.setVisibility(View.VISIBLE);
								taker.progreso_horizontal.setVisibility(View.GONE);
							}

							taker.text_buscando_sugerencias.setText(mContext.getString(R.string.importer_finding_locations));

							if (taker.timer != null)
								taker.timer.cancel();

							taker.timer = new Timer();

							// Rotates the coarse place names between text1 and text2 while the accurate search runs
							final TripEditViewHolder capturedHolder = taker;
							// Runs on the timer thread every 2400 ms starting at once, but acts
							// only if more than 1500 ms have passed since lastTimeText. View work
							// is posted to the UI thread, which requires mContext to be an
							// Activity.
							taker.myTimerTask = new TimerTask() {
								private int animation_time = 1500;

								@Override
								public void run() {
									// Used only in the log line below.
									long ellapsedTime = System.currentTimeMillis() - lastTimeText;

									if (System.currentTimeMillis() - lastTimeText > animation_time) {
										Activity temp_context = (Activity) mContext;
										temp_context.runOnUiThread(new Runnable() {

											@Override
											public void run() {
												if (mContext != null && !((Activity) mContext).isFinishing()) {
													// actual_pos is shared with other rows, so it may
													// exceed this cluster's list. Example: 4 with 3
													// names resets to 0.
													if (actual_pos >= item.coarse_pois.size())
														actual_pos = 0;

													Utilities.log("ellapsed time " + ellapsedTime + " actual pos " + actual_pos);

													Boolean text1_visible = capturedHolder.text1.getVisibility() == View.VISIBLE;
													Boolean text2_visible = capturedHolder.text2.getVisibility() == View.VISIBLE;

													String labeltoSet = item.coarse_pois.get(actual_pos).poi_name;

													// Alternates the two text views. Example: with text1
													// visible, the new name goes into text2, which fades
													// in over 1500 ms while text1 fades out over 300 ms.
													if (!text1_visible && !text2_visible) {
														capturedHolder.text1.setText(labeltoSet);
														Effect.appear(capturedHolder.text1, animation_time);
													} else if (text1_visible) {
														capturedHolder.text2.setText(labeltoSet);
														Effect.appear(capturedHolder.text2, animation_time);
														Effect.disappear(capturedHolder.text1, 300);
													} else if (text2_visible) {
														capturedHolder.text1.setText(labeltoSet);
														Effect.appear(capturedHolder.text1, animation_time);
														Effect.disappear(capturedHolder.text2, 300);
													}
													actual_pos++;


													if (actual_pos == item.coarse_pois.size())
														actual_pos = 0;
												} else {
													// Once the activity is finishing or the context is
													// gone, the row's timer and task are stopped. Any
													// exception from that is ignored.
													Utilities.log("ellapsed time CANCEL ");
													try {
														capturedHolder.timer.cancel();
														capturedHolder.timer = null;
														capturedHolder.myTimerTask.cancel();
													} catch (Exception e) {

													}
												}
											}
										});
										// Set on the timer thread right after posting, not when
										// the UI work runs.
										lastTimeText = System.currentTimeMillis();
									}
								}
							};

							taker.timer.scheduleAtFixedRate(taker.myTimerTask, 0, 2400);
						} else {
							// Zeroes the publish counters and shows the error icon and message.
							// The toast requires the context to be an MnActivity.
							progress = 0;
							total = 0;

							Utilities.log("Error irrecuperable");
							taker.importer_error.setVisibility(View.VISIBLE);
							taker.text_buscando_sugerencias.setText(mContext.getString(R.string.importer_unrecoverable_error_message));

							CustomDialogs.noInternetConnectionToast((MnActivity) mContext);

							if (taker.timer != null) {
								taker.timer.cancel();
								taker.myTimerTask.cancel();
							}

							taker.text1.setVisibility(View.GONE);
							taker.text2.setVisibility(View.GONE);

							taker.progreso_horizontal.setVisibility(View.GONE);
							taker.progreso.setVisibility(View.GONE);

							// Blinks the image through alpha 0, 1, 0, 1 over 1200 ms and ends
							// dimmed at 0.3.
							ObjectAnimator.ofFloat(taker.image, "alpha", 0f, 1f, 0f, 1f, 0.3f).setDuration(1200).start();

							// Tapping the row's clickable layer asks the host to retry.
							view.findViewById(R.id.clicable_layer).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if (mTravelEditChangesListener != null)
										mTravelEditChangesListener.retryUnrecoverableError();
								}
							});
						}

					}
				} else {
					taker.text2.setVisibility(View.INVISIBLE);
					taker.es_otro_lugar.setVisibility(View.VISIBLE);

					// A null or blank title hides the name and switches the change-place text to
					// its empty-place wording.
					if(item.title == null || item.title.trim().length() == 0){
						taker.text1.setVisibility(View.INVISIBLE);
						taker.es_otro_lugar.setText(mContext.getString(R.string.importer_change_empty_place));
					} else{
						taker.text1.setVisibility(View.VISIBLE);
						taker.text1.setText(item.title);
						taker.es_otro_lugar.setText(mContext.getString(R.string.importer_change_place));
					}

					taker.text1.setTag(item);
					taker.es_otro_lugar.setTag(item);

					// The change-place link is hidden while an upload is queued.
					if (mAlbum.upload_status.equals("queued"))
						taker.es_otro_lugar.setVisibility(View.GONE);

					taker.boton_editar_experiencia.setVisibility(View.VISIBLE);

					int total_selected = 0;
					for (int i = 0; i < item.poi_pictures.size(); i++)
						if (item.poi_pictures.get(i).selected)
							total_selected++;

					// Exactly 1 selected picture uses the singular string. Any other count,
					// including 0, uses the plural, with the number replacing _NUM_.
					taker.total_pictures.setText(total_selected == 1 ? mContext.getString(R.string.importer_total_picture).replace("_NUM_", "" + total_selected) : mContext.getString(R.string.importer_total_pictures).replace("_NUM_", "" + total_selected));

					taker.progreso_horizontal.setVisibility(View.GONE);
					taker.progreso.setVisibility(View.GONE);
					taker.text_buscando_sugerencias.setVisibility(View.GONE);

					if (taker.timer != null) {
						taker.timer.cancel();
						taker.myTimerTask.cancel();
					}

					taker.image.setAlpha(1.0f);

					// Moves the second-step claim past this row, the same way firstTurnShowedPos
					// is moved below.
					if (position + 1 > secondStepFirstTurnShowedPos)
						secondStepFirstTurnShowedPos = position + 1;
				}
			}

			// Moves the claim to the next position, so the following row matches it when bound
			// next.
			if (position + 1 > firstTurnShowedPos)
				firstTurnShowedPos = position + 1;

			break;
		case TYPE_PUBLISH:
			// If the box state differs, CompoundButton calls onCheckedChanged. privateAlbum
			// already matches, so no analytics event is sent, but the listener still hears
			// onChangePublicOrPrivate.
			taker.private_checkbox.setChecked(mAlbum.privateAlbum == 1);

			taker.private_checkbox.setEnabled(true);

			// Publishing is enabled only when every cluster has accurate places and no publish is
			// under way. setBackground needs API 16, so older versions use setBackgroundDrawable.
			if (isAccurateFinished() && !type_of_progress.equals("publish")) {
				taker.boton_publicar.setEnabled(true);

				if (CoreSDK.getSdkVersion() >= 16)
					taker.boton_publicar.setBackground(mContext.getResources().getDrawable(R.drawable.green_buttons));
				else
					taker.boton_publicar.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.green_buttons));

				taker.boton_publicar.setTextColor(Color.WHITE);

			} else {
				taker.boton_publicar.setEnabled(false);
				taker.boton_publicar.setBackgroundColor(mContext.getResources().getColor(R.color.new_age_blue_disabled));
				taker.boton_publicar.setTextColor(mContext.getResources().getColor(R.color.new_age_blue_disabled_text));

				// While publishing, privacy can no longer be changed.
				if (type_of_progress.equals("publish"))
					taker.private_checkbox.setEnabled(false);
			}

			break;
		}

		return view;
	}

	/**
	 * Shared by all header binds. The animator is created by a show branch and reversed by the
	 * hide branches.
	 */
	private int header_black_y = 0;
	private ObjectAnimator mObjectAnimator;

	/**
	 * Refreshes the list. In publish mode it calls onStartPublish on every update, not just the
	 * first.
	 */
	public void setProgress(int progress_total, int total, String type) {

		type_of_progress = type;

		progress = progress_total;
		this.total = total;

		notifyDataSetChanged();

		if (type_of_progress.equals("publish") && mTravelEditChangesListener != null)
			mTravelEditChangesListener.onStartPublish();
	}

	public void setError(Boolean value) {
		error = value;
		notifyDataSetChanged();
	}

	public Boolean getError() {
		return error;
	}

	/**
	 * Also reached through setChecked during binding. The analytics event is sent only when the
	 * value really changes, but the listener is always told the new 1 or 0.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		int previousPrivateStatus = mAlbum.privateAlbum;

		mAlbum.privateAlbum = isChecked ? 1 : 0;

		if(previousPrivateStatus != mAlbum.privateAlbum){
			Bundle properties = new Bundle();
			properties.putString("new status", isChecked ? "private" : "public");
			AmplitudeWorker.getInstance(mContext).trackEvent(
					ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("MainImporterActivity"), 
					getClass().getName(), "Viajes: Selector de privacidad", properties);
		}

		if (mTravelEditChangesListener != null)
			mTravelEditChangesListener.onChangePublicOrPrivate(isChecked ? 1 : 0);
	}
}
