/*
 * Runs search-as-you-type for destinations and points of interest. Each text change restarts a 500
 * ms Timer whose task calls the multisearch API off the UI thread and hands the list to a Handler
 * that fills the SearcherAdapter. Results for a keyword the user has since changed are dropped.
 * Tapping a result opens either the POI screen or a destination screen and logs analytics events.
 * The result handler, the click path and onPause share lastSearch, totalSearchResults and
 * busquedaLanzada, so a search is tracked either when a result is opened or when the screen is
 * left.
 */
package com.evsavel.app;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.adapters.SearcherAdapter;
import com.evsavel.app.components.MnEditText;
import com.evsavel.app.core.AmplitudeWorker;
import com.evsavel.app.core.Effect;
import com.evsavel.app.core.Router;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.model.api.ApiCalls;
import com.evsavel.app.model.api.response.GetDestinationMultisearcher;
import com.evsavel.app.utilities.ImageUtils;
import com.evsavel.app.utilities.Utilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SearchActivity extends MnActivity{
	/**
	 * Replaced on every keystroke, because a cancelled Timer cannot schedule further tasks.
	 */
	private Timer myTimer = new Timer();
	private RelativeLayout lay_caja_busqueda;
	
	/**
	 * Set when a result is opened and never reset in this class, so from then on onPause skips its
	 * own search tracking.
	 */
	private Boolean busquedaLanzada=false;
	private int totalSearchResults=0;
	private String lastSearch="";
	
	public void closeWindow(View v){
		finish();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.getActionBar().hide();
		
		setContentView(R.layout.activity_search_poi);
		
		this.list = (ListView)findViewById(R.id.list_search);
        adapter=new SearcherAdapter(this,new ArrayList<GetDestinationMultisearcher.DestinationMultisearcherResult>());
        list.setDivider(new ColorDrawable(getResources().getColor(R.color.divider_color_special)));
        list.setDividerHeight(1);
        list.setAdapter(adapter);
        list.setOnScrollListener(new EndlessScrollListener());
        list.setOnItemClickListener(mItemClickListener);
        
        this.lay_caja_busqueda=(RelativeLayout) findViewById(R.id.lay_caja_busqueda);
        this.lay_caja_busqueda.setBackgroundColor(getResources().getColor(R.color.bg_caja_busqueda));
       
        RelativeLayout.LayoutParams parameters=(RelativeLayout.LayoutParams) lay_caja_busqueda.getLayoutParams();
        parameters.leftMargin=ImageUtils.getPixels(getSupportActivity(), 48);
        parameters.rightMargin=ImageUtils.getPixels(getSupportActivity(), 16);
        lay_caja_busqueda.setLayoutParams(parameters);
		
		this.editText = (MnEditText) findViewById(R.id.editText);
		editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		
		this.findViewById(R.id.fakeEditText).setVisibility(View.GONE);
		this.findViewById(R.id.clear_text).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With text present, the button clears it, and through wordListener that clears
				// the results, so a second press closes the screen; with an empty field and
				// results still listed, it does nothing.
				if (editText.getText().toString().trim().length() > 0) {					
					editText.setText("");
				} else {					 
					if (adapter.getCount() == 0){
						getSupportActivity().finish();
					}
				}
			}
		});
		// Set before the listener is attached, so this initial change does not start a search.
		editText.setText("");
		editText.setVisibility(View.VISIBLE);
		editText.requestFocus();
		editText.addTextChangedListener(wordListener);
		Utilities.showKeyboard(editText);
	}
	
    
    
    
	
	/**
	 * Plain Handler subclass used as the base for the result handler in multiFind.
	 */
	private static class mHandler extends Handler {};
	
	private MnEditText editText;
	private ListView list;
	private SearcherAdapter adapter;
	
	 private TextWatcher wordListener = new TextWatcher() {
		@Override
		public void afterTextChanged(Editable s) {
			multiFind();
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		
		}
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		
		} 
	 };
	 
	 
	 private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
	        @Override
	        public void onItemClick(AdapterView<?> parent, final View view,
	                int position, long id) {
	        	
	        	handleResult(position);
	        }
	    };
	    
	    /**
	     * POI results open the activity returned by Router, with the id as an extra; every other
	     * TYPE goes to Router.startDestinationActivity. trackSearch runs before busquedaLanzada is
	     * set, so the search is logged once here and not again in onPause.
	     */
	    private void handleResult(int position) {
	    	Utilities.hideKeyboard(editText);
	    	GetDestinationMultisearcher.DestinationMultisearcherResult item = adapter.getItem(position);
	    	
	    	Bundle clickResultadoBusquedaBundle = new Bundle();
	    	clickResultadoBusquedaBundle.putString("text",""+editText.getText().toString());
	    	clickResultadoBusquedaBundle.putString("text lenght", ""+editText.getText().toString().length());
	    	clickResultadoBusquedaBundle.putString("number of results",""+adapter.getCount());
	    	clickResultadoBusquedaBundle.putString("position", ""+position);
			
			if(item.TYPE.equals("poi")){
				Bundle b = new Bundle();
				b.putString("id", item.ID);
				
				Intent intent = new Intent(this, Router.getPoiViewActivityClass(this));
				intent.putExtras(b);
				startActivity(intent);
				
				clickResultadoBusquedaBundle.putString("poi id", ""+item.ID);
				clickResultadoBusquedaBundle.putString("poi in text", ""+item.VALUE);
				
			}else{
				Router.startDestinationActivity(getSupportActivity(),item.ID,item.TYPE,0, 0,"", "");
				
				clickResultadoBusquedaBundle.putString("location type", ""+item.TYPE);
				clickResultadoBusquedaBundle.putString("location id", ""+item.ID);
				clickResultadoBusquedaBundle.putString("location in text", ""+item.VALUE);
			}
			
			trackSearch();
    		busquedaLanzada=true;
    		AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(getClass().getName(), "Click en resultado de busqueda", clickResultadoBusquedaBundle);
			
			if(item.TYPE.equals("poi")){
				AmplitudeWorker.getInstance(this).trackGoPoi(
						this, 
						"SearchActivity", 
						item.ID, 
						item.VALUE,
						"destination searcher",
						"",
						"", 
						""+editText.getText().toString(),
						""+position, 
						"click on search results");
			}else{
				Bundle b = new Bundle();
				b.putString("location type", item.TYPE);
				b.putString("location id", item.ID);
				b.putString("location in text", item.VALUE);
				
				// Le pasamos el from section/subsection/from position/from action
				
				b.putString("from section","searcher");
				b.putString("from subsection", "");
				b.putString("from position", ""+position);
				b.putString("from action", "click buscador interno");
				
				AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(getClass().getName(), "Ir a destino", b);
			}
	    }
	 
	private TimerTask timerTask;
	private void multiFind(){
		try{
			
		
			final String keyword=editText.getEditableText().toString();
			
			// Cancelling drops a search still waiting on the timer, so fast typing queries only
			// the last keyword: typing par and then pari within 500 ms sends only pari. A request
			// already running is not stopped, but the keyword check in the handler rejects its
			// result.
			myTimer.cancel();
			myTimer = new Timer();
			// Only keywords of three or more characters are searched. Shorter text just restores
			// the clear button, and below two characters the list is also cleared, so at exactly
			// two characters the previous results stay on screen.
			if (keyword.length()>2){
				findViewById(R.id.clear_text).setVisibility(View.GONE);
				findViewById(R.id.progreso).setVisibility(View.VISIBLE);
				
				// Created here on the UI thread, where afterTextChanged runs, so handleMessage can
				// touch views.
				final Handler handler = new mHandler() {
					@Override
					public void handleMessage(Message message) {
						try {
							// Stale response: the text changed after this search was scheduled, so
							// the list stays as it is and the progress indicator stays on for the
							// newer search.
							if (!keyword.equals(editText.getEditableText().toString())) return;
							// A null result, or a list that is not an ArrayList, fails here or at
							// size() and ends in the catch, which only hides the progress
							// indicator.
							ArrayList<GetDestinationMultisearcher.DestinationMultisearcherResult> mResults = (ArrayList<GetDestinationMultisearcher.DestinationMultisearcherResult>) message.obj;	
							View help_no_results=findViewById(R.id.help_no_results);
							if (mResults.size()==0){
								help_no_results.setVisibility(View.VISIBLE);
							}
							else{
								help_no_results.setVisibility(View.GONE);
							}
							totalSearchResults=mResults.size();
							// Stores the field's current text, which matches the keyword that
							// produced these results.
							lastSearch=""+editText.getText().toString();
							adapter.setData(mResults);
							Effect.appear(list, 300);
							findViewById(R.id.progreso).setVisibility(View.GONE);
							findViewById(R.id.clear_text).setVisibility(View.VISIBLE);
						} catch (Exception e) {
							findViewById(R.id.progreso).setVisibility(View.GONE);
						}
					}
				};
				this.timerTask = new TimerTask() {
					public void run() {
						// Runs on the Timer's own thread, so the blocking API call stays off the
						// UI thread; the result travels in the message's obj.
						List<GetDestinationMultisearcher.DestinationMultisearcherResult> mResults = ApiCalls.getDestinationMultisearcher(getSupportActivity(), keyword, 16, true,0);
						Message message = handler.obtainMessage(1, mResults);
						handler.sendMessage(message);
					}
				};
				
				this.myTimer.schedule(timerTask, 500);
			}else{
				if (keyword.length()<2){
					adapter.clearResults();
					Effect.disappear(list,300);
				}
				findViewById(R.id.progreso).setVisibility(View.GONE);
				findViewById(R.id.clear_text).setVisibility(View.VISIBLE);
			}
		}catch (Exception e){
			// Any exception here is only logged along with the current text, and the views are
			// left as they were.
			Utilities.log("Keyword " + editText.getEditableText().toString());
		}
	}

    /**
     * Oculta el teclado cuando el usuario desplaza la lista.
     */
    private class EndlessScrollListener implements AbsListView.OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        	// The idle state is ignored, so the keyboard hides only while the list is moving.
        	if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL){
        		Utilities.hideKeyboard(editText);
            }
        	
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }
        
    }
    
    /**
     * Reports the last keyword that produced results, and how many it produced, rather than the
     * text now in the field.
     */
    private void trackSearch(){
    	Bundle b = new Bundle();
    	b.putString("text",""+this.lastSearch);
    	b.putString("text lenght", ""+this.lastSearch.length());
    	b.putString("number of results",""+this.totalSearchResults);
    	AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(getClass().getName(), "Hacer búsqueda", b);
    }
    
    @Override
	public void onResume() {
		super.onResume();
		Tracking.trackView(this,ScreenStack.getInstance().getFriendlyScreenName(this));
	}
    
    @Override
    public void onPause() {
    	//Si no se abrió ningún resultado trackeamos la búsqueda
    	if (!busquedaLanzada) trackSearch();
    	
    	Utilities.hideKeyboard(editText);
    	super.onPause();
    }
    
    @Override
    public void onDestroy() {
    	// Stops any pending search from starting once the activity is destroyed; a request already
    	// running still completes.
    	myTimer.cancel();
    	super.onDestroy();
    }
}
