/*
 * Loads the search history off the calling thread and hands it back on the main thread.
 * fetchHistory stores the callback in a field and queues this object on the executor; run then
 * reads the repository and posts onSuccess through mainThread.
 */
package com.evsavel.app.features.search.interactors;

import com.evsavel.app.features.search.SearchRepository;
import com.evsavel.app.model.apiresults.SearcherElement;

import java.util.ArrayList;

import javax.inject.Inject;

import unnamed.ApiCallback;
import unnamed.HistoryResultsInteractor;
import com.evsavel.app.base.interactors.Interactor;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;

public class GetHistoryResultsInteractorImpl implements Interactor, HistoryResultsInteractor {

  @Inject SearchRepository repository;
  @Inject MainThread mainThread;
  @Inject ThreadExecutor executor;

  private ApiCallback<ArrayList<SearcherElement>> callback;

  @Override public void fetchHistory(ApiCallback<ArrayList<SearcherElement>> callback) {
    // The callback is read from this field when the posted task runs, so a second fetch before
    // then replaces it for both.
    this.callback = callback;
    executor.execute(this);
  }

  @Override public void run() {
    notifySuccess(repository.getHistory());
  }

  private void notifySuccess(final ArrayList<SearcherElement> history) {
    mainThread.post(() -> callback.onSuccess(history));
  }
}
