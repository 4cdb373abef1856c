/*
 * Request body carrying the card number of the card to revoke.
 */
package eu.dralania.sharryaccess.data.json.request

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class RevokeCardRequestJson(
  val card_number: String
)
