/*
 * Shows, in a staggered grid, the points of interest that one user contributed for one city. The
 * city id, user id and name come from the intent extras, and the bar title is the part of the name
 * before the first comma. The list is fetched on a background thread, which then sends message 1
 * to a static handler. That handler runs on the main thread, where it builds or refreshes the
 * adapter and hides the loading spinner. Tapping a tile opens that point of interest, using the id
 * stored in the view's tag.
 */
package com.evsavel.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;

import com.etsy.android.grid.StaggeredGridView;
import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.adapters.LightDestinationAdapter;
import com.evsavel.app.components.EvsavelSpinner;
import com.evsavel.app.core.Router;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.model.FullPoi;
import com.evsavel.app.model.api.ApiCalls;
import com.evsavel.app.utilities.Utilities;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LightDestinationViewActivity extends MnActivity {
    /**
     * Sent with city_id to the contributed-points API call.
     */
    private String user_id = "";
    private LightDestinationAdapter adapter;
    private StaggeredGridView list;
    private EvsavelSpinner spinner;
    /**
     * Created in onCreate before the fetch thread starts, so the thread always has a handler to
     * post to.
     */
    private StaticGetUserContributerPoisHandler mStaticGetUserContributerPoisHandler;
    /**
     * Replaced wholesale by the background thread, then read by the handler once message 1
     * arrives.
     */
    private List<FullPoi> poiList = new ArrayList<FullPoi>();


    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Saved under the same keys that onCreate reads from the intent extras.
        savedInstanceState.putString("id", city_id);
        savedInstanceState.putString("user_id", user_id);
        savedInstanceState.putString("name", name);
        super.onSaveInstanceState(savedInstanceState);
    }

    String city_id = "";
    String name = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_grid);

        mStaticGetUserContributerPoisHandler = new StaticGetUserContributerPoisHandler(this);

        mContext = this;

        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // The spinner shows a loading message and stays visible until the handler hides it.
        spinner = new EvsavelSpinner(this, getString(R.string.HomeViewControllerLoadingPois), "", true);
        spinner.makeVisible();

        if (list == null) {
            list = (StaggeredGridView) findViewById(R.id.list);
        }

        Bundle bundle = getIntent().getExtras();

        String title = "";

        if (bundle != null) {

            city_id = bundle.getString("id");
            this.user_id = bundle.getString("user_id");
            name = bundle.getString("name");

            // For example "Paris, France" gives the title "Paris". A name with no comma gives an
            // empty title.
            if (name.contains(",")) {
                String[] split = name.split(",");
                title = split[0].trim();
            } else {
                title = "";
            }

            setBarTitle(title);

        } else {
            // finish only schedules the close. onCreate carries on, and the fetch below still
            // starts with the empty ids.
            finish();
        }


        // The network call runs off the main thread. The result is assigned to the field before
        // the message is sent, so the handler sees the new list.
        new Thread() {
            public void run() {
                poiList = ApiCalls.getUsersContributedPois(getSupportActivity(), user_id, city_id);
                mStaticGetUserContributerPoisHandler.sendEmptyMessage(1);
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


        // The spinner is destroyed and dismissed, then nulled so the handler's null check skips
        // it.
        if (spinner != null) {
            spinner.destroy();
            spinner.dismiss();
            spinner = null;
        }

        try {
            adapter = null;
            list = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                this.finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        Tracking.trackView(this, ScreenStack.getInstance().getFriendlyScreenName(this));


    }

    @Override
    public void openPoiActivity(View v) {
        // Each tile's tag carries its point-of-interest id as a String, which is passed to Router
        // under the key "id".
        String poi_id = (String) v.getTag();

        Bundle b = new Bundle();
        b.putString("id", poi_id);

        Router.startPoiActivity(getSupportActivity(), b, null);
    }

    /**
     * The class is static and holds the activity only through a WeakReference, so a pending
     * message does not keep a closed activity alive. If the activity has been collected, the
     * message is dropped.
     */
    static class StaticGetUserContributerPoisHandler extends Handler {
        WeakReference<LightDestinationViewActivity> mLightDestinationViewActivityReference;

        public StaticGetUserContributerPoisHandler(LightDestinationViewActivity lightDestinationViewActivity) {
            mLightDestinationViewActivityReference = new WeakReference<LightDestinationViewActivity>(lightDestinationViewActivity);
        }

        @Override
        public void handleMessage(Message message) {
            LightDestinationViewActivity activity = mLightDestinationViewActivityReference.get();

            if (activity != null) {
                try {

                    // The first result creates the adapter and attaches it to the grid. Later
                    // results replace the data set only when the item count differs, so a list
                    // with the same count is treated as unchanged.
                    if (activity.adapter == null) {
                        Utilities.log("Seteo adapter");
                        activity.adapter = new LightDestinationAdapter(activity, activity.poiList);
                        activity.list.setAdapter(activity.adapter);
                    } else {

                        if (activity.adapter.getDatasetSize() != activity.poiList.size())
                            activity.adapter.setDataSet(activity.poiList);
                    }

                    // The spinner is hidden only if the adapter step above did not throw.
                    if (activity.spinner != null)
                        activity.spinner.hide();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
