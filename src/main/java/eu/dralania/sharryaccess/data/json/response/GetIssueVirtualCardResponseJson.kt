/*
 * Holds the reply's success flag and an invitation code that may be null.
 */
package eu.dralania.sharryaccess.data.json.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GetIssueVirtualCardResponseJson(
    val success: Boolean,
    val invitation_code: String?,
)
