package com.evsavel.app.service.commands;

import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.requests.ApiRequestsV2;
import com.evsavel.app.utils.SharedPreferenceManager;

import javax.inject.Inject;

import unnamed.AccountException;
import unnamed.RequestException;

/**
 * hometown_suggestions: the server found the city (id) that the user's pictures call home. A
 * logged-in user without a hometown gets it as theirs ("hometown_selected"); otherwise nothing
 * changes.
 */
public class SelectHometownPollingCommand extends BasePollingCommand {

    @Inject SharedPreferenceManager sharedPreferenceManager;
    @Inject UserAccountsRepository userAccountsRepository;

    @Inject public SelectHometownPollingCommand() {
    }

    @Override public void run() {
        try {
            if (!sharedPreferenceManager.getBoolean("hometown_selected", false) && userAccountsRepository.isLoggedIn()) {
                ApiRequestsV2.setHometown(context, userAccountsRepository.getStoredUser().user.id, getContent().id);
                sharedPreferenceManager.putBoolean("hometown_selected", true);
            }
            listener.onCommandCompleted(message);
        } catch (RequestException | AccountException e) {
            e.printStackTrace();
            listener.onCommandFailed(message);
        }
    }
}
