/*
 * Lets the user rename a POI cluster, identified by a hashcode, in one of two ways: pick a stored
 * suggestion from a list, or type a name that starts a delayed remote search and then choose a
 * result or keep the typed text. onCreate reads the intent extras and wires the listeners, then
 * either loads suggestions through GetSuggestionsTask or, when poi_id is -1, opens straight in
 * search mode. Typing goes through fullPoiSearchApiRequest, which schedules a timer task off the
 * main thread and posts results to a handler that fills mCreatePoiAdapter. Each selection path
 * writes through updatePoiClusterData, logs via trackChangePoiNameEvent and ends in finishIntent.
 * moveSearcherToTop and moveSearcherToBottom switch between list and search modes by animating the
 * name layer's bottom margin, sharing lastBottomValue and mIsAnimatedToTop, which also decide the
 * menu and back behaviour.
 */
package com.talleza.travel.importer;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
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
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.evsavel.app.R;
import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.adapters.ChangePoiNameCreatePoiAdapter;
import com.evsavel.app.api.ApiPoisSearcher;
import com.evsavel.app.components.EvsavelSpinner;
import com.evsavel.app.components.ScrollDisabledListView;
import com.evsavel.app.components.TextView;
import com.evsavel.app.core.AmplitudeWorker;
import com.evsavel.app.core.Effect;
import com.evsavel.app.core.LocationComponent;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.entities.Poi;
import com.evsavel.app.model.PoiCluster;
import com.evsavel.app.model.PoiImageItem;
import com.evsavel.app.model.PoiSuggestion;
import com.evsavel.app.utilities.Utilities;
import com.talleza.travel.importer.core.TravelsDatabaseHelper;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ChangePoiNameActivity extends MnActivity {

	private AutoCompleteTextView custom_name;
    private EditText mNameEditText;
    /**
     * Read-only text shown instead of the edit field while the suggestion list is visible;
     * clicking it calls moveSearcherToTop to enter search mode.
     */
    private TextView mNameTextViewFake;

	private String poi_hashcode = "";
	/**
	 * 0 when no extra is given; -1 opens the screen directly in search mode with no suggestion
	 * list, and that -1 is kept when a typed name is saved; a positive value preselects the
	 * matching suggestion.
	 */
	private int poi_id = 0;
	/**
	 * Used only to build the config key "edited_pois_album_<id>" in trackChangePoiNameEvent.
	 */
	private int album_id = 0;
	private String customName = "";

    /**
     * True when the chosen name is the typed text rather than an existing POI; finishIntent then
     * geocodes an address before closing.
     */
    private Boolean customNameSelected = false;

	private ScrollDisabledListView listaBuscador;
	private ListView listaPropuestas;
	private View clear_text;

    private ChangePoiNameAdapter adapter;
    private ChangePoiNameCreatePoiAdapter mCreatePoiAdapter;

	private View progreso;
    private TimerTask timerTask;
    /**
     * Cancelled and replaced on each search, because a cancelled java.util.Timer cannot schedule
     * new tasks.
     */
    private Timer myTimer = new Timer();
    private EvsavelSpinner spinner;


    private RelativeLayout layer_no_es_ninguno  ;

    private TravelsDatabaseHelper mDbHelper;
    /**
     * True only after moveSearcherToTop has finished; controls the close menu item and what back
     * does.
     */
    private boolean mIsAnimatedToTop = false;

    /**
     * Last bottom margin set by moveSearcherToTop, so moveSearcherToBottom animates back from
     * where the layer actually stopped.
     */
    private int lastBottomValue = 0;
    /**
     * False when poi_id is -1 or the database returned no suggestions; leaving search mode then
     * finishes the screen instead of returning to an empty list.
     */
    private boolean mHasSuggestions = true;

    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this call comes before
        // super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_name);

        // Created empty and reused for every search; its first row is the typed-name row fed by
        // setNewPoiName.
        mCreatePoiAdapter = new ChangePoiNameCreatePoiAdapter(getSupportActivity(),0,new ArrayList<Poi>());

        layer_no_es_ninguno = (RelativeLayout) findViewById(R.id.layer_no_es_ninguno);

        mDbHelper = TravelsDatabaseHelper.getInstance(getApplicationContext());

        listaBuscador = (ScrollDisabledListView) findViewById(R.id.search_result);

        listaBuscador.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Hides the keyboard as soon as the user drags or flings the result list, so the
                // keyboard does not cover the results.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL || scrollState == SCROLL_STATE_FLING) {
                    Utilities.hideKeyboard(mNameEditText);
                }
            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
        });

        // album_id is not reset in the else branch; it keeps its initial 0.
        if (getIntent() != null && getIntent().getExtras() != null) {
            poi_hashcode = getIntent().getExtras().getString("poi_hashcode", "");
            customName = getIntent().getExtras().getString("customName", "");
            poi_id = getIntent().getExtras().getInt("poi_id", 0);
            album_id = getIntent().getExtras().getInt("album_id", 0);
        } else {
            poi_hashcode = "";
            customName = "";
            poi_id = 0;
        }

        listaPropuestas = (ListView) findViewById(R.id.list);

        clear_text = findViewById(R.id.clear_text);
        clear_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With text present the button clears it, which also fires the watcher's empty
                // branch. With no text it acts as close: back to the suggestion list if there is
                // one, otherwise finish.
                if(mNameEditText != null){
                    if(mNameEditText.getText().toString().trim().length() > 0){
                        mNameEditText.setText("");
                        mNameTextViewFake.setText(getString(R.string.importer_change_poi_name_activity_no_es_ninguno_hint));
                        mCreatePoiAdapter.setNewPoiName("");
                        clear_text.setVisibility(View.VISIBLE);
                    }else{
                        if (mHasSuggestions){
                            moveSearcherToBottom();
                        }else{
                            finishIntent();
                        }

                    }

                }

            }
        });
        progreso = findViewById(R.id.progreso);
        mNameEditText = (EditText) findViewById(R.id.custom_name);
        mNameTextViewFake = (TextView) findViewById(R.id.fake_custom_name);


        // A saved custom name is prefilled only when the cluster has no linked POI (id 0 or -1);
        // the cursor is placed after it.
        if (customName.length() > 0 && (poi_id == 0 || poi_id == -1)) {
            mNameEditText.setText(customName);
            mNameTextViewFake.setText(customName);
            customNameSelected = true;
            mNameEditText.setSelection(mNameEditText.getText().length());
        }

        // Result list stays disabled until the field has text, so taps on the empty list do
        // nothing.
        listaBuscador.setEnabled(false);

        mNameEditText.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text shows the result list, updates the new-name row and starts a
                // search. Empty text cancels any pending search timer and swaps in an empty
                // adapter.
                if (s.length() > 0) {
                    Effect.appear(listaBuscador);
                    listaBuscador.setEnabled(true);
                    mCreatePoiAdapter.setNewPoiName(s.toString());
                    fullPoiSearchApiRequest(s.toString());
                } else {
                    myTimer.cancel();
                    progreso.setVisibility(View.GONE);
                    listaBuscador.setAdapter(new ChangePoiNameCreatePoiAdapter(mContext, 0, new ArrayList<Poi>()));
                    listaBuscador.setEnabled(false);
                }
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the clear button visible on empty text so it can still act as close.
                if(s.length() == 0){
                    clear_text.setVisibility(View.VISIBLE);
                }
            }
        });

        mNameTextViewFake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveSearcherToTop();
            }
        });

        listaBuscador.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                int final_poi_id;
                final_poi_id = -1;

                // Accepts a click on any row of a real result list, or only row 0 of a semi-fake
                // list. Row 0 is the typed name, which is why it saves mNameEditText's text.
                if ((!mCreatePoiAdapter.getIsFakeList() && position < mCreatePoiAdapter.getCount()) ||
                        (mCreatePoiAdapter.getIsSemiFakeList() && position == 0)) {


                    // Default id: -1 stays -1, anything else becomes 0. A result row with a
                    // non-empty id replaces it. Example: poi_id 5, tapping row 0 saves id 0 and
                    // marks a custom name; tapping a row whose id is "812" saves 812 and clears
                    // customNameSelected.
                    if (poi_id == -1) {
                        final_poi_id = -1;
                    }else{
                        final_poi_id = 0;
                    }

                    if (position > 0 && mCreatePoiAdapter.getPoiItem(position).id.length() > 0) {
                        final_poi_id = Integer.parseInt(mCreatePoiAdapter.getPoiItem(position).id);
                        customNameSelected = false;
                    } else {
                        customNameSelected = true;
                    }

                    // Row 0 is tracked with source "new", other rows with source "search" and the
                    // chosen id.
                    if(position==0){
                        mDbHelper.updatePoiClusterData(poi_hashcode, final_poi_id, mNameEditText.getText().toString().trim(), "", "", "", "tosee", 1);
                        trackChangePoiNameEvent(customName, poi_id+"", mNameEditText.getText().toString().trim(), "", position+"" , "new");
                    }else{
                        Utilities.log("Se ha elegido el poi_id "+final_poi_id);
                        mDbHelper.updatePoiClusterData(poi_hashcode, final_poi_id, mCreatePoiAdapter.getPoiItem(position).Poi_name.toString().trim(), "", "", "", "tosee", 1);
                        trackChangePoiNameEvent(customName, poi_id+"", mCreatePoiAdapter.getPoiItem(position).Poi_name.toString().trim(), final_poi_id+"", position+"" , "search");
                    }

                    Utilities.hideKeyboard(mNameEditText);
                    finishIntent();
                }
            }
        });



		// Picking a suggestion clears the search text and saves its id, name, coordinates and
		// address. customNameSelected is false, so finishIntent closes without geocoding.
		listaPropuestas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                mNameEditText.setText("");
                clear_text.setVisibility(View.GONE);

                // Marking the row selected and notifying redraws its radio before the screen
                // closes.
                adapter.setSelectedPosition(position);
                mDbHelper.updatePoiClusterData(poi_hashcode, adapter.getItem(position).poi_id, adapter.getItem(position).poi_name, adapter.getItem(position).latitude+"", adapter.getItem(position).longitude+"", adapter.getItem(position).address+"", "tosee", 1);
                adapter.notifyDataSetChanged();
                customNameSelected = false;
                trackChangePoiNameEvent(customName, poi_id+"", adapter.getItem(position).poi_name, adapter.getItem(position).poi_id+"", position+"" , "list");
                finishIntent();

			}
		});

        getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.action_bar_bg));
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(false);
        getActionBar().setDisplayUseLogoEnabled(false);

        setBarTitle(getString(R.string.importer_change_poi_name_activity_title));

        // No-suggestion mode: the layer is pinned to the bottom with results above it, the
        // suggestion list is hidden and the keyboard opened. mIsAnimatedToTop stays false, so back
        // goes to finishIntent.
        if(poi_id == -1){
            mHasSuggestions = false;
            findViewById(R.id.no_es_ninguno_title).setVisibility(View.GONE);
            Effect.appear(listaBuscador,200);
            listaBuscador.setAdapter(mCreatePoiAdapter);
            layer_no_es_ninguno.setVisibility(View.VISIBLE);
            ((RelativeLayout.LayoutParams)layer_no_es_ninguno.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            Effect.disappear(listaPropuestas,100);
            getActionBar().hide();
            ((RelativeLayout.LayoutParams)listaBuscador.getLayoutParams()).addRule(RelativeLayout.ABOVE,R.id.layer_no_es_ninguno);
            listaBuscador.disableScroll();
            mNameTextViewFake.setVisibility(View.GONE);
            mNameEditText.setVisibility(View.VISIBLE);
            mNameEditText.requestFocus();
            Utilities.showKeyboard(mNameEditText);

        }else{
            // Otherwise suggestions load from the database off the main thread; mHasSuggestions
            // stays true until the task reports none.
            new GetSuggestionsTask().execute(poi_hashcode);
        }

        Tracking.trackView(this, ScreenStack.getInstance().getFriendlyScreenName(this));

	}
    /**
     * Every value is prefixed with "" so a null argument is sent as the text "null" rather than a
     * null bundle entry.
     */
    private void trackChangePoiNameEvent(String fromName, String fromId, String toName, String toId, String position, String toSource){

        Bundle b = new Bundle();
        b.putString("from name", "" + fromName);
        b.putString("from id", "" + fromId);
        b.putString("to name", "" + toName);
        b.putString("to id", "" + toId);
        b.putString("position", "" + position);
        b.putString("to source", "" + toSource);

        AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(
                ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("ChangePoiNameActivity"),
                getClass().getName(),
                "Viajes: Cambiar nombre de poi",
                b
        );
        // Each tracked change also flags the album as edited, e.g. key "edited_pois_album_7" set
        // to "true".
        mDbHelper.saveDataIntoConfig("edited_pois_album_"+ album_id,"true");
    }

    /**
     * Suggestion list with at most one radio-selected row, tracked by position; -1 means none
     * selected.
     */
    public class ChangePoiNameAdapter extends BaseAdapter {

        private ArrayList<PoiSuggestion> suggestions;
        private Context mContext;
        private int selectedPosition = -1;

        public void setSelectedPosition(int pos){
            selectedPosition = pos;
        }

        public int getSelectedPosition(){
            return selectedPosition;
        }

        /**
         * Preselects the suggestion whose poi_id equals the given positive id; if several match,
         * the last one wins. An id of 0 or below leaves nothing selected.
         */
        public ChangePoiNameAdapter(ArrayList<PoiSuggestion> suggestions, Context context, int poi_id){
            this.suggestions = suggestions;
            mContext = context;
            if(poi_id > 0){
                for (int i = 0; i < suggestions.size(); i++){
                    if(suggestions.get(i).poi_id == poi_id){
                        selectedPosition = i;
                    }
                }
            }
        }


        @Override
        public int getCount() {
            return suggestions.size();
        }

        @Override
        public PoiSuggestion getItem(int position) {
            return suggestions.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Always 0; clicks are resolved by position, not id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;

            // Inflates a row and caches its views in a tag on first use; recycled rows reuse the
            // holder.
            if (convertView == null){
                convertView = View.inflate(mContext, R.layout.adapter_change_poi_name_item, null);

                holder = new ViewHolder();

                holder.poi_name = (TextView) convertView.findViewById(R.id.poi_name);
                holder.poi_address = (TextView) convertView.findViewById(R.id.poi_address);
                holder.radio = (ImageView) convertView.findViewById(R.id.radio);
                holder.bg = convertView.findViewById(R.id.bg);

                convertView.setTag(holder);
            }
            else{
                holder = (ViewHolder)convertView.getTag();
            }

            PoiSuggestion item = getItem(position);

            holder.poi_name.setText(item.poi_name);

            // Address is shown only when it is non-null, non-empty and not the literal text
            // "null", which appears when a null is concatenated into a string.
            if (item.address != null && item.address.length() > 0 && !item.address.equals("null")) {
                holder.poi_address.setText(item.address.trim());
                holder.poi_address.setVisibility(View.VISIBLE);
            } else {
                holder.poi_address.setVisibility(View.GONE);
            }
            // Both branches set the radio and background, because a recycled row may still carry
            // the previous row's selected state.
            if(selectedPosition == position){
                holder.radio.setImageResource(R.drawable.radio_on);
                holder.bg.setBackgroundColor(Color.parseColor("#30333a"));
            }else{
                holder.radio.setImageResource(R.drawable.radio_off);
                holder.bg.setBackgroundColor(Color.parseColor("#25282f"));
            }
            return convertView;
        }

        private class ViewHolder{
            public TextView poi_name;
            public TextView poi_address;
            public ImageView radio;
            public View bg;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Utilities.hideKeyboard(mNameEditText);
    }

    @Override
    public void onDestroy() {
        // Cancels any scheduled search so the timer thread does not run after the activity is
        // gone.
        myTimer.cancel();
        super.onDestroy();
    }

    /**
     * Reverses moveSearcherToTop: animates the bottom margin from lastBottomValue to 0 over 300
     * ms. Clearing the text first fires the watcher's empty branch, which cancels pending
     * searches.
     */
    private void moveSearcherToBottom(){
        clear_text.setVisibility(View.GONE);
        mNameEditText.setText("");
        progreso.setVisibility(View.GONE);
        ValueAnimator animTop = ValueAnimator.ofInt(lastBottomValue, 0);

        animTop.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int val = (Integer) valueAnimator.getAnimatedValue();
                Utilities.log("onAnimationUpdate "+val);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layer_no_es_ninguno.getLayoutParams();
                layoutParams.bottomMargin = val;
                layer_no_es_ninguno.setLayoutParams(layoutParams);
            }
        });
        animTop.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // At the start the result list and keyboard go away and the read-only text view
                // replaces the edit field.
                Effect.disappear(listaBuscador,100);
                Utilities.hideKeyboard(mNameEditText);
                mNameEditText.setVisibility(View.GONE);
                mNameEditText.clearFocus();
                mNameTextViewFake.setVisibility(View.VISIBLE);
                mNameTextViewFake.requestFocus();
            }
            @Override
            public void onAnimationEnd(Animator animator) {
                // At the end the action bar and suggestion list return, and the menu is rebuilt so
                // close disappears.
                clear_text.setVisibility(View.GONE);
                getActionBar().show();
                mIsAnimatedToTop = false;
                Effect.appear(listaPropuestas,300);
                getSupportActivity().invalidateOptionsMenu();
            }
            @Override
            public void onAnimationCancel(Animator animator) {

            }
            @Override
            public void onAnimationRepeat(Animator animator) {}
        });
        animTop.setDuration(300);
        animTop.start();


    }
    /**
     * Animates the layer's bottom margin from 0 up to its current top over 300 ms, e.g. a layer
     * whose top is at 900 px ends with a 900 px margin. Each frame is stored in lastBottomValue
     * for the reverse animation.
     */
    private void moveSearcherToTop(){

        ValueAnimator animTop = ValueAnimator.ofInt(0, layer_no_es_ninguno.getTop());

        animTop.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int val = (Integer) valueAnimator.getAnimatedValue();
                Utilities.log("onAnimationUpdate "+val);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layer_no_es_ninguno.getLayoutParams();
                layoutParams.bottomMargin = val;
                lastBottomValue = val;
                layer_no_es_ninguno.setLayoutParams(layoutParams);
            }
        });
        animTop.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                Effect.disappear(listaPropuestas,100);
                getActionBar().hide();
            }
            @Override
            public void onAnimationEnd(Animator animator) {
                // Only after the move does the edit field appear with focus and keyboard. The flag
                // is set and the menu invalidated so the close item shows.
                mNameTextViewFake.setVisibility(View.GONE);
                mNameEditText.setVisibility(View.VISIBLE);
                mNameEditText.requestFocus();
                Utilities.showKeyboard(mNameEditText);
                mIsAnimatedToTop = true;
                getSupportActivity().invalidateOptionsMenu();
                layer_no_es_ninguno.measure(layer_no_es_ninguno.getWidth(),layer_no_es_ninguno.getHeight());
                // Top padding equal to the layer's measured height keeps the first result rows
                // from sitting under the layer.
                listaBuscador.setPadding(0, layer_no_es_ninguno.getMeasuredHeight(), 0, 0);

                Effect.appear(listaBuscador,200);
                listaBuscador.disableScroll();
                listaBuscador.setAdapter(mCreatePoiAdapter);

            }
            @Override
            public void onAnimationCancel(Animator animator) {

            }
            @Override
            public void onAnimationRepeat(Animator animator) {}
        });
        animTop.setDuration(300);
        animTop.start();
    }

    /**
     * Debounced search. The no-argument Handler binds to the calling (main) thread, so
     * handleMessage can touch views while the search runs on the timer thread.
     */
    private void fullPoiSearchApiRequest(final String to_find) {
        myTimer.cancel();
        myTimer = new Timer();

        Utilities.log(" search " + to_find);
        final android.os.Handler msHandler = new android.os.Handler() {
            public void handleMessage(Message message) {
                try {
                    // Drops results for a query that no longer matches the field, so a slow
                    // earlier search cannot overwrite newer results.
                    if (!to_find.equals(mNameEditText.getText().toString())) return;
                    ArrayList<Poi> pois = (ArrayList<Poi>) message.obj;
                    Utilities.log("fullPoiSearchApiRequest handler " + pois.size());
                    progreso.setVisibility(View.GONE);
                    // Results are applied when non-empty or when the query is longer than one
                    // character. Example: "a" with no hits leaves the adapter as it was, while
                    // "ab" shows an empty result list with only the new-name row.
                    if ((pois != null && pois.size() > 0) || to_find.length() > 1) {
                        clear_text.setVisibility(View.VISIBLE);
                        mCreatePoiAdapter.setData(pois);

                        // Scrolling is enabled only when there are results.
                        if(pois.size() > 0){
                            listaBuscador.enableScroll();
                        }else{
                            listaBuscador.disableScroll();
                        }

                        listaBuscador.setAdapter(mCreatePoiAdapter);
                        mCreatePoiAdapter.notifyDataSetChanged();
                    }
                }catch (Exception e){
                    Utilities.log("fullPoiSearchApiRequest exception");
                }
            }
        };

        timerTask = new TimerTask() {

            @Override
            public void run() {
                // Runs on the timer thread: searches the first source near the cluster's
                // coordinates with a limit of 100. If that returns nothing, it searches a second
                // source without location.
                PoiCluster pCluster = mDbHelper.getPoiClusterByHashcode(poi_hashcode);
                Utilities.log("fullPoiSearchApiRequest run");
                ArrayList<Poi> Pois = new ArrayList<Poi>();
                String[] params = new String[]{
                        "limit=100",
                        "source=evsavel",
                        "search=" + to_find,
                        "latitude=" + pCluster.latitude,
                        "longitude=" + pCluster.longitude
                };
                ApiPoisSearcher api = new ApiPoisSearcher(mContext);
                Pois = api.getData(params, false);

                if (Pois.size() == 0) {
                    String[] paramsFactual = new String[]{
                            "limit=100",
                            "source=factual",
                            "search=" + to_find
                    };
                    ApiPoisSearcher factualApi = new ApiPoisSearcher(mContext);
                    Pois = factualApi.getData(paramsFactual, false);
                }
                Message message = msHandler.obtainMessage(1, Pois);
                msHandler.sendMessage(message);
            }
        };

        clear_text.setVisibility(View.GONE);

        // Queries longer than 3 characters wait 500 ms with progress shown; each new keystroke
        // restarts the wait. Shorter queries post an empty list at once, with no network call.
        // Example: "par" gets an immediate empty list, "pari" is scheduled.
        if(to_find.length() > 3 ){
            myTimer.schedule(timerTask, 500);
            progreso.setVisibility(View.VISIBLE);
        }else{
            Message message = msHandler.obtainMessage(1, new ArrayList<Poi>());
            msHandler.sendMessage(message);
            progreso.setVisibility(View.GONE);

            if(to_find.length() > 0){
                clear_text.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * When a typed name was chosen, shows a spinner and, on a worker thread, reverse-geocodes the
     * first picture's coordinates. It saves the typed name with those coordinates and address,
     * using id -1 if poi_id is -1, else 0. With no pictures nothing is written there. The
     * main-thread handler then removes the spinner and finishes.
     */
    private void finishIntent() {
        if (customNameSelected) {
            spinner = new EvsavelSpinner(this, getString(R.string.HomeViewControllerLoadingPois), "", true);
            final Handler mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (spinner != null) {
                        spinner.destroy();
                        spinner = null;
                    }
                    ChangePoiNameActivity.this.finish();
                }
            };
            new Thread() {
                public void run() {
                    PoiCluster poi = mDbHelper.getPoiClusterByHashcode(poi_hashcode);
                    if (poi.poi_pictures.size() > 0) {
                        PoiImageItem pic = poi.poi_pictures.get(0);
                        String address = LocationComponent.getAddressByLatitudeAndLongitude(getSupportActivity(), pic.lat + "", pic.lon + "");
                        Utilities.log("LocationComponent address " + address);
                        mDbHelper.updatePoiClusterData(poi_hashcode, poi_id != -1 ? 0 : -1, mNameEditText.getText().toString().trim(), pic.lat + "", pic.lon + "", address, "tosee", 1);
                    }
                    mHandler.sendEmptyMessage(1);
                }
            }.start();
        } else {
            finish();
        }
    }

    /**
     * Loads suggestions for the hashcode passed as the single parameter, off the main thread.
     */
    private class GetSuggestionsTask extends AsyncTask<String,Void,ArrayList<PoiSuggestion>>{
        @Override
        protected ArrayList<PoiSuggestion> doInBackground(String... params) {
            return mDbHelper.getPoiSuggestions(params[0],1);
        }
        @Override
        protected void onPostExecute(ArrayList<PoiSuggestion> suggestions) {
            // The adapter is set only when there are suggestions and poi_id is not -1; otherwise
            // mHasSuggestions becomes false, so clear and back finish the screen.
            if(suggestions.size() > 0 && poi_id != -1) {
                mHasSuggestions = true;
                adapter = new ChangePoiNameAdapter(suggestions, ChangePoiNameActivity.this, poi_id);
                listaPropuestas.setAdapter(adapter);

            }else{
                mHasSuggestions = false;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // In search mode with suggestions, back returns to the list. Otherwise it finishes via
        // finishIntent, which may still save a typed name.
        if(mIsAnimatedToTop && mHasSuggestions){
            mNameEditText.setText("");
            mCreatePoiAdapter.setNewPoiName("");
            moveSearcherToBottom();
        }else{
            finishIntent();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home and ok both finish, ok being always hidden by onCreateOptionsMenu; close returns to
        // the suggestion list.
        if ((item.getItemId() == android.R.id.home) || (item.getItemId() == R.id.ok)) {
            finishIntent();
        }else if(item.getItemId() == R.id.close){
           moveSearcherToBottom();
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_change_poi_name, menu);

        MenuItem ok = menu.findItem(R.id.ok);
        MenuItem close = menu.findItem(R.id.close);

        ok.setVisible(false);
        close.setVisible(mIsAnimatedToTop);

        return super.onCreateOptionsMenu(menu);
    }
}
