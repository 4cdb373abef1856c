/*
 * Receives one log entry: its level, message and string extras.
 */
package eu.dralania.sharryaccess.domain.entity

import eu.dralania.sharrylogger.entity.KibanaMessage
import eu.dralania.sharrylogger.entity.LogLevel

interface KibanaMessageCallback {
    fun invoke(level: LogLevel, message: KibanaMessage, extras: Map<String, String>)
}
