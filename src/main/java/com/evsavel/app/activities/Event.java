/*
 * Schedules a delayed task on the host activity's decor view that checks three stored gates and,
 * when they pass, loads the event's web page into an inflated banner. The banner is added over the
 * activity only once the page finishes loading. Links tapped in the page go one of three ways: a
 * fixed app scheme switches the host menu, some links open in an external viewer, and others open
 * in WebViewActivity. The fields mActivity, layout_generic_banner and isBannerVisible are set by
 * startEvsavelEventAction and its callbacks and read by closeBanner, which the link handling also
 * calls.
 */
package com.evsavel.app.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.evsavel.app.R;
import com.evsavel.app.WebViewActivity;
import com.evsavel.app.core.Functions;
import com.evsavel.app.model.EvsavelEvent;
import com.evsavel.app.utilities.Utilities;

/**
 * Shows a full-screen web banner for a EvsavelEvent after a delay. Three gates apply: time since
 * the last banner, a per-event show flag, and a per-event count of app opens.
 */
public class Event {

	/**
	 * Callbacks to the host: onChangeNeeded gets false when the banner appears and true when it
	 * closes, and onChangeMenu gets "add_poi" when the page asks for the add-experience screen.
	 */
	public interface OnNeedChangeMenuListener {
		public void onChangeNeeded(Boolean visible);
		public void onChangeMenu(String menu);
	}

	/**
	 * Set true only in onPageFinished after the layout is attached, and set false in closeBanner;
	 * it also stops a later page load in the same WebView from attaching the layout a second time.
	 */
	public Boolean isBannerVisible = false;
	private Activity mActivity;
	private View layout_generic_banner;
	private WebView mWebView;

	OnNeedChangeMenuListener mListener;

	/**
	 * Restores the home button of an MnActivity host and tells the listener to show its menu, then
	 * animates the banner out and detaches it. Before any banner is shown, only the listener is
	 * notified. Errors during removal are ignored and the flag is cleared anyway.
	 */
	public void closeBanner() {
		if (mActivity instanceof MnActivity) {

			((MnActivity) mActivity).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			((MnActivity) mActivity).getSupportActionBar().setHomeButtonEnabled(true);

		}
		if (mListener != null)
			mListener.onChangeNeeded(true);

		if (isBannerVisible && layout_generic_banner.getVisibility() == View.VISIBLE) {
			try {
				Animation fadeInAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.close_into);
				layout_generic_banner.startAnimation(fadeInAnimation);
				layout_generic_banner.setVisibility(View.GONE);
				((ViewGroup) layout_generic_banner.getParent()).removeView(layout_generic_banner);
			} catch (Exception e) {

			}
			isBannerVisible = false;
		}
	}

	public void setOnNeedChangeMenuListener(OnNeedChangeMenuListener l) {
		mListener = l;
	}

	/**
	 * mContext must be an Activity, since it is cast and its decor view runs the task on the UI
	 * thread.
	 */
	public void startEvsavelEventAction(final Context mContext, final EvsavelEvent event) {

		mActivity = (Activity) mContext;
		Runnable run = new Runnable() {
			public void run() {

				long last_event_window_showed = Functions.readSharedPreference(mContext, "last_event_window_showed",
						0L);

				// The stored timestamp difference is divided by 1000 and must exceed 10. An
				// elapsed 12000 gives 12 and passes, while 10000 gives 10 and fails. With nothing
				// stored, the difference is measured from 0.
				long diff = (Utilities.now() - last_event_window_showed) / 1000;

				Utilities.log("content: diff " + event.content_type + " - " + diff);

				// The page is shown only for content type "web", and only while the per-event flag
				// (for example "mn_show_banner_7") is still true; the flag defaults to true.
				if (event != null && event.content_type != null && event.content_type.equals("web") && diff > 10 
						&& Functions.readSharedPreference(mContext, "mn_show_banner" + "_" + event.event_id, true)) {
					
					// Written before the open-count check, so a run that only bumps the counter
					// still restarts the cooldown.
					Functions.writeSharedPreference(mContext, "last_event_window_showed", Utilities.now());

					long total_app_opens = Functions.readSharedPreference(mContext, "total_app_opens" + "_mn_"
							+ event.event_id, 1L);

					// With minimum_apertures 3 and nothing stored: the first qualifying run reads
					// 1 and stores 2, the second reads 2 and stores 3, and the third reads 3 and
					// loads the page.
					if (total_app_opens >= event.minimum_apertures) {
						LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

						layout_generic_banner = inflater.inflate(R.layout.layout_generic_banner, null);

						layout_generic_banner.setClickable(false);

						View close_banner = layout_generic_banner.findViewById(R.id.close_banner);
						// With the close button hidden, the only calls to closeBanner inside this
						// class come from link handling.
						close_banner.setVisibility(View.GONE);

						Utilities.log("content run 2");

						mWebView = (WebView) layout_generic_banner.findViewById(R.id.web_banner);
						mWebView.setBackgroundColor(mContext.getResources().getColor(R.color.black));

						mWebView.setVerticalScrollBarEnabled(false);
						mWebView.setHorizontalScrollBarEnabled(false);

						WebSettings settings = mWebView.getSettings();
						settings.setBuiltInZoomControls(false);

						settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
						settings.setUseWideViewPort(true);
						settings.setLoadWithOverviewMode(false);
						settings.setLoadsImagesAutomatically(true);
						settings.setJavaScriptEnabled(true);
						settings.setAllowFileAccess(false);
						settings.setSaveFormData(true);
						CookieManager.getInstance().setAcceptCookie(true);
						settings.setAppCacheEnabled(true);

						settings.setDatabaseEnabled(true);
						settings.setDomStorageEnabled(true);
						settings.setSupportZoom(false);

						settings.setSupportMultipleWindows(true);

						Utilities.log("content run 5");

						WebViewClient client = new WebViewClient() {
							@Override
							public void onPageFinished(android.webkit.WebView view, String url) {
								if (!isBannerVisible) {
									try {

										if (mActivity instanceof MnActivity) {

											((MnActivity) mActivity).getSupportActionBar()
													.setHomeButtonEnabled(false);
											((MnActivity) mActivity).getSupportActionBar().setDisplayHomeAsUpEnabled(
													false);
										}

										isBannerVisible = true;

										if (mListener != null)
											mListener.onChangeNeeded(false);

										Utilities.log("content finished");

										Utilities.log("content try");

										Animation fadeInAnimation = AnimationUtils.loadAnimation(mContext,
												R.anim.bottom_to_top);
										layout_generic_banner.startAnimation(fadeInAnimation);

										// The banner fills the activity and is layered over its
										// existing content.
										mActivity.addContentView(layout_generic_banner, new RelativeLayout.LayoutParams(
												RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

										// A unique event clears its show flag, so the gate at the
										// top fails on every later run.
										if (event.unique.equals("true")) {
											Functions.writeSharedPreference(mContext, "mn_show_banner" + "_"
													+ event.event_id, false);
										}

									} catch (Exception e) {
										Utilities.log("content error " + e.getLocalizedMessage());
									}
								}
							}

							@Override
							public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
								boolean return_value = false;

								if (url.equals("evsavel-app://open_add_experience")) {

									if (mListener != null)
										mListener.onChangeMenu("add_poi");

									closeBanner();
									return_value = true;

								} else {

									if (event.embedded_clickout.equals("false")) {

										Intent viewIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
										viewIntent.addCategory(Intent.CATEGORY_BROWSABLE);
										// Clearing the component and selector leaves the system to
										// resolve the intent from the URI alone.
										viewIntent.setComponent(null);
										viewIntent.setSelector(null);
										try {
											mContext.startActivity(viewIntent);
										} catch (ActivityNotFoundException e) {
											Utilities.log("content clickout error " + e.getLocalizedMessage());
										}

										// After an external click-out, the banner closes only when
										// close_on_clickout is "true".
										if (event.close_on_clickout.equals("true"))
											closeBanner();
										return_value = true;

									} else {
										// The event's own content_url stays inside the banner, and
										// every other URL opens in WebViewActivity with "from" set
										// to "contest".
										if (!url.equals(event.content_url)) {
											Intent intent = new Intent(mContext, WebViewActivity.class);
											intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

											intent.putExtra("url", url);
											intent.putExtra("from", "contest");

											mContext.startActivity(intent);
											((Activity) mContext).overridePendingTransition(R.anim.rigth_to_left,
													0);
											return_value = true;
										} else {
											return_value = false;
										}
									}
								}

								return return_value;
							};
						};

						mWebView.setWebViewClient(client);

						Utilities.log("content loadUrl " + event.content_url);
						mWebView.loadUrl(event.content_url);
					} else {
						Functions.writeSharedPreference(mContext, "total_app_opens" + "_mn_" + event.event_id,
								total_app_opens + 1);
						Utilities.log("content not scheduled TotalOpens: " + total_app_opens + " Total needed "
								+ event.minimum_apertures);
					}
				}
			}
		};

		// event_delay is multiplied by 1000 for postDelayed, so 5 becomes a 5000 ms wait.
		long delay = event.event_delay * 1000;

		mActivity.getWindow().getDecorView().postDelayed(run, delay);
	}

}
