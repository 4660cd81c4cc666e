/*
 * Receives push data messages and token refreshes and turns each message's string map into a
 * system notification. Dependencies are injected in onCreate, and every lateinit field must be set
 * before onNewToken or onMessageReceived reads it. A message goes through managePushNotification,
 * which fills a PushNotification builder from the map and registers a channel on Android O and
 * later. It then shows the notification, sends a tracking event when a trigger id is present, and
 * marks the visit source as push. An UnknownNotificationException from that sequence is logged,
 * not rethrown.
 */
package com.evsavel.app.data.services

import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.evsavel.app.EvsavelApplication
import com.evsavel.app.core.notifications.PushNotification
import com.evsavel.app.core.notifications.UnknownNotificationException
import com.evsavel.app.features.accounts.UserAccountsRepository
import com.evsavel.app.data.stats.VidGenerator
import com.evsavel.app.features.notifications.RegisterDeviceForNotificationsImpl
import com.evsavel.app.domain.stats.TrackUserVisit
import com.evsavel.app.core.tracking.events.notifications.push.GenericSendPushNotificationTrack
import com.evsavel.app.utils.SharedPreferenceManager
import javax.inject.Inject
import javax.inject.Provider
import unnamed.ErrorLogger

/**
 * Push listener service that receives push messages, shows them as notifications and tracks them
 */
class PushListenerService : FirebaseMessagingService() {

    /**
     * Keys read from the message's data map. A key that is absent gives null, and that null is
     * passed to the builder as it is.
     */
    private object PushConstants {
        const val TITLE = "message"
        const val SUBTITLE = "desc"
        const val TRIGGER_ID = "trigger_id"
        const val DEEPLINK = "action"
        const val BIG_PIC = "big_picture"
        const val SMALL_PIC = "small_picture"
        const val BUTTON1_DEEPLINK = "button1_action"
        const val BUTTON1_TEXT = "button1_text"
        const val BUTTON2_DEEPLINK = "button2_action"
        const val BUTTON2_TEXT = "button2_text"
    }

    @Inject lateinit var vidGenerator: VidGenerator
    @Inject lateinit var userAccountsRepository: UserAccountsRepository
    @Inject lateinit var sharedPreferenceManager: SharedPreferenceManager
    @Inject lateinit var registerDevice: RegisterDeviceForNotificationsImpl
    @Inject lateinit var trackUserVisit: TrackUserVisit
    /**
     * The event is fetched through the provider only when a notification is actually shown, not
     * held as a single injected instance.
     */
    @Inject lateinit var genericSendPushNotificationTrackProvider: Provider<GenericSendPushNotificationTrack>

    override fun onCreate() {
        // Injection comes after super.onCreate and before any callback. Reading a lateinit field
        // first would throw UninitializedPropertyAccessException.
        super.onCreate()
        (applicationContext as EvsavelApplication).appComponent.inject(this)
    }

    /**
     * Stores the new GCM token and registers the device again
     */
    override fun onNewToken(token: String?) {
        super.onNewToken(token)

        // The token is stored exactly as received, including null, before registration runs.
        // Registration therefore comes after the store.
        sharedPreferenceManager.putString("gcm_registration_token", token)
        registerDevice.register(userAccountsRepository.getUserId(), null)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        managePushNotification(message.data)
    }

    private fun managePushNotification(data: Map<String, String>) {
        // Title, trigger id and deep link are kept in locals because they are used both to build
        // the notification and to track it later.
        val title = data[PushConstants.TITLE]
        val triggerId = data[PushConstants.TRIGGER_ID]
        val deepLink = data[PushConstants.DEEPLINK]
        val notificationBuilder =
                PushNotification.Builder(title, triggerId, deepLink, this)
        notificationBuilder
                .withSubtitle(data[PushConstants.SUBTITLE])
                .addBigPicHash(data[PushConstants.BIG_PIC])
                .addSmallPicHash(data[PushConstants.SMALL_PIC])
                .addBtn1(data[PushConstants.BUTTON1_TEXT], data[PushConstants.BUTTON1_DEEPLINK])
                .addBtn2(data[PushConstants.BUTTON2_TEXT], data[PushConstants.BUTTON2_DEEPLINK])
        val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from API 26 (O). Calling createNotificationChannel on
        // every message with the same id does not reset the importance of a channel that already
        // exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                    ChannelGenerator.Companion.Builder()
                            .id(PushNotification.channelId)
                            .name("evsavel")
                            .importance(NotificationManager.IMPORTANCE_LOW)
                            .enableLights(true)
                            .lightColor(Color.GREEN)
                            .enableVibration(true)
                            .vibrationPattern(
                                    longArrayOf(
                                            100,
                                            200,
                                            300,
                                            400,
                                            500,
                                            400,
                                            300,
                                            200,
                                            400
                                    )
                            )
                            .build()
            )
        }
        // The order matters. If build or show throws UnknownNotificationException, tracking, the
        // push source and the visit tracking are all skipped.
        try {
            notificationBuilder.build().show()
            trackPushNotificationShow(triggerId, deepLink)
            vidGenerator.setSource("push")
            // The source is set to push before the first-visit check, so a first visit triggered
            // by this message is tracked with that source.
            if (vidGenerator.isFirstVisit()) {
                trackUserVisit.trackVisit()
            }
        } catch (exception: UnknownNotificationException) {
            ErrorLogger.log(exception)
        }
    }

    private fun trackPushNotificationShow(triggerId: String?, deepLink: String?) {
        // A tracking event is obtained from the provider for each shown notification that carries a trigger id.
        if (triggerId == null) return
        val trackingEvent = genericSendPushNotificationTrackProvider.get()
        // The trigger id is the only property set on the event before it is sent.
        trackingEvent.setProperties(triggerId)
        trackingEvent.send()
    }
}
