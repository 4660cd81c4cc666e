/*
 * Creates and fills PollingService instances for a Dagger 1 object graph. The constructor
 * registers this binding under the service's provide key and members key. attach asks the Linker
 * for one binding per injected field. getDependencies reports those bindings to the graph. get and
 * injectMembers then build the service and copy each binding's value into it. attach must run
 * before get or injectMembers, because every binding field stays null until then.
 */
package com.evsavel.app.service;

import android.content.Context;

import com.evsavel.app.base.repository.datasource.GalleryPicturesDataSource;
import com.evsavel.app.base.repository.datasource.PollingMessageDataSource;
import com.evsavel.app.base.repository.datasource.TripsDataSource;
import com.evsavel.app.core.notifications.NotificationFactory;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.service.commands.ChangeStarredPoiPicturePollingCommand;
import com.evsavel.app.service.commands.ChangeStarredTripPicturePollingCommand;
import com.evsavel.app.service.commands.ChangeTripNamePollingCommand;
import com.evsavel.app.service.commands.MergeTripsPollingCommand;
import com.evsavel.app.service.commands.MiddleTripImagesPollingCommand;
import com.evsavel.app.service.commands.MovePicturePollingCommand;
import com.evsavel.app.service.commands.ProcessCompletePollingCommand;
import com.evsavel.app.service.commands.PublishTripPollingCommand;
import com.evsavel.app.service.commands.RemovePicturePollingCommand;
import com.evsavel.app.service.commands.RemovePoiPollingCommand;
import com.evsavel.app.service.commands.RemoveTripPollingCommand;
import com.evsavel.app.service.commands.SaveTripPollingCommand;
import com.evsavel.app.service.commands.StatisticsPollingCommand;
import com.evsavel.app.service.commands.TotalImagesPollingCommand;
import com.evsavel.app.service.commands.TripDatesPollingCommand;
import com.evsavel.app.service.commands.TripImagesPollingCommand;
import com.evsavel.app.service.commands.UploadOriginalPollingCommand;
import com.evsavel.app.service.commands.UploadThumbnailPollingCommand;
import com.evsavel.app.service.commands.WriteExperiencePollingCommand;
import com.evsavel.app.utils.SharedPreferenceManager;

import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.features.albums.mytrips.TripRenderer;
import com.evsavel.app.service.ServiceControl;
import com.evsavel.app.service.commands.SelectHometownPollingCommand;
import dagger.internal.Binding;

/**
 * Binding for PollingService, whose requests the service itself satisfies. Dagger 1 locates it by
 * class name and the service pulls in its fields through injectMembers. Every field below pairs
 * with exactly one injected field of the service.
 */
public final class PollingService$$InjectAdapter extends Binding<PollingService> {
    /**
     * Holds the binding the Linker returns for this dependency. Like every field here, it is set
     * only in attach and read in injectMembers.
     */
    private Binding<SharedPreferenceManager> sharedPreferenceManager;
    private Binding<PollingMessageDataSource> pollingMessageDataSource;
    private Binding<GalleryPicturesDataSource> galleryPicturesDataSource;
    private Binding<TripsDataSource> tripsDataSource;
    private Binding<ThreadExecutor> threadExecutor;
    private Binding<ServiceControl> serviceControl;
    /**
     * Bound under a Named qualifier key, so this resolves only the Context provided as
     * "ApplicationContext", never an unqualified Context binding.
     */
    private Binding<Context> applicationContext;
    private Binding<TripRenderer> tripRenderer;
    private Binding<PollingNotifier> notifier;
    /**
     * The service receives a Provider rather than a command, so it can ask for a command each time
     * a message is dispatched. Whether each call yields a new command depends on how that command
     * type is bound.
     */
    private Binding<Provider<SaveTripPollingCommand>> saveTripCommandProvider;
    private Binding<Provider<UploadOriginalPollingCommand>> uploadOriginalCommandProvider;
    private Binding<Provider<UploadThumbnailPollingCommand>> uploadThumbnailCommandProvider;
    private Binding<Provider<SelectHometownPollingCommand>> selectHometownCommandProvider;
    private Binding<Provider<StatisticsPollingCommand>> statisticsCommandProvider;
    private Binding<Provider<TripImagesPollingCommand>> tripImagesCommandProvider;
    private Binding<Provider<TotalImagesPollingCommand>> totalImagesCommandProvider;
    private Binding<Provider<MovePicturePollingCommand>> movePictureCommandProvider;
    private Binding<Provider<MiddleTripImagesPollingCommand>> middleTripImagesCommandProvider;
    private Binding<Provider<ProcessCompletePollingCommand>> processCompleteCommandProvider;
    private Binding<Provider<RemovePicturePollingCommand>> removePictureCommandProvider;
    private Binding<Provider<RemoveTripPollingCommand>> removeTripCommandProvider;
    private Binding<Provider<RemovePoiPollingCommand>> removePoiCommandProvider;
    private Binding<Provider<PublishTripPollingCommand>> publishTripCommandProvider;
    private Binding<Provider<ChangeStarredPoiPicturePollingCommand>> changeStarredPoiPictureCommandProvider;
    private Binding<Provider<ChangeStarredTripPicturePollingCommand>> changeStarredTripPictureCommandProvider;
    private Binding<Provider<ChangeTripNamePollingCommand>> changeTripNameCommandProvider;
    private Binding<Provider<MergeTripsPollingCommand>> mergeTripsCommandProvider;
    private Binding<Provider<TripDatesPollingCommand>> tripDatesCommandProvider;
    private Binding<Provider<WriteExperiencePollingCommand>> writeExperienceCommandProvider;
    private Binding<UserAccountsRepository> userAccountsRepository;
    /**
     * The field name is spelled as in the service so the two line up.
     */
    private Binding<Provider<NotificationFactory>> notificaioNotificationFactory;
    private Binding<MainThread> mainThread;

    public PollingService$$InjectAdapter() {
        // The arguments are the provide key, the members-injection key, singleton = false and the
        // class cited in link errors. Because singleton is false, each get() builds a separate
        // PollingService.
        super("com.evsavel.app.service.PollingService", "members/com.evsavel.app.service.PollingService", false, PollingService.class);
    }

    @Override
    public void attach(Linker linker) {
        // requestBinding takes the key, the requiring class for error messages, and the class
        // loader used to locate bindings. The cast is unchecked and relies on the key naming the
        // same type as the field.
        sharedPreferenceManager = (Binding<SharedPreferenceManager>) linker.requestBinding("com.evsavel.app.utils.SharedPreferenceManager", PollingService.class, getClass().getClassLoader());
        pollingMessageDataSource = (Binding<PollingMessageDataSource>) linker.requestBinding("com.evsavel.app.base.repository.datasource.PollingMessageDataSource", PollingService.class, getClass().getClassLoader());
        galleryPicturesDataSource = (Binding<GalleryPicturesDataSource>) linker.requestBinding("com.evsavel.app.base.repository.datasource.GalleryPicturesDataSource", PollingService.class, getClass().getClassLoader());
        tripsDataSource = (Binding<TripsDataSource>) linker.requestBinding("com.evsavel.app.base.repository.datasource.TripsDataSource", PollingService.class, getClass().getClassLoader());
        threadExecutor = (Binding<ThreadExecutor>) linker.requestBinding("com.evsavel.app.base.executor.ThreadExecutor", PollingService.class, getClass().getClassLoader());
        serviceControl = (Binding<ServiceControl>) linker.requestBinding("com.evsavel.app.service.ServiceControl", PollingService.class, getClass().getClassLoader());
        // The key string carries the qualifier annotation in front of the type name, matching the
        // Named("ApplicationContext") on the service field.
        applicationContext = (Binding<Context>) linker.requestBinding("@javax.inject.Named(value=ApplicationContext)/android.content.Context", PollingService.class, getClass().getClassLoader());
        tripRenderer = (Binding<TripRenderer>) linker.requestBinding("com.evsavel.app.features.albums.mytrips.TripRenderer", PollingService.class, getClass().getClassLoader());
        notifier = (Binding<PollingNotifier>) linker.requestBinding("com.evsavel.app.service.PollingNotifier", PollingService.class, getClass().getClassLoader());
        // Provider keys wrap the command's own key. The Linker resolves them from the binding for
        // the command type, so each command class needs a binding of its own.
        saveTripCommandProvider = (Binding<Provider<SaveTripPollingCommand>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.service.commands.SaveTripPollingCommand>", PollingService.class, getClass().getClassLoader());
        uploadOriginalCommandProvider = (Binding<Provider<UploadOriginalPollingCommand>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.service.commands.UploadOriginalPollingCommand>", PollingService.class, getClass().getClassLoader());
        uploadThumbnailCommandProvider = (Binding<Provider<UploadThumbnailPollingCommand>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.service.commands.UploadThumbnailPollingCommand>", PollingService.class, getClass().getClassLoader());
        selectHometownCommandProvider = (Binding<Provider<SelectHometownPollingCommand>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.service.commands.SelectHometownPollingCommand>", PollingService.class, getClass().getClassLoader());
        statisticsCommandProvider = (Binding<Provider<StatisticsPollingCommand>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.service.commands.StatisticsPollingCommand>", PollingService.class, getClass().getClassLoader());
        tripImagesCommandProvider = (Binding<Provider<TripImagesPollingCommand>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.service.commands.TripImagesPollingCommand>", PollingService.class, getClass().getClassLoader());
        totalImagesCommandProvider = (Binding<Provider<TotalImagesPollingCommand>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.service.commands.TotalImagesPollingCommand>", PollingService.class, getClass().getClassLoader());
        movePictureCommandProvider = (Binding<Provider<MovePicturePollingCommand>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.service.commands.MovePicturePollingCommand>", PollingService.class, getClass().getClassLoader());
        middleTripImagesCommandProvider = (Binding<Provider<MiddleTripImagesPollingCommand>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.service.commands.MiddleTripImagesPollingCommand>", PollingService.class, getClass().getClassLoader());
        processCompleteCommandProvider = (Binding<Provider<ProcessCompletePollingCommand>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.service.commands.ProcessCompletePollingCommand>", PollingService.class, getClass().getClassLoader());
        removePictureCommandProvider = (Binding<Provider<RemovePicturePollingCommand>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.service.commands.RemovePicturePollingCommand>", PollingService.class, getClass().getClassLoader());
        removeTripCommandProvider = (Binding<Provider<RemoveTripPollingCommand>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.service.commands.RemoveTripPollingCommand>", PollingService.class, getClass().getClassLoader());
        removePoiCommandProvider = (Binding<Provider<RemovePoiPollingCommand>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.service.commands.RemovePoiPollingCommand>", PollingService.class, getClass().getClassLoader());
        publishTripCommandProvider = (Binding<Provider<PublishTripPollingCommand>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.service.commands.PublishTripPollingCommand>", PollingService.class, getClass().getClassLoader());
        changeStarredPoiPictureCommandProvider = (Binding<Provider<ChangeStarredPoiPicturePollingCommand>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.service.commands.ChangeStarredPoiPicturePollingCommand>", PollingService.class, getClass().getClassLoader());
        changeStarredTripPictureCommandProvider = (Binding<Provider<ChangeStarredTripPicturePollingCommand>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.service.commands.ChangeStarredTripPicturePollingCommand>", PollingService.class, getClass().getClassLoader());
        changeTripNameCommandProvider = (Binding<Provider<ChangeTripNamePollingCommand>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.service.commands.ChangeTripNamePollingCommand>", PollingService.class, getClass().getClassLoader());
        mergeTripsCommandProvider = (Binding<Provider<MergeTripsPollingCommand>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.service.commands.MergeTripsPollingCommand>", PollingService.class, getClass().getClassLoader());
        tripDatesCommandProvider = (Binding<Provider<TripDatesPollingCommand>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.service.commands.TripDatesPollingCommand>", PollingService.class, getClass().getClassLoader());
        writeExperienceCommandProvider = (Binding<Provider<WriteExperiencePollingCommand>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.service.commands.WriteExperiencePollingCommand>", PollingService.class, getClass().getClassLoader());
        // The last three requests go back to plain dependencies, apart from the
        // NotificationFactory Provider, mirroring the service's final injected fields.
        userAccountsRepository = (Binding<UserAccountsRepository>) linker.requestBinding("com.evsavel.app.features.accounts.UserAccountsRepository", PollingService.class, getClass().getClassLoader());
        notificaioNotificationFactory = (Binding<Provider<NotificationFactory>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.core.notifications.NotificationFactory>", PollingService.class, getClass().getClassLoader());
        mainThread = (Binding<MainThread>) linker.requestBinding("com.evsavel.app.base.executor.MainThread", PollingService.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(sharedPreferenceManager);
        injectMembersBindings.add(pollingMessageDataSource);
        injectMembersBindings.add(galleryPicturesDataSource);
        injectMembersBindings.add(tripsDataSource);
        injectMembersBindings.add(threadExecutor);
        injectMembersBindings.add(serviceControl);
        injectMembersBindings.add(applicationContext);
        injectMembersBindings.add(tripRenderer);
        injectMembersBindings.add(notifier);
        injectMembersBindings.add(saveTripCommandProvider);
        injectMembersBindings.add(uploadOriginalCommandProvider);
        injectMembersBindings.add(uploadThumbnailCommandProvider);
        injectMembersBindings.add(selectHometownCommandProvider);
        injectMembersBindings.add(statisticsCommandProvider);
        injectMembersBindings.add(tripImagesCommandProvider);
        injectMembersBindings.add(totalImagesCommandProvider);
        injectMembersBindings.add(movePictureCommandProvider);
        injectMembersBindings.add(middleTripImagesCommandProvider);
        injectMembersBindings.add(processCompleteCommandProvider);
        injectMembersBindings.add(removePictureCommandProvider);
        injectMembersBindings.add(removeTripCommandProvider);
        injectMembersBindings.add(removePoiCommandProvider);
        injectMembersBindings.add(publishTripCommandProvider);
        injectMembersBindings.add(changeStarredPoiPictureCommandProvider);
        injectMembersBindings.add(changeStarredTripPictureCommandProvider);
        injectMembersBindings.add(changeTripNameCommandProvider);
        injectMembersBindings.add(mergeTripsCommandProvider);
        injectMembersBindings.add(tripDatesCommandProvider);
        injectMembersBindings.add(writeExperienceCommandProvider);
        injectMembersBindings.add(userAccountsRepository);
        injectMembersBindings.add(notificaioNotificationFactory);
        injectMembersBindings.add(mainThread);
    }

    @Override
    public PollingService get() {
        PollingService result = new PollingService();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(PollingService object) {
        object.sharedPreferenceManager = sharedPreferenceManager.get();
        object.pollingMessageDataSource = pollingMessageDataSource.get();
        object.galleryPicturesDataSource = galleryPicturesDataSource.get();
        object.tripsDataSource = tripsDataSource.get();
        // The ThreadExecutor binding feeds the service field named executor, not threadExecutor.
        object.executor = threadExecutor.get();
        object.serviceControl = serviceControl.get();
        object.applicationContext = applicationContext.get();
        object.tripRenderer = tripRenderer.get();
        object.notifier = notifier.get();
        // Stores the Provider itself. No command is created here; commands are produced only when
        // the service later calls get() on it.
        object.saveTripCommandProvider = saveTripCommandProvider.get();
        object.uploadOriginalCommandProvider = uploadOriginalCommandProvider.get();
        object.uploadThumbnailCommandProvider = uploadThumbnailCommandProvider.get();
        object.selectHometownCommandProvider = selectHometownCommandProvider.get();
        object.statisticsCommandProvider = statisticsCommandProvider.get();
        object.tripImagesCommandProvider = tripImagesCommandProvider.get();
        object.totalImagesCommandProvider = totalImagesCommandProvider.get();
        object.movePictureCommandProvider = movePictureCommandProvider.get();
        object.middleTripImagesCommandProvider = middleTripImagesCommandProvider.get();
        object.processCompleteCommandProvider = processCompleteCommandProvider.get();
        object.removePictureCommandProvider = removePictureCommandProvider.get();
        object.removeTripCommandProvider = removeTripCommandProvider.get();
        object.removePoiCommandProvider = removePoiCommandProvider.get();
        object.publishTripCommandProvider = publishTripCommandProvider.get();
        object.changeStarredPoiPictureCommandProvider = changeStarredPoiPictureCommandProvider.get();
        object.changeStarredTripPictureCommandProvider = changeStarredTripPictureCommandProvider.get();
        object.changeTripNameCommandProvider = changeTripNameCommandProvider.get();
        object.mergeTripsCommandProvider = mergeTripsCommandProvider.get();
        object.tripDatesCommandProvider = tripDatesCommandProvider.get();
        object.writeExperienceCommandProvider = writeExperienceCommandProvider.get();
        object.userAccountsRepository = userAccountsRepository.get();
        object.notificaioNotificationFactory = notificaioNotificationFactory.get();
        object.mainThread = mainThread.get();
    }
}
