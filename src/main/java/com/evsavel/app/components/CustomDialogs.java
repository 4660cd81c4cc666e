/*
 * Builds the app's custom dialogs and toasts, and launches dialog activities through intents. Most
 * dialog builders take the activity returned by MnActivity.getBaseTopActivity, inflate
 * layout_custom_dialog_base (a title view plus a content container), insert a specific content
 * layout into that container and wrap the result in an AlertDialog. Network actions (accepting a
 * trip, reporting a POI, sending to an inbox) run the API call on a new Thread and post a message
 * to a Handler created inside the click listener, which then dismisses the dialog or shows a
 * result toast built by getCustomToast. The static mInfoPoiAlertDialog keeps the last POI info
 * dialog so dismissInfoDialog can close it later. The start methods put a "type" extra on an
 * intent for CustomDialogActivity or SaveDialogActivity, which selects what that activity shows.
 */
package com.evsavel.app.components;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.evsavel.app.CustomDialogActivity;
import com.evsavel.app.R;
import com.evsavel.app.SaveDialogActivity;
import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.adapters.ReportPoiAdapter;
import com.evsavel.app.api.ApiTripsAddEditor;
import com.evsavel.app.api.ApiUsersSendToInbox;
import com.evsavel.app.core.Constants;
import com.evsavel.app.entities.Contact;
import com.evsavel.app.entities.PushNotification;
import com.evsavel.app.entities.User;
import com.evsavel.app.model.api.ApiCalls;
import com.evsavel.app.utilities.ImageUtils;
import com.evsavel.app.utilities.Network;
import com.evsavel.app.utilities.Utilities;
import com.evsavel.imageloader.ImageWorker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static; the only state shared between calls is mInfoPoiAlertDialog.
 */
public class CustomDialogs {

	
	
	@Deprecated
	public static AlertDialog acceptTripDialog(Activity context, final PushNotification notification) throws NullPointerException{
		if (context == null){
			 throw new NullPointerException();
		}
		
    	// This activity, not the one passed in, supplies the inflater, the strings, the dialog
    	// builder and the API context.
    	final Activity mContext = MnActivity.getBaseTopActivity(context);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	    
        View layout_base = inflater.inflate(R.layout.layout_custom_dialog_base, null);
        // The base layout provides the title and the content container, and this layout provides
        // the avatar, name, comment, progress bar and both buttons.
        View layout = inflater.inflate(R.layout.layout_custom_dialog_accept_trip, null);
                	    	
   	    ImageView notification_user_avatar = (ImageView) layout.findViewById(R.id.notification_user_avatar);
   	    // The placeholder is set first, so it shows while ImageWorker loads the remote avatar and
   	    // stays when the avatar string is empty.
   	    notification_user_avatar.setImageResource(R.drawable.ic_contact_picture);
   	    if (notification.notification_user.avatar.length() > 0)
		    ImageWorker.getInstance().displayImage(notification.notification_user.avatar, notification_user_avatar);
   	    
   	    TextView notification_user_name = (TextView) layout.findViewById(R.id.notification_user_name);
	    notification_user_name.setText(notification.notification_user.name);
	    
	    TextView notification_user_comment = (TextView) layout.findViewById(R.id.notification_user_comment);
	    notification_user_comment.setText(notification.user_message);
	    
	    View notification_layer = layout.findViewById(R.id.notification_layer);
	    notification_layer.setVisibility(View.VISIBLE);
	    
	    final ProgressBar progressBar = (ProgressBar) layout.findViewById(R.id.progressBar);
	    
	    TextView custom_dialog_title = (TextView) layout_base.findViewById(R.id.custom_dialog_title);
	    custom_dialog_title.setText(Utilities.capitalize(mContext.getString(R.string.FavoritesViewControllerHeaderTitle)));
	    
	    ViewGroup custom_dialog_content_layout = (ViewGroup) layout_base.findViewById(R.id.custom_dialog_content_layout);
	    // The content goes into the base layout before builder.setView, so the dialog shows the
	    // combined view tree.
	    custom_dialog_content_layout.addView(layout);      
	    
	    Builder builder = new Builder(mContext);
	    
	    builder.setView(layout_base);
	    final AlertDialog alertDialog = builder.create();
	    
	    Button button_accept = (Button) layout.findViewById(R.id.button_accept);
	    button_accept.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The progress bar stays visible until the handler dismisses the dialog once the
				// request returns.
				progressBar.setVisibility(View.VISIBLE);
				
				// The Handler is created inside onClick, which runs on the UI thread, so
				// handleMessage also runs there and may touch the dialog.
				final Handler mHandler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                    	alertDialog.dismiss();
                    }
                };
                            	
        		Thread thread = new Thread() {
        			public void run() {
        				ApiTripsAddEditor api = new ApiTripsAddEditor(mContext);
        				// Each parameter is a "key=value" string; for example, element_id 42 gives
        				// "trip_id=42".
        				String params[] = new String[]{"trip_id="+notification.element_id,"user_id="+ User.getLoggedUserId(mContext)};
        				// The return value of getData is not read, so the handler dismisses the
        				// dialog whatever the outcome.
        				api.getData(params,false);
        				mHandler.sendEmptyMessage(1);
        			}
        		};
        		thread.start();
			}
		});
	    
	    Button button_cancel = (Button) layout.findViewById(R.id.button_cancel);
	    button_cancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// cancel() runs any cancel listener and then dismisses the dialog.
				alertDialog.cancel();
			}
		});
	    
		return alertDialog;
	}
	

	
	/**
	 * A null activity is silently ignored. Otherwise a short toast with the wifi icon, a message
	 * and a subtitle is shown.
	 */
	public static void errorConectingToEvsavelToast(Activity mContext){
		if (mContext != null){
	    	Activity baseTopActivity = MnActivity.getBaseTopActivity(mContext);
	    	Toast t = getCustomToast(baseTopActivity, R.drawable.alert_wifi, 
	    						baseTopActivity.getString(R.string.JSProgressHUDErrorConnectingToEvsavelMessage), 
	    						baseTopActivity.getString(R.string.JSProgressHUDErrorConnectingToEvsavelSubtitle), 
	    						Toast.LENGTH_SHORT);
	    	t.show();
		}
	}
	
	public static void errorGeoToast(Activity mContext){
		if (mContext != null){
	    	Activity baseTopActivity = MnActivity.getBaseTopActivity(mContext);
	    	Toast t = getCustomToast(baseTopActivity, R.drawable.alert_geo, 
	    								baseTopActivity.getString(R.string.JSProgressHUDLocalizationErrorTitle), 
	    								baseTopActivity.getString(R.string.JSProgressHUDLocalizationErrorSubtitle), 
	    								Toast.LENGTH_SHORT);
	    	t.show();
		}
	}
	
	/**
	 * Builds but does not show a toast. A negative iconId hides the icon; toast() passes -1 for
	 * this, since resource ids are positive. messageSubtitle must be non-null. An empty subtitle
	 * hides the subtitle view and centres the single message line.
	 */
	public static Toast getCustomToast(Activity mContext, int iconId, String messageText, String messageSubtitle, int duration) throws NullPointerException{
		if (mContext == null){
			 throw new NullPointerException();
		}
    	
		
    	Activity baseTopActivity = MnActivity.getBaseTopActivity(mContext);
		LayoutInflater inflater = (LayoutInflater) baseTopActivity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	    
	    View layout = inflater.inflate(R.layout.layout_toast_custom_notifications, null);

	    if (iconId>=0){
		    ImageView imageView = (ImageView)layout.findViewById(R.id.icon);
		    imageView.setImageDrawable(baseTopActivity.getResources().getDrawable(iconId));
	    }
	    else{
		    ((ImageView)layout.findViewById(R.id.icon)).setVisibility(View.GONE);
	    }

	    TextView message_view = (TextView) layout.findViewById(R.id.message);
		message_view.setText(messageText);
		
	    TextView message_subtitle_view = (TextView) layout.findViewById(R.id.message_subtitle);
	    
	    if (messageSubtitle.length()>0){
	    	message_subtitle_view.setText(messageSubtitle);
	    }else{
	    	if (iconId<0)
	    		layout.findViewById(R.id.icon).setVisibility(View.GONE);
	    	message_subtitle_view.setVisibility(View.GONE);
	    	// Only one line of text is left, so it is centred in the toast.
	    	message_view.setGravity(Gravity.CENTER);
	    }
	    
	    Toast toast = new Toast(baseTopActivity);
	    // The toast sits in the centre of the screen with no x or y offset.
	    toast.setGravity(Gravity.CENTER, 0, 0);
	    
	    View toast_layout_root_width = layout.findViewById(R.id.toast_layout_root_width);
	    // The cast requires this view's layout params to be LinearLayout.LayoutParams, and the
	    // width set below changes that object in place.
	    LayoutParams p = (LayoutParams) toast_layout_root_width.getLayoutParams();
	    
	    int windowWidth = Utilities.getWindowWidth(baseTopActivity);
	   
        // Tablets get a quarter of the window width and phones three quarters, using integer
        // division; for a width of 1080 px that is 270 on a tablet and 1080 - 270 = 810 on a
        // phone.
        if (Utilities.isTablet(baseTopActivity)) {
            p.width = windowWidth/4;
        } else{
        	p.width = windowWidth-windowWidth/4;
        }
        // The view is attached after its width has been adjusted, so the toast uses the new width.
        toast.setView(layout);
	    toast.setDuration(duration);
	    
	    return toast;
	}
	
	/**
	 * When Network reports a working connection, the failure is shown as a server connection
	 * error; otherwise the network error toast is shown. Any exception thrown while building or
	 * showing the toast is caught and dropped, so callers never see it.
	 */
	public static void noInternetConnectionToast(Activity mContext){
		try{
			if (mContext != null){
		    	Activity baseTopActivity = MnActivity.getBaseTopActivity(mContext);
		    	
				if (Network.haveInternetConnection(baseTopActivity)){
		    		errorConectingToEvsavelToast(baseTopActivity);
		    	}else{
		    		Toast t = getCustomToast(baseTopActivity, R.drawable.alert_wifi, 
		    							baseTopActivity.getString(R.string.JSProgressHUDNetworkErrorTitle), 
		    							baseTopActivity.getString(R.string.JSProgressHUDNetworkErrorSubtitle), 
		    							Toast.LENGTH_SHORT);
		    		t.show();
		    	}
			}
    	}catch (Exception e) {}
	}
	
	/**
	 * The empty subtitle makes getCustomToast hide the subtitle and centre the "no results" text.
	 */
	public static void noResultsToast(Activity mContext){
		if (mContext != null){
	    	Activity baseTopActivity = MnActivity.getBaseTopActivity(mContext);
	    	Toast t = getCustomToast(baseTopActivity, R.drawable.alert_alert, 
	        		 					baseTopActivity.getString(R.string.NoResults), "", Toast.LENGTH_SHORT);
	    	t.show();
		}
	}

    /**
     * Convenience form with no cancel listener; it passes null to the full resource-id overload.
     */
    public static void okCancelAlertCustom(Activity mContext,
                                           int title,
                                           int message,
                                           int acceptText,
                                           int cancelText,
                                           OnClickListener okClickListener){
        okCancelAlertCustom(mContext, title, message, acceptText, cancelText, okClickListener, null);

    }

    /**
     * Does nothing when mContext is null. The dialog is cancelable, so back or an outside tap
     * closes it without calling either listener.
     */
    public static void okCancelAlertCustom(Activity mContext,
                                           String title,
                                           String message,
                                           String acceptText,
                                           String cancelText,
                                           final View.OnClickListener okClickListener,
                                           final View.OnClickListener cancelClickListener){

        if (mContext != null) {

            Activity baseTopActivity = MnActivity.getBaseTopActivity(mContext);
            AlertDialog.Builder dialog = new AlertDialog.Builder(baseTopActivity);
            dialog.setCancelable(true);


            View view = View.inflate(baseTopActivity, R.layout.dialog_ok_cancel, null);
            TextView dialogTitle = (TextView)view.findViewById(R.id.dialog_title);

            // A null or empty title hides the title view, so the dialog shows only the message and
            // the buttons.
            if(!TextUtils.isEmpty(title)) {
                dialogTitle.setText(title);
            }else {
                dialogTitle.setVisibility(View.GONE);
            }
            TextView dialogMessage = (TextView)view.findViewById(R.id.dialog_description);
            dialogMessage.setText(message);

            Button acceptButton = (Button)view.findViewById(R.id.accept_button);
            Button cancelButton = (Button)view.findViewById(R.id.cancel_button);

            dialog.setView(view);

            // show() both creates and displays the dialog; the returned reference is needed by the
            // button listeners below, which set up the buttons after the dialog is already on
            // screen.
            final AlertDialog finalDialog = dialog.show();

            acceptButton.setText(acceptText);

            // The caller's listener gets the accept button view and runs before the dialog is
            // cancelled; a null okClickListener only closes the dialog.
            acceptButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (okClickListener != null)
                        okClickListener.onClick(view);
                    finalDialog.cancel();
                }
            });

            // A null or empty cancelText hides the cancel button, which leaves a single-button
            // dialog; in that case cancelClickListener is never called from a button.
            if (!TextUtils.isEmpty(cancelText)) {
                cancelButton.setText(cancelText);
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (cancelClickListener != null)
                            cancelClickListener.onClick(view);
                        finalDialog.cancel();
                    }
                });
            } else {
                cancelButton.setVisibility(View.GONE);
            }


        }
    }

    /**
     * Resource ids of 0 or below become "", which hides the title or the cancel button; for
     * example, cancelText 0 gives a dialog with only an accept button. mContext must be non-null
     * whenever any id is positive, because getString runs before the null check of the String
     * overload.
     */
    public static void okCancelAlertCustom(Activity mContext,
                                           int title,
                                           int message,
                                           int acceptText,
                                           int cancelText,
                                           OnClickListener okClickListener,
                                           View.OnClickListener cancelClickListener){

        okCancelAlertCustom(mContext,
                title > 0 ? mContext.getString(title) : "",
                message > 0 ? mContext.getString(message) : "",
                acceptText > 0 ? mContext.getString(acceptText) : "",
                cancelText > 0 ? mContext.getString(cancelText) : "",
                okClickListener,
                cancelClickListener);
    }
	
	
	/**
	 * Generic dialog to show a title and several buttons (passed as String[])
	 * @param context
	 * @param title
	 * @param options
	 * @param itemClickListener
	 *         launch it on UI thread!
	 */
    public static void multipleActionCustomAlertDialog(Activity context,
                                                       int title,
                                                       String[] options,
                                                       final OnItemClickListener itemClickListener){
    	
    	// The dialog is shown right away, and title must be a valid string resource id. options
    	// supplies the rows, drawn by ReportPoiAdapter.
    	final Activity mContext = MnActivity.getBaseTopActivity(context);
    	
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        View layout_list = inflater.inflate(R.layout.layout_list_divider, null);
        View layout  	 = inflater.inflate(R.layout.layout_custom_dialog_base, null);
        
		TextView custom_dialog_title = (TextView) layout.findViewById(R.id.custom_dialog_title);
		custom_dialog_title.setText(mContext.getString(title));
	    ViewGroup custom_dialog_content_layout = (ViewGroup) layout.findViewById(R.id.custom_dialog_content_layout);
	    
	    custom_dialog_content_layout.addView(layout_list);

		ListView list = (ListView) layout_list.findViewById(R.id.list);
	    
        ReportPoiAdapter adapter = new ReportPoiAdapter(mContext, options);
        
        list.setAdapter(adapter);
        
        Builder builder = new Builder(mContext);

        builder.setView(layout);          
            
        final AlertDialog alertDialog = builder.create();
        
        // home_arrow in the base layout acts as the close control.
        View home_arrow = layout.findViewById(R.id.home_arrow);
        home_arrow.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				alertDialog.cancel();
			}
		});
        
        list.setOnItemClickListener(new OnItemClickListener() {
        	@Override
			public void onItemClick(final AdapterView<?> adapterView, View view, int position, long l) {
        		// The caller's listener receives the tap before the dialog is cancelled, so the
        		// dialog closes after any row is picked.
        		itemClickListener.onItemClick(adapterView, view, position, l);
        		alertDialog.cancel();
			}			
		});    
        
	    alertDialog.show();
    }
    
	/**
	 * Builds but does not show a list of four error reasons for the POI. A tap sends the matching
	 * report in the background, then cancels the dialog and shows a success or failure toast. A
	 * null context raises NullPointerException explicitly.
	 */
	public static AlertDialog poiError(Activity context, final String poi_id) throws NullPointerException{
		if (context == null){
			 throw new NullPointerException();
		}

		final Activity mContext = MnActivity.getBaseTopActivity(context);
		
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        View layout_list = inflater.inflate(R.layout.layout_list_divider, null);
        View layout  	 = inflater.inflate(R.layout.layout_custom_dialog_base, null);
        
		TextView custom_dialog_title = (TextView) layout.findViewById(R.id.custom_dialog_title);
		
		custom_dialog_title.setText(Utilities.capitalize(mContext.getString(R.string.PoiTableViewControllerErrorReportViewTitle)));
		
		// The order of these rows must match the position-to-report_type mapping in the click
		// listener.
		String[] elements = new String[] {
				mContext.getString(R.string.PoiTableViewControllerErrorReportViewWrongAddress),
				mContext.getString(R.string.PoiTableViewControllerErrorReportViewWrongLocation),
				mContext.getString(R.string.PoiTableViewControllerErrorReportViewClosed),
				mContext.getString(R.string.PoiTableViewControllerErrorReportViewDuplicated)
			};
	    
	    ViewGroup custom_dialog_content_layout = (ViewGroup) layout.findViewById(R.id.custom_dialog_content_layout);
	    custom_dialog_content_layout.addView(layout_list);

		ListView list = (ListView) layout_list.findViewById(R.id.list);
	    
        final ReportPoiAdapter adapter = new ReportPoiAdapter(mContext, elements);
        
        list.setAdapter(adapter);
        
        Builder builder = new Builder(mContext);

        builder.setView(layout);          
            
        final AlertDialog alertDialog = builder.create();
        list.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {
                String report_type = "";

                // The tapped row is marked selected in the adapter before the report is sent.
                adapter.setSelectedReason(position);

                // List position maps to the report type sent to the server; for example, position
                // 2, the closed reason, sends "Closed". Only four rows exist, so positions outside
                // 0 to 3 cannot occur.
                if(position == 0){
                    report_type = "GrongData";
                }
                if(position == 1){
                    report_type = "BadGeo";
                }
                if(position == 2){
                    report_type = "Closed";
                }
                if(position == 3){
                    report_type = "Duplicated";
                }
                // Created on the UI thread inside onItemClick; message 1 gives the success toast
                // and any other value the failure toast, and in both cases the dialog is cancelled
                // first.
                final Handler mHandler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        alertDialog.cancel();
                        Toast toast;

                        if (msg.what == 1) {
                            toast = CustomDialogs.getCustomToast(mContext, R.drawable.alert_ok, mContext.getString(R.string.PoiTableViewControllerErrorReportSuccessSending), "", Toast.LENGTH_SHORT);
                        } else {
                            toast = CustomDialogs.getCustomToast(mContext, R.drawable.alert_error, mContext.getString(R.string.PoiTableViewControllerErrorReportFailedSending), "", Toast.LENGTH_SHORT);
                        }
                        toast.show();
                    }
                };
                // report_type is reassigned above, so this final copy is what the anonymous Thread
                // can capture.
                final String report_type_final = report_type;
                Thread thread = new Thread() {
                    public void run() {

                        // The boolean result of reportPoi becomes message 1 for success or 0 for
                        // failure. The third argument is empty and the element type is "poi".
                        if (ApiCalls.reportPoi(mContext, poi_id, "", report_type_final ,"poi")){
                            mHandler.sendEmptyMessage(1);
                        }else{
                            mHandler.sendEmptyMessage(0);
                        }

                    }
                };
                thread.start();
            }
        });
	    
		return alertDialog;
	}
	
	/**
	 * The last dialog from poiInfoDialog; each call replaces it, and dismissInfoDialog reads it.
	 */
	static AlertDialog mInfoPoiAlertDialog;
	
	/**
	 * Builds but does not show the POI info dialog, and keeps it in mInfoPoiAlertDialog. A null
	 * activity raises NullPointerException explicitly.
	 */
	public static AlertDialog poiInfoDialog(Activity mContext, String poi_name, String poi_address, String poi_category, String extraCity) throws NullPointerException{
		if (mContext == null){
			 throw new NullPointerException();
		}
		
		Activity baseTopActivity = MnActivity.getBaseTopActivity(mContext);
	    
        LayoutInflater inflater = (LayoutInflater) baseTopActivity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        View layout = inflater.inflate(R.layout.layout_custom_dialog_base, null);
        View layout_content = inflater.inflate(R.layout.layout_custom_dialog_poi_info, null);
        
		TextView custom_dialog_title = (TextView) layout.findViewById(R.id.custom_dialog_title);		
		custom_dialog_title.setText(Utilities.capitalize(baseTopActivity.getString(R.string.PoiViewInfoMenuTitle)));
	    
	    ViewGroup custom_dialog_content_layout = (ViewGroup) layout.findViewById(R.id.custom_dialog_content_layout);
	    	    
	    custom_dialog_content_layout.addView(layout_content);   
	    
	    TextView title = (TextView) layout_content.findViewById(R.id.title);
	    TextView subtitle = (TextView) layout_content.findViewById(R.id.subtitle);	    
	    TextView category = (TextView) layout_content.findViewById(R.id.category);
	    
	    String s = poi_address;


	    // The city goes on its own line only when it is non-empty and not already in the address;
	    // for address "Main St 1, Madrid", extraCity "Madrid" leaves it unchanged, while "Toledo"
	    // gives "Main St 1, Madrid\r\nToledo". A null address stays null.
	    if(extraCity != null && extraCity.length() > 0 && poi_address != null && !poi_address.contains(extraCity)){
	    	s = poi_address + "\r\n" + extraCity;
	    }

	    title.setText(poi_name);
	    subtitle.setText(s);
	    category.setText(poi_category);   
	    
        Builder builder = new Builder(baseTopActivity);
        
        builder.setView(layout);          
             
        mInfoPoiAlertDialog = builder.create(); 
	    
	    return mInfoPoiAlertDialog;
	}

	/**
	 * Does nothing when no info dialog was built yet or when the last one is no longer showing.
	 */
	public static void dismissInfoDialog(){
		if (mInfoPoiAlertDialog != null && mInfoPoiAlertDialog.isShowing()){
			mInfoPoiAlertDialog.dismiss();
		}
	}
			
	/**
	 * Builds but does not show a dialog with one avatar per contact and a message field; the send
	 * button posts everything to the inbox API. contacts and element_type must be non-null.
	 */
	public static AlertDialog sendToInboxDialog(Activity context, final JSONArray contacts, final String element_id, final String element_type) 
			throws NullPointerException{
		if (context == null){
			 throw new NullPointerException();
		}
		final Activity mContext = MnActivity.getBaseTopActivity(context);
		
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        View layout_base = inflater.inflate(R.layout.layout_custom_dialog_base, null);
        final View layout = inflater.inflate(R.layout.layout_dialog_share_trip, null);
        final EditText message = (EditText) layout.findViewById(R.id.message);
        
  	    ViewGroup OthersAvatars = (ViewGroup) layout.findViewById(R.id.OthersAvatars);
  	    // Any views already in the avatar row are removed before the contacts are added.
  	    OthersAvatars.removeAllViews();
  	    
        // The avatar size and its right margin are pixel values from ImageUtils.getPixels.
        int px = ImageUtils.getPixels(mContext, 50);
        
        int margin = ImageUtils.getPixels(mContext, 3);
  	    
        Utilities.log(contacts.toString());
        
        // A JSONException for one entry is printed and only that entry is skipped; the loop goes
        // on with the next contact.
        for(int i=0; i < contacts.length(); i++){
        	try {
				JSONObject obj = contacts.getJSONObject(i);
				
				LinearLayout lay = new LinearLayout(mContext);
				
				// One params object is shared by the wrapper and the image, and its FILL_PARENT
				// size is replaced by a px-by-px square.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
				params.width = px;
				params.height = px;
				params.gravity=Gravity.CENTER_VERTICAL;
				params.rightMargin = margin;
				
				lay.setLayoutParams(params);
				ImageView av = (ImageView) inflater.inflate(R.layout.item_trip_user_avatar, null);
				
				// Entries of type "email" get a local contact picture by numeric id.
				// Long.parseLong throws NumberFormatException for a non-numeric id, and the
				// JSONException catch does not handle it.
				if (Utilities.getJsonValue(obj, "type").equals("email")){
					av.setImageBitmap(Contact.getAvatar(mContext, Long.parseLong(Utilities.getJsonValue(obj, "id"))));
				}else{
					// Other entries show the placeholder, which a remote load replaces when an
					// avatar URL is present.
					String user_avatar = Utilities.getJsonValue(obj, "avatar");
					av.setImageResource(R.drawable.ic_contact_picture);
		   	        if (user_avatar.length()>0)
		   	        	ImageWorker.getInstance().displayImage(user_avatar, av);
				}
	   	        
				av.setLayoutParams(params);
				
				lay.addView(av);
				
				OthersAvatars.addView(lay);
			} catch (JSONException e) {
				e.printStackTrace();
			}
        }                			
	    
		TextView custom_dialog_title = (TextView) layout_base.findViewById(R.id.custom_dialog_title);
	    ViewGroup custom_dialog_content_layout = (ViewGroup) layout_base.findViewById(R.id.custom_dialog_content_layout);
	    
	    custom_dialog_content_layout.addView(layout);            
	    Builder builder = new Builder(mContext);
	    
	    builder.setView(layout_base);
	    final AlertDialog alertDialog = builder.create();
	    
	    Button button_complete = (Button) layout.findViewById(R.id.button_complete);
	    
	    // "poi" selects the single-POI title and button text; any other element_type uses the list
	    // texts.
	    if (element_type.equals("poi")){
	    	button_complete.setText(mContext.getString(R.string.SharePoiByEvsavelActionSheetSendButton));
	    	custom_dialog_title.setText(Utilities.capitalize(mContext.getString(R.string.SharePoiByEvsavelActionSheetTitle)));
	    }else{
	    	button_complete.setText(mContext.getString(R.string.SharePoiListByEvsavelActionSheetSendButton));
	    	custom_dialog_title.setText(Utilities.capitalize(mContext.getString(R.string.SharePoiListByEvsavelActionSheetTitle)));
	    }
	    
	    button_complete.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The progress bar is shown while the request runs, and the handler hides it
				// again.
				layout.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
					
				// Runs on the UI thread. On success it shows a toast and cancels the dialog; on
				// failure it shows an error toast and leaves the dialog open, so the user can send
				// again.
				final Handler mHandler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                    	layout.findViewById(R.id.progressBar).setVisibility(View.GONE);
                    	Toast toastmsg;
		            	if (msg.what == 1){
		            		toastmsg = CustomDialogs.getCustomToast(mContext, R.drawable.alert_ok, mContext.getString(R.string.JSProgressHUDSuccessSending), "", Toast.LENGTH_SHORT);		            		
		            		alertDialog.cancel();
		            	}else{
		            		toastmsg = CustomDialogs.getCustomToast(mContext, R.drawable.alert_error, mContext.getString(R.string.JSProgressHUDErrorSending), "", Toast.LENGTH_SHORT);
		            	}
		            	toastmsg.show();
                    }
                };

        		Thread thread = new Thread() {
        			public void run() {	
        				
        				ApiUsersSendToInbox api = new ApiUsersSendToInbox(mContext);
        				String params[] = null;
        				
						// The message text is read on the worker thread at send time, and the
						// whole contacts array is sent as its JSON string in user_array.
						params = new String[]{
        					"element_id="+element_id,
        					"type="+element_type,
        					"sender_id="+User.getLoggedUserId(mContext),
        					"message="+message.getText().toString(),
        					"user_array="+contacts.toString()
    					};
						
						Boolean result = api.getData(params, false);
        					    				
        				if (result){
        					mHandler.sendEmptyMessage(1);	        					
        				}else{
        					// Any value other than 1 is handled as failure by the handler.
        					mHandler.sendEmptyMessage(2);
        				}
        			}
        		};
        		thread.start();
	    	}
		});
	    
	    Button button_cancel = (Button) layout.findViewById(R.id.button_cancel);
	    button_cancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// dismiss() closes the dialog without running a cancel listener, unlike the other
				// close paths.
				alertDialog.dismiss();
			}
		});	    
		
		return alertDialog;
	}
	
	/**
	 * Opens CustomDialogActivity in accept-trip mode, passing the notification id as a string. The
	 * result comes back to the top activity under START_ACCEPT_TRIP_DIALOG. notification must be
	 * non-null.
	 */
	public static void startAcceptTripDialog(Activity mContext, PushNotification notification) {
		if (mContext != null){
	    	Activity baseTopActivity = MnActivity.getBaseTopActivity(mContext);
	        Intent createListDialog = new Intent(baseTopActivity, CustomDialogActivity.class);
	        createListDialog.putExtra("type", "acceptTripDialog");
	        createListDialog.putExtra("notification_id", ""+notification.id);
	        baseTopActivity.startActivityForResult(createListDialog,Constants.START_ACCEPT_TRIP_DIALOG);
		}
	}	
	
	/**
	 * Opens SaveDialogActivity in create-list mode for a result under ADD_POI_TO_LIST_CREATE_NEW,
	 * with a fade transition.
	 */
	public static void startCreateListDialogActivity(Activity mContext, String element_type, String element_id, String destination_element_type, String name) {
		if (mContext != null){
	    	Activity baseTopActivity = MnActivity.getBaseTopActivity(mContext);
	        Intent createListDialog = new Intent(baseTopActivity, SaveDialogActivity.class);
	        createListDialog.putExtra("type", "createListDialog");
	        createListDialog.putExtra("element_type", element_type);
	        createListDialog.putExtra("element_id", element_id);
	        createListDialog.putExtra("destination_element_type",destination_element_type);
	        createListDialog.putExtra("destination_name", name);
	        baseTopActivity.startActivityForResult(createListDialog, Constants.ADD_POI_TO_LIST_CREATE_NEW);
	        baseTopActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	        android.view.WindowManager.LayoutParams params = baseTopActivity.getWindow().getAttributes();
	        // Window alpha 0 makes the calling activity's window fully transparent behind the new
	        // activity.
	        params.alpha = 0.0f;
	        baseTopActivity.getWindow().setAttributes(params);
		}
	}
	
	/**
	 * Same extras pattern as the create-list launcher plus the image hash, but started without a
	 * result request and with the save-grid slide animations.
	 */
	public static void startSaveDialogActivity(Activity mContext, String element_type, String element_id, String destination_element_type,
			String imageHash, String name) {
		
		if (mContext != null){
	    	Activity baseTopActivity = MnActivity.getBaseTopActivity(mContext);
	        Intent saveDialog = new Intent(baseTopActivity, SaveDialogActivity.class);
	        saveDialog.putExtra("type", "saveDialog");
	        saveDialog.putExtra("element_type", element_type);
	        saveDialog.putExtra("element_id", element_id);
	        saveDialog.putExtra("destination_element_type",destination_element_type);
	        saveDialog.putExtra("image_hash_destination_poi", imageHash);
	        saveDialog.putExtra("destination_name", name);
	        baseTopActivity.startActivity(saveDialog);
	        baseTopActivity.overridePendingTransition(R.anim.save_grid_bottom_to_top, R.anim.save_grid_top_to_bottom);
	        
	        android.view.WindowManager.LayoutParams params = baseTopActivity.getWindow().getAttributes();
	        // Alpha 0.2 leaves the calling window faintly visible behind the save dialog.
	        params.alpha = 0.2f;
	        baseTopActivity.getWindow().setAttributes(params);	       
		}
	}
	
	public static void startShareChooser(Activity mContext, String element_type, String element_name, String element_subtitle, String element_base_uri,
										String element_id, String user_id, String thumbnail_url) {

		if (mContext != null){
	    	Activity baseTopActivity = MnActivity.getBaseTopActivity(mContext);
	    	Intent createListDialog = new Intent(baseTopActivity, CustomDialogActivity.class);
	        // "new_trip" opens the new-list share chooser; any other element_type opens the
	        // general chooser. element_type must be non-null.
	        if (element_type.equals("new_trip")){
	        	createListDialog.putExtra("type", "shareNewListChooser");
	        }else{
	        	createListDialog.putExtra("type", "shareChooser");
	        }
	        createListDialog.putExtra("element_type", element_type);
	        createListDialog.putExtra("element_name", element_name);
	        createListDialog.putExtra("element_subtitle", element_subtitle);
	        createListDialog.putExtra("element_base_uri", element_base_uri);
	        createListDialog.putExtra("element_id", element_id);
	        createListDialog.putExtra("user_id", user_id);
	        createListDialog.putExtra("thumbnail_url", thumbnail_url);		       
	        baseTopActivity.startActivity(createListDialog);	      
        }
	}
	
	/**
	 * Shows a long toast with no icon (-1) and no subtitle, so the message is a single centred
	 * line. A null activity makes getCustomToast throw NullPointerException.
	 */
	public static void toast(Activity mContext, String message){
		   
		getCustomToast(mContext, -1, message, "", Toast.LENGTH_LONG).show();
	}
	
}
