package com.evsavel.app.ui.awards;

import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.data.awards.local.AwardsLocalDatasource;
import com.evsavel.app.domain.awards.CheckIfAwardsAreUnlocked;
import com.evsavel.app.domain.awards.GetAwards;
import com.evsavel.app.domain.awards.mapper.AwardsLockedMapper;
import com.evsavel.app.domain.awards.mapper.AwardsUnlockedMapper;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.tracking.awards.AwardsPageView;
import com.evsavel.app.tracking.awards.LockedDiscountButtonClick;
import com.evsavel.app.tracking.awards.UnlockedDiscountButtonClick;
import com.evsavel.app.ui.awards.model.AwardsLockedInfo;
import com.evsavel.app.ui.awards.model.AwardsUnlockedInfo;

import com.evsavel.app.ui.listener.DataListener;
import unnamed.SimpleDataListener;

/**
 * The awards page: marks the awards visited, asks whether a mission has unlocked them, then shows
 * the unlocked awards or the locked ones; a click on their buttons is tracked (and the unlocked
 * awards' link opens). Without an answer the page closes.
 */
public class AwardsPresenter extends BasePresenter<AwardsView> {

    private final CheckIfAwardsAreUnlocked checkIfAwardsAreUnlocked;
    private final Router router;
    private final GetAwards getAwards;
    private final AwardsPageView awardsPageView;
    private final UserAccountsRepository userAccountsRepository;
    private final AwardsLocalDatasource awardsLocalDatasource;
    private final LockedDiscountButtonClick lockedDiscountButtonClick;
    private final UnlockedDiscountButtonClick unlockedDiscountButtonClick;

    public AwardsPresenter(CheckIfAwardsAreUnlocked checkIfAwardsAreUnlocked, Router router, GetAwards getAwards,
                           AwardsPageView awardsPageView, UserAccountsRepository userAccountsRepository,
                           AwardsLocalDatasource awardsLocalDatasource, LockedDiscountButtonClick lockedDiscountButtonClick,
                           UnlockedDiscountButtonClick unlockedDiscountButtonClick) {
        this.checkIfAwardsAreUnlocked = checkIfAwardsAreUnlocked;
        this.router = router;
        this.getAwards = getAwards;
        this.awardsPageView = awardsPageView;
        this.userAccountsRepository = userAccountsRepository;
        this.awardsLocalDatasource = awardsLocalDatasource;
        this.lockedDiscountButtonClick = lockedDiscountButtonClick;
        this.unlockedDiscountButtonClick = unlockedDiscountButtonClick;
    }

    public void loadAwards() {
        awardsPageView.send();
        awardsLocalDatasource.setAwardsVisited();
        checkIfAwardsAreUnlocked.execute(new SimpleDataListener<Boolean>() {
            @Override public void onSuccess(Boolean unlocked) {
                getAwards.execute(unlocked ? new AwardsUnlockedMapper() : new AwardsLockedMapper(), new DataListener<Object>() {
                    @Override public void onSuccess(Object awards) {
                        if (getView() == null) {
                            return;
                        }
                        if (unlocked) {
                            getView().showUnlockedAwards((AwardsUnlockedInfo) awards);
                        } else {
                            getView().showLockedAwards((AwardsLockedInfo) awards);
                        }
                    }

                    @Override public void onError() {
                        router.closeOnError();
                    }
                });
            }

            @Override public void onError(int error) {
                router.closeOnError();
            }
        });
    }

    public void onLockedAwardClick() {
        lockedDiscountButtonClick.send();
    }

    public void onAwardsActionClick(String url) {
        unlockedDiscountButtonClick.send();
        router.openUrl(url);
    }
}
