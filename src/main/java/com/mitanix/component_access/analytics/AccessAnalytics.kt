/*
 * Groups the analytics string constants for access into nested objects: one event name, the
 * tutorial screen names, the action names, and the value strings for open mode, open interaction,
 * location permission and result, opening and action results, Bluetooth status, error reasons,
 * card and card change. There is no state and there are no methods. Callers read each constant by
 * its full path, such as AccessAnalytics.Action.ACTION_ISSUE_CARD.
 */
package com.mitanix.component_access.analytics

object AccessAnalytics {
    /**
     * Holds the single event name, kept apart from the screen and action names below.
     */
    object Event {
        const val ACCESS_EVENTS = "AccessEvents"
    }

    /**
     * Every screen name shares the Generating_tutorial_ prefix and differs only in its last
     * segment.
     */
    object Screen {
        const val SCREEN_GENERATING_TUTORIAL_INITIAL = "Generating_tutorial_initial"
        const val SCREEN_GENERATING_TUTORIAL_PERMISSIONS = "Generating_tutorial_permissions"
        const val SCREEN_GENERATING_TUTORIAL_BACKGROUND = "Generating_tutorial_background"
        const val SCREEN_GENERATING_TUTORIAL_TIME = "Generating_tutorial_time"
        const val SCREEN_GENERATING_TUTORIAL_OPEN = "Generating_tutorial_open"
        const val SCREEN_GENERATING_TUTORIAL_GENERATED = "Generating_tutorial_generated"
        const val SCREEN_GENERATING_TUTORIAL_SALTO = "Generating_tutorial_salto"
    }

    /**
     * Action names are in upper camel case, while the value strings in the later objects start in
     * lower case.
     */
    object Action {
        const val ACTION_ISSUE_CARD = "IssueCard"
        const val ACTION_LOCATION_REQUEST = "LocationRequest"
        const val ACTION_DOOR_OPENNING = "DoorOpenning"
        const val ACTION_ERROR_CALLBACK = "ErrorCallback"
        const val ACTION_CARD_CHANGE = "CardChange"
        const val ACTION_BLUETOOTH_STATE_CHANGE = "BluetoothStateChange"
    }

    object OpenMode {
        const val OPEN_MODE_BUTTON = "button"
        const val OPEN_MODE_FOREGROUND = "foreground"
        const val OPEN_MODE_BACKGROUND = "background"
    }

    /**
     * OPEN_INTERACTION_UNKNOWN holds the same string, "unknown", as
     * OPEN_LOCATION_PERMISSION_UNKNOWN, so the two can't be told apart by value alone.
     */
    object OpenInteraction {
        const val OPEN_INTERACTION_TAP = "tap"
        const val OPEN_INTERACTION_ENHANCED_TAP = "enhancedTap"
        const val OPEN_INTERACTION_SEAMLESS = "seamless"
        const val OPEN_INTERACTION_TWIST_AND_GO = "twistAndGo"
        const val OPEN_INTERACTION_APPLICATION_SPECIFIC = "applicationSpecific"
        const val OPEN_INTERACTION_UNKNOWN = "unknown"
    }

    /**
     * Both "off" here and BLUETOOTH_STATUS_OFF use the same string.
     */
    object OpenLocationPermission {
        const val OPEN_LOCATION_PERMISSION_UNAPPROVED = "unapproved"
        const val OPEN_LOCATION_PERMISSION_ALWAYS = "always"
        const val OPEN_LOCATION_PERMISSION_WHEN_IN_USE = "whenInUse"
        const val OPEN_LOCATION_PERMISSION_OFF = "off"
        const val OPEN_LOCATION_PERMISSION_UNKNOWN = "unknown"
    }

    object LocationResult {
        const val LOCATION_RESULT_DECLINED = "declined"
        const val LOCATION_RESULT_APPROVED = "approved"
        const val LOCATION_RESULT_APPROVED_WHILE_FOREGROUND = "approvedWhileForeground"
    }

    /**
     * Holds the same two strings, "success" and "error", as ActionResult below.
     */
    object OpenningResult {
        const val OPENNING_RESULT_SUCCESS = "success"
        const val OPENNING_RESULT_ERROR = "error"
    }

    /**
     * Holds one value, "code", and not a set of choices like the other value objects.
     */
    object OpenningErrorReason {
        const val OPENNING_ERROR_REASON = "code"
    }

    object BluetoothStatus {
        const val BLUETOOTH_STATUS_ON = "on"
        const val BLUETOOTH_STATUS_OFF = "off"
    }

    object ActionResult {
        const val ACTION_RESULT_SUCCESS = "success"
        const val ACTION_RESULT_ERROR = "error"
    }

    object ErrorReason {
        const val ERROR_REASON_NETWORK_ERROR = "networkError"
    }

    object Card {
        const val CARD = "cardNumber"
    }

    object CardChange {
        const val CARD_CHANGE_DOWNLOADED = "downloaded"
        const val CARD_CHANGE_REMOVED = "removed"
    }
}
