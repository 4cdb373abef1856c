/*
 * Turns add-on field JSON into domain fields. It recurses into nested fields and hands each option
 * to ReservationAddOnOptionMapper. Only the JSON-to-domain direction does any work.
 */
package com.mitanix.component_reservation.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_reservation.data.json.entity.ReservationAddOnFieldJson
import com.mitanix.component_reservation.domain.entity.ReservationAddOnField
import com.mitanix.component_reservation.domain.entity.ReservationAddOnFieldType
import kotlin.random.Random

internal object ReservationAddOnFieldMapper :
    BaseMapper<ReservationAddOnField, ReservationAddOnFieldJson> {

    /**
     * The generator is shared by every call and uses the fixed seed 568, so the substitute ids
     * come out in the same sequence each time the process starts.
     */
    private val random = Random(568)

    override fun fromJson(json: ReservationAddOnFieldJson): ReservationAddOnField {
        // A field without an id gets the next pseudo-random int, so its children still have a
        // parent id to point to.
        val id = json.id ?: random.nextInt()
        return ReservationAddOnField(
            fields = json.fields?.map {
                // This writes the parent id into the child JSON before the recursive call, so that
                // call copies it into the child's parentId. Swapping the two lines would leave the
                // child with the JSON's own parentId.
                it.parentId = id
                fromJson(it)
            },
            id = id,
            max = json.max,
            min = json.min,
            options = json.options?.map { ReservationAddOnOptionMapper.fromJson(it) },
            required = json.required,
            type = ReservationAddOnFieldType.values()
                .firstOrNull { it.name == json.type?.uppercase() }?.let {
                    // The type is matched by uppercasing the JSON value. valueOf runs only after
                    // firstOrNull has found a match, so an unknown or missing type gives null
                    // instead of throwing.
                    json.type?.let {
                        json.type?.uppercase()?.let {
                            ReservationAddOnFieldType.valueOf(it)
                        }
                    }
                },
            label = json.label,
            parentId = json.parentId

        )
    }

    override fun toJson(entity: ReservationAddOnField): ReservationAddOnFieldJson {
        TODO()
    }

}
