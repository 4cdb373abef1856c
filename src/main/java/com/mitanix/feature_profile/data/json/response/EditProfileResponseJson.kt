/*
 * Wraps one required UserJson as user, which Moshi handles through its own adapter.
 */
package com.mitanix.feature_profile.data.json.response

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.UserJson
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class EditProfileResponseJson(
  val user: UserJson,
)
