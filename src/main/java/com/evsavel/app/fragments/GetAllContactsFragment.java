/*
 * Lists the users the logged-in user follows so one can be invited to a trip or a place, with a
 * search field that filters the list by typed text. onActivityCreated creates DrawListHandler and
 * then calls run, which loads the followed users on a background thread, moves recent contacts to
 * the front and posts the list to the handler. The handler builds the adapter on the main thread
 * and applies any text already typed. Picking a user stores it as recent and sends an inbox
 * message on another thread. An email invitation shows a toast and shares by email, or opens login
 * when no user is logged in. A non-empty trip_id makes both paths share a trip; otherwise they
 * share poi_id as a place.
 */
package com.evsavel.app.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.evsavel.app.R;
import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.activities.MnFragment;
import com.evsavel.app.adapters.InviteFriendsAdapter;
import com.evsavel.app.api.ApiUsersSendToInbox;
import com.evsavel.app.components.CustomDialogs;
import com.evsavel.app.components.MnEditText;
import com.evsavel.app.core.Constants;
import com.evsavel.app.core.Effect;
import com.evsavel.app.core.Router;
import com.evsavel.app.entities.User;
import com.evsavel.app.model.api.ApiCalls;
import com.evsavel.app.model.api.response.UsersGetFriends;
import com.evsavel.app.utilities.Network;
import com.evsavel.app.utilities.StringUtils;
import com.evsavel.app.utilities.Utilities;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetAllContactsFragment extends MnFragment implements View.OnClickListener,
										InviteFriendsAdapter.OnInviteFriendsAdapterEventsListener, AbsListView.OnScrollListener{
	
	private ProgressBar loadingContacts;
	private View mClearText;
	private View mLayerFakeSearcher;
	private View mLayerRealSearcher;
	private MnEditText mCustomName;
	private RelativeLayout mLayerNoEsNinguno;
	private ListView list;
	private ArrayList<UsersGetFriends.FollowerUser> contacts;
	private InviteFriendsAdapter adapter;
	/**
	 * Stays empty unless a constructor sets it; startInvite and sendEmailInvitation test its
	 * length to choose between trip and place.
	 */
	private String trip_id = "";
	private String poi_id = "";
	/**
	 * Created in onActivityCreated, before run starts the thread that posts to it.
	 */
	private DrawListHandler mDrawListHandler;
	
	public GetAllContactsFragment(){}
	
	public GetAllContactsFragment(String mtrip_id){
		this.trip_id = mtrip_id;
	}
	
	/**
	 * Sets only the place id, so trip_id stays empty and invitations go out as place shares.
	 */
	public GetAllContactsFragment(String m_poi_id, String type){
		this.poi_id = m_poi_id;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		super.onActivityCreated(savedInstanceState);
		
		setHasOptionsMenu(true);
		
		// Init Handlers
    	mDrawListHandler = new DrawListHandler(this);		
		// Must come after the handler is created, because the loading thread sends its result to
		// mDrawListHandler.
		run();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View v = inflater.inflate(R.layout.layout_get_all_contacts, container, false);
		
		actionBar = getSupportActionBar();
		setBarTitle(StringUtils.asUpperCaseFirstChar(getString(R.string.invite_friends_title)));
		
		// Get view references
		mLayerNoEsNinguno = (RelativeLayout) v.findViewById(R.id.layer_no_es_ninguno);
		mLayerFakeSearcher = v.findViewById(R.id.layer_fake_searcher);
		mLayerRealSearcher = v.findViewById(R.id.layer_real_searcher);
		
		mClearText = v.findViewById(R.id.clear_text);
		mCustomName = (MnEditText) v.findViewById(R.id.custom_name);
	
		// Add listeners
		mLayerNoEsNinguno.setOnClickListener(this);
		mClearText.setOnClickListener(this);
		
		
		loadingContacts = (ProgressBar) v.findViewById(R.id.loading);
		list = (ListView) v.findViewById(R.id.list);
        // Scrolling the list hides the keyboard (see onScrollStateChanged).
        list.setOnScrollListener(this);
		 
		return v;
		
	}

	
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			// Swaps the fake search bar for the real one, starts filtering on each edit and puts
			// the cursor and keyboard on the name field.
			case R.id.layer_no_es_ninguno:{
				mLayerFakeSearcher.setVisibility(View.GONE);
				mLayerRealSearcher.setVisibility(View.VISIBLE);
				
				mCustomName.addTextChangedListener(wordListener);
			     
			    Utilities.showKeyboard(mCustomName);
			    mCustomName.requestFocus();
				
				mClearText.setVisibility(View.VISIBLE);
					
			    break;}
		
			case R.id.clear_text:{
				// Acts only when there is text: it empties the field, removes any invalid-email
				// error and resets the adapter's filter if the list has loaded.
				if(mCustomName.getText().toString().length()>0){
		    		mCustomName.setText("");
		    		mCustomName.setError(null);
		    		if (adapter != null) adapter.clearFilter();
		    	}
		    	break;}
		
			default:
				break;
		}
	}
	
    /**
     * Filters on the whole current text of the field, not on the changed part.
     */
    public TextWatcher wordListener = new TextWatcher() {
    	public void afterTextChanged(Editable s) {
    		// Before the contacts come there is no adapter; DrawListHandler filters by the text then.
    		if (adapter != null) adapter.getFilter().filter(mCustomName.getEditableText().toString());
    	}
    	
    	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    	public void onTextChanged(CharSequence s, int start, int before, int count) {}
	};
	
	public void run(){
		
		// The progress bar shows while the thread loads and is hidden by DrawListHandler.
		Effect.appear(loadingContacts, 100);
		
		new Thread(){

			public void run(){
				
				// Runs off the main thread because the user lookup and the friends request are
				// blocking calls.
				String myUserId = User.getLoggedUserId(getSupportActivity());
				
				UsersGetFriends mUsersGetFriends = ApiCalls.getUsersFriends(getSupportActivity(),
						myUserId, "following", true);
								
				// An absent following group, an absent user list or a list of zero users all lead
				// to the -1 message.
				if(mUsersGetFriends.response.data.FOLLOWING!=null&&
						mUsersGetFriends.response.data.FOLLOWING.FOLLOWING!=null&&
						mUsersGetFriends.response.data.FOLLOWING.FOLLOWING.size()>0){
					
					// Send user list
					Message msg = new Message();
					msg.what=1;
					
					// Move recent contacts to the beginning of the list
					List<String> recentContacts = User.getRecentContactsIds(getSupportActivity(), 10);
					
					if(recentContacts.size()>0){
						// For each recent id in order, a matching user is removed and reinserted
						// at index 0, so the last recent id ends up first. Example: list [A,B,C]
						// with recent [C,A]: C moves to give [C,A,B], then A moves to give
						// [A,C,B].
						for (String rc : recentContacts) {
							for(int i=0; i<mUsersGetFriends.response.data.FOLLOWING.FOLLOWING.size(); i++){
								if(mUsersGetFriends.response.data.FOLLOWING.FOLLOWING.get(i).USER.ID.equals(rc)){
									UsersGetFriends.FollowerUser u =mUsersGetFriends.response.data.FOLLOWING.FOLLOWING.get(i);
									// After the remove and insert, index i holds the element that
									// was at i-1, and i+1 still holds the next unchecked one, so
									// the loop skips no one.
									mUsersGetFriends.response.data.FOLLOWING.FOLLOWING.remove(i);
									
									mUsersGetFriends.response.data.FOLLOWING.FOLLOWING.add(0,u);
								}
							}
						}
					}
							
					// The reordered list is sent to a Handler built on the main thread, so the UI
					// is touched only there.
					msg.obj = mUsersGetFriends.response.data.FOLLOWING.FOLLOWING;
					mDrawListHandler.sendMessage(msg);
					
					ApiCalls.getUsersFriends(getSupportActivity(), myUserId, "following", false);
					
				}else{
					
					// Empty user list
					mDrawListHandler.sendEmptyMessage(-1);
					
				}
				
			}
			
		}.start();
		
		
	}
	
	/**
	 * Records the chosen contact as recent, then sends the invitation on a background thread.
	 */
	private void startInvite(int position){
		
		final UsersGetFriends.FollowerUser contact = adapter.getItem(position);
		
		ArrayList<String> recent = new ArrayList<String>();
		recent.add(contact.USER.ID);
		User.setRecentContactsIds(getActivity(), recent);
		
		new Thread() {

			public void run() {
				
				// The recipient is sent as a one-item JSON array of {type, key} with the user id
				// as the key.
				JSONArray users = new JSONArray();
				JSONObject obj = new JSONObject();
				try {
					obj.put("type",	"evsavel");
					obj.put("key", "" + contact.USER.ID);
					users.put(obj);
				} catch (JSONException e) {
				}

				String element_type = "";
				String element_id = "";
				String message = "";

				// A trip shares with the trip_edit type; otherwise the place is shared with the
				// poi type, each with its own message text.
				if (trip_id.length() > 0) {
					element_type = "trip_edit";
					element_id = trip_id;
					message = getString(R.string.compartir_lista_mensaje_a_enviar_tw_google);
				} else {
					element_type = "poi";
					element_id = poi_id;
					message = getString(R.string.compartir_rincon_mensaje_a_enviar);
				}

				ApiUsersSendToInbox api = new ApiUsersSendToInbox(mContext);
				// Each parameter is a "name=value" string handed to ApiUsersSendToInbox.
				final String[] params = {
						"element_id=" + element_id,
						"type=" + element_type,
						"sender_id=" + User.getLoggedUserId(mContext),
						"message=" + message, "user_array=" + users.toString() };
				api.getData(params, false);
			}
		}.start();
	}

	@Override
	public void onUserSelected(final int position) {
		startInvite(position);
	}
	
	@Override
	public void onInvalidEmailSelected() {
		// An invalid email is reported as an error on the search field where it was typed.
		mCustomName.setError(getString(R.string.invite_friends_error_email));
	}
	
	@Override
	public void sendEmailInvitation(final String email) {
		
		final String user_id = User.getLoggedUserId(getSupportActivity());
		
		// A missing or empty user id sends the user to login instead of sharing.
		if(!TextUtils.isEmpty(user_id)){
			
			Toast toast;
			
			// The toast reports connectivity at the moment of the tap and shows before any request
			// is made. The thread checks again and sends nothing if the connection has gone by
			// then.
			if(Network.haveInternetConnection(getSupportActivity())){
				toast = CustomDialogs.getCustomToast(getSupportActivity(),
						R.drawable.alert_ok,
						getString(R.string.JSProgressHUDSuccessSending), "", Toast.LENGTH_SHORT);
				
			}else{
				toast = CustomDialogs.getCustomToast((MnActivity)mContext, 
						R.drawable.alert_error, mContext.getString(R.string.JSProgressHUDErrorSending), "", Toast.LENGTH_SHORT);
			}
			
			toast.show();
			
			new Thread(){
				
				public void run(){
					
					if(Network.haveInternetConnection(getSupportActivity())){
			
						String element_type = "";
			            String message = "";
			            String element_id = "";            

			            // Same trip or place choice as startInvite, but with the caption strings
			            // as the message.
			            if(trip_id.length()>0){
			                
			            	element_type = "trip_edit";
			                message = getString(R.string.SharePoiListFacebookCaption);
			                element_id = trip_id;
			                
			            }else{
			                
			            	element_type = "poi";
			                message = getString(R.string.SharePoiFacebookCaption);
			                element_id = poi_id;
			                
			            }
			            
			            ApiCalls.shareElementByEmail(getSupportActivity(), email, user_id, element_id, element_type, message);
			            
					}
					
				}
				
			}.start();
		}else{
			Router.startLoginActivity(getSupportActivity(), false, "", "", Constants.OPEN_LOGIN_ACTIVITY_REQUEST_CODE);
		}
	}
	
	/**
	 * Static with a weak reference, so a pending message does not keep the fragment alive. If the
	 * fragment has been collected, the message is ignored.
	 */
	static class DrawListHandler extends Handler{
		WeakReference<GetAllContactsFragment> mGetAllContactsFragmentReference;
		
		public DrawListHandler(GetAllContactsFragment mGetAllContactsFragment){
			mGetAllContactsFragmentReference = new WeakReference<GetAllContactsFragment>(mGetAllContactsFragment);
		}
		
		@SuppressWarnings("unchecked")
		@Override
	    public void handleMessage(Message message) {
	    	GetAllContactsFragment fragment = mGetAllContactsFragmentReference.get();
	    	if (fragment != null){
	    		// Hides the spinner for both the list message and the empty -1 message.
	    		Effect.disappear(fragment.loadingContacts, 200);
				
				try {
					// The empty message carries no object, so contacts becomes null in that case.
					fragment.contacts = (ArrayList<UsersGetFriends.FollowerUser>) message.obj;
					// The adapter is created only on the first message; later messages replace
					// only the contacts field.
					if(fragment.adapter==null){
						fragment.adapter = new InviteFriendsAdapter(fragment.getSupportActivity(), 
								fragment.contacts, fragment);
						fragment.list.setAdapter(fragment.adapter);
						// Reapplies text typed before the list arrived, because wordListener did
						// nothing while the adapter was null.
						if (fragment.mCustomName.length() > 0) fragment.wordListener.afterTextChanged(fragment.mCustomName.getEditableText());
					}
				}catch (Exception e) {
					e.printStackTrace();
				}
	    	}
	    	
		}
	}

	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Hides the keyboard only when a touch scroll or fling starts, not when scrolling stops.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING
				|| scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
			Utilities.hideKeyboard(view);
		}
	}
	
	/**
	 * Required by OnScrollListener; nothing depends on the scroll position.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}
}
