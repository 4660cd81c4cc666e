/*
 * Loads one trip list on a worker thread and reports the result on the main thread. execute stores
 * the list id, the cache flag and the callback, then queues this object. run asks ListRepository
 * for the list. A non-null result goes to onSuccess; null, which the repository returns after an
 * API failure, goes to onError with code 0.
 */
package com.evsavel.app.features.lists.interactors;

import android.content.Context;

import com.evsavel.app.features.lists.ListRepository;
import com.evsavel.app.model.viewmodel.ListTripItem;

import javax.inject.Inject;
import javax.inject.Named;

import com.evsavel.app.features.lists.interactors.GetListInteractor;
import com.evsavel.app.base.interactors.Interactor;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;

public class GetListInteractorImpl implements Interactor, GetListInteractor {

	@Inject @Named("ApplicationContext") Context context;
	@Inject ListRepository listRepository;
	@Inject ThreadExecutor executor;
	@Inject MainThread mainThread;
	private Callback callback;
	private String listId;
	private Boolean useCache;

	@Inject
	public GetListInteractorImpl() {
		super();
	}

	@Override public void execute(String listId,  Boolean useCache, Callback callback) {
		this.listId = listId;
		this.callback = callback;
		this.useCache = useCache;
		executor.execute(this);
	}

	@Override public void run() {
		// useCache is passed as the repository's isForEdit flag, so true reads the stored list
		// even when online.
		ListTripItem list =  listRepository.getList(listId,useCache);
		if (list != null) {
			mainThread.post(successRunnable(this, list));
		} else {
			mainThread.post(errorRunnable(this));
		}
	}

	private void notifySuccess(ListTripItem list){
		callback.onSuccess(list);
	}

	private void notifyError(){
		callback.onError(0);
	}

	/**
	 * The instance is passed in explicitly so a static factory can build the runnable that runs on
	 * the main thread.
	 */
	private static Runnable successRunnable(final GetListInteractorImpl instance, final ListTripItem list) {
		return new Runnable() {
			@Override public void run() {
				instance.notifySuccess(list);
			}
		};
	}

	static Runnable errorRunnable(final GetListInteractorImpl instance) {
		return new Runnable() {
			@Override public void run() {
				instance.notifyError();
			}
		};
	}

}
