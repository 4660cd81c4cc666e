/*
 * Screen callbacks the feedback presenter uses for send outcomes and for refreshing after login.
 */
package com.evsavel.app.features.feedback;

import com.evsavel.app.base.BaseView;

public interface FeedbackView extends BaseView {

	void showSuccess();

	void showError();

	void refreshAfterLogin();
}
