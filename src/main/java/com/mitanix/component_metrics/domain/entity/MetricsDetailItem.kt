/*
 * Holds the domain data of one metric detail, where every field except id may be null.
 */
package com.mitanix.component_metrics.domain.entity

import com.mitanix.baseapp.domain.entity.Image
import java.io.Serializable

/**
 * Because the class is Serializable, Java serialization also needs each gallery Image to be
 * serializable.
 */
data class MetricsDetailItem(val id: Long,
                             val name: String?,
                             val overline: String?,
                             val underline: String?,
                             val text: String?,
                             val gallery: List<Image>?,
                             val url: String?,
                             val appStoreUrl: String?,
                             val googlePlayUrl: String?) : Serializable
