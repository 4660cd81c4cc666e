/*
 * Runs a paged destination search off the calling thread and reports either results or an error
 * text to a listener on the main thread. search stores its arguments in fields and queues this
 * object on the executor, so run reads them later; run checks connectivity, calls ApiRequests,
 * maps each result to a SearcherElement and posts onResults or onError.
 */
package com.evsavel.app.features.search.interactors;

import android.content.Context;

import com.evsavel.app.R;
import com.evsavel.app.base.BaseActivity;
import com.evsavel.app.entities.Destination;
import com.evsavel.app.model.GetDestinationMultisearcher;
import com.evsavel.app.model.WorldLocation;
import com.evsavel.app.model.apiresults.SearcherElement;
import com.evsavel.app.requests.ApiRequests;

import java.util.Collection;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit.Callback;

import unnamed.CollectionUtils;
import unnamed.ColorUtils;
import com.evsavel.app.base.interactors.Interactor;
import com.evsavel.app.base.executor.MainThread;
import unnamed.MultiSearcherInteractor;
import com.evsavel.app.utils.NetworkUtils;
import unnamed.SearchResultsListener;
import com.evsavel.app.base.executor.ThreadExecutor;

public class GetMultiSearcherInteractorImpl implements Interactor, MultiSearcherInteractor {

  @Inject @Named("ApplicationContext") Context context;
  @Inject MainThread mainThread;
  @Inject ThreadExecutor executor;

  private String query;
  private int page;
  private Callback callback;
  private SearchResultsListener listener;
  private String destinationId;

  @Inject public GetMultiSearcherInteractorImpl() {
  }

  /**
   * Injects itself from the activity graph, so context must be a BaseActivity or the cast throws
   * ClassCastException; the no-argument constructor leaves destinationId null.
   */
  public GetMultiSearcherInteractorImpl(String destinationId, Context context) {
    this.destinationId = destinationId;
    ((BaseActivity) context).getActivityGraph().inject(this);
  }

  @Override public void search(String query, int page, Callback callback,
      SearchResultsListener listener) {
    this.query = query;
    this.page = page;
    this.callback = callback;
    this.listener = listener;
    executor.execute(this);
  }

  @Override public void run() {
    if (!NetworkUtils.isNetworkAvailable(context)) {
      notifyError(context.getString(R.string.error_message_no_network));
      return;
    }
    List<GetDestinationMultisearcher.DestinationMultisearcherResult> searchElements =
        ApiRequests.getDestinationMultisearcher(
            context, query, page, destinationId, callback);
    final Collection<SearcherElement> elements = toSearcherElements(searchElements);
    // A null or empty result list is reported as the NoResults message rather than as an empty
    // collection.
    if (searchElements != null && searchElements.size() > 0) {
      notifyResults(elements);
    } else {
      notifyError(context.getString(R.string.NoResults));
    }
  }

  private Collection<SearcherElement> toSearcherElements(
      List<GetDestinationMultisearcher.DestinationMultisearcherResult> managerResult) {
    return CollectionUtils.map(managerResult, item -> {
      SearcherElement element = new SearcherElement();
      element.title = item.VALUE;
      element.subtitle = item.INFO;
      element.elementType = Destination.getTranslatedType(item.TYPE);
      element.elementId = item.ID;
      element.realId = item.REAL_ID;
      // Items of type "poi" use their MEDIA value directly; every other type gets an image URL
      // built from HASHCODE with the size argument 500.
      element.image = item.TYPE.equals("poi") ? item.MEDIA
          : ColorUtils.buildImageUrl(context, item.HASHCODE, 500);
      element.setWorldLocation(
          new WorldLocation(item.cityId, item.zoneId, item.countryId, item.regionId, "", ""));
      return element;
    });
  }

  private void notifyResults(final Collection<SearcherElement> searcherElements) {
    // Both notify methods read the listener field when the posted task runs on the main thread.
    mainThread.post(() -> listener.onResults(searcherElements));
  }

  private void notifyError(final String error) {
    mainThread.post(() -> listener.onError(error));
  }
}
