/*
 * Shows a staggered grid of inspiration results for one filter type (distance, time, continent,
 * color or typology), and turns a raw slider value into query bounds and a bar title. onCreate
 * reads type and value from the saved state or the intent extras. For distance and time it derives
 * min_value, max_value and value through the two static helpers and sets the title, then calls
 * generateList. generateList fetches on a background thread and posts the result to
 * StaticGetDestinationHandler, which fills the grid or, for typology, swaps in a
 * HomeInspiratorAdapter. Taps on grid cells reach openPoiActivity, which routes by the view tag.
 */
package com.evsavel.app;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.etsy.android.grid.StaggeredGridView;
import com.etsy.android.grid.StaggeredGridViewMargin;
import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.adapters.HomeInspiratorAdapter;
import com.evsavel.app.adapters.InspiratorAdapter;
import com.evsavel.app.api.ApiDestinationGetDestinationsByInspiration;
import com.evsavel.app.components.CustomDialogs;
import com.evsavel.app.components.EvsavelSpinner;
import com.evsavel.app.core.AmplitudeWorker;
import com.evsavel.app.core.Functions;
import com.evsavel.app.core.Router;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.entities.Destination;
import com.evsavel.app.model.InspiratorHomeTripElement;
import com.evsavel.app.model.api.ApiCalls;
import com.evsavel.app.model.api.response.GetInspiratorHome;
import com.evsavel.app.utilities.ImageUtils;
import com.evsavel.app.utilities.Utilities;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InspiratorListActivity extends MnActivity {

    private StaticGetDestinationHandler mStaticGetDestinationHandler;

    private EvsavelSpinner spinner;

    private StaggeredGridView list;

    private InspiratorAdapter adapter;

    /**
     * These defaults apply only when onCreate gets no bundle at all; a bundle that lacks the keys
     * sets type and value to null instead.
     */
    private String type = "continent";
    private String value = "2";
    /**
     * Holds the value exactly as received, before onCreate overwrites value with the derived
     * figure; onSaveInstanceState stores this copy.
     */
    private String sliderValue;

    private String min_value = "";
    private String max_value = "";
    /**
     * Overwritten in onCreate from shared preferences with "-1" as fallback; the handler treats
     * both being "-1" as having no known location.
     */
    private String latitude = "40";
    private String longitude = "-3";
    /**
     * Backs the adapter at first; the handler replaces this reference with each fetched list.
     */
    private ArrayList<Destination> destinations = new ArrayList<Destination>();
    /**
     * Written from the background thread in generateList, not from the main thread.
     */
    GetInspiratorHome mInspiratorTypologyList = new GetInspiratorHome();

    /**
     * Called from the background thread in generateList; each argument is sent as a key=value
     * string in a fixed order, and limit caps the result count (generateList passes "30"). The
     * returned list comes straight from api.getData.
     */
    public static ArrayList<Destination> getDestinationsList(Context mContext,
                                                             String type,
                                                             String min_value,
                                                             String max_value,
                                                             String latitude,
                                                             String longitude,
                                                             String value,
                                                             String limit) {


        ArrayList<Destination> mDestinations = new ArrayList<Destination>();

        ApiDestinationGetDestinationsByInspiration api = new ApiDestinationGetDestinationsByInspiration(mContext);

        String params[] = {"type=" + type,
                "min_value=" + min_value,
                "max_value=" + max_value,
                "latitude=" + latitude,
                "longitude=" + longitude,
                "value=" + value,
                "limit=" + limit};

        Utilities.log("Params " + Utilities.arrayToStringDelimited(params, ", "));

        mDestinations = api.getData(params, false);

        return mDestinations;
    }

    /**
     * Maps a slider position to a distance band. min_value and max_value bound the query, and
     * value is the rounded display figure. title_value is taken from a unit-specific string array
     * by band index, and actionBarTitle fills it into the less or more template. Band limits are
     * lower on tablets, and a non-integer value throws NumberFormatException.
     */
    public static HashMap<String, String> getValuesForDistanceInspirator(Context mContext, String value) {
        HashMap<String, String> mStringStringHashMap = new HashMap<String, String>();

        int valueFromSlider = Integer.parseInt(value);

        String min_value = "";
        String max_value = "";

        String valueText = "";

        int arrayUnitPosition = 0;

        float final_value = 0;

        String title_value = "";
        String actionBarTitle = "";

        Boolean isTablet = Utilities.isTablet(mContext);

        // Upper slider limits of the first four bands; anything above the fourth limit up to 95 is
        // band five, and anything above 95 or below 0 falls to the last branch.
        int level50Max = (isTablet ? 7 : 15);
        int level100Max = (isTablet ? 25 : 30);
        int level500Max = (isTablet ? 43 : 47);
        int level1000Max = (isTablet ? 67 : 70);

        if (valueFromSlider >= 0 && valueFromSlider <= level50Max) {
            min_value = "0";
            max_value = "50000";
            mContext.getString(R.string.inspirator_poi_distance_level_50);
            // Phone, slider 10: 10 is within 0..15, so the bounds are 0..50000 and 10 * 5 / 1.5 =
            // 33.33, shown as 33 with title index 0. On a tablet the same 10 lands in the second
            // band: 10 * 10 / 3.5 = 28.57, shown as 29.
            final_value = ((float) valueFromSlider * 5 / 1.5f);
            arrayUnitPosition = 0;
        } else if (valueFromSlider > level50Max && valueFromSlider <= level100Max) {
            min_value = "50000";
            max_value = "100000";
            mContext.getString(R.string.inspirator_poi_distance_level_100);
            final_value = ((float) valueFromSlider * 10 / 3.5f);
            arrayUnitPosition = 1;
        } else if (valueFromSlider > level100Max && valueFromSlider <= level500Max) {
            min_value = "100000";
            max_value = "500000";
            mContext.getString(R.string.inspirator_poi_distance_level_500);
            final_value = ((float) valueFromSlider * 50 / 4.7f);
            arrayUnitPosition = 2;
        } else if (valueFromSlider > level500Max && valueFromSlider <= level1000Max) {
            min_value = "500000";
            max_value = "1000000";
            mContext.getString(R.string.inspirator_poi_distance_level_1000);
            final_value = (valueFromSlider * 100 / 7);
            arrayUnitPosition = 3;
        } else if (valueFromSlider > level1000Max && valueFromSlider <= 95) {
            min_value = "1000000";
            max_value = "5000000";
            mContext.getString(R.string.inspirator_poi_distance_level_5000);
            final_value = ((float) valueFromSlider * 500 / 9.5f);
            arrayUnitPosition = 4;
        } else {
            min_value = "5000000";
            max_value = "25000000";
            mContext.getString(R.string.inspirator_poi_distance_level_5000);
            // Fixed figure for the open-ended last band; it shares title index 4 with the band
            // before it, so both show the same title_value.
            final_value = 15000000f;
            arrayUnitPosition = 4;
        }

        valueText = "" + Math.round(final_value);

        // Anything other than "km" selects the miles array; the unit text also replaces "unit" in
        // the title template.
        String unit = Functions.readSharedPreference(mContext, "distance_unit", mContext.getString(R.string.distanceUnit));
        if (unit.equals("km")) {
            title_value = mContext.getResources().getStringArray(R.array.inspirator_distance_km_array_values)[arrayUnitPosition];
        } else {
            title_value = mContext.getResources().getStringArray(R.array.inspirator_distance_mi_array_values)[arrayUnitPosition];
        }

        // The threshold applies to the rounded figure, not the band. Phone slider 95 gives 95 *
        // 500 / 9.5 = 5000 and still uses the Less template with "+" removed, while slider 96
        // gives 15000000 and uses the More template.
        if (Integer.parseInt(valueText) <= 5000) {
            actionBarTitle = mContext.getResources().getString(R.string.InspiratorViewControllerDistanceTitleLess)
                    .replace("%d", title_value).replace("unit", unit).replace("+", "");
        } else {
            actionBarTitle = mContext.getResources().getString(R.string.InspiratorViewControllerDistanceTitleMore)
                    .replace("%d", title_value).replace("unit", unit);
        }

        mStringStringHashMap.put("title_value", title_value + "");
        mStringStringHashMap.put("min_value", min_value + "");
        mStringStringHashMap.put("max_value", max_value + "");
        mStringStringHashMap.put("value", valueText + "");
        mStringStringHashMap.put("actionBarTitle", actionBarTitle + "");

        return mStringStringHashMap;
    }

    /**
     * Maps a slider position to a duration band in the same way as the distance helper. min_value
     * and max_value bound the query, value is the rounded figure clamped to 1..30, and
     * actionBarTitle picks the singular or plural template. The final_value entry holds the
     * clamped float as text, e.g. "1.0".
     */
    public static HashMap<String, String> getValuesForTimeInspirator(Context mContext, String value) {
        Utilities.log("InspiratorTimeFragment " + value);

        HashMap<String, String> mStringStringHashMap = new HashMap<String, String>();

        int valueFromSlider = Integer.parseInt(value);

        String min_value = "";
        String max_value = "";

        String valueText = "";

        float final_value = 0;
        String title_value = "";
        String actionBarTitle = "";

        Boolean isTablet = Utilities.isTablet(mContext);

        // Branches are tested in order, so a band only receives values above the limit of the
        // branch matched before it. On a phone the fixed 3 covers 22..23, the fixed 7 covers
        // 41..42, and the 7..15 band then takes 43..70.
        int level10Max = (isTablet ? 7 : 10);
        int level21Max = (isTablet ? 17 : 21);
        int level20Max = (isTablet ? 19 : 20);
        int level23Max = (isTablet ? 20 : 23);
        int level40Max = (isTablet ? 38 : 40);
        int level42Max = (isTablet ? 40 : 42);

        if (valueFromSlider >= 0 && valueFromSlider <= level10Max) {
            min_value = "0";
            max_value = "1";
            // Phone, slider 5: 5 * 0.1 / 1.5 = 0.33, which rounds to 0 and is raised to 1 below,
            // giving the singular title.
            final_value = ((float) valueFromSlider * 0.1f / 1.5f);
        } else if (valueFromSlider > level10Max && valueFromSlider <= level21Max) {
            min_value = "1";
            max_value = "3";
            final_value = ((float) valueFromSlider * 0.3f / 3f);
        } else if (valueFromSlider > level20Max && valueFromSlider <= level23Max) {
            min_value = "1";
            max_value = "3";
            final_value = 3f;
        } else if (valueFromSlider > level23Max && valueFromSlider <= level40Max) {
            min_value = "3";
            max_value = "7";
            final_value = ((float) valueFromSlider * 0.7f / 4.7f);
        } else if (valueFromSlider > level40Max && valueFromSlider <= level42Max) {
            min_value = "3";
            max_value = "7";
            final_value = 7f;
        } else if (valueFromSlider > level40Max && valueFromSlider <= 70) {
            min_value = "7";
            max_value = "15";
            // Phone, slider 50: 50 * 1.5 / 7 = 10.71, shown as 11.
            final_value = ((float) valueFromSlider * 1.5f / 7);
        } else {
            min_value = "15";
            max_value = "30";
            final_value = ((float) valueFromSlider * 3.0f / 9.5f);
        }

        // Clamps the result to 1..30. Phone slider 100 lands in the last branch: 100 * 3 / 9.5 =
        // 31.58 rounds to 32 and is cut to 30.
        if (Math.round(final_value) == 0) final_value = 1;
        if (Math.round(final_value) > 30) final_value = 30;

        valueText = "" + Math.round(final_value);

        // Only a rounded 1 gets the singular template; %d is replaced with the figure by plain
        // text substitution.
        if (Math.round(final_value) == 1) {
            actionBarTitle = mContext.getResources().getString(R.string.InspiratorViewControllerDurationTitleSingular)
                    .replace("%d", valueText);
        } else {
            actionBarTitle = mContext.getResources().getString(R.string.InspiratorViewControllerDurationTitlePlural)
                    .replace("%d", valueText);
        }

        mStringStringHashMap.put("final_value", final_value + "");
        mStringStringHashMap.put("title_value", title_value + "");
        mStringStringHashMap.put("min_value", min_value + "");
        mStringStringHashMap.put("max_value", max_value + "");
        mStringStringHashMap.put("value", valueText + "");
        mStringStringHashMap.put("actionBarTitle", actionBarTitle + "");

        return mStringStringHashMap;
    }

    /**
     * Shows the spinner and starts a new thread on each call. Results reach the UI only through
     * mStaticGetDestinationHandler with what = 1, so the handler must already exist; onCreate
     * creates it before calling this.
     */
    private void generateList() {

        if (spinner != null)
            spinner.makeVisible();

        Thread thread = new Thread() {
            @Override
            public void run() {

                // Every type except typology queries destinations with the derived bounds and the
                // location read in onCreate, capped at 30.
                if (!type.equals("typology")) {

                    ArrayList<Destination> mDestinations = getDestinationsList(InspiratorListActivity.this,
                            type,
                            min_value,
                            max_value,
                            latitude,
                            longitude,
                            value, "30");

                    Message msg = mStaticGetDestinationHandler.obtainMessage(1, mDestinations);
                    mStaticGetDestinationHandler.sendMessage(msg);

                } else {
                    // Typology reads the inspiration home data with true before the loop and with
                    // false after it, and picks the group whose KEY equals value, the key that
                    // InspiratorTypologyListActivity passes. The second result replaces the field
                    // but is not posted.
                    mInspiratorTypologyList = ApiCalls.getInspiratorHome(getSupportActivity(), true);

                    Utilities.log("InspiratorHome startBackgroundThread Loop " + value);
                    // A message is posted for each element whose KEY equals value. If none
                    // matches, or the request fails, no message is sent and the spinner stays
                    // visible.
                    if (mInspiratorTypologyList != null)
                    for (InspiratorHomeTripElement elements : mInspiratorTypologyList.response.data) {
                        if (elements.KEY.equals(value)) {
                            Utilities.log("InspiratorHome startBackgroundThread Loop EQUALS " + value);
                            Message msg = mStaticGetDestinationHandler.obtainMessage(1, elements.ELEMENTS);
                            mStaticGetDestinationHandler.sendMessage(msg);
                        }
                    }
                    mInspiratorTypologyList = ApiCalls.getInspiratorHome(getSupportActivity(), false);

                }

            }

        };

        thread.start();
    }

    /**
     * Type, the value as first received and the title are kept. The rest is derived again in
     * onCreate from these.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putString("type", type);
        // Saving sliderValue rather than value keeps a restore stable. Phone distance slider 10
        // derives value 33; restoring 10 yields 33 again, whereas restoring 33 would land in the
        // third band and derive 351.
        savedInstanceState.putString("value", sliderValue);
        Bundle extras = getIntent().getExtras();
        if (extras != null)
            savedInstanceState.putString("title", extras.getString("title"));
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_grid);

        // Created before generateList starts the thread that posts to it; a Handler built here
        // runs its messages on the main thread's looper.
        mStaticGetDestinationHandler = new StaticGetDestinationHandler(InspiratorListActivity.this);

        if (this.list == null) {
            this.list = (StaggeredGridView) findViewById(R.id.list);
            int spacing = ImageUtils.getPixels(mContext, 4);
            StaggeredGridViewMargin.setItemMargin(this.list, spacing);

            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);

            setBarTitle("");

            // The grid starts on the empty destinations list; the handler later sets its data or,
            // for typology, replaces the adapter entirely.
            this.adapter = new InspiratorAdapter(this, destinations);
            this.list.setAdapter(adapter);

            spinner = new EvsavelSpinner(this, getString(R.string.HomeViewControllerLoadingPois), "", true);
        }

        Bundle b;
        // A saved state takes priority over the intent, so after recreation type and value come
        // from onSaveInstanceState.
        if (savedInstanceState != null)
            b = savedInstanceState;
        else b = getIntent().getExtras();

        if (b != null) {
            this.type = b.getString("type");
            this.value = b.getString("value");
        }
        // This copy is taken before the distance or time helpers overwrite value with the derived
        // figure.
        this.sliderValue = this.value;

        if (this.type != null && this.type.equals("distance")) {
            HashMap<String, String> mStringStringHashMap = getValuesForDistanceInspirator(this, this.value);

            min_value = mStringStringHashMap.get("min_value");
            max_value = mStringStringHashMap.get("max_value");
            value = mStringStringHashMap.get("value");
            String actionBarTitle = mStringStringHashMap.get("actionBarTitle");

            setBarTitle(actionBarTitle);

        }

        if (this.type != null && this.type.equals("time")) {
            HashMap<String, String> mStringStringHashMap = getValuesForTimeInspirator(this, this.value);

            min_value = mStringStringHashMap.get("min_value");
            max_value = mStringStringHashMap.get("max_value");
            value = mStringStringHashMap.get("value");
            String actionBarTitle = mStringStringHashMap.get("actionBarTitle");
            setBarTitle(actionBarTitle);
        }

        // TYPOLOGY
        if (this.type != null && this.type.equals("typology")) {
            supportInvalidateOptionsMenu();
            String title = b.getString("title");
            setBarTitle(title);
        }

        // CONTINENT
        if (this.type != null && this.type.equals("continent") && b != null && b.getString("title") != null) {
            supportInvalidateOptionsMenu();
            String title = b.getString("title");
            if (title != null) {
                setBarTitle(getResources().getString(R.string.InspiratorViewControllerContinentTitle).replace("%@", title));
            }
        }

        // COLOR
        if (this.type != null && this.type.equals("color")) {
            supportInvalidateOptionsMenu();
            setBarTitle(getResources().getString(R.string.InspiratorViewControllerColorTitle));
        }


        // Read just before the fetch. If both stay "-1", the handler shows the geolocation toast
        // when nothing is found.
        latitude = Functions.readSharedPreference(InspiratorListActivity.this, "latitude", "-1");
        longitude = Functions.readSharedPreference(InspiratorListActivity.this, "longitude", "-1");

        generateList();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the spinner and empties the list; any failure here is printed and ignored.
        try {

            if (spinner != null) {
                spinner.destroy();
                spinner.dismiss();
                spinner = null;
            }

            if (destinations != null)
                destinations.clear();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        Tracking.trackView(this, ScreenStack.getInstance().getFriendlyScreenName(this));
    }

    /**
     * The tag of the tapped cell decides the route. A Destination opens its destination screen and
     * logs an Amplitude "Ir a destino" event. A typology element opens a trip when its TYPE is
     * "trip" and a destination otherwise. Any exception shows the connection toast and closes this
     * screen; any other tag does nothing.
     */
    @Override
    public void openPoiActivity(View v) {

        try {

            if (v.getTag() instanceof Destination) {

                Destination dest = (Destination) v.getTag();


                Router.startDestinationActivity(mContext, dest.id, dest.Destination_level, 0L, 0L, "", "");


                Bundle b = new Bundle();
                b.putString("location type", dest.Destination_level);
                b.putString("location id", dest.id);
                b.putString("location in text", dest.Destination_name);
                b.putString("from section", "inspirator");
                // Records the filter type that produced this list.
                b.putString("from subsection", this.type);
                b.putString("from position", "");
                b.putString("from action", "click inspirator");
                AmplitudeWorker.getInstance(InspiratorListActivity.this.getSupportActivity()).trackEvent(getClass().getName(), "Ir a destino", b);

            } else if (v.getTag() instanceof InspiratorHomeTripElement.Elements) {

                InspiratorHomeTripElement.Elements element = (InspiratorHomeTripElement.Elements) v.getTag();

                if (element.ELEMENT.TYPE.equals("trip")) {

                    Router.startTripActivity(getSupportActivity(), element.ELEMENT.ID, null);

                } else {

                    Router.startDestinationActivity(getSupportActivity(), element.ELEMENT.ID + "", element.ELEMENT.TYPE, 0L, 0L, "", "");
                }

            }

        } catch (Exception e) {
            CustomDialogs.errorConectingToEvsavelToast(this);
            finish();
        }

    }

    /**
     * Static, with only a weak reference to the activity, so queued messages do not keep a
     * finished activity alive; once the activity is collected, messages are dropped.
     */
    static class StaticGetDestinationHandler extends Handler {
        WeakReference<InspiratorListActivity> mInspiratorListActivityReference;

        public StaticGetDestinationHandler(InspiratorListActivity inspiratorListActivity) {
            mInspiratorListActivityReference = new WeakReference<InspiratorListActivity>(inspiratorListActivity);
        }

        @Override
        public void handleMessage(Message message) {
            InspiratorListActivity activity = mInspiratorListActivityReference.get();
            if (activity != null) {

                // The branch follows the activity's type, which must match what generateList
                // posted: a Destination list for the other types, an Elements list for typology.
                if (!activity.type.equals("typology")) {
                    activity.destinations = (ArrayList<Destination>) message.obj;

                    Bundle b = new Bundle();
                    b.putString("filter", activity.type);
                    // This is the derived figure (e.g. 33 for phone distance slider 10), not the
                    // raw slider position.
                    b.putString("filter value", activity.value);
                    b.putString("results count", "" + activity.destinations.size());
                    AmplitudeWorker.getInstance(activity).trackEvent(ScreenStack.getInstance()
                                    .getFriendlyScreenNameByActivityPath("InspiratorListActivity"),
                            activity.getClass().getName(),
                            "Nuevo filtro",
                            b
                    );

                    for (Destination d : activity.destinations) {

                        // Only destinations with a non-empty promoted field get a view event,
                        // labelled with type and value joined by an underscore.
                        if (d.promoted != null && d.promoted.length() > 0) {
                            Utilities.log("Tracking event inspirator " + d.promoted + "_view " + activity.type + "_" + activity.value);
                            Tracking.trackEvent(activity, "inspirator", d.promoted + "_view", activity.type + "_" + activity.value, Long.parseLong("0"));
                        }

                    }

                    try {

                        activity.adapter.setData(activity.destinations);
                        activity.adapter.notifyDataSetChanged();

                        if (activity.spinner != null) activity.spinner.hide();

                        // No results closes the screen. When both coordinates are still "-1" the
                        // geolocation toast is shown; otherwise the connection toast is shown.
                        if (activity.destinations.size() == 0) {

                            if (activity.latitude.equals("-1") && activity.longitude.equals("-1")) {
                                // Show your dialog "Cannot get geolocation"
                                CustomDialogs.errorGeoToast(activity);
                            } else {
                                CustomDialogs.errorConectingToEvsavelToast(activity.getSupportActivity());
                            }

                            activity.finish();
                        } else if (activity.destinations.size() > 0 && activity.type.equals("color")) {

                            // For color, the title is the string resource named by the first
                            // destination's color field.
                            activity.setBarTitle(Utilities.getStringResourceByName(activity, activity.destinations.get(0).color));

                        }

                    } catch (Exception e) {
                    }

                } else {

                    final List<InspiratorHomeTripElement.Elements> elements = (List<InspiratorHomeTripElement.Elements>) message.obj;
                    // Each typology message builds a new HomeInspiratorAdapter, so when several
                    // groups match, the last one posted stays shown. An empty group shows the
                    // toast but, unlike the other branch, leaves the screen open.
                    HomeInspiratorAdapter adapter = new HomeInspiratorAdapter(activity, elements);
                    activity.list.setAdapter(adapter);

                    if (activity.spinner != null) activity.spinner.hide();

                    if (elements.size() == 0) {
                        CustomDialogs.errorConectingToEvsavelToast(activity);
                    }

                }


            }

        }

    }

}
