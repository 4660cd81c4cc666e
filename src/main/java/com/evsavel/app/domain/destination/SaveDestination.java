package com.evsavel.app.domain.destination;

import com.evsavel.app.data.lists.ListsApiDatasource;
import com.evsavel.app.domain.rx.SingleAbstractObserver;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.features.my_pois.interactors.SearcherElementMapper;
import com.evsavel.app.model.apiresults.GetListResult;
import com.evsavel.app.model.apiresults.SearcherElement;

import javax.inject.Inject;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.SimpleDataListener;

/**
 * Saves a destination (its id and level) as a list of the signed-in user's, off the main thread;
 * the listener gets the list as a SearcherElement (or error 0 when the request fails), then
 * onFinnish.
 */
public class SaveDestination {
    private final ListsApiDatasource listsApiDatasource;
    private final UserAccountsRepository userAccountsRepository;
    private final SearcherElementMapper searcherElementMapper;

    @Inject
    public SaveDestination(ListsApiDatasource listsApiDatasource, UserAccountsRepository userAccountsRepository,
                           SearcherElementMapper searcherElementMapper) {
        this.listsApiDatasource = listsApiDatasource;
        this.userAccountsRepository = userAccountsRepository;
        this.searcherElementMapper = searcherElementMapper;
    }

    public void execute(final String id, final String level, final SimpleDataListener<? super SearcherElement> listener) {
        final String userId = userAccountsRepository.getUserId();
        Single.fromCallable(() -> listsApiDatasource.saveDestinationAsList(id, level, userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleAbstractObserver<GetListResult>() {
                    @Override
                    public void onSuccess(GetListResult result) {
                        listener.onSuccess(searcherElementMapper.mapFromListResult(result));
                        listener.onFinnish();
                    }

                    @Override
                    public void onError(Throwable error) {
                        listener.onError(0);
                        listener.onFinnish();
                    }
                });
    }
}
