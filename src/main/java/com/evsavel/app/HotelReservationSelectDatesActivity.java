/*
 * Collects a check-in date and a night count for one hotel, then opens its booking URL in
 * WebViewActivity with check-in and check-out parameters appended. onCreate reads the hotel name
 * and base URL from the intent extras. showCalendar and changeNights update selectedDate and
 * total_nights, and startHotelSearch reads both to build the URL.
 */
package com.evsavel.app;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.components.TextView;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.utilities.Utilities;
import com.squareup.timessquare.CalendarPickerView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class HotelReservationSelectDatesActivity extends MnActivity{

	private Date selectedDate = new Date();
	private TextView date_in_text;
	/**
	 * Kept within 1 to 30 by changeNights, and added as days to selectedDate to get the check-out
	 * date.
	 */
	private int total_nights = 1;
	private String hotel_url = "";
	private String hotel_name = "";

	public void changeNights(View v) {
		// A tag of "plus" adds a night and any other tag removes one; the clamp below then holds
		// the count between 1 and 30, so pressing minus at 1 leaves 1.
		if (((String)v.getTag()).equals("plus")) {
			total_nights++;
		} else {
			total_nights--;
		}
		if (total_nights<1) { total_nights = 1; }
		if (total_nights>30) { total_nights = 30; }

		TextView total_nights_txt = (TextView)findViewById(R.id.total_nights);
		total_nights_txt.setText(""+total_nights);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_hotel_reservation_select_dates);

		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		setBarTitle(getString(R.string.BookingWebViewControllerViewTitle));

		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			hotel_name = bundle.getString("hotel_name");
			hotel_url = bundle.getString("url");
			Utilities.log("TransactionLog "+hotel_name+" "+hotel_url);
		}

		TextView hotel_name_textview = (TextView)findViewById(R.id.hotel_name);
		hotel_name_textview.setText(hotel_name);

		date_in_text = (TextView)findViewById(R.id.date_in_text);

		setDate(selectedDate);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()){
		case android.R.id.home:
			finish();
			break;

		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume() {
		super.onResume();
		Tracking.trackView(this,ScreenStack.getInstance().getFriendlyScreenName(this));
	}


	private void setDate(Date d) {
		SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
		String dateString = getString(R.string.OptionsPickerViewControllerToday);
		// Days are compared as yyyy-MM-dd text, so any time on the current calendar day shows the
		// localized today label instead of a date.
		if (!dateFormatter.format(d).equals(dateFormatter.format(new Date()))) {
			int style = DateFormat.FULL;
			DateFormat df = DateFormat.getDateInstance(style, getResources().getConfiguration().locale);
			// The weekday name, formatted separately in the same locale, is cut out of the
			// full-style date, and commas become spaces in the label below.
			dateString = df.format(d).replace(new SimpleDateFormat("EEEE", getResources().getConfiguration().locale).format(d), "").trim();
		}
		date_in_text.setText(getString(R.string.OptionsPickerViewControllerInDate)+" "+dateString.replace(",", " ").trim());
		selectedDate = d;
	}


	public void showCalendar(View v) {

		Calendar nextYear = Calendar.getInstance();
		nextYear.add(Calendar.YEAR, 1);

		CalendarPickerView dialogView = (CalendarPickerView) View.inflate(v.getContext(),
				R.layout.layout_calendar_dialog, null);

		dialogView.init(new Date(), nextYear.getTime());
		// The picker's range starts at the current moment, so an earlier selection is moved up to
		// now before it is preselected.
		if ( selectedDate.before(new Date())) {
			selectedDate = new Date();
		}
		dialogView.selectDate(selectedDate);

		final AlertDialog dialog = new AlertDialog.Builder(getSupportActivity())
		.setView(dialogView)
		.create();

		dialogView
		.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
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

	public void startHotelSearch(View v) {
		Calendar date = new GregorianCalendar();
		date.setTime(selectedDate);
		// Calendar.add rolls over month ends: 3 nights from the 30th of a 31-day month give a
		// check-out on the 2nd of the next month.
		date.add(Calendar.DATE, total_nights);

		SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");

		// Splitting the yyyy-MM-dd text yields year, month and day at indexes 0, 1 and 2.
		String [] fechaEntrada = dateFormatter.format(selectedDate).split("-");
		String [] fechaSalida = dateFormatter.format(date.getTime()).split("-");

		String base_url = hotel_url;
		hotel_url += "&checkin_monthday="+fechaEntrada[2]+"&checkin_year_month="+fechaEntrada[0]+"-"+fechaEntrada[1];
		hotel_url += "&checkout_monthday="+fechaSalida[2]+"&checkout_year_month="+fechaSalida[0]+"-"+fechaSalida[1];
		hotel_url += "&label=android_poi_hotel_searcher_"+getString(R.string.lang_iso);
		hotel_url = hotel_url.replace("&aid=YOUR_SOURCE_AID", "&aid=YOUR_APP_AID");

		Utilities.log("TransactionLog final hotel url"+hotel_url);

		Intent intent = new Intent(v.getContext(), WebViewActivity.class);
		intent.putExtra("url", hotel_url);
		// Restoring the base URL lets a later tap append one fresh set of parameters instead of a
		// second set.
		hotel_url = base_url;
		startActivity(intent);


	}
}
