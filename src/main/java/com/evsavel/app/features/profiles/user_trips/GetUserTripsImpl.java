/*
 * Loads one page of a user's trips and reports them through a callback. getUserTrips stores its
 * arguments in fields and hands this object to the executor, whose call to run reads them, asks
 * the repository for the page, marks each trip's upload state from its pending messages, and posts
 * success or an error code through MainThread.
 */
package com.evsavel.app.features.profiles.user_trips;

import com.evsavel.app.base.repository.datasource.PollingMessageDataSource;
import com.evsavel.app.features.trips.trips.TripsRepository;
import com.evsavel.app.model.apiresults.Message;
import com.evsavel.app.model.viewmodel.AlbumTripItem;

import java.util.ArrayList;

import javax.inject.Inject;

import com.evsavel.app.base.interactors.Interactor;
import com.evsavel.app.features.profiles.user_trips.GetUserTrips;
import unnamed.ListUtils;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import unnamed.TripsCallback;
import unnamed.TripsException;

public class GetUserTripsImpl implements Interactor, GetUserTrips {
	
	@Inject ThreadExecutor executor;
	@Inject MainThread mainThread;
	@Inject TripsRepository repository;
	@Inject PollingMessageDataSource pollingMessageDataSource;
	
	private ProfileType profileType;
	private TripsCallback<AlbumTripItem> callback;
	
	private String userId;
	private int page;

	
	@Inject
	public GetUserTripsImpl() {
		
	}
	
	@Override
	public void getUserTrips(String userId, ProfileType profileType, int page, TripsCallback<AlbumTripItem> callback) {
		this.profileType = profileType;
		this.callback = callback;
		
		this.userId = userId;
		this.page = page;
		
		// The executor later calls run(), which reads the fields assigned above, so they have to
		// be set before this call.
		this.executor.execute(this);
	}
	
	@Override
	public void run() {
		try {
			 ArrayList<AlbumTripItem> tripItems = repository.getTrips(page, userId, profileType);
		
			 // When ListUtils.hasItems is false the result is error code 2, and a TripsException
			 // gives code 1; only a list with items reaches onSuccess, with every item's tripState
			 // set first.
			 if(ListUtils.hasItems(tripItems)) {
				 for(int i = 0; i < tripItems.size(); i++) {
					 tripItems.get(i).tripState = getTripState(tripItems.get(i));
				 }

				 notifySuccess(tripItems);
			 } else {
				 notifyError(2);
			 }
		 } catch(TripsException e) {
			 e.printStackTrace();
			 notifyError(1);
		 }	
	}
	
	/**
	 * Only the first message decides: not paused gives UPLOADING, paused gives PAUSED, and no
	 * messages gives PUBLISHED. For example, two messages whose first has isPaused false give
	 * UPLOADING whatever the second says.
	 */
	public AlbumTripItem.TripState getTripState(AlbumTripItem tripItem) {
		 ArrayList<Message> messages = pollingMessageDataSource.getMessages(tripItem.id);
		 if(messages.size() > 0) {
			 return !messages.get(0).isPaused ? AlbumTripItem.TripState.UPLOADING : AlbumTripItem.TripState.PAUSED;
		 } else {
			 return AlbumTripItem.TripState.PUBLISHED;
		 }
	}

	private void notifySuccess(final ArrayList<AlbumTripItem> tripItems) {

		mainThread.post(new Runnable() {
			
			@Override
			public void run() {
				callback.onSuccess(tripItems);
			}
		});
	}
	
	private void notifyError(final int error) {
		mainThread.post(new Runnable() {
			
			@Override
			public void run() {
				callback.onError(error);
			}
		});
	}
}
