/*
 * Adds nothing to BaseView; it gives OnboardingPresenter its view type.
 */
package com.evsavel.app.features.onboarding;

import com.evsavel.app.base.BaseView;

public interface OnboardingView extends BaseView {



}
