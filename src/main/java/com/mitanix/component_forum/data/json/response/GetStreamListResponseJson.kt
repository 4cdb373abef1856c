/*
 * Pairs a PagingJson with a list of StreamItemJson; Moshi reads it through its generated adapter,
 * and @Keep exempts it from shrinking.
 */
package com.mitanix.component_forum.data.json.response

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.PagingJson
import com.mitanix.component_forum.data.json.entity.StreamItemJson
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GetStreamListResponseJson(
	val paging: PagingJson,

	val stream_items: List<StreamItemJson>
)
