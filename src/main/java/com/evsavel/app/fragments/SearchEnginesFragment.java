/*
 * Runs a hotel search form: the user picks a destination from autocomplete suggestions that a
 * background API lookup fills, picks an arrival date in a calendar dialog, and sets the nights and
 * adults counters. It then fetches a search sid on an executor thread and passes it to a listener
 * or to the results screen. Both startHotelSearch and the event bundles read the shared
 * selectedCity, selectedDate, total_nights and total_adults fields. The public destination_*
 * fields and needPadding are read once in onActivityCreated, so they must be set before that runs.
 * Most user choices are also sent as analytics events.
 */
package com.evsavel.app.fragments;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.Spinner;

import com.evsavel.app.R;
import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.activities.MnLoaderFragment;
import com.evsavel.app.adapters.HotelSearcherAutoCompleteAdapter;
import com.evsavel.app.components.CustomDialogs;
import com.evsavel.app.components.EvsavelSpinner;
import com.evsavel.app.components.TextView;
import com.evsavel.app.core.AmplitudeWorker;
import com.evsavel.app.core.MnExecutorService;
import com.evsavel.app.core.ResourcesSingleton;
import com.evsavel.app.core.Router;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.model.AutocompleteElement;
import com.evsavel.app.model.City;
import com.evsavel.app.model.api.ApiCalls;
import com.evsavel.app.model.api.ApiSearchEnginesGetLodgesAutosource;
import com.evsavel.app.model.api.response.GetCityPage;
import com.evsavel.app.model.api.response.GetLodgesAutosource;
import com.evsavel.app.utilities.DateUtils;
import com.evsavel.app.utilities.ImageUtils;
import com.evsavel.app.utilities.Utilities;
import com.squareup.timessquare.CalendarPickerView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class SearchEnginesFragment extends MnLoaderFragment {

    /**
     * Starts with a one-slot array holding null and gets a new array from each completed
     * autocomplete lookup.
     */
    HotelSearcherAutoCompleteAdapter autocompleteAdapter;
    TextView date_in_text;
    AutoCompleteTextView destination;
    /**
     * The destination the search uses. It stays null until it is set from the destination_* fields
     * or an autocomplete click. startHotelSearch refuses it when its NAME no longer equals the
     * text in the field.
     */
    AutocompleteElement selectedCity;
    Spinner spinnerAdults;

    Boolean calendarVisible = false;

    /**
     * Starts at creation time. setDate overwrites it, and showCalendar moves it forward to now
     * when it lies in the past.
     */
    Date selectedDate = new Date();

    /**
     * Starts false, so onPrepareOptionsMenu shows only the settings item until onDrawerClosed sets
     * it.
     */
    private boolean showMenu;

    /**
     * Kept within 1..30 by changeNights and added as days to the arrival date to get check-out.
     */
    int total_nights = 1;
    /**
     * The default 2 matches spinner position 1, since each position holds position+1 adults.
     */
    int total_adults = 2;

    EvsavelSpinner spinner;

    public String destination_name = "";
    /**
     * When true, onActivityCreated moves the top layout down by ImageUtils.getPixels(activity,
     * 45).
     */
    public Boolean needPadding = false;

    /**
     * With destination_type "c" or "city", this is parsed with Integer.parseInt, so a non-numeric
     * value throws in onActivityCreated.
     */
    public String destination_id = "";
    public String destination_type = "";


    /**
     * When a listener is set, startHotelSearch hands it the sid, the city name and the two dates
     * in epoch milliseconds instead of opening the results screen.
     */
    public interface OnStartSearchListener {
        public void onStartSearch(String sid, String destination_name, long start_date, long end_date);
    }

        OnStartSearchListener mOnStartSearchListener;



    /**
     * A tag of "plus" adds a night and any other tag removes one, then the count is clamped. For
     * example, plus at 30 gives 31, which is clamped back to 30. The tag must be a non-null String
     * because it is cast and compared directly.
     */
    public void changeNights(View v){
        if (((String)v.getTag()).equals("plus")){
            total_nights++;
        }else {
            total_nights--;
        }

        if (total_nights<1)
            total_nights =1;

        if (total_nights>30)
            total_nights =30;

        // Shows the clamped value and logs it as the selected count.
        TextView total_nights_txt = (TextView) getView().findViewById(R.id.total_nights);
        total_nights_txt.setText(""+total_nights);

        Bundle b = new Bundle();
        b.putString("selected",""+total_nights);

        AmplitudeWorker.getInstance(
                getSupportActivity()).trackEvent(
                ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("SearchEnginesFragment"),
                getSupportActivity().getClass().getName(),
                "Hoteles:elegir número de noches",
                b);
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Needed so that onCreateOptionsMenu and onPrepareOptionsMenu are called for this
        // fragment.
        setHasOptionsMenu(true);

        setContentView(R.layout.layout_hotel_searcher);

        TextView search_button = (TextView) findViewById(R.id.search_button);
        search_button.setMedium();

        if (needPadding){
            View menulayout = getView().findViewById(R.id.toplayout);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)menulayout.getLayoutParams();
            params.topMargin = ImageUtils.getPixels(getSupportActivity(),45);
            menulayout.setLayoutParams(params);
        }


        // Pan mode shifts the window so the focused destination field stays visible above the
        // keyboard.
        getSupportActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        destination = (AutoCompleteTextView) getView().findViewById(R.id.hotel_name);
        destination.setTypeface(
                ResourcesSingleton.getInstance().getTypefaceNormal(
                        getSupportActivity()));


        // A city passed in through the public fields is pre-selected, so the user can search
        // without typing. Any other type leaves selectedCity null and focuses the field.
        if (destination_type.equals("c") || destination_type.equals("city")){
            destination.setText(destination_name);
            selectedCity = new AutocompleteElement();
            selectedCity.city = new City();
            selectedCity.city.ID = Integer.parseInt(destination_id);
            selectedCity.city.NAME = destination_name;
        }
        else{
            destination.requestFocus();
        }

        spinnerAdults = (Spinner) getView().findViewById(R.id.adulsSpinner);
        // Creating adapter for spinnerAdults
        ArrayList<String> adults_elements = new ArrayList<String>();
        // Builds labels for 1..10 adults with the singular string for 1 and the plural string
        // otherwise, replacing %d with the count. Position i-1 therefore holds i adults.
        for (int i=1;i<=10;i++){
            String l = getString(R.string.OptionsPickerViewControllerAdultsPicker1Adult);
            if (i>1){
                l = getString(R.string.OptionsPickerViewControllerAdultsPickerMoreAdults);
            }
            adults_elements.add(l.replace("%d", ""+i));
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                getSupportActivity(),
                R.layout.simple_spinner_item, adults_elements);

        // Drop down layout style
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinnerAdults
        spinnerAdults.setAdapter(adapter);

        // Position 1 is the 2-adults label, which keeps the spinner in step with the total_adults
        // default.
        spinnerAdults.setSelection(1);

        spinnerAdults.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Turns the zero-based position back into a count, e.g. position 3 gives 4 adults.
                total_adults = position+1;

                Bundle b = new Bundle();
                b.putString("selected",""+total_adults);

                AmplitudeWorker.getInstance(
                        getSupportActivity()).trackEvent(
                        ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("SearchEnginesFragment"),
                        getClass().getName(),
                        "Hoteles: elegir número de adultos",
                        b);


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        // The one-element array holds null until the first lookup result replaces it through
        // setData.
        autocompleteAdapter =
                new HotelSearcherAutoCompleteAdapter(
                        getSupportActivity(),
                        0,
                        new AutocompleteElement[1]);

        destination.setAdapter(autocompleteAdapter);

        destination.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {


                // The query only follows edits that change the length by exactly one character,
                // i.e. typing or deleting a single character. Filling in a suggestion, such as
                // "Mad" becoming "Madrid", leaves the last typed text, which the selection event
                // then reports.
                if(s.toString().length()+1 == userCityQuery.length() || s.toString().length()-1 == userCityQuery.length()){
                    userCityQuery =  s.toString();
                }

                // Each edit starts its own lookup task, and each task that completes with a result
                // replaces the adapter data.
                new DoAutoCompleteSearch().execute(s.toString());
            }
        });

        destination.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Utilities.hideKeyboard(destination);

                Utilities.log("itemSelected " + id);

                // Takes the element at the clicked position. startHotelSearch later compares its
                // NAME with the field text.
                selectedCity = autocompleteAdapter.getItem(position);


                Bundle b = new Bundle();
                // "respuestas count" is the number of suggestions shown when the click happened.
                b.putString("search query", userCityQuery);
                b.putString("respuestas count", "" + autocompleteAdapter.getCount());
                b.putString("position", "" + position);
                b.putString("selected id", "" + selectedCity.city.ID);
                b.putString("selected name", "" + selectedCity.city.NAME);


                AmplitudeWorker.getInstance(
                        getSupportActivity()).trackEvent(
                        ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("SearchEnginesFragment"),
                        getClass().getName(),
                        "Hoteles: elegir destino",
                        b);


            }
        });



        date_in_text = (TextView) getView().findViewById(R.id.date_in_text);
        // The first call shows the today label, because selectedDate starts as the current day,
        // and also logs an arrival-date event.
        setDate(selectedDate);


    }

    /**
     * Last text the user typed, kept for the destination selection event.
     */
    private String userCityQuery = "";

    /**
     * Fetches destination suggestions off the main thread. Any exception gives a null result, and
     * onPostExecute ignores null, so the previous suggestions stay.
     */
    private class DoAutoCompleteSearch extends AsyncTask<String, Void, GetLodgesAutosource> {
        @Override
        protected GetLodgesAutosource doInBackground(String... params) {
            GetLodgesAutosource autosource = null;
            try{
                ApiSearchEnginesGetLodgesAutosource api =
                        new ApiSearchEnginesGetLodgesAutosource(getSupportActivity());
                autosource = api.getData(new String[]{"input="+ Uri.parse(params[0])},true);
            }catch (Exception e){
            }

            return autosource;

        }

        @Override
        protected void onPostExecute(GetLodgesAutosource result) {
            if(result != null){
                try{
                    // Copies the returned cities list into an array for the adapter. A missing
                    // nested part of the response throws, and that exception is swallowed so the
                    // old suggestions stay.
                    autocompleteAdapter.setData(result.response.data.cities.toArray(
                            new AutocompleteElement[result.response.data.cities.size()]));
                    autocompleteAdapter.notifyDataSetChanged();
                }catch (Exception e){}
            }
        }
    }

    /**
     * Removes a loading spinner left by a search still in progress. The handler null-checks the
     * field, so a late result does not touch it again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (spinner!=null){
            spinner.dismiss();
            spinner.destroy();
            spinner = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Tracking.trackView(getActivity(), ScreenStack.getInstance().getFriendlyScreenName(this));
    }

    /**
     * Logs the chosen arrival date, updates the label, then stores the date. The comparison uses
     * only yyyy-MM-dd, so any time on the current day shows the today string. Other days use the
     * full date format of the default locale.
     */
    private void setDate(Date d){

        Bundle b = new Bundle();
        b.putString("selected", ""+ DateUtils.getFormattedDate(d.getTime(), "dd/MM/yyyy"));
        // Days from now until the chosen date, as computed by DateUtils.getTotalNights.
        b.putString("days to date", "" + DateUtils.getTotalNights(System.currentTimeMillis(), d.getTime()));

        AmplitudeWorker.getInstance(
                getSupportActivity()).trackEvent(
                ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("SearchEnginesFragment"),
                getSupportActivity().getClass().getName(),
                "Hoteles:elegir llegada",
                b);

        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = getString(R.string.OptionsPickerViewControllerToday);
        if (!dateFormatter.format(d).equals(dateFormatter.format(new Date()))){
            DateFormat df = DateFormat.getDateInstance(DateFormat.FULL, Locale.getDefault()) ;
            dateString = df.format(d);
        }


        date_in_text.setText(getString(R.string.OptionsPickerViewControllerInDate) + " " + dateString);
        selectedDate = d;
    }


    public void setOnStartSearchListener(OnStartSearchListener mPrivateOnStartSearchListener) {
         mOnStartSearchListener = mPrivateOnStartSearchListener;
    }

    /**
     * Offers dates from now up to one year ahead. A past selectedDate is first moved to now so the
     * preselected date lies within the range given to init.
     */
    public void showCalendar(View v){


        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 1);

        CalendarPickerView dialogView = (CalendarPickerView) View.inflate(v.getContext(), R.layout.layout_calendar_dialog, null);
        dialogView.init(new Date() ,nextYear.getTime());

        if (selectedDate.before(new Date())){
            selectedDate = new Date();
        }
                dialogView.selectDate(selectedDate);

        final AlertDialog dialog = new AlertDialog.Builder(getSupportActivity())
                .setView(dialogView)
                .create();

        // Choosing a date updates the label and field through setDate and closes the dialog.
        // Unselecting does nothing.
        dialogView.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {

            @Override
            public void onDateSelected(Date date) {
                setDate(date);
                dialog.cancel();

            }
            @Override public void onDateUnselected(Date date) {}
        });
        dialog.show();

        Utilities.hideKeyboard(v);
    }

    /**
     * Checks the destination, shows a loading spinner, then asks the API for a search sid on an
     * executor thread. The result comes back through a Handler created here on the calling thread.
     */
    public void startHotelSearch(View v){


        //Descargar pagina y obtenemos el sid de las habitaciones

        if (selectedCity==null || selectedCity.city==null || selectedCity.city.NAME==null || !selectedCity.city.NAME.equals(destination.getText().toString())){
            // Shown when no city was chosen, or when the field was edited after choosing, because
            // the stored name must match the text exactly.
            CustomDialogs.okCancelAlertCustom(MnActivity.getBaseTopActivity(getSupportActivity()),
                    R.string.OptionsPickerViewControllerNoDestinationSelectedAlertViewTitle,
                    R.string.OptionsPickerViewControllerNoDestinationSelectedAlertViewMessage,
                    R.string.Accept, 0, null, null);
            return;
        }

        // Check-out date for the API request: arrival plus total_nights days, keeping the time of
        // day. For example, the 10th at 15:30 with 3 nights gives the 13th at 15:30.
        final Calendar date = new GregorianCalendar();

        date.setTime(selectedDate);
        date.add(Calendar.DAY_OF_MONTH, total_nights);


        spinner = new EvsavelSpinner(getSupportActivity(),getString(R.string.HomeViewControllerLoadingPois),"",true);
        spinner.makeVisible();

        // Rounds the adults up to pairs, e.g. 3 adults gives 1 + 1 = 2 rooms and 4 gives 2. Here
        // the value only feeds the log line.
        int total_rooms = (total_adults / 2) + (total_adults % 2);
        Utilities.log("TotalHabitaciones "+total_rooms);

        // Handles the worker's message on the thread that created it, closing the spinner before
        // it uses the result.
        final Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                try {
                    if(spinner != null){
                        spinner.dismiss();
                        spinner.destroy();
                        spinner = null;
                    }

                    // The worker sends an empty string when it got no sid, which leads to the
                    // connection error toast.
                    String sid = (String) msg.obj;

                    if(sid != null && sid.length() > 0) {


                        // The arrival time keeps its time of day, while the departure time is cut
                        // to midnight and then moved forward by the nights. For example, the 10th
                        // at 15:30 with 2 nights gives the 10th at 15:30 and the 12th at 00:00.
                        // Adding past the month's end rolls over, e.g. 30 June plus 3 gives 3
                        // July.
                        long firstDate = selectedDate.getTime();

                        Calendar cal = Calendar.getInstance();
                        cal.setTimeInMillis(selectedDate.getTime());
                        cal.set(Calendar.HOUR_OF_DAY, 0);
                        cal.clear(Calendar.MINUTE);
                        cal.clear(Calendar.SECOND);
                        cal.clear(Calendar.MILLISECOND);

                        cal.set(Calendar.DATE, cal.get(Calendar.DATE)+ total_nights);
                        long lastDate = cal.getTimeInMillis();


                        Bundle b = new Bundle();
                        b.putString("destination name", ""+selectedCity.city.NAME);
                        b.putString("destination id", ""+selectedCity.city.ID);
                        b.putString("adults", ""+total_adults);
                        b.putString("date", "" + DateUtils.getFormattedDate(selectedDate.getTime(), "dd/MM/yyyy"));
                        b.putString("days to date", "" + DateUtils.getTotalNights(System.currentTimeMillis(), selectedDate.getTime()));
                        b.putString("nights", ""+total_nights);

                        AmplitudeWorker.getInstance(
                                getSupportActivity()).trackEvent(
                                ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("SearchEnginesFragment"),
                                getSupportActivity().getClass().getName(),
                                "Hoteles: buscar hoteles",
                                b);


                        // Without a listener the results screen opens and also gets the city ID
                        // and the adults count. The listener receives only the sid, the name and
                        // the two dates.
                        if (mOnStartSearchListener==null){
                        Router.startHotelsResultsActivity(getSupportActivity(),
                                sid,
                                selectedCity.city.NAME,
                                firstDate,
                                lastDate,
                                selectedCity.city.ID,
                                total_adults);
                        }else{
                            mOnStartSearchListener.onStartSearch(
                                    sid,
                                    selectedCity.city.NAME,
                                    firstDate,
                                    lastDate);
                        }

                    } else {
                        CustomDialogs.errorConectingToEvsavelToast(getSupportActivity());
                    }

                }catch (Exception e){
                    // Any exception while handling the result shows the same connection error
                    // toast as a missing sid.
                    CustomDialogs.errorConectingToEvsavelToast(getSupportActivity());
                }
            }
        };

        // Runs the sid request off the main thread and sends message code 1. A null response or a
        // null LODGES_SID becomes an empty string, so the handler always receives a String.
        MnExecutorService.addTask(new Runnable() {
            @Override
            public void run() {
                GetCityPage.Response.GetCityPageData mGetCityPageData = ApiCalls.getCitySearchSid(getSupportActivity(), selectedCity.city.ID, selectedDate.getTime(), date.getTimeInMillis(), 2);
                Message msg = mHandler.obtainMessage(1,
                        (mGetCityPageData != null && mGetCityPageData.LODGES_SID != null)?mGetCityPageData.LODGES_SID:"");
                mHandler.sendMessage(msg);
            }
        });



    }

    /**
     * Marks the drawer as closed so that the next onPrepareOptionsMenu shows the normal items and
     * hides settings.
     */
    public void onDrawerClosed() {
        showMenu = true;
    }

    /**
     * Marks the drawer as open. The show_settings argument is not read.
     */
    public void onDrawerOpened(Boolean show_settings) {
        showMenu = false;
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {


        // With showMenu true every item is made visible and then settings is hidden. With showMenu
        // false every item is hidden and then settings is shown.
        boolean drawerOpen = showMenu;
        hideMenuItems(menu, drawerOpen);

        if (!showMenu){
            menu.findItem(R.id.settings).setVisible(true);
        }else{
            menu.findItem(R.id.settings).setVisible(false);

        }
    }

    /**
     * Sets every item in the menu to the given visibility, showing or hiding them depending on the
     * flag.
     */
    private void hideMenuItems(Menu menu, boolean visible) {
        for (int i = 0; i < menu.size(); i++)
            menu.getItem(i).setVisible(visible);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Supplies the items that onPrepareOptionsMenu then shows or hides.
        inflater.inflate(R.menu.menu_settings, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The settings item opens the settings screen and logs the click. Every item then falls
        // through to the superclass result.
        if (id == R.id.settings) {


            Router.startSettingsActivity(getSupportActivity());


            AmplitudeWorker.getInstance(
                    getSupportActivity()).trackEvent(
                    "Descubre V2",
                    getClass().getName(),
                    "Click en settings",
                    null);
        }


        return super.onOptionsItemSelected(item);
    }


}
