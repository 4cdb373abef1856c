/*
 * Holds a decoded error response. httpResponseCode is mutable so the HTTP status can be attached
 * after parsing, and getDefault gives a fallback with no code or message.
 */
package eu.dralania.sharryaccess.data.extension

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ApiError(
		val code: Int?,
		val error: String?,
		val user_message: String?,
	var httpResponseCode: Int? = null,
) {
	companion object {
		fun getDefault(): ApiError {
			return ApiError(null, "unknown api error", null)
		}
	}
	
	override fun toString(): String {
		return "code: $code\nerror: $error\nmessage: $user_message"
	}
}
