package com.evsavel.app.core.notifications;

import com.evsavel.app.core.notifications.interactors.LoadPendingNotifications;
import com.evsavel.app.core.notifications.interactors.LoadPendingNotificationsImpl;
import com.evsavel.app.service.BootReceiver;

import dagger.Module;
import dagger.Provides;

/**
 * Binds LoadPendingNotifications for BootReceiver, which schedules the saved notifications again
 * after a restart.
 */
@Module(injects = {BootReceiver.class}, complete = false, library = true)
public class LoadPendingNotificationsModule {

    @Provides
    LoadPendingNotifications providesLoadPendingNotifications(LoadPendingNotificationsImpl loadPendingNotifications) {
        return loadPendingNotifications;
    }
}
