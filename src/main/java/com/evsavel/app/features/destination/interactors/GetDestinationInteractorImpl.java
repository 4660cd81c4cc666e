/*
 * Loads a page of destinations in the background and reports success or a numeric failure code on
 * the main thread. execute stores the page, mode, query, region and listener, then hands itself to
 * the executor. run reads those fields and calls the repository once.
 */
package com.evsavel.app.features.destination.interactors;

import com.evsavel.app.features.destination.DestinationRepository;
import com.evsavel.app.model.DestinationViewModel;

import javax.inject.Inject;

import com.evsavel.app.base.interactors.Interactor;
import unnamed.ListUtils;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;

public class GetDestinationInteractorImpl implements Interactor,  GetDestinationInteractor {

	private int page;
	private int mode;
	private String query;
	private String region;

	private GetDestinationInteractor.Callback listener;

	@Inject
	ThreadExecutor executor;

	@Inject
	MainThread mainThread;

	@Inject
	DestinationRepository repository;

	@Inject
	public GetDestinationInteractorImpl() {

	}

	@Override
	public void execute(
		int page
		, int mode
		, String query
		, String region
		, GetDestinationInteractor.Callback listener
	) {
		this.page = page;
		this.mode = mode;
		this.query = query;
		this.listener = listener;
		this.region = region;

		executor.execute(this);
	}

	@Override
	public void run() {
		DestinationViewModel destination = repository.loadFullDestination(page, mode, query, region);

		// Codes: 1 when the repository returns null, 3 when mode is 1 and the item list is empty,
		// and 2 for an empty list in any other mode. Only a non-empty list succeeds; for example,
		// mode 0 with no items gives 2.
		if (destination == null) {
			notifyFailure(1);
		}
		else if (mode == 1
			&& !ListUtils.isNotEmpty(destination.getItems())) {
			notifyFailure(3);
		}
		else if (ListUtils.isNotEmpty(destination.getItems())) {
			notifySuccess(destination);
		}
		else {
			notifyFailure(2);
		}
	}

	private void notifySuccess(final DestinationViewModel destination) {
		mainThread.post(() -> deliverResult(destination));
	}

	private void deliverResult(final DestinationViewModel destination) {
		listener.onSuccess(destination);
	}

	private void notifyFailure(final int code) {
		mainThread.post(() -> deliverFailure(code));
	}

	private void deliverFailure(final int code) {
		listener.onError(code);
	}
}
