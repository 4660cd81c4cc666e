/*
 * Binds SendFeedback to SendFeedbackImpl for FeedbackActivity and FeedbackPresenter, and the
 * provider hands back the injected implementation unchanged.
 */
package com.evsavel.app.features.feedback;

import com.evsavel.app.features.preferences.SendFeedbackImpl;
import com.evsavel.app.ui.activities.FeedbackActivity;

import dagger.Module;
import dagger.Provides;

import com.evsavel.app.features.preferences.SendFeedback;

@Module(injects = {FeedbackActivity.class, FeedbackPresenter.class}, complete = false, library = true)
public class FeedbackActivityModule {

	@Provides
	SendFeedback providesSendFeedbackInteractor(SendFeedbackImpl feedbackInteractor) {
		return feedbackInteractor;
	}
}
