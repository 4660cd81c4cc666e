/*
 * Shows a trip's points of interest and destinations as rows with a name and thumbnail, and lets
 * an editor delete any of them. A row's delete button opens a confirm dialog. Accepting it shows a
 * blocking spinner, logs an analytics event, and starts a background thread that calls the delete
 * API and then reloads the trip through ApiCalls.getTrip. The thread reports back through
 * StaticHandler: a non-negative message is the position to drop from the shared FullTrip, and -1
 * means the delete failed. The progress dialog field is shared: the accept click sets it and the
 * handler cancels it.
 */
package com.evsavel.app.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.api.ApiTripsDeleteElement;
import com.evsavel.app.components.CustomDialogs;
import com.evsavel.app.components.ImageView;
import com.evsavel.app.core.AmplitudeWorker;
import com.evsavel.app.entities.Destination;
import com.evsavel.app.entities.User;
import com.evsavel.app.model.FullTrip;
import com.evsavel.app.model.TripElement;
import com.evsavel.app.model.api.ApiCalls;
import com.evsavel.app.utilities.Utilities;
import com.evsavel.imageloader.ImageWorker;

import java.lang.ref.WeakReference;

public class TripElementsAdapter extends BaseAdapter {

	private Activity mContext;
	private LayoutInflater inflater = null;
	private FullTrip mFullTrip = new FullTrip();
	private String trip_id = "";
	private StaticHandler mStaticHandler;
	/**
	 * Public and empty by default, so unless a caller sets it, the delete button depends only on
	 * the edit flag.
	 */
	public String trip_creator = "";
	private Boolean iCanEdit;
	private ProgressDialog dialog;

	/**
	 * The handler is created here on the constructing thread, so the worker thread's messages are
	 * handled on that thread's looper, normally the UI thread.
	 */
	public TripElementsAdapter(Activity context,
			FullTrip data, Boolean edit, String tripid) {

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mContext = context;
		mFullTrip = data;
		iCanEdit = edit;
		trip_id = tripid;

		mStaticHandler = new StaticHandler(mContext, this);
	}

	@Override
	public int getCount() {
		return mFullTrip.getCount();
	}

	@Override
	public TripElement getItem(int position) {
		return mFullTrip.getTripElement(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final TripElement mTripElement = getItem(position);
		ViewHolder holder;

		if (convertView == null) {

			holder = new ViewHolder();
			// Rows are inflated without a parent, so the layout parameters in the row XML are not
			// applied.
			convertView = inflater.inflate(R.layout.item_drafts_row, null);

			holder.image = (ImageView) convertView
					.findViewById(R.id.placeholder);
			holder.name = (TextView) convertView.findViewById(R.id.title);
			holder.info = (TextView) convertView.findViewById(R.id.subtitle);
			holder.delete_draft_button = (ViewGroup) convertView
					.findViewById(R.id.delete_draft_button);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// These views are reset on every bind because recycled rows keep whatever state the
		// previous element left on them.
		holder.info.setVisibility(View.GONE);
		holder.name.setText(mTripElement.NAME);

		convertView.findViewById(R.id.general_layer).setBackgroundResource(0);

		// The placeholder is set before the asynchronous load so a recycled row never shows the
		// previous element's image while the new one arrives.
		holder.image.setImageResource(R.drawable.image_placeholder);

		ImageWorker.getInstance().displayImage(mTripElement.THUMBNAIL,
				holder.image);

		Utilities.log("Callejeros Viajeros trip_creator " + trip_creator);

		// When the creator id equals this fixed string, the delete button stays hidden whatever
		// the edit flag says, and no tag or click listener is set.
		if (trip_creator.equals("5030704")) {
			holder.delete_draft_button.setVisibility(View.GONE);

		} else {

			if (iCanEdit) {
				holder.delete_draft_button.setVisibility(View.VISIBLE);

			} else {
				holder.delete_draft_button.setVisibility(View.GONE);
			}

			// The position is stored as a decimal string so the click listener can read back the
			// row the button is bound to now, even after recycling.
			holder.delete_draft_button.setTag("" + position);
			holder.delete_draft_button.setVisibility(iCanEdit ? View.VISIBLE : View.GONE);

			holder.delete_draft_button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// The name shadows the getView parameter; the value comes from the button's
					// tag, so it matches the latest bind.
					final int position = Integer.parseInt((String) v.getTag());
					CustomDialogs
							.okCancelAlertCustom(
									mContext,
									mContext.getString(R.string.PoiListEditDeletePoiAlertTitle),
									mContext.getString(
											R.string.PoiListEditDeletePoiAlertText)
											.replace(
													"%@",
													getItem(position).NAME),
									mContext.getResources().getString(
											R.string.Accept),
									mContext.getResources().getString(
											R.string.Cancel),
									new View.OnClickListener() {		
										
										@Override
										public void onClick(View arg0) {
											
											dialog = new ProgressDialog(mContext);
											dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
											dialog.setCancelable(false);
											dialog.setMessage(mContext.getString(R.string.HomeTableSectionViewControllerSubtitleWaitingForLocation));
											dialog.show();
											
											final TripElement el = getItem(position);										
											final String user_id = User.getLoggedUserId(mContext);
											Bundle b = new Bundle();
											b.putString("name", el.NAME + "");
											b.putString("type", el.TYPE + "");
											b.putString("id", el.ID + "");
											// The count is read before the removal, so a trip with
											// 5 elements logs 4 elements left.
											int left = getCount() - 1;
											b.putString("elements left",  left + "");
			
											AmplitudeWorker.getInstance(mContext).trackEvent(
													"TripEditPlacesActivity",
													"Guardados: Borrar elemento", b);	
			
											// The network calls run off the UI thread, and results
											// reach the views only through the handler, because
											// views may be touched only on the main thread.
											new Thread() {
			
												public void run() {
			
													ApiTripsDeleteElement api = new ApiTripsDeleteElement(mContext);
			
													String[] params = null;
													// Only the type "poi" uses deletePoi with poi_id;
													// every other type is sent as a destination with its
													// translated type and a plain id.
													if (el.TYPE.equals("poi")) {
			
														params = new String[] {
																"user_id=" + user_id,
																"trip_id=" + trip_id,
																"poi_id=" + el.ID };
			
														if (!api.deletePoi(params)) {
															Utilities.log("DELETEPOI OK");
															mStaticHandler
																	.sendEmptyMessage(-1);
															return;
			
														} else {
															Utilities.log("DELETEPOI FAIL");
														}
			
													} else {
			
														params = new String[] {
																"user_id=" + user_id,
																"trip_id=" + trip_id,
																"type="
																		+ Destination
																				.getTranslatedType(el.DESTINATION_TYPE),
																"id=" + el.ID };
			
														if (!api.deleteDestination(params)) {
															mStaticHandler
																	.sendEmptyMessage(-1);
															return;
														}
													}
			
													// The trip is reloaded before the success message is
													// sent, so the handler runs only after this call
													// returns.
													ApiCalls.getTrip(mContext, trip_id, user_id, false, 0);								
												
													mStaticHandler
															.sendEmptyMessage(position);
			
												}
											}.start();
										}
									},
									null);
						}
					});
		}

		return convertView;
	}

	/**
	 * Positions cover POIS first, then DESTINATIONS: with 3 POIS, position 2 removes POIS[2] and
	 * position 4 removes DESTINATIONS[1].
	 */
	public void removeItem(int position) {

		if (position < mFullTrip.POIS.size()) {
			mFullTrip.POIS.remove(position);

		} else {
			mFullTrip.DESTINATIONS.remove(position - mFullTrip.POIS.size());
		}
	}

	class ViewHolder {

		ImageView image;
		TextView name;
		TextView info;
		ViewGroup delete_draft_button;
	}

	/**
	 * The handler is static and holds only weak references, so a pending message keeps neither the
	 * activity nor the adapter alive. If either has been collected, the message is ignored.
	 */
	static class StaticHandler extends Handler {

		WeakReference<Activity> mContextReference;
		WeakReference<TripElementsAdapter> mTripElementsAdapterReference;

		public StaticHandler(Activity context, TripElementsAdapter trip) {
			mContextReference = new WeakReference<Activity>(context);
			mTripElementsAdapterReference = new WeakReference<TripElementsAdapter>(
					trip);
		}

		@Override
		public void handleMessage(Message msg) {

			Activity context = mContextReference.get();
			TripElementsAdapter poiAdapter = mTripElementsAdapterReference
					.get();

			if (context != null && poiAdapter != null) {

				try {
					
					// The dialog is cancelled before anything else, and any exception here is
					// logged and swallowed, leaving the list unchanged.
					poiAdapter.dialog.cancel();

					if (msg.what >= 0) {

						poiAdapter.removeItem(msg.what);
						poiAdapter.notifyDataSetChanged();

					} else {

						CustomDialogs.errorConectingToEvsavelToast(context);
					}

				} catch (Exception e) {
					Utilities.log("TripElementsAdapter handleMessage error " + e);
				}
			}
		}
	}
}
