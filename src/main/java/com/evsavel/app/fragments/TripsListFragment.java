/*
 * Shows the logged-in user's trips in a grid with a search filter in the action bar, and removes
 * trips whose in-app product the billing inventory reports as not purchased. On each resume a
 * background thread fetches the trip list twice, first with the flag true and then with false,
 * marking and counting downloaded trips before the second result, and posts each list to the
 * handler on the main thread. The first message builds the adapter, the click and scroll listeners
 * and the subtitle. Later messages, when online, swap data into the adapter, toggle the
 * empty-state help view and, once billing setup has succeeded, start an inventory query whose
 * listener drops unpurchased trips and deletes them on the server. Pausing clears the filter and
 * collapses the search view.
 */
package com.evsavel.app.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.android.vending.util.IabHelper;
import com.android.vending.util.IabResult;
import com.android.vending.util.Inventory;
import com.android.vending.util.SkuDetails;
import com.evsavel.app.R;
import com.evsavel.app.activities.MnLoaderFragment;
import com.evsavel.app.adapters.TripsListAdapterV2;
import com.evsavel.app.components.ImageView;
import com.evsavel.app.core.AmplitudeWorker;
import com.evsavel.app.core.Constants;
import com.evsavel.app.core.MnExecutorService;
import com.evsavel.app.core.Router;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.entities.Trip;
import com.evsavel.app.entities.User;
import com.evsavel.app.model.FullTrip;
import com.evsavel.app.model.api.ApiCalls;
import com.evsavel.app.utilities.ImageUtils;
import com.evsavel.app.utilities.Network;
import com.evsavel.app.utilities.Utilities;

import java.util.ArrayList;
import java.util.List;

public class TripsListFragment extends MnLoaderFragment {

    EditText edText;
    public GridView list;

    private ArrayList<FullTrip> trips;
    private TripsListAdapterV2 adapter;
    MenuItem searchMenuItem;
    private boolean showMenu;
    private IabHelper mHelper;
    /**
     * Set only by the IabHelper setup callback, which runs asynchronously, so a trip list that
     * arrives before setup finishes skips the inventory query.
     */
    private boolean billingReady = false;
    private boolean isTablet = false;
    /**
     * Incremented by the background thread in startThread and read on the main thread when the
     * subtitle is built; it is never reset between resumes.
     */
    private int totalDownloaded = 0;

    /**
     * Filled from Constants.skus each time an inventory query is started, and iterated again by
     * the inventory listener to look up details per SKU.
     */
    List<String> moreSkus = new ArrayList<String>();

    public TextWatcher wordListener = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            filterAdapter();
        }
    };

    /**
     * On key-down this runs before the EditText applies the key, so the filter here uses the old
     * text and wordListener refilters after the change.
     */
    public View.OnKeyListener keyListener = new View.OnKeyListener() {
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // Back while the search view is expanded is consumed to collapse the view instead
                // of leaving the screen.
                if (keyCode == android.view.KeyEvent.KEYCODE_BACK && searchMenuItem.isActionViewExpanded()) {
                    searchMenuItem.collapseActionView();
                    return true;
                }
                filterAdapter();
                // Returning false lets the EditText still handle the typed key.
                return false;
            }
            // Events other than key-down are consumed
            return true;
        }
    };


    /**
     * Filters the adapter with the current search text; does nothing until both the adapter and
     * the search field exist.
     */
    void filterAdapter(){
        if (adapter != null && edText != null && edText.getEditableText() != null && edText.getEditableText().toString() != null)
            adapter.getFilter().filter(edText.getEditableText().toString());
    }

    private void hideSearcher() {
        if (list != null)
            Utilities.hideKeyboard(list);
    }

    /**
     * Receives both lists posted by startThread; msg.what is ignored, and the branch is chosen by
     * whether the grid already has an adapter.
     */
    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            try{
                // Replaces the field before notifying, so any adapter already built sees the
                // change only through the later setData call.
                trips = (ArrayList<FullTrip>) msg.obj;
                if (adapter !=null){
                    adapter.notifyDataSetChanged();
                }
                // No adapter yet means this is the first list since the view was created, so the
                // grid is wired up here and data refreshes go to the else branch.
                if (list.getAdapter() == null){

                    // Overrides the three columns set in onActivityCreated with two columns for
                    // tablets held in portrait.
                    if(Utilities.isTablet(getSupportActivity()) && Utilities.isPortrait(getSupportActivity())){
                        list.setNumColumns(2);
                    }

                    adapter = new TripsListAdapterV2(getActivity(), trips);
                    list.setAdapter(adapter);
                    // Item clicks open the trip screen only on phones; tablets get no click
                    // listener here.
                    if (!isTablet){
                    list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,
                                                int position, long id) {
                            Router.startTripActivity(getSupportActivity(),
                                    adapter.getItem(position).TRIP.ID, null);

                            AmplitudeWorker.getInstance(getSupportActivity()).trackGoList(getSupportActivity(), "TripsListFragment", adapter.getItem(position).TRIP.ID + "", adapter.getItem(position).TRIP.NAME, "guardados", "", "", "", position + "", "click");
                        }
                    });
}
                    list.setOnScrollListener(new AbsListView.OnScrollListener(){

                        public void onScroll(
                                AbsListView view,
                                int firstVisibleItem,
                                int visibleItemCount,
                                int totalItemCount) {
                            // do nothing
                        }

                        // Any scroll while the search view is expanded hides the keyboard so it
                        // does not cover the grid.
                        public void onScrollStateChanged(AbsListView view, int scrollState) {
                            if (searchMenuItem != null && searchMenuItem.isActionViewExpanded()){
                                Utilities.hideKeyboard(edText);
                            }
                        }
                    });

                    // With 5 trips and totalDownloaded 2 the subtitle is "5 " plus the header
                    // string, then ". 2 " plus the downloaded string; with 0 downloaded the second
                    // part is omitted.
                    String subtitle = trips.size() + " " + getString(R.string.FavoritesViewControllerHeaderTitle);
                    if (totalDownloaded > 0)
                        subtitle += ". " + totalDownloaded + " " + getString(R.string.PoiListEditSectionDownloaded);

                    setBarSubtitle(subtitle);
                }else{
                    View help_no_trips = getView().findViewById(R.id.help_no_trips);

                    // Without a connection the refreshed list is ignored and the adapter keeps the
                    // data it already shows.
                    if(Network.haveInternetConnection(getSupportActivity())){
                        adapter.setData(trips);
                        adapter.notifyDataSetChanged();
                        // The help view is shown only when the refreshed list is empty.
                        if(trips.size() == 0){
                            help_no_trips.setVisibility(View.VISIBLE);
                        }else{
                            help_no_trips.setVisibility(View.GONE);
                        }

                        // The inventory query needs both a non-empty list and completed billing
                        // setup; the true flag asks IabHelper to also fetch SKU details for
                        // moreSkus.
                        if (trips != null && trips.size()>0 && billingReady){
                            Utilities.log("onQueryInventoryFinished trips != null");
                            for (String sku : Constants.skus){
                                moreSkus.add(sku);
                            }
                            mHelper.queryInventoryAsync(true, moreSkus, mGotInventoryListener);
                        }
                    }
                }

                // Reached for every message handled without an exception, so the loader shown in
                // onActivityCreated is hidden after the first list.
                hideLoader();
            }catch( Exception ex){

                ex.printStackTrace();

            }
        }
    };

    /**
     * Drops trips whose in-app product has SKU details but no purchase in the inventory, and
     * leaves the list untouched if the query failed.
     */
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener

            = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result,
                                             Inventory inventory) {

            Utilities.log("onQueryInventoryFinished finished");

            if (result.isFailure()) {
                Utilities.log("onQueryInventoryFinished finished failure " + result);
            }
            else {

                for (String sku: moreSkus){
                    SkuDetails purch = inventory.getSkuDetails(sku);
                    if (purch != null){
                        for (int i = 0; i < trips.size(); i++){
                            // A trip matches when its APP_STORE_INAPP_ID equals this SKU and the
                            // inventory holds no purchase for it.
                            if (purch.getSku().equals(trips.get(i).TRIP.APP_STORE_INAPP_ID) && inventory.getPurchase(purch.getSku()) == null) {
                                final String trip_id = trips.get(i).TRIP.ID + "";
                                Utilities.log("Buyed by me == false");
                                // Clears the local downloaded flag, then asks the server to delete
                                // the trip for the logged-in user on MnExecutorService, off the
                                // main thread.
                                Trip.setDownloadedByMe(getSupportActivity(), trip_id, false);
                                MnExecutorService.addTask(new Runnable() {
                                    @Override
                                    public void run() {
                                        ApiCalls.deleteTrip(getSupportActivity(), trip_id, User.getLoggedUserId(getSupportActivity()));
                                    }
                                });
                                trips.remove(i);
                                // Stepping i back re-checks the element that shifted into the
                                // removed slot: with [A, B, C], removing B at i=1 sets i to 0, and
                                // the loop then examines C at 1.
                                i--;
                            }
                        }
                    }
                }

                // Pushes the pruned list to the adapter; trips and the adapter's data end up as
                // the same list.
                adapter.setData(trips);
            }
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Required for onCreateOptionsMenu and onPrepareOptionsMenu to be called for this
        // fragment.
        this.setHasOptionsMenu(true);
        getSupportActivity().setProgressBarIndeterminateVisibility(true);
        setContentView(R.layout.layout_list_trips);

        Utilities.log("onActivityCreated");
        isTablet = Utilities.isTablet(getSupportActivity());

        // Phones push the top view down by 45dp so it clears the bar above it; tablets keep the
        // layout margin.
        if (!isTablet){
            View menulayout = getView().findViewById(R.id.topview);
            FrameLayout.LayoutParams params=(FrameLayout.LayoutParams)menulayout.getLayoutParams();
            params.topMargin = ImageUtils.getPixels(getSupportActivity(), 45);
            menulayout.setLayoutParams(params);
        }

        // Billing setup starts here and finishes asynchronously; only its callback flips
        // billingReady.
        mHelper = new IabHelper(getSupportActivity(), getString(R.string.billing_base64_key));
        mHelper.startSetup(new
                                   IabHelper.OnIabSetupFinishedListener() {
                                       public void onIabSetupFinished(IabResult result) {
                                           if (!result.isSuccess()) {
                                               billingReady = false;
                                               Utilities.log("onQueryInventoryFinished billing ready false");
                                           }else{
                                               billingReady = true;
                                               Utilities.log("onQueryInventoryFinished billing ready true");
                                           }
                                       }
                                   });

        list = (GridView) findViewById(R.id.list);

        // Spacing is 16dp on tablets (three columns) and 2dp on phones (one column), applied to
        // both axes.
        int space = ImageUtils.getPixels(getSupportActivity(),16);

        if (isTablet){
            list.setNumColumns(3);
        }else{
            list.setNumColumns(1);
            space = ImageUtils.getPixels(getSupportActivity(),2);
        }

        list.setVerticalSpacing(space);
        list.setHorizontalSpacing(space);

        // Hidden again by the handler once the first trip list arrives.
        showLoader();
    }

    public void onDrawerClosed() {
        showMenu = true;
    }

    public void onDrawerOpened(Boolean show_settings) {
        showMenu = false;
    }

    /**
     * showMenu starts false, so every item stays hidden until onDrawerClosed is called.
     */
    @Override
    public void onPrepareOptionsMenu (Menu menu) {
        boolean drawerOpen = showMenu;
        hideMenuItems(menu, drawerOpen);

        // On phones the settings item is the inverse of the other items: visible while the drawer
        // is open and hidden while it is closed.
        if(!showMenu && !isTablet){
            menu.findItem(R.id.settings).setVisible(true);
        }else{
            if (!isTablet)
            menu.findItem(R.id.settings).setVisible(false);
        }


    }

    /**
     * Sets every item's visibility to the given flag, so passing true shows them all.
     */
    private void hideMenuItems(Menu menu, boolean visible) {
        for(int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setVisible(visible);
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Phones drop the inflated search item and add the settings menu; both device types then
        // get the item added below.
        if (!isTablet){
            menu.removeItem(R.id.search);
            inflater.inflate(R.menu.menu_settings, menu);
        }

        searchMenuItem = menu.add(0,0,0,"");
        // COLLAPSE_ACTION_VIEW makes the icon expand into the search layout, which the expand and
        // collapse listeners below react to.
        searchMenuItem.setIcon(R.drawable.ic_action_search).setActionView(R.layout.item_expanded_view_find).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS|MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);



        edText = (EditText)searchMenuItem.getActionView().findViewById(R.id.search_src_text);
        searchMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener(){
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                hideSearcher();
                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(final  MenuItem item) {
                edText.setHint(R.string.StoreFiltersTitle);
                edText.setOnKeyListener(keyListener);
                edText.addTextChangedListener(wordListener);
                Utilities.showKeyboard(edText);

                item.getActionView().post(new Runnable() {
                    public void run() {
                        item.getActionView().findViewById(R.id.search_src_text).requestFocus();
                        if (edText.getText().length() > 0)
                            filterAdapter();
                    }
                });

                return true;
            }
        });
        ImageView closeBtn = (ImageView) searchMenuItem.getActionView().findViewById(R.id.search_close_btn);
        // The close button first clears non-empty text and keeps the keyboard up; only a tap on an
        // already empty field collapses the search.
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(edText.getText())) {
                    edText.setText(null);
                    edText.requestFocus();
                    Utilities.showKeyboard(v);
                } else {
                    searchMenuItem.collapseActionView();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Tracking follows the navigation call, and the item is still passed to the superclass
        // afterwards.
        if (item.getItemId() == R.id.settings) {

            Router.startSettingsActivity(getSupportActivity());
            AmplitudeWorker.getInstance(getSupportActivity()).trackEvent("Descubre V2", getClass().getName(), "Click en settings", null);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        Utilities.log("onPause");

        if (adapter != null){
            // Clearing the filter means the full list is shown when the screen returns, matching
            // the collapsed search view.
            adapter.getFilter().filter("");
        }
        if (searchMenuItem != null) {
            searchMenuItem.collapseActionView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Tracking.trackView(getActivity(), ScreenStack.getInstance().getFriendlyScreenName(this));
        Utilities.log("onResume");

        // Reloads the trip list on every resume, not only on first creation.
        startThread();

    }

    private void startThread() {
        // The local trips shadows the field; the field is only set on the main thread by the
        // handler.
        Thread thread = new Thread(){
            @Override
            public void run() {
                try{
                    String user_id = User.getLoggedUserId(getSupportActivity());

                    ArrayList<FullTrip> trips = ApiCalls.getUserTripsV2(getSupportActivity(), user_id, null, true);

                    Message msg = handler.obtainMessage( 1, trips );
                    handler.sendMessage( msg );

                    // The second list is marked with locally stored downloaded flags before
                    // posting, so the count is ready when the handler refreshes.
                    trips = ApiCalls.getUserTripsV2(getSupportActivity(), user_id, null, false);


                    for (int i = 0; i < trips.size(); i++){
                        trips.get(i).DOWNLOADED_BY_ME = Trip.getDownloadedByMe(getSupportActivity(), trips.get(i).TRIP.ID + "");
                        if (trips.get(i).DOWNLOADED_BY_ME)
                            totalDownloaded++;
                    }

                    msg = handler.obtainMessage( 2, trips );
                    handler.sendMessage( msg );
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }


    /**
     * Takes saved grid state as an argument and is not the framework callback with the same name;
     * it re-lays the grid and then restores that state.
     */
    public void onConfigurationChanged(Parcelable state) {


        if (adapter != null){
            adapter.measureLayout();
            adapter.notifyDataSetChanged();
        }

        if(list != null) {

            // Two columns in portrait, three otherwise, always with 16dp spacing regardless of
            // device type.
            if (Utilities.getCurrentOrientation(getSupportActivity()) == Configuration.ORIENTATION_PORTRAIT)
                list.setNumColumns(2);
            else
                list.setNumColumns(3);

            int space = ImageUtils.getPixels(getSupportActivity(),16);
            list.setVerticalSpacing(space);
            list.setHorizontalSpacing(space);

            Utilities.log("onConfigurationChanged change grid");
            // Restoring after the column and spacing change lets the saved grid state, such as
            // scroll position, apply to the new layout.
            list.onRestoreInstanceState(state);
        }
    }
}
