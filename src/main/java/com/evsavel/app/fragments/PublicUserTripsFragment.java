/*
 * Lists the public trips of the user in user_id in a grid, with a search action that filters the
 * list as the user types. Each onResume starts a background thread that fetches the trips twice,
 * first with the last argument true and then false. Both times it removes private trips and posts
 * the list to the main-thread handler. The delivery that finds no adapter creates one, and later
 * deliveries replace the adapter's data. user_id survives recreation through the saved-state
 * bundle. onPause clears the filter and collapses the search field.
 */
package com.evsavel.app.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import com.evsavel.app.R;
import com.evsavel.app.activities.MnLoaderFragment;
import com.evsavel.app.adapters.TripsListAdapterV2;
import com.evsavel.app.components.CustomDialogs;
import com.evsavel.app.components.ImageView;
import com.evsavel.app.components.EvsavelSpinner;
import com.evsavel.app.core.AmplitudeWorker;
import com.evsavel.app.core.Router;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.model.FullTrip;
import com.evsavel.app.model.api.ApiCalls;
import com.evsavel.app.utilities.ImageUtils;
import com.evsavel.app.utilities.Network;
import com.evsavel.app.utilities.Utilities;

import java.util.ArrayList;

public class PublicUserTripsFragment extends MnLoaderFragment {
	/**
	 * Used in the API request and in tracking; this class assigns it only when restoring saved
	 * state.
	 */
	public String user_id = "";
	private GridView list;
	private TripsListAdapterV2 adapter;
	private ArrayList<FullTrip> trips;
	/**
	 * Set in onActivityCreated; on tablets no item click listener is attached.
	 */
	private Boolean isTablet = false;
	EvsavelSpinner spinner;
	MenuItem searchMenuItem;
	EditText edText;
	/**
	 * Funcion para filtrar por las palabras escritos
	 */
	void filterAdapter() {
		// The adapter exists only after the first handler delivery, so filtering before then is
		// skipped.
		if (adapter != null)
			adapter.getFilter().filter(edText.getEditableText().toString());
	}

	/**
	 * Funcion que oculta el teclado
	 */
	private void hideSearcher() {
		if(list!=null){
			Utilities.hideKeyboard(list);
		}
	}
	
	/**
	 * Filtra la lista al cambiar el texto
	 */
	public TextWatcher wordListener = new TextWatcher() {
		public void afterTextChanged(Editable s) {
			filterAdapter();
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

	};
	
	
	/**
	 * Escucha el teclado para cerrar el buscador con la tecla atras
	 */
	public View.OnKeyListener keyListener = new View.OnKeyListener() {
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// A back press while the search field is expanded collapses it and consumes the key.
			// Any other key down refilters and returns false, so the EditText still handles that
			// key.
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				if (keyCode == KeyEvent.KEYCODE_BACK && searchMenuItem.isActionViewExpanded()) {
					searchMenuItem.collapseActionView();
					return true;
				}
				filterAdapter();
				return false;
			}
			// Every non-down action, such as key up, is reported as consumed.
			return true;
		}
	};
	
	/**
	 * Manejador del hilo principal
	 */
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				// The message code (1 or 2) is not examined; both deliveries are handled the same
				// way by state.
				trips = (ArrayList<FullTrip>) msg.obj;
				// The first delivery, with no adapter yet, builds the adapter and on phones wires
				// item clicks to open the trip and record an analytics event.
				if (list.getAdapter() == null) {
					adapter = new TripsListAdapterV2(getActivity(), trips);
					list.setAdapter(adapter);
					if (!isTablet)
						list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								Router.startTripActivity(getSupportActivity(), adapter.getItem(position).TRIP.ID, "store");
								
								AmplitudeWorker.getInstance(getSupportActivity()).trackGoList(getSupportActivity(), 
										"PublicUserTripsFragment", 
										""+adapter.getItem(position).TRIP.ID,
										""+ adapter.getItem(position).TRIP.NAME, 
										"profile", "public trips",
										""+user_id, "", ""+position, "click");
							}
						});
				} else {
					// Later deliveries update the data only when online; with zero public trips
					// the help view is shown, otherwise it is hidden.
					View help_no_trips = getView().findViewById(R.id.help_no_trips);
					if(Network.haveInternetConnection(getSupportActivity())){
						adapter.setData(trips);
						list.invalidateViews();
						
						if(trips.size()==0){
							help_no_trips.setVisibility(View.VISIBLE);
						}else{
							help_no_trips.setVisibility(View.GONE);
						}
					}
				}
				if(spinner != null)
					spinner.hide();
			} catch (Exception e) {
			}
		}
	};

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.setHasOptionsMenu(true);
		setContentView(R.layout.layout_list_trips);
		getSupportActivity().setProgressBarIndeterminateVisibility(true);
		
		list = (GridView) getView().findViewById(R.id.list);
		
		isTablet=Utilities.isTablet(getSupportActivity());
		// Tablets get two columns with 16dp spacing converted to pixels; phones get a single
		// column.
		if(isTablet){
			list.setHorizontalSpacing(ImageUtils.getPixels(getSupportActivity(),16));
			list.setVerticalSpacing(ImageUtils.getPixels(getSupportActivity(),16));
			list.setNumColumns(2);
		}else{
			list.setNumColumns(1);
		}
		
		// Restores the value written in onSaveInstanceState.
		if (savedInstanceState != null) {
			user_id = savedInstanceState.getString("user_id");
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// A single untitled item with id 0, shown as a search icon that expands into the
		// collapsible action view.
		searchMenuItem = menu.add(0, 0, 0, "");
		searchMenuItem.setIcon(R.drawable.ic_action_search).setActionView( R.layout.item_expanded_view_find).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS	| MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);

		// edText exists only after this runs; the listeners that use it are attached on expand,
		// which happens later.
		edText = (EditText)searchMenuItem.getActionView().findViewById(R.id.search_src_text);
		 
		searchMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
			@Override
			public boolean onMenuItemActionCollapse(MenuItem item) {
				hideSearcher();
				return true;
			}

			@Override
			public boolean onMenuItemActionExpand(final MenuItem item) {
				edText.setHint(R.string.StoreFiltersTitle);
		        actionBar.setIcon(R.drawable.actbar_logomn2);
		        edText.setOnKeyListener(keyListener);
		        edText.addTextChangedListener(wordListener);

		        Utilities.showKeyboard(edText);
		        
				// Posted so the focus request runs after the expanded view is in place; it also
				// reapplies a filter for text already present.
				item.getActionView().post(new Runnable() {
				    @Override
				    public void run() {
				        item.getActionView().findViewById(R.id.search_src_text).requestFocus();
				        if(edText.getText().length()> 0)
							filterAdapter();
				    }
				});
				return true;
			}
		});
		   
		ImageView closeBtn = (ImageView)searchMenuItem.getActionView().findViewById(R.id.search_close_btn);
    	// The first tap clears any text and keeps the keyboard up; a tap on an empty field
    	// collapses the search.
    	closeBtn.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	if(!TextUtils.isEmpty(edText.getText())) {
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
	public void onDestroy() {
		super.onDestroy();
		
		// The spinner is destroyed and dismissed, then set to null so no later callback touches
		// it.
		if (spinner != null) {
			spinner.destroy();
			spinner.dismiss();
			spinner = null;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		
		if(adapter!=null) {
			// An empty filter restores the full list before the screen is left.
			adapter.getFilter().filter("");
		}
		
		if(searchMenuItem != null)
			searchMenuItem.collapseActionView();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Refetches on every resume, so returning to the screen refreshes the list.
		startThread();
		Tracking.trackView(getActivity(), ScreenStack.getInstance().getFriendlyScreenName(this)+" "+user_id);
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putString("user_id", user_id);
	}

	/**
	 * Arranca el Thread que pide los datos al servidor
	 */
	private void startThread() {
		// A spinner is created and shown only when none exists; an existing one is not made
		// visible again here.
		if(spinner == null) {
			spinner = new EvsavelSpinner(getSupportActivity(), getString(R.string.HomeViewControllerLoadingPois),"",true);
			spinner.makeVisible();
		}
		new Thread() {
			public void run() {
				Message msg;
				try {
					// The fetch runs off the main thread. After a removal, i-- re-checks the same
					// index: for [public, private, private, public], removing at i=1 shifts the
					// second private trip into slot 1, and that slot is checked again.
					ArrayList<FullTrip> mTripsArray = ApiCalls.getUserTripsV2(getSupportActivity(), user_id, null, true);
					for(int i=0; i<mTripsArray.size(); i++) {
						if(mTripsArray.get(i).TRIP.PRIVATE == 1) {
							mTripsArray.remove(i);
							i--;
						}
					}
					// The first list is posted before the second fetch starts, so the grid fills
					// without waiting for it.
					msg = handler.obtainMessage(1, mTripsArray);
					handler.sendMessage(msg);

					// Same user and filtering, with the last argument false; this result replaces
					// the data posted first.
					mTripsArray = ApiCalls.getUserTripsV2(getSupportActivity(), user_id, null, false);
					for(int i=0; i<mTripsArray.size(); i++) {
						if(mTripsArray.get(i).TRIP.PRIVATE == 1) {
							mTripsArray.remove(i);
							i--;
						}
					}
					msg = handler.obtainMessage(2, mTripsArray);
					handler.sendMessage(msg);
				} catch (Exception e) {
					// Failures are sent to the main thread, which hides the spinner and shows the
					// no-connection toast; a list already delivered stays on screen.
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (spinner != null) {
								spinner.hide();
								CustomDialogs.noInternetConnectionToast(getSupportActivity());
							}
						}
					});
				}
			}
		}.start();
	}
	
}
