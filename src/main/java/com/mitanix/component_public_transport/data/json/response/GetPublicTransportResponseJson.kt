/*
 * Holds the transports list of a response; JsonClass asks Moshi's code generator to build its
 * adapter.
 */
package com.mitanix.component_public_transport.data.json.response

import androidx.annotation.Keep
import com.mitanix.component_public_transport.data.json.entity.PublicTransportJson
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GetPublicTransportResponseJson(
    val transports: List<PublicTransportJson>
)
