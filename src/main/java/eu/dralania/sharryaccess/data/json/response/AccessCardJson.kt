/*
 * Card record from the server; only is_card_active is required, and every other field may be null.
 */
package eu.dralania.sharryaccess.data.json.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class AccessCardJson(
  val virtual_card_number: String?,
  val is_card_active: Boolean,
  val card_state: String?,
  val user_id: Long?,
  val created_at: String?
)
