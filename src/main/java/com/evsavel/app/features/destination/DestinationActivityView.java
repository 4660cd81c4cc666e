/*
 * Callbacks the destination presenter uses after a save attempt: a string-resource message on
 * failure and a confirmation on success.
 */
package com.evsavel.app.features.destination;

import android.support.annotation.StringRes;

import com.evsavel.app.base.BaseView;

public interface DestinationActivityView extends BaseView {
  void showMessage(@StringRes int msg);

  void showSaveConfirmation();
}
