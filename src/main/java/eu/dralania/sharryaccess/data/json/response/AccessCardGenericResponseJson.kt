/*
 * Response body reporting only whether an access-card operation succeeded.
 */
package eu.dralania.sharryaccess.data.json.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class AccessCardGenericResponseJson(
  val success: Boolean
)
