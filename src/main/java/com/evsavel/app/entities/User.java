/*
 * Holds a user profile loaded from the server, plus static helpers around the signed-in user.
 * Those helpers keep the signed-in id and a JSON profile in the configuration store, the
 * reading-language list and recent contacts in shared preferences. The class also runs three
 * account flows. Twitter linking uses OAuth 1.0a, Google+ linking works through PlusClient
 * callbacks, and logout clears the Facebook token, local tables and preferences. Network work runs
 * on new threads, and results return through Handlers and a broadcast whose "twitter_connected" or
 * "gplus_connected" extra is "1" or "0". The online lookups call setOnDatabase, so fetching the
 * signed-in user also refreshes its stored copy.
 */
package com.evsavel.app.entities;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Patterns;

import com.facebook.FacebookException;
import com.facebook.Session;
import com.facebook.widget.WebDialog;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.plus.PlusClient;
import com.google.gson.Gson;
import com.evsavel.app.R;
import com.evsavel.app.api.ApiUsersFacebookTwitterConnect;
import com.evsavel.app.api.ApiUsersGetInbox;
import com.evsavel.app.api.ApiUsersGetUser;
import com.evsavel.app.core.Constants;
import com.evsavel.app.core.Database;
import com.evsavel.app.core.Functions;
import com.evsavel.app.core.MnDbHelper;
import com.evsavel.app.model.UserModel;
import com.evsavel.app.utilities.Utilities;
import com.talleza.travel.importer.core.TravelsDatabaseHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.OAuthProvider;
import oauth.signpost.basic.DefaultOAuthConsumer;
import oauth.signpost.basic.DefaultOAuthProvider;

/**
 * Instances also serve as the PlusClient listeners, so plusConnect must run first: the callbacks
 * rely on the mPlusClient and umContext fields it sets.
 */
public class User implements GooglePlayServicesClient.ConnectionCallbacks,
		GooglePlayServicesClient.OnConnectionFailedListener, PlusClient.OnAccessRevokedListener {
	/**
	 * An empty id makes setOnDatabase store nothing, so an unloaded user is never persisted.
	 */
	public String id = "";
	public String name = ""; 
	public String username = ""; 
	public String avatar = ""; 
	public String total_pois = ""; 
	public String following = ""; 
	public String followers = ""; 
	public String likes_received = ""; 
	public String likes_done = "";
	public String trips = ""; 
	public String public_trips = "";
	public String private_trips = "";
	public String buyed_trips = "";
	public String header_image = "";
	public String website = "";
	public String location = "";
	public String about = "";
	/**
	 * "1" marks this object as the signed-in user; setOnDatabase persists only then, and the
	 * Google+ handler reads it to decide the connected flag.
	 */
	public String logged_in = "0"; 
	public Boolean you_follow = false;
	public Boolean follows_you = false;
	public String langs = "";
	public String could_edit_trip = "";
	public String is_trip_admin = "";
	public Boolean setted = false;
	public String email_error = "0";
	public String password_error = "0";
	public String name_error = "0";
	public String has_header_background = "";
	
		
	/*
	 * Miramos si el id proporcionado es un id no enlazable
	 */
	public static boolean canStartActivity(String user_id) {
		boolean canOpenActivity = true;
		
		// There is no early exit, so the result is false when any listed id, trimmed, equals the
		// trimmed argument; an empty list allows every id, and user_id must not be null.
		for (String id : Constants.NO_LINKABLE_USERS) {
			if (id.trim().equals(user_id.trim())) {
				canOpenActivity = false;
			}
		}
		
		Utilities.log("canOpenUserActivity "+canOpenActivity);
		
		return canOpenActivity;
	}
	
	
	/**
	 * One shared instance writes the profile in setOnDatabase and parses it back in
	 * getLoggedjsonUser.
	 */
	private static Gson gson = new Gson();
	
	/*
	 * Obtenemos el EMAIL de la persona registrada en Android
	 */	
	public static String getUserSystemEmail(Context mContext) {
		// Stays empty when no account name looks like an email or when listing accounts throws,
		// for example without the permission to read accounts.
		String user_email = "";
				
		try {
			Pattern emailPattern = Patterns.EMAIL_ADDRESS; 
			Account[] accounts = AccountManager.get(mContext).getAccounts();
			
			// Each match overwrites the previous one, so the last matching account in the returned
			// order wins.
			for (Account account : accounts) {
			    if (emailPattern.matcher(account.name).matches()) {
			    	user_email = account.name;
			    }
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return user_email;
	}
	
	public static Boolean checkIfICanReadThisLang(Context mContext, String lang) {
		Boolean b;
		
		String[] myLangs = getLanguagesICanRead(mContext);
		
		// Both sides are trimmed, so " en" matches "en"; the device language always matches
		// because getLanguagesICanRead puts it first.
		for (String l : myLangs) {
			if (l.trim().equals(lang.trim())) {
				b = true;		
				return b;
			}
		}
		
		b = false;
		return b;
	}
	
	/*
	 * This method returns an array of language codes. The device's real language (real_lang in strings.xml)
	 * always comes first, followed by the stored languages.
	 */	
	public static String[] getLanguagesICanRead(Context mContext) {
		String tmplng = Functions.readSharedPreference(mContext, "my_langs", "");
		Utilities.log("Loading myLangs " + tmplng);
		// A stored "es-en" gives {"es","en"}, while an empty string splits into a single empty
		// token, which the next check detects.
		String[] tmp = tmplng.split("-");		
		
		String[] myLngs = {};
		
		// With nothing stored the result is only the device language, for example {"es"}.
		if (tmp.length==1 && tmp[0].trim().equals("")) {
			myLngs = new String[]{mContext.getResources().getString(R.string.real_lang)};
		} else {	
			//Create a list
			List<String> finalList = new ArrayList<String>();
			//Assign the local language in first position
			finalList.add(0,mContext.getResources().getString(R.string.real_lang));
			//Iterate on stored lang string
			
			for (int i=0;i<tmp.length;i++) {
				// Only copies of the device language are dropped, so with real_lang "es" and
				// stored "es-en-en" the result is {"es","en","en"}.
				if (!tmp[i].equals(finalList.get(0))) 
					finalList.add(tmp[i]);
			}
			
			myLngs = finalList.toArray(new String[finalList.size()]);
		}
		
		
		return myLngs;
	}
	
	public static UserModel getLoggedjsonUser(Context mContext) {
		UserModel u = new UserModel();				  		
		MnDbHelper instance = MnDbHelper.getInstance(mContext);
		
		try {
			// When nothing is stored, the JSON parses to null, or parsing throws, the default
			// UserModel is returned, so callers never get null here.
			String um = instance.readConfiguration("iul_mdl");
			UserModel parsed = gson.fromJson(um, UserModel.class);
			if (parsed != null)
				u = parsed;
		} catch (Exception e) {
			
		}
		
		return u;
	}
	
	public static String getLoggedUserId(Context mContext) {
		String s = "";
		
		if (mContext!=null) {				  		
			MnDbHelper instance = MnDbHelper.getInstance(mContext);
			s = instance.readConfiguration("iul_id");
			// Each call also refreshes "is_user_logged" to whether a non-empty id is stored; a
			// null context returns "" and writes nothing.
			Functions.writeSharedPreference(mContext, "is_user_logged", Boolean.valueOf(s!=null && s.length()>0));
		}
		
		return s;
	}
	
	public static String getUserAvatar(Context mContext, String user_id) {
		ApiUsersGetUser api = new ApiUsersGetUser(mContext);
		
		String[] params = {"user_id="+user_id};	
		
		// No logged_user is sent and logged_in is not set here, so setOnDatabase stores the
		// profile only if the returned object already carries logged_in "1".
		User user = api.getData(params, false);
		user.setOnDatabase(mContext, true);
		
		String avatar = user.avatar;
		
		return avatar;
	}
	
	public static User getUserByIdOnline(Context mContext, String user_id) {
		Utilities.log("TripDebug get user_id "+user_id);
		
		ApiUsersGetUser api = new ApiUsersGetUser(mContext);
		
		String logged_user_id = getLoggedUserId(mContext);
		
		String[] params = {"user_id="+user_id,"logged_user="+logged_user_id};			
		
		User user = api.getData(params, false);
		
		// Marking the match lets setOnDatabase refresh the stored id and profile; any other user
		// is left unsaved.
		if (logged_user_id.equals(user_id))
			user.logged_in = "1";
		
		user.setOnDatabase(mContext, true);
		
		return user;
	}
	
	public static void getUserInbox(Context mContext) {
		ApiUsersGetInbox api = new ApiUsersGetInbox(mContext);
		String apiparams[] = {"user_id="+getLoggedUserId(mContext)}; 
		// The returned value is ignored; the only effect is whatever the API class does with the
		// response.
		api.getData(apiparams, false);
	}
	
	public void setOnDatabase(Context mContext, Boolean hardUpdate) {
		if (this.id.length()>0) {
			MnDbHelper db = MnDbHelper.getInstance(mContext);
			// Only the signed-in user is kept: the id under one key and a reduced UserModel as
			// JSON under another, without counts, follow flags or error fields.
			if (this.logged_in.equals("1")) {
				db.saveConfiguration("iul_id", this.id);
				
				UserModel u = new UserModel();
				
				u.ID = this.id;
				u.NAME = this.name;
				u.USERNAME = this.username;
				u.AVATAR = this.avatar;
				u.ABOUT = this.about;
				u.WEBSITE = this.website;
				u.LOCATION = this.location;
				u.HEADER_IMAGE = this.header_image;
				u.HAS_HEADER_BACKGROUND = this.has_header_background;
				
				db.saveConfiguration("iul_mdl", gson.toJson(u));
			}
		}
	}
	
	/*
	 * Tells if more languages than the device language are stored
	 */	
	public static Boolean iReadMoreThanMyNaturalLanguage(Context mContext) {
		//Catch the lang string in "es-en" format
		String[] tmp = Functions.readSharedPreference(mContext, "my_langs", "").split("-");
		// Matches the empty check in getLanguagesICanRead: true whenever any string is stored,
		// even if it holds only the device language.
		return (tmp.length==1 && tmp[0].trim().equals("")) ? Boolean.valueOf(false) : Boolean.valueOf(true);  
	}
	
	/*
	 * Simple storer method
	 * It's the complement of getLanguagesICanRead		
	 */	
	public static void setLanguagesICanRead(Context mContext, String langsString) {
		// Expects codes joined by "-", as in "es-en"; an empty string returns the list to the
		// device language alone.
		Functions.writeSharedPreference(mContext, "my_langs", langsString);
	}
	
	public static void twitterConnect(final Context mContext, final String user_id) {
		final Intent ti = new Intent();
        ti.setAction("com.evsavel.app.BROADCAST_INTENT");
        
		// The consumer holds the request token and, after retrieveAccessToken, the access token
		// and secret that are sent to the server.
		final OAuthConsumer consumer = new DefaultOAuthConsumer(mContext.getString(R.string.twitter_consumer_key), mContext.getString(R.string.twitter_consumer_secret));
		final OAuthProvider provider = new DefaultOAuthProvider("https://api.twitter.com/oauth/request_token","https://api.twitter.com/oauth/access_token","https://api.twitter.com/oauth/authorize");
		// In OAuth 1.0a the verifier from the callback must accompany the access-token request,
		// which the inner thread passes along.
		provider.setOAuth10a(true);

		// A Handler built with no Looper binds to the calling thread, so twitterConnect must be
		// called on a thread with a Looper, normally the main thread where the dialog is shown.
		final Handler twitterHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
            	// what 1 carries the authorize URL from the request-token thread; any other value
            	// means that step failed.
            	if (message.what == 1) {
            		try {
        				WebDialog dialog = new WebDialog(mContext, (String)message.obj);
        				
    					dialog.setOnCompleteListener(new WebDialog.OnCompleteListener() {
    						
    						@Override
    						public void onComplete(Bundle values,FacebookException error) {
    							if (error==null) {
    								Utilities.log("TwitterConnect error NULL");
    								
    								// The dialog reports the redirect to the callback address; its
    								// oauth_verifier query parameter is what the token exchange
    								// needs.
    								String url = values.getString("callback_url");
    								
    								Uri uri = Uri.parse(url);
    							    final String verifier = uri.getQueryParameter( "oauth_verifier" );
    							    
    							    Utilities.log("TwitterConnect verifier "+verifier);
    							    
    							    
    								// The access-token exchange and the server call are network
    								// work, so they leave the main thread; the outcome is reported
    								// only through the broadcast.
    								new Thread() {
    									@Override
    									public void run() {
    										try {
    							    			provider.retrieveAccessToken(consumer, verifier);
    							    			
    							    			String[] params = new String[]{"user_id="+user_id,"oauth_token="+consumer.getToken(),"oauth_token_secret="+consumer.getTokenSecret()};
    							    			Utilities.log("TwitterConnect oauth y eso "+params[0]);
    							    			
    							    			ApiUsersFacebookTwitterConnect api = new ApiUsersFacebookTwitterConnect(mContext);
    							    			api.twitterConnect(params, false);
    							    			
    							    			// Reached only if the exchange and the server call
    							    			// both return without throwing; any exception
    							    			// instead reports "0".
    							    			Functions.writeSharedPreference(mContext, "twitter_connected", Boolean.valueOf(true));
    							                // The same Intent is shared by every path, and each
    							                // path sets the extra before sending.
    							                ti.putExtra("twitter_connected", "1");
    							                mContext.sendBroadcast(ti);
        									} catch (Exception e) {
        										Functions.writeSharedPreference(mContext, "twitter_connected", Boolean.valueOf(false));
        										ti.putExtra("twitter_connected", "0");
        										mContext.sendBroadcast(ti);
        									}							    			
    									}
    								}.start();							    		
    							} else {
    								Functions.writeSharedPreference(mContext, "twitter_connected", Boolean.valueOf(false));
									ti.putExtra("twitter_connected", "0");
									mContext.sendBroadcast(ti);
    							}		
    						}
    					});
    					
    					// Closing the dialog without finishing is reported as not connected, just
    					// like an error.
    					dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
							
							@Override
							public void onCancel(DialogInterface dialog) {
								Functions.writeSharedPreference(mContext, "twitter_connected", Boolean.valueOf(false));
								ti.putExtra("twitter_connected", "0");
								mContext.sendBroadcast(ti);
							}
						});
    					
    					if (dialog!=null)
    						dialog.show();
    					
        			} catch (Exception e) {
        				
        			}     
            	} else {
            		// Failure path: the request token could not be fetched, so "0" is broadcast.
            		if (mContext!=null) {
		    			try {
		            		Functions.writeSharedPreference(mContext, "twitter_connected", Boolean.valueOf(false));
		    				ti.putExtra("twitter_connected", "0");
		            		mContext.sendBroadcast(ti);
		            	} catch (Exception e) {
		            		
		            	}
            		}
            	}
            }
        };
		
		Utilities.log("Fetching request token from Twitter...");
		
		new Thread() {
			@Override
			public void run() {
				try {
					// This is a network call, so it runs on its own thread. If it throws, a
					// failure message is sent so that the handler broadcasts "0".
					String authUrl = provider.retrieveRequestToken(consumer,"evsavel.local://oauth");			 			
	    			
					Message message = twitterHandler.obtainMessage(1, authUrl);
		            twitterHandler.sendMessage(message); 
		            
				} catch (Exception e) {
					e.printStackTrace();
					twitterHandler.sendEmptyMessage(0);
				}  
			}
		}.start();
	}
		
	/*
	 * LOGOUT ENTITY
	 */
	public void logout(final Context mContext, final Handler mHandler) {
		//Logout on FBAndroid SDK		
        try {
	        // Facebook logout: with no active session, a new one is set active only so its
	        // closeAndClearTokenInformation can remove token data cached on the device.
	        Session session = Session.getActiveSession();
	        
	        if (session == null) {
	        	Utilities.log("FB: session null");
	        	
	            Session newSession = new Session(mContext);
	            Session.setActiveSession(newSession);
	            newSession.closeAndClearTokenInformation();
	        } else {
	        	Utilities.log("FB: session not null");
	        	
	            session.closeAndClearTokenInformation();
	        }
	        
	        //Reset album count
	        Functions.writeSharedPreference(mContext,"total_albums_created",Long.valueOf(0L));
	        
	        //Clear all notifications
	        PushNotification.clearAllNotifications(mContext);
	        
        } catch (Exception e) {
        	
        }
        
        //Clear the DB on a thread
        new Thread() {
        	@Override
        	public void run() {
        		try {
		        	// Clearing the database runs on a background thread; any failure is only
		        	// printed, and the handler below still runs.
		        	Database db = Database.getInstance(mContext);
		        	
		        	db.execSQL("DELETE FROM notifications");
		        	db.execSQL("DELETE FROM ws_proxy_cache");
		        	db.execSQL("DELETE FROM addressbook");
		        	db.execSQL("DELETE FROM pois_queue");
		        	db.execSQL("DELETE FROM pictures_queue");
		        	db.execSQL("DELETE FROM downloaded_trips");
		        	db.execSQL("DELETE FROM offline_trips");
		        	
		        	// Must run before the id key is deleted, because getLoggedUserId reads it;
		        	// afterwards it would return "".
		        	TravelsDatabaseHelper.getInstance(mContext).deleteUserTravels(getLoggedUserId(mContext));
		        	
		        	MnDbHelper mndb = MnDbHelper.getInstance(mContext);
		        	mndb.deleteConfiguration("iul_id");
		        	mndb.deleteConfiguration("iul_mdl");
		        	
		        	Functions.writeSharedPreference(mContext, "logged", Boolean.valueOf(false));
		        	Functions.writeSharedPreference(mContext, "my_langs", "");
		        	Functions.writeSharedPreference(mContext, "twitter_connected", Boolean.valueOf(false));
		        	Functions.writeSharedPreference(mContext, "facebook_connected", Boolean.valueOf(false));
		        	Functions.writeSharedPreference(mContext, "gplus_connected", Boolean.valueOf(false));
		        	
		        	Functions.unregisterDeviceToken(mContext);
        		} catch (Exception e) {
					e.printStackTrace();
				}
        		
        		// The caller's handler gets what 1 as a completion signal, even after a failure.
        		if (mHandler!=null) {
        			mHandler.sendEmptyMessage(1);
        		}
        	}
        }.start();
		
	}
	
	public PlusClient mPlusClient;
	/**
	 * Set by plusConnect and used by the callbacks for preferences, broadcasts and the token
	 * request.
	 */
	Context umContext;
	
	@Override
    public void onConnected(Bundle connectionHint) {
		// Built on the thread that delivers onConnected; after broadcasting it disconnects the
		// client, ending each linking attempt.
		final Handler mHandler = new Handler() {
    		
    		@Override
    		public void handleMessage(Message msg) {
    								
    			// what 1 means the server answered, and the link counts only when the returned
    			// user has logged_in "1"; what 2 is an IO or auth error, and 0 a recoverable
    			// error.
    			if (msg.what == 1) {
    				User u = (User)msg.obj;
    				
    				if (u.logged_in.equals("1"))
    					Functions.writeSharedPreference(umContext, "gplus_connected", Boolean.valueOf(true));
    				else
    					Functions.writeSharedPreference(umContext, "gplus_connected", Boolean.valueOf(false));
    			} else {
    				Functions.writeSharedPreference(umContext, "gplus_connected", Boolean.valueOf(false));
    			}
    			
    			Intent ti = new Intent();
		        ti.setAction("com.evsavel.app.BROADCAST_INTENT");
		        // Uses the same condition as the preference so the broadcast and the stored flag
		        // agree.
		        ti.putExtra("gplus_connected", (msg.what == 1 && ((User)msg.obj).logged_in.equals("1")) ? "1" : "0");
		        umContext.sendBroadcast(ti);
		        mPlusClient.disconnect();
    		}
    	};
    	
    	new Thread() {    		
    		@Override
    		public void run() {
    			Message msg = new Message();
    			String token = "";
    			// The "oauth2:" prefix followed by space-separated scopes is the form
    			// GoogleAuthUtil.getToken takes to return an OAuth2 access token.
    			String scope = "oauth2:https://www.googleapis.com/auth/plus.login profile https://www.googleapis.com/auth/userinfo.email";
    			
    			try {
					// getToken blocks on the network, which is why this runs on a worker thread
					// rather than the callback thread.
					token = GoogleAuthUtil.getToken(umContext, mPlusClient.getAccountName(), scope);
					
	    			String[] api_params = {"access_token="+token};
	    			
	    			ApiUsersFacebookTwitterConnect api = new ApiUsersFacebookTwitterConnect(umContext);
	    			User u = api.plusConnect(api_params, false);
	    			
	    			msg.what = 1;
	    			msg.obj = u;
	    			
				} catch (UserRecoverableAuthException e) {
					// umContext is cast to Activity, so plusConnect must receive an Activity for
					// this path; msg.what stays 0, so the handler still reports "0".
					if (umContext!=null && e.getIntent()!=null) {
						((Activity) umContext).startActivityForResult(e.getIntent(), Constants.PLUS_CONNECT_RECOVER_ERROR_CODE);						
					}
				} catch (IOException e) {
					msg.what = 2;
				}  catch (GoogleAuthException e) {
					msg.what = 2;
				}

    			// Sent in every case, so the handler always broadcasts and disconnects.
    			mHandler.sendMessage(msg);	
    		}
    	}.start();  					
    }	

    @Override
    public void onDisconnected() {

    }
    
    /**
     * connect is asynchronous; onConnected or onConnectionFailed follows.
     */
    public void plusConnect(Context mContext) {
    	umContext = mContext;
    	
    	mPlusClient = new PlusClient.Builder		
			(mContext, 
				this,
				this)
			.setScopes("https://www.googleapis.com/auth/plus.login","profile")
			.build();  
    	
    	mPlusClient.connect();    	
    }


	@Override
	public void onAccessRevoked(ConnectionResult status) {

	}


	@Override
	public void onConnectionFailed(ConnectionResult result) {
		// Disconnects without any broadcast, so no "gplus_connected" extra is sent when connecting
		// fails.
		mPlusClient.disconnect();
	}
    
	public static void setRecentContactsIds(Context context, ArrayList<String> userIds) {
   		Set<String> set = new HashSet<String>();
   		set = Functions.readSharedPreference(context, "recent_contacts", set);
   		
   		ArrayList<String> currentRecentContacts = new ArrayList<String>(set);
   		// The stored ids are appended to the caller's own list, which is changed, and the new ids
   		// come first in what is written back.
   		userIds.addAll(currentRecentContacts);
   		
   		ArrayList<String> totalContactsIds = new ArrayList<String>(userIds);
   		Functions.writeSharedPreference(context, "recent_contacts", totalContactsIds);
    }
   
    public static List<String> getRecentContactsIds(Context context, int limit) {
    	Set<String> data = new HashSet<String>();
    	data = Functions.readSharedPreference(context, "recent_contacts", data);
    	
    	List<String> list;
    	
    	if (data!=null && data.size()>0) {
	    	// With 5 stored ids, a limit of 10 becomes 5 and a limit of 4 stays 4; with one stored
	    	// id and a limit of 0, the limit becomes 1.
	    	if (limit > data.size()-1)
	    		limit = data.size();
	    	else 
	    		if (data.size() == 1)
	    			limit = data.size();
	    			    		
	    	final List<String> contactsIds = new ArrayList<String>(data);
	    	// The list comes from a HashSet, so its order follows hashing, not when ids were
	    	// added; reversing does not restore recency.
	    	Collections.reverse(contactsIds);
	    	// Returns a view over the fresh copy, not over the stored preference.
	    	list = contactsIds.subList(0, limit);
	    	
    	} else {
    		list = new ArrayList<String>();
    	}
    	
    	return list;    			
    }
}
