/*
 * Holds the user object Moshi reads from a response's single user field.
 */
package com.mitanix.baseapp.data.json.response

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.UserJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GetUserResponseJson(
    val user: UserJson
)
