/*
 * Holds a card number and its binary key; @Json maps the snake_case JSON names onto the camelCase
 * properties.
 */
package eu.dralania.sharryaccess.data.json.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BinaryKeyJson(
  @field:Json(name = "binary_key") val binaryKey: String?,
  @field:Json(name = "card_number") val cardNumber: String?
)
