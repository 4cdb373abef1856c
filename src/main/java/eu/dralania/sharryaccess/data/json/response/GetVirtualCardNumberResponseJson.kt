/*
 * Holds the reply's success flag and a virtual card number that may be null.
 */
package eu.dralania.sharryaccess.data.json.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GetVirtualCardNumberResponseJson(
    val success: Boolean,
    val virtual_card_number: String?,
)
