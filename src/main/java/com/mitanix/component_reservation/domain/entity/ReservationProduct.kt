/*
 * Holds one reservable product as an immutable data class, with most details optional and
 * nullable.
 */
package com.mitanix.component_reservation.domain.entity

import com.mitanix.baseapp.domain.entity.Image
import java.io.Serializable

/**
 * Only id, isAdditionalInfoRequired and isBookable lack defaults, so every construction must
 * supply them. sensitive is nullable but defaults to false. Java serialization succeeds only when
 * every non-null nested value, such as images or company, is itself serializable.
 */
data class ReservationProduct(
    val annotation: String? = null,
    val id: Long,
    val images: List<Image>? = null,
    val location: String? = null,
    val maxReservationBefore: Int? = null,
    val name: String? = null,
    val nextAvailableFrame: ReservationFrame? = null,
    val status: String? = null,
    val weekStatus: String? = null,
    val type: ReservationAssetType? = null,
    val count: Int? = null,
    val timeFrom: String? = null,
    val timeTo: String? = null,
    val company: ReservationCompany? = null,
    val isAdditionalInfoRequired: Boolean,
    val additionalInfoQuestion: String? = null,
    val sensitive: Boolean? = false,
    val isBookable: Boolean,
    val fields: List<ReservationAddOnField>? = null
):Serializable
