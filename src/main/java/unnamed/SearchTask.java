/*
 * Runs a carousel search off the main thread and reports either mapped results or an error code
 * back on it. search keeps the query and callback in fields and hands this object to the
 * InteractorExecutor, which calls run.
 */
package unnamed;

import com.evsavel.app.datasources.CarouselApiDatasource;
import com.evsavel.app.model.apiresults.SearcherElement;
import com.evsavel.app.model.apiresults.carousel.SearchResult;

import java.util.ArrayList;

import javax.inject.Inject;

public class SearchTask implements Interactor, SearchRequester {
    private final InteractorExecutor dispatcher;
    private final MainThread scheduler;
    private SearcherElementMapper mapper;
    private String query;
    private ListCallback<SearcherElement> callback;
    private CarouselApiDatasource datasource;


    @Inject public SearchTask(InteractorExecutor dispatcher, MainThread scheduler, CarouselApiDatasource datasource, SearcherElementMapper mapper) {
        this.dispatcher = dispatcher;
        this.scheduler = scheduler;
        this.datasource = datasource;
        this.mapper = mapper;
    }


    @Override
    public void search(String query, ListCallback<SearcherElement> callback) {
        // These fields are shared with run, so a new search made before run reads them replaces
        // the pending query and callback.
        this.query = query;
        this.callback = callback;

        dispatcher.execute(this);
    }


    @Override public void run() {
        try {
            ArrayList<SearchResult> results = datasource.search(query);

            // An empty result is reported as error code 3, which keeps it apart from code 1 for
            // the connection failures caught below.
            if(CollectionUtils.isNotEmpty(results)) {
                notifyResults(mapper.mapFromCarouselSearchModel(results));

            } else {
                notifyError(3);
            }

        } catch (ConnectionException exception) {
            ErrorLogger.log(exception);
            notifyError(1);
        }
    }


    private void notifyError(int reason) {
        // Callbacks are posted through MainThread rather than called on the worker thread that ran
        // the search.
        scheduler.post(() -> callback.onError(reason));
    }


    private void notifyResults(ArrayList<SearcherElement> results) {
        scheduler.post(() -> callback.onSuccess(results));
    }
}
