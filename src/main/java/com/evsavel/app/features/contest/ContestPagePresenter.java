/*
 * Handles the two actions on a contest page. Each records a ContestClickTrack event, labelled with
 * the contest name read from shared preferences, and then navigates through Router. participate
 * also needs a stored user account. Without one it routes to login instead of to the participation
 * screen.
 */
package com.evsavel.app.features.contest;

import com.evsavel.app.R;
import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.core.tracking.events.contest.ContestClickTrack;
import com.evsavel.app.core.tracking.parameters.InitBy;
import com.evsavel.app.core.tracking.parameters.Section;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.utils.SharedPreferenceManager;

import javax.inject.Inject;
import javax.inject.Provider;

import unnamed.AccountException;

public class ContestPagePresenter extends BasePresenter<ContestPageView> {

    @Inject SharedPreferenceManager sharedPreferenceManager;
    @Inject Provider<ContestClickTrack> contestClickTrack;
    @Inject Router router;
    @Inject UserAccountsRepository userAccountsRepository;

    @Inject public ContestPagePresenter() {
    }

    public void participate(String name, String description, String type) {
        final ContestClickTrack click = contestClickTrack.get();
        // A missing "contest_name" preference falls back to an empty string, so the event is still
        // sent, with a blank name, rather than failing.
        String contestName = sharedPreferenceManager.getString("contest_name", "");
        click.setData(contestName, type, description, "participate");
        click.send();
        try {
            // The click was already sent above, so it is recorded whether or not a user is logged
            // in.
            final String id = userAccountsRepository.getStoredUser().user.id;
            router.navigateToContestParticipation(name, id);
        } catch (AccountException exception) {
            // No stored user: ask for login first
            router.navigateToLogin(1035, R.string.contest_register_error_login, R.drawable.ic_logo_evsavel, InitBy.HOME_STREAM, Section.HOME);
        }
    }

    public void showInfo(String name, String description, String type) {
        final ContestClickTrack click = contestClickTrack.get();
        String contestName = sharedPreferenceManager.getString("contest_name", "");
        click.setData(contestName, type, description, "info");
        click.send();
        router.navigateToContestInfo(name);
    }

}
