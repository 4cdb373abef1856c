/*
 * Describes one add-on form field, possibly with nested child fields, whose mutable value the
 * three checks inspect; each check returns true when the value breaks its rule.
 */
package com.mitanix.component_reservation.domain.entity

import java.io.Serializable

data class ReservationAddOnField(
    val fields: List<ReservationAddOnField>?,
    val id: Int,
    val max: Int?,
    val min: Int?,
    val options: List<ReservationAddOnOption>?,
    val required: Boolean?,
    val type: ReservationAddOnFieldType?,
    val label: String?,
    val parentId: Int? = null,
    var value: Any? = null
) : Serializable {
    /**
     * Elvis binds tighter than &&, so a required field with a null or blank value yields true, and
     * a non-required field always yields false.
     */
    fun checkRequiredValidation(): Boolean = required == true && value?.toString()?.isBlank() ?: true

    /**
     * A non-numeric value counts as 0, so with min 1 and max 10 both "12" and "abc" yield true
     * when the field is required.
     */
    fun checkNumberFieldMinMaxValidation(): Boolean =
        (required == true || value?.toString()?.isNotBlank() ?: false)
                &&
                (type == ReservationAddOnFieldType.NUMBER_FIELD
                        && min != null
                        && max != null
                        && ((value?.toString()?.toLongOrNull() ?: 0) > max
                        || (value?.toString()?.toLongOrNull() ?: 0) < min))

    /**
     * Compares the value's length, so with min 2 and max 5 "abcdef" (length 6) yields true, while
     * a blank optional field yields false.
     */
    fun checkTextFieldLengthValidation(): Boolean =
        (required == true || value?.toString()?.isNotBlank() ?: false)
                &&
                (type in listOf(
                    ReservationAddOnFieldType.TEXT_FIELD,
                    ReservationAddOnFieldType.TEXT_AREA
                ) && min != null && max != null &&
                        ((value?.toString()?.length ?: 0) > max ||
                                (value?.toString()?.length ?: 0) < min))
}
