/*
 * Shows a city's landing page with hotel search results for a date range. onCreate reads the
 * destination and dates, and the first onResume builds the views and starts BackgroundThread,
 * which loads the city page and posts to PaintHandler. A page type other than "soho" reopens the
 * destination through Router; otherwise message 1 fills the category modules and trip row and
 * starts a Timer that polls the lodge search every 2400 ms. Each poll posts progress (5) and
 * results (2), and once the search completes the hotels appear in a ViewPager through
 * HotelFragmentAdapter. New calendar dates post message 4, which stops polling, resets the
 * progress state and runs RefreshDatesThread to get a new search SID and restart polling.
 */
package com.evsavel.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.components.CustomDialogs;
import com.evsavel.app.components.MkalendarView;
import com.evsavel.app.components.RoundedImageView;
import com.evsavel.app.components.TrackingComponent;
import com.evsavel.app.core.AmplitudeWorker;
import com.evsavel.app.core.Constants;
import com.evsavel.app.core.Effect;
import com.evsavel.app.core.Functions;
import com.evsavel.app.core.Router;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.entities.Destination;
import com.evsavel.app.entities.User;
import com.evsavel.app.fragments.TransactionalDestinationHotelPagerFragment;
import com.evsavel.app.model.Picture;
import com.evsavel.app.model.UserModel;
import com.evsavel.app.model.api.ApiCalls;
import com.evsavel.app.model.api.response.GetCityPage;
import com.evsavel.app.model.api.response.GetLodgesFetch;
import com.evsavel.app.utilities.DateUtils;
import com.evsavel.app.utilities.GeoDegree;
import com.evsavel.app.utilities.Network;
import com.evsavel.app.utilities.Utilities;
import com.evsavel.imageloader.ImageWorker;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Uses actionBar, logged, mContext, setBarTitle, setBarSubtitle and getSupportActivity without
 * declaring them, so they are inherited through MnActivity.
 */
public class TransactionalDestinationActivity  extends MnActivity{

	
	
	/**
	 * Replaced in onCreate by the "id" extra parsed as an int; it then goes into every API call,
	 * the tracking path and the reroute of message -5.
	 */
	private int destinationId = 1252;
	private long firstDate = 0L;
	private long lastDate = 0L;
	/**
	 * Shown on the calendar button when the extras carry no label; setDates shows formatted dates
	 * instead only when the label it gets is empty.
	 */
	private String dateLabel = "Próximo fin de semana";
	/**
	 * Makes the layout, calendar and first load happen only on the first onResume, not on each
	 * return to the activity.
	 */
	private Boolean viewsSetted = false;
	/**
	 * Number of polling runs of the current hotel search: each run adds it to the progress while
	 * that is below 98, and the 20th run ends the search as if it were complete. Message 4 sets it
	 * back to 0.
	 */
	private int ticks = 0;
	/**
	 * Replaced by each poll and by the nearby fallback, and read by the handler and the adapter;
	 * RefreshDatesThread puts a new empty instance here.
	 */
	private GetLodgesFetch hotelResults = new GetLodgesFetch();
	/**
	 * Set by the polling task once the search completes or times out; message 2 only shows hotels
	 * after that, and message 4 clears it.
	 */
	private Boolean search_completed = false;
	/**
	 * Number of pager pages, at most 18; HotelFragmentAdapter.getCount returns it directly, so it
	 * must not exceed the size of the result list.
	 */
	private int totalPages = 0;

	
	private TextView row1_mod1_counter;
	private ViewPager row1_mod1_pager;
	private LinearLayout row1;
	private ImageView row1_mod1_picture;
	private View row1_mod2;
	private ImageView row1_mod2_picture;
	private LinearLayout row2;
	private View row2_mod1;
	private TextView row2_mod1_counter;
	private ImageView row2_mod1_picture;
	private View row2_mod2;
	private TextView row2_mod2_counter;
	private ImageView row2_mod2_picture;
	private View row2_mod3;
	private TextView row2_mod3_counter;
	private ImageView row2_mod3_picture;
	private LinearLayout row3;
	private RoundedImageView row3_mod1_avatar;
	private TextView row3_mod1_name;
	private TextView row3_mod1_subtitle;
	private ImageView row3_mod1_picture;
	private RoundedImageView row3_mod2_avatar;
	private TextView row3_mod2_name;
	private TextView row3_mod2_subtitle;
	private ImageView row3_mod2_picture;
	private RoundedImageView row3_mod3_avatar;
	private TextView row3_mod3_name;
	private TextView row3_mod3_subtitle;
	private ImageView row3_mod3_picture;
	private LinearLayout double_container_2;
	/**
	 * Any drag on it closes an open calendar.
	 */
	ScrollView  scrollView1;
	
	private ProgressBar progresoHoteles;
	MkalendarView calendar;
	View triangle;
	View lArrow;
	View rArrow;
	TextView CalendarButtonTxt;
	TextView progress_percent_top;
	
	/**
	 * Rebuilt on every message 2 that shows hotels; onPageSelected and nextPage read its count.
	 */
	private HotelFragmentAdapter mHotelFragmentAdapter;

	
	
	/**
	 * Formats the category counters with the device locale's grouping, for example 12345 as 12,345
	 * in an English locale.
	 */
	NumberFormat nf = NumberFormat.getInstance(Locale.getDefault());
	
	/**
	 * Both are created together while handling message 1 or 5; a non-null timerTask is what stops
	 * a second timer from starting, and message 4 and onDestroy cancel both.
	 */
	private Timer myTimer;
	private TimerTask  timerTask;
	/**
	 * Null until BackgroundThread stores the city page; setDates uses that to tell the first call
	 * from a real date change, and RefreshDatesThread later replaces only its LODGES_SID.
	 */
	private GetCityPage.Response.GetCityPageData mGetCityPageData;
	
	private ImageView right_arrow_hotel_carrusel;
	private ImageView left_arrow_hotel_carrusel;
	private View FragmentLoader;
	/**
	 * Bitmap that message 3 places in the placeholder picture; onDestroy recycles it if it is
	 * still live.
	 */
	private Bitmap b;
	
	/**
	 * Created in onCreate before any thread can post to it; the threads and the polling task all
	 * report through it.
	 */
	private PaintHandler mPaintHandler;
	
	/**
	 * Only page selection is handled; the arrows follow the current page.
	 */
	ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int page) {
			

			// With 5 pages, page 0 hides the left arrow, page 4 hides the right one and page 2
			// shows both.
			if(page == 0){
				left_arrow_hotel_carrusel.setVisibility(View.INVISIBLE);
			}else{
				left_arrow_hotel_carrusel.setVisibility(View.VISIBLE);
				
			}

			if(page == mHotelFragmentAdapter.getCount()-1){
				right_arrow_hotel_carrusel.setVisibility(View.INVISIBLE);
			}else{
				right_arrow_hotel_carrusel.setVisibility(View.VISIBLE);
			}
		}
	};	
	
	
	/**
	 * Opens a listing based on the clicked module's String tag; an untagged view does nothing.
	 * Message 1 sets it on row1_mod2 and the three row-2 modules.
	 */
	View.OnClickListener layoutButtons  =  new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {

			String type = (String) v.getTag();

			Utilities.log("click on "+type);
			if(type !=null){
				
				
				// "sleep_all" goes to the hotel results for the current search SID and dates, with
				// the destination highlights handed over as a JSON string.
				if(type.equals("sleep_all")){
					Gson gson = new Gson();
					String extraParams = gson.toJson(mGetCityPageData.DESTINATION_HIGHLIGHTS);
					
					Router.startHotelsResultsActivity(getSupportActivity(), mGetCityPageData.LODGES_SID, mGetCityPageData.LOCATION.getName(), firstDate, lastDate, mGetCityPageData.LOCATION.getId(), extraParams, 0);
				}else{
					// Any other tag is passed as the last argument when reopening the destination
					// with its level, dates and label.
					Router.startDestinationActivity(getSupportActivity(), mGetCityPageData.LOCATION.getId()+"", mGetCityPageData.LOCATION.LEVEL, firstDate, lastDate, dateLabel, type);
					
				}
				
			}
		}
	};
	/**
	 * Routes the carousel arrows by tag, which message 2 sets to "left" and "right"; any non-null
	 * tag other than "left" moves forward.
	 */
	View.OnClickListener pager_buttons  =  new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {

			String type = (String) v.getTag();

			if(type !=null){
				if(type.equals("left")){
					prevPage();
				}else{
					nextPage();
				}
			}
		}
	};
	/**
	 * Handles the map, save and share buttons by tag; other tags and untagged views are ignored.
	 */
	public void clickOnButton(View v) {
		
		String tag = (String) v.getTag();
		if(tag != null){
			
			if(tag.equals("map_button") ){
				
				// The map opens only when both coordinates exist and pass GeoDegree's check;
				// otherwise the click only logs.
				if(mGetCityPageData != null && mGetCityPageData.LOCATION != null && mGetCityPageData.LOCATION.GEOCODE != null && 
						mGetCityPageData.LOCATION.GEOCODE.LATITUDE != null && mGetCityPageData.LOCATION.GEOCODE.LONGITUDE != null &&
						GeoDegree.isValidLatitudeLongitude(mGetCityPageData.LOCATION.GEOCODE.LATITUDE, mGetCityPageData.LOCATION.GEOCODE.LONGITUDE)
						){
					
					
					Router.startMapActivity(getSupportActivity(), String.valueOf(mGetCityPageData.LOCATION.getId()), "destination", mGetCityPageData.LOCATION.LEVEL, mGetCityPageData.LOCATION.GEOCODE.LATITUDE, mGetCityPageData.LOCATION.GEOCODE.LONGITUDE, null, null, null, null);
					
				}else{
					Utilities.log("NO map");
				}
			}else if(tag.equals("save_button") ){
				
				// When logged is true, saving also needs a location level; when it is false, the
				// login screen opens with the save-destination subtitle and the login request
				// code.
				if(logged){
					if(mGetCityPageData != null && mGetCityPageData.LOCATION != null && mGetCityPageData.LOCATION.LEVEL != null){
						CustomDialogs.startSaveDialogActivity(getSupportActivity(), "destination", mGetCityPageData.LOCATION.getId()+"", Destination.getTranslatedType(mGetCityPageData.LOCATION.LEVEL), mGetCityPageData.PICTURES.ALL.PICTURE.HASHCODE, mGetCityPageData.LOCATION.getName());
						lightsOff();
					}
				}else{
					Router.startLoginActivity(this, false, null, getString(R.string.login_subtitle_save_destiny), Constants.OPEN_LOGIN_ACTIVITY_REQUEST_CODE);
				}
			}else if(tag.equals("share_button") ){
				if(mGetCityPageData != null && mGetCityPageData.LOCATION != null && mGetCityPageData.LOCATION.DEEPLINK != null && mGetCityPageData.LOCATION.getName() != null){
					
					
					CustomDialogs.startShareChooser(this,"destination", mGetCityPageData.LOCATION.getName(), "", mGetCityPageData.LOCATION.DEEPLINK, ""+mGetCityPageData.LOCATION.getId(), User.getLoggedUserId(this), Picture.getFullUrl(getSupportActivity(), mGetCityPageData.PICTURES.ALL.PICTURE.HASHCODE, 500));
					
					lightsOff();
					// This local Bundle shadows the bitmap field b; it only carries the properties
					// of the share event sent to Amplitude.
					Bundle b = new Bundle();
					b.putString("location type", ""+mGetCityPageData.LOCATION.LEVEL_TXT);
					b.putString("location id", ""+mGetCityPageData.LOCATION.getId());
					b.putString("poi id", "");
					b.putString("section", "destination");
					b.putString("url", ""+mGetCityPageData.LOCATION.DEEPLINK);
					AmplitudeWorker.getInstance(mContext).trackEvent(mContext.getClass().getName(), "Click en compartir", b);
				}
			}
			
			
		}
		
	}
	/**
	 * Moves the hotel pager one page forward. The check lets pos+1 equal getCount() on the last
	 * page, where ViewPager keeps the current item at the last page.
	 */
	public void nextPage(){
		int pos = row1_mod1_pager.getCurrentItem();
		if(pos < mHotelFragmentAdapter.getCount() ){
			row1_mod1_pager.setCurrentItem(pos+1, true);
		}
	}
	
	/**
	 * Reads the intent extras into the destination and date fields and records the search; the
	 * views are built in onResume, not here.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		

		Bundle bundle = getIntent().getExtras();

		try{
			if(bundle != null){
				// With no extras, destinationId stays 1252 and both dates stay 0. If "id" is not a
				// number, the catch below skips the rest of this block, so mPaintHandler is not
				// created and the search is not tracked.
				destinationId = Integer.parseInt(bundle.getString("id"));
				firstDate= bundle.getLong("firstDate");
				lastDate= bundle.getLong("lastDate");
				dateLabel= bundle.getString("dateLabel");
				
			}
			mPaintHandler = new PaintHandler(this);

			TrackingComponent.trackSearch(this , "mobile:/destination/"+destinationId, 
					"c", destinationId+"", "0", "1", DateUtils.getYYYYMMDD(firstDate), DateUtils.getYYYYMMDD(lastDate), "app-hotel-destination" );

		}catch(NumberFormatException e){
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Tears down what this activity started: the calendar, the bitmap and the polling timer.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (calendar != null) {
			calendar.destroy();
		}
		if(b != null && !b.isRecycled()){
			b.recycle();
		}
		// myTimer is only assigned together with timerTask, so checking timerTask is enough. After
		// a completed search the task stays set, so the timer, already cancelled, is cancelled
		// again, which Timer allows.
		if (timerTask !=null) {
			timerTask.cancel();
			timerTask = null;
			myTimer.cancel();
			myTimer.purge();
		}
		Utilities.log("Destroy transaction");
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Up navigation starts the app's start activity; FLAG_ACTIVITY_CLEAR_TOP finishes the
		// activities above an existing instance of it instead of stacking another one. super is
		// still called for every item.
		switch (item.getItemId()) {
		case android.R.id.home:
			Class c = Router.getInitActivityClass(this);

			Intent intent = new Intent(this, c);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Tracks the screen view on every resume but builds the screen only once.
	 */
	@Override
	public void onResume(){
		super.onResume();
		
		Tracking.trackView(this, ScreenStack.getInstance().getFriendlyScreenName(this)+"  ("+ destinationId+")");
		
		if(!viewsSetted){
			setContentView(R.layout.layout_transaction_destination);
			setViews();
			
			
			// The calendar range runs from midnight today to midnight on the same day two years
			// ahead; a resume at 15:30, for example, gives a minimum of 00:00 that day.
			Calendar cal = Calendar.getInstance();
			
			cal.setTimeInMillis((new Date()).getTime());
			cal.set(Calendar.HOUR_OF_DAY, 0);
			cal.clear(Calendar.MINUTE);
			cal.clear(Calendar.SECOND); 
			cal.clear(Calendar.MILLISECOND);
			
			long minDateLimit = cal.getTimeInMillis(); //Minimo para enviar a mkalendar = Hoy
			cal.add(Calendar.YEAR, 2);
			long maxDateLimit = cal.getTimeInMillis(); // Maximo dos años en el futuro
			
			
			calendar = (MkalendarView)findViewById(R.id.calendar);
			calendar.setDates(minDateLimit, maxDateLimit);
			// Shows the incoming dates and label on the button and in the calendar selection.
			setDates(firstDate, lastDate, dateLabel);
			
			
			
			lArrow.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					calendar.prevPage();
							
				}
			});
			rArrow.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					calendar.nextPage();
				}
			});
			calendar.setOnCalendarEventListener(new MkalendarView.OnCalendarEventListener() {
				
				@Override
				public void onLastDateSelected(long arg0) {
					
				}
				
				@Override
				public void onFirstDateSelected(long arg0) {
					
				}
				
				@Override
				public void onDatePairSelected(long dateOne, long dateTwo) {
					
					// The chosen range is saved to shared preferences, then applied here. Once
					// the city data has loaded, applying it starts a new search.
					Functions.writeSharedPreference(getSupportActivity(), "userStartDate", dateOne);
					Functions.writeSharedPreference(getSupportActivity(), "userEndDate", dateTwo);
					
					setDates(dateOne, dateTwo,"");
					
				
					
				}
				
				@Override
				public void onCalendarVisibilityChange(Boolean isVisible) {
					// The month arrows fade in and out with the calendar.
					if(isVisible){
						MkalendarView.appear(lArrow);
						MkalendarView.appear(rArrow);
					}else{
						MkalendarView.disappear(lArrow);
						MkalendarView.disappear(rArrow);
					}
					
				}
			});
			
			
			// Started only after the views exist, since message 1 fills them.
			startBackgroundThread();
			
			scrollView1.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
		          
		          if (event.getAction() == MotionEvent.ACTION_MOVE){
		        	  if(calendar != null){
		        		  if(calendar.isShowing()){
		        			  calendar.hide();
		        		  }
		        	  }
		          }
		          // Returning false leaves the event to the ScrollView, so it still scrolls.
		          return false;
		        }
			});
			
			viewsSetted = true;
		}

		
	}
	
	
	
	/**
	 * Binds the view fields from layout_transaction_destination and sets the progress bar to 1; it
	 * must run after setContentView and before any handler message that uses these fields.
	 */
	private void setViews(){
		
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		progress_percent_top = (TextView) findViewById(R.id.progress_percent_top);
		
		FragmentLoader = findViewById(R.id.FragmentLoader);
		
		
		lArrow = findViewById(R.id.lArrow);
		rArrow = findViewById(R.id.rArrow);
		triangle = findViewById(R.id.triangle);
		CalendarButtonTxt = (TextView) findViewById(R.id.CalendarButtonTxt);
		
		
		
		progresoHoteles = (ProgressBar)findViewById(R.id.progresoHoteles);
		progresoHoteles.setProgress(1);
		
		row1 = (LinearLayout) findViewById(R.id.row1);
		row1_mod1_picture = (ImageView) findViewById(R.id.row1_mod1_picture);
		row1_mod1_pager = (ViewPager) findViewById(R.id.row1_mod1_pager);

		left_arrow_hotel_carrusel = (ImageView) findViewById(R.id.left_arrow_hotel_carrusel);
		right_arrow_hotel_carrusel = (ImageView) findViewById(R.id.right_arrow_hotel_carrusel);
		
		row1_mod1_picture = (ImageView) findViewById(R.id.row1_mod1_picture);
		row1_mod1_counter = (TextView) findViewById(R.id.row1_mod1_counter);
		row1_mod2 = findViewById(R.id.row1_mod2);
		row1_mod2_picture = (ImageView) findViewById(R.id.row1_mod2_picture);
		row2 = (LinearLayout) findViewById(R.id.row2);
		double_container_2 = (LinearLayout) findViewById(R.id.double_container_2);
		row2_mod1 = findViewById(R.id.row2_mod1);
		row2_mod1_counter = (TextView) findViewById(R.id.row2_mod1_counter);
		row2_mod1_picture = (ImageView) findViewById(R.id.row2_mod1_picture);
		row2_mod2 = findViewById(R.id.row2_mod2);
		row2_mod2_counter = (TextView) findViewById(R.id.row2_mod2_counter);
		row2_mod2_picture = (ImageView) findViewById(R.id.row2_mod2_picture);
		row2_mod3 = findViewById(R.id.row2_mod3);
		row2_mod3_counter = (TextView) findViewById(R.id.row2_mod3_counter);
		row2_mod3_picture = (ImageView) findViewById(R.id.row2_mod3_picture);
		row3 = (LinearLayout) findViewById(R.id.row3);
		row3_mod1_picture = (ImageView) findViewById(R.id.row3_mod1_picture);
		row3_mod1_avatar = (RoundedImageView) findViewById(R.id.row3_mod1_avatar);
		row3_mod1_name = (TextView) findViewById(R.id.row3_mod1_name);
		row3_mod1_subtitle = (TextView) findViewById(R.id.row3_mod1_subtitle);
		row3_mod2_picture = (ImageView) findViewById(R.id.row3_mod2_picture);
		row3_mod2_avatar = (RoundedImageView) findViewById(R.id.row3_mod2_avatar);
		row3_mod2_name = (TextView) findViewById(R.id.row3_mod2_name);
		row3_mod2_subtitle = (TextView) findViewById(R.id.row3_mod2_subtitle);
		row3_mod3_picture = (ImageView) findViewById(R.id.row3_mod3_picture);
		row3_mod3_avatar = (RoundedImageView) findViewById(R.id.row3_mod3_avatar);
		row3_mod3_name = (TextView) findViewById(R.id.row3_mod3_name);
		row3_mod3_subtitle = (TextView) findViewById(R.id.row3_mod3_subtitle);
		scrollView1 = (ScrollView) findViewById(R.id.scrollView1);

		
	}
	/**
	 * Stores the new range, shows it on the button and in the calendar, and closes the calendar.
	 */
	private void setDates(long date1, long date2, String dateLabel){
		firstDate = date1;
		lastDate = date2;
		
		// dateLabel must not be null here; a non-empty label wins over the formatted dates.
		if(dateLabel.length()>0){
			CalendarButtonTxt.setText(dateLabel);
			
		}else{
			// Two different days read as "<first> <range label> <second>"; a one-day range shows
			// one date.
			if(date1 != date2){
				CalendarButtonTxt.setText(DateUtils.getHumanReadableDate(date1)+" "+this.getString(R.string.IPadDestinationLandingViewControllerCalendarLabel)+" "+DateUtils.getHumanReadableDate(date2));
			}else{
				CalendarButtonTxt.setText(DateUtils.getHumanReadableDate(date1));
			}
		}
		calendar.setDatesSelection(date1, date2);
		calendar.hide();
		
		// No city data means the hotel search has not started yet. That is the case on the first
		// call from onResume, so no reset or new search starts then. After that, a change of dates
		// goes through message 4.
		if(mGetCityPageData != null){
			mPaintHandler.sendEmptyMessage(4);
		}
	}
	
	
	/**
	 * Without a connection the activity shows a toast and closes with no transition instead of
	 * loading.
	 */
	private void   startBackgroundThread() {
		if(Network.haveInternetConnection(getSupportActivity())){

			Thread thread  = new BackgroundThread(this){};
			thread.start(); 
		}else{
			CustomDialogs.noInternetConnectionToast(getSupportActivity());
			finish();
			overridePendingTransition(0, 0);
		}
	}
	
	
	
    /**
     * Flips the calendar between shown and hidden.
     */
    public void toggleCalendar(){
		if(calendar.isShowing()){
			calendar.hide();
		}else{
			calendar.show();
		}
    }


    /**
     * Same as toggleCalendar(), taking the clicked view, which it ignores.
     */
    public void toggleCalendar(View v){
    	toggleCalendar();
	}
	
	/**
	 * Handles messages on the thread that created it, the main thread in onCreate, so view updates
	 * go through here. Codes: -5 reroutes, 1 lays out the city data, 2 shows hotels, 3 shows
	 * bitmap b, 4 restarts the search for new dates, and 5 starts polling when none runs. Every
	 * code except -5 first updates the progress bar. The weak reference lets the activity be
	 * collected while messages are pending, and those messages are then ignored.
	 */
	static class PaintHandler extends Handler{
        WeakReference<TransactionalDestinationActivity> mTransactionalDestinationActivityReference;
        
        public PaintHandler(TransactionalDestinationActivity transactionalDestinationActivity){
            mTransactionalDestinationActivityReference    = new WeakReference<TransactionalDestinationActivity>(transactionalDestinationActivity);
        }
    	@Override
        public void handleMessage(Message msg)
    	{
        	
        	final TransactionalDestinationActivity activity = mTransactionalDestinationActivityReference.get();

        	if (activity != null){
            	try{

            		// -5 means the page is not of type "soho": the destination is reopened with
            		// level "city", the same dates and no label, and this activity closes with no
            		// transition.
            		if(msg.what == -5){
            			Router.startDestinationActivity(activity, activity.destinationId+"", "city",  activity.firstDate , activity.lastDate , "", "", true);
            			activity.finish();
						activity.overridePendingTransition(0, 0);
            		}else{
            			
	            		// Progress is the share of finished providers plus the tick count, capped
	            		// and kept at or above the bar's value. For example 3 of 4 providers gives
	            		// 75, and 5 ticks make 80. A base of 97 plus 5 ticks makes 102, which
	            		// becomes 98. 4 of 4 gives 100, which stays 100 because ticks are only
	            		// added below 98. With no providers yet, the bar's current value is the
	            		// base.
	            		int progress = 0;
	    	            try{
	    	            	if(activity.hotelResults.response.DATA.PROVIDERS.TOTAL >0 ){
	    		            	progress = 100 * activity.hotelResults.response.DATA.PROVIDERS.COMPLETED / activity.hotelResults.response.DATA.PROVIDERS.TOTAL;
	    	            	}else{
	    	            		progress = activity.progresoHoteles.getProgress();
	    	            	}
	    	            	
	    	            	Utilities.log("Progress received "+progress+" ticks "+activity.ticks+" Total "+activity.hotelResults.response.DATA.PROVIDERS.TOTAL);
	    	            	if(progress < 98){
	    	            		progress += activity.ticks;
	    	            	}
	    	            	if(progress > 100){
	    	            		progress = 98;
	    	            	}
	    	            	if(progress < activity.progresoHoteles.getProgress()){
	    	            		progress = activity.progresoHoteles.getProgress();
	    	            	}
	    	            }catch(Exception e){
	    	            }
	    	            // Runs even when the block above threw, so the bar takes whatever progress
	    	            // held then, 0 if the first read failed.
	    	            activity.progresoHoteles.setProgress(progress); 
	    	            activity.progress_percent_top.setText(progress+"%");


	    				// Message 1 comes only from BackgroundThread, once a "soho" page has
	    				// loaded.
	    				if(msg.what == 1 ){
	    	    			// An empty city name is treated as a failed load: a toast, then the
	    	    			// activity closes and nothing below runs, polling included.
	    	    			if(activity.mGetCityPageData.LOCATION.CITY.NAME.length() == 0){
	    	    				CustomDialogs.noInternetConnectionToast(activity);
	    	    				activity.finish();
	    	    				activity.overridePendingTransition(0, 0);
	    	    				return;
	    	    			}
	    	    			activity.setBarTitle(activity.mGetCityPageData.LOCATION.CITY.NAME);
	    	    			activity.setBarSubtitle(activity.mGetCityPageData.LOCATION.COUNTRY.NAME);
	    	    			
	    	    			// One module is dropped for each category with a zero count; for
	    	    			// example EAT 12, SLEEP_HOTELS 0, TOSEE 3 and DO 0 give totalToseeToDo
	    	    			// 3 and total_modules 2. The to-see module counts TOSEE and DO
	    	    			// together.
	    	    			int total_modules = 3; // = sleep + catering + do_see
	    	    			activity.row1.setVisibility(View.VISIBLE);
	    	    			activity.row2.setVisibility(View.VISIBLE);
	    	    			activity.row3.setVisibility(View.VISIBLE);
	    	    			
	    	    			if(activity.mGetCityPageData.DESTINATION_COUNTERS.CATEGORIES.EAT == 0){
	    	    				total_modules--;
	    	    			}
	    	    			if(activity.mGetCityPageData.DESTINATION_COUNTERS.SLEEP_CATEGORIES.SLEEP_HOTELS == 0){
	    	    				total_modules--;
	    	    			}
	    	    			int totalToseeToDo = activity.mGetCityPageData.DESTINATION_COUNTERS.CATEGORIES.TOSEE + activity.mGetCityPageData.DESTINATION_COUNTERS.CATEGORIES.DO;
		    	    		if(totalToseeToDo == 0){
		    	    			total_modules--;
		    	    		}
	    	    			
	    	    			
	    	    			ImageWorker.getInstance().displayImage(Picture.getFullUrl(activity,activity.mGetCityPageData.PICTURES.ALL.PICTURE.HASHCODE, 500), activity.row1_mod2_picture); 
	    					ImageWorker.getInstance().displayImage(Picture.getFullUrl(activity, activity.mGetCityPageData.PICTURES.EAT.PICTURE.HASHCODE, 500), activity.row2_mod1_picture); 
	    					ImageWorker.getInstance().displayImage(Picture.getFullUrl(activity, activity.mGetCityPageData.PICTURES.SLEEP.PICTURE.HASHCODE, 500), activity.row2_mod2_picture); 

	    					activity.row2_mod1_counter.setText(""+activity.nf.format(activity.mGetCityPageData.DESTINATION_COUNTERS.CATEGORIES.EAT));
	    					activity.row2_mod2_counter.setText(""+activity.nf.format(activity.mGetCityPageData.DESTINATION_COUNTERS.SLEEP_CATEGORIES.SLEEP_HOTELS));
	    					activity.row2_mod3_counter.setText(""+activity.nf.format(totalToseeToDo));
	    	    			ImageWorker.getInstance().displayImage(Picture.getFullUrl(activity, activity.mGetCityPageData.PICTURES.TOSEEE.PICTURE.HASHCODE, 500), activity.row2_mod3_picture); 

	    	    			// All four modules share layoutButtons, which reads each view's tag.
	    	    			activity.row1_mod2.setOnClickListener(activity.layoutButtons);
	    	    			activity.row2_mod1.setOnClickListener(activity.layoutButtons);
	    	    			activity.row2_mod2.setOnClickListener(activity.layoutButtons);
	    	    			activity.row2_mod3.setOnClickListener(activity.layoutButtons);
	    	    			
	    	    			
	    	    			// The weight sums match how many row-2 modules remain: none hides the
	    	    			// row, and one hides the part that holds no remaining module.
	    	    			switch(total_modules){
	    							case 0:
	    								activity.row2.setVisibility(View.GONE);
	    								break;
	    							// One module left: if it is not the to-see one, row2_mod3 goes
	    							// and only the non-zero one of row2_mod1 and row2_mod2 stays;
	    							// otherwise double_container_2 is hidden.
	    							case 1:
	    		    	    			activity.row2.setWeightSum(4f);
	    		    	    			if(totalToseeToDo == 0){
	    		    	    				activity.row2_mod3.setVisibility(View.GONE);
	    		    	    				activity.double_container_2.setWeightSum(1f);
	    		    	    				if(activity.mGetCityPageData.DESTINATION_COUNTERS.CATEGORIES.EAT == 0){
	    		    	    					activity.row2_mod1.setVisibility(View.GONE);
	    		    	    				}
	    		    	    				if(activity.mGetCityPageData.DESTINATION_COUNTERS.SLEEP_CATEGORIES.SLEEP_HOTELS == 0){
	    		    	    					activity.row2_mod2.setVisibility(View.GONE);
	    		    	    				}
	    		    	    			}else{
	    		    	    				activity.double_container_2.setVisibility(View.GONE);
	    		    	    			}
	    								break;
	    							// Two left: in the example above (no hotels), row2_mod2 is
	    							// hidden and row2 keeps a weight sum of 6; when the to-see
	    							// count is the zero one, row2_mod3 goes and the sums become 4
	    							// and 2.
	    							case 2:
	    								activity.double_container_2.setVisibility(View.VISIBLE);
	    								activity.row2.setWeightSum(6f);
	    								activity.double_container_2.setWeightSum(1f);
	    								if(activity.mGetCityPageData.DESTINATION_COUNTERS.CATEGORIES.EAT == 0){
	    									activity.row2_mod1.setVisibility(View.GONE);
	    								}
	    								if(activity.mGetCityPageData.DESTINATION_COUNTERS.SLEEP_CATEGORIES.SLEEP_HOTELS == 0){
	    									activity.row2_mod2.setVisibility(View.GONE);
	    								}
	    								if(totalToseeToDo == 0){
	    									activity.row2_mod3.setVisibility(View.GONE);
	    									activity.row2.setWeightSum(4f);
	    									activity.double_container_2.setWeightSum(2f);
	    								}
	    								break;
	    							// All three shown, with row2_mod2 made visible again.
	    							case 3:
	    		    	    			activity.row2.setWeightSum(6f);
	    		    	    			activity.double_container_2.setWeightSum(2f);
	    		    	    			activity.row2_mod2.setVisibility(View.VISIBLE);
	    								break;
	    						}
	    	    			// Fewer than three trips hide the row; with three or more, only the
	    	    			// first three are shown, each with picture, avatar, name and an author
	    	    			// line.
	    	    			if(activity.mGetCityPageData.TRIPS != null && activity.mGetCityPageData.TRIPS.size() >= 3){
	    	    				activity.row3.setVisibility(View.VISIBLE);
	    	    				ImageWorker.getInstance().displayImage(Picture.getFullUrl(activity, activity.mGetCityPageData.TRIPS.get(0).THUMBNAIL.HASHCODE, 500), activity.row3_mod1_picture); 

	    	    				ImageWorker.getInstance().displayImage(activity.mGetCityPageData.TRIPS.get(0).USER.AVATAR, activity.row3_mod1_avatar); 
	    	    				activity.row3_mod1_name.setText(activity.mGetCityPageData.TRIPS.get(0).TRIP.NAME);
	    	    				activity.row3_mod1_subtitle.setText(activity.getString(R.string.PoiListDetailViewControllerAuthorByLabel).toLowerCase(Locale.getDefault())+" "+activity.mGetCityPageData.TRIPS.get(0).USER.NAME);

	    	    				ImageWorker.getInstance().displayImage(Picture.getFullUrl(activity, activity.mGetCityPageData.TRIPS.get(1).THUMBNAIL.HASHCODE, 500), activity.row3_mod2_picture); 
	    	    				ImageWorker.getInstance().displayImage(activity.mGetCityPageData.TRIPS.get(1).USER.AVATAR, activity.row3_mod2_avatar); 
	    	    				activity.row3_mod2_name.setText(activity.mGetCityPageData.TRIPS.get(1).TRIP.NAME);
	    	    				activity.row3_mod2_subtitle.setText(activity.getString(R.string.PoiListDetailViewControllerAuthorByLabel).toLowerCase(Locale.getDefault())+" "+activity.mGetCityPageData.TRIPS.get(1).USER.NAME);

	    	    				ImageWorker.getInstance().displayImage(Picture.getFullUrl(activity, activity.mGetCityPageData.TRIPS.get(2).THUMBNAIL.HASHCODE, 500), activity.row3_mod3_picture); 
	    	    				ImageWorker.getInstance().displayImage(activity.mGetCityPageData.TRIPS.get(2).USER.AVATAR, activity.row3_mod3_avatar); 
	    	    				activity.row3_mod3_name.setText(activity.mGetCityPageData.TRIPS.get(2).TRIP.NAME);
	    	    				activity.row3_mod3_subtitle.setText(activity.getString(R.string.PoiListDetailViewControllerAuthorByLabel).toLowerCase(Locale.getDefault())+" "+activity.mGetCityPageData.TRIPS.get(2).USER.NAME);

	    	    				
	    	    			}else{
	    	    				activity.row3.setVisibility(View.GONE);
	    	    			}
	    	    			
	    	    			// The loader fades only after a full layout; the early return above
	    	    			// leaves it.
	    	    			Effect.disappear(activity.FragmentLoader);
	    				}
	            		// Message 1 starts polling for the first search and message 5 for a later
	            		// one; the timer's own message 5 also lands here, but timerTask is already
	            		// set then, so only the progress changes.
	            		if((msg.what == 1 || msg.what == 5)){
	            			Utilities.log("HotelsResults MSG WHAT "+msg.what);

							if(activity.timerTask == null){
								Utilities.log("HotelsResults timerTask == null");
								
								// Each run fetches the lodge results for the current LODGES_SID,
								// sorted by "score", on the Timer's thread.
								activity.timerTask = new TimerTask() {
									@Override
									public void run() {
										try{
											// Counted and reported before the fetch, so the bar
											// moves even while a fetch blocks.
											activity.ticks++;
											Utilities.log("HotelsResults ticks++");

											activity.mPaintHandler.sendEmptyMessage(5);

											GetLodgesFetch fetched = ApiCalls.getLodgesFetch(activity, activity.mGetCityPageData.LODGES_SID,true,"score","");
											// Message 4 clears or replaces timerTask, so a fetch
											// still in flight when the dates changed drops its
											// result instead of overwriting the new search's data.
											if(activity.timerTask != this){
												return;
											}
											activity.hotelResults = fetched;
											Utilities.log("HotelsResults fetch");

											// The progress values computed here are percentages,
											// so the bar's range is set to 0..100.
											activity.progresoHoteles.setMax(100);
											Boolean statusMissing = activity.hotelResults.response.DATA.SEARCH_STATUS == null;
											// The search ends when the service reports "complete"
											// or on the 20th run, which comes no earlier than 19 ×
											// 2400 ms = 45.6 s after the first. A missing status
											// counts as not complete.
											if((!statusMissing && activity.hotelResults.response.DATA.SEARCH_STATUS.equals("complete")) || activity.ticks == 20 ){
												Utilities.log("HotelsResults completed++");

												activity.search_completed = true;
												// A completed search with no results is replaced by
												// a nearby-lodges search for the same destination
												// and dates, formatted as dd/MM/yyyy, with the night
												// count from DateUtils.getTotalNights.
												if (activity.hotelResults.response.DATA.RESULTS.size() == 0 ){
							    	            	GetLodgesFetch nearby =ApiCalls.getNearbyLodgesFetch(activity, activity.destinationId+"", DateUtils.getFormatedDate(activity.firstDate,"dd/MM/yyyy") , DateUtils.getFormatedDate(activity.lastDate, "dd/MM/yyyy"), "2", "1", DateUtils.getTotalNights(activity.firstDate, activity.lastDate)+"" , "18" );
							    	            	if(activity.timerTask != this){
							    	            		return;
							    	            	}
							    	            	activity.hotelResults = nearby;

											    }

												// After this message the task and its timer stop;
												// timerTask stays set, so later messages 5 start
												// nothing until message 4 clears it.
												activity.mPaintHandler.sendEmptyMessage(2);
												this.cancel();
												activity.myTimer.cancel();
												activity.myTimer.purge();
											}
											// Sent after every run, so each fetch reaches message
											// 2; on the completing run it follows the one sent
											// above, and message 2 runs twice.
											activity.mPaintHandler.sendEmptyMessage(2);
										}catch(Exception e){
											e.printStackTrace();
										}
									}
						
								};
								
								activity.myTimer = new Timer();
								// First run at once, then runs 2400 ms apart, each delay counted
								// from the actual start of the previous run, as Timer.schedule
								// does.
								activity.myTimer.schedule(activity.timerTask, 0, 2400);

							}
	    				}
	        			// Hotels are only shown once search_completed is set; before that, message
	        			// 2 only updates the progress bar, or hides the counter if the results are
	        			// missing.
	        			if(msg.what == 2 ){
	    					if(activity.hotelResults.response != null && activity.hotelResults.response.DATA != null && activity.hotelResults.response.DATA.RESULTS != null){
	    						
	        					if(activity.search_completed){
	        						// The progress layer fades only once; the second message 2
	        						// finds it hidden.
	        						if(activity.findViewById(R.id.progresoHotelesLayerMaster).getVisibility() == View.VISIBLE){
		        						Effect.disappear(activity.findViewById(R.id.progresoHotelesLayerMaster));
		        						Effect.disappear(activity.progress_percent_top);
	        						}
		        					if(activity.hotelResults.response.DATA.RESULTS.size() > 0 ){
		        						// Caps the pager at 18 hotels: 25 results give 18 pages, 7
		        						// give 7.
		        						activity.totalPages = (activity.hotelResults.response.DATA.RESULTS.size() >= 18)?18:activity.hotelResults.response.DATA.RESULTS.size();
		        						if(activity.row1_mod1_picture.getVisibility() == View.VISIBLE ){
		        							Effect.disappear(activity.row1_mod1_picture);
		        						}
		        						if(activity.findViewById(R.id.places_to_sleep).getVisibility() == View.VISIBLE){
		        							Effect.disappear(activity.findViewById(R.id.places_to_sleep));
			        					}
		                	 
		        						// A new adapter each time makes the pager rebuild its
		        						// pages from the current hotelResults.
		        						activity.mHotelFragmentAdapter = new HotelFragmentAdapter(activity.getSupportFragmentManager(), activity);
		        						activity.row1_mod1_pager.setAdapter(activity.mHotelFragmentAdapter);
		        						// Keeps two pages on each side of the current one alive.
		        						activity.row1_mod1_pager.setOffscreenPageLimit(2);
		        						activity.row1_mod1_pager.setOnPageChangeListener(activity.mOnPageChangeListener);
		        						
		        						activity.mHotelFragmentAdapter.notifyDataSetChanged();
		        					
		        						if(activity.row1_mod1_pager.getVisibility() != View.VISIBLE){
		        							Effect.appear(activity.row1_mod1_pager);
		        						}
		        						// A single hotel gets no arrows.
		        						if(activity.totalPages == 0 || activity.totalPages == 1){
		        	    					activity.left_arrow_hotel_carrusel.setVisibility(View.INVISIBLE);
		        	    					activity.right_arrow_hotel_carrusel.setVisibility(View.INVISIBLE);
		        	    					
		        	    				}else{
		        	    					// Only the right arrow fades in here; onPageSelected
		        	    					// shows the left one once the user leaves page 0.
		        	    					Effect.appear(activity.right_arrow_hotel_carrusel);
		        	    			
		        	    					activity.right_arrow_hotel_carrusel.setOnClickListener(activity.pager_buttons);
		        	    					activity.right_arrow_hotel_carrusel.setTag("right");
		        	    					activity.left_arrow_hotel_carrusel.setTag("left");
		        	    					activity.left_arrow_hotel_carrusel.setOnClickListener(activity.pager_buttons);
		        	    				}
		        					}
	                    		}
	    					}else {
	    						// A results object without DATA or RESULTS hides the hotel
	    						// counter.
	    						activity.row1_mod1_counter.setVisibility(View.GONE);
	    					}
	    				}
	    				if(msg.what == 3 ){
	    			  		// Puts bitmap b into the hotels placeholder picture.
	    			  		activity.row1_mod1_picture.setImageBitmap(activity.b);
	                	 
	    				}
	    				// Message 4 comes from setDates once the city data exists, meaning the
	    				// user picked new dates.
	    				if(msg.what == 4 ){
	    					// Stops the running poll, if there is one; myTimer is only set
	    					// together with timerTask.
	    					if(activity.timerTask != null){
	    						activity.timerTask.cancel();
								activity.myTimer.cancel();
								activity.myTimer.purge();
	    					}
							// Clearing timerTask lets message 5 from RefreshDatesThread start a
							// new poll; ticks, progress, completion and page count start over for
							// the new search.
							activity.timerTask = null;
	            			activity.ticks = 0;
	    					activity.progresoHoteles.setProgress(0);
	    					activity.progress_percent_top.setText("0%");
	            			activity.search_completed = false;
	            			activity.totalPages = 0;
	            			
	            			
	    					// Brings back the loading view that message 2 faded out and hides the
	    					// pager and its arrows until the new search completes.
	    					Effect.appear(activity.findViewById(R.id.progresoHotelesLayerMaster));
	    					Effect.appear(activity.progress_percent_top);
	    				
	    					Effect.appear(activity.row1_mod1_picture);
	    					Effect.appear(activity.findViewById(R.id.places_to_sleep));
	    					Effect.disappear(activity.row1_mod1_pager);
	    					Effect.disappear(activity.right_arrow_hotel_carrusel);
	    					Effect.disappear(activity.left_arrow_hotel_carrusel);
	    					// The network request runs off the main thread; the thread posts
	    					// message 5 once the new SID is stored.
	    					Thread thread = new RefreshDatesThread(activity){
	    					};
	    					thread.start();
	    				}
	            		
            		}
            	}catch(Exception e){
            		e.printStackTrace();
            	}
        	}
    	}
	}    
	/**
	 * Gets a search SID for the new dates and restarts polling through message 5.
	 */
	private static class RefreshDatesThread  extends Thread {
        WeakReference<TransactionalDestinationActivity> mTransactionalDestinationActivityReference;
        public RefreshDatesThread(TransactionalDestinationActivity transactionalDestinationActivity){
        	mTransactionalDestinationActivityReference 	= new WeakReference<TransactionalDestinationActivity>(transactionalDestinationActivity);
        }
    	   public void run() {
    		   
    		   final TransactionalDestinationActivity activity = mTransactionalDestinationActivityReference.get();
	           if (activity != null){
	        		   
	        		   try{

		                   // Requests a new search for the same destination with the firstDate and
		                   // lastDate just stored by setDates.
		                   GetCityPage.Response.GetCityPageData getCityPageData = ApiCalls.getCitySearchSid(activity, activity.destinationId, activity.firstDate, activity.lastDate, 2);
		                   if(getCityPageData != null){
		                	   // Only LODGES_SID changes, and the rest of mGetCityPageData stays
		                	   // from the first load. A null reply leaves an empty SID.
		                	   activity.mGetCityPageData.LODGES_SID = getCityPageData.LODGES_SID;
		                   }else{
		                	   activity.mGetCityPageData.LODGES_SID = "";
		                   }

		                   // Drops the previous search's results before the new poll begins.
		                   activity.hotelResults = new GetLodgesFetch();
		                   // Message 4 has cleared timerTask, so this message starts a new polling
		                   // timer.
		                   activity.mPaintHandler.sendEmptyMessage(5);
		                   
		       			// Repeats the onCreate tracking call for the new dates, with "0" where
		       			// onCreate passes "1".
		       			TrackingComponent.trackSearch(activity	 , "mobile:/destination/"+activity.destinationId, 
		    					"c", activity.destinationId+"", "0", "0", DateUtils.getYYYYMMDD(activity.firstDate), DateUtils.getYYYYMMDD(activity.lastDate), "app-hotel-destination" );
		       		   

	        		   }catch(Exception e){
	        			   e.printStackTrace();
	        		   }
    		   }
           }
   

	}
	/**
	 * First load of the city page, which startBackgroundThread starts only when a connection
	 * exists.
	 */
	private static class BackgroundThread  extends Thread {
        WeakReference<TransactionalDestinationActivity> mTransactionalDestinationActivityReference;
        public BackgroundThread(TransactionalDestinationActivity transactionalDestinationActivity){
        	mTransactionalDestinationActivityReference 	= new WeakReference<TransactionalDestinationActivity>(transactionalDestinationActivity);
        }
    	   public void run() {
    		   
    		   // Null once the activity has been collected, and the thread then does nothing.
    		   final TransactionalDestinationActivity activity = mTransactionalDestinationActivityReference.get();
	           if (activity != null){
	        		   
	        		   	Utilities.log("Start background thread transactional");
	        		   
	        		   try{
	        			   // The last argument is whether the device is offline at this moment.
	        			   activity.mGetCityPageData = ApiCalls.getCityPages(activity, activity.destinationId, activity.firstDate, activity.lastDate, 2,!Network.haveInternetConnection(activity));

	        			   // Any type other than "soho" hands the destination to another screen
	        			   // through message -5. If this block throws, nothing is posted and the
	        			   // loader stays up.
	        			   if(!activity.mGetCityPageData.type.equals("soho")){
	        				   activity.mPaintHandler.sendEmptyMessage(-5);
	        			   }else{
	        				   activity.mPaintHandler.sendEmptyMessage(1);
	        			   }

	        		   }catch(Exception e){
	        			   e.printStackTrace();
	        		   }
    		   }
           }
   

	}
	/**
	 * Supplies one TransactionalDestinationHotelPagerFragment per hotel, reading the activity's
	 * current fields through a weak reference.
	 */
	static class HotelFragmentAdapter extends FragmentStatePagerAdapter {
        WeakReference<TransactionalDestinationActivity> mTransactionalDestinationActivityReference;
    
        public HotelFragmentAdapter(FragmentManager fm, TransactionalDestinationActivity transactionalDestinationActivity) {
            super(fm);
            mTransactionalDestinationActivityReference 	= new WeakReference<TransactionalDestinationActivity>(transactionalDestinationActivity);

        }

        @Override
        public int getCount() {
        	// Reads totalPages live, or returns 0 once the activity is gone.
        	return (mTransactionalDestinationActivityReference.get() != null)?mTransactionalDestinationActivityReference.get().totalPages:0;
        }

        @Override
        public Fragment getItem(int position) {
        	// position is below totalPages, which is at most the size of the result list, so the
        	// lookup stays in range. Each fragment gets the dates, its result, the providers' FROM
        	// value and the destination name and id.
        	TransactionalDestinationHotelPagerFragment fragment = new TransactionalDestinationHotelPagerFragment();
        	fragment.firstDate = mTransactionalDestinationActivityReference.get().firstDate;
        	fragment.lastDate = mTransactionalDestinationActivityReference.get().lastDate;
        	fragment.hotelResult = mTransactionalDestinationActivityReference.get().hotelResults.response.DATA.RESULTS.get(position);
        	fragment.from = mTransactionalDestinationActivityReference.get().hotelResults.response.DATA.PROVIDERS.FROM;
        	fragment.destinationName = mTransactionalDestinationActivityReference.get().mGetCityPageData.LOCATION.getName();
        	fragment.destinationId = mTransactionalDestinationActivityReference.get().destinationId+"";

            return fragment;
        }

        @Override
        public int getItemPosition(Object object)
        {
            // POSITION_NONE marks every existing page as gone on notifyDataSetChanged, so the
            // pager recreates its fragments from the current data.
            return POSITION_NONE;
        }
    }
	
	/**
	 * The tags trip1 to trip3 open the matching trip; trip1_avatar to trip3_avatar open that trip
	 * author's profile and record the profile visit.
	 */
	public void openTrip(View v){
		UserModel u = null;
		if(v != null){
			String type = (String) v.getTag();
			if(type !=null){
				// Each branch checks the list and the entry it uses before reading them.
				if(type.equals("trip1") && mGetCityPageData != null &&  mGetCityPageData.TRIPS != null && mGetCityPageData.TRIPS.size() > 0 && mGetCityPageData.TRIPS.get(0) != null &&  mGetCityPageData.TRIPS.get(0).TRIP != null){
					Router.startTripActivity(getApplicationContext(), mGetCityPageData.TRIPS.get(0).TRIP.ID, "store");
				}else if(type.equals("trip1_avatar") && mGetCityPageData != null &&  mGetCityPageData.TRIPS != null && mGetCityPageData.TRIPS.size() > 0 && mGetCityPageData.TRIPS.get(0) != null &&  mGetCityPageData.TRIPS.get(0).USER != null && mGetCityPageData.TRIPS.get(0).USER.ID != null &&  mGetCityPageData.TRIPS.get(0).TRIP != null){
					u= mGetCityPageData.TRIPS.get(0).USER;
					Router.openProfile(getApplicationContext(), mGetCityPageData.TRIPS.get(0).USER.ID);
				}else if(type.equals("trip2") && mGetCityPageData != null &&  mGetCityPageData.TRIPS != null && mGetCityPageData.TRIPS.size() > 0 && mGetCityPageData.TRIPS.get(1) != null &&  mGetCityPageData.TRIPS.get(1).TRIP != null){
					Router.startTripActivity(getApplicationContext(), mGetCityPageData.TRIPS.get(1).TRIP.ID, "store");
				}else if(type.equals("trip2_avatar") && mGetCityPageData != null &&  mGetCityPageData.TRIPS != null && mGetCityPageData.TRIPS.size() > 0 && mGetCityPageData.TRIPS.get(1) != null &&  mGetCityPageData.TRIPS.get(1).USER != null && mGetCityPageData.TRIPS.get(1).USER.ID != null ){
					u= mGetCityPageData.TRIPS.get(1).USER;
					Router.openProfile(getApplicationContext(), mGetCityPageData.TRIPS.get(1).USER.ID);
				}else if(type.equals("trip3") && mGetCityPageData != null &&  mGetCityPageData.TRIPS != null && mGetCityPageData.TRIPS.size() > 0 && mGetCityPageData.TRIPS.get(2) != null &&  mGetCityPageData.TRIPS.get(2).TRIP != null ){
					Router.startTripActivity(getApplicationContext(), mGetCityPageData.TRIPS.get(2).TRIP.ID, "store");
				}else if(type.equals("trip3_avatar") && mGetCityPageData != null &&  mGetCityPageData.TRIPS != null && mGetCityPageData.TRIPS.size() > 0 && mGetCityPageData.TRIPS.get(2) != null &&  mGetCityPageData.TRIPS.get(2).USER != null  && mGetCityPageData.TRIPS.get(2).USER.ID != null){
					u= mGetCityPageData.TRIPS.get(2).USER;
					Router.openProfile(getApplicationContext(), mGetCityPageData.TRIPS.get(2).USER.ID);
				}
				
			}
			// Only the avatar branches set u, so opening a trip is not tracked here.
			if(u != null){
				AmplitudeWorker.getInstance(getApplicationContext()).trackGoProfile(getApplicationContext(), "TransactionalDestinationActivity", u.ID,  ""+u.NAME, "destination", "soho", ""+destinationId, ""+mGetCityPageData.LOCATION.CITY.NAME, "", "click on trip avatar");
			}
		}
	}
	
	/**
	 * Moves the hotel pager back one page, stopping at page 0.
	 */
	public void prevPage() {
		int pos = row1_mod1_pager.getCurrentItem();
		if(pos >0){
			row1_mod1_pager.setCurrentItem(pos-1, true);
		}
		
	}
}
