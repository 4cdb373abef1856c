package eu.dralania.sharrylogger.json.request

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import eu.dralania.sharrylogger.json.entity.LogItemJson

/**
 * One batch of stored logs, all written by the same app version and package. Property names are
 * the JSON keys.
 */
@JsonClass(generateAdapter = true)
@Keep
data class SendLogsRequestJson(
    val app_version: String,
    val app_package: String,
    val logs: List<LogItemJson>
)
