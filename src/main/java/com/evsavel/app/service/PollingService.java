/*
 * Runs as an Android Service that polls the server for messages about the current trip, stores
 * them, and dispatches each by its type to a command queued on the thread executor. A command
 * reports back through onCommandCompleted or onCommandFailed. onCreate injects fields and restores
 * the progress state, which is kept as JSON in shared preferences under "polling_status".
 * onStartCommand starts runPollingCycle on a new thread. That cycle first handles stored pending
 * messages and otherwise starts a repeating fetch loop on a Handler. Two long preference values,
 * "polling_task_running" and "sharing_app_upload", carry loop and upload phase between runs.
 * EventBus events for pause, resume, retry, stop and Wi-Fi changes cancel queued work and
 * redispatch messages.
 */
package com.evsavel.app.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.evsavel.app.EvsavelApplication;
import com.evsavel.app.base.repository.datasource.GalleryPicturesDataSource;
import com.evsavel.app.base.repository.datasource.PollingMessageDataSource;
import com.evsavel.app.base.repository.datasource.TripsDataSource;
import com.evsavel.app.core.notifications.NotificationFactory;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.model.PicturesMetadataContent;
import com.evsavel.app.model.ProgressState;
import com.evsavel.app.model.apiresults.Message;
import com.evsavel.app.model.viewmodel.AlbumTripItem;
import com.evsavel.app.model.viewmodel.NotificationModel;
import com.evsavel.app.requests.ApiRequestsV2;
import com.evsavel.app.service.commands.BasePollingCommand;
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

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import unnamed.StopUploadEvent;
import unnamed.TripReadyToPublishEvent;
import unnamed.ResetMessagesEvent;
import unnamed.PauseUploadEvent;
import unnamed.TripUpdatedEvent;
import unnamed.RetryUploadEvent;
import unnamed.ResumeUploadEvent;
import unnamed.WifiStateEvent;
import unnamed.AccountException;
import unnamed.RequestException;
import unnamed.TripNotFoundException;
import com.evsavel.app.features.albums.mytrips.TripRenderer;
import unnamed.PollingInterval;
import com.evsavel.app.service.ServiceControl;
import unnamed.PollingCommandListener;
import com.evsavel.app.service.commands.SelectHometownPollingCommand;
import unnamed.ListUtils;
import com.evsavel.app.utils.NetworkUtils;
import de.greenrobot.event.EventBus;

/**
 * Implements the command listener so each dispatched command can report back to this service.
 */
public class PollingService extends Service implements PollingCommandListener {

    @Inject @Named("ApplicationContext") Context applicationContext;

    @Inject SharedPreferenceManager sharedPreferenceManager;
    @Inject PollingMessageDataSource pollingMessageDataSource;
    @Inject GalleryPicturesDataSource galleryPicturesDataSource;
    @Inject TripsDataSource tripsDataSource;
    @Inject ThreadExecutor executor;
    @Inject ServiceControl serviceControl;
    @Inject TripRenderer tripRenderer;
    @Inject PollingNotifier notifier;

    @Inject Provider<SaveTripPollingCommand> saveTripCommandProvider;
    @Inject Provider<UploadOriginalPollingCommand> uploadOriginalCommandProvider;
    @Inject Provider<UploadThumbnailPollingCommand> uploadThumbnailCommandProvider;
    @Inject Provider<SelectHometownPollingCommand> selectHometownCommandProvider;
    @Inject Provider<StatisticsPollingCommand> statisticsCommandProvider;
    @Inject Provider<TripImagesPollingCommand> tripImagesCommandProvider;
    @Inject Provider<TotalImagesPollingCommand> totalImagesCommandProvider;
    @Inject Provider<MovePicturePollingCommand> movePictureCommandProvider;
    @Inject Provider<MiddleTripImagesPollingCommand> middleTripImagesCommandProvider;
    @Inject Provider<ProcessCompletePollingCommand> processCompleteCommandProvider;
    @Inject Provider<RemovePicturePollingCommand> removePictureCommandProvider;
    @Inject Provider<RemoveTripPollingCommand> removeTripCommandProvider;
    @Inject Provider<RemovePoiPollingCommand> removePoiCommandProvider;
    @Inject Provider<PublishTripPollingCommand> publishTripCommandProvider;
    @Inject Provider<ChangeStarredPoiPicturePollingCommand> changeStarredPoiPictureCommandProvider;
    @Inject Provider<ChangeStarredTripPicturePollingCommand> changeStarredTripPictureCommandProvider;
    @Inject Provider<ChangeTripNamePollingCommand> changeTripNameCommandProvider;
    @Inject Provider<MergeTripsPollingCommand> mergeTripsCommandProvider;
    @Inject Provider<TripDatesPollingCommand> tripDatesCommandProvider;
    @Inject Provider<WriteExperiencePollingCommand> writeExperienceCommandProvider;
    @Inject UserAccountsRepository userAccountsRepository;
    @Inject Provider<NotificationFactory> notificaioNotificationFactory;
    @Inject MainThread mainThread;
    /**
     * Set when a trip_ready message is dispatched or completed. process_completed reads it to skip
     * the not-logged-in notice.
     */
    boolean tripReadyReceived = false;

    private Gson gson;
    /**
     * Counts fetches in a row that returned nothing or threw. It is reset to 0 by a non-empty
     * response and after the one interval slowdown.
     */
    private int failureCount;
    /**
     * Starts true and is cleared when a cycle runs or an upload resumes or retries. While it is
     * true, completed original uploads leave progressState's state and counts unchanged.
     */
    private boolean progressPaused = true;
    private boolean wifiAvailable = true;
    private boolean firstRun = true;
    private Handler handler;
    /**
     * A failed message is redispatched while fails < 3. After a reset fails starts at 0, so
     * failures 1 and 2 retry and the third stops retrying: three attempts in all.
     */
    private int maxRetries = 3;
    /**
     * In-memory progress, written back to "polling_status" after each change so it survives a
     * service restart.
     */
    private ProgressState progressState;
    /**
     * The runnable that reposts itself each interval. It is null once setTaskFinished has run.
     */
    Runnable pollingTask;

    @Override
    public IBinder onBind(Intent intent) {
        // Returns no binder, so the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((EvsavelApplication) getApplicationContext()).getObjectGraph().inject(this);
        gson = new Gson();
        // A missing status and a stored empty string both lead here. A fresh ProgressState(1, -1,
        // "") is then saved, so later reads of "polling_status" find JSON.
        if (sharedPreferenceManager.getString("polling_status", "").equals("")) {
            progressState = new ProgressState(
                    1,
                    -1,
                    ""
            );
            String progressStateJson = gson.toJson(progressState);
            sharedPreferenceManager.putString("polling_status", progressStateJson);
        } else {
            String progressStateJson = sharedPreferenceManager.getString("polling_status", "");
            progressState = gson.fromJson(progressStateJson, ProgressState.class);
        }
        // Forces the next runPollingCycle to clear the in-process marks left by an earlier
        // instance, so those messages can be dispatched again.
        sharedPreferenceManager.putBoolean("is_first_pooling_run", true);
        renderTrips();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The Handler binds to the looper of the calling thread, which for onStartCommand is the
        // main thread, so the delayed polling rounds are posted there. Each start replaces the
        // Handler.
        handler = new Handler();
        // The cycle reads the database and preferences, so it runs off the main thread.
        // START_NOT_STICKY means the system does not recreate the service after killing it.
        new Thread(() -> runPollingCycle()).start();
        return START_NOT_STICKY;
    }

    private void runPollingCycle() {
        // Upload phase values written in this class: 0 running or resumed, 1 paused, 2 originals
        // held because cloud upload is off, 3 all done, 4 no stored account. An unset value reads
        // as 0.
        long sharingPhaseStatus = sharedPreferenceManager.getLong("sharing_app_upload", 0L);
        ArrayList<Message> messages = pollingMessageDataSource.getStoredMessages();

        // Registers for the bus events only once per instance. A registration error is printed and
        // the cycle goes on.
        if (EventBus.getDefault().isRegistered(this) == false) {
            try {
                EventBus.getDefault().register(this);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        // With no stored messages, phase 3 saves state 6 and phase 2 saves state 3, and both end
        // the service. Any other nonzero phase leaves the cycle without further action.
        if (messages.isEmpty() && sharingPhaseStatus != 0) {
            if (sharingPhaseStatus == 3L) {
                progressState.setState(6);
                sharedPreferenceManager.putString("polling_status", gson.toJson(progressState));

                serviceControl.stop();
                stopPolling();
            } else if (sharingPhaseStatus == 2L) {
                progressState.setState(3);
                sharedPreferenceManager.putString("polling_status", gson.toJson(progressState));

                serviceControl.stop();
                stopPolling();
            }
        } else {
            firstRun = sharedPreferenceManager.getBoolean("is_first_pooling_run", true);
            if (firstRun) {
                resetMessagesInProcess();
                sharedPreferenceManager.putBoolean("is_first_pooling_run", false);
            }

            wifiAvailable = NetworkUtils.isWifiConnected(this);
            progressPaused = false;
            // True only if stored messages were dispatched and none remain pending, in which case
            // no fetch starts. Otherwise the fetch runs unless the loop was marked finished (2).
            // An unset value reads as 1 here, so it fetches.
            boolean dispatchedAll = processPendingMessages();

            if (!dispatchedAll) {
                long pollingTaskRunning = sharedPreferenceManager.getLong("polling_task_running", 1L);
                if (pollingTaskRunning != 2) {
                    fetchTripMessages();
                } else {

                    // A finished loop with work still pending records phase 3 and state 6 but does
                    // not stop the service here.
                    sharedPreferenceManager.putLong("sharing_app_upload", 3L);
                    progressState.setState(6);
                    sharedPreferenceManager.putString("polling_status", gson.toJson(progressState));
                }
            }
        }
    }

    private void fetchTripMessages() {
        try {
            // getCurrentTrip throws TripNotFoundException when there is no current trip. The
            // service then stops instead of polling.
            Runnable tripMessagesTask = buildTripFetchTask(tripsDataSource.getCurrentTrip().reference);
            runPollingTask(tripMessagesTask);
        } catch (TripNotFoundException exception) {
            exception.printStackTrace();
            serviceControl.stop();
            stopPolling();
        }
    }

    private void saveTripCopy(AlbumTripItem tripItem) {
        // Saves a copy built from the renderer's item rather than the item object itself.
        saveTripItem(new AlbumTripItem(tripItem));
    }

    private void renderTrips() {
        // Registers a listener so that each item the renderer reports is saved and announced.
        tripRenderer.setTripListener(item -> saveTripCopy(item));
    }

    private void saveTripItem(AlbumTripItem tripItem) {
        // The trip row is updated before the event is posted, so subscribers reading the trip see
        // the new statistics and times.
        tripsDataSource.updateTrip(tripItem.id, tripItem.statistics, tripItem.departureTime, tripItem.arrivalTime);
        EventBus.getDefault().post(new TripUpdatedEvent(tripItem.id));
    }

    // Returns true only when messages were dispatched and none are left pending.
    private synchronized boolean processPendingMessages() {
        // Synchronized on the service, as resetMessagesInProcess is, so a reset cannot interleave
        // with a dispatch pass. An empty list returns false, which sends runPollingCycle on to
        // fetch.
        ArrayList<Message> messages = pollingMessageDataSource.getPendingMessages();
        if (messages.isEmpty()) {
            return false;
        }

        boolean allOriginals = true;
        // Without Wi-Fi, the batch is processed only if at least one message is not
        // upload_original. For example, [upload_original, statistics] offline is processed, with
        // each original left to handleUploadOriginal. [upload_original, upload_original] offline
        // is skipped and returns false.
        if (!wifiAvailable) {
            for (int i = 0; i < messages.size(); i++) {
                if (!messages.get(i).type.equals("upload_original")) {
                    allOriginals = false;
                }
            }
        }

        if (allOriginals == false || wifiAvailable == true) {
            processMessages(messages);
            if (pollingMessageDataSource.countPendingMessages() > 0) {
                return false;
            } else {
                return true;
            }
        }

        return false;
    }

    void runPollingTask(Runnable task) {
        Log.i("POLLING_TASK", "START");

        // Drops any round already posted before starting, so a repeated call cannot run two loops
        // on the same Handler.
        handler.removeCallbacksAndMessages(null);
        // Starts unless the stored value is 0 (a loop marked running): 1 (stopped, as onDestroy
        // and the hometown stop leave it) and an unset value, counted as 2 here, allow the start.
        long pollingTaskRunning = sharedPreferenceManager.getLong("polling_task_running", 2L);

        if (pollingTaskRunning != 0) {
            sharedPreferenceManager.putLong("polling_task_running", 0L);
            // Wrapped so that executeInBackground can repost this same runnable each interval.
            pollingTask = () -> executeInBackground(task);
            pollingTask.run();
        }

    }

    // Runs the task and schedules the next polling round.
    private void executeInBackground(Runnable runnable) {
        // The fetch runs on the executor. The next round is posted right away, without waiting for
        // this fetch to finish.
        executor.execute(runnable);
        if (handler != null) {
            // PollingInterval.millis is read on every round, so changes made by dispatchMessage or
            // backoffOrStop apply from the next post.
            handler.postDelayed(pollingTask, PollingInterval.millis);
        }
    }

    private void setTaskFinished(boolean isFinished) {
        Log.i("POLLING_TASK", "STOP");

        // 2 marks a finished loop (process complete or backoff exhausted). 1 marks a loop stopped
        // for hometown suggestions, which completion of that command restarts.
        long pollingTaskRunningStatus = isFinished ? 2 : 1;
        sharedPreferenceManager.putLong("polling_task_running", pollingTaskRunningStatus);

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            // No further rounds are posted after this, but a fetch already handed to the executor
            // still runs.
            pollingTask = null;
        }
    }

    private Runnable buildTripFetchTask(String tripReference) {
        return () -> fetchMessages(tripReference);
    }

    private void fetchMessages(String tripReference) {
        try {
            // A non-empty response resets the failure count, then stores and dispatches the
            // messages. An empty list or a RequestException counts as one failure.
            ArrayList<Message> messages = ApiRequestsV2.getMessage(applicationContext, tripReference);
            if (ListUtils.isNotEmpty(messages)) {
                failureCount = 0;
                storeMessages(messages);
                processMessages(messages);
            } else {
                recordFetchFailure();
            }
        } catch (RequestException exception) {
            exception.printStackTrace();
            recordFetchFailure();
        }
    }

    private void recordFetchFailure() {
        failureCount++;
        backoffOrStop();
    }

    // After more than 60 empty polls the interval is slowed down once; the next time polling stops.
    private void backoffOrStop() {
        // Trace: at 1000 ms, the 61st failure switches to 3000 ms and resets the count, and 61
        // more failures stop polling. dispatchMessage always sets 3000 ms, so once any message has
        // been dispatched, 61 failures stop polling directly.
        if (failureCount > 60) {
            if (PollingInterval.millis == 1000) {
                PollingInterval.millis = 3000;
                failureCount = 0;
            } else {
                setTaskFinished(true);
                stopPolling();
            }
        }
    }

    private void processMessages(ArrayList<Message> messages) {
        // dispatchMessage always returns true, so every message in the list is visited.
        for (int i = 0; i < messages.size(); i++) {
            if (!dispatchMessage(messages.get(i))) {
                break;
            }
        }
    }

    private boolean dispatchMessage(Message message) {
        // Set on every call, even for messages that are skipped below.
        PollingInterval.millis = 3000;
        // Skips messages with empty JSON or already marked in process. The mark is saved before
        // the command is queued, so the stored row shows the dispatch before the command can
        // report back.
        if (TextUtils.isEmpty(message.json) == false && message.inProcess != 1) {
            message.inProcess = 1;
            pollingMessageDataSource.updateMessage(message);

            if (message.type.equals("upload_thumbnail")) {
                // The last argument is the queue priority passed to the executor. This class uses
                // 0, 1, 2 and 3, with 3 for trip_ready.
                enqueueCommand(uploadThumbnailCommandProvider, message, 0);
            } else if (message.type.equals("hometown_suggestions")) {
                // Stops the repeating fetch and stores 1 before queuing the command.
                // onCommandCompleted restarts fetching when it finds 1 there.
                setTaskFinished(false);
                enqueueCommand(selectHometownCommandProvider, message, 1);
            } else if (message.type.equals("trip_ready")) {
                enqueueCommand(saveTripCommandProvider, message, 3);
                tripReadyReceived = true;
            } else if (message.type.equals("statistics")) {
                enqueueCommand(statisticsCommandProvider, message, 1);
            } else if (message.type.equals("trip_images")) {
                enqueueCommand(tripImagesCommandProvider, message, 1);
            } else if (message.type.equals("middle_trip_images")) {
                enqueueCommand(middleTripImagesCommandProvider, message, 1);
            } else if (message.type.equals("total_images_upload")) {
                // Total-image and original-upload messages need extra state checks, so they go to
                // their own handlers instead of a plain enqueue.
                handleTotalImages(message);
            } else if (message.type.equals("upload_original")) {
                handleUploadOriginal(message);
            } else if (message.type.equals("process_completed")) {
                enqueueCommand(processCompleteCommandProvider, message, 1);
            } else if (message.type.equals("move_image")) {
                enqueueCommand(movePictureCommandProvider, message, 1);
            } else if (message.type.equals("delete_image")) {
                enqueueCommand(removePictureCommandProvider, message, 1);
            } else if (message.type.equals("feature_poi_picture")) {
                enqueueCommand(changeStarredPoiPictureCommandProvider, message, 1);
            } else if (message.type.equals("feature_trip_picture")) {
                enqueueCommand(changeStarredTripPictureCommandProvider, message, 1);
            } else if (message.type.equals("publish_trip")) {
                enqueueCommand(publishTripCommandProvider, message, 0);
            } else if (message.type.equals("delete_trip")) {
                enqueueCommand(removeTripCommandProvider, message, 1);
            } else if (message.type.equals("delete_poi")) {
                enqueueCommand(removePoiCommandProvider, message, 1);
            } else if (message.type.equals("upload_all_originals_completed")) {
                // Only records the done phase; no command is queued for this type. Types not
                // listed here stay marked in process with nothing queued.
                sharedPreferenceManager.putLong("sharing_app_upload", 3L);
            } else if (message.type.equals("trips_merged")) {
                enqueueCommand(mergeTripsCommandProvider, message, 0);
            } else if (message.type.equals("write_experience")) {
                enqueueCommand(writeExperienceCommandProvider, message, 1);
            } else if (message.type.equals("change_trip_title")) {
                enqueueCommand(changeTripNameCommandProvider, message, 1);
            } else if (message.type.equals("trip_dates")) {
                enqueueCommand(tripDatesCommandProvider, message, 1);
            }
        }
        return true;
    }

    private void enqueueCommand(Provider<? extends BasePollingCommand> commandProvider, Message message, int priority) {
        // Takes a command from the provider and sets this service as its listener before queuing,
        // so completion and failure come back to onCommandCompleted and onCommandFailed.
        BasePollingCommand command = commandProvider.get();
        command.setListener(this);
        command.setMessage(message);
        executor.enqueue(command, priority);
    }

    private void handleUploadOriginal(Message message) {
        // Both settings default to true when unset.
        boolean needsWiFi = sharedPreferenceManager.getBoolean("upload_only_with_wifi", true);
        boolean cloudSetting = sharedPreferenceManager.getBoolean("cloud_setting", true);

        // Upload is allowed by the network when Wi-Fi is not required or Wi-Fi is up. A paused
        // message with cloud upload off is put back with phase 2 instead of being uploaded.
        if ((needsWiFi && wifiAvailable) || needsWiFi == false) {
            if (cloudSetting == false && message.isPaused == true) {
                message.inProcess = 0;
                pollingMessageDataSource.updateMessage(message);
                sharedPreferenceManager.putLong("sharing_app_upload", 2L);

                // The state check sends one progress notice for a run of held messages rather than
                // one per message.
                if (progressState.state != 3) {
                    progressState.setState(3);
                    sharedPreferenceManager.putString("polling_status", gson.toJson(progressState));
                    notifier.notifyProgress(progressState);
                }
            } else {
                try {
                    // getStoredUser is called only for its AccountException. Without an account
                    // the message is unmarked, phase 4 is stored, and state 8 is reported once.
                    userAccountsRepository.getStoredUser();
                    enqueueCommand(uploadOriginalCommandProvider, message, 2);
                } catch (AccountException exception) {
                    message.inProcess = 0;
                    pollingMessageDataSource.updateMessage(message);
                    sharedPreferenceManager.putLong("sharing_app_upload", 4L);

                    if (progressState.state != 8) {
                        progressState.setState(8);
                        sharedPreferenceManager.putString("polling_status", gson.toJson(progressState));
                        notifier.notifyProgress(progressState);
                    }
                }
            }
        } else if (wifiAvailable == false) {
            Message.MessageContent messageContent = new Gson().fromJson(message.json, Message.MessageContent.class);
            if (tripsDataSource.getTrip(messageContent.tripId).isWiFiRequired == 0) {
                enqueueCommand(uploadOriginalCommandProvider, message, 2);
            } else {
                message.inProcess = 0;
                pollingMessageDataSource.updateMessage(message);
            }
        } else {
            message.inProcess = 0;
            pollingMessageDataSource.updateMessage(message);
        }
    }

    private void handleTotalImages(Message message) {
        TotalImagesPollingCommand command = totalImagesCommandProvider.get();
        command.setListener(this);
        command.setMessage(message);

        Message.TotalImagesUploadMessage messageContent = new Gson().fromJson(message.json, Message.TotalImagesUploadMessage.class);
        // totalPictures is saved to preferences here because process_completed later reads it back
        // from there to decide whether to stop.
        progressState.totalPictures = messageContent.totalImages;
        sharedPreferenceManager.putString("polling_status", gson.toJson(progressState));

        // Runs the command through executeImmediately rather than enqueue with a priority.
        executor.executeImmediately(command);
    }

    private void removeMessage(Message message) {
        pollingMessageDataSource.deleteMessage(message);
    }

    private void storeMessages(ArrayList<Message> messages) {
        for (int i = 0; i < messages.size(); i++) {
            Message message = messages.get(i);
            // Read for each message. Originals are saved as paused when cloud upload is off or no
            // user is logged in, which handleUploadOriginal later checks.
            boolean cloudSetting = sharedPreferenceManager.getBoolean("cloud_setting", true);
            if ((!cloudSetting || !userAccountsRepository.isLoggedIn()) && message.type.equals("upload_original")) {
                message.isPaused = true;
            }

            pollingMessageDataSource.saveMessage(message);
        }
    }

    public void stopPolling() {
        // The isRegistered check makes repeat calls, such as the one from onDestroy after an
        // earlier stop, skip the bus step.
        if (EventBus.getDefault().isRegistered(this) == true) {
            EventBus.getDefault().unregister(this);
        }

        stopSelf();
    }

    @Override
    public void onDestroy() {
        // A loop still marked running (0, also the unset default here) is marked stopped (1), so
        // runPollingTask in a later service instance can start again.
        if (sharedPreferenceManager.getLong("polling_task_running", 0L) == 0) {
            sharedPreferenceManager.putLong("polling_task_running", 1L);
        }

        stopPolling();
        super.onDestroy();
    }

    private synchronized void resetMessagesInProcess() {
        // Clears both the in-process mark and the failure count on every stored message. All of
        // them become dispatchable again with a fresh retry budget.
        ArrayList<Message> messages = pollingMessageDataSource.getAllMessages();
        for (int i = 0; i < messages.size(); i++) {
            Message message = messages.get(i);
            message.inProcess = 0;
            message.fails = 0;
            pollingMessageDataSource.updateMessage(message);
        }
    }

    /**
     * EventBus calls this on a background thread. Queued commands are cancelled first, so the
     * reset and redispatch below start from an empty queue.
     */
    public void onEventBackgroundThread(PauseUploadEvent event) {
        executor.cancelAll();
        if (event.paused == true) {
            progressPaused = true;
            // Phase 1 makes onCommandFailed mark failing messages as paused.
            sharedPreferenceManager.putLong("sharing_app_upload", 1L);

            progressState.setState(7);
            sharedPreferenceManager.putString("polling_status", gson.toJson(progressState));
            // Notifies with the paused state 7 once it is saved.
            notifier.notifyProgress(progressState);
        }

        resetMessagesInProcess();
        processPendingMessages();
    }

    /**
     * A resume stores phase 0 and state 2. Either way messages are reset and pending ones
     * redispatched.
     */
    public void onEventBackgroundThread(ResumeUploadEvent event) {
        executor.cancelAll();
        if (event.resumed == true) {
            progressPaused = false;
            resetMessagesInProcess();

            sharedPreferenceManager.putLong("sharing_app_upload", 0L);

            progressState.setState(2);
            sharedPreferenceManager.putString("polling_status", gson.toJson(progressState));
            notifier.notifyProgress(progressState);
        } else {
            resetMessagesInProcess();
        }

        processPendingMessages();
    }

    public void onEventBackgroundThread(RetryUploadEvent event) {
        // Same order as pause and resume: cancel queued commands, clear marks, then redispatch,
        // here with progress updates enabled.
        executor.cancelAll();
        resetMessagesInProcess();
        progressPaused = false;
        processPendingMessages();
    }

    /**
     * Plain onEvent handlers run on the thread that posted the event.
     */
    public void onEvent(ResetMessagesEvent event) {
        resetMessagesInProcess();
    }

    public void onEvent(StopUploadEvent event) {
        executor.cancelAll();
        resetMessagesInProcess();
        // Reports how many originals remain. The service is reset only while the phase is 0
        // (running or unset).
        notifier.notifyPicturesLeft(pollingMessageDataSource.countPendingOriginals());

        if (sharedPreferenceManager.getLong("sharing_app_upload", 0L) == 0) {
            serviceControl.reset();
        }
    }

    public void onEvent(WifiStateEvent event) {
        // Stored for later dispatch passes. Losing Wi-Fi also cancels queued commands and clears
        // marks, and Wi-Fi state 5 is saved, against 4 when connected.
        wifiAvailable = event.connected;

        if (event.connected == false) {
            executor.cancelAll();
            resetMessagesInProcess();
            progressState.setWiFiState(5);
        } else {
            progressState.setWiFiState(4);
        }

        sharedPreferenceManager.putString("polling_status", gson.toJson(progressState));
        notifier.notifyProgress(progressState);
    }

    @Override
    public void onCommandCompleted(Message message) {
        // The message is deleted before any type-specific handling, whatever follows.
        removeMessage(message);

        if (message.type.equals("trip_ready")) {
            if (tripReadyReceived == false) {
                tripReadyReceived = true;
            }
        } else if (message.type.equals("upload_original")) {
            Message.MessageContent messageContent = new Gson().fromJson(message.json, Message.MessageContent.class);

            int originalPicturesLeft = pollingMessageDataSource.countPendingOriginals();

            notifier.notifyPicturesLeft(originalPicturesLeft);

            // When no originals remain for the trip, it is set to READY_TO_PUBLISH and announced
            // on the bus.
            if (pollingMessageDataSource.hasPendingOriginals(messageContent.tripId) == false) {
                tripsDataSource.setTripState(message.tripId, AlbumTripItem.TripState.READY_TO_PUBLISH);
                EventBus.getDefault().post(new TripReadyToPublishEvent(message.tripId));
            }

            // Counts and state change only when not paused. For example, the last original yields
            // originalPicturesLeft 0, so state 6 and phase 3 are stored.
            if (progressPaused == false) {
                progressState.setState(2);
                progressState.incrementOriginalCount();
                progressState.originalPicturesLeft = originalPicturesLeft;
                progressState.currentUploadingOriginalId = messageContent.tripId;

                if (originalPicturesLeft == 0) {
                    progressState.setState(6);
                    sharedPreferenceManager.putLong("sharing_app_upload", 3L);
                    sharedPreferenceManager.putString("polling_status", gson.toJson(progressState));
                }

                // Progress notices are skipped for trips already published.
                if (tripsDataSource.isTripPublished(message.tripId) == false) {
                    notifier.notifyProgress(progressState);
                }
            }

            // Saved whether or not progress was updated above.
            sharedPreferenceManager.putString("polling_status", gson.toJson(progressState));
        } else if (message.type.equals("upload_thumbnail")) {
            progressState.setState(1);
            progressState.incrementThumnailCount();

            sharedPreferenceManager.putString("polling_status", gson.toJson(progressState));
            notifier.notifyProgress(progressState);
        } else if (message.type.equals("hometown_suggestions")) {
            // Restarts fetching only when the loop was stopped (1) or holds -1. The unset default
            // 0 leaves the loop as it is.
            long pollingTaskRunning = sharedPreferenceManager.getLong("polling_task_running", 0L);
            if (pollingTaskRunning == 1 || pollingTaskRunning == -1) {
                fetchTripMessages();
            }
        } else if (message.type.equals("process_completed")) {
            if (!userAccountsRepository.isLoggedIn() && tripReadyReceived == false) {
                notifier.notifyNotLoggedIn();
            }

            // Reads totalPictures from the saved JSON rather than the in-memory state.
            String progressStateJson = sharedPreferenceManager.getString("polling_status", "");
            ProgressState statePolling = new Gson().fromJson(progressStateJson, ProgressState.class);

            // Stores 2, so a later runPollingCycle marks the upload done instead of fetching. With
            // no pictures in total, the service ends here.
            setTaskFinished(true);
            if (statePolling.totalPictures == 0) {
                progressState.setState(6);
                sharedPreferenceManager.putString("polling_status", gson.toJson(progressState));
                notifier.setProgressVisible(false);
                sharedPreferenceManager.putLong("sharing_app_upload", 3L);

                stopPolling();
            }

            Message.ProcessCompleteMessage processCompleteMessage = (new Gson()).fromJson(message.json, Message.ProcessCompleteMessage.class);
            // A non-null lastTripId asks the factory for a "trips_ready" notification.
            if (processCompleteMessage.lastTripId != null) {
                NotificationModel notificationModel = new NotificationModel();
                notificationModel.type = "trips_ready";

                notificaioNotificationFactory.get().requestNotification(notificationModel);
            }
        }
    }

    @Override
    public void onCommandFailed(Message message) {
        // Clears the mark so the message can be dispatched again. In phase 1, or when the phase is
        // unset, it is also marked paused.
        message.inProcess = 0;
        message.fails++;

        long currentUploadingPhase = sharedPreferenceManager.getLong("sharing_app_upload", 1L);
        if (currentUploadingPhase == 1L) {
            message.isPaused = true;
        }
        pollingMessageDataSource.updateMessage(message);

        if (message.fails < maxRetries) {
            // Redispatches at once. The cleared mark lets it pass dispatchMessage's check.
            dispatchMessage(message);
        } else if (message.type.equals("upload_thumbnail")) {
            // Too many failures: drop the picture on the server and locally.
            Message.MessageContent messageContent = new Gson().fromJson(message.json, Message.MessageContent.class);
            try {
                // The stored message is deleted only after the server removal succeeds. On a
                // RequestException it stays stored, unmarked and with at least three fails.
                ApiRequestsV2.removePicture(applicationContext, messageContent.id);
                PicturesMetadataContent picturesMetadata = new PicturesMetadataContent();
                picturesMetadata.id = Integer.valueOf(messageContent.id);
                picturesMetadata.ref = messageContent.localReference;

                ArrayList<PicturesMetadataContent> picturesMetadataContents = new ArrayList<>();
                picturesMetadataContents.add(picturesMetadata);

                galleryPicturesDataSource.updatePicturesMetadata(picturesMetadataContents, false);
                pollingMessageDataSource.deleteMessage(message);
            } catch (RequestException exception) {
                exception.printStackTrace();
            }
        }
    }
}
