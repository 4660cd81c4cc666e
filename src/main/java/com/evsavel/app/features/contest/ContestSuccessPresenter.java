/*
 * Presenter for the contest success screen: fetchSuccessInfo runs the injected
 * GetSuccessContestInfo interactor and forwards its outcome to the attached ContestSuccessView,
 * calling showSuccess with the result or showError on failure.
 */
package com.evsavel.app.features.contest;

import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.core.contest.interactors.GetSuccessContestInfo;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.model.apiresults.ContestInfoSuccess;
import com.evsavel.app.navigation.Router;

import javax.inject.Inject;

public class ContestSuccessPresenter
    extends BasePresenter<ContestSuccessView> {

  @Inject GetSuccessContestInfo getSuccessContestInfo;
  @Inject UserAccountsRepository userAccountsRepository;
  @Inject Router router;

  public void fetchSuccessInfo() {
    // getView() is read only when a callback fires, so a view has to be attached by then.
    getSuccessContestInfo.execute(new GetSuccessContestInfo.Listener() {
      @Override public void onSuccess(ContestInfoSuccess contestInfoSuccess) {
        getView().showSuccess(contestInfoSuccess);
      }

      @Override public void onError() {
        getView().showError();
      }
    });
  }
}
