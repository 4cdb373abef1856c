/*
 * Four log severities; their ordinals run from INFO at 0 to CRITICAL at 3.
 */
package eu.dralania.sharrylogger.entity

/**
 * Severity of a log; ERROR and CRITICAL logs make DralaniaLogger send the stored logs at once.
 * Stored by constant name (DatabaseConverters) and sent by name.
 */
enum class LogLevel {
    INFO,
    WARNING,
    ERROR,
    CRITICAL
}
