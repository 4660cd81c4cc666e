/*
 * Saves a destination by slug and language in the background and reports a summary element or a
 * failure on the main thread. execute stores the slug, language and callback and queues the object
 * on the thread executor. run calls the repository and maps the result for the callback.
 */
package com.evsavel.app.features.destination.interactors;

import android.content.Context;

import com.evsavel.app.features.destination.DestinationRepository;
import com.evsavel.app.model.apiresults.GetListResult;
import com.evsavel.app.model.apiresults.SearcherElement;

import javax.inject.Inject;
import javax.inject.Named;

import unnamed.ColorUtils;
import com.evsavel.app.base.interactors.Interactor;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;

public class SaveDestinationInteractorImpl implements Interactor, SaveDestinationInteractor {

	private String query;
	private String language;
	private SaveDestinationInteractor.Callback callback;

	@Inject
	@Named ("ApplicationContext")
	Context context;

	@Inject
	ThreadExecutor executor;

	@Inject
	MainThread mainThread;

	@Inject
	DestinationRepository repository;

	@Inject
	public SaveDestinationInteractorImpl() {
	}

	@Override
	public void execute(String slug, String language, SaveDestinationInteractor.Callback saveCallback) {
		this.query = slug;
		this.language = language;
		this.callback = saveCallback;
		executor.execute(this);
	}

	@Override
	public void run() {
		GetListResult result = repository.saveDestinationAsList(query, language);

		if(result != null) {
			// A non-null result becomes a SearcherElement holding the trip id, name and poiCount,
			// plus an image URL built by ColorUtils from the thumbnail hashcode with 500. A null
			// result calls onFailure with no code.
			final SearcherElement searcherElement = new SearcherElement();
			searcherElement.elementId = result.trip.id;
			searcherElement.image = ColorUtils.buildImageUrl(context, result.thumbnail.hashcode, 500);
			searcherElement.title = result.trip.name;
			searcherElement.poisCount = result.trip.poiCount;
			notifySaved(searcherElement);
		}
		else {
			notifyFailure();
		}
	}

	private void notifySaved(final SearcherElement searcherElement) {
		mainThread.post(() -> deliverSaved(searcherElement));
	}

	private void deliverSaved(final SearcherElement searcherElement) {
		callback.onSuccess(searcherElement);
	}

	private void notifyFailure() {
		mainThread.post(() -> deliverFailure());
	}

	private void deliverFailure() {
		callback.onFailure();
	}
}
