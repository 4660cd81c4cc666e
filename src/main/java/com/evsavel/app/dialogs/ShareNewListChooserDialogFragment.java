/*
 * Offers three actions for a newly made trip list: inviting friends, sharing on social networks,
 * and opening the trip editor. onActivityCreated sets a fixed layout, reads the trip's details
 * from the activity's intent extras and builds the three rows. A click starts the row's own
 * intent, or for rows without one dispatches by type: social opens the general share chooser for
 * type "trip", and invite_friends opens the invite screen. Unlike the share chooser, starting an
 * intent does not finish this screen.
 */
package com.evsavel.app.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evsavel.app.R;
import com.evsavel.app.TripEditActivity;
import com.evsavel.app.activities.MnLoaderFragment;
import com.evsavel.app.adapters.CustomIntentChooseAdapter;
import com.evsavel.app.components.CustomDialogs;
import com.evsavel.app.components.ImageView;
import com.evsavel.app.components.TextView;
import com.evsavel.app.core.Constants;
import com.evsavel.app.core.Router;
import com.evsavel.app.entities.IntentElement;
import com.evsavel.app.utilities.Utilities;
import com.evsavel.imageloader.ImageWorker;

import java.util.ArrayList;

public class ShareNewListChooserDialogFragment extends MnLoaderFragment {
	
	private ListView list;
	private ImageView image;
	private TextView Subtitle;
	private TextView Title;
	
	private String user_id;
	private String element_name;
	private String element_subtitle;
	private String element_base_uri;
	private String element_id;
	private String thumbnail_url;
	
	public ShareNewListChooserDialogFragment() {
		
	}

	/**
	 * The element type argument is not stored; this screen always shares a trip.
	 */
	public ShareNewListChooserDialogFragment(String mElementType) {
		
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getSupportActivity().getActionBar().hide();
		setContentView(R.layout.layout_new_trip_sharer);
		
		list = (ListView) findViewById(R.id.list);
		image = (ImageView) findViewById(R.id.image);
		Title = (TextView) findViewById(R.id.Title);
		Subtitle = (TextView) findViewById(R.id.Subtitle);
		
		// Extras are read after the views are found; with no extras all fields stay null.
		Bundle b = getSupportActivity().getIntent().getExtras();
		if(b!=null){
			user_id=b.getString("user_id");
			element_name=b.getString("element_name");
			element_subtitle=b.getString("element_subtitle");
			element_base_uri=b.getString("element_base_uri");
			element_id=b.getString("element_id");
			thumbnail_url=b.getString("thumbnail_url");
		}
		
		String actionBarTitle="";
		
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		ArrayList<IntentElement> elements = new ArrayList<IntentElement>();
		String body_text_fb_tw = "";
		
		actionBarTitle = Utilities.capitalize(getString(R.string.PoiListDetailViewControllerSharePoiList));
		body_text_fb_tw = element_base_uri;
		
		setBarTitle(Utilities.capitalize(actionBarTitle));
		
		if (thumbnail_url != null)
			ImageWorker.getInstance().displayImage(thumbnail_url,image);
		
		Title.setText(element_name);
		
		// The subtitle is hidden when it is null or empty.
		if(!TextUtils.isEmpty(element_subtitle)){
			Subtitle.setText(element_subtitle);
		}else{
			Subtitle.setVisibility(View.GONE);
		}
		
		// The cleaned text is only logged; the rows below use element_base_uri as given.
		if (user_id.length() == 0){
			body_text_fb_tw=body_text_fb_tw.replace("#mu-","");
			Utilities.log("ShareIntentUrl replace");
		}
		Utilities.log("ShareIntentUrl "+body_text_fb_tw);

		// Rows without an intent are handled by their type in the click handler.
		IntentElement element = new IntentElement();
    	element.type = "invite_friends";
    	element.color = "#34495e";
    	element.name = getString(R.string.share_album_invite_friends);
    	element.icon = R.drawable.xx_r81_c93;
		element.intent = null;
		elements.add(element);
		
		element = new IntentElement();
    	element.type = "social";
    	element.color = "#16a086";
    	element.intent = null;
    	element.name = getString(R.string.share_album_share_on_social_networks);
    	element.icon = R.drawable.xx_r80_c76;
    	elements.add(element);
		
	    element = new IntentElement();
    	element.type = "download";
    	element.color = "#e95f79";
    	element.name = getString(R.string.share_album_download);
    	element.icon = R.drawable.xx_r79_c85;
		// The trip id is passed as a string under "trip_id".
		element.intent = new Intent(getSupportActivity(), TripEditActivity.class);
		element.intent.putExtra("trip_id", element_id);
		elements.add(element);
	    
		CustomIntentChooseAdapter adapter = new CustomIntentChooseAdapter(getSupportActivity(), elements);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				final IntentElement element = adapter.getItem(position);
				// Starting the row's intent leaves this screen open, so the user can come back and
				// pick another action.
				if (element.intent != null) {
					if (element.type.equals("evsavel") && !logged) {
						Router.startLoginActivity(getSupportActivity(), false, null, null,Constants.OPEN_LOGIN_ACTIVITY_REQUEST_CODE);
					}
					else {
						ShareNewListChooserDialogFragment.this.startActivity(element.intent);
					}
				}else if(element.type.equals("social")){
					lightsOff();
					// The share chooser is started as type "trip", with an empty subtitle and the
					// raw base URI.
					CustomDialogs.startShareChooser(getSupportActivity(), "trip", element_name, "", element_base_uri, element_id, user_id, thumbnail_url);
				}else if(element.type.equals("invite_friends")){
					lightsOff();
					// Integer.parseInt throws NumberFormatException for a null or non-numeric id;
					// "42" gives 42.
					Router.startInviteFriendsActivity(getSupportActivity(), 1,element_base_uri, Integer.parseInt(element_id), "", false);
				}
			}
			
		});
		
	}
	
}
