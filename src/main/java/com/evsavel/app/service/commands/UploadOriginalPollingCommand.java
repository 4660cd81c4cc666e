package com.evsavel.app.service.commands;

import com.evsavel.app.base.repository.datasource.TripsDataSource;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.model.apiresults.Message;
import com.evsavel.app.requests.ApiRequestsV2;

import java.io.File;

import javax.inject.Inject;

import unnamed.AccountException;
import unnamed.RequestException;

/**
 * upload_original: sends the gallery picture's file (localReference) as the server's picture (id)
 * of the logged-in user. A missing file or user fails.
 */
public class UploadOriginalPollingCommand extends BasePollingCommand {

    @Inject TripsDataSource tripsDataSource;
    @Inject UserAccountsRepository userAccountsRepository;

    @Inject public UploadOriginalPollingCommand() {
    }

    @Override public void run() {
        Message.MessageContent content = getContent();
        File file = new File(tripsDataSource.getLocalReference(content.localReference));
        try {
            if (!file.isFile()) {
                throw new RequestException("No picture file for " + content.localReference);
            }
            ApiRequestsV2.uploadOriginal(context, content.id, userAccountsRepository.getStoredUser().user.id, file);
            listener.onCommandCompleted(message);
        } catch (RequestException | AccountException e) {
            e.printStackTrace();
            listener.onCommandFailed(message);
        }
    }
}
