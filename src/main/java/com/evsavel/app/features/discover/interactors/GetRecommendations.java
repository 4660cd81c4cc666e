package com.evsavel.app.features.discover.interactors;

import com.evsavel.app.features.accounts.UserAccountsRepository;

import java.util.List;

import javax.inject.Inject;

import unnamed.PlaceViewModel;

/**
 * The discover page recommended to the current user, loaded again after a sign-in so that it is
 * the signed-in user's.
 */
public class GetRecommendations {

    private final GetDiscover getDiscover;
    private final UserAccountsRepository userAccountsRepository;
    private RecommendationsCallback callback;

    @Inject
    public GetRecommendations(GetDiscover getDiscover, UserAccountsRepository userAccountsRepository) {
        this.getDiscover = getDiscover;
        this.userAccountsRepository = userAccountsRepository;
    }

    public void addCallback(RecommendationsCallback callback) {
        this.callback = callback;
    }

    public void load() {
        getDiscover.execute(userAccountsRepository.getUserId(), new GetDiscover.Callback() {
            @Override
            public void onSuccess(List<PlaceViewModel> rivers) {
                callback.onSuccess();
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }
}
