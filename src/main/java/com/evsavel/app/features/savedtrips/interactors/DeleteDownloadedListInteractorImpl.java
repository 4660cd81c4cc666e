/*
 * Removes a downloaded list on a worker thread and reports back on the main thread. execute stores
 * the list item and callback in fields and queues this object on the ThreadExecutor. run then
 * deletes the list through ListsDataSource, deletes the files under the list's offline image
 * folder, sets the item's downloaded flag to false and posts the callback. Because the request
 * lives in fields, one instance serves one request at a time, and a second execute before run
 * reads them replaces them.
 */
package com.evsavel.app.features.savedtrips.interactors;

import android.content.Context;

import com.evsavel.app.base.repository.datasource.ListsDataSource;
import com.evsavel.app.model.viewmodel.ListTripItem;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Named;

import com.evsavel.app.features.savedtrips.interactors.DeleteDownloadedListInteractor;
import com.evsavel.app.base.interactors.Interactor;
import com.evsavel.app.base.executor.MainThread;
import unnamed.StorageUtils;
import com.evsavel.app.base.executor.ThreadExecutor;

public class DeleteDownloadedListInteractorImpl implements Interactor, DeleteDownloadedListInteractor {

    @Inject ThreadExecutor threadExecutor;
    @Inject MainThread mainThread;
    @Inject ListsDataSource listsDataSource;
    @Inject @Named("ApplicationContext") Context context;

    private DeleteDownloadedListInteractor.Callback deleteCallback;
    private ListTripItem listTrip;

    @Override
    public void execute(ListTripItem listTrip, Callback deleteCallback) {
        this.listTrip = listTrip;
        this.deleteCallback = deleteCallback;
        threadExecutor.execute(this);
    }

    @Override
    public void run() {
        listsDataSource.deleteList(listTrip);

        // The folder name comes from the list id, so id 42 gives OfflineListImages/42; that name
        // is passed with the application context to StorageUtils.
        String offlineImagesFolderName = "OfflineListImages/" + listTrip.id;
        File offlineImagesFolder = StorageUtils.getDirectory(context, offlineImagesFolderName);
        deleteRecursively(offlineImagesFolder);

        // The flag is changed on the same item object that is later passed to onDeleted, so the
        // caller sees it as no longer downloaded.
        listTrip.listStatus.isDownloaded = false;
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                onDeleted();
            }
        });
    }

    private void onDeleted() {
        deleteCallback.onDeleted(listTrip);
    }

    // Deletes every file in the folder tree; the folders themselves are kept.
    public void deleteRecursively(final File dirOrFile)  {
        if (dirOrFile.exists()) {
            File[] fileArray = dirOrFile.listFiles();
            if(fileArray != null) {
                for (int i=0; i<fileArray.length; i++) {
                    if (fileArray[i].isDirectory()) {
                        deleteRecursively(fileArray[i]);
                    } else {
                        fileArray[i].delete();
                    }
                }
            }
        }
    }
}
