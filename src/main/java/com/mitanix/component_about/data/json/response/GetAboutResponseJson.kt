/*
 * Wraps a response's single required about object, kept through code shrinking and mapped by its
 * own Moshi adapter class.
 */
package com.mitanix.component_about.data.json.response

import androidx.annotation.Keep
import com.mitanix.component_about.data.json.entity.AboutJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GetAboutResponseJson(
    val about: AboutJson
)
