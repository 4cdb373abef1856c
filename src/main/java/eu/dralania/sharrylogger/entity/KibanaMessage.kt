/*
 * Defines the set of log message texts. KibanaMessage holds one message string. Each nested object
 * is a singleton subclass with a preset text, grouped into app, security, network, authorization,
 * notification, access, permission and SEOS events. Because the class is open with a public
 * constructor, callers can also pass texts that are not listed here.
 */
package eu.dralania.sharrylogger.entity

import androidx.annotation.Keep

@Keep
open class KibanaMessage(val message: String) {

    // App messages
    @Keep
    object AppLaunched : KibanaMessage("App launched")

    /**
     * Each object exists as a single instance, so a message can be matched with == or with an
     * is-branch in a when on the object itself.
     */
    @Keep
    object AppTerminated : KibanaMessage("App terminated")

    @Keep
    object AppCrashed : KibanaMessage("App crashed")

    // Security messages
    @Keep
    object SecurityRootedDevice : KibanaMessage("Rooted device")

    // Network messages
    @Keep
    object ApiFailedCommunicate : KibanaMessage("Failed to communicate with api")

    @Keep
    object ApiFailedParseResponse : KibanaMessage("Failed to parse api response")

    @Keep
    object ApiOffline : KibanaMessage("App is offline")

    @Keep
    object RequestTimeline : KibanaMessage("Request Timeline")

    // Authorization messages
    @Keep
    object UserLogin : KibanaMessage("User login")

    @Keep
    object UserLogout : KibanaMessage("User logout")

    @Keep
    object UserTokenExpired : KibanaMessage("User token expired")

    /**
     * The text reads "User was refreshed" rather than naming the token, so searches on the stored
     * text must use the wording as written.
     */
    @Keep
    object UserTokenRefreshed : KibanaMessage("User was refreshed")

    @Keep
    object UserTokenRefreshFailed : KibanaMessage("Failed refresh tokens")

    // Notification messages
    @Keep
    object NotificationRegisteringDeviceToken : KibanaMessage("Registering device token")

    @Keep
    object NotificationRemoteAuthorizationGranted : KibanaMessage("Remote notification authorization granted")

    @Keep
    object NotificationRemoteAuthorizationNotGranted : KibanaMessage("Remote notification authorization not granted")

    @Keep
    object NotificationReceivedRemoteNotification : KibanaMessage("Received remote notification")

    @Keep
    object NotificationReceivedNotValidRemoteNotification : KibanaMessage("Received not valid remote notification")

    // Access messages
    @Keep
    object AccessOpenedTap : KibanaMessage("Opened")

    /**
     * AccessOpenedTap, AccessOpenedTwistAndGo and AccessOpenedApplicationSpecific all carry the
     * text "Opened", so the message alone cannot tell them apart. Code that needs the open method
     * must compare the object itself.
     */
    @Keep
    object AccessOpenedTwistAndGo : KibanaMessage("Opened")

    @Keep
    object AccessOpenedApplicationSpecific : KibanaMessage("Opened")

    @Keep
    object AccessFailedOpen : KibanaMessage("Failed to open")

    @Keep
    object AccessScanning : KibanaMessage("Scanning")

    @Keep
    object AccessStoppedScanning : KibanaMessage("Stopped scanning")

    // Permission messages
    @Keep
    object BleTurnedOn : KibanaMessage("BLE turned on")

    @Keep
    object BleTurnedOff : KibanaMessage("BLE turned off")

    @Keep
    object BleIsNotAllowed : KibanaMessage("BLE is not allowed")

    /**
     * Adds a fourth BLE outcome beside turned on, turned off and not allowed.
     */
    @Keep
    object BleStatusUnknown : KibanaMessage("BLE status is unknown")

    @Keep
    object NfcTurnedOn : KibanaMessage("NFC turned on")

    @Keep
    object NfcTurnedOff : KibanaMessage("NFC turned off")

    @Keep
    object NfcIsNotSupported : KibanaMessage("NFC is not supported")

    @Keep
    object LocationServicesDisabled : KibanaMessage("Location services are disabled")

    @Keep
    object LocationServicesAllowed : KibanaMessage("Location services are allowed")

    @Keep
    object LocationServicesAllowedOnlyForeground : KibanaMessage("Location services are allowed only in foreground")

    // SEOS messages
    @Keep
    object AccessUserWithoutPermission : KibanaMessage("User without permissions")

    @Keep
    object AccessUserPermissionValidateUsingCacheData : KibanaMessage("User permissions validated using cached data")

    @Keep
    object AccessUserCannotValidatePermission : KibanaMessage("Cannot validate user permissions")

    @Keep
    object AccessUserAnotherUserWithCardOnDevice : KibanaMessage("There is another user with card on this device")

    @Keep
    object AccessReadyToGenerateCard : KibanaMessage("Ready to generate card")

    @Keep
    object AccessAnotherUserCard : KibanaMessage("Another user card")

    @Keep
    object AccessCardIsAtAnotherDevice : KibanaMessage("Card is at another device")

    @Keep
    object AccessExpectingCard : KibanaMessage("Expecting card")

    /**
     * Uses the AccessExpectingCard text with "failed after timeout" appended, so the two entries
     * can be paired by their wording.
     */
    @Keep
    object AccessExpectingCardFailedAfterTimeout : KibanaMessage("Expecting card failed after timeout")

    @Keep
    object AccessCardIsNotActive : KibanaMessage("Card is not active")

    @Keep
    object AccessCardIsRevoked : KibanaMessage("Card is revoked")

    @Keep
    object AccessErrorSeosSDK : KibanaMessage("Error while communicating with seos sdk")

    @Keep
    object AccessSeosUpdated : KibanaMessage("Seos updated")

    @Keep
    object AccessSeosUpdatedNoCard : KibanaMessage("Seos updated, no card")

    @Keep
    object AccessUserTriggeredIssueCard : KibanaMessage("User triggered issue card")

    @Keep
    object AccessFailedGenerateCardApiError : KibanaMessage("Failed to generate card due to api error")

    /**
     * Sits in the SEOS group, apart from the network group's ApiFailedCommunicate. The two have
     * different texts, so a search on one will not find the other.
     */
    @Keep
    object AccessNetworkError : KibanaMessage("Failed due to network error")
}
