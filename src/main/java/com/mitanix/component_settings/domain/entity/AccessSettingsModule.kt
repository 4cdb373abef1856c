/*
 * Access settings read from JSON. Every field is nullable, and only lockCodes has a default (null)
 * for when the key is absent.
 */
package com.mitanix.component_settings.domain.entity

import com.squareup.moshi.JsonClass
import eu.dralania.sharryaccess.domain.entity.CardProvider

@JsonClass(generateAdapter = true)
data class AccessSettingsModule(
    val acsPhotoEnabled: Boolean?,
    override val enabled: Boolean?,
    val lockCodes: List<@JvmSuppressWildcards Int>? = null,
    val cardsProvider: CardProvider?,
    val elevatorsPrecallEnabled: Boolean?,
    val elevatorsPrecallDefault: Boolean?,
) : BaseSettingsModule(enabled)
