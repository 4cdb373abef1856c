/*
 * Enumerates the eleven components a log entry can be tagged with, each carrying a lowercase
 * string name alongside its constant.
 */
package eu.dralania.sharrylogger.entity

enum class LogComponent(val componentName: String) {
    CORE("core"),
    NETWORKING("networking"),
    NOTIFICATIONS("notifications"),
    ACCESS("access"),
    EVENTS("events"),
    MEETING("meeting"),
    SHARING("sharing"),
    COMMUNITY("community"),
    INVITATIONS("invitations"),
    PUSH_NOTIFICATION("push_notification"),
    UNKNOWN("unknown")
}
