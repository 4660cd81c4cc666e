/*
 * Shows the store's trip catalogue in a grid and lets the user open or buy trips through Google
 * Play in-app billing. onResume and the filter dialog call startThread, which fetches the list on
 * a background thread and posts it to handler on the main thread. handler fills the adapter and,
 * once billing setup has succeeded, queries the inventory; that listener attaches store details to
 * trips, drops paid trips that have none, and refreshes the adapter. Item clicks open free or
 * already bought trips and start the purchase flow for others, and a finished purchase is recorded
 * on the server before the trip opens. The trips list, payload and mInventory are shared by these
 * callbacks, so the billing paths depend on a list having been loaded first.
 */
package com.evsavel.app.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;

import com.android.vending.util.IabHelper;
import com.android.vending.util.IabResult;
import com.android.vending.util.Inventory;
import com.android.vending.util.Purchase;
import com.android.vending.util.SkuDetails;
import com.evsavel.app.R;
import com.evsavel.app.activities.MnLoaderFragment;
import com.evsavel.app.adapters.ReportPoiAdapter;
import com.evsavel.app.adapters.StoreTripsAdapter;
import com.evsavel.app.api.ApiStoreTripsList;
import com.evsavel.app.api.ApiTripsAddEditor;
import com.evsavel.app.components.CustomDialogs;
import com.evsavel.app.components.TextView;
import com.evsavel.app.core.AmplitudeWorker;
import com.evsavel.app.core.Constants;
import com.evsavel.app.core.MnExecutorService;
import com.evsavel.app.core.Router;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.entities.Trip;
import com.evsavel.app.entities.User;
import com.evsavel.app.utilities.ImageUtils;
import com.evsavel.app.utilities.Network;
import com.evsavel.app.utilities.Utilities;

import java.util.ArrayList;
import java.util.List;

public class StoreTripsFragment extends MnLoaderFragment {
	
	private GridView list;
	private StoreTripsAdapter adapter;
	
	private AlertDialog alertDialog;
	public IabHelper mHelper;
	/**
	 * Set asynchronously by the setup callback, so a list that arrives before setup finishes skips
	 * the inventory query in handler.
	 */
	private boolean billingReady = false;
	
	/**
	 * MD5 of the clicked trip's in-app id plus the user id, recomputed on every item click and
	 * checked again when a purchase finishes.
	 */
	private String payload = "";
	private String mUserId = "";
	private boolean showMenu;
	private ArrayList<Trip> trips;
	private Inventory mInventory;
	/**
	 * Filter of the last completed load; startThread compares against it to decide whether to show
	 * the loader.
	 */
	private String current_filter = "all";
	private boolean isTablet = false;
	
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
		/*
		 * MENU
		 */
        setHasOptionsMenu(true);
		
        /*
         * List view
         */
        setContentView(R.layout.layout_list_trips);
        /*
         * Progress indicator
         */
        getSupportActivity().setProgressBarIndeterminateVisibility(true);
        isTablet = Utilities.isTablet(getSupportActivity());
        // On phones the top view is pushed down by ImageUtils.getPixels(activity, 45); tablets
        // keep the layout's margin.
        if(!isTablet){
	        final View menulayout = getView().findViewById(R.id.topview);
	        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) menulayout.getLayoutParams();
	        params.topMargin = ImageUtils.getPixels(getSupportActivity(), 45);
	        menulayout.setLayoutParams(params);
        }
        /*
         * BILLING SETUP
         */
    	mHelper = new IabHelper(getSupportActivity(), getString(R.string.billing_base64_key));
        // Setup completes asynchronously; only this callback changes billingReady.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                if (!result.isSuccess()) {
                	Utilities.log("Billing " + "Problem setting up In-app Billing: " + result);
                	billingReady = false;
                } else {
                	billingReady = true; 
                	Utilities.log("Billing ready");
                }
            }
        });
        /*
         * Grid view
         */
        list = (GridView) getView().findViewById(R.id.list);
        // Two columns on tablets, one on phones.
        list.setNumColumns(isTablet ? 2 : 1); 
        
        mUserId = User.getLoggedUserId(getSupportActivity());
    	/*
    	 * Spacing
    	 */
        list.setHorizontalSpacing(ImageUtils.getPixels(getSupportActivity(), 2));
        list.setVerticalSpacing(ImageUtils.getPixels(getSupportActivity(), 2));
    }
    
    /**
     * Holds the SKUs passed to queryInventoryAsync; handler appends Constants.skus on each load
     * and nothing here clears it.
     */
    List<String> moreSkus = new ArrayList<String>();

	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result,
                Inventory inventory) {
        	Utilities.log("Billing "+"moreSkus size " + moreSkus.size());
            // On failure mInventory and the adapter are left untouched.
            if (result.isFailure()) {
            	Utilities.log("Billing "+"QueryInventoryFinishedListener failure " + result.getMessage());
            } else {
            	mInventory = inventory;
                for (String purch : moreSkus) {
                	SkuDetails skudet = inventory.getSkuDetails(purch);
                	if(skudet != null){
                		Utilities.log("Billing "+"purch " + skudet.getTitle());
                		for (int i = 0; i < trips.size(); i++) {
                			// A SKU is matched to every trip whose in-app id equals it, so several
                			// trips sharing an id all get the same details.
                			if(skudet.getSku().equals(trips.get(i).Trip_app_store_inapp_id)){
                				// check whether it was paid
                				if (inventory.getPurchase(skudet.getSku())== null) {
                					Utilities.log("Buyed by me == false");
                					Trip.setDownloadedByMe(getSupportActivity(), trips.get(i).id, false);
                				}
                	    		trips.get(i).skuDetails = skudet;
                			}
        				}
					}else{
                		Utilities.log("Billing "+"purch null");
                	}                	
                }
                /*
                 * Drop paid trips without store details
                 */
                for (int i = 0; i < trips.size(); i++) {
                	// If billing is not ready every trip is removed; otherwise only trips with a
                	// price tier above 0 and no store details go. After a removal the next trip
                	// shifts into index i, so i-- makes it checked too: with [free, paid, paid]
                	// and no details, i=1 removes, steps back, and checks the former third item at
                	// index 1.
                	if(!billingReady || (Integer.parseInt(trips.get(i).Trip_price_tier) > 0 && trips.get(i).skuDetails == null)){
                		trips.remove(i);
                    	i--;
                	}
                }
                
                adapter.setData(trips);
            }
        }
    };
    
    public void onDrawerClosed(){
    	showMenu = true;
    }

    public void onDrawerOpened(Boolean show_settings){
    	showMenu = false;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu){
        // All items are first set to showMenu; settings is then set to the opposite, so a closed
        // drawer shows the store items without settings and an open drawer shows only settings.
        hideMenuItems(menu, showMenu);
        if(!showMenu){
        	menu.findItem(R.id.settings).setVisible(true);
        }else{
        	menu.findItem(R.id.settings).setVisible(false);
        }
    }
    
    private void hideMenuItems(Menu menu, boolean visible){
        for(int i = 0; i < menu.size(); i++){
        	menu.getItem(i).setVisible(visible);
        }
    }
	/**
	 * Creando menus
	 */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
        inflater.inflate(R.menu.menu_store, menu);
    }
	/**
	 * Destroying fragment
	 */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the billing connection; any exception from dispose is printed and ignored, and
        // mHelper is nulled either way.
        if (mHelper != null){
        	try {
        		mHelper.dispose();
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
        mHelper = null;
	}
    /**
     * Handle pressed menu item events
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // Both branches fall through to the superclass, whose return value is passed on.
        if (item.getItemId() == R.id.filter_lists){
        	// Filtros
        	showFilters();
        }else if (item.getItemId() == R.id.settings){
        	Router.startSettingsActivity(getSupportActivity());
    		AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(
    				ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("StoreTripsFragment"), this.getClass().getName(),
					"Click en settings", null);
        }
        return super.onOptionsItemSelected(item);
    }
    
    @Override
    public void onResume() {
    	super.onResume();
    	// Reloads with the current filter every time the fragment resumes; because the filter is
    	// unchanged, no loader is shown once an adapter exists.
    	startThread(current_filter);
        Tracking.trackView(getActivity(), ScreenStack.getInstance().getFriendlyScreenName(this));
    }
    
    
	//Handler
    final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			hideLoader();
			try {
				// Runs on the main thread with the list sent by startThread; a null list or any
				// other exception ends handling without feedback.
				trips = (ArrayList<Trip>) message.obj;
				if (trips.size() > 0) {
					// The adapter is created on the first non-empty load and only refreshed
					// afterwards.
					if(adapter == null){
						adapter = new StoreTripsAdapter(getActivity(), trips, true);
						list.setAdapter(adapter);
					}else{
						adapter.setData(trips);
					}
					
					list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {
							Trip trip = adapter.getItem(position);
							AmplitudeWorker.getInstance(getSupportActivity()).trackGoList(getSupportActivity(), "StoreTripsFragment",
									"" + trip.id, trip.Trip_name, "store", "", "", "", "" + position, "click");
			                // Stored in the field so mPurchaseFinishedListener can compare it with
			                // the returned developer payload.
			                payload = Utilities.md5(trip.Trip_app_store_inapp_id + mUserId);
							// The three checks below are independent: a paid trip with details and
							// a purchase opens or rebuys, a tier of 0 opens directly, and a paid
							// trip with details but no purchase starts buying. A paid trip without
							// details does nothing.
							if(Integer.parseInt(trip.Trip_price_tier) > 0 && trip.skuDetails != null && mInventory.getPurchase(trip.Trip_app_store_inapp_id) != null){
								Utilities.log("Buyed conf 1");
								Utilities.log("SalesLog newpayload " + payload + " developer payload " + mInventory.getPurchase(trip.Trip_app_store_inapp_id).getDeveloperPayload());
				                // Purchase state 0 is the purchased state in the Play billing API;
				                // the payload must also contain this user's hash, so a purchase
				                // made under another account triggers a new buy.
				                if (mInventory.getPurchase(trip.Trip_app_store_inapp_id).getPurchaseState() == 0 && mInventory.getPurchase(trip.Trip_app_store_inapp_id).getDeveloperPayload().contains(payload)) {
				                	Trip.startTripActivity(getSupportActivity(), trip.id,"store");
				                	Utilities.log("StartingActivityFromStore " + trip.id + " payload " + mInventory.getPurchase(trip.Trip_app_store_inapp_id).getDeveloperPayload());
				                } else {
				                	Utilities.log("Buyed but " + mInventory.getPurchase(trip.Trip_app_store_inapp_id).getPurchaseState());
				                	startBuyProcess(trip);
				                }
							}
							if(Integer.parseInt(trip.Trip_price_tier) == 0){
								Trip.startTripActivity(getSupportActivity(), trip.id, "store");
							}
							if(Integer.parseInt(trip.Trip_price_tier) > 0 && trip.skuDetails != null && mInventory.getPurchase(trip.Trip_app_store_inapp_id) == null){
								Utilities.log("Buyed Starting process");
				                startBuyProcess(trip);
							}
						}
					});
					
					// Paid trips only get store details from the inventory listener, which then
					// does the filtering and refreshes the adapter.
					if(trips.size() > 0 && billingReady){
						for (String key : Constants.skus) {
							moreSkus.add(key);
						}
						mHelper.queryInventoryAsync(true, moreSkus, mGotInventoryListener);		
					}else{
	                	// Without billing no trip has store details, so every trip with a price
	                	// tier above 0 is removed, using the same i-- step as the inventory
	                	// listener.
	                	for (int i = 0; i < trips.size(); i++) {
		                	if(Integer.parseInt(trips.get(i).Trip_price_tier) > 0 && trips.get(i).skuDetails == null){
	                    		trips.remove(i);
		                    	i--;
	                    	}
						}
						adapter.setData(trips);
					}
				}else {
					CustomDialogs.noResultsToast(getSupportActivity());
				}
			} catch (Exception e) {

			}
		}
	};
	
	/*
	 * Filter stuff
	 */
	private void showFilters(){
		LayoutInflater inflater = (LayoutInflater) getSupportActivity()
	    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout_list = inflater.inflate(R.layout.layout_list_divider, null);
		View layout = inflater.inflate(R.layout.layout_custom_dialog_base, null);
		TextView custom_dialog_title = (TextView) layout.findViewById(R.id.custom_dialog_title);
		custom_dialog_title.setText(Utilities.capitalize(getSupportActivity().getString(R.string.StoreFiltersTitle)));
		// Row order matters: positions 0 to 3 map to the filters all, promoted, popular and buyed
		// in the click listener.
		String[] elements = {
				getString(R.string.StoreTableViewControllerSegmetedControllAll), 
				getString(R.string.StoreTableViewControllerSegmetedControllHighlighted), 
				getString(R.string.StoreTableViewControllerSegmetedControllPopular),
				getString(R.string.StoreTableViewControllerSegmetedControllBought)
		};
		// Content view
		final ViewGroup custom_dialog_content_layout = (ViewGroup) layout.findViewById(R.id.custom_dialog_content_layout);
		custom_dialog_content_layout.addView(layout_list);
		// the ListView
		final ListView list = (ListView) layout_list.findViewById(R.id.list);
		list.setAdapter(new ReportPoiAdapter(getSupportActivity(), elements));
		AlertDialog.Builder builder = new AlertDialog.Builder(getSupportActivity());
		builder.setView(layout);
		alertDialog = builder.create();
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(position == 0){
					startThread("all");
				}
				if(position == 1){
					startThread("promoted");
				}
				if(position == 2){
					startThread("popular");
				}
				if(position == 3){
					startThread("buyed");
				}
				// The dialog closes after any tap; a position outside 0 to 3 loads nothing.
				alertDialog.cancel();
			}
		});
		alertDialog.show();
	}
	
	public void dismissFilterDialog() {
		// Needs showFilters to have run first, since alertDialog is only assigned there.
		alertDialog.dismiss();
	}
	
	/**
	 * Loads the store trips for the given filter in the background
	 */
	private void startThread(final String category){
		// The loader appears on the first load or when the filter changes; a silent refresh keeps
		// the current grid on screen.
		if(adapter == null || !(category.equals(current_filter))){
			showLoader();
		}
		Thread thread =  new Thread()
	    {
	        @Override
	        public void run() {
	        	try {
		        	String uid = User.getLoggedUserId(getActivity());
		        	// The logged user id is sent as both user_id and viewer_user_id.
		        	String[] params = {
		        			"user_id=" + uid,
							"viewer_user_id=" + uid,
		        	};
		        	
		        	ArrayList<Trip> Trips;
		            ApiStoreTripsList api = new ApiStoreTripsList(getSupportActivity(), category);
		            // The second getData argument is true only when there is no connection.
		            if (Network.haveInternetConnection(getSupportActivity())) {
		            	Trips = api.getData(params, false);
		            } else {
		            	Trips = api.getData(params, true);
		            }
		            // Updated before the message is posted, so a later startThread with the same
		            // category skips the loader.
		            current_filter = category;
		            // Message what is 1 and obj is the list; handler ignores what and reads obj.
		            Message msg = handler.obtainMessage(1, Trips);
		            handler.sendMessage(msg);
	        	} catch (Exception e) {
	        	}
	        }
	    };
	    thread.start();
	}
	
	/**
	 * Billing
	*/
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, final Purchase purchase) {
        	
        	// result.isFailure() is tested first, so purchase is not dereferenced on a failed
        	// result. The payload carries a random suffix from startBuyProcess, so contains rather
        	// than equals is used.
        	if (result.isFailure() || !purchase.getDeveloperPayload().contains(payload)) {
            	Utilities.log("Purchase Error purchasing: " + result);
                return;
            }
            Utilities.log("Purchase finished: " + result + ", purchase: " + purchase.getSku());
            /*
             * Comparar con lista
             */
            for (final Trip t : trips) {
    			// SKUs are trimmed on both sides before comparing; only the first matching trip is
    			// handled because of the return below.
    			if(t.Trip_app_store_inapp_id.trim().equals(purchase.getSku().trim())){
    				final ProgressDialog dialog = new ProgressDialog(getSupportActivity());
    		        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    		        // Not cancelable, so the spinner stays until mHandler gets a result from the
    		        // background task.
    		        dialog.setCancelable(false);
    		        dialog.setMessage(getString(R.string.HomeTableSectionViewControllerSubtitleWaitingForLocation));
    		        dialog.show();
    				/*
    				 * Handler comun
    				 */
	    			final Handler mHandler = new Handler(){
	    				@Override
	    				public void handleMessage(Message msg){
	    					dialog.dismiss();
	    					dialog.cancel();
	    					// 0 means no connection or a failed server call, 1 means the purchase
	    					// was recorded.
	    					if(msg.what == 0){
	    						CustomDialogs.noInternetConnectionToast(getSupportActivity());
	    					}else if(msg.what == 1){
	    						Trip.startTripActivity(getSupportActivity(), t.id, "store");
	    					}
	    				}
	    			};
	    			/*
	    			 * Thread
	    			 */
	            	MnExecutorService.addTask(new Runnable() {
					    public void run() {
							if(Network.haveInternetConnection(getSupportActivity())){
		    					ApiTripsAddEditor api = new ApiTripsAddEditor(getSupportActivity());
					    		String[] params = new String[3];
					    		params[0] = "trip_id=" + t.id;
					    		params[1] = "user_id=" + User.getLoggedUserId(getSupportActivity());
					    		params[2] = "price_tier=" +  t.Trip_price_tier;
					            // Ejecutando
					            if(api.addUser(params, false) && api.addSell(params, false)){
			    					Trip.setDownloadedByMe(getSupportActivity(), t.id, true);
			    					mHandler.sendEmptyMessage(1);
					            }else{
					            	// Error con web service
			    					mHandler.sendEmptyMessage(0);
					            }
							}else{
								mHandler.sendEmptyMessage(0);
							}
					    }
					});
	            	return;
    			}
			}
        }
    };
    
    private void startBuyProcess(Trip trip){
    	// logged is not declared here; when false the login screen opens with the login request
    	// code instead of the purchase flow.
    	if(logged){
	    	// The developer payload is payload followed by a value from Utilities.rand(1,100),
	    	// which is why the checks use contains; 1986 is the request code for the purchase
	    	// flow.
	    	mHelper.launchPurchaseFlow(getSupportActivity(), trip.Trip_app_store_inapp_id, 1986, mPurchaseFinishedListener , payload + Utilities.rand(1,100)); 
    	}else{
    		Router.startLoginActivity(getSupportActivity(), false, null,null,Constants.OPEN_LOGIN_ACTIVITY_REQUEST_CODE);
    	}
    }
    
}
