/*
 * Maps a language both ways. The snake_case JSON property language_id becomes languageId and goes
 * back again.
 */
package com.mitanix.component_reservation.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_reservation.data.json.entity.ReservationLanguageJson
import com.mitanix.component_reservation.domain.entity.ReservationLanguage

internal object ReservationLanguageMapper :
    BaseMapper<ReservationLanguage, ReservationLanguageJson> {

    override fun fromJson(json: ReservationLanguageJson) = ReservationLanguage(
        label = json.label,
        languageId = json.language_id
    )

    /**
     * The label passes through unchanged in both directions, so a round trip keeps both values.
     */
    override fun toJson(entity: ReservationLanguage) = ReservationLanguageJson(
        label = entity.label,
        language_id = entity.languageId
    )

}
