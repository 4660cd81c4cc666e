/*
 * Shows one checkbox row per language in the languages_i_can_read resource array, checked from the
 * user's stored reading languages, and saves the selection when the user leaves. changedListener
 * keeps two mirrors in step with the boxes: status_langs maps every code to its state for
 * analytics, and enabled_langs holds the checked codes in order. Back or Up calls saveChanges,
 * which posts the list on a worker thread, then on the UI thread stores it locally and finishes;
 * offline it shows a toast and finishes without saving.
 */
package com.evsavel.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.api.ApiUsersUpdateUserLangs;
import com.evsavel.app.components.CustomDialogs;
import com.evsavel.app.components.EvsavelSpinner;
import com.evsavel.app.core.AmplitudeWorker;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.entities.User;
import com.evsavel.app.utilities.Network;
import com.evsavel.app.utilities.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ProfileConfigureLanguagesActivity extends MnActivity {

	/**
	 * Checkboxes checked mirror
	 */
	private ArrayList<String> enabled_langs = new ArrayList<String>();
	/**
	 * Maps every language code to its checked state, unchecked ones included; used only for
	 * analytics bundles.
	 */
	private HashMap<String, Boolean> status_langs = new HashMap<String, Boolean>();
	/**
	 * Quoted, comma-separated codes built by the save thread, e.g. "es","en".
	 */
	private String toapi = "";
	/**
	 * True while a save is in flight, so a second Back or Up press starts no further request.
	 */
	private Boolean saving = false;

	/**
	 * Language selection change
	 */
	CompoundButton.OnCheckedChangeListener changedListener = new CompoundButton.OnCheckedChangeListener() {

		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Tags are the language codes, so both mirrors use the same key. The listener is
			// attached before onCreate sets the initial state, so restoring a checked box also
			// passes through here.
			status_langs.put(buttonView.getTag().toString(), isChecked);
			if (isChecked && !enabled_langs.contains(buttonView.getTag())) {
				enabled_langs.add((String) buttonView.getTag());
			} else {
				for (int i = 0; i < enabled_langs.size(); i++) {
					if (enabled_langs.get(i).equals(buttonView.getTag())) {
						Utilities.log("Eliminando " + enabled_langs.get(i));
						enabled_langs.remove(i);
					}
				}
			}
		}
	};

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Utilities.isTablet(this)) {
			MnActivity.makePopUpActivity(this);
		}
		setContentView(R.layout.layout_profile_configure_languages);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);

		setBarTitle(R.string.EditPreferedLanguagesViewControllerTitle);
		String[] available_langs = getResources()
				.getStringArray(R.array.languages_i_can_read);
		String[] languages_i_can_read = User
				.getLanguagesICanRead(this);

		ViewGroup container = (ViewGroup) findViewById(R.id.container);
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		Bundle b = new Bundle();

		for (int i = 0; i < available_langs.length; i++) {
			View child = inflater.inflate(R.layout.item_change_language, null);
			TextView language_name = (TextView) child.findViewById(R.id.language_name);
			language_name.setText(Utilities.getStringResourceByName(this, available_langs[i]));
			CheckBox language_enabled = (CheckBox) child.findViewById(R.id.language_enabled);
			language_enabled.setTag(available_langs[i]);
			language_enabled.setOnCheckedChangeListener(changedListener);

			// The row matching real_lang is locked checked and disabled; its setChecked(true)
			// still runs changedListener, so that language is in enabled_langs and is always
			// saved.
			if (!this.getResources().getString(R.string.real_lang).equals(available_langs[i])) {
				// Scans the stored languages for this code: a match checks the box and stops the
				// scan, otherwise the box ends unchecked.
				for (int y = 0; y < languages_i_can_read.length; y++) {
					child.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							CheckBox language_enabled = (CheckBox) v.findViewById(R.id.language_enabled);
							if (language_enabled.isChecked()) {
								Utilities.log("ConfLang setCheck = false");
								language_enabled.setChecked(false);
							} else {
								Utilities.log("ConfLang setCheck = true");
								language_enabled.setChecked(true);
							}
						}
					});

					language_enabled.setEnabled(true);

					if (languages_i_can_read[y].equals(available_langs[i])) {
						language_enabled.setChecked(true);
						if (!enabled_langs.contains(available_langs[i])) {
							enabled_langs.add(available_langs[i]);
						}
						break;
					} else {
						language_enabled.setChecked(false);
					}
				}
			} else {
				child.setClickable(false);
				language_enabled.setChecked(true);
				language_enabled.setEnabled(false);
			}

			// Initial states feed the analytics event sent at the end of onCreate and seed
			// status_langs.
			b.putString("" + available_langs[i], "" + language_enabled.isChecked());
			status_langs.put("" + available_langs[i], language_enabled.isChecked());

			// The last row hides its bottom divider.
			if (i == available_langs.length - 1) {
				View divider_bottom = child
						.findViewById(R.id.divider_bottom);
				divider_bottom.setVisibility(View.GONE);
			}

			container.addView(child);
		}

		AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(
				ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("ProfileConfigureLanguagesActivity"),
				this.getClass().getName(), 
				"Perfil: Click en idiomas que leo", 
				b);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;
		// Back is consumed rather than passed on, so the screen closes only through the finish in
		// saveChanges; while a save is running the press does nothing.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!saving) {
				saveChanges();
			}

			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Up also saves, and the event still reaches the superclass afterwards.
			if (!saving) {
				saveChanges();
			}
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume() {
		super.onResume();
		Tracking.trackView(this, ScreenStack.getInstance().getFriendlyScreenName(this));
	}
	
	public void saveChanges() {     
		if (Network.haveInternetConnection(this)) {
			Bundle b = new Bundle();

			for (Map.Entry<String, Boolean> e : status_langs.entrySet()) {
				b.putString("" + e.getKey(), "" + e.getValue());
			}

			AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(
					ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("ProfileConfigureLanguagesActivity"),
					this.getClass().getName(), 
					"Perfil: idiomas que leo editado", 
					b);

			saving = true;
			final EvsavelSpinner spinner = new EvsavelSpinner(
					this,
					getString(R.string.HomeViewControllerLoadingPois), "", true);

			spinner.makeVisible();

			// Created on the thread that calls saveChanges, the UI thread for Back and Up, so
			// handleMessage can dismiss the spinner and finish the activity.
			final Handler handler = new Handler() {
				@Override
				public void handleMessage(Message message) {
					saving = false;
					String tosave = "";
					// Local storage joins codes with hyphens, e.g. es and en become "es-en"; an
					// empty list stores an empty string.
					for (int i = 0; i < enabled_langs.size(); i++) {
						tosave += enabled_langs.get(i);
						if (i < enabled_langs.size() - 1) {
							tosave += "-";
						}
					}
					User.setLanguagesICanRead(
							ProfileConfigureLanguagesActivity.this, tosave);

					spinner.destroy();
					spinner.dismiss();

					ProfileConfigureLanguagesActivity.this.finish();
				}
			};

			Thread t = new Thread() {
				public void run() {
					// Construyo el código con el formato que espera la API
					toapi = "";

					// For es and en the request carries user_langs=["es","en"]; an empty list
					// sends user_langs=[].
					for (int i = 0; i < enabled_langs.size(); i++) {
						toapi += "\"" + enabled_langs.get(i) + "\"";
						if (i < enabled_langs.size() - 1) {
							toapi += ",";
						}
					}

					Utilities.log("Toapi " + toapi);

					if (ProfileConfigureLanguagesActivity.this != null) {
						ApiUsersUpdateUserLangs api = new ApiUsersUpdateUserLangs(
								ProfileConfigureLanguagesActivity.this);
						String[] params = new String[] { "user_id="
								+ User.getLoggedUserId(getSupportActivity()), "user_langs=[" + toapi + "]" };
						api.getData(params, false);
					}

					// Sent once getData returns, whatever it produced, so the UI side always
					// stores the list and closes.
					Message message = handler.obtainMessage();
					handler.sendMessage(message);
				}
			};

			t.start();
		} else {
			if (!Network.haveInternetConnection(this)) {
				CustomDialogs.noInternetConnectionToast(this);
			}
			finish();
		}
	}
}
