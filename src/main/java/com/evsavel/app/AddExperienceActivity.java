/*
 * Builds a new place entry (a NewPoiItem draft) from chosen pictures and a place the user picks or
 * names, then hands the draft to AddPoiFinalStepActivity by its internal id. onCreate picks one of
 * three starts: resume a stored draft, prefill from an existing poi fetched on a background
 * thread, or start empty and open the gallery. Gallery results fill newPoi.media, start uploading
 * the first picture through the shared UploadManager, and read locations to request nearby pois;
 * typed text instead runs a delayed search. Both background searches post their lists to
 * StaticHandler, which rebuilds the list adapter on the main thread. setView must run before
 * anything touches editText, list, progreso or clear_text.
 */
package com.evsavel.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.adapters.CreatePoiAdapter;
import com.evsavel.app.api.ApiPoisGetPoi;
import com.evsavel.app.api.ApiPoisNearby;
import com.evsavel.app.api.ApiPoisSearcher;
import com.evsavel.app.components.CustomDialogs;
import com.evsavel.app.components.EvsavelSpinner;
import com.evsavel.app.components.MnEditText;
import com.evsavel.app.core.AmplitudeWorker;
import com.evsavel.app.core.Constants;
import com.evsavel.app.core.Effect;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.core.UploadManager;
import com.evsavel.app.entities.NewPoiItem;
import com.evsavel.app.entities.NewPoiMediaItem;
import com.evsavel.app.entities.Poi;
import com.evsavel.app.entities.User;
import com.evsavel.app.utilities.GeoDegree;
import com.evsavel.app.utilities.Utilities;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Extends MnActivity, which supplies actionBar, mContext, getSupportActivity and setBarTitle used
 * throughout.
 */
public class AddExperienceActivity extends MnActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_add_experience);
        // Without extras, draft_id and poi_id keep their empty defaults, so the fresh-draft branch
        // below runs.
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            draft_id = bundle.getString("draft_id");
            poi_id = bundle.getString("poi_id");
            hide_breadcrumb = bundle.getBoolean("hide_breadcrumb", false);
        }
        // Created before any branch so both background searches and the picture-location request
        // have a main-thread target.
        mStaticHandler = new StaticHandler(this);
        actionBar.setDisplayShowTitleEnabled(true);
        setBarTitle(getString(R.string.ShareConfirmationViewControllerPublishButton));
        actionBar.setDisplayHomeAsUpEnabled(true);
        // An empty adapter exists from the start because fullPoiSearchApiRequest calls
        // adapter.setNewPoiName and the item click listener reads it.
        adapter = new CreatePoiAdapter(getSupportActivity(), new ArrayList<Poi>());

        if(draft_id != null && draft_id.length() > 0)
        {
            setView();
            // The stored draft is loaded by id and then removed from the database; onDestroy's
            // saveDraft can write it back if it still has changes.
            newPoi = new NewPoiItem(getSupportActivity(), draft_id);
            newPoi.fullDeleteFromDatabase(getSupportActivity());
            adapter.setNewPoiName(newPoi.name);
            // setView has already attached the TextWatcher, so this setText also starts a search
            // for the draft's name.
            editText.setText(newPoi.name);
            if(newPoi.media != null && newPoi.media.size()>0){

                // The first stored picture becomes the upload manager's current picture and starts
                // uploading, the same as the first picture picked in the gallery.
                uploadManager.picture = newPoi.media.get(0);
                uploadManager.picture.uploadAsync(getSupportActivity(),newPoi, true);

            }
        }
        else if(poi_id != null && poi_id.length() > 0)
        {

            // Built on the main thread here, so handleMessage runs on the UI thread once the
            // background fetch finishes; the message's what value is not read.
            final Handler expHandler = new Handler() {
                public void handleMessage(Message msg) {
                    setView();
                    openPictureGallery();
                }
            };
            Thread thread = new Thread() {

                @Override
                public void run() {
                    // Only the fetched poi's name and coordinates are copied into the new draft,
                    // together with poi_id and the logged-in user id.
                    String[] params = {"id="+poi_id, "total_pictures=4",
                            "clean_comments=true", "total_videos=1", "no_cache=false"};
                    ApiPoisGetPoi api = new ApiPoisGetPoi(getSupportActivity());
                    Poi poi = api.getData(params, true);
                    newPoi = new NewPoiItem(getSupportActivity());
                    newPoi.name = poi.Poi_name;
                    newPoi.poi_id = poi_id;
                    newPoi.user_id = User.getLoggedUserId(getSupportActivity());
                    newPoi.latitude = poi.Geocode_latitude;
                    newPoi.longitude = poi.Geocode_longitude;
                    // The draft is stored before the message is sent, and the message's what is
                    // internal_id parsed as an int.
                    newPoi.setOnDatabase(getSupportActivity());
                    expHandler.sendEmptyMessage(Integer.parseInt(newPoi.internal_id));

                }

            };
            thread.start();

        }
        else
        {
            // Fresh start: an empty draft, then the gallery opens straight away.
            newPoi = new NewPoiItem(getSupportActivity());
            setView();
            openPictureGallery();
        }



    }
    /**
     * Looks up the search views, wires their listeners and fades out the loader; the view fields
     * stay null until this runs.
     */
    private void setView(){
        editText = (MnEditText) findViewById(R.id.editText);
        clear_text = (ImageView) findViewById(R.id.clear_text);
        progreso = (ProgressBar) findViewById(R.id.progreso);
        list = (ListView) findViewById(R.id.resultados_busqueda);
        clear_text.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Clearing only acts on non-blank text. setText("") fires the TextWatcher, whose
                // empty-text path posts an empty list that StaticHandler ignores because the name
                // is shorter than two characters, so the adapter has to be reset here directly.
                if (editText.getText().toString().trim().length() > 0) {
                    editText.setText("");
                    adapter = new CreatePoiAdapter(getSupportActivity(), new ArrayList<Poi>());
                    list.setAdapter(adapter);
                    clear_text.setVisibility(View.GONE);
                }

            }
        });

        // The IME back event is received but nothing is done with it.
        editText.setOnEditTextImeBackListener(new MnEditText.EditTextImeBackListener() {

            @Override
            public void onImeBack(MnEditText ctrl, String text) {
            }
        });

        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including a setText from code, goes through the delayed search in
                // fullPoiSearchApiRequest.
                fullPoiSearchApiRequest(s.toString());

            }
        });

        editText.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean handled = false;
                // Enter on key-up runs the same search and consumes the key; the new call cancels
                // the timer the TextWatcher just scheduled, so one search runs.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
                    Utilities.log("Full search key " + keyCode + " " + ((MnEditText) v).getText().toString());
                    fullPoiSearchApiRequest(((MnEditText) v).getText().toString());
                    handled = true;
                }
                return handled;
            }
        });

        list.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // The keyboard is hidden as soon as the user drags or flings the result list.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL || scrollState == SCROLL_STATE_FLING) {
                    Utilities.hideKeyboard(view);
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The analytics label says where the tapped list came from: "initial" when the
                // last results came from the picture location, "search" otherwise.
                String from = "";
                if(fromGeoLocation)
                {
                    from = "initial";
                }
                else
                {
                    from = "search";
                }
                // Position 0 is treated as the new-place row whenever the adapter holds a
                // non-empty new name. That path keeps the draft's existing coordinates, clears
                // poi_id, address, phone and website, and sets the category group to "tosee". Any
                // other row copies the selected poi's fields into the draft.
                if (position == 0 && adapter.getNewPoiName() != null
                        && adapter.getNewPoiName().length() != 0) {
                    from = "new poi";

                    newPoi.name = adapter.getNewPoiName();
                    search_query = adapter.getNewPoiName();
                    newPoi.poi_id = "";
                    newPoi.address = "";
                    newPoi.category_group = "tosee";
                    newPoi.telephone = "";
                    newPoi.website = "";
                    newPoi.from_factual = false;
                } else {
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

                }
                // Event properties sent to Amplitude with the chosen poi and the search text that
                // produced it.
                Bundle b = new Bundle();
                b.putString("suggested by", from);
                b.putString("poi name", newPoi.name);
                b.putString("poi id", newPoi.poi_id);
                b.putString("search query", search_query);
                AmplitudeWorker.getInstance(mContext).trackEvent(
                        ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("AddExperienceActivity"),
                        mContext.getClass().getName(),
                        "Crear rinc\u00f3n: Seleccionar poi",
                        b);
                Intent i = new Intent(getSupportActivity(), AddPoiFinalStepActivity.class);
                // The draft is stored before its internal_id goes into the intent, so the final
                // step gets the id of the saved record.
                newPoi.setOnDatabase(getSupportActivity());
                i.putExtra("draft_id", newPoi.internal_id);
                startActivityForResult(i, Constants.ADD_POI_FINAL_STEP_CODE);

            }
        });

        // Fades out the full-screen loader over 500 once the search views are ready.
        Effect.disappear(findViewById(R.id.loader), 500);
    }
    /**
     * Replaced whenever new results arrive, so listeners always read through this field rather
     * than keeping a reference.
     */
    private CreatePoiAdapter adapter;
    private MnEditText editText;
    private ImageView clear_text;
    private ProgressBar progreso;
    private ListView list;
    /**
     * Holds the activity only weakly, so a pending result message does not keep a finished
     * activity reachable; if it has been collected, the message is dropped.
     */
    static class StaticHandler extends Handler {

        WeakReference<AddExperienceActivity> mAddExperienceActivityReference;

        public StaticHandler(AddExperienceActivity mAddExperienceActivity) {
            this.mAddExperienceActivityReference = new WeakReference<AddExperienceActivity>(
                    mAddExperienceActivity);
        }

        @Override
        public void handleMessage(Message message) {

            AddExperienceActivity activity = mAddExperienceActivityReference
                    .get();
            if (activity != null) {
                try {
                    // Closes the spinner shown by requestPoisByPictureLocation and nulls it so
                    // onDestroy does not destroy it again.
                    if (activity.spinner != null) {
                        activity.spinner.dismiss();
                        activity.spinner.destroy();
                        activity.spinner = null;
                    }
                    activity.progreso.setVisibility(View.GONE);

                    // Both senders post an ArrayList of Poi with what set to 1.
                    ArrayList<Poi> pois = (ArrayList<Poi>) message.obj;
                    // The list is rebuilt when there are results or the typed name is longer than
                    // one character. For example, "Caf" with no results still shows a list holding
                    // just the new-place row for "Caf", while an empty name with no results leaves
                    // the current adapter in place.
                    if ((pois != null && pois.size() > 0)
                            || activity.newPoi.name.length() > 1) {
                        activity.clear_text.setVisibility(View.VISIBLE);
                        activity.adapter = new CreatePoiAdapter(activity, pois);
                        activity.adapter.setNewPoiName(activity.newPoi.name);
                        activity.list.setAdapter(activity.adapter);

                    }
                } catch (Exception e) {
                }

            }
        }
    }

    /**
     * Passed on to the gallery screen.
     */
    private Boolean hide_breadcrumb;
    /**
     * draft_id and poi_id decide which start onCreate takes; poi_id also makes a gallery result go
     * straight to the final step.
     */
    private String draft_id = "";
    private String poi_id = "";
    private EvsavelSpinner spinner;
    private NewPoiItem newPoi;
    /**
     * When true, onDestroy saves the draft. It is cleared when leaving for the final step, on a
     * -99 result, or on a cancelled gallery that already has pictures.
     */
    private Boolean saveDraft = true;
    /**
     * Records whether the last posted list came from the picture location; it is read only for the
     * analytics label.
     */
    private Boolean fromGeoLocation = false;

    private StaticHandler mStaticHandler;
    /**
     * Debounce timer for typed searches, replaced on every keystroke.
     */
    private Timer myTimer = new Timer();
    private TimerTask timerTask;
    /**
     * Last text used for a search, sent with the selection event.
     */
    String search_query = "";
    /**
     * Shared singleton whose current picture is the one being uploaded.
     */
    private UploadManager uploadManager = UploadManager.getInstance();
    @Override   
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu holds the camera item handled in onOptionsItemSelected.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_custom_gallery, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * With show_confirmation, only a dialog is shown: Accept drops the current upload picture and
     * destroys the UploadManager singleton, and nothing is stored. Otherwise a draft with changes
     * is written on a background thread, a draft without changes has its draft id deleted, and a
     * null haveChanges does nothing.
     */
    public void saveDraft(Boolean show_confirmation, Boolean toast) {
        if (show_confirmation) {
            AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
            alertDialog.setTitle(mContext.getString(R.string.SharingReachabilityAlertTitle));
            alertDialog.setMessage(mContext.getString(R.string.SharingReachabilityAlertDescription));
            alertDialog.setButton(android.app.AlertDialog.BUTTON_POSITIVE,
                    mContext.getString(R.string.Accept), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface d, int i) {

                            uploadManager.picture = null;
                            UploadManager.destroy();
                        }
                    });
            alertDialog.show();

        } else {
            Utilities.log("save draft false confirmation");
            if (newPoi != null && newPoi.haveChanges() != null && newPoi.haveChanges()) {

                Thread t = new Thread() {
                    @Override
                    public void run() {
                        newPoi.setOnDatabase(mContext);
                    };
                };
                // The store thread is started only together with the toast, so when toast is false
                // nothing is written.
                if(toast ==true)
                {
                    CustomDialogs.getCustomToast(this, -1, getString(R.string.text_saved_as_draft), "", Toast.LENGTH_SHORT).show();
                    t.start();
                }

            } else if (newPoi != null && newPoi.haveChanges() != null && !newPoi.haveChanges()) {
                Utilities.log("try delete draft id");
                newPoi.deleteDraftId();
            }
        }

    }

    /**
     * Opens custom gallery to get the pictures of the poi
     */
    public void openPictureGallery() {

        Intent i = new Intent(getSupportActivity(), CustomGalleryAlbumSelectorActivity.class);
        i.putExtra("show_header", true);
        i.putExtra("hide_breadcrumb", hide_breadcrumb);
        // Pictures already chosen are sent back as "path*id|" per item. For example, two items
        // give "a.jpg*3|b.jpg*7|", the format onActivityResult parses.
        if (newPoi != null && newPoi.media != null && newPoi.media.size() > 0) {
            String media = "";
            for (int index = 0; index < newPoi.media.size(); index++) {
                media += newPoi.media.get(index).path + "*"
                        + newPoi.media.get(index).id + "|";
            }
            i.putExtra("media", media);
        }

        // 999 is the request code matched by the switch in onActivityResult.
        startActivityForResult(i, 999);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        // These checks are not exclusive: each if below is tested in turn on the same result. A
        // -99 result finishes without saving the draft.
        if (resultCode == -99)
        {
            this.saveDraft =false;
            this.finish();
            overridePendingTransition(0, 0);
        }
        Utilities.log("Activity result. RequestCode " + requestCode + " - ResultCode " + resultCode);
        // A cancel with no pictures leaves the screen; a cancel after pictures were picked keeps
        // it open but turns off saving on destroy.
        if (resultCode == RESULT_CANCELED && (newPoi == null || newPoi.media == null || newPoi.media.size() == 0)) {
            Utilities.log("Activity result. RequestCode c 1");
            this.finish();
            overridePendingTransition(0, 0);
        }
        else if(resultCode == RESULT_CANCELED)
        {
            Utilities.log("Activity result. RequestCode c 2");
            this.saveDraft = false;
        }
        if (resultCode == RESULT_OK && data != null && data.getExtras() != null && data.getExtras().getString("selected_images") != null) {
            Utilities.log("Activity result. RequestCode c 3");
            String selected_images = "";
            switch (requestCode) {

                case 999:
                    Utilities.log("Activity result. RequestCode c 4");
                    String[] selected_images_array;
                    selected_images = data.getExtras().getString("selected_images");
                    // Splits on "|" and then on "*", with path first and a numeric id second. For
                    // example, "a.jpg*3|b.jpg*7|" yields two Picture items with ids 3 and 7. Empty
                    // entries are skipped, and the media list is replaced, not appended to.
                    selected_images_array = selected_images.split("\\|");
                    Utilities.log("AddPoiFinalStep resume " + data.getExtras().getString("selected_images"));
                    newPoi.media = new ArrayList<NewPoiMediaItem>();
                    NewPoiMediaItem item;
                    for (int i = 0; i < selected_images_array.length; i++) {
                        item = new NewPoiMediaItem();
                        if (!selected_images_array[i].equals("")) {
                            String[] p = selected_images_array[i].split("\\*");
                            item.id = Integer.parseInt(p[1]);
                            item.path = p[0];
                            item.type = "Picture";
                            newPoi.media.add(item);
                            Utilities.log("AddPoiFinalStep a\u00f1adida foto");

                            // Only the entry at index 0 starts uploading; if that entry is empty,
                            // no upload starts here.
                            if (i == 0) {
                                uploadManager.picture = item;
                                uploadManager.picture.uploadAsync(getSupportActivity(), newPoi, true);
                                Utilities.log("AddPoiFinalStep la ponemos a subir");
                            }

                        }
                    }
                    saveDraft = true;
                    // Runs before the branch below and may already have started a nearby-poi
                    // request.
                    Boolean haveLocation = setLocationFromImages();
                    // For an existing poi there is no place to choose, so the draft is stored, the
                    // final step opens and this screen finishes. saveDraft is cleared so onDestroy
                    // does not store it again.
                    if(poi_id != null && poi_id.length()>0)
                    {
                        Intent i = new Intent(getSupportActivity(), AddPoiFinalStepActivity.class);
                        newPoi.setOnDatabase(getSupportActivity());
                        i.putExtra("draft_id", newPoi.internal_id);

                        startActivityForResult(i, Constants.ADD_POI_FINAL_STEP_CODE);
                        saveDraft = false;
                        this.finish();

                        overridePendingTransition(0, 0);
                    }
                    else
                    {
                        // Without a picture location there is no nearby list to show, so the
                        // keyboard opens for typing a place name.
                        if(!haveLocation)
                        {
                            Utilities.showKeyboard(editText);
                        }
                    }



                    break;
            }

        }
        // A result code of 1, which equals RESULT_FIRST_USER, closes this screen with RESULT_OK
        // and without saving the draft.
        if (resultCode == 1) {
            Utilities.log("Activity result. RequestCode c 5");
            saveDraft = false;
            Intent i = new Intent();
            setResult(RESULT_OK, i);

            this.finish();
            overridePendingTransition(0, 0);

        }
    }

    /**
     * For each picture, the location is read from EXIF through GeoDegree; if that is not valid,
     * MediaStore rows whose DATA matches the path are checked. A later valid location overwrites
     * an earlier one, so with three pictures where only the second and third are located, the
     * draft takes the third's coordinates. Returns whether any picture gave a location.
     */
    private Boolean setLocationFromImages() {


        Boolean haveLocation = false;
        for (int i = 0; i < newPoi.media.size(); i++) {

            ExifInterface exif;
            try {
                exif = new ExifInterface(newPoi.media.get(i).path);
                GeoDegree geod = new GeoDegree(exif);
                newPoi.media.get(i).latitude = geod.getLatitude();
                newPoi.media.get(i).longitude = geod.getLongitude();
            } catch (IOException e) {
            }

            if (!GeoDegree.isValidLatitudeLongitude(newPoi.media.get(i).latitude, newPoi.media.get(i).longitude)) {
                Utilities.log("Exif cero");
                String[] columns = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.LATITUDE, MediaStore.Images.Media.LONGITUDE };
                Cursor imagecursor = getSupportActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                        MediaStore.Images.Media.DATA + " like ? ", new String[] { newPoi.media.get(i).path }, null);
                if (imagecursor != null) {
                    String latitude;
                    String longitude;
                    // Every matching row is checked, and each valid row overwrites the previous
                    // one.
                    for (int n = 0; n < imagecursor.getCount(); n++) {
                        Utilities.log("Cursor pos " + n);
                        imagecursor.moveToPosition(n);
                        latitude = imagecursor.getString(imagecursor.getColumnIndex(MediaStore.Images.Media.LATITUDE));
                        longitude = imagecursor.getString(imagecursor.getColumnIndex(MediaStore.Images.Media.LONGITUDE));
                        Utilities.log("Cursor latitude " + latitude);
                        if (latitude != null && longitude != null) {
                            if (GeoDegree.isValidLatitudeLongitude(latitude, longitude)) {
                                newPoi.media.get(i).latitude = latitude;
                                newPoi.media.get(i).longitude = longitude;
                                newPoi.latitude = latitude;
                                newPoi.longitude = longitude;
                                haveLocation = true;
                            }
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

        // Nearby pois are requested only when at least one picture had a valid position.
        if (haveLocation) {
            requestPoisByPictureLocation();
        }
        return haveLocation;
    }

    /**
     * Shows a blocking spinner, fetches up to 40 nearby pois within radio 1500 of the draft's
     * coordinates on a background thread, and posts them to StaticHandler, which dismisses the
     * spinner.
     */
    private void requestPoisByPictureLocation() {
        Utilities.log("ShowSpinnerHere");
        spinner = new EvsavelSpinner(getSupportActivity(), getString(R.string.HomeViewControllerLoadingPois), "", true);
        spinner.makeVisible();
        Thread thread = new Thread() {
            @Override
            public void run() {

                String[] params = { "limit=40", "radio=1500", "get_factual=true", "latitude=" + AddExperienceActivity.this.newPoi.latitude, "longitude=" + newPoi.longitude };

                ApiPoisNearby api = new ApiPoisNearby(getSupportActivity());
                Message message = mStaticHandler.obtainMessage(1, api.getData(params,false));
                mStaticHandler.sendMessage(message);
                fromGeoLocation = true;
            }
        };
        thread.start();
    }

    /**
     * Debounced search. The previous timer is cancelled and replaced, because a cancelled
     * java.util.Timer cannot schedule again. The name fields update at once so the new-place row
     * and analytics follow the text.
     */
    private void fullPoiSearchApiRequest(final String to_find) {
        myTimer.cancel();
        myTimer = new Timer();
        adapter.setNewPoiName(to_find);
        newPoi.name = to_find;
        search_query = to_find;


        timerTask = new TimerTask() {

            @Override
            public void run() {

                ArrayList<Poi> Pois = new ArrayList<Poi>();
                String[] params = { "limit=100", "source=evsavel", "search=" + to_find };
                ApiPoisSearcher api = new ApiPoisSearcher(mContext);
                Pois = api.getData(params,false);
                // When the source=evsavel search returns nothing, the same text is searched once
                // more with source=factual and the same limit.
                if(Pois.size()==0)
                {
                    params = new String[] { "limit=100", "source=factual", "search=" + to_find };
                    api = new ApiPoisSearcher(mContext);
                    Pois = api.getData(params,false);
                }
                Message message = mStaticHandler.obtainMessage(1, Pois);
                mStaticHandler.sendMessage(message);
                fromGeoLocation = false;

            }
        };

        // Hidden while a search is pending; StaticHandler shows it again when it rebuilds the
        // list.
        clear_text.setVisibility(View.GONE);

        // Text longer than three characters is searched after 500 ms, unless another keystroke
        // replaces the timer first. Shorter text, for example "Caf", posts an empty list at once
        // without a network call.
        if (to_find.length() > 3) {
            myTimer.schedule(timerTask, 500);
            progreso.setVisibility(View.VISIBLE);
        } else {
            Message message = mStaticHandler.obtainMessage(1, new ArrayList<Poi>());
            mStaticHandler.sendMessage(message);
            progreso.setVisibility(View.GONE);
            if (to_find.length() > 0) {
                clear_text.setVisibility(View.VISIBLE);
            }
        }

    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes without a transition animation; the camera item reopens the gallery. Both
        // still reach the superclass handler.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            overridePendingTransition(0, 0);
        } else if (item.getItemId() == R.id.camera) {
            openPictureGallery();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground.
        Utilities.hideKeyboard(editText);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending search so it cannot post after destruction, then saves the draft if
        // allowed; saveDraft(false, true) shows the saved toast when the draft has changes.
        myTimer.cancel();
        if(saveDraft)
        {
            this.saveDraft(false, true);
        }
        // Covers a spinner still showing if the screen closes before the nearby request returns.
        if (spinner != null) {
            spinner.destroy();
            spinner = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Removes the transition animation after the default back handling finishes the activity.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records a screen view under the friendly name ScreenStack gives this activity.
        Tracking.trackView(this, ScreenStack.getInstance().getFriendlyScreenName(
                this));

    }
}
