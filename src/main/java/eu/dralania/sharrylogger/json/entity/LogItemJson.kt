/*
 * Moshi wire form of a log entry, every field a string and extras a string map.
 */
package eu.dralania.sharrylogger.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class LogItemJson(
    val user_id: String,
    val subcomponent: String,
    val timestamp: String,
    val level: String,
    val message: String,
    val extras: Map<String, String>
)
