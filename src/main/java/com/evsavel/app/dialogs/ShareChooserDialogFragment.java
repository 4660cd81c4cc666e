/*
 * Builds a full-screen list of share targets for a poi, experience, destination or trip whose
 * details come from the hosting activity's intent extras. onActivityCreated reads the extras and
 * picks a layout by element_type. It then builds the text to share and fills IntentElement rows:
 * Twitter and Facebook always, a "share_poi" row for poi and trip, and a share_all row for
 * list-like types. Each app row points at an installed app when one matches; if none matches, its
 * intent is nulled and a web sharer URL is set. The click handler sends share_all rows to Router,
 * starts rows that have an intent, and opens a WebDialog for the rest, finishing the activity in
 * most paths.
 */
package com.evsavel.app.dialogs;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.widget.WebDialog;
import com.evsavel.app.R;
import com.evsavel.app.activities.MnLoaderFragment;
import com.evsavel.app.adapters.CustomIntentChooseAdapter;
import com.evsavel.app.components.CustomDialogs;
import com.evsavel.app.components.ImageView;
import com.evsavel.app.components.TextView;
import com.evsavel.app.core.Constants;
import com.evsavel.app.core.Router;
import com.evsavel.app.entities.IntentElement;
import com.evsavel.app.utilities.StringUtils;
import com.evsavel.app.utilities.Utilities;
import com.evsavel.imageloader.ImageWorker;

import java.util.ArrayList;
import java.util.List;

public class ShareChooserDialogFragment extends MnLoaderFragment {
	private ListView list;
	private ImageView image;
	private TextView Subtitle;
	private TextView Title;
	private View rootView;
	private String user_id;
	/**
	 * Read from the constructor or the extras. Rewriting "experience" to "new_experience" changes
	 * which rows follow and what share_all sends.
	 */
	private String element_type;
	private String element_name;
	private String element_subtitle;
	/**
	 * Starts as the raw base URI; for new_experience and trip it is later replaced with the filled
	 * share template.
	 */
	private String element_base_uri;
	private String element_id;
	private String thumbnail_url;

	/**
	 * Keeps the raw base URI after element_base_uri is overwritten; trip uses it for Facebook and
	 * for share_all.
	 */
	private String mPrivateTripUri;
	
	
	public ShareChooserDialogFragment() {
		
	}
	/**
	 * When the intent has extras, element_type is replaced by the extra, and becomes null if that
	 * key is missing.
	 */
	public ShareChooserDialogFragment(String mElementType) {
		element_type = mElementType;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getSupportActivity().getActionBar().hide();
		Bundle b = getSupportActivity().getIntent().getExtras();
		if(b!=null)
		{
			user_id=b.getString("user_id");
			element_type=b.getString("element_type");
			element_name=b.getString("element_name");
			element_subtitle=b.getString("element_subtitle");
			element_base_uri=b.getString("element_base_uri");
			element_id=b.getString("element_id");
			thumbnail_url=b.getString("thumbnail_url");
			
			mPrivateTripUri = element_base_uri;
		}
		
		// The layout must be set before the views below are looked up. new_experience gets its own
		// layout, poi and experience share one, and every other type (destination and trip
		// included) gets the list layout.
		if(element_type.equals("new_experience"))
			this.setContentView(R.layout.layout_new_experience_sharer);
		else if((element_type.equals("poi"))||(element_type.equals("experience")))
			this.setContentView(R.layout.layout_poi_sharer);
		else
			this.setContentView(R.layout.layout_destination_trip_list_sharer);
		list = (ListView) findViewById(R.id.list);
		image = (ImageView) findViewById(R.id.image);
		rootView = findViewById(R.id.rootView);
		Title = (TextView) findViewById(R.id.Title);
		Title.setMedium();
		Subtitle = (TextView) findViewById(R.id.Subtitle);
		Utilities.log("Lifecycle onCreate "+element_type);
		String actionBarTitle="";
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		ArrayList<IntentElement> elements = new ArrayList<IntentElement>();
		String body_text_fb_tw = "";

		// Each template placeholder is replaced in turn with the base URI, id, user id and name.
		// destination and trip share the base URI as is; any unlisted type leaves the text empty.
		if (element_type.equals("poi")) {
			actionBarTitle = Utilities.capitalize(getString(R.string.SharingPoiActionSheetTitle));
			body_text_fb_tw = getString(R.string.SharePoiFacebookURL).replace("_POIBASEURI_", element_base_uri).replace("_POIID_", element_id).replace("_USERID_", user_id).replace("_POINAME_", element_name);
			
		} else if (element_type.equals("experience")) {
			
			// From here on, "experience" follows the new_experience rules: no text extra for the
			// Twitter intent, no evsavel entry, and a share_all entry. Its layout was already
			// chosen as the poi layout above.
			element_type="new_experience";
			actionBarTitle = Utilities.capitalize(getString(R.string.SharingTitleTextButton));
			body_text_fb_tw = getString(R.string.SharePoiFacebookURL).replace("_POIBASEURI_", element_base_uri).replace("_POIID_", element_id).replace("_USERID_", user_id).replace("_POINAME_", element_name);
			
		} else if (element_type.equals("new_experience")) {
			actionBarTitle = Utilities.capitalize(getString(R.string.SharingTitleTextButton));
			body_text_fb_tw = getString(R.string.SharePoiFacebookURL).replace("_POIBASEURI_", element_base_uri).replace("_POIID_", element_id).replace("_USERID_", user_id).replace("_POINAME_", element_name);
			
		} else if (element_type.equals("destination")) {
			actionBarTitle = Utilities.capitalize(getString(R.string.SharingPlaceActionSheetTitle));
			body_text_fb_tw = element_base_uri;
			
		} else if (element_type.equals("trip")) {
			actionBarTitle = Utilities.capitalize(getString(R.string.PoiListDetailViewControllerSharePoiList));
			body_text_fb_tw = element_base_uri;
			
		}
		
		setBarTitle(Utilities.capitalize(actionBarTitle));
		if (thumbnail_url != null)
			try{ImageWorker.getInstance().displayImage(thumbnail_url, image);}catch(OutOfMemoryError E){}
		Title.setText(element_name);
		if ((Subtitle != null) && (element_subtitle != null) && (element_subtitle.length() > 0))   {Subtitle.setText(element_subtitle);Subtitle.setVisibility(View.VISIBLE);}

		// With an empty user id, every "#mu-" is removed from the share text; user_id must be
		// non-null here.
		if (user_id.length() == 0)
		{
			body_text_fb_tw=body_text_fb_tw.replace("#mu-","");
			Utilities.log("ShareIntentUrl replace");
		}

		Utilities.log("ShareIntentUrl "+body_text_fb_tw);

		
    	IntentElement element = new IntentElement();
    	element.type = "twitter";
    	element.color = "#00c3f3";
    	element.name = getString(R.string.SharingTitleTextButton)+" "+StringUtils.asLowerCaseFirstChar(getString(R.string.SharingPoiActionSheetTwitter));
    	element.icon = R.drawable.xx_r82_c20;
    	element.intent = new Intent(android.content.Intent.ACTION_SEND);	
		// Only poi, destination and trip get EXTRA_TEXT, as name, a space and the share text.
		if (element_type.equals("poi"))
			element.intent.putExtra(android.content.Intent.EXTRA_TEXT,  element_name + " " + body_text_fb_tw);
		else if (element_type.equals("destination")) 
			element.intent.putExtra(android.content.Intent.EXTRA_TEXT,  element_name + " " + body_text_fb_tw);
		else if (element_type.equals("trip")) 
			element.intent.putExtra(android.content.Intent.EXTRA_TEXT,  element_name + " " + body_text_fb_tw);
		element.intent.setType("text/plain");
		final PackageManager pm = getSupportActivity().getPackageManager();

	    // Only the first match whose class name ends in ".PostActivity" and whose package name
	    // contains "twitter" is used; its component is set so the send goes straight to it.
	    List<ResolveInfo> resolveInfos = pm.queryIntentActivities(element.intent, PackageManager.MATCH_DEFAULT_ONLY);
	    boolean resolved = false;
	    for (ResolveInfo ri : resolveInfos){
	    	if(ri.activityInfo.name.endsWith(".PostActivity") && ri.activityInfo.packageName.contains("twitter"))
	    	{
	    		Utilities.log("Package "+ri.activityInfo.name);
	    		
	    		element.intent.setClassName(ri.activityInfo.packageName, ri.activityInfo.name);
	    		resolved = true;
	    		break;
	    	
	    	}
	    }       
	    // No Twitter app installed: fall back to the web sharer
	    if (!resolved) {
	    	element.intent = null;
	    	// Name and text are joined, then percent-encoded into __MESSAGE__; name "Park" and
	    	// text "u" give "Park%20u".
	    	element.url = getString(R.string.twitter_sharer_url).replace("__MESSAGE__", Uri.encode(this.element_name + " " + body_text_fb_tw));
		}
	    elements.add(element);

    	element = new IntentElement();
    	element.type = "facebook";
    	element.color = "#2d609b";
		element.name = getString(R.string.SharingTitleTextButton)+" "+StringUtils.asLowerCaseFirstChar(getString(R.string.SharingPoiActionSheetFacebook));
    	element.icon = R.drawable.xx_r82_c1;
    	element.intent = new Intent(android.content.Intent.ACTION_SEND);
    	// For trip the raw URI is both the row's url and its text, so removing "#mu-" does not
    	// affect this row.
    	if (element_type.equals("trip"))
    	{
			element.url = mPrivateTripUri;
    		element.intent.putExtra(android.content.Intent.EXTRA_TEXT,  String.format("%s", mPrivateTripUri));
    	}
    	else
    		element.intent.putExtra(android.content.Intent.EXTRA_TEXT,  body_text_fb_tw);
		element.intent.setType("text/plain");
	    
	    resolveInfos = pm.queryIntentActivities(element.intent, PackageManager.MATCH_DEFAULT_ONLY);
	    resolved = false;
	    for (ResolveInfo ri : resolveInfos){
	      // The first activity from a package whose name contains "com.facebook.katana" becomes
	      // the explicit target.
	      if(ri.activityInfo.packageName.contains("com.facebook.katana"))
	    	{
	    		element.intent.setClassName(ri.activityInfo.packageName, ri.activityInfo.name);
	    		resolved = true;
	    		break;
	    	
	    	}
	    }       

	    // No Facebook app installed: fall back to the web sharer
	    if (!resolved) {
			// Nulling the intent sends a click down the WebDialog path, and the url set for trip
			// above is replaced by the sharer URL.
			element.intent = null;
	    	// The link is percent-encoded before it is put into __URL__.
	    	element.url = getString(R.string.facebook_sharer_url).replace("__URL__",Uri.encode(body_text_fb_tw)).replace("__MESSAGE__", getString(R.string.SharePoiFacebookCaption));
	    }
	    elements.add(element);
	   
		// This row's intent is never checked against the package manager, so it always stays
		// non-null and its click goes through the login check.
		if ((element_type.equals("poi")) || (element_type.equals("trip"))) {
	    	element = new IntentElement();
	    	element.type = "evsavel";
	    	element.color = "#32495F";
	    	element.name = getString(R.string.SharingTitleTextButton)+" "+StringUtils.asLowerCaseFirstChar(getString(R.string.SharingPoiActionSheetEvsavel));
	    	element.icon = R.drawable.xx_r80_c76;
	    	element.intent = new Intent("share_poi");
	    	element.intent.setType("evsavel/poi");
	    	if(element_type.equals("poi"))element.intent.putExtra("poi_id", element_id);
	    	else element.intent.putExtra("trip_id", element_id);
	    	
	    	elements.add(element);
		}

		
		// A share_all row has neither intent nor url; the click handler checks its type first, so
		// that does not matter.
		if ((element_type.equals("trip")) || (element_type.equals("destination")) || (element_type.equals("new_trip")) || (element_type.equals("new_experience"))) {
	    	IntentElement element1 = new IntentElement();
	    	element1.type = "share_all";
	    	element1.color = "#60b82d";
	    	element1.name = getString(R.string.ShareDialogTripListDestination);
	    	element1.icon = R.drawable.xx_r82_c42;
			
			// For new_experience, share_all sends the filled template; destination and new_trip
			// send the raw base URI.
			if (element_type.equals("new_experience")) {
				element_base_uri = getString(R.string.SharePoiFacebookURL).replace("_POIBASEURI_", element_base_uri).replace("_POIID_", element_id).replace("_USERID_", user_id).replace("_POINAME_", element_name);
			}
			if (element_type.equals("trip")) {
				element_base_uri = getString(R.string.SharePoiFacebookURL).replace("_POIBASEURI_", element_base_uri).replace("_POIID_", element_id).replace("_USERID_", user_id).replace("_POINAME_", element_name);
			}
	    	elements.add(element1);
		}
		
		CustomIntentChooseAdapter adapter = new CustomIntentChooseAdapter(getSupportActivity(), elements);
		list.setAdapter(adapter);
		// Rows are dispatched in this order: share_all by type, then rows with an intent, then
		// rows with only a url.
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				final IntentElement element = adapter.getItem(position);
				if (element.type.equals("share_all")) {

					if (element_type.equals("trip")){
						// For trip, the text comes from new_share_list_name, with the trip name
						// and the raw URI filled in.
						String base_uri = getString(R.string.new_share_list_name).replace("_TRIP_NAME_", element_name).replace("_TRIP_URL_", mPrivateTripUri);
						Router.startShareActivityWithPlainText(getSupportActivity(), element_name, base_uri, true);
					}else{
						Router.startShareActivityWithPlainText(getSupportActivity(), element_name, element_base_uri, true);
					}
					ShareChooserDialogFragment.this.getSupportActivity().finish();
				}
				else if (element.intent != null) {
					// A logged-out user is sent to login with a request code, and this screen
					// stays open; in any other case the app is started and the screen closes.
					if (element.type.equals("evsavel") && !logged) {
						Router.startLoginActivity(getSupportActivity(), false, null, getString(R.string.login_subtitle_share_with_evsavel_friends),Constants.OPEN_LOGIN_ACTIVITY_REQUEST_CODE);
					}
					else {
						ShareChooserDialogFragment.this.startActivity(element.intent);
						ShareChooserDialogFragment.this.getSupportActivity().finish();
					}
				}
				else {
					// Reached only by Twitter or Facebook rows whose app was not found.
					WebDialog dialog = new WebDialog(getSupportActivity(), element.url);
					dialog.show();
					dialog.setOnCompleteListener(new WebDialog.OnCompleteListener() {

						@Override
						public void onComplete(Bundle values,FacebookException error) {
							// A cancel closes the screen. A null error shows the toast and
							// closes. Any other error leaves the screen open.
							if ((error != null)&&(error instanceof FacebookOperationCanceledException)){
								getSupportActivity().finish();
							}
							else if (error == null){
								
								// The success toast shows the icon of the row that was tapped.
								CustomDialogs.getCustomToast(getSupportActivity(), element.icon,getString(R.string.SharePoiEmailSuccessMessage), "" ,0).show();
								getSupportActivity().finish();
							}
							
						}
					});
				}
			}			
		});
		
		
	}
	
	
	@Override
	public void onResume() {
		super.onResume();

		rootView.post(new Runnable() {
			public void run() {
			}
		});
	}
	
}
