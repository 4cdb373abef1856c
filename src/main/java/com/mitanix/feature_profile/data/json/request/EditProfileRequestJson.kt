/*
 * Profile edit request body; the user is sent nested under a required user key.
 */
package com.mitanix.feature_profile.data.json.request

import androidx.annotation.Keep

import com.mitanix.baseapp.data.json.entity.UserJson
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class EditProfileRequestJson(
    val user: UserJson
)
