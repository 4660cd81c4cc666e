package com.evsavel.app.features.lists.interactors;

import android.content.Context;

import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.base.interactors.Interactor;
import com.evsavel.app.base.repository.datasource.ListsDataSource;
import com.evsavel.app.features.lists.ListRepository;
import com.evsavel.app.model.viewmodel.ListGenericItem;
import com.evsavel.app.model.viewmodel.ListTripItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import javax.inject.Inject;
import javax.inject.Named;

import de.greenrobot.event.EventBus;
import unnamed.DownloadEvent;
import unnamed.StorageUtils;

/**
 * Keeps a list on the device, with its places and related lists as the API sends them now, and
 * each place's picture in the list's "OfflineListImages/<id>" folder (the place then points at
 * that file). The list screen follows the download through DownloadEvents.
 */
public class DownloadListInteractorImpl implements Interactor, DownloadListInteractor {
    @Inject @Named("ApplicationContext") Context context;
    @Inject ListRepository listRepository;
    @Inject ListsDataSource listsDataSource;
    @Inject ThreadExecutor executor;
    @Inject MainThread mainThread;

    private ListTripItem item;
    private Callback callback;

    @Inject
    public DownloadListInteractorImpl() {
    }

    @Override public void execute(ListTripItem item, Callback callback) {
        this.item = item;
        this.callback = callback;
        executor.execute(this);
    }

    @Override public void run() {
        ListTripItem list = listRepository.getList(item.id, false);
        if (list == null || list.id == null) {
            mainThread.post(() -> callback.onError(1));
            return;
        }
        list.relatedDestination = listRepository.getRelatedList(item.id);
        File images = StorageUtils.getDirectory(context, "OfflineListImages/" + list.id);
        for (int i = 0; i < list.pois.size(); i++) {
            ListGenericItem poi = list.pois.get(i);
            File image = new File(images, poi.id);
            if (poi.picturePath != null && !poi.picturePath.isEmpty() && copy(poi.picturePath, image)) {
                poi.picturePath = image.getAbsolutePath();
            }
            EventBus.getDefault().post(new DownloadEvent(list.id, 100 * (i + 1) / (list.pois.size() + 1), false));
        }
        listsDataSource.saveList(list);
        EventBus.getDefault().post(new DownloadEvent(list.id, 100, true));
        mainThread.post(() -> callback.onSuccess());
    }

    private static boolean copy(String url, File file) {
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
