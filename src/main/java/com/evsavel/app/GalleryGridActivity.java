/*
 * Shows a grid of a poi's pictures. The poi id comes from saved state or the intent extras, and a
 * background thread fetches up to 1000 pictures when a network connection exists. The result goes
 * through a static handler that fills the grid, hides the spinner, and opens the full gallery at
 * the tapped picture.
 */
package com.evsavel.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;

import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.adapters.GridImageAdapter;
import com.evsavel.app.api.ApiPoisGetPictures;
import com.evsavel.app.components.CustomDialogs;
import com.evsavel.app.core.Effect;
import com.evsavel.app.core.Router;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.model.Picture;
import com.evsavel.app.utilities.Network;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class GalleryGridActivity extends MnActivity {


    private GridView mGridView;
    private ProgressBar mProgressBar;
    private StaticGetPicturesHandler mStaticGetPicturesHandler;
    private ArrayList<Picture> mPictures;
    private int mPoiId;
    /**
     * Static and holding only a weak reference, so pending messages do not keep a finished
     * activity alive. A message is ignored when the activity is gone or its views were never
     * looked up.
     */
    static class StaticGetPicturesHandler extends Handler {

        WeakReference<GalleryGridActivity> mGalleryGridActivityReference;

        public StaticGetPicturesHandler(GalleryGridActivity mGalleryGridActivity){
            mGalleryGridActivityReference = new WeakReference<GalleryGridActivity>(mGalleryGridActivity);
        }

        @Override
        public void handleMessage(Message message) {
            final GalleryGridActivity activity = mGalleryGridActivityReference.get();
            if (activity != null) {
                if (activity.mProgressBar != null) {
                    // what == 1 is the error message sent from the catch block; obtainMessage
                    // gives what 0, which takes the success path below.
                    if (message.what == 1) {
                        Effect.disappear(activity.mProgressBar, 300);
                        CustomDialogs.getCustomToast(activity, -1, "Error desc", "", 0).show();
                        return;
                    }

                    activity.mGridView.setAdapter(new GridImageAdapter(activity, activity.mPictures));
                    Effect.disappear(activity.mProgressBar, 300);
                    activity.mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Sends the poi id, plus the hash of the tapped picture's URL under
                            // "go_to", so the gallery opens at that picture.
                            Router.startPoiGalleryActivity(activity, "poi_id", activity.mPoiId, "go_to", Picture.getHashCodeByUrl(activity.mPictures.get(position).URL));
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Saved so a recreated activity reads poi_id from savedInstanceState instead of the intent
        // extras.
        savedInstanceState.putInt("poi_id", mPoiId);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_gallery_grid);

        mStaticGetPicturesHandler = new StaticGetPicturesHandler(this);

        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        this.setBarTitle(getString(R.string.SharingMediaTitle));

        Bundle bundle;
        if (savedInstanceState != null) {
            bundle = savedInstanceState;
        } else {
            bundle = this.getIntent().getExtras();
        }

        // getInt returns 0 when the key is absent. With 0 nothing is looked up or loaded, and the
        // screen stays empty.
        mPoiId = bundle.getInt("poi_id");

        if (mPoiId != 0){

            mGridView = (GridView) findViewById(R.id.gallery_gridview);
            mProgressBar = (ProgressBar) findViewById(R.id.spinner_grid);
            Effect.appear(mProgressBar, 300);

            Thread t = new Thread() {
                public void run() {
                    try {
                        final String[] params = {
                                "poi_id=" + mPoiId,
                                "limit=1000"
                        };

                        ApiPoisGetPictures api = new ApiPoisGetPictures(getSupportActivity());
                        // mPictures is assigned before the message is sent, so handleMessage sees
                        // the loaded list. On an exception an error message (what == 1) is sent
                        // instead, which hides the spinner and shows a toast.
                        mPictures = api.getData(params, false);

                        Message message = mStaticGetPicturesHandler.obtainMessage();
                        mStaticGetPicturesHandler.sendMessage(message);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        mStaticGetPicturesHandler.sendEmptyMessage(1);
                    }
                }
            };

            // Without a connection the thread is never started and only the error toast is shown.
            if (Network.haveInternetConnection(this)) {
                t.start();
            } else {
                CustomDialogs.getCustomToast(this, -1, "Error desc", "", 0).show();
            }

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Up closes the screen with no transition animation, the same as onBackPressed.
                finish();
                overridePendingTransition(0, 0);
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onResume(){
        super.onResume();
        // Records a screen view on every resume, not only on first creation.
        Tracking.trackView(this, ScreenStack.getInstance().getFriendlyScreenName(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }

}
