/*
 * Declares the response body whose single required field, tutorials, Moshi reads through the
 * generated adapter.
 */
package com.mitanix.feature_tutorial.data.json.response

import androidx.annotation.Keep
import com.mitanix.feature_tutorial.data.json.entity.TutorialConfigJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GetTutorialConfigJson(
    val tutorials: List<TutorialConfigJson>,
)
