/*
 * Loads one place (a cluster of trip photos) from the travel database by its hashcode and lets the
 * user write an experience text, choose and star its photos, rename it or delete it. onCreate
 * starts GetPoiClusterTask, whose onPostExecute stores the result in poi and calls draw to fill
 * the header, text, address, static map and photo grid. The text watcher, imageEvent, starView and
 * the delete dialog all read poi, so they only work once that load has finished. Edits are written
 * to the database as they happen, not on save, and onStop sends the exit action and the change in
 * text length to analytics.
 */
package com.talleza.travel.importer;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evsavel.app.R;
import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.components.EvsavelSpinner;
import com.evsavel.app.components.MnEditText;
import com.evsavel.app.components.RoundedImageView;
import com.evsavel.app.components.TextView;
import com.evsavel.app.core.AmplitudeWorker;
import com.evsavel.app.core.CoreSDK;
import com.evsavel.app.core.Effect;
import com.evsavel.app.core.Router;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.entities.User;
import com.evsavel.app.model.Album;
import com.evsavel.app.model.PoiCluster;
import com.evsavel.app.model.PoiImageItem;
import com.evsavel.app.model.PoiSuggestion;
import com.evsavel.app.utilities.Utilities;
import com.evsavel.imageloader.ImageWorker;
import com.evsavel.imageloader.ImporterImageWorker;
import com.talleza.travel.importer.core.TravelsDatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class EditPoiExperienceActivity extends MnActivity {

	private ImageView poiClusterImage;
	private TextView nombre_rincon;
	private TextView direccion;
	private RoundedImageView map;
	private ViewGroup pictures_layer;
	private MnEditText texto_experiencia;
	/**
	 * Shared database singleton, used both from the UI thread and from the thread that deletes the
	 * cluster.
	 */
	private TravelsDatabaseHelper mDbHelper;

	/**
	 * Lookup key for the cluster. onActivityResult reuses it to reload the same cluster after a
	 * child screen returns.
	 */
	private String poi_hashcode = "";
	/**
	 * Stays null until GetPoiClusterTask finishes, and also when the lookup fails, in which case
	 * the screen closes.
	 */
	private PoiCluster poi;
	/**
	 * draw appends each grid ImageView that it hands a photo file to.
	 */
	private List<ImageView> imageReferences = new ArrayList<ImageView>();

	/**
	 * Both lengths are set in draw and compared in onStop to decide whether the text-change event
	 * is sent.
	 */
	private int initialTextLenght = 0;
	private int finalTextLenght = 0;
	EvsavelSpinner spinner;
	/**
	 * Sent as the "action" of the exit event. It starts as "back", and finishIntent changes it to
	 * "save" only when called with a view.
	 */
	private String backSource = "back";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before super.onCreate and setContentView add content,
		// or the platform throws.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_poi_experience);
		getActionBar().setBackgroundDrawable(
				getResources().getDrawable(R.drawable.action_bar_bg));
		mDbHelper = TravelsDatabaseHelper.getInstance(this);
		// Without extras, a fixed built-in hashcode is used as the lookup key.
		if (getIntent().getExtras() != null) {
			poi_hashcode = getIntent().getExtras().getString("poi_hashcode");
		} else {
			poi_hashcode = "c45bd9ae7644592ac56e2dba7f2146f1";
		}
		Utilities.log("PoiHashcode " + poi_hashcode);
		// The image worker is started here because draw later calls displayImage on it for the
		// static map.
		ImageWorker.getInstance().start(getApplicationContext());
		setViews();
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setDisplayShowHomeEnabled(false);
		getActionBar().setDisplayUseLogoEnabled(false);
		// A title made only of spaces keeps the action bar from showing any readable text over the
		// header picture.
		setBarTitle("                      ");
		// The cluster is read off the UI thread. Every view that depends on poi is filled later,
		// in onPostExecute.
		new GetPoiClusterTask().execute(poi_hashcode);
	}

	@Override
	public void onResume() {
		super.onResume();
		Utilities.hideKeyboard(texto_experiencia);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every return from a started activity reloads and redraws the cluster, whatever the
		// request or result code, so a rename made in ChangePoiNameActivity shows up here.
		Utilities.hideKeyboard(texto_experiencia);
		new GetPoiClusterTask().execute(poi_hashcode);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_drafts_pois, menu);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * The save button calls this with its view, which sets "save". The home button passes null, so
	 * the action stays "back". The text is already stored by the watcher, so finishing is all that
	 * saving needs.
	 */
	public void finishIntent(View v) {
		if (v != null) {
			backSource = "save";
		}
		finish();
	}

	public void onStop() {
		// onStop also runs when the app goes to the background, so the exit event can fire without
		// the screen closing.
		super.onStop();

		Bundle b = new Bundle();
		b.putString("action", backSource);
		AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(
				ScreenStack.getInstance().getFriendlyScreenNameByActivityPath(
						EditPoiExperienceActivity.class.getSimpleName()),
				getClass().getName(), "Viajes: Volver al listado", b);

		// Only a change in length is reported. For example, a stored text of "Hola " has length 5,
		// and after an edit that trims it to "Hola" the length is 4, so the event fires.
		if (initialTextLenght != finalTextLenght) {
			b = new Bundle();
			b.putString("initial text lenght", initialTextLenght + "");
			b.putString("final text lenght", finalTextLenght + "");
			AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(
					ScreenStack
							.getInstance()
							.getFriendlyScreenNameByActivityPath(
									EditPoiExperienceActivity.class
											.getSimpleName()),
					getClass().getName(), "Viajes: Excribir experiencia", b);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Both branches still fall through to the superclass. The trash item opens the dialog with
		// null arguments, so its cancel button has nothing to restore.
		if (item.getItemId() == android.R.id.home) {
			finishIntent(null);
		} else if (item.getItemId() == R.id.trash) {
			showPoiDeleteDialog(null, null, null);
		}
		return super.onOptionsItemSelected(item);
	}

	private void setViews() {
		poiClusterImage = (ImageView) findViewById(R.id.poiClusterImage);
		nombre_rincon = (TextView) findViewById(R.id.nombre_rincon);
		map = (RoundedImageView) findViewById(R.id.poi_map);
		pictures_layer = (ViewGroup) findViewById(R.id.pictures_layer);
		texto_experiencia = (MnEditText) findViewById(R.id.texto_experiencia);
		direccion = (TextView) findViewById(R.id.direccion);
		final TextView boton_guardar = (TextView) findViewById(R.id.boton_guardar);
		boton_guardar.setMedium();
	}

	/**
	 * Runs on the UI thread after each successful load and rebuilds every dynamic view from poi.
	 */
	public void draw() {
		Tracking.trackView(this, ScreenStack.getInstance()
				.getFriendlyScreenName(this));
		changePictureHeader(poi.getHeaderPicture());
		texto_experiencia.setText(poi.experience);
		// The initial length counts the stored text as is, while the final length starts equal to
		// it and becomes the trimmed length after the last edit. onStop compares the two.
		initialTextLenght = poi.experience != null ? poi.experience.length()
				: 0;
		finalTextLenght = initialTextLenght;
		// Each edit writes the trimmed text straight to the database and keeps finalTextLenght in
		// step with it.
		texto_experiencia.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable arg0) {
				mDbHelper.updatePoiClusterExperience(poi.unique_hashcode,
						texto_experiencia.getText().toString().trim());
				finalTextLenght = texto_experiencia.getText().toString()
						.trim().length();
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

		});
		// Looks up the suggestion whose poi_id matches the cluster's. It may be null, which the
		// address, coordinate and map-click code below all allow for.
		final PoiSuggestion mPoiSuggestion = PoiSuggestion.getByPoiId(
				poi.accurate_pois, poi.poi_id);
		nombre_rincon.setText(poi.title);
		// The suggestion's address is preferred when it is not empty. In either source, literal
		// "null" text is removed and the ends are trimmed, so "Calle Mayor null" shows as "Calle
		// Mayor".
		if (mPoiSuggestion != null && mPoiSuggestion.address != null
				&& mPoiSuggestion.address.length() > 0) {
			direccion.setText(mPoiSuggestion.address.replace("null", "")
					.trim());
		} else {
			direccion.setText(poi.address.replace("null", "").trim());
		}
		String lat;
		String lon;
		// The first photo's position is used when there are photos and the suggestion is missing
		// or sits at 0,0. Otherwise the suggestion's coordinates are used, or "-1","-1" when there
		// is no suggestion and no photo.
		if (poi != null && poi.poi_pictures != null && poi.poi_pictures.size() > 0
				&& (mPoiSuggestion == null || (mPoiSuggestion.latitude == 0 && mPoiSuggestion.longitude == 0))) {
			lat = poi.poi_pictures.get(0).lat + "";
			lon = poi.poi_pictures.get(0).lon + "";
		} else {
			lat = mPoiSuggestion != null ? mPoiSuggestion.latitude + "" : "-1";
			lon = mPoiSuggestion != null ? mPoiSuggestion.longitude + "" : "-1";
		}

		// Requests a 140x140 road map at scale 2 with a single marker at lat,lon.
		String url_map = "http://maps.googleapis.com/maps/api/staticmap?size=140x140&maptype=roadmap&sensor=false&scale=2";
		url_map += "&markers=" + lat + "," + lon;
		url_map += "&key="
				+ "YOUR_GOOGLE_MAPS_API_KEY";
		ImageWorker.getInstance().displayImage(url_map, map);
		// A tap opens the full map only when a suggestion exists. Without one, the tap does
		// nothing.
		map.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mPoiSuggestion != null) {
					Router.startMapActivity(getSupportActivity(), String.valueOf(mPoiSuggestion.poi_id),
							"poi", "", String.valueOf(mPoiSuggestion.latitude), String.valueOf(mPoiSuggestion.longitude),
							null, null, null, null);
					AmplitudeWorker.getInstance(getSupportActivity())
							.trackEvent(
									ScreenStack.getInstance()
											.getFriendlyScreenNameByActivityPath(
													EditPoiExperienceActivity.class
															.getSimpleName()),
									getClass().getName(), "Viajes: Ir al mapa",
									null);
				}
			}
		});

		pictures_layer.removeAllViews();
		// There are ceil(n/2) rows, and rows cycle by i%3: rows 0 and 2 hold at most two photos
		// and row 1 holds at most three. So 5 photos give 3 rows: row 0 takes photos 0 and 1, row
		// 1 takes 2 to 4, and row 2 finds no item and is skipped.
		int totalLines = (poi.poi_pictures.size() / 2) + (poi.poi_pictures.size() % 2);
		Utilities.log("TotalLines " + totalLines);
		int array_pos = 0;
		for (int i = 0; i < totalLines; i++) {
			final int viewType = i % 3;
			int maxPicturesInLine;
			if (viewType == 0 || viewType == 2) {
				maxPicturesInLine = 2;
			} else {
				maxPicturesInLine = 3;
			}

			View v = View.inflate(this, R.layout.item_selectable_pictures,
					null);
			View foto1_layer = v.findViewById(R.id.foto1_layer);
			ImageView foto1 = (ImageView) v.findViewById(R.id.foto1);
			ImageView selector1 = (ImageView) v.findViewById(R.id.selector1);
			View borde1 = v.findViewById(R.id.borde1);

			View foto2_layer = v.findViewById(R.id.foto2_layer);
			ImageView foto2 = (ImageView) v.findViewById(R.id.foto2);
			ImageView selector2 = (ImageView) v.findViewById(R.id.selector2);
			View borde2 = v.findViewById(R.id.borde2);

			View foto3_layer = v.findViewById(R.id.foto3_layer);
			ImageView foto3 = (ImageView) v.findViewById(R.id.foto3);
			ImageView selector3 = (ImageView) v.findViewById(R.id.selector3);
			View borde3 = v.findViewById(R.id.borde3);

			// Limits the row to the photos still left. For example, with 7 photos and array_pos 5,
			// a three-slot row shows only 2.
			maxPicturesInLine = poi.poi_pictures.size() - array_pos < maxPicturesInLine ? poi.poi_pictures
					.size() - array_pos : maxPicturesInLine;

			// Skipping here leaves the inflated row out of pictures_layer, so trailing empty rows
			// never appear.
			if (getItem(array_pos) == null)
				continue;

			// Each filled slot gets its PoiImageItem as its layer tag. imageEvent reads that tag,
			// and it also finds other slots by searching the root view for their item.
			switch (viewType) {
			case 0:
				// First Picture
				PoiImageItem e = getItem(array_pos);
				e.position = array_pos;
				array_pos++;
				if (e != null) {
					foto3_layer.setVisibility(View.GONE);
					ImporterImageWorker.getInstance().displayImageFromFile(
							e.file, foto1);
					imageReferences.add(foto1);
					// Unselected photos get the same selector icon that imageEvent sets when a
					// photo is deselected. Selected photos keep the icon from the layout.
					if (!e.selected) {
						selector1.setImageResource(R.drawable.xx_r51_c47);
					}
					// Only a selected photo that is already the cluster's header is starred.
					// Passing false updates the cluster header but leaves the album header as it
					// is.
					if (e.file.equals(poi.header_image) && e.selected) {
						e.selected = true;
						e.starred = true;
						starView(borde1, e.file, false);
					}
					foto1_layer.setTag(e);

					// A single leftover photo hides the second slot and ends the row with one
					// picture.
					if (maxPicturesInLine < 2) {
						foto2_layer.setVisibility(View.GONE);
						break;
					}

					// Second picture
					LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) foto2_layer
							.getLayoutParams();
					// Row 0 gives its second slot a weight of 2. Row 2 does the same for its first
					// slot, which mirrors the layout.
					params.weight = 2;
					foto2_layer.setLayoutParams(params);

					e = getItem(array_pos);
					e.position = array_pos;
					array_pos++;
					if (e != null) {
						if (!e.selected) {
							selector2.setImageResource(R.drawable.xx_r51_c47);
						}
						if (e.file.equals(poi.header_image) && e.selected) {
							e.selected = true;
							e.starred = true;
							starView(borde2, e.file, false);
						}
						foto2_layer.setTag(e);
						ImporterImageWorker.getInstance().displayImageFromFile(
								e.file, foto2);
						imageReferences.add(foto2);
					}
				}
				break;
			case 1:
				// First Picture
				e = getItem(array_pos);
				e.position = array_pos;
				array_pos++;
				if (e != null) {
					if (!e.selected) {
						selector1.setImageResource(R.drawable.xx_r51_c47);
					}
					if (e.file.equals(poi.header_image) && e.selected) {
						e.selected = true;
						e.starred = true;
						starView(borde1, e.file, false);
					}
					ImporterImageWorker.getInstance().displayImageFromFile(
							e.file, foto1);
					imageReferences.add(foto1);
					foto1_layer.setTag(e);

					// A three-slot row with only two photos left hides the third slot and fills
					// the first two.
					if (maxPicturesInLine == 2) {

						foto3_layer.setVisibility(View.GONE);

						e = getItem(array_pos);
						e.position = array_pos;
						array_pos++;
						if (e != null) {
							if (!e.selected) {
								selector2.setImageResource(R.drawable.xx_r51_c47);
							}
							if (e.file.equals(poi.header_image) && e.selected) {
								e.selected = true;
								e.starred = true;
								starView(borde2, e.file, false);
							}
							foto2_layer.setTag(e);
							ImporterImageWorker.getInstance().displayImageFromFile(
									e.file, foto2);
							imageReferences.add(foto2);
						}

					} else if (maxPicturesInLine == 1) {
						foto2_layer.setVisibility(View.GONE);
						foto3_layer.setVisibility(View.GONE);
						break;
					} else {
						// Second Picture
						e = getItem(array_pos);
						e.position = array_pos;
						array_pos++;
						if (e != null) {
							if (!e.selected) {
								selector2.setImageResource(R.drawable.xx_r51_c47);
							}
							if (e.file.equals(poi.header_image) && e.selected) {
								e.selected = true;
								e.starred = true;
								starView(borde2, e.file, false);
							}
							foto2_layer.setTag(e);
							ImporterImageWorker.getInstance().displayImageFromFile(
									e.file, foto2);
							imageReferences.add(foto2);

							// Third Picture
							e = getItem(array_pos);
							e.position = array_pos;
							array_pos++;
							if (e != null) {
								if (!e.selected) {
									selector3.setImageResource(R.drawable.xx_r51_c47);
								}
								if (e.file.equals(poi.header_image) && e.selected) {
									e.selected = true;
									e.starred = true;
									starView(borde3, e.file, false);
								}
								foto3_layer.setTag(e);
								ImporterImageWorker.getInstance()
										.displayImageFromFile(e.file, foto3);
								imageReferences.add(foto3);
							}
						}
					}
				}
				break;

			case 2:
				// First Picture
				e = getItem(array_pos);
				e.position = array_pos;
				array_pos++;
				if (e != null) {
					if (!e.selected) {
						selector1.setImageResource(R.drawable.xx_r51_c47);
					}
					if (e.file.equals(poi.header_image) && e.selected) {
						e.selected = true;
						e.starred = true;
						starView(borde1, e.file, false);
					}
					foto1_layer.setTag(e);
					ImporterImageWorker.getInstance().displayImageFromFile(
							e.file, foto1);
					imageReferences.add(foto1);
					foto3_layer.setVisibility(View.GONE);
					if (maxPicturesInLine < 2) {
						foto2_layer.setVisibility(View.GONE);
						break;
					}

					// Second picture
					LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) foto1_layer
							.getLayoutParams();
					params.weight = 2;
					foto1_layer.setLayoutParams(params);

					e = getItem(array_pos);
					e.position = array_pos;
					array_pos++;
					if (e != null) {
						if (!e.selected) {
							selector2.setImageResource(R.drawable.xx_r51_c47);
						}
						if (e.file.equals(poi.header_image) && e.selected) {
							e.selected = true;
							e.starred = true;
							starView(borde2, e.file, false);
						}
						foto2_layer.setTag(e);
						ImporterImageWorker.getInstance().displayImageFromFile(
								e.file, foto2);
						imageReferences.add(foto2);
					}
				}
				break;
			}
			pictures_layer.addView(v);
		}

		// The loading overlay fades out after 500 ms, and only while it is still visible, so a
		// later reload does not run the fade again.
		if (findViewById(R.id.loader).getVisibility() == View.VISIBLE) {
			poiClusterImage.postDelayed(new Runnable() {

				@Override
				public void run() {
					Effect.disappear(findViewById(R.id.loader), 500);
				}
			}, 500);
		}
	}

	/**
	 * Only the header shown on screen changes here. starView stores the header in the database.
	 */
	private void changePictureHeader(String headerPicture) {
		ImporterImageWorker.getInstance().displayImageFromFile(headerPicture,
				poiClusterImage);
	}

	private class GetPoiClusterTask extends
			AsyncTask<String, Void, PoiCluster> {

		/**
		 * If the lookup throws, null is returned and the screen closes.
		 */
		protected PoiCluster doInBackground(String... params) {
			try {
				return mDbHelper.getPoiClusterByHashcode(params[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		/**
		 * Runs on the UI thread, so it is safe to touch views here. poi is assigned before draw
		 * because draw reads it.
		 */
		protected void onPostExecute(PoiCluster _poi) {
			if (_poi == null) {
				finish();
				return;
			}
			poi = _poi;
			draw();
		}
	}

	/**
	 * Returns null past the end. With 5 photos, getItem(5) returns null.
	 */
	public PoiImageItem getItem(int pos) {
		return pos < poi.poi_pictures.size() ? poi.poi_pictures.get(pos)
				: null;
	}

	private void trackChangePoiPicture(String action, String position,
			String total_pics, String selected_pics) {
		Bundle b = new Bundle();
		b.putString("action", action);
		b.putString("position", position);
		b.putString("total pics", total_pics);
		b.putString("selected pics", selected_pics);
		AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(
				ScreenStack.getInstance().getFriendlyScreenNameByActivityPath(
						EditPoiExperienceActivity.class.getSimpleName()),
				getClass().getName(), "Viajes: Cambiar fotos poi", b);
	}

	/**
	 * Click handler for a photo slot. v is the tagged layer. Taps cycle each photo from
	 * unselected, to selected and starred, to selected only, and back to unselected. Selecting a
	 * photo unstars every other photo, so at most one stays starred.
	 */
	public void imageEvent(View v) {
		PoiImageItem item = (PoiImageItem) v.getTag();

		ImageView selector = (ImageView) v.findViewWithTag("selector");
		View borde = v.findViewWithTag("borde");

		String action;
		if (!item.selected) {
			item.selected = true;

			action = "destacar";
			selector.setImageResource(R.drawable.xx_r51_c28);
			for (PoiImageItem i : poi.poi_pictures) {
				if (i != item && i.starred) {
					i.starred = false;
					// The other starred photo's slot is found by its item tag from the root view,
					// and its border is then found inside that slot.
					View unstar_element = v.getRootView().findViewWithTag(i)
							.findViewWithTag("borde");
					unstarView(unstar_element);
					mDbHelper.updatePoiImage(i);
				}
			}

			item.starred = true;
			// Passing true makes the new star become the album header as well as the cluster
			// header.
			starView(borde, item.file, true);
			mDbHelper.updatePoiImage(item);
		} else {
			if (item.starred) {
				// Si ya estaba destacada no la deseleccionamos
				action = "activar";
				item.starred = false;
				unstarView(borde);
			} else {
				action = "desactivar";
				item.selected = false;
				selector.setImageResource(R.drawable.xx_r51_c47);
			}
			mDbHelper.updatePoiImage(item);
		}

		// Check State;
		int total_selected = 0;
		int total_unselected = 0;
		int total_starred = 0;
		for (PoiImageItem i : poi.poi_pictures) {
			if (i.selected) {
				total_selected++;
			} else {
				total_unselected++;
			}
			if (i.starred) {
				total_starred++;
			}
		}
		trackChangePoiPicture(action, item.position + "",
				poi.poi_pictures.size() + "", total_selected + "");
		Utilities.log("EditPictures total_selected " + total_selected
				+ " total_unselected " + total_unselected);
		// With no selected photo and no text, the place would be empty, so deletion is offered.
		// Cancelling stars the tapped photo again.
		if (total_selected == 0
				&& texto_experiencia.getText().toString().trim().length() == 0) {
			showPoiDeleteDialog(item, borde, selector);
		} else if (total_starred == 0 && poi.poi_pictures.size() > 1) {
			View child = pictures_layer.getChildAt(0).findViewById(
					R.id.foto1_layer);
			if (v == child) {
				child = pictures_layer.getChildAt(0).findViewById(
						R.id.foto2_layer);
			}
			PoiImageItem it = (PoiImageItem) child.getTag();
			ImageView select = (ImageView) child.findViewWithTag("selector");
			View border = child.findViewWithTag("borde");
			it.selected = true;
			it.starred = true;
			starView(border, it.file, true);

			select.setImageResource(R.drawable.xx_r51_c28);
			mDbHelper.updatePoiImage(it);
		} else if (total_starred == 0) {
			showPoiDeleteDialog(item, borde, selector);
		}
	}

	/**
	 * item, borde and selector are only used by the cancel button to restore the tapped photo.
	 * They may all be null.
	 */
	private void showPoiDeleteDialog(final PoiImageItem item, final View borde,
			final ImageView selector) {
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(
				getSupportActivity());
		if (poi != null && poi.title != null) {
			// The title resource has a _TRAVEL_ placeholder, which is filled with the place title
			// or with nothing.
			myAlertDialog.setTitle(getString(R.string.importer_delete_travel_dialog_title).replace("_TRAVEL_", poi.title));
		} else {
			myAlertDialog.setTitle(getString(R.string.importer_delete_travel_dialog_title).replace("_TRAVEL_", ""));
		}
		myAlertDialog.setMessage(getString(R.string.importer_delete_travel_dialog_confirm));
		myAlertDialog.setPositiveButton(getString(R.string.importer_delete_travel_dialog_ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int arg1) {
						dialog.cancel();

						// The Handler is created on the UI thread inside the click listener, so
						// handleMessage closes the spinner and the screen on that thread.
						Handler mHandler = new Handler() {
							@Override
							public void handleMessage(Message msg) {
								if (spinner != null) {
									spinner.destroy();
									spinner = null;
								}
								getSupportActivity().finish();
							}
						};
						// The deletion work runs on a plain thread. The message is sent after the
						// try block, so the screen closes even when a step throws.
						new Thread() {
							@Override
							public void run() {
								try {
									mDbHelper.deletePoiCluster(poi.id);
									// Marks the album as having edited places, using a config key
									// built from the album id.
									mDbHelper.saveDataIntoConfig(
											"edited_pois_album_"
													+ poi.album_id, "true");
									// The album is read again after the delete, so its poiClusters
									// list no longer holds the deleted cluster.
									Album tmp = mDbHelper.getAlbumById(
											poi.album_id, true);

									Bundle b = new Bundle();
									b.putString("name", poi.title.trim() + "");
									b.putString("position", "");
									b.putString("number of pictures",
											poi.poi_pictures.size() + "");
									b.putString("section", "poi edit");
									AmplitudeWorker
											.getInstance(getSupportActivity())
											.trackEvent(
													ScreenStack
															.getInstance()
															.getFriendlyScreenNameByActivityPath(
																	EditPoiExperienceActivity.class
																			.getSimpleName()),
													getClass().getName(),
													"Viajes: Borrar poi", b);

									String userEmail = User
											.getUserSystemEmail(getSupportActivity());
									// The tracking event is skipped for the two fixed accounts
									// compared here.
									if (!userEmail
											.equals("tester.one@mail.example")
											&& !userEmail
													.equals("tester.two@mail.example")) {
										Tracking.trackEvent(
												EditPoiExperienceActivity.this,
												"new_travels",
												userEmail,
												"Delete poi: "
														+ poi.title.trim()
														+ ". Album: "
														+ tmp.title, 0);
									}
									// The album header becomes the header of the last remaining
									// cluster when the album still has clusters.
									if (tmp.poiClusters.size() > 0) {
										// The album header becomes the header of the last
										// remaining cluster, but only when the album still has
										// clusters.
										mDbHelper
												.changeAlbumPictureHeader(
														poi.album_id,
														tmp.poiClusters
																.get(tmp.poiClusters
																		.size() - 1)
																.getHeaderPicture());
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
								mHandler.sendEmptyMessage(1);
							}
						}.start();

						// The spinner is shown after the thread starts. handleMessage is queued to
						// the UI thread, so it cannot run before this listener returns and spinner
						// is assigned.
						spinner = new EvsavelSpinner(getSupportActivity(),
								getString(R.string.HomeViewControllerLoadingPois),
								"", true);
						spinner.makeVisible();
					}
				});

		myAlertDialog.setNegativeButton(getString(R.string.importer_delete_travel_dialog_cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int arg1) {
						dialog.cancel();
						// Cancelling after a tap stars that photo again and marks it selected,
						// which also updates both headers. When the dialog was opened from the
						// menu, item is null and nothing changes.
						if (item != null) {
							item.selected = true;
							item.starred = true;
							starView(borde, item.file, true);
							selector.setImageResource(R.drawable.xx_r51_c28);
							mDbHelper.updatePoiImage(item);
						}
					}
				});
		myAlertDialog.show();
	}

	@SuppressLint("NewApi")
	private void unstarView(View borde) {
		// setBackground exists from API 16. Older versions use setBackgroundDrawable for the same
		// unstarred border.
		int sdkVersion = CoreSDK.getSdkVersion();
		if (sdkVersion >= 16) {
			borde.setBackground(getResources().getDrawable(
					R.drawable.selectable_pictures_border_not_selected));
		} else // Everything before Platform 16 (Jelly Bean)
		{
			borde.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.selectable_pictures_border_not_selected));
		}
		// The star badge is a sibling of the border, found through the parent by the "destacada"
		// tag.
		View star = ((View) borde.getParent())
				.findViewWithTag("destacada");
		star.setVisibility(View.GONE);
	}

	@SuppressLint("NewApi")
	private void starView(View borde, String filename, Boolean updateHeader) {
		int sdkVersion = CoreSDK.getSdkVersion();
		if (sdkVersion >= 16) {
			borde.setBackground(getResources().getDrawable(
					R.drawable.selectable_pictures_border));
		} else // Everything before Platform 16 (Jelly Bean)
		{
			borde.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.selectable_pictures_border));
		}
		View star = ((View) borde.getParent())
				.findViewWithTag("destacada");
		star.setVisibility(View.VISIBLE);
		changePictureHeader(filename);
		mDbHelper.changePoiClusterHeaderPicture(poi.unique_hashcode, filename);
		if (updateHeader) {
			mDbHelper.changeAlbumPictureHeader(poi.album_id, filename);
		}
	}

	/**
	 * Opens the rename screen with request code 3233, and onActivityResult reloads afterwards. A
	 * blank title is sent as an empty customName. Any exception, such as poi still being null
	 * before the load ends, is swallowed and nothing opens.
	 */
	public void changePoiName(View v) {
		try {
			Intent i = new Intent(this, ChangePoiNameActivity.class);
			i.putExtra("poi_hashcode", poi.unique_hashcode);
			i.putExtra("poi_id", poi.poi_id);
			i.putExtra("album_id", poi.album_id);
			i.putExtra("customName",
					poi.title.trim().length() > 0 ? poi.title : "");
			startActivityForResult(i, 3233);
		} catch (Exception e) {
		}
	}
}
