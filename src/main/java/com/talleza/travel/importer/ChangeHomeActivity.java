/*
 * An Android screen that lets the user pick a home city, either from a list of previously visited
 * cities or from a live search. Tapping the fake text field animates the search layer's bottom
 * margin upward, hides the action bar and swaps in the real EditText with the keyboard. Typing
 * starts a delayed request on a Timer thread. Its result is posted to a Handler, which drops
 * replies for text that has since changed. Choosing a row stores the location as JSON in shared
 * preferences, regenerates travels when the zone differs from the stored one, tracks the choice
 * and finishes; mIsAnimatedToTop decides what back and the close menu item do.
 */
package com.talleza.travel.importer;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.evsavel.app.R;
import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.adapters.ChangePoiNameCreatePoiAdapter;
import com.evsavel.app.components.ScrollDisabledListView;
import com.evsavel.app.components.TextView;
import com.evsavel.app.core.Effect;
import com.evsavel.app.core.Functions;
import com.evsavel.app.dialogs.SelectHomeDialogFragment;
import com.evsavel.app.entities.PushNotification;
import com.evsavel.app.model.Location;
import com.evsavel.app.model.MyVisitedCities;
import com.evsavel.app.model.api.ApiCalls;
import com.evsavel.app.utilities.Utilities;
import com.talleza.travel.importer.core.AlbumCreator;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Shows two lists backed by separate adapters: adapter holds the visited cities shown in
 * listaPropuestas, and searcherAdapter holds search results shown in listaResultadosBusqueda.
 */
public class ChangeHomeActivity extends MnActivity {


    private EditText mNameEditText;
    private ScrollDisabledListView listaResultadosBusqueda;
    private View clear_text, progreso;
    private ChangeHomeAdapter adapter;
    private ChangeHomeAdapter searcherAdapter;
    private TextView mNameTextViewFake;

	private ListView listaPropuestas;
	private ArrayList<Location> mSuggestedLocations;
	
	/**
	 * Home stored before this screen opened; stays null when nothing could be parsed, which skips
	 * both the preselection in ChangeHomeAdapter and the zone comparison in saveAndExit.
	 */
	private Location myCityLocationJson;

    /**
     * Replaced on every search request, because a cancelled Timer cannot schedule new tasks;
     * cancelling it discards any search still waiting for its delay.
     */
    private Timer myTimer = new Timer();
    private TimerTask timerTask;
    private RelativeLayout layer_no_es_ninguno;

    /**
     * True from the end of the upward animation until the end of the downward one; read by
     * onBackPressed and by onCreateOptionsMenu to show the close item.
     */
    private boolean mIsAnimatedToTop = false;
    /**
     * Last bottom margin set by the upward animation, used as the start value when the search
     * layer animates back down.
     */
    private int lastBottomValue = 0;
    /**
     * While true, clearing an empty field or pressing back in search mode returns the search layer
     * to the bottom instead of finishing the screen.
     */
    private boolean mHasSuggestions = true;
	
    final Gson gson = new Gson();
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content view is set, so this runs ahead of
        // super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_home);
		
		try{
			// Must run before either adapter is built, since their constructors read
			// myCityLocationJson to preselect a row; any parse failure simply leaves the field
			// null.
			myCityLocationJson = gson.fromJson(Functions.readSharedPreference(mContext, "myCityLocationJson",""), Location.class);
		} catch (Exception e) {

		}

        searcherAdapter = new ChangeHomeAdapter(getSupportActivity(),new ArrayList<Location>());
        // The constructor marks row 0 for an empty list, so this clears it; search results start
        // with no row highlighted.
        searcherAdapter.setSelectedPosition(-1);

        layer_no_es_ninguno = (RelativeLayout) findViewById(R.id.layer_no_es_ninguno);
        listaResultadosBusqueda = (ScrollDisabledListView) findViewById(R.id.search_result);
        listaResultadosBusqueda.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Hides the keyboard as soon as the user drags or flings the results, leaving more
                // room for the list.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL){
                    Utilities.hideKeyboard(mNameEditText);
                }

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // Built after myCityLocationJson is loaded, so the constructor can mark the stored home
        // among the visited cities.
        mSuggestedLocations = MyVisitedCities.getMyVisitedCities(getSupportActivity());

        adapter = new ChangeHomeAdapter(this, mSuggestedLocations);
		
		listaPropuestas = (ListView)findViewById(R.id.list);
		listaPropuestas.setAdapter(adapter);

        clear_text = findViewById(R.id.clear_text);
        // With text present, clears it and restores the hint on the fake field; with an empty
        // field, leaves search mode or closes the screen depending on mHasSuggestions.
        clear_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mNameEditText != null){
                    if (mNameEditText.getText().toString().trim().length() > 0){
                        mNameEditText.setText("");
                        mNameTextViewFake.setText(
                                getString(R.string.importer_change_poi_name_activity_no_es_ninguno_hint)
                        );
                        clear_text.setVisibility(View.VISIBLE);
                    } else {
                        if (mHasSuggestions){
                            moveSearcherToBottom();
                        } else {
                            finishIntent();
                        }
                    }
                }
            }
        });


        progreso = findViewById(R.id.progreso);


        mNameEditText     = (EditText) findViewById(R.id.custom_name);
        mNameTextViewFake = (TextView)findViewById(R.id.fake_custom_name);

        // The results list takes no input until some text is typed.
        listaResultadosBusqueda.setEnabled(false);
        mNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text starts a search; empty text cancels the pending search, hides
                // the spinner and shows an empty list.
                if (s.length() > 0) {
                    Effect.appear(listaResultadosBusqueda);
                    listaResultadosBusqueda.setEnabled(true);

                    String originalText = s.toString();
                    fullHomeSearchApiRequest(originalText);

                } else {
                    myTimer.cancel();
                    progreso.setVisibility(View.GONE);
                    listaResultadosBusqueda.setAdapter(new ChangePoiNameCreatePoiAdapter(mContext,0,new ArrayList<>()));
                    listaResultadosBusqueda.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps the clear button visible on an empty field, so a tap on it leaves search
                // mode.
                if ( editable.length() == 0 ){
                    clear_text.setVisibility(View.VISIBLE);
                }
            }
        });


        mNameTextViewFake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moveSearcherToTop();
            }
        });

        listaResultadosBusqueda.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // getItem returns null for an empty list, so a tap then does nothing; the "search"
                // prefix tells the tracking event which list was used.
                if (searcherAdapter.getItem(position) != null){
                    saveAndExit(searcherAdapter.getItem(position), position, "search");
                }
            }
        });


        listaPropuestas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (adapter.getItem(position) != null){
                    saveAndExit(adapter.getItem(position), position, "other");
                }
            }
        });

        getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.action_bar_bg));
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(false);
        getActionBar().setDisplayUseLogoEnabled(false);

        setBarTitle(getString(R.string.change_home_title));
	}

    /**
     * Saves first, then compares against the value loaded in onCreate. Regeneration only happens
     * when an earlier home existed and its zone ID differs: stored zone 4 and selected zone 7
     * clears notifications and regenerates travels, while another city in zone 4, or a first-ever
     * choice, only saves.
     */
    private void saveAndExit(Location selectedLocation, int position, String prefix){
        Functions.writeSharedPreference(mContext, "myCityLocationJson", gson.toJson(selectedLocation));
        Utilities.hideKeyboard(mNameEditText);

        if (myCityLocationJson != null && selectedLocation.ZONE.ID != myCityLocationJson.ZONE.ID) {
            Utilities.log("RegenerateTravel necesitamos regenerar. Lanzamos servicio");
            PushNotification.clearAllNotifications(getSupportActivity());
            AlbumCreator.regenerateAllTravels(getSupportActivity());
        } else {
            Utilities.log("RegenerateTravel misma zona, no necesitamos cambiar nada");
        }

        // City ID and position are turned into strings by concatenating them with an empty string.
        SelectHomeDialogFragment.trackSelectCityEvent(getSupportActivity(), prefix, ""+selectedLocation.CITY.ID,selectedLocation.CITY.NAME,""+position);

        finish();
    }

    @Override
	public void onPause(){
		super.onPause();
		Utilities.hideKeyboard(mNameEditText);
	}

    @Override
    public void onDestroy(){
        // Stops any scheduled search so no request runs after the screen is gone.
        myTimer.cancel();
        super.onDestroy();
    }


    /**
     * Este método oculta nuestro searcher
     */
    private void moveSearcherToBottom(){
        clear_text.setVisibility(View.GONE);
        mNameEditText.setText("");
        progreso.setVisibility(View.GONE);
        ValueAnimator animTop = ValueAnimator.ofInt(lastBottomValue, 0);
        animTop.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int val = (Integer) valueAnimator.getAnimatedValue();
                Utilities.log("onAnimationUpdate " + val);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layer_no_es_ninguno.getLayoutParams();
                layoutParams.bottomMargin = val;
                layer_no_es_ninguno.setLayoutParams(layoutParams);
            }
        });
        animTop.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                Effect.disappear(listaResultadosBusqueda, 100);
                Utilities.hideKeyboard(mNameEditText);
                mNameEditText.setVisibility(View.GONE);
                mNameEditText.clearFocus();
                mNameTextViewFake.setVisibility(View.VISIBLE);
                mNameTextViewFake.requestFocus();
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                clear_text.setVisibility(View.GONE);
                getActionBar().show();
                mIsAnimatedToTop = false;
                Effect.appear(listaPropuestas, 300);

                getSupportActivity().invalidateOptionsMenu();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animTop.setDuration(300);
        animTop.start();
    }

    private void moveSearcherToTop(){

        // The margin grows from 0 to the layer's current top offset; for a top of 600 px it
        // reaches 600 after 300 ms. Each frame is stored in lastBottomValue so the reverse
        // animation starts from the last value reached.
        ValueAnimator animTop = ValueAnimator.ofInt(0, layer_no_es_ninguno.getTop());
        animTop.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int val = (Integer) valueAnimator.getAnimatedValue();
                Utilities.log("onAnimationUpdate " + val);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layer_no_es_ninguno.getLayoutParams();
                layoutParams.bottomMargin = val;
                lastBottomValue = val;
                layer_no_es_ninguno.setLayoutParams(layoutParams);

            }
        });
        animTop.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                Effect.disappear(listaPropuestas, 100);
                getActionBar().hide();
            }

            // Only once the layer has arrived does the real field take focus and the keyboard
            // open, and the menu is rebuilt to show the close item.
            @Override
            public void onAnimationEnd(Animator animator) {
                mNameTextViewFake.setVisibility(View.GONE);
                mNameEditText.setVisibility(View.VISIBLE);
                mNameEditText.requestFocus();
                Utilities.showKeyboard(mNameEditText);

                mIsAnimatedToTop = true;
                getSupportActivity().invalidateOptionsMenu();

                // The layer's measured height becomes the list's top padding, so the first result
                // row is not hidden under the search layer. Scrolling stays off until a non-empty
                // result arrives.
                layer_no_es_ninguno.measure(layer_no_es_ninguno.getWidth(), layer_no_es_ninguno.getHeight());
                listaResultadosBusqueda.setPadding(0, layer_no_es_ninguno.getMeasuredHeight(), 0, 0);
                Effect.appear(listaResultadosBusqueda, 200);
                listaResultadosBusqueda.disableScroll();
                listaResultadosBusqueda.setAdapter(searcherAdapter);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animTop.setDuration(300);
        animTop.start();

    }

    /**
     * Debounces the search. Each call cancels the previous timer. Queries of three or more
     * characters call the API 500 ms later on the Timer's thread, so fast typing only sends the
     * last query. Shorter queries post an empty list to the handler at once.
     */
    private void fullHomeSearchApiRequest(final String to_find){
        myTimer.cancel();
        myTimer = new Timer();

        Utilities.log(" search " + to_find);

        // Created on the calling main thread, so handleMessage runs there and may touch views.
        final Handler msHandler = new Handler() {
            @SuppressWarnings("unchecked")
            @Override
            public void handleMessage(Message msg) {
                try{
                    // Drops stale replies: if a request for "Mad" finishes after the user has
                    // typed "Madr", the text no longer matches and the reply is ignored.
                    if (!to_find.equals(mNameEditText.getText().toString())) return;
                    final ArrayList<Location> mTasksMessages = (ArrayList<Location>) msg.obj;
                    Utilities.log("fullPoiSearchApiRequest handler " + mTasksMessages.size());

                    progreso.setVisibility(View.GONE);
                    // Because && binds tighter than ||, the list updates when results exist or the
                    // query has at least two characters. An empty reply for "M" leaves the list as
                    // it was; an empty reply for "Ma" shows an empty list with scrolling off.
                    if (mTasksMessages != null && mTasksMessages.size() > 0 || to_find.length() > 1){
                        clear_text.setVisibility(View.VISIBLE);
                        searcherAdapter.setData(mTasksMessages);
                        if (mTasksMessages.size() > 0){
                            listaResultadosBusqueda.enableScroll();
                        } else {
                            listaResultadosBusqueda.disableScroll();
                        }
                        listaResultadosBusqueda.setAdapter(searcherAdapter);
                        searcherAdapter.notifyDataSetChanged();
                    }
                }catch(Exception e){
                    Utilities.log("fullPoiSearchApiRequest exception");
                }
            }
        };
        timerTask =new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's background thread, so the network call stays off the main
                // thread; the result goes back through msHandler.
                ArrayList<Location> search_result = ApiCalls.getHomeSuggestions(getSupportActivity(),to_find,6);

                final Message msg = msHandler.obtainMessage(1, search_result);
                msHandler.sendMessage(msg);
            }
        };

        // Hidden while a request is pending; the handler or the short-query branch shows it again.
        clear_text.setVisibility(View.GONE);

        if (to_find.length() >= 3) {
            myTimer.schedule(timerTask, 500);
            progreso.setVisibility(View.VISIBLE);

        } else {
            // Short queries never reach the API; the empty list goes through the same handler
            // path, which only updates the list for two-character queries.
            Message msg = msHandler.obtainMessage(1, new ArrayList<Location>());
            msHandler.sendMessage(msg);
            progreso.setVisibility(View.GONE);
            if (to_find.length() > 0) {
                clear_text.setVisibility(View.VISIBLE);
            }
        }
    }


	
	private void finishIntent(){
		finish();		
	}
    @Override
    public void onBackPressed() {
        // In search mode, back returns to the suggestions instead of leaving the screen.
        if(mIsAnimatedToTop && mHasSuggestions){
            mNameEditText.setText("");
            moveSearcherToBottom();
        } else {
            finishIntent();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // Home and ok both close the screen and close leaves search mode; every item is still
        // passed to the superclass.
        if (item.getItemId() == android.R.id.home || item.getItemId() == R.id.ok){
            finishIntent();
        } else if (item.getItemId() == R.id.close){
            moveSearcherToBottom();
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(R.menu.activity_change_poi_name, menu);

        MenuItem ok    = menu.findItem(R.id.ok);
        MenuItem close = menu.findItem(R.id.close);

        // ok is always hidden; close follows mIsAnimatedToTop, refreshed by the
        // invalidateOptionsMenu calls at each animation end.
        ok.setVisible(false);
        close.setVisible(mIsAnimatedToTop);

        return super.onCreateOptionsMenu(menu);

    }

    /**
     * Lists locations with a radio mark on selectedPosition. The constructor marks the first row
     * whose city ID equals the stored home's (only when that ID is above 0) or, failing that,
     * whose zone ID equals it. For a stored city 12 in zone 3 and rows [city 5 zone 3, city 12
     * zone 3], row 0 wins because the loop stops at the first match. With no stored home or no
     * match, row 0 stays marked; any exception keeps the value reached so far.
     */
    public class ChangeHomeAdapter extends BaseAdapter {
        private ArrayList<Location> suggestions;
        private int selectedPosition = -1;
        private Context mContext;

        public ChangeHomeAdapter(Context context, ArrayList<Location> suggestions){
            this.setData(suggestions);
            mContext = context;
            this.selectedPosition = 0;

            Location l = myCityLocationJson;
            try{
                if (l!=null) for (int i = 0; i< suggestions.size(); i++){
                    if (myCityLocationJson.CITY.ID > 0 && myCityLocationJson.CITY.ID == suggestions.get(i).CITY.ID){
                        this.selectedPosition = i;
                        break;
                    } else if (myCityLocationJson.ZONE.ID == suggestions.get(i).ZONE.ID){
                        this.selectedPosition = i;
                        break;
                    }
                }
            } catch (Exception e) {

            }
        }

        public void setData(ArrayList<Location> value){
            this.suggestions = value;
        }

        private void setSelectedPosition(int pos){
            this.selectedPosition = pos;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return this.suggestions != null ? this.suggestions.size() : 0;
        }

        @Override
        public Location getItem(int position) {
            // Returns null when the list is empty, which both item click listeners check before
            // saving.
            return this.suggestions.size() > 0 ? this.suggestions.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; clicks are resolved by position.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // Reuses recycled rows through the ViewHolder stored in the tag, so findViewById only
            // runs when a row is first inflated.
            if (convertView == null) {
                convertView = android.view.View.inflate(mContext, R.layout.adapter_change_home_item, null);
                holder = new ViewHolder();
                holder.locationName = (TextView) convertView.findViewById(R.id.location_name);
                holder.locationCountry = (TextView) convertView.findViewById(R.id.location_country);
                holder.radio = (ImageView) convertView.findViewById(R.id.radio);
                holder.bg = convertView.findViewById(R.id.bg);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final Location item = this.getItem(position);

            Utilities.log("ChangeHomeAdapter item " + gson.toJson(item));
            // Missing names or subtitles are set to empty text, so a recycled row never keeps
            // another location's labels.
            if (item != null && item.getName() != null) {
                holder.locationName.setText(item.getName());
            } else {
                holder.locationName.setText("");
            }

            if (item != null && item.destinationSubtitle != null) {
                holder.locationCountry.setText(item.destinationSubtitle);
            } else {
                holder.locationCountry.setText("");
            }

            // Exactly one row, the selected one, gets the filled radio and the lighter background;
            // selectedPosition of -1 marks none.
            if (this.selectedPosition == position){
               holder.radio.setImageResource(R.drawable.radio_on);
                holder.bg.setBackgroundColor(Color.parseColor("#30333a"));
            }  else {
                holder.radio.setImageResource(R.drawable.radio_off);
                holder.bg.setBackgroundColor(Color.parseColor("#25282f"));
            }

            return convertView;
        }

        private class ViewHolder {
            public TextView locationName;
            public TextView locationCountry;
            public ImageView radio;
            public View bg;
        }
    }

}
