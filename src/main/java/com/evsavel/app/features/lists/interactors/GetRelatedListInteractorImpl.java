/*
 * Loads the lists related to one list id on a worker thread and delivers them on the main thread.
 * execute stores the id and the callback, then queues this object. run asks ListRepository for the
 * related lists and posts either onSuccess with them or onError with code 0.
 */
package com.evsavel.app.features.lists.interactors;

import android.content.Context;

import com.evsavel.app.features.lists.ListRepository;
import com.evsavel.app.model.viewmodel.RelatedListItem;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Named;

import com.evsavel.app.features.lists.interactors.GetRelatedListInteractor;
import com.evsavel.app.base.interactors.Interactor;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;

public class GetRelatedListInteractorImpl implements Interactor, GetRelatedListInteractor {
  
  @Inject @Named("ApplicationContext") Context context;
  @Inject ListRepository listRepository;
  @Inject ThreadExecutor executor;
  @Inject MainThread mainThread;
  private Callback callback;
  private String listId;

  @Inject
  public GetRelatedListInteractorImpl() {
    super();
  }

  @Override public void execute(String listId,  Callback callback) {
    this.listId = listId;
    this.callback = callback;
    executor.execute(this);
  }

  @Override public void run() {
    ArrayList<RelatedListItem> relatedlList =  listRepository.getRelatedList(listId);
    // An API failure in getRelatedList yields an empty list, not null, so that case is reported
    // through onSuccess.
    if (relatedlList != null) {
      notifySuccess(relatedlList);
    } else {
      notifyError(0);
    }
  }

  private void notifySuccess(final ArrayList<RelatedListItem> relatedList) {
    mainThread.post(new Runnable() {
      @Override public void run() {
        callback.onSuccess(relatedList);
      }
    });
  }

  private void notifyError(final int message) {
    mainThread.post(new Runnable() {
      @Override public void run() {
        callback.onError(message);
      }
    });
  }
}
