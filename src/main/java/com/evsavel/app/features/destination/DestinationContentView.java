/*
 * Screens the destination presenter can put the page in: a loaded or empty destination, a single
 * updated poi, plain or resource messages, and connection, retry, empty, session and login error
 * states.
 */
package com.evsavel.app.features.destination;

import com.evsavel.app.base.BaseView;
import com.evsavel.app.model.DestinationViewModel;
import com.evsavel.app.model.viewmodel.DestinationItemViewModel;

public interface DestinationContentView extends BaseView {

    void showConnectionError();

    void showEmptyState();

    void showErrorMessage(int id);

    void showDestination(DestinationViewModel viewModel);

    void showPoi(DestinationItemViewModel poi);

    void showMessage(String message);

    void showEmptyDestination(DestinationViewModel viewModel);

    void showRetry();

    void showSessionExpired();

    void showLoginRequired();
}
