package com.evsavel.app.domain.destination;

import com.evsavel.app.data.destination.DestinationApiDataSource;
import com.evsavel.app.data.destination.model.DestinationSectionApiModel;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.ui.destination.model.DestinationContent;

import javax.inject.Inject;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.ApiException;
import com.evsavel.app.ui.listener.DataListener;
import unnamed.SingleMapper;

/**
 * One section of a destination (by its id and level), for the signed-in user: its content is
 * asked off the main thread and told to the listener on it (onError when the request fails).
 * A page below 0 asks the whole section; onlyGrid asks only its grid.
 */
public final class GetDestinationContentBySection {
    private final DestinationApiDataSource destinationApiDataSource;
    private final DestinationMapper destinationMapper;
    private final UserAccountsRepository userAccountsRepository;

    @Inject
    public GetDestinationContentBySection(DestinationApiDataSource destinationApiDataSource,
                                          DestinationMapper destinationMapper,
                                          UserAccountsRepository userAccountsRepository) {
        this.destinationApiDataSource = destinationApiDataSource;
        this.destinationMapper = destinationMapper;
        this.userAccountsRepository = userAccountsRepository;
    }

    public final void execute(String destinationId, final String section, String level, int sectionId,
                              boolean onlyGrid, int page, DataListener<? super DestinationContent> listener) {
        try {
            destinationApiDataSource.requestDestinationDataBySection(destinationId, section, level, sectionId,
                    userAccountsRepository.getUserId(), onlyGrid, page)
                    .subscribeOn(Schedulers.io())
                    .map(new SingleMapper() {
                        @Override
                        public Object apply(Object o) {
                            return destinationMapper.map((DestinationSectionApiModel) o, section);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((SingleObserver) new DestinationContentObserver(listener));
        } catch (ApiException e) {
            listener.onError();
        }
    }
}
