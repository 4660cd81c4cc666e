/*
 * Binds GetUserInbox to GetUserInboxImpl for the inbox activity, presenter, fragment and
 * BadgeImageview. The provider returns the injected implementation as is, and other bindings come
 * from elsewhere because complete is false.
 */
package com.evsavel.app.features.inbox;

import com.evsavel.app.components.BadgeImageview;
import com.evsavel.app.ui.activities.UserInboxActivity;
import com.evsavel.app.ui.fragments.UserInboxFragment;

import dagger.Module;
import dagger.Provides;

import com.evsavel.app.features.inbox.GetUserInbox;

@Module(injects = {UserInboxActivity.class, UserInboxPresenter.class, BadgeImageview.class, UserInboxFragment.class}, complete = false, library = true)
public class UserInboxActivityModule {

	@Provides GetUserInbox providesGetUserInbox(GetUserInboxImpl interactor) {
		return interactor;
	}
}
