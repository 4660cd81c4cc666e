/*
 * Drives the screen for composing a new place entry or resuming a saved draft: the user picks
 * gallery pictures, writes experience text and chooses which place the entry belongs to, then the
 * flow moves on to AddPoiFinalStepActivity. Every step fills in the NewPoiItem held in newPoi.
 * geoLocation is the hub: it runs after pictures are chosen, after the text is confirmed and when
 * a draft loads, redraws the thumbnails and, while no place id is set, fetches nearby places. The
 * nearby list leads either to the final step or to the debounced full-text search in
 * fullPoiSearchApiRequest. Network work runs on background threads or a Timer and reports back
 * through Handlers created on the main thread.
 */
package com.evsavel.app.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.evsavel.app.AddPoiFinalStepActivity;
import com.evsavel.app.CustomGalleryAlbumSelectorActivity;
import com.evsavel.app.R;
import com.evsavel.app.activities.MnLoaderFragment;
import com.evsavel.app.adapters.SuggestionsAdapter;
import com.evsavel.app.api.ApiPoisNearby;
import com.evsavel.app.api.ApiPoisSearcher;
import com.evsavel.app.components.CustomDialogs;
import com.evsavel.app.components.ImageView;
import com.evsavel.app.components.MnEditText;
import com.evsavel.app.core.Constants;
import com.evsavel.app.core.Functions;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.core.UploadManager;
import com.evsavel.app.entities.NewPoiItem;
import com.evsavel.app.entities.NewPoiMediaItem;
import com.evsavel.app.entities.Poi;
import com.evsavel.app.utilities.GeoDegree;
import com.evsavel.app.utilities.ImageUtils;
import com.evsavel.app.utilities.Network;
import com.evsavel.app.utilities.Utilities;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Screen fragment whose views only exist after onActivityCreated has set the content view, so
 * every view field below is null until then and the other methods rely on that call having run.
 */
public class WritePoiFragment extends MnLoaderFragment {
    private ListView list;
    private MnEditText write_experience;
    private TextView experience_text;
    private LayoutInflater layoutInflater;
    private SuggestionsAdapter adapter;
    private NewPoiItem newPoi;
    /**
     * Public flags that record which sub-layer is open (the experience editor, the full search
     * box, the final step), so the host can read them; the code here sets the first two and never
     * reads them.
     */
    public Boolean write_experience_layer_visible = false;
    public Boolean find_extra_pois_layer_visible = false;
    public Boolean final_step_layer_visible = false;
    /**
     * Controls onCreateOptionsMenu: true while the experience editor is open, so the OK action
     * appears; geoLocation and an OK press with empty text set it back to false.
     */
    private Boolean show_ok = false;
	/**
	 * Must be assigned before onActivityCreated runs; a non-empty value makes that method load the
	 * stored draft instead of starting a blank NewPoiItem, and onStart uses it to pick the tracked
	 * screen name.
	 */
	public String draft_id = "";

	private ViewGroup add_pictures_big_button_layer;
	private ViewGroup pictures_thumbnails_map;
	private ViewGroup complete_experience_layer;
    private ViewGroup write_experience_layer;

    public OnNeedChangeMenuListener mOnNeedChangeMenuListener;


    /**
     * Runs when the keyboard is dismissed with Back while editing the experience text; it does the
     * same layer swap as the OK menu action but, on empty text, leaves the menu as it is.
     */
    private class WriteExperienceInputListener implements MnEditText.EditTextImeBackListener {

        @Override
        public void onImeBack(MnEditText ctrl, String text) {
            getView().findViewById(R.id.add_experience_ok).setVisibility(View.VISIBLE);
            complete_experience_layer.setVisibility(View.VISIBLE);
            write_experience_layer.setVisibility(View.GONE);
            write_experience_layer_visible = false;

            // Falls back to the coordinates kept in shared preferences so the nearby lookup in
            // geoLocation has a position to send.
            if (!GeoDegree.isValidLatitudeLongitude(newPoi.latitude, newPoi.longitude)) setGeoFromSettings();

            // Only a non-empty text moves the flow on to thumbnails and nearby places; with empty
            // text the summary layer is shown again and nothing else happens.
            if (!write_experience.getText().toString().equals("")) geoLocation();
        }
    }

    /**
     * Replaced on every search keystroke: cancelling the old Timer drops any pending search, so
     * only a query left alone for 700 ms reaches the server.
     */
    private Timer myTimer = new Timer();
    private TimerTask timerTask = null;

	/**
	 * Shared upload singleton; its picture field holds the one picture whose upload was started
	 * from this screen, and saveDraft clears it and destroys the instance.
	 */
	private UploadManager uploadManager = UploadManager.getInstance();

	/**
	 * Called on every text change and on Enter in the full search box, always on the main thread.
	 * It stores the typed text as the new place name, then either schedules a delayed server
	 * search or at once posts an empty result. The Handler below delivers both cases to the list.
	 * For example, typing "caf" posts an empty list at once, and the list is shown because the
	 * length is over 1; typing "cafe" waits 700 ms and then queries.
	 */
	private void fullPoiSearchApiRequest(final String to_find) {
		myTimer.cancel();
        myTimer = new Timer();

        adapter.setNewPoiName(to_find);
        newPoi.name = to_find;
        
		// Created on the main thread, so handleMessage runs there even though the search results
		// come from the Timer's own thread.
		final Handler msHandler = new Handler() {
			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message message) {
				try {
					if (adapter != null) {
						ArrayList<Poi> pois = (ArrayList<Poi>) message.obj;

						// A query of two or three characters still shows the list with no results,
						// so the create-new entry at position 0 stays reachable; one character or
						// less hides the list as INVISIBLE, which stopFullPoiSearch later checks.
						if ((pois != null && pois.size() > 0) || (to_find.length() > 1)) {
							list.setVisibility(View.VISIBLE);
							adapter.setType("full");
							adapter.setData(pois);
							list.setAdapter(adapter);
							list.invalidateViews();

							list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
										@Override
										public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
											// Position 0 is the "create new place" entry
											if (position != 0) {
												// Shifts by one because the adapter's entry 0 is the
												// create-new row, so list position 3 maps to result
												// index 2.
												Poi poi = adapter.getItem(position - 1);

												newPoi.poi_id = poi.id;
												newPoi.name = poi.Poi_name;
												newPoi.latitude = poi.Geocode_latitude;
												newPoi.longitude = poi.Geocode_longitude;
												newPoi.address = poi.Poi_address;
												newPoi.category_group = poi.Poi_category_group;
												newPoi.telephone = poi.Poi_telephone;
												newPoi.website = poi.Poi_website;
												newPoi.from_factual = poi.fromFactual;
											} else {
												newPoi.name = adapter.getNewPoiName();
												newPoi.poi_id = "";
												newPoi.address = "";
												// A place created from the typed name gets no server
												// id, empty contact data and the "tosee" category
												// group by default.
												newPoi.category_group = "tosee";
												newPoi.telephone = "";
												newPoi.website = "";
												newPoi.from_factual = false;

												// Picture EXIF or media-store coordinates are
												// preferred; the stored device position is used only
												// when no picked picture gives a valid location.
												if (!setLocationFromImages())
													setGeoFromSettings();
											}

											stopFullPoiSearch();
											startFinalStepActivity();
										}
									});
						} else {
							list.setVisibility(ListView.INVISIBLE);
						}
					}

					if (getView() != null && getView().findViewById(R.id.SearchOtherPoiProgressBar) != null) {
						getView().findViewById(R.id.SearchOtherPoiProgressBar).setVisibility(ProgressBar.GONE);
					}
				} catch (Exception e) { }
			}
		};

		// Runs on the Timer's background thread, so both API calls block there rather than on the
		// UI.
		timerTask = new TimerTask() {
			@SuppressWarnings("unchecked")
			public void run() {
				ArrayList<Poi> Pois = new ArrayList<Poi>();

				String[] params = new String[]{
						"limit=100",
						"source=evsavel",
						"search=" + to_find,
				};

				// ApiPoisSearcher.getData is used as returning a list; the size() call on the next
				// check assumes that list is not null.
				ApiPoisSearcher api = new ApiPoisSearcher(getSupportActivity());
				Pois = api.getData(params, false);

				// Fall back to the factual source when nothing was found
				if (Pois.size() == 0) {
					// Same query against the factual source. It is used only when the evsavel
					// source returned nothing.
					String[] params_factual = {
							"limit=100",
							"source=factual",
							"search=" + to_find,
					};

					api = new ApiPoisSearcher(getSupportActivity());
					Pois = api.getData(params_factual, false);
				}

				Message message = msHandler.obtainMessage(1, Pois);
				msHandler.sendMessage(message);
			}
		};

		// Delay the search so it only runs once typing pauses
		if (to_find.length() > 3) {
			myTimer.schedule(timerTask, 700);
			getView().findViewById(R.id.SearchOtherPoiProgressBar).setVisibility(ProgressBar.VISIBLE);
		} else {
			Message message = msHandler.obtainMessage(1, new ArrayList<Poi>());
			msHandler.sendMessage(message);
			getView().findViewById(R.id.SearchOtherPoiProgressBar).setVisibility(ProgressBar.GONE);
		}

	}



	/**
	 * Sets up the whole screen. It inflates the layout, looks up the views, and builds a new
	 * NewPoiItem or loads the draft named by draft_id. For a draft it restores the text, restarts
	 * the upload of its first picture and runs geoLocation at once. It ends by wiring the click
	 * handlers in startDrawUI.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);	

		setHasOptionsMenu(true);
		setContentView(R.layout.layout_add_poi);
		layoutInflater = ((LayoutInflater) this.getSupportActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE));

		add_pictures_big_button_layer = (ViewGroup) getView().findViewById(R.id.add_pictures_big_button_layer);
		pictures_thumbnails_map = (ViewGroup) getView().findViewById(R.id.pictures_thumbnails_map);
		complete_experience_layer = (ViewGroup) getView().findViewById(R.id.complete_experience_layer);
		write_experience_layer = (ViewGroup) getView().findViewById(R.id.write_experience_layer);
		write_experience = (MnEditText) getView().findViewById(R.id.write_experience);
		experience_text = (TextView) getView().findViewById(R.id.experience_text);
		
		list = (ListView) getView().findViewById(R.id.pois_suggestions);		
		adapter = new SuggestionsAdapter(getActivity(), new ArrayList<Poi>());
		
		if (draft_id.length() > 0) {
			newPoi = new NewPoiItem(getSupportActivity(), draft_id);

			// The draft's stored copy is removed as soon as it is loaded into memory; it only
			// exists again once saveDraft or startFinalStepActivity writes newPoi back.
			newPoi.fullDeleteFromDatabase(getSupportActivity());

			if (newPoi.experience_text.length() > 0) {
                experience_text.setText(newPoi.experience_text);
                write_experience.setText(newPoi.experience_text);
            }

			// Only the first media item of type "Picture" is handed to the upload manager; the
			// loop stops at the break after it.
			if (newPoi.media != null && newPoi.media.size() > 0) {
				for (NewPoiMediaItem item : newPoi.media) {
					if (item.type.equals("Picture")) {
						uploadManager.picture = item;
						uploadManager.picture.uploadAsync(getSupportActivity(), newPoi, true);
						break;
					}
				}
			}

			// A resumed draft skips the first-use help text and goes straight to thumbnails and
			// nearby places.
			getView().findViewById(R.id.create_poi_help).setVisibility(View.GONE);
			
			geoLocation();
		} else
			newPoi = new NewPoiItem(getSupportActivity());

		startDrawUI();
	}

	/**
	 * Handles the gallery picker (request 999) and the final-step or experience screens; a result
	 * code of 1 from either of those removes this fragment.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Utilities.log("Activity result. RequestCode " + requestCode + " - ResultCode " + resultCode);

		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode){
				case 999:
					// The picker returns entries joined by "|", each "path*id", the same format
					// openPictureGallery sends. For example "a.jpg*12|b.jpg*15|" gives two Picture
					// items with ids 12 and 15, and a.jpg is uploaded. The selected list fully
					// replaces the previous media.
					String[] selected_images = data.getExtras().getString("selected_images").split("\\|");
					Utilities.log("FinalStemImages resume " + data.getExtras().getString("selected_images"));
					newPoi.media = new ArrayList<NewPoiMediaItem>();
					for (int i = 0; i < selected_images.length; i++) {
						NewPoiMediaItem item = new NewPoiMediaItem();

						if (!selected_images[i].equals("") ) {
							String[] p = selected_images[i].split("\\*");

							item.id = Integer.parseInt(p[1]);
							item.path = p[0];
							item.type = "Picture";

							newPoi.media.add(item);

							// Only index 0 starts an upload, so if the first entry is empty no
							// upload is started for this selection.
							if (i == 0) {
								uploadManager.picture = item;
								uploadManager.picture.uploadAsync(getSupportActivity(), newPoi, true);
							}
						}
					}

					// Order matters: coordinates are taken from the new pictures first so
					// geoLocation searches near them, then startDrawUI swaps the big add button
					// for the thumbnail strip.
					setLocationFromImages();
					geoLocation();
                    startDrawUI();
					break;
			}
		}

		if (resultCode == 1) {
			if (requestCode == Constants.ADD_POI_FINAL_STEP_CODE || requestCode == Constants.ADD_EXPERIENCE_CODE) {
				getSupportActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
			}
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// The host's search item is dropped on this screen; the OK item is inflated only while
		// show_ok is true, and supportInvalidateOptionsMenu calls make this method run again.
		menu.removeItem(R.id.search);

		if (show_ok) inflater.inflate(R.menu.menu_add_poi, menu);
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
        Utilities.alog("WritePoiFragment onDestroy");
    }

    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// OK ends experience editing: it hides the keyboard, brings back the summary layer and
		// moves on to geoLocation when text was written.
		if (item.getItemId() == R.id.action_ok) {
			Utilities.hideKeyboard(add_pictures_big_button_layer);
			getView().findViewById(R.id.add_experience_ok).setVisibility(View.VISIBLE);
            complete_experience_layer.setVisibility(View.VISIBLE);
            write_experience_layer.setVisibility(View.GONE);
            write_experience_layer_visible = false;

            if (!GeoDegree.isValidLatitudeLongitude(newPoi.latitude, newPoi.longitude)) setGeoFromSettings();

			if (!write_experience.getText().toString().equals("")) geoLocation();
			else {
				show_ok = false;
				getSupportActivity().supportInvalidateOptionsMenu();
			}
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onStart() {
		super.onStart();	
		
		// The tracked screen name gets a different suffix for a resumed draft than for a new
		// place.
		if (draft_id != null && draft_id.length() > 0) {
			Tracking.trackView(getActivity(), ScreenStack.getInstance().getFriendlyScreenName(this) + " (Añadir experiencia)");
		} else {
			Tracking.trackView(getActivity(), ScreenStack.getInstance().getFriendlyScreenName(this) + " (Crear rincón)");
		}
	}

	/**
	 * Central refresh after any input. It clears the OK action, fills missing coordinates from
	 * settings and draws the picked media as thumbnails two to a column. If no place has been
	 * chosen yet (empty poi_id) it fetches nearby places in the background. Otherwise, once there
	 * is media or text, it shows the button that opens the final step.
	 */
	private void geoLocation() {
		show_ok = false;
		getSupportActivity().supportInvalidateOptionsMenu();

		TextView create_poi_help = (TextView) getView().findViewById(R.id.create_poi_help);
		create_poi_help.setVisibility(View.GONE);

		if (!GeoDegree.isValidLatitudeLongitude(newPoi.latitude, newPoi.longitude)) setGeoFromSettings();

		// The activity's indeterminate progress is turned on only when a valid position exists to
		// search around.
		if (GeoDegree.isValidLatitudeLongitude(newPoi.latitude, newPoi.longitude)) getSupportActivity().setProgressBarIndeterminateVisibility(true);

		if (newPoi.media.size() > 0) {
			ViewGroup horizontalScrollViewContent = (ViewGroup)getView().findViewById(R.id.evsavelHorizontalScrollViewContent);

			int thumbnailDipSize = ImageUtils.getPixels(getActivity(), 48);
			// Two thumbnails per column
			int total_columns = Math.round((float)(newPoi.media.size() / 2) + (newPoi.media.size() % 2));

			horizontalScrollViewContent.removeAllViews();

			for (int index = 0; index < total_columns; index++) {
				int row_position = index * 2;

				NewPoiMediaItem picture1 = newPoi.media.get(row_position);
				NewPoiMediaItem picture2 = null;

				try {
					// The lookup past the end of the list is caught, leaving picture2 null for the
					// last column when the count is odd.
					picture2 = newPoi.media.get(row_position+1);
				} catch(Exception e) { }

				try {
                    // The EXIF orientation read from the file is applied to the gallery thumbnail,
                    // which is rotated only when the value is non-zero.
                    int rotate = ImageUtils.getExifOrientationFromFile(picture1.path);
                    View item_add_poi_scroller_pictures = layoutInflater.inflate(R.layout.item_add_poi_scroller_pictures, null);
                    ImageView imageView1 = (ImageView) item_add_poi_scroller_pictures.findViewById(R.id.imageView1);

                    Bitmap image;
                    if (picture1.type.equals("Picture"))
                        image = ImageUtils.getImageThumbnailFromGallery(getActivity().getContentResolver(), picture1.id, thumbnailDipSize, 3);
                    else
                        image = ImageUtils.getVideoThumbnailFromGallery(getActivity().getContentResolver(), picture1.id, thumbnailDipSize, 3);

                    if (rotate == 0)
                        imageView1.setImageBitmap(image);
                    else
                        imageView1.setImageBitmap(ImageUtils.rotateBitmap(image, rotate));

                    if (picture2 != null) {
                        item_add_poi_scroller_pictures.findViewById(R.id.image2Layout).setVisibility(View.VISIBLE);

                        ImageView imageView2 = (ImageView) item_add_poi_scroller_pictures.findViewById(R.id.imageView2);
                        rotate = ImageUtils.getExifOrientationFromFile(picture2.path);

                        if (picture2.type.equals("Picture"))
                            image = ImageUtils.getImageThumbnailFromGallery(getActivity().getContentResolver(), picture2.id, thumbnailDipSize, 3);
                        else
                            image = ImageUtils.getVideoThumbnailFromGallery(getActivity().getContentResolver(), picture2.id, thumbnailDipSize, 3);

                        if (rotate == 0)
                            imageView2.setImageBitmap(image);
                        else
                            imageView2.setImageBitmap(ImageUtils.rotateBitmap(image, rotate));
                    } else {
                        // INVISIBLE instead of GONE keeps the empty slot's space, so a lone
                        // picture stays aligned with the columns above.
                        item_add_poi_scroller_pictures.findViewById(R.id.image2Layout).setVisibility(View.INVISIBLE);
                    }

                    horizontalScrollViewContent.addView(item_add_poi_scroller_pictures);
                } catch (Exception e) {
                    e.printStackTrace();
                }
			}
		}
		
		// An empty poi_id means no place has been chosen yet, which is the case that needs nearby
		// suggestions.
		if (newPoi.poi_id.length() == 0) {

            final Handler msHandler = new Handler() {
                @SuppressWarnings("unchecked")
                @Override
                public void handleMessage(Message message) {
                    try {
                        showPoisNearbyResults((ArrayList<Poi>) message.obj);
                    } catch (Exception e) {
                    }
                }
            };

            new Thread() {
                @SuppressWarnings("unchecked")
                public void run() {
                    // Asks for up to 40 places within the radio value of 1500 around newPoi's
                    // current coordinates, with the factual flag set.
                    String[] params = {
                            "limit=40",
                            "radio=1500",
                            "get_factual=true",
                            "latitude=" + newPoi.latitude,
                            "longitude=" + newPoi.longitude,
                    };

                    ApiPoisNearby api = new ApiPoisNearby(getActivity());
                    Message message = msHandler.obtainMessage(1, api.getData(params, false));
                    msHandler.sendMessage(message);
                }
            }.start();

            // The spinner is shown only when the device reports a connection;
            // showPoisNearbyResults hides it again.
            if (Network.haveInternetConnection(getSupportActivity()))
				getView().findViewById(R.id.spinner).setVisibility(View.VISIBLE);
		} else {
			// With a place already chosen, the final step becomes reachable only once there is at
			// least one picture or some text.
			if (newPoi.media.size() > 0 || newPoi.experience_text.length() > 0) {
				getView().findViewById(R.id.add_experience_ok_layer).setVisibility(View.VISIBLE);
				TextView add_experience_ok = (TextView) getView().findViewById(R.id.add_experience_ok);

				add_experience_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startFinalStepActivity();
                    }
                });
			}
		}
	}

	/**
	 * Opens the album picker for result 999, passing the current media in the same "path*id|"
	 * format the picker returns, so earlier selections can be restored there.
	 */
	public void openPictureGallery() {
		Utilities.hideKeyboard(add_pictures_big_button_layer);

		Intent i = new Intent(getActivity(), CustomGalleryAlbumSelectorActivity.class);

		if (newPoi.media.size() > 0) {
			String media = "";

			for (int index = 0; index < newPoi.media.size(); index++) {
				media += newPoi.media.get(index).path + "*" + newPoi.media.get(index).id + "|";
			}

			i.putExtra("media", media);
		}

		startActivityForResult(i, 999);
	}

	public interface OnNeedChangeMenuListener{
        public void requestChangeMenu(String screen);
	}

	/**
	 * With show_confirmation the method only shows an alert whose Accept button drops the upload
	 * manager; otherwise it writes newPoi to the database when it has changes, or deletes its
	 * draft id when it has none. The background write and its toast run only when toast is true.
	 * When the write finishes, the Handler clears the upload manager on the main thread.
	 */
	public void saveDraft(Boolean show_confirmation, Boolean toast) {
		if (show_confirmation) {
			AlertDialog alertDialog = new AlertDialog.Builder(getSupportActivity()).create();
	    	alertDialog.setTitle(getSupportActivity().getString(R.string.SharingReachabilityAlertTitle));
            alertDialog.setMessage(getSupportActivity().getString(R.string.SharingReachabilityAlertDescription));
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getSupportActivity().getString(R.string.Accept), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    uploadManager.picture = null;
                    UploadManager.destroy();
                }
            });
            alertDialog.show();
		} else {
			Utilities.log("save draft false confirmation");
			final Handler msHandler = new Handler() {
	            @Override
	            public void handleMessage(Message message) {
		            uploadManager.picture = null;
                    UploadManager.destroy();
	            }
            };
            
            if (newPoi.haveChanges()) {
	            final Thread t = new Thread() {
					public void run() {
						// setOnDatabase runs off the main thread; the message sent after it is
						// what clears the upload on the UI side.
						newPoi.setOnDatabase(getSupportActivity());
						
						Message message = msHandler.obtainMessage();
						msHandler.sendMessage(message);
					}			
				};

				if (toast) {
					CustomDialogs.getCustomToast(getSupportActivity(), -1, getString(R.string.text_saved_as_draft), "", Toast.LENGTH_SHORT).show();
					t.start();
				}
            } else {
				Utilities.log("try delete draft id");
				newPoi.deleteDraftId();
			}
		}
	}

	/**
	 * Stored preferences are read as strings with "-1" as the default when nothing has been saved.
	 */
	private void setGeoFromSettings() {
		newPoi.latitude = Functions.readSharedPreference(getActivity(), "latitude", "-1");
		newPoi.longitude = Functions.readSharedPreference(getActivity(), "longitude", "-1");
	}

	/**
	 * Walks every media item and gives newPoi the last valid location found. Each item is tried
	 * through its EXIF tags first, then through the media store's latitude and longitude columns
	 * for rows whose path matches. The method returns true if any item had a valid location;
	 * callers use false to fall back to setGeoFromSettings.
	 */
	private Boolean setLocationFromImages() {
		Boolean haveLocation = false;

		for (int i = 0; i < newPoi.media.size(); i++) {
			try {
				ExifInterface exif = new ExifInterface(newPoi.media.get(i).path);
				GeoDegree geod = new GeoDegree(exif);

				newPoi.media.get(i).latitude = geod.getLatitude();
				newPoi.media.get(i).longitude = geod.getLongitude();
			} catch (IOException e) { }


			// No usable EXIF location: try the media store instead
			if (!GeoDegree.isValidLatitudeLongitude(newPoi.media.get(i).latitude, newPoi.media.get(i).longitude)) {
				Utilities.log("Exif cero");
				String[] columns = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.LATITUDE, MediaStore.Images.Media.LONGITUDE };

				// The file path is bound as the argument of a LIKE pattern on the DATA column;
				// every matching row that has valid coordinates overwrites the previous one.
				Cursor imagecursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, MediaStore.Images.Media.DATA + " like ? ", new String[] { newPoi.media.get(i).path }, null);

				if (imagecursor != null) {
					for (int n = 0; n < imagecursor.getCount(); n++) {
						Utilities.log("Cursor pos " + n);
						imagecursor.moveToPosition(n);

						String latitude = imagecursor.getString(imagecursor.getColumnIndex(MediaStore.Images.Media.LATITUDE));
						String longitude = imagecursor.getString(imagecursor.getColumnIndex(MediaStore.Images.Media.LONGITUDE));

						Utilities.log("Cursor latitude " + latitude);

						if (latitude != null && longitude != null && GeoDegree.isValidLatitudeLongitude(latitude, longitude)) {
							newPoi.media.get(i).latitude = latitude;
							newPoi.media.get(i).longitude = longitude;

							newPoi.latitude = latitude;
							newPoi.longitude = longitude;
							haveLocation = true;
						}
					}

					imagecursor.close();
				}
			} else {
				newPoi.latitude = newPoi.media.get(i).latitude;
				newPoi.longitude = newPoi.media.get(i).longitude;
				haveLocation = true;
			}
		}
		
		return haveLocation;
	}

	public void setOnNeedChangeMenuListener(OnNeedChangeMenuListener onNeedChangeMenuListener){
		mOnNeedChangeMenuListener = onNeedChangeMenuListener;
	}

	/**
	 * Shows the nearby places from geoLocation on the main thread. With a connection it lists them
	 * in condensed form; tapping one copies its data into newPoi and opens the final step, and an
	 * empty result opens the full search straight away. Without a connection it offers a button
	 * that saves a draft and asks the listener for the home menu.
	 */
	private void showPoisNearbyResults(ArrayList<Poi> Pois) {
		try {
			if (this != null) {
				getView().findViewById(R.id.spinner).setVisibility(View.GONE);
				
				// The fake search box is a tap target that swaps in the real editable search field
				// via startFullPoiSearch.
				getView().findViewById(R.id.SearchOtherPoiEditTextFakeLayer).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startFullPoiSearch();
					}
				});

				if (Network.haveInternetConnection(getActivity())) {
					getView().findViewById(R.id.pois_suggestions_layer).setVisibility(View.VISIBLE);

					list.setVisibility(ListView.VISIBLE);

					adapter.setType("condensed");
					adapter.setData(Pois);
					list.setAdapter(adapter);
					list.invalidateViews();

					if (Pois.size() > 0) {
						list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
									@Override
									public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
										// The condensed list has no create-new row, so the
										// position maps to the adapter item directly, unlike the
										// full-search list.
										Poi poi = adapter.getItem(position);

										newPoi.poi_id = poi.id;
										newPoi.name = poi.Poi_name;
										newPoi.latitude = poi.Geocode_latitude;
										newPoi.longitude = poi.Geocode_longitude;
										newPoi.address = poi.Poi_address;
										newPoi.category_group = poi.Poi_category_group;
										newPoi.telephone = poi.Poi_telephone;
										newPoi.website = poi.Poi_website;
										newPoi.from_factual = poi.fromFactual;

										startFinalStepActivity();
									}
								});
					} else {
						startFullPoiSearch();
					}
				} else {
					getView().findViewById(R.id.no_internet_connection_layer).setVisibility(View.VISIBLE);
					getView().findViewById(R.id.no_internet_connection_save).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Saves the draft with a toast, which starts the background write,
                            // then leaves through the host's menu listener if one is set.
                            saveDraft(false, true);

                            if (mOnNeedChangeMenuListener != null) mOnNeedChangeMenuListener.requestChangeMenu("home");
                        }
                    });
                }
			}
		} catch (Exception e) { }
	}

    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener(){
        @Override
        public void onGlobalLayout() {
        }
    };

    /**
     * Wires the screen's click handlers for the current state. Tapping the experience summary
     * opens the editor, mirrors each keystroke into experience_text and newPoi, and turns on the
     * OK action. The picture area shows either the big add button or the thumbnail strip,
     * depending on whether any media is picked; both routes open the gallery.
     */
    private void startDrawUI() {
        complete_experience_layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getView().findViewById(R.id.no_internet_connection_layer).setVisibility(View.GONE);
                getView().findViewById(R.id.add_experience_ok).setVisibility(View.GONE);
                complete_experience_layer.setVisibility(View.GONE);
                write_experience_layer.setVisibility(View.VISIBLE);
                // From here the editor is closed either by the Back key handler in
                // WriteExperienceInputListener or by the OK action.
                write_experience_layer_visible = true;

                write_experience.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        experience_text.setText(s.toString());
                        newPoi.experience_text = s.toString();
                    }
                });

                write_experience.setOnEditTextImeBackListener(new WriteExperienceInputListener());
                write_experience.requestFocus();
                Utilities.showKeyboard(v);

                View activityRootView = getView().findViewById(R.id.general_top_view);
                activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

                show_ok = true;
                getSupportActivity().supportInvalidateOptionsMenu();
            }
        });


        // With media present, both the extra-images button and the thumbnail strip reopen the
        // picker, so pictures can be changed after the first choice.
        if (newPoi.media.size() > 0) {
            add_pictures_big_button_layer.setVisibility(View.GONE);
            pictures_thumbnails_map.setVisibility(View.VISIBLE);

            getView().findViewById(R.id.extra_images_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPictureGallery();
                }
            });

            getView().findViewById(R.id.evsavelHorizontalScrollViewContent).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPictureGallery();
                }
            });
        } else {
            add_pictures_big_button_layer.setVisibility(View.VISIBLE);
            pictures_thumbnails_map.setVisibility(View.GONE);

            ImageView add_pictures_big_button = (ImageView) getView().findViewById(R.id.add_pictures_big_button);
            add_pictures_big_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPictureGallery();
                }
            });
        }
    }

    /**
     * Opens the final step for newPoi. It calls saveDraft with both flags false, which deletes the
     * draft id when nothing changed and otherwise starts no write. The draft is then written on
     * the main thread before its internal_id is put into the intent, so the next screen can load
     * it by that id.
     */
    private void startFinalStepActivity() {
        saveDraft(false, false);
        Utilities.hideKeyboard(add_pictures_big_button_layer);

        Intent i = new Intent(getSupportActivity(), AddPoiFinalStepActivity.class);

        newPoi.setOnDatabase(getSupportActivity());
        i.putExtra("draft_id", newPoi.internal_id);
        startActivityForResult(i, Constants.ADD_POI_FINAL_STEP_CODE);
    }

    /**
     * Replaces the nearby-places content with an editable search field. Each change of text
     * triggers the debounced fullPoiSearchApiRequest; Enter triggers it at once; Back closes the
     * search via stopFullPoiSearch.
     */
    public void startFullPoiSearch() {
        find_extra_pois_layer_visible = true;
        getView().findViewById(R.id.content_type_1_layer).setVisibility(View.GONE);
        getView().findViewById(R.id.SearchOtherPoiEditTextLayer).setVisibility(View.VISIBLE);
        getView().findViewById(R.id.SearchOtherPoiEditTextFakeLayer).setVisibility(View.GONE);

        MnEditText search_src_text = (MnEditText) getView().findViewById(R.id.SearchOtherPoiEditText);

        search_src_text.setOnEditTextImeBackListener(new MnEditText.EditTextImeBackListener() {
            @Override
            public void onImeBack(MnEditText ctrl, String text) {
                stopFullPoiSearch();
            }
        });

        search_src_text.requestFocus();
        search_src_text.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                fullPoiSearchApiRequest(s.toString());
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        search_src_text.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
                    Utilities.log("Full search key " + keyCode + " " + ((MnEditText) v).getText().toString());
                    fullPoiSearchApiRequest((((MnEditText) v).getText().toString()));
                    return true;
                }
                return false;
            }
        });

        Utilities.showKeyboard(search_src_text);

        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // States 1 and 2 are the touch-scroll and fling states, so any scroll of the
                // results hides the keyboard.
                if (scrollState == 2 || scrollState == 1) Utilities.hideKeyboard(view);
            }
        });
    }

    /**
     * Restores the nearby-places layout; if the last full search left the list INVISIBLE (a query
     * of one character or less), geoLocation runs again to reload the nearby suggestions.
     */
    public void stopFullPoiSearch() {
        getView().findViewById(R.id.content_type_1_layer).setVisibility(View.VISIBLE);
        getView().findViewById(R.id.SearchOtherPoiEditTextLayer).setVisibility(View.GONE);
        getView().findViewById(R.id.SearchOtherPoiEditTextFakeLayer).setVisibility(View.VISIBLE);
        find_extra_pois_layer_visible = false;
        if (list.getVisibility() == View.INVISIBLE) geoLocation();
    }
}
