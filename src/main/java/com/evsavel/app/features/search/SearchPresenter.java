package com.evsavel.app.features.search;

import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.features.destination.interactors.SaveDestinationInteractor;
import com.evsavel.app.features.destination.interactors.SaveDestinationInteractorImpl;
import com.evsavel.app.features.search.interactors.GetHistoryResultsInteractorImpl;
import com.evsavel.app.features.search.interactors.GetMultiSearcherInteractorImpl;
import com.evsavel.app.model.apiresults.SearcherElement;
import com.evsavel.app.navigation.Router;

import java.util.ArrayList;
import java.util.Collection;

import javax.inject.Inject;

import unnamed.ApiCallback;
import unnamed.SearchDestination;
import unnamed.SearchResultsListener;

/**
 * The search screen: before anything is typed, the destinations the user visited; then the
 * destinations and places whose name holds the text. A place picked opens its page; a destination
 * opens its page, or, when the screen was opened to make a list from a destination
 * (CREATE_LIST_FROM_DESTINATION), is saved as a list that the screen answers with.
 */
public class SearchPresenter extends BasePresenter<SearchView> {

    @Inject GetMultiSearcherInteractorImpl multiSearcherInteractor;
    @Inject GetHistoryResultsInteractorImpl historyResultsInteractor;
    @Inject SaveDestinationInteractorImpl saveDestinationInteractor;

    protected final Router router;
    private SearchDestination destination;

    public SearchPresenter(Router router) {
        this.router = router;
    }

    public void start(SearchDestination destination, String query) {
        this.destination = destination;
        if (query == null || query.trim().isEmpty()) {
            historyResultsInteractor.fetchHistory(new ApiCallback<ArrayList<SearcherElement>>() {
                @Override public void onSuccess(ArrayList<SearcherElement> history) {
                    if (getView() != null) {
                        getView().showResults(history);
                    }
                }
            });
        } else {
            search(query);
        }
    }

    public void search(String query) {
        multiSearcherInteractor.search(query.trim(), 1, null, new SearchResultsListener() {
            @Override public void onResults(Collection<SearcherElement> results) {
                if (getView() != null) {
                    getView().showResults(new ArrayList<>(results));
                }
            }

            @Override public void onError(String error) {
                if (getView() != null) {
                    getView().showResults(new ArrayList<SearcherElement>());
                    getView().showMessage(error);
                }
            }
        });
    }

    public void onElementSelected(SearcherElement element) {
        if ("poi".equals(element.elementType)) {
            router.openPoi(element.realId, element.image, element.title);
        } else if (destination == SearchDestination.CREATE_LIST_FROM_DESTINATION) {
            saveAsList(element);
        } else {
            router.openDestination(element.realId, element.elementType, element.title, element.image);
        }
    }

    private void saveAsList(SearcherElement element) {
        saveDestinationInteractor.execute(element.realId, element.elementType, new SaveDestinationInteractor.Callback() {
            @Override public void onSuccess(SearcherElement list) {
                if (getView() != null) {
                    getView().returnList(list);
                }
            }

            @Override public void onFailure() {
                if (getView() != null) {
                    getView().showSaveError();
                }
            }
        });
    }
}
