/*
 * Turns Firebase Cloud Messaging data pushes into app actions or system notifications, and
 * registers new device tokens. onMessageReceived splits each message in two ways. A non-blank
 * "resource" key runs a silent action. Otherwise handleNotificationData reads title, body,
 * click_action and image, then picks a branch by which keyword the link contains. Each branch
 * builds a deep-link PendingIntent and posts through the shared createNotification extension, and
 * most branches also send an analytics event and a log entry. Request codes and default
 * notification ids all come from the shared requestCodes counter.
 */
package com.mitanix.swp.device

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.mitanix.base.device.BaseApp
import com.mitanix.base.device.extension.bgWork
import com.mitanix.baseapp.analytics.sendAnalytics
import com.mitanix.baseapp.data.api.PushApi
import com.mitanix.baseapp.data.extension.execute
import com.mitanix.baseapp.data.json.entity.DeviceJson
import com.mitanix.baseapp.data.json.request.RegisterDeviceTokenRequestJson
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.utils.downloadBitmap
import com.mitanix.component_forum.domain.entity.ForumItemType
import com.mitanix.component_settings.data.repository.SettingsRepository
import com.mitanix.swp.R
import com.mitanix.swp.analytics.PushAnalytics
import com.mitanix.swp.ui.nav.DeepLinkNavigator
import com.mitanix.swp.ui.nav.requestCodes
import eu.dralania.sharryaccess.DralaniaAccess
import eu.dralania.sharryaccess.domain.entity.AccessActions
import eu.dralania.sharrylogger.DralaniaLogger
import eu.dralania.sharrylogger.entity.KibanaMessage
import eu.dralania.sharrylogger.entity.LogComponent
import eu.dralania.sharrylogger.entity.LogLevel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PushMessageService : FirebaseMessagingService(), KoinComponent {
  /**
   * Koin's inject() is lazy, so each dependency is resolved on first use rather than when the
   * service is created.
   */
  private val pushApi: PushApi by inject()
  private val deepLinkNavigator: DeepLinkNavigator by inject()
  private val firebaseAnalytics: FirebaseAnalytics by inject()
  private val settingsRepository: SettingsRepository by inject()
  private val appStateRepository: AppStateRepository by inject()
  private val signedInUserRepository: SignedInUserRepository by inject()

  private fun showAccessCardNotification(title: String, message: String, image: String?) {
    val intent = deepLinkNavigator.accessCardDeepLink(this)
    createNotification(intent, title, message, image)
  }

  private fun showElevatorCallNotification(title: String, message: String, image: String?) {
    val intent = deepLinkNavigator.dashboardDeepLink(this)
    createNotification(intent, title, message, image)
  }

  private fun showEventNotification(title: String, message: String, image: String?, eventId: Long) {
    val intent = deepLinkNavigator.eventDetailDeepLink(this, eventId)
    createNotification(intent, title, message, image)
  }

  private fun showForumNotification(title: String, message: String, image: String?, forumItemType: ForumItemType, forumItemBackendId: Long) {
    val intent = deepLinkNavigator.forumDetailDeepLink(this, forumItemType, forumItemBackendId)
    createNotification(intent, title, message, image)
  }

  private fun showDashboardNotification(title: String, message: String, image: String?) {
    val intent = deepLinkNavigator.dashboardDeepLink(this)
    createNotification(intent, title, message, image)
  }

  private fun showHostComingNotification(title: String, message: String, image: String?) {
    val intent = deepLinkNavigator.hostComingDeepLink(this)
    createNotification(intent, title, message, image)
  }

  private fun showPollNotification(title: String, message: String, image: String?) {
    val intent = deepLinkNavigator.dashboardDeepLink(this)
    createNotification(intent, title, message, image)
  }

  private fun showReservationNotification(title: String, message: String, image: String?, reservationId: Long) {
    // The content intent opens the reservations screen, while the two action buttons go to the
    // app's action service.
    val intent = deepLinkNavigator.myReservationsDeepLink(this, null)
    // Request codes of their own keep these PendingIntents (and other reservations' ones) from
    // being treated as one, since they target the same service class and differ only in extras.
    val okId = requestCodes.incrementAndGet()
    // The "notificationId" extra carries the reservation id, which is also the id the notification
    // is posted under below, so the service can tell which notification the OK button came from.
    val okIntent = Intent(applicationContext, BaseApp.instance.actionServiceClass)
    okIntent.putExtra("notificationId", reservationId)
    val okPIntent = PendingIntent.getService(this, okId, okIntent, PendingIntent.FLAG_IMMUTABLE)
    val deleteId = requestCodes.incrementAndGet()
    val deleteIntent = Intent(applicationContext, BaseApp.instance.actionServiceClass)
    deleteIntent.putExtra("reservationId", reservationId)
    val deletePIntent = PendingIntent.getService(this, deleteId, deleteIntent, PendingIntent.FLAG_IMMUTABLE)

    val actions = listOf<NotificationCompat.Action>(
      NotificationCompat.Action.Builder(R.drawable.ic_done, getString(R.string.global_action_ok), okPIntent).build(),
      NotificationCompat.Action.Builder(R.drawable.ic_close, getString(R.string.reservation_action_delete), deletePIntent).build()
    )
    // The Long id is cut to Int for the notification id, so 4294967297L becomes 1. A later push
    // for the same reservation replaces the earlier notification instead of adding one.
    createNotification(intent, title, message, image, actions, reservationId.toInt())
  }

  /**
   * Takes the last "/" segment as the id, so ".../Event/42" gives 42. A trailing slash leaves an
   * empty segment, and that or any non-numeric tail makes toLong throw NumberFormatException.
   */
  private fun parseIdFromLink(link: String) = link.split("/").last().toLong()

  /**
   * Shared by the News, Forums_Post, Forums_Market and Offer branches. Only the forum item type
   * and the analytics context differ, and the parsed id is used both for analytics and for the
   * forum detail deep link.
   */
  private fun handleLinkNotification(title: String, message: String, link: String, image: String?,
      data: Map<String, String>, pushAnalyticsContext: String, forumType: ForumItemType) {
    val id = parseIdFromLink(link)
    sendAnalyticsEvent(PushAnalytics.Event.EVENT_NOTIFICATION_OPEN_HANDLED, null, id.toString(), pushAnalyticsContext)
    showForumNotification(title, message, image, forumType, id)
    logNotificationEvent(LogLevel.INFO, KibanaMessage.NotificationReceivedRemoteNotification, data)
  }

  /**
   * Unknown resource values are ignored. Both access actions use the first card provider from the
   * settings' current value. If settings aren't loaded yet or the list is empty, nothing happens.
   */
  private fun handleResourceAction(resourceAction: String) {
    when (resourceAction) {
      "Users/me" -> signedInUserRepository.autoFetch()
      "START_ACCESS_SCANNING" -> settingsRepository.entity.value?.accessCardsProvider?.firstOrNull()?.let {
        DralaniaAccess.performAccessAction(it, AccessActions.CHECK_CARD)
      }
      "OPEN_DOOR" -> settingsRepository.entity.value?.accessCardsProvider?.firstOrNull()?.let {
        DralaniaAccess.performAccessAction(it, AccessActions.OPEN_DOOR)
      }
    }
  }

  private fun handleNotificationData(data: Map<String, String>) {
    val title = data["title"]
    val message = data["body"]
    val link = data["click_action"]
    val image = data["image"]
    // Branches are tried in order and the first substring match wins, case-sensitively. A link
    // containing both "News" and "Event" is therefore handled as news, so new keywords must be
    // placed with this order in mind.
    when {
      // Title, body and click_action are all required and image is optional. If any of the three
      // is missing, only an error is logged and no notification is shown.
      title == null || message == null || link == null ->
        logNotificationEvent(LogLevel.ERROR, KibanaMessage.NotificationReceivedNotValidRemoteNotification, data)
      link.contains("News") ->
        handleLinkNotification(title, message, link, image, data, PushAnalytics.Context.CONTEXT_NEWS, ForumItemType.NEWS)
      link.contains("Forums_Post") ->
        handleLinkNotification(title, message, link, image, data, PushAnalytics.Context.CONTEXT_FORUM, ForumItemType.POST)
      link.contains("Forums_Market") ->
        handleLinkNotification(title, message, link, image, data, PushAnalytics.Context.CONTEXT_MARKET, ForumItemType.MARKET)
      link.contains("Offer") ->
        handleLinkNotification(title, message, link, image, data, PushAnalytics.Context.CONTEXT_OFFER, ForumItemType.SPECIAL_OFFER)
      // ".../Event/15" yields id 15, which is sent as the analytics id and opens that event's
      // detail screen.
      link.contains("Event") -> {
        val id = parseIdFromLink(link)
        sendAnalyticsEvent(PushAnalytics.Event.EVENT_NOTIFICATION_OPEN_HANDLED, null, id.toString(), PushAnalytics.Context.CONTEXT_EVENT)
        showEventNotification(title, message, image, id)
        logNotificationEvent(LogLevel.INFO, KibanaMessage.NotificationReceivedRemoteNotification, data)
      }
      link.contains("Reservation") -> {
        val id = parseIdFromLink(link)
        // The id is parsed here for the reservation actions but is not sent to analytics.
        sendAnalyticsEvent(PushAnalytics.Event.EVENT_NOTIFICATION_OPEN_HANDLED, null, null, PushAnalytics.Context.CONTEXT_RESERVATION_COMING)
        showReservationNotification(title, message, image, id)
        logNotificationEvent(LogLevel.INFO, KibanaMessage.NotificationReceivedRemoteNotification, data)
      }
      link.contains("Virtual_Access") -> {
        sendAnalyticsEvent(PushAnalytics.Event.EVENT_NOTIFICATION_OPEN_HANDLED, null, null, PushAnalytics.Context.CONTEXT_ACCESS_CARD_READY)
        showAccessCardNotification(title, message, image)
        logNotificationEvent(LogLevel.INFO, KibanaMessage.NotificationReceivedRemoteNotification, data)
      }
      link.contains("Invitation") -> {
        sendAnalyticsEvent(PushAnalytics.Event.EVENT_NOTIFICATION_OPEN_HANDLED, null, null, PushAnalytics.Context.CONTEXT_HOST_COMING)
        showHostComingNotification(title, message, image)
        logNotificationEvent(LogLevel.INFO, KibanaMessage.NotificationReceivedRemoteNotification, data)
      }
      link.contains("Poll") -> {
        sendAnalyticsEvent(PushAnalytics.Event.EVENT_NOTIFICATION_OPEN_HANDLED, null, null, PushAnalytics.Context.CONTEXT_POLL)
        showPollNotification(title, message, image)
        logNotificationEvent(LogLevel.INFO, KibanaMessage.NotificationReceivedRemoteNotification, data)
      }
      link.contains("Elevator_Call") -> {
        sendAnalyticsEvent(PushAnalytics.Event.EVENT_NOTIFICATION_OPEN_HANDLED, null, null, PushAnalytics.Context.CONTEXT_POLL)
        showElevatorCallNotification(title, message, image)
        logNotificationEvent(LogLevel.INFO, KibanaMessage.NotificationReceivedRemoteNotification, data)
      }
      else -> {
        showDashboardNotification(title, message, image)
        logNotificationEvent(LogLevel.ERROR, KibanaMessage.NotificationReceivedNotValidRemoteNotification, data)
      }
    }
  }

  /**
   * Log entries are tied to the signed-in user's uuid. With no signed-in user they are dropped,
   * and a null data map is logged as empty.
   */
  private fun logNotificationEvent(eventLogLevel: LogLevel, kibanaMessage: KibanaMessage, data: Map<String, String>?) {
    signedInUserRepository.signedUserUuid?.let {
      DralaniaLogger.logEvent(it, LogComponent.NOTIFICATIONS, eventLogLevel, kibanaMessage, data ?: mapOf())
    }
  }

  /**
   * "context" is always put, even when null, while "action" and "id" are added only when non-null.
   */
  private fun sendAnalyticsEvent(eventName: String, action: String?, id: String?, context: String?) {
    firebaseAnalytics.sendAnalytics(eventName, Bundle().apply {
      action?.let { putString("action", it) }
      putString("context", context)
      id?.let { putString("id", it) }
    })
  }

  override fun onMessageReceived(remoteMessage: RemoteMessage) {
    val data = remoteMessage.data
    val resourceAction = data["resource"]
    // The null check lets the smart cast through, and the blank check sends an empty or
    // whitespace-only "resource" value on to notification handling.
    if (resourceAction != null && !resourceAction.isNullOrBlank()) handleResourceAction(resourceAction)
    else handleNotificationData(data)
  }

  /**
   * Saving the token runs in bgWork while registration starts right away, so the two are not
   * ordered relative to each other.
   */
  override fun onNewToken(token: String) {
    bgWork {
      appStateRepository.save(appStateRepository.appState.copy(
          firebaseToken = token)
      )
    }
    val requestJson = RegisterDeviceTokenRequestJson(DeviceJson(token))
    // Only the first callback does anything, and it writes an info log. The other two callbacks
    // are empty, so the registration outcome is not otherwise reported.
    pushApi.registerDeviceToken(requestJson).execute({
      logNotificationEvent(LogLevel.INFO, KibanaMessage.NotificationRegisteringDeviceToken, null)
    }, { }, { })
  }

  companion object {

    /**
     * Used as both the channel id and the group key. On Android 8.0 and later, a notification
     * posted to a channel id that has not been created is not shown.
     */
    const val CHANNEL = "SWP notifications"

    /**
     * Being a Context extension, this can post from any context, not only this service. Without an
     * explicit notificationId, each call takes a fresh value from requestCodes and so adds a new
     * notification rather than replacing one.
     */
    fun Context.createNotification(
        intent: PendingIntent,
        title: String,
        text: String,
        image: String?,
        actions: List<NotificationCompat.Action>? = null,
        notificationId: Int = requestCodes.incrementAndGet()) {
      val notificationManager = NotificationManagerCompat.from(this)
      val notificationBuilder = NotificationCompat.Builder(this, CHANNEL)
          .setSmallIcon(R.drawable.ic_notification)
          .setContentTitle(title)
          .setContentText(text)
          .setGroup(CHANNEL)
          .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
          .setPriority(NotificationCompat.PRIORITY_DEFAULT)
          .setContentIntent(intent)
          .setAutoCancel(true)
          .setStyle(NotificationCompat.BigTextStyle())

      if (image != null) {
        // The bitmap is fetched within this call. If it comes back null, the BigTextStyle set
        // above stays and no large icon is added.
        downloadBitmap(image)?.let {
          notificationBuilder.setLargeIcon(it)
          // bigLargeIcon(null) hides the large icon while expanded, so the picture is not shown
          // twice.
          notificationBuilder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(it).bigLargeIcon(null))
        }
      }
      actions?.let {
        actions.forEach {
          notificationBuilder.addAction(it)
        }
      }

      // Posting with an id that is already showing replaces that notification.
      notificationManager.notify(notificationId, notificationBuilder.build())
    }
  }
}
