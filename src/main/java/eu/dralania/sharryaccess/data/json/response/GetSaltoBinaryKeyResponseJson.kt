/*
 * Wraps one non-null BinaryKeyJson read from the response's data key.
 */
package eu.dralania.sharryaccess.data.json.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GetSaltoBinaryKeyResponseJson(
    val data: BinaryKeyJson
)
