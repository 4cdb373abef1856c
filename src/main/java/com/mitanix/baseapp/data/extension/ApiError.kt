/*
 * Error body returned by the API and read by Moshi; httpResponseCode is mutable and is left out of
 * toString.
 */
package com.mitanix.baseapp.data.extension

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiError(val code: Int?, val error: String?, val user_message: String?, var httpResponseCode: Int? = null) {
    override fun toString(): String = "code: $code\nerror: $error\nmessage: $user_message"

    companion object {
        fun getDefault() = ApiError(null, "unknown api error", null)
    }
}
