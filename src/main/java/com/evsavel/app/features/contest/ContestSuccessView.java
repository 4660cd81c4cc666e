/*
 * Callbacks the contest success presenter drives: showSuccess receives the fetched
 * ContestInfoSuccess, and showError signals a failed fetch.
 */
package com.evsavel.app.features.contest;

import com.evsavel.app.base.BaseView;
import com.evsavel.app.model.apiresults.ContestInfoSuccess;

public interface ContestSuccessView extends BaseView {
  void showSuccess(ContestInfoSuccess contestInfoSuccess);
  void showError();
}
